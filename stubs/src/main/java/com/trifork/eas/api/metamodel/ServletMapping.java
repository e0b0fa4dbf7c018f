/*
 * Stand-in for the host application server's API (the real server cannot be had here):
 * a servlet mapping, with only the members the Model classes call.
 */
package com.trifork.eas.api.metamodel;

public interface ServletMapping extends ModelElement {
	void setURLPattern(String pattern);
}
