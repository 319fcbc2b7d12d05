/*
 * Collection of sections that passes commit, refresh and reload on to each section in list order;
 * areDirty is true when any section reports that it is dirty.
 */
package org.eclipse.ohf.hl7v2.ui.conformance.widgets;

import java.util.ArrayList;

import org.eclipse.ohf.hl7v2.core.conformance.model.CPElement;

public class CMESections extends ArrayList<CMESection> {

	private static final long serialVersionUID = 5300516795107274997L;
	
	public void commit(boolean onSave) {
		for (CMESection section : this) {
			section.commit(onSave);
		}
	}
	
	public void refresh() {
		for (CMESection section : this) {
			section.refresh();
		}
	}

	public void reload(CPElement element) {
		for (CMESection section : this) {
			section.reload(element);
		}
	}

	public boolean areDirty() {
		boolean result = false;
		for (CMESection section : this) {
			// Once a dirty section is found, isDirty is not called on the rest.
			result = result || section.isDirty();
		}
		return result;
	}
}
