/*
 * Holds an optional date offset (an add or subtract modification, whole years, months and days,
 * and a date precision) and exposes it two ways: typed has/get/set/unset methods for each field,
 * and the id-keyed property calls inherited from ExampleBaseObject. Ids 1 to 5 drive getProperty,
 * both setProperty overloads, the display metadata methods and the mapping to and from XML
 * attribute names. Every id switch handles these five ids and hands any other id to the base
 * class. copy, defaults, equals and hashCode each touch all five fields, so a new field has to be
 * added to each of them as well as to every switch.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ChildNodeInfo;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExamplePropertyType;

/**
 * A change to a date: the years, months and days to add to (or subtract from) the referenced date,
 * and the number of digits the result shows. Each field is null when unset.
 */
public class ExampleModifyDateType extends ExampleBaseObject
{

  /**
   * Ids 1 to 5 are this class's keys in the generic property calls; each PROPERTY_NAME_ string
   * equals the XML attribute name that getXMLName returns and getPropForXMLName matches.
   */
  public static final int PROPERTY_ID_MODIFICATION = 1;
  public final static String PROPERTY_NAME_MODIFICATION =  "modification";
  public static final int PROPERTY_ID_YEARS = 2;
  public final static String PROPERTY_NAME_YEARS =  "years";
  public static final int PROPERTY_ID_MONTHS = 3;
  public final static String PROPERTY_NAME_MONTHS =  "months";
  public static final int PROPERTY_ID_DAYS = 4;
  public final static String PROPERTY_NAME_DAYS =  "days";
  public static final int PROPERTY_ID_DATE_PRECISION = 5;
  public final static String PROPERTY_NAME_DATE_PRECISION =  "datePrecision";

  /**
   * Highest id defined here, currently 5; it has to move if a property with a higher id is added.
   */
  protected static final int PROPERTY_ID_LAST_EXAMPLEMODIFYDATETYPE = PROPERTY_ID_DATE_PRECISION;

  /**
   * All five fields are null after defaults(); null is what the has methods test and what equals
   * accepts only against another null.
   */
  private ExampleModification modification;  // optional
  private Integer years;  // optional
  private Integer months;  // optional
  private Integer days;  // optional
  private ExampleDatePrecision datePrecision;  // optional

  public ExampleModifyDateType(ExampleBaseObject owner)
  {
    super(owner);
  }

  @Override
  public ExampleElementType elementType()
  {
    return ExampleElementType.EXAMPLE_MODIFY_DATE_TYPE;
  }

  @Override
  protected ExampleBaseObject make(ExampleBaseObject owner)
  {
    // Returns a new instance of this exact class, so base-class code that calls make gets a
    // ModifyDateType under the given owner.
    return new ExampleModifyDateType(owner);
  }

  public ExampleModifyDateType cloneModifyDateType()
  {
    // Casts the base clone() result so callers get the typed object directly.
    return (ExampleModifyDateType)this.clone();
  }

  @Override
  public void copy(ExampleBaseObject source, ExampleBaseObject owner)
  {
    // The base class copies first; the cast throws ClassCastException if source is another class,
    // and the Integer fields can share source's objects because Integer values never change.
    super.copy(source, owner);
    modification = ((ExampleModifyDateType)source).modification;
    years = ((ExampleModifyDateType)source).years;
    months = ((ExampleModifyDateType)source).months;
    days = ((ExampleModifyDateType)source).days;
    datePrecision = ((ExampleModifyDateType)source).datePrecision;
  }

  @Override
  public void defaults()
  {
    // Base state is reset first, then every field is cleared, so afterwards each has method here
    // returns false.
    super.defaults();
    modification = null;
    years = null;
    months = null;
    days = null;
    datePrecision = null;
  }

  @Override
  public boolean equals(ExampleBaseObject other)
  {
    // A mismatch in the base comparison returns at once, before other is cast to this class.
    boolean result = super.equals(other);
    if (!result)
      return false;
    ExampleModifyDateType comp = (ExampleModifyDateType)other;
    // Each line passes only if both sides are null or both are equal; for example years 2 against
    // null fails, because the first clause needs both null and 2.equals(null) is false.
    result = result && ((modification == null && comp.modification == null) || (modification != null && modification.equals(comp.modification)));
    result = result && ((years == null && comp.years == null) || (years != null && years.equals(comp.years)));
    result = result && ((months == null && comp.months == null) || (months != null && months.equals(comp.months)));
    result = result && ((days == null && comp.days == null) || (days != null && days.equals(comp.days)));
    result = result && ((datePrecision == null && comp.datePrecision == null) || (datePrecision != null && datePrecision.equals(comp.datePrecision)));
    return result;
  }

