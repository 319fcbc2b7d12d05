/*
 * Holds the data shared by generalization relationships on top of MIFRelationship: a conformance
 * kind, a graphic link ID, a sort key and an optional annotations object. The first three are
 * exposed through the numeric property interface as IDs 1 to 3. annotations is reachable only
 * through its accessors and never appears in the property list. copy, defaults and equals cover
 * all four fields, while hashCode mixes in only the three scalar ones. MIFClassGeneralization
 * builds on this class with its own ID 4.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFClassGeneralizationBase extends MIFRelationship {

  public static final int PROPERTY_ID_CONFORMANCE = 1;
  public static final int PROPERTY_ID_GRAPHIC_LINK_ID = 2;
  public static final int PROPERTY_ID_SORT_KEY = 3;
  /**
   * Subclasses number their IDs from 4, as MIFClassGeneralization does.
   */
  protected static final int PROPERTY_ID_LAST_MIFCLASSGENERALIZATIONBASE = 3;
  
  /**
   * Null means not set; hasConformance tests only for null.
   */
  private MIFConformanceKind conformance;
  private String graphicLinkId;
  private String sortKey;
  /**
   * Child object that copy clones rather than shares.
   */
  private MIFGeneralizationAnnotations annotations;

  public MIFClassGeneralizationBase(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCLASS_GENERALIZATION_BASE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFClassGeneralizationBase(owner);
  }

  public MIFClassGeneralizationBase cloneClassGeneralizationBase() {
    // Casts the inherited clone() result to this class.
    return (MIFClassGeneralizationBase) clone();
    }

  
  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // conformance is copied by reference, like the two strings.
    this.conformance = ((MIFClassGeneralizationBase) source).conformance;
    this.graphicLinkId = ((MIFClassGeneralizationBase) source).graphicLinkId;
    this.sortKey = ((MIFClassGeneralizationBase) source).sortKey;
    // Annotations are cloned when present and otherwise cleared, so the copy keeps no child left
    // over from before.
    if (((MIFClassGeneralizationBase) source).hasAnnotations())
     this.annotations = ((MIFClassGeneralizationBase) source).annotations.cloneGeneralizationAnnotations();
    else
     this.annotations = null;
  }
  
  @Override
  public void defaults() {
    super.defaults();
    this.conformance = null;
    this.graphicLinkId = null;
    this.sortKey = null;
    this.annotations = null;
  }
  
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFClassGeneralizationBase comp = (MIFClassGeneralizationBase) other;
      result = result && (((conformance == null) && (comp.conformance == null)) || ((conformance != null) && conformance.equals(comp.conformance)));
      result = result && (((graphicLinkId == null) && (comp.graphicLinkId == null)) || ((graphicLinkId != null) && graphicLinkId.equals(comp.graphicLinkId)));
      result = result && (((sortKey == null) && (comp.sortKey == null)) || ((sortKey != null) && sortKey.equals(comp.sortKey)));
      // Compares annotations with their own equals; a null matches only a null.
      result = result && (((annotations == null) && (comp.annotations == null)) || (annotations != null) && annotations.equals(comp.annotations));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // annotations is left out of the hash. Objects that are equal also have equal annotations, so
    // leaving it out only lets more objects share a hash; equal objects still get the same hash.
    if (conformance != null)
      result = result ^ conformance.hashCode();
    if (graphicLinkId != null)
      result = result ^ graphicLinkId.hashCode();
    if (sortKey != null)
      result = result ^ sortKey.hashCode();
    return result;
  }


  public boolean hasConformance() {
   // Not a string, so there is no empty check; only null counts as absent.
   if (conformance != null)
    return true;
   else
    return false;
  }
  
  public MIFConformanceKind getConformance() {
    return this.conformance;
  }
  
  public void setConformance(MIFConformanceKind value) { 
    this.conformance = value;
  }

  public void unsetConformance() {
    this.conformance = null;
  }

  public boolean hasGraphicLinkId() {
   // An empty string counts as unset, the same as null.
   if (graphicLinkId != null && !graphicLinkId.equals(""))
    return true;
   else
    return false;
  }
  
  /** Graphic that represents this relationship.
                     */
  public String getGraphicLinkId() {
    return this.graphicLinkId;
  }
  
  public void setGraphicLinkId(String value) { 
    this.graphicLinkId = value;
  }

  public void unsetGraphicLinkId() {
    this.graphicLinkId = null;
  }

  public boolean hasSortKey() {
   // Same rule: null or "" reads as no sort key.
   if (sortKey != null && !sortKey.equals(""))
    return true;
   else
    return false;
  }
  
  /** May be used to control alphabetical sort of generalizations within list
                        of generalization specializations (parent-child relationships).
                     */
  public String getSortKey() {
    return this.sortKey;
  }
  
  public void setSortKey(String value) { 
    this.sortKey = value;
  }

  public void unsetSortKey() {
    this.sortKey = null;
  }

  /** Mechanism for linking some message, coded information, or other external data
                        with this relationship.
                     */
  public boolean hasAnnotations() {
   if (annotations != null)
    return true;
   else
    return false;
  }
  
  public MIFGeneralizationAnnotations getAnnotations() {
    return this.annotations;
  }
  
  public void setAnnotations(MIFGeneralizationAnnotations value) { 
    this.annotations = value;
  }

  public void unsetAnnotations() {
    this.annotations = null;
  }

