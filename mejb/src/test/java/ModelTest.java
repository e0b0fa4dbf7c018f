/*
 * Builds the model with a StubMetaModelFactory rooted at the working directory, then reads the
 * tree back through ElementHandler.properties, where each setter call left its value under its
 * property name. first picks the first element of a type from a ModelElements array. The
 * assertions walk from the web application to its mapping, servlet, constraint, auth constraint
 * and role.
 */
import static com.trifork.eas.stub.ElementHandler.properties;
import static org.junit.Assert.assertEquals;

import com.trifork.eas.api.metamodel.AuthConstraint;
import com.trifork.eas.api.metamodel.ModelElement;
import com.trifork.eas.api.metamodel.SecurityConstraint;
import com.trifork.eas.api.metamodel.SecurityRole;
import com.trifork.eas.api.metamodel.ServletComponent;
import com.trifork.eas.api.metamodel.ServletMapping;
import com.trifork.eas.stub.StubMetaModelFactory;

import java.io.File;

import org.junit.Test;

/**
 * Loads the /mejb model on the stand-in host and checks its servlet mapping and security
 * constraint.
 */
public class ModelTest
{
    @Test
    public void loadsMejb() throws Exception
    {
        ModelElement webApp = new Model(new StubMetaModelFactory(new File("."))).load();
        ModelElement[] elements = (ModelElement[]) properties(webApp).get("ModelElements");
        ModelElement mapping = first(elements, ServletMapping.class);
        assertEquals("invoke", properties(mapping).get("URLPattern"));
        assertEquals("mejb", properties(mapping).get("Name"));
        assertEquals("mejb", properties(first(elements, ServletComponent.class)).get("Name"));
        ModelElement constraint = first(elements, SecurityConstraint.class);
        ModelElement auth = first((ModelElement[]) properties(constraint).get("ModelElements"), AuthConstraint.class);
        SecurityRole[] roles = (SecurityRole[]) properties(auth).get("SecurityRoles");
        assertEquals("admin", properties(roles[0]).get("Name"));
        // ElementHandler compares elements by identity, so this holds only if the auth constraint
        // refers to the very role object listed at the top level.
        assertEquals(first(elements, SecurityRole.class), roles[0]);
    }

    private static ModelElement first(ModelElement[] elements, Class<?> type)
    {
        for (ModelElement element : elements)
        {
            if (type.isInstance(element))
            {
                return element;
            }
        }
        // Fails with the missing type's simple name when no element matches.
        throw new AssertionError("no " + type.getSimpleName());
    }
}
