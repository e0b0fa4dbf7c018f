/*
 * Stand-in for the host application server's API (the real server cannot be had here):
 * a metamodel element that holds other elements.
 */
package com.trifork.eas.api.metamodel;

public interface Namespace extends ModelElement {
	void setModelElements(ModelElement[] elements);
}
