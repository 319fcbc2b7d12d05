/*
 * Makes the XML multi-page editor answer a GraphicalMIFPage adapter request with a new page built
 * on the current editor input; every other adapter request goes to the superclass.
 */
package org.eclipse.ohf.h3et.mif.ui.editors;

import org.eclipse.ohf.h3et.mif.ui.viewers.GraphicalMIFPage;
import org.eclipse.wst.xml.ui.internal.tabletree.XMLMultiPageEditorPart;

public class MIFMultiPageEditor extends XMLMultiPageEditorPart {

    public Object getAdapter(Class required) {
        Object result = null;
        if (GraphicalMIFPage.class.equals(required)) {
            result = new GraphicalMIFPage(getEditorInput());
        }
        else {
            result = super.getAdapter(required);
        }
        return result;
    }

}
