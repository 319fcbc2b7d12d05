/*
 * Lets the user pick a message definition file from a single-file view inside a PageBook, with a
 * free-text name filter in place of the inherited filter controls. Typing in the text box adds or
 * removes one PatternFilter on the inherited viewer and refreshes it. The view is its own
 * Listener, so completeness reports come back through setControlComplete to
 * updateCompletionStateChange, which notifies the SelectionListener set with setListener. Notices
 * are dropped while no listener is set.
 */
package org.eclipse.ohf.h3et.instanceeditor.ui.wizards;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.part.PageBook;
import org.eclipse.wst.common.ui.internal.viewers.SelectSingleFileView;

/**
 * This panel provides a viewer that allows the user
 * to select a message definition (mif) that drives an HL7 message instance.
 * <p>The panel will show a text filter that allows the user to filter the
 * definitions by name.</p>
 */
public class SelectMessageDefinitionPanel extends Composite  {

	/**
	 * Callback told only that the selection may have changed; the page reads the file itself.
	 */
	public interface SelectionListener {
		void completionStateChanged();
	}

	protected class MySelectSingleFileView extends SelectSingleFileView implements SelectSingleFileView.Listener {

		protected Control control;

		/**
		 * Free-text box whose contents drive patternFilter.
		 */
		protected Text textFilter;
		/**
		 * A single instance reused for every edit; its pattern is replaced on each change.
		 */
		protected PatternFilter patternFilter;

		public MySelectSingleFileView(Composite parent) {
			super(null, true);

			control = createControl(parent);
			control.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
					| GridData.HORIZONTAL_ALIGN_FILL
					| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));
			// Routes the inherited view's completion notices to setControlComplete below.
			setListener(this);
		}

		/**
		 * Does not create groups for resource filters.
		 */
		@Override
		protected void createFilterControl(Composite parent) {
			patternFilter = new PatternFilter();
			textFilter = new Text(parent, SWT.SINGLE | SWT.BORDER);
			textFilter.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			textFilter.setToolTipText("Definition name filter");
			textFilter.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					// Trimmed, so text of only spaces counts as empty and removes the filter.
					String filterValue = textFilter.getText().trim();
					if (filterValue.length() > 0) {
						patternFilter.setPattern(filterValue);
						// Removed before adding so that typing "a" and then "ab" leaves one
						// installed filter, not two.
						sourceFileViewer.removeFilter(patternFilter);
						sourceFileViewer.addFilter(patternFilter);
					}
					else {
						sourceFileViewer.removeFilter(patternFilter);
					}
					// Runs in both branches so the tree is filtered again after each edit,
					// including when the filter is cleared.
					sourceFileViewer.refresh();
				}
			});
		}

		public Control getControl() {
			return control;
		}

		/**
		 * The isComplete flag is ignored; the panel listener only learns that something changed.
		 */
		public void setControlComplete(boolean isComplete) {
			updateCompletionStateChange();
		}

		@Override
		public void setVisibleHelper(boolean isVisible) {
			super.setVisibleHelper(isVisible);
		}
	}

	protected MySelectSingleFileView selectSingleFileView;

	/**
	 * Null until setListener is called; updateCompletionStateChange checks for that.
	 */
	protected SelectMessageDefinitionPanel.SelectionListener listener;


	public SelectMessageDefinitionPanel(Composite parent, IStructuredSelection selection) {
		super(parent, SWT.NONE);
		setLayout(new GridLayout());
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL);
		// Preferred size of 400 by 400 pixels; the grab flags still let the panel grow.
		gd.heightHint = 400;
		gd.widthHint = 400;
		setLayoutData(gd);
		pageBook = new PageBook(this, SWT.NONE);
		pageBook.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL));
		selectSingleFileView = new MySelectSingleFileView(pageBook);
		// Preselects the caller's workbench selection in the file tree.
		selectSingleFileView.setDefaultSelection(selection);
		// The PageBook shows nothing until a page is chosen, so the view's control is shown here.
		pageBook.showPage(selectSingleFileView.getControl());
	}

	protected PageBook pageBook;

	/**
	 * Get the selected file from this panel.
	 * @return IFile
	 */
	public IFile getFile() {
		return selectSingleFileView.getFile();
	}
	
	/**
	 * resetFilters runs before the new extensions are added, so each call starts again instead of
	 * adding to the earlier list.
	 */
	public void setFilterExtensions(String[] filterExtensions) {
		selectSingleFileView.resetFilters();
		selectSingleFileView.addFilterExtensions(filterExtensions);
	}
	
	public void setListener(SelectionListener listener) {
		this.listener = listener;
	}
	
	public void setVisibleHelper(boolean isVisible) {
		selectSingleFileView.setVisibleHelper(isVisible);
	}
	
	/**
	 * Called by the nested view on each selection change.
	 */
	public void updateCompletionStateChange() {
		if (listener != null) {
			listener.completionStateChanged();
		}
	}
}
