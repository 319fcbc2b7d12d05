package org.eclipse.ohf.h3et.instanceeditor.examples.core.codegen;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * One instance describes one generated type. Attributes and elements keep the order in which they
 * were defined, and that order sets the property id numbering, the order of cases in the generated
 * switches and the order of branches in the parse methods.
 */
public class CodeGenClass extends CodeGenJavaGenerator {

  /**
   * Used in the XML class to name the typed composeX method and, through getJavaVarName, the local
   * variable that holds the cast object.
   */
  private String simpleName;
  private String schematypeName;
  /**
   * Name of the generated model class. The parser class is this plus "XML", the list class is this
   * plus "List", and the upper-cased form names the PROPERTY_ID_LAST_ constant that subclasses
   * count from.
   */
  private String typeName; 
  private String doco; // becomes javadoc
  private int specialParent; // 0 = none; 2 = ExampleXmlContent; 6 = ExampleXhtmlContent; other values are rejected
  /**
   * Name of another generated type, used as the model superclass, with "XML" appended as the
   * parser superclass, and as the key for walking ancestors in commitList. Null or "" means no
   * parent.
   */
  private String parent;
  /**
   * Constant of ExampleElementType that the generated elementType() returns.
   */
  private String enumName;
  private CodeGenTypeRegistry elementTypes;
  private List<CodeGenXMLAttribute> attributes = new ArrayList<CodeGenXMLAttribute>();
  private List<CodeGenXMLElement> elements = new ArrayList<CodeGenXMLElement>();
  /**
   * When true, commit also writes a typeName+"List" class.
   */
  private boolean usedInList;
  /**
   * Lines read back from the existing output file by readManualCode. They are refilled before each
   * model or list file is written, so the list file replays its own manual block and not the
   * model's.
   */
  private List<String> manual = new ArrayList<String>();
  /**
   * Import statements found as "//import" lines in the manual block, with the leading slashes
   * removed. Only commitClassImports writes them out.
   */
  private List<String> imports = new ArrayList<String>();
  /**
   * Set when any manual line mentions H3ETException, so the model class imports it even when no
   * property methods are generated.
   */
  private boolean useH3ETException;
  /**
   * Adds an idMap field and its getter to the model, the Map/HashMap imports, and a no-argument
   * constructor to the parser that shares the model's map.
   */
  private boolean isGlobal;

  public CodeGenClass() {
    super();
  }

  public CodeGenClass(String typeName) {
    super();
    setTypeName(typeName);
  }

  public String getTypeName() {
    return typeName;
  }

  public void setTypeName(String name) {
    this.typeName = name;
  }

  public CodeGenTypeRegistry getElementTypes() {
    return elementTypes;
  }

  public void setElementTypes(CodeGenTypeRegistry elementTypes) {
    this.elementTypes = elementTypes;
  }

  public String getDoco() {
    return doco;
  }

  public void setDoco(String doco) {
    this.doco = doco;
  }

  public String getParent() {
    return parent;
  }

  public void setParent(String parent) {
    this.parent = parent;
  }

  /**
   * Null and the empty string both count as no parent, and commitClass and commitXML then fall
   * back to ExampleBaseObject and ExampleBaseObjectXML.
   */
  public boolean hasParent() {
    if ((this.parent == null) || this.parent.equals(""))
      return false;
    else 
      return true;
  }

  public String getSimpleName() {
    return simpleName;
  }

  public void setSimpleName(String simpleName) {
    this.simpleName = simpleName;
  }

  public void defineAttribute(CodeGenXMLAttribute attr) {
    attributes.add(attr);    
  }

  public void defineElement(CodeGenXMLElement element) {
    elements.add(element);
  }

  /**
   * Writes the model class, then its XML class, then the list class if one is needed. Any
   * exception from a step stops the steps after it. The classes map is only used to find ancestors
   * by parent name when the list lookups are built.
   */
  public void commit(String rootFolder, Map<String, CodeGenClass> classes) throws Exception {
    commitClass(rootFolder);
    commitXML(rootFolder);
    if (isUsedInList())
      commitList(rootFolder, classes);    
  }

  public void commitClass(String rootFolder) throws Exception {
    // The existing model file is read before start is given the same path, so the manual block is
    // taken from the previous output. If the file does not exist yet, the manual block and the
    // extra imports are empty.
    readManualCode(rootFolder+"model"+CodeGenController.separator+typeName+".java");
    start(rootFolder+"model"+CodeGenController.separator+typeName+".java");
    code("package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;");
    line();
    code("// generated code");
    line();

    // A class has properties when it has any attribute, or any element with max other than -1 that
    // is a string or has type code 4 or 5. For example, a class with no attributes and one string
    // element with max 1 gets properties, while one whose only string element has max -1 does not.
    boolean hasProperties = attributes.size() > 0;
    if (!hasProperties)
      for (CodeGenXMLElement element : elements) 
        if (element.getMax() != -1 && (element.isString() || element.getType() == 4 || element.getType() == 5))
          hasProperties = true; 

    // Non-custom repeating elements are stored as List fields with an ArrayList created lazily, so
    // both imports are needed. Custom lists use the element type's own generated List class
    // instead.
    boolean hasLists = false;
    for (CodeGenXMLElement element : elements) 
      if (element.getMax() != 1 && !element.isCustomList())
        hasLists = true;
    
    // Only type 9 attributes get a generated getXAsDate method, and that method needs the
    // ParseException, XMLDateUtil and Date imports.
    boolean hasDates = false;
    for (CodeGenXMLAttribute attr : attributes) 
      hasDates = hasDates || (attr.getType() == 9);
    
    // The flags are computed first because the imports must be written between the package line
    // and the class declaration.
    commitClassImports(hasProperties, hasLists, hasDates);

    if (doco != null && !doco.equals(""))
      javadoc(doco);     

    // A non-zero specialParent takes priority over parent. For example, specialParent 6 gives
    // ExampleXhtmlContent even when parent is set. Any other non-zero value makes
    // getSpecialParentTypeName throw before the class line is written.
    String actualParent;
    if (specialParent != 0) {
      actualParent = getSpecialParentTypeName();
    } else if (!hasParent()) {
      actualParent = "ExampleBaseObject";
    } else {
      actualParent = parent;
    } 

    code("public class "+typeName+" extends "+actualParent+" {");
    // The statics take the actual superclass name so that the property ids continue from that
    // superclass's PROPERTY_ID_LAST_ constant.
    commitClassStatics(hasProperties, actualParent);
    commitClassFields();
    commitClassAdmin();
    commitClassCopy();
    commitClassDefaults();
    commitClassEquals(hasProperties);
    commitClassAttributes();
    commitClassElements();
    commitClassProperties(hasProperties);
    
    code("  //**! Manual Code from here:");
    for (String s : manual)
      code(s);    
    
    code("}");
    finish();
  }

