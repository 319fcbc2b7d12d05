/*
 * Checks that a metadata DocumentRoot holding only an empty submission set is written with the
 * "xds" prefix and reads back with the same shape, using the retrieve test's roundTrip helper.
 */
package org.eclipse.ohf.ihe.xds.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.ohf.ihe.xds.consumer.retrieve.RetrieveModelTest;
import org.junit.Test;

public class MetadataModelTest {
	@Test
	public void rootHoldingASubmissionSetSurvivesXml() throws Exception {
		MetadataFactory factory = MetadataFactory.eINSTANCE;
		DocumentRoot root = factory.createDocumentRoot();
		root.setSubmissionSet(factory.createSubmissionSetType());
		root.getXMLNSPrefixMap().put("xds", MetadataPackage.eNS_URI);

		DocumentRoot loaded = (DocumentRoot)RetrieveModelTest.roundTrip(root, "<xds:SubmissionSet");
		// instanceof also fails when the value is null, so this checks presence too.
		assertTrue(loaded.getSubmissionSet() instanceof SubmissionSetType);
		assertNull(loaded.getDocumentEntry());
		assertNull(loaded.getProvideAndRegisterDocumentSet());
		assertEquals(MetadataPackage.eNS_URI, loaded.getXMLNSPrefixMap().get("xds"));
	}
}
