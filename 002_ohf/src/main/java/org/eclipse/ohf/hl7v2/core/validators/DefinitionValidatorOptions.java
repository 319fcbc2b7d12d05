package org.eclipse.ohf.hl7v2.core.validators;

/**
 * What DefinitionValidator checks beyond whether the parts are defined and well formed.
 */
public class DefinitionValidatorOptions {

	private boolean required;
	private boolean segmentOrder;

	/**
	 * @return whether required segments and fields must be present
	 */
	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	/**
	 * @return whether the segments must follow the message structure
	 */
	public boolean isSegmentOrder() {
		return segmentOrder;
	}

	public void setSegmentOrder(boolean segmentOrder) {
		this.segmentOrder = segmentOrder;
	}
}
