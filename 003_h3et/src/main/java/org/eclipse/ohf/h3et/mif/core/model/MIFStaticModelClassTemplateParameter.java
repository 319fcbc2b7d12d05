/*
 * Adds two optional strings, name and source description, to a MIFClassifier node, reachable
 * through typed accessors and through property ids 2 and 3. Each override handles these two fields
 * first and then passes control to MIFClassifier. So copying, resetting, equality, hashing and
 * every other property id also reach the inherited state.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFStaticModelClassTemplateParameter extends MIFClassifier {

  /**
   * The numbering starts at 2; only ids 2 and 3 are handled here, and every other id is passed to
   * MIFClassifier.
   */
  public static final int PROPERTY_ID_NAME = 2;
  public static final int PROPERTY_ID_SOURCE_DESCRIPTION = 3;
  /**
   * Equals the highest property id this class declares.
   */
  protected static final int PROPERTY_ID_LAST_MIFSTATICMODELCLASSTEMPLATEPARAMETER = 3;

  private String name;
  private String sourceDescription;

  public MIFStaticModelClassTemplateParameter(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFSTATIC_MODEL_CLASS_TEMPLATE_PARAMETER;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFStaticModelClassTemplateParameter(owner);
  }

  public MIFStaticModelClassTemplateParameter cloneStaticModelClassTemplateParameter() {
    return (MIFStaticModelClassTemplateParameter) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // Runs after super.copy, so a source that is not a template parameter throws
    // ClassCastException only after the classifier state has been copied.
    MIFStaticModelClassTemplateParameter src = (MIFStaticModelClassTemplateParameter) source;
    name = src.name;
    sourceDescription = src.sourceDescription;
  }

  @Override
  public void defaults() {
    super.defaults();
    name = null;
    sourceDescription = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFStaticModelClassTemplateParameter comp = (MIFStaticModelClassTemplateParameter) other;
      // Null matches only null, so a name of "" differs from an unset name, although hasName
      // reports false for both.
      result = result && ((name == null && comp.name == null) || (name != null && name.equals(comp.name)));
      // This is only reached while result is still true, so the description is compared only after
      // the name has matched.
      result = result && ((sourceDescription == null && comp.sourceDescription == null) || (sourceDescription != null && sourceDescription.equals(comp.sourceDescription)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The two XOR steps cancel out for equal strings: name "T" with source description "T" leaves
    // the classifier hash unchanged.
    if (name != null)
      result = result ^ name.hashCode();
    if (sourceDescription != null)
      result = result ^ sourceDescription.hashCode();
    return result;
  }

  public boolean hasName() {
    // setName("") makes this false, while getName still returns "".
    return name != null && !name.equals("");
  }

  public String getName() {
    return name;
  }

  public void setName(String value) {
    name = value;
  }

  public void unsetName() {
    name = null;
  }

  public boolean hasSourceDescription() {
    // Treats "" as absent, the same way hasName does.
    return sourceDescription != null && !sourceDescription.equals("");
  }

  public String getSourceDescription() {
    return sourceDescription;
  }

  public void setSourceDescription(String value) {
    sourceDescription = value;
  }

  public void unsetSourceDescription() {
    sourceDescription = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Name comes before description, and the classifier ids follow after both.
    list.add(PROPERTY_ID_NAME);
    list.add(PROPERTY_ID_SOURCE_DESCRIPTION);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return "Name";
    case PROPERTY_ID_SOURCE_DESCRIPTION: return "Source Description";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_SOURCE_DESCRIPTION: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return this.name;
    case PROPERTY_ID_SOURCE_DESCRIPTION: return this.sourceDescription;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // Both cases store value.toString(), so a null value throws NullPointerException; the String
    // overload stores null unchanged.
    case PROPERTY_ID_NAME: this.name = value.toString(); break;
    case PROPERTY_ID_SOURCE_DESCRIPTION: this.sourceDescription = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // Stores the reference as given, including null.
    case PROPERTY_ID_NAME: this.name = value; break;
    case PROPERTY_ID_SOURCE_DESCRIPTION: this.sourceDescription = value; break;
    default: super.setProperty(id, value);
    }
  }
}
