package org.eclipse.ohf.ihe.common.config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Xds Version</b></em>':
 * the XDS profile version a registry or repository speaks, "a" or "b".
 * @see org.eclipse.ohf.ihe.common.config.ConfigPackage#getXdsVersion()
 */
public final class XdsVersion extends AbstractEnumerator {
  public static final int A = 0;

  public static final int B = 1;

  public static final XdsVersion A_LITERAL = new XdsVersion(A, "a", "a");

  public static final XdsVersion B_LITERAL = new XdsVersion(B, "b", "b");

  private static final XdsVersion[] VALUES_ARRAY =
    new XdsVersion[] {
      A_LITERAL,
      B_LITERAL,
    };

  /**
   * A public read-only list of all the '<em><b>Xds Version</b></em>' enumerators.
   */
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Returns the '<em><b>Xds Version</b></em>' literal with the specified literal value, or null
   * if there is none.
   */
  public static XdsVersion get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      XdsVersion result = VALUES_ARRAY[i];
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>Xds Version</b></em>' literal with the specified integer value, or null
   * if there is none.
   */
  public static XdsVersion get(int value) {
    switch (value) {
      case A: return A_LITERAL;
      case B: return B_LITERAL;
    }
    return null;
  }

  private XdsVersion(int value, String name, String literal) {
    super(value, name, literal);
  }

} //XdsVersion
