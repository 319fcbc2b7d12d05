package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Each constant's string form is its mixed-case spelling, for example COMPONENTOF and
 * "ComponentOf". The six constants from GENERALIZES on are the inverses of the first six, in the
 * same order.
 */
public enum MIFConceptRelationshipKind {

  SPECIALIZES, /** The child code is a more narrow version of concept represented by the parent code.  I.e. Every child concept is also a valid parent concept.  Used to allow determination of subsumption.  Must be transitive, irreflexive, antisymetric. */
  COMPONENTOF, /** The child code is a part of the concept represented by the parent code.  Used to determine allowed nesting, for example of address components.  Must be transitive, irreflexive, antisymetric. */
  GROUPEDBY, /** The child code is a part of a grouping represented by the parent code.  Used to determine navigational hierarchy not based on a specializes or component relationship.  E.g. ICD9 hierarchy.  Is transitive, irreflexive and antisymetric */
  LESSTHAN, /** For coded ordeinal code systems, indicates that the specified code is considered less than the related code.  Used to determine relationships for coded ordinals.  Must be transitive, irreflexive, antisymetric. */
  DEFINITIONALLYQUALIFIES, /** Identifies a code that can act as a qualifier for the referenced code, both as part of concept definition within the code system and as part of run-time concept definition to determine concepts allowed for use as qualifiers for a concept within a CD datatype.  Must be non-transitive, irreflexive. */
  NONDEFINITIONALLYQUALIFIES, /** Same as definitionally qualifies, but restricted to only being used at run-time.  Must be non-transitive, irreflexive. */
  GENERALIZES, /** Inverse of Specializes.  Only included as a derived relationship */
  COMPONENT, /** Inverse of ComponentOf.  Only included as a derived relationship */
  INGROUP, /** Inverse of GroupedBy.  Only included as a derived relationship */
  GREATERTHAN, /** Inverse of LessThan.  Only included as a derived relationship */
  DEFINITIONALLYQUALIFIEDBY, /** Inverse of DefinitionallyQualifies.  Only included as a derived relationship */
  NONDEFINITIONALLYQUALIFIEDBY, /** Inverse of NonDefinitionallyQualifies.  Only included as a derived relationship */
  OTHER, /** The child code has a relationship with the parent that does not follow one of the pre-defined stereotypical patterns.  Any application behavior based on the relationship must be custom-coded.  Transitivity, Reflexivity and Symmetry must be asserted */

;
  /**
   * No constant is deprecated.
   */
  public boolean isDeprecated() 
    {
    	return false;
    }
	/**
	 * With a null default, null or empty text yields null, while unknown text still yields
	 * SPECIALIZES.
	 */
	public static MIFConceptRelationshipKind fromString(String content) 
	{
	  return fromString(content, null);
	}

