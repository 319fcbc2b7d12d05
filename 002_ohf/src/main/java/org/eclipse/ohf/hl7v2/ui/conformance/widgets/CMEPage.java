package org.eclipse.ohf.hl7v2.ui.conformance.widgets;

import org.eclipse.ohf.hl7v2.core.conformance.model.CPElement;
import org.eclipse.ohf.hl7v2.ui.conformance.controller.CMEController;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;

/**
 * A page of a conformance-profile editor. Subclasses build their sections in createFormContent
 * and add them to sections; commit, refresh, reload and dirtiness go to those sections.
 */
public abstract class CMEPage extends FormPage {

	private CMEController controller;
	protected CMESections sections = new CMESections();

	public CMEPage(FormEditor editor, String id, String title, CMEController controller) {
		super(editor, id, title);
		this.controller = controller;
	}

	public CMEController getController() {
		return controller;
	}

	public void commit(boolean onSave) {
		sections.commit(onSave);
	}

	public void refresh() {
		sections.refresh();
	}

	public void reload(CPElement element) {
		sections.reload(element);
	}

	@Override
	public boolean isDirty() {
		return sections.areDirty();
	}
}
