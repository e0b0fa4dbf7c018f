/*
 * Stand-in for the host application server's API (the real server cannot be had here):
 * the interface a generated Model class implements. The host calls
 * new Model(factory).load() and gets the web application's metamodel back.
 */
package com.trifork.eas.api.metamodel;

public interface ModelDump {
	Namespace load() throws Exception;
}