  /**
   * Writes the generic property methods: listing, name, type, doc text, attribute flag, XML name,
   * reverse lookup, get, and the two set overloads. In each switch the attributes come first, then
   * the property elements, and the default case calls super, so ids that belong to ancestors are
   * answered by the ancestor classes. When hasProperties is false none of these methods are
   * written and the inherited ones apply.
   */
  private void commitClassProperties(boolean hasProperties) throws IOException, Exception {
    if (hasProperties) {
      code("  public void listProperties(List<Integer> list) {");
      for (CodeGenXMLAttribute attr : attributes) {
        code("    list.add(Integer.valueOf(PROPERTY_ID_"+makeConstName(attr.getName())+"));");        
      }
      
      for (CodeGenXMLElement element : elements) 
        if (element.getMax() != -1 && (element.isString()  || element.getType() == 4 || element.getType() == 5)) {
          code("    list.add(Integer.valueOf(PROPERTY_ID_"+makeConstName(element.getName())+"));");
        }
      code("    super.listProperties(list);");
      code("  }");
      line();
      code("  public String getPropertyName(int id) throws H3ETException {");
      code("    switch(id) {");
      for (CodeGenXMLAttribute attr : attributes) {
        code("    case PROPERTY_ID_"+makeConstName(attr.getName())+": return \""+makeDesc(attr.getName())+"\";");        
      }
      for (CodeGenXMLElement element : elements) 
        if (element.getMax() != -1 && (element.isString()  || element.getType() == 4 || element.getType() == 5)) {
          code("    case PROPERTY_ID_"+makeConstName(element.getName())+": return \""+makeDesc(element.getName())+"\";");
        }
      code("  \tdefault: return super.getPropertyName(id);");
      code("    }");
      code("  }");
      line();
      code("  public ExamplePropertyType getPropertyType(int id) throws H3ETException {");
      code("    switch(id) {");
      for (CodeGenXMLAttribute attr : attributes)  {
        code("    case PROPERTY_ID_"+makeConstName(attr.getName())+": return ExamplePropertyType."+attr.getPropertyType()+";");        
      }
      for (CodeGenXMLElement element : elements) 
        if (element.getMax() != -1 && (element.isString()  || element.getType() == 4 || element.getType() == 5)) {
          code("    case PROPERTY_ID_"+makeConstName(element.getName())+": return ExamplePropertyType."+element.getPropertyType()+";");
        }
      code("  \tdefault: return super.getPropertyType(id);");
      code("    }");
      code("  }");
      line();
      code("  public String getPropertyDoco(int id) throws H3ETException {");
      code("    switch(id) {");
      for (CodeGenXMLAttribute attr : attributes)  {
        // escapeJava turns the doc text into a valid Java string literal. For example, a doc
        // reading say "hi" is emitted as say \"hi\", and a newline becomes \n.
        code("    case PROPERTY_ID_"+makeConstName(attr.getName())+": return \""+StringEscapeUtils.escapeJava(attr.getDoco())+"\";");        
      }
      for (CodeGenXMLElement element : elements) 
        if (element.getMax() != -1 && (element.isString()  || element.getType() == 4 || element.getType() == 5)) {
          code("    case PROPERTY_ID_"+makeConstName(element.getName())+": return \""+StringEscapeUtils.escapeJava(element.getDoco())+"\";");
        }
      code("  \tdefault: return super.getPropertyDoco(id);");
      code("    }");
      code("  }");
      line();
      code("  public boolean getPropertyIsXMLAttr(int id) throws H3ETException {");
      code("    switch(id) {");
      for (CodeGenXMLAttribute attr : attributes)  {
        code("    case PROPERTY_ID_"+makeConstName(attr.getName())+": return true;");        
      }
      for (CodeGenXMLElement element : elements) 
        if (element.getMax() != -1 && (element.isString()  || element.getType() == 4 || element.getType() == 5)) {
          code("    case PROPERTY_ID_"+makeConstName(element.getName())+": return false;");
        }
      code("  \tdefault: return super.getPropertyIsXMLAttr(id);");
      code("    }");
      code("  }");
      line();
      code("  public String getXMLName(int id) {");
      code("    switch(id) {");
      for (CodeGenXMLAttribute attr : attributes)  {
        code("    case PROPERTY_ID_"+makeConstName(attr.getName())+": return \""+attr.getXmlName()+"\";");        
      }
      for (CodeGenXMLElement element : elements)       
        if (element.getMax() != -1 && (element.isString()  || element.getType() == 4 || element.getType() == 5)) {
          code("    case PROPERTY_ID_"+makeConstName(element.getName())+": return \""+element.getXmlName()+"\";");
        }
      code("  \tdefault: return super.getXMLName(id);");
      code("    }");
      code("  }");
      line();
      // Written as an if/else-if chain that compares XML names. Each "} else if" closes the block
      // before it, and the final "} else" closes the last one before falling back to super. A null
      // name returns 0 before any comparison.
      code("  public int getPropForXMLName(String name) {");
      code("    if (name == null) {");
      code("      return 0;");
      for (CodeGenXMLAttribute attr : attributes)  {
        code("    } else if (name.equals(\""+attr.getXmlName()+"\")) {");        
        code("      return PROPERTY_ID_"+makeConstName(attr.getName())+";");
      }
      for (CodeGenXMLElement element : elements) 
        if (element.getMax() != -1 && (element.isString()  || element.getType() == 4 || element.getType() == 5)) {
          code("    } else if (name.equals(\""+element.getXmlName()+"\")) {");
          code("      return PROPERTY_ID_"+makeConstName(element.getName())+";");
        }
      code("    } else ");
      code("      return super.getPropForXMLName(name);");      
      code("  }");
      line();
      code("  public Object getProperty(int id) throws H3ETException {");
      code("    switch(id) {");
      for (CodeGenXMLAttribute attr : attributes)  {
        // The returned object depends on the attribute type code. Codes 10 and 12 are boxed with
        // Boolean.valueOf and Float.valueOf. Code 13 gives the string "unbounded" when the field
        // holds -1, and otherwise the value; for example, -1 gives "unbounded" and 4 gives 4. Type
        // 5 elements are boxed with Integer.valueOf further below.
        if (attr.getType() == 6)
          code("    case PROPERTY_ID_"+makeConstName(attr.getName())+": return "+attr.getName()+";");        
        else if (attr.getType() == 10)
          code("    case PROPERTY_ID_"+makeConstName(attr.getName())+": return Boolean.valueOf("+attr.getName()+");");        
        else if (attr.getType() == 12)
          code("    case PROPERTY_ID_"+makeConstName(attr.getName())+": return Float.valueOf("+attr.getName()+");");        
        else if (attr.getType() == 13)
          code("    case PROPERTY_ID_"+makeConstName(attr.getName())+": return ("+attr.getName()+" == -1 ? \"unbounded\" : "+attr.getName()+");");        
        else 
          code("    case PROPERTY_ID_"+makeConstName(attr.getName())+": return "+attr.getName()+";");        
      }
      for (CodeGenXMLElement element : elements) 
        if (element.getMax() != -1 && (element.isString()  || element.getType() == 4 || element.getType() == 5)) {
          if (element.getType() == 5)           
            code("    case PROPERTY_ID_"+makeConstName(element.getName())+": return Integer.valueOf("+element.getName()+");");
          else
            code("    case PROPERTY_ID_"+makeConstName(element.getName())+": return "+element.getName()+";");
        }
      code("  \tdefault: return super.getProperty(id);");
      code("    }");
      code("  }");
      line();
      code("  public void setProperty(int id, Object value) throws H3ETException {");
      code("    switch(id) {");
      for (CodeGenXMLAttribute attr : attributes)  {
        code("    case PROPERTY_ID_"+makeConstName(attr.getName())+":");        
        
        // The value is cast to the box type expected for the code, so a caller passing another
        // runtime type gets a ClassCastException from the generated code. Codes 2 and, for
        // elements, 4 rebuild the value through the fromString method of the class named by
        // getTypeDetails. Code 13 maps "unbounded" to -1 and parses any other text. All remaining
        // types store value.toString().
        if (attr.getType() == 6)
          code("      this."+attr.getName()+" = (Integer) value;");
        else if (attr.getType() == 10)
          code("      this."+attr.getName()+" = ((Boolean) value).booleanValue();");
        else if (attr.getType() == 12)
          code("      this."+attr.getName()+" = ((Float) value).floatValue();");
        else if (attr.getType() == 2)
          code("      this."+attr.getName()+" = "+attr.getTypeDetails()+".fromString(value.toString());"); 
        else if (attr.getType() == 13) {
          code("      if (\"unbounded\".equals(value.toString()))");
          code("        this."+attr.getName()+" = -1;");
          code("      else");
          code("        this."+attr.getName()+" = Integer.parseInt(value.toString());");
        } else
          code("      this."+attr.getName()+" = value.toString();");
        code("      break;");
      }
      for (CodeGenXMLElement element : elements) 
        if (element.getMax() != -1 && (element.isString() || element.getType() == 4 || element.getType() == 5)) {
          code("    case PROPERTY_ID_"+makeConstName(element.getName())+":");
          if (element.getType() == 5) 
            code("      this."+element.getName()+" = ((Integer) value).intValue();");
          else if (element.getType() == 4)
            code("      this."+element.getName()+" = "+element.getTypeDetails()+".fromString(value.toString());");
          else
            code("      this."+element.getName()+" = value.toString();");
          code("      break;");
        }
      code("  \tdefault: super.setProperty(id, value);");
      code("    }");
      code("  }");
      line();
      code("  public void setProperty(int id, String value) throws H3ETException {");
      code("    switch(id) {");
      for (CodeGenXMLAttribute attr : attributes)  {
        code("    case PROPERTY_ID_"+makeConstName(attr.getName())+":");        
        // The String overload parses text in place of casting. For example, code 6 with "12"
        // stores 12, code 13 with "unbounded" stores -1, and code 10 uses Boolean.parseBoolean, so
        // any text other than "true" (ignoring case) stores false.
        if (attr.getType() == 6)
          code("      this."+attr.getName()+" = Integer.parseInt(value);");
        else if (attr.getType() == 10)
          code("      this."+attr.getName()+" = Boolean.parseBoolean(value);");
        else if (attr.getType() == 12)
          code("      this."+attr.getName()+" = Float.parseFloat(value);");
        else if (attr.getType() == 2)
          code("      this."+attr.getName()+" = "+attr.getTypeDetails()+".fromString(value);");
        else if (attr.getType() == 13) {
          code("      if (\"unbounded\".equals(value.toString()))");
          code("        this."+attr.getName()+" = -1;");
          code("      else");
          code("        this."+attr.getName()+" = Integer.parseInt(value);");
        } else
          code("      this."+attr.getName()+" = value;");
        code("      break;");
      }
      for (CodeGenXMLElement element : elements) 
        if (element.getMax() != -1 && (element.isString() || element.getType() == 4 || element.getType() == 5)) {
          code("    case PROPERTY_ID_"+makeConstName(element.getName())+":");
          if (element.getType() == 5) 
            code("      this."+element.getName()+" = Integer.parseInt(value);");
          else if (element.getType() == 4)
            code("      this."+element.getName()+" = "+element.getTypeDetails()+".fromString(value);");
          else
            code("      this."+element.getName()+" = value;");
          code("      break;");
        }
      code("  \tdefault: super.setProperty(id, value);");
      code("    }");
      code("  }");
      line();
      
      code("  @Override");
      // Reports the child elements that are not exposed as properties, meaning every unbounded
      // element and every element that is not string, code 4 or code 5, provided it has an XML
      // name. The boolean is whether the element repeats (max == -1). For example, a string
      // element with max -1 is listed with true.
      code("  protected void listChildInformation(List<ChildNodeInfo> list) {");
      for (CodeGenXMLElement element : elements) 
        if (element.hasXmlName() && (element.getMax() == -1 || (!element.isString() && element.getType() != 4 && element.getType() != 5))) {
          code("    list.add(new ChildNodeInfo(\""+element.getXmlName()+"\", "+Boolean.toString(element.getMax() == -1)+"));");        
        }
      code("  \tsuper.listChildInformation(list);");
      code("  }");
      line();

    }
  }

