package org.eclipse.ohf.hl7v2.core.message.model;

/**
 * An escape sequence in a primitive value; the text is the code between the escape characters,
 * e.g. F for a field separator (\F\), or H and N for highlighting on and off.
 */
public class ContentEscape extends Content {

	public ContentEscape(DataItem owner, String code) {
		super(owner, code);
	}

	@Override
	public String toVerticalBar() {
		return "\\" + getText() + "\\";
	}
}
