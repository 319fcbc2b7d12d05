/*
 * Describes entity names to the instance editor. The use attribute, the five part elements and
 * validTime are registered in populateProperties, read through DefnProps in parse and checked in
 * validateElement, which also forbids parts on a null name. Text is allowed between parts, and new
 * names are created with one given and one family part. The xsi type is taken from the type's own
 * id, so the class serves whatever type id it is built with.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.DataType;
import org.eclipse.ohf.h3et.ssm.Property;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Entity name: its uses and the time it is valid, and a mix of text and name parts (delimiter,
 * family, given, prefix and suffix elements, in any order).
 */
public class DefnEN extends DefnXmlProperties {

  private static final String[] PARTS = { "delimiter", "family", "given", "prefix", "suffix" };
  /**
   * Kept parallel to PARTS: PART_IDS[i] is the id for PARTS[i]. Both arrays must change together
   * and keep the same length, or populateProperties pairs names with the wrong ids or runs past
   * the end.
   */
  private static final PropertyId[] PART_IDS = { PropertyId.piEN_part_DEL, PropertyId.piEN_part_FAM, PropertyId.piEN_part_GIV, PropertyId.piEN_part_PFX, PropertyId.piEN_part_SFX };
  private static final String[] NAMES = { "use", "delimiter", "family", "given", "prefix", "suffix", "validTime" };

  public DefnEN(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  /**
   * Tells whether a local element name is one of the five parts by a plain scan of PARTS;
   * validTime and unknown names give false.
   */
  protected boolean isPartName(String localName) {
    for (String part : PARTS)
      if (part.equals(localName))
        return true;
    return false;
  }

  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    properties.addAttr("use", new Type(null, TypeId.SET, TypeId.CS), PropertyId.piEN_use, info.getProperty("use"));
    for (int i = 0; i < PARTS.length; i++)
      properties.addElement(PARTS[i], TypeId.ENXP, PART_IDS[i], info.getProperty(PARTS[i]), 0, true);
    properties.addElement("validTime", new Type(null, TypeId.IVL, TypeId.TS), PropertyId.piEN_validTime, info.getProperty("validTime"), 1, false);
  }

  @Override
  public void parse(Element element, Attribute attr, TemplateEntry rootEntry) throws H3ETException {
    super.parse(element, attr, rootEntry);
    DefnProps.parse(this, element, attr, rootEntry, NAMES);
  }

  @Override
  public boolean canHaveText() {
    return true;
  }

  @Override
  public String validateElement(List<Problem> problems, ValidationOptions options, Element element, Attribute attr, Information info, String templateId) throws H3ETException {
    String nf = super.validateElement(problems, options, element, attr, info, templateId);
    DefnProps.validate(this, element, problems, options, templateId, NAMES);
    // Only validTime is limited to one. No count is set on the parts here, so a name may repeat
    // given or family.
    ruleCardinality(4, problems, getChildrenByName(element, "validTime"), element, "validTime", 0, 1);
    boolean hasParts = false;
    for (String part : PARTS)
      hasParts = hasParts || getChildrenByName(element, part).size() > 0;
    ruleImplies(4, element, problems, 2, "A null name cannot have parts", hasNf(nf, element), !hasParts);
    return nf;
  }

  /**
   * An example name of a given and a family part.
   */
  @Override
  public Element[] createChildElements(Element root, Element parent, Property property, DataType type, String name, boolean useFlavors) throws DOMException, H3ETException {
    Element[] result = super.createChildElements(root, parent, property, type, name, useFlavors);
    for (Element element : result) {
      addText(addElement(root, element, "urn:hl7-org:v3", "given", true, getInfoForProperty("given")), "Jane");
      addText(addElement(root, element, "urn:hl7-org:v3", "family", true, getInfoForProperty("family")), "Doe");
    }
    return result;
  }

  @Override
  protected String getXsiType() {
    return thisType.getId().toString();
  }
}
