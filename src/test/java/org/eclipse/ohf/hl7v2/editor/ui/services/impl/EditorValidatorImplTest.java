/*
 * Checks the problems EditorValidatorImpl reports for an HL7 v2 message given either as
 * vertical-bar text or as a v2.xml DOM. For text, each problem carries an offset, a length and a
 * 0-based line number into the string. For a DOM, each problem carries the node at fault. A fresh
 * validator over a new EditorContextImpl is built before each test. parse is public and static
 * because the context-menu tests also use it to build namespace-aware documents.
 */
package org.eclipse.ohf.hl7v2.editor.ui.services.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.ohf.hl7v2.editor.ui.services.Problem;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class EditorValidatorImplTest {

	static final String MSH = "MSH|^~\\&|APP|FAC|RAPP|RFAC|20240101120000||ADT^A01^ADT_A01|MSG1|P|2.5\r"
			+ "EVN|A01|20240101120000\r";

	private EditorValidatorImpl validator;

	@Before
	public void setUp() throws Exception {
		validator = new EditorValidatorImpl(new EditorContextImpl());
	}

	@Test
	public void goodAdtA01HasNoProblems() {
		String text = MSH + "PID|1||12345^^^HOSP^MR||Doe^John^Q||19800101|M|||1 Main St^^Springfield^IL^62701\r"
				+ "PV1|1|I|W^101^1";
		// A complete ADT_A01 with every required segment and field gives an empty problem list.
		assertEquals(0, validator.validate(text).size());
	}

	@Test
	public void faultsAreLocatedInTheText() {
		String pid = "PID|1||12345^^^HOSP^MR||||1980-01-01|M";
		String text = MSH + pid + "\rPV1|1|I\rZZZ|x";
		List<Problem> problems = validator.validate(text);
		assertEquals(3, problems.size());
		assertProblem(problems.get(0), "\"1980-01-01\" is not a valid DTM", text.indexOf("1980"), 10, 2);
		// A missing field is reported over the whole PID segment: it starts at "PID" and is as
		// long as the segment text.
		assertProblem(problems.get(1), "Required field PID-5 (Patient Name) is missing", text.indexOf("PID"), pid.length(), 2);
		assertProblem(problems.get(2), "Unknown segment ZZZ", text.indexOf("ZZZ"), 5, 4);
	}

	@Test
	public void unreadableTextIsOneProblemAtTheStart() {
		List<Problem> problems = validator.validate("PID|1");
		assertEquals(1, problems.size());
		assertProblem(problems.get(0), "must start with an MSH segment", 0, 3, 0);
	}

	@Test
	public void v2xmlProblemsCarryTheirNodes() throws Exception {
		Document doc = parse("<ADT_A01 xmlns='urn:hl7-org:v2xml'><MSH><MSH.1>|</MSH.1><MSH.2>^~\\&amp;</MSH.2>"
				+ "<MSH.7><TS.1>20240101120000</TS.1></MSH.7><MSH.9><MSG.1>ADT</MSG.1><MSG.2>A01</MSG.2></MSH.9>"
				+ "<MSH.10>1</MSH.10><MSH.11><PT.1>P</PT.1></MSH.11><MSH.12><VID.1>2.5</VID.1></MSH.12></MSH>"
				+ "<EVN><EVN.2><TS.1>20240101120000</TS.1></EVN.2></EVN>"
				+ "<PID foo='1'><PID.3><CX.1>12345</CX.1></PID.3><PID.7><TS.1>1980-01-01</TS.1></PID.7></PID>"
				+ "<PV1><PV1.2>I</PV1.2></PV1><ZZZ><ZZZ.1>x</ZZZ.1></ZZZ><!-- note --></ADT_A01>");
		Element pid = (Element) doc.getElementsByTagNameNS("*", "PID").item(0);
		List<Problem> problems = validator.validate(doc);
		// The five problems are, in this order: the stray foo attribute, the trailing comment, the
		// badly formatted PID.7 date, the PID element itself and the unknown ZZZ segment.
		assertEquals(5, problems.size());
		assertSame(pid.getAttributeNode("foo"), problems.get(0).getNode());
		assertEquals("unrecognized content", problems.get(1).getMessage());
		assertSame(doc.getDocumentElement().getLastChild(), problems.get(1).getNode());
		// TS.1 item 0 is under MSH.7 and item 1 under EVN.2, so item 2 is the PID.7 value
		// "1980-01-01".
		assertSame(doc.getElementsByTagNameNS("*", "TS.1").item(2), problems.get(2).getNode());
		assertSame(pid, problems.get(3).getNode());
		assertSame(doc.getElementsByTagNameNS("*", "ZZZ").item(0), problems.get(4).getNode());
		// The unknown segment is reported with severity value 4.
		assertEquals(4, problems.get(4).getSeverity());
	}

	@Test
	public void v2xmlNamesMustMatchTheModel() throws Exception {
		// The expected name is taken from the element's place and its parent. A PV1.3 at PID's
		// third field must be "PID.3", and since PID.3 is of type CX, its XPN.1 child must be
		// "CX.1".
		Document doc = parse("<ADT_A01 xmlns='urn:hl7-org:v2xml'><PID><PV1.3><XPN.1>a</XPN.1></PV1.3></PID></ADT_A01>");
		List<Problem> problems = validator.validate(doc);
		assertEquals("Field name must be \"PID.3\"", problems.get(0).getMessage());
		assertEquals("Field name must be \"CX.1\"", problems.get(1).getMessage());
	}

	@Test
	public void v2xmlRootInAnotherNamespaceIsReported() throws Exception {
		// "urn:hl7-org:v2" differs from the v2xml namespace, and the problem is attached to the
		// root element.
		Document doc = parse("<ADT_A01 xmlns='urn:hl7-org:v2'/>");
		List<Problem> problems = validator.validate(doc);
		assertEquals("Message namespace must be \"urn:hl7-org:v2xml\"", problems.get(0).getMessage());
		assertSame(doc.getDocumentElement(), problems.get(0).getNode());
	}

	public static Document parse(String xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed so that getElementsByTagNameNS and getNamespaceURI see the
		// v2xml namespace.
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}

	private static void assertProblem(Problem p, String message, int offset, int length, int line) {
		// The check uses contains, so a reported message may hold more text than the expected
		// part; the actual message is shown when it fails.
		assertTrue(p.getMessage(), p.getMessage().contains(message));
		assertEquals(offset, p.getOffset());
		assertEquals(length, p.getLength());
		assertEquals(line, p.getLineNumber());
	}
}
