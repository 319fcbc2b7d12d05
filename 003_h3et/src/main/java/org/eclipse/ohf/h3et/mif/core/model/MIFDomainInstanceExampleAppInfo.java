/*
 * Holds two lists, ballot comments and change requests, for an object under an owning base object.
 * The getters create an empty list on first call, so callers can add items without a null check.
 * The has-methods read the raw field and return false both when a list was never created and when
 * it is empty. copy casts its source to this type and deep-copies each list item by item, and
 * defaults sets both lists back to null.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFDomainInstanceExampleAppInfo extends MIFBaseObject {
  
	protected static final int PROPERTY_ID_LAST_MIFDOMAININSTANCEEXAMPLEAPPINFO = 0;

	private MIFBallotCommentList ballotCommentList;

	private MIFChangeRequestList changeRequestList;

	public MIFDomainInstanceExampleAppInfo(MIFBaseObject owner) {
    super(owner);
  }

	public MIFElementType elementType() {
    return MIFElementType.MIFDOMAIN_INSTANCE_EXAMPLE_APP_INFO;
  }

	protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFDomainInstanceExampleAppInfo(owner);
  }

	public MIFDomainInstanceExampleAppInfo cloneDomainInstanceExampleAppInfo() {
    return (MIFDomainInstanceExampleAppInfo) clone();
  }

	/**
	 * The source must be this same type, or the casts throw ClassCastException. A null source list
	 * leaves this list null, but an empty source list gives an empty list here, so the difference
	 * between null and empty is kept.
	 */
	public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);    
		if (((MIFDomainInstanceExampleAppInfo) source).ballotCommentList != null) {
      getBallotCommentList().clear();
      for (MIFBallotComment item: ((MIFDomainInstanceExampleAppInfo) source).ballotCommentList)  
        getBallotCommentList().add(item.cloneBallotComment());
    } else
      this.ballotCommentList = null;

		if (((MIFDomainInstanceExampleAppInfo) source).changeRequestList != null) {
      getChangeRequestList().clear();
      for (MIFChangeRequest item: ((MIFDomainInstanceExampleAppInfo) source).changeRequestList)  
        getChangeRequestList().add(item.cloneChangeRequest());
    } else
      this.changeRequestList = null;
  }

	public void defaults() {
    super.defaults();    
		ballotCommentList = null;
		changeRequestList = null;
  }

	public boolean hasBallotComments() {
    if ((this.ballotCommentList != null) && (this.ballotCommentList.size() > 0))
      return true;
    return false;
  }

	public MIFBallotCommentList getBallotCommentList() {
    if (this.ballotCommentList == null) 
      this.ballotCommentList = new MIFBallotCommentList();
    return this.ballotCommentList;
  }

  

	public boolean hasChangeRequests() {
    if ((this.changeRequestList != null) && (this.changeRequestList.size() > 0))
      return true;
    return false;
  }

	public MIFChangeRequestList getChangeRequestList() {
    if (this.changeRequestList == null) 
      this.changeRequestList = new MIFChangeRequestList();
    return this.changeRequestList;
  }

  
}
