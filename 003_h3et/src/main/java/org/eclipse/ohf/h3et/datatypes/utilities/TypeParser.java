package org.eclipse.ohf.h3et.datatypes.utilities;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.w3c.dom.Element;

/**
 * Reads a Type from its abstract form (IVL<TS>, RTO<PQ,PQ>, TS.DATE) or from the xsi:type of an
 * element (IVL_TS, RTO_PQ_PQ, hl7:PQ). A name may carry a flavor after a dot; the part before the
 * dot must be a known type id. In UV-only mode a flavor is refused.
 */
public class TypeParser {

  public static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";

  private DTFactory factory;
  private boolean uvOnly;
  private String abstractForm;
  private Element element;

  public TypeParser(DTFactory factory) {
    this(factory, false);
  }

  public TypeParser(DTFactory factory, boolean uvOnly) {
    this.factory = factory;
    this.uvOnly = uvOnly;
  }

  public TypeParser setAbstractForm(String abstractForm) {
    this.abstractForm = abstractForm;
    this.element = null;
    return this;
  }

  public TypeParser setElement(Element element) {
    this.element = element;
    this.abstractForm = null;
    return this;
  }

  /**
   * The base name of a type name: whitespace, the parameter list and the flavor part are removed,
   * so "TS.DATE" gives "TS" and "IVL<TS>" gives "IVL".
   */
  public static String trimTypeName(String name) {
    if (name == null)
      return null;
    String s = name.trim();
    if (s.indexOf('<') > -1)
      s = s.substring(0, s.indexOf('<')).trim();
    if (s.indexOf('.') > -1)
      s = s.substring(0, s.indexOf('.'));
    return s;
  }

  public Type build() throws H3ETException {
    return build(true);
  }

  /**
   * With validate set, the parameter counts are checked as well (see Type.validate).
   */
  public Type build(boolean validate) throws H3ETException {
    Type result;
    if (element != null)
      result = parseXsiType();
    else if (abstractForm != null)
      result = parseAbstractForm();
    else
      throw new H3ETException("No type to parse");
    if (validate)
      result.validate();
    return result;
  }

  // ---- abstract form ----------------------------------------------------

  private int cursor;

  private Type parseAbstractForm() throws H3ETException {
    cursor = 0;
    Type result = readType();
    skipSpace();
    if (cursor < abstractForm.length())
      throw new H3ETException("Unexpected content '"+abstractForm.substring(cursor)+"' in type "+abstractForm);
    return result;
  }

  private Type readType() throws H3ETException {
    skipSpace();
    int start = cursor;
    while (cursor < abstractForm.length() && (Character.isLetterOrDigit(abstractForm.charAt(cursor)) || abstractForm.charAt(cursor) == '_' || abstractForm.charAt(cursor) == '.'))
      cursor++;
    if (cursor == start)
      throw new H3ETException("A type name is expected at position "+Integer.toString(cursor)+" in type "+abstractForm);
    String name = abstractForm.substring(start, cursor);
    List<Type> params = new ArrayList<Type>();
    skipSpace();
    if (cursor < abstractForm.length() && abstractForm.charAt(cursor) == '<') {
      do {
        cursor++;
        params.add(readType());
        skipSpace();
      } while (cursor < abstractForm.length() && abstractForm.charAt(cursor) == ',');
      if (cursor >= abstractForm.length() || abstractForm.charAt(cursor) != '>')
        throw new H3ETException("'>' is expected at position "+Integer.toString(cursor)+" in type "+abstractForm);
      cursor++;
    }
    return makeType(name, params.toArray(new Type[params.size()]));
  }

  private void skipSpace() {
    while (cursor < abstractForm.length() && Character.isWhitespace(abstractForm.charAt(cursor)))
      cursor++;
  }

  // ---- xsi:type -----------------------------------------------------------

  private String[] tokens;
  private int token;

  /**
   * The namespace prefix is dropped and the name is split on '_'; each id then takes as many of the
   * following names as it has parameters, so IVL_PPD_TS gives IVL<PPD<TS>>.
   */
  private Type parseXsiType() throws H3ETException {
    if (!element.hasAttributeNS(XSI_NS, "type"))
      throw new H3ETException("The element "+element.getNodeName()+" has no xsi:type");
    String name = element.getAttributeNS(XSI_NS, "type").trim();
    if (name.indexOf(':') > -1)
      name = name.substring(name.indexOf(':') + 1);
    tokens = name.split("_");
    token = 0;
    Type result = readToken(name);
    if (token < tokens.length)
      throw new H3ETException("Unexpected content in the xsi:type "+name);
    return result;
  }

  private Type readToken(String name) throws H3ETException {
    if (token >= tokens.length || tokens[token].length() == 0)
      throw new H3ETException("Unable to read the xsi:type "+name);
    String n = tokens[token++];
    TypeId id = TypeId.fromString(trimTypeName(n));
    List<Type> params = new ArrayList<Type>();
    if (id != null)
      for (int i = 0; i < id.paramCount() && token < tokens.length; i++)
        params.add(readToken(name));
    return makeType(n, params.toArray(new Type[params.size()]));
  }

  // -----------------------------------------------------------------------

  private Type makeType(String name, Type[] params) throws H3ETException {
    TypeId id = TypeId.fromString(trimTypeName(name));
    if (id == null)
      throw new H3ETException("Unknown data type '"+name+"'");
    Type result = new Type(factory, id, params);
    if (!name.equals(id.name())) {
      if (uvOnly)
        throw new H3ETException("The type "+name+" is a flavor; only the UV type "+id.name()+" may be used");
      result.setFlavor(name);
    }
    return result;
  }
}