  private void commitClassElements() throws IOException, Exception {
    for (CodeGenXMLElement elem : elements) {
      if (elem.getMax() == 1) {        
        if (elem.hasDoco())
          javadoc("Attribute "+elem.getName()+":"+elem.getDoco(), "return true if a non null value is present");
        code("  public boolean has"+firstUpper(elem.getName())+"() {");
        // Type 5 elements are compared with 0 and set to 0 by defaults, so a stored value of 0
        // reads as absent.
        if (elem.getType() == 5)
          code("     return "+elem.getName()+" != 0;");          
        else
          code("     return "+elem.getName()+" != null;");          
        code("  }");
        line();
        if (elem.hasDoco())
          javadoc("Get Attribute "+elem.getName()+":"+elem.getDoco(), "return the value");                  
        code("  public "+elem.javaType()+" get"+firstUpper(elem.getName())+"() {");
        code("     return "+elem.getName()+";");          
        code("  }");
        line();
        if (elem.hasDoco())
          javadoc("Set Attribute "+elem.getName()+":"+elem.getDoco(), "value the new value");
        code("  public void set"+firstUpper(elem.getName())+"("+elem.javaType()+" value) {");
        code("     this."+elem.getName()+" = value;");          
        code("  }");
        line();
        if (elem.hasDoco())
          javadoc("Clear any provided value for Attribute "+elem.getName()+":"+elem.getDoco(), null);
        code("  public void unset"+firstUpper(elem.getName())+"() {");
        // unset restores the text returned by defaultValue(), the same value defaults() assigns to
        // attributes.
        code("     "+elem.getName()+" = "+elem.defaultValue()+";");
        code("  }");
        line();         
      } else {
        if (elem.hasDoco())
          javadoc("Attribute "+elem.getName()+":"+elem.getDoco(), "return true if any items are present");                          
        code("  public boolean has"+plural(firstUpper(elem.getName()))+"() {");
        // A list that was created but is empty counts as absent, matching the way equals treats
        // null and empty lists alike.
        code("     return "+elem.getName()+"List != null" +" && "+elem.getName()+"List.size() > 0;");          
        code("  }");
        line();
        if (elem.hasDoco())
          javadoc("Get Attribute "+elem.getName()+":"+elem.getDoco(), "return the list of items");                          
        // Custom lists use the element type's generated List class, which provides the getBy and
        // containsBy lookups. Both getters create the list on first access, so a caller can add to
        // it without checking for null.
        if (elem.isCustomList()) {
          code("  public "+elem.javaType()+"List get"+firstUpper(elem.getName())+"List() {");
          code("    if ("+elem.getName()+"List == null)");
          code("        "+elem.getName()+"List = "+"new "+elem.javaType()+"List();");                    
          code("    return "+elem.getName()+"List;");          
          code("  }");
        } else {
          code("  public List<"+elem.javaType()+"> get"+firstUpper(elem.getName())+"List() {");
          code("    if ("+elem.getName()+"List == null)");
          code("        "+elem.getName()+"List = "+"new ArrayList<"+elem.javaType()+">();");                    
          code("    return "+elem.getName()+"List;");          
          code("  }");
        }
        line();
      }      
    }
  }

  private void commitClassAttributes() throws IOException, Exception {
    for (CodeGenXMLAttribute attr : attributes) {
      if (attr.hasDoco())
        javadoc("Attribute "+attr.getName()+":"+attr.getDoco(), "return true if a non null value is present");
      code("  public boolean has"+firstUpper(attr.getName())+"() {");
      // The has test compares the field with null for every attribute type, so the generated
      // attribute fields must be able to hold null.
      code("     return "+attr.getName()+" != null;");          
      code("  }");
      line();
      if (attr.hasDoco())
        javadoc("Get Attribute "+attr.getName()+":"+attr.getDoco(), "return the value");                  
      code("  public "+attr.javaType()+" get"+firstUpper(attr.getName())+"() {");
      code("     return "+attr.getName()+";");          
      code("  }");
      line();
      // Type 9 attributes also get a getter that parses the stored text with XMLDateUtil,
      // returning null when the text is null and throwing ParseException when it is badly formed.
      if (attr.getType() == 9) {
        if (attr.hasDoco())
          javadoc("Set Attribute "+attr.getName()+":"+attr.getDoco(), "value the new value", "ParseException if the format is not a valid date");
        code("  public Date get"+firstUpper(attr.getName())+"AsDate() throws ParseException {");
        code("     if ("+attr.getName()+" == null)");
        code("       return null;");          
        code("     else");
        code("       return XMLDateUtil.parseXMLDate("+attr.getName()+");");          
        code("  }");
        line();
      }      
      if (attr.hasDoco())
        javadoc("Set Attribute "+attr.getName()+":"+attr.getDoco(), "value the new value");
      code("  public void set"+firstUpper(attr.getName())+"("+attr.javaType()+" value) {");
      code("     this."+attr.getName()+" = value;");          
      code("  }");
      line();
      if (attr.hasDoco())
        javadoc("Clear any provided value for Attribute "+attr.getName()+":"+attr.getDoco(), null);
      code("  public void unset"+firstUpper(attr.getName())+"() {");
      code("     "+attr.getName()+" = "+attr.defaultValue()+";");
      code("  }");
      line();
      
      // boolean accessors that take the attribute default into account
      if (attr.getType() == 10) {
        // These two javadocs are written whether or not the attribute has doc text.
        javadoc("check whether Boolean is true by value or default "+attr.getName()+":"+attr.getDoco(), null);
        code("  public boolean is"+firstUpper(attr.getName())+"True() {"); 
        // A set value is returned as it is. For a null value, the schema default decides. With
        // default "true", isXTrue returns true and isXFalse returns false. With any other default,
        // or none, isXTrue returns false and isXFalse returns true.
        if ((attr.getDefaultValue() != null) && attr.getDefaultValue().equals("true")) {
          code("     return "+attr.getName()+" == null ?  true : "+attr.getName()+";");                         
        } else {
          code("     return "+attr.getName()+" == null ?  false : "+attr.getName()+";");            
        }
        code("  }");
        line();
        javadoc("check whether Boolean is true by value or default "+attr.getName()+":"+attr.getDoco(), null);
        code("  public boolean is"+firstUpper(attr.getName())+"False() {");
        if ((attr.getDefaultValue() != null) && attr.getDefaultValue().equals("true")) {
          code("     return "+attr.getName()+" == null ?  false : !"+attr.getName()+";");                         
        } else {
          code("     return "+attr.getName()+" == null ?  true : !"+attr.getName()+";");            
        }
        code("  }");
        line();
      }
    }
  }

  /**
   * equals and hashCode are written only for classes that have properties. Classes without them
   * inherit both methods unchanged, even when they have list or complex elements.
   */
  private void commitClassEquals(boolean hasProperties) throws IOException {
    if (hasProperties) {
      code("  @Override");
      code("  public boolean equals(ExampleBaseObject other) {");
      code("    boolean result = super.equals(other);");
      // The generated equals casts other to this type only once super.equals found the same class.
      code("    if (!result)");
      code("      return false;");
      code("    "+typeName+" comp = ("+typeName+") other;");
      for (CodeGenXMLAttribute attr : attributes) 
        code("    result = result && (("+attr.getName()+" == null && comp."+attr.getName()+" == null) || ("+
                                      attr.getName()+" != null &&  "+attr.getName()+".equals(comp."+attr.getName()+")));");
      for (CodeGenXMLElement elem : elements) {
        // Lists are compared item by item when both sides have one. A null list on just one
        // side matches only an empty list.
        if (elem.getMax() != 1) {
          code("    if ("+elem.getName()+"List != null && comp."+elem.getName()+"List != null) {");
          code("        result = result && "+elem.getName()+"List.size() == comp."+elem.getName()+"List.size();");
          code("        for (int i = 0; i < "+elem.getName()+"List.size(); i++) {");
          code("            result = result && "+elem.getName()+"List.get(i).equals(comp."+elem.getName()+"List.get(i));");
          code("        }");
          code("    } else");
          code("        result = result && ("+elem.getName()+"List == null || "+elem.getName()+"List.size() == 0) && (comp."+elem.getName()+"List == null || comp."+elem.getName()+"List.size() == 0);");
        } else if (elem.getType() == 5) {
          // Type 5 elements compare by value with ==, the same primitive handling used in the has
          // test.
          code("    result = result && "+elem.getName()+" == comp."+elem.getName()+";");
        } else if (elem.isString() || elem.getType() == 4) {
          code("    result = result && (("+elem.getName()+" == null && comp."+elem.getName()+" == null) || ("+
              elem.getName()+" != null &&  "+elem.getName()+".equals(comp."+elem.getName()+")));");
        } else {
          // A required complex element (min 1) is compared by calling equals on it directly.
          // Optional ones use the null-safe form used for attributes.
          if (elem.getMin() == 1)
            code("    result = result && "+elem.getName()+".equals(comp."+elem.getName()+");");
          else
            code("    result = result && (("+elem.getName()+" == null && comp."+elem.getName()+" == null) || ("+
                                          elem.getName()+" != null &&  "+elem.getName()+".equals(comp."+elem.getName()+")));");  
        }
      }
      code("    return result;");
      code("  }");
      line();
      line();
      // Starts from the superclass hash and XORs in each non-null attribute. Type 10 adds 0 for
      // true and 1 for false. Codes 6 and 13 add the int value itself, and other types add their
      // hashCode. For example, a super hash of 8 and an int attribute of 3 give 8 ^ 3 = 11.
      code("  public int hashCode() {");
      code("    int result = super.hashCode();");
      for (CodeGenXMLAttribute attr : attributes) {
        if (attr.getType() == 10) {
          code("    if ("+attr.getName()+" != null)");
          code("      result = result ^ ("+attr.getName()+" ? 0 : 1);");
        } else if (attr.getType() == 12) {
          code("    if ("+attr.getName()+" != null)");
          code("      result = result ^ Float.valueOf("+attr.getName()+").hashCode();");
        } else if (attr.getType() == 6 || attr.getType() == 13) {
          code("    if ("+attr.getName()+" != null)");
          code("      result = result ^ "+attr.getName()+";");        
        } else {
          code("    if ("+attr.getName()+" != null)");
          code("      result = result ^ "+attr.getName()+".hashCode();");                                                   
        }
      }      
      // Every item of every list is XORed in, and single string elements are XORed in. Single
      // elements of any other kind add nothing to the hash.
      for (CodeGenXMLElement elem : elements) {
        if (elem.getMax() != 1) {
          code("    if ("+elem.getName()+"List != null) {");
          code("        for (int i = 0; i < "+elem.getName()+"List.size(); i++) {");
          code("            result = result ^ "+elem.getName()+"List.get(i).hashCode();");
          code("        }");
          code("    }");
        } else if (elem.isString()) {
          code("    if ("+elem.getName()+" != null)");
          code("      result = result ^ "+elem.getName()+".hashCode();");                            
        }
      }
      code("    return result;");
      code("  }");
    }
    line();  
    line();
  }

