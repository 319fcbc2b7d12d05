/*
 * Holds a string with an optional language code. Equality looks only at the characters, and the
 * copy constructor takes the text and the language code from another ST. The value can be read as
 * text, as UTF-8 bytes or as a literal.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

import java.nio.charset.StandardCharsets;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BIN;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.CS;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.abstrct.ST;
import org.eclipse.ohf.h3et.datatypes.simple.BINSimple;

/**
 * A character string with an optional language. Strings are equal when their characters are; the
 * language does not count.
 */
public class IsoST extends IsoANY implements ST {

  /**
   * Code system given with the language code in the CS that language() returns.
   */
  public static final String OID_LANGUAGE = "2.16.840.1.113883.6.121";

  private String value;
  private String language;

  public IsoST(DTFactory factory) {
    super(factory);
  }

  public IsoST(DTFactory factory, IsoNullFlavor nullFlavor) {
    super(factory, nullFlavor);
  }

  /**
   * Any null flavor; null gives NI.
   */
  public IsoST(DTFactory factory, NullFlavor nullFlavor) {
    // A flavor from another implementation is mapped by its code; an unknown code becomes NI, and
    // a present flavor becomes NOT_NULL.
    super(factory, IsoNullFlavor.fromNullFlavor(nullFlavor));
  }

  public IsoST(DTFactory factory, String value) {
    super(factory);
    this.value = value;
  }

  public IsoST(DTFactory factory, ST src) {
    super(factory, src);
    // The text is copied only from a non-null source, and the language only when the source has
    // one.
    if (src.nonnull())
      value = src.asString();
    CS lang = src.language();
    if (lang != null && lang.nonnull())
      language = lang.code().asString();
  }

  public boolean hasValue() {
    return value != null;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) throws H3ETException {
    checkNotImmutable("value");
    this.value = value;
  }

  public String getLanguage() {
    return language;
  }

  public void setLanguage(String language) throws H3ETException {
    checkNotImmutable("language");
    this.language = language;
  }

  @Override
  protected IsoNullFlavor isoPrep() {
    // A string marked as not null but holding no text cannot take part, so equal treats it as NI.
    if (isoNotNull() && value == null)
      return null;
    return super.isoPrep();
  }

  @Override
  public String asString() {
    // Never returns null: a null-flavored string or a missing value reads as the empty string.
    return isnull() || value == null ? "" : value;
  }

  @Override
  public CS language() {
    return language == null ? factory.newCS(IsoNullFlavor.NI) : factory.newCS(OID_LANGUAGE, language);
  }

  /**
   * The characters encoded in UTF-8.
   */
  @Override
  public BIN data() {
    // The bytes carry this string's own null flavor; a missing value gives null bytes.
    return new BINSimple(factory, getNf(), value == null ? null : value.getBytes(StandardCharsets.UTF_8));
  }

  @Override
  public CS mediaType() {
    return factory.mediaType_PlainText();
  }

  @Override
  public IsoBL isoEquals(IsoANY x) throws H3ETException {
    return factory.toIsoBL(equal(x));
  }

  @Override
  public BL equal(ANY x) {
    IsoNullFlavor nf = isoPrep(x);
    // When either side cannot take part the answer is NI; otherwise it is the null flavor the
    // operands give.
    if (nf == null || !nf.isNotNull())
      return factory.newBL(nf == null ? IsoNullFlavor.NI : nf);
    if (!(x instanceof ST))
      return factory.newBL(IsoNullFlavor.NI);
    // The comparison is exact and case-sensitive, so "abc" does not equal "ABC", and the language
    // is ignored. The text is known to be present here because isoPrep has ruled out a missing
    // value.
    return factory.newBL(value.equals(((ST) x).asString()));
  }

  @Override
  public Type datatype() {
    return new Type(factory, TypeId.ST);
  }

  @Override
  public String asLiteral() {
    // The text itself, with no quoting, is the literal of a string that is present.
    return isnull() ? super.asLiteral() : value;
  }
}
