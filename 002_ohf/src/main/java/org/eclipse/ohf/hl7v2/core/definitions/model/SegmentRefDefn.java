package org.eclipse.ohf.hl7v2.core.definitions.model;

/**
 * A segment's place in a message structure or group.
 */
public class SegmentRefDefn extends SegmentStructureDefn {

	private String code;

	public SegmentRefDefn(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	@Override
	public String getName() {
		return code;
	}
}
