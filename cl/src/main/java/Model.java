/*
 * Builds an in-memory metamodel of a web application at context root /cl: two servlet components,
 * three URL mappings onto them, and three JSP tag libraries with their tags, attributes and one
 * validator. load() is the entry point. It runs buildWebApplication, buildPortletTaglib and
 * buildPortallib in that fixed order and returns the finished WebApplication as a Namespace. The
 * three build methods share state only through the fields below, and the work is split
 * mid-element: the portlet 2.0 defineObjects tag is begun in the first method and finished in the
 * second, and its namespace tag is begun in the second and finished in the third. Each element
 * comes from the injected MetaModelFactory, is filled in by setters, is tied to its parent with
 * setOwner, and is listed on that parent through setModelElements.
 */
import com.trifork.eas.api.metamodel.FilterMapping;
import com.trifork.eas.api.metamodel.MetaModelFactory;
import com.trifork.eas.api.metamodel.ModelDump;
import com.trifork.eas.api.metamodel.ModelElement;
import com.trifork.eas.api.metamodel.Namespace;
import com.trifork.eas.api.metamodel.Parameter;
import com.trifork.eas.api.metamodel.ServletComponent;
import com.trifork.eas.api.metamodel.ServletMapping;
import com.trifork.eas.api.metamodel.Tag;
import com.trifork.eas.api.metamodel.TagAttribute;
import com.trifork.eas.api.metamodel.TagLibrary;
import com.trifork.eas.api.metamodel.TagValidator;
import com.trifork.eas.api.metamodel.WebApplication;

import java.util.HashMap;

/**
 * Every field is assigned by the build methods. Calling load() again replaces them all with fresh
 * elements obtained from the factory.
 */
public class Model implements ModelDump {
	/**
	 * Scratch reference reused for every map-valued setter. It is pointed at a new HashMap before
	 * each use, so each element gets its own map instance, and reassigning the field later leaves
	 * maps already handed out untouched. Only the tag library map built in buildPortallib receives
	 * entries; every other map stays empty.
	 */
	HashMap tmpMap = null;
	/**
	 * Supplies every model element and every Class looked up by name. It is set once by the
	 * constructor and used by all three build methods.
	 */
	MetaModelFactory factory;
	/**
	 * Root of the model and the value load() returns. It owns both servlets, all three mappings
	 * and the three tag libraries.
	 */
	WebApplication webApp;
	/**
	 * Servlet components. Their setName values are the strings the mappings use to refer to them.
	 */
	ServletComponent jarFileServlet;
	ServletComponent webServiceServlet;
	/**
	 * URL pattern mappings. Each one names its target servlet by string rather than holding a
	 * reference to it.
	 */
	ServletMapping clientContainerMapping;
	ServletMapping repositoryMapping;
	ServletMapping webServiceMapping;
	/**
	 * Elements of the first portlet tag library. Each tag field is followed by the attribute
	 * fields it owns.
	 */
	TagLibrary portletTaglib;
	Tag defineObjectsTag;
	Tag paramTag;
	TagAttribute paramNameAttr;
	TagAttribute paramValueAttr;
	Tag actionUrlTag;
	TagAttribute actionWindowStateAttr;
	TagAttribute actionPortletModeAttr;
	TagAttribute actionSecureAttr;
	TagAttribute actionVarAttr;
	Tag renderUrlTag;
	TagAttribute renderWindowStateAttr;
	TagAttribute renderPortletModeAttr;
	TagAttribute renderSecureAttr;
	TagAttribute renderVarAttr;
	Tag namespaceTag;
	/**
	 * Elements of the portlet 2.0 tag library. The 2 in these names separates them from the
	 * matching elements of the first library, which are distinct objects even where they use the
	 * same handler class.
	 */
	TagLibrary portlet2Taglib;
	Tag defineObjectsTag2;
	Tag paramTag2;
	TagAttribute param2NameAttr;
	TagAttribute param2ValueAttr;
	Tag propertyTag;
	TagAttribute propertyNameAttr;
	TagAttribute propertyValueAttr;
	Tag action2Tag;
	TagAttribute action2WindowStateAttr;
	TagAttribute action2PortletModeAttr;
	TagAttribute action2SecureAttr;
	TagAttribute action2VarAttr;
	TagAttribute action2CopyCurrentRenderParametersAttr;
	TagAttribute action2EscapeXmlAttr;
	TagAttribute action2NameAttr;
	Tag render2Tag;
	TagAttribute render2WindowStateAttr;
	TagAttribute render2PortletModeAttr;
	TagAttribute render2SecureAttr;
	TagAttribute render2VarAttr;
	TagAttribute render2CopyCurrentRenderParametersAttr;
	TagAttribute render2EscapeXmlAttr;
	TagAttribute render2LastVarAttr;
	Tag resourceUrlTag;
	TagAttribute resourceVarAttr;
	TagAttribute resourceSecureAttr;
	TagAttribute resourceEscapeXmlAttr;
	TagAttribute resourceIdAttr;
	TagAttribute resourceCacheabilityAttr;
	Tag namespace2Tag;
	/**
	 * Elements of the third library, including its validator and its include and url tags.
	 */
	TagLibrary portallibTaglib;
	TagValidator portallibValidator;
	Tag includeTag;
	TagAttribute includePortletContextRootAttr;
	TagAttribute includePortletNameAttr;
	TagAttribute includeWindowIdAttr;
	Tag urlTag;
	TagAttribute urlPortletContextRootAttr;
	TagAttribute urlPortletNameAttr;
	TagAttribute urlWindowStateAttr;
	TagAttribute urlPortletModeAttr;
	TagAttribute urlWindowIdAttr;
	
