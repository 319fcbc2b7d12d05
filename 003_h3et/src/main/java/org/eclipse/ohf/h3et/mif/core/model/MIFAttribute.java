/*
 * Models a class attribute: its name and sort key, multiplicity and length bounds, mandatory and
 * immutable flags, conformance, default and fixed values, and update modes. It also holds business
 * names, annotations, derivations, a datatype reference, enumeration values and a vocabulary
 * specification. The thirteen scalar fields are exposed as numbered properties 1 to 13, which
 * generic code lists, names, types, reads and writes by id; unknown ids are handed to
 * MIFBaseObject. The structured members have their own accessors, and collections start as null
 * until their getters create them. getDiagramPresentation turns the name, type and bounds into the
 * styled text shown for the attribute.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;
import org.eclipse.ohf.h3et.mif.core.base.TextFragment;

public class MIFAttribute extends MIFBaseObject {

  public static final int PROPERTY_ID_NAME = 1;
  public static final int PROPERTY_ID_SORT_KEY = 2;
  public static final int PROPERTY_ID_MINIMUM_MULTIPLICITY = 3;
  public static final int PROPERTY_ID_MAXIMUM_MULTIPLICITY = 4;
  public static final int PROPERTY_ID_IS_MANDATORY = 5;
  public static final int PROPERTY_ID_CONFORMANCE = 6;
  public static final int PROPERTY_ID_IS_IMMUTABLE = 7;
  public static final int PROPERTY_ID_DEFAULT_VALUE = 8;
  public static final int PROPERTY_ID_FIXED_VALUE = 9;
  public static final int PROPERTY_ID_MINIMUM_LENGTH = 10;
  public static final int PROPERTY_ID_MAXIMUM_LENGTH = 11;
  public static final int PROPERTY_ID_UPDATE_MODE_DEFAULT = 12;
  public static final int PROPERTY_ID_UPDATE_MODES_ALLOWED = 13;
  /**
   * Equals the highest scalar property id, PROPERTY_ID_UPDATE_MODES_ALLOWED.
   */
  protected static final int PROPERTY_ID_LAST_MIFATTRIBUTE = 13;

  private String name;
  private String sortKey;
  private Integer minimumMultiplicity;
  /**
   * A value of -1 means unbounded: getProperty shows it as "unbounded" and getDiagramPresentation
   * as "*".
   */
  private Integer maximumMultiplicity;
  private Boolean isMandatory;
  private MIFConformanceKind conformance;
  private Boolean isImmutable;
  private String defaultValue;
  private String fixedValue;
  private Integer minimumLength;
  private Integer maximumLength;
  private MIFUpdateModeKind updateModeDefault;
  private String updateModesAllowed;
  private MIFBusinessNameList businessNameList;
  private MIFAttributeAnnotations annotations;
  private MIFAttributeDerivationList derivedFromList;
  private MIFDatatypeRef type;
  /**
   * Holds plain strings, unlike the other collections, which hold model objects.
   */
  private List<String> enumerationValueList;
  private MIFVocabularySpecification vocabulary;

  public MIFAttribute(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFATTRIBUTE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFAttribute(owner);
  }

  /**
   * The cast needs clone() to yield an instance of this class, which make supplies.
   */
  public MIFAttribute cloneAttribute() {
    return (MIFAttribute) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFAttribute src = (MIFAttribute) source;
    name = src.name;
    sortKey = src.sortKey;
    // Boxed numbers, booleans and strings are immutable, so assigning them from the source is
    // enough.
    minimumMultiplicity = src.minimumMultiplicity;
    maximumMultiplicity = src.maximumMultiplicity;
    isMandatory = src.isMandatory;
    conformance = src.conformance;
    isImmutable = src.isImmutable;
    defaultValue = src.defaultValue;
    fixedValue = src.fixedValue;
    minimumLength = src.minimumLength;
    maximumLength = src.maximumLength;
    updateModeDefault = src.updateModeDefault;
    updateModesAllowed = src.updateModesAllowed;
    if (src.businessNameList != null) {
      // The getter creates the list when this object has none, and clear removes any entries held
      // before the copy. Each business name is then cloned, so the two attributes do not share
      // items.
      getBusinessNameList().clear();
      for (MIFBusinessName item : src.businessNameList)
        getBusinessNameList().add(item.cloneBusinessName());
    } else
      businessNameList = null;
    if (src.annotations != null)
      annotations = src.annotations.cloneAttributeAnnotations();
    else
      annotations = null;
    if (src.derivedFromList != null) {
      getDerivedFromList().clear();
      for (MIFAttributeDerivation item : src.derivedFromList)
        getDerivedFromList().add(item.cloneAttributeDerivation());
    } else
      derivedFromList = null;
    // The datatype reference is cloned, so editing it on the copy leaves the source unchanged.
    if (src.type != null)
      type = src.type.cloneDatatypeRef();
    else
      type = null;
    if (src.enumerationValueList != null) {
      getEnumerationValueList().clear();
      // A shallow copy of the strings is enough, because strings cannot change.
      getEnumerationValueList().addAll(src.enumerationValueList);
    } else
      enumerationValueList = null;
    // The vocabulary is cloned, just as the annotations and type are.
    if (src.vocabulary != null)
      vocabulary = src.vocabulary.cloneVocabularySpecification();
    else
      vocabulary = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    name = null;
    sortKey = null;
    minimumMultiplicity = null;
    maximumMultiplicity = null;
    isMandatory = null;
    conformance = null;
    isImmutable = null;
    defaultValue = null;
    fixedValue = null;
    minimumLength = null;
    maximumLength = null;
    updateModeDefault = null;
    updateModesAllowed = null;
    // Collections go back to null, not to empty lists; hasBusinessNames and the other has-methods
    // report false either way.
    businessNameList = null;
    annotations = null;
    derivedFromList = null;
    type = null;
    enumerationValueList = null;
    vocabulary = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFAttribute comp = (MIFAttribute) other;
      result = result && ((name == null && comp.name == null) || (name != null && name.equals(comp.name)));
      result = result && ((sortKey == null && comp.sortKey == null) || (sortKey != null && sortKey.equals(comp.sortKey)));
      // Integer and Boolean fields compare by value through equals, so two separately boxed 5s
      // match.
      result = result && ((minimumMultiplicity == null && comp.minimumMultiplicity == null) || (minimumMultiplicity != null && minimumMultiplicity.equals(comp.minimumMultiplicity)));
      result = result && ((maximumMultiplicity == null && comp.maximumMultiplicity == null) || (maximumMultiplicity != null && maximumMultiplicity.equals(comp.maximumMultiplicity)));
      result = result && ((isMandatory == null && comp.isMandatory == null) || (isMandatory != null && isMandatory.equals(comp.isMandatory)));
      result = result && ((conformance == null && comp.conformance == null) || (conformance != null && conformance.equals(comp.conformance)));
      result = result && ((isImmutable == null && comp.isImmutable == null) || (isImmutable != null && isImmutable.equals(comp.isImmutable)));
      result = result && ((defaultValue == null && comp.defaultValue == null) || (defaultValue != null && defaultValue.equals(comp.defaultValue)));
      result = result && ((fixedValue == null && comp.fixedValue == null) || (fixedValue != null && fixedValue.equals(comp.fixedValue)));
      result = result && ((minimumLength == null && comp.minimumLength == null) || (minimumLength != null && minimumLength.equals(comp.minimumLength)));
      result = result && ((maximumLength == null && comp.maximumLength == null) || (maximumLength != null && maximumLength.equals(comp.maximumLength)));
      result = result && ((updateModeDefault == null && comp.updateModeDefault == null) || (updateModeDefault != null && updateModeDefault.equals(comp.updateModeDefault)));
      result = result && ((updateModesAllowed == null && comp.updateModesAllowed == null) || (updateModesAllowed != null && updateModesAllowed.equals(comp.updateModesAllowed)));
      // When either list is null, the lists match only if neither has items. Example: null against
      // an empty list is equal, but null against a list with one name is not.
      if (businessNameList != null && comp.businessNameList != null) {
        result = result && businessNameList.size() == comp.businessNameList.size();
        for (int i = 0; result && i < businessNameList.size(); i++)
          result = businessNameList.get(i).equals(comp.businessNameList.get(i));
      } else
        result = result && !hasBusinessNames() && !comp.hasBusinessNames();
      result = result && ((annotations == null && comp.annotations == null) || (annotations != null && annotations.equals(comp.annotations)));
      if (derivedFromList != null && comp.derivedFromList != null) {
        result = result && derivedFromList.size() == comp.derivedFromList.size();
        for (int i = 0; result && i < derivedFromList.size(); i++)
          result = derivedFromList.get(i).equals(comp.derivedFromList.get(i));
      } else
        result = result && !hasDerivedFroms() && !comp.hasDerivedFroms();
      result = result && ((type == null && comp.type == null) || (type != null && type.equals(comp.type)));
      // Enumeration values compare as strings in order, so ["A","B"] does not equal ["B","A"].
      if (enumerationValueList != null && comp.enumerationValueList != null) {
        result = result && enumerationValueList.size() == comp.enumerationValueList.size();
        for (int i = 0; result && i < enumerationValueList.size(); i++)
          result = enumerationValueList.get(i).equals(comp.enumerationValueList.get(i));
      } else
        result = result && !hasEnumerationValues() && !comp.hasEnumerationValues();
      result = result && ((vocabulary == null && comp.vocabulary == null) || (vocabulary != null && vocabulary.equals(comp.vocabulary)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    // The hash XORs in each set scalar and every list item. Annotations, type and vocabulary are
    // left out; equal attributes still hash alike, because every field used here is also compared
    // in equals.
    int result = super.hashCode();
    if (name != null)
      result = result ^ name.hashCode();
    if (sortKey != null)
      result = result ^ sortKey.hashCode();
    if (minimumMultiplicity != null)
      result = result ^ minimumMultiplicity.hashCode();
    if (maximumMultiplicity != null)
      result = result ^ maximumMultiplicity.hashCode();
    if (isMandatory != null)
      result = result ^ isMandatory.hashCode();
    if (conformance != null)
      result = result ^ conformance.hashCode();
    if (isImmutable != null)
      result = result ^ isImmutable.hashCode();
    if (defaultValue != null)
      result = result ^ defaultValue.hashCode();
    if (fixedValue != null)
      result = result ^ fixedValue.hashCode();
    if (minimumLength != null)
      result = result ^ minimumLength.hashCode();
    if (maximumLength != null)
      result = result ^ maximumLength.hashCode();
    if (updateModeDefault != null)
      result = result ^ updateModeDefault.hashCode();
    if (updateModesAllowed != null)
      result = result ^ updateModesAllowed.hashCode();
    if (businessNameList != null)
      for (MIFBusinessName item : businessNameList)
        result = result ^ item.hashCode();
    if (derivedFromList != null)
      for (MIFAttributeDerivation item : derivedFromList)
        result = result ^ item.hashCode();
    // XOR ignores item order, so lists holding the same strings in another order hash alike, even
    // though equals tells them apart.
    if (enumerationValueList != null)
      for (String item : enumerationValueList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasName() {
    // Empty text counts as no name.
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

  public boolean hasSortKey() {
    return sortKey != null && !sortKey.equals("");
  }

  public String getSortKey() {
    return sortKey;
  }

  public void setSortKey(String value) {
    sortKey = value;
  }

  public void unsetSortKey() {
    sortKey = null;
  }

  public boolean hasMinimumMultiplicity() {
    // Any non-null value counts as set, zero included.
    return minimumMultiplicity != null;
  }

  public Integer getMinimumMultiplicity() {
    return minimumMultiplicity;
  }

  public void setMinimumMultiplicity(Integer value) {
    minimumMultiplicity = value;
  }

  public void unsetMinimumMultiplicity() {
    minimumMultiplicity = null;
  }

  public boolean hasMaximumMultiplicity() {
    // -1, the unbounded marker, also counts as set.
    return maximumMultiplicity != null;
  }

  public Integer getMaximumMultiplicity() {
    return maximumMultiplicity;
  }

  public void setMaximumMultiplicity(Integer value) {
    maximumMultiplicity = value;
  }

  public void unsetMaximumMultiplicity() {
    maximumMultiplicity = null;
  }

  public boolean hasIsMandatory() {
    // This reports whether a value is recorded, not whether it is true: a stored false still gives
    // true here.
    return isMandatory != null;
  }

  public Boolean getIsMandatory() {
    return isMandatory;
  }

  public void setIsMandatory(Boolean value) {
    isMandatory = value;
  }

  public void unsetIsMandatory() {
    isMandatory = null;
  }

  public boolean hasConformance() {
    // Any non-null conformance counts as present.
    return conformance != null;
  }

  public MIFConformanceKind getConformance() {
    return conformance;
  }

  public void setConformance(MIFConformanceKind value) {
    conformance = value;
  }

  public void unsetConformance() {
    conformance = null;
  }

  public boolean hasIsImmutable() {
    return isImmutable != null;
  }

  public Boolean getIsImmutable() {
    return isImmutable;
  }

  public void setIsImmutable(Boolean value) {
    isImmutable = value;
  }

  public void unsetIsImmutable() {
    isImmutable = null;
  }

  public boolean hasDefaultValue() {
    // An empty default counts as absent, as with the other string fields.
    return defaultValue != null && !defaultValue.equals("");
  }

  public String getDefaultValue() {
    return defaultValue;
  }

  public void setDefaultValue(String value) {
    defaultValue = value;
  }

  public void unsetDefaultValue() {
    defaultValue = null;
  }

  public boolean hasFixedValue() {
    return fixedValue != null && !fixedValue.equals("");
  }

  public String getFixedValue() {
    return fixedValue;
  }

  public void setFixedValue(String value) {
    fixedValue = value;
  }

  public void unsetFixedValue() {
    fixedValue = null;
  }

  public boolean hasMinimumLength() {
    return minimumLength != null;
  }

  public Integer getMinimumLength() {
    return minimumLength;
  }

  public void setMinimumLength(Integer value) {
    minimumLength = value;
  }

  public void unsetMinimumLength() {
    minimumLength = null;
  }

  public boolean hasMaximumLength() {
    return maximumLength != null;
  }

  public Integer getMaximumLength() {
    return maximumLength;
  }

  public void setMaximumLength(Integer value) {
    maximumLength = value;
  }

  public void unsetMaximumLength() {
    maximumLength = null;
  }

  public boolean hasUpdateModeDefault() {
    return updateModeDefault != null;
  }

  public MIFUpdateModeKind getUpdateModeDefault() {
    return updateModeDefault;
  }

  public void setUpdateModeDefault(MIFUpdateModeKind value) {
    updateModeDefault = value;
  }

  public void unsetUpdateModeDefault() {
    updateModeDefault = null;
  }

  public boolean hasUpdateModesAllowed() {
    return updateModesAllowed != null && !updateModesAllowed.equals("");
  }

  public String getUpdateModesAllowed() {
    return updateModesAllowed;
  }

  public void setUpdateModesAllowed(String value) {
    updateModesAllowed = value;
  }

  public void unsetUpdateModesAllowed() {
    updateModesAllowed = null;
  }

  public boolean hasBusinessNames() {
    // Returns false both when the list was never created and when it is empty.
    return businessNameList != null && businessNameList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFBusinessNameList getBusinessNameList() {
    if (businessNameList == null)
      businessNameList = new MIFBusinessNameList();
    return businessNameList;
  }

  public boolean hasAnnotations() {
    return annotations != null;
  }

  public MIFAttributeAnnotations getAnnotations() {
    return annotations;
  }

  public void setAnnotations(MIFAttributeAnnotations value) {
    annotations = value;
  }

  public void unsetAnnotations() {
    annotations = null;
  }

  public boolean hasDerivedFroms() {
    return derivedFromList != null && derivedFromList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFAttributeDerivationList getDerivedFromList() {
    if (derivedFromList == null)
      derivedFromList = new MIFAttributeDerivationList();
    return derivedFromList;
  }

  public boolean hasType() {
    return type != null;
  }

  public MIFDatatypeRef getType() {
    return type;
  }

  public void setType(MIFDatatypeRef value) {
    type = value;
  }

  public void unsetType() {
    type = null;
  }

  public boolean hasEnumerationValues() {
    // Like the other list checks, this never creates the list.
    return enumerationValueList != null && enumerationValueList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<String> getEnumerationValueList() {
    if (enumerationValueList == null)
      enumerationValueList = new ArrayList<String>();
    return enumerationValueList;
  }

  public boolean hasVocabulary() {
    return vocabulary != null;
  }

  public MIFVocabularySpecification getVocabulary() {
    return vocabulary;
  }

  public void setVocabulary(MIFVocabularySpecification value) {
    vocabulary = value;
  }

  public void unsetVocabulary() {
    vocabulary = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Own ids go first, in numeric order from 1 to 13, followed by the inherited ones.
    list.add(PROPERTY_ID_NAME);
    list.add(PROPERTY_ID_SORT_KEY);
    list.add(PROPERTY_ID_MINIMUM_MULTIPLICITY);
    list.add(PROPERTY_ID_MAXIMUM_MULTIPLICITY);
    list.add(PROPERTY_ID_IS_MANDATORY);
    list.add(PROPERTY_ID_CONFORMANCE);
    list.add(PROPERTY_ID_IS_IMMUTABLE);
    list.add(PROPERTY_ID_DEFAULT_VALUE);
    list.add(PROPERTY_ID_FIXED_VALUE);
    list.add(PROPERTY_ID_MINIMUM_LENGTH);
    list.add(PROPERTY_ID_MAXIMUM_LENGTH);
    list.add(PROPERTY_ID_UPDATE_MODE_DEFAULT);
    list.add(PROPERTY_ID_UPDATE_MODES_ALLOWED);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return "Name";
    case PROPERTY_ID_SORT_KEY: return "Sort Key";
    case PROPERTY_ID_MINIMUM_MULTIPLICITY: return "Minimum Multiplicity";
    case PROPERTY_ID_MAXIMUM_MULTIPLICITY: return "Maximum Multiplicity";
    case PROPERTY_ID_IS_MANDATORY: return "Is Mandatory";
    case PROPERTY_ID_CONFORMANCE: return "Conformance";
    case PROPERTY_ID_IS_IMMUTABLE: return "Is Immutable";
    case PROPERTY_ID_DEFAULT_VALUE: return "Default Value";
    case PROPERTY_ID_FIXED_VALUE: return "Fixed Value";
    case PROPERTY_ID_MINIMUM_LENGTH: return "Minimum Length";
    case PROPERTY_ID_MAXIMUM_LENGTH: return "Maximum Length";
    case PROPERTY_ID_UPDATE_MODE_DEFAULT: return "Update Mode Default";
    case PROPERTY_ID_UPDATE_MODES_ALLOWED: return "Update Modes Allowed";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_SORT_KEY: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_MINIMUM_MULTIPLICITY: return MIFPropertyType.PROPERTY_TYPE_INT;
    // Marks the one integer property that getProperty and setProperty also carry as the word
    // "unbounded".
    case PROPERTY_ID_MAXIMUM_MULTIPLICITY: return MIFPropertyType.PROPERTY_TYPE_INT_UNBOUNDED;
    case PROPERTY_ID_IS_MANDATORY: return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
    case PROPERTY_ID_CONFORMANCE: return MIFPropertyType.PROPERTY_TYPE_ENUM;
    case PROPERTY_ID_IS_IMMUTABLE: return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
    case PROPERTY_ID_DEFAULT_VALUE: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_FIXED_VALUE: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_MINIMUM_LENGTH: return MIFPropertyType.PROPERTY_TYPE_INT;
    case PROPERTY_ID_MAXIMUM_LENGTH: return MIFPropertyType.PROPERTY_TYPE_INT;
    case PROPERTY_ID_UPDATE_MODE_DEFAULT: return MIFPropertyType.PROPERTY_TYPE_ENUM;
    case PROPERTY_ID_UPDATE_MODES_ALLOWED: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }

  /**
   * An unbounded multiplicity (-1) reads as "unbounded".
   */
  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return this.name;
    case PROPERTY_ID_SORT_KEY: return this.sortKey;
    case PROPERTY_ID_MINIMUM_MULTIPLICITY: return this.minimumMultiplicity;
    // Example: a stored -1 returns the string "unbounded", a stored 3 returns the Integer 3, and
    // null stays null.
    case PROPERTY_ID_MAXIMUM_MULTIPLICITY: return this.maximumMultiplicity != null && this.maximumMultiplicity.intValue() == -1 ? "unbounded" : this.maximumMultiplicity;
    case PROPERTY_ID_IS_MANDATORY: return this.isMandatory;
    case PROPERTY_ID_CONFORMANCE: return this.conformance;
    case PROPERTY_ID_IS_IMMUTABLE: return this.isImmutable;
    case PROPERTY_ID_DEFAULT_VALUE: return this.defaultValue;
    case PROPERTY_ID_FIXED_VALUE: return this.fixedValue;
    case PROPERTY_ID_MINIMUM_LENGTH: return this.minimumLength;
    case PROPERTY_ID_MAXIMUM_LENGTH: return this.maximumLength;
    case PROPERTY_ID_UPDATE_MODE_DEFAULT: return this.updateModeDefault;
    case PROPERTY_ID_UPDATE_MODES_ALLOWED: return this.updateModesAllowed;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: this.name = value.toString(); break;
    case PROPERTY_ID_SORT_KEY: this.sortKey = value.toString(); break;
    // The text must parse as a decimal integer; otherwise Integer.valueOf throws
    // NumberFormatException.
    case PROPERTY_ID_MINIMUM_MULTIPLICITY: this.minimumMultiplicity = Integer.valueOf(value.toString()); break;
    // Accepts the word "unbounded" as well as numbers, so a value read by getProperty can be
    // written back: "unbounded" gives -1, and an Integer 7 gives 7 through its text.
    case PROPERTY_ID_MAXIMUM_MULTIPLICITY: this.maximumMultiplicity = "unbounded".equals(value.toString()) ? Integer.valueOf(-1) : Integer.valueOf(value.toString()); break;
    // A Boolean object is required here; a string such as "true" fails the cast, unlike in the
    // String overload.
    case PROPERTY_ID_IS_MANDATORY: this.isMandatory = (Boolean) value; break;
    // Conformance is parsed from its text by MIFConformanceKind.fromString.
    case PROPERTY_ID_CONFORMANCE: this.conformance = MIFConformanceKind.fromString(value.toString()); break;
    case PROPERTY_ID_IS_IMMUTABLE: this.isImmutable = (Boolean) value; break;
    case PROPERTY_ID_DEFAULT_VALUE: this.defaultValue = value.toString(); break;
    case PROPERTY_ID_FIXED_VALUE: this.fixedValue = value.toString(); break;
    case PROPERTY_ID_MINIMUM_LENGTH: this.minimumLength = Integer.valueOf(value.toString()); break;
    case PROPERTY_ID_MAXIMUM_LENGTH: this.maximumLength = Integer.valueOf(value.toString()); break;
    // The update mode default is parsed from text by MIFUpdateModeKind.fromString, just as
    // conformance is.
    case PROPERTY_ID_UPDATE_MODE_DEFAULT: this.updateModeDefault = MIFUpdateModeKind.fromString(value.toString()); break;
    case PROPERTY_ID_UPDATE_MODES_ALLOWED: this.updateModesAllowed = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: this.name = value; break;
    case PROPERTY_ID_SORT_KEY: this.sortKey = value; break;
    // A null or non-numeric string makes Integer.valueOf throw NumberFormatException.
    case PROPERTY_ID_MINIMUM_MULTIPLICITY: this.minimumMultiplicity = Integer.valueOf(value); break;
    case PROPERTY_ID_MAXIMUM_MULTIPLICITY: this.maximumMultiplicity = "unbounded".equals(value) ? Integer.valueOf(-1) : Integer.valueOf(value); break;
    // Boolean.valueOf gives true only for "true" in any letter case; every other string, null
    // included, gives false.
    case PROPERTY_ID_IS_MANDATORY: this.isMandatory = Boolean.valueOf(value); break;
    case PROPERTY_ID_CONFORMANCE: this.conformance = MIFConformanceKind.fromString(value); break;
    case PROPERTY_ID_IS_IMMUTABLE: this.isImmutable = Boolean.valueOf(value); break;
    // String fields take the value as given, null included, which clears them.
    case PROPERTY_ID_DEFAULT_VALUE: this.defaultValue = value; break;
    case PROPERTY_ID_FIXED_VALUE: this.fixedValue = value; break;
    case PROPERTY_ID_MINIMUM_LENGTH: this.minimumLength = Integer.valueOf(value); break;
    case PROPERTY_ID_MAXIMUM_LENGTH: this.maximumLength = Integer.valueOf(value); break;
    case PROPERTY_ID_UPDATE_MODE_DEFAULT: this.updateModeDefault = MIFUpdateModeKind.fromString(value); break;
    case PROPERTY_ID_UPDATE_MODES_ALLOWED: this.updateModesAllowed = value; break;
    default: super.setProperty(id, value);
    }
  }


  /**
   * The line of a class box that shows this attribute: "name: TYPE [min..max]". A mandatory
   * attribute is in bold (style 1, as SWT.BOLD), any other plain (0).
   */
  public List<TextFragment> getDiagramPresentation() {
    StringBuilder s = new StringBuilder();
    // A null name appends the text "null", as StringBuilder does for a null string.
    s.append(name);
    // The type part is left out when there is no type or the type has no name.
    if (type != null && type.getName() != null)
      s.append(": ").append(type.getName());
    // Bounds appear when either one is set; a missing minimum prints as 0 and a missing maximum as
    // nothing. Examples: min 1 and max -1 give " [1..*]"; min null and max 5 give " [0..5]"; min 1
    // and max null give " [1..]".
    if (minimumMultiplicity != null || maximumMultiplicity != null) {
      s.append(" [").append(minimumMultiplicity == null ? "0" : minimumMultiplicity.toString()).append("..");
      s.append(maximumMultiplicity == null ? "" : maximumMultiplicity.intValue() == -1 ? "*" : maximumMultiplicity.toString()).append("]");
    }
    List<TextFragment> result = new ArrayList<TextFragment>();
    // A single fragment carries the whole line, and a null isMandatory counts as not mandatory.
    // Example: name amount, type INT, bounds 1..1 and mandatory give "amount: INT [1..1]" in style
    // 1.
    result.add(new TextFragment(isMandatory != null && isMandatory.booleanValue() ? 1 : 0, s.toString()));
    return result;
  }
}