  /**
   * Resets every field after super.defaults(). Lists go back to null, which the lazy getters
   * recreate on demand. Strings become null, type 5 becomes 0, required complex elements become
   * null, and optional ones take defaultValue().
   */
  private void commitClassDefaults() throws IOException, Exception {
    code("  @Override");
    code("  public void defaults() {");
    code("    super.defaults();");
    for (CodeGenXMLAttribute attr : attributes) {
      code("    "+attr.getName()+" = "+attr.defaultValue()+";");
    }
    for (CodeGenXMLElement elem : elements) {
      if (elem.getMax() != 1) {
        code("    "+elem.getName()+"List = null;");          
      } else if (elem.isString()) {
        code("    "+elem.getName()+" = null;");                  
      } else if (elem.getType() == 5) {
        code("    "+elem.getName()+" = 0;");                  
      } else { 
        if (elem.getMin() == 1)
          if (elem.getType() == 6 || elem.getType() == 2)
            code("    "+elem.getName()+" = null;");                  
          else
            code("    "+elem.getName()+" = null;");                  
        else
          code("    "+elem.getName()+" = "+elem.defaultValue()+";");                  
      }
    }
    code("  }");
    line();
    line();
  }

  /**
   * Casts source to this generated type, so source must be an instance of it. Attributes and
   * simple elements are assigned directly from source. Complex values are copied through their
   * typed cloneX methods, so this object gets its own instances.
   */
  private void commitClassCopy() throws IOException, Exception {
    code("  @Override");
    code("  public void copy(ExampleBaseObject source, ExampleBaseObject owner) {");
    code("    super.copy(source, owner);");
    for (CodeGenXMLAttribute attr : attributes) {
      code("    "+attr.getName()+" = (("+typeName+") source)."+attr.getName()+";");
    }
    for (CodeGenXMLElement elem : elements) {
      // A null list in source leaves this list null. Otherwise this list is fetched through the
      // lazy getter, cleared and refilled. String items are added as they are, and any other item
      // is cloned.
      if (elem.getMax() != 1) {
        code("    if ((("+typeName+") source)."+elem.getName()+"List"+" == null)");
        code("        "+elem.getName()+"List = null;");          
        code("    else {");
        if (elem.isString()) {
          code("        "+"get"+firstUpper(elem.getName())+"List().clear();");
          code("        "+"get"+firstUpper(elem.getName())+"List().addAll((("+typeName+") source)."+elem.getName()+"List);");
        } else {
          code("        "+"get"+firstUpper(elem.getName())+"List().clear();");
          code("        "+"for ("+elem.javaType()+" item : (("+typeName+") source)."+elem.getName()+"List) {");
          code("          "+"get"+firstUpper(elem.getName())+"List().add(item.clone"+dropExample(elem.javaType())+"());");
          code("        }");          
        }
        code("    }");          
      } else if (elem.isString() || elem.getType() == 4 || elem.getType() == 5) {
        code("    "+elem.getName()+" = (("+typeName+") source)."+elem.getName()+";");          
      } else {
        // A required complex element is cloned without a presence check. An optional one is cloned
        // only when source's has method reports a value, and otherwise gets defaultValue().
        if (elem.getMin() == 1)
           code("    "+elem.getName()+" = (("+typeName+") source)."+elem.getName()+".clone"+dropExample(elem.javaType())+"();");          
       else {
          code("    if ((("+typeName+") source).has"+firstUpper(elem.getName())+"())");
          code("      "+elem.getName()+" = (("+typeName+") source)."+elem.getName()+".clone"+dropExample(elem.javaType())+"();");
          code("    else");
          code("      "+elem.getName()+" = "+elem.defaultValue()+";");          
        }
      }
    }
    code("  }");
    line();
    line();
  }

  /**
   * Writes the owner constructor, the elementType constant, the idMap getter for global types, the
   * make factory that builds this exact type from an owner, and a cloneX wrapper that casts the
   * result of clone() to this type.
   */
  private void commitClassAdmin() throws IOException {
    code("  public "+typeName+"(ExampleBaseObject owner) {");
    code("    super(owner);");
    code("  }");
    line();
    line();
    code("  @Override");
    code("  public ExampleElementType elementType() {");
    code("    return ExampleElementType."+enumName+";");
    code("  }");
    line();
    line();
    if (isGlobal) {
      javadoc("id map for quick access to identified elements");
      code("  public Map<String, ExampleBaseObject> getIdMap() {");
      code("    return idMap;");
      code("  }");
      line();
      line();
    }
    
    code("  @Override");
    code("  protected ExampleBaseObject make(ExampleBaseObject owner) {");
    code("  \treturn new "+typeName+"(owner);");
    code("  }");
    line();
    line();
    code("  public "+typeName+" clone"+dropExample(typeName)+"() {");
    code("  \treturn ("+typeName+") clone();");
    code("  }");    
    line();
    line();    
  }

  /**
   * Each repeating element is stored in a field named with a "List" suffix, which the accessors,
   * copy, equals and the parsers all use. Type 2 and 6 fields carry getInfo() as a trailing
   * comment.
   */
  private void commitClassFields() throws IOException, Exception {
    if (isGlobal) {
      javadoc("id map for quick access to identified elements");
      code("    private Map<String, ExampleBaseObject> idMap = new HashMap<String, ExampleBaseObject>();");
      line();
    }
    for (CodeGenXMLAttribute attr : attributes) {
      if (attr.hasDoco())
        javadoc(attr.getDoco());      
      code("  private "+attr.javaType()+" "+attr.getName()+";  "+attr.javaTypeNotes()); 
      line();
    }
    for (CodeGenXMLElement element : elements) {      
      if (element.hasDoco())
        javadoc(element.getDoco());
      if (element.getMax() != 1) {
        if (element.isCustomList())
          code("  private "+element.javaType()+"List "+element.getName()+"List;");
        else
          code("  private List<"+element.javaType()+"> "+element.getName()+"List;");
      } else if (element.isString()) { 
        code("  private "+element.javaType()+" "+element.getName()+";");          
      } else if (element.getMin() == 1) {                  
        if (element.getType() == 2 || element.getType() == 6)
          code("  private "+element.javaType()+" "+element.getName()+" = null; // "+element.getInfo());
        else          
          code("  private "+element.javaType()+" "+element.getName()+" = null;");
      } else if (element.getType() == 2 || element.getType() == 6)
        code("  private "+element.javaType()+" "+element.getName()+"; // "+element.getInfo());          
      else
        code("  private "+element.javaType()+" "+element.getName()+";");          
      line();
    }       
    line();
    line();  
  }

  /**
   * Ids are numbered from 1 after the superclass's last id, attributes first, then property
   * elements. For example, with parent ExampleBaseObject, attributes a and b, and one string
   * element c, the constants are LAST_EXAMPLEBASEOBJECT + 1, + 2 and + 3, and this class's own
   * LAST constant is + 3.
   */
  private void commitClassStatics(boolean hasProperties, String actualParent) throws IOException {
    line();
    int id = 0;
    if (hasProperties) {
      for (CodeGenXMLAttribute attr : attributes) {
        id++;
        code("  public static final int PROPERTY_ID_"+makeConstName(attr.getName())+" = " +
             "PROPERTY_ID_LAST_"+actualParent.toUpperCase() +" + "+
             Integer.toString(id)+";");
        // Only attributes get a PROPERTY_NAME_ constant. Property elements get an id only.
        code("  public static final String PROPERTY_NAME_"+makeConstName(attr.getName())+" = \""+attr.getName()+"\";");        
      }
      for (CodeGenXMLElement element : elements) 
        if (element.getMax() != -1 && (element.isString()  || element.getType() == 4 || element.getType() == 5)) {
          id++;
          code("  public static final int PROPERTY_ID_"+makeConstName(element.getName())+" = " +
              "PROPERTY_ID_LAST_"+actualParent.toUpperCase() +" + "+
              Integer.toString(id)+";");          
        }
      line();
    }
    // Always written, even without properties. In that case id stays 0 and the constant equals the
    // parent's last id, so a subclass can always count from its direct parent.
    code("  protected static final int PROPERTY_ID_LAST_"+typeName.toUpperCase()+" = " +
        "PROPERTY_ID_LAST_"+actualParent.toUpperCase() +" + "+
        Integer.toString(id)+";");      
  }

  private void commitClassImports(boolean hasProperties, boolean hasLists, boolean hasDates) throws IOException {
    if (hasDates) {
      code("import java.text.ParseException;");
      code("import org.eclipse.ohf.utilities.xml.XMLDateUtil;");
      code("import java.util.Date;");
    }
    // Global types need Map and HashMap for the idMap field.
    if (isGlobal) {
      code("import java.util.Map;");
      code("import java.util.HashMap;");
    }
    // A class with properties but no lists still needs List, because listProperties takes a List
    // parameter.
    if (hasLists) {
      code("import java.util.ArrayList;");
      code("import java.util.List;");
    } else if (hasProperties)
      code("import java.util.List;");
    code("import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.*;");
    code("import org.eclipse.ohf.h3et.instanceeditor.examples.core.*;");
    code("import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.*;");
    // The property methods declare H3ETException, and manual code that mentions it also needs the
    // import.
    if (hasProperties || this.useH3ETException)
      code("import org.eclipse.ohf.h3et.core.H3ETException;");
    
    // Extra imports recovered from "//import" lines in the manual block are written after the
    // generated imports.
    for (String s: imports) 
      code(s);    
    line();
  }  
  
