/*
 * Converts between the attribute texts "2", "4", "6", "8", "9", "10" and "11" and the matching
 * constants, and back again, with INVALID marking text that did not match. The parsing methods
 * differ only in how they treat null, empty and unmatched text. Depending on the method, such text
 * yields a caller's default, null or INVALID, or the method throws. Callers pick the method whose
 * failure behaviour they need.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum ExampleTimePrecision { 
  /**
   * INVALID has no text form: asAttributeContent and getDocumentation throw Error for it, and
   * isValid() reports false.
   */
  INVALID, 
  v2,v4,v6,v8,v9,v10,v11; 
  
  public boolean isDeprecated() {
    return false;
 } 
   
 /**
  * Passes a null default, so null or empty content yields null.
  */
 public static ExampleTimePrecision fromString(String content) {
   return fromString(content, null);
 }
   
 /**
  * Null or empty content yields defaultValue, but any other unmatched text yields v2, not the
  * default; for example "3" gives v2.
  */
 public static ExampleTimePrecision fromString(String content, ExampleTimePrecision defaultValue) {
   if (content == null || content.equals(""))
     return defaultValue;
   if (content.equals("2"))
     return v2;
   if (content.equals("4"))
     return v4;
   if (content.equals("6"))
     return v6;
   if (content.equals("8"))
     return v8;
   if (content.equals("9"))
     return v9;
   if (content.equals("10"))
     return v10;
   if (content.equals("11"))
     return v11;
   return v2;
  }
  
  /**
   * Matches by prefix in the listed order, so "45" gives v4 and "20" gives v2. Text that starts
   * with none of the seven forms, such as "1" alone, yields null.
   */
  public static ExampleTimePrecision readStart(String content) {
    if (content == null || content.equals(""))
      return null;
    if (content.startsWith("2"))
      return v2;
    if (content.startsWith("4"))
      return v4;
    if (content.startsWith("6"))
      return v6;
    if (content.startsWith("8"))
      return v8;
    if (content.startsWith("9"))
      return v9;
    if (content.startsWith("10"))
      return v10;
    if (content.startsWith("11"))
      return v11;
    return null;
  }

  /**
   * An exact, case-sensitive match against the seven texts; null and empty give false.
   */
  public static boolean isValid(String content) {
    if (content == null || content.equals(""))
      return false;
    if (content.equals("2"))
      return true; 
    if (content.equals("4"))
      return true; 
    if (content.equals("6"))
      return true; 
    if (content.equals("8"))
      return true; 
    if (content.equals("9"))
      return true; 
    if (content.equals("10"))
      return true; 
    if (content.equals("11"))
      return true; 
    return false;
  }
  
  /**
   * Null yields null, while empty or unmatched text yields INVALID instead of an exception, so
   * callers must test isValid() on the result.
   */
  public static ExampleTimePrecision valueFromAttributeContent(String content) throws XmlPullParserException {
    if (content == null)
    	return null;
    if (content.equals("2"))
      return ExampleTimePrecision.v2;
    if (content.equals("4"))
      return ExampleTimePrecision.v4;
    if (content.equals("6"))
      return ExampleTimePrecision.v6;
    if (content.equals("8"))
      return ExampleTimePrecision.v8;
    if (content.equals("9"))
      return ExampleTimePrecision.v9;
    if (content.equals("10"))
      return ExampleTimePrecision.v10;
    if (content.equals("11"))
      return ExampleTimePrecision.v11;
    return ExampleTimePrecision.INVALID;
  }
  
  /**
   * Null or empty yields defaultValue; unmatched text throws, so INVALID is never returned here.
   */
  public static ExampleTimePrecision valueFromAttributeContent(String content, ExampleTimePrecision defaultValue) throws XmlPullParserException {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("2"))
      return ExampleTimePrecision.v2;
    if (content.equals("4"))
      return ExampleTimePrecision.v4;
    if (content.equals("6"))
      return ExampleTimePrecision.v6;
    if (content.equals("8"))
      return ExampleTimePrecision.v8;
    if (content.equals("9"))
      return ExampleTimePrecision.v9;
    if (content.equals("10"))
      return ExampleTimePrecision.v10;
    if (content.equals("11"))
      return ExampleTimePrecision.v11;
    throw new XmlPullParserException("no value matching '"+content+"' in the domain ExampleTimePrecision, valid values 2,4,6,8,9,10,11");
 }
  
  /**
   * The inverse of the parsers for the seven valued constants; INVALID falls through to the Error
   * below.
   */
  public String asAttributeContent() {
    switch (this) {
     case v2 : return "2";
     case v4 : return "4";
     case v6 : return "6";
     case v8 : return "8";
     case v9 : return "9";
     case v10 : return "10";
     case v11 : return "11";
    }
    throw new Error("internal error in the domain ExampleTimePrecision");
 } 

  /**
   * Every valued constant returns the same empty text; INVALID throws Error, as in
   * asAttributeContent.
   */
  public String getDocumentation() {
    switch (this) {
     case v2 : return "";
     case v4 : return "";
     case v6 : return "";
     case v8 : return "";
     case v9 : return "";
     case v10 : return "";
     case v11 : return "";
    }
    throw new Error("internal error in the domain ExampleTimePrecision");
 }
  
  public boolean isValid() {
    if (this == ExampleTimePrecision.INVALID)
      return false;
    return true;
  }  
}
