package org.eclipse.ohf.hl7v2.core.message.model;

/**
 * A run of plain text in a primitive value.
 */
public class Content extends Item {

	private String text;

	public Content(DataItem owner, String text) {
		super(owner);
		this.text = text;
	}

	public String getText() {
		return text;
	}

	/**
	 * @return the content as written in vertical-bar text
	 */
	public String toVerticalBar() {
		return text;
	}
}
