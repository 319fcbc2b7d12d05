/*
 * Holds approval details: an approval status of type MIFApprovalStatusKind and a free-text ballot
 * id, both optional and null when unset. copy, defaults, equals and hashCode each run the
 * base-class step first and then deal with these two fields. The property methods serve ids 1 and
 * 2 and defer every other id to MIFBaseObject, so generic code can reach both fields by number. On
 * the write path the status arrives as text and is turned back into a MIFApprovalStatusKind by its
 * fromString method.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFApprovalInfo extends MIFBaseObject {

  public static final int PROPERTY_ID_APPROVAL_STATUS = 1;
  public static final int PROPERTY_ID_BALLOT_ID = 2;
  /**
   * Highest id declared here; it matches PROPERTY_ID_BALLOT_ID.
   */
  protected static final int PROPERTY_ID_LAST_MIFAPPROVALINFO = 2;

  private MIFApprovalStatusKind approvalStatus;
  private String ballotId;

  public MIFApprovalInfo(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFAPPROVAL_INFO;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFApprovalInfo(owner);
  }

  public MIFApprovalInfo cloneApprovalInfo() {
    return (MIFApprovalInfo) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFApprovalInfo src = (MIFApprovalInfo) source;
    // Both fields are assigned rather than cloned, so the copy refers to the same status and
    // ballot id values as the source.
    approvalStatus = src.approvalStatus;
    ballotId = src.ballotId;
  }

  @Override
  public void defaults() {
    super.defaults();
    approvalStatus = null;
    ballotId = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFApprovalInfo comp = (MIFApprovalInfo) other;
      // Two nulls compare equal, but a null against a set value does not; the cast above runs only
      // after super.equals has accepted other.
      result = result && ((approvalStatus == null && comp.approvalStatus == null) || (approvalStatus != null && approvalStatus.equals(comp.approvalStatus)));
      result = result && ((ballotId == null && comp.ballotId == null) || (ballotId != null && ballotId.equals(comp.ballotId)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // XOR folds in only the fields that are set, so an object with both fields null hashes as its
    // base part alone.
    if (approvalStatus != null)
      result = result ^ approvalStatus.hashCode();
    if (ballotId != null)
      result = result ^ ballotId.hashCode();
    return result;
  }

  public boolean hasApprovalStatus() {
    // Unlike hasBallotId, any non-null status counts as present.
    return approvalStatus != null;
  }

  public MIFApprovalStatusKind getApprovalStatus() {
    return approvalStatus;
  }

  public void setApprovalStatus(MIFApprovalStatusKind value) {
    approvalStatus = value;
  }

  public void unsetApprovalStatus() {
    approvalStatus = null;
  }

  public boolean hasBallotId() {
    // An empty ballot id counts as absent, even though getBallotId still returns "".
    return ballotId != null && !ballotId.equals("");
  }

  public String getBallotId() {
    return ballotId;
  }

  public void setBallotId(String value) {
    ballotId = value;
  }

  public void unsetBallotId() {
    ballotId = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Own ids go first, in the order 1 then 2, followed by the inherited ones.
    list.add(PROPERTY_ID_APPROVAL_STATUS);
    list.add(PROPERTY_ID_BALLOT_ID);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_APPROVAL_STATUS: return "Approval Status";
    case PROPERTY_ID_BALLOT_ID: return "Ballot Id";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_APPROVAL_STATUS: return MIFPropertyType.PROPERTY_TYPE_ENUM;
    case PROPERTY_ID_BALLOT_ID: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_APPROVAL_STATUS: return this.approvalStatus;
    case PROPERTY_ID_BALLOT_ID: return this.ballotId;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // The value is read as text and parsed by MIFApprovalStatusKind.fromString; a null value fails
    // at toString.
    case PROPERTY_ID_APPROVAL_STATUS: this.approvalStatus = MIFApprovalStatusKind.fromString(value.toString()); break;
    case PROPERTY_ID_BALLOT_ID: this.ballotId = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_APPROVAL_STATUS: this.approvalStatus = MIFApprovalStatusKind.fromString(value); break;
    // This overload stores the string as given, so null clears the ballot id.
    case PROPERTY_ID_BALLOT_ID: this.ballotId = value; break;
    default: super.setProperty(id, value);
    }
  }
}
