/*
 * Generates Java source from an XML Schema: it parses one schema file, walks two named root
 * elements and one named top-level group, and turns every complex type, enumerated simple type and
 * element it meets into generator objects. Complex types become CodeGenClass entries that are
 * placed in the classes and types maps before their content is read, so a type that refers back to
 * itself stops early instead of recursing forever. Element and attribute declarations are mapped
 * to numeric type codes plus detail strings. Enumerations are written to disk as soon as they are
 * met, while the factory, the classes and the type registry are written only at the end by
 * complete().
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.codegen;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CodeGenController {
	/**
	 * Read once from the system property, and appended to both folder paths in the constructor so
	 * that file names can be joined to them by plain concatenation.
	 */
	public final static String separator = System.getProperty("file.separator");

	private String exampleSchemaFolder;
	private String destinationFolder;
	/**
	 * Holds the parsed schema documents; every global lookup scans all of them, and when several
	 * match, the last document's match wins.
	 */
	private Document[] schemas;
	private CodeGenFactoryGenerator factory;
	private CodeGenTypeRegistry elementTypes;
	/**
	 * Keyed by generated Java type name, for example "ExampleParameterFileType"; filled by
	 * processType and read by hasIndexibleContent and complete.
	 */
	private Map<String, CodeGenClass> classes = new HashMap<String, CodeGenClass>();
	private Map<String, String> types = new HashMap<String, String>(); // java type -> enum name
	/**
	 * Filled from the top-level group by processGroup(String, List) and later handed to the
	 * factory in complete().
	 */
	private List<CodeGenXMLElement> instanceExtensions = new ArrayList<CodeGenXMLElement>();

	/**
	 * Both folders get a trailing separator, so "schemas" becomes "schemas/" on a system whose
	 * separator is "/", and loadSchema can simply append the file name.
	 */
	public CodeGenController(String mifSchemaFolder, String destinationFolder) {
		super();
		this.exampleSchemaFolder = mifSchemaFolder + separator;
		this.destinationFolder = destinationFolder + separator;
	}

  /**
   * The order matters: prepare must create the factory and the type registry before
   * processRootElement and processType use them, and complete must run after processGroup has
   * filled instanceExtensions. Any exception stops the run at that point and is only printed, so
   * nothing after the failing step is written.
   */
  public void generate() {
    System.out.println("load schema");
    try {
      loadSchemas();
      System.out.println("schema loaded");
      prepare();
      processRootElement("parameterFile");
      processRootElement("scenarioFile");
      processGroup("anyExampleExtensions", instanceExtensions);

      System.out.println("producing classes");
      complete();
      System.out.println("done");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Reads a named top-level group whose elements go into the given list rather than into a class;
   * only xs:sequence children are accepted, and anything else, even an annotation, throws.
   */
  private void processGroup(String name, List<CodeGenXMLElement> list) throws Exception {
    Element group = findGlobalGroup(name);
    if (group == null)
      throw new Exception("unable to locate group "+name);

    Element elem = getFirstElement(group);
    while (elem != null) {
      if (!elem.getNodeName().equals("xs:sequence")) {
        throw new Exception("elem "+elem.getNodeName()+" not handled yet on group "+name);
      } else
        processGroupSequence(list, elem, name);
      elem = getNextElement(elem);
    }
  }

  /**
   * Accepts xs:element and xs:choice children only; both add their elements to the same flat list.
   */
  private void processGroupSequence(List<CodeGenXMLElement> list, Element sequence, String name) throws Exception {
    Element elem = getFirstElement(sequence);
    while (elem != null) {
      if (elem.getNodeName().equals("xs:element"))
        processGroupElement(list, elem, name);
      else if (elem.getNodeName().equals("xs:choice"))
        processChoice(list, elem, name);
      else
        throw new Exception("elem "+elem.getNodeName()+" not handled yet on "+name);
      elem = getNextElement(elem);
    }
  }
  
  /**
   * Unlike the class-based processChoice, this one ignores the choice's maxOccurs, so each element
   * keeps its own occurrence bounds.
   */
  private void processChoice(List<CodeGenXMLElement> list, Element choice, String name) throws Exception {
    Element elem = getFirstElement(choice);
    while (elem != null) {
      if (elem.getNodeName().equals("xs:element"))
        processGroupElement(list, elem, name);
      else 
        throw new Exception("elem "+elem.getNodeName()+" not handled yet on "+name);
      elem = getNextElement(elem);
    }
  }
  /**
   * Mirrors processElement but without ref lookup or choice multiplicity. The type comes from the
   * type attribute, an inline simple type, or an inline complex type named after the element, so
   * an element "item" with an inline complex type produces class "ExampleItemType".
   */
  private void processGroupElement(List<CodeGenXMLElement> list, Element elem, String gname) throws Exception {
      CodeGenXMLElement element = new CodeGenXMLElement();
      element.setName(getJavaFieldName(elem.getAttribute("name")));
      element.setXmlName(elem.getAttribute("name"));
      String type = elem.getAttribute("type");
      if (type != null && !type.equals("")) 
        readElementType(element, type);
      else {
        Element child = getFirstElement(elem, "xs:simpleType");
        String name = StringUtils.capitalize(elem.getAttribute("name"))+"Type";
        if (child != null) {
          readElementType(element, name, child);
        } else {
          child = getFirstElement(elem, "xs:complexType");
          if (child == null)
            throw new Exception("untyped element \""+elem.getAttribute("name")+"\" on "+gname);
          String tn = getJavaTypeName(name);
          processType(child, tn, name, false);
          // Type code 1 marks a reference to a generated class; its details hold the Java type
          // name, which is also the key into classes and types.
          element.setType(1);
          element.setTypeDetails(tn);
          element.setEnumName(types.get(element.getTypeDetails()));
        }
      }
      element.setDoco(readAnnotation(elem));
      // Schema defaults apply when the attribute is absent: minOccurs 1 and maxOccurs 1.
      if (elem.hasAttribute("minOccurs"))
          element.setMin(Integer.parseInt(elem.getAttribute("minOccurs")));
      else
          element.setMin(1);
      if (elem.hasAttribute("maxOccurs")) {
          // "unbounded" is stored as -1, and numbers are parsed as given, so maxOccurs="5" gives
          // max 5.
          if (elem.getAttribute("maxOccurs").equals("unbounded"))
            element.setMax(-1);
          else
            element.setMax(Integer.parseInt(elem.getAttribute("maxOccurs")));
      } else
          element.setMax(1);
      // Only class-typed elements that can repeat are checked; if any class on the type's parent
      // chain has an indexible attribute, both the class and the element are flagged for list
      // handling.
      if (element.getMax() != 1 && element.getType() == 1) {
      	// check whether the element type qualifies as an indexible list
      	CodeGenClass cgc = classes.get(element.getTypeDetails());
      	if (cgc == null)
      		throw new Exception("unable to find class for "+element.getTypeDetails());
      			
	      if (hasIndexibleContent(cgc)) {
	      	cgc.setUsedInList(true);
	      	element.setCustomList(true);
	      }
      }
      list.add(element);

  }

	/**
	 * Only one schema document is loaded, so every global lookup searches just this file.
	 */
	private void loadSchemas() throws Exception {
  	schemas = new Document[1];
  	schemas[0] = loadSchema("ExampleExtensions.xsd");
	}

	/**
	 * The stream is closed in the finally block whether or not parsing succeeds; a missing file
	 * throws from the FileInputStream constructor before the try.
	 */
	private Document loadSchema(String filename) throws Exception {
		DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
		// do not resolve external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setXIncludeAware(false);
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder = factory.newDocumentBuilder();    
		FileInputStream in = new FileInputStream(new File(exampleSchemaFolder+filename));
		try {
			return builder.parse(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Creates the collaborators that processRootElement, processType and complete rely on; calling
	 * those before this would hit null fields.
	 */
	private void prepare() throws IOException {
		factory = new CodeGenFactoryGenerator();
		elementTypes = new CodeGenTypeRegistry();
	}

	/**
	 * The factory is finished first, then each class is committed with the full class map so it
	 * can look up other classes, and the registry last. The order in which classes are written
	 * follows HashMap iteration and is not fixed.
	 */
	private void complete() throws Exception {

		factory.finish(destinationFolder, instanceExtensions);
		
		for (CodeGenClass clss : classes.values())
		  clss.commit(destinationFolder, classes);

		elementTypes.commit(destinationFolder);
	}

	/*
	 * Auxiliary methods to deal with xml
	 */
	public Element getFirstElement(Element parent, String name) {		
		// A null parent returns null, which lets callers chain lookups such as annotation then
		// documentation without checking in between.
		if (parent == null)
			return null;
		// Skips text and comment nodes and matches the node name exactly, prefix included, so the
		// schema must use the "xs:" prefix for these lookups to find anything.
		Node child = parent.getFirstChild();
		boolean done = false;
		while (child != null && !done) {
			if (child instanceof Element)
				if (name.equals(child.getNodeName()))
					done = true;
				else 
					child = child.getNextSibling();
			else 
				child = child.getNextSibling();
		}		
		return (Element) child;
	}

	public Element getNextElement(Element element, String name) {
		// The element must not be null; only later siblings are searched, never the element
		// itself.
		Node sibling = element.getNextSibling();
		boolean done = false;
		while (sibling != null && !done) {
			if (sibling instanceof Element)
				if (((Element) sibling).getNodeName().equals(name))
					done = true;
				else
					sibling = sibling.getNextSibling();
					else 
						sibling = sibling.getNextSibling();
		}		
		return (Element) sibling;
	}

	public Element getFirstElement(Element parent) {
		if (parent == null)
			return null;
		// Returns the first element child whatever its name, or null when there is none.
		Node child = parent.getFirstChild();
		boolean done = false;
		while (child != null && !done) {
			if (child instanceof Element)
				done = true;
			else 
				child = child.getNextSibling();
		}		
		return (Element) child;
	}

	public Element getNextElement(Element element) {
		Node sibling = element.getNextSibling();
		boolean done = false;
		while (sibling != null && !done) {
			if (sibling instanceof Element)
				done = true;
			else
				sibling = sibling.getNextSibling();
		}		
		return (Element) sibling;
	}

	/**
	 * Returns the text of only the first xs:documentation inside the first xs:annotation, or null
	 * when either is missing.
	 */
	private String readAnnotation(Element elem) {
		Element temp = getFirstElement(elem, "xs:annotation");
		temp = getFirstElement(temp, "xs:documentation");
		if (temp == null)
			return null;
		else
			return temp.getTextContent();
	}
	
	/**
	 * Unlike readAnnotation, this scans every xs:documentation sibling and reports true as soon as
	 * one's text starts with "deprecated" in any letter case.
	 */
	private boolean getDeprecatedAnnotation(Element elem) {
		Element temp = getFirstElement(elem, "xs:annotation");
		temp = getFirstElement(temp, "xs:documentation");
		while (temp != null) {
		  if (StringUtils.lowerCase(temp.getTextContent()).startsWith("deprecated"))
			  return true;
			temp = getNextElement(temp, "xs:documentation");
		}		
		return false;
	}

	/**
	 * Resolves the root element's type either from an inline complex type, named after the
	 * element, or from the global complex type named in its type attribute. For "parameterFile"
	 * with an inline type the schema name becomes "ParameterFileType" and the Java type
	 * "ExampleParameterFileType". The resulting model is registered with the factory, marked
	 * global.
	 */
	private void processRootElement(String name) throws Exception {
		System.out.println(name);
		Element element = findRootElement(name);
		if (element == null)
			throw new Exception("Unable to find Root Element '"+name+"'");
		String simpleName = "";
		Element type = getFirstElement(element, "xs:complexType");
		if (type == null) {
			simpleName = element.getAttribute("type");
			type = findGlobalComplexType(simpleName);
		} else
			simpleName = StringUtils.capitalize(element.getAttribute("name"))+"Type";

		if (type == null)
			throw new Exception("Unable to find Type for Root Element '"+name+"'");
		
		String typeName = getJavaTypeName(simpleName); 
		CodeGenGlobalModel global = new CodeGenGlobalModel();
		// Reserved Java words are renamed, so a root named "class" would become the field
		// "class_".
		global.setElementName(getJavaFieldName(name));
		global.setDoco(readAnnotation(element));
		global.setXmlName(name);
		global.setJavaType(typeName);
		// processType returns the enum name from the type registry, and that name links this
		// global entry to the class it describes.
		global.setEnumName(processType(type, typeName, simpleName, true));
		factory.add(global);

	}

	/**
	 * Prefixes and capitalizes, so "roleKind" becomes "ExampleRoleKind"; it is used for both
	 * classes and enums, so the same name yields the same Java type in both.
	 */
	private String getJavaTypeName(String name) {
		return "Example"+StringUtils.capitalize(name);
	}

	/**
	 * Appends an underscore to the four reserved words listed here; every other name is returned
	 * unchanged.
	 */
	private String getJavaFieldName(String name) {
		if (name.equals("class"))
			return "class_";
		else if (name.equals("interface"))
			return "interface_";
		else if (name.equals("package"))
			return "package_";
		else if (name.equals("abstract"))
			return "abstract_";
		else 
			return name;
	}

	/**
	 * Looks only at direct children of each schema's root element, so nested local element
	 * declarations are never found.
	 */
	private Element findRootElement(String name) {
		Element result = null;
		for (Document schema : schemas) {
			Element element = getFirstElement(schema.getDocumentElement(), "xs:element");
			while (element != null && !element.getAttribute("name").equals(name))
				element = getNextElement(element, "xs:element");
			if (element != null)
				result = element;
		}
		return result;
	}

	/**
	 * Same scan as findRootElement but over top-level xs:complexType declarations.
	 */
	private Element findGlobalComplexType(String name) {
		Element result = null;
		for (Document schema : schemas) {
			Element element = getFirstElement(schema.getDocumentElement(), "xs:complexType");
			while (element != null && !element.getAttribute("name").equals(name))
				element = getNextElement(element, "xs:complexType");
			if (element != null)
				result = element;
		}
		return result;
	}

	private Element findGlobalSimpleType(String name) {
		Element result = null;
		for (Document schema : schemas) {
			Element element = getFirstElement(schema.getDocumentElement(), "xs:simpleType");
			while (element != null && !element.getAttribute("name").equals(name))
				element = getNextElement(element, "xs:simpleType");
			if (element != null)
				result = element;
		}
		return result;
	}

	private Element findGlobalAttributeGroup(String name) {
		Element result = null;
		for (Document schema : schemas) {
			Element element = getFirstElement(schema.getDocumentElement(), "xs:attributeGroup");
			while (element != null && !element.getAttribute("name").equals(name))
				element = getNextElement(element, "xs:attributeGroup");
			if (element != null)
				result = element;
		}
		return result;
	}

	private Element findGlobalGroup(String name) {
		Element result = null;
		for (Document schema : schemas) {
			Element element = getFirstElement(schema.getDocumentElement(), "xs:group");
			while (element != null && !element.getAttribute("name").equals(name))
				element = getNextElement(element, "xs:group");
			if (element != null)
				result = element;
		}
		return result;
	}

	/**
	 * Fails if the named global complex type does not exist; otherwise generates its class, or
	 * reuses it if already made, and returns the Java type name.
	 */
	private String processComplexType(String name) throws Exception {
		Element type = findGlobalComplexType(name);
		if (type == null)
			throw new Exception("type "+name+" not found");
		String tn = getJavaTypeName(name);
		processType(type, tn, name, false);
		return tn;
	}

	/**
	 * Returns the registry enum name for the type. A type already in the types map is not
	 * processed again; only its global flag may be set. Because the class is put into both maps
	 * before its base type and content are read, a later reference back to this type finds it
	 * there and returns.
	 */
	private String processType(Element type, String typeName,  String simpleName, boolean isGlobal) throws Exception {
		// A repeat call made for a root element upgrades an existing class to global, but a repeat
		// non-global call never clears the flag.
		if (types.containsKey(typeName)) {
			if (isGlobal)
				classes.get(typeName).setGlobal(isGlobal);
			return types.get(typeName);
		}

		
		CodeGenClass gen = new CodeGenClass(typeName);
		gen.setElementTypes(elementTypes);
		gen.setSchematypeName(simpleName);
		gen.setSimpleName(gen.firstLower(simpleName));
		// The registry assigns the enum name, which is then stored both on the class and in the
		// types map.
		gen.setEnumName(elementTypes.add(simpleName, typeName));
		gen.setGlobal(isGlobal);
		classes.put(gen.getTypeName(), gen);
		types.put(typeName, gen.getEnumName());

		gen.setDoco(readAnnotation(type));

		// first pass: concrete and abstract types have extension or restriction - look for generalisations
		Element details = null;
		// Content is looked for first under complexContent/extension; if there is no
		// complexContent, the complexType itself holds the attributes and particles directly.
		details = getFirstElement(type, "xs:complexContent");
		if (details == null)
			details = type;
		else
		  details = getFirstElement(details, "xs:extension");
		
	  // This is reached only when complexContent exists without an extension; then a restriction
	  // is required or the type is rejected.
	  if (details == null) {
	    details = getFirstElement(type, "xs:complexContent");
	    details = getFirstElement(details, "xs:restriction");
	    if (details == null)
	    	throw new Exception("Unable to find details for type "+typeName);
	  }
		  
		// A base that is one of the special names is recorded as a code and not resolved; any
		// other base is generated first through processComplexType, so the parent class exists
		// before this class's members are added.
		if (details.hasAttribute("base"))
			if (isSpecialType(details.getAttribute("base")))
				gen.setSpecialParent(getSpecialType(details.getAttribute("base")));
			else
				gen.setParent(processComplexType(details.getAttribute("base")));

		// look at attributes and attribute groups
		if (details.getNodeName() != "xs:restriction") {
			// Attributes are read in a separate first pass so they are defined on the class before
			// its elements.
			Element elem = getFirstElement(details);
			while (elem != null) {
				if (elem.getNodeName().equals("xs:attribute"))
					processAttribute(gen, elem);
				else if (elem.getNodeName().equals("xs:attributeGroup"))
					processAttributeGroup(gen, elem.getAttribute("ref"));
				elem = getNextElement(elem);
			}
		}

		// then: elements, groups and choice structures
		if (details.getNodeName() != "xs:restriction") {
			// Second pass over the same children: attribute nodes and annotations are passed over
			// here because the first pass handled them, while any unknown node stops generation
			// with an exception.
			Element elem = getFirstElement(details);
			while (elem != null) {
				if (elem.getNodeName().equals("xs:sequence"))
					processSequence(gen, elem);
				else if (elem.getNodeName().equals("xs:choice"))
					processChoice(gen, elem);
				else if (elem.getNodeName().equals("xs:group"))
					processGroup(gen, elem);
				else if (!elem.getNodeName().equals("xs:annotation") && 
						!elem.getNodeName().equals("xs:attribute") && 
						!elem.getNodeName().equals("xs:attributeGroup"))
					throw new Exception("elem "+elem.getNodeName()+" not handled yet on "+simpleName);
				elem = getNextElement(elem);
			}
		}
		return gen.getEnumName();
	}

	/**
	 * Adds each attribute of the referenced global attribute group to the class; nested
	 * attribute-group references inside the group are not accepted and throw.
	 */
	private void processAttributeGroup(CodeGenClass gen, String name) throws Exception {
		Element group = findGlobalAttributeGroup(name);
		if (group == null)
			throw new Exception("Unable to find attribute group "+name);
		
		Element elem = getFirstElement(group); 
		while (elem != null) {
			if (elem.getNodeName().equals("xs:attribute"))
				processAttribute(gen, elem);
			else if (!elem.getNodeName().equals("xs:annotation"))
			  throw new Exception("elem "+elem.getNodeName()+" not handled yet on "+gen.getSimpleName());
			elem = getNextElement(elem);
		}
	}
	
	/**
	 * The attribute type comes either from its type attribute or from an inline simple type; an
	 * attribute with neither throws.
	 */
	private void processAttribute(CodeGenClass gen, Element elem) throws Exception {
	  CodeGenXMLAttribute attr = new CodeGenXMLAttribute();
	  attr.setName(getJavaFieldName(elem.getAttribute("name")));
	  attr.setXmlName(elem.getAttribute("name"));
	  attr.setDefaultValue(elem.getAttribute("default"));
	  String type = elem.getAttribute("type");
	  if (type != null && !type.equals(""))
	    readAttributeType(attr, type);
    else {
      Element child = getFirstElement(elem, "xs:simpleType");
      if (child == null)
          throw new Exception("untyped attribute \""+elem.getAttribute("name")+"\" on "+gen.getSchematypeName());
      readAttributeType(attr, elem.getAttribute("name"), child);
    }
	  attr.setDoco(readAnnotation(elem));
	  // Without a use attribute, the required flag is left as the attribute object's own default.
	  if (elem.hasAttribute("use"))
	    attr.setRequired(elem.getAttribute("use").equals("required"));
	  
	  gen.defineAttribute(attr);
	}
	
  /**
   * Sequences may nest, and nested sequences, choices and group references all add their elements
   * to the same class, so the generated class is flat.
   */
  private void processSequence(CodeGenClass gen, Element sequence) throws Exception {
    Element elem = getFirstElement(sequence);
    while (elem != null) {
      if (elem.getNodeName().equals("xs:element"))
        processElement(gen, elem, false);
      else if (elem.getNodeName().equals("xs:choice"))
        processChoice(gen, elem);
      else if (elem.getNodeName().equals("xs:group"))
        processGroup(gen, elem);
      else if (elem.getNodeName().equals("xs:any"))
        processAny(gen, elem);
      else if (elem.getNodeName().equals("xs:sequence"))
        processSequence(gen, elem);
      else
        throw new Exception("elem "+elem.getNodeName()+" not handled yet on "+gen.getSimpleName());
      elem = getNextElement(elem);
    }
  }
  
  /**
   * A choice with any maxOccurs other than "1", for example "unbounded" or "2", makes each element
   * inside it unbounded (max -1) in processElement.
   */
  private void processChoice(CodeGenClass gen, Element choice) throws Exception {
    Element elem = getFirstElement(choice);
    boolean multiple = choice.hasAttribute("maxOccurs") && !choice.getAttribute("maxOccurs").equals("1");
    while (elem != null) {
      if (elem.getNodeName().equals("xs:element"))
        processElement(gen, elem, multiple);
      else if (elem.getNodeName().equals("xs:group"))
        processGroup(gen, elem);
      else 
        throw new Exception("elem "+elem.getNodeName()+" not handled yet on "+gen.getSimpleName());
      elem = getNextElement(elem);
    }
  }
  
  /**
   * The group reference's ref attribute names a top-level xs:group, whose sequences and choices
   * are expanded inline into the class.
   */
  private void processGroup(CodeGenClass gen, Element groupRef) throws Exception {
    Element group = findGlobalGroup(groupRef.getAttribute("ref"));
    if (group == null)
      throw new Exception("unable to locate group "+groupRef.getAttribute("ref"));

    Element elem = getFirstElement(group);
    while (elem != null) {
      if (elem.getNodeName().equals("xs:sequence"))
        processSequence(gen, elem);
      else if (elem.getNodeName().equals("xs:choice"))
        processChoice(gen, elem);
      else if (!elem.getNodeName().equals("xs:annotation"))
        throw new Exception("elem "+elem.getNodeName()+" not handled yet on group "+groupRef.getAttribute("ref"));
      elem = getNextElement(elem);
    }
  }

  /**
   * With a ref, the element declaration is replaced by the top-level element of that name, but the
   * occurrence bounds stay on the referring element.
   */
  private void processElement(CodeGenClass gen, Element elem, boolean multiple) throws Exception {
  	// From here on, name, type and annotation come from the global declaration, while
  	// minOccurs and maxOccurs are read from the ref itself.
  	Element occurs = elem;
  	if (elem.hasAttribute("ref"))
  		// look up the referenced element
  		elem = findRootElement(elem.getAttribute("ref"));
  	
  	CodeGenXMLElement element = new CodeGenXMLElement();
    element.setName(getJavaFieldName(elem.getAttribute("name")));
    element.setXmlName(elem.getAttribute("name"));
    String type = elem.getAttribute("type");
    if (type != null && !type.equals("")) 
      readElementType(element, type);
    else {
      Element child = getFirstElement(elem, "xs:simpleType");
      String name = StringUtils.capitalize(elem.getAttribute("name"))+"Type";
      if (child != null) {
        readElementType(element, name, child);
      } else {
        child = getFirstElement(elem, "xs:complexType");
        if (child == null)
        	throw new Exception("untyped element \""+elem.getAttribute("name")+"\" on "+gen.getSchematypeName());
        String tn = getJavaTypeName(name);
        processType(child, tn, name, false);
        element.setType(1);
        element.setTypeDetails(tn);
        element.setEnumName(types.get(element.getTypeDetails()));
      }
    }
    element.setDoco(readAnnotation(elem));
    if (occurs.hasAttribute("minOccurs"))
        element.setMin(Integer.parseInt(occurs.getAttribute("minOccurs")));
    else
        element.setMin(1);
    // A multiple-choice parent forces max -1 even when the element says maxOccurs="1".
    if (multiple || occurs.hasAttribute("maxOccurs")) {
        if (multiple || occurs.getAttribute("maxOccurs").equals("unbounded"))
          element.setMax(-1);
        else
          element.setMax(Integer.parseInt(occurs.getAttribute("maxOccurs")));
    } else
        element.setMax(1);
    if (element.getMax() != 1 && element.getType() == 1) {
    	// check whether the element type qualifies as an indexible list
    	CodeGenClass cgc = classes.get(element.getTypeDetails());
    	if (cgc == null)
    		throw new Exception("unable to find class for "+element.getTypeDetails());
    			
      if (hasIndexibleContent(cgc)) {
      	cgc.setUsedInList(true);
      	element.setCustomList(true);
      }
    }
    gen.defineElement(element);
  }

  /**
   * Wildcard content becomes a single field named "content" with an empty XML name and type code
   * 2; minOccurs is not read from the schema here.
   */
  private void processAny(CodeGenClass gen, Element elem) throws Exception {
    CodeGenXMLElement element = new CodeGenXMLElement();
    element.setName("content");
    element.setXmlName("");
    element.setType(2);
    element.setAny(true);
    element.setMax(1);
    element.setDoco(readAnnotation(elem));
    gen.defineElement(element);
  }

	/**
	 * Walks from the class up through its parent chain by looking each parent name up in classes,
	 * and stops once a lookup finds no class.
	 */
	private boolean hasIndexibleContent(CodeGenClass cgc) {
		while (cgc != null) {
			for (CodeGenXMLAttribute attr : cgc.getAttributes())
				if (attr.isIndexible())
					return true;
			cgc = classes.get(cgc.getParent());
		}
		return false;
	}

	/**
	 * Because the length check guards the whole condition, a name of five characters or fewer is
	 * never special; the name list must stay in step with getSpecialType and readElementType.
	 */
	private boolean isSpecialType(String name) {
  	if (name.length() > 5 && (name.substring(0, 5).equals("xhtml") || 
  			name.equals("VariousMixedContent") || name.equals("FormalExpression") || name.equals("XMIContent") || name.equals("ExampleType") || name.equals("ExampleContent")))
  		return true;
  	else
  		return false;
	}

	/**
	 * Returns 6 for xhtml names and 2 for the listed names, the same codes readElementType assigns
	 * to elements of these types.
	 */
	private int getSpecialType(String name) {
  	if (name.length() > 5 && name.substring(0, 5).equals("xhtml"))
  		return 6;
  	else if (name.equals("VariousMixedContent") || name.equals("FormalExpression") || name.equals("XMIContent") || name.equals("ExampleType") || name.equals("ExampleContent"))
  		return 2;
  	else
  		return 0;
	}

	/**
	 * Special names are kept as raw info without lookup. Any other name is looked up as a global
	 * simple type, and a null result is passed on to mean the name is a complex type.
	 */
	private void readElementType(CodeGenXMLElement element, String name) throws Exception {
		if (name.length() > 5 && name.substring(0, 5).equals("xhtml")) {
			// don't resolve this
			element.setType(6);
			element.setInfo(name);
      return;
		}

		if (name.equals("VariousMixedContent") || name.equals("FormalExpression") || name.equals("XMIContent") || name.equals("ExampleType") || name.equals("ExampleContent")) {
			// don't resolve this
			element.setType(2);
			element.setInfo(name);
      return;
		}
		
    Element e = findGlobalSimpleType(name);
    readElementType(element, name, e);
	}
		
	/**
	 * A null simple type means complex: the class is generated and type code 1 is used. A few
	 * named simple types get code 3 or 5 with fixed detail strings, others must be enumerations
	 * (code 4), and any remaining simple type throws.
	 */
	private void readElementType(CodeGenXMLElement element, String name, Element e) throws Exception {
    if (e == null) {
    	// complex type
			element.setType(1);
			element.setTypeDetails(processComplexType(name));
      element.setEnumName(types.get(element.getTypeDetails()));
    } else if (name.equals("RoleKind") || name.equals("ShortDescriptiveName")) {
    	element.setType(3);
    	element.setTypeDetails("80");
    } else if (name.equals("EMail") || name.equals("LongDescriptiveName")) {
    	element.setType(3);
    	element.setTypeDetails("255");
    } else if (name.equals("FormalPropertyName") || name.equals("AllClassName")) {
    	element.setType(3);
    	element.setTypeDetails("50");
    } else if (name.equals("SmallNonNegativeInteger")) {
    	element.setType(5);
    	element.setTypeDetails(">0");
    } else {
    	String enumName = processEnum(name);
    	if (enumName == null)
    		throw new Exception("unknown simple type "+name);
    	else {
    		element.setType(4);
    		element.setTypeDetails(enumName);
    	}
    }
	}
	
  /**
   * Handles an inline simple type: a union is taken as an unrestricted string, an enumeration
   * becomes an enum named after the attribute, and otherwise the restriction's base type is
   * mapped.
   */
  private void readAttributeType(CodeGenXMLAttribute attr, String attribute, Element element) throws Exception {
  	Element unionElement = getFirstElement(element, "xs:union");
	  if (unionElement != null) {
	  	// a union is treated as an unrestricted string
	  	attr.setType(3);
	  	attr.setTypeDetails("MAX");
	  } else {
	  	// next thing can be either a restriction or an enum
	  	String enumName = processEnum(attribute, element);
	  	if (enumName != null) {
	  		attr.setType(2);
	  		attr.setTypeDetails(enumName);
	  	} else {
	  		Element restrictionElement = getFirstElement(element, "xs:restriction");
	  		processAttributeType(attr, restrictionElement.getAttribute("base"));
	  	}
	  }

	}

	/**
	 * The name "DefinedContextKind" is swapped for "AffiliateKind" before lookup, so both resolve
	 * to the same enum.
	 */
	private void readAttributeType(CodeGenXMLAttribute attr, String attribute) throws Exception {
		if (attribute.equals("DefinedContextKind"))
			attribute = "AffiliateKind";
  	String enumName = processEnum(attribute);
  	if (enumName != null) {
  		attr.setType(2);
  		attr.setTypeDetails(enumName);
  	} else {
    	processAttributeType(attr, attribute);
  	}
	}

	/**
	 * A global simple type that restricts NonEmptyString with a maxLength wins first, with that
	 * length as details, so maxLength 40 gives type 3 and details "40". Otherwise the name must
	 * match one of the fixed entries below, or the attribute is rejected.
	 */
	private void processAttributeType(CodeGenXMLAttribute attr, String attribute) throws Exception {
		// no enumeration: map the base simple type

		int maxStringLength = processLimitedString(attribute);
		if (maxStringLength > 0) {
			attr.setType(3);
			attr.setTypeDetails(Integer.toString(maxStringLength));
		} else if (attribute.equals("Oid")) {
			attr.setType(1);
  	} else if (attribute.equals("HashCode")) {
  		attr.setType(8);
  	} else if (attribute.equals("Uuid")) {
  		attr.setType(7);
  	} else if (attribute.equals("xs:nonNegativeInteger")) {
  		attr.setType(6);
  	} else if (attribute.equals("SmallNonNegativeInteger") || attribute.equals("SmallPositiveInteger") ||
  			attribute.equals("xs:positiveInteger") || attribute.equals("posInt")) {
  		attr.setType(6);
  	} else if (attribute.equals("xs:boolean")) {
  		attr.setType(10);
  	} else if (attribute.equals("xs:float")) {
  		attr.setType(12);
  	} else if (attribute.equals("DateOrTimestamp") || attribute.equals("xs:dateTime") || attribute.equals("xs:date")) {
  		attr.setType(9);
  	} else if (attribute.equals("Years")) {
  		attr.setType(11);
  	} else if (attribute.equals("CollapsedPackageId")) {
  		attr.setType(3);
  		attr.setTypeDetails("566");
  	} else if (attribute.equals("Version")) {
  		attr.setType(3);
  		attr.setTypeDetails("16");
  	} else if (attribute.equals("DatatypeName") || attribute.equals("BasicId")) {
  		attr.setType(3);
  		attr.setTypeDetails("40");
  	} else if (attribute.equals("AllClassName") || attribute.equals("FormalPropertyName") || attribute.equals("PrefixedUpperCamelCase")) {
  		attr.setType(3);
  		attr.setTypeDetails("50");
  	} else if (attribute.equals("RealmKind") || attribute.equals("FormalProperName")) {
  		attr.setType(3);
  		attr.setTypeDetails("50");
  	} else if (attribute.equals("RealmNamespaceKind")) {
  		attr.setType(3);
  		attr.setTypeDetails("50 (or oid)");
  	} else if (attribute.equals("xs:language")) {
  		attr.setType(3);
  		attr.setTypeDetails("40 (xs:lang)");
  	} else if (attribute.equals("MappingSourceKind")) {
  		attr.setType(3);
  		attr.setTypeDetails("80");
  	} else if (attribute.equals("ShortString")) {
  		attr.setType(3);
  		attr.setTypeDetails("10");
  	} else if (attribute.equals("Url")) {
  		attr.setType(3);
  		attr.setTypeDetails("80 (url with http(s))");
  	} else if (attribute.equals("NonNegativeDecimal") || attribute.equals("GraphicMeasurement") || attribute.equals("Decimal")) {
  		attr.setType(12);
  		attr.setTypeDetails("");
  	} else if (attribute.equals("UnlimitedInteger")) {
    	attr.setType(13);
  	} else if (attribute.equals("xs:string")) {
  		attr.setType(3);
  		attr.setTypeDetails("MAX");
  	} else if (attribute.equals("xs:NMTOKEN")) {
  		attr.setType(4);
  		attr.setTypeDetails("MAX");
  	} else if (attribute.equals("xs:anyURI")) {
   		attr.setType(5);
  		attr.setTypeDetails("MAX");
  	} else if (attribute.equals("UpdateModeCodes")) {
  		attr.setType(3);
  		attr.setTypeDetails("50");
  	} else if (attribute.equals("LocalFileReference")) {
  		attr.setType(3);
  		attr.setTypeDetails("255 (filename)");
  	} else if (attribute.equals("EnumerationToken")) {
  		attr.setType(3);
  		attr.setTypeDetails("50");
    } else 
	    throw new Exception("bad attr type "+attribute);

	}

	/**
	 * No caching happens here: each reference to an enumerated type builds the enum again and
	 * commits it again.
	 */
	private String processEnum(String attribute) throws Exception {
		Element e = findGlobalSimpleType(attribute);
		return processEnum(attribute, e);
	}

	/**
	 * Returns null when the simple type has no restriction or its restriction has no enumeration,
	 * which callers read as "not an enum". Otherwise every xs:enumeration value is added with its
	 * documentation and deprecated flag, and the enum is written at once.
	 */
	private String processEnum(String attribute, Element e) throws Exception {
		if (e == null)
			return null;
		Element el = getFirstElement(e, "xs:restriction");
		if (el != null)
			el = getFirstElement(el, "xs:enumeration");
		if (el != null) {
			String result = getJavaTypeName(attribute);
			CodeGenEnum gen = new CodeGenEnum();
			gen.setName(result);
			gen.setDoco(readAnnotation(e));
			el = getFirstElement(e, "xs:restriction");
			el = getFirstElement(el, "xs:enumeration");
			while (el != null) {
				gen.add(el.getAttribute("value"), readAnnotation(el), getDeprecatedAnnotation(el));
				el = getNextElement(el, "xs:enumeration");
			}
			gen.commit(destinationFolder);
			return result;
		} else
			return null;
	}

	/**
	 * Returns 0 unless the named global type restricts NonEmptyString and gives a maxLength value;
	 * callers test for a result above 0, so a maxLength of 0 also counts as no limit.
	 */
	private int processLimitedString(String attribute) throws Exception {
		Element e = findGlobalSimpleType(attribute);
		if (e == null)
			return 0;
		Element el = getFirstElement(e, "xs:restriction");
		if (el != null) {
			if (el.getAttribute("base").equals("NonEmptyString")) {
				el = getFirstElement(el, "xs:maxLength");
				if (el == null || !el.hasAttribute("value"))
					return 0;
				else 
					return Integer.parseInt(el.getAttribute("value"));
			} else 
				return 0;
		} else
			return 0;
	}

}
