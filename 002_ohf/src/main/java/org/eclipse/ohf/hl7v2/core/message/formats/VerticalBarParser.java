/*
 * Turns one ER7 message string into a Message tree. parse reads the separators from the MSH header
 * into fields that every later step uses, cuts the text into lines and hands each to readSegment.
 * readSegment splits fields and repetitions and passes each to the recursive read, which splits
 * components and subcomponents and hands the leaves to readContents for escape sequences. Offsets
 * passed down are absolute positions in the whole text. Finally structureOf derives the structure
 * id from MSH-9. Each call to parse overwrites the separator fields.
 */
package org.eclipse.ohf.hl7v2.core.message.formats;

import org.eclipse.ohf.hl7v2.core.definitions.model.DataTypeDefn;
import org.eclipse.ohf.hl7v2.core.definitions.model.Definitions;
import org.eclipse.ohf.hl7v2.core.definitions.model.SegmentDefn;
import org.eclipse.ohf.hl7v2.core.message.ParsingOptions;
import org.eclipse.ohf.hl7v2.core.message.model.Component;
import org.eclipse.ohf.hl7v2.core.message.model.Content;
import org.eclipse.ohf.hl7v2.core.message.model.ContentEscape;
import org.eclipse.ohf.hl7v2.core.message.model.DataItem;
import org.eclipse.ohf.hl7v2.core.message.model.Field;
import org.eclipse.ohf.hl7v2.core.message.model.Item;
import org.eclipse.ohf.hl7v2.core.message.model.Message;
import org.eclipse.ohf.hl7v2.core.message.model.Segment;
import org.eclipse.ohf.hl7v2.core.utilities.HL7V2Exception;

/**
 * Reads vertical-bar (ER7) text. Segments end at CR, LF or CR LF; the separators are those MSH
 * declares. A field of composite type is split into components, and a component of composite type
 * into subcomponents; so is a value whose type is unknown or primitive if it holds the separator.
 * With offsets tracked, the message, each segment, field repetition and (sub)component get a
 * VerticalBarOffset as user data; lines count from 0.
 */
public class VerticalBarParser {

	private Definitions definitions;
	private boolean track;
	private char fieldSep;
	private char componentSep;
	private char repetitionSep;
	private char escapeChar;
	private char subcomponentSep;

	public VerticalBarParser(Definitions definitions, ParsingOptions options) {
		this.definitions = definitions;
		this.track = options.isTrackOffsets();
	}

	public Message parse(String text) throws HL7V2Exception {
		// A text of exactly "MSH" passes startsWith but fails the length test, so charAt(3) below
		// is in range.
		if (!text.startsWith("MSH") || text.length() < 4)
			throw new HL7V2Exception("A vertical-bar message must start with an MSH segment");
		fieldSep = text.charAt(3);
		// MSH-2 runs from position 4 to the next field separator; in "MSH|^~\&|APP" it is "^~\&",
		// giving ^ component, ~ repetition, \ escape and & subcomponent. Characters past the
		// fourth are ignored.
		int end = text.indexOf(fieldSep, 4);
		String encoding = end < 0 ? text.substring(4) : text.substring(4, end);
		if (encoding.length() < 4)
			throw new HL7V2Exception("MSH-2 must give the component, repetition, escape and subcomponent separators");
		componentSep = encoding.charAt(0);
		repetitionSep = encoding.charAt(1);
		escapeChar = encoding.charAt(2);
		subcomponentSep = encoding.charAt(3);

		Message msg = new Message(definitions);
		locate(msg, 0, text.length(), 0);
		int pos = 0;
		int line = 0;
		while (pos < text.length()) {
			end = pos;
			while (end < text.length() && text.charAt(end) != '\r' && text.charAt(end) != '\n')
				end++;
			// An empty line, e.g. from two breaks in a row, adds no segment but still counts as a
			// line.
			if (end > pos)
				readSegment(msg, text.substring(pos, end), pos, line);
			// CR LF is one break and raises line once; CR CR or LF CR count as two lines.
			if (end + 1 < text.length() && text.charAt(end) == '\r' && text.charAt(end + 1) == '\n')
				end++;
			pos = end + 1;
			line++;
		}
		msg.setStructId(structureOf(msg));
		return msg;
	}

