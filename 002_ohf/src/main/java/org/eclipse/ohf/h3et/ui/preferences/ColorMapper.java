package org.eclipse.ohf.h3et.ui.preferences;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.ohf.h3et.mif.core.RIMClassCategorization;
import org.eclipse.ohf.h3et.mif.ui.export.model.graphs.GraphicHelper;
import org.eclipse.ohf.h3et.ui.H3ETUIActivator;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * The SWT colour of each RIM class category: the one set in the preferences, else the colour the
 * diagrams use. Colours are made once and kept until the maps are reset.
 */
public class ColorMapper {

	private static Map<RIMClassCategorization, Color> colors = new HashMap<RIMClassCategorization, Color>();

	public static synchronized Color getColor(RIMClassCategorization category) {
		Color color = colors.get(category);
		if (color == null) {
			IPreferenceStore store = H3ETUIActivator.getDefault().getPreferenceStore();
			String key = PreferenceConstants.getColorKey(category);
			RGB rgb;
			if (store.contains(key))
				rgb = PreferenceConverter.getColor(store, key);
			else {
				java.awt.Color c = GraphicHelper.getRIMCategoryColor(category);
				rgb = new RGB(c.getRed(), c.getGreen(), c.getBlue());
			}
			color = new Color(Display.getCurrent(), rgb);
			colors.put(category, color);
		}
		return color;
	}

	/**
	 * Forgets the colours made, so that the next ones are read from the preferences again.
	 */
	public static synchronized void resetColorMaps() {
		for (Color color : colors.values())
			color.dispose();
		colors.clear();
	}
}