// -- Standard property helpers ---------------------------------------------

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public void listProperties(List<Integer> plist) {
    // Adds IDs 1, 2, 3 before MIFRelationship's; annotations has no ID and is never listed.
    plist.add(PROPERTY_ID_CONFORMANCE); // conformance
    plist.add(PROPERTY_ID_GRAPHIC_LINK_ID); // graphic_link_id
    plist.add(PROPERTY_ID_SORT_KEY); // sort_key
    super.listProperties(plist);
  }

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public String getPropertyName(int index) throws H3ETException {
    switch (index) {
      case PROPERTY_ID_CONFORMANCE: return "Conformance";
      case PROPERTY_ID_GRAPHIC_LINK_ID: return "Graphic Link Id";
      case PROPERTY_ID_SORT_KEY: return "Sort Key";
      default:
        return super.getPropertyName(index);
    }
  }

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public MIFPropertyType getPropertyType(int index) throws H3ETException {
    switch (index) {
      // Conformance is reported as enum-typed, and the graphic link ID as UUID-typed although it
      // is stored as a plain String.
      case PROPERTY_ID_CONFORMANCE: return MIFPropertyType.PROPERTY_TYPE_ENUM;
      case PROPERTY_ID_GRAPHIC_LINK_ID: return MIFPropertyType.PROPERTY_TYPE_UUID;
      case PROPERTY_ID_SORT_KEY: return MIFPropertyType.PROPERTY_TYPE_STRING;
      default:
        return super.getPropertyType(index);
    }
  }

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public Object getProperty(int index) throws H3ETException {
    switch (index) {
      // Returns the MIFConformanceKind object itself, not its text.
      case PROPERTY_ID_CONFORMANCE: return conformance; 
      case PROPERTY_ID_GRAPHIC_LINK_ID: return graphicLinkId; 
      case PROPERTY_ID_SORT_KEY: return sortKey; 
      default:
        return super.getProperty(index);
    }
  }

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public void setProperty(int index, Object value) throws H3ETException {
    switch (index) {
      // Text is turned into a conformance kind by MIFConformanceKind.fromString; on a null value,
      // toString throws NullPointerException first.
      case PROPERTY_ID_CONFORMANCE: conformance = MIFConformanceKind.fromString(value.toString()); 
        break;
      case PROPERTY_ID_GRAPHIC_LINK_ID: graphicLinkId = value.toString(); 
        break;
      case PROPERTY_ID_SORT_KEY: sortKey = value.toString(); 
        break;
      default:
        super.setProperty(index, value);
    }
  }

  /** Internal routine. Implementation of the MIFBaseObject interface */
  @Override
  public void setProperty(int index, String value) throws H3ETException {
    switch (index) {
      // Passes value straight to fromString, so null or unrecognised text gives whatever that
      // method returns or throws.
      case PROPERTY_ID_CONFORMANCE: this.conformance = MIFConformanceKind.fromString(value); 
        break;
      // Stored as given; the UUID property type is not checked here.
      case PROPERTY_ID_GRAPHIC_LINK_ID: this.graphicLinkId = value; 
        break;
      case PROPERTY_ID_SORT_KEY: this.sortKey = value; 
        break;
      default:
        super.setProperty(index, value);
    }
  }
}
