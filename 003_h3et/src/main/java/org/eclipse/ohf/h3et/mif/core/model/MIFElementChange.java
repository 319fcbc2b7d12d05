/*
 * Describes edits to a referenced element declaration. It inherits name, repetition and context
 * lists from MIFElementRef and adds eight optional lists: attributes and elements to add, remove
 * or replace, plus nested element changes and group changes. Each list stays null until its getter
 * is first called, so the has* methods can test for content without allocating. copy rebuilds
 * every list from clones of the source's entries, and defaults nulls them all after the parent's
 * defaults run.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

/**
 * 
 * Defines changes occurring to an Element Declaration.
 */
public class MIFElementChange extends MIFElementRef {
	
	/**
	 * Same value as the parent's PROPERTY_ID_LAST_MIFELEMENTREF, so the lists declared here get no
	 * property ids of their own.
	 */
	protected static final int PROPERTY_ID_LAST_MIFELEMENTCHANGE = 2;
	
	/**
	 * All eight lists start null and are created by their getters; a null list and an empty one
	 * both make the matching has* method return false.
	 */
	private MIFAttributeContentList addAttributeList;
	private MIFAddElementContentList addElementList;
	private MIFAttributeRefList removeAttributeList;
	private MIFAttributeContentList replaceAttributeList;
	private MIFElementRefList removeElementList;
	private MIFReplaceElementContentList replaceElementList;
	/**
	 * Holds changes of this same type, so element changes nest to any depth.
	 */
	private MIFElementChangeList changeElementList;
	/**
	 * Unlike the other seven, this is a plain ArrayList and not a named list class, so it has no
	 * getByName or listNames helpers.
	 */
	private List<MIFGroupChange> changeGroupList;

	public MIFElementChange(MIFBaseObject owner) {
		super(owner);
	}

	 
	public MIFElementType elementType() {
		return MIFElementType.MIFELEMENT_CHANGE;
	}

	@Override
	 protected MIFBaseObject make(MIFBaseObject owner) {
	    return new MIFElementChange(owner);
	 }
	
	public MIFElementChange cloneElementChange()
	{
		return (MIFElementChange) clone();
	}
	 
	@Override
	public void copy(MIFBaseObject sourceArg, MIFBaseObject owner) {
	    // Parent fields are copied first. Each list below is then either rebuilt from clones of
	    // the source's entries or set to null when the source's list is null.
	    super.copy(sourceArg, owner);
	    if (((MIFElementChange) sourceArg).addAttributeList != null) {
	      // Clearing through the getter creates the list if it was null and drops entries this
	      // object already had, so the result matches the source rather than appending to it.
	      getAddAttributeList().clear();
	      for (MIFAttributeContent t : ((MIFElementChange) sourceArg).addAttributeList)
	        getAddAttributeList().add(t.cloneAttributeContent());
	    } else
	      this.addAttributeList = null;
	    if (((MIFElementChange) sourceArg).addElementList != null) {
	      getAddElementList().clear();
	      for (MIFAddElementContent t : ((MIFElementChange) sourceArg).addElementList)
	        getAddElementList().add(t.cloneAddElementContent());
	    } else
	      this.addElementList = null;
	    if (((MIFElementChange) sourceArg).removeAttributeList != null) {
	      getRemoveAttributeList().clear();
	      for (MIFAttributeRef t : ((MIFElementChange) sourceArg).removeAttributeList)
	        getRemoveAttributeList().add(t.cloneAttributeRef());
	    } else
	      this.removeAttributeList = null;
	    if (((MIFElementChange) sourceArg).replaceAttributeList != null) {
	      getReplaceAttributeList().clear();
	      for (MIFAttributeContent t : ((MIFElementChange) sourceArg).replaceAttributeList)
	        getReplaceAttributeList().add(t.cloneAttributeContent());
	    } else
	      this.replaceAttributeList = null;
	    if (((MIFElementChange) sourceArg).removeElementList != null) {
	      getRemoveElementList().clear();
	      for (MIFElementRef t : ((MIFElementChange) sourceArg).removeElementList)
	        getRemoveElementList().add(t.cloneElementRef());
	    } else
	      this.removeElementList = null;
	    if (((MIFElementChange) sourceArg).replaceElementList != null) {
	      getReplaceElementList().clear();
	      for (MIFReplaceElementContent t : ((MIFElementChange) sourceArg).replaceElementList)
	        getReplaceElementList().add(t.cloneReplaceElementContent());
	    } else
	      this.replaceElementList = null;
	    // Each nested change is cloned whole, so copying recurses through every level of nesting,
	    // one clone per node.
	    if (((MIFElementChange) sourceArg).changeElementList != null) {
	      getChangeElementList().clear();
	      for (MIFElementChange t : ((MIFElementChange) sourceArg).changeElementList)
	        getChangeElementList().add(t.cloneElementChange());
	    } else
	      this.changeElementList = null;
	    if (((MIFElementChange) sourceArg).changeGroupList != null) {
	      getChangeGroupList().clear();
	      for (MIFGroupChange t : ((MIFElementChange) sourceArg).changeGroupList)
	        getChangeGroupList().add(t.cloneGroupChange());
	    } else
	      this.changeGroupList = null;
	}
	
