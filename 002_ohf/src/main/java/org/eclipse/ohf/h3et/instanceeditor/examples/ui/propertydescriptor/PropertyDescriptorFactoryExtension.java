/*
 * Chooses a property descriptor for attributes of the example DOM, meaning those carrying an
 * "EXAMPLE_DOM" user data object. File attributes get a file picker filtered by extension.
 * Attributes with content choices from the context's query service get a sorted drop-down. A few
 * naming attributes get an NMTOKEN descriptor, and the rest get plain text. Non-attribute nodes,
 * and attributes without that user data, yield null.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.ui.propertydescriptor;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.InstanceEditorCoreActivator;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.services.IInstanceModelQuery;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleContentDefinition;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleContentElementDefinition;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleInclude;
import org.eclipse.ohf.h3et.instanceeditor.ui.propertydescriptors.EnumeratedStringPropertyDescriptor;
import org.eclipse.ohf.h3et.instanceeditor.ui.propertydescriptors.IPropertyDescriptorFactoryExtension;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;
import org.w3c.dom.Attr;
import org.w3c.dom.Node;

public class PropertyDescriptorFactoryExtension implements IPropertyDescriptorFactoryExtension {

	public IPropertyDescriptor createPropertyDescriptor(Node node, InstanceEditorContext context) {
		if (!(node instanceof Attr))
			return null;
		Attr attr = (Attr) node;
		if (node.getUserData("EXAMPLE_DOM") != null) {
			String attrName = attr.getName();
			Object data = node.getUserData("EXAMPLE_DOM");
			// An include's fileName attribute picks parameter files. For an Attr, getNodeName and
			// getName give the same qualified name, so the check and the descriptor id agree.
			if (data instanceof ExampleInclude && "fileName".equals(node.getNodeName())) {
				return new FileSelectionPropertyDescriptor(attrName, attr, "*.params");
			} else if (((data instanceof ExampleContentDefinition) || (data instanceof ExampleContentElementDefinition)) 
					&& "fragmentLocation".equals(node.getNodeName())) {
				return new FileSelectionPropertyDescriptor(attrName, attr, "*.xml");				
			} else {
				// some of them are enums
			  List<String> values = null;
			  IInstanceModelQuery modelQueryService = context.getQueryService();
				try {
					// Choices come back sorted alphabetically. A null or empty list falls through
					// to the text cases below instead of producing an empty drop-down.
					values = modelQueryService.sortAttributeNames(modelQueryService.getContentChoice(attr), IInstanceModelQuery.OrderType.ALPHABETICAL);
					if (values != null && !values.isEmpty()) {
						String[] stringValues = values.toArray(new String[values.size()]);
						boolean isVerify = true;
						String name = node.getNodeName();
						// Only type and fromParameter pass false as the last flag; every other
						// enumerated attribute passes true.
						if(name != null && (name.equals("type") || name.equals("fromParameter"))){
							isVerify = false;
						}
						return new EnumeratedStringPropertyDescriptor(attrName, attrName, stringValues, isVerify);
					}
				} catch (H3ETException e) {
          Status status = new Status(IStatus.WARNING, "org.eclipse.ohf.h3et.instanceeditor.examples.ui", -1, "Error retrieving content choices.", e);
          InstanceEditorCoreActivator.getDefault().getLog().log(status);
        }
				// These four names get an NMTOKEN descriptor. Both it and the text fallback use an
				// empty id and display name.
				if (attrName.equals("name") || attrName.equals("propertyName") || attrName.equals("elementName") || attrName.equals("parameterPrefix")) 
						return new NMTokenPropertyDescriptor("", "");
				return new TextPropertyDescriptor("", "");
			}	
		}
		return null;
	}

}
