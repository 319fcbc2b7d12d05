package org.eclipse.ohf.h3et.instanceeditor.ui.validation;

/**
 * This class contains constants used by validation and validation support classes.
 *
 */
public interface ValidationConstants
{
	/**
	 * Shared key string for element location entries.
	 */
	public static final String ELEMENT_LOCATION_KEY = "ELEMENT_LOCATION";
}
