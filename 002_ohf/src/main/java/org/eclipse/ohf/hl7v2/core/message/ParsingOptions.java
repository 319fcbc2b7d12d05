package org.eclipse.ohf.hl7v2.core.message;

/**
 * Options for reading a message.
 */
public class ParsingOptions {

	private boolean trackOffsets;

	/**
	 * When set, each segment, field and component read from vertical-bar text carries a
	 * VerticalBarOffset as its user data, locating it in the text.
	 */
	public boolean isTrackOffsets() {
		return trackOffsets;
	}

	public void setTrackOffsets(boolean trackOffsets) {
		this.trackOffsets = trackOffsets;
	}
}
