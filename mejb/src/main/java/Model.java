/*
 * Builds an in-memory metamodel of one web application through MetaModelFactory. The model holds a
 * servlet, its URL mapping, a security constraint limited to an admin role, and three JSP tag
 * libraries with their tags and attributes. load() runs three build steps in a fixed order and
 * returns the finished WebApplication as a Namespace. The steps share state through instance
 * fields: the first creates portlet2Taglib and defineObjects2Tag but leaves that tag
 * half-configured, the second finishes it and starts namespace2Tag, and the third finishes
 * namespace2Tag and sets the 2.0 library's children, so each step relies on fields the earlier
 * ones filled. Each child element is linked both ways, naming its parent through setOwner and
 * appearing in the parent's setModelElements array.
 */
import com.trifork.eas.api.metamodel.AuthConstraint;
import com.trifork.eas.api.metamodel.FilterMapping;
import com.trifork.eas.api.metamodel.MetaModelFactory;
import com.trifork.eas.api.metamodel.ModelDump;
import com.trifork.eas.api.metamodel.ModelElement;
import com.trifork.eas.api.metamodel.Namespace;
import com.trifork.eas.api.metamodel.Parameter;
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

import java.util.HashMap;

/**
 * Nothing is built in the constructor; every element field stays null until load() or the build
 * methods run.
 */
public class Model implements ModelDump
{
    /**
     * Scratch slot reused for every map handed to a setter. It is given a fresh HashMap before
     * each use, so no two setters receive the same map instance. After load() it still points at
     * the validator's init-parameter map.
     */
    HashMap tmpMap = null;
    /**
     * Source of every model element and every class lookup; set once in the constructor and used
     * by all three build methods.
     */
    MetaModelFactory        factory;

    /**
     * Root element and owner of the servlet, the mapping, the security constraint, the admin role
     * and the three tag libraries; load() returns it.
     */
    WebApplication          webApp;
    ServletComponent        mejbServlet;
    ServletMapping          servletMapping;
    SecurityConstraint      securityConstraint;
    WebResourceCollection   webResourceCollection;
    AuthConstraint          authConstraint;
    SecurityRole            adminRole;
    /**
     * First of the three tag libraries; its tags and attributes are held in the fields that
     * follow, up to portlet2Taglib.
     */
    TagLibrary              portletTaglib;
    Tag                     defineObjectsTag;
    Tag                     paramTag;
    TagAttribute            paramNameAttr;
    TagAttribute            paramValueAttr;
    Tag                     actionUrlTag;
    TagAttribute            actionWindowStateAttr;
    TagAttribute            actionPortletModeAttr;
    TagAttribute            actionSecureAttr;
    TagAttribute            actionVarAttr;
    Tag                     renderUrlTag;
    TagAttribute            renderWindowStateAttr;
    TagAttribute            renderPortletModeAttr;
    TagAttribute            renderSecureAttr;
    TagAttribute            renderVarAttr;
    Tag                     namespaceTag;
    /**
     * The portlet 2.0 library is spread over all three steps: buildWebApplication creates it and
     * defineObjects2Tag, buildPortletTagLibs adds the other tags, and buildPortallibTagLib sets
     * its child list.
     */
    TagLibrary              portlet2Taglib;
    Tag                     defineObjects2Tag;
    Tag                     param2Tag;
    TagAttribute            param2NameAttr;
    TagAttribute            param2ValueAttr;
    Tag                     propertyTag;
    TagAttribute            propertyNameAttr;
    TagAttribute            propertyValueAttr;
    Tag                     action2UrlTag;
    TagAttribute            action2WindowStateAttr;
    TagAttribute            action2PortletModeAttr;
    TagAttribute            action2SecureAttr;
    TagAttribute            action2VarAttr;
    TagAttribute            action2CopyCurrentRenderParametersAttr;
    TagAttribute            action2EscapeXmlAttr;
    TagAttribute            action2NameAttr;
    Tag                     render2UrlTag;
    TagAttribute            render2WindowStateAttr;
    TagAttribute            render2PortletModeAttr;
    TagAttribute            render2SecureAttr;
    TagAttribute            render2VarAttr;
    TagAttribute            render2CopyCurrentRenderParametersAttr;
    TagAttribute            render2EscapeXmlAttr;
    TagAttribute            render2VarAttr2;
    Tag                     resourceUrlTag;
    TagAttribute            resourceVarAttr;
    TagAttribute            resourceSecureAttr;
    TagAttribute            resourceEscapeXmlAttr;
    TagAttribute            resourceIdAttr;
    TagAttribute            resourceCacheabilityAttr;
    Tag                     namespace2Tag;
    /**
     * Owns portallibValidator, includeTag and urlTag, all of which are created in
     * buildPortallibTagLib.
     */
    TagLibrary              portallibTaglib;
    TagValidator            portallibValidator;
    Tag                     includeTag;
    TagAttribute            includePortletContextRootAttr;
    TagAttribute            includePortletNameAttr;
    TagAttribute            includeWindowIdAttr;
    Tag                     urlTag;
    TagAttribute            urlPortletContextRootAttr;
    TagAttribute            urlPortletNameAttr;
    TagAttribute            urlWindowStateAttr;
    TagAttribute            urlPortletModeAttr;
    TagAttribute            urlWindowIdAttr;

    /**
     * Only stores the factory; the model is built by calling load().
     */
    public Model(MetaModelFactory factory)
    {
        this.factory = factory;
    }

