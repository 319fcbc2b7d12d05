/*
 * Gives the XML tree's value column the editors the model allows and a tooltip on hover. The
 * constructor replaces the inherited descriptor factory with one that sends each Node to
 * createDescriptor, and adds a hover listener that asks MessageInstanceTooltipProvider for the
 * item under the pointer. createDescriptor first tries the factories contributed through
 * FACTORY_EXTENSION_POINT, which getFactories loads once and caches, and then picks a built-in
 * editor from the context's query and datatype services. setContext must be called before any cell
 * can be edited. setIsUnsupportedInput changes only what the empty tree paints.
 */
package org.eclipse.ohf.h3et.instanceeditor.ui.views;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.InstanceDatatypeServices;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.PropertyId;
import org.eclipse.ohf.h3et.instanceeditor.core.services.IInstanceModelQuery;
import org.eclipse.ohf.h3et.instanceeditor.core.services.ModelQueryService;
import org.eclipse.ohf.h3et.instanceeditor.ui.InstanceEditorUIActivator;
import org.eclipse.ohf.h3et.instanceeditor.ui.propertydescriptors.EnumeratedSetPropertyDescriptor;
import org.eclipse.ohf.h3et.instanceeditor.ui.propertydescriptors.EnumeratedStringPropertyDescriptor;
import org.eclipse.ohf.h3et.instanceeditor.ui.propertydescriptors.IDGeneratorPropertyDescriptor;
import org.eclipse.ohf.h3et.instanceeditor.ui.propertydescriptors.IPropertyDescriptorFactoryExtension;
import org.eclipse.ohf.h3et.instanceeditor.ui.tooltipproviders.MessageInstanceTooltipProvider;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.utilities.DOMUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;
import org.eclipse.wst.xml.ui.internal.tabletree.XMLTableTreePropertyDescriptorFactory;
import org.eclipse.wst.xml.ui.internal.tabletree.XMLTreeExtension;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The value column of the design view's tree: values are edited with the editors the editor
 * context's model allows (code lists, code sets, generated ids, free text), and the problems found
 * at a node show as its tooltip.
 */
@SuppressWarnings("restriction")
public class MessageInstanceTreeExtension extends XMLTreeExtension {

	/** Where IPropertyDescriptorFactoryExtension are contributed: "factory" elements with a "class". */
	public static final String FACTORY_EXTENSION_POINT = "org.eclipse.ohf.h3et.instanceeditor.ui.propertyDescriptorFactories";

	/**
	 * Null until setContext is called; while it is null, createDescriptor returns null, so no
	 * value can be edited.
	 */
	private InstanceEditorContext context;

	/**
	 * Read only when the empty tree is painted.
	 */
	private boolean unsupportedInput;

	/**
	 * Null until the first getFactories call; after that it is the list built then, and it is
	 * never reloaded, even when it is empty.
	 */
	private List<IPropertyDescriptorFactoryExtension> factories;

	public MessageInstanceTreeExtension(Tree tree) {
		super(tree);
		// Replaces the factory inherited from XMLTreeExtension, so every descriptor request goes
		// through createDescriptor; objects that are not DOM nodes get no editor.
		propertyDescriptorFactory = new XMLTableTreePropertyDescriptorFactory() {
			@Override
			public IPropertyDescriptor createPropertyDescriptor(Object object) {
				return object instanceof Node ? createDescriptor((Node) object) : null;
			}
		};
		MessageInstanceTooltipProvider tooltips = new MessageInstanceTooltipProvider();
		// The tooltip is worked out again on each hover; over empty space getItem returns null and
		// the tooltip is cleared.
		tree.addListener(SWT.MouseHover, e -> {
			TreeItem item = tree.getItem(new Point(e.x, e.y));
			tree.setToolTipText(item == null ? null : tooltips.getTooltip(item));
		});
	}

	public void setContext(InstanceEditorContext context) {
		this.context = context;
	}

	/**
	 * Marks the input as a document that has no DOM model to show; the empty tree then says so.
	 */
	public void setIsUnsupportedInput(boolean unsupportedInput) {
		this.unsupportedInput = unsupportedInput;
		// Repaints now so the empty tree shows the new message without waiting for another paint.
		fTree.redraw();
	}

