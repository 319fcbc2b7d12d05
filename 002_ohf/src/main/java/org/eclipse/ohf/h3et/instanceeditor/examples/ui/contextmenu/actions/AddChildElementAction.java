/*
 * Menu action that asks the context's DOM builder for the nodes making up one qualified element
 * name. It inserts them under a parent element before a reference node, formats the parent
 * shallowly and focuses the first new node.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.ui.contextmenu.actions;

import javax.xml.namespace.QName;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.context.IScenarioEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.service.IScenarioDOMBuilder;
import org.eclipse.ohf.h3et.instanceeditor.examples.ui.Activator;
import org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.IModelUpdater;
import org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.MessageInstanceNodeAction;
import org.eclipse.wst.xml.core.internal.contentmodel.basic.CMElementDeclarationImpl;
import org.eclipse.wst.xml.ui.internal.editor.CMImageUtil;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AddChildElementAction extends MessageInstanceNodeAction {

	public static final String ACTION_DESCRIPTION = "Add Element";

	private QName nodeToInsert;

	private Node parentNode;

	private Node refNode;

	private IScenarioEditorContext context;

	public AddChildElementAction(IModelUpdater modelUpdater,
			IScenarioEditorContext context, Element element, Node refNode,
			QName nodeToInsert) {
		super(modelUpdater);
		this.context = context;
		this.parentNode = element;
		this.nodeToInsert = nodeToInsert;
		this.refNode = refNode;
		// Example: prefix "hl7" and local part "id" give "hl7:id"; QName reports a missing prefix
		// as an empty string, which gives just "id".
		String label = nodeToInsert.getLocalPart();
		if (!nodeToInsert.getPrefix().isEmpty()) {
			label = nodeToInsert.getPrefix() + ":" + label;
		}
		setText(label);
		setDescription(ACTION_DESCRIPTION);
		setUndoDescription(ACTION_DESCRIPTION + " " + label);
		// The icon comes from a content-model declaration built only from the local name.
		ImageDescriptor descriptor = CMImageUtil
				.getImageDescriptor(new CMElementDeclarationImpl(null,
						nodeToInsert.getLocalPart()));
		setImageDescriptor(descriptor);
	}

	@Override
	public void execute() {
		if (parentNode == null || nodeToInsert == null) {
			return;
		}
		try {
			IScenarioDOMBuilder builder = context.getDOMBuilder();
			Node[] nodes = builder.build((Element) parentNode, nodeToInsert);
			for (Node node : nodes) {
				// Every node goes before the same reference node, so the nodes keep their array
				// order; a null reference appends them to the end.
				parentNode.insertBefore(node, refNode);
			}
			format(parentNode, false);
			// Formatting runs even when the builder returns no nodes; focus moves only if
			// something was inserted.
			if (nodes.length != 0) {
				setFocus(nodes[0]);
			}
		} catch (H3ETException txp) {
			Activator.handleException(txp, "Could not add child element.");
		}
	}
}