    /**
     * First build step. Besides the application, servlet, mapping, security constraint and admin
     * role, it fully builds the first portlet library and starts the 2.0 one. It ends with
     * defineObjects2Tag owned but without its tag class, which buildPortletTagLibs sets next.
     * Failures from the factory or from the reflective loader creation propagate as exceptions.
     */
    void buildWebApplication() throws Exception
    {
        /* Expand class path. */
        factory.expandClassPath("WEB-INF/classes");

        /* Create the web application. */
        webApp = factory.createWebApplication();
        // Unused text and path settings are null. Collection settings such as context params,
        // filter mappings, listener classes, monitored files and welcome files get empty arrays
        // rather than null.
        webApp.setURI(null);
        webApp.setApplicationRootDir(null);
        // HTTP Basic is the login method by which callers are identified before the security
        // constraint below checks them against the admin role.
        webApp.setAuthMethod("BASIC");
        webApp.setContextParams(new Parameter[]{});
        webApp.setContextRoot("/mejb");
        webApp.setDeployedAppName(null);
        webApp.setDescription(null);
        webApp.setDisplayName(null);
        webApp.setDistributable(false);
        webApp.setEndpointNames(new String[] {"JSR77_ENDPOINT"});
        // The error-code, exception, locale-encoding and MIME maps all start empty, and each gets
        // its own HashMap through tmpMap.
        tmpMap = new HashMap();
        webApp.setErrorCodePageMap(tmpMap);
        tmpMap = new HashMap();
        webApp.setExceptionPageMap(tmpMap);
        webApp.setFilterMappings(new FilterMapping[]{});
        webApp.setFormErrorPage(null);
        webApp.setFormLoginPage(null);
        webApp.setInplaceDeployed(false);
        webApp.setLargeIcon(null);
        webApp.setListenerClasses(new Class[]{});
        tmpMap = new HashMap();
        webApp.setLocaleEncodingMap(tmpMap);
        tmpMap = new HashMap();
        webApp.setMimeMap(tmpMap);
        webApp.setMonitoredFiles(new String[]{});
        webApp.setName(null);
        webApp.setOwner(null);
        webApp.setPersistentSessions(false);
        webApp.setRealmName(null);
        webApp.setRepositoryDir(null);
        webApp.setSecurityRealm(null);
        webApp.setSessionTimeout(60);
        webApp.setSmallIcon(null);
        webApp.setSpecVersion("2.3");
        // The tag library loader is created reflectively by class name, so that class needs an
        // accessible no-argument constructor. A missing class, a failing constructor, or a class
        // that is not a WebApplication.TagLibLoader surfaces as an exception from this method.
        webApp.setTagLibLoader((WebApplication.TagLibLoader) Class.forName("com.trifork.eas.modelbuilder.DefaultTagLibLoader").newInstance());
        webApp.setWelcomeFiles(new String[]{});

        // The servlet is declared by class name only. It is not loaded on startup, has startup
        // sequence 0, has empty init-parameter and security-role maps, and has no child elements.
        mejbServlet = factory.createServletComponent();
        mejbServlet.setClassname("com.trifork.eas.management.httpmejb.MEjbServlet");
        mejbServlet.setDescription(null);
        tmpMap = new HashMap();
        mejbServlet.setInitParameters(tmpMap);
        mejbServlet.setJ2EEContainer(null);
        mejbServlet.setLoadOnStartup(false);
        mejbServlet.setModelElements(new ModelElement[]{});
        mejbServlet.setName("mejb");
        // Owned by webApp and listed among webApp's children at the end of buildPortallibTagLib.
        mejbServlet.setOwner(webApp);
        mejbServlet.setRunAsIdentity(null);
        tmpMap = new HashMap();
        mejbServlet.setSecurityRoleMap(tmpMap);
        mejbServlet.setStartupSeq(0);

        // The mapping holds no reference to mejbServlet; the only thing the two share is the name
        // "mejb".
        servletMapping = factory.createServletMapping();
        servletMapping.setURLPattern("invoke");
        servletMapping.setDescription(null);
        servletMapping.setName("mejb");
        servletMapping.setOwner(webApp);

        // Parent of the resource collection and auth constraint created below; its child array is
        // set only once both exist. The NONE transport guarantee places no requirement on the
        // connection.
        securityConstraint = factory.createSecurityConstraint();
        securityConstraint.setDescription(null);
        securityConstraint.setDisplayName(null);
        securityConstraint.setName(null);
        securityConstraint.setOwner(webApp);
        securityConstraint.setTransportGuarantee("NONE");

        webResourceCollection = factory.createWebResourceCollection();
        webResourceCollection.setDescription(null);
        // All seven listed HTTP methods are named, so the constraint applies to each of them on
        // the "/" pattern rather than to a subset.
        webResourceCollection.setHttpMethods(new String[]{"OPTIONS", "GET", "HEAD", "POST", "PUT", "DELETE", "TRACE"});
        webResourceCollection.setName("All");
        webResourceCollection.setOwner(securityConstraint);
        webResourceCollection.setUrlPatterns(new String[]{"/"});

        // Created without roles; its role array is filled only after adminRole has been built a
        // few steps later.
        authConstraint = factory.createAuthConstraint();
        authConstraint.setDescription(null);
        authConstraint.setName(null);
        authConstraint.setOwner(securityConstraint);

        // The array order here, resource collection first and then auth constraint, is the order
        // in which the constraint lists its children.
        securityConstraint.setModelElements(new ModelElement[]{webResourceCollection, authConstraint});

        // The role is owned by webApp, not by the auth constraint, which only refers to it. Two
        // principal names are attached to it, and no principal class is given.
        adminRole = factory.createSecurityRole();
        adminRole.setDescription("The Trifork administrator role");
        adminRole.setName("admin");
        adminRole.setOwner(webApp);
        adminRole.setPrincipalClass(null);
        adminRole.setPrincipalNames(new String[]{"administrators", "administrator"});

        // Restricts the constraint to the single admin role, so only callers in that role meet it.
        authConstraint.setSecurityRoles(new SecurityRole[]{adminRole});

        // Built entirely in this method with five tags. Its URI is repeated in
        // buildPortallibTagLib as this library's key in webApp's tag library map.
        portletTaglib = factory.createTagLibrary();
        portletTaglib.setJSPVersion(null);
        portletTaglib.setURI("http://java.sun.com/portlet");
        portletTaglib.setDescription(null);
        portletTaglib.setDisplayName(null);
        portletTaglib.setLargeIcon(null);
        portletTaglib.setListenerClasses(new Class[]{});
        portletTaglib.setLocation("lib/tld/portlet.tld");
        portletTaglib.setName("StandardPortletTaglib");
        portletTaglib.setOwner(webApp);
        portletTaglib.setSmallIcon(null);
        portletTaglib.setTagLibraryVersion("1.0");

        // Both the TEI class and the tag class are looked up by name through factory.loadClass;
        // nested classes use their binary names with a $ separator.
        defineObjectsTag = factory.createTag();
        defineObjectsTag.setTEIClass(factory.loadClass("com.trifork.eas.portlet.tags.DefineObjectsTag$TEI"));
        defineObjectsTag.setBodyContent("empty");
        defineObjectsTag.setDescription(null);
        defineObjectsTag.setDynamicAttributesEnabled(false);
        defineObjectsTag.setModelElements(new ModelElement[]{});
        defineObjectsTag.setName("defineObjects");
        defineObjectsTag.setOwner(portletTaglib);
        defineObjectsTag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.DefineObjectsTag"));
        defineObjectsTag.setTagFile(false);
        defineObjectsTag.setTagFilePath(null);

        // param has no TEI class and an empty body, and both of its attributes are required.
        paramTag = factory.createTag();
        paramTag.setTEIClass(null);
        paramTag.setBodyContent("empty");
        paramTag.setDescription(null);
        paramTag.setDynamicAttributesEnabled(false);
        paramTag.setName("param");
        paramTag.setOwner(portletTaglib);
        paramTag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.ParamTag"));
        paramTag.setTagFile(false);
        paramTag.setTagFilePath(null);

        // Every attribute in this file follows the same pattern: runtime expressions are allowed,
        // it is not a fragment, and its type is java.lang.String loaded through the factory. Only
        // the name, the owner and the required flag differ.
        paramNameAttr = factory.createTagAttribute();
        paramNameAttr.setRTExprValue(true);
        paramNameAttr.setDescription(null);
        paramNameAttr.setFragment(false);
        paramNameAttr.setName("name");
        paramNameAttr.setOwner(paramTag);
        // Because name and value are both required, a param use that omits either one does not
        // satisfy the tag's declaration.
        paramNameAttr.setRequired(true);
        paramNameAttr.setType(factory.loadClass("java.lang.String"));

        paramValueAttr = factory.createTagAttribute();
        paramValueAttr.setRTExprValue(true);
        paramValueAttr.setDescription(null);
        paramValueAttr.setFragment(false);
        paramValueAttr.setName("value");
        paramValueAttr.setOwner(paramTag);
        paramValueAttr.setRequired(true);
        paramValueAttr.setType(factory.loadClass("java.lang.String"));

        // The attribute array is set after both attributes exist, and its order fixes the order in
        // which they appear under paramTag.
        paramTag.setModelElements(new ModelElement[]{paramNameAttr, paramValueAttr});

        actionUrlTag = factory.createTag();
        actionUrlTag.setTEIClass(factory.loadClass("com.trifork.eas.portlet.tags.AbstractURLTag$TEI"));
        // A JSP body lets the tag enclose other JSP content, such as nested param tags, unlike the
        // empty body of defineObjects, param and namespace. actionURL shares the
        // AbstractURLTag$TEI class with renderURL.
        actionUrlTag.setBodyContent("JSP");
        actionUrlTag.setDescription(null);
        actionUrlTag.setDynamicAttributesEnabled(false);
        actionUrlTag.setName("actionURL");
        actionUrlTag.setOwner(portletTaglib);
        actionUrlTag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.ActionURLTag"));
        actionUrlTag.setTagFile(false);
        actionUrlTag.setTagFilePath(null);

        // All four actionURL attributes are optional.
        actionWindowStateAttr = factory.createTagAttribute();
        actionWindowStateAttr.setRTExprValue(true);
        actionWindowStateAttr.setDescription(null);
        actionWindowStateAttr.setFragment(false);
        actionWindowStateAttr.setName("windowState");
        actionWindowStateAttr.setOwner(actionUrlTag);
        actionWindowStateAttr.setRequired(false);
        actionWindowStateAttr.setType(factory.loadClass("java.lang.String"));

        actionPortletModeAttr = factory.createTagAttribute();
        actionPortletModeAttr.setRTExprValue(true);
        actionPortletModeAttr.setDescription(null);
        actionPortletModeAttr.setFragment(false);
        actionPortletModeAttr.setName("portletMode");
        actionPortletModeAttr.setOwner(actionUrlTag);
        actionPortletModeAttr.setRequired(false);
        actionPortletModeAttr.setType(factory.loadClass("java.lang.String"));

        actionSecureAttr = factory.createTagAttribute();
        actionSecureAttr.setRTExprValue(true);
        actionSecureAttr.setDescription(null);
        actionSecureAttr.setFragment(false);
        actionSecureAttr.setName("secure");
        actionSecureAttr.setOwner(actionUrlTag);
        actionSecureAttr.setRequired(false);
        actionSecureAttr.setType(factory.loadClass("java.lang.String"));

        actionVarAttr = factory.createTagAttribute();
        actionVarAttr.setRTExprValue(true);
        actionVarAttr.setDescription(null);
        actionVarAttr.setFragment(false);
        actionVarAttr.setName("var");
        actionVarAttr.setOwner(actionUrlTag);
        actionVarAttr.setRequired(false);
        actionVarAttr.setType(factory.loadClass("java.lang.String"));

        actionUrlTag.setModelElements(new ModelElement[]{actionWindowStateAttr, actionPortletModeAttr, actionSecureAttr, actionVarAttr});

        // renderURL mirrors actionURL attribute for attribute; only the tag class and the name
        // differ.
        renderUrlTag = factory.createTag();
        renderUrlTag.setTEIClass(factory.loadClass("com.trifork.eas.portlet.tags.AbstractURLTag$TEI"));
        renderUrlTag.setBodyContent("JSP");
        renderUrlTag.setDescription(null);
        renderUrlTag.setDynamicAttributesEnabled(false);
        renderUrlTag.setName("renderURL");
        renderUrlTag.setOwner(portletTaglib);
        renderUrlTag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.RenderURLTag"));
        renderUrlTag.setTagFile(false);
        renderUrlTag.setTagFilePath(null);

        renderWindowStateAttr = factory.createTagAttribute();
        renderWindowStateAttr.setRTExprValue(true);
        renderWindowStateAttr.setDescription(null);
        renderWindowStateAttr.setFragment(false);
        renderWindowStateAttr.setName("windowState");
        renderWindowStateAttr.setOwner(renderUrlTag);
        renderWindowStateAttr.setRequired(false);
        renderWindowStateAttr.setType(factory.loadClass("java.lang.String"));

        renderPortletModeAttr = factory.createTagAttribute();
        renderPortletModeAttr.setRTExprValue(true);
        renderPortletModeAttr.setDescription(null);
        renderPortletModeAttr.setFragment(false);
        renderPortletModeAttr.setName("portletMode");
        renderPortletModeAttr.setOwner(renderUrlTag);
        renderPortletModeAttr.setRequired(false);
        renderPortletModeAttr.setType(factory.loadClass("java.lang.String"));

        renderSecureAttr = factory.createTagAttribute();
        renderSecureAttr.setRTExprValue(true);
        renderSecureAttr.setDescription(null);
        renderSecureAttr.setFragment(false);
        renderSecureAttr.setName("secure");
        renderSecureAttr.setOwner(renderUrlTag);
        renderSecureAttr.setRequired(false);
        renderSecureAttr.setType(factory.loadClass("java.lang.String"));

        renderVarAttr = factory.createTagAttribute();
        renderVarAttr.setRTExprValue(true);
        renderVarAttr.setDescription(null);
        renderVarAttr.setFragment(false);
        renderVarAttr.setName("var");
        renderVarAttr.setOwner(renderUrlTag);
        renderVarAttr.setRequired(false);
        renderVarAttr.setType(factory.loadClass("java.lang.String"));

        renderUrlTag.setModelElements(new ModelElement[]{renderWindowStateAttr, renderPortletModeAttr, renderSecureAttr, renderVarAttr});

        // namespace takes no attributes and has no TEI class.
        namespaceTag = factory.createTag();
        namespaceTag.setTEIClass(null);
        namespaceTag.setBodyContent("empty");
        namespaceTag.setDescription(null);
        namespaceTag.setDynamicAttributesEnabled(false);
        namespaceTag.setModelElements(new ModelElement[]{});
        namespaceTag.setName("namespace");
        namespaceTag.setOwner(portletTaglib);
        namespaceTag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.NamespaceTag"));
        namespaceTag.setTagFile(false);
        namespaceTag.setTagFilePath(null);

        // These are the library's five tags in order; this library is complete at this point,
        // unlike the 2.0 library created next.
        portletTaglib.setModelElements(new ModelElement[]{defineObjectsTag, paramTag, actionUrlTag, renderUrlTag, namespaceTag});

        // Started here and finished across the next two methods. Its URI and location differ from
        // the first library, while its name and version are given the same values.
        portlet2Taglib = factory.createTagLibrary();
        portlet2Taglib.setJSPVersion(null);
        portlet2Taglib.setURI("http://java.sun.com/portlet_2_0");
        portlet2Taglib.setDescription(null);
        portlet2Taglib.setDisplayName(null);
        portlet2Taglib.setLargeIcon(null);
        portlet2Taglib.setListenerClasses(new Class[]{});
        portlet2Taglib.setLocation("lib/tld/portlet_2_0.tld");
        portlet2Taglib.setName("StandardPortletTaglib");
        portlet2Taglib.setOwner(webApp);
        portlet2Taglib.setSmallIcon(null);
        portlet2Taglib.setTagLibraryVersion("1.0");

        // Created here with its TEI class, body type and an empty child list; its tag class,
        // tag-file flag and path are set at the start of buildPortletTagLibs.
        defineObjects2Tag = factory.createTag();
        defineObjects2Tag.setTEIClass(factory.loadClass("com.trifork.eas.portlet.tags.DefineObjectsTag$TEI"));
        defineObjects2Tag.setBodyContent("empty");
        defineObjects2Tag.setDescription(null);
        defineObjects2Tag.setDynamicAttributesEnabled(false);
        defineObjects2Tag.setModelElements(new ModelElement[]{});
        defineObjects2Tag.setName("defineObjects");
        // The method ends with this tag owned by portlet2Taglib but not yet in its child list;
        // that list is set in buildPortallibTagLib.
        defineObjects2Tag.setOwner(portlet2Taglib);
    }