	/**
	 * Only stores the factory. Nothing is built until load() runs, so the factory must be ready
	 * for createX and loadClass calls by then.
	 */
	public Model(MetaModelFactory factory) {
		this.factory = factory;
	}

/**
 * First build step. It creates the web application, both servlets, all three mappings and the
 * whole first portlet library. It then starts the 2.0 library and leaves its defineObjects tag
 * half configured, with no owner or tag class, for buildPortletTaglib to finish.
 */
@SuppressWarnings("unchecked")
	void buildWebApplication() throws Exception {
		// These two class path entries are added before any factory.loadClass call anywhere in
		// this class. The strings are passed exactly as written, including the trailing mark on
		// the jar entry.
		factory.expandClassPath("WEB-INF/classes");
		factory.expandClassPath("WEB-INF/lib/log4j.jar!");
	        
		// WebApplication
		webApp = factory.createWebApplication();
		// Unused properties are set explicitly: scalars to null or false, arrays to zero-length
		// arrays, and maps to fresh empty HashMaps. No property is left at whatever default the
		// factory's object carries.
		webApp.setURI(null);
		webApp.setApplicationRootDir(null);
		webApp.setAuthMethod(null);
		webApp.setContextParams(new Parameter[0]);
		// The context root is "/cl". The description, display name and name all share one string.
		webApp.setContextRoot("/cl");
		webApp.setDeployedAppName(null);
		webApp.setDescription("ClientLauncher");
		webApp.setDisplayName("ClientLauncher");
		webApp.setDistributable(false);
		webApp.setEndpointNames(new String[0]);
		tmpMap = new HashMap();
		webApp.setErrorCodePageMap(tmpMap);
		tmpMap = new HashMap();
		webApp.setExceptionPageMap(tmpMap);
		webApp.setFilterMappings(new FilterMapping[0]);
		webApp.setFormErrorPage(null);
		webApp.setFormLoginPage(null);
		webApp.setInplaceDeployed(false);
		webApp.setLargeIcon(null);
		webApp.setListenerClasses(new Class[0]);
		tmpMap = new HashMap();
		webApp.setLocaleEncodingMap(tmpMap);
		tmpMap = new HashMap();
		webApp.setMimeMap(tmpMap);
		webApp.setMonitoredFiles(new String[0]);
		webApp.setName("ClientLauncher");
		webApp.setOwner(null);
		webApp.setPersistentSessions(false);
		webApp.setRealmName(null);
		webApp.setRepositoryDir(null);
		webApp.setSecurityRealm(null);
		webApp.setSessionTimeout(60);
		webApp.setSmallIcon(null);
		// The servlet specification version is given as the string "2.3".
		webApp.setSpecVersion("2.3");
		// The loader is created reflectively from its class name through the default constructor.
		// A missing class, a failing constructor or a class that does not implement
		// WebApplication.TagLibLoader throws here, and the exception propagates out of load().
		webApp.setTagLibLoader((WebApplication.TagLibLoader) Class.forName("com.trifork.eas.modelbuilder.DefaultTagLibLoader").newInstance());
		webApp.setWelcomeFiles(new String[0]);
		
		// JarFileServlet
		jarFileServlet = factory.createServletComponent();
		// This servlet is marked to load on startup, with start-up sequence 0. WebServiceServlet
		// below uses the same settings except that load on startup is false.
		jarFileServlet.setClassname("com.trifork.eas.webstart.server.JarFileServlet");
		jarFileServlet.setDescription(null);
		tmpMap = new HashMap();
		jarFileServlet.setInitParameters(tmpMap);
		jarFileServlet.setJ2EEContainer(null);
		jarFileServlet.setLoadOnStartup(true);
		jarFileServlet.setModelElements(new ModelElement[0]);
		jarFileServlet.setName("JarFileServlet");
		// Servlets, mappings and tag libraries all name webApp as owner. They are also listed in
		// webApp's element array in buildPortallib, so the link is set in both directions.
		jarFileServlet.setOwner(webApp);
		jarFileServlet.setRunAsIdentity(null);
		tmpMap = new HashMap();
		jarFileServlet.setSecurityRoleMap(tmpMap);
		jarFileServlet.setStartupSeq(0);
		
		webServiceServlet = factory.createServletComponent();
		webServiceServlet.setClassname("com.trifork.eas.webstart.server.WebServiceServlet");
		webServiceServlet.setDescription(null);
		tmpMap = new HashMap();
		webServiceServlet.setInitParameters(tmpMap);
		webServiceServlet.setJ2EEContainer(null);
		webServiceServlet.setLoadOnStartup(false);
		webServiceServlet.setModelElements(new ModelElement[0]);
		webServiceServlet.setName("WebServiceServlet");
		webServiceServlet.setOwner(webApp);
		webServiceServlet.setRunAsIdentity(null);
		tmpMap = new HashMap();
		webServiceServlet.setSecurityRoleMap(tmpMap);
		webServiceServlet.setStartupSeq(0);
		
		// ServletMappings
		clientContainerMapping = factory.createServletMapping();
		// This mapping and the repository mapping both name "JarFileServlet", so two URL patterns
		// lead to the same servlet component. A renamed servlet needs the same change in its
		// mappings' setName strings.
		clientContainerMapping.setURLPattern("/clientcontainer/*");
		clientContainerMapping.setDescription(null);
		clientContainerMapping.setName("JarFileServlet");
		clientContainerMapping.setOwner(webApp);
        
		repositoryMapping = factory.createServletMapping();
		repositoryMapping.setURLPattern("/repository/*");
		repositoryMapping.setDescription(null);
		repositoryMapping.setName("JarFileServlet");
		repositoryMapping.setOwner(webApp);
		
		webServiceMapping = factory.createServletMapping();
		// Requests under this prefix go to WebServiceServlet, matched by the name string set on
		// that servlet.
		webServiceMapping.setURLPattern("/webservice/*");
		webServiceMapping.setDescription(null);
		webServiceMapping.setName("WebServiceServlet");
		webServiceMapping.setOwner(webApp);
		
		// Portlet Taglib
		portletTaglib = factory.createTagLibrary();
		// The URI identifies the library in the tag library map built in buildPortallib, and the
		// location is a path to its descriptor file. Both are stored as given.
		portletTaglib.setJSPVersion(null);
		portletTaglib.setURI("http://java.sun.com/portlet");
		portletTaglib.setDescription(null);
		portletTaglib.setDisplayName(null);
		portletTaglib.setLargeIcon(null);
		portletTaglib.setListenerClasses(new Class[0]);
		portletTaglib.setLocation("lib/tld/portlet.tld");
		portletTaglib.setName("StandardPortletTaglib");
		portletTaglib.setOwner(webApp);
		portletTaglib.setSmallIcon(null);
		portletTaglib.setTagLibraryVersion("1.0");
		// Nested TEI classes are loaded by binary name, with $ between outer and inner class. A
		// dotted form would not name the inner class.
		defineObjectsTag = factory.createTag();
		defineObjectsTag.setTEIClass(factory.loadClass("com.trifork.eas.portlet.tags.DefineObjectsTag$TEI"));
		defineObjectsTag.setBodyContent("empty");
		defineObjectsTag.setDescription(null);
		defineObjectsTag.setDynamicAttributesEnabled(false);
		defineObjectsTag.setModelElements(new ModelElement[0]);
		defineObjectsTag.setName("defineObjects");
		defineObjectsTag.setOwner(portletTaglib);
		defineObjectsTag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.DefineObjectsTag"));
		defineObjectsTag.setTagFile(false);
		defineObjectsTag.setTagFilePath(null);
		// The param tag's attribute array is set only after both attributes exist, because the
		// array refers to them.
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
		// Every attribute in this model accepts runtime expressions, is not a fragment and has
		// type String. Only the required flag varies: name and value are both required here.
		paramNameAttr = factory.createTagAttribute();
		paramNameAttr.setRTExprValue(true);
		paramNameAttr.setDescription(null);
		paramNameAttr.setFragment(false);
		paramNameAttr.setName("name");
		paramNameAttr.setOwner(paramTag);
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
		// The attribute array holds the same objects whose owner is paramTag. Each attribute is
		// wired both ways: setOwner on the child and membership in the parent's array.
		paramTag.setModelElements(new ModelElement[] {paramNameAttr,
			paramValueAttr});
		// The URL tags take JSP body content, while defineObjects, param and namespace are
		// empty-bodied. All URL tags in both portlet libraries share the AbstractURLTag$TEI class.
		actionUrlTag = factory.createTag();
		actionUrlTag.setTEIClass(factory.loadClass("com.trifork.eas.portlet.tags.AbstractURLTag$TEI"));
		actionUrlTag.setBodyContent("JSP");
		actionUrlTag.setDescription(null);
		actionUrlTag.setDynamicAttributesEnabled(false);
		actionUrlTag.setName("actionURL");
		actionUrlTag.setOwner(portletTaglib);
		actionUrlTag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.ActionURLTag"));
		actionUrlTag.setTagFile(false);
		actionUrlTag.setTagFilePath(null);
		// All four actionURL attributes are optional, which differs from param, where both
		// attributes are required.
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
		actionUrlTag.setModelElements(new ModelElement[] {actionWindowStateAttr,
			actionPortletModeAttr,
			actionSecureAttr,
			actionVarAttr});
		// renderURL repeats actionURL's four attribute names with its own attribute objects, since
		// each attribute has exactly one owning tag.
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
		renderUrlTag.setModelElements(new ModelElement[] {renderWindowStateAttr,
			renderPortletModeAttr,
			renderSecureAttr,
			renderVarAttr});
		// The namespace tag has no TEI class and no attributes, so its element array is empty.
		namespaceTag = factory.createTag();
		namespaceTag.setTEIClass(null);
		namespaceTag.setBodyContent("empty");
		namespaceTag.setDescription(null);
		namespaceTag.setDynamicAttributesEnabled(false);
		namespaceTag.setModelElements(new ModelElement[0]);
		namespaceTag.setName("namespace");
		namespaceTag.setOwner(portletTaglib);
		namespaceTag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.NamespaceTag"));
		namespaceTag.setTagFile(false);
		namespaceTag.setTagFilePath(null);
		// Five tags in total. The array order is the order in which the elements are listed on the
		// library.
		portletTaglib.setModelElements(new ModelElement[] {defineObjectsTag,
			paramTag,
			actionUrlTag,
			renderUrlTag,
			namespaceTag});
		
		// Portlet 2.0 Taglib
		
		portlet2Taglib = factory.createTagLibrary();
		// The second portlet library has its own URI and descriptor location, and these keep it
		// apart from the first library in the URI-keyed tag library map.
		portlet2Taglib.setJSPVersion(null);
		portlet2Taglib.setURI("http://java.sun.com/portlet_2_0");
		portlet2Taglib.setDescription(null);
		portlet2Taglib.setDisplayName(null);
		portlet2Taglib.setLargeIcon(null);
		portlet2Taglib.setListenerClasses(new Class[0]);
		portlet2Taglib.setLocation("lib/tld/portlet_2_0.tld");
		portlet2Taglib.setName("StandardPortletTaglib");
		portlet2Taglib.setOwner(webApp);
		portlet2Taglib.setSmallIcon(null);
		portlet2Taglib.setTagLibraryVersion("1.0");
		// Only part of this tag is configured here. Owner, tag class and tag-file settings are
		// added at the start of buildPortletTaglib, so the object is incomplete between the two
		// calls.
		defineObjectsTag2 = factory.createTag();
		defineObjectsTag2.setTEIClass(factory.loadClass("com.trifork.eas.portlet.tags.DefineObjectsTag$TEI"));
		defineObjectsTag2.setBodyContent("empty");
		defineObjectsTag2.setDescription(null);
		defineObjectsTag2.setDynamicAttributesEnabled(false);
		defineObjectsTag2.setModelElements(new ModelElement[0]);
		defineObjectsTag2.setName("defineObjects");
	}

