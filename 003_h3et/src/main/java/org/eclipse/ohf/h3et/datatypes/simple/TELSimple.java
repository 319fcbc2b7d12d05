package org.eclipse.ohf.h3et.datatypes.simple;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.CS;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.abstrct.ST;
import org.eclipse.ohf.h3et.datatypes.abstrct.TEL;

/**
 * A telecommunication address held as its URL, e.g. "tel:+1 555 0100". The scheme is the part
 * before the first colon when that part is a valid scheme name; otherwise the address has no
 * scheme and the whole string is the address.
 */
public class TELSimple extends ANYSimple implements TEL {

  public static final String OID_URL_SCHEME = "2.16.840.1.113883.5.143";
  private static final Pattern URL = Pattern.compile("([A-Za-z][A-Za-z0-9+\\-.]*):(.*)", Pattern.DOTALL);

  private String value;

  public TELSimple(DTFactory factory, NullFlavor nullFlavor, String value) {
    super(factory, nullFlavor);
    this.value = value;
  }

  private Matcher parse() {
    Matcher m = URL.matcher(value);
    return m.matches() ? m : null;
  }

  @Override
  public CS scheme() {
    if (isnull() || value == null || parse() == null)
      return factory.newCS(OID_URL_SCHEME, factory.getNI());
    return factory.newCS(OID_URL_SCHEME, parse().group(1));
  }

  @Override
  public ST address() {
    if (isnull() || value == null)
      return factory.newST(factory.getNI());
    Matcher m = parse();
    return factory.newST(m == null ? value : m.group(2));
  }

  @Override
  public String asLiteral() {
    return isnull() ? super.asLiteral() : value;
  }

  /**
   * Addresses are equal when their URLs are.
   */
  @Override
  public BL equal(ANY x) {
    if (isnull() || x == null || x.isnull() || !(x instanceof TEL))
      return factory.newBL(factory.getNI());
    return factory.newBL(value.equals(x.asLiteral()));
  }

  @Override
  public Type datatype() {
    return new Type(factory, TypeId.TEL);
  }
}
