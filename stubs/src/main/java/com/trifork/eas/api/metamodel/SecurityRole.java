/*
 * Stand-in for the host application server's API (the real server cannot be had here):
 * a security role, with only the members the Model classes call.
 */
package com.trifork.eas.api.metamodel;

public interface SecurityRole extends ModelElement {
	void setPrincipalClass(Class<?> principalClass);

	void setPrincipalNames(String[] principalNames);
}