  @Override
  public int hashCode()
  {
    // Each set field is XORed into the base hash, the counts by their int value; for example years
    // 2 and days 3 add 2 ^ 3 = 1, and an unset field adds nothing. XOR ignores which field holds a
    // value, so years 3 with days 2 gives the same hash while equals still tells the two apart.
    int result = super.hashCode();
    if (modification != null)
      result ^= modification.hashCode();
    if (years != null)
      result ^= years.intValue();
    if (months != null)
      result ^= months.intValue();
    if (days != null)
      result ^= days.intValue();
    if (datePrecision != null)
      result ^= datePrecision.hashCode();
    return result;
  }

  public boolean hasModification()
  {
    return modification != null;
  }

  public ExampleModification getModification()
  {
    return modification;
  }

  public void setModification(ExampleModification value)
  {
    modification = value;
  }

  public void unsetModification()
  {
    modification = null;
  }

  public boolean hasYears()
  {
    return years != null;
  }

  public Integer getYears()
  {
    return years;
  }

  public void setYears(Integer value)
  {
    years = value;
  }

  public void unsetYears()
  {
    years = null;
  }

  public boolean hasMonths()
  {
    return months != null;
  }

  public Integer getMonths()
  {
    return months;
  }

  public void setMonths(Integer value)
  {
    months = value;
  }

  public void unsetMonths()
  {
    months = null;
  }

  public boolean hasDays()
  {
    return days != null;
  }

  public Integer getDays()
  {
    return days;
  }

  public void setDays(Integer value)
  {
    days = value;
  }

  public void unsetDays()
  {
    days = null;
  }

  public boolean hasDatePrecision()
  {
    return datePrecision != null;
  }

  public ExampleDatePrecision getDatePrecision()
  {
    return datePrecision;
  }

  public void setDatePrecision(ExampleDatePrecision value)
  {
    datePrecision = value;
  }

  public void unsetDatePrecision()
  {
    datePrecision = null;
  }

