package org.eclipse.ohf.h3et.datatypes.dom;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.CD;
import org.eclipse.ohf.h3et.datatypes.abstrct.CR;
import org.eclipse.ohf.h3et.datatypes.abstrct.CS;
import org.eclipse.ohf.h3et.datatypes.abstrct.DSET;
import org.eclipse.ohf.h3et.datatypes.abstrct.ED;
import org.eclipse.ohf.h3et.datatypes.abstrct.LIST;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.abstrct.ST;
import org.eclipse.ohf.h3et.datatypes.abstrct.TS;
import org.eclipse.ohf.h3et.datatypes.abstrct.UID;
import org.eclipse.ohf.h3et.datatypes.simple.SimpleSetCSAttributeFactory;
import org.eclipse.ohf.h3et.datatypes.utilities.CollectionFactory;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A coded value read from XML. Over an attribute (such as unit or nullFlavor) the attribute is the
 * code and the code system is the one given. Over an element the code, code system, names and
 * display name are its attributes, and originalText, translation and qualifier its children.
 * Subsumption, equality and the compositional test are those of the same code made by the
 * factory.
 */
public class DomCD extends DomANY implements CS {

  public static final String OID_CODING_RATIONALE = "2.16.840.1.113883.5.1074";

  private String defaultCodeSystem;

  public DomCD(DTFactory factory, Node node) {
    this(factory, node, null);
  }

  public DomCD(DTFactory factory, Node node, String codeSystem) {
    super(factory, node);
    this.defaultCodeSystem = codeSystem;
  }

  private String getCode() {
    return node instanceof Attr ? ((Attr) node).getValue() : getAttrValue("code");
  }

  private String getCodeSystem() {
    String cs = getAttrValue("codeSystem");
    return cs != null ? cs : defaultCodeSystem;
  }

  private ST attrST(String name) {
    String v = getAttrValue(name);
    return v == null ? factory.newST(factory.getNI()) : factory.newST(v);
  }

  /**
   * The same code as a value made by the factory.
   */
  protected CS asCS() {
    if (isnull())
      return factory.newCS(getNf());
    return getCodeSystem() == null ? factory.newCS(factory.getNI()) : factory.newCS(getCodeSystem(), getCode());
  }

  /**
   * An attribute with no text, or an element with neither code nor nullFlavor, is NI.
   */
  @Override
  public NullFlavor getNf() {
    if (node instanceof Attr)
      return getCode() == null || getCode().length() == 0 ? factory.getNI() : factory.getNotNull();
    NullFlavor nf = super.getNf();
    if (nf.isNotNull() && getCode() == null)
      return factory.getNI();
    return nf;
  }

  /**
   * The node this code was read from: the attribute for an attribute code.
   */
  @Override
  public Object implementationHandle() {
    return node;
  }

  @Override
  public ST code() {
    return isnull() ? factory.newST(factory.getNI()) : factory.newST(getCode());
  }

  @Override
  public UID codeSystem() {
    return getCodeSystem() == null ? factory.newUID(factory.getNI()) : factory.newUID(getCodeSystem());
  }

  @Override
  public ST codeSystemName() {
    return attrST("codeSystemName");
  }

  @Override
  public ST codeSystemVersion() {
    return attrST("codeSystemVersion");
  }

  /**
   * The displayName attribute, else the display name the vocabulary gives for the code.
   */
  @Override
  public ST displayName() {
    String v = getAttrValue("displayName");
    return v != null ? factory.newST(v) : asCS().displayName();
  }

  @Override
  public ED originalText() {
    Element ot = node instanceof Element ? getChild("originalText") : null;
    return ot == null ? factory.newST(factory.getNI()) : factory.newST(ot.getTextContent());
  }

  @Override
  public DSET<CD> translation() {
    Set<CD> items = new LinkedHashSet<CD>();
    if (node instanceof Element)
      for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
        if (n instanceof Element && "translation".equals(n.getLocalName()))
          items.add(new DomCD(factory, n));
    return factory.newDSET(items, new DomCDFactory());
  }

  /**
   * The codes of the space separated codingRationale attribute; NI when there is none.
   */
  @Override
  public DSET<CS> codingRationale() {
    CollectionFactory<CS> cf = new SimpleSetCSAttributeFactory(factory, factory.newUID(OID_CODING_RATIONALE));
    String v = getAttrValue("codingRationale");
    if (v == null || v.trim().length() == 0)
      return factory.newDSET(factory.getNI(), cf);
    Set<CS> items = new LinkedHashSet<CS>();
    for (String code : v.trim().split("\\s+"))
      items.add(cf.makeValue(code));
    return factory.newDSET(items, cf);
  }

  /**
   * The XML does not say which code a translation was made from.
   */
  @Override
  public CD source() {
    return factory.newCS(factory.getNI());
  }

  @Override
  public UID valueSet() {
    String v = getAttrValue("valueSet");
    return v == null ? factory.newUID(factory.getNI()) : factory.newUID(v);
  }

  @Override
  public TS valueSetVersion() {
    String v = getAttrValue("valueSetVersion");
    return v == null ? factory.newTS(factory.getNI()) : factory.newTS(v);
  }

  @Override
  public LIST<CR> qualifier() {
    List<CR> items = new ArrayList<CR>();
    if (node instanceof Element)
      for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
        if (n instanceof Element && "qualifier".equals(n.getLocalName()))
          items.add(new DomCR(factory, (Element) n));
    return factory.newLIST(items, null);
  }

  @Override
  public BL implies(CD x) {
    return asCS().implies(x);
  }

  @Override
  public BL isCompositional() {
    return asCS().isCompositional();
  }

  @Override
  public BL equal(ANY x) {
    return asCS().equal(x);
  }

  @Override
  public String asLiteral() {
    return isnull() ? super.asLiteral() : getCode();
  }

  @Override
  public Type datatype() {
    return new Type(factory, node instanceof Attr ? TypeId.CS : TypeId.CD);
  }

  /**
   * Makes the translations of a code.
   */
  private class DomCDFactory implements CollectionFactory<CD> {
    @Override
    public TypeId datatype() {
      return TypeId.CD;
    }

    @Override
    public CD makeNull(NullFlavor nullFlavor) {
      return factory.newCS(nullFlavor);
    }

    @Override
    public CD makeValue(Object value) {
      if (value instanceof CD)
        return (CD) value;
      else if (value instanceof Node)
        return new DomCD(factory, (Node) value);
      else
        return null;
    }
  }

  /**
   * A qualifier: its name and value children, and its inverted attribute.
   */
  private static class DomCR extends DomANY implements CR {

    public DomCR(DTFactory factory, Element element) {
      super(factory, element);
    }

    private CD child(String name) {
      Element e = getChild(name);
      return e == null ? factory.newCS(factory.getNI()) : new DomCD(factory, e);
    }

    @Override
    public CD name() {
      return child("name");
    }

    @Override
    public CD value() {
      return child("value");
    }

    /**
     * Not inverted unless the attribute says so.
     */
    @Override
    public BL inverted() {
      return factory.newBL("true".equals(getAttrValue("inverted")));
    }

    @Override
    public Type datatype() {
      return new Type(factory, TypeId.CR);
    }
  }
}
