/*
 * Stand-in for the host application server's API (the real server cannot be had here):
 * a servlet, with only the members the Model classes call.
 */
package com.trifork.eas.api.metamodel;

import java.util.Map;

public interface ServletComponent extends Namespace {
	void setClassname(String classname);

	void setInitParameters(Map<?, ?> initParameters);

	void setJ2EEContainer(Object container);

	void setLoadOnStartup(boolean loadOnStartup);

	void setRunAsIdentity(String runAsIdentity);

	void setSecurityRoleMap(Map<?, ?> securityRoleMap);

	void setStartupSeq(int startupSeq);
}
