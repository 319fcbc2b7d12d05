/*
 * Checks that retrieve request and response objects come back unchanged after an XML save and load
 * through an EMF XMLResource. roundTrip writes a root object to memory, asserts that the text
 * contains an expected fragment, then parses the same bytes into a second resource and returns its
 * first root. Each test builds a DocumentRoot through the factory, round-trips it and compares the
 * fields of the loaded copy. roundTrip is public and static so that other test classes can reuse
 * it.
 */
package org.eclipse.ohf.ihe.xds.consumer.retrieve;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;
import org.eclipse.ohf.ihe.common.ebxml._3._0.rs.RegistryFactory;
import org.junit.Test;

public class RetrieveModelTest {
	/**
	 * The same map is passed to save and load so that feature names are mapped to XML element
	 * names in both directions by the model's extended metadata. A load without it might not match
	 * the names the save wrote.
	 */
	private static final Map OPTIONS = Collections.singletonMap(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);

	/** Saves root as XML with extended metadata and loads it back; returns the loaded root. */
	public static EObject roundTrip(EObject root, String mustContain) throws Exception {
		// The URI only names the resource; the data moves through the in-memory streams below.
		XMLResource out = new XMLResourceImpl(URI.createURI("out.xml"));
		// Adding root to this resource's contents makes the resource its owner, so the caller's
		// object is now contained here.
		out.getContents().add(root);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		out.save(bytes, OPTIONS);
		String xml = bytes.toString("UTF-8");
		// The serialized text is the assertion message, so a failure prints the whole document.
		assertEquals(xml, true, xml.contains(mustContain));
		XMLResource in = new XMLResourceImpl(URI.createURI("in.xml"));
		// The raw bytes are loaded, not the string, so the encoding the writer used is read back
		// as written.
		in.load(new ByteArrayInputStream(bytes.toByteArray()), OPTIONS);
		// Only the first root is returned; a resource that loaded empty would throw here.
		return in.getContents().get(0);
	}

	@Test
	public void requestWithTwoDocumentRequestsSurvivesXml() throws Exception {
		RetrieveFactory factory = RetrieveFactory.eINSTANCE;
		RetrieveDocumentSetRequestType request = factory.createRetrieveDocumentSetRequestType();
		// Two requests are built: i=1 gives repository "1.3.6.1.4.1.1" and i=2 gives
		// "1.3.6.1.4.1.2". Only the first gets a home community id, so the second checks that an
		// unset value stays absent.
		for (int i = 1; i <= 2; i++) {
			DocumentRequestType document = factory.createDocumentRequestType();
			if (i == 1) document.setHomeCommunityId("urn:oid:1.2.3");
			document.setRepositoryUniqueId("1.3.6.1.4.1." + i);
			document.setDocumentUniqueId("1.2.840.113619." + i);
			request.getDocumentRequest().add(document);
		}
		DocumentRoot root = factory.createDocumentRoot();
		root.setRetrieveDocumentSetRequest(request);

		// The fragment names the second request's repository id as a prefixed element, which
		// proves that the later list item was also written.
		DocumentRoot loaded = (DocumentRoot)roundTrip(root, "<retrieve:RepositoryUniqueId>1.3.6.1.4.1.2</retrieve:RepositoryUniqueId>");
		// Only the request was set on the root, so the response slot must still be empty after the
		// load.
		assertNull(loaded.getRetrieveDocumentSetResponse());
		List documents = loaded.getRetrieveDocumentSetRequest().getDocumentRequest();
		// Size and index checks together show that the list kept both its length and its order.
		assertEquals(2, documents.size());
		DocumentRequestType first = (DocumentRequestType)documents.get(0);
		DocumentRequestType second = (DocumentRequestType)documents.get(1);
		assertEquals("urn:oid:1.2.3", first.getHomeCommunityId());
		assertEquals("1.3.6.1.4.1.1", first.getRepositoryUniqueId());
		assertEquals("1.2.840.113619.1", first.getDocumentUniqueId());
		// The unset id must come back as null, not as an empty string.
		assertNull(second.getHomeCommunityId());
		assertEquals("1.2.840.113619.2", second.getDocumentUniqueId());
	}

	/** The response mixes namespaces (registry response from ebXML rs) and carries base64 content. */
	@Test
	public void responseKeepsRegistryResponseAndDocumentBytes() throws Exception {
		RetrieveFactory factory = RetrieveFactory.eINSTANCE;
		RetrieveDocumentSetResponseType response = factory.createRetrieveDocumentSetResponseType();
		// The empty registry response comes from the ebXML package, so the document mixes two
		// namespaces.
		response.setRegistryResponse(RegistryFactory.eINSTANCE.createRegistryResponseType());
		DocumentResponseType document = factory.createDocumentResponseType();
		document.setRepositoryUniqueId("1.3.6.1.4.1.1");
		document.setDocumentUniqueId("1.2.840.113619.1");
		document.setMimeType("text/plain");
		document.setDocument("hello".getBytes("UTF-8"));
		response.getDocumentResponse().add(document);
		DocumentRoot root = factory.createDocumentRoot();
		root.setRetrieveDocumentSetResponse(response);

		// The fragment holds the expected base64 text of the document bytes, so binary content
		// must be encoded inline.
		DocumentRoot loaded = (DocumentRoot)roundTrip(root, "<retrieve:Document>aGVsbG8=</retrieve:Document>");
		RetrieveDocumentSetResponseType back = loaded.getRetrieveDocumentSetResponse();
		assertNotNull(back.getRegistryResponse());
		DocumentResponseType backDocument = (DocumentResponseType)back.getDocumentResponse().get(0);
		assertEquals("text/plain", backDocument.getMimeType());
		// The bytes are compared element by element, which confirms that base64 decoding restored
		// the exact content.
		assertArrayEquals("hello".getBytes("UTF-8"), backDocument.getDocument());
	}
}
