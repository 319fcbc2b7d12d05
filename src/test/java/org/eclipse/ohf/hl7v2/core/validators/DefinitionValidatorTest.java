/*
 * Parses vertical-bar HL7 v2 messages with the standard definitions and checks what a
 * DefinitionValidator reports: segment order and required segments, repetition and component
 * limits taken from the data types, and the structure chosen from the event. It also checks escape
 * sequences and offset tracking in the parsed model. load parses text with offsets tracked.
 * validate runs the validator with the required-element and segment-order checks switched on. It
 * then flattens the reported items into their message strings, so a test can compare a whole list
 * through one toString.
 */
package org.eclipse.ohf.hl7v2.core.validators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.hl7v2.core.definitions.DefinitionsReader;
import org.eclipse.ohf.hl7v2.core.message.MessageManager;
import org.eclipse.ohf.hl7v2.core.message.ParsingOptions;
import org.eclipse.ohf.hl7v2.core.message.formats.VerticalBarOffset;
import org.eclipse.ohf.hl7v2.core.message.model.Content;
import org.eclipse.ohf.hl7v2.core.message.model.ContentEscape;
import org.eclipse.ohf.hl7v2.core.message.model.Field;
import org.eclipse.ohf.hl7v2.core.message.model.Message;
import org.eclipse.ohf.hl7v2.core.utilities.HL7V2Exception;
import org.junit.Test;

public class DefinitionValidatorTest {

	/**
	 * Shared header ending in the \r segment separator; it names event ADT^A04 at version 2.5,
	 * which structureFromTheEventAndUnknownStructures shows resolves to structure ADT_A01.
	 */
	private static final String MSH = "MSH|^~\\&|A|F|RA|RF|20240101||ADT^A04|1|P|2.5\r";

	private static Message load(String text) throws HL7V2Exception {
		ParsingOptions options = new ParsingOptions();
		// Offset tracking is what makes a field's user data a VerticalBarOffset, which
		// escapesAndOffsetsAcrossCrLf casts to.
		options.setTrackOffsets(true);
		return new MessageManager(DefinitionsReader.readStandard()).load(new ByteArrayInputStream(text.getBytes()), options);
	}

	private static List<String> validate(String text) throws HL7V2Exception {
		DefinitionValidator validator = new DefinitionValidator();
		// Required-element and segment-order checks are both enabled so that missing and misplaced
		// segments appear among the items.
		validator.getOptions().setRequired(true);
		validator.getOptions().setSegmentOrder(true);
		validator.validate(load(text));
		List<String> result = new ArrayList<String>();
		// Items are read by index, so the returned list keeps the validator's reporting order,
		// which the assertions compare position by position.
		for (int i = 0; i < validator.getItems().size(); i++)
			result.add(validator.getItems().item(i).getMessage());
		return result;
	}

	@Test
	public void segmentsOutOfOrderAndMissing() throws Exception {
		// An EVN placed after PID produces two messages: one for its position and one because EVN
		// is then counted as missing where it was required.
		assertEquals("[Segment EVN is not expected here in ADT_A01, Required segment EVN is missing]",
				validate(MSH + "PID|||1||Doe\rEVN||20240101\rPV1||I").toString());
		assertEquals("[Required segment PV1 is missing]", validate(MSH + "EVN||20240101\rPID|||1||Doe").toString());
	}

	@Test
	public void repetitionsAndComponentsFollowTheDataTypes() throws Exception {
		// After "PV1||I^X" the field in use is PV1-2; 51 more bars move through fields 3 to 53, so
		// "x" lands in PV1-53. PID-3 "1~2" may repeat, while PID-8 "M~F" may not.
		List<String> items = validate(MSH + "EVN||20240101\rPID|||1~2||Doe||19800101|M~F\rPV1||I^X" + "|".repeat(51) + "x");
		assertEquals(3, items.size());
		assertEquals("Field PID-8 (Administrative Sex) does not repeat", items.get(0));
		assertEquals("PV1-2 (Patient Class) is of primitive type IS and has no components", items.get(1));
		assertEquals("Field PV1-53 is not defined", items.get(2));
		// "P^T^X" gives MSH-11 a third component, which its type PT does not define.
		assertEquals("[MSH-11 (Processing ID): type PT has no component 3]",
				validate("MSH|^~\\&|A|F|RA|RF|20240101||ADT^A01|1|P^T^X|2.5\rEVN||20240101\rPID|||1||Doe\rPV1||I").toString());
	}

	@Test
	public void structureFromTheEventAndUnknownStructures() throws Exception {
		// The structure is derived from the event, here A04 to ADT_A01, not from a third MSH-9
		// component.
		assertEquals("ADT_A01", load(MSH).getStructId());
		try {
			// ORU^R01 has no structure in the standard definitions, so loading throws
			// HL7V2Exception instead of yielding a validation item.
			validate("MSH|^~\\&|A|F|RA|RF|20240101||ORU^R01|1|P|2.5");
			fail();
		} catch (HL7V2Exception e) {
			assertEquals("Unknown message structure ORU_R01", e.getMessage());
		}
	}

	@Test
	public void escapesAndOffsetsAcrossCrLf() throws Exception {
		String pid = "PID|||1||Doe\\T\\Smith^John";
		// Every \r in the header becomes \r\n, which adds one character before PID.
		Message msg = load(MSH.replace("\r", "\r\n") + pid);
		// Segment 1 is PID; its field at list index 1 holds "Doe\T\Smith^John".
		Field name = msg.getSegments().get(1).getFields().get(1);
		List<Content> contents = name.getComponents().get(0).getComponents().get(0).getContents();
		// The first component splits into text "Doe", the escape \T\ and the text "Smith".
		assertEquals(3, contents.size());
		assertTrue(contents.get(1) instanceof ContentEscape);
		assertEquals("T", contents.get(1).getText());
		assertEquals("Smith", contents.get(2).getText());
		VerticalBarOffset offset = (VerticalBarOffset) name.getUserData();
		assertEquals(MSH.length() + 1 + pid.indexOf("Doe"), offset.getOffset());
		assertEquals(1, offset.getLineNumber());
		// Each parsed field keeps a reference back to the segment that owns it.
		assertSame(msg.getSegments().get(1), name.getSegment());
	}
}
