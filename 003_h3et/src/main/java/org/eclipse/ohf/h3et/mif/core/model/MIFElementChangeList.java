/*
 * Ordered list of element changes with name lookups: getByName returns the first entry whose
 * non-null name equals the argument, or null; containsByName gives the same test as a boolean;
 * listNames joins names, each followed by a comma.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFElementChangeList extends ArrayList<MIFElementChange> {

    private static final long serialVersionUID = 1L;

    public MIFElementChangeList() {
    }

    public MIFElementChange getByName(String name) {
        for (MIFElementChange e : this)
            if (e.getName() != null && e.getName().equals(name))
                return e;
        return null;
    }

    public String listNames() {
        StringBuilder s = new StringBuilder();
        for (MIFElementChange e : this) {
            s.append(e.getName());
            s.append(",");
        }
        return s.toString();
    }

    public boolean containsByName(String name) {
        for (MIFElementChange e : this)
            if (e.getName() != null && e.getName().equals(name))
                return true;
        return false;
    }
}
