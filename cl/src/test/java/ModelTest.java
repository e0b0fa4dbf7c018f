/*
 * Loads a web-app namespace through Model, using a StubMetaModelFactory rooted at the working
 * directory. It then reads the namespace's property map through ElementHandler.properties to check
 * that its servlet mappings pair exactly these URL patterns with these servlet names. Last, it
 * checks that each tag-library entry is keyed by that library's URI.
 */
import static com.trifork.eas.stub.ElementHandler.properties;
import static org.junit.Assert.assertEquals;

import com.trifork.eas.api.metamodel.ModelElement;
import com.trifork.eas.api.metamodel.Namespace;
import com.trifork.eas.api.metamodel.ServletMapping;
import com.trifork.eas.stub.StubMetaModelFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Loads the /cl model on the stand-in host and checks its servlet mappings and tag libraries.
 */
public class ModelTest {
	@Test
	public void loadsClientLauncher() throws Exception {
		// "." is the process's working directory, so the outcome depends on where the test runs.
		Namespace webApp = new Model(new StubMetaModelFactory(new File("."))).load();
		// Keyed by URL pattern, so a repeated pattern keeps only the last name.
		Map<Object, Object> mappings = new HashMap<>();
		for (ModelElement element : (ModelElement[]) properties(webApp).get("ModelElements"))
			if (element instanceof ServletMapping)
				mappings.put(properties(element).get("URLPattern"), properties(element).get("Name"));
		// Map equality fails on any extra or missing mapping.
		assertEquals(Map.of("/clientcontainer/*", "JarFileServlet", "/repository/*", "JarFileServlet",
			"/webservice/*", "WebServiceServlet"), mappings);
		Map<?, ?> tagLibs = (Map<?, ?>) properties(webApp).get("TagLibMap");
		assertEquals(3, tagLibs.size());
		// Each map key must equal the URI property of the element it holds.
		for (Map.Entry<?, ?> tagLib : tagLibs.entrySet())
			assertEquals(tagLib.getKey(), properties((ModelElement) tagLib.getValue()).get("URI"));
	}
}
