/*
 * Drives the context menu that XMLMessageNodeActionManager builds for one selected node of a
 * v2.xml DOM. It checks which add and delete actions the menu offers, whether they are enabled,
 * and that running them edits the DOM. Each test parses a small ADT_A01 document with
 * EditorValidatorImplTest.parse and installs an EditorContextImpl as Activator's active editor
 * context, which tearDown clears. The menu is then filled into a fresh MenuManager from a
 * StructuredSelection. The helpers pick actions back out of that menu by position or by text.
 */
package org.eclipse.ohf.hl7v2.editor.ui.contextmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ohf.hl7v2.editor.ui.contextmenu.actions.AddElementAction;
import org.eclipse.ohf.hl7v2.editor.ui.contextmenu.actions.DeleteNodeAction;
import org.eclipse.ohf.hl7v2.editor.ui.services.impl.EditorContextImpl;
import org.eclipse.ohf.hl7v2.ui.Activator;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLMessageNodeActionManagerTest {

	/**
	 * Names of the IStructuredModel methods called through the proxy, in call order.
	 */
	private final List<String> recorded = new ArrayList<String>();

	@After
	public void tearDown() {
		// The active editor context is static on Activator; clearing it keeps one test's context
		// out of the next.
		Activator.setActiveEditorContext(null);
	}

	@Test
	public void menuOffersWhatTheDefinitionsAllowAndActionsEditTheDom() throws Exception {
		Document doc = org.eclipse.ohf.hl7v2.editor.ui.services.impl.EditorValidatorImplTest.parse(
				"<ADT_A01 xmlns='urn:hl7-org:v2xml'><MSH/><EVN/><PID><PID.3/><PID.5/><PID.7/></PID><PV1/></ADT_A01>");
		Element pid = (Element) doc.getElementsByTagNameNS("*", "PID").item(0);
		Activator.setActiveEditorContext(new EditorContextImpl());
		// the structured model records undo steps; the host's formatter is left out
		IStructuredModel model = (IStructuredModel) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IStructuredModel.class }, (proxy, method, args) -> {
					// Every call on the model is reduced to its method name and returns null.
					recorded.add(method.getName());
					return null;
				});
		XMLMessageNodeActionManager manager = new XMLMessageNodeActionManager(model, null) {
			@Override
			public void reformat(Node newElement, boolean deep) {
			}
		};
		MenuManager menu = new MenuManager();
		manager.populateContextMenu(menu, new StructuredSelection(pid));

		IContributionItem[] items = menu.getItems();
		// Item 2 is the submenu of fields that can be added inside PID; item 4 lists segments plus
		// the two non-element node kinds.
		assertEquals(5, items.length);
		List<String> children = texts((MenuManager) items[2]);
		// The submenu holds 36 PID field entries followed by Comment and Processing Instruction.
		// PID.7, already present in the element, is not offered.
		assertEquals(36 + 2, children.size());
		assertEquals("PID.1", children.get(0));
		assertFalse(children.contains("PID.7"));
		assertEquals("[Comment, Processing Instruction]", children.subList(36, 38).toString());
		assertEquals("[NK1, PD1, ROL, Comment, Processing Instruction]", texts((MenuManager) items[4]).toString());

		// PID.4 is inserted in definition order, after PID.3 at index 0 and before PID.5, so it
		// becomes child 1.
		action((MenuManager) items[2], "PID.4").run();
		assertEquals("PID.4", pid.getChildNodes().item(1).getLocalName());
		// The new element takes the v2xml namespace of the document rather than having no
		// namespace.
		assertEquals("urn:hl7-org:v2xml", pid.getChildNodes().item(1).getNamespaceURI());
		// The insertion is wrapped in exactly one begin/end recording pair on the model, which
		// gives one undo step.
		assertEquals("[beginRecording, endRecording]", recorded.toString());

		Node added = pid.getChildNodes().item(1);
		IAction delete = deleteAction(manager, added);
		assertTrue(delete instanceof DeleteNodeAction && delete.isEnabled());
		delete.run();
		assertNull(added.getParentNode());
		// Removing the added PID.4 leaves the original three children PID.3, PID.5 and PID.7.
		assertEquals(3, pid.getChildNodes().getLength());
	}

	@Test
	public void deleteIsDisabledWhereTheDefinitionRequiresTheOnlyNode() throws Exception {
		Document doc = org.eclipse.ohf.hl7v2.editor.ui.services.impl.EditorValidatorImplTest.parse(
				"<ADT_A01 xmlns='urn:hl7-org:v2xml'><MSH/><EVN/><PID><PID.3/><PID.3/><PID.5/><PID.7/></PID><PV1/></ADT_A01>");
		Element pid = (Element) doc.getElementsByTagNameNS("*", "PID").item(0);
		Activator.setActiveEditorContext(new EditorContextImpl());
		// A null model is enough here because only the enabled state is read and no action is run.
		XMLMessageNodeActionManager manager = new XMLMessageNodeActionManager(null, null);
		assertFalse(deleteAction(manager, pid).isEnabled()); // a required segment
		// The children are PID.3, PID.3, PID.5 and PID.7 (the XML has no whitespace text nodes),
		// so index 2 is PID.5.
		assertFalse(deleteAction(manager, pid.getChildNodes().item(2)).isEnabled()); // PID.5, required, once
		assertTrue(deleteAction(manager, pid.getFirstChild()).isEnabled()); // PID.3, required but twice
		assertTrue(deleteAction(manager, pid.getLastChild()).isEnabled()); // PID.7, optional
	}

	private static IAction deleteAction(XMLMessageNodeActionManager manager, Node node) {
		MenuManager menu = new MenuManager();
		manager.populateContextMenu(menu, new StructuredSelection(node));
		// Relies on the delete action being the first menu item; the cast throws if that item is a
		// submenu.
		return ((ActionContributionItem) menu.getItems()[0]).getAction();
	}

	private static List<String> texts(MenuManager menu) {
		List<String> result = new ArrayList<String>();
		for (IContributionItem item : menu.getItems()) {
			// Separators and submenus are skipped, so only the texts of actions are collected.
			if (item instanceof ActionContributionItem)
				result.add(((ActionContributionItem) item).getAction().getText());
		}
		return result;
	}

	private static IAction action(MenuManager menu, String text) {
		for (IContributionItem item : menu.getItems()) {
			IAction a = item instanceof ActionContributionItem ? ((ActionContributionItem) item).getAction() : null;
			if (a instanceof AddElementAction && a.getText().equals(text))
				return a;
		}
		// Failing with the text that was sought makes the missing menu entry visible in the test
		// report.
		throw new AssertionError(text);
	}
}
