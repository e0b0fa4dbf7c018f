/*
 * Stand-in for the host application server (the real server cannot be had here): the one handler
 * behind every metamodel element that StubMetaModelFactory creates. The metamodel interfaces hold
 * only setters, so it keeps each value under its property name (the X of setX), in the order set,
 * and properties(..) reads the tree back.
 */
package com.trifork.eas.stub;

import com.trifork.eas.api.metamodel.ModelElement;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

public class ElementHandler implements InvocationHandler {
	private final Map<String, Object> properties = new LinkedHashMap<>();

	/**
	 * The properties set on an element that StubMetaModelFactory created, by name, in the order set.
	 */
	public static Map<String, Object> properties(ModelElement element) {
		return ((ElementHandler) Proxy.getInvocationHandler(element)).properties;
	}

	public Object invoke(Object proxy, Method method, Object[] args) {
		if (method.getDeclaringClass() == Object.class) {
			// An element equals only itself and shows as its interface and name.
			if (method.getName().equals("equals"))
				return proxy == args[0];
			if (method.getName().equals("hashCode"))
				return System.identityHashCode(proxy);
			return proxy.getClass().getInterfaces()[0].getSimpleName() + " " + properties.get("Name");
		}
		properties.put(method.getName().substring(3), args[0]);
		return null;
	}
}
