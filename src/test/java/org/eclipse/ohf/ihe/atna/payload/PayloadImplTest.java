/*
 * Checks how PayloadImpl builds SOAP messages in four cases. It attaches one part per file path,
 * puts text in the body beside ready-made attachments, and writes a Documents element describing
 * parallel argument arrays. When a path does not exist, it fails with an UncheckedIOException
 * wrapping the file error. Files are written as UTF-8 into a per-test temporary folder, and
 * attachments are read back from their raw bytes.
 */
package org.eclipse.ohf.ihe.atna.payload;

import static org.junit.Assert.*;

import java.io.File;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.Iterator;

import javax.xml.soap.AttachmentPart;
import javax.xml.soap.SOAPMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PayloadImplTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes the content as UTF-8 into a new file in the temporary folder, so attachment() can
	 * decode it back the same way.
	 */
	private File file(String name, String content) throws Exception {
		File f = tmp.newFile(name);
		Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	private static String attachment(AttachmentPart part) throws Exception {
		return new String(part.getRawContentBytes(), StandardCharsets.UTF_8);
	}

	@Test
	public void setDataAttachesEachFile() throws Exception {
		// The attachments follow the order of the paths given.
		SOAPMessage msg = new PayloadImpl().setData(new String[] { file("a.txt", "first").getPath(), file("b.xml", "<b/>").getPath() });
		Iterator<?> parts = msg.getAttachments();
		AttachmentPart a = (AttachmentPart) parts.next(), b = (AttachmentPart) parts.next();
		assertFalse(parts.hasNext());
		assertEquals("first", attachment(a));
		assertEquals("<b/>", attachment(b));
		// The content id is the file name in angle brackets, and a .xml file gets type
		// application/xml.
		assertEquals("<b.xml>", b.getContentId());
		assertEquals("application/xml", b.getContentType());
	}

	@Test
	public void prepareDataPutsTextInBody() throws Exception {
		SoapAttachment att = new SoapAttachment("x".getBytes(), "text/plain", "<x>");
		SOAPMessage msg = new PayloadImpl().prepareData("audit record", new SoapAttachment[] { att });
		assertEquals("audit record", msg.getSOAPBody().getTextContent());
		assertEquals(1, msg.countAttachments());
	}

	@Test
	public void buildDocumentsDescribesItsArguments() throws Exception {
		File doc = file("doc.txt", "document");
		SOAPMessage msg = new PayloadImpl().buildDocuments(doc, new String[] { "f1", "f2", "f3" },
				new String[] { "s1", "s2", "s3" }, new String[] { "t1", "t2", "t3" }, 2, "one", "two");
		Element documents = (Element) msg.getSOAPBody().getElementsByTagNameNS(PayloadImpl.NAMESPACE, "Documents").item(0);
		assertEquals("one", documents.getElementsByTagNameNS(PayloadImpl.NAMESPACE, "FirstText").item(0).getTextContent());
		assertEquals("two", documents.getElementsByTagNameNS(PayloadImpl.NAMESPACE, "SecondText").item(0).getTextContent());
		NodeList entries = documents.getElementsByTagNameNS(PayloadImpl.NAMESPACE, "Document");
		assertEquals(2, entries.getLength());
		// Entry index 1 concatenates the second file, second s and second t values: "f2" + "s2" +
		// "t2".
		assertEquals("f2s2t2", entries.item(1).getTextContent());
		assertEquals("document", attachment(msg.getAttachments().next()));
	}

	@Test
	public void missingFileFailsWithTheIoError() throws Exception {
		// A path in the temporary folder that is never created.
		String missing = new File(tmp.getRoot(), "gone.txt").getPath();
		try {
			new PayloadImpl().setData(new String[] { missing });
			fail();
		} catch (UncheckedIOException e) {
			assertTrue(e.getCause() instanceof NoSuchFileException);
		}
	}
}
