/*
 * Checks and splits the value text with one regular expression, run again by every call that needs
 * it. getNf turns text that does not fully match into NI. field turns one captured group into
 * bytes, so each of the five accessors only picks a group number. Equality compares the text
 * without regard to letter case.
 */
package org.eclipse.ohf.h3et.datatypes.dom;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BIN;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.abstrct.UUID;
import org.eclipse.ohf.h3et.datatypes.simple.BINSimple;
import org.w3c.dom.Node;

/**
 * A UUID read from the value text, in the form 8-4-4-4-12 hexadecimal digits. Its fields are the
 * bytes of the five groups. Text in another form is NI.
 */
public class DomUUID extends DomANY implements UUID {

  /**
   * Groups 1 to 5 hold 8, 4, 4, 4 and 12 digits; matches() needs the whole text to fit, so braces
   * or surrounding spaces fail.
   */
  private static final Pattern FORM = Pattern.compile("([0-9A-Fa-f]{8})-([0-9A-Fa-f]{4})-([0-9A-Fa-f]{4})-([0-9A-Fa-f]{4})-([0-9A-Fa-f]{12})");

  public DomUUID(DTFactory factory, Node node) {
    super(factory, node);
  }

  private Matcher parse() {
    if (getValueText() == null)
      return null;
    Matcher m = FORM.matcher(getValueText());
    // Returning null for a partial match lets callers treat missing text and malformed text alike.
    return m.matches() ? m : null;
  }

  @Override
  public NullFlavor getNf() {
    NullFlavor nf = super.getNf();
    return nf.isNotNull() && parse() == null ? factory.getNI() : nf;
  }

  private BIN field(int group) {
    Matcher m = parse();
    // A null UUID yields a null BIN of the same flavor, not an empty byte array.
    if (isnull() || m == null)
      return new BINSimple(factory, getNf(), null);
    String hex = m.group(group);
    byte[] bytes = new byte[hex.length() / 2];
    for (int i = 0; i < bytes.length; i++)
      bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
    return new BINSimple(factory, null, bytes);
  }

  @Override
  public BIN timeLow() {
    return field(1);
  }

  @Override
  public BIN timeMid() {
    return field(2);
  }

  @Override
  public BIN timeHighAndVersion() {
    return field(3);
  }

  @Override
  public BIN clockSequence() {
    return field(4);
  }

  @Override
  public BIN node() {
    return field(5);
  }

  @Override
  public String asString() {
    return isnull() ? "" : getValueText();
  }

  /**
   * UUIDs are equal when their digits are, whatever the case of the letters.
   */
  @Override
  public BL equal(ANY x) {
    if (isnull() || x == null || x.isnull() || !(x instanceof UUID))
      return factory.newBL(factory.getNI());
    // The other side is read through its own asString, so it must give the same hyphenated form to
    // match.
    return factory.newBL(asString().equalsIgnoreCase(((UUID) x).asString()));
  }

  @Override
  public Type datatype() {
    return new Type(factory, TypeId.UUID);
  }
}