  @Override
  public void listProperties(List<Integer> list)
  {
    // This class's ids go in before the base class's, so a caller walking the list meets ids 1 to
    // 5 first and in id order.
    list.add(PROPERTY_ID_MODIFICATION);
    list.add(PROPERTY_ID_YEARS);
    list.add(PROPERTY_ID_MONTHS);
    list.add(PROPERTY_ID_DAYS);
    list.add(PROPERTY_ID_DATE_PRECISION);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException
  {
    // Labels for ids 1 to 5; any other id is resolved, or rejected with H3ETException, by the base
    // class.
    switch (id)
    {
      case PROPERTY_ID_MODIFICATION: return "Modification";
      case PROPERTY_ID_YEARS: return "Years";
      case PROPERTY_ID_MONTHS: return "Months";
      case PROPERTY_ID_DAYS: return "Days";
      case PROPERTY_ID_DATE_PRECISION: return "Date Precision";
    }
    return super.getPropertyName(id);
  }

  @Override
  public ExamplePropertyType getPropertyType(int id) throws H3ETException
  {
    switch (id)
    {
      // The two enum ids match the fields set through fromString, and the three INT ids match the
      // Integer count fields.
      case PROPERTY_ID_MODIFICATION: return ExamplePropertyType.PROPERTY_TYPE_ENUM;
      case PROPERTY_ID_YEARS: return ExamplePropertyType.PROPERTY_TYPE_INT;
      case PROPERTY_ID_MONTHS: return ExamplePropertyType.PROPERTY_TYPE_INT;
      case PROPERTY_ID_DAYS: return ExamplePropertyType.PROPERTY_TYPE_INT;
      case PROPERTY_ID_DATE_PRECISION: return ExamplePropertyType.PROPERTY_TYPE_ENUM;
    }
    return super.getPropertyType(id);
  }

  @Override
  public String getPropertyDoco(int id) throws H3ETException
  {
    switch (id)
    {
      case PROPERTY_ID_MODIFICATION: return "Indicates whether the specified amount should be added to or substracted from the base amount";
      case PROPERTY_ID_YEARS: return "Indicates the number of years to add (or substract for negative values) from the referenced date";
      case PROPERTY_ID_MONTHS: return "Indicates the number of months to add (or substract for negative values) from the referenced date";
      case PROPERTY_ID_DAYS: return "Indicates the number of days to add (or substract for negative values) from the referenced date";
      case PROPERTY_ID_DATE_PRECISION: return "Indicates the number of digits to display for the resulting date";
    }
    return super.getPropertyDoco(id);
  }

  @Override
  public boolean getPropertyIsXMLAttr(int id) throws H3ETException
  {
    // All five are written as XML attributes rather than child elements, and listChildInformation
    // adds no children of its own either.
    switch (id)
    {
      case PROPERTY_ID_MODIFICATION: return true;
      case PROPERTY_ID_YEARS: return true;
      case PROPERTY_ID_MONTHS: return true;
      case PROPERTY_ID_DAYS: return true;
      case PROPERTY_ID_DATE_PRECISION: return true;
    }
    return super.getPropertyIsXMLAttr(id);
  }

  @Override
  public String getXMLName(int id)
  {
    // These literals have to equal the PROPERTY_NAME_ constants and the strings tested in
    // getPropForXMLName, or an attribute written under one name would not read back to the same
    // id.
    switch (id)
    {
      case PROPERTY_ID_MODIFICATION: return "modification";
      case PROPERTY_ID_YEARS: return "years";
      case PROPERTY_ID_MONTHS: return "months";
      case PROPERTY_ID_DAYS: return "days";
      case PROPERTY_ID_DATE_PRECISION: return "datePrecision";
    }
    return super.getXMLName(id);
  }

  @Override
  public int getPropForXMLName(String name)
  {
    // A null name returns 0, which is none of ids 1 to 5, before any equals call is made; matching
    // is exact and case-sensitive, so "Years" falls through to the base class.
    if (name == null)
      return 0;
    if (name.equals("modification"))
      return PROPERTY_ID_MODIFICATION;
    if (name.equals("years"))
      return PROPERTY_ID_YEARS;
    if (name.equals("months"))
      return PROPERTY_ID_MONTHS;
    if (name.equals("days"))
      return PROPERTY_ID_DAYS;
    if (name.equals("datePrecision"))
      return PROPERTY_ID_DATE_PRECISION;
    return super.getPropForXMLName(name);
  }

  @Override
  public Object getProperty(int id) throws H3ETException
  {
    switch (id)
    {
      // Returns the field itself, so an unset property comes back as null.
      case PROPERTY_ID_MODIFICATION: return modification;
      case PROPERTY_ID_YEARS: return years;
      case PROPERTY_ID_MONTHS: return months;
      case PROPERTY_ID_DAYS: return days;
      case PROPERTY_ID_DATE_PRECISION: return datePrecision;
    }
    return super.getProperty(id);
  }

  /**
   * Integer and Float ids take a value of that class (null unsets an Integer); the enum ids read
   * value.toString().
   */
  @Override
  public void setProperty(int id, Object value) throws H3ETException
  {
    switch (id)
    {
      case PROPERTY_ID_MODIFICATION:
        // A null value throws NullPointerException at this toString call, so the two enum
        // properties are cleared through unsetModification and unsetDatePrecision.
        modification = ExampleModification.fromString(value.toString());
        break;
      case PROPERTY_ID_YEARS:
        // The cast throws ClassCastException for any non-Integer, such as a Long or the String
        // "5"; text goes through the String overload below.
        years = (Integer)value;
        break;
      case PROPERTY_ID_MONTHS:
        months = (Integer)value;
        break;
      case PROPERTY_ID_DAYS:
        days = (Integer)value;
        break;
      case PROPERTY_ID_DATE_PRECISION:
        datePrecision = ExampleDatePrecision.fromString(value.toString());
        break;
      default:
        super.setProperty(id,value);
        break;
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException
  {
    switch (id)
    {
      case PROPERTY_ID_MODIFICATION:
        modification = ExampleModification.fromString(value);
        break;
      case PROPERTY_ID_YEARS:
        // Integer.parseInt accepts a leading sign, so "-2" sets -2 years; null, empty or
        // non-numeric text throws NumberFormatException before the field is assigned.
        years = Integer.parseInt(value);
        break;
      case PROPERTY_ID_MONTHS:
        months = Integer.parseInt(value);
        break;
      case PROPERTY_ID_DAYS:
        days = Integer.parseInt(value);
        break;
      case PROPERTY_ID_DATE_PRECISION:
        datePrecision = ExampleDatePrecision.fromString(value);
        break;
      default:
        super.setProperty(id,value);
        break;
    }
  }

  @Override
  protected void listChildInformation(List<ChildNodeInfo> list)
  {
    // Only the base class's child entries are listed.
    super.listChildInformation(list);
    // No model owned elements.
  }
}
