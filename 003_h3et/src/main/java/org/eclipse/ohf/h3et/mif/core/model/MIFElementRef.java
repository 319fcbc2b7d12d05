/*
 * Names an element declaration and records how often it repeats, plus optional lists of context
 * element and attribute value references. The two lists stay null until their getters create them,
 * and equals and hashCode treat a null list like an empty one. Name and repetition are also
 * reachable through integer property ids: listProperties, getPropertyName, getPropertyType,
 * getProperty and both setProperty overloads handle those two ids and pass any other id to
 * MIFChange.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

/**
 * 
 * Reference to an Element Declaration
 */
public class MIFElementRef extends MIFChange {

	public static final int PROPERTY_ID_NAME = 1;

	public static final int PROPERTY_ID_REPETITION = 2;

	/**
	 * Highest property id defined at this level; it equals PROPERTY_ID_REPETITION.
	 */
	protected static final int PROPERTY_ID_LAST_MIFELEMENTREF = 2;

	private String name; // name

	/**
	 * Boxed, but defaults and unsetRepetition set it to 1, which hasRepetition treats as the unset
	 * value.
	 */
	private Integer repetition; // repetition

	private MIFElementValueRefList contextElementList; // contextElement

	private MIFAttributeValueRefList contextAttributeList; // contextAttribute

	public MIFElementRef(MIFBaseObject owner) {
		super(owner);
	}

	
	public MIFElementType elementType() {
		return MIFElementType.MIFELEMENT_REF;
	}

	@Override
	protected MIFBaseObject make(MIFBaseObject owner) {
		return new MIFElementRef(owner);
	}

	public MIFElementRef cloneElementRef() {
		return (MIFElementRef) clone();
	}

	@Override
	public void copy(MIFBaseObject sourceArg, MIFBaseObject owner) {
		super.copy(sourceArg, owner);

		this.name = ((MIFElementRef) sourceArg).name;
		// String and Integer are immutable, so sharing the source's references is enough; the
		// lists below are cloned entry by entry instead.
		this.repetition = ((MIFElementRef) sourceArg).repetition;

		if (((MIFElementRef) sourceArg).contextElementList != null) {
			getContextElementList().clear();
			for (MIFElementValueRef t : ((MIFElementRef) sourceArg).contextElementList)
				getContextElementList().add(t.cloneElementValueRef());
		} else
			this.contextElementList = null;

		if (((MIFElementRef) sourceArg).contextAttributeList != null) {
			getContextAttributeList().clear();
			for (MIFAttributeValueRef t : ((MIFElementRef) sourceArg).contextAttributeList)
				getContextAttributeList().add(t.cloneAttributeValueRef());
		} else
			this.contextAttributeList = null;
	}

	@Override
	public void defaults() {
		super.defaults();
		this.name = null;
		this.repetition = 1;
		this.contextElementList = null;
		this.contextAttributeList = null;
	}

	/**
	 * Takes a MIFBaseObject, so this overloads Object.equals rather than overriding it. Every step
	 * is joined with &&, so once result is false the later comparisons are not evaluated.
	 */
	public boolean equals(MIFBaseObject other) {
		boolean result = super.equals(other);
		if (result) {
			MIFElementRef comp = (MIFElementRef) other;
			result = result
					&& ((name == null) && (comp.name == null)
							|| (name != null) && name.equals(comp.name));
			result = result
					&& ((repetition == null) && (comp.repetition == null)
							|| (repetition != null) && repetition.equals(comp.repetition));
			// When the sizes differ, result is already false, and short-circuiting skips the get
			// calls; sizes 3 and 2 give false without reading index 2. If either list is null, the
			// objects match only when neither side has entries, so null against an empty list
			// counts as equal.
			if ((contextElementList != null) && (comp.contextElementList != null)) {
				result = result && (contextElementList.size() == comp.contextElementList.size());
				for (int i = 0; i < contextElementList.size(); i++)
					result = result && contextElementList.get(i).equals(comp.contextElementList.get(i));
			} else
				result = result && !hasContextElements() && !comp.hasContextElements();
			if ((contextAttributeList != null) && (comp.contextAttributeList != null)) {
				result = result && (contextAttributeList.size() == comp.contextAttributeList.size());
				for (int i = 0; i < contextAttributeList.size(); i++)
					result = result && contextAttributeList.get(i).equals(comp.contextAttributeList.get(i));
			} else
				result = result && !hasContextAttributes() && !comp.hasContextAttributes();
		}
		return result;
	}

