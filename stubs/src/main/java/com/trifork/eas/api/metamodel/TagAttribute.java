/*
 * Stand-in for the host application server's API (the real server cannot be had here):
 * a tag attribute, with only the members the Model classes call.
 */
package com.trifork.eas.api.metamodel;

public interface TagAttribute extends ModelElement {
	void setRTExprValue(boolean rtExprValue);

	void setFragment(boolean fragment);

	void setRequired(boolean required);

	void setType(Class<?> type);
}