    /**
     * Second build step. It reads defineObjects2Tag and portlet2Taglib, which buildWebApplication
     * fills, so calling it first fails at its opening line with a NullPointerException. It adds
     * the param, property, actionURL, renderURL and resourceURL tags to the 2.0 library and leaves
     * namespace2Tag without its tag class.
     */
    void buildPortletTagLibs() throws Exception
    {
        // Completes the tag begun at the end of buildWebApplication.
        defineObjects2Tag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.DefineObjectsTag"));
        defineObjects2Tag.setTagFile(false);
        defineObjects2Tag.setTagFilePath(null);

        // Same shape as the first library's param tag, but owned by portlet2Taglib.
        param2Tag = factory.createTag();
        param2Tag.setTEIClass(null);
        param2Tag.setBodyContent("empty");
        param2Tag.setDescription(null);
        param2Tag.setDynamicAttributesEnabled(false);
        param2Tag.setName("param");
        param2Tag.setOwner(portlet2Taglib);
        param2Tag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.ParamTag"));
        param2Tag.setTagFile(false);
        param2Tag.setTagFilePath(null);

        param2NameAttr = factory.createTagAttribute();
        param2NameAttr.setRTExprValue(true);
        param2NameAttr.setDescription(null);
        param2NameAttr.setFragment(false);
        param2NameAttr.setName("name");
        param2NameAttr.setOwner(param2Tag);
        param2NameAttr.setRequired(true);
        param2NameAttr.setType(factory.loadClass("java.lang.String"));

        param2ValueAttr = factory.createTagAttribute();
        param2ValueAttr.setRTExprValue(true);
        param2ValueAttr.setDescription(null);
        param2ValueAttr.setFragment(false);
        param2ValueAttr.setName("value");
        param2ValueAttr.setOwner(param2Tag);
        param2ValueAttr.setRequired(true);
        param2ValueAttr.setType(factory.loadClass("java.lang.String"));

        param2Tag.setModelElements(new ModelElement[]{param2NameAttr, param2ValueAttr});

        // property appears only in the 2.0 library; like param it has an empty body and two
        // required String attributes.
        propertyTag = factory.createTag();
        propertyTag.setTEIClass(null);
        propertyTag.setBodyContent("empty");
        propertyTag.setDescription(null);
        propertyTag.setDynamicAttributesEnabled(false);
        propertyTag.setName("property");
        propertyTag.setOwner(portlet2Taglib);
        propertyTag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.PropertyTag"));
        propertyTag.setTagFile(false);
        propertyTag.setTagFilePath(null);

        propertyNameAttr = factory.createTagAttribute();
        propertyNameAttr.setRTExprValue(true);
        propertyNameAttr.setDescription(null);
        propertyNameAttr.setFragment(false);
        propertyNameAttr.setName("name");
        propertyNameAttr.setOwner(propertyTag);
        propertyNameAttr.setRequired(true);
        propertyNameAttr.setType(factory.loadClass("java.lang.String"));

        propertyValueAttr = factory.createTagAttribute();
        propertyValueAttr.setRTExprValue(true);
        propertyValueAttr.setDescription(null);
        propertyValueAttr.setFragment(false);
        propertyValueAttr.setName("value");
        propertyValueAttr.setOwner(propertyTag);
        propertyValueAttr.setRequired(true);
        propertyValueAttr.setType(factory.loadClass("java.lang.String"));

        propertyTag.setModelElements(new ModelElement[]{propertyNameAttr, propertyValueAttr});

        // The 2.0 actionURL keeps the four attributes of the first library's version and adds
        // copyCurrentRenderParameters, escapeXml and name, all optional.
        action2UrlTag = factory.createTag();
        action2UrlTag.setTEIClass(factory.loadClass("com.trifork.eas.portlet.tags.AbstractURLTag$TEI"));
        action2UrlTag.setBodyContent("JSP");
        action2UrlTag.setDescription(null);
        action2UrlTag.setDynamicAttributesEnabled(false);
        action2UrlTag.setName("actionURL");
        action2UrlTag.setOwner(portlet2Taglib);
        action2UrlTag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.ActionURLTag"));
        action2UrlTag.setTagFile(false);
        action2UrlTag.setTagFilePath(null);

        action2WindowStateAttr = factory.createTagAttribute();
        action2WindowStateAttr.setRTExprValue(true);
        action2WindowStateAttr.setDescription(null);
        action2WindowStateAttr.setFragment(false);
        action2WindowStateAttr.setName("windowState");
        action2WindowStateAttr.setOwner(action2UrlTag);
        action2WindowStateAttr.setRequired(false);
        action2WindowStateAttr.setType(factory.loadClass("java.lang.String"));

        action2PortletModeAttr = factory.createTagAttribute();
        action2PortletModeAttr.setRTExprValue(true);
        action2PortletModeAttr.setDescription(null);
        action2PortletModeAttr.setFragment(false);
        action2PortletModeAttr.setName("portletMode");
        action2PortletModeAttr.setOwner(action2UrlTag);
        action2PortletModeAttr.setRequired(false);
        action2PortletModeAttr.setType(factory.loadClass("java.lang.String"));

        action2SecureAttr = factory.createTagAttribute();
        action2SecureAttr.setRTExprValue(true);
        action2SecureAttr.setDescription(null);
        action2SecureAttr.setFragment(false);
        action2SecureAttr.setName("secure");
        action2SecureAttr.setOwner(action2UrlTag);
        action2SecureAttr.setRequired(false);
        action2SecureAttr.setType(factory.loadClass("java.lang.String"));

        action2VarAttr = factory.createTagAttribute();
        action2VarAttr.setRTExprValue(true);
        action2VarAttr.setDescription(null);
        action2VarAttr.setFragment(false);
        action2VarAttr.setName("var");
        action2VarAttr.setOwner(action2UrlTag);
        action2VarAttr.setRequired(false);
        action2VarAttr.setType(factory.loadClass("java.lang.String"));

        action2CopyCurrentRenderParametersAttr = factory.createTagAttribute();
        action2CopyCurrentRenderParametersAttr.setRTExprValue(true);
        action2CopyCurrentRenderParametersAttr.setDescription(null);
        action2CopyCurrentRenderParametersAttr.setFragment(false);
        action2CopyCurrentRenderParametersAttr.setName("copyCurrentRenderParameters");
        action2CopyCurrentRenderParametersAttr.setOwner(action2UrlTag);
        action2CopyCurrentRenderParametersAttr.setRequired(false);
        action2CopyCurrentRenderParametersAttr.setType(factory.loadClass("java.lang.String"));

        action2EscapeXmlAttr = factory.createTagAttribute();
        action2EscapeXmlAttr.setRTExprValue(true);
        action2EscapeXmlAttr.setDescription(null);
        action2EscapeXmlAttr.setFragment(false);
        action2EscapeXmlAttr.setName("escapeXml");
        action2EscapeXmlAttr.setOwner(action2UrlTag);
        action2EscapeXmlAttr.setRequired(false);
        action2EscapeXmlAttr.setType(factory.loadClass("java.lang.String"));

        action2NameAttr = factory.createTagAttribute();
        action2NameAttr.setRTExprValue(true);
        action2NameAttr.setDescription(null);
        action2NameAttr.setFragment(false);
        action2NameAttr.setName("name");
        action2NameAttr.setOwner(action2UrlTag);
        action2NameAttr.setRequired(false);
        action2NameAttr.setType(factory.loadClass("java.lang.String"));

        // The seven attributes are listed in the order they were created.
        action2UrlTag.setModelElements(new ModelElement[]{action2WindowStateAttr, action2PortletModeAttr, action2SecureAttr, action2VarAttr, action2CopyCurrentRenderParametersAttr, action2EscapeXmlAttr, action2NameAttr});

        // The 2.0 renderURL has the four attributes of the first library's version plus
        // copyCurrentRenderParameters and escapeXml.
        render2UrlTag = factory.createTag();
        render2UrlTag.setTEIClass(factory.loadClass("com.trifork.eas.portlet.tags.AbstractURLTag$TEI"));
        render2UrlTag.setBodyContent("JSP");
        render2UrlTag.setDescription(null);
        render2UrlTag.setDynamicAttributesEnabled(false);
        render2UrlTag.setName("renderURL");
        render2UrlTag.setOwner(portlet2Taglib);
        render2UrlTag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.RenderURLTag"));
        render2UrlTag.setTagFile(false);
        render2UrlTag.setTagFilePath(null);

        render2WindowStateAttr = factory.createTagAttribute();
        render2WindowStateAttr.setRTExprValue(true);
        render2WindowStateAttr.setDescription(null);
        render2WindowStateAttr.setFragment(false);
        render2WindowStateAttr.setName("windowState");
        render2WindowStateAttr.setOwner(render2UrlTag);
        render2WindowStateAttr.setRequired(false);
        render2WindowStateAttr.setType(factory.loadClass("java.lang.String"));

        render2PortletModeAttr = factory.createTagAttribute();
        render2PortletModeAttr.setRTExprValue(true);
        render2PortletModeAttr.setDescription(null);
        render2PortletModeAttr.setFragment(false);
        render2PortletModeAttr.setName("portletMode");
        render2PortletModeAttr.setOwner(render2UrlTag);
        render2PortletModeAttr.setRequired(false);
        render2PortletModeAttr.setType(factory.loadClass("java.lang.String"));

        render2SecureAttr = factory.createTagAttribute();
        render2SecureAttr.setRTExprValue(true);
        render2SecureAttr.setDescription(null);
        render2SecureAttr.setFragment(false);
        render2SecureAttr.setName("secure");
        render2SecureAttr.setOwner(render2UrlTag);
        render2SecureAttr.setRequired(false);
        render2SecureAttr.setType(factory.loadClass("java.lang.String"));

        render2VarAttr = factory.createTagAttribute();
        render2VarAttr.setRTExprValue(true);
        render2VarAttr.setDescription(null);
        render2VarAttr.setFragment(false);
        render2VarAttr.setName("var");
        render2VarAttr.setOwner(render2UrlTag);
        render2VarAttr.setRequired(false);
        render2VarAttr.setType(factory.loadClass("java.lang.String"));

        render2CopyCurrentRenderParametersAttr = factory.createTagAttribute();
        render2CopyCurrentRenderParametersAttr.setRTExprValue(true);
        render2CopyCurrentRenderParametersAttr.setDescription(null);
        render2CopyCurrentRenderParametersAttr.setFragment(false);
        render2CopyCurrentRenderParametersAttr.setName("copyCurrentRenderParameters");
        render2CopyCurrentRenderParametersAttr.setOwner(render2UrlTag);
        render2CopyCurrentRenderParametersAttr.setRequired(false);
        render2CopyCurrentRenderParametersAttr.setType(factory.loadClass("java.lang.String"));

        render2EscapeXmlAttr = factory.createTagAttribute();
        render2EscapeXmlAttr.setRTExprValue(true);
        render2EscapeXmlAttr.setDescription(null);
        render2EscapeXmlAttr.setFragment(false);
        render2EscapeXmlAttr.setName("escapeXml");
        render2EscapeXmlAttr.setOwner(render2UrlTag);
        render2EscapeXmlAttr.setRequired(false);
        render2EscapeXmlAttr.setType(factory.loadClass("java.lang.String"));

        render2VarAttr2 = factory.createTagAttribute();
        render2VarAttr2.setRTExprValue(true);
        render2VarAttr2.setDescription(null);
        render2VarAttr2.setFragment(false);
        render2VarAttr2.setName("var");
        render2VarAttr2.setOwner(render2UrlTag);
        render2VarAttr2.setRequired(false);
        render2VarAttr2.setType(factory.loadClass("java.lang.String"));

        render2UrlTag.setModelElements(new ModelElement[]{render2WindowStateAttr, render2PortletModeAttr, render2SecureAttr, render2VarAttr, render2CopyCurrentRenderParametersAttr, render2EscapeXmlAttr, render2VarAttr2});

        // resourceURL appears only in the 2.0 library. It shares the URL TEI class but has no
        // windowState or portletMode attribute, and all five of its attributes are optional.
        resourceUrlTag = factory.createTag();
        resourceUrlTag.setTEIClass(factory.loadClass("com.trifork.eas.portlet.tags.AbstractURLTag$TEI"));
        resourceUrlTag.setBodyContent("JSP");
        resourceUrlTag.setDescription(null);
        resourceUrlTag.setDynamicAttributesEnabled(false);
        resourceUrlTag.setName("resourceURL");
        resourceUrlTag.setOwner(portlet2Taglib);
        resourceUrlTag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.ResourceURLTag"));
        resourceUrlTag.setTagFile(false);
        resourceUrlTag.setTagFilePath(null);

        resourceVarAttr = factory.createTagAttribute();
        resourceVarAttr.setRTExprValue(true);
        resourceVarAttr.setDescription(null);
        resourceVarAttr.setFragment(false);
        resourceVarAttr.setName("var");
        resourceVarAttr.setOwner(resourceUrlTag);
        resourceVarAttr.setRequired(false);
        resourceVarAttr.setType(factory.loadClass("java.lang.String"));

        resourceSecureAttr = factory.createTagAttribute();
        resourceSecureAttr.setRTExprValue(true);
        resourceSecureAttr.setDescription(null);
        resourceSecureAttr.setFragment(false);
        resourceSecureAttr.setName("secure");
        resourceSecureAttr.setOwner(resourceUrlTag);
        resourceSecureAttr.setRequired(false);
        resourceSecureAttr.setType(factory.loadClass("java.lang.String"));

        resourceEscapeXmlAttr = factory.createTagAttribute();
        resourceEscapeXmlAttr.setRTExprValue(true);
        resourceEscapeXmlAttr.setDescription(null);
        resourceEscapeXmlAttr.setFragment(false);
        resourceEscapeXmlAttr.setName("escapeXml");
        resourceEscapeXmlAttr.setOwner(resourceUrlTag);
        resourceEscapeXmlAttr.setRequired(false);
        resourceEscapeXmlAttr.setType(factory.loadClass("java.lang.String"));

        // id and cacheability are the two attributes that exist on no other URL tag here.
        resourceIdAttr = factory.createTagAttribute();
        resourceIdAttr.setRTExprValue(true);
        resourceIdAttr.setDescription(null);
        resourceIdAttr.setFragment(false);
        resourceIdAttr.setName("id");
        resourceIdAttr.setOwner(resourceUrlTag);
        resourceIdAttr.setRequired(false);
        resourceIdAttr.setType(factory.loadClass("java.lang.String"));

        resourceCacheabilityAttr = factory.createTagAttribute();
        resourceCacheabilityAttr.setRTExprValue(true);
        resourceCacheabilityAttr.setDescription(null);
        resourceCacheabilityAttr.setFragment(false);
        resourceCacheabilityAttr.setName("cacheability");
        resourceCacheabilityAttr.setOwner(resourceUrlTag);
        resourceCacheabilityAttr.setRequired(false);
        resourceCacheabilityAttr.setType(factory.loadClass("java.lang.String"));

        resourceUrlTag.setModelElements(new ModelElement[]{resourceVarAttr, resourceSecureAttr, resourceEscapeXmlAttr, resourceIdAttr, resourceCacheabilityAttr});

        // Owned by portlet2Taglib at this point; its tag class, tag-file flag and path are set at
        // the start of buildPortallibTagLib.
        namespace2Tag = factory.createTag();
        namespace2Tag.setTEIClass(null);
        namespace2Tag.setBodyContent("empty");
        namespace2Tag.setDescription(null);
        namespace2Tag.setDynamicAttributesEnabled(false);
        namespace2Tag.setModelElements(new ModelElement[]{});
        namespace2Tag.setName("namespace");
        namespace2Tag.setOwner(portlet2Taglib);

    }

