/*
 * Code-system supplement that adds a supplement id and a list of version supplements to the base
 * code-system fields. copy, defaults, equals and hashCode each run the base version first and then
 * handle these two members. The property methods handle only id 12 and pass every other id to the
 * base, so the base's ids 3 to 11 still work through this class. The version-supplement list is
 * created on first call to its getter.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFCodeSystemSupplement extends MIFCodeSystemBase {

	//
	// constants
	//--------------------------------

 	public static final int PROPERTY_ID_SUPPLEMENT_ID = PROPERTY_ID_LAST_MIFCODESYSTEMBASE + 1;
	/**
	 * Equals PROPERTY_ID_SUPPLEMENT_ID (11 + 1 = 12), the highest id this class defines; a further
	 * subclass would number its ids from 13.
	 */
	protected static final int PROPERTY_ID_LAST_MIFCODESYSTEMSUPPLEMENT = PROPERTY_ID_LAST_MIFCODESYSTEMBASE+1;

	//
	// constructor
	//--------------------------------

	public MIFCodeSystemSupplement(MIFBaseObject owner) {
		super(owner);
	}
	
	@Override
	public MIFElementType elementType() {
		return MIFElementType.MIFCODE_SYSTEM_SUPPLEMENT;
	}
	@Override
	protected MIFBaseObject make(MIFBaseObject owner) {
		return new MIFCodeSystemSupplement(owner);
	}
	
	public MIFCodeSystemSupplement cloneCodeSystemSupplement() {
		return (MIFCodeSystemSupplement) clone();
	}

	@Override
	public void copy(MIFBaseObject source, MIFBaseObject owner) {
		super.copy(source, owner);
		// The id string is shared, and each version supplement is cloned; the list is cleared
		// before refilling so earlier entries do not remain, and a null source list makes this one
		// null.
		SupplementId = ((MIFCodeSystemSupplement) source).SupplementId;
	
	if (((MIFCodeSystemSupplement) source).codeSystemVersionSupplementList != null) {
			getCodeSystemVersionSupplementList().clear();
			for (MIFCodeSystemVersionSupplement item : ((MIFCodeSystemSupplement) source).codeSystemVersionSupplementList) 
				getCodeSystemVersionSupplementList().add(item.cloneCodeSystemVersionSupplement());
		} else
			codeSystemVersionSupplementList = null;
	}

	@Override
	public void defaults() {
		super.defaults();
	
		// Runs after the base defaults, so the inherited fields are already null by this point.
		SupplementId = null;		
		codeSystemVersionSupplementList = null;	
	}
		
	@Override
	public boolean equals(MIFBaseObject other) {
		// The cast assumes the base comparison has already rejected other types; the id matches
		// when both sides are null or equal, so "" and null differ.
		boolean result = super.equals(other);
		if (result) {
			MIFCodeSystemSupplement comp = (MIFCodeSystemSupplement) other;
			result = result && ((SupplementId == null && comp.SupplementId == null) || (SupplementId != null && SupplementId.equals(comp.SupplementId)));
			// As in the base class, a null list on one side matches only an empty one. A size mismatch
			// short-circuits before get(i) can go past the end.
			if (codeSystemVersionSupplementList != null && comp.codeSystemVersionSupplementList != null) {
				result = result && (codeSystemVersionSupplementList.size() == comp.codeSystemVersionSupplementList.size());
				for (int i = 0; i < codeSystemVersionSupplementList.size(); i++) 
					result = result && codeSystemVersionSupplementList.get(i).equals(comp.codeSystemVersionSupplementList.get(i));
			} else
				result = result && !hasCodeSystemVersionSupplements() && !comp.hasCodeSystemVersionSupplements();
		}
		return result;
	}
	
	@Override
	public int hashCode() {
		// XOR-combines the base hash with the id and each version supplement; an item appearing
		// twice cancels itself out, and a null list and an empty list both add nothing.
		int result = super.hashCode();
		if (SupplementId != null) 
			result = result ^ SupplementId.hashCode();
		if (codeSystemVersionSupplementList != null) 
			for (int i = 0; i < codeSystemVersionSupplementList.size(); i++)
				result = result ^ codeSystemVersionSupplementList.get(i).hashCode();
		return result;
	}
		
	//
	// fields have accessors
	//--------------------------------

	     
	  private String SupplementId;
	
		
	/**
	 * An empty id counts as absent, the same as null.
	 */
	public boolean hasSupplementId() {
		if (SupplementId == null || SupplementId.equals(""))
			return false;
		return true;
	}
	
	public String getSupplementId() {
		return SupplementId;
	}
		
	public void setSupplementId(String value) {
		this.SupplementId = value;
	}

	public void unsetSupplementId() {
		this.SupplementId = null;
	}
		
	//
	// lists
	//--------------------------------
	  private List<MIFCodeSystemVersionSupplement> codeSystemVersionSupplementList;
		
	public boolean hasCodeSystemVersionSupplements() {
		if (codeSystemVersionSupplementList == null || codeSystemVersionSupplementList.size() == 0)
			return false;
		return true;
	}
	/**
	 * A plain ArrayList is created on first call, unlike the base class, which uses its own list
	 * type for groups.
	 */
	public List<MIFCodeSystemVersionSupplement> getCodeSystemVersionSupplementList() {
		if (this.codeSystemVersionSupplementList == null)
			this.codeSystemVersionSupplementList  = new ArrayList<MIFCodeSystemVersionSupplement>();
		return this.codeSystemVersionSupplementList;
	}
    


	//
	// property support
	//--------------------------------
	
	@Override
	public void listProperties(List<Integer> list) {
 		 // The supplement id is added before the base's ids.
 		 list.add(PROPERTY_ID_SUPPLEMENT_ID);
		 super.listProperties(list);
	}
	
	@Override
	public String getPropertyName(int id) throws H3ETException { 
		switch (id) {
 			 case PROPERTY_ID_SUPPLEMENT_ID: return "Supplement Id"; 
		}
		return super.getPropertyName(id);
	}
	
	@Override
	public MIFPropertyType getPropertyType(int id) throws H3ETException { 
	  switch (id) {
  			 // The supplement id is typed as an OID although it is stored as a String.
  			 case PROPERTY_ID_SUPPLEMENT_ID : return MIFPropertyType.PROPERTY_TYPE_OID; 
	  }
	  return super.getPropertyType(id);
	}

	@Override
	public Object getProperty(int id) throws H3ETException {
		switch (id) {
 			 case PROPERTY_ID_SUPPLEMENT_ID: return SupplementId; 
		}
		return super.getProperty(id);
	}
	
	@Override
	public void setProperty(int id, Object value) throws H3ETException {
		switch (id) {
 			 // A null value throws NullPointerException here, while the String overload below
 			 // stores null as given.
 			 case PROPERTY_ID_SUPPLEMENT_ID: SupplementId = value.toString(); break; 
			default: super.setProperty(id, value);
		}
	}
	
	@Override
	public void setProperty(int id, String value) throws H3ETException {
		switch (id) {
 			 case PROPERTY_ID_SUPPLEMENT_ID: SupplementId = value; break; 
			default: super.setProperty(id, value);
		}
	}
	
}
