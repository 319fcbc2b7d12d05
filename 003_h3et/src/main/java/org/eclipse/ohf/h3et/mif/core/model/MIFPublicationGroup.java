/*
 * Extends the name and title of MIFPublicationBase with three lists: published items, nested
 * publication groups and following text, so groups can hold items and further groups. Each list is
 * created by its getter on first use and stays null until then. copy rebuilds each list from
 * clones of the source items, and nested groups go through clonePublicationGroup. equals first
 * lets the superclass compare name and title and then compares the lists in order, while hashCode
 * XORs every list item into the superclass hash.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFPublicationGroup extends MIFPublicationBase {

  /**
   * Stays 2, the value from MIFPublicationBase, because this class adds no property ids.
   */
  protected static final int PROPERTY_ID_LAST_MIFPUBLICATIONGROUP = 2;

  private List<MIFPublicationItem> publishedItemList;
  private List<MIFPublicationGroup> publishedGroupList;
  private List<MIFComplexMarkupWithLanguage> followingTextList;

  public MIFPublicationGroup(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFPUBLICATION_GROUP;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFPublicationGroup(owner);
  }

  public MIFPublicationGroup clonePublicationGroup() {
    return (MIFPublicationGroup) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    // Name and title are copied by the superclass before the lists are rebuilt.
    super.copy(source, owner);
    MIFPublicationGroup src = (MIFPublicationGroup) source;
    // A null source list gives a null list here; otherwise the list is cleared, created if needed,
    // and refilled with clones in source order.
    if (src.publishedItemList != null) {
      getPublishedItemList().clear();
      for (MIFPublicationItem item : src.publishedItemList)
        getPublishedItemList().add(item.clonePublicationItem());
    } else
      publishedItemList = null;
    if (src.publishedGroupList != null) {
      getPublishedGroupList().clear();
      for (MIFPublicationGroup item : src.publishedGroupList)
        getPublishedGroupList().add(item.clonePublicationGroup());
    } else
      publishedGroupList = null;
    if (src.followingTextList != null) {
      getFollowingTextList().clear();
      for (MIFComplexMarkupWithLanguage item : src.followingTextList)
        getFollowingTextList().add(item.cloneComplexMarkupWithLanguage());
    } else
      followingTextList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    // Resetting to null rather than emptying lets the getters create new lists on demand.
    publishedItemList = null;
    publishedGroupList = null;
    followingTextList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    // The lists are compared only if the superclass found name and title equal.
    boolean result = super.equals(other);
    if (result) {
      MIFPublicationGroup comp = (MIFPublicationGroup) other;
      // If either list is null, both sides must have no items: null against an empty list matches,
      // and null against [x] does not.
      if (publishedItemList != null && comp.publishedItemList != null) {
        result = result && publishedItemList.size() == comp.publishedItemList.size();
        for (int i = 0; result && i < publishedItemList.size(); i++)
          result = publishedItemList.get(i).equals(comp.publishedItemList.get(i));
      } else
        result = result && !hasPublishedItems() && !comp.hasPublishedItems();
      if (publishedGroupList != null && comp.publishedGroupList != null) {
        result = result && publishedGroupList.size() == comp.publishedGroupList.size();
        for (int i = 0; result && i < publishedGroupList.size(); i++)
          result = publishedGroupList.get(i).equals(comp.publishedGroupList.get(i));
      } else
        result = result && !hasPublishedGroups() && !comp.hasPublishedGroups();
      if (followingTextList != null && comp.followingTextList != null) {
        result = result && followingTextList.size() == comp.followingTextList.size();
        for (int i = 0; result && i < followingTextList.size(); i++)
          result = followingTextList.get(i).equals(comp.followingTextList.get(i));
      } else
        result = result && !hasFollowingTexts() && !comp.hasFollowingTexts();
    }
    return result;
  }

  @Override
  public int hashCode() {
    // A null list and an empty list both leave the hash as the superclass made it, in line with
    // equals treating them alike.
    int result = super.hashCode();
    if (publishedItemList != null)
      for (MIFPublicationItem item : publishedItemList)
        result = result ^ item.hashCode();
    if (publishedGroupList != null)
      for (MIFPublicationGroup item : publishedGroupList)
        result = result ^ item.hashCode();
    if (followingTextList != null)
      for (MIFComplexMarkupWithLanguage item : followingTextList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasPublishedItems() {
    // False for a list that was never created as well as for an empty one.
    return publishedItemList != null && publishedItemList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFPublicationItem> getPublishedItemList() {
    if (publishedItemList == null)
      publishedItemList = new ArrayList<MIFPublicationItem>();
    // The live list is returned, so adding to it changes this group directly.
    return publishedItemList;
  }

  public boolean hasPublishedGroups() {
    return publishedGroupList != null && publishedGroupList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFPublicationGroup> getPublishedGroupList() {
    if (publishedGroupList == null)
      publishedGroupList = new ArrayList<MIFPublicationGroup>();
    return publishedGroupList;
  }

  public boolean hasFollowingTexts() {
    return followingTextList != null && followingTextList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFComplexMarkupWithLanguage> getFollowingTextList() {
    if (followingTextList == null)
      followingTextList = new ArrayList<MIFComplexMarkupWithLanguage>();
    return followingTextList;
  }
}
