/*
 * Extends a package with the details of an interaction profile: its kind, annotations,
 * implementation constraints, argument message, effective static model, receiver responsibilities
 * and an internal mapping. Only the profile kind is part of the integer property interface, set
 * from text through MIFInteractionProfileKind.fromString; every other member uses its own
 * accessors. The responsibilities list is created lazily, and hasReceiverResponsibilitieses and
 * hashCode treat a null list like an empty one. copy clones each nested object and list entry
 * rather than sharing the source's.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFInteractionProfile extends MIFPackage {

  /**
   * Id 7 is this class's only property id and the last one, as
   * PROPERTY_ID_LAST_MIFINTERACTIONPROFILE records.
   */
  public static final int PROPERTY_ID_PROFILE_TYPE = 7;
  protected static final int PROPERTY_ID_LAST_MIFINTERACTIONPROFILE = 7;

  private MIFInteractionProfileKind profileType;
  private MIFInteractionProfileAnnotations annotations;
  private MIFImplementationMessageConstraints implementationConstraints;
  /**
   * argumentMessage and effectiveStaticModel are independent members; nothing here derives one
   * from the other.
   */
  private MIFBoundStaticModel argumentMessage;
  private MIFSerializedStaticModel effectiveStaticModel;
  private List<MIFReceiverResponsibility> receiverResponsibilitiesList;
  private MIFComplexMarkupWithLanguage internalMapping;

  public MIFInteractionProfile(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFINTERACTION_PROFILE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFInteractionProfile(owner);
  }

  public MIFInteractionProfile cloneInteractionProfile() {
    return (MIFInteractionProfile) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFInteractionProfile src = (MIFInteractionProfile) source;
    // The kind is assigned directly, not cloned, so both profiles refer to the same value.
    profileType = src.profileType;
    // Each nested object is cloned through its own typed clone method when present and nulled
    // otherwise, instead of sharing the source's object.
    if (src.annotations != null)
      annotations = src.annotations.cloneInteractionProfileAnnotations();
    else
      annotations = null;
    if (src.implementationConstraints != null)
      implementationConstraints = src.implementationConstraints.cloneImplementationMessageConstraints();
    else
      implementationConstraints = null;
    if (src.argumentMessage != null)
      argumentMessage = src.argumentMessage.cloneBoundStaticModel();
    else
      argumentMessage = null;
    if (src.effectiveStaticModel != null)
      effectiveStaticModel = src.effectiveStaticModel.cloneSerializedStaticModel();
    else
      effectiveStaticModel = null;
    // The responsibilities list is cleared before clones are added, so entries already held are
    // replaced, not appended to.
    if (src.receiverResponsibilitiesList != null) {
      getReceiverResponsibilitiesList().clear();
      for (MIFReceiverResponsibility item : src.receiverResponsibilitiesList)
        getReceiverResponsibilitiesList().add(item.cloneReceiverResponsibility());
    } else
      receiverResponsibilitiesList = null;
    if (src.internalMapping != null)
      internalMapping = src.internalMapping.cloneComplexMarkupWithLanguage();
    else
      internalMapping = null;
  }

  @Override
  public void defaults() {
    // Resets every member to null, including the kind, after the superclass resets its own state.
    super.defaults();
    profileType = null;
    annotations = null;
    implementationConstraints = null;
    argumentMessage = null;
    effectiveStaticModel = null;
    receiverResponsibilitiesList = null;
    internalMapping = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFInteractionProfile comp = (MIFInteractionProfile) other;
      // Every single-valued member compares as equal when both are null or when its equals accepts
      // the other side; the first mismatch short-circuits the rest through &&.
      result = result && ((profileType == null && comp.profileType == null) || (profileType != null && profileType.equals(comp.profileType)));
      result = result && ((annotations == null && comp.annotations == null) || (annotations != null && annotations.equals(comp.annotations)));
      result = result && ((implementationConstraints == null && comp.implementationConstraints == null) || (implementationConstraints != null && implementationConstraints.equals(comp.implementationConstraints)));
      result = result && ((argumentMessage == null && comp.argumentMessage == null) || (argumentMessage != null && argumentMessage.equals(comp.argumentMessage)));
      result = result && ((effectiveStaticModel == null && comp.effectiveStaticModel == null) || (effectiveStaticModel != null && effectiveStaticModel.equals(comp.effectiveStaticModel)));
      // The size check runs first, so lists of different lengths fail without comparing entries;
      // the loop stops at the first unequal pair.
      if (receiverResponsibilitiesList != null && comp.receiverResponsibilitiesList != null) {
        result = result && receiverResponsibilitiesList.size() == comp.receiverResponsibilitiesList.size();
        for (int i = 0; result && i < receiverResponsibilitiesList.size(); i++)
          result = receiverResponsibilitiesList.get(i).equals(comp.receiverResponsibilitiesList.get(i));
      } else
        result = result && !hasReceiverResponsibilitieses() && !comp.hasReceiverResponsibilitieses();
      result = result && ((internalMapping == null && comp.internalMapping == null) || (internalMapping != null && internalMapping.equals(comp.internalMapping)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Only the kind and the responsibilities feed the hash; the other members are left out, which
    // still keeps equal profiles hashing alike. Example: a kind hashing to 8 and one
    // responsibility hashing to 12 add 8 ^ 12 = 4 to the inherited hash.
    int result = super.hashCode();
    if (profileType != null)
      result = result ^ profileType.hashCode();
    if (receiverResponsibilitiesList != null)
      for (MIFReceiverResponsibility item : receiverResponsibilitiesList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasProfileType() {
    return profileType != null;
  }

  public MIFInteractionProfileKind getProfileType() {
    return profileType;
  }

  public void setProfileType(MIFInteractionProfileKind value) {
    profileType = value;
  }

  public void unsetProfileType() {
    profileType = null;
  }

  public boolean hasAnnotations() {
    return annotations != null;
  }

  public MIFInteractionProfileAnnotations getAnnotations() {
    return annotations;
  }

  public void setAnnotations(MIFInteractionProfileAnnotations value) {
    annotations = value;
  }

  public void unsetAnnotations() {
    annotations = null;
  }

  public boolean hasImplementationConstraints() {
    return implementationConstraints != null;
  }

  public MIFImplementationMessageConstraints getImplementationConstraints() {
    return implementationConstraints;
  }

  public void setImplementationConstraints(MIFImplementationMessageConstraints value) {
    implementationConstraints = value;
  }

  public void unsetImplementationConstraints() {
    implementationConstraints = null;
  }

  public boolean hasArgumentMessage() {
    return argumentMessage != null;
  }

  public MIFBoundStaticModel getArgumentMessage() {
    return argumentMessage;
  }

  public void setArgumentMessage(MIFBoundStaticModel value) {
    argumentMessage = value;
  }

  public void unsetArgumentMessage() {
    argumentMessage = null;
  }

  public boolean hasEffectiveStaticModel() {
    return effectiveStaticModel != null;
  }

  public MIFSerializedStaticModel getEffectiveStaticModel() {
    return effectiveStaticModel;
  }

  public void setEffectiveStaticModel(MIFSerializedStaticModel value) {
    effectiveStaticModel = value;
  }

  public void unsetEffectiveStaticModel() {
    effectiveStaticModel = null;
  }

  public boolean hasReceiverResponsibilitieses() {
    // False for both null and an empty list; equals relies on this to match null against empty.
    return receiverResponsibilitiesList != null && receiverResponsibilitiesList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFReceiverResponsibility> getReceiverResponsibilitiesList() {
    // The first call stores a new empty list, so even a read leaves a non-null field behind;
    // hasReceiverResponsibilitieses still reports false for it.
    if (receiverResponsibilitiesList == null)
      receiverResponsibilitiesList = new ArrayList<MIFReceiverResponsibility>();
    return receiverResponsibilitiesList;
  }

  public boolean hasInternalMapping() {
    return internalMapping != null;
  }

  public MIFComplexMarkupWithLanguage getInternalMapping() {
    return internalMapping;
  }

  public void setInternalMapping(MIFComplexMarkupWithLanguage value) {
    internalMapping = value;
  }

  public void unsetInternalMapping() {
    internalMapping = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // The own id goes in before the superclass appends its ids.
    list.add(PROPERTY_ID_PROFILE_TYPE);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_PROFILE_TYPE: return "Profile Type";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    // Id 7 is reported as an enum; any other id goes to the superclass.
    case PROPERTY_ID_PROFILE_TYPE: return MIFPropertyType.PROPERTY_TYPE_ENUM;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    // Returns the kind object itself, or null when unset.
    case PROPERTY_ID_PROFILE_TYPE: return this.profileType;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // The value is turned to text and handed to MIFInteractionProfileKind.fromString for parsing;
    // a null value throws NullPointerException at toString before parsing starts.
    case PROPERTY_ID_PROFILE_TYPE: this.profileType = MIFInteractionProfileKind.fromString(value.toString()); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // Unlike the Object overload, the text goes to fromString unchanged, including null.
    case PROPERTY_ID_PROFILE_TYPE: this.profileType = MIFInteractionProfileKind.fromString(value); break;
    default: super.setProperty(id, value);
    }
  }
}
