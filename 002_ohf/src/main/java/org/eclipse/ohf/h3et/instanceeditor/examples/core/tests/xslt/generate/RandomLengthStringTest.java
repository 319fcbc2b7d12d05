package org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.xslt.generate;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate.RandomLengthString;
import org.junit.Assert;
import org.junit.Test;

/**
 * Test validation of the RandomLengthString generator.
 * 
 */
public class RandomLengthStringTest {

  /**
   * One generator is shared by all tests, and each test passes its own fresh parameter list.
   */
  private static RandomLengthString generator = new RandomLengthString();
  
  /**
   * Verify that a string of the proper size is returned when 2 parameters
   * are used.
   */
  @Test
  public void shouldReturnStringWithTwoParams() {
    // With two parameters the first is the minimum and the second the maximum, both inclusive.
    // Here the length must be 10 or 11.
    List<String> params = new ArrayList<String>();
    params.add("10");
    params.add("11");
    String result = generator.execute(params);
    Assert.assertTrue("String was the incorrect size should be between 10 and 11 characters was: " + result.length(),
        result.length() >= 10 && result.length() <= 11);
  }
  
  /**
   * Verify we can handle the case when no parameters are supplied for the
   * maximum and minimum string length. 
   */
  @Test
  public void shouldReturnStringWithNoParams() {
    // An empty list falls back to a length between 1 and 10.
    List<String> params = new ArrayList<String>();
    String result = generator.execute(params);
    Assert.assertTrue("String was the incorrect size should be between 1 and 10 characters was: " + result.length(),
        result.length() >= 1 && result.length() <= 10);
  }
  
  /**
   * Verify we can handle the case when only the maximum length is supplied
   * for the string length. 
   */
  @Test
  public void shouldReturnStringWithOneParams() {
    // A single parameter is taken as the maximum, and only that upper bound is checked.
    List<String> params = new ArrayList<String>();
    params.add("55");
    String result = generator.execute(params);
    Assert.assertTrue("String was the incorrect size should be between 1 and 55 characters was: " + result.length(),
        result.length() <= 55);
  }
  
  /**
   * Validate that an error message is returned when the maximum length 
   * requested is greater than the limit set by the transform. 
   */
  @Test
  public void shouldReturnReportErrorWhenMaxGreaterThanLimit() {
    // The limit is 1024. Exceeding it is reported in the returned string, not by an exception.
    List<String> params = new ArrayList<String>();
    params.add("2000");
    String result = generator.execute(params);
    Assert.assertTrue("random function did not report an error: " + result,
        result.equals("### maximum length parameter for random() cannot be greater than MAXIMUM size of 1024 ###"));
    
    // Now do it again with minimum size also specified...
    params = new ArrayList<String>();
    // The same limit check applies when a minimum is also given.
    params.add("20");
    params.add("2000");
    result = generator.execute(params);
    Assert.assertTrue("random function did not report an error: " + result,
        result.equals("### maximum length parameter for random() cannot be greater than MAXIMUM size of 1024 ###"));
  }
  
  /**
   * Validate that an error message is returned when the minimum length 
   * requested is greater than the maximum length requested.
   */
  @Test
  public void shouldReturnReportErrorWhenMinGreaterThanMax() {
    List<String> params = new ArrayList<String>();
    // Minimum 2000 is also above 1024, yet the min-greater-than-max message is expected. So that
    // check runs before the limit checks.
    params.add("2000");
    params.add("780");
    String result = generator.execute(params);
    Assert.assertTrue("random function did not report an error: " + result,
        result.equals("### minimum length parameter for random() cannot be greater than maximum length parameter ###"));
  }
  
  /**
   * Validate that an error message is returned when the minimum length 
   * requested is greater than the configured limit.
   */
  @Test
  public void shouldReturnReportErrorWhenMinGreaterThanLimit() {
    // Both values exceed 1024, but the minimum's message is expected. So the minimum is checked
    // against the limit before the maximum is.
    List<String> params = new ArrayList<String>();
    params.add("2000");
    params.add("2000");
    String result = generator.execute(params);
    Assert.assertTrue("random function did not report an error: " + result,
        result.equals("### minimum length parameter for random() cannot be greater than MAXIMUM size of 1024 ###"));
  }
  
  /**
   * Validate that an error message is returned when the minimum length 
   * requested is less than 0.
   */
  @Test
  public void shouldReturnReportErrorWhenMinLessThan0() {
    List<String> params = new ArrayList<String>();
    // A negative minimum is rejected even though the maximum of 200 is valid.
    params.add("-2");
    params.add("200");
    String result = generator.execute(params);
    Assert.assertTrue("random function did not report an error: " + result,
        result.equals("### minimum length parameter for random() cannot be less than 0 ###"));
  }
  
  /**
   * Validate that an error message is returned when the character set
   * parameter is not a recognised one.
   */
  @Test
  public void shouldReturnReportErrorWhenCharSetInvalid() {
    List<String> params = new ArrayList<String>();
    params.add("10");
    params.add("200");
    // Recognised character sets come in pairs of short and long names, as listed in the expected
    // message.
    params.add("junk");
    String result = generator.execute(params);
    Assert.assertTrue("random function did not report an error: " + result,
        result.equals("### character set parameter for random() must be one of: alpha, alphabetic, alnum, alphanumeric, digit, numeric, upper, uppercase, all, allchars ###"));
  }
  
  /**
   * Verify that we can generate a string which has the same maximum and minimum
   * sizes.  If the range was open in either direction, there is a small
   * potential this test could fail.
   */
  @Test
  public void shouldReturnFixedSizeString() {
    // Equal minimum and maximum fix the length exactly.
    List<String> params = new ArrayList<String>();
    params.add("80");
    params.add("80");
    String result = generator.execute(params);
    Assert.assertTrue("String was the incorrect size should be 80 characters was: " + result.length(),
        result.length() == 80);
  }
  
  /**
   * Validate that we can retrieve a numeric sequence of digits from the 
   * generator.
   * 
   * This test bases its validation on the basis that the returned string does
   * not contain any alphabetic char in it.  It might be possible that a string
   * does match this condition if it is sufficiently long.
   */
  @Test
  public void shouldAcceptCharSetParam() {
    List<String> params = new ArrayList<String>();
    params.add("20");
    params.add("20");
    params.add("digit");
    String result = generator.execute(params);
    Assert.assertTrue("String was the incorrect size should be 20 characters was: " + result.length(),
        result.length() == 20);
    // The pattern requires exactly 20 digits, so it also rechecks the length.
    Assert.assertTrue("String should only contain digits not: " + result,
        result.matches("[0-9]{20}"));
  }
}
