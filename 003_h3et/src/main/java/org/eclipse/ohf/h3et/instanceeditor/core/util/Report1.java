/*
 * Renders an XHTML analysis report for a DOM element tree whose nodes carry model metadata as user
 * data, together with a list of validation problems. createHTML writes an optional page wrapper, a
 * count of errors, warnings and hints, and then a recursive walk of the elements and their
 * attributes. Each node shows its markup, its model description, its own problems and, for act
 * classes, a context conduction section. Problems tied to no node come last. Anchor ids come from
 * a shared object registry, so parent links and context links can jump to any rendered element.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.VocabularyConstraints;
import org.eclipse.ohf.h3et.instanceeditor.core.InstanceConstants;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.Information;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ClassContext;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ClassContextItem;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFDOMUtils;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.Conformance;
import org.eclipse.ohf.h3et.ssm.Feature;
import org.eclipse.ohf.h3et.vocab.service.definitions.VocabInfoSimpleDomain;
import org.eclipse.ohf.h3et.vocab.service.definitions.VocabularyServices;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XHTMLWriter;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class Report1 implements InstanceConstants {

  /**
   * Used only by showContext, to look up display names for context items.
   */
  private VocabularyServices vocabServices;

  private XHTMLWriter htm;

  /**
   * When false, no html/head/body wrapper is written, so the report can go inside a page the
   * caller's writer already has open.
   */
  private boolean fullDocument;

  /**
   * True only for the filename constructor, which opens the writer itself; createHTML then closes
   * it.
   */
  private boolean close = false;
  /**
   * Registry behind anchor ids: an object's id is "o" plus its index here, and lookup uses equals
   * through indexOf.
   */
  private List<Object> objects = new ArrayList<Object>();

  public Report1(VocabularyServices vocabServices, XHTMLWriter htm, boolean fullDocument) {
    super();
    this.vocabServices = vocabServices;
    this.htm = htm;
    this.fullDocument = fullDocument;
  }

  public Report1(VocabularyServices vocabServices, String filename) throws OHFException, IOException {
    super();
    this.vocabServices = vocabServices;
    this.fullDocument = true;
    // FileOutputStream truncates an existing file at this path; output is encoded as UTF-8.
    this.htm = new XHTMLWriter(new FileOutputStream(new File(filename)), "UTF-8");
    close = true;
    // Only this constructor calls start; the other one uses the caller's writer as given.
    htm.start();
  }

  // returns a stable anchor id for the object, registering it on first use
  private String getElementRefId(Object obj) {
    int i = objects.indexOf(obj);
    if (i == -1) {
      objects.add(obj);
      // After add, the new object sits at size minus one, so the third object registered gets
      // "o2".
      return "o"+Integer.toString(objects.size() - 1);    
    } else
      return "o"+Integer.toString(i);    
  }

  public void createHTML(Element element, List<Problem> problems) throws OHFException, IOException {
    // Resetting the registry makes ids start again at "o0" for each report.
    objects.clear();
    try {
    if (fullDocument)
      writeHeader(element);
    htm.header(2, getTitle(element));
    summary(problems);
    report(element, problems, null);
    reportUnlocatedProblems(problems);
    if (fullDocument)
      writeFooter(element);
    } finally {
      // Runs in finally, so a writer this class owns is closed even when rendering throws.
      if (close)
        htm.close();
    }
  }

  /**
   * Severity codes 1, 2 and 4 mean error, warning and hint, with the same colours that
   * reportProblem uses.
   */
  private void summary(List<Problem> problems) throws OHFException, IOException {
    htm.openParagraph();

    htm.openFont("red");
    htm.text(getProblemCount(problems, 1, "Error"));
    htm.closeFont();
    htm.br();
    htm.openFont("maroon");
    htm.text(getProblemCount(problems, 2, "Warning"));
    htm.closeFont();
    htm.br();
    htm.openFont("Saddlebrown");
    htm.text(getProblemCount(problems, 4, "Hint"));
    htm.closeFont();
    htm.closeParagraph();
  }

  /**
   * Counts exact matches only. For example, 1 gives "1 Error" and 3 gives "3 Warnings"; severities
   * other than 1, 2 and 4 appear in no line.
   */
  private String getProblemCount(List<Problem> problems, int severity, String name) {
    int count = 0;
    for (Problem prob : problems)
      if (prob.getSeverity() == severity)
        count++;
    if (count == 1)
      return "1 " + name;
    else
      return Integer.toString(count) + " " + name + "s";
  }

  private String getTitle(Element element) {
    return "Analysis Report for HL7 V3 Message";
  }

  private void writeHeader(Element element) throws OHFException, IOException {
    htm.openHtml();
    htm.openHead();
    htm.title(getTitle(element));
    htm.closeHead();
    // The body and html opened here are closed by writeFooter, and both run only when fullDocument
    // is set.
    htm.openBody("font-family: Verdana; font-size: 11");
  }

  private void writeFooter(Element element) throws OHFException, IOException {
    htm.closeBody();
    htm.closeHtml();
  }

  /**
   * The anchor destination comes before any content, so links to this element land on its start
   * tag. A null parent, as for the root, leaves out the "(parent)" link.
   */
  private void report(Element element, List<Problem> problems, Element parent) throws OHFException, IOException {
    List<Element> elements;
    boolean single;
    htm.anchorDest(getElementRefId(element));
    htm.openParagraph();
    htm.openBold();
    htm.text("<" + element.getNodeName());
    htm.closeBold();
    if (parent != null) {
      htm.nonBreakingSpace(3);
      htm.anchor("#" + getElementRefId(parent), "(parent)");
    }
    htm.br();
    // When reportNodeMarkup finds no model data, the element is written as an empty "/>" tag and
    // its child elements are not visited.
    single = reportNodeMarkup(element);
    reportNodeMessages(element, problems);
    htm.closeParagraph();
    htm.openBlockQuote();
    reportNodeContext(element);

    NamedNodeMap attrs = element.getAttributes();  
    // Attributes appear in the order the DOM NamedNodeMap gives them.
    for (int i = 0; i < attrs.getLength(); i++) { 
      Attr attr = (Attr) attrs.item(i);
      report(attr, problems);  
    }
    htm.openParagraph();
    htm.openBold();
    if (single) {
      htm.text("> ");
      htm.closeBold();
      htm.openItalic();
      htm.text("<!-- end of declaration for \"" + element.getNodeName() + "\" -->");
      htm.closeItalic();
      htm.closeParagraph();
      // Each element that MIFDOMUtils.getAllElements returns is reported recursively, with this
      // element as its parent link.
      elements = MIFDOMUtils.getAllElements(element);
      for (Element child : elements)   
        report(child, problems, element);
      // The blockquote opened before the attributes is closed only after the children, so nested
      // elements are indented; the closing tag goes outside it.
      htm.closeBlockQuote();
      htm.openParagraph();
      htm.openBold();
      htm.text("</" + element.getNodeName() + ">");
      htm.closeBold();
      htm.closeParagraph();      
    } else {    
      htm.text("/> ");
      htm.closeBold();
      htm.closeParagraph();
      htm.closeBlockQuote();
    }
  }

  // returns false when the node carries no model information
  private boolean reportNodeMarkup(Node node) throws OHFException, IOException {
    // Lookup order: association with type, then type alone (an entry point), then attribute with
    // datatype. If none is found, "--" is shown and false is returned.
    boolean result = true;
    String s = "--";
    Object am = node.getUserData("MIF_ASSOC");
    Object tm = node.getUserData("MIF_TYPE");
    if (am != null)
      s = reportType((Association) am, (CloneClass) tm);
    else if (tm != null) { 
      s = reportRoot((CloneClass) tm);
    } else {
      am = node.getUserData("MIF_ATTR");
      tm = node.getUserData("MIF_DATATYPE");
      if (am != null)
        s = reportAttribute((Attribute) am, (Information) tm);
      else
        result = false;
    }
    htm.openItalic();
    htm.text(s);
    htm.closeItalic();
    return result;
  }


  private String reportType(Association am, CloneClass tm) throws H3ETException, OHFException, IOException {
    // When the RIM class name equals the categorisation text, only one <<...>> stereotype is
    // printed; otherwise both are.
    if (tm.getRimClass().getName().equals(tm.getRimClassCategorisation().toString()))
      return "Association "+am.getName()+":"+tm.getName()+am.getCardinality().toString()+getFlags(am)+" <<"+tm.getRimClassCategorisation().toString()+ ">>"+
          " (from Model " + tm.getSourceModelRef().asId() + ")";
    else
      return "Association "+am.getName()+":"+tm.getName()+am.getCardinality().toString()+getFlags(am)+" <<"+tm.getRimClass().getName()+ ">>"+" <<"+tm.getRimClassCategorisation().toString()+ ">>"+
          " (from Model " + tm.getSourceModelRef().asId() + ")";
  }

  private String reportRoot(CloneClass tm) throws H3ETException, OHFException, IOException {
    return "EntryPoint of Type "+tm.getName()+" <<"+tm.getRimClass().getName()+ ">>"+" <<"+tm.getRimClassCategorisation().toString()+ ">>"+
        " (from Model " + tm.getSourceModelRef().asId() + ")";
  }

  private String reportAttribute(Attribute am, Information tm) throws OHFException, IOException {
    // Root information gives "Attribute" with cardinality, flags and vocabulary. Anything else
    // gives "Property" with the id name and type.
    if (tm.isRoot())
      return "Attribute "+am.getName()+":"+tm.getType().getFullName()+am.getCardinality().toString()+getFlags(am)+
      getVocabDesc(am.getVocabInfo());
    else
      return "Property "+tm.getId().getName()+":"+tm.getType().getFullName();
  }

  private String getVocabDesc(VocabularyConstraints vocabInfo) throws H3ETException {
    // A domain takes precedence over a value set. For example, domain "D" with a code gives "D:"
    // plus the code's text, then a space and the coding strength, all prefixed with "  <= ".
    if (vocabInfo.hasRestrictions()) {    
      String s = "";
      if (vocabInfo.getDomain() != null)
        s = vocabInfo.getDomain();
      else if (vocabInfo.getValueSet() != null)
        s = vocabInfo.getValueSet();      
      // The else belongs to the inner length test. With no domain or value set, the code is
      // written as codeSystem::code.
      if (vocabInfo.hasCode()) 
        if (s.length() == 0)
          s = vocabInfo.getCode().getCodeSystem()+"::"+vocabInfo.getCode().getCode();      
        else 
          s = s +":"+vocabInfo.getCode();
      s = s +" "+vocabInfo.getCodingStrength().toString();
      return "  <= "+s;
    } else
      return "";
  }

  /**
   * Mandatory takes precedence over conformance R. The text is appended right after the
   * cardinality, with no separator.
   */
  private String getFlags(Feature feature) {
    if (feature.isMandatory())
      return "Mandatory";
    else if (Conformance.R == feature.getConformance())
      return "Required";
    else
      return "";
  }

  private void reportNodeMessages(Node node, List<Problem> problems) throws OHFException, IOException {
    List<Problem> list = new ArrayList<Problem>();
    // Matches by identity (==), so a problem shows up only under the exact node object it refers
    // to.
    for (Problem prob : problems)
      if (prob.getNode() == node) 
        list.add(prob);
    // A null title means no header is written above a node's own problems.
    reportProblems(list, null);
  }

  private void reportNodeContext(Element element) throws OHFException, IOException {
    CloneClass tm = (CloneClass) element.getUserData("MIF_TYPE");
    ClassContext context = (ClassContext) element.getUserData("MIF_CONTEXT");
    // The section needs both a context and a type, and the type must be an act.
    if (context != null && tm != null && tm.isAct()) {
      htm.openDiv("background-color: Powderblue");
      htm.openParagraph();
      htm.openBold();
      htm.text("Context Conduction Report");
      htm.closeBold();
      htm.closeParagraph();
      if (context.size() == 0) 
        htm.paragraph("No Relationships or Participations in context");        
      else {
        // Each of the three lists is printed only if it is non-empty.
        List<ClassContextItem> list = context.getDeclaredHere(element);
        if (list.size() > 0)
          showContext("Declared Here", list);
        list = context.getConductedHere(element, false);
        if (list.size() > 0)
          showContext("Conducted Here", list);
        list = context.getConductedHere(element, true);
        if (list.size() > 0)
          showContext("Maybe Conducted Here (a null in contextControlCode or contextConductionInd prevents complete analysis)", list);
      }
      htm.closeDiv();
    }
  }

  private void showContext(String title, List<ClassContextItem> list) throws OHFException, IOException {
    htm.openParagraph();
    htm.text(title);
    for (ClassContextItem item : list) {
      htm.br();
      htm.nonBreakingSpace(2);
      // The domain name is the kind's text plus "Type", so a kind "K" is looked up in "KType".
      // Only the first display name is used.
      List<String> names = vocabServices.lookupDisplayNames(new VocabInfoSimpleDomain(item.getKind().toString()+"Type"), item.getTypeCode());
      // getElementRefId registers the declaring element if needed, and report later reuses that
      // same id. Links to elements not yet rendered still resolve.
      if (names.size() > 0)
        htm.anchor("#" + getElementRefId(item.getDeclaringElement()), item.getKind().toString()+": "+item.getTypeCode()+" ("+names.get(0)+")");
      else
        htm.anchor("#" + getElementRefId(item.getDeclaringElement()), item.getKind().toString()+": "+item.getTypeCode());
    }
    htm.closeParagraph();
  }

  /**
   * Attributes get no anchor of their own and show their local name. The result of
   * reportNodeMarkup is ignored here, since attributes have no children.
   */
  private void report(Attr attr, List<Problem> problems) throws DOMException, OHFException, IOException {
    htm.openParagraph();
    htm.openFont("navy");
    htm.text(attr.getLocalName()+"=\""+attr.getNodeValue()+"\"");
    htm.closeFont();
    htm.br();  
    reportNodeMarkup(attr);
    reportNodeMessages(attr, problems);
    htm.closeParagraph();
  }

  private void reportUnlocatedProblems(List<Problem> problems) throws OHFException, IOException {
    List<Problem> list = new ArrayList<Problem>(); 
    for (Problem prob : problems)
      if (prob.getNode() == null) 
        list.add(prob);
    // Problems tied to no DOM node are listed under their own heading after the tree.
    reportProblems(list, "Other Messages");
  }

  // lists errors first, then warnings, then hints
  private void reportProblems(List<Problem> list, String title) throws OHFException, IOException {
    if (list.size() > 0) {
      if (title != null) 
        htm.header(3, title);
      int i = 0;
      // Three passes keep the original order within each severity; severities other than 1, 2 and
      // 4 are never printed.
      for (Problem prob : list)
        if (prob.getSeverity() == 1)
          reportProblem(prob, i);
      for (Problem prob : list)
        if (prob.getSeverity() == 2)
          reportProblem(prob, i);
      for (Problem prob : list)
        if (prob.getSeverity() == 4)
          reportProblem(prob, i);
    }
  }

  private void reportProblem(Problem prob, int counter) throws OHFException, IOException {
    htm.br();
    // Any severity other than 1 or 2 is labelled as a hint.
    if (prob.getSeverity() == 1) {      
      htm.openFont("red");
      htm.text("Error: ");
    } else if (prob.getSeverity() == 2) {
      htm.openFont("maroon");
      htm.text("Warning: ");
    } else {
      htm.openFont("Saddlebrown");
      htm.text("Hint: ");
    }
    htm.text(prob.getMessage());
    htm.closeFont();
  }

}
