/*
 * Stand-in for the host application server's API (the real server cannot be had here):
 * an auth constraint, with only the members the Model classes call.
 */
package com.trifork.eas.api.metamodel;

public interface AuthConstraint extends ModelElement {
	void setSecurityRoles(SecurityRole[] securityRoles);
}
