/*
 * Stand-in for the host application server's API (the real server cannot be had here):
 * a tag library, with only the members the Model classes call.
 */
package com.trifork.eas.api.metamodel;

public interface TagLibrary extends Namespace {
	void setJSPVersion(String jspVersion);

	void setURI(String uri);

	void setDisplayName(String displayName);

	void setLargeIcon(String largeIcon);

	void setListenerClasses(Class<?>[] listenerClasses);

	void setLocation(String location);

	void setSmallIcon(String smallIcon);

	void setTagLibraryVersion(String tagLibraryVersion);
}
