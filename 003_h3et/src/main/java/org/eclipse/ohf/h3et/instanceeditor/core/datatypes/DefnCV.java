/*
 * Describes the coded value and, through the codeOnly hook, its code-only subtype DefnCS. codeOnly
 * decides whether only the code attribute, or the full set of code system attributes plus
 * originalText, is registered, parsed and validated. validateElement checks the code against the
 * null flavor. For a root model attribute with a restricted vocabulary, it also checks the code
 * against the vocabulary services. createChildElements fills new elements from the model's example
 * code. dt, makeDatatype and getProperty give property values through a DomCD view of the node.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.VocabularyConstraints;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.CD;
import org.eclipse.ohf.h3et.datatypes.dom.DomCD;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.DataType;
import org.eclipse.ohf.h3et.ssm.Property;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Coded value: the code with its code system, code system name and version, display name and the
 * original text it was coded from. A value that is not null needs a code; the code of a model
 * attribute is checked against the attribute's vocabulary.
 */
public class DefnCV extends DefnXmlProperties {

  public DefnCV(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  /**
   * True for a type that holds the code alone (CS).
   */
  protected boolean codeOnly() {
    return false;
  }

  private String[] names() {
    // For example, a CS (codeOnly true) yields only code, while a CV yields six names.
    return codeOnly() ? new String[] { "code" } : new String[] { "code", "codeSystem", "codeSystemName", "codeSystemVersion", "displayName", "originalText" };
  }

  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    properties.addAttr("code", TypeId.CS, PropertyId.piCD_code, info.getProperty("code"));
    // A code-only type registers no code system, display name or originalText, so such attributes
    // are not among its properties.
    if (!codeOnly()) {
      properties.addAttr("codeSystem", TypeId.UID, PropertyId.piCD_codeSystem, info.getProperty("codeSystem"));
      properties.addAttr("codeSystemName", TypeId.ST, PropertyId.piCD_codeSystemName, info.getProperty("codeSystemName"));
      properties.addAttr("codeSystemVersion", TypeId.ST, PropertyId.piCD_codeSystemVersion, info.getProperty("codeSystemVersion"));
      properties.addAttr("displayName", TypeId.ST, PropertyId.piCD_displayName, info.getProperty("displayName"));
      properties.addElement("originalText", TypeId.ED, PropertyId.piCD_originalText, info.getProperty("originalText"), 0, false);
    }
  }

  @Override
  public void parse(Element element, Attribute attr, TemplateEntry rootEntry) throws H3ETException {
    super.parse(element, attr, rootEntry);
    DefnProps.parse(this, element, attr, rootEntry, names());
  }

  @Override
  public String validateElement(List<Problem> problems, ValidationOptions options, Element element, Attribute attr, Information info, String templateId) throws H3ETException {
    String nf = super.validateElement(problems, options, element, attr, info, templateId);
    DefnProps.validate(this, element, problems, options, templateId, names());
    // A code supplied by an extension counts as present.
    boolean hasCode = getAttrByName(element, "code") != null || extensionsProvideAttribute(element, "code");
    ruleImplies(4, element, problems, 5, "code is required when not null", !hasNf(nf, element), hasCode);
    // Only a code-only type also forbids a code next to a null flavor; a CV with both a nullFlavor
    // and a code passes this step.
    if (codeOnly())
      ruleImplies(4, element, problems, 2, "code is not allowed when null", hasNf(nf, element), !hasCode);
    // The vocabulary check runs only for the root model attribute, and only when there is a code,
    // vocabulary services and a restricted vocabulary. When the code comes only from an extension,
    // the empty string is passed as the code text.
    if (info.isRoot() && hasCode && hasVocabServices() && attr.hasVocabInfo() && attr.getVocabInfo().hasRestrictions())
      checkVocabValidation(problems, getVocabServices().validateCD(attr.getVocabInfo(), new DomCD(factory, element)), element, getAttrByName(element, "code") == null ? "" : getAttrByName(element, "code").getNodeValue());
    return nf;
  }

  /**
   * The code the model gives (fixed, from the vocabulary or listed), with the code system of a
   * fixed code; NI when no code is known.
   */
  @Override
  public Element[] createChildElements(Element root, Element parent, Property property, DataType type, String name, boolean useFlavors) throws DOMException, H3ETException {
    Element[] result = super.createChildElements(root, parent, property, type, name, useFlavors);
    String code = getExampleValueForProperty(property, null);
    for (Element element : result) {
      // A missing example code or the "?" placeholder makes the element null with flavor NI and
      // skips the code steps for that element.
      if (code == null || "?".equals(code)) {
        addAttribute(element, "nullFlavor", "NI", getInfoForProperty("nullFlavor"));
        continue;
      }
      addAttribute(element, "code", code, getInfoForProperty("code"));
      VocabularyConstraints vocab = property != null && property.hasVocabInfo() ? property.getVocabInfo() : null;
      // The code system is added only for a full coded value whose vocabulary names a code with a
      // code system; a CS element gets only code.
      if (!codeOnly() && vocab != null && vocab.hasCode() && vocab.getCode().getCodeSystem() != null)
        addAttribute(element, "codeSystem", vocab.getCode().getCodeSystem(), getInfoForProperty("codeSystem"));
    }
    return result;
  }

  /**
   * Casts the node's datatype to CD, which matches the DomCD that makeDatatype builds.
   */
  private CD dt(Node node) throws H3ETException {
    return (CD) getDatatype(node);
  }

  @Override
  protected ANY makeDatatype(Node node) throws H3ETException {
    return new DomCD(factory, node);
  }

  @Override
  protected ANY getProperty(Property prop, Node node) throws H3ETException {
    String name = prop.getName();
    // Each known name maps to the matching CD accessor; any other name, such as nullFlavor, goes
    // to the superclass.
    if (name.equals("code"))
      return dt(node).code();
    else if (name.equals("codeSystem"))
      return dt(node).codeSystem();
    else if (name.equals("codeSystemName"))
      return dt(node).codeSystemName();
    else if (name.equals("codeSystemVersion"))
      return dt(node).codeSystemVersion();
    else if (name.equals("displayName"))
      return dt(node).displayName();
    else if (name.equals("originalText"))
      return dt(node).originalText();
    else
      return super.getProperty(prop, node);
  }

  @Override
  protected String getXsiType() {
    // DefnCS and DefnCD override this with their own types.
    return "CV";
  }
}
