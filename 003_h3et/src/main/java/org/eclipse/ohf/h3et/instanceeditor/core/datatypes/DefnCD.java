/*
 * Describes the concept descriptor by adding qualifier and translation elements to the coded value
 * of DefnCV. A CE type gets only translation. The inherited parse and validation run before these
 * extra properties are handled.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;
import org.w3c.dom.Element;

/**
 * Concept descriptor (CD, and CE without qualifiers): a coded value with qualifiers and
 * translations into other code systems.
 */
public class DefnCD extends DefnCV {

  public DefnCD(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  /**
   * Only a type whose id is CD takes qualifiers; a CE instance answers false here.
   */
  private boolean hasQualifier() {
    return thisType.getId() == TypeId.CD;
  }

  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    // qualifier is a list of concept roles, and translation is a set of further CD values.
    if (hasQualifier())
      properties.addElement("qualifier", new Type(null, TypeId.LIST, TypeId.CR), PropertyId.piCD_qualifier, info.getProperty("qualifier"), 1, true);
    properties.addElement("translation", new Type(null, TypeId.SET, TypeId.CD), PropertyId.piCD_translation, info.getProperty("translation"), 2, true);
  }

  private String[] names() {
    // Follows hasQualifier so that parse and validation see the same names populateProperties
    // registered: two for CD, one for CE.
    return hasQualifier() ? new String[] { "qualifier", "translation" } : new String[] { "translation" };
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
    return nf;
  }

  @Override
  protected String getXsiType() {
    // CE maps to CE; every other id handled here, CD included, maps to CD.
    return thisType.getId() == TypeId.CE ? "CE" : "CD";
  }
}
