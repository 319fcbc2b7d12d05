package org.eclipse.ohf.h3et.core.ocl.model;

/**
 * Writes lists of model items in the text format; every item's toString gives its asText.
 */
final class Text {

  private Text() {
  }

  static String join(Iterable<?> items, String separator) {
    StringBuilder result = new StringBuilder();
    String before = "";
    for (Object item : items) {
      result.append(before).append(item);
      before = separator;
    }
    return result.toString();
  }
}