	/**
	 * Second build step. It needs buildWebApplication to have run, because it dereferences
	 * defineObjectsTag2 and portlet2Taglib. Called first, it fails with a NullPointerException on
	 * its first statement. It ends by leaving namespace2Tag half configured for buildPortallib.
	 */
	void buildPortletTaglib() throws Exception {
		// Finishes the defineObjects tag started at the end of buildWebApplication. It uses the
		// same handler class as the first library's defineObjects tag.
		defineObjectsTag2.setOwner(portlet2Taglib);
		defineObjectsTag2.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.DefineObjectsTag"));
		defineObjectsTag2.setTagFile(false);
		defineObjectsTag2.setTagFilePath(null);
		// The 2.0 param tag reuses the first library's ParamTag handler, but it is a separate Tag
		// object with its own two required attributes.
		paramTag2 = factory.createTag();
		paramTag2.setTEIClass(null);
		paramTag2.setBodyContent("empty");
		paramTag2.setDescription(null);
		paramTag2.setDynamicAttributesEnabled(false);
		paramTag2.setName("param");
		paramTag2.setOwner(portlet2Taglib);
		paramTag2.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.ParamTag"));
		paramTag2.setTagFile(false);
		paramTag2.setTagFilePath(null);
		param2NameAttr = factory.createTagAttribute();
		param2NameAttr.setRTExprValue(true);
		param2NameAttr.setDescription(null);
		param2NameAttr.setFragment(false);
		param2NameAttr.setName("name");
		param2NameAttr.setOwner(paramTag2);
		param2NameAttr.setRequired(true);
		param2NameAttr.setType(factory.loadClass("java.lang.String"));
		param2ValueAttr = factory.createTagAttribute();
		param2ValueAttr.setRTExprValue(true);
		param2ValueAttr.setDescription(null);
		param2ValueAttr.setFragment(false);
		param2ValueAttr.setName("value");
		param2ValueAttr.setOwner(paramTag2);
		param2ValueAttr.setRequired(true);
		param2ValueAttr.setType(factory.loadClass("java.lang.String"));
		paramTag2.setModelElements(new ModelElement[] {param2NameAttr,
			param2ValueAttr});
		// The property tag appears only in the 2.0 library. Like param, it has two required String
		// attributes, name and value.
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
		propertyTag.setModelElements(new ModelElement[] {propertyNameAttr,
			propertyValueAttr});
		// actionURL in the 2.0 library has seven attributes: the first library's four, plus
		// copyCurrentRenderParameters, escapeXml and name, all optional.
		action2Tag = factory.createTag();
		action2Tag.setTEIClass(factory.loadClass("com.trifork.eas.portlet.tags.AbstractURLTag$TEI"));
		action2Tag.setBodyContent("JSP");
		action2Tag.setDescription(null);
		action2Tag.setDynamicAttributesEnabled(false);
		action2Tag.setName("actionURL");
		action2Tag.setOwner(portlet2Taglib);
		action2Tag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.ActionURLTag"));
		action2Tag.setTagFile(false);
		action2Tag.setTagFilePath(null);
		action2WindowStateAttr = factory.createTagAttribute();
		action2WindowStateAttr.setRTExprValue(true);
		action2WindowStateAttr.setDescription(null);
		action2WindowStateAttr.setFragment(false);
		action2WindowStateAttr.setName("windowState");
		action2WindowStateAttr.setOwner(action2Tag);
		action2WindowStateAttr.setRequired(false);
		action2WindowStateAttr.setType(factory.loadClass("java.lang.String"));
		action2PortletModeAttr = factory.createTagAttribute();
		action2PortletModeAttr.setRTExprValue(true);
		action2PortletModeAttr.setDescription(null);
		action2PortletModeAttr.setFragment(false);
		action2PortletModeAttr.setName("portletMode");
		action2PortletModeAttr.setOwner(action2Tag);
		action2PortletModeAttr.setRequired(false);
		action2PortletModeAttr.setType(factory.loadClass("java.lang.String"));
		action2SecureAttr = factory.createTagAttribute();
		action2SecureAttr.setRTExprValue(true);
		action2SecureAttr.setDescription(null);
		action2SecureAttr.setFragment(false);
		action2SecureAttr.setName("secure");
		action2SecureAttr.setOwner(action2Tag);
		action2SecureAttr.setRequired(false);
		action2SecureAttr.setType(factory.loadClass("java.lang.String"));
		action2VarAttr = factory.createTagAttribute();
		action2VarAttr.setRTExprValue(true);
		action2VarAttr.setDescription(null);
		action2VarAttr.setFragment(false);
		action2VarAttr.setName("var");
		action2VarAttr.setOwner(action2Tag);
		action2VarAttr.setRequired(false);
		action2VarAttr.setType(factory.loadClass("java.lang.String"));
		// This flag-like attribute is typed String like every other attribute here, so any
		// conversion is left to the tag handler.
		action2CopyCurrentRenderParametersAttr = factory.createTagAttribute();
		action2CopyCurrentRenderParametersAttr.setRTExprValue(true);
		action2CopyCurrentRenderParametersAttr.setDescription(null);
		action2CopyCurrentRenderParametersAttr.setFragment(false);
		action2CopyCurrentRenderParametersAttr.setName("copyCurrentRenderParameters");
		action2CopyCurrentRenderParametersAttr.setOwner(action2Tag);
		action2CopyCurrentRenderParametersAttr.setRequired(false);
		action2CopyCurrentRenderParametersAttr.setType(factory.loadClass("java.lang.String"));
		action2EscapeXmlAttr = factory.createTagAttribute();
		action2EscapeXmlAttr.setRTExprValue(true);
		action2EscapeXmlAttr.setDescription(null);
		action2EscapeXmlAttr.setFragment(false);
		action2EscapeXmlAttr.setName("escapeXml");
		action2EscapeXmlAttr.setOwner(action2Tag);
		action2EscapeXmlAttr.setRequired(false);
		action2EscapeXmlAttr.setType(factory.loadClass("java.lang.String"));
		action2NameAttr = factory.createTagAttribute();
		action2NameAttr.setRTExprValue(true);
		action2NameAttr.setDescription(null);
		action2NameAttr.setFragment(false);
		action2NameAttr.setName("name");
		action2NameAttr.setOwner(action2Tag);
		action2NameAttr.setRequired(false);
		action2NameAttr.setType(factory.loadClass("java.lang.String"));
		action2Tag.setModelElements(new ModelElement[] {action2WindowStateAttr,
			action2PortletModeAttr,
			action2SecureAttr,
			action2VarAttr,
			action2CopyCurrentRenderParametersAttr,
			action2EscapeXmlAttr,
			action2NameAttr});
		// renderURL in the 2.0 library is built the same way as action2Tag, with seven optional
		// String attributes owned by render2Tag.
		render2Tag = factory.createTag();
		render2Tag.setTEIClass(factory.loadClass("com.trifork.eas.portlet.tags.AbstractURLTag$TEI"));
		render2Tag.setBodyContent("JSP");
		render2Tag.setDescription(null);
		render2Tag.setDynamicAttributesEnabled(false);
		render2Tag.setName("renderURL");
		render2Tag.setOwner(portlet2Taglib);
		render2Tag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.RenderURLTag"));
		render2Tag.setTagFile(false);
		render2Tag.setTagFilePath(null);
		render2WindowStateAttr = factory.createTagAttribute();
		render2WindowStateAttr.setRTExprValue(true);
		render2WindowStateAttr.setDescription(null);
		render2WindowStateAttr.setFragment(false);
		render2WindowStateAttr.setName("windowState");
		render2WindowStateAttr.setOwner(render2Tag);
		render2WindowStateAttr.setRequired(false);
		render2WindowStateAttr.setType(factory.loadClass("java.lang.String"));
		render2PortletModeAttr = factory.createTagAttribute();
		render2PortletModeAttr.setRTExprValue(true);
		render2PortletModeAttr.setDescription(null);
		render2PortletModeAttr.setFragment(false);
		render2PortletModeAttr.setName("portletMode");
		render2PortletModeAttr.setOwner(render2Tag);
		render2PortletModeAttr.setRequired(false);
		render2PortletModeAttr.setType(factory.loadClass("java.lang.String"));
		render2SecureAttr = factory.createTagAttribute();
		render2SecureAttr.setRTExprValue(true);
		render2SecureAttr.setDescription(null);
		render2SecureAttr.setFragment(false);
		render2SecureAttr.setName("secure");
		render2SecureAttr.setOwner(render2Tag);
		render2SecureAttr.setRequired(false);
		render2SecureAttr.setType(factory.loadClass("java.lang.String"));
		render2VarAttr = factory.createTagAttribute();
		render2VarAttr.setRTExprValue(true);
		render2VarAttr.setDescription(null);
		render2VarAttr.setFragment(false);
		render2VarAttr.setName("var");
		render2VarAttr.setOwner(render2Tag);
		render2VarAttr.setRequired(false);
		render2VarAttr.setType(factory.loadClass("java.lang.String"));
		render2CopyCurrentRenderParametersAttr = factory.createTagAttribute();
		render2CopyCurrentRenderParametersAttr.setRTExprValue(true);
		render2CopyCurrentRenderParametersAttr.setDescription(null);
		render2CopyCurrentRenderParametersAttr.setFragment(false);
		render2CopyCurrentRenderParametersAttr.setName("copyCurrentRenderParameters");
		render2CopyCurrentRenderParametersAttr.setOwner(render2Tag);
		render2CopyCurrentRenderParametersAttr.setRequired(false);
		render2CopyCurrentRenderParametersAttr.setType(factory.loadClass("java.lang.String"));
		render2EscapeXmlAttr = factory.createTagAttribute();
		render2EscapeXmlAttr.setRTExprValue(true);
		render2EscapeXmlAttr.setDescription(null);
		render2EscapeXmlAttr.setFragment(false);
		render2EscapeXmlAttr.setName("escapeXml");
		render2EscapeXmlAttr.setOwner(render2Tag);
		render2EscapeXmlAttr.setRequired(false);
		render2EscapeXmlAttr.setType(factory.loadClass("java.lang.String"));
		render2LastVarAttr = factory.createTagAttribute();
		render2LastVarAttr.setRTExprValue(true);
		render2LastVarAttr.setDescription(null);
		render2LastVarAttr.setFragment(false);
		render2LastVarAttr.setName("var");
		render2LastVarAttr.setOwner(render2Tag);
		render2LastVarAttr.setRequired(false);
		render2LastVarAttr.setType(factory.loadClass("java.lang.String"));
		// The array order matches the creation order above. Every attribute created for render2Tag
		// is listed.
		render2Tag.setModelElements(new ModelElement[] {render2WindowStateAttr,
			render2PortletModeAttr,
			render2SecureAttr,
			render2VarAttr,
			render2CopyCurrentRenderParametersAttr,
			render2EscapeXmlAttr,
			render2LastVarAttr});
		// resourceURL has five optional attributes and no windowState or portletMode. It is
		// handled by its own ResourceURLTag class but shares the URL TEI class.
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
		resourceUrlTag.setModelElements(new ModelElement[] {resourceVarAttr,
			resourceSecureAttr,
			resourceEscapeXmlAttr,
			resourceIdAttr,
			resourceCacheabilityAttr});
		// Only half built, like defineObjectsTag2 earlier. Owner, tag class and tag-file settings
		// are set at the start of buildPortallib.
		namespace2Tag = factory.createTag();
		namespace2Tag.setTEIClass(null);
		namespace2Tag.setBodyContent("empty");
		namespace2Tag.setDescription(null);
		namespace2Tag.setDynamicAttributesEnabled(false);
		namespace2Tag.setModelElements(new ModelElement[0]);
		namespace2Tag.setName("namespace");
	}
	
