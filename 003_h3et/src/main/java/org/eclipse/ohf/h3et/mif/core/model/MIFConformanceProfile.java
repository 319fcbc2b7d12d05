/*
 * Extends a package with the parts of a conformance profile: an annotations object, an
 * implementation-constraints object, and nine lists of storyboards, application-role references,
 * trigger events, interaction profiles and document profiles. Every list is created lazily by its
 * getter. copy rebuilds each part from a source by cloning, and equals compares each part with
 * null lists treated as empty. hashCode combines only the nine lists with XOR. No property-id
 * methods are overridden, so generic property access sees only what MIFPackage exposes.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFConformanceProfile extends MIFPackage {

  protected static final int PROPERTY_ID_LAST_MIFCONFORMANCEPROFILE = 6;

  /**
   * This owned object is null when absent. copy replaces it with a clone of the source's, not a
   * shared reference.
   */
  private MIFConformanceProfileAnnotations annotations;
  /**
   * This list and the eight below stay null until their getter runs or copy finds a list in the
   * source.
   */
  private List<MIFStoryboard> storyboardsList;
  /**
   * This single owned object is handled like annotations: cloned in copy, compared null-safely in
   * equals, and left out of hashCode.
   */
  private MIFImplementationMessageConstraints implementationConstraints;
  private List<MIFPackageRef> supportedApplicationRolesList;
  private List<MIFConformanceTriggerEvents> supportedTriggerEventsList;
  private List<MIFInteractionProfile> supportedAppRoleInteractionsList;
  private List<MIFPackageRef> unsupportedAppRoleInteractionsList;
  private List<MIFInteractionProfile> extraInteractionsList;
  private List<MIFDocumentProfile> supportedAppRoleDocumentsList;
  private List<MIFPackageRef> unsupportedAppRoleDocumentsList;
  private List<MIFDocumentProfile> extraDocumentsList;

  public MIFConformanceProfile(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCONFORMANCE_PROFILE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFConformanceProfile(owner);
  }

  public MIFConformanceProfile cloneConformanceProfile() {
    return (MIFConformanceProfile) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    // The package-level state is copied first, then each profile field is overwritten from the
    // source.
    super.copy(source, owner);
    MIFConformanceProfile src = (MIFConformanceProfile) source;
    // A present source object yields a clone, and an absent one clears this field, so stale values
    // never survive a copy.
    if (src.annotations != null)
      annotations = src.annotations.cloneConformanceProfileAnnotations();
    else
      annotations = null;
    // A source list, even an empty one, creates, clears and refills this list, so an empty source
    // gives an empty non-null list. A null source list sets this one to null.
    if (src.storyboardsList != null) {
      getStoryboardsList().clear();
      for (MIFStoryboard item : src.storyboardsList)
        getStoryboardsList().add(item.cloneStoryboard());
    } else
      storyboardsList = null;
    if (src.implementationConstraints != null)
      implementationConstraints = src.implementationConstraints.cloneImplementationMessageConstraints();
    else
      implementationConstraints = null;
    // The items are MIFPackageRef clones. The same ref pattern is used for the unsupported
    // interaction and unsupported document lists below.
    if (src.supportedApplicationRolesList != null) {
      getSupportedApplicationRolesList().clear();
      for (MIFPackageRef item : src.supportedApplicationRolesList)
        getSupportedApplicationRolesList().add(item.clonePackageRef());
    } else
      supportedApplicationRolesList = null;
    // Trigger-event entries are cloned one by one, which preserves their source order.
    if (src.supportedTriggerEventsList != null) {
      getSupportedTriggerEventsList().clear();
      for (MIFConformanceTriggerEvents item : src.supportedTriggerEventsList)
        getSupportedTriggerEventsList().add(item.cloneConformanceTriggerEvents());
    } else
      supportedTriggerEventsList = null;
    // Interaction profiles go into two separate lists, supported and extra. Each is refilled
    // independently from its own source list.
    if (src.supportedAppRoleInteractionsList != null) {
      getSupportedAppRoleInteractionsList().clear();
      for (MIFInteractionProfile item : src.supportedAppRoleInteractionsList)
        getSupportedAppRoleInteractionsList().add(item.cloneInteractionProfile());
    } else
      supportedAppRoleInteractionsList = null;
    if (src.unsupportedAppRoleInteractionsList != null) {
      getUnsupportedAppRoleInteractionsList().clear();
      for (MIFPackageRef item : src.unsupportedAppRoleInteractionsList)
        getUnsupportedAppRoleInteractionsList().add(item.clonePackageRef());
    } else
      unsupportedAppRoleInteractionsList = null;
    if (src.extraInteractionsList != null) {
      getExtraInteractionsList().clear();
      for (MIFInteractionProfile item : src.extraInteractionsList)
        getExtraInteractionsList().add(item.cloneInteractionProfile());
    } else
      extraInteractionsList = null;
    // Document profiles follow the same split as interactions: supported, unsupported as refs, and
    // extra.
    if (src.supportedAppRoleDocumentsList != null) {
      getSupportedAppRoleDocumentsList().clear();
      for (MIFDocumentProfile item : src.supportedAppRoleDocumentsList)
        getSupportedAppRoleDocumentsList().add(item.cloneDocumentProfile());
    } else
      supportedAppRoleDocumentsList = null;
    if (src.unsupportedAppRoleDocumentsList != null) {
      getUnsupportedAppRoleDocumentsList().clear();
      for (MIFPackageRef item : src.unsupportedAppRoleDocumentsList)
        getUnsupportedAppRoleDocumentsList().add(item.clonePackageRef());
    } else
      unsupportedAppRoleDocumentsList = null;
    if (src.extraDocumentsList != null) {
      getExtraDocumentsList().clear();
      for (MIFDocumentProfile item : src.extraDocumentsList)
        getExtraDocumentsList().add(item.cloneDocumentProfile());
    } else
      extraDocumentsList = null;
  }

  @Override
  public void defaults() {
    // The package defaults are applied first. All eleven profile fields then go back to null, and
    // the lists come back empty on the next getter call.
    super.defaults();
    annotations = null;
    storyboardsList = null;
    implementationConstraints = null;
    supportedApplicationRolesList = null;
    supportedTriggerEventsList = null;
    supportedAppRoleInteractionsList = null;
    unsupportedAppRoleInteractionsList = null;
    extraInteractionsList = null;
    supportedAppRoleDocumentsList = null;
    unsupportedAppRoleDocumentsList = null;
    extraDocumentsList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    // The field checks run only after the package-level comparison succeeds. Each step is ANDed
    // into result, so the first mismatch short-circuits every later comparison.
    boolean result = super.equals(other);
    if (result) {
      MIFConformanceProfile comp = (MIFConformanceProfile) other;
      // Both null counts as equal. Otherwise annotations' own equals decides.
      result = result && ((annotations == null && comp.annotations == null) || (annotations != null && annotations.equals(comp.annotations)));
      if (storyboardsList != null && comp.storyboardsList != null) {
        result = result && storyboardsList.size() == comp.storyboardsList.size();
        // Sizes are compared before indexing, and the loop stops at the first item that differs.
        // The lists below repeat this pattern.
        for (int i = 0; result && i < storyboardsList.size(); i++)
          result = storyboardsList.get(i).equals(comp.storyboardsList.get(i));
      } else
        result = result && !hasStoryboardses() && !comp.hasStoryboardses();
      // Implementation constraints are compared null-safely, the same way as annotations.
      result = result && ((implementationConstraints == null && comp.implementationConstraints == null) || (implementationConstraints != null && implementationConstraints.equals(comp.implementationConstraints)));
      if (supportedApplicationRolesList != null && comp.supportedApplicationRolesList != null) {
        result = result && supportedApplicationRolesList.size() == comp.supportedApplicationRolesList.size();
        for (int i = 0; result && i < supportedApplicationRolesList.size(); i++)
          result = supportedApplicationRolesList.get(i).equals(comp.supportedApplicationRolesList.get(i));
      } else
        result = result && !hasSupportedApplicationRoleses() && !comp.hasSupportedApplicationRoleses();
      if (supportedTriggerEventsList != null && comp.supportedTriggerEventsList != null) {
        result = result && supportedTriggerEventsList.size() == comp.supportedTriggerEventsList.size();
        for (int i = 0; result && i < supportedTriggerEventsList.size(); i++)
          result = supportedTriggerEventsList.get(i).equals(comp.supportedTriggerEventsList.get(i));
      } else
        result = result && !hasSupportedTriggerEventses() && !comp.hasSupportedTriggerEventses();
      if (supportedAppRoleInteractionsList != null && comp.supportedAppRoleInteractionsList != null) {
        result = result && supportedAppRoleInteractionsList.size() == comp.supportedAppRoleInteractionsList.size();
        for (int i = 0; result && i < supportedAppRoleInteractionsList.size(); i++)
          result = supportedAppRoleInteractionsList.get(i).equals(comp.supportedAppRoleInteractionsList.get(i));
      } else
        result = result && !hasSupportedAppRoleInteractionses() && !comp.hasSupportedAppRoleInteractionses();
      if (unsupportedAppRoleInteractionsList != null && comp.unsupportedAppRoleInteractionsList != null) {
        result = result && unsupportedAppRoleInteractionsList.size() == comp.unsupportedAppRoleInteractionsList.size();
        for (int i = 0; result && i < unsupportedAppRoleInteractionsList.size(); i++)
          result = unsupportedAppRoleInteractionsList.get(i).equals(comp.unsupportedAppRoleInteractionsList.get(i));
      } else
        result = result && !hasUnsupportedAppRoleInteractionses() && !comp.hasUnsupportedAppRoleInteractionses();
      if (extraInteractionsList != null && comp.extraInteractionsList != null) {
        result = result && extraInteractionsList.size() == comp.extraInteractionsList.size();
        for (int i = 0; result && i < extraInteractionsList.size(); i++)
          result = extraInteractionsList.get(i).equals(comp.extraInteractionsList.get(i));
      } else
        result = result && !hasExtraInteractionses() && !comp.hasExtraInteractionses();
      if (supportedAppRoleDocumentsList != null && comp.supportedAppRoleDocumentsList != null) {
        result = result && supportedAppRoleDocumentsList.size() == comp.supportedAppRoleDocumentsList.size();
        for (int i = 0; result && i < supportedAppRoleDocumentsList.size(); i++)
          result = supportedAppRoleDocumentsList.get(i).equals(comp.supportedAppRoleDocumentsList.get(i));
      } else
        result = result && !hasSupportedAppRoleDocumentses() && !comp.hasSupportedAppRoleDocumentses();
      if (unsupportedAppRoleDocumentsList != null && comp.unsupportedAppRoleDocumentsList != null) {
        result = result && unsupportedAppRoleDocumentsList.size() == comp.unsupportedAppRoleDocumentsList.size();
        for (int i = 0; result && i < unsupportedAppRoleDocumentsList.size(); i++)
          result = unsupportedAppRoleDocumentsList.get(i).equals(comp.unsupportedAppRoleDocumentsList.get(i));
      } else
        result = result && !hasUnsupportedAppRoleDocumentses() && !comp.hasUnsupportedAppRoleDocumentses();
      if (extraDocumentsList != null && comp.extraDocumentsList != null) {
        result = result && extraDocumentsList.size() == comp.extraDocumentsList.size();
        for (int i = 0; result && i < extraDocumentsList.size(); i++)
          result = extraDocumentsList.get(i).equals(comp.extraDocumentsList.get(i));
      } else
        result = result && !hasExtraDocumentses() && !comp.hasExtraDocumentses();
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Only the nine lists are hashed. Profiles that differ only in annotations or implementation
    // constraints get the same hash, which is still consistent with equals.
    int result = super.hashCode();
    // A null list and an empty list both add nothing, matching equals. XOR also ignores item order
    // and cancels pairs of equal hashes, such as 5^5 = 0.
    if (storyboardsList != null)
      for (MIFStoryboard item : storyboardsList)
        result = result ^ item.hashCode();
    if (supportedApplicationRolesList != null)
      for (MIFPackageRef item : supportedApplicationRolesList)
        result = result ^ item.hashCode();
    if (supportedTriggerEventsList != null)
      for (MIFConformanceTriggerEvents item : supportedTriggerEventsList)
        result = result ^ item.hashCode();
    if (supportedAppRoleInteractionsList != null)
      for (MIFInteractionProfile item : supportedAppRoleInteractionsList)
        result = result ^ item.hashCode();
    if (unsupportedAppRoleInteractionsList != null)
      for (MIFPackageRef item : unsupportedAppRoleInteractionsList)
        result = result ^ item.hashCode();
    if (extraInteractionsList != null)
      for (MIFInteractionProfile item : extraInteractionsList)
        result = result ^ item.hashCode();
    if (supportedAppRoleDocumentsList != null)
      for (MIFDocumentProfile item : supportedAppRoleDocumentsList)
        result = result ^ item.hashCode();
    if (unsupportedAppRoleDocumentsList != null)
      for (MIFPackageRef item : unsupportedAppRoleDocumentsList)
        result = result ^ item.hashCode();
    if (extraDocumentsList != null)
      for (MIFDocumentProfile item : extraDocumentsList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasAnnotations() {
    return annotations != null;
  }

  public MIFConformanceProfileAnnotations getAnnotations() {
    return annotations;
  }

  public void setAnnotations(MIFConformanceProfileAnnotations value) {
    annotations = value;
  }

  public void unsetAnnotations() {
    annotations = null;
  }

  /**
   * Returns true only when the list exists and holds at least one item. Unlike the getter, it
   * never allocates the list.
   */
  public boolean hasStoryboardses() {
    return storyboardsList != null && storyboardsList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFStoryboard> getStoryboardsList() {
    // The getter never returns null, so callers can add to it directly. The eight list getters
    // below follow the same rule.
    if (storyboardsList == null)
      storyboardsList = new ArrayList<MIFStoryboard>();
    return storyboardsList;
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

  /**
   * This check and the other has…es methods are what equals relies on to treat null and empty
   * lists alike.
   */
  public boolean hasSupportedApplicationRoleses() {
    return supportedApplicationRolesList != null && supportedApplicationRolesList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFPackageRef> getSupportedApplicationRolesList() {
    if (supportedApplicationRolesList == null)
      supportedApplicationRolesList = new ArrayList<MIFPackageRef>();
    return supportedApplicationRolesList;
  }

  public boolean hasSupportedTriggerEventses() {
    return supportedTriggerEventsList != null && supportedTriggerEventsList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFConformanceTriggerEvents> getSupportedTriggerEventsList() {
    if (supportedTriggerEventsList == null)
      supportedTriggerEventsList = new ArrayList<MIFConformanceTriggerEvents>();
    return supportedTriggerEventsList;
  }

  public boolean hasSupportedAppRoleInteractionses() {
    return supportedAppRoleInteractionsList != null && supportedAppRoleInteractionsList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFInteractionProfile> getSupportedAppRoleInteractionsList() {
    if (supportedAppRoleInteractionsList == null)
      supportedAppRoleInteractionsList = new ArrayList<MIFInteractionProfile>();
    return supportedAppRoleInteractionsList;
  }

  public boolean hasUnsupportedAppRoleInteractionses() {
    return unsupportedAppRoleInteractionsList != null && unsupportedAppRoleInteractionsList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFPackageRef> getUnsupportedAppRoleInteractionsList() {
    if (unsupportedAppRoleInteractionsList == null)
      unsupportedAppRoleInteractionsList = new ArrayList<MIFPackageRef>();
    return unsupportedAppRoleInteractionsList;
  }

  public boolean hasExtraInteractionses() {
    return extraInteractionsList != null && extraInteractionsList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFInteractionProfile> getExtraInteractionsList() {
    if (extraInteractionsList == null)
      extraInteractionsList = new ArrayList<MIFInteractionProfile>();
    return extraInteractionsList;
  }

  public boolean hasSupportedAppRoleDocumentses() {
    return supportedAppRoleDocumentsList != null && supportedAppRoleDocumentsList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFDocumentProfile> getSupportedAppRoleDocumentsList() {
    if (supportedAppRoleDocumentsList == null)
      supportedAppRoleDocumentsList = new ArrayList<MIFDocumentProfile>();
    return supportedAppRoleDocumentsList;
  }

  public boolean hasUnsupportedAppRoleDocumentses() {
    return unsupportedAppRoleDocumentsList != null && unsupportedAppRoleDocumentsList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFPackageRef> getUnsupportedAppRoleDocumentsList() {
    if (unsupportedAppRoleDocumentsList == null)
      unsupportedAppRoleDocumentsList = new ArrayList<MIFPackageRef>();
    return unsupportedAppRoleDocumentsList;
  }

  public boolean hasExtraDocumentses() {
    return extraDocumentsList != null && extraDocumentsList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFDocumentProfile> getExtraDocumentsList() {
    if (extraDocumentsList == null)
      extraDocumentsList = new ArrayList<MIFDocumentProfile>();
    return extraDocumentsList;
  }
}
