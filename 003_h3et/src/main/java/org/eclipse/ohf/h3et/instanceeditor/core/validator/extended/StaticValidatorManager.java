package org.eclipse.ohf.h3et.instanceeditor.core.validator.extended;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * StaticValidatorManager is a simple validator manager which gets the list of
 * validators and parsers from the specified xml file. The xml file must contain
 * the list of classes implemented the IExtendedValidator or IExtendedParser
 * interface. It must follow the format as follows:
 * <wrapping tag>
 * 	<validator class="<classname>" />
 * 	<parser class="<classname>" />
 * </wrapping tag>
 * 
 * Allthough StaticValidatorManager's interface to the logic inside Editor is 
 * similar to a framework-style (dynamic) validator manager, it is actually just
 * a simple one which fits more into the category of a library. User has to 
 * specify the classes which implemented IExtendedValidator or IExtendedParser
 * interface as if they were a code library.
 */
public class StaticValidatorManager extends AbstractValidatorManager {
	
	public static final String DEFAULT_VALIDATOR_CONFIG = "DefaultValidatorConfiguration.xml";
	private static final String VALIDATOR_NODENAME = "validator";
	private static final String PARSER_NODENAME = "parser";
	private static final String CLASS_ATTRIBUTE = "class";
	
	private Document doc;
	
	/**
	 * A null configFile loads DefaultValidatorConfiguration.xml as a resource next to this class;
	 * otherwise the path is read from the file system. Parsing happens here, so a malformed file
	 * fails construction.
	 */
	public StaticValidatorManager(String configFile) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities or DTDs from the configuration file
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder = 
			factory.newDocumentBuilder();

		if (configFile != null)
			doc = builder.parse(new File(configFile));
		else
			doc = builder.parse(StaticValidatorManager.class
				.getResourceAsStream(DEFAULT_VALIDATOR_CONFIG));
	}
	
	/**
	 * Parse the configuration and each parser and validator names to build
	 * the list of actual validators and parsers.
	 */
	@Override
	protected synchronized void loadExtendedValidators()
	{
		IExtendedValidator validator;
		NodeList nodeList;
		Element element;
		// Both lists are rebuilt on every call and are wrapped unmodifiable at the end.
		extendedValidators = new ArrayList<IExtendedValidator>();
		extendedParsers = new ArrayList<IExtendedParser>();
		
		// looking for all of the validators
		validator = null;
		// getElementsByTagName matches at any depth in document order, so entries are loaded in
		// file order whatever wraps them.
		nodeList = doc.getElementsByTagName(VALIDATOR_NODENAME);
		for (int i = 0; i < nodeList.getLength(); i++)
		{
			element = (Element) nodeList.item(i);
			validator = null;
			if (element != null && element.hasAttribute(CLASS_ATTRIBUTE))
				validator = (IExtendedValidator) loadClass(element.getAttribute(CLASS_ATTRIBUTE));
			if (validator != null)
				extendedValidators.add(validator);
		}

		// looking for all of the parsers
		IExtendedParser parser = null;
		nodeList = doc.getElementsByTagName(PARSER_NODENAME);
		for (int i = 0; i < nodeList.getLength(); i++)
		{
			element = (Element) nodeList.item(i);
			parser = null;
			if (element != null && element.hasAttribute(CLASS_ATTRIBUTE))
				parser = (IExtendedParser) loadClass(element.getAttribute(CLASS_ATTRIBUTE));
			if (parser != null)
				extendedParsers.add(parser);			
		}
		
		// Wrapped so that callers cannot add or remove loaded validators or parsers.
		extendedParsers = Collections.unmodifiableList(extendedParsers);
		extendedValidators = Collections.unmodifiableList(extendedValidators);
	}
	
	/**
	 * Instantiates the class with the given name, or returns null on failure.
	 */
	private Object loadClass(String className)
	{
		try
		{
			// The class needs an accessible no-argument constructor. Any failure prints a stack
			// trace and returns null, so the entry is skipped.
			return Class.forName(className).newInstance();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
