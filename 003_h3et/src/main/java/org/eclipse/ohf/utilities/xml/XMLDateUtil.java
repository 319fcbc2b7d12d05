package org.eclipse.ohf.utilities.xml;

import java.text.ParseException;
import java.util.Date;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

/**
 * Reads the XML Schema date forms (date, dateTime, with or without a time zone).
 */
public class XMLDateUtil {

  public static Date parseXMLDate(String value) throws ParseException {
    try {
      return DatatypeFactory.newInstance().newXMLGregorianCalendar(value.trim()).toGregorianCalendar().getTime();
    } catch (IllegalArgumentException e) {
      throw new ParseException("Not an XML date: " + value, 0);
    } catch (DatatypeConfigurationException e) {
      throw new ParseException(e.getMessage(), 0);
    }
  }
}
