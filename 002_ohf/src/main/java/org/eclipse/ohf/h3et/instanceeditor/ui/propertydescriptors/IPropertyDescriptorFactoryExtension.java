package org.eclipse.ohf.h3et.instanceeditor.ui.propertydescriptors;

import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.w3c.dom.Node;

/**
 * Contributed through the extension point org.eclipse.ohf.h3et.instanceeditor.ui.propertyDescriptorFactories
 * ("factory" elements with a "class" attribute): the design view asks each one, in registration
 * order, for the editor of a node's value before using its own.
 */
public interface IPropertyDescriptorFactoryExtension {

	/**
	 * @return the descriptor for the node, or null when this extension does not handle it
	 */
	public IPropertyDescriptor createPropertyDescriptor(Node node, InstanceEditorContext context);
}
