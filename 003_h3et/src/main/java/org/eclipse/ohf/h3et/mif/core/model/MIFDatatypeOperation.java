/*
 * Describes one operation or property of a datatype: eleven scalar settings (name, kind, sort key,
 * multiplicity and length bounds, mandatory flag, conformance, default and fixed values) plus
 * annotations, a type reference, a parameter list, a list of enumeration strings and a vocabulary
 * specification. The eleven scalars are also reachable by numeric id through listProperties,
 * getPropertyName, getPropertyType, getProperty and setProperty, where maximum multiplicity is
 * translated between the stored -1 and the text "unbounded". Lists are built lazily by their
 * getters, and copy, defaults, equals and hashCode each call the base class before handling this
 * class's fields.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFDatatypeOperation extends MIFBaseObject {

  public static final int PROPERTY_ID_NAME = 1;
  public static final int PROPERTY_ID_PROPERTY_KIND = 2;
  public static final int PROPERTY_ID_SORT_KEY = 3;
  public static final int PROPERTY_ID_MINIMUM_MULTIPLICITY = 4;
  public static final int PROPERTY_ID_MAXIMUM_MULTIPLICITY = 5;
  public static final int PROPERTY_ID_IS_MANDATORY = 6;
  public static final int PROPERTY_ID_CONFORMANCE = 7;
  public static final int PROPERTY_ID_MINIMUM_LENGTH = 8;
  public static final int PROPERTY_ID_MAXIMUM_LENGTH = 9;
  public static final int PROPERTY_ID_DEFAULT_VALUE = 10;
  public static final int PROPERTY_ID_FIXED_VALUE = 11;
  /**
   * Highest property id declared here; the eleven ids run consecutively from 1.
   */
  protected static final int PROPERTY_ID_LAST_MIFDATATYPEOPERATION = 11;

  private String name;
  private MIFDatatypeOperationKind propertyKind;
  private String sortKey;
  /**
   * Multiplicities and lengths are boxed so null can mean not set; a maximum multiplicity of -1
   * stands for unbounded, as getProperty and setProperty translate it.
   */
  private Integer minimumMultiplicity;
  private Integer maximumMultiplicity;
  private Boolean isMandatory;
  private MIFConformanceKind conformance;
  private Integer minimumLength;
  private Integer maximumLength;
  private String defaultValue;
  private String fixedValue;
  private MIFAnnotations annotations;
  private MIFDatatypeRef type;
  private List<MIFOperationParameter> parameterList;
  /**
   * Plain strings, so copy shares the elements while still building a separate list.
   */
  private List<String> enumerationValueList;
  private MIFVocabularySpecification vocabularySpecification;

  public MIFDatatypeOperation(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFDATATYPE_OPERATION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    // Creates an empty instance of this exact class bound to the given owner.
    return new MIFDatatypeOperation(owner);
  }

  public MIFDatatypeOperation cloneDatatypeOperation() {
    return (MIFDatatypeOperation) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // After the cast, which requires a MIFDatatypeOperation, scalars are copied by reference;
    // boxed integers, Boolean and String values are immutable, so sharing them links nothing.
    MIFDatatypeOperation src = (MIFDatatypeOperation) source;
    name = src.name;
    propertyKind = src.propertyKind;
    sortKey = src.sortKey;
    minimumMultiplicity = src.minimumMultiplicity;
    maximumMultiplicity = src.maximumMultiplicity;
    isMandatory = src.isMandatory;
    conformance = src.conformance;
    minimumLength = src.minimumLength;
    maximumLength = src.maximumLength;
    defaultValue = src.defaultValue;
    fixedValue = src.fixedValue;
    // Nested objects are replaced by their typed clones; a null in the source clears this object's
    // own value.
    if (src.annotations != null)
      annotations = src.annotations.cloneAnnotations();
    else
      annotations = null;
    if (src.type != null)
      type = src.type.cloneDatatypeRef();
    else
      type = null;
    if (src.parameterList != null) {
      // The getter creates the list when needed and clear() removes old items, so the result
      // mirrors the source list instead of extending it.
      getParameterList().clear();
      for (MIFOperationParameter item : src.parameterList)
        getParameterList().add(item.cloneOperationParameter());
    } else
      parameterList = null;
    if (src.enumerationValueList != null) {
      getEnumerationValueList().clear();
      // addAll copies the string references into this object's own list; later edits to either
      // list do not affect the other.
      getEnumerationValueList().addAll(src.enumerationValueList);
    } else
      enumerationValueList = null;
    if (src.vocabularySpecification != null)
      vocabularySpecification = src.vocabularySpecification.cloneVocabularySpecification();
    else
      vocabularySpecification = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    // Clears every field to null; the lists are dropped rather than emptied, so any list a caller
    // still holds keeps its items.
    name = null;
    propertyKind = null;
    sortKey = null;
    minimumMultiplicity = null;
    maximumMultiplicity = null;
    isMandatory = null;
    conformance = null;
    minimumLength = null;
    maximumLength = null;
    defaultValue = null;
    fixedValue = null;
    annotations = null;
    type = null;
    parameterList = null;
    enumerationValueList = null;
    vocabularySpecification = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    // Scalar comparisons are null-safe: two nulls match, a null never matches a value, and an
    // empty string is a value even though the has methods count it as absent.
    boolean result = super.equals(other);
    if (result) {
      MIFDatatypeOperation comp = (MIFDatatypeOperation) other;
      result = result && ((name == null && comp.name == null) || (name != null && name.equals(comp.name)));
      result = result && ((propertyKind == null && comp.propertyKind == null) || (propertyKind != null && propertyKind.equals(comp.propertyKind)));
      result = result && ((sortKey == null && comp.sortKey == null) || (sortKey != null && sortKey.equals(comp.sortKey)));
      result = result && ((minimumMultiplicity == null && comp.minimumMultiplicity == null) || (minimumMultiplicity != null && minimumMultiplicity.equals(comp.minimumMultiplicity)));
      result = result && ((maximumMultiplicity == null && comp.maximumMultiplicity == null) || (maximumMultiplicity != null && maximumMultiplicity.equals(comp.maximumMultiplicity)));
      result = result && ((isMandatory == null && comp.isMandatory == null) || (isMandatory != null && isMandatory.equals(comp.isMandatory)));
      result = result && ((conformance == null && comp.conformance == null) || (conformance != null && conformance.equals(comp.conformance)));
      result = result && ((minimumLength == null && comp.minimumLength == null) || (minimumLength != null && minimumLength.equals(comp.minimumLength)));
      result = result && ((maximumLength == null && comp.maximumLength == null) || (maximumLength != null && maximumLength.equals(comp.maximumLength)));
      result = result && ((defaultValue == null && comp.defaultValue == null) || (defaultValue != null && defaultValue.equals(comp.defaultValue)));
      result = result && ((fixedValue == null && comp.fixedValue == null) || (fixedValue != null && fixedValue.equals(comp.fixedValue)));
      result = result && ((annotations == null && comp.annotations == null) || (annotations != null && annotations.equals(comp.annotations)));
      result = result && ((type == null && comp.type == null) || (type != null && type.equals(comp.type)));
      // Example: lists of sizes 2 and 3 fail on the size check, and the loop never runs.
      if (parameterList != null && comp.parameterList != null) {
        result = result && parameterList.size() == comp.parameterList.size();
        for (int i = 0; result && i < parameterList.size(); i++)
          result = parameterList.get(i).equals(comp.parameterList.get(i));
      } else
        result = result && !hasParameters() && !comp.hasParameters();
      // Enumeration strings are compared with String.equals, case-sensitively and in order, so
      // ["A","B"] differs from ["B","A"].
      if (enumerationValueList != null && comp.enumerationValueList != null) {
        result = result && enumerationValueList.size() == comp.enumerationValueList.size();
        for (int i = 0; result && i < enumerationValueList.size(); i++)
          result = enumerationValueList.get(i).equals(comp.enumerationValueList.get(i));
      } else
        result = result && !hasEnumerationValues() && !comp.hasEnumerationValues();
      // The vocabulary specification is compared last, and only if every earlier check passed.
      result = result && ((vocabularySpecification == null && comp.vocabularySpecification == null) || (vocabularySpecification != null && vocabularySpecification.equals(comp.vocabularySpecification)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Hashes only the scalars and the two lists; annotations, type and vocabularySpecification are
    // left out, and equal objects still hash equally because equals compares everything hashed
    // here.
    int result = super.hashCode();
    if (name != null)
      result = result ^ name.hashCode();
    if (propertyKind != null)
      result = result ^ propertyKind.hashCode();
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
    if (minimumLength != null)
      result = result ^ minimumLength.hashCode();
    if (maximumLength != null)
      result = result ^ maximumLength.hashCode();
    if (defaultValue != null)
      result = result ^ defaultValue.hashCode();
    if (fixedValue != null)
      result = result ^ fixedValue.hashCode();
    if (parameterList != null)
      for (MIFOperationParameter item : parameterList)
        result = result ^ item.hashCode();
    // XOR makes the list part order-free: ["A","B"] and ["B","A"] hash alike, and a repeated value
    // such as ["A","A"] cancels to nothing.
    if (enumerationValueList != null)
      for (String item : enumerationValueList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasName() {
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

  public boolean hasPropertyKind() {
    return propertyKind != null;
  }

  public MIFDatatypeOperationKind getPropertyKind() {
    return propertyKind;
  }

  public void setPropertyKind(MIFDatatypeOperationKind value) {
    propertyKind = value;
  }

  public void unsetPropertyKind() {
    propertyKind = null;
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
    // Any non-null value counts as set, including 0.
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
    // Returns true for -1 too, since the unbounded marker is a stored value.
    return maximumMultiplicity != null;
  }

  public Integer getMaximumMultiplicity() {
    return maximumMultiplicity;
  }

  public void setMaximumMultiplicity(Integer value) {
    // Store -1 to mean unbounded; getProperty will then report the text "unbounded".
    maximumMultiplicity = value;
  }

  public void unsetMaximumMultiplicity() {
    maximumMultiplicity = null;
  }

  public boolean hasIsMandatory() {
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

  public boolean hasDefaultValue() {
    // Like the other string fields, an empty default value reads as absent.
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

  public boolean hasAnnotations() {
    return annotations != null;
  }

  public MIFAnnotations getAnnotations() {
    return annotations;
  }

  public void setAnnotations(MIFAnnotations value) {
    annotations = value;
  }

  public void unsetAnnotations() {
    annotations = null;
  }

  public boolean hasType() {
    // True whenever a type reference object exists, whatever its contents.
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

  public boolean hasParameters() {
    // True only if the list exists and is non-empty; calling getParameterList alone does not
    // change this.
    return parameterList != null && parameterList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFOperationParameter> getParameterList() {
    // Returns the live list, so callers add parameters by mutating it directly.
    if (parameterList == null)
      parameterList = new ArrayList<MIFOperationParameter>();
    return parameterList;
  }

  public boolean hasEnumerationValues() {
    return enumerationValueList != null && enumerationValueList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<String> getEnumerationValueList() {
    // Created lazily like the parameter list; its elements are plain strings with no owner object.
    if (enumerationValueList == null)
      enumerationValueList = new ArrayList<String>();
    return enumerationValueList;
  }

  public boolean hasVocabularySpecification() {
    return vocabularySpecification != null;
  }

  public MIFVocabularySpecification getVocabularySpecification() {
    return vocabularySpecification;
  }

  public void setVocabularySpecification(MIFVocabularySpecification value) {
    vocabularySpecification = value;
  }

  public void unsetVocabularySpecification() {
    vocabularySpecification = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Own ids are appended in id order, 1 through 11, before the superclass adds its own;
    // annotations, type, parameters, enumeration values and vocabulary specification get no ids.
    list.add(PROPERTY_ID_NAME);
    list.add(PROPERTY_ID_PROPERTY_KIND);
    list.add(PROPERTY_ID_SORT_KEY);
    list.add(PROPERTY_ID_MINIMUM_MULTIPLICITY);
    list.add(PROPERTY_ID_MAXIMUM_MULTIPLICITY);
    list.add(PROPERTY_ID_IS_MANDATORY);
    list.add(PROPERTY_ID_CONFORMANCE);
    list.add(PROPERTY_ID_MINIMUM_LENGTH);
    list.add(PROPERTY_ID_MAXIMUM_LENGTH);
    list.add(PROPERTY_ID_DEFAULT_VALUE);
    list.add(PROPERTY_ID_FIXED_VALUE);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    // Ids this class does not own, including unknown ones, fall through to the base class.
    switch (id) {
    case PROPERTY_ID_NAME: return "Name";
    case PROPERTY_ID_PROPERTY_KIND: return "Property Kind";
    case PROPERTY_ID_SORT_KEY: return "Sort Key";
    case PROPERTY_ID_MINIMUM_MULTIPLICITY: return "Minimum Multiplicity";
    case PROPERTY_ID_MAXIMUM_MULTIPLICITY: return "Maximum Multiplicity";
    case PROPERTY_ID_IS_MANDATORY: return "Is Mandatory";
    case PROPERTY_ID_CONFORMANCE: return "Conformance";
    case PROPERTY_ID_MINIMUM_LENGTH: return "Minimum Length";
    case PROPERTY_ID_MAXIMUM_LENGTH: return "Maximum Length";
    case PROPERTY_ID_DEFAULT_VALUE: return "Default Value";
    case PROPERTY_ID_FIXED_VALUE: return "Fixed Value";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_PROPERTY_KIND: return MIFPropertyType.PROPERTY_TYPE_ENUM;
    case PROPERTY_ID_SORT_KEY: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_MINIMUM_MULTIPLICITY: return MIFPropertyType.PROPERTY_TYPE_INT;
    // Maximum multiplicity has its own type because its value may come back as the text
    // "unbounded" as well as a number.
    case PROPERTY_ID_MAXIMUM_MULTIPLICITY: return MIFPropertyType.PROPERTY_TYPE_INT_UNBOUNDED;
    case PROPERTY_ID_IS_MANDATORY: return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
    case PROPERTY_ID_CONFORMANCE: return MIFPropertyType.PROPERTY_TYPE_ENUM;
    case PROPERTY_ID_MINIMUM_LENGTH: return MIFPropertyType.PROPERTY_TYPE_INT;
    case PROPERTY_ID_MAXIMUM_LENGTH: return MIFPropertyType.PROPERTY_TYPE_INT;
    case PROPERTY_ID_DEFAULT_VALUE: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_FIXED_VALUE: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }

  /**
   * An unbounded multiplicity (-1) reads as "unbounded".
   */
  @Override
  public Object getProperty(int id) throws H3ETException {
    // Every id returns the stored field, so unset values come back as null; only maximum
    // multiplicity is translated.
    switch (id) {
    case PROPERTY_ID_NAME: return this.name;
    case PROPERTY_ID_PROPERTY_KIND: return this.propertyKind;
    case PROPERTY_ID_SORT_KEY: return this.sortKey;
    case PROPERTY_ID_MINIMUM_MULTIPLICITY: return this.minimumMultiplicity;
    // Example: a stored 5 comes back as Integer 5, a stored -1 as the String "unbounded", and null
    // as null, so callers must handle two result types here.
    case PROPERTY_ID_MAXIMUM_MULTIPLICITY: return this.maximumMultiplicity != null && this.maximumMultiplicity.intValue() == -1 ? "unbounded" : this.maximumMultiplicity;
    case PROPERTY_ID_IS_MANDATORY: return this.isMandatory;
    case PROPERTY_ID_CONFORMANCE: return this.conformance;
    case PROPERTY_ID_MINIMUM_LENGTH: return this.minimumLength;
    case PROPERTY_ID_MAXIMUM_LENGTH: return this.maximumLength;
    case PROPERTY_ID_DEFAULT_VALUE: return this.defaultValue;
    case PROPERTY_ID_FIXED_VALUE: return this.fixedValue;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // Every branch here except IS_MANDATORY calls value.toString(), so a null value throws
    // NullPointerException in those branches.
    case PROPERTY_ID_NAME: this.name = value.toString(); break;
    case PROPERTY_ID_PROPERTY_KIND: this.propertyKind = MIFDatatypeOperationKind.fromString(value.toString()); break;
    case PROPERTY_ID_SORT_KEY: this.sortKey = value.toString(); break;
    // Numbers are parsed from the text form; an Integer 3 round-trips as "3", but text such as
    // "many" throws NumberFormatException.
    case PROPERTY_ID_MINIMUM_MULTIPLICITY: this.minimumMultiplicity = Integer.valueOf(value.toString()); break;
    // Only the exact lowercase text "unbounded" maps to -1; "Unbounded" falls through to
    // Integer.valueOf and throws NumberFormatException.
    case PROPERTY_ID_MAXIMUM_MULTIPLICITY: this.maximumMultiplicity = "unbounded".equals(value.toString()) ? Integer.valueOf(-1) : Integer.valueOf(value.toString()); break;
    // Requires a Boolean object; a String such as "true" throws ClassCastException, whereas the
    // String overload below parses it.
    case PROPERTY_ID_IS_MANDATORY: this.isMandatory = (Boolean) value; break;
    case PROPERTY_ID_CONFORMANCE: this.conformance = MIFConformanceKind.fromString(value.toString()); break;
    case PROPERTY_ID_MINIMUM_LENGTH: this.minimumLength = Integer.valueOf(value.toString()); break;
    case PROPERTY_ID_MAXIMUM_LENGTH: this.maximumLength = Integer.valueOf(value.toString()); break;
    case PROPERTY_ID_DEFAULT_VALUE: this.defaultValue = value.toString(); break;
    case PROPERTY_ID_FIXED_VALUE: this.fixedValue = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // This overload stores text as given, so null clears string fields, but the numeric branches
    // throw NumberFormatException on null.
    case PROPERTY_ID_NAME: this.name = value; break;
    case PROPERTY_ID_PROPERTY_KIND: this.propertyKind = MIFDatatypeOperationKind.fromString(value); break;
    case PROPERTY_ID_SORT_KEY: this.sortKey = value; break;
    case PROPERTY_ID_MINIMUM_MULTIPLICITY: this.minimumMultiplicity = Integer.valueOf(value); break;
    // "unbounded".equals(value) handles null without failing, so a null value reaches
    // Integer.valueOf and throws NumberFormatException there.
    case PROPERTY_ID_MAXIMUM_MULTIPLICITY: this.maximumMultiplicity = "unbounded".equals(value) ? Integer.valueOf(-1) : Integer.valueOf(value); break;
    // Anything but "true" in some letter case, null included, sets the flag to false rather than
    // leaving it unset.
    case PROPERTY_ID_IS_MANDATORY: this.isMandatory = Boolean.valueOf(value); break;
    case PROPERTY_ID_CONFORMANCE: this.conformance = MIFConformanceKind.fromString(value); break;
    case PROPERTY_ID_MINIMUM_LENGTH: this.minimumLength = Integer.valueOf(value); break;
    case PROPERTY_ID_MAXIMUM_LENGTH: this.maximumLength = Integer.valueOf(value); break;
    case PROPERTY_ID_DEFAULT_VALUE: this.defaultValue = value; break;
    case PROPERTY_ID_FIXED_VALUE: this.fixedValue = value; break;
    default: super.setProperty(id, value);
    }
  }
}