	@Override
	public int hashCode() {
		// XORs the parent's hash with each present field and every list entry's hash; null fields
		// and null or empty lists add nothing, matching equals.
		int result = super.hashCode();
		if (name != null)
			result = result ^ name.hashCode();
		// Unboxes to its int value, so repetition 3 flips the two low bits of the result.
		if (repetition != null)
			result = result ^ repetition;
		if (contextElementList != null)
			for (int i = 0; i < contextElementList.size(); i++)
				result = result ^ contextElementList.get(i).hashCode();
		if (contextAttributeList != null)
			for (int i = 0; i < contextAttributeList.size(); i++)
				result = result ^ contextAttributeList.get(i).hashCode();
		return result;
	}

	public boolean hasName() {
		// An empty name counts as absent here, though equals still tells "" and null apart.
		if ((this.name != null) && !this.name.equals("")) {
			return true;
		} else {
			return false;
		}
	}

	public String getName() {
		return this.name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public void unsetName() {
		this.name = null;
	}

	public boolean hasRepetition() {
		// Compares against the default of 1: a repetition of 3 gives true, and 1 gives false.
		if (this.repetition != 1) {
			return true;
		} else {
			return false;
		}
	}

	public Integer getRepetition() {
		return this.repetition;
	}

	public void setRepetition(Integer value) {
		this.repetition = value;
	}

	public void unsetRepetition() {
		this.repetition = 1;
	}

	public boolean hasContextElements() {
		if ((contextElementList != null) && (contextElementList.size() > 0)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Creates the list on first access and returns the live instance; hasContextElements reads the
	 * field and never allocates.
	 */
	public MIFElementValueRefList getContextElementList() {
		if (this.contextElementList == null) {
			this.contextElementList = new MIFElementValueRefList();
		}
		return this.contextElementList;
	}

	public boolean hasContextAttributes() {
		if ((contextAttributeList != null) && (contextAttributeList.size() > 0)) {
			return true;
		} else {
			return false;
		}
	}

	public MIFAttributeValueRefList getContextAttributeList() {
		if (this.contextAttributeList == null) {
			this.contextAttributeList = new MIFAttributeValueRefList();
		}
		return this.contextAttributeList;
	}

	/**
	 * List all properties supported by this object
	 * 
	 * @param list receives a property index for each property supported by this object
	 */
	public void listProperties(List<Integer> list) {
		// This class's ids are added before the parent's, so they come first in the list.
		list.add(PROPERTY_ID_NAME);
		list.add(PROPERTY_ID_REPETITION);
		super.listProperties(list);
	}

	/**
	 * @param id int
	 */
	public String getPropertyName(int id) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_NAME:
			return "Name";
		case PROPERTY_ID_REPETITION:
			return "Repetition";
		default:
			// Any id other than name or repetition goes to MIFChange.
			return super.getPropertyName(id);
		}
	}

	/**
	 * @param id int
	 */
	public MIFPropertyType getPropertyType(int id) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_NAME:
			return MIFPropertyType.PROPERTY_TYPE_STRING;
		case PROPERTY_ID_REPETITION:
			return MIFPropertyType.PROPERTY_TYPE_INT;
		default:
			return super.getPropertyType(id);
		}
	}

	/**
	 * @param id int
	 */
	public Object getProperty(int id) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_NAME:
			return this.name;
		case PROPERTY_ID_REPETITION:
			return this.repetition;
		default:
			return super.getProperty(id);
		}
	}

	/**
	 * @param id int
	 * @param value Object
	 */
	public void setProperty(int id, Object value) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_NAME:
			// Any object is accepted for the name and turned into text with toString; a null value
			// throws NullPointerException.
			this.name = value.toString();
			break;
		case PROPERTY_ID_REPETITION:
			// A value that is not an Integer throws ClassCastException.
			this.repetition = (java.lang.Integer) value;
			break;
		default:
			super.setProperty(id, value);
		}
	}

	/**
	 * @param id int
	 * @param value String
	 */
	public void setProperty(int id, String value) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_NAME:
			this.name = value;
			break;
		case PROPERTY_ID_REPETITION:
			// Parses decimal text, so "3" gives 3; non-numeric text throws NumberFormatException
			// before the field is assigned.
			this.repetition = Integer.parseInt(value);
			break;
		default:
			super.setProperty(id, value);
		}
	}

}
