/*
 * Builds the nodes to insert under a parent, choosing the path by the namespace URI of the name to
 * insert. Names in the two scenario namespaces go to ScenarioExampleStructureHelper, HL7 v3 names
 * go through the editor context, and any other namespace gets an empty array. For HL7 names, the
 * parent's own namespace decides whether the datatype service or the node's HL7 context, fetched
 * from the query service, does the building.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.service;

import javax.xml.namespace.QName;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.Information;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.InstanceDatatypeServices;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.context.IScenarioEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.helpers.ScenarioExampleStructureHelper;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ScenarioDOMBuilder implements IScenarioDOMBuilder {

	private IScenarioEditorContext context;

	public ScenarioDOMBuilder(IScenarioEditorContext scenarioEditorContext) {
		this.context = scenarioEditorContext;
	}

	@Override
	public Node[] build(Element parent, QName nodeToInsert) throws H3ETException {

		Node[] newNodes = null;
		String namespaceUri = nodeToInsert.getNamespaceURI();

		if ("urn:hl7-org/v3-example".equals(namespaceUri) || "urn:hl7-org/v3-testing".equals(namespaceUri)) {

			newNodes = ScenarioExampleStructureHelper.buildScenarioNodes(parent, nodeToInsert);

		} else if ("urn:hl7-org:v3".equals(namespaceUri)) {

			newNodes = buildHL7Nodes(parent, nodeToInsert);

		} else {
			// there should be no other.
			newNodes = new Element[] {};
		}
		return newNodes;
	}

	private Node[] buildHL7Nodes(Element parent, QName nodeToInsert) throws H3ETException {
		if (this.context != null) {
			// A parameter artefact on the example parent lets the datatype service build the full
			// child structure; a failed lookup is ignored, so the single bare element below is
			// still built.
			if ("urn:hl7-org/v3-example".equals(parent.getNamespaceURI())) {
				try {
					Attribute attr = this.context.getH3etParser().getParameterAttributeArtefact(parent);

					if (attr != null) {
						return this.context.getDatatypeService().createChildElements(null, parent.getOwnerDocument().getDocumentElement(), parent, nodeToInsert.getLocalPart());
					}
				} catch (H3ETException e) {
					// ugly, but then we just want to build an hl7 node
				}

				String elementName = nodeToInsert.getLocalPart();
				// Keeps a non-empty prefix, so prefix "hl7" with local part "id" gives "hl7:id",
				// while an empty prefix gives just "id".
				if (!"".equals(nodeToInsert.getPrefix()))
					elementName = nodeToInsert.getPrefix() + ":" + elementName;

				Element newElement = parent.getOwnerDocument().createElementNS(nodeToInsert.getNamespaceURI(), elementName);
				return new Node[] { newElement };
			} else {
				Object nomenHandler = this.context.getQueryService().getHL7Context(parent);
				if (nomenHandler != null) {

					if (nomenHandler instanceof InstanceEditorContext) {
						// piggyback on the MIE artifact builder
						InstanceEditorContext instanceEditorContext = (InstanceEditorContext) nomenHandler;
						return instanceEditorContext.getArtifactBuilder().build(parent, nodeToInsert);
					} else if (nomenHandler instanceof InstanceDatatypeServices && parent.getUserData("MIF_DATATYPE") instanceof Information) {
						InstanceDatatypeServices services = (InstanceDatatypeServices) nomenHandler;
						return services.createChildElements(null, parent.getOwnerDocument().getDocumentElement(), parent, nodeToInsert.getLocalPart());
					}
				}
			}
		}

		return new Element[] {};
	}
}
