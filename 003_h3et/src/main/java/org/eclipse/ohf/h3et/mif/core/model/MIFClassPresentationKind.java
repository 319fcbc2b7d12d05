/*
 * Lists three class presentation styles and converts them to and from the text forms "HL7",
 * "HL7Shadow" and "UML". The parsers differ in how they treat unknown text: fromString falls back
 * to HL7, readStart matches a prefix and returns null, isValid reports false, and
 * valueFromAttributeContent throws. asAttributeContent turns a constant back into the text these
 * parsers accept, and getDocumentation gives a short description of each constant.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFClassPresentationKind
{
    HL7,
    HL7SHADOW,
    UML
    ;

	public boolean isDeprecated() 
	{
		return false;
	}

	public static MIFClassPresentationKind fromString(String content)
	{
		return fromString(content, null);
	}

	/**
	 * Null or empty text returns defaultValue. Any other unmatched text, such as lower-case "hl7",
	 * returns HL7 rather than the default.
	 */
	public static MIFClassPresentationKind fromString(String content, MIFClassPresentationKind defaultValue)
	{
    	if (content == null || content.equals(""))
    		return defaultValue;
        else if (content.equals("HL7"))
            return HL7;
        else if (content.equals("HL7Shadow"))
            return HL7SHADOW;
        else if (content.equals("UML"))
            return UML;
    	else
               return HL7;
	}

	/**
	 * Matches by prefix, so "UMLdiagram" gives UML; text starting with none of the three gives
	 * null.
	 */
	public static MIFClassPresentationKind readStart(String content)
	{
		if (content == null || content.equals(""))
			return null;
        // the longer prefix is tested first, as "HL7Shadow" also starts with "HL7"
        else if (content.startsWith("HL7Shadow"))
            return HL7SHADOW;
        else if (content.startsWith("HL7"))
            return HL7;
        else if (content.startsWith("UML"))
            return UML;
    	else
            return null;
	}

	/**
	 * Only exact, case-sensitive matches count, so "hl7" or "HL7 " is invalid.
	 */
	public static boolean isValid(String content)
    {
    	if (content == null || content.equals(""))
    		return false;
    	else if (content.equals("HL7"))
    		return true;
    	else if (content.equals("HL7Shadow"))
    		return true;
    	else if (content.equals("UML"))
    		return true;
    	else
    		return false;
    }

  	public static MIFClassPresentationKind valueFromAttributeContent(String content) throws XmlPullParserException
	{
		return valueFromAttributeContent(content, null);
	}

  	/**
  	 * Strict parser: unknown non-empty text raises XmlPullParserException naming the accepted
  	 * values, while null or empty text still returns defaultValue.
  	 */
  	public static MIFClassPresentationKind valueFromAttributeContent(String content, MIFClassPresentationKind defaultValue) throws XmlPullParserException
    {
    	if (content == null || content.equals(""))
    		return defaultValue;
        else if (content.equals("HL7"))
            return HL7;
        else if (content.equals("HL7Shadow"))
            return HL7SHADOW;
        else if (content.equals("UML"))
            return UML;
    	else
               throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFClassPresentationKind, valid values HL7,HL7Shadow,UML");
    }
    
    public String asAttributeContent()
    {
        switch (this)
        {
        case HL7: return "HL7";
        case HL7SHADOW: return "HL7Shadow";
        case UML: return "UML";
        }
        // The switch covers every constant, so this line runs only if a new constant is given no
        // case.
        throw new Error("internal error in the domain MIFClassPresentationKind");
    }
    
    public String getDocumentation()
    {
        switch (this)
        {
        case HL7 : return "Standard HL7 Visio representation";
        case HL7SHADOW : return "HL7 Visio shadow representation";
        case UML : return "Traditional UML representation";
        }
        throw new Error("internal error in the domain MIFClassPresentationKind");
    }
    
}
