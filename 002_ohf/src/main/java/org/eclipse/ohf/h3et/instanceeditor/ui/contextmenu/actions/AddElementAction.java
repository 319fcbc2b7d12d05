package org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.actions;

import javax.xml.namespace.QName;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.services.IDOMArtifactBuilder;
import org.eclipse.ohf.h3et.instanceeditor.ui.InstanceEditorUIActivator;
import org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.IModelUpdater;
import org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.MessageInstanceNodeAction;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Adds the element named, built by the context's artifact builder with the content its model
 * requires, to the parent before the reference node, and selects the first node built. Without a
 * reference node the new nodes are appended and the parent's children are then put into model
 * order.
 */
public class AddElementAction extends MessageInstanceNodeAction {

	public static final String ACTION_DESCRIPTION = "Add Element";

	private InstanceEditorContext context;

	private Element parent;

	private Node refNode;

	private QName name;

	public AddElementAction(IModelUpdater modelUpdater, InstanceEditorContext context, Element parent, Node refNode, QName name) {
		super(modelUpdater);
		String label = name.getPrefix().isEmpty() ? name.getLocalPart() : name.getPrefix() + ":" + name.getLocalPart();
		setText(label);
		setDescription(ACTION_DESCRIPTION);
		setUndoDescription(ACTION_DESCRIPTION + " " + label);
		this.context = context;
		this.parent = parent;
		this.refNode = refNode;
		this.name = name;
	}

	@Override
	public void execute() {
		try {
			IDOMArtifactBuilder builder = context.getArtifactBuilder();
			Node[] nodes = builder.build(parent, name);
			if (nodes == null || nodes.length == 0)
				return;
			for (Node node : nodes)
				parent.insertBefore(node, refNode);
			if (refNode == null)
				builder.rebuildElementOrder(parent);
			format(parent, false);
			setFocus(nodes[0]);
		} catch (H3ETException e) {
			InstanceEditorUIActivator.handleException(e, "Could not add element " + name.getLocalPart());
		}
	}
}
