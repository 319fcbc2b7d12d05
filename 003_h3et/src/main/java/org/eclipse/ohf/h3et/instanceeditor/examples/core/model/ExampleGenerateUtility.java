package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.utilities.InstanceEditorGenerateExtensionConfigurationFactory;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate.GenerateDispatcher;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate.GenerateExtensionConfigurationInterface;

/**
 * Helpers for the ExampleGenerate enumeration, including custom generation
 * functions taken from the generate extension configuration
 * @see ExampleGenerate
 */
public class ExampleGenerateUtility {

    public static ExampleGenerate fromString(String content) {
        return fromString(content, null);
    }
	
	public static ExampleGenerate fromString(String content_, ExampleGenerate _default) {
		
		// Empty or null content yields the supplied default; any other unrecognized text yields
		// ID, never the default.
		if (content_ == null || content_.equals(""))
			return _default;
		else if (content_.equals("id"))
			return ExampleGenerate.ID;
		else if (content_.equals("num-id"))
			return ExampleGenerate.NUM_ID;
		else if (content_.equals("guid"))
			return ExampleGenerate.GUID;
		else if (content_.equals("oid"))
			return ExampleGenerate.OID;
		else
			return ExampleGenerate.ID;
	}
	
	/**
	 * returns true unless the attribute content resolves to INVALID. Valid attribute content 
	 * is a literal value of the enumeration or a known custom generation function.
	 * @throws H3ETException 
	 */
	public static boolean isValid(String content) throws H3ETException {
		// A null content comes back as null here, not INVALID, so only content that reaches the
		// extension check and fails is rejected.
		ExampleGenerate v = ExampleGenerate.valueFromAttributeContent(content);
		if (v == ExampleGenerate.INVALID)
			return false;
		return true;
	}

	/**
	 * Although the type is defined within the Generate enum, we also need a way to determine
	 * whether a particular datatype can be a returned value of a Generate
	 * 
	 * @return the datatype produced by the generation
	 */
	public static String getType(String gen) {
		// Unrecognized text resolves to ID, so every input reaches a case below.
		ExampleGenerate g = fromString(gen, ExampleGenerate.ID);
		// Every value, including INVALID and CUSTOM, ends up as "ST".
		switch (g) {
			case ID : return "ST";
			case NUM_ID : return "ST";
			case GUID : return "ST";
			case OID : return "ST";
			case INVALID : break;
			case CUSTOM : break;
		}
			
		return "ST";
	}
	
	/**
	 * Used to verify whether a field's claimed type can use a particular example
	 * generation. It is *not* a sufficient check that the implemented type is correct,
	 * but it is a necessary check
	 * 
	 * @return true if ok, else false if this generation won't work on the claimed type
	 */
	public static boolean checkClaimedType(String claimedType, String g) {
		// An unknown claimed type is accepted. Because getType always returns "ST", any non-null
		// claimed type passes only when it is "ST".
		if (claimedType == null) {
			return true; // just don't know
		} else {
			if (claimedType.equals(getType(g)))
				return true;
			else if (claimedType.equals("ST"))
				return true;
			else 
				return false;
		}
	}

    public static List<String> getValidValues() throws H3ETException {
        List<String> values = new ArrayList<String>();
        // INVALID and CUSTOM are skipped because asAttributeContent throws an Error for them.
        for (ExampleGenerate v : ExampleGenerate.values()) {
            switch (v) {
                case ID:
                    values.add(v.asAttributeContent());
                    break;
                case NUM_ID:
                    values.add(v.asAttributeContent());
                    break;
                case GUID:
                    values.add(v.asAttributeContent());
                    break;
                case OID:
                    values.add(v.asAttributeContent());
                    break;
                case INVALID:
                    break;
                case CUSTOM:
            }
        }
        
        GenerateExtensionConfigurationInterface config;
        // Any failure to obtain the configuration is rethrown as an H3ETException.
        try {
            config = InstanceEditorGenerateExtensionConfigurationFactory.getInstance().getConfiguration();
        } catch (Exception ex) {
            throw new H3ETException(ex);
        }
        // Custom functions are listed in call form, for example a configured "seq" is offered as
        // "seq()".
        for (Object v: config.values()) {
            StringBuilder strb = new StringBuilder(v.toString());
            strb.append("()");
            values.add(strb.toString());
        }
        
        return values;
    }

    /**
     * Uses the generate extension configuration to determine whether the content
     * is a call to a known custom function
     * 
     * @param gen - the attribute content
     * @return ExampleGenerate.CUSTOM if a known custom function, else ExampleGenerate.INVALID
     * @throws H3ETException 
     */
    private static ExampleGenerate checkExtensionGenerate(String gen) throws H3ETException {
        // lookingAt anchors only at the start, so text after the matched call is not checked.
        final Matcher matcher = GenerateDispatcher.FUNCTION_PATTERN.matcher(gen);
        // The configuration is read only when the content looks like a function call.
        if (matcher.lookingAt() ) {
            GenerateExtensionConfigurationInterface config;
            try {
                config = InstanceEditorGenerateExtensionConfigurationFactory.getInstance().getConfiguration();
            } catch (Exception ex) {
                throw new H3ETException("Error reading GenerateExtensionConfiguration for evaluation of custom functions", new H3ETException(ex));
            }
            // The first capture group of FUNCTION_PATTERN is the name looked up in the
            // configuration.
            if (config.hasFunction(matcher.group(1))) {
                return ExampleGenerate.CUSTOM;
            }            
        }
        
        return ExampleGenerate.INVALID;
    }


    public enum ExampleGenerate {
		INVALID,
		CUSTOM,
		ID,
		NUM_ID,
		GUID,
		OID;

		/**
		 * Null returns null; an empty string is not one of the literals and goes to the extension
		 * check.
		 */
		public static ExampleGenerate valueFromAttributeContent(String content_) throws H3ETException {
			if (content_ == null)
				return null;
			else if (content_.equals("id"))
				return ID;
			else if (content_.equals("num-id"))
				return NUM_ID;
			else if (content_.equals("guid"))
				return GUID;
			else if (content_.equals("oid"))
				return OID;
			else 
				return ExampleGenerateUtility.checkExtensionGenerate(content_);
        }

		public String getDocumentation() {
			switch (this) {
			case CUSTOM: return "A user supplied generation function";
			case ID: return "A unique alphanumeric identifier";
			case NUM_ID: return "A unique numeric-only identifier";
			case GUID: return "A GUID-style identifier";
			case OID : return "An OID-style identifier";
			// INVALID has no documentation and throws an Error.
			default:
				throw new Error("internal error in the domain ExampleGenerate");
			}
		}

		public String asAttributeContent() {
			switch (this) {
			case ID: return "id";
			case NUM_ID: return "num-id";
			case GUID: return "guid";
			case OID : return "oid";
			case INVALID: {
                throw new Error("internal error in the domain ExampleGenerate");
            }
			case CUSTOM: {
			    throw new Error("internal error, cannot create content from CUSTOM ExampleGenerate");
            }
			default:
				throw new Error("internal error in the domain ExampleGenerate");
			}
		}
	}

}
