/*
 * Holds an optional offset for a timestamp: a modification value, six signed amounts from years
 * down to seconds, and a time precision that falls back to v9 rather than null. Each field has
 * has/get/set/unset accessors, and the same fields are also reached by integer id through the
 * meta-information methods. listProperties supplies the ids; getPropertyName, getPropertyType,
 * getPropertyDoco and getXMLName describe each id; getProperty and setProperty read and write it.
 * Every property maps to an XML attribute, and any id or XML name this class does not own is
 * passed on to ExampleBaseObject.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ChildNodeInfo;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExamplePropertyType;

public class ExampleModifyTimestampType extends ExampleBaseObject
{

  public static final int PROPERTY_ID_MODIFICATION = 1;
  public final static String PROPERTY_NAME_MODIFICATION =  "modification";
  public static final int PROPERTY_ID_YEARS = 2;
  public final static String PROPERTY_NAME_YEARS =  "years";
  public static final int PROPERTY_ID_MONTHS = 3;
  public final static String PROPERTY_NAME_MONTHS =  "months";
  public static final int PROPERTY_ID_DAYS = 4;
  public final static String PROPERTY_NAME_DAYS =  "days";
  public static final int PROPERTY_ID_HOURS = 5;
  public final static String PROPERTY_NAME_HOURS =  "hours";
  public static final int PROPERTY_ID_MINUTES = 6;
  public final static String PROPERTY_NAME_MINUTES =  "minutes";
  public static final int PROPERTY_ID_SECONDS = 7;
  public final static String PROPERTY_NAME_SECONDS =  "seconds";
  public static final int PROPERTY_ID_TIME_PRECISION = 8;
  public final static String PROPERTY_NAME_TIME_PRECISION =  "timePrecision";

  /**
   * Set to the highest id this class assigns (8), so ids 1 through 8 belong to this class and its
   * switch statements.
   */
  protected static final int PROPERTY_ID_LAST_EXAMPLEMODIFYTIMESTAMPTYPE = PROPERTY_ID_TIME_PRECISION;

  private ExampleModification modification;  // optional
  private Integer years;  // optional
  private Integer months;  // optional
  private Integer days;  // optional
  private Integer hours;  // optional
  private Integer minutes;  // optional
  /**
   * Boxed Float so that an unset value (null) can be told apart from zero seconds.
   */
  private Float seconds;  // optional
  /**
   * Unlike the other fields, this one is set to v9 rather than null by defaults() and
   * unsetTimePrecision().
   */
  private ExampleTimePrecision timePrecision;  // optional

  /**
   * Construct a new exampleModifyTimestampType with no property values set.
   */
  public ExampleModifyTimestampType(ExampleBaseObject owner)
  {
    super(owner);
  }

  @Override
  public ExampleElementType elementType()
  {
    return ExampleElementType.EXAMPLE_MODIFY_TIMESTAMP_TYPE;
  }

  @Override
  protected ExampleBaseObject make(ExampleBaseObject owner)
  {
    return new ExampleModifyTimestampType(owner);
  }

  // Return a typed clone.
  public ExampleModifyTimestampType cloneModifyTimestampType()
  {
    return (ExampleModifyTimestampType)this.clone();
  }

  @Override
  public void copy(ExampleBaseObject source, ExampleBaseObject owner)
  {
    // The base state is copied first, then each field is taken from source. The cast throws
    // ClassCastException if source is some other ExampleBaseObject subtype.
    super.copy(source, owner);
    // Plain reference assignment: the two objects share these values afterwards, and no clone is
    // made here.
    modification  = ((ExampleModifyTimestampType)source).modification;
    years         = ((ExampleModifyTimestampType)source).years;
    months        = ((ExampleModifyTimestampType)source).months;
    days          = ((ExampleModifyTimestampType)source).days;
    hours         = ((ExampleModifyTimestampType)source).hours;
    minutes       = ((ExampleModifyTimestampType)source).minutes;
    seconds       = ((ExampleModifyTimestampType)source).seconds;
    timePrecision = ((ExampleModifyTimestampType)source).timePrecision;
  }

  // Set all scaler members to null, and any Owned Elements to new empty values.
  @Override
  public void defaults()
  {
    super.defaults();
    modification = null;
        years = null;
        months = null;
        days = null;
        hours = null;
        minutes = null;
        seconds = null;
    // Resetting to v9 means hasTimePrecision() returns true straight after defaults(), while every
    // other field here reads as unset.
    timePrecision = ExampleTimePrecision.v9;

  }

  /**
   * The cast runs only once super.equals has found other an ExampleModifyTimestampType. Two unset
   * fields count as equal; an unset field never equals a set one.
   */
  @Override
  public boolean equals(ExampleBaseObject other)
  {
    boolean result;
    ExampleModifyTimestampType comp;

    result = super.equals(other);
    if (!result)
      return false;
    comp = (ExampleModifyTimestampType)other;

    result = result && ((modification == null && comp.modification == null) || (modification != null && modification.equals(comp.modification)));
    result = result && ((years == null && comp.years == null) || (years != null && years.equals(comp.years)));
    result = result && ((months == null && comp.months == null) || (months != null && months.equals(comp.months)));
    result = result && ((days == null && comp.days == null) || (days != null && days.equals(comp.days)));
    result = result && ((hours == null && comp.hours == null) || (hours != null && hours.equals(comp.hours)));
    result = result && ((minutes == null && comp.minutes == null) || (minutes != null && minutes.equals(comp.minutes)));
    // Float.equals compares bit patterns, so NaN equals NaN but 0.0f and -0.0f are not equal.
    result = result && ((seconds == null && comp.seconds == null) || (seconds != null && seconds.equals(comp.seconds)));
    result = result && ((timePrecision == null && comp.timePrecision == null) || (timePrecision != null && timePrecision.equals(comp.timePrecision)));

    return result;
  }

  @Override
  public int hashCode()
  {
    int result;

    // Each set field is XORed into the base hash, and unset fields add nothing. Integer.intValue()
    // gives the same number as Integer.hashCode(), so this stays consistent with equals.
    result = super.hashCode();

    if (modification != null)
      result ^= modification.hashCode();
    // XOR lets equal amounts cancel. For example, years = 3 and months = 3 give 3 ^ 3 = 0, which
    // is the same hash as neither being set; equals still tells the two apart.
    if (years != null)
      result ^= years.intValue();
    if (months != null)
      result ^= months.intValue();
    if (days != null)
      result ^= days.intValue();
    if (hours != null)
      result ^= hours.intValue();
    if (minutes != null)
      result ^= minutes.intValue();
    // seconds is unboxed and then boxed again, so the result is the same as seconds.hashCode().
    if (seconds != null)
      result ^= Float.valueOf(seconds).hashCode();
    if (timePrecision != null)
      result ^= timePrecision.hashCode();

    return result;
  }

  /**
   * True only when a value has been set; there is no default to fall back on.
   */
  public boolean hasModification()
  {
    if (modification != null)
      return true;
    return false;
  }

  public ExampleModification getModification()
  {
    return modification;
  }

  public void setModification(ExampleModification value)
  {
    // Passing null has the same effect as unsetModification().
    modification = value;
  }

  public void unsetModification()
  {
    modification = null;
  }

  public boolean hasYears()
  {
    if (years != null)
      return true;
    return false;
  }

  public Integer getYears()
  {
    return years;
  }

  public void setYears(Integer value)
  {
    // No range check is made: negative amounts are accepted and, per the property documentation,
    // they subtract.
    years = value;
  }

  public void unsetYears()
  {
    years = null;
  }

  public boolean hasMonths()
  {
    if (months != null)
      return true;
    return false;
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
    if (days != null)
      return true;
    return false;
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

  public boolean hasHours()
  {
    if (hours != null)
      return true;
    return false;
  }

  public Integer getHours()
  {
    return hours;
  }

  public void setHours(Integer value)
  {
    hours = value;
  }

  public void unsetHours()
  {
    hours = null;
  }

  public boolean hasMinutes()
  {
    if (minutes != null)
      return true;
    return false;
  }

  public Integer getMinutes()
  {
    return minutes;
  }

  public void setMinutes(Integer value)
  {
    minutes = value;
  }

  public void unsetMinutes()
  {
    minutes = null;
  }

  public boolean hasSeconds()
  {
    if (seconds != null)
      return true;
    return false;
  }

  public Float getSeconds()
  {
    return seconds;
  }

  public void setSeconds(Float value)
  {
    seconds = value;
  }

  public void unsetSeconds()
  {
    seconds = null;
  }

  /**
   * This returns false only after an explicit setTimePrecision(null), because both defaults() and
   * unset restore v9.
   */
  public boolean hasTimePrecision()
  {
    if (timePrecision != null)
      return true;
    return false;
  }

  public ExampleTimePrecision getTimePrecision()
  {
    return timePrecision;
  }

  public void setTimePrecision(ExampleTimePrecision value)
  {
    timePrecision = value;
  }

  /**
   * This restores the default of v9 instead of clearing the field, so "unset" here means "back to
   * default", not "absent".
   */
  public void unsetTimePrecision()
  {
    timePrecision = ExampleTimePrecision.v9;
  }

  //-----------------------------------------------------------------------------------
  // API to support meta information

  @Override
  public void listProperties(List<Integer> list)
  {
    // This class's own ids are added before the base class ids, so callers see them in this order:
    // modification first and timePrecision last, then the inherited ones.
    list.add(PROPERTY_ID_MODIFICATION);
    list.add(PROPERTY_ID_YEARS);
    list.add(PROPERTY_ID_MONTHS);
    list.add(PROPERTY_ID_DAYS);
    list.add(PROPERTY_ID_HOURS);
    list.add(PROPERTY_ID_MINUTES);
    list.add(PROPERTY_ID_SECONDS);
    list.add(PROPERTY_ID_TIME_PRECISION);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException
  {
    switch (id)
    {
      case PROPERTY_ID_MODIFICATION: return "Modification";  
      case PROPERTY_ID_YEARS: return "Years";  
      case PROPERTY_ID_MONTHS: return "Months";  
      case PROPERTY_ID_DAYS: return "Days";  
      case PROPERTY_ID_HOURS: return "Hours";  
      case PROPERTY_ID_MINUTES: return "Minutes";  
      case PROPERTY_ID_SECONDS: return "Seconds";  
      case PROPERTY_ID_TIME_PRECISION: return "Time Precision";  
    } 
    // Any id outside 1 to 8 is resolved by the base class, which decides what happens for an
    // unknown id.
    return super.getPropertyName(id);
  }

  @Override
  public ExamplePropertyType getPropertyType(int id) throws H3ETException
  {
    switch (id)
    {
      // Modification and time precision are reported as ENUM, the four date and time parts from
      // years to minutes as INT, and seconds as REAL, matching how setProperty converts each one.
      case PROPERTY_ID_MODIFICATION: return ExamplePropertyType.PROPERTY_TYPE_ENUM;  
      case PROPERTY_ID_YEARS: return ExamplePropertyType.PROPERTY_TYPE_INT;  
      case PROPERTY_ID_MONTHS: return ExamplePropertyType.PROPERTY_TYPE_INT;  
      case PROPERTY_ID_DAYS: return ExamplePropertyType.PROPERTY_TYPE_INT;  
      case PROPERTY_ID_HOURS: return ExamplePropertyType.PROPERTY_TYPE_INT;  
      case PROPERTY_ID_MINUTES: return ExamplePropertyType.PROPERTY_TYPE_INT;  
      case PROPERTY_ID_SECONDS: return ExamplePropertyType.PROPERTY_TYPE_REAL;  
      case PROPERTY_ID_TIME_PRECISION: return ExamplePropertyType.PROPERTY_TYPE_ENUM;  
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
      case PROPERTY_ID_HOURS: return "Indicates the number of hours to add (or substract for negative values) from the referenced time";  
      case PROPERTY_ID_MINUTES: return "Indicates the number of minutes to add (or substract for negative values) from the referenced time";  
      case PROPERTY_ID_SECONDS: return "Indicates the number of seconds to add (or substract for negative values) from the referenced time";  
      case PROPERTY_ID_TIME_PRECISION: return "Indicates the number of digits to display for the resulting time";  
    } 
    return super.getPropertyDoco(id);
  }

  @Override 
  public boolean getPropertyIsXMLAttr(int id) throws H3ETException
  {
    switch (id)
    {
      // All eight properties are written as XML attributes, not child elements, which is why
      // listChildInformation adds nothing of its own.
      case PROPERTY_ID_MODIFICATION: return true; // Example XMLAttr property
      case PROPERTY_ID_YEARS: return true; // Example XMLAttr property
      case PROPERTY_ID_MONTHS: return true; // Example XMLAttr property
      case PROPERTY_ID_DAYS: return true; // Example XMLAttr property
      case PROPERTY_ID_HOURS: return true; // Example XMLAttr property
      case PROPERTY_ID_MINUTES: return true; // Example XMLAttr property
      case PROPERTY_ID_SECONDS: return true; // Example XMLAttr property
      case PROPERTY_ID_TIME_PRECISION: return true; // Example XMLAttr property
    } 
    return super.getPropertyIsXMLAttr(id);
  }

  @Override
  public String getXMLName(int id)
  {
    switch (id)
    {
      // These names must stay in step with the strings tested in getPropForXMLName, so that
      // writing and reading an attribute round-trip to the same id.
      case PROPERTY_ID_MODIFICATION: return "modification"; // XMLAttr name
      case PROPERTY_ID_YEARS: return "years"; // XMLAttr name
      case PROPERTY_ID_MONTHS: return "months"; // XMLAttr name
      case PROPERTY_ID_DAYS: return "days"; // XMLAttr name
      case PROPERTY_ID_HOURS: return "hours"; // XMLAttr name
      case PROPERTY_ID_MINUTES: return "minutes"; // XMLAttr name
      case PROPERTY_ID_SECONDS: return "seconds"; // XMLAttr name
      case PROPERTY_ID_TIME_PRECISION: return "timePrecision"; // XMLAttr name
    } 
    return super.getXMLName(id);
  }

  @Override
  public int getPropForXMLName(String name)
  {
    // A null name yields 0, which none of the ids here uses, instead of being passed to the base
    // class.
    if (name == null)
      return 0;
    // Matching is exact and case-sensitive: "Years" does not match and falls through to super.
    if (name.equals("modification")) 
      return PROPERTY_ID_MODIFICATION;
    if (name.equals("years")) 
      return PROPERTY_ID_YEARS;
    if (name.equals("months")) 
      return PROPERTY_ID_MONTHS;
    if (name.equals("days")) 
      return PROPERTY_ID_DAYS;
    if (name.equals("hours")) 
      return PROPERTY_ID_HOURS;
    if (name.equals("minutes")) 
      return PROPERTY_ID_MINUTES;
    if (name.equals("seconds")) 
      return PROPERTY_ID_SECONDS;
    if (name.equals("timePrecision")) 
      return PROPERTY_ID_TIME_PRECISION;

    return super.getPropForXMLName(name);
  }

  @Override
  public Object getProperty(int id) throws H3ETException
  {
    switch (id)
    {
      // Unset fields come back as null; timePrecision comes back as v9 unless it was set to null
      // explicitly.
      case PROPERTY_ID_MODIFICATION: return modification;  
      case PROPERTY_ID_YEARS: return years;  
      case PROPERTY_ID_MONTHS: return months;  
      case PROPERTY_ID_DAYS: return days;  
      case PROPERTY_ID_HOURS: return hours;  
      case PROPERTY_ID_MINUTES: return minutes;  
      case PROPERTY_ID_SECONDS: return seconds;  
      case PROPERTY_ID_TIME_PRECISION: return timePrecision;  
    } 
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException
  {
    switch (id)
    {
      case PROPERTY_ID_MODIFICATION:
        // The value is converted through toString(), so any object whose string form
        // ExampleModification.fromString accepts will work. A null value throws
        // NullPointerException here.
        modification = ExampleModification.fromString(value.toString()); 
        break;
      case PROPERTY_ID_YEARS:
        // The value must already be an Integer: a Long or a String throws ClassCastException, and
        // null simply unsets the field.
        years = (Integer)value; 
        break;
      case PROPERTY_ID_MONTHS:
        months = (Integer)value; 
        break;
      case PROPERTY_ID_DAYS:
        days = (Integer)value; 
        break;
      case PROPERTY_ID_HOURS:
        hours = (Integer)value; 
        break;
      case PROPERTY_ID_MINUTES:
        minutes = (Integer)value; 
        break;
      case PROPERTY_ID_SECONDS:
        // The value is cast to Float, unboxed and boxed again. A null value therefore throws
        // NullPointerException here instead of unsetting the field.
        seconds = ((Float)value).floatValue(); 
        break;
      case PROPERTY_ID_TIME_PRECISION:
        timePrecision = ExampleTimePrecision.fromString(value.toString()); 
        break;
      default:
        // Ids this class does not own go to the base class unchanged.
        super.setProperty(id,value);
        break;
    } 
  }

  /**
   * This is the string-input path, used for text such as XML attribute values; each numeric field
   * is parsed instead of cast.
   */
  @Override
  public void setProperty(int id, String value) throws H3ETException
  {
    switch (id)
    {
      case PROPERTY_ID_MODIFICATION:
        modification = ExampleModification.fromString(value); 
        break;
      case PROPERTY_ID_YEARS:
        // Integer.parseInt accepts a leading sign ("-2" gives -2) but throws NumberFormatException
        // for " 2", "2.0", an empty string or null, leaving the field unchanged.
        years = Integer.parseInt(value);    
        break;
      case PROPERTY_ID_MONTHS:
        months = Integer.parseInt(value);    
        break;
      case PROPERTY_ID_DAYS:
        days = Integer.parseInt(value);    
        break;
      case PROPERTY_ID_HOURS:
        hours = Integer.parseInt(value);    
        break;
      case PROPERTY_ID_MINUTES:
        minutes = Integer.parseInt(value);    
        break;
      case PROPERTY_ID_SECONDS:
        // Float.parseFloat trims surrounding whitespace, so " 1.5 " gives 1.5f; unparseable text
        // throws NumberFormatException and null throws NullPointerException.
        seconds = Float.parseFloat(value);    
        break;
      case PROPERTY_ID_TIME_PRECISION:
        // This passes the raw string on, so a null value reaches ExampleTimePrecision.fromString
        // as-is.
        timePrecision = ExampleTimePrecision.fromString(value); 
        break;
      default:
        super.setProperty(id,value);
        break;
    } 
  }

//-----------------------------------------------------------------------------------
// API to support child information

  @Override
  protected void listChildInformation(List<ChildNodeInfo> list)
  {
    // Only the base class children are listed, because every property of this type is an
    // attribute.
    super.listChildInformation(list);
    // No model owned elements.
  }

//-----------------------------------------------------------------------------------

  public boolean hasContent()
  {
    // Only the six amounts are checked: modification and timePrecision are ignored. A freshly
    // defaulted object therefore reports no content even though timePrecision is v9.
    if (!hasHours() && !hasMinutes() && !hasSeconds() && !hasYears() && !hasMonths() && !hasDays())
      return false;
    return true;
  }

  //-----------------------------------------------------------------------------------


}
