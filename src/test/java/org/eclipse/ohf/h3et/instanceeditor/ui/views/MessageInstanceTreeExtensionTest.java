/*
 * Checks that the message instance tree gives a code attribute with no bound vocabulary a plain
 * text property descriptor. The test builds an editor context on the sample repository, parses a
 * small instance from a string and validates it with the context's validator. It then asks a tree
 * extension, built on a throwaway Shell, for the descriptor of statusCode's code attribute.
 */
package org.eclipse.ohf.h3et.instanceeditor.ui.views;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.repository.BaseRepositoryFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;
import org.junit.Assume;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Needs an X display (e.g. Xvfb); skipped without one.
 */
public class MessageInstanceTreeExtensionTest {

	// the sample model binds statusCode to no vocabulary
	@Test
	public void codeWithoutVocabularyIsEditedAsText() throws Exception {
		// The skip check sits inside the test because the class has no setUp.
		Assume.assumeTrue("no X display", System.getenv("DISPLAY") != null);
		InstanceEditorContext context = new InstanceEditorContext(BaseRepositoryFactory.getRepositoryContext(new File("src/test/resources/repository"), null, null),
				null, MIFPackageRef.fromFilename("PRPA_MT101001UV", false));
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		// The string is encoded as UTF-8 bytes, and the parser reads them through a
		// namespace-aware builder, so the elements carry the HL7 v3 namespace.
		Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(("<PRPA_MT101001UV xmlns='urn:hl7-org:v3' classCode='PAT'>"
				+ "<id root='2.16.840.1.113883.19.5'/><statusCode code='active'/><patientPerson classCode='PSN'/></PRPA_MT101001UV>").getBytes(StandardCharsets.UTF_8)));
		// Validation runs before the descriptor is requested, and the problems it returns are not
		// checked.
		context.getValidator().validate(doc, new ValidationOptions());
		Shell shell = new Shell(Display.getDefault());
		try {
			MessageInstanceTreeExtension extension = new MessageInstanceTreeExtension(new Tree(shell, SWT.NONE));
			extension.setContext(context);
			// statusCode is looked up by namespace and local name, which works only because the
			// factory above is namespace-aware.
			Element status = (Element) doc.getElementsByTagNameNS("urn:hl7-org:v3", "statusCode").item(0);
			assertTrue(extension.createDescriptor(status.getAttributeNode("code")) instanceof TextPropertyDescriptor);
		} finally {
			// The shell is disposed in finally even when the assertion fails, and disposing the
			// shell also disposes the tree.
			shell.dispose();
		}
	}
}
