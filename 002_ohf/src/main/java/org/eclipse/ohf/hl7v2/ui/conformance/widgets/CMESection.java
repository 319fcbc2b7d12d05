/*
 * Base for a form section part on a CMEPage: it takes the page's managed form and controller and
 * offers no-op hooks, which subclasses override, for building, refreshing, reloading from an
 * element and global actions. Helper methods load element properties into editors by their ids
 * without firing edit notifications.
 */
package org.eclipse.ohf.hl7v2.ui.conformance.widgets;

import org.apache.commons.lang.StringUtils;
import org.eclipse.ohf.hl7v2.core.conformance.model.CPElement;
import org.eclipse.ohf.hl7v2.core.utilities.HL7V2Exception;
import org.eclipse.ohf.hl7v2.ui.conformance.controller.CMEController;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public abstract class CMESection extends SectionPart {

	public static final int CLIENT_VSPACING = 4;
	
	private CMEPage page;
	protected CMEController controller;
	protected FormToolkit toolkit;

	public CMESection(CMEPage page, Composite parent, FormToolkit toolkit, boolean titleBar) {
		// The section is built with the managed form's toolkit; the toolkit argument is only
		// stored for subclasses.
		super(parent, page.getManagedForm().getToolkit(), titleBar ? Section.TITLE_BAR | Section.DESCRIPTION : Section.DESCRIPTION);
		this.page = page;
		this.controller = page.getController();
		this.toolkit = toolkit;
		initialize(page.getManagedForm());
		getSection().clientVerticalSpacing = CLIENT_VSPACING;
		// Stores this part on the section widget under the key part, so code that holds the widget
		// can find it.
		getSection().setData("part", this);
	}

	public void build() {
	}

	public CMEPage getPage() {
		return page;
	}

	public boolean doGlobalAction(String actionId) {
		return false;
	}
	
	public String getContextId() {
		return null;
	}

	public boolean canPaste(Clipboard clipboard) { 
		return false;
	}

	public void cancelEdit() {
		// Calls the inherited refresh, not the empty override below, so the part's own form state
		// is refreshed.
		super.refresh();
	}
	
	public void commit(boolean onSave) {
		super.commit(onSave);
	}

	public void refresh() {
	}
	
	public void reload(CPElement element) {
	}
	
	protected void fillEditor(CMEPropertyText text, CPElement element) throws HL7V2Exception {
		text.setValue(element.getProperty(text.getId()), true);
	}

	protected void fillPicker(CMEEnumeratePropertyPicker picker, CPElement element) throws HL7V2Exception {
		String value = element.getProperty(picker.getId());
		assert(StringUtils.isNumeric(value));
		// The assert runs only when assertions are enabled; otherwise a non-numeric value throws
		// NumberFormatException from parseInt.
		picker.setValue(Integer.parseInt(value), true);
	}
}
