package org.eclipse.ohf.h3et.ui.preferences;

import org.eclipse.ohf.h3et.mif.core.RIMClassCategorization;

/**
 * Preference keys of the editors: whether RIM colours are shown, and the colour of each RIM class
 * category.
 */
public class PreferenceConstants {

	public static final String ENABLE_RIM_COLORS_KEY = "ENABLE_RIM_COLORS_KEY";

	private static final String RIM_COLOR_KEY_PREFIX = "RIM_COLOR_";

	/**
	 * The key of the colour of the category, e.g. "RIM_COLOR_Act".
	 */
	public static String getColorKey(RIMClassCategorization category) {
		return RIM_COLOR_KEY_PREFIX + category.getName();
	}

	public static boolean isColorPreference(String key) {
		return ENABLE_RIM_COLORS_KEY.equals(key) || key.startsWith(RIM_COLOR_KEY_PREFIX);
	}
}
