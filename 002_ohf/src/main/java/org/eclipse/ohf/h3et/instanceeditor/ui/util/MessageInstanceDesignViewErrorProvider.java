/*
 * Locates the message instance editor that is active in a workbench window and exposes its text
 * editor's annotation model to subclasses such as tooltip providers, along with a filter and
 * severity codes for those annotations.
 */
package org.eclipse.ohf.h3et.instanceeditor.ui.util;

import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.ohf.h3et.instanceeditor.ui.editors.MessageInstanceMultiPageEditorPart;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Provides the error annotations for the MessageInstanceDesignViewTreeViewer 
 *
 */
public class MessageInstanceDesignViewErrorProvider
{
	private MessageInstanceMultiPageEditorPart getMIE(){
		MessageInstanceMultiPageEditorPart mie = null;
		IWorkbenchWindow ws[] = PlatformUI.getWorkbench().getWorkbenchWindows();
		// Stops at the first window whose active page's active editor is a message instance
		// editor; windows without an active page are skipped.
		for (int currentWindow = 0; currentWindow < ws.length && mie == null; currentWindow++) {
			IWorkbenchWindow wwindow = ws[currentWindow];
			IEditorPart editor = wwindow.getActivePage() == null ? null : wwindow.getActivePage().getActiveEditor();
			if (editor instanceof MessageInstanceMultiPageEditorPart) {
				mie = (MessageInstanceMultiPageEditorPart) editor;
			}
		}
		return mie;
	}
	
	 protected IAnnotationModel loadAnnotationModel() {
	    	IAnnotationModel result = null; 
			MessageInstanceMultiPageEditorPart mie = getMIE();
	       if (mie != null) {
			   ITextEditor editor = mie.getAdapter(ITextEditor.class);
			   // The annotation model comes from the text editor adapter's document provider for
			   // its current input; null is returned when no window shows such an editor.
			   result = editor.getDocumentProvider().getAnnotationModel(editor.getEditorInput());
	    }
	    return result;
 	}

	protected boolean isOfInterest(Annotation a) {
		// spelling annotations are not shown
		return !a.getText().contains("not correctly spelled");
	}

	protected int getSeverity(Annotation a) {
		// Maps both the workbench and the sse temporary types: 1 for error, 2 for warning, 4 for
		// info; null or any other type gives 0.
		int severity = 0;
		if (a == null){
			return 0;
		} else if ("org.eclipse.ui.workbench.texteditor.error".equals(a.getType())) {
			severity = 1;
		} else if ("org.eclipse.wst.sse.ui.temp.error".equals(a.getType())) {
			severity = 1;
		} else if ("org.eclipse.ui.workbench.texteditor.warning".equals(a.getType())) {
			severity = 2;
		} else if ("org.eclipse.wst.sse.ui.temp.warning".equals(a.getType())) {
			severity = 2;
		} else if ("org.eclipse.ui.workbench.texteditor.info".equals(a.getType())) {
			severity = 4;
		}
		return severity;
	}
}
