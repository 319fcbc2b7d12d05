/*
 * Records one history entry: a date-time string, a responsible person's name, a substantive-change
 * flag and an XHTML description. The three scalar fields are also exposed through integer property
 * ids, so generic code can list, name, type, read and write them without knowing the class; ids
 * not handled here are passed to the superclass. The description has no property id and is reached
 * only through its own accessors. copy, equals and defaults cover all four fields, while hashCode
 * leaves out the description.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;
import org.eclipse.ohf.h3et.mif.core.base.MIFXhtmlContent;

public class MIFHistoryItem extends MIFBaseObject {

  /**
   * Property ids 1 to 3 belong to this class; PROPERTY_ID_LAST_MIFHISTORYITEM records the highest
   * of them.
   */
  public static final int PROPERTY_ID_DATE_TIME = 1;
  public static final int PROPERTY_ID_RESPONSIBLE_PERSON_NAME = 2;
  public static final int PROPERTY_ID_IS_SUBSTANTIVE_CHANGE = 3;
  protected static final int PROPERTY_ID_LAST_MIFHISTORYITEM = 3;

  private String dateTime;
  private String responsiblePersonName;
  private Boolean isSubstantiveChange;
  private MIFXhtmlContent description;

  public MIFHistoryItem(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFHISTORY_ITEM;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFHistoryItem(owner);
  }

  public MIFHistoryItem cloneHistoryItem() {
    return (MIFHistoryItem) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFHistoryItem src = (MIFHistoryItem) source;
    // Strings and the Boolean are immutable, so sharing them with the source is enough; the
    // description is cloned rather than shared.
    dateTime = src.dateTime;
    responsiblePersonName = src.responsiblePersonName;
    isSubstantiveChange = src.isSubstantiveChange;
    if (src.description != null)
      description = src.description.cloneXhtmlContent();
    else
      description = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    dateTime = null;
    responsiblePersonName = null;
    isSubstantiveChange = null;
    description = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFHistoryItem comp = (MIFHistoryItem) other;
      // Each field counts as equal when both sides are null or both hold equal values; after the
      // first mismatch the && short-circuits the remaining checks.
      result = result && ((dateTime == null && comp.dateTime == null) || (dateTime != null && dateTime.equals(comp.dateTime)));
      result = result && ((responsiblePersonName == null && comp.responsiblePersonName == null) || (responsiblePersonName != null && responsiblePersonName.equals(comp.responsiblePersonName)));
      result = result && ((isSubstantiveChange == null && comp.isSubstantiveChange == null) || (isSubstantiveChange != null && isSubstantiveChange.equals(comp.isSubstantiveChange)));
      result = result && ((description == null && comp.description == null) || (description != null && description.equals(comp.description)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Leaving the description out still keeps equal items hashing alike, as the hash draws only on
    // fields that equals also compares.
    int result = super.hashCode();
    if (dateTime != null)
      result = result ^ dateTime.hashCode();
    if (responsiblePersonName != null)
      result = result ^ responsiblePersonName.hashCode();
    if (isSubstantiveChange != null)
      result = result ^ isSubstantiveChange.hashCode();
    return result;
  }

  public boolean hasDateTime() {
    // A zero-length string counts as absent, just like null, though getDateTime still returns it.
    return dateTime != null && !dateTime.equals("");
  }

  public String getDateTime() {
    return dateTime;
  }

  public void setDateTime(String value) {
    dateTime = value;
  }

  public void unsetDateTime() {
    dateTime = null;
  }

  public boolean hasResponsiblePersonName() {
    return responsiblePersonName != null && !responsiblePersonName.equals("");
  }

  public String getResponsiblePersonName() {
    return responsiblePersonName;
  }

  public void setResponsiblePersonName(String value) {
    responsiblePersonName = value;
  }

  public void unsetResponsiblePersonName() {
    responsiblePersonName = null;
  }

  /**
   * Unlike the string fields, any non-null value, including false, counts as present.
   */
  public boolean hasIsSubstantiveChange() {
    return isSubstantiveChange != null;
  }

  public Boolean getIsSubstantiveChange() {
    return isSubstantiveChange;
  }

  public void setIsSubstantiveChange(Boolean value) {
    isSubstantiveChange = value;
  }

  public void unsetIsSubstantiveChange() {
    isSubstantiveChange = null;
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

  @Override
  public void listProperties(List<Integer> list) {
    // Own ids go in first, then the superclass appends its ids to the same list.
    list.add(PROPERTY_ID_DATE_TIME);
    list.add(PROPERTY_ID_RESPONSIBLE_PERSON_NAME);
    list.add(PROPERTY_ID_IS_SUBSTANTIVE_CHANGE);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_DATE_TIME: return "Date Time";
    case PROPERTY_ID_RESPONSIBLE_PERSON_NAME: return "Responsible Person Name";
    case PROPERTY_ID_IS_SUBSTANTIVE_CHANGE: return "Is Substantive Change";
    }
    // Any other id is resolved by the superclass.
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_DATE_TIME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_RESPONSIBLE_PERSON_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_IS_SUBSTANTIVE_CHANGE: return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_DATE_TIME: return this.dateTime;
    case PROPERTY_ID_RESPONSIBLE_PERSON_NAME: return this.responsiblePersonName;
    case PROPERTY_ID_IS_SUBSTANTIVE_CHANGE: return this.isSubstantiveChange;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // value.toString() throws NullPointerException for null, so this overload cannot clear a
    // string field; the unset methods do that. The flag needs a Boolean instance, otherwise the
    // cast throws ClassCastException.
    case PROPERTY_ID_DATE_TIME: this.dateTime = value.toString(); break;
    case PROPERTY_ID_RESPONSIBLE_PERSON_NAME: this.responsiblePersonName = value.toString(); break;
    case PROPERTY_ID_IS_SUBSTANTIVE_CHANGE: this.isSubstantiveChange = (Boolean) value; break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_DATE_TIME: this.dateTime = value; break;
    case PROPERTY_ID_RESPONSIBLE_PERSON_NAME: this.responsiblePersonName = value; break;
    // Boolean.valueOf yields true only for "true" in any letter case; any other text, or null,
    // yields false, so "yes" stores false and this path never leaves the flag null.
    case PROPERTY_ID_IS_SUBSTANTIVE_CHANGE: this.isSubstantiveChange = Boolean.valueOf(value); break;
    default: super.setProperty(id, value);
    }
  }
}
