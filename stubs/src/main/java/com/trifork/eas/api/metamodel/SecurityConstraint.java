/*
 * Stand-in for the host application server's API (the real server cannot be had here):
 * a security constraint, with only the members the Model classes call.
 */
package com.trifork.eas.api.metamodel;

public interface SecurityConstraint extends Namespace {
	void setDisplayName(String displayName);

	void setTransportGuarantee(String transportGuarantee);
}
