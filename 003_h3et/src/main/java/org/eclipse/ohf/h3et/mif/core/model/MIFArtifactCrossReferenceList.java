/*
 * An ArrayList of cross references with name lookups. getByName returns the first item, and
 * containsByName reports whether one exists, whose non-null name equals the value, so a null value
 * matches nothing.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFArtifactCrossReferenceList extends ArrayList<MIFArtifactCrossReference> {

    private static final long serialVersionUID = 1L;

    public MIFArtifactCrossReference getByName(String value) {
        for (MIFArtifactCrossReference item : this) {
            if ((item.getName() != null) && item.getName().equals(value)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Appends each name followed by a comma. Names A and B give "A,B,", an empty list gives "",
     * and a null name appears as "null".
     */
    public String listNames() {
        StringBuilder sb = new StringBuilder();
        for (MIFArtifactCrossReference item : this) {
            sb.append(item.getName());
            sb.append(",");
        }
        return sb.toString();
    }

    public boolean containsByName(String value) {
        for (MIFArtifactCrossReference item : this) {
            if ((item.getName() != null) && item.getName().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