  /**
   * Called only when specialParent is non-zero. The checked exceptions it throws pass up through
   * commitClass or commitXML and stop commit.
   */
  private String getSpecialParentTypeName() throws Exception {  
    switch (specialParent) {
    case 1: throw new Exception("innapropriate type");
    case 2: return "ExampleXmlContent"; 
    case 3: throw new Exception("innapropriate type"); 
    case 4: throw new Exception("innapropriate type"); 
    case 5: throw new Exception("innapropriate type"); 
    case 6: return "ExampleXhtmlContent"; 
    default: throw new Exception("unknown type"); 
    }
  }

  /**
   * Writes typeName+"XML.java" into the formats folder. This file has no manual-code section and
   * is fully regenerated each time.
   */
  public void commitXML(String rootFolder) throws Exception {
    start(rootFolder+"formats"+CodeGenController.separator+typeName+"XML.java");
    code("package org.eclipse.ohf.h3et.instanceeditor.examples.core.formats;");
    line();
    code("// generated code");
    line();
    boolean usesTypeRegistry = false;
    boolean usesAny = false;
    for (CodeGenXMLElement elem : elements) {
      // Elements of type 2 and 6 are handled by creating their XML class directly. Any other
      // element type is looked up through ExampleTypeRegistry, which needs the import.
      if (elem.getType() != 2 && elem.getType() != 6)
        usesTypeRegistry = true;
      if (elem.isAny())
        usesAny = true;      
    }
    
    commitXMLImports(usesTypeRegistry, usesAny);

    javadoc("Parser/Composer for "+typeName, null);
    // The parser superclass follows the same choice as the model superclass, with "XML" appended,
    // so the parser hierarchy matches the model hierarchy.
    if (specialParent != 0) {
      code("public class "+typeName+"XML extends "+getSpecialParentTypeName()+"XML {");
    } else if (!hasParent()) {
      code("public class "+typeName+"XML extends ExampleBaseObjectXML {");
    } else {
      code("public class "+typeName+"XML extends "+parent+"XML {");
    }
    line();

    commitXMLParser();
    commitXMLComposer();
    
    code("}");
    finish();
  }

  /**
   * Writes the XMLWriter constructor, the generic compose method that casts and calls the typed
   * composeX method, and, when this class defines them, overrides of hasElements, composeElements
   * and composeAttributes that each call super first.
   */
  private void commitXMLComposer() throws IOException, Exception {
    code("  // composer functionality");
    line();
    code("  public "+typeName+"XML(XMLWriter xml) {");
    code("\t  super(xml);");
    code("  }");
    line();
    javadoc("general compose entry point");
    code("  public void compose(String name, ExampleBaseObject object) throws OHFException, XmlPullParserException, IOException {");
    code("    compose"+firstUpper(simpleName)+"(name, ("+typeName+") object);");
    code("  }");
    line();
    javadoc("specific compose entry point for "+typeName);
    code("  public void compose"+firstUpper(simpleName)+"(String name, "+typeName+" "+getJavaVarName(simpleName)+") throws OHFException, XmlPullParserException, IOException {");
    // The whole output of an ExampleParameterType is wrapped in a comment block when its
    // toBeComment flag resolves to true. The same check closes the block at the end.
    if (typeName.equals("ExampleParameterType")) {
      code("    if ("+getJavaVarName(simpleName)+".isToBeCommentTrue())");
      code("      xml.startCommentBlock();");
    }
    // composeAttributes is written before xml.open, so the attribute calls come ahead of the
    // element they belong to.
    code("    composeAttributes("+getJavaVarName(simpleName)+");");

    if (specialParent != 6 && specialParent != 2) {
      code("    xml.open(NS_EXAMPLE, name);");
      // Comments go inside the element when the class reports child elements. Otherwise they are
      // written after the element closes. hasElements is the method overridden below for classes
      // that define elements.
      code("    if (hasElements() && "+getJavaVarName(simpleName)+".hasComments())");
      code("      xml.comment("+getJavaVarName(simpleName)+".getComments(), true);");
      code("    composeElements("+getJavaVarName(simpleName)+");");
      code("    xml.close();");
      code("    if (!hasElements() && "+getJavaVarName(simpleName)+".hasComments())");
      code("      xml.comment("+getJavaVarName(simpleName)+".getComments(), false);");
      
    } else {  
      // Special-parent types hold their content as text and not as child elements. The assert
      // states this and is checked only when assertions are enabled. The content is written as
      // escaped text taken from extractAnnotationContent.
      assert(elements.size() == 0);
      code("    if ("+getJavaVarName(simpleName)+".hasComments())");
      code("      xml.comment("+getJavaVarName(simpleName)+".getComments(), true);");
      code("    xml.open(name);");
      code("    String outputXMLString = extractAnnotationContent("+getJavaVarName(simpleName)+");");
      code("    xml.escapedText(outputXMLString);");

      code("    xml.close(name);");      
    }
    if (typeName.equals("ExampleParameterType")) {
      code("    if ("+getJavaVarName(simpleName)+".isToBeCommentTrue())");
      code("      xml.endCommentBlock();");
    }
    code("  }");
    line();
    // Overrides hasElements only where this class adds elements. Other classes inherit the answer
    // from their superclass.
    if (elements.size() > 0) {
      code("  protected boolean hasElements() {");
      code("    return true;");
      code("  }");
      line();
    }
        
    if (elements.size() > 0) {
      javadoc("write elements for "+typeName);
      code("  protected void composeElements(ExampleBaseObject object) throws OHFException, XmlPullParserException, IOException {");
      code("    super.composeElements(object);");
      code("    "+typeName+" "+getJavaVarName(simpleName)+" = ("+typeName+") object;");
      for (CodeGenXMLElement elem : elements) {  
        // For ExampleContentType, the include and parameter elements are written together from the
        // include branch in four passes: includes with a parameter prefix, parameters without a
        // fragment location, includes without a prefix, and parameters with a location. The
        // parameter branch adds nothing of its own.
        if (typeName.equals("ExampleContentType") && (elem.getName().equals("include") || elem.getName().equals("parameter"))) {
          if (elem.getName().equals("include")) {
            code("    if (contentType.hasIncludes()) {");
            code("      for (ExampleInclude item: contentType.getIncludeList())");
            code("        if (item.hasParameterPrefix())");
            code("          ExampleTypeRegistry.getComposer(ExampleElementType.EXAMPLE_INCLUDE, item, xml).compose(\"include\", item);");
            code("    }");
            code("    if (contentType.hasParameters()) {");
            code("      for (ExampleParameterType item : contentType.getParameterList())");
            code("        if (!item.hasFragmentLocation())");
            code("          ExampleTypeRegistry.getComposer(ExampleElementType.EXAMPLE_PARAMETER_TYPE, item, xml).compose(\"parameter\", item);");
            code("    }");
            code("");
            code("    if (contentType.hasIncludes()) {");
            code("      for (ExampleInclude item: contentType.getIncludeList())");
            code("        if (!item.hasParameterPrefix())");
            code("          ExampleTypeRegistry.getComposer(ExampleElementType.EXAMPLE_INCLUDE, item, xml).compose(\"include\", item);");
            code("    }");
            code("    if (contentType.hasParameters()) {");
            code("      for (ExampleParameterType item : contentType.getParameterList())");
            code("        if (item.hasFragmentLocation())");
            code("          ExampleTypeRegistry.getComposer(ExampleElementType.EXAMPLE_PARAMETER_TYPE, item, xml).compose(\"parameter\", item);");
            code("    }");
            code("");
          }
        } else if (elem.getMax() == 1) { 
          // A single element is written only when its has method is true. Strings are written as
          // they are, type 4 through asAttributeContent, type 5 through Integer.toString, types 2
          // and 6 by their own XML class, and every other type by a composer found in
          // ExampleTypeRegistry from the enum constant and the value object.
          code("    if ("+getJavaVarName(simpleName)+".has"+firstUpper(elem.getName())+"()) {"); 
          if (elem.isString()) { 
            code("      xml.element(\""+elem.getXmlName()+"\", "+getJavaVarName(simpleName)+".get"+firstUpper(elem.getName())+"(), true);");           
          } else if (elem.getType() == 4) { 
            code("      xml.element(\""+elem.getXmlName()+"\", "+getJavaVarName(simpleName)+".get"+firstUpper(elem.getName())+"().asAttributeContent(), true);");             
          } else if (elem.getType() == 5) { 
            code("      xml.element(\""+elem.getXmlName()+"\", Integer.toString("+getJavaVarName(simpleName)+".get"+firstUpper(elem.getName())+"()), true);");             
          } else if (elem.getType() == 2 || elem.getType() == 6) {
            code("      "+elem.javaType()+"XML composer = new "+elem.javaType()+"XML(xml);");            
            code("      composer.compose(\""+elem.getXmlName()+"\", "+getJavaVarName(simpleName)+".get"+firstUpper(elem.getName())+"());");            
          } else {
            code("      ExampleTypeRegistry.getComposer(ExampleElementType."+elem.getEnumName()+", "+getJavaVarName(simpleName)+".get"+firstUpper(elem.getName())+"(), xml).compose(\""+elem.getXmlName()+"\", "+getJavaVarName(simpleName)+".get"+firstUpper(elem.getName())+"());");            
          } 
        } else { 
          // The has check is false for a list that is null or empty. Each item is then written
          // under the same XML name, using the same rules for each type as a single element.
          code("    if ("+getJavaVarName(simpleName)+".has"+plural(firstUpper(elem.getName()))+"()) {");           
          code("      for ("+elem.javaType()+" item : "+getJavaVarName(simpleName)+".get"+firstUpper(elem.getName())+"List()) {");           
          if (elem.isString()) {
            code("        xml.element(\""+elem.getXmlName()+"\", item, true);");                      
          } else if (elem.getType() == 4) { 
            code("        xml.element(\""+elem.getXmlName()+"\", item.asAttributeContent(), true);");                      
          } else if (elem.getType() == 5) {
            code("        xml.element(\""+elem.getXmlName()+"\", Integer.toString(item), true);");          
          } else if (elem.getType() == 2 || elem.getType() == 6) {
            code("      "+elem.javaType()+"XML composer = new "+elem.javaType()+"XML(xml);");            
            code("      composer.compose(\""+elem.getXmlName()+"\", item);");            
          } else {
            code("        ExampleTypeRegistry.getComposer(ExampleElementType."+elem.getEnumName()+", item, xml).compose(\""+elem.getXmlName()+"\", item);");                      
          }
          code("      }");
        }
        code("    }");
      }
      code("  }");
      line();
    }

    // Only written when this class defines attributes, and super.composeAttributes runs first so
    // inherited attributes come before this class's own.
    if (attributes.size() > 0) {      
      javadoc("write attributes for "+typeName);
      code("  protected void composeAttributes(ExampleBaseObject object) throws OHFException, IOException {");
      code("    super.composeAttributes(object);");
      code("    "+typeName+" "+getJavaVarName(simpleName)+" = ("+typeName+") object;");
      for (CodeGenXMLAttribute attr : attributes) {
        // Typed attributes are written only when present. For example, type 13 is converted
        // through writeUnbounded and type 12 through Float.toString.
        if (attr.getType() == 2) {
          code("    if ("+getJavaVarName(simpleName)+".has"+firstUpper(attr.getName())+"())");            
          code("      xml.attribute(\""+attr.getXmlName()+"\", "+getJavaVarName(simpleName)+""+".get"+firstUpper(attr.getName())+"().asAttributeContent(), true);");            
        } else if (attr.getType() == 6) {
          code("    if ("+getJavaVarName(simpleName)+".has"+firstUpper(attr.getName())+"())");            
          code("      xml.attribute(\""+attr.getXmlName()+"\", "+getJavaVarName(simpleName)+""+".get"+firstUpper(attr.getName())+"().toString(), true);");            
        } else if (attr.getType() == 13) {
          code("    if ("+getJavaVarName(simpleName)+".has"+firstUpper(attr.getName())+"())");            
          code("      xml.attribute(\""+attr.getXmlName()+"\", writeUnbounded("+getJavaVarName(simpleName)+""+".get"+firstUpper(attr.getName())+"()), true);");                        
        } else if (attr.getType() == 12) {
          code("    if ("+getJavaVarName(simpleName)+".has"+firstUpper(attr.getName())+"())");            
          code("      xml.attribute(\""+attr.getXmlName()+"\", Float.toString("+getJavaVarName(simpleName)+""+".get"+firstUpper(attr.getName())+"()), true);");                      
        } else if (attr.getType() == 10) {
          // The type 10 attribute named toBeComment (ignoring case) is never written as an
          // attribute. It only controls the comment-block wrapping in composeX.
          if (! "toBeComment".equalsIgnoreCase(attr.getName())){
            code("    if ("+getJavaVarName(simpleName)+".has"+firstUpper(attr.getName())+"())");            
            code("      xml.attribute(\""+attr.getXmlName()+"\", Boolean.toString("+getJavaVarName(simpleName)+""+".get"+firstUpper(attr.getName())+"()), true);");
          }
        } else {
          // Attributes of all other types are written with no presence check, passing whatever the
          // getter returns.
          code("    xml.attribute(\""+attr.getXmlName()+"\", "+getJavaVarName(simpleName)+""+".get"+firstUpper(attr.getName())+"(), true);");          
        }
      }
      code("  }");
      line();
    }
    
  }

