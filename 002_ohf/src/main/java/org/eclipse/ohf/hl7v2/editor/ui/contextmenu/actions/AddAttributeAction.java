package org.eclipse.ohf.hl7v2.editor.ui.contextmenu.actions;

import java.util.Collections;

import org.eclipse.ohf.hl7v2.editor.ui.contextmenu.IStructureModelUpdater;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Sets a ready-made attribute on an element, first taking away the attribute it replaces if one is
 * given, and selects it.
 */
public class AddAttributeAction extends AbstractXMLContextMenuAction {

	private Element element;
	private Node replaced;
	private Attr attribute;

	public AddAttributeAction(IStructureModelUpdater updater, Element element, Node replaced, Attr attribute) {
		super(updater, attribute.getName(), "Add Attribute " + attribute.getName());
		this.element = element;
		this.replaced = replaced;
		this.attribute = attribute;
	}

	@Override
	protected void execute() {
		if (replaced != null)
			element.removeAttributeNode((Attr) replaced);
		element.setAttributeNodeNS(attribute);
		updater.reformat(element, false);
		updater.setViewerSelection(Collections.singletonList(attribute));
	}
}
