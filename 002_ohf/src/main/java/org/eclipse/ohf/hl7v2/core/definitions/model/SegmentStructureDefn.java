package org.eclipse.ohf.hl7v2.core.definitions.model;

/**
 * An entry of a message structure or segment group: a segment or a nested group, which may be
 * optional ([ ] in the abstract message syntax) and may repeat ({ }).
 */
public abstract class SegmentStructureDefn {

	private boolean optional;
	private boolean repeating;

	public boolean isOptional() {
		return optional;
	}

	public void setOptional(boolean optional) {
		this.optional = optional;
	}

	public boolean isRepeating() {
		return repeating;
	}

	public void setRepeating(boolean repeating) {
		this.repeating = repeating;
	}

	/**
	 * @return the segment code or group name, the element name this entry has in v2.xml
	 */
	public abstract String getName();
}
