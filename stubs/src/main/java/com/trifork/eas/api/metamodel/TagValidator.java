/*
 * Stand-in for the host application server's API (the real server cannot be had here):
 * a tag library validator, with only the members the Model classes call.
 */
package com.trifork.eas.api.metamodel;

import java.util.Map;

public interface TagValidator extends ModelElement {
	void setInitParams(Map<?, ?> initParams);

	void setValidatorClass(Class<?> validatorClass);
}
