package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * Simple code: the code alone, its code system fixed by the model. It is also the type of the
 * structural attributes (classCode, moodCode, ...), whose value is checked against the values
 * and vocabulary the model gives.
 */
public class DefnCS extends DefnCV {

  public DefnCS(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  @Override
  protected boolean codeOnly() {
    return true;
  }

  @Override
  public String createAttribute(Element parent, Attribute attribute) throws H3ETException {
    return getExampleValueForProperty(attribute, null);
  }

  @Override
  public String createSetAttribute(Element parent, Attribute attribute) throws H3ETException {
    return createAttribute(parent, attribute);
  }

  /**
   * Each code of the (space separated) value must be a single token; for a model attribute it
   * must be one the model allows.
   */
  @Override
  public boolean validateAttribute(List<Problem> problems, ValidationOptions options, Attr attr, Attribute attribute, Information info) throws H3ETException {
    String value = attr.getNodeValue();
    if (!rule(4, attr, problems, 4, "A code cannot be empty", !StringUtils.isBlank(value)))
      return false;
    boolean ok = true;
    if (info.isRoot() && attribute != null) {
      if (attribute.hasPossibleValues())
        for (String code : StringUtils.split(value))
          ok = rule(3, attr, problems, 4, "The code " + code + " is not allowed for " + attribute.getName() + " (allowed: " + attribute.getPossibleValues() + ")", attribute.getPossibleValues().contains(code)) && ok;
      else if (hasVocabServices() && attribute.hasVocabInfo() && attribute.getVocabInfo().hasRestrictions()) {
        int count = problems.size();
        for (String code : StringUtils.split(value))
          checkVocabValidation(problems, getVocabServices().validateCS(attribute.getVocabInfo(), code), attr, code);
        ok = problems.size() == count;
      }
    }
    return ok;
  }

  @Override
  protected String getXsiType() {
    return "CS";
  }
}
