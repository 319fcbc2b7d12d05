package org.eclipse.ohf.hl7v2.core.message.model;

/**
 * A part of a message. The owner is the part this one belongs to (null for the message). User data
 * tells where the part came from: a DOM Element when read from v2.xml, a VerticalBarOffset when
 * read from vertical-bar text with offsets tracked.
 */
public abstract class Item {

	private Item owner;
	private Object userData;

	protected Item(Item owner) {
		this.owner = owner;
	}

	public Item getOwner() {
		return owner;
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}
}
