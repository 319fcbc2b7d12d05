/*
 * Shows CDA profiles in a single-selection tree and reports the chosen profile and its file to the
 * caller. The panel puts one nested view inside a PageBook. The view fills its tree from the CDA
 * content and label providers and, on each selection change, records the first CDAProfile in the
 * selection. The view registers itself as its own Listener, so a selection change comes back
 * through setControlComplete to the panel's updateCompletionStateChange, which forwards to the
 * SelectionListener set with setListener. Notices are dropped until that listener is set.
 */
package org.eclipse.ohf.h3et.instanceeditor.ui.wizards;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ohf.h3et.instanceeditor.ui.contentproviders.CDAProfile;
import org.eclipse.ohf.h3et.instanceeditor.ui.contentproviders.CDAWorkbenchContentProvider;
import org.eclipse.ohf.h3et.instanceeditor.ui.labelproviders.CDAWorkbenchLabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.part.PageBook;
import org.eclipse.wst.common.ui.internal.Messages;
import org.eclipse.wst.common.ui.internal.viewers.SelectSingleFileView;

/**
 * <p>This panel provides a viewer that allows the user
 * to select a CDAProfile. The panel will load a set of CDAProfiles. The 
 * list can be filtered </p>
 */
@SuppressWarnings("unused")
public class SelectCDADefinitionPanel extends Composite 
{

	/**
	 * Callback told only that the selection may have changed; it reads the new state itself, for
	 * example through getProfile or getFile.
	 */
	public interface SelectionListener {
		void completionStateChanged();
	}

	/**
	 * Single-file view that swaps the inherited viewer's providers for CDA ones and keeps the
	 * selected profile rather than a plain file.
	 */
	protected class MySelectSingleFileView extends SelectSingleFileView implements SelectSingleFileView.Listener {

		protected Control control;
		/**
		 * Null until a selection holds a CDAProfile, and reset to null by any later selection that
		 * holds none.
		 */
		protected CDAProfile selectedCDAProfile;

		public MySelectSingleFileView(Composite parent) {
			super(null, true);
			this.control = createControl(parent);
			this.control.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
					| GridData.HORIZONTAL_ALIGN_FILL
					| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));
			// Makes this view its own Listener, so the selection handler in createSourceViewer
			// reaches setControlComplete here.
			setListener(this);
		}

		public Control getControl() {
			return control;
		}

		/**
		 * The isComplete flag is not passed on; the panel listener is only told that the state
		 * changed.
		 */
		public void setControlComplete(boolean isComplete) {
			updateCompletionStateChange();
		}

		@Override
		public Composite createControl(Composite parent) {
			Composite composite = new Composite(parent, SWT.NONE);
			GridLayout layout = new GridLayout();
			composite.setLayout(layout);
			composite.setLayoutData(new GridData(GridData.FILL_BOTH));

			Label l = new Label(composite, SWT.NONE);
			l.setText(Messages._UI_LABEL_SOURCE_FILES);

			// The viewer is created before the filter control, so the filter sits below the tree
			// in the one-column grid.
			createSourceViewer(composite);
			createFilterControl(composite);
			return composite;
		}
		
		public CDAProfile getCDAProfile() {
			return selectedCDAProfile;
		}

		@Override
		public IFile getFile() {
			// Null when nothing valid is selected, so callers can treat null as incomplete.
			if (selectedCDAProfile == null) {
				return null;
			}
			return selectedCDAProfile.getFile();
		}

		/**
		 * Creates a tree viewer that shows the CDA profiles and tracks the selected one.
		 */
		protected void createSourceViewer(Composite parent) {
			// SWT.SINGLE limits the tree to one selected item, so the loop below normally sees at
			// most one element.
			sourceFileViewer = new TreeViewer(new Tree(parent, SWT.SINGLE
					| SWT.BORDER));
			sourceFileViewer.setContentProvider(new CDAWorkbenchContentProvider());
			sourceFileViewer.setLabelProvider(new CDAWorkbenchLabelProvider());
			sourceFileViewer
					.addSelectionChangedListener(new ISelectionChangedListener() {
						public void selectionChanged(SelectionChangedEvent event) {
							boolean isComplete = false;
							ISelection selection = event.getSelection();
							if (selection instanceof IStructuredSelection) {
								Object resource;
								List list = ((IStructuredSelection) selection).toList();
								// Cleared first so that a selection with no profile, such as an
								// empty one, drops the earlier choice.
								selectedCDAProfile = null;
								// Takes the first CDAProfile and stops: for a selection [folder,
								// profile], the folder sets null, then the profile is kept and
								// isComplete becomes true.
								for (Iterator i = list.iterator(); i.hasNext();) {
									resource = i.next();
									if (resource instanceof CDAProfile) {
										selectedCDAProfile = (CDAProfile) resource;
										isComplete = true;
										break;
									}
									else {
										selectedCDAProfile = null;
									}
								}
								// This is the inherited Listener set by setListener(this) in the
								// constructor, not the panel's SelectionListener.
								if (listener != null) {
									listener.setControlComplete(isComplete);
								}
							}
						}
					});
			Control treeWidget = sourceFileViewer.getTree();
			GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL
					| GridData.HORIZONTAL_ALIGN_FILL
					| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
			treeWidget.setLayoutData(gd);
		}
	}

	protected MySelectSingleFileView selectSingleFileView;

	/**
	 * Outer callback; null until setListener is called.
	 */
	protected SelectCDADefinitionPanel.SelectionListener listener;

	public SelectCDADefinitionPanel(Composite parent, IStructuredSelection selection) {
		super(parent, SWT.NONE);
		setLayout(new GridLayout());
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL);
		// Preferred size of 400 by 400 pixels; the grab flags still let the panel grow with its
		// parent.
		gd.heightHint = 400;
		gd.widthHint = 400;
		setLayoutData(gd);
		pageBook = new PageBook(this, SWT.NONE);
		pageBook.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL));
		selectSingleFileView = new MySelectSingleFileView(pageBook);
		// Preselects the caller's workbench selection in the tree.
		selectSingleFileView.setDefaultSelection(selection);
		// The PageBook holds only this view's control, so it must be shown explicitly to be
		// visible.
		pageBook.showPage(selectSingleFileView.getControl());
	}

	protected PageBook pageBook;

	public CDAProfile getProfile() {
		return selectSingleFileView.getCDAProfile();
	}

	/**
	 * Get the selected file from this panel.
	 * 
	 * @return IFile
	 */
	public IFile getFile() {
		return selectSingleFileView.getFile();
	}

	/**
	 * resetFilters runs before the new extensions are added, so each call starts again instead of
	 * adding to the earlier call's list.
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
	 * Reached from the nested view on every selection change.
	 */
	public void updateCompletionStateChange() {
		if (listener != null) {
			listener.completionStateChanged();
		}
	}
}
