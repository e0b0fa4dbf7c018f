/*
 * Stand-in for the host application server (the real server cannot be had here): the
 * MetaModelFactory it hands to a Model. Every element is a proxy over one ElementHandler, which
 * keeps what is set on it. Class names resolve through a class loader over the expanded class path
 * entries, taken relative to the web application's folder, with the stand-in's own classes as its
 * parent.
 */
package com.trifork.eas.stub;

import com.trifork.eas.api.metamodel.AuthConstraint;
import com.trifork.eas.api.metamodel.MetaModelFactory;
import com.trifork.eas.api.metamodel.SecurityConstraint;
import com.trifork.eas.api.metamodel.SecurityRole;
import com.trifork.eas.api.metamodel.ServletComponent;
import com.trifork.eas.api.metamodel.ServletMapping;
import com.trifork.eas.api.metamodel.Tag;
import com.trifork.eas.api.metamodel.TagAttribute;
import com.trifork.eas.api.metamodel.TagLibrary;
import com.trifork.eas.api.metamodel.TagValidator;
import com.trifork.eas.api.metamodel.WebApplication;
import com.trifork.eas.api.metamodel.WebResourceCollection;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

public class StubMetaModelFactory implements MetaModelFactory {
	private final File webAppDir;
	private final Loader loader = new Loader();

	public StubMetaModelFactory(File webAppDir) {
		this.webAppDir = webAppDir;
	}

	/**
	 * Adds an entry, relative to the web application's folder. An entry that is not there adds
	 * no classes.
	 */
	public void expandClassPath(String entry) throws MalformedURLException {
		loader.add(new File(webAppDir, entry).toURI().toURL());
	}

	public Class<?> loadClass(String name) throws ClassNotFoundException {
		return Class.forName(name, false, loader);
	}

	public WebApplication createWebApplication() {
		return create(WebApplication.class);
	}

	public ServletComponent createServletComponent() {
		return create(ServletComponent.class);
	}

	public ServletMapping createServletMapping() {
		return create(ServletMapping.class);
	}

	public TagLibrary createTagLibrary() {
		return create(TagLibrary.class);
	}

	public Tag createTag() {
		return create(Tag.class);
	}

	public TagAttribute createTagAttribute() {
		return create(TagAttribute.class);
	}

	public TagValidator createTagValidator() {
		return create(TagValidator.class);
	}

	public SecurityConstraint createSecurityConstraint() {
		return create(SecurityConstraint.class);
	}

	public WebResourceCollection createWebResourceCollection() {
		return create(WebResourceCollection.class);
	}

	public AuthConstraint createAuthConstraint() {
		return create(AuthConstraint.class);
	}

	public SecurityRole createSecurityRole() {
		return create(SecurityRole.class);
	}

	private static <T> T create(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new ElementHandler()));
	}

	/**
	 * The web application's class loader: the expanded entries over the stand-in's own classes.
	 */
	private static class Loader extends URLClassLoader {
		Loader() {
			super(new URL[0], StubMetaModelFactory.class.getClassLoader());
		}

		void add(URL url) {
			addURL(url);
		}
	}
}
