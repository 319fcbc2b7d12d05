/*
 * Holds a test scenario as a package artifact: optional objective markup plus ordered lists of
 * test systems and tests. copy deep-clones every child through that child's own clone method.
 * defaults clears all three fields back to null. equals and hashCode agree by treating a null list
 * the same as an empty one. Both lists are created lazily by their getters, so callers add items
 * through getTestSystemList() or getTestList() rather than by assigning a list.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFTestScenario extends MIFPackageArtifact {

  /**
   * Set to 3 although this class declares no property ids of its own and does not read the
   * constant.
   */
  protected static final int PROPERTY_ID_LAST_MIFTESTSCENARIO = 3;

  private MIFComplexMarkupWithLanguage objective;
  private List<MIFTestSystem> testSystemList;
  private List<MIFTest> testList;

  public MIFTestScenario(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFTEST_SCENARIO;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFTestScenario(owner);
  }

  public MIFTestScenario cloneTestScenario() {
    return (MIFTestScenario) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFTestScenario src = (MIFTestScenario) source;
    // The objective is cloned, not shared, so editing the copy's markup leaves the source
    // untouched. A null source objective also clears any objective this object already had.
    if (src.objective != null)
      objective = src.objective.cloneComplexMarkupWithLanguage();
    else
      objective = null;
    if (src.testSystemList != null) {
      // Clearing first makes copy replace rather than append: copying into an object that already
      // holds two test systems leaves only the clones of the source's items. A null source list
      // resets the field to null, not to an empty list.
      getTestSystemList().clear();
      for (MIFTestSystem item : src.testSystemList)
        getTestSystemList().add(item.cloneTestSystem());
    } else
      testSystemList = null;
    if (src.testList != null) {
      getTestList().clear();
      for (MIFTest item : src.testList)
        getTestList().add(item.cloneTest());
    } else
      testList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    objective = null;
    testSystemList = null;
    testList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFTestScenario comp = (MIFTestScenario) other;
      // Null matches only null; otherwise the comparison is delegated to the markup's own equals.
      result = result && ((objective == null && comp.objective == null) || (objective != null && objective.equals(comp.objective)));
      // Sizes and items are compared only when both lists exist. Otherwise the hasX checks decide:
      // null against an empty list matches, while null against a one-item list fails.
      if (testSystemList != null && comp.testSystemList != null) {
        result = result && testSystemList.size() == comp.testSystemList.size();
        // Having result in the loop condition stops the walk at the first unequal pair.
        for (int i = 0; result && i < testSystemList.size(); i++)
          result = testSystemList.get(i).equals(comp.testSystemList.get(i));
      } else
        result = result && !hasTestSystems() && !comp.hasTestSystems();
      if (testList != null && comp.testList != null) {
        result = result && testList.size() == comp.testList.size();
        for (int i = 0; result && i < testList.size(); i++)
          result = testList.get(i).equals(comp.testList.get(i));
      } else
        result = result && !hasTests() && !comp.hasTests();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Items are XORed in, so reordering a list keeps the hash and a pair of equal items cancels
    // out: [a, a] hashes like an empty list. A null list adds nothing, just like an empty one,
    // which keeps the hash in step with equals. The objective does not feed the hash.
    if (testSystemList != null)
      for (MIFTestSystem item : testSystemList)
        result = result ^ item.hashCode();
    if (testList != null)
      for (MIFTest item : testList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasObjective() {
    return objective != null;
  }

  public MIFComplexMarkupWithLanguage getObjective() {
    return objective;
  }

  public void setObjective(MIFComplexMarkupWithLanguage value) {
    objective = value;
  }

  public void unsetObjective() {
    objective = null;
  }

  /**
   * True only for a non-null list with at least one item. An empty list created by
   * getTestSystemList() still reads as having no test systems.
   */
  public boolean hasTestSystems() {
    return testSystemList != null && testSystemList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFTestSystem> getTestSystemList() {
    if (testSystemList == null)
      testSystemList = new ArrayList<MIFTestSystem>();
    return testSystemList;
  }

  public boolean hasTests() {
    return testList != null && testList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFTest> getTestList() {
    if (testList == null)
      testList = new ArrayList<MIFTest>();
    return testList;
  }
}
