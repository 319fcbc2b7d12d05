package org.eclipse.ohf.h3et.datatypes.dom;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.CS;
import org.eclipse.ohf.h3et.datatypes.abstrct.DSET;
import org.eclipse.ohf.h3et.datatypes.abstrct.II;
import org.eclipse.ohf.h3et.datatypes.abstrct.IVL;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.abstrct.ST;
import org.eclipse.ohf.h3et.datatypes.abstrct.TS;
import org.eclipse.ohf.h3et.datatypes.helpers.ANYHelper;
import org.eclipse.ohf.h3et.datatypes.iso.IsoIVL;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;
import org.eclipse.ohf.h3et.datatypes.iso.IsoQTY;
import org.eclipse.ohf.h3et.datatypes.simple.STSimple;
import org.eclipse.ohf.h3et.datatypes.utilities.TypeParser;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A read-only value over an HL7 XML element, or over an attribute that carries a simple value.
 * The value text is the attribute itself, or the element's "value" attribute; setValue binds it
 * to another attribute (such as one supplied by an extension). The null flavor is the element's
 * nullFlavor attribute. Derived results are made by the factory.
 */
public class DomANY implements ANY {

  public static final String NS_HL7 = "urn:hl7-org:v3";

  protected DTFactory factory;
  protected Node node;
  protected Attr value;

  public DomANY(DTFactory factory, Node node) {
    this.factory = factory;
    this.node = node;
    if (node instanceof Attr)
      value = (Attr) node;
    else if (node instanceof Element && ((Element) node).hasAttribute("value"))
      value = ((Element) node).getAttributeNode("value");
  }

  public void setValue(Attr value) {
    this.value = value;
  }

  protected Element getElement() {
    return node instanceof Element ? (Element) node : null;
  }

  /**
   * The attribute of the element; null when absent or when this value is over an attribute.
   */
  protected Attr getAttr(String name) {
    Element e = getElement();
    return e != null && e.hasAttribute(name) ? e.getAttributeNode(name) : null;
  }

  protected String getAttrValue(String name) {
    Attr a = getAttr(name);
    return a == null ? null : a.getValue();
  }

  protected String getValueText() {
    return value == null ? null : value.getValue();
  }

  /**
   * The first child element in the HL7 namespace (or in no namespace) with the local name given.
   */
  protected Element getChild(String name) {
    for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && name.equals(localName(n)) && (n.getNamespaceURI() == null || NS_HL7.equals(n.getNamespaceURI())))
        return (Element) n;
    return null;
  }

  private static String localName(Node n) {
    return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
  }

  /**
   * A nullFlavor code that is not known gives NI.
   */
  @Override
  public NullFlavor getNf() {
    String code = getAttrValue("nullFlavor");
    if (code == null)
      return factory.getNotNull();
    NullFlavor nf = IsoNullFlavor.getForCode(code);
    return nf == null ? factory.getNI() : nf;
  }

  @Override
  public boolean isnull() {
    return !getNf().isNotNull();
  }

  @Override
  public boolean nonnull() {
    return !isnull();
  }

  @Override
  public BL isNull() {
    return factory.newBL(isnull());
  }

  @Override
  public BL nonNull() {
    return factory.newBL(!isnull());
  }

  @Override
  public BL notApplicable() {
    return factory.newBL(getNf().implies(factory.getNA()));
  }

  @Override
  public BL unknown() {
    return factory.newBL(getNf().implies(factory.getUNK()));
  }

  @Override
  public BL other() {
    return factory.newBL(getNf().implies(factory.getOTH()));
  }

  /**
   * The nullFlavor attribute as a code; a value that is not null reports NI.
   */
  @Override
  public CS nullFlavor() {
    Attr nf = getAttr("nullFlavor");
    return nf == null ? factory.newCS(factory.getNI()) : new DomCD(factory, nf, DTFactory.OID_NULL_FLAVOR);
  }

  /**
   * The XML carries no reason for a null flavor.
   */
  @Override
  public String nullFlavorText() {
    return null;
  }

  /**
   * The attribute that holds the value, else the node itself, so that problems are reported where
   * the value is.
   */
  @Override
  public Object implementationHandle() {
    return value != null ? value : node;
  }

  /**
   * Equality is undetermined at this level.
   */
  @Override
  public BL equal(ANY x) {
    return factory.newBL(factory.getNI());
  }

  @Override
  public BL identical(ANY x) {
    return factory.newBL(this == x);
  }

  @Override
  public String asLiteral() {
    return isnull() ? "NullFlavor."+getNf().getCode() : getValueText();
  }

  private Set<String> getFlavorIds() {
    Set<String> result = new LinkedHashSet<String>();
    String ids = getAttrValue("flavorId");
    if (ids != null && ids.trim().length() > 0)
      result.addAll(Arrays.asList(ids.trim().split("\\s+")));
    return result;
  }

  /**
   * The ids of the flavorId attribute, which holds them separated by spaces.
   */
  @Override
  public DSET<ST> flavorId() {
    Set<ST> ids = new LinkedHashSet<ST>();
    for (String id : getFlavorIds())
      ids.add(factory.newST(id));
    return factory.newDSET(ids, new STSimple.STSimpleFactory(factory));
  }

  @Override
  public boolean hasFlavor(String flavor) {
    return ANYHelper.hasFlavor(flavor, datatype(), getFlavorIds(), null);
  }

  @Override
  public CS updateMode() {
    Attr um = getAttr("updateMode");
    return um == null ? factory.newCS(factory.getNI()) : new DomCD(factory, um, "2.16.840.1.113883.5.57");
  }

  /**
   * From the controlActRoot and controlActExtension attributes.
   */
  @Override
  public II controlActIdRef() {
    String root = getAttrValue("controlActRoot");
    return root == null ? factory.newII(factory.getNI()) : factory.newII(root, getAttrValue("controlActExtension"));
  }

  /**
   * From the validTimeLow and validTimeHigh attributes.
   */
  @SuppressWarnings("unchecked")
  @Override
  public IVL<? extends TS> validTime() {
    String low = getAttrValue("validTimeLow");
    String high = getAttrValue("validTimeHigh");
    if (low == null && high == null)
      return factory.newIVL_TS(factory.getNI());
    return makeInterval(new Type(factory, TypeId.TS), low == null ? factory.newTS(factory.getNI()) : factory.newTS(low), true, high == null ? factory.newTS(factory.getNI()) : factory.newTS(high), true);
  }

  /**
   * An interval with the bounds given; an interval that cannot be made is NI.
   */
  @SuppressWarnings({ "rawtypes", "unchecked" })
  protected IVL makeInterval(Type type, ANY low, boolean lowClosed, ANY high, boolean highClosed) {
    try {
      IsoIVL result = new IsoIVL(factory, type);
      result.setLow((IsoQTY) low);
      result.setLowClosed(Boolean.valueOf(lowClosed));
      result.setHigh((IsoQTY) high);
      result.setHighClosed(Boolean.valueOf(highClosed));
      return result;
    } catch (H3ETException e) {
      return factory.newIVL_TS(factory.getNI());
    }
  }

  /**
   * The xsi:type of the element when it has one, else ANY.
   */
  @Override
  public Type datatype() {
    Element e = getElement();
    if (e != null && e.hasAttributeNS(TypeParser.XSI_NS, "type"))
      try {
        return new TypeParser(factory).setElement(e).build(false);
      } catch (H3ETException ex) {
        // an xsi:type that cannot be read leaves the type as ANY
      }
    return new Type(factory, TypeId.ANY);
  }
}