	public static MIFConceptRelationshipKind fromString(String content, MIFConceptRelationshipKind _def) {
		if (content == null || content.equals(""))
			return _def;
		if (content.equals("Specializes"))
			return SPECIALIZES;
		if (content.equals("ComponentOf"))
			return COMPONENTOF;
		if (content.equals("GroupedBy"))
			return GROUPEDBY;
		if (content.equals("LessThan"))
			return LESSTHAN;
		if (content.equals("DefinitionallyQualifies"))
			return DEFINITIONALLYQUALIFIES;
		if (content.equals("NonDefinitionallyQualifies"))
			return NONDEFINITIONALLYQUALIFIES;
		if (content.equals("Generalizes"))
			return GENERALIZES;
		if (content.equals("Component"))
			return COMPONENT;
		if (content.equals("InGroup"))
			return INGROUP;
		if (content.equals("GreaterThan"))
			return GREATERTHAN;
		if (content.equals("DefinitionallyQualifiedBy"))
			return DEFINITIONALLYQUALIFIEDBY;
		if (content.equals("NonDefinitionallyQualifiedBy"))
			return NONDEFINITIONALLYQUALIFIEDBY;
		if (content.equals("Other"))
			return OTHER;
		// A non-empty unknown name returns SPECIALIZES, not _def; _def is used only for null or
		// empty text.
		return SPECIALIZES;

	}
    /**
     * Matches by prefix in declaration order, and returns null for null, empty or unmatched text.
     * For example, "GreaterThanOrEqual" gives GREATERTHAN.
     */
    public static MIFConceptRelationshipKind readStart(String content) {
		if (content == null || content.equals(""))
			return null;
		if (content.startsWith("Specializes"))
			return SPECIALIZES;
		if (content.startsWith("ComponentOf"))
			return COMPONENTOF;
		if (content.startsWith("GroupedBy"))
			return GROUPEDBY;
		if (content.startsWith("LessThan"))
			return LESSTHAN;
		if (content.startsWith("DefinitionallyQualifies"))
			return DEFINITIONALLYQUALIFIES;
		if (content.startsWith("NonDefinitionallyQualifies"))
			return NONDEFINITIONALLYQUALIFIES;
		if (content.startsWith("Generalizes"))
			return GENERALIZES;
		// "ComponentOf" is tested above, before this shorter prefix. "ComponentOfX" starts with
		// both, so swapping the two tests would return COMPONENT for it.
		if (content.startsWith("Component"))
			return COMPONENT;
		if (content.startsWith("InGroup"))
			return INGROUP;
		if (content.startsWith("GreaterThan"))
			return GREATERTHAN;
		if (content.startsWith("DefinitionallyQualifiedBy"))
			return DEFINITIONALLYQUALIFIEDBY;
		if (content.startsWith("NonDefinitionallyQualifiedBy"))
			return NONDEFINITIONALLYQUALIFIEDBY;
		if (content.startsWith("Other"))
			return OTHER;
		return null;
	}

	/**
	 * Exact, case-sensitive match, so "specializes" is not valid.
	 */
	public static boolean isValid(String content) {
		if (content == null || content.equals(""))
			return false;
		if (content.equals("Specializes"))
			return true;
		if (content.equals("ComponentOf"))
			return true;
		if (content.equals("GroupedBy"))
			return true;
		if (content.equals("LessThan"))
			return true;
		if (content.equals("DefinitionallyQualifies"))
			return true;
		if (content.equals("NonDefinitionallyQualifies"))
			return true;
		if (content.equals("Generalizes"))
			return true;
		if (content.equals("Component"))
			return true;
		if (content.equals("InGroup"))
			return true;
		if (content.equals("GreaterThan"))
			return true;
		if (content.equals("DefinitionallyQualifiedBy"))
			return true;
		if (content.equals("NonDefinitionallyQualifiedBy"))
			return true;
		if (content.equals("Other"))
			return true;
		return false;
	}

	/**
	 * With a null default, null or empty text yields null, while unknown text still throws.
	 */
	public static MIFConceptRelationshipKind valueFromAttributeContent(String content) throws XmlPullParserException
	{
	  return valueFromAttributeContent(content, null); 
	}

	/**
	 * Same exact, case-sensitive match as fromString, but unknown non-empty text throws instead of
	 * falling back. Null or empty text returns _def.
	 */
	public static MIFConceptRelationshipKind valueFromAttributeContent(String content, MIFConceptRelationshipKind _def) throws XmlPullParserException
	{
		if (content == null || content.equals(""))
			return _def;
		if (content.equals("Specializes"))
			return SPECIALIZES;
		if (content.equals("ComponentOf"))
			return COMPONENTOF;
		if (content.equals("GroupedBy"))
			return GROUPEDBY;
		if (content.equals("LessThan"))
			return LESSTHAN;
		if (content.equals("DefinitionallyQualifies"))
			return DEFINITIONALLYQUALIFIES;
		if (content.equals("NonDefinitionallyQualifies"))
			return NONDEFINITIONALLYQUALIFIES;
		if (content.equals("Generalizes"))
			return GENERALIZES;
		if (content.equals("Component"))
			return COMPONENT;
		if (content.equals("InGroup"))
			return INGROUP;
		if (content.equals("GreaterThan"))
			return GREATERTHAN;
		if (content.equals("DefinitionallyQualifiedBy"))
			return DEFINITIONALLYQUALIFIEDBY;
		if (content.equals("NonDefinitionallyQualifiedBy"))
			return NONDEFINITIONALLYQUALIFIEDBY;
		if (content.equals("Other"))
			return OTHER;
		throw new XmlPullParserException("no value matching '"+ content +"' in the domain MIFConceptRelationshipKind, valid values Specializes,ComponentOf,GroupedBy,LessThan,DefinitionallyQualifies,NonDefinitionallyQualifies,Generalizes,Component,InGroup,GreaterThan,DefinitionallyQualifiedBy,NonDefinitionallyQualifiedBy,Other");
	}

