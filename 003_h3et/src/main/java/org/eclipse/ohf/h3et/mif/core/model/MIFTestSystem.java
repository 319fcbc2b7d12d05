/*
 * Models one system taking part in a test: a name, an under-test flag, pre- and expected
 * post-condition markup, and two ordered lists of references to tested application roles and
 * tested profiles. Name and underTest are also reachable through the numbered property interface
 * (listProperties, getPropertyName, getPropertyType, getProperty, setProperty). That interface
 * answers ids 1 and 2 here and passes every other id to the base class. copy deep-clones the
 * markup and the reference lists, while equals and hashCode treat a missing list as empty.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFTestSystem extends MIFBaseObject {

  public static final int PROPERTY_ID_NAME = 1;
  public static final int PROPERTY_ID_UNDER_TEST = 2;
  /**
   * Matches the highest property id this class declares.
   */
  protected static final int PROPERTY_ID_LAST_MIFTESTSYSTEM = 2;

  private String name;
  private Boolean underTest;
  private MIFComplexMarkupWithLanguage preConditions;
  private MIFComplexMarkupWithLanguage expectedPostConditions;
  private List<MIFPackageOrArtifactRef> testedApplicationRoleList;
  private List<MIFPackageOrArtifactRef> testedProfileList;

  public MIFTestSystem(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFTEST_SYSTEM;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFTestSystem(owner);
  }

  public MIFTestSystem cloneTestSystem() {
    return (MIFTestSystem) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFTestSystem src = (MIFTestSystem) source;
    // String and Boolean are immutable, so sharing the references is enough; the markup and list
    // items below are cloned instead.
    name = src.name;
    underTest = src.underTest;
    if (src.preConditions != null)
      preConditions = src.preConditions.cloneComplexMarkupWithLanguage();
    else
      preConditions = null;
    if (src.expectedPostConditions != null)
      expectedPostConditions = src.expectedPostConditions.cloneComplexMarkupWithLanguage();
    else
      expectedPostConditions = null;
    // Clearing before adding makes copy overwrite any refs already present. A null source list
    // resets the field to null.
    if (src.testedApplicationRoleList != null) {
      getTestedApplicationRoleList().clear();
      for (MIFPackageOrArtifactRef item : src.testedApplicationRoleList)
        getTestedApplicationRoleList().add(item.clonePackageOrArtifactRef());
    } else
      testedApplicationRoleList = null;
    if (src.testedProfileList != null) {
      getTestedProfileList().clear();
      for (MIFPackageOrArtifactRef item : src.testedProfileList)
        getTestedProfileList().add(item.clonePackageOrArtifactRef());
    } else
      testedProfileList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    name = null;
    underTest = null;
    preConditions = null;
    expectedPostConditions = null;
    testedApplicationRoleList = null;
    testedProfileList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFTestSystem comp = (MIFTestSystem) other;
      // Null matches only null: a name of "" does not equal a null name, even though hasName
      // reports both as absent.
      result = result && ((name == null && comp.name == null) || (name != null && name.equals(comp.name)));
      result = result && ((underTest == null && comp.underTest == null) || (underTest != null && underTest.equals(comp.underTest)));
      result = result && ((preConditions == null && comp.preConditions == null) || (preConditions != null && preConditions.equals(comp.preConditions)));
      result = result && ((expectedPostConditions == null && comp.expectedPostConditions == null) || (expectedPostConditions != null && expectedPostConditions.equals(comp.expectedPostConditions)));
      // Same rule as the other list: items are compared in order, and null matches an empty list.
      if (testedApplicationRoleList != null && comp.testedApplicationRoleList != null) {
        result = result && testedApplicationRoleList.size() == comp.testedApplicationRoleList.size();
        for (int i = 0; result && i < testedApplicationRoleList.size(); i++)
          result = testedApplicationRoleList.get(i).equals(comp.testedApplicationRoleList.get(i));
      } else
        result = result && !hasTestedApplicationRoles() && !comp.hasTestedApplicationRoles();
      if (testedProfileList != null && comp.testedProfileList != null) {
        result = result && testedProfileList.size() == comp.testedProfileList.size();
        for (int i = 0; result && i < testedProfileList.size(); i++)
          result = testedProfileList.get(i).equals(comp.testedProfileList.get(i));
      } else
        result = result && !hasTestedProfiles() && !comp.hasTestedProfiles();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Only name, underTest and the two lists feed the hash; the condition markups do not, which
    // still gives equal objects equal hashes. List items are XORed, so reordering a list keeps the
    // hash.
    if (name != null)
      result = result ^ name.hashCode();
    if (underTest != null)
      result = result ^ underTest.hashCode();
    if (testedApplicationRoleList != null)
      for (MIFPackageOrArtifactRef item : testedApplicationRoleList)
        result = result ^ item.hashCode();
    if (testedProfileList != null)
      for (MIFPackageOrArtifactRef item : testedProfileList)
        result = result ^ item.hashCode();
    return result;
  }

  /**
   * Treats an empty string as no name, unlike getName, which returns it unchanged.
   */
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

  public boolean hasUnderTest() {
    return underTest != null;
  }

  public Boolean getUnderTest() {
    return underTest;
  }

  public void setUnderTest(Boolean value) {
    underTest = value;
  }

  public void unsetUnderTest() {
    underTest = null;
  }

  public boolean hasPreConditions() {
    return preConditions != null;
  }

  public MIFComplexMarkupWithLanguage getPreConditions() {
    return preConditions;
  }

  public void setPreConditions(MIFComplexMarkupWithLanguage value) {
    preConditions = value;
  }

  public void unsetPreConditions() {
    preConditions = null;
  }

  public boolean hasExpectedPostConditions() {
    return expectedPostConditions != null;
  }

  public MIFComplexMarkupWithLanguage getExpectedPostConditions() {
    return expectedPostConditions;
  }

  public void setExpectedPostConditions(MIFComplexMarkupWithLanguage value) {
    expectedPostConditions = value;
  }

  public void unsetExpectedPostConditions() {
    expectedPostConditions = null;
  }

  public boolean hasTestedApplicationRoles() {
    return testedApplicationRoleList != null && testedApplicationRoleList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFPackageOrArtifactRef> getTestedApplicationRoleList() {
    if (testedApplicationRoleList == null)
      testedApplicationRoleList = new ArrayList<MIFPackageOrArtifactRef>();
    return testedApplicationRoleList;
  }

  public boolean hasTestedProfiles() {
    return testedProfileList != null && testedProfileList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFPackageOrArtifactRef> getTestedProfileList() {
    if (testedProfileList == null)
      testedProfileList = new ArrayList<MIFPackageOrArtifactRef>();
    return testedProfileList;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Own ids are added before the base class ids, so they come first in the list.
    list.add(PROPERTY_ID_NAME);
    list.add(PROPERTY_ID_UNDER_TEST);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return "Name";
    case PROPERTY_ID_UNDER_TEST: return "Under Test";
    }
    // Any id not handled above, including the base class's own ids, is resolved by the superclass.
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_UNDER_TEST: return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return this.name;
    case PROPERTY_ID_UNDER_TEST: return this.underTest;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // value.toString() means a null value throws NullPointerException; unsetName or the String
    // overload stores null instead. For id 2 the cast throws ClassCastException if value is not a
    // Boolean.
    case PROPERTY_ID_NAME: this.name = value.toString(); break;
    case PROPERTY_ID_UNDER_TEST: this.underTest = (Boolean) value; break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: this.name = value; break;
    // Boolean.valueOf gives true only for "true" in any letter case. "yes", "1", "" and null all
    // become false, so this path never leaves underTest null.
    case PROPERTY_ID_UNDER_TEST: this.underTest = Boolean.valueOf(value); break;
    default: super.setProperty(id, value);
    }
  }
}
