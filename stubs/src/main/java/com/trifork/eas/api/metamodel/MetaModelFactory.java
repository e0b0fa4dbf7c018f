/*
 * Stand-in for the host application server's API (the real server cannot be had here):
 * the factory the host hands to a Model: it creates the elements and
 * resolves class names against the web application's class path.
 */
package com.trifork.eas.api.metamodel;

public interface MetaModelFactory {
	void expandClassPath(String entry) throws Exception;

	Class<?> loadClass(String name) throws Exception;

	WebApplication createWebApplication();

	ServletComponent createServletComponent();

	ServletMapping createServletMapping();

	TagLibrary createTagLibrary();

	Tag createTag();

	TagAttribute createTagAttribute();

	TagValidator createTagValidator();

	SecurityConstraint createSecurityConstraint();

	WebResourceCollection createWebResourceCollection();

	AuthConstraint createAuthConstraint();

	SecurityRole createSecurityRole();
}
