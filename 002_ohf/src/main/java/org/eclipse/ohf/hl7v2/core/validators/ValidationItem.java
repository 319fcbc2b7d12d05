package org.eclipse.ohf.hl7v2.core.validators;

import org.eclipse.ohf.hl7v2.core.message.model.Item;

/**
 * One finding of a validator: the message part it concerns, how grave it is and what it says.
 */
public class ValidationItem {

	public static final int ERROR = 1;

	private Item node;
	private int type;
	private String message;

	public ValidationItem(Item node, int type, String message) {
		this.node = node;
		this.type = type;
		this.message = message;
	}

	public Item getNode() {
		return node;
	}

	/**
	 * @return 1 (ERROR) for an error, 2 for a warning, else information
	 */
	public int getType() {
		return type;
	}

	public String getMessage() {
		return message;
	}
}
