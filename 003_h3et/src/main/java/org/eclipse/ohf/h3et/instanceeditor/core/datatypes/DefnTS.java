/*
 * Handles point-in-time values on top of the quantity handling. A value is checked with one
 * regular expression, and defaults fall in the year 2000. Values are described as "time stamp",
 * and collections of them come from a DOM TS factory.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.QTY;
import org.eclipse.ohf.h3et.datatypes.dom.DomTSFactory;
import org.eclipse.ohf.h3et.datatypes.utilities.QTYCollectionFactory;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.Property;
import org.w3c.dom.Node;

/**
 * Point in time, written YYYYMMDDHHMMSS.UUUU[+|-ZZzz] to any precision from the year on.
 */
public class DefnTS extends DefnQTY {

  /**
   * Each part is optional only after the one before it, so precision may stop at year, month, day,
   * hour, minute or second, and fractional seconds need seconds. A zone offset is allowed at any
   * precision, so "2000+0100" matches. Fields are range-checked one at a time, so 20000231 passes.
   */
  private static final String PATTERN = "[0-9]{4}((0[1-9]|1[0-2])((0[1-9]|[12][0-9]|3[01])(([01][0-9]|2[0-3])([0-5][0-9]([0-5][0-9](\\.[0-9]+)?)?)?)?)?)?([+-]([01][0-9]|2[0-3])[0-5][0-9])?";

  public DefnTS(InstanceDatatypeServices services, Information info, Type thisType) throws H3ETException {
    super(services, info, thisType);
  }

  @Override
  protected String getDefaultValue(boolean low, Property attribute) {
    // The low boundary gets the first day of 2000 and the high boundary the last, so a new
    // interval covers that year.
    return low ? "20000101" : "20001231";
  }

  @Override
  protected Information getValueInfo() throws H3ETException {
    return new Information(new Type(TypeId.TS), PropertyId.piTS_value, null);
  }

  /**
   * A day needs its month, and a time its day, so "200012" and "20001231" pass and "2000123" does
   * not.
   */
  @Override
  public boolean validateAttributeContent(List<Problem> problems, ValidationOptions options, Node node, Attribute attribute, Information info, String value, boolean allOK, Boolean isElement) {
    // String.matches needs the whole value to match, so a leading or trailing space fails.
    return rule(2, node, problems, 4, value + " is not a valid time stamp (" + PropertyId.piTS_value.getDoco() + ")", value.matches(PATTERN));
  }

  @Override
  protected String getValueDescription() {
    return "time stamp";
  }

  @Override
  public QTYCollectionFactory<? extends QTY> getCollectionFactory() {
    // Each call builds a new factory around the inherited factory field.
    return new DomTSFactory(factory);
  }

  @Override
  protected String getXsiType() {
    return "TS";
  }
}
