/*
 * Builds the examples perspective's starting layout: view folders are split off the editor area or
 * off one another by id, and then show-view and new-wizard shortcuts are registered. A folder can
 * only be placed against an id that already exists, so "left" has to be created before "models".
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.ui;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The examples perspective: the project explorer and the static model views beside the editor, the
 * vocabulary viewer on its right, properties, problems, the XSLT and MIF diagram views below.
 */
public class ExamplesPerspectiveFactory implements IPerspectiveFactory {

	public static final String ID = "org.eclipse.ohf.h3et.instanceeditor.examples.ui.perspective";

	public void createInitialLayout(IPageLayout layout) {
		String editor = layout.getEditorArea();
		// The ratio is the share kept by the top or left side of the split, so "left" takes the
		// left quarter here, "bottom" below takes 30 % and "right" takes 25 %.
		IFolderLayout left = layout.createFolder("left", IPageLayout.LEFT, 0.25f, editor);
		left.addView("org.eclipse.ui.navigator.ProjectExplorer");
		// Splits the "left" folder in half, with the model views under the project explorer.
		IFolderLayout models = layout.createFolder("models", IPageLayout.BOTTOM, 0.5f, "left");
		models.addView("org.eclipse.ohf.h3et.instanceeditor.ui.staticmodelview");
		models.addView("org.eclipse.ohf.h3et.instanceeditor.viewer.staticmodeldescriptorview");
		IFolderLayout bottom = layout.createFolder("bottom", IPageLayout.BOTTOM, 0.7f, editor);
		bottom.addView(IPageLayout.ID_PROP_SHEET);
		bottom.addView(IPageLayout.ID_PROBLEM_VIEW);
		bottom.addView("org.eclipse.ohf.h3et.instanceeditor.ui.xsltview");
		bottom.addView("org.eclipse.ohf.h3et.mif.viewers.graphicalmifview");
		// Created after "bottom", so it divides only the editor's remaining upper area, not the
		// bottom folder.
		IFolderLayout right = layout.createFolder("right", IPageLayout.RIGHT, 0.75f, editor);
		right.addView("org.eclipse.ohf.h3et.instanceeditor.viewers.vocabviewer");

		for (String view : new String[] { "org.eclipse.ui.views.ResourceNavigator", "org.eclipse.ui.views.BookmarkView",
				"org.eclipse.ui.views.ContentOutline", IPageLayout.ID_PROP_SHEET, "org.eclipse.ui.views.TaskList" })
			layout.addShowViewShortcut(view);
		layout.addNewWizardShortcut("org.eclipse.ohf.h3et.instanceeditor.examples.ui.wizard.ScenarioBuilderWizard");
	}
}
