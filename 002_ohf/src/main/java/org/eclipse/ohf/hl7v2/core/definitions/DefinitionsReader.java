/*
 * Parses a line-based, bar-separated definitions resource into one Definitions object.
 * readStandard opens the resource and passes it to read, which skips blank and # lines and hands
 * each line's columns to readRecord by record kind; any RuntimeException is rethrown with the line
 * number. Records must come in dependency order, because COMPONENT and FIELD look up data types
 * and segments that earlier lines defined. A STRUCTURE record is split into the shared tokens list
 * and cursor, then parsed by the recursive readEntry using take and expect.
 */
package org.eclipse.ohf.hl7v2.core.definitions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.ohf.hl7v2.core.definitions.model.ComponentDefn;
import org.eclipse.ohf.hl7v2.core.definitions.model.DataElementDefn;
import org.eclipse.ohf.hl7v2.core.definitions.model.DataTypeDefn;
import org.eclipse.ohf.hl7v2.core.definitions.model.Definitions;
import org.eclipse.ohf.hl7v2.core.definitions.model.FieldDefn;
import org.eclipse.ohf.hl7v2.core.definitions.model.SegmentDefn;
import org.eclipse.ohf.hl7v2.core.definitions.model.SegmentGroupDefn;
import org.eclipse.ohf.hl7v2.core.definitions.model.SegmentRefDefn;
import org.eclipse.ohf.hl7v2.core.definitions.model.SegmentStructureDefn;
import org.eclipse.ohf.hl7v2.core.utilities.HL7V2Exception;

/**
 * Reads the definitions file shipped beside this class (hl7v2.5.txt); its head describes the
 * records.
 */
public class DefinitionsReader {

	public static final String STANDARD = "hl7v2.5.txt";

	/**
	 * A token is one bracket or parenthesis, or a run of letters, digits and underscores; spaces,
	 * commas and other characters fall between matches and are dropped, e.g. "MSH [{NTE}]" gives
	 * MSH, [, {, NTE, }, ].
	 */
	private static final Pattern TOKEN = Pattern.compile("[\\[\\]{}()]|[A-Za-z0-9_]+");

	private Definitions definitions = new Definitions();
	/**
	 * State of the structure being parsed; readRecord resets both for each STRUCTURE record before
	 * readEntry consumes them.
	 */
	private List<String> tokens;
	private int cursor;

