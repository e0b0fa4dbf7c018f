/*
 * Stand-in for the host application server's API (the real server cannot be had here):
 * the common type of every metamodel element, with only the members the two
 * Model classes call.
 */
package com.trifork.eas.api.metamodel;

public interface ModelElement {
	void setName(String name);

	void setDescription(String description);

	void setOwner(Namespace owner);
}
