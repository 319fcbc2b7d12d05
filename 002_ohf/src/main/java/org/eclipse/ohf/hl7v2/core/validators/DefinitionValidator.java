package org.eclipse.ohf.hl7v2.core.validators;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.hl7v2.core.definitions.model.DataTypeDefn;
import org.eclipse.ohf.hl7v2.core.definitions.model.Definitions;
import org.eclipse.ohf.hl7v2.core.definitions.model.FieldDefn;
import org.eclipse.ohf.hl7v2.core.definitions.model.SegmentGroupDefn;
import org.eclipse.ohf.hl7v2.core.definitions.model.SegmentRefDefn;
import org.eclipse.ohf.hl7v2.core.definitions.model.SegmentStructureDefn;
import org.eclipse.ohf.hl7v2.core.message.model.Component;
import org.eclipse.ohf.hl7v2.core.message.model.Content;
import org.eclipse.ohf.hl7v2.core.message.model.DataItem;
import org.eclipse.ohf.hl7v2.core.message.model.Field;
import org.eclipse.ohf.hl7v2.core.message.model.Item;
import org.eclipse.ohf.hl7v2.core.message.model.Message;
import org.eclipse.ohf.hl7v2.core.message.model.Segment;
import org.eclipse.ohf.hl7v2.core.utilities.HL7V2Exception;

/**
 * Checks a message against its definitions: every segment, field and component must be defined,
 * only repeating fields may repeat, primitive values must have the form of their type and
 * composite values must be made of components. By option, required segments and fields must be
 * present and the segments must follow the message structure. Each finding is an error item on
 * the part concerned (the segment for a missing field, the message for a missing segment).
 */
public class DefinitionValidator {

	private DefinitionValidatorOptions options = new DefinitionValidatorOptions();
	private ValidationItemList items = new ValidationItemList();
	private Definitions definitions;

	public DefinitionValidatorOptions getOptions() {
		return options;
	}

	public void setOptions(DefinitionValidatorOptions options) {
		this.options = options;
	}

	/**
	 * @return the findings of the last validate
	 */
	public ValidationItemList getItems() {
		return items;
	}

	/**
	 * @throws HL7V2Exception if the definitions have no structure for the message's structure id
	 */
	public void validate(Message msg) throws HL7V2Exception {
		items = new ValidationItemList();
		definitions = msg.getDefinitions();
		SegmentGroupDefn structure = msg.getStructId() == null ? null : definitions.getStructure(msg.getStructId());
		if (structure == null)
			throw new HL7V2Exception("Unknown message structure " + msg.getStructId());
		List<Segment> known = new ArrayList<Segment>();
		for (Segment segment : msg.getSegments()) {
			if (segment.getDefinition() == null) {
				error(segment, "Unknown segment " + segment.getCode());
			} else {
				known.add(segment);
				checkSegment(segment);
			}
		}
		if (options.isSegmentOrder())
			checkOrder(msg, structure, known);
	}

	private void checkSegment(Segment segment) {
		List<Integer> seen = new ArrayList<Integer>();
		for (Field field : segment.getFields()) {
			String label = segment.getCode() + "-" + field.getIndex();
			FieldDefn defn = field.getDefinition();
			if (defn == null) {
				error(field, "Field " + label + " is not defined");
				continue;
			}
			if (seen.contains(field.getIndex()) && !defn.isRepeating())
				error(field, "Field " + label + " (" + defn.getDataElement().getName() + ") does not repeat");
			seen.add(field.getIndex());
			checkValue(field, label + " (" + defn.getDataElement().getName() + ")");
		}
		if (options.isRequired()) {
			for (FieldDefn defn : segment.getDefinition().getFields()) {
				if (defn.isRequired() && !seen.contains(defn.getIndex()))
					error(segment, "Required field " + segment.getCode() + "-" + defn.getIndex() + " (" + defn.getDataElement().getName() + ") is missing");
			}
		}
	}

	private void checkValue(DataItem item, String label) {
		DataTypeDefn type = definitions.getDataType(item.getDataTypeCode());
		if (type == null)
			return;
		if (type.isPrimitive()) {
			if (!item.getComponents().isEmpty()) {
				error(item, label + " is of primitive type " + type.getCode() + " and has no components");
				return;
			}
			StringBuilder value = new StringBuilder();
			for (Content content : item.getContents())
				value.append(content.toVerticalBar());
			if (type.getPattern() != null && value.length() > 0 && !type.getPattern().matcher(value).matches())
				error(item, label + ": \"" + value + "\" is not a valid " + type.getCode());
		} else {
			if (!item.getContents().isEmpty())
				error(item, label + " is of composite type " + type.getCode() + " and needs components");
			for (Component component : item.getComponents()) {
				if (component.getDefinition() == null)
					error(component, label + ": type " + type.getCode() + " has no component " + component.getIndex());
				else
					checkValue(component, type.getCode() + "." + component.getIndex() + " (" + component.getDefinition().getName() + ")");
			}
		}
	}

	/**
	 * Matches the segments against the structure, greedily. While some are left over, the first
	 * is reported as out of place and the match is run again without it; then the required
	 * entries the last match did not find are reported.
	 */
	private void checkOrder(Message msg, SegmentGroupDefn structure, List<Segment> segments) {
		while (true) {
			List<String> missing = new ArrayList<String>();
			int pos = match(structure, segments, 0, missing);
			if (pos >= segments.size()) {
				if (options.isRequired()) {
					for (String name : missing)
						error(msg, "Required segment " + name + " is missing");
				}
				return;
			}
			error(segments.get(pos), "Segment " + segments.get(pos).getCode() + " is not expected here in " + structure.getName());
			segments.remove(pos);
		}
	}

	private int match(SegmentGroupDefn group, List<Segment> segments, int pos, List<String> missing) {
		for (SegmentStructureDefn entry : group.getChildren()) {
			int count = 0;
			while (pos < segments.size() && segments.get(pos).getCode().equals(firstCode(entry))) {
				pos = entry instanceof SegmentGroupDefn ? match((SegmentGroupDefn) entry, segments, pos, missing) : pos + 1;
				count++;
				if (!entry.isRepeating())
					break;
			}
			if (count == 0 && !entry.isOptional())
				missing.add(entry.getName());
		}
		return pos;
	}

	private String firstCode(SegmentStructureDefn entry) {
		while (entry instanceof SegmentGroupDefn)
			entry = ((SegmentGroupDefn) entry).getChildren().get(0);
		return ((SegmentRefDefn) entry).getCode();
	}

	private void error(Item node, String message) {
		items.add(new ValidationItem(node, ValidationItem.ERROR, message));
	}
}
