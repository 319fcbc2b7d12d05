/*
 * Extends MIFTestBase with one optional string, the example file, reachable through typed
 * accessors and as numbered property 2. copy, defaults, equals and hashCode first call the
 * MIFTestBase version and then handle that field. The property methods answer id 2 and pass every
 * other id up to MIFTestBase.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFDocumentTest extends MIFTestBase {

  public static final int PROPERTY_ID_EXAMPLE_FILE = 2;
  /**
   * Same as the only id declared here, 2.
   */
  protected static final int PROPERTY_ID_LAST_MIFDOCUMENTTEST = 2;

  private String exampleFile;

  public MIFDocumentTest(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFDOCUMENT_TEST;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFDocumentTest(owner);
  }

  public MIFDocumentTest cloneDocumentTest() {
    return (MIFDocumentTest) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    // source must be a MIFDocumentTest, or the cast throws ClassCastException; the string
    // reference is shared, which is enough because strings cannot change.
    super.copy(source, owner);
    MIFDocumentTest src = (MIFDocumentTest) source;
    exampleFile = src.exampleFile;
  }

  @Override
  public void defaults() {
    super.defaults();
    exampleFile = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFDocumentTest comp = (MIFDocumentTest) other;
      // Null equals only null, so "" and null differ here, although hasExampleFile() treats both
      // as absent.
      result = result && ((exampleFile == null && comp.exampleFile == null) || (exampleFile != null && exampleFile.equals(comp.exampleFile)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A null file leaves the base hash unchanged.
    if (exampleFile != null)
      result = result ^ exampleFile.hashCode();
    return result;
  }

  public boolean hasExampleFile() {
    return exampleFile != null && !exampleFile.equals("");
  }

  public String getExampleFile() {
    return exampleFile;
  }

  public void setExampleFile(String value) {
    exampleFile = value;
  }

  public void unsetExampleFile() {
    exampleFile = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Adds id 2 ahead of whatever MIFTestBase lists.
    list.add(PROPERTY_ID_EXAMPLE_FILE);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_EXAMPLE_FILE: return "Example File";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_EXAMPLE_FILE: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_EXAMPLE_FILE: return this.exampleFile;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // Calls toString() on value, so value must be non-null.
    case PROPERTY_ID_EXAMPLE_FILE: this.exampleFile = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // A null value is stored directly and unsets the field.
    case PROPERTY_ID_EXAMPLE_FILE: this.exampleFile = value; break;
    default: super.setProperty(id, value);
    }
  }
}