    /**
     * Third build step. It finishes namespace2Tag, sets the 2.0 library's seven tags, builds the
     * portallib library with its validator and two tags, and registers all three libraries with
     * webApp. It uses fields set by both earlier steps, so it must run last.
     */
    void buildPortallibTagLib() throws Exception
    {

        // Completes the tag begun at the end of buildPortletTagLibs.
        namespace2Tag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.NamespaceTag"));
        namespace2Tag.setTagFile(false);
        namespace2Tag.setTagFilePath(null);

        // This child list can only be set once namespace2Tag exists, which is why it sits here and
        // not with the library's creation; the other six tags were built earlier.
        portlet2Taglib.setModelElements(new ModelElement[]{defineObjects2Tag, param2Tag, propertyTag, action2UrlTag, render2UrlTag, resourceUrlTag, namespace2Tag});

        // Unlike the two portlet libraries, this one gets a description, and it gets its own
        // validator built below.
        portallibTaglib = factory.createTagLibrary();
        portallibTaglib.setJSPVersion(null);
        portallibTaglib.setURI("http://trifork.com/portlet/portallib");
        portallibTaglib.setDescription("Tag library for aggregating Trifork T4 portlets.");
        portallibTaglib.setDisplayName(null);
        portallibTaglib.setLargeIcon(null);
        portallibTaglib.setListenerClasses(new Class[]{});
        portallibTaglib.setLocation("lib/tld/portallib.tld");
        portallibTaglib.setName("portallib");
        portallibTaglib.setOwner(webApp);
        portallibTaglib.setSmallIcon(null);
        portallibTaglib.setTagLibraryVersion("1.0");

        // These are the root's seven direct children. The resource collection, the auth
        // constraint, the tags and the attributes are reached through their parents instead of
        // being listed here. adminRole is listed here and is also referred to by the auth
        // constraint.
        webApp.setModelElements(new ModelElement[]{mejbServlet, servletMapping, securityConstraint, adminRole, portletTaglib, portlet2Taglib, portallibTaglib});

        // Three entries, one per library, each keyed by the same URI that was set on that library
        // with setURI.
        tmpMap = new HashMap();
        tmpMap.put("http://trifork.com/portlet/portallib", portallibTaglib);
        tmpMap.put("http://java.sun.com/portlet", portletTaglib);
        tmpMap.put("http://java.sun.com/portlet_2_0", portlet2Taglib);
        webApp.setTagLibMap(tmpMap);

        // The validator is owned by portallibTaglib and comes first in that library's child list,
        // ahead of its two tags; its init-parameter map is a fresh, empty HashMap.
        portallibValidator = factory.createTagValidator();
        portallibValidator.setDescription(null);
        tmpMap = new HashMap();
        portallibValidator.setInitParams(tmpMap);
        portallibValidator.setName(null);
        portallibValidator.setOwner(portallibTaglib);
        portallibValidator.setValidatorClass(factory.loadClass("com.trifork.eas.portlet.portallib.tags.Validator"));

        // include has an empty body and no TEI class; portletContextRoot and portletName are
        // required, while windowId is optional.
        includeTag = factory.createTag();
        includeTag.setTEIClass(null);
        includeTag.setBodyContent("empty");
        includeTag.setDescription(null);
        includeTag.setDynamicAttributesEnabled(false);
        includeTag.setName("include");
        includeTag.setOwner(portallibTaglib);
        includeTag.setTagClass(factory.loadClass("com.trifork.eas.portlet.portallib.tags.IncludeTag"));
        includeTag.setTagFile(false);
        includeTag.setTagFilePath(null);

        includePortletContextRootAttr = factory.createTagAttribute();
        includePortletContextRootAttr.setRTExprValue(true);
        includePortletContextRootAttr.setDescription(null);
        includePortletContextRootAttr.setFragment(false);
        includePortletContextRootAttr.setName("portletContextRoot");
        includePortletContextRootAttr.setOwner(includeTag);
        includePortletContextRootAttr.setRequired(true);
        includePortletContextRootAttr.setType(factory.loadClass("java.lang.String"));

        includePortletNameAttr = factory.createTagAttribute();
        includePortletNameAttr.setRTExprValue(true);
        includePortletNameAttr.setDescription(null);
        includePortletNameAttr.setFragment(false);
        includePortletNameAttr.setName("portletName");
        includePortletNameAttr.setOwner(includeTag);
        includePortletNameAttr.setRequired(true);
        includePortletNameAttr.setType(factory.loadClass("java.lang.String"));

        includeWindowIdAttr = factory.createTagAttribute();
        includeWindowIdAttr.setRTExprValue(true);
        includeWindowIdAttr.setDescription(null);
        includeWindowIdAttr.setFragment(false);
        includeWindowIdAttr.setName("windowId");
        includeWindowIdAttr.setOwner(includeTag);
        includeWindowIdAttr.setRequired(false);
        includeWindowIdAttr.setType(factory.loadClass("java.lang.String"));

        includeTag.setModelElements(new ModelElement[]{includePortletContextRootAttr, includePortletNameAttr, includeWindowIdAttr});

        // url has the same two required attributes as include, plus optional windowState,
        // portletMode and windowId.
        urlTag = factory.createTag();
        urlTag.setTEIClass(null);
        urlTag.setBodyContent("empty");
        urlTag.setDescription(null);
        urlTag.setDynamicAttributesEnabled(false);
        urlTag.setName("url");
        urlTag.setOwner(portallibTaglib);
        urlTag.setTagClass(factory.loadClass("com.trifork.eas.portlet.portallib.tags.URLTag"));
        urlTag.setTagFile(false);
        urlTag.setTagFilePath(null);

        // The array holds the urlTag object itself, so urlTag's attributes can still be created
        // after this line and attached through urlTag's own list at the end.
        portallibTaglib.setModelElements(new ModelElement[]{portallibValidator, includeTag, urlTag});

        urlPortletContextRootAttr = factory.createTagAttribute();
        urlPortletContextRootAttr.setRTExprValue(true);
        urlPortletContextRootAttr.setDescription(null);
        urlPortletContextRootAttr.setFragment(false);
        urlPortletContextRootAttr.setName("portletContextRoot");
        urlPortletContextRootAttr.setOwner(urlTag);
        urlPortletContextRootAttr.setRequired(true);
        urlPortletContextRootAttr.setType(factory.loadClass("java.lang.String"));

        urlPortletNameAttr = factory.createTagAttribute();
        urlPortletNameAttr.setRTExprValue(true);
        urlPortletNameAttr.setDescription(null);
        urlPortletNameAttr.setFragment(false);
        urlPortletNameAttr.setName("portletName");
        urlPortletNameAttr.setOwner(urlTag);
        urlPortletNameAttr.setRequired(true);
        urlPortletNameAttr.setType(factory.loadClass("java.lang.String"));

        urlWindowStateAttr = factory.createTagAttribute();
        urlWindowStateAttr.setRTExprValue(true);
        urlWindowStateAttr.setDescription(null);
        urlWindowStateAttr.setFragment(false);
        urlWindowStateAttr.setName("windowState");
        urlWindowStateAttr.setOwner(urlTag);
        urlWindowStateAttr.setRequired(false);
        urlWindowStateAttr.setType(factory.loadClass("java.lang.String"));

        urlPortletModeAttr = factory.createTagAttribute();
        urlPortletModeAttr.setRTExprValue(true);
        urlPortletModeAttr.setDescription(null);
        urlPortletModeAttr.setFragment(false);
        urlPortletModeAttr.setName("portletMode");
        urlPortletModeAttr.setOwner(urlTag);
        urlPortletModeAttr.setRequired(false);
        urlPortletModeAttr.setType(factory.loadClass("java.lang.String"));

        urlWindowIdAttr = factory.createTagAttribute();
        urlWindowIdAttr.setRTExprValue(true);
        urlWindowIdAttr.setDescription(null);
        urlWindowIdAttr.setFragment(false);
        urlWindowIdAttr.setName("windowId");
        urlWindowIdAttr.setOwner(urlTag);
        urlWindowIdAttr.setRequired(false);
        urlWindowIdAttr.setType(factory.loadClass("java.lang.String"));

        // The five attributes in creation order; this is the final step of load().
        urlTag.setModelElements(new ModelElement[]{urlPortletContextRootAttr, urlPortletNameAttr, urlWindowStateAttr, urlPortletModeAttr, urlWindowIdAttr});
    }

    /**
     * Runs the three build steps in the only order their field dependencies allow and returns the
     * root. Calling it again builds a fresh set of elements, replaces every field and calls
     * expandClassPath again. Exceptions from any step propagate with no cleanup, so a failed call
     * can leave the fields partly rebuilt.
     */
    public Namespace load() throws Exception
    {
        buildWebApplication();
        buildPortletTagLibs();
        buildPortallibTagLib();
        // The WebApplication is returned as a Namespace, which compiles only because
        // WebApplication is a Namespace subtype.
        return webApp;
    }
}
