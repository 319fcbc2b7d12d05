/*
 * Checks that the graphical MIF view builds its page for a MIF editor without a running workbench.
 * The view is subclassed so that its page book sits on a plain Shell and page initialisation does
 * nothing. The editor's input, file and project are dynamic proxies that answer only the few
 * methods by name and return null for the rest. The test expects the first child of the page book
 * to be a scrolled composite whose content is a label with an image and empty text.
 */
package org.eclipse.ohf.h3et.mif.viewers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.ohf.h3et.mif.ui.editors.MIFMultiPageEditor;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.part.PageBook;
import org.junit.Assume;
import org.junit.Test;

/**
 * Needs an X display (e.g. Xvfb); skipped without one. No workbench: the view's page book is on a
 * Shell and the part is a MIF editor on the sample model's file.
 */
public class GraphicalMIFViewTest {

	@Test
	public void showsTheDiagramPageOfTheActiveMIFEditor() throws Exception {
		// With no DISPLAY variable the test is skipped, not failed; if Display.getDefault still
		// throws SWTError because the display cannot be opened, assumeNoException skips it as
		// well.
		Assume.assumeTrue("no X display", System.getenv("DISPLAY") != null);
		Display display = null;
		try {
			display = Display.getDefault();
		} catch (SWTError e) {
			Assume.assumeNoException(e);
		}
		Shell shell = new Shell(display);
		try {
			PageBook book = new PageBook(shell, 0);
			GraphicalMIFView view = new GraphicalMIFView() {
				@Override
				protected PageBook getPageBook() {
					return book;
				}

				@Override
				protected void initPage(IPageBookViewPage page) {
					// the page site needs the workbench's view site
				}
			};
			// The absolute path lets the project location and the file location below agree,
			// whatever the working directory is.
			File repository = new File("src/test/resources/repository").getAbsoluteFile();
			File mif = new File(repository, "PRPA_MT101001UV.mif");
			// The project reports the repository folder as its location, and any other call on it
			// returns null.
			IProject project = proxy(IProject.class, (m, a) -> m.equals("getLocation") ? new Path(repository.getPath()) : null);
			// A new stream on the sample file is opened on each getContents call, so the file can
			// be read more than once.
			IFile file = proxy(IFile.class, (m, a) -> m.equals("getContents") ? new FileInputStream(mif)
					: m.equals("getProject") ? project : m.equals("getLocation") ? new Path(mif.getPath()) : null);
			// Since && binds tighter than ||, this answers getFile, or getAdapter only when it is
			// asked for IFile, with the file proxy.
			IEditorInput input = proxy(IFileEditorInput.class, (m, a) -> m.equals("getFile") || m.equals("getAdapter") && a[0] == IFile.class ? file : null);
			MIFMultiPageEditor editor = new MIFMultiPageEditor() {
				@Override
				public IEditorInput getEditorInput() {
					return input;
				}
			};

			// The check on the editor comes before page creation.
			assertTrue(view.isImportant(editor));
			assertNotNull(view.doCreatePage(editor));
			// The cast throws ClassCastException if the page is built in any other shape, which
			// fails the test just as an assertion would.
			Label label = (Label) ((ScrolledComposite) book.getChildren()[0]).getContent();
			assertEquals("", label.getText());
			assertNotNull(label.getImage());
		} finally {
			// Disposing in finally also frees the shell and its widgets when an assertion fails.
			shell.dispose();
		}
	}

	/**
	 * Takes only the method name and arguments, and may throw checked exceptions such as the
	 * FileNotFoundException of FileInputStream.
	 */
	interface Answer {
		Object answer(String method, Object[] args) throws Exception;
	}

	/** A workspace object of the type answering by method name. */
	private static <T> T proxy(Class<T> type, Answer answer) {
		// The handler passes on only the method's name, so overloads share one answer; a method
		// with a primitive return type that is answered with null throws NullPointerException when
		// the proxy unboxes the result.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> answer.answer(m.getName(), a)));
	}
}
