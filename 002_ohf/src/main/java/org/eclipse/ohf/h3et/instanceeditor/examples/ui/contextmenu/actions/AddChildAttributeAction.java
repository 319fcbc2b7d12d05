/*
 * Menu action that sets a given attribute node on an element, formats only that element and not
 * its descendants, then moves the focus to the attribute.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.ui.contextmenu.actions;

import org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.IModelUpdater;
import org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.MessageInstanceNodeAction;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class AddChildAttributeAction extends MessageInstanceNodeAction {

    
    public static final String ACTION_DESCRIPTION = "Add Attribute";
    
    private Element parentElement;
    private Attr attribute;

    public AddChildAttributeAction(IModelUpdater modelUpdater, Element element, Attr attr) {
        super(modelUpdater, ACTION_DESCRIPTION);
        setDescription(ACTION_DESCRIPTION);
        // The menu label is the attribute's local name.
        setText(attr.getLocalName());
        
        this.parentElement = element;
        this.attribute = attr;
    }

    @Override
    public void execute() {
        if (parentElement != null) {
            // Per DOM, an existing attribute with the same name on the element is replaced by this
            // node.
            parentElement.setAttributeNode(attribute);
            final boolean deepFormat = false;
            format(parentElement, deepFormat);
            setFocus(attribute);
        }
    }

}
