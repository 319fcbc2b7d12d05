package org.eclipse.ohf.hl7v2.core.message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.eclipse.ohf.hl7v2.core.definitions.model.Definitions;
import org.eclipse.ohf.hl7v2.core.message.formats.VerticalBarParser;
import org.eclipse.ohf.hl7v2.core.message.model.Message;
import org.eclipse.ohf.hl7v2.core.utilities.HL7V2Exception;

/**
 * Makes and reads messages against one set of definitions.
 */
public class MessageManager {

	private Definitions definitions;

	public MessageManager(Definitions definitions) {
		this.definitions = definitions;
	}

	public Definitions getDefinitions() {
		return definitions;
	}

	/**
	 * @return an empty message bound to these definitions, to be filled by a reader
	 */
	public Message createMessage() {
		return new Message(definitions);
	}

	/**
	 * Reads a message in vertical-bar (ER7) form. The bytes are decoded in the platform's default
	 * charset, the one String.getBytes() writes, so offsets are character offsets in that string.
	 */
	public Message load(InputStream stream, ParsingOptions options) throws HL7V2Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			int n;
			while ((n = stream.read(buffer)) > 0)
				bytes.write(buffer, 0, n);
		} catch (IOException e) {
			throw new HL7V2Exception("Could not read the message: " + e.getMessage(), e);
		}
		return new VerticalBarParser(definitions, options).parse(new String(bytes.toByteArray(), Charset.defaultCharset()));
	}
}