  private void commitXMLParser() throws IOException, Exception {
    code("  // Parser functionality");
    javadoc("Create a Parser for this object as a global object", null);
    // The global constructor passes null owner and map to super, then points idMap at the map held
    // by the item, so ids found while parsing are stored in the model object.
    if (isGlobal) {
      code("  public "+typeName+"XML() {");
      code("    super(null, null);");
      code("    idMap = item().getIdMap();");
      line();      
      code("  }");
    }
    javadoc("Create a Parser. The parser creates an object of the appropriate type with the specified owner.", null);
    code("  public "+typeName+"XML(ExampleBaseObject owner, Map<String, ExampleBaseObject> map) {");
    code("    super(owner, map);");
    code("  }");
    line();    
    code("  protected ExampleBaseObject createElement(ExampleBaseObject owner) {");
    code("    return new "+typeName+"(owner);");
    code("  }");
    line();
    javadoc("publish the element being parsed with the correct type");
    code("  public "+typeName+" item() {");
    code("  \treturn ("+typeName+") element;");
    code("  }");        
    line();    
    // The generated pull parser reads the attributes, steps past the start tag, records the end
    // column, and then loops while the current event is a start tag or text. Each child must be
    // fully consumed by parseElement, or by parseText for text. A name that no class in the chain
    // accepts throws an exception listing the allowed names.
    if (specialParent != 6 && specialParent != 2) {
      javadoc("parser entry point");
      code("  public void parse(XmlPullParser xpp, String name) throws XmlPullParserException, IOException, OHFException  {");
      code("    parseAttributes(xpp);");    
      code("    xpp.next();");
      code("    item().setEndColumnNumber(xpp.getColumnNumber());");
      code("    while (xpp.getEventType() == XmlPullParser.START_TAG || xpp.getEventType() == XmlPullParser.TEXT) {");
      code("      if (xpp.getEventType() == XmlPullParser.TEXT) ");
      code("        parseText(xpp);");
      code("      else if (!parseElement(xpp))");
      code("        throw new XmlPullParserException(\"Found unknown element name \"+xpp.getName()+\". Allowed Element names in this context are \"+getElementNames());");
      code("    }");
      // After the loop the parser must stand on the end tag of the expected name, and it steps
      // past that tag so the caller's loop resumes at the next sibling.
      code("    if (xpp.getEventType() != XmlPullParser.END_TAG)");
      code("      throw new XmlPullParserException(\"\tXML is wrongly formed\");");
      code("    if (!xpp.getName().equals(name))");
      code("      throw new XmlPullParserException(\"\tXML has been wrongly processed - expected '\"+name+\"' found '\"+xpp.getName()+\"'\");");
      code("    xpp.next();");
      code("  }");
      line();
    } else {
      // Special-parent parsers read their own attributes and then let the superclass parse the
      // text content.
      assert(elements.size() == 0);
      javadoc("parser entry point");
      code("  public void parse(XmlPullParser xpp, String name) throws XmlPullParserException, IOException, OHFException  {");
      code("    parseAttributes(xpp);");
      code("    super.parse(xpp, name);");
      code("  }");
      line();
    }
    
    // The attributes are read from the pull parser and stored through the typed setters, then
    // super.parseAttributes handles the inherited ones.
    if (attributes.size() > 0) {      
      javadoc("attributes");
      code("  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {");
      for (CodeGenXMLAttribute attr : attributes) {
        // Type 2 passes the raw attribute value, null when absent, to valueFromAttributeContent.
        // Numeric and boolean types are set only when the attribute is present, because
        // Integer.parseInt and Float.parseFloat fail on null. Other types store the value
        // directly, so an absent attribute stores null.
        if (attr.getType() == 2) 
          code("    item().set"+firstUpper(attr.getName())+"("+attr.getTypeDetails()+".valueFromAttributeContent(xpp.getAttributeValue(null, \""+attr.getXmlName()+"\")));");          
        else if (attr.getType() == 6) {
          code("    if (xpp.getAttributeValue(null, \""+attr.getXmlName()+"\") != null)");
          code("      item().set"+firstUpper(attr.getName())+"(Integer.parseInt(xpp.getAttributeValue(null, \""+attr.getXmlName()+"\")));");          
        } else if (attr.getType() == 13) {
          code("    if (xpp.getAttributeValue(null, \""+attr.getXmlName()+"\") != null)");
          code("      item().set"+firstUpper(attr.getName())+"(readUnbounded(xpp.getAttributeValue(null, \""+attr.getXmlName()+"\")));");          
        } else if (attr.getType() == 12) {
          code("    if (xpp.getAttributeValue(null, \""+attr.getXmlName()+"\") != null)");
          code("      item().set"+firstUpper(attr.getName())+"(Float.parseFloat(xpp.getAttributeValue(null, \""+attr.getXmlName()+"\")));");          
        } else if (attr.getType() == 10) {
          code("    if (xpp.getAttributeValue(null, \""+attr.getXmlName()+"\") != null)");
          code("      item().set"+firstUpper(attr.getName())+"(toBoolean(xpp.getAttributeValue(null, \""+attr.getXmlName()+"\")));");          
        } else 
          code("    item().set"+firstUpper(attr.getName())+"(xpp.getAttributeValue(null, \""+attr.getXmlName()+"\"));");          
        // An attribute named id of type code 3, 7, 4 or 5 registers the item in the shared idMap
        // under its id, once the id has been set and only if it is non-null. Later lookups by id
        // then find this object.
        if (attr.getName().equals("id") && 
            (attr.getType() == 3 || attr.getType() == 7 
            || attr.getType() == 4 || attr.getType() == 5)) {
          code("    if (item().getId() != null)");
          code("      idMap.put(item().getId(), item());");          
        }
          
      }      
      // super runs after this class's own attributes, so inherited attributes are read last.
      code("    super.parseAttributes(xpp);");
      code("  }");
      line();
    }
    
    if (attributes.size() > 0) {      
      javadoc("attributes from dom");
      // The DOM variant checks hasAttribute for every type before reading, so an absent attribute
      // leaves the field untouched.
      code("  public void parse(Element element, Map<ExampleBaseObject, Element> map) throws H3ETException, XmlPullParserException {");
      for (CodeGenXMLAttribute attr : attributes) {
        if (attr.getType() == 2) {
          code("    if (element.hasAttribute(\""+attr.getXmlName()+"\"))");
          code("      item().set"+firstUpper(attr.getName())+"("+attr.getTypeDetails()+".valueFromAttributeContent(element.getAttribute(\""+attr.getXmlName()+"\")));");          
        } else if (attr.getType() == 6) {
          code("    if (element.hasAttribute(\""+attr.getXmlName()+"\"))");
          code("      item().set"+firstUpper(attr.getName())+"(Integer.parseInt(element.getAttribute(\""+attr.getXmlName()+"\")));");          
        } else if (attr.getType() == 13) {
          code("    if (element.hasAttribute(\""+attr.getXmlName()+"\"))");
          code("      item().set"+firstUpper(attr.getName())+"(readUnbounded(element.getAttribute(\""+attr.getXmlName()+"\")));");          
        } else if (attr.getType() == 12) {
          code("    if (element.hasAttribute(\""+attr.getXmlName()+"\"))");
          code("      item().set"+firstUpper(attr.getName())+"(Float.parseFloat(element.getAttribute(\""+attr.getXmlName()+"\")));");          
        } else if (attr.getType() == 10) {
          code("    if (element.hasAttribute(\""+attr.getXmlName()+"\"))");
          code("      item().set"+firstUpper(attr.getName())+"(toBoolean(element.getAttribute(\""+attr.getXmlName()+"\")));");          
        } else {
          code("    if (element.hasAttribute(\""+attr.getXmlName()+"\"))");
          code("      item().set"+firstUpper(attr.getName())+"(element.getAttribute(\""+attr.getXmlName()+"\"));");
        }
          
        // Called for every declared attribute name. When the attribute is absent, getAttributeNode
        // returns null under the standard DOM API.
        code("    markAttribute(element.getAttributeNode(\""+attr.getXmlName()+"\"));");
      }      
      code("    super.parse(element, map);");
      code("  }");
      line();
    }
    
    if (elements.size() > 0) {
      boolean first = true;
      javadoc("pull parser: element");
      code("  public boolean parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {");
      // Any wildcard element is set aside and handled last, as the fallback for names that neither
      // this class nor its superclasses accept.
      CodeGenXMLElement anyElem = null;
      for (CodeGenXMLElement elem : elements) {
        if (elem.isAny()) {
          anyElem = elem;
        } else {
          if (first)
            code("    if (xpp.getName().equals(\""+elem.getXmlName()+"\")) {");
          else
            code("    } else if (xpp.getName().equals(\""+elem.getXmlName()+"\")) {");

          first = false;

          // Simple children are read with parseSimpleElement and wrapped in a conversion. For
          // example, type 5 gives Integer.parseInt(parseSimpleElement(xpp)), type 4 goes through
          // valueFromAttributeContent of the details class, and a string uses
          // parseSimpleElement(xpp) alone because both wrapper parts are empty.
          if (elem.isString() || elem.getType() == 4 || elem.getType() == 5) {
            String convert1 = "";
            String convert2 = ")";
            if (elem.getType() == 4)
              convert1 = elem.getTypeDetails()+".valueFromAttributeContent(";
            else if (elem.getType() == 5)
              convert1 = "Integer.parseInt(";
            else 
              convert2 = "";

            if (elem.getMax() == 1)          
              code("      item().set"+firstUpper(elem.getName())+"("+convert1+"parseSimpleElement(xpp)"+convert2+");");          
            else
              code("      item().get"+firstUpper(elem.getName())+"List().add("+convert1+"parseSimpleElement(xpp)"+convert2+");");          
          } else {
            // Types 2 and 6 create their XML class directly and attach the parsed item after
            // parsing. Other types get their parser from ExampleTypeRegistry, chosen by the enum
            // constant and the xsi:type attribute, and the item is attached to its owner before
            // its content is parsed.
            if (elem.getMax() == 1) {
              if (elem.getType() == 2 || elem.getType() == 6) {                
                code("      "+elem.javaType()+"XML parser = new "+elem.javaType()+
                            "XML(item(), idMap);");                
                code("      parser.parse(xpp, \""+elem.getXmlName()+"\");");
                code("      item().set"+firstUpper(elem.getName())+"(parser.item());");
              } else {
                code("      "+elem.javaType()+"XML parser = ("+elem.javaType()+
                            "XML) ExampleTypeRegistry.getPullParser(ExampleElementType."+elem.getEnumName()+
                            ", xpp.getAttributeValue(NS_XSI, \"type\"), item(), idMap);");
                code("      item().set"+firstUpper(elem.getName())+"(parser.item());");
                code("      parser.parse(xpp, \""+elem.getXmlName()+"\");");
              }
            } else {
              // Repeating complex elements follow the same parse and attach order as single ones,
              // but add to the lazily created list.
              if (elem.getType() == 2 || elem.getType() == 6) {
                code("      "+elem.javaType()+"XML parser = new "+elem.javaType()+
                            "XML(item(), idMap);");                
                code("      parser.parse(xpp, \""+elem.getXmlName()+"\");");
                code("      item().get"+firstUpper(elem.getName())+"List().add(parser.item());");
              } else {
                code("      "+elem.javaType()+"XML parser = ("+elem.javaType()+
                            "XML) ExampleTypeRegistry.getPullParser(ExampleElementType."+elem.getEnumName()+
                            ", xpp.getAttributeValue(NS_XSI, \"type\"), item(), idMap);");
                code("      item().get"+firstUpper(elem.getName())+"List().add(parser.item());");
                code("      parser.parse(xpp, \""+elem.getXmlName()+"\");");
              }
            }
          }
        }
      }   
      // Names not claimed by this class or its superclasses are handed to an ExampleXmlContentXML
      // parser, along with the current wildcard value, and the result is stored back. Several
      // unknown elements therefore build up in one content value, and the method returns true, so
      // the parse loop never rejects a name here.
      if (anyElem != null) {
        code("    } else if (!super.parseElement(xpp)) {");
        code("      ExampleXmlContentXML parser = new ExampleXmlContentXML(item(), idMap);");
        code("      parser.parse(xpp, item().get"+firstUpper(anyElem.getName())+"(), false);");
        code("      item().set"+firstUpper(anyElem.getName())+"(parser.item());");
      } else {
        code("    } else {");
        code("      return super.parseElement(xpp);");        
      }
      code("    }");
      code("    return true;");
      code("  }");
      line();
      if (anyElem != null) {
        code("  @Override");
        code("  protected void parseText(XmlPullParser xpp) throws XmlPullParserException, IOException {");
        // Text goes into the wildcard content once that content exists, or when the text is not
        // only whitespace. Whitespace before any content is ignored. super.parseText runs in both
        // cases.
        code("    if (item().has"+firstUpper(anyElem.getName())+"() || !StringUtils.isWhitespace(xpp.getText())) {");
        code("      ExampleXmlContentXML parser = new ExampleXmlContentXML(item(), idMap);");
        code("      parser.parseText(xpp.getText(), item().get"+firstUpper(anyElem.getName())+"());");
        code("      item().set"+firstUpper(anyElem.getName())+"(parser.item());");
        code("    }");
        code("    super.parseText(xpp);");
        code("  }");
        line();
      }
      code("  public String getElementNames() {");
      // The names are joined at generation time, including the XML name of any wildcard element.
      // For example, elements named a and b give "a, b", which the generated method appends to
      // super's list after a comma, or returns alone when super returns null.
      String names = null;
      for (CodeGenXMLElement elem : elements) {
        names = (names == null) ? elem.getXmlName() : names + ", "+elem.getXmlName(); 
      }
      
      code("    String n = super.getElementNames();");
      code("    if (n == null)");
      code("        return \""+names+"\";");
      code("    else");
      code("        return n + \", \" + \""+names+"\";");
      code("  }");
      
      line();
    }
    
    // The DOM counterpart of parseElement matches child elements by local name and uses
    // parseContent in place of the pull parser.
    if (elements.size() > 0) {
      boolean first = true;
      javadoc("pull parser: element");
      code("  public boolean parseChild(Element element, Map<ExampleBaseObject, Element> map) throws ExampleDOMParserException {");
      CodeGenXMLElement anyElem = null;
      for (CodeGenXMLElement elem : elements) {
        if (elem.isAny()) {
          anyElem = elem;
        } else {
          if (first)
            code("    if (element.getLocalName().equals(\""+elem.getXmlName()+"\")) {");
          else
            code("    } else if (element.getLocalName().equals(\""+elem.getXmlName()+"\")) {");

          first = false;

          if (elem.isString() || elem.getType() == 4 || elem.getType() == 5) {
            String convert1 = "";
            String convert2 = ")";
            if (elem.getType() == 4)
              convert1 = elem.getTypeDetails()+".valueFromAttributeContent(";
            else if (elem.getType() == 5)
              convert1 = "Integer.parseInt(";
            else 
              convert2 = "";

            // For type 4 and 5 the conversion is wrapped so that NumberFormatException or
            // XmlPullParserException comes back as an ExampleDOMParserException tied to the
            // failing element.
            if (elem.getType() == 4 || elem.getType() == 5)
              code("try {");
            if (elem.getMax() == 1)
              code("      item().set"+firstUpper(elem.getName())+"("+convert1+"parseSimpleElement(element)"+convert2+");");              
            else
              code("      item().get"+firstUpper(elem.getName())+"List().add("+convert1+"parseSimpleElement(element)"+convert2+");");              
            
            if (elem.getType() == 4 || elem.getType() == 5) {
              if (elem.getType() == 5)
                code("      } catch (NumberFormatException e) {");
              else
                code("      } catch (XmlPullParserException e) {");
              code("      \tthrow new ExampleDOMParserException(e, element);");
              code("      }");
            }
            
          } else {
            if (elem.getMax() == 1) {
              if (elem.getType() == 2 || elem.getType() == 6) {                
                code("      "+elem.javaType()+"XML parser = new "+elem.javaType()+
                            "XML(item(), idMap);");                
                code("      parser.parseContent(element, map);");
                code("      item().set"+firstUpper(elem.getName())+"(parser.item());");
              } else {
                // Registry lookups for DOM parsing also receive the element itself. As in the pull
                // parser, the item is attached before its content is parsed.
                code("      "+elem.javaType()+"XML parser = ("+elem.javaType()+
                            "XML) ExampleTypeRegistry.getDomParser(ExampleElementType."+elem.getEnumName()+
                            ", element.getAttributeNS(NS_XSI, \"type\"), item(), idMap, element);");
                code("      item().set"+firstUpper(elem.getName())+"(parser.item());");
                code("      parser.parseContent(element, map);");
              }
            } else {
              if (elem.getType() == 2 || elem.getType() == 6) {
                code("      "+elem.javaType()+"XML parser = new "+elem.javaType()+
                            "XML(item(), idMap);");                
                code("      parser.parseContent(element, map);");
                code("      item().get"+firstUpper(elem.getName())+"List().add(parser.item());");
              } else {
                code("      "+elem.javaType()+"XML parser = ("+elem.javaType()+
                            "XML) ExampleTypeRegistry.getDomParser(ExampleElementType."+elem.getEnumName()+
                            ", element.getAttributeNS(NS_XSI, \"type\"), item(), idMap, element);");
                code("      item().get"+firstUpper(elem.getName())+"List().add(parser.item());");
                code("      parser.parseContent(element, map);");
              }
            }
          }
        }
      }   
      // Unmatched children not claimed by super are added to the content through
      // ExampleXmlContentXML. This branch reads and writes getContent and setContent directly.
      if (anyElem != null) {
        code("    } else if (!super.parseChild(element, map)) {");
        code("      ExampleXmlContentXML parser = new ExampleXmlContentXML(item(), idMap);");
        code("      parser.parseContent(element, item().getContent());");
        code("      item().setContent(parser.item());");
      } else {
        code("    } else {");
        code("      return super.parseChild(element, map);");        
      }
      code("    }");
      code("    return true;");
      code("  }");
      line();
      if (anyElem != null) {
        code("  @Override");
        code("  protected void parseText(Text text) throws ExampleDOMParserException {");
        // Text that is not element-content whitespace, or any text once wildcard content exists,
        // is added to that content. DOM and IO failures are rethrown as ExampleDOMParserException
        // with the text node attached.
        code("    if (item().has"+firstUpper(anyElem.getName())+"() || !text.isElementContentWhitespace()) {");
        code("      ExampleXmlContentXML parser = new ExampleXmlContentXML(item(), idMap);");                
        code("      try {");                
        code("        parser.parseText(text.getData(), item().get"+firstUpper(anyElem.getName())+"());");
        code("      } catch (DOMException e) {");                
        code("      \tthrow new ExampleDOMParserException(e, text);");
        code("      } catch (IOException e) {");                
        code("      \tthrow new ExampleDOMParserException(e, text);");
        code("      }");                
        code("      item().set"+firstUpper(anyElem.getName())+"(parser.item());");
        code("    }");
        code("    super.parseText(text);");
        code("  }");
        line();
      }
    }

  }

