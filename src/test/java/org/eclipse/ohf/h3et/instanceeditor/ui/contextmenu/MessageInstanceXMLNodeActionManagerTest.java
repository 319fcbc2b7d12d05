/*
 * Exercises the design view's context menu on a skeleton instance built from the sample model,
 * without a running editor. ContextViewer returns the editor context and stores whatever selection
 * the manager sets. The structured model is a proxy that logs each method called on it into
 * recorded. The test fills menus for the root, for its id child and for the added statusCode, runs
 * actions from them, and checks the DOM, the logged model calls and the viewer selection after
 * each one. Static helpers build menus and read their items.
 */
package org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ohf.h3et.instanceeditor.core.context.IEditorContextListener;
import org.eclipse.ohf.h3et.instanceeditor.core.context.IEditorContextSource;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.services.BuildPolicy;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.repository.BaseRepositoryFactory;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MessageInstanceXMLNodeActionManagerTest {

	/** The design view's part here: the viewer that is the source of the editor context. */
	static class ContextViewer extends Viewer implements IEditorContextSource {
		/**
		 * This is what getContext returns, and getContext is the only context-source method here
		 * that does anything.
		 */
		final InstanceEditorContext context;
		/**
		 * It starts empty and setSelection replaces it, so after an action the test can read which
		 * node the manager selected.
		 */
		ISelection selection = StructuredSelection.EMPTY;

		ContextViewer(InstanceEditorContext context) {
			this.context = context;
		}

		public InstanceEditorContext getContext() {
			return context;
		}

		/**
		 * The listener methods are no-ops because the context never changes during the test.
		 */
		public void addContextListener(IEditorContextListener listener) {
		}

		public void removeContextListener(IEditorContextListener listener) {
		}

		public void fireContextChanged() {
		}

		/**
		 * No SWT control exists, so this test needs no display.
		 */
		public Control getControl() {
			return null;
		}

		public Object getInput() {
			return null;
		}

		public ISelection getSelection() {
			return selection;
		}

		public void refresh() {
		}

		public void setInput(Object input) {
		}

		public void setSelection(ISelection selection, boolean reveal) {
			this.selection = selection;
		}
	}

	/**
	 * The names of the IStructuredModel methods called through the proxy, in call order.
	 */
	private final List<String> recorded = new ArrayList<String>();

	@Test
	public void menuForSkeletonNodesOffersWhatTheModelAllowsAndActionsEditTheInstance() throws Exception {
		// The repository is read from src/test/resources relative to the working directory, and
		// target/patient.xml serves as the instance URI.
		InstanceEditorContext context = new InstanceEditorContext(BaseRepositoryFactory.getRepositoryContext(new File("src/test/resources/repository"), null, null),
				new File("target/patient.xml").toURI(), MIFPackageRef.fromFilename("PRPA_MT101001UV", false));
		// With this default policy the generated root holds only id and patientPerson, as the
		// later name checks show.
		context.getArtifactBuilder().setBuildPolicy(new BuildPolicy());
		Element root = context.getArtifactBuilder().generateMessageInstance(context, "skeleton", "../").getDocumentElement();
		// Every call is logged and answers null, so only void or object-returning model methods
		// can be called without a NullPointerException.
		IStructuredModel model = (IStructuredModel) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IStructuredModel.class },
				(proxy, method, args) -> {
					recorded.add(method.getName());
					return null;
				});
		ContextViewer viewer = new ContextViewer(context);
		// Only reformat is overridden; all other behaviour is the manager's own.
		MessageInstanceXMLNodeActionManager manager = new MessageInstanceXMLNodeActionManager(model, viewer) {
			@Override
			public void reformat(Node node, boolean deep) {
				// the host's formatter works on the editor's own DOM only
			}
		};

		// For the root, item 0 is a disabled action and item 2 is the submenu of child elements
		// that can be added.
		MenuManager menu = fill(manager, root);
		IContributionItem[] items = menu.getItems();
		assertEquals(3, items.length); // the root has no sibling menus
		assertFalse(((ActionContributionItem) items[0]).getAction().isEnabled());
		List<String> children = texts((MenuManager) items[2]);
		// containsAll and contains allow other entries too. patientPerson, which the skeleton
		// already holds, must not be offered, although id is.
		assertTrue(children.containsAll(List.of("id", "statusCode", "effectiveTime", "providerOrganization", "Comment")));
		assertFalse(children.contains("patientPerson"));

		action((MenuManager) items[2], "statusCode").run();
		// statusCode lands between id and patientPerson rather than after the last child.
		assertEquals("[id, statusCode, patientPerson]", names(root));
		// The insertion runs inside a single beginRecording/endRecording pair, and nothing else is
		// called on the model.
		assertEquals("[beginRecording, endRecording]", recorded.toString());
		// After the insertion the manager selects the new element in the viewer.
		Element status = (Element) ((IStructuredSelection) viewer.getSelection()).getFirstElement();
		assertEquals("statusCode", status.getLocalName());

		// Leading text nodes are skipped so that the first element child, id, is reached.
		Element id = firstElement(root);
		// The id menu has five items. Item 0 is disabled, item 1 offers the extension attribute,
		// and item 3 lists Comment.
		items = fill(manager, id).getItems();
		assertEquals(5, items.length);
		assertFalse(((ActionContributionItem) items[0]).getAction().isEnabled());
		action((MenuManager) items[1], "extension").run();
		assertTrue(id.hasAttribute("extension"));
		assertTrue(texts((MenuManager) items[3]).contains("Comment"));

		// For statusCode, item 0 is enabled. Running it detaches the element, which brings the
		// root back to its generated children.
		IAction delete = ((ActionContributionItem) fill(manager, status).getItems()[0]).getAction();
		assertTrue(delete.isEnabled());
		delete.run();
		assertNull(status.getParentNode());
		assertEquals("[id, patientPerson]", names(root));
	}

	/**
	 * Each call fills a fresh menu for a one-node selection, so items from earlier calls never mix
	 * in.
	 */
	private static MenuManager fill(MessageInstanceXMLNodeActionManager manager, Node node) {
		MenuManager menu = new MenuManager();
		manager.fillContextMenu(menu, new StructuredSelection(node));
		return menu;
	}

	/**
	 * parent must have an element child. Otherwise n reaches null, null fails the instanceof test,
	 * and the next getNextSibling call throws a NullPointerException.
	 */
	private static Element firstElement(Element parent) {
		Node n = parent.getFirstChild();
		while (!(n instanceof Element))
			n = n.getNextSibling();
		return (Element) n;
	}

	/**
	 * Returns local names of element children only, for example "[id, patientPerson]"; text and
	 * comment nodes are skipped.
	 */
	private static String names(Element parent) {
		List<String> result = new ArrayList<String>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				result.add(n.getLocalName());
		return result.toString();
	}

	/**
	 * Collects the texts of direct action items only; submenus and separators are left out.
	 */
	private static List<String> texts(MenuManager menu) {
		List<String> result = new ArrayList<String>();
		for (IContributionItem item : menu.getItems())
			if (item instanceof ActionContributionItem)
				result.add(((ActionContributionItem) item).getAction().getText());
		return result;
	}

	/**
	 * Returns the first action whose text equals text. If none matches, the test fails with that
	 * text as the message.
	 */
	private static IAction action(MenuManager menu, String text) {
		for (IContributionItem item : menu.getItems())
			if (item instanceof ActionContributionItem && ((ActionContributionItem) item).getAction().getText().equals(text))
				return ((ActionContributionItem) item).getAction();
		throw new AssertionError(text);
	}
}
