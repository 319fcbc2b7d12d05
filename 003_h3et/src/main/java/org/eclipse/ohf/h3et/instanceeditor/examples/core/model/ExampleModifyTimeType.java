/*
 * Holds an optional time offset (an add or subtract modification, whole hours and minutes,
 * fractional seconds and a time precision) and reaches it both through typed has/get/set/unset
 * methods and through ExampleBaseObject's id-keyed property calls. Ids 1 to 5 drive getProperty,
 * both setProperty overloads, the display metadata and the XML name mapping, and every switch
 * passes any other id to the base class. Unlike the other four fields, timePrecision is put back
 * to v9 rather than null by defaults() and unsetTimePrecision(). copy, defaults, equals and
 * hashCode cover the five fields together, so a new field belongs in all four.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ChildNodeInfo;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExamplePropertyType;

/**
 * A change to a time: the hours, minutes and seconds to add to (or subtract from) the referenced
 * time, and the number of digits the result shows. Each field is null when unset, except the time
 * precision, which falls back to v9 as in ExampleModifyTimestampType.
 */
public class ExampleModifyTimeType extends ExampleBaseObject
{

  /**
   * Ids 1 to 5 key the generic property calls; each PROPERTY_NAME_ string equals the XML attribute
   * name used by getXMLName and getPropForXMLName.
   */
  public static final int PROPERTY_ID_MODIFICATION = 1;
  public final static String PROPERTY_NAME_MODIFICATION =  "modification";
  public static final int PROPERTY_ID_HOURS = 2;
  public final static String PROPERTY_NAME_HOURS =  "hours";
  public static final int PROPERTY_ID_MINUTES = 3;
  public final static String PROPERTY_NAME_MINUTES =  "minutes";
  public static final int PROPERTY_ID_SECONDS = 4;
  public final static String PROPERTY_NAME_SECONDS =  "seconds";
  public static final int PROPERTY_ID_TIME_PRECISION = 5;
  public final static String PROPERTY_NAME_TIME_PRECISION =  "timePrecision";

  /**
   * Highest id defined here, currently 5.
   */
  protected static final int PROPERTY_ID_LAST_EXAMPLEMODIFYTIMETYPE = PROPERTY_ID_TIME_PRECISION;

  private ExampleModification modification;  // optional
  private Integer hours;  // optional
  private Integer minutes;  // optional
  /**
   * Seconds is the only Float field, so it can carry a fraction such as 1.5, while hours and
   * minutes stay whole Integers.
   */
  private Float seconds;  // optional
  /**
   * Set to v9, not null, by defaults() and unsetTimePrecision().
   */
  private ExampleTimePrecision timePrecision;  // optional

  public ExampleModifyTimeType(ExampleBaseObject owner)
  {
    super(owner);
  }

  @Override
  public ExampleElementType elementType()
  {
    return ExampleElementType.EXAMPLE_MODIFY_TIME_TYPE;
  }

  @Override
  protected ExampleBaseObject make(ExampleBaseObject owner)
  {
    // Returns a new instance of this exact class, so base-class code that calls make gets a
    // ModifyTimeType.
    return new ExampleModifyTimeType(owner);
  }

  public ExampleModifyTimeType cloneModifyTimeType()
  {
    return (ExampleModifyTimeType)this.clone();
  }

  @Override
  public void copy(ExampleBaseObject source, ExampleBaseObject owner)
  {
    // Base state copies first; the fields then share source's objects, and because Integer and
    // Float are immutable, a later change to source replaces its own field without touching the
    // copy.
    super.copy(source, owner);
    modification = ((ExampleModifyTimeType)source).modification;
    hours = ((ExampleModifyTimeType)source).hours;
    minutes = ((ExampleModifyTimeType)source).minutes;
    seconds = ((ExampleModifyTimeType)source).seconds;
    timePrecision = ((ExampleModifyTimeType)source).timePrecision;
  }

  @Override
  public void defaults()
  {
    super.defaults();
    modification = null;
    hours = null;
    minutes = null;
    seconds = null;
    // Because of v9 here, a defaulted object already reports hasTimePrecision() as true, and two
    // defaulted objects compare equal on this field.
    timePrecision = ExampleTimePrecision.v9;
  }

  @Override
  public boolean equals(ExampleBaseObject other)
  {
    // A base mismatch returns false before other is cast to this class.
    boolean result = super.equals(other);
    if (!result)
      return false;
    ExampleModifyTimeType comp = (ExampleModifyTimeType)other;
    result = result && ((modification == null && comp.modification == null) || (modification != null && modification.equals(comp.modification)));
    result = result && ((hours == null && comp.hours == null) || (hours != null && hours.equals(comp.hours)));
    result = result && ((minutes == null && comp.minutes == null) || (minutes != null && minutes.equals(comp.minutes)));
    // Float.equals compares bit patterns, so seconds of 0.0f and -0.0f count as different, while
    // two NaN values count as equal.
    result = result && ((seconds == null && comp.seconds == null) || (seconds != null && seconds.equals(comp.seconds)));
    result = result && ((timePrecision == null && comp.timePrecision == null) || (timePrecision != null && timePrecision.equals(comp.timePrecision)));
    return result;
  }