  private void commitXMLImports(boolean usesTypeRegistry, boolean usesAny) throws IOException {
    if (usesAny)
      code("import org.apache.commons.lang.StringUtils;");
    code("import java.io.IOException;");
    code("import org.xmlpull.v1.XmlPullParser;");
    code("import org.xmlpull.v1.XmlPullParserException;");
    code("import org.eclipse.ohf.utilities.xml.XMLWriter;");
    code("import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.*;");
    code("import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.*;");
    code("import org.eclipse.ohf.utilities.OHFException;");
    code("import java.util.Map;");
    // The DOM Element import is needed whenever either DOM parse method is generated, which
    // happens when the class has attributes or elements.
    if (attributes.size() > 0 || elements.size() > 0)
      code("import org.w3c.dom.Element;");
    if (usesAny) {
        code("import org.w3c.dom.Text;");
        code("import org.w3c.dom.DOMException;");
    }
    // Only the DOM attribute parse method declares H3ETException, so the import follows the
    // attribute count.
    if (attributes.size() > 0) 
      code("import org.eclipse.ohf.h3et.core.H3ETException;");
    if (elements.size() > 0)
      code("import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleDOMParserException;");
    // Registry imports are written only when some element is dispatched through
    // ExampleTypeRegistry and not by its own XML class.
    if (usesTypeRegistry) 
      code("import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleTypeRegistry;");
    line();    
  }

