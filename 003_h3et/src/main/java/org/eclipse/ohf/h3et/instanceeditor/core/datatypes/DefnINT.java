/*
 * Describes integers to the instance editor on DefnQTY. It supplies the value's type and id, the
 * default values and the description, and checks value text with a pattern. The xsi type is always
 * INT.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.Property;
import org.w3c.dom.Node;

/**
 * Integer: a whole number in the value attribute, or as an attribute itself.
 */
public class DefnINT extends DefnQTY {

  public DefnINT(InstanceDatatypeServices services, Information info, Type thisType) throws H3ETException {
    super(services, info, thisType);
  }

  @Override
  protected String getDefaultValue(boolean low, Property attribute) {
    // The low default is 1 and the other is 10; attribute is not consulted.
    return low ? "1" : "10";
  }

  @Override
  protected Information getValueInfo() throws H3ETException {
    return new Information(new Type(TypeId.INT), PropertyId.piINT_value, null);
  }

  @Override
  public boolean validateAttributeContent(List<Problem> problems, ValidationOptions options, Node node, Attribute attribute, Information info, String value, boolean allOK, Boolean isElement) {
    // Accepts an optional sign followed by at least one digit. For example, +12, -7 and 007 pass,
    // while 1.5, 1e3, an empty string and text with spaces fail. allOK and the other arguments are
    // not used.
    return rule(2, node, problems, 4, value + " is not an integer", value.matches("[+-]?[0-9]+"));
  }

  @Override
  protected String getValueDescription() {
    return "integer";
  }

  @Override
  protected String getXsiType() {
    return "INT";
  }
}
