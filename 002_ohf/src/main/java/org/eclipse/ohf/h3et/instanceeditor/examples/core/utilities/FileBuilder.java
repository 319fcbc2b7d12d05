/*
 * Produces template XML files for the example editor: a parameter file holding one placeholder
 * parameter and one placeholder include, and a scenario file holding those plus one placeholder
 * example with its own parameter. Each public generator builds an ExampleDocument in memory, fills
 * it through the private template helpers, and serializes it with store, which returns the bytes.
 * Each helper creates the child with its owner, adds it to the owner's list, then sets bracketed
 * placeholder values and a comment telling the user what to fill in.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.utilities;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleDocument;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleDocumentComposer;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleExampleDefinition;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleInclude;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterFileType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleScenarioFile;

public class FileBuilder {

	public byte[] generateParameterFile() throws H3ETException {
		ExampleDocument doc = new ExampleDocument();
		
		// The root object gets null as owner, while every child added below gets the root, or an
		// example, as owner.
		doc.setContent(new ExampleParameterFileType(null));
		
		addParameterTemplate(doc.getParameterFile().getParameterList(), doc.getParameterFile());
		addIncludeTemplate(doc.getParameterFile().getIncludeList(), doc.getParameterFile());

		return store(doc);
	}

	/**
	 * The owner is both passed to the constructor and is the object whose list receives the
	 * parameter, so both must refer to the same parent.
	 */
	private void addParameterTemplate(List<ExampleParameterType> parameterList, ExampleBaseObject owner) {
		ExampleParameterType param = new ExampleParameterType(owner);
		parameterList.add(param);
		param.setName("[name]");
		param.setComments("Provide either a value, fromParameter, fragmentLocation, abstract or generate attribute, or some content");
	}

	private void addIncludeTemplate(List<ExampleInclude> includeList, ExampleBaseObject owner) {
		ExampleInclude file = new ExampleInclude(owner);
		includeList.add(file);
		file.setFileName("[filename]");
		file.setComments("Filename Path is relative to the path of this file");
	}

	private byte[] store(ExampleDocument document) throws H3ETException {
		Map<String,String> definedNamespaces = new HashMap<String, String>();
		// Registers the v3 prefix for the HL7 v3 namespace URI and hands the map to the composer.
		definedNamespaces.put("v3", "urn:hl7-org:v3");
		
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// Writes into an in-memory stream, so the result is the whole serialized document as one
		// byte array; the true and null arguments go straight to saveDocument.
		new ExampleDocumentComposer().saveDocument(stream, document, true, null, definedNamespaces);
		return stream.toByteArray();
	}

	public byte[] generateScenarioFile() throws H3ETException {
		ExampleDocument doc = new ExampleDocument();
		
		doc.setContent(new ExampleScenarioFile(null));
		addParameterTemplate(doc.getScenarioFile().getParameterList(), doc.getScenarioFile());
		addIncludeTemplate(doc.getScenarioFile().getIncludeList(), doc.getScenarioFile());
		addExample(doc.getScenarioFile());
		return store(doc);
	}

	private void addExample(ExampleScenarioFile scenarioFile) {
		ExampleExampleDefinition defn = new ExampleExampleDefinition(scenarioFile);
		scenarioFile.getV3InstanceList().add(defn);
		// The text uses CRLF breaks and leading spaces so it appears as indented lines in the
		// written comment.
		defn.setComments("   Template for an actual example\r\n" +
				"           outputFile: name of the file to write the example to\r\n" +
				"           elementName: name of the root element in the generated outputFile\r\n" +
				"         parameters defined within an example are only defined for this example");
		defn.setOutputFile("[destination]");
		defn.setElementName("[interaction name (usually)]");
		
		// The example gets its own parameter template, owned by the example, so a scenario file
		// holds two parameter templates: one at file level and one inside the example.
		addParameterTemplate(defn.getParameterList(), defn);
	}

}
