package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

/**
 * Defines additional application information for a storyboard.
 */
public class MIFStoryboardAppInfo extends MIFBaseObject {

	/**
	 * This class declares no property ids of its own. Both lists are reached only through their
	 * getters.
	 */
	protected static final int PROPERTY_ID_LAST_MIFSTORYBOARDAPPINFO = 0;

	private MIFBallotCommentList ballotCommentList;
	private MIFChangeRequestList changeRequestList;

	/**
	 * Constructor
	 */
	public MIFStoryboardAppInfo(MIFBaseObject anOwner)
	{
		super(anOwner);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject#elementType()
	 */
	@Override
	public MIFElementType elementType()
	{
		return MIFElementType.MIFSTORYBOARD_APP_INFO;
	}

	/**
	 * @param anOwner - owner for the new object
	 * @return new object
	 */
	@Override
	protected MIFBaseObject make(MIFBaseObject anOwner)
	{
		return new MIFStoryboardAppInfo(anOwner);
	}

	/**
	 * @return clone of this object
	 */
	public MIFStoryboardAppInfo cloneStoryboardAppInfo() { return (MIFStoryboardAppInfo) this.clone(); }

	/**
	 * @param sourceObj - object to copy from
	 * @param anOwner - owner for this object
	 */
	@Override
	public void copy(MIFBaseObject sourceObj, MIFBaseObject anOwner)
	{
		super.copy(sourceObj, anOwner);
		// The field is tested directly, so an empty source list copies as an empty list and a null
		// source list copies as null. Each item is cloned rather than shared.
		if (((MIFStoryboardAppInfo)sourceObj).ballotCommentList != null) {
			// The getter creates the list if needed. Clearing drops existing comments so the
			// result matches the source exactly.
			this.getBallotCommentList().clear();
			for (MIFBallotComment item : ((MIFStoryboardAppInfo)sourceObj).ballotCommentList) {
				getBallotCommentList().add(item.cloneBallotComment());
			}
		} else {
			ballotCommentList = null;
		}
		if (((MIFStoryboardAppInfo)sourceObj).changeRequestList != null) {
			this.getChangeRequestList().clear();
			for (MIFChangeRequest item : ((MIFStoryboardAppInfo)sourceObj).changeRequestList) {
				getChangeRequestList().add(item.cloneChangeRequest());
			}
		} else {
			changeRequestList = null;
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject#defaults()
	 */
	@Override
	public void defaults()
	{
		super.defaults();
		this.ballotCommentList = null;
		this.changeRequestList = null;
	}

	/**
	 * @return true if there are BallotComments present
	 */
	public boolean hasBallotComments()
	{
		// Returns false both when the list is null and when it is empty. It never allocates the
		// list.
		if (ballotCommentList != null && ballotCommentList.size() > 0) return true;
		return false;
	}

	/**
	 * @return List of BallotComments
	 */
	public MIFBallotCommentList getBallotCommentList()
	{
		// The list is created on first access, so after this call the field is no longer null.
		if (ballotCommentList == null) ballotCommentList = new MIFBallotCommentList(); 
		return ballotCommentList;
	}

	/**
	 * @return true if there are ChangeRequests present
	 */
	public boolean hasChangeRequests()
	{
		if (changeRequestList != null && changeRequestList.size() > 0) return true;
		return false;
	}

	/**
	 * @return List of ChangeRequests
	 */
	public MIFChangeRequestList getChangeRequestList()
	{
		if (changeRequestList == null) changeRequestList = new MIFChangeRequestList(); 
		return changeRequestList;
	}

}
