/*
 * Describes the postal address datatype to the editor. populateProperties registers the use
 * attribute, one ADXP element for each address part and the useablePeriod element. parse and
 * validateElement pass the same 29 names from names() to DefnProps, so every registered property
 * is read and checked. validateElement then adds the rule that a null address has no parts, and
 * createChildElements fills each new address with four sample parts. The part tables are static
 * and shared by all instances.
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
 * Postal address: its uses and useable periods, and a mix of text and address part elements in
 * any order, each named after its part type (delimiter for DEL, city for CTY, ...).
 */
public class DefnAD extends DefnXmlProperties {

  /**
   * Element names of the address parts, parallel to PART_IDS. populateProperties pairs PARTS[i]
   * with PART_IDS[i], so both arrays must keep the same length (27) and the same order, or a part
   * is registered under the wrong id.
   */
  private static final String[] PARTS = { "delimiter", "additionalLocator", "unitID", "unitType", "deliveryAddressLine", "deliveryInstallationType",
      "deliveryInstallationArea", "deliveryInstallationQualifier", "deliveryMode", "deliveryModeIdentifier", "streetAddressLine", "houseNumber",
      "buildingNumberSuffix", "postBox", "houseNumberNumeric", "streetName", "streetNameBase", "streetNameType", "direction", "careOf", "censusTract",
      "country", "county", "city", "precinct", "state", "postalCode" };
  private static final PropertyId[] PART_IDS = { PropertyId.piAD_part_DEL, PropertyId.piAD_part_ADL, PropertyId.piAD_part_UNID, PropertyId.piAD_part_UNIT,
      PropertyId.piAD_part_DAL, PropertyId.piAD_part_DINST, PropertyId.piAD_part_DINSTA, PropertyId.piAD_part_DINSTQ, PropertyId.piAD_part_DMOD,
      PropertyId.piAD_part_DMODID, PropertyId.piAD_part_SAL, PropertyId.piAD_part_BNR, PropertyId.piAD_part_BNS, PropertyId.piAD_part_POB,
      PropertyId.piAD_part_BNN, PropertyId.piAD_part_STR, PropertyId.piAD_part_STB, PropertyId.piAD_part_STTYP, PropertyId.piAD_part_DIR,
      PropertyId.piAD_part_CAR, PropertyId.piAD_part_CEN, PropertyId.piAD_part_CNT, PropertyId.piAD_part_CPA, PropertyId.piAD_part_CTY,
      PropertyId.piAD_part_PRE, PropertyId.piAD_part_STA, PropertyId.piAD_part_ZIP };

  public DefnAD(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  /**
   * Builds a new array each call: the 27 part names, then use and useablePeriod, 29 names in all.
   * Because it is a copy, a caller cannot change PARTS through it.
   */
  private String[] names() {
    String[] result = new String[PARTS.length + 2];
    System.arraycopy(PARTS, 0, result, 0, PARTS.length);
    result[PARTS.length] = "use";
    result[PARTS.length + 1] = "useablePeriod";
    return result;
  }

  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    // use is a set of codes (SET of CS), so one attribute may hold several space separated codes.
    properties.addAttr("use", new Type(null, TypeId.SET, TypeId.CS), PropertyId.piAD_use, info.getProperty("use"));
    for (int i = 0; i < PARTS.length; i++)
      properties.addElement(PARTS[i], TypeId.ADXP, PART_IDS[i], info.getProperty(PARTS[i]), 0, true);
    properties.addElement("useablePeriod", TypeId.GTS, PropertyId.piAD_useablePeriod, info.getProperty("useablePeriod"), 1, true);
  }

  @Override
  public void parse(Element element, Attribute attr, TemplateEntry rootEntry) throws H3ETException {
    super.parse(element, attr, rootEntry);
    DefnProps.parse(this, element, attr, rootEntry, names());
  }

  @Override
  public boolean canHaveText() {
    return true;
  }

  @Override
  public String validateElement(List<Problem> problems, ValidationOptions options, Element element, Attribute attr, Information info, String templateId) throws H3ETException {
    String nf = super.validateElement(problems, options, element, attr, info, templateId);
    DefnProps.validate(this, element, problems, options, templateId, names());
    boolean hasParts = false;
    // Once one part is found, the || skips the remaining lookups; an address with only a city
    // element still gives hasParts true.
    for (String part : PARTS)
      hasParts = hasParts || getChildrenByName(element, part).size() > 0;
    // Ties a null flavor to the absence of parts. An address with a nullFlavor and a city element
    // breaks this rule, while one without a nullFlavor may have parts or none.
    ruleImplies(4, element, problems, 2, "A null address cannot have parts", hasNf(nf, element), !hasParts);
    return nf;
  }

  /**
   * An example address of a street line, city, postal code and country.
   */
  @Override
  public Element[] createChildElements(Element root, Element parent, Property property, DataType type, String name, boolean useFlavors) throws DOMException, H3ETException {
    Element[] result = super.createChildElements(root, parent, property, type, name, useFlavors);
    String[][] example = { { "streetAddressLine", "1 Main Street" }, { "city", "Springfield" }, { "postalCode", "12345" }, { "country", "US" } };
    // Each element the superclass made gets the four parts in this order, each in the HL7 v3
    // namespace with its sample text, for example a city child holding Springfield.
    for (Element element : result)
      for (String[] part : example)
        addText(addElement(root, element, "urn:hl7-org:v3", part[0], true, getInfoForProperty(part[0])), part[1]);
    return result;
  }

  @Override
  protected String getXsiType() {
    return "AD";
  }
}
