/*
 * Stand-in for the host application server's API (the real server cannot be had here):
 * a tag of a tag library, with only the members the Model classes call.
 */
package com.trifork.eas.api.metamodel;

public interface Tag extends Namespace {
	void setTEIClass(Class<?> teiClass);

	void setBodyContent(String bodyContent);

	void setDynamicAttributesEnabled(boolean dynamicAttributesEnabled);

	void setTagClass(Class<?> tagClass);

	void setTagFile(boolean tagFile);

	void setTagFilePath(String tagFilePath);
}
