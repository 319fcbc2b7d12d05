/*
 * Offers the XML editor's templates as completion proposals, drawing templates and context types
 * from the XML UI plugin's template store and context registry. The context type id held here
 * decides which context the base class uses for each request.
 */
package org.eclipse.ohf.h3et.instanceeditor.ui.contentassist;

import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateCompletionProcessor;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xml.ui.internal.XMLUIPlugin;
import org.eclipse.wst.xml.ui.internal.editor.XMLEditorPluginImageHelper;
import org.eclipse.wst.xml.ui.internal.editor.XMLEditorPluginImages;

/**
 * Proposes the XML editor's templates of one context type (set before each request).
 */
@SuppressWarnings("restriction")
public class MessageInstanceTemplateCompletionProcessor extends TemplateCompletionProcessor {

	/**
	 * Stays set across requests until setContextType is called again; null until it is first
	 * called.
	 */
	private String contextTypeId;

	public void setContextType(String contextTypeId) {
		this.contextTypeId = contextTypeId;
	}

	@Override
	protected Template[] getTemplates(String contextTypeId) {
		// The parameter shadows the field: it is the id of the context type the base class
		// resolved, and the store returns that type's templates.
		return XMLUIPlugin.getDefault().getTemplateStore().getTemplates(contextTypeId);
	}

	@Override
	protected TemplateContextType getContextType(ITextViewer viewer, IRegion region) {
		// Looked up in the registry on every request, so a changed id takes effect on the next
		// one; with no id set there is no context type to work in.
		return contextTypeId == null ? null : XMLUIPlugin.getDefault().getTemplateContextRegistry().getContextType(contextTypeId);
	}

	@Override
	protected Image getImage(Template template) {
		// Every template gets the same tag-macro icon, whatever the template holds.
		return XMLEditorPluginImageHelper.getInstance().getImage(XMLEditorPluginImages.IMG_OBJ_TAG_MACRO);
	}
}