	/**
	 * Final build step. It finishes the 2.0 library, creates the third library, fills the tag
	 * library map and sets webApp's element list. It depends on both earlier methods having run,
	 * since it dereferences fields they assign.
	 */
	@SuppressWarnings("unchecked")
	void buildPortallib() throws Exception {
		// Completes namespace2Tag. Its owner is set here rather than where the object was created
		// in buildPortletTaglib.
		namespace2Tag.setOwner(portlet2Taglib);
		namespace2Tag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.NamespaceTag"));
		namespace2Tag.setTagFile(false);
		namespace2Tag.setTagFilePath(null);
		// Seven tags in total. All of them now have their owner set, so the 2.0 library is
		// complete from this point.
		portlet2Taglib.setModelElements(new ModelElement[] {defineObjectsTag2,
			paramTag2,
			propertyTag,
			action2Tag,
			render2Tag,
			resourceUrlTag,
			namespace2Tag});
		// portallib Taglib
		portallibTaglib = factory.createTagLibrary();
		portallibTaglib.setJSPVersion(null);
		// This URI is also the key under which the library is stored in the tag library map a few
		// steps below.
		portallibTaglib.setURI("http://trifork.com/portlet/portallib");
		portallibTaglib.setDescription("Tag library for aggregating Trifork T4 portlets.");
		portallibTaglib.setDisplayName(null);
		portallibTaglib.setLargeIcon(null);
		portallibTaglib.setListenerClasses(new Class[0]);
		portallibTaglib.setLocation("lib/tld/portallib.tld");
		portallibTaglib.setName("portallib");
		portallibTaglib.setOwner(webApp);
		portallibTaglib.setSmallIcon(null);
		portallibTaglib.setTagLibraryVersion("1.0");
		//Taglib map
		tmpMap = new HashMap();
		tmpMap.put("http://trifork.com/portlet/portallib",portallibTaglib);
		tmpMap.put("http://java.sun.com/portlet",portletTaglib);
		tmpMap.put("http://java.sun.com/portlet_2_0",portlet2Taglib);
		webApp.setTagLibMap(tmpMap);
		// Eight children: two servlets, three mappings and three libraries. The portallibTaglib
		// object placed here is the same one whose validator and tags are added below.
		webApp.setModelElements(new ModelElement[] {jarFileServlet,
			webServiceServlet,
			clientContainerMapping,
			repositoryMapping,
			webServiceMapping,
			portletTaglib,
			portlet2Taglib,
			portallibTaglib});
		// The validator has a null name and empty init parameters. It is owned by the third
		// library and listed first in that library's elements.
		portallibValidator = factory.createTagValidator();
		portallibValidator.setDescription(null);
		tmpMap = new HashMap();
		portallibValidator.setInitParams(tmpMap);
		portallibValidator.setName(null);
		portallibValidator.setOwner(portallibTaglib);
		portallibValidator.setValidatorClass(factory.loadClass("com.trifork.eas.portlet.portallib.tags.Validator"));
		// The include tag is empty-bodied and has no TEI class. portletContextRoot and portletName
		// are required; windowId is optional.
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
		includeTag.setModelElements(new ModelElement[] {includePortletContextRootAttr,
			includePortletNameAttr,
			includeWindowIdAttr});
		// The url tag takes the same two required attributes as include, plus optional
		// windowState, portletMode and windowId.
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
		// The library's element array is set before urlTag's attributes exist. It holds the same
		// urlTag object that gets its attribute array at the end of this method.
		portallibTaglib.setModelElements(new ModelElement[] {portallibValidator,
			includeTag,
			urlTag});
		// Required, like the include tag's attribute of the same name. A new attribute object is
		// created because this one is owned by urlTag.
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
		// Five attributes, in creation order. This is the last assignment in the build sequence.
		urlTag.setModelElements(new ModelElement[] {urlPortletContextRootAttr,
			urlPortletNameAttr,
			urlWindowStateAttr,
			urlPortletModeAttr,
			urlWindowIdAttr});
	}

	/**
	 * Runs the three build steps in the only order that works. Any exception from reflection or
	 * from factory.loadClass propagates unchanged, and elements built up to that point stay in the
	 * fields.
	 */
	public Namespace load() throws Exception {
		buildWebApplication();
		buildPortletTaglib();
		buildPortallib();
        
        // The WebApplication is returned through its Namespace type. Its element tree now reaches
        // every servlet, mapping, library, tag and attribute built above.
        return webApp;
	}
}
