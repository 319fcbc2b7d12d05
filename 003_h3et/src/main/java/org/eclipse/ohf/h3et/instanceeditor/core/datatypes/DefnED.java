/*
 * Describes the encapsulated data datatype to the instance editor on top of DefnST.
 * populateProperties registers its extra XML attributes and elements, and names() lists the
 * properties it handles. validateElement adds its own rules after DefnST's checks have produced
 * the null flavor, and the element is tagged with xsi type ED.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * Encapsulated data: text or base-64 content with its media type, language, compression and
 * integrity check, a reference to the same data elsewhere and a thumbnail.
 */
public class DefnED extends DefnST {

  public DefnED(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  @Override
  protected String[] names() {
    // language appears in this list but is not added in populateProperties below; the other seven
    // are.
    return new String[] { "language", "representation", "mediaType", "compression", "integrityCheck", "integrityCheckAlgorithm", "reference", "thumbnail" };
  }

  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    properties.addAttr("representation", TypeId.CS, PropertyId.piED_representation, info.getProperty("representation"));
    properties.addAttr("mediaType", TypeId.CS, PropertyId.piED_mediaType, info.getProperty("mediaType"));
    properties.addAttr("compression", TypeId.CS, PropertyId.piED_compression, info.getProperty("compression"));
    properties.addAttr("integrityCheck", TypeId.ST, PropertyId.piED_integrityCheck, info.getProperty("integrityCheck"));
    properties.addAttr("integrityCheckAlgorithm", TypeId.CS, PropertyId.piED_integrityCheckAlgorithm, info.getProperty("integrityCheckAlgorithm"));
    // reference is a telecom address and thumbnail is itself typed ED, so a thumbnail is described
    // and checked by a definition of this same kind.
    properties.addElement("reference", TypeId.TEL, PropertyId.piED_reference, info.getProperty("reference"), 0, false);
    properties.addElement("thumbnail", TypeId.ED, PropertyId.piED_thumbnail, info.getProperty("thumbnail"), 1, false);
  }

  /**
   * Base-64 content needs representation B64; compression applies to it only.
   */
  @Override
  public String validateElement(List<Problem> problems, ValidationOptions options, Element element, Attribute attr, Information info, String templateId) throws H3ETException {
    String nf = super.validateElement(problems, options, element, attr, info, templateId);
    Attr representation = getAttrByName(element, "representation");
    // Only an exact, case-sensitive B64 counts. A missing representation attribute leaves b64
    // false, so compression with no representation is reported, as is compression with
    // representation TXT.
    boolean b64 = representation != null && "B64".equals(representation.getNodeValue());
    ruleImplies(4, element, problems, 2, "compression is only allowed with representation B64", getAttrByName(element, "compression") != null, b64);
    // Each may appear at most once, and neither is required, even when the value is not null.
    ruleCardinality(4, problems, getChildrenByName(element, "reference"), element, "reference", 0, 1);
    ruleCardinality(4, problems, getChildrenByName(element, "thumbnail"), element, "thumbnail", 0, 1);
    return nf;
  }

  @Override
  protected String getXsiType() {
    return "ED";
  }
}
