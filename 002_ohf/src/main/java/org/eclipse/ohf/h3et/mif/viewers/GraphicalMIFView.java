/*
 * Keeps one diagram page per editor. When an editor becomes active, the page book calls
 * doCreatePage, which gets a GraphicalMIFPage by adapting the editor. Editors that give none, and
 * a start with no editor open, fall back to the message page from createDefaultPage.
 */
package org.eclipse.ohf.h3et.mif.viewers;

import org.eclipse.ohf.h3et.mif.ui.viewers.GraphicalMIFPage;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.MessagePage;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.PageBookView;

/**
 * The MIF diagram view: shows the diagram page (GraphicalMIFPage) of the active editor that gives
 * one, a message otherwise.
 */
public class GraphicalMIFView extends PageBookView {

	@Override
	protected IPage createDefaultPage(PageBook book) {
		MessagePage page = new MessagePage();
		initPage(page);
		page.createControl(book);
		page.setMessage("No MIF diagram is available.");
		return page;
	}

	@Override
	protected PageRec doCreatePage(IWorkbenchPart part) {
		// Returning null makes the page book show the default message page for this editor.
		GraphicalMIFPage page = part.getAdapter(GraphicalMIFPage.class);
		if (page == null)
			return null;
		initPage(page);
		page.createControl(getPageBook());
		return new PageRec(part, page);
	}

	@Override
	protected void doDestroyPage(IWorkbenchPart part, PageRec pageRecord) {
		pageRecord.page.dispose();
		pageRecord.dispose();
	}

	@Override
	protected IWorkbenchPart getBootstrapPart() {
		IWorkbenchPage page = getSite().getPage();
		return page == null ? null : page.getActiveEditor();
	}

	/**
	 * Only editors are tracked, so activating another view leaves the current diagram showing.
	 */
	@Override
	protected boolean isImportant(IWorkbenchPart part) {
		return part instanceof IEditorPart;
	}
}
