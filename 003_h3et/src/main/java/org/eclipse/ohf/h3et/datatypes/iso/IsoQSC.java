/*
 * A set of timestamps of type T that adds one coded attribute, code, stored as an IsoCD under
 * attribute id 9. The constructor is private, so instances can only be made inside this class.
 * setCode is refused once the object is immutable, and getAttribute and setAttribute route id 9
 * here and every other id to the superclass.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;

public class IsoQSC<T extends IsoTS> extends IsoQSET<T> {

  public static final int ATTR_ID_CODE = 9;
  public static final int ATTR_ID_QSC_MAX = 9;

  private IsoCD code;

  private IsoQSC(DTFactory factory, Type repType) {
    super(factory, repType);
  }

  public boolean hasCode() {
    if (code != null)
      return true;
    return false;
  }

  public IsoCD getCode() {
    return code;
  }

  public void setCode(IsoCD v) throws H3ETException {
    checkNotImmutable("code");
    code = v;
  }

  @Override
  protected IsoNullFlavor isoPrep() {
    // A non-null object with no code returns null instead of the superclass's result.
    if (isoNotNull() && code == null) {
      return null;
    }
    return super.isoPrep();
  }

  @Override
  public IsoBL isoEquals(IsoANY x) {
    return null;
  }

  @Override
  public IsoBL isoContains(T x) {
    return null;
  }

  @Override
  public IsoIVL<T> isoHull(IsoQSET<T> x) {
    return null;
  }

  @Override
  public Type datatype() {
    // The type is QSC, parameterized with the element type kept by the superclass.
    return new Type(factory, TypeId.QSC, new Type[] { paramType });
  }

  @Override
  protected void enumerateAttributes() {
    super.enumerateAttributes();
    attribute(ATTR_ID_CODE, "code", IsoKind.Enum);

  }

  @Override
  public Object getAttribute(IsoAttributeDetails details) throws H3ETException {
    switch (details.getId()) {
    case ATTR_ID_CODE:
      return getCode();

    default:
      return super.getAttribute(details);
    }
  }

  @Override
  public void setAttribute(IsoAttributeDetails details, Object value) throws H3ETException {
    switch (details.getId()) {
    case ATTR_ID_CODE:
      // The value must already be an IsoCD; it is cast directly and passed to setCode, which
      // checks immutability.
      setCode((IsoCD)value);
      break;

    default:
      super.setAttribute(details, value);
      break;
    }
  }
  
  
}
