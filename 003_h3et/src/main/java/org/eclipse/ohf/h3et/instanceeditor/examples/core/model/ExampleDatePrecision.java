/*
 * Maps the digit strings "4", "6" and "8" to date-precision constants and back, with INVALID for
 * unmatched attribute content. The parse methods differ only in how they treat unknown input:
 * fromString falls back to v4, readStart returns null, the one-argument valueFromAttributeContent
 * returns INVALID and the two-argument one throws.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum ExampleDatePrecision  {


	INVALID,

	v4,

	v6,

	v8;


	public boolean isDeprecated() {
    	return false;
	}

	public static ExampleDatePrecision fromString(String source)
	{
		return fromString(source, null);
	}

	public static ExampleDatePrecision fromString(String source, ExampleDatePrecision defVal)
	{
		// Null or empty input returns the caller's default, so the one-argument overload yields
		// null here.
		if ((source == null) || (source.equals("")))
		{
			return defVal;
		}

		if (source.equals("4"))
		{
			return v4;
		}
		if (source.equals("6"))
		{
			return v6;
		}
		if (source.equals("8"))
		{
			return v8;
		}
		// Any other non-empty text, such as "5", becomes v4 rather than null.
		return v4;
	}


	public static ExampleDatePrecision readStart(String source)
	{
		if ((source == null) || (source.equals("")))
		{
			return null;
		}

		// Only the first character is checked, so "8abc" yields v8.
		if (source.startsWith("4"))
		{
			return v4;
		}
		if (source.startsWith("6"))
		{
			return v6;
		}
		if (source.startsWith("8"))
		{
			return v8;
		}
		return null;
	}

	public static boolean isValid(String source)
	{
		if ((source == null) || (source.equals("")))
		{
			return false;
		}

		if (source.equals("4"))
		{
			return true;
		}
		if (source.equals("6"))
		{
			return true;
		}
		if (source.equals("8"))
		{
			return true;
		}
		return false;
	}

	public static ExampleDatePrecision valueFromAttributeContent(String content) throws XmlPullParserException 
	{
		// Unlike the overload below, the empty string is not a default case here; it falls through
		// to INVALID.
		if (content == null)
		{
			return null;
		}
		if (content.equals("4"))
		{
			return v4;
		}
		if (content.equals("6"))
		{
			return v6;
		}
		if (content.equals("8"))
		{
			return v8;
		}
		return INVALID;
	}

	public static ExampleDatePrecision valueFromAttributeContent(String content, ExampleDatePrecision defValue) throws XmlPullParserException
	{
		if ((content == null) || (content.equals("")))
		{
			return defValue;
		}
		if (content.equals("4"))
		{
			return v4;
		}
		if (content.equals("6"))
		{
			return v6;
		}
		if (content.equals("8"))
		{
			return v8;
		}
		throw new XmlPullParserException("no value matching '"+content+"' in the domain ExampleDatePrecision, valid values 4,6,8");
	}
	
	public String asAttributeContent()
	{
		switch (this) {
		 	case v4:
				return "4";
			case v6:
				return "6";
			case v8:
				return "8";
			// Reached only for INVALID, which has no attribute text.
			default:
				throw new Error("internal error in the domain ExampleDatePrecision");
		}
	}

	public String getDocumentation()
	{
		// Each valid constant returns empty text, while INVALID throws.
		switch (this) {
		 	case v4:
				return "";
			case v6:
				return "";
			case v8:
				return "";
			default:
				throw new Error("internal error in the domain ExampleDatePrecision");
		}
	}



	public boolean isValid() {
		if (this == INVALID)
		{
			return false;
		} else
		{
			return true;
		}
	}

}