  @Override
  public int hashCode()
  {
    // The base hash is XORed with each set field: hours and minutes by int value, so hours 1 with
    // minutes 1 cancel to 0, and seconds by the Float hash of its bits.
    int result = super.hashCode();
    if (modification != null)
      result ^= modification.hashCode();
    if (hours != null)
      result ^= hours.intValue();
    if (minutes != null)
      result ^= minutes.intValue();
    // Float's hash uses the same bits as its equals, so 0.0f and -0.0f also hash differently and
    // the hash stays consistent with the comparison above.
    if (seconds != null)
      result ^= Float.valueOf(seconds).hashCode();
    if (timePrecision != null)
      result ^= timePrecision.hashCode();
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

  public boolean hasHours()
  {
    return hours != null;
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
    return minutes != null;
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
    return seconds != null;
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

  public boolean hasTimePrecision()
  {
    return timePrecision != null;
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
   * Unsetting restores v9, the default, so hasTimePrecision() stays true.
   */
  public void unsetTimePrecision()
  {
    timePrecision = ExampleTimePrecision.v9;
  }

  @Override
  public void listProperties(List<Integer> list)
  {
    // This class's five ids are listed before the base class's.
    list.add(PROPERTY_ID_MODIFICATION);
    list.add(PROPERTY_ID_HOURS);
    list.add(PROPERTY_ID_MINUTES);
    list.add(PROPERTY_ID_SECONDS);
    list.add(PROPERTY_ID_TIME_PRECISION);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException
  {
    // Labels for ids 1 to 5; other ids are resolved, or rejected with H3ETException, by the base
    // class.
    switch (id)
    {
      case PROPERTY_ID_MODIFICATION: return "Modification";
      case PROPERTY_ID_HOURS: return "Hours";
      case PROPERTY_ID_MINUTES: return "Minutes";
      case PROPERTY_ID_SECONDS: return "Seconds";
      case PROPERTY_ID_TIME_PRECISION: return "Time Precision";
    }
    return super.getPropertyName(id);
  }

  @Override
  public ExamplePropertyType getPropertyType(int id) throws H3ETException
  {
    switch (id)
    {
      case PROPERTY_ID_MODIFICATION: return ExamplePropertyType.PROPERTY_TYPE_ENUM;
      case PROPERTY_ID_HOURS: return ExamplePropertyType.PROPERTY_TYPE_INT;
      case PROPERTY_ID_MINUTES: return ExamplePropertyType.PROPERTY_TYPE_INT;
      // Seconds is REAL to match its Float field; hours and minutes are INT.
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
      // All five are written as XML attributes.
      case PROPERTY_ID_MODIFICATION: return true;
      case PROPERTY_ID_HOURS: return true;
      case PROPERTY_ID_MINUTES: return true;
      case PROPERTY_ID_SECONDS: return true;
      case PROPERTY_ID_TIME_PRECISION: return true;
    }
    return super.getPropertyIsXMLAttr(id);
  }

  @Override
  public String getXMLName(int id)
  {
    switch (id)
    {
      // These names have to equal the strings matched in getPropForXMLName, so that a value
      // written under one name reads back to the same id.
      case PROPERTY_ID_MODIFICATION: return "modification";
      case PROPERTY_ID_HOURS: return "hours";
      case PROPERTY_ID_MINUTES: return "minutes";
      case PROPERTY_ID_SECONDS: return "seconds";
      case PROPERTY_ID_TIME_PRECISION: return "timePrecision";
    }
    return super.getXMLName(id);
  }

  @Override
  public int getPropForXMLName(String name)
  {
    // Null yields 0, which none of this class's ids use; the tests are exact, so "Seconds" with a
    // capital is passed to the base class.
    if (name == null)
      return 0;
    if (name.equals("modification"))
      return PROPERTY_ID_MODIFICATION;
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
      // Unset fields come back as null, except timePrecision, which reads v9 after defaults() or
      // unsetTimePrecision().
      case PROPERTY_ID_MODIFICATION: return modification;
      case PROPERTY_ID_HOURS: return hours;
      case PROPERTY_ID_MINUTES: return minutes;
      case PROPERTY_ID_SECONDS: return seconds;
      case PROPERTY_ID_TIME_PRECISION: return timePrecision;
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
        // A null value throws NullPointerException here, so clearing goes through the unset
        // methods; for timePrecision that gives v9, not null.
        modification = ExampleModification.fromString(value.toString());
        break;
      case PROPERTY_ID_HOURS:
        hours = (Integer)value;
        break;
      case PROPERTY_ID_MINUTES:
        minutes = (Integer)value;
        break;
      case PROPERTY_ID_SECONDS:
        // Only a Float passes the cast; a Double such as 1.5d throws ClassCastException, while
        // null clears seconds.
        seconds = (Float)value;
        break;
      case PROPERTY_ID_TIME_PRECISION:
        timePrecision = ExampleTimePrecision.fromString(value.toString());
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
      case PROPERTY_ID_HOURS:
        // Signed text such as "-2" parses to -2 hours; null or non-numeric text throws
        // NumberFormatException before the field changes.
        hours = Integer.parseInt(value);
        break;
      case PROPERTY_ID_MINUTES:
        minutes = Integer.parseInt(value);
        break;
      case PROPERTY_ID_SECONDS:
        // Float.parseFloat accepts "1.5" or "-0.25" and trims surrounding whitespace; it throws
        // NullPointerException on null and NumberFormatException on other bad text.
        seconds = Float.parseFloat(value);
        break;
      case PROPERTY_ID_TIME_PRECISION:
        timePrecision = ExampleTimePrecision.fromString(value);
        break;
      default:
        super.setProperty(id,value);
        break;
    }
  }

  @Override
  protected void listChildInformation(List<ChildNodeInfo> list)
  {
    // Adds no child entries beyond the base class's.
    super.listChildInformation(list);
    // No model owned elements.
  }
}
