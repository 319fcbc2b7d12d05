/*
 * Holds one supported concept relationship: enum, string and Boolean attributes, content
 * definitions, a description, a defining concept reference and a lazily created list of supported
 * properties. The nine attribute values are also reachable by numeric id through listProperties,
 * getPropertyName, getPropertyType, getProperty and setProperty, which handle ids 1 to 9 and pass
 * any other id to the base class. copy gives this object its own child objects from their clone
 * methods, while defaults resets every field declared here to null. equals and hashCode are built
 * field by field on top of the base class results.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;
import org.eclipse.ohf.h3et.mif.core.base.MIFXhtmlContent;

public class MIFSupportedConceptRelationship extends MIFBaseObject {

  /**
   * Ids for the property-by-id interface; each one is listed, named, typed, read and written by
   * the switches further down.
   */
  public static final int PROPERTY_ID_RELATIONSHIP_KIND = 1;
  public static final int PROPERTY_ID_NAME = 2;
  public static final int PROPERTY_ID_INVERSE_NAME = 3;
  public static final int PROPERTY_ID_ID = 4;
  public static final int PROPERTY_ID_IS_NAVIGABLE = 5;
  public static final int PROPERTY_ID_FUNCTIONALISM = 6;
  public static final int PROPERTY_ID_REFLEXIVITY = 7;
  public static final int PROPERTY_ID_SYMMETRY = 8;
  public static final int PROPERTY_ID_TRANSITIVITY = 9;
  /**
   * Equals the highest id this class defines.
   */
  protected static final int PROPERTY_ID_LAST_MIFSUPPORTEDCONCEPTRELATIONSHIP = 9;

  private MIFConceptRelationshipKind relationshipKind;
  private String name;
  private String inverseName;
  private String id;
  private Boolean isNavigable;
  private Boolean functionalism;
  private MIFReflexivity reflexivity;
  private MIFSymmetry symmetry;
  private MIFTransitivity transitivity;
  /**
   * From here down the fields have no property id, so the id-based methods never read or write
   * them; they are reached only through their accessors, copy, equals and defaults.
   */
  private MIFXhtmlContent description;
  private MIFContentDefinition allowedForSources;
  private MIFContentDefinition allowedForTargets;
  private MIFContentDefinition requiredForSources;
  private MIFContentDefinition requiredForTargets;
  /**
   * Stays null until getSupportedPropertyList is first called; hasSupportedPropertys and equals
   * treat null and empty alike.
   */
  private List<MIFSupportedProperty> supportedPropertyList;
  private MIFConceptRef definingConcept;

  public MIFSupportedConceptRelationship(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFSUPPORTED_CONCEPT_RELATIONSHIP;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    // Returns a fresh instance of this exact type with the given owner.
    return new MIFSupportedConceptRelationship(owner);
  }

  public MIFSupportedConceptRelationship cloneSupportedConceptRelationship() {
    // The cast assumes the base clone produces an instance of this class.
    return (MIFSupportedConceptRelationship) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    // The base class copies its own part first. Strings, Booleans and enum constants are
    // immutable, so their references are shared; each child object is replaced by the result of
    // its own clone method, and a null child in source makes the field here null too. Source must
    // be a MIFSupportedConceptRelationship or the cast throws ClassCastException.
    super.copy(source, owner);
    MIFSupportedConceptRelationship src = (MIFSupportedConceptRelationship) source;
    relationshipKind = src.relationshipKind;
    name = src.name;
    inverseName = src.inverseName;
    id = src.id;
    isNavigable = src.isNavigable;
    functionalism = src.functionalism;
    reflexivity = src.reflexivity;
    symmetry = src.symmetry;
    transitivity = src.transitivity;
    if (src.description != null)
      description = src.description.cloneXhtmlContent();
    else
      description = null;
    if (src.allowedForSources != null)
      allowedForSources = src.allowedForSources.cloneContentDefinition();
    else
      allowedForSources = null;
    if (src.allowedForTargets != null)
      allowedForTargets = src.allowedForTargets.cloneContentDefinition();
    else
      allowedForTargets = null;
    if (src.requiredForSources != null)
      requiredForSources = src.requiredForSources.cloneContentDefinition();
    else
      requiredForSources = null;
    if (src.requiredForTargets != null)
      requiredForTargets = src.requiredForTargets.cloneContentDefinition();
    else
      requiredForTargets = null;
    // The list here is created if needed, emptied and refilled with clones, so items previously
    // held here are dropped and none are shared with source; a null source list leaves this field
    // null rather than empty.
    if (src.supportedPropertyList != null) {
      getSupportedPropertyList().clear();
      for (MIFSupportedProperty item : src.supportedPropertyList)
        getSupportedPropertyList().add(item.cloneSupportedProperty());
    } else
      supportedPropertyList = null;
    if (src.definingConcept != null)
      definingConcept = src.definingConcept.cloneConceptRef();
    else
      definingConcept = null;
  }

  @Override
  public void defaults() {
    // Resets every field declared here to null after the base class resets its own state; the
    // property list is dropped, not emptied, so a later getSupportedPropertyList creates a fresh
    // one.
    super.defaults();
    relationshipKind = null;
    name = null;
    inverseName = null;
    id = null;
    isNavigable = null;
    functionalism = null;
    reflexivity = null;
    symmetry = null;
    transitivity = null;
    description = null;
    allowedForSources = null;
    allowedForTargets = null;
    requiredForSources = null;
    requiredForTargets = null;
    supportedPropertyList = null;
    definingConcept = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    // Field checks run only when the base comparison succeeds; the cast then assumes other is of
    // this class.
    if (result) {
      MIFSupportedConceptRelationship comp = (MIFSupportedConceptRelationship) other;
      // Each line treats two nulls as equal and a null against a value as unequal, and once result
      // is false the remaining lines keep it false.
      result = result && ((relationshipKind == null && comp.relationshipKind == null) || (relationshipKind != null && relationshipKind.equals(comp.relationshipKind)));
      result = result && ((name == null && comp.name == null) || (name != null && name.equals(comp.name)));
      result = result && ((inverseName == null && comp.inverseName == null) || (inverseName != null && inverseName.equals(comp.inverseName)));
      result = result && ((id == null && comp.id == null) || (id != null && id.equals(comp.id)));
      result = result && ((isNavigable == null && comp.isNavigable == null) || (isNavigable != null && isNavigable.equals(comp.isNavigable)));
      result = result && ((functionalism == null && comp.functionalism == null) || (functionalism != null && functionalism.equals(comp.functionalism)));
      result = result && ((reflexivity == null && comp.reflexivity == null) || (reflexivity != null && reflexivity.equals(comp.reflexivity)));
      result = result && ((symmetry == null && comp.symmetry == null) || (symmetry != null && symmetry.equals(comp.symmetry)));
      result = result && ((transitivity == null && comp.transitivity == null) || (transitivity != null && transitivity.equals(comp.transitivity)));
      result = result && ((description == null && comp.description == null) || (description != null && description.equals(comp.description)));
      result = result && ((allowedForSources == null && comp.allowedForSources == null) || (allowedForSources != null && allowedForSources.equals(comp.allowedForSources)));
      result = result && ((allowedForTargets == null && comp.allowedForTargets == null) || (allowedForTargets != null && allowedForTargets.equals(comp.allowedForTargets)));
      result = result && ((requiredForSources == null && comp.requiredForSources == null) || (requiredForSources != null && requiredForSources.equals(comp.requiredForSources)));
      result = result && ((requiredForTargets == null && comp.requiredForTargets == null) || (requiredForTargets != null && requiredForTargets.equals(comp.requiredForTargets)));
      // With both lists present, sizes must match and items must be equal pair by pair in order,
      // the loop stopping at the first mismatch. Otherwise a null list counts as empty: null
      // against an empty list stays equal, but null against a list holding one item is unequal.
      if (supportedPropertyList != null && comp.supportedPropertyList != null) {
        result = result && supportedPropertyList.size() == comp.supportedPropertyList.size();
        for (int i = 0; result && i < supportedPropertyList.size(); i++)
          result = supportedPropertyList.get(i).equals(comp.supportedPropertyList.get(i));
      } else if (hasSupportedPropertys() || comp.hasSupportedPropertys())
        result = false;
      result = result && ((definingConcept == null && comp.definingConcept == null) || (definingConcept != null && definingConcept.equals(comp.definingConcept)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Starts from the base hash and XORs in the hash of each non-null attribute and of each
    // supported property. XOR ignores order, so lists holding the same items in another order hash
    // alike, and two items with the same hash cancel out. A null list and an empty list both add
    // nothing, in line with equals. description, the content definitions and definingConcept do
    // not feed into the hash.
    int result = super.hashCode();
    if (relationshipKind != null)
      result = result ^ relationshipKind.hashCode();
    if (name != null)
      result = result ^ name.hashCode();
    if (inverseName != null)
      result = result ^ inverseName.hashCode();
    if (id != null)
      result = result ^ id.hashCode();
    if (isNavigable != null)
      result = result ^ isNavigable.hashCode();
    if (functionalism != null)
      result = result ^ functionalism.hashCode();
    if (reflexivity != null)
      result = result ^ reflexivity.hashCode();
    if (symmetry != null)
      result = result ^ symmetry.hashCode();
    if (transitivity != null)
      result = result ^ transitivity.hashCode();
    if (supportedPropertyList != null)
      for (MIFSupportedProperty item : supportedPropertyList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasRelationshipKind() {
    return relationshipKind != null;
  }

  public MIFConceptRelationshipKind getRelationshipKind() {
    return relationshipKind;
  }

  public void setRelationshipKind(MIFConceptRelationshipKind value) {
    relationshipKind = value;
  }

  /**
   * Each unset method clears its value to null, so the matching has method returns false
   * afterwards.
   */
  public void unsetRelationshipKind() {
    relationshipKind = null;
  }

  public boolean hasName() {
    // An empty string counts as absent, unlike the null-only checks of the non-string fields.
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

  public boolean hasInverseName() {
    return inverseName != null && !inverseName.equals("");
  }

  public String getInverseName() {
    return inverseName;
  }

  public void setInverseName(String value) {
    inverseName = value;
  }

  public void unsetInverseName() {
    inverseName = null;
  }

  public boolean hasId() {
    return id != null && !id.equals("");
  }

  public String getId() {
    return id;
  }

  public void setId(String value) {
    id = value;
  }

  public void unsetId() {
    id = null;
  }

  public boolean hasIsNavigable() {
    // Boolean allows a third, unset state: this returns false while the value is null, whatever
    // getIsNavigable would mean to callers.
    return isNavigable != null;
  }

  public Boolean getIsNavigable() {
    return isNavigable;
  }

  public void setIsNavigable(Boolean value) {
    isNavigable = value;
  }

  public void unsetIsNavigable() {
    isNavigable = null;
  }

  public boolean hasFunctionalism() {
    return functionalism != null;
  }

  public Boolean getFunctionalism() {
    return functionalism;
  }

  public void setFunctionalism(Boolean value) {
    functionalism = value;
  }

  public void unsetFunctionalism() {
    functionalism = null;
  }

  public boolean hasReflexivity() {
    return reflexivity != null;
  }

  public MIFReflexivity getReflexivity() {
    return reflexivity;
  }

  public void setReflexivity(MIFReflexivity value) {
    reflexivity = value;
  }

  public void unsetReflexivity() {
    reflexivity = null;
  }

  public boolean hasSymmetry() {
    return symmetry != null;
  }

  public MIFSymmetry getSymmetry() {
    return symmetry;
  }

  public void setSymmetry(MIFSymmetry value) {
    symmetry = value;
  }

  public void unsetSymmetry() {
    symmetry = null;
  }

  public boolean hasTransitivity() {
    return transitivity != null;
  }

  public MIFTransitivity getTransitivity() {
    return transitivity;
  }

  public void setTransitivity(MIFTransitivity value) {
    transitivity = value;
  }

  public void unsetTransitivity() {
    transitivity = null;
  }

  public boolean hasDescription() {
    return description != null;
  }

  public MIFXhtmlContent getDescription() {
    return description;
  }

  public void setDescription(MIFXhtmlContent value) {
    description = value;
  }

  public void unsetDescription() {
    description = null;
  }

  public boolean hasAllowedForSources() {
    return allowedForSources != null;
  }

  public MIFContentDefinition getAllowedForSources() {
    return allowedForSources;
  }

  public void setAllowedForSources(MIFContentDefinition value) {
    allowedForSources = value;
  }

  public void unsetAllowedForSources() {
    allowedForSources = null;
  }

  public boolean hasAllowedForTargets() {
    return allowedForTargets != null;
  }

  public MIFContentDefinition getAllowedForTargets() {
    return allowedForTargets;
  }

  public void setAllowedForTargets(MIFContentDefinition value) {
    allowedForTargets = value;
  }

  public void unsetAllowedForTargets() {
    allowedForTargets = null;
  }

  public boolean hasRequiredForSources() {
    return requiredForSources != null;
  }

  public MIFContentDefinition getRequiredForSources() {
    return requiredForSources;
  }

  public void setRequiredForSources(MIFContentDefinition value) {
    requiredForSources = value;
  }

  public void unsetRequiredForSources() {
    requiredForSources = null;
  }

  public boolean hasRequiredForTargets() {
    return requiredForTargets != null;
  }

  public MIFContentDefinition getRequiredForTargets() {
    return requiredForTargets;
  }

  public void setRequiredForTargets(MIFContentDefinition value) {
    requiredForTargets = value;
  }

  public void unsetRequiredForTargets() {
    requiredForTargets = null;
  }

  public boolean hasSupportedPropertys() {
    // False for a null list and for an empty one, and it never creates the list.
    return supportedPropertyList != null && supportedPropertyList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFSupportedProperty> getSupportedPropertyList() {
    // The returned list is the live field, so callers add and remove supported properties on it
    // directly.
    if (supportedPropertyList == null)
      supportedPropertyList = new ArrayList<MIFSupportedProperty>();
    return supportedPropertyList;
  }

  public boolean hasDefiningConcept() {
    return definingConcept != null;
  }

  public MIFConceptRef getDefiningConcept() {
    return definingConcept;
  }

  public void setDefiningConcept(MIFConceptRef value) {
    definingConcept = value;
  }

  public void unsetDefiningConcept() {
    definingConcept = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Appends this class's nine ids in declaration order, then lets the base class append its own
    // after them.
    list.add(PROPERTY_ID_RELATIONSHIP_KIND);
    list.add(PROPERTY_ID_NAME);
    list.add(PROPERTY_ID_INVERSE_NAME);
    list.add(PROPERTY_ID_ID);
    list.add(PROPERTY_ID_IS_NAVIGABLE);
    list.add(PROPERTY_ID_FUNCTIONALISM);
    list.add(PROPERTY_ID_REFLEXIVITY);
    list.add(PROPERTY_ID_SYMMETRY);
    list.add(PROPERTY_ID_TRANSITIVITY);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    // Display name for an id; ids outside 1 to 9 go to the base class and its result is returned.
    switch (id) {
    case PROPERTY_ID_RELATIONSHIP_KIND: return "Relationship Kind";
    case PROPERTY_ID_NAME: return "Name";
    case PROPERTY_ID_INVERSE_NAME: return "Inverse Name";
    case PROPERTY_ID_ID: return "Id";
    case PROPERTY_ID_IS_NAVIGABLE: return "Is Navigable";
    case PROPERTY_ID_FUNCTIONALISM: return "Functionalism";
    case PROPERTY_ID_REFLEXIVITY: return "Reflexivity";
    case PROPERTY_ID_SYMMETRY: return "Symmetry";
    case PROPERTY_ID_TRANSITIVITY: return "Transitivity";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    // The four enum-valued ids report PROPERTY_TYPE_ENUM, the three string ids STRING and the two
    // Boolean ids BOOLEAN.
    switch (id) {
    case PROPERTY_ID_RELATIONSHIP_KIND: return MIFPropertyType.PROPERTY_TYPE_ENUM;
    case PROPERTY_ID_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_INVERSE_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_ID: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_IS_NAVIGABLE: return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
    case PROPERTY_ID_FUNCTIONALISM: return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
    case PROPERTY_ID_REFLEXIVITY: return MIFPropertyType.PROPERTY_TYPE_ENUM;
    case PROPERTY_ID_SYMMETRY: return MIFPropertyType.PROPERTY_TYPE_ENUM;
    case PROPERTY_ID_TRANSITIVITY: return MIFPropertyType.PROPERTY_TYPE_ENUM;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    // Returns the stored object as is, which may be null; enum ids come back as constants, not as
    // their attribute text.
    switch (id) {
    case PROPERTY_ID_RELATIONSHIP_KIND: return this.relationshipKind;
    case PROPERTY_ID_NAME: return this.name;
    case PROPERTY_ID_INVERSE_NAME: return this.inverseName;
    case PROPERTY_ID_ID: return this.id;
    case PROPERTY_ID_IS_NAVIGABLE: return this.isNavigable;
    case PROPERTY_ID_FUNCTIONALISM: return this.functionalism;
    case PROPERTY_ID_REFLEXIVITY: return this.reflexivity;
    case PROPERTY_ID_SYMMETRY: return this.symmetry;
    case PROPERTY_ID_TRANSITIVITY: return this.transitivity;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    // Generic setter: string and enum ids convert value through toString, so a null value throws
    // NullPointerException, and the Boolean ids cast value, so anything other than a Boolean
    // throws ClassCastException. Enum text is turned into a constant by each enum's fromString.
    switch (id) {
    case PROPERTY_ID_RELATIONSHIP_KIND: this.relationshipKind = MIFConceptRelationshipKind.fromString(value.toString()); break;
    case PROPERTY_ID_NAME: this.name = value.toString(); break;
    case PROPERTY_ID_INVERSE_NAME: this.inverseName = value.toString(); break;
    case PROPERTY_ID_ID: this.id = value.toString(); break;
    case PROPERTY_ID_IS_NAVIGABLE: this.isNavigable = (Boolean) value; break;
    case PROPERTY_ID_FUNCTIONALISM: this.functionalism = (Boolean) value; break;
    case PROPERTY_ID_REFLEXIVITY: this.reflexivity = MIFReflexivity.fromString(value.toString()); break;
    // For example "Antisymmetric" sets ANTISYMMETRIC, an unrecognised string such as "anti" falls
    // through to SYMMETRIC, and null or empty text sets null.
    case PROPERTY_ID_SYMMETRY: this.symmetry = MIFSymmetry.fromString(value.toString()); break;
    case PROPERTY_ID_TRANSITIVITY: this.transitivity = MIFTransitivity.fromString(value.toString()); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    // Text setter: for the string ids a null value is stored as given rather than rejected.
    switch (id) {
    case PROPERTY_ID_RELATIONSHIP_KIND: this.relationshipKind = MIFConceptRelationshipKind.fromString(value); break;
    case PROPERTY_ID_NAME: this.name = value; break;
    case PROPERTY_ID_INVERSE_NAME: this.inverseName = value; break;
    case PROPERTY_ID_ID: this.id = value; break;
    // Boolean.valueOf gives true only for "true" in any letter case; any other text, including
    // null, stores false rather than null.
    case PROPERTY_ID_IS_NAVIGABLE: this.isNavigable = Boolean.valueOf(value); break;
    case PROPERTY_ID_FUNCTIONALISM: this.functionalism = Boolean.valueOf(value); break;
    case PROPERTY_ID_REFLEXIVITY: this.reflexivity = MIFReflexivity.fromString(value); break;
    case PROPERTY_ID_SYMMETRY: this.symmetry = MIFSymmetry.fromString(value); break;
    case PROPERTY_ID_TRANSITIVITY: this.transitivity = MIFTransitivity.fromString(value); break;
    default: super.setProperty(id, value);
    }
  }
}
