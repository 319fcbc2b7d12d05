/*
 * Models an interaction artifact: the trigger event that starts it, the message it carries, its
 * business names and what receivers must do. Only invokingTriggerEventId is exposed through the
 * integer property interface; the trigger-event reference, argument message and both lists are
 * reached through their own accessors. The two lists are created lazily by their getters, and the
 * has-methods report false for both null and empty lists. copy clones each nested object and list
 * entry instead of sharing them with the source.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFInteraction extends MIFPackageArtifact {

  /**
   * Id 4 is this class's only property id and also the last one, as
   * PROPERTY_ID_LAST_MIFINTERACTION records.
   */
  public static final int PROPERTY_ID_INVOKING_TRIGGER_EVENT_ID = 4;
  protected static final int PROPERTY_ID_LAST_MIFINTERACTION = 4;

  /**
   * Both an id string and a package reference to the trigger event are kept; equals checks them
   * separately and nothing here ties one to the other.
   */
  private String invokingTriggerEventId;
  private MIFBusinessNameList businessNameList;
  private MIFPackageRef invokingTriggerEvent;
  private MIFBoundStaticModel argumentMessage;
  private List<MIFReceiverResponsibility> receiverResponsibilitiesList;

  public MIFInteraction(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFINTERACTION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFInteraction(owner);
  }

  public MIFInteraction cloneInteraction() {
    return (MIFInteraction) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFInteraction src = (MIFInteraction) source;
    invokingTriggerEventId = src.invokingTriggerEventId;
    // Each list is cleared before the clones are added so any entries already held are replaced; a
    // null source list nulls the field instead of leaving an empty list.
    if (src.businessNameList != null) {
      getBusinessNameList().clear();
      for (MIFBusinessName item : src.businessNameList)
        getBusinessNameList().add(item.cloneBusinessName());
    } else
      businessNameList = null;
    // Single references are cloned when present and set to null otherwise.
    if (src.invokingTriggerEvent != null)
      invokingTriggerEvent = src.invokingTriggerEvent.clonePackageRef();
    else
      invokingTriggerEvent = null;
    if (src.argumentMessage != null)
      argumentMessage = src.argumentMessage.cloneBoundStaticModel();
    else
      argumentMessage = null;
    if (src.receiverResponsibilitiesList != null) {
      getReceiverResponsibilitiesList().clear();
      for (MIFReceiverResponsibility item : src.receiverResponsibilitiesList)
        getReceiverResponsibilitiesList().add(item.cloneReceiverResponsibility());
    } else
      receiverResponsibilitiesList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    invokingTriggerEventId = null;
    businessNameList = null;
    invokingTriggerEvent = null;
    argumentMessage = null;
    receiverResponsibilitiesList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFInteraction comp = (MIFInteraction) other;
      result = result && ((invokingTriggerEventId == null && comp.invokingTriggerEventId == null) || (invokingTriggerEventId != null && invokingTriggerEventId.equals(comp.invokingTriggerEventId)));
      // Sizes are checked first so the pairwise loop never indexes past the shorter list; the loop
      // stops at the first unequal pair.
      if (businessNameList != null && comp.businessNameList != null) {
        result = result && businessNameList.size() == comp.businessNameList.size();
        for (int i = 0; result && i < businessNameList.size(); i++)
          result = businessNameList.get(i).equals(comp.businessNameList.get(i));
      } else
        result = result && !hasBusinessNames() && !comp.hasBusinessNames();
      // Null references are equal only to null; otherwise the nested objects' own equals decides.
      result = result && ((invokingTriggerEvent == null && comp.invokingTriggerEvent == null) || (invokingTriggerEvent != null && invokingTriggerEvent.equals(comp.invokingTriggerEvent)));
      result = result && ((argumentMessage == null && comp.argumentMessage == null) || (argumentMessage != null && argumentMessage.equals(comp.argumentMessage)));
      if (receiverResponsibilitiesList != null && comp.receiverResponsibilitiesList != null) {
        result = result && receiverResponsibilitiesList.size() == comp.receiverResponsibilitiesList.size();
        for (int i = 0; result && i < receiverResponsibilitiesList.size(); i++)
          result = receiverResponsibilitiesList.get(i).equals(comp.receiverResponsibilitiesList.get(i));
      } else
        result = result && !hasReceiverResponsibilitieses() && !comp.hasReceiverResponsibilitieses();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Only the id string and the two lists feed the hash; the trigger-event reference and argument
    // message are left out, which still keeps equal interactions hashing alike. Example: business
    // names hashing to 6 and 3 add 6 ^ 3 = 5, whatever their order.
    if (invokingTriggerEventId != null)
      result = result ^ invokingTriggerEventId.hashCode();
    if (businessNameList != null)
      for (MIFBusinessName item : businessNameList)
        result = result ^ item.hashCode();
    if (receiverResponsibilitiesList != null)
      for (MIFReceiverResponsibility item : receiverResponsibilitiesList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasInvokingTriggerEventId() {
    // An empty id string counts as absent, the same as null.
    return invokingTriggerEventId != null && !invokingTriggerEventId.equals("");
  }

  public String getInvokingTriggerEventId() {
    return invokingTriggerEventId;
  }

  public void setInvokingTriggerEventId(String value) {
    invokingTriggerEventId = value;
  }

  public void unsetInvokingTriggerEventId() {
    invokingTriggerEventId = null;
  }

  public boolean hasBusinessNames() {
    return businessNameList != null && businessNameList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFBusinessNameList getBusinessNameList() {
    // Calling the getter, even just to read, leaves a non-null empty list; hasBusinessNames still
    // reports false.
    if (businessNameList == null)
      businessNameList = new MIFBusinessNameList();
    return businessNameList;
  }

  public boolean hasInvokingTriggerEvent() {
    return invokingTriggerEvent != null;
  }

  public MIFPackageRef getInvokingTriggerEvent() {
    return invokingTriggerEvent;
  }

  public void setInvokingTriggerEvent(MIFPackageRef value) {
    invokingTriggerEvent = value;
  }

  public void unsetInvokingTriggerEvent() {
    invokingTriggerEvent = null;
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

  /**
   * True only when the list exists and holds at least one entry; equals uses this to treat null
   * and empty alike.
   */
  public boolean hasReceiverResponsibilitieses() {
    return receiverResponsibilitiesList != null && receiverResponsibilitiesList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFReceiverResponsibility> getReceiverResponsibilitiesList() {
    if (receiverResponsibilitiesList == null)
      receiverResponsibilitiesList = new ArrayList<MIFReceiverResponsibility>();
    return receiverResponsibilitiesList;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // The own id is added before the superclass appends its ids.
    list.add(PROPERTY_ID_INVOKING_TRIGGER_EVENT_ID);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_INVOKING_TRIGGER_EVENT_ID: return "Invoking Trigger Event Id";
    }
    // Ids other than 4 are handled by the superclass.
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_INVOKING_TRIGGER_EVENT_ID: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_INVOKING_TRIGGER_EVENT_ID: return this.invokingTriggerEventId;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // A null value throws NullPointerException here, since toString is called on it; the String
    // overload below stores null as given.
    case PROPERTY_ID_INVOKING_TRIGGER_EVENT_ID: this.invokingTriggerEventId = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_INVOKING_TRIGGER_EVENT_ID: this.invokingTriggerEventId = value; break;
    default: super.setProperty(id, value);
    }
  }
}