	@Override
	protected void addEmptyTreeMessage(GC gc) {
		if (unsupportedInput)
			gc.drawString("The document cannot be shown: it has no XML model.", 10, 10, true);
		else
			super.addEmptyTreeMessage(gc);
	}

	/**
	 * The contributed factories are asked first. Otherwise text, comments and CDATA take free text;
	 * an element takes text where its model allows it; an attribute gets the editor its model calls
	 * for, and none when its value is fixed under a constraining editor.
	 */
	IPropertyDescriptor createDescriptor(Node node) {
		// Without a context no model can be asked, so even the contributed factories are skipped.
		if (context == null)
			return null;
		// The first factory that returns non-null wins, so the registry order decides between
		// contributions that handle the same node.
		for (IPropertyDescriptorFactoryExtension factory : getFactories()) {
			IPropertyDescriptor descriptor = factory.createPropertyDescriptor(node, context);
			if (descriptor != null)
				return descriptor;
		}
		try {
			switch (node.getNodeType()) {
			case Node.TEXT_NODE:
			case Node.COMMENT_NODE:
			case Node.CDATA_SECTION_NODE:
				return new TextPropertyDescriptor("", "");
			case Node.ELEMENT_NODE:
				// An element whose model forbids text gets no editor, so its value cell cannot be
				// edited.
				return context.getQueryService().isAllowedText((Element) node) ? new TextPropertyDescriptor("", "") : null;
			case Node.ATTRIBUTE_NODE:
				return createAttributeDescriptor((Attr) node);
			}
		} catch (H3ETException e) {
			// A failed model query is reported and the node gets no editor; node types that are
			// not handled above also fall through to null.
			InstanceEditorUIActivator.handleException(e, "Could not query the model of " + node.getNodeName());
		}
		return null;
	}

	private IPropertyDescriptor createAttributeDescriptor(Attr attr) throws H3ETException {
		// The local name is used as both the descriptor id and the display name of the enumerated
		// editors.
		String name = DOMUtils.getNodeLocalName(attr);
		IInstanceModelQuery query = context.getQueryService();
		InstanceDatatypeServices datatypes = context.getDataTypeService();
		PropertyId id = datatypes.getPropertyId(attr);
		// An id whose value can be generated from its pattern gets the generator editor, ahead of
		// any code list.
		if (id != null && id.canGenerateByRegex())
			return new IDGeneratorPropertyDescriptor(name, "id generator", attr, datatypes);
		// True only when the query has an editor constraint and that constraint is none; a null
		// constraint counts as constrained, and the enumerated editors receive the negation.
		boolean free = query.getEditorConstraint() != null && query.getEditorConstraint().isNoConstraint();
		List<String> values = query.getContentChoice(attr);
		if (values != null && !values.isEmpty()) {
			values = query.sortAttributeNames(values, ModelQueryService.orderType);
			// An attribute named "extension" always gets the single-value list, even when its
			// content choice is a set.
			if (!"extension".equals(name) && datatypes.isContentChoiceASet(attr))
				return new EnumeratedSetPropertyDescriptor(name, name, attr.getNodeValue(), values, !free);
			return new EnumeratedStringPropertyDescriptor(name, name, values.toArray(new String[0]), !free);
		}
		Attribute markup = datatypes.getMarkupAttribute(attr, false);
		// With no code list the attribute gets free text unless it is constrained and its markup
		// has a fixed value; for example, constrained with fixed value "x" gives null, so the
		// value cannot be edited.
		return free || markup == null || markup.getFixedValue() == null ? new TextPropertyDescriptor("", "") : null;
	}

	private List<IPropertyDescriptorFactoryExtension> getFactories() {
		if (factories == null) {
			factories = new ArrayList<IPropertyDescriptorFactoryExtension>();
			// The registry can be null when no platform is running; the list then stays empty for
			// good.
			if (Platform.getExtensionRegistry() != null)
				for (IConfigurationElement conf : Platform.getExtensionRegistry().getConfigurationElementsFor(FACTORY_EXTENSION_POINT))
					try {
						// A contribution that cannot be created is reported and skipped, and the
						// rest still load.
						factories.add((IPropertyDescriptorFactoryExtension) conf.createExecutableExtension("class"));
					} catch (CoreException e) {
						InstanceEditorUIActivator.handleException(e, "Could not create the property descriptor factory " + conf.getAttribute("class"));
					}
		}
		return factories;
	}
}