  public String getSchematypeName() {
    return schematypeName;
  }

  public void setSchematypeName(String schematypeName) {
    this.schematypeName = schematypeName;
  }

  public String getEnumName() {
    return enumName;
  }

  public void setEnumName(String enumName) {
    this.enumName = enumName;
  }

  public int getSpecialParent() {
    return specialParent;
  }

  public void setSpecialParent(int specialParent) {
    this.specialParent = specialParent;
  }

  public final boolean isUsedInList() {
    return usedInList;
  }

  public final void setUsedInList(boolean usedInList) {
    this.usedInList = usedInList;
  }

  public final List<CodeGenXMLAttribute> getAttributes() {
    return attributes;
  }

  public final List<CodeGenXMLElement> getElements() {
    return elements;
  }

  /**
   * Writes an ArrayList subclass for this type. Its lookup methods cover indexible attributes of
   * this class and of every ancestor that can be found in the classes map. Manual lines are read
   * back from the list file's own previous version.
   */
  public void commitList(String rootFolder, Map<String, CodeGenClass> classes) throws Exception {
    readManualCode(rootFolder+"model"+CodeGenController.separator+typeName+"List.java");
    start(rootFolder+"model"+CodeGenController.separator+typeName+"List.java");
    code("package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;");
    line();
    code("// generated code");
    line();
    code("import java.util.ArrayList;");
    line();
    code("public class "+typeName+"List extends ArrayList<"+typeName+"> {");
    line();    
    // ArrayList is Serializable, so the subclass declares a fixed serialVersionUID.
    code("\tprivate static final long serialVersionUID = 1L;");
    line();

    // Walks up the parent chain by name until the lookup returns no class. For example, ExampleB
    // with parent ExampleA, where ExampleA has an indexible attribute id, gets getById, listIds
    // and containsById.
    CodeGenClass clss = this;
    while (clss != null) {
      for (CodeGenXMLAttribute attr : clss.getAttributes()) {
        if (attr.isIndexible()) {
          generateGet(attr);
        }
      }
      clss = classes.get(clss.getParent());
    }
    line();    
    code("  //**! Manual Code from here:");
    for (String s : manual)
      code(s);    
    code("}");
    
    finish();
  }

  /**
   * getBy returns the first item whose value equals the argument, or null when none matches.
   * containsBy answers the same question as a boolean. Items whose value is null never match.
   */
  private void generateGet(CodeGenXMLAttribute attr) throws IOException, Exception {
    code("  public "+typeName+" getBy"+firstUpper(attr.getName())+"("+attr.javaType()+" value) {");
    code("    for ("+typeName+" item : this) {");
    code("      if (item.get"+firstUpper(attr.getName())+"() != null && item.get"+firstUpper(attr.getName())+"().equals(value))");
    code("         return item;");
    code("    }");
    code("    return null;");
    code("  }");
    line();
    // Builds a comma-separated list with a trailing comma. For example, values a and b give
    // "a,b,", and an empty list gives "".
    code("  public String list"+firstUpper(attr.getName())+"s() {");
    code("    StringBuilder sb = new StringBuilder();");
    code("    for ("+typeName+" item : this) {");
    code("      sb.append(item.get"+firstUpper(attr.getName())+"());");
    code("      sb.append(\",\");");
    code("    }");
    code("    return sb.toString();");
    code("  }");
    line();
    code("  public boolean containsBy"+firstUpper(attr.getName())+"("+attr.javaType()+" value) {");
    code("    for ("+typeName+" item : this) {");
    code("      if (item.get"+firstUpper(attr.getName())+"() != null && item.get"+firstUpper(attr.getName())+"().equals(value))");
    code("         return true;");
    code("    }");
    code("    return false;");
    code("  }");
    line();
  }

  private void readManualCode(String filename) throws IOException {
    // All manual state is reset for each file, so lines and imports from the previously read file
    // do not carry over, including when the new file does not exist.
    manual.clear();
    imports.clear();
    this.useH3ETException = false;
    File file = new File(filename);
    if (file.exists()) {
      LineNumberReader rdr = new LineNumberReader(new InputStreamReader(new FileInputStream(file)));
      try {
        boolean collecting = false;
        while (rdr.ready()) {
          String s = rdr.readLine();
          // The marker line itself is not kept, because commitClass and commitList write a fresh
          // one. Collection starts at the first marker, and any later marker line is skipped the
          // same way.
          if (s.contains("//**!")) {
            collecting = true;
          } else if (collecting) {
            manual.add(s);
            // Any manual line that mentions H3ETException makes commitClassImports add that
            // import.
            this.useH3ETException = this.useH3ETException || s.contains("H3ETException"); 
            // A line such as "//import java.util.Set;" is trimmed and has its first two characters
            // removed, becoming "import java.util.Set;". The commented line also stays in manual,
            // so it survives the next regeneration.
            if (s.trim().startsWith("//import")) 
             this.imports.add(s.trim().substring(2));                   
          }
        }
        // drop trailing blank lines and the closing brace of the class
        if (collecting) {
          collecting = true;
          // Trailing lines that are empty or hold only "}" are removed. For example, ["foo();",
          // "}", ""] becomes ["foo();"], so the class brace written after the manual block is not
          // duplicated.
          while (collecting && manual.size() > 0) {
            if (manual.get(manual.size()-1).equals("") || manual.get(manual.size()-1).trim().equals("}"))
              manual.remove(manual.size()-1);
            else
              collecting = false;
          }
        }
      } finally {
        // The reader is closed in finally, so a read failure still releases the file before the
        // IOException reaches commitClass or commitList.
        rdr.close();
      }
    }
  }

  public final boolean isGlobal() {
    return isGlobal;
  }

  public final void setGlobal(boolean isGlobal) {
    this.isGlobal = isGlobal;
  }
}
