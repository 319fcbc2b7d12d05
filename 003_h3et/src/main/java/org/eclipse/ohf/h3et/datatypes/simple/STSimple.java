package org.eclipse.ohf.h3et.datatypes.simple;

import java.nio.charset.StandardCharsets;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BIN;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.CS;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.abstrct.ST;
import org.eclipse.ohf.h3et.datatypes.utilities.CollectionFactory;

/**
 * A character string with an optional language tag.
 */
public class STSimple extends ANYSimple implements ST {

  public static final String OID_LANGUAGE = "2.16.840.1.113883.6.121";

  /**
   * Makes strings as the members of a collection.
   */
  public static class STSimpleFactory implements CollectionFactory<ST> {
    private DTFactory factory;

    public STSimpleFactory(DTFactory factory) {
      this.factory = factory;
    }

    @Override
    public TypeId datatype() {
      return TypeId.ST;
    }

    @Override
    public ST makeNull(NullFlavor nullFlavor) {
      return factory.newST(nullFlavor);
    }

    /**
     * Takes an ST as it is and a String as its characters; anything else gives null.
     */
    @Override
    public ST makeValue(Object value) {
      if (value instanceof ST)
        return (ST) value;
      else if (value instanceof String)
        return factory.newST((String) value);
      else
        return null;
    }
  }

  private String value;
  private String language;

  public STSimple(DTFactory factory, NullFlavor nullFlavor, String value, String language) {
    super(factory, nullFlavor);
    this.value = value;
    this.language = language;
  }

  @Override
  public String asString() {
    return isnull() || value == null ? "" : value;
  }

  /**
   * The characters themselves, not quoted.
   */
  @Override
  public String asLiteral() {
    return isnull() ? super.asLiteral() : asString();
  }

  @Override
  public CS language() {
    return language == null ? factory.newCS(factory.getNI()) : factory.newCS(OID_LANGUAGE, language);
  }

  /**
   * The characters encoded in UTF-8.
   */
  @Override
  public BIN data() {
    return new BINSimple(factory, nullFlavor, value == null ? null : value.getBytes(StandardCharsets.UTF_8));
  }

  @Override
  public CS mediaType() {
    return factory.mediaType_PlainText();
  }

  /**
   * Strings are equal when their characters are; the language does not count.
   */
  @Override
  public BL equal(ANY x) {
    if (isnull() || x == null || x.isnull() || !(x instanceof ST))
      return factory.newBL(factory.getNI());
    return factory.newBL(asString().equals(((ST) x).asString()));
  }

  @Override
  public Type datatype() {
    return new Type(factory, TypeId.ST);
  }

  public String toString() {
    return asLiteral();
  }
}