	private void readSegment(Message msg, String text, int offset, int line) {
		// Without a field separator the segment has only its code and no fields.
		int cut = text.indexOf(fieldSep);
		String code = cut < 0 ? text : text.substring(0, cut);
		SegmentDefn defn = definitions.getSegment(code);
		Segment segment = new Segment(msg, code, defn);
		locate(segment, offset, text.length(), line);
		msg.getSegments().add(segment);
		if (cut < 0)
			return;
		int index = 1;
		int start = cut + 1;
		if (code.equals("MSH")) {
			// MSH-1 is the field separator itself and MSH-2 the encoding characters, taken as is
			addRaw(segment, 1, String.valueOf(fieldSep), offset + cut, line);
			// The separator at position cut is MSH-1's own offset; MSH-2 ends at the next
			// separator or the end of the line.
			int end = text.indexOf(fieldSep, start);
			end = end < 0 ? text.length() : end;
			addRaw(segment, 2, text.substring(start, end), offset + start, line);
			index = 3;
			start = end + 1;
		}
		// "<=" gives one pass for a trailing empty field. Empty fields add nothing but still raise
		// index, so "PID|||X" yields a single Field numbered 3.
		while (start <= text.length()) {
			int end = text.indexOf(fieldSep, start);
			end = end < 0 ? text.length() : end;
			int rep = start;
			while (rep < end) {
				int repEnd = text.indexOf(repetitionSep, rep);
				// A repetition separator past this field's end belongs to a later field, so it is
				// clamped to end.
				repEnd = repEnd < 0 || repEnd > end ? end : repEnd;
				// Each non-empty repetition becomes its own Field with the same index; "a~~b"
				// gives two Fields and drops the empty one.
				if (repEnd > rep) {
					Field field = new Field(segment, index, defn == null ? null : defn.getField(index));
					segment.getFields().add(field);
					read(field, text.substring(rep, repEnd), offset + rep, line);
				}
				rep = repEnd + 1;
			}
			index++;
			start = end + 1;
		}
	}

	/**
	 * Builds a field with one literal Content, with no splitting of components or escapes.
	 */
	private void addRaw(Segment segment, int index, String value, int offset, int line) {
		Field field = new Field(segment, index, segment.getDefinition() == null ? null : segment.getDefinition().getField(index));
		segment.getFields().add(field);
		locate(field, offset, value.length(), line);
		field.getContents().add(new Content(field, value));
	}

	private void read(DataItem item, String value, int offset, int line) {
		locate(item, offset, value.length(), line);
		// An item whose getComponent() is non-null counts as a subcomponent and only gets
		// contents.
		boolean subcomponent = item instanceof Component && ((Component) item).getComponent() != null;
		char sep = item instanceof Field ? componentSep : subcomponentSep;
		DataTypeDefn type = definitions.getDataType(item.getDataTypeCode());
		// Splits when the separator occurs or the type is known to be composite: a primitive-typed
		// field holding "a^b" still splits, and its components get a null definition.
		if (!subcomponent && (value.indexOf(sep) >= 0 || (type != null && !type.isPrimitive()))) {
			int start = 0;
			int index = 1;
			// Skipping empty pieces while raising index keeps positions: "^b" yields only
			// component 2.
			while (start <= value.length()) {
				int end = value.indexOf(sep, start);
				end = end < 0 ? value.length() : end;
				if (end > start) {
					Component component = new Component(item, index, type == null ? null : type.getComponent(index));
					item.getComponents().add(component);
					read(component, value.substring(start, end), offset + start, line);
				}
				index++;
				start = end + 1;
			}
		} else {
			readContents(item, value);
		}
	}

	/**
	 * Splits a primitive value into text and escape sequences; an escape character with no closing
	 * one stays text.
	 */
	private void readContents(DataItem item, String value) {
		int start = 0;
		while (start < value.length()) {
			// With escape \, "a\T\b" gives Content "a", ContentEscape "T", Content "b"; "a\b" has
			// no closing escape and stays one Content.
			int esc = value.indexOf(escapeChar, start);
			int close = esc < 0 ? -1 : value.indexOf(escapeChar, esc + 1);
			if (close < 0) {
				item.getContents().add(new Content(item, value.substring(start)));
				return;
			}
			if (esc > start)
				item.getContents().add(new Content(item, value.substring(start, esc)));
			item.getContents().add(new ContentEscape(item, value.substring(esc + 1, close)));
			start = close + 1;
		}
	}

	private void locate(Item item, int offset, int length, int line) {
		// When tracking is off no item gets user data.
		if (track)
			item.setUserData(new VerticalBarOffset(offset, length, line));
	}

	/**
	 * The structure id is MSH-9.3 if given, else what the definitions give for message type and
	 * trigger event (MSH-9.1^MSH-9.2), else the two joined by an underscore.
	 */
	private String structureOf(Message msg) {
		// The text starts with MSH, so its first line is never empty and segment 0 is always the
		// MSH.
		Segment msh = msg.getSegments().get(0);
		for (Field field : msh.getFields()) {
			if (field.getIndex() == 9) {
				String code = text(field, 1);
				String event = text(field, 2);
				String structure = text(field, 3);
				if (structure != null)
					return structure;
				// E.g. MSH-9 "ADT^A04", with the definitions mapping ADT^A04 to ADT_A01, gives
				// ADT_A01; an unmapped "ZZZ^Z01" gives "ZZZ_Z01" and a lone "ZZZ" gives "ZZZ".
				if (definitions.getEvents().containsKey(code + "^" + event))
					return definitions.getEvents().get(code + "^" + event);
				return event == null ? code : code + "_" + event;
			}
		}
		// A message without MSH-9 gets a null structure id.
		return null;
	}

	/**
	 * Returns null when the item has no component at that index.
	 */
	private String text(DataItem item, int index) {
		for (Component component : item.getComponents()) {
			if (component.getIndex() == index) {
				StringBuilder b = new StringBuilder();
				for (Content content : component.getContents())
					b.append(content.toVerticalBar());
				return b.toString();
			}
		}
		return null;
	}
}
