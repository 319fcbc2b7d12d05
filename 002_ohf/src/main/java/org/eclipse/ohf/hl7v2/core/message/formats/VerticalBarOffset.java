package org.eclipse.ohf.hl7v2.core.message.formats;

/**
 * Where an item sits in vertical-bar text: character offset and length from the start of the
 * text, and the 0-based line (segment) it is on.
 */
public class VerticalBarOffset {

	private int offset;
	private int length;
	private int lineNumber;

	public VerticalBarOffset(int offset, int length, int lineNumber) {
		this.offset = offset;
		this.length = length;
		this.lineNumber = lineNumber;
	}

	public int getOffset() {
		return offset;
	}

	public int getLength() {
		return length;
	}

	public int getLineNumber() {
		return lineNumber;
	}
}
