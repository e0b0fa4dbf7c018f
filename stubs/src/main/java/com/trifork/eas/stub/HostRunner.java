/*
 * Stand-in for the host application server (the real server cannot be had here): it does the
 * host's part and no more. It loads the class named Model from its own class path, constructs it
 * with the stand-in factory, calls load() and prints the returned tree. The optional argument is
 * the web application's folder, "." by default.
 */
package com.trifork.eas.stub;

import com.trifork.eas.api.metamodel.MetaModelFactory;
import com.trifork.eas.api.metamodel.ModelDump;
import com.trifork.eas.api.metamodel.ModelElement;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

public class HostRunner {
	public static void main(String[] args) throws Exception {
		MetaModelFactory factory = new StubMetaModelFactory(new File(args.length > 0 ? args[0] : "."));
		ModelDump model = (ModelDump) Class.forName("Model").getConstructor(MetaModelFactory.class).newInstance(factory);
		print(model.load(), "");
	}

	/**
	 * Prints an element, the properties set on it, and its children one level further in.
	 */
	static void print(ModelElement element, String indent) {
		System.out.println(indent + element);
		Map<String, Object> properties = ElementHandler.properties(element);
		for (Map.Entry<String, Object> property : properties.entrySet()) {
			Object value = property.getValue();
			if (!property.getKey().equals("ModelElements"))
				System.out.println(indent + "  " + property.getKey() + " = " + (value instanceof Object[] ? Arrays.toString((Object[]) value) : value));
		}
		if (properties.get("ModelElements") != null)
			for (ModelElement child : (ModelElement[]) properties.get("ModelElements"))
				print(child, indent + "    ");
	}
}
