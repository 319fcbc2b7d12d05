package org.eclipse.ohf.h3et.instanceeditor.ui.contentproviders;

import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.mif.core.RIMClassCategorization;
import org.eclipse.ohf.h3et.ui.H3ETUIActivator;
import org.eclipse.ohf.h3et.ui.preferences.ColorMapper;
import org.eclipse.ohf.h3et.ui.preferences.PreferenceConstants;
import org.eclipse.swt.graphics.Color;
import org.eclipse.wst.xml.ui.internal.tabletree.XMLTableTreeContentProvider;
import org.w3c.dom.Element;

/**
 * The content and labels of the design view's tree: the XML editor's, with each element of the
 * instance drawn on the colour of the RIM class its model class derives from, while the RIM colours
 * preference is on.
 */
@SuppressWarnings("restriction")
public class MessageInstanceTableTreeContentProvider extends XMLTableTreeContentProvider implements IColorProvider {

	private InstanceEditorContext context;

	public void setContext(InstanceEditorContext context) {
		this.context = context;
	}

	public Color getBackground(Object element) {
		if (context == null || !(element instanceof Element)
				|| !H3ETUIActivator.getDefault().getPreferenceStore().getBoolean(PreferenceConstants.ENABLE_RIM_COLORS_KEY))
			return null;
		RIMClassCategorization rim = context.getQueryService().getRIMAncestorType((Element) element);
		return rim == null ? null : ColorMapper.getColor(rim);
	}

	public Color getForeground(Object element) {
		return null;
	}
}