	/**
	 * Gives the names the parsing methods accept, so
	 * valueFromAttributeContent(x.asAttributeContent()) returns x for every constant. A new
	 * constant needs a case here, in getDocumentation and in each parser.
	 */
	public String asAttributeContent()
	{
		switch (this)
		{
		case SPECIALIZES: return "Specializes";
		case COMPONENTOF: return "ComponentOf";
		case GROUPEDBY: return "GroupedBy";
		case LESSTHAN: return "LessThan";
		case DEFINITIONALLYQUALIFIES: return "DefinitionallyQualifies";
		case NONDEFINITIONALLYQUALIFIES: return "NonDefinitionallyQualifies";
		case GENERALIZES: return "Generalizes";
		case COMPONENT: return "Component";
		case INGROUP: return "InGroup";
		case GREATERTHAN: return "GreaterThan";
		case DEFINITIONALLYQUALIFIEDBY: return "DefinitionallyQualifiedBy";
		case NONDEFINITIONALLYQUALIFIEDBY: return "NonDefinitionallyQualifiedBy";
		case OTHER: return "Other";
		}
		// Reached only if a constant lacks a case above.
		throw new Error("internal error in the domain MIFConceptRelationshipKind");
	}
	
	/**
	 * Returns the same text as each constant's doc comment.
	 */
	public String getDocumentation() 
	{
		switch (this)
		{
		case SPECIALIZES: return "The child code is a more narrow version of concept represented by the parent code.  I.e. Every child concept is also a valid parent concept.  Used to allow determination of subsumption.  Must be transitive, irreflexive, antisymetric.";
		case COMPONENTOF: return "The child code is a part of the concept represented by the parent code.  Used to determine allowed nesting, for example of address components.  Must be transitive, irreflexive, antisymetric.";
		case GROUPEDBY: return "The child code is a part of a grouping represented by the parent code.  Used to determine navigational hierarchy not based on a specializes or component relationship.  E.g. ICD9 hierarchy.  Is transitive, irreflexive and antisymetric";
		case LESSTHAN: return "For coded ordeinal code systems, indicates that the specified code is considered less than the related code.  Used to determine relationships for coded ordinals.  Must be transitive, irreflexive, antisymetric.";
		case DEFINITIONALLYQUALIFIES: return "Identifies a code that can act as a qualifier for the referenced code, both as part of concept definition within the code system and as part of run-time concept definition to determine concepts allowed for use as qualifiers for a concept within a CD datatype.  Must be non-transitive, irreflexive.";
		case NONDEFINITIONALLYQUALIFIES: return "Same as definitionally qualifies, but restricted to only being used at run-time.  Must be non-transitive, irreflexive.";
		case GENERALIZES: return "Inverse of Specializes.  Only included as a derived relationship";
		case COMPONENT: return "Inverse of ComponentOf.  Only included as a derived relationship";
		case INGROUP: return "Inverse of GroupedBy.  Only included as a derived relationship";
		case GREATERTHAN: return "Inverse of LessThan.  Only included as a derived relationship";
		case DEFINITIONALLYQUALIFIEDBY: return "Inverse of DefinitionallyQualifies.  Only included as a derived relationship";
		case NONDEFINITIONALLYQUALIFIEDBY: return "Inverse of NonDefinitionallyQualifies.  Only included as a derived relationship";
		case OTHER: return "The child code has a relationship with the parent that does not follow one of the pre-defined stereotypical patterns.  Any application behavior based on the relationship must be custom-coded.  Transitivity, Reflexivity and Symmetry must be asserted";
		}
		throw new Error("internal error in the domain MIFConceptRelationshipKind");
	}

}
