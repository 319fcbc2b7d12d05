package org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.actions;

import org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.IModelUpdater;
import org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.MessageInstanceNodeAction;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * Sets an attribute the query service offered (made for the element, with its model markup and
 * default value) on the element and selects it.
 */
public class AddAttributeAction extends MessageInstanceNodeAction {

	public static final String ACTION_DESCRIPTION = "Add Attribute";

	private Element element;

	private Attr attribute;

	public AddAttributeAction(IModelUpdater modelUpdater, Element element, Attr attribute) {
		super(modelUpdater, ACTION_DESCRIPTION + " " + attribute.getName());
		setText(attribute.getName());
		setDescription(ACTION_DESCRIPTION);
		this.element = element;
		this.attribute = attribute;
	}

	@Override
	public void execute() {
		element.setAttributeNode(attribute);
		format(element, false);
		setFocus(attribute);
	}
}
