/*
 * Stand-in for the host application server's API (the real server cannot be had here):
 * a web resource collection, with only the members the Model classes call.
 */
package com.trifork.eas.api.metamodel;

public interface WebResourceCollection extends ModelElement {
	void setHttpMethods(String[] httpMethods);

	void setUrlPatterns(String[] urlPatterns);
}