	public static Definitions readStandard() throws HL7V2Exception {
		InputStream stream = DefinitionsReader.class.getResourceAsStream(STANDARD);
		if (stream == null)
			throw new HL7V2Exception("HL7 v2 definitions " + STANDARD + " not found");
		try {
			return new DefinitionsReader().read(stream);
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
				// nothing was lost: the definitions are read already
			}
		}
	}

	private Definitions read(InputStream stream) throws HL7V2Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
		int lineNo = 0;
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				lineNo++;
				if (line.trim().length() == 0 || line.startsWith("#"))
					continue;
				try {
					// A TYPE line is split into at most four columns so its pattern column may
					// itself contain bars; other records use limit -1 so that trailing empty
					// columns are kept.
					readRecord(line.split("\\|", line.startsWith("TYPE|") ? 4 : -1));
				} catch (RuntimeException e) {
					// Short lines also end up here: a missing column raises
					// ArrayIndexOutOfBoundsException, which is reported with its line number.
					throw new HL7V2Exception(STANDARD + " line " + lineNo + ": " + e.getMessage(), e);
				}
			}
		} catch (IOException e) {
			throw new HL7V2Exception("Could not read HL7 v2 definitions: " + e.getMessage(), e);
		}
		return definitions;
	}

	private void readRecord(String[] cols) {
		String kind = cols[0];
		if (kind.equals("TYPE")) {
			// With only three columns the type has no pattern, i.e. any text is accepted.
			definitions.getDataTypes().put(cols[1], new DataTypeDefn(cols[1], cols.length > 3 ? Pattern.compile(cols[3]) : null));
		} else if (kind.equals("COMPONENT")) {
			List<ComponentDefn> components = known(definitions.getDataType(cols[1]), cols[1]).getComponents();
			// Only a check that the component's own type is already defined; the result is not
			// used.
			known(definitions.getDataType(cols[3]), cols[3]);
			components.add(new ComponentDefn(next(components.size(), cols[2]), cols[4], cols[3]));
		} else if (kind.equals("SEGMENT")) {
			definitions.getSegments().put(cols[1], new SegmentDefn(cols[1]));
		} else if (kind.equals("FIELD")) {
			List<FieldDefn> fields = known(definitions.getSegment(cols[1]), cols[1]).getFields();
			known(definitions.getDataType(cols[3]), cols[3]);
			fields.add(new FieldDefn(next(fields.size(), cols[2]), cols[4], "Y".equals(cols[5]), new DataElementDefn(cols[6], cols[3])));
		} else if (kind.equals("STRUCTURE")) {
			SegmentGroupDefn structure = new SegmentGroupDefn(cols[1]);
			tokens = new ArrayList<String>();
			Matcher m = TOKEN.matcher(cols[2]);
			while (m.find())
				tokens.add(m.group());
			cursor = 0;
			// Each top-level entry becomes a child of the structure until every token is consumed.
			while (cursor < tokens.size())
				structure.getChildren().add(readEntry(cols[1]));
			definitions.getStructures().put(cols[1], structure);
		} else if (kind.equals("EVENT")) {
			definitions.getEvents().put(cols[1], cols[2]);
		} else {
			throw new IllegalArgumentException("unknown record " + kind);
		}
	}

	private <T> T known(T defn, String code) {
		if (defn == null)
			throw new IllegalArgumentException(code + " is not defined above");
		return defn;
	}

	/**
	 * Gives the next 1-based position and requires the declared index to equal it: with two
	 * entries present, "3" passes while "2" or "4" throws; a non-numeric index throws
	 * NumberFormatException.
	 */
	private int next(int count, String index) {
		if (Integer.parseInt(index) != count + 1)
			throw new IllegalArgumentException("index " + index + " out of sequence");
		return count + 1;
	}

	/**
	 * One entry of the abstract message syntax: [x] optional, {x} repeating, NAME( ... ) a group,
	 * else a segment code.
	 */
	private SegmentStructureDefn readEntry(String structureId) {
		String token = take();
		SegmentStructureDefn entry;
		if (token.equals("[") || token.equals("{")) {
			// The wrapped entry is parsed first and then flagged, so "[{NTE}]" yields one segment
			// reference that is both optional and repeating.
			entry = readEntry(structureId);
			if (token.equals("["))
				entry.setOptional(true);
			else
				entry.setRepeating(true);
			expect(token.equals("[") ? "]" : "}");
		} else if (cursor < tokens.size() && tokens.get(cursor).equals("(")) {
			cursor++;
			// Nested groups are named after the structure id, not the enclosing group, e.g.
			// ADT_A01.INSURANCE inside ADT_A01.PROCEDURE.
			SegmentGroupDefn group = new SegmentGroupDefn(structureId + "." + token);
			// Reads children up to the ")"; if none follows, tokens.get runs past the end and
			// throws IndexOutOfBoundsException.
			while (!tokens.get(cursor).equals(")"))
				group.getChildren().add(readEntry(structureId));
			cursor++;
			entry = group;
		} else if (Character.isLetterOrDigit(token.charAt(0))) {
			entry = new SegmentRefDefn(token);
		} else {
			throw new IllegalArgumentException("unexpected " + token + " in structure " + structureId);
		}
		return entry;
	}

	private String take() {
		// Running out inside a bracket throws here, e.g. "[MSH" when expect then wants "]".
		if (cursor >= tokens.size())
			throw new IllegalArgumentException("structure ends too early");
		return tokens.get(cursor++);
	}

	private void expect(String token) {
		if (!take().equals(token))
			throw new IllegalArgumentException(token + " expected");
	}
}