	/**
	 * Nulling the lists rather than emptying them means the next getter call allocates a new list;
	 * lists handed out earlier keep their old entries.
	 */
	public void defaults() {
	    super.defaults();
	    this.addAttributeList = null;
	    this.addElementList = null;
	    this.removeAttributeList = null;
	    this.replaceAttributeList = null;
	    this.removeElementList = null;
	    this.replaceElementList = null;
	    this.changeElementList = null;
	    this.changeGroupList = null;
	}
	
	/**
	 * Reads the field directly instead of calling the getter, so asking never allocates a list.
	 */
	public boolean hasAddAttributes() {
		if ((addAttributeList != null) && (addAttributeList.size() > 0)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the live list, so entries added to it change this object.
	 */
	public MIFAttributeContentList getAddAttributeList() {
		if (this.addAttributeList == null) {
			this.addAttributeList = new MIFAttributeContentList();
		}
		return this.addAttributeList;
	}

	public boolean hasAddElements() {
		if ((addElementList != null) && (addElementList.size() > 0)) {
			return true;
		} else {
			return false;
		}
	}

	public MIFAddElementContentList getAddElementList() {
		if (this.addElementList == null) {
			this.addElementList = new MIFAddElementContentList();
		}
		return this.addElementList;
	}

	public boolean hasRemoveAttributes() {
		if ((removeAttributeList != null) && (removeAttributeList.size() > 0)) {
			return true;
		} else {
			return false;
		}
	}

	public MIFAttributeRefList getRemoveAttributeList() {
		if (this.removeAttributeList == null) {
			this.removeAttributeList = new MIFAttributeRefList();
		}
		return this.removeAttributeList;
	}

	public boolean hasReplaceAttributes() {
		if ((replaceAttributeList != null) && (replaceAttributeList.size() > 0)) {
			return true;
		} else {
			return false;
		}
	}

	public MIFAttributeContentList getReplaceAttributeList() {
		if (this.replaceAttributeList == null) {
			this.replaceAttributeList = new MIFAttributeContentList();
		}
		return this.replaceAttributeList;
	}

	public boolean hasRemoveElements() {
		if ((removeElementList != null) && (removeElementList.size() > 0)) {
			return true;
		} else {
			return false;
		}
	}

	public MIFElementRefList getRemoveElementList() {
		if (this.removeElementList == null) {
			this.removeElementList = new MIFElementRefList();
		}
		return this.removeElementList;
	}

	public boolean hasReplaceElements() {
		if ((replaceElementList != null) && (replaceElementList.size() > 0)) {
			return true;
		} else {
			return false;
		}
	}

	public MIFReplaceElementContentList getReplaceElementList() {
		if (this.replaceElementList == null) {
			this.replaceElementList = new MIFReplaceElementContentList();
		}
		return this.replaceElementList;
	}

	public boolean hasChangeElements() {
		if ((changeElementList != null) && (changeElementList.size() > 0)) {
			return true;
		} else {
			return false;
		}
	}

	public MIFElementChangeList getChangeElementList() {
		if (this.changeElementList == null) {
			this.changeElementList = new MIFElementChangeList();
		}
		return this.changeElementList;
	}

 	public boolean hasChangeGroups() {
		if ((changeGroupList != null) && (changeGroupList.size() > 0)) {
			return true;
		} else {
			return false;
		}
	}

	public List<MIFGroupChange> getChangeGroupList() {
		if (this.changeGroupList == null) {
			this.changeGroupList = new ArrayList<MIFGroupChange>();
		}
		return this.changeGroupList;
	}


}
