/*
 * Models a code translation collection as an MIF package element with a string title, an optional
 * header, optional annotations and a list of code translations that is created on demand. copy
 * deep-clones the header, the annotations and each list item from the source, and defaults resets
 * all four fields to null. equals and hashCode start from the superclass result and then mix in
 * this class's fields. The numbered property methods handle only the title id and pass every other
 * id to MIFPackageBase. getTranslationList always returns a list, so callers can fill it without
 * checking for null first.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFCodeTranslationCollection extends MIFPackageBase {

  // base flags
  public static final int PROPERTY_ID_TITLE = 3;
  
  // total number of properties register for the superclasses of MIFCodeTranslationCollection
  protected static final int PROPERTY_ID_LAST_MIFCODETRANSLATIONCOLLECTION = PROPERTY_ID_TITLE;

  // base
  private String title;  // attribute
  /**
   * Child element that copy clones rather than shares; equals compares it, but hashCode leaves it
   * out.
   */
  private MIFHeader header;  // Child
  private MIFCodeTranslationCollectionAnnotations annotations;  // Child
  /**
   * Stays null until getTranslationList is first called; equals and hasTranslations treat a null
   * list and an empty one the same way.
   */
  private List<MIFCodeTranslation> translationList;  // List

  public MIFCodeTranslationCollection(MIFBaseObject owner) {
    super(owner);
  }
  
  public MIFElementType elementType() {
    return MIFElementType.MIFCODE_TRANSLATION_COLLECTION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFCodeTranslationCollection(owner);
  }
  
  /**
   * Typed version of clone
   */
  public MIFCodeTranslationCollection cloneCodeTranslationCollection() {
    return (MIFCodeTranslationCollection) clone();
  }
  
  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // Strings are immutable, so sharing the title with the source is enough, while the child
    // objects below are cloned so the copy owns separate instances.
    this.title = ((MIFCodeTranslationCollection) source).title;
    if (((MIFCodeTranslationCollection) source).hasHeader())
      this.header = ((MIFCodeTranslationCollection) source).header.cloneHeader();
    else
      this.header = null;
    if (((MIFCodeTranslationCollection) source).hasAnnotations())
      this.annotations = ((MIFCodeTranslationCollection) source).annotations.cloneCodeTranslationCollectionAnnotations();
    else
      this.annotations = null;
    if (((MIFCodeTranslationCollection) source).translationList != null) {
      // Clearing first keeps this object's earlier translations out of the result, since only the
      // source's clones should remain; a null source list instead leaves this list null rather
      // than empty.
      getTranslationList().clear();
      for (MIFCodeTranslation item : ((MIFCodeTranslationCollection) source).translationList)
        getTranslationList().add(item.cloneCodeTranslation());
    } else
      this.translationList = null;
  }
  
  @Override
  public void defaults() {
    super.defaults();
    this.title = null;
    this.header = null;
    this.annotations = null;
    this.translationList = null;
  }
  
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result;
    result = super.equals(other);
    if (result) {
    MIFCodeTranslationCollection comp = (MIFCodeTranslationCollection) other;
    // Each field matches when both sides are null or both hold equal values.
    result = result && (this.title == null && comp.title == null || this.title != null && this.title.equals(comp.title));
    result = result && (this.header == null && comp.header == null || this.header != null && this.header.equals(comp.header));
    result = result && (this.annotations == null && comp.annotations == null || this.annotations != null && this.annotations.equals(comp.annotations));
    // When either list is null, the objects still match if neither has translations, so a null
    // list equals an empty one; otherwise sizes are compared, then items in order.
    if (this.translationList != null && comp.translationList != null) {
      result = result && this.translationList.size() == comp.translationList.size();
      for(int i = 0; i < this.translationList.size(); i++)
        result = result && this.translationList.get(i).equals(comp.translationList.get(i));
    } else
      result = result && !this.hasTranslations() && !comp.hasTranslations();
    }
    return result;    
  }
  
  @Override
  public int hashCode() {
    int result;
    result = super.hashCode();
    // Only the title and the translation items are XORed in. Objects that equals accepts still
    // hash alike, because an empty list adds nothing, just as a null list adds nothing.
    if (this.title != null)
      result = result ^ this.title.hashCode();
    if (this.translationList != null) {
      for(int i = 0; i < this.translationList.size(); i++)
        result = result ^ this.translationList.get(i).hashCode();
    }
    return result;    
  }
 

  /**
   * An empty title counts as absent, so this is false for both null and "".
   */
  public boolean hasTitle() {
    if (this.title == null || this.title.equals(""))
      return false;
    else
      return true;
  }
  
  public String getTitle() {
    return this.title;
  }
  
  public void setTitle(String value) { 
    this.title = value;
  }
  public void unsetTitle() { 
    this.title = null;
  }


  public boolean hasHeader() {
    if (this.header == null)
      return false;
    else
      return true;
  }
  
  public MIFHeader getHeader() {
    return this.header;
  }

  public void setHeader(MIFHeader value) {
    this.header = value;
  }
  
  public void unsetHeader() {
    this.header = null;
  }
  public boolean hasAnnotations() {
    if (this.annotations == null)
      return false;
    else
      return true;
  }
  
  public MIFCodeTranslationCollectionAnnotations getAnnotations() {
    return this.annotations;
  }

  public void setAnnotations(MIFCodeTranslationCollectionAnnotations value) {
    this.annotations = value;
  }
  
  public void unsetAnnotations() {
    this.annotations = null;
  }
  /**
   * False for a null list and for an empty one alike.
   */
  public boolean hasTranslations() {
    if (this.translationList == null || this.translationList.size() <= 0)
      return false;
    else
      return true;
  }
  
  /**
   * Creates and stores an empty list on the first call, so later calls return the same instance
   * and items added to it belong to this object.
   */
  public List<MIFCodeTranslation> getTranslationList() {
    if (this.translationList == null)
      this.translationList = new ArrayList<MIFCodeTranslation>();
    return this.translationList;
  }

  
  public void listProperties(List<Integer> list)
  {
    // This class's id is added before the superclass adds its own, so the title comes first in the
    // list.
    list.add(PROPERTY_ID_TITLE);
    super.listProperties(list);
  }
  
  public String getPropertyName(int id) throws H3ETException
  {
    switch (id) {
      case PROPERTY_ID_TITLE:
        return "Title";
      default:
        return super.getPropertyName(id);
    }
  }

  
  public MIFPropertyType getPropertyType(int id) throws H3ETException
  {
    switch (id) {
      case PROPERTY_ID_TITLE:
        return MIFPropertyType.PROPERTY_TYPE_STRING;
      default:
        return super.getPropertyType(id);
    }
  }

  
  public Object getProperty(int id) throws H3ETException
  {
    switch (id) {
      case PROPERTY_ID_TITLE:
        return this.title;
      default:
        return super.getProperty(id);
    }
  }

  
  public void setProperty(int id, Object value) throws H3ETException
  {
    switch (id) {
      case PROPERTY_ID_TITLE:
        // value.toString() needs a non-null value, while the String overload below stores null
        // unchanged.
        this.title = value.toString();
        break;
      default:
        super.setProperty(id, value);
    }
  }

  
  public void setProperty(int id, String value) throws H3ETException
  {
    switch (id) {
      case PROPERTY_ID_TITLE:
        this.title = value;
        break;
      default:
        super.setProperty(id, value);
    }
  }

  
}
