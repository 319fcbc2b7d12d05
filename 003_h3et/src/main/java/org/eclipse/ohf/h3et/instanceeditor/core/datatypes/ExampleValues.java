/*
 * Remembers one example string per attribute name. The first default asked for is stored and
 * returned on every later call, so getInt("x", 3) followed by getInt("x", 5) gives 3 both times.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.util.HashMap;
import java.util.Map;

public class ExampleValues {

  Map<String, String> values = new HashMap<String, String>();
  
  public int getInt(String attr, int def) {
    if (values.containsKey(attr))
      return Integer.parseInt(values.get(attr));
    else {
      values.put(attr, Integer.toString(def));
      return def;
    }
  }
  
  public String get(String attr, String def) {
    if (values.containsKey(attr))
      return values.get(attr);
    else {
      values.put(attr, def);
      return def;
    }
  }
}
