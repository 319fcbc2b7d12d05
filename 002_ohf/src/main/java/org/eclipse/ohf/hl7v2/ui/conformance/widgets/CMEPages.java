/*
 * Holds a list of pages and passes commit, refresh and reload on to each page in list order;
 * areDirty reports true if any page is dirty.
 */
package org.eclipse.ohf.hl7v2.ui.conformance.widgets;

import java.util.ArrayList;

import org.eclipse.ohf.hl7v2.core.conformance.model.CPElement;

public class CMEPages extends ArrayList<CMEPage> {

	private static final long serialVersionUID = 5300516795107274997L;
	
	public void commit(boolean onSave) {
		for (CMEPage page : this) {
			page.commit(onSave);
		}
	}
	
	public void refresh() {
		for (CMEPage page : this) {
			page.refresh();
		}
	}

	public void reload(CPElement element) {
		for (CMEPage page : this) {
			page.reload(element);
		}
	}

	public boolean areDirty() {
		boolean result = false;
		for (CMEPage page : this) {
			// Once a dirty page is found, the short-circuit means isDirty is not called on the
			// remaining pages.
			result = result || page.isDirty();
		}
		return result;
	}
}
