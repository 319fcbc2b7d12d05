/*
 * Describes a bag as a collection with an extra qty integer attribute that tells how often an item
 * occurs. Properties, parsing and validation run the collection steps first, then handle qty.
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
 * Bag: a member may occur several times, given as the quantity of the item.
 */
public class DefnBAG extends DefnCollection {

  public DefnBAG(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    // qty is registered without a model property from info, unlike the properties other types take
    // from info.getProperty.
    properties.addAttr("qty", TypeId.INT, PropertyId.piBAG_qty, null);
  }

  @Override
  public void parse(Element element, Attribute attr, TemplateEntry rootEntry) throws H3ETException {
    super.parse(element, attr, rootEntry);
    DefnProps.parse(this, element, attr, rootEntry, "qty");
  }

  @Override
  public String validateElement(List<Problem> problems, ValidationOptions options, Element element, Attribute attr, Information info, String templateId) throws H3ETException {
    String nf = super.validateElement(problems, options, element, attr, info, templateId);
    // Only the qty attribute is checked here; the item itself is checked by the collection step
    // above.
    validate(getAttrByName(element, "qty"), problems, options, templateId);
    return nf;
  }
}
