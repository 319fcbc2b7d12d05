package org.eclipse.ohf.hl7v2.core.message.model;

import org.eclipse.ohf.hl7v2.core.definitions.model.ComponentDefn;

/**
 * A component of a field, or a subcomponent of a component. The definition is null when the
 * owner's data type has no component at this index.
 */
public class Component extends DataItem {

	private ComponentDefn definition;

	public Component(DataItem owner, int index, ComponentDefn definition) {
		super(owner, index);
		this.definition = definition;
	}

	/**
	 * @return the field this is a component of, or null for a subcomponent
	 */
	public Field getField() {
		return getOwner() instanceof Field ? (Field) getOwner() : null;
	}

	/**
	 * @return the component this is a subcomponent of, or null for a component of a field
	 */
	public Component getComponent() {
		return getOwner() instanceof Component ? (Component) getOwner() : null;
	}

	public ComponentDefn getDefinition() {
		return definition;
	}

	@Override
	public String getDataTypeCode() {
		return definition == null ? null : definition.getDataTypeCode();
	}
}
