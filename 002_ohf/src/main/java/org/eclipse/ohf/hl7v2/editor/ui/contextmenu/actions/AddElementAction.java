package org.eclipse.ohf.hl7v2.editor.ui.contextmenu.actions;

import java.util.Collections;

import org.eclipse.ohf.hl7v2.editor.ui.contextmenu.IStructureModelUpdater;
import org.eclipse.ohf.hl7v2.editor.ui.services.EditorContext;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Inserts a new element, built by the editor's query service, into the parent: before a reference
 * node, or before the parent's child element at a relative position (counting child elements from
 * 0). A null reference, or a position past the last child element, appends it.
 */
public class AddElementAction extends AbstractXMLContextMenuAction {

	private EditorContext context;
	private String name;
	private Element parent;
	private Node insertRef;
	private int relativePos = -1;

	public AddElementAction(IStructureModelUpdater updater, EditorContext context, String name, Element parent, int relativePos) {
		this(updater, context, name, parent, null);
		this.relativePos = relativePos;
	}

	public AddElementAction(IStructureModelUpdater updater, EditorContext context, String name, Element parent, Node insertRef) {
		super(updater, name, "Add Element " + name);
		this.context = context;
		this.name = name;
		this.parent = parent;
		this.insertRef = insertRef;
	}

	@Override
	protected void execute() {
		Node ref = insertRef;
		if (relativePos >= 0) {
			int count = 0;
			for (ref = parent.getFirstChild(); ref != null; ref = ref.getNextSibling()) {
				if (ref.getNodeType() == Node.ELEMENT_NODE && count++ == relativePos)
					break;
			}
		}
		Element element = context.getQueryService().createElement(parent, name);
		parent.insertBefore(element, ref);
		updater.reformat(parent, false);
		updater.setViewerSelection(Collections.singletonList(element));
	}
}
