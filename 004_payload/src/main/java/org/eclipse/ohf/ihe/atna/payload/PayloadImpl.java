package org.eclipse.ohf.ihe.atna.payload;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.soap.AttachmentPart;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.eclipse.ohf.ihe.atna.payload.service.payload.PayloadService;

/**
 * Builds the SOAP messages of the payload service with SAAJ. A file that cannot be read
 * fails with an {@link UncheckedIOException} carrying the I/O error; a message SAAJ cannot
 * build fails with an {@link IllegalStateException} carrying the {@link SOAPException}.
 */
public class PayloadImpl implements PayloadService {

	/** Framework (or system) property holding the endpoint the messages are for. */
	public static final String URL_PROPERTY = "org.eclipse.ohf.ihe.atna.payload.url";
	/** Namespace of the elements this payload puts in a message body. */
	public static final String NAMESPACE = "urn:atna:payload";
	private static final String PREFIX = "payload";
	private static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";

	private MessageFactory factory;
	private SOAPMessage message;
	private SoapAttachment[] data;

	public PayloadImpl() {
		PayloadImpl();
	}

	/**
	 * (Re)starts this payload: a new message factory, no message built and no data.
	 */
	public void PayloadImpl() {
		try {
			factory = MessageFactory.newInstance();
		} catch (SOAPException e) {
			throw new IllegalStateException(e);
		}
		message = null;
		data = new SoapAttachment[0];
	}

	/**
	 * A message with an empty body and one attachment per named file; the files' contents
	 * become this payload's data.
	 */
	public SOAPMessage setData(String[] attachments) {
		data = new SoapAttachment[attachments.length];
		for (int i = 0; i < attachments.length; i++)
			data[i] = read(new File(attachments[i]));
		return build(data, null);
	}

	/**
	 * Reads the attachments of the last message built back into this payload's data.
	 */
	public void getData() {
		List<SoapAttachment> read = new ArrayList<SoapAttachment>();
		try {
			for (Iterator<?> parts = message.getAttachments(); parts.hasNext();) {
				AttachmentPart part = (AttachmentPart) parts.next();
				read.add(new SoapAttachment(part.getRawContentBytes(), part.getContentType(), part.getContentId()));
			}
		} catch (SOAPException e) {
			throw new IllegalStateException(e);
		}
		data = read.toArray(new SoapAttachment[read.size()]);
	}

	/**
	 * A message whose body holds the text in a Text element, with the attachments.
	 */
	public SOAPMessage prepareData(String text, SoapAttachment[] attachments) {
		SOAPMessage msg = build(attachments, "Text");
		try {
			((SOAPElement) msg.getSOAPBody().getFirstChild()).addTextNode(text);
			msg.saveChanges();
		} catch (SOAPException e) {
			throw new IllegalStateException(e);
		}
		return msg;
	}

	/**
	 * A message with the file attached and a Documents body element holding FirstText and
	 * SecondText, then number Document elements; Document i holds FirstValue, SecondValue
	 * and ThirdValue from the i-th entry of each value array.
	 */
	public SOAPMessage buildDocuments(File file, String[] firstValues, String[] secondValues, String[] thirdValues, int number, String firstText, String secondText) {
		SOAPMessage msg = build(new SoapAttachment[] { read(file) }, "Documents");
		try {
			SOAPElement documents = (SOAPElement) msg.getSOAPBody().getFirstChild();
			add(documents, "FirstText", firstText);
			add(documents, "SecondText", secondText);
			for (int i = 0; i < number; i++) {
				SOAPElement document = documents.addChildElement("Document", PREFIX, NAMESPACE);
				add(document, "FirstValue", firstValues[i]);
				add(document, "SecondValue", secondValues[i]);
				add(document, "ThirdValue", thirdValues[i]);
			}
			msg.saveChanges();
		} catch (SOAPException e) {
			throw new IllegalStateException(e);
		}
		return msg;
	}

	/**
	 * The endpoint the messages are for: the {@link #URL_PROPERTY} property of the framework
	 * the plug-in runs in, or the system property outside one.
	 */
	public String getUrl() {
		return Activator.bc != null ? Activator.bc.getProperty(URL_PROPERTY) : System.getProperty(URL_PROPERTY);
	}

	/** A new message, kept as this payload's last, with the attachments and, if named, one body element. */
	private SOAPMessage build(SoapAttachment[] attachments, String bodyElement) {
		try {
			SOAPMessage msg = factory.createMessage();
			if (bodyElement != null)
				msg.getSOAPBody().addChildElement(bodyElement, PREFIX, NAMESPACE);
			for (SoapAttachment attachment : attachments) {
				AttachmentPart part = msg.createAttachmentPart();
				part.setRawContentBytes(attachment.getContent(), 0, attachment.getContent().length, attachment.getContentType());
				part.setContentId(attachment.getContentId());
				msg.addAttachmentPart(part);
			}
			msg.saveChanges();
			message = msg;
			return msg;
		} catch (SOAPException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void add(SOAPElement parent, String name, String text) throws SOAPException {
		parent.addChildElement(name, PREFIX, NAMESPACE).addTextNode(text);
	}

	/** The file as an attachment, its name as content id and its type guessed from the name. */
	private static SoapAttachment read(File file) {
		try {
			String type = URLConnection.guessContentTypeFromName(file.getName());
			return new SoapAttachment(Files.readAllBytes(file.toPath()), type != null ? type : DEFAULT_CONTENT_TYPE, "<" + file.getName() + ">");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
