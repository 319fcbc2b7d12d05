/*
 * Wraps another data type definition, held in the inherited inner, and adds an "inclusive" boolean
 * attribute to it. Attribute creation, attribute validation and the xsi type are passed straight
 * to inner. Parsing, property listing and element validation add the "inclusive" handling after
 * the inherited collection steps.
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
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class DefnURXB extends DefnCollection {

  public DefnURXB(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  public String createAttribute(Element parent, Attribute aa) throws H3ETException {
    return inner.createSetAttribute(parent, aa);
  }

  public boolean validateAttribute(List<Problem> aProblems, ValidationOptions options, Attr attr, Attribute aa, Information info) throws H3ETException {
    return inner.validateAttribute(aProblems, options, attr, aa, info);
  }

  protected boolean collectionAllowsNull() {
    return false;
  }

  @Override
  protected void populateProperties(Properties list) throws H3ETException {
    super.populateProperties(list);  
    // The template property for "inclusive" is looked up under the owning property's name plus
    // "Closed", so a property named "low" reads "lowClosed". With no owning property, null is
    // passed instead.
    list.addAttr("inclusive", TypeId.BL, PropertyId.piURXB_inclusive, info.hasProperty() ? info.getProperty(info.getProperty().getName()+"Closed") : null);
  }

  public void parse(Element element, Attribute attr, TemplateEntry rootEntry) throws H3ETException {
    super.parse(element, attr, rootEntry);    
    // Uses the same "Closed"-suffixed lookup as populateProperties, so parsing and property
    // listing refer to the same template property.
    parseAttribute(element, attr, "inclusive", new Information(new Type(null, TypeId.BL), PropertyId.piURXB_inclusive, info.hasProperty() ? info.getProperty(info.getProperty().getName()+"Closed") : null), rootEntry);
  }  

  @Override
  public String validateElement(List<Problem> aProblems, ValidationOptions options, Element element, Attribute attr, Information info, String path) throws H3ETException {
    String nf = super.validateElement(aProblems, options, element, attr, info, path);
    Attr operator = getAttrByName(element, "inclusive");
    validate(operator, aProblems, options, path);
    return nf;
  }

  protected String getXsiType() {
    return inner.getXsiType();
  }

}
