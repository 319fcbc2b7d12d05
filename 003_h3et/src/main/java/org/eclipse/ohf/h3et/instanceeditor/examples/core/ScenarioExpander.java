package org.eclipse.ohf.h3et.instanceeditor.examples.core;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObjectXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleContentDefinitionXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleContentElementDefinitionXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleDocumentParser;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleIncludeXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleParameterTypeXML;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleContentDefinition;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleContentElementDefinition;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleContentType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleDataQueryType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleExampleDefinition;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleInclude;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleModification;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleModifyDateType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleModifyTimeType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleModifyTimestampType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleScenarioFile;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate.GenerateDispatcher;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate.GenerateExampleDatabaseProxy;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Expands a scenario file into its message instances: the content of each v3Instance (usually the
 * fragment at its fragmentLocation) with the example markup in it resolved, written to the
 * instance's outputFile as the element the instance names.
 * <p>
 * In a fragment, ex:content sets the attribute it names on its parent element, or without an
 * attributeName replaces the parent's content; ex:contentElement becomes an element named after
 * the parameter's elementName (else its stubElementName) holding the parameter's content. A
 * content's value is its value, its generate function, the parameter it names, the current row of
 * its dataQuery, the fragment at its fragmentLocation or its own XML content, appended to its
 * appendTo and shifted by its modifyDate, modifyTime or modifyTimestamp.
 * <p>
 * Parameters are seen in nested scopes: the scenario, its groups, the v3Instance and a content's
 * own includes and parameters, the later declaration of a name winning; an include brings the
 * parameters of a parameter file under its prefix. Includes and parameters inside a fragment only
 * supply names still undefined. A parameter is evaluated when first used and keeps its value in
 * the scope it is declared in, so all instances of a group share a generated message id. Paths
 * are relative to the file they are written in. After each instance, the dataQueries it read move
 * on to their next row.
 */
public class ScenarioExpander {

  public static final String NS_V3 = "urn:hl7-org:v3";
  private static final String NS_EX = ExampleBaseObjectXML.NS_EXAMPLE;
  private static final Pattern TS = Pattern.compile("(\\d{4,14})(\\.\\d{1,4})?([+-]\\d{4})?");
  private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

  private static class Binding {
    ExampleContentType definition;
    Scope scope;
    File base;
    Element value;
    boolean busy;

    Binding(ExampleContentType definition, Scope scope, File base) {
      this.definition = definition;
      this.scope = scope;
      this.base = base;
    }
  }

  private static class Scope {
    final Scope parent;
    final Map<String, Binding> names = new HashMap<String, Binding>();

    Scope(Scope parent) {
      this.parent = parent;
    }

    /**
     * A parameter being evaluated is passed over, so one may take its value from an outer one of
     * the same name.
     */
    Binding find(String name) {
      for (Scope s = this; s != null; s = s.parent) {
        Binding b = s.names.get(name);
        if (b != null && !b.busy)
          return b;
      }
      return null;
    }
  }

  private final File scenarioFile;
  private final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
  private Document scratch;
  private final Map<String, String> predefined = new HashMap<String, String>();
  private final Set<String> usedQueries = new LinkedHashSet<String>();
  // the parameter files whose includes are being declared
  private final Set<Path> declaring = new LinkedHashSet<Path>();

  public ScenarioExpander(File scenarioFile) {
    this.scenarioFile = scenarioFile;
    factory.setNamespaceAware(true);
  }

  /**
   * @return the files written, one per v3Instance, in document order (groups after the instances
   *         before them)
   */
  public List<File> expand(IProgressMonitor monitor) throws H3ETException {
    if (monitor == null)
      monitor = new NullProgressMonitor();
    ExampleScenarioFile scenario = load(scenarioFile).getScenarioFile();
    List<File> result = new ArrayList<File>();
    ZonedDateTime now = ZonedDateTime.now();
    predefined.put("currentDate", now.format(DateTimeFormatter.ofPattern("yyyyMMdd")));
    predefined.put("currentTime", now.format(STAMP));
    predefined.put("currentTimestamp", now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss.SSSZ")));
    monitor.beginTask("Generating the examples of " + scenarioFile.getName(), count(scenario));
    try {
      scratch = factory.newDocumentBuilder().newDocument();
      if (scenario.hasDatabase()) {
        GenerateExampleDatabaseProxy.connectByDsn(scenario.getDatabase().getName(), scenario.getDatabase().getDsn());
        for (ExampleDataQueryType q : scenario.getDataQueryList())
          GenerateExampleDatabaseProxy.prepareQuery(q.getDbName(), q.getName(), q.getSelect());
      }
      expand(scenario, null, result, monitor);
    } catch (H3ETException e) {
      throw e;
    } catch (OperationCanceledException e) {
      throw e;
    } catch (Exception e) {
      throw new H3ETException(e);
    } finally {
      try {
        GenerateExampleDatabaseProxy.release();
      } catch (SQLException e) {
        // the instances are written; a connection that does not close is not theirs to report
      }
      monitor.done();
    }
    return result;
  }

  private int count(ExampleScenarioFile scenario) {
    int result = scenario.getV3InstanceList().size();
    for (ExampleScenarioFile group : scenario.getGroupList())
      result += count(group);
    return result;
  }

  private void expand(ExampleScenarioFile scenario, Scope outer, List<File> result, IProgressMonitor monitor) throws Exception {
    Scope scope = declare(new Scope(outer), scenario.getIncludeList(), scenario.getParameterList(), scenarioFile, true);
    for (ExampleExampleDefinition instance : scenario.getV3InstanceList()) {
      if (monitor.isCanceled())
        throw new OperationCanceledException();
      monitor.subTask(instance.getOutputFile());
      predefined.put("interactionSchemaLocation", NS_V3 + " " + instance.getElementName() + ".xsd");
      usedQueries.clear();
      Element value = evaluate(instance, scope, scenarioFile);
      Document doc = factory.newDocumentBuilder().newDocument();
      Element root = doc.createElementNS(NS_V3, instance.hasElementName() ? instance.getElementName() : value.getLocalName());
      doc.appendChild(root);
      fill(root, value, null, true);
      File file = resolve(scenarioFile, instance.getOutputFile());
      write(doc, file);
      result.add(file);
      for (String query : usedQueries)
        GenerateExampleDatabaseProxy.advanceCursor(query);
      monitor.worked(1);
    }
    for (ExampleScenarioFile group : scenario.getGroupList())
      expand(group, scope, result, monitor);
  }

  private Scope declare(Scope scope, List<ExampleInclude> includes, List<ExampleParameterType> parameters, File base, boolean override) throws H3ETException {
    for (ExampleInclude include : includes) {
      File file = resolve(base, include.getFileName());
      ExampleDocument doc = load(file);
      if (doc.getKind() != ExampleDocumentKind.PARAMETER_FILE)
        throw new H3ETException("Include file is not a parameter file: " + file);
      Path path = file.toPath().toAbsolutePath().normalize();
      if (!declaring.add(path))
        throw new H3ETException("Circular include of file: " + file);
      Scope own;
      try {
        own = declare(new Scope(scope), doc.getParameterFile().getIncludeList(), doc.getParameterFile().getParameterList(), file, true);
      } finally {
        declaring.remove(path);
      }
      String prefix = include.hasParameterPrefix() ? include.getParameterPrefix() + "." : "";
      for (Map.Entry<String, Binding> e : own.names.entrySet())
        bind(scope, prefix + e.getKey(), e.getValue(), override);
    }
    for (ExampleParameterType p : parameters)
      if (!p.isToBeCommentTrue())
        bind(scope, p.getName(), new Binding(p, scope, base), override);
    return scope;
  }

  private void bind(Scope scope, String name, Binding binding, boolean override) {
    if (override || scope.find(name) == null)
      scope.names.put(name, binding);
  }

  /**
   * @return an element whose attributes and children are the content's value: the root of a
   *         fragment, or else an element of the example namespace holding the text or markup
   */
  private Element evaluate(ExampleContentType c, Scope outer, File base) throws Exception {
    Scope scope = outer;
    if (c.hasIncludes() || c.hasParameters())
      scope = declare(new Scope(outer), c.getIncludeList(), c.getParameterList(), base, true);
    Element result;
    if (c.hasValue())
      result = text(c.getValue());
    else if (c.hasGenerate())
      result = text(generate(c.getGenerate()));
    else if (c.hasFromParameter())
      result = lookup(c.getFromParameter(), scope);
    else if (c instanceof ExampleParameterType && ((ExampleParameterType) c).hasFromQuery()) {
      ExampleParameterType p = (ExampleParameterType) c;
      usedQueries.add(p.getFromQuery());
      result = text(GenerateExampleDatabaseProxy.retrieveData(p.getFromQuery(), p.getDataColumn()));
    } else if (c.hasFragmentLocation()) {
      File file = resolve(base, c.getFragmentLocation());
      result = (Element) scratch.importNode(factory.newDocumentBuilder().parse(file).getDocumentElement(), true);
      expandChildren(result, scope, file);
    } else if (c.hasContent()) {
      String markup = "<value xmlns=\"" + NS_EX + "\">" + new String(c.getContent().getContent(), StandardCharsets.UTF_8) + "</value>";
      InputStream stream = new ByteArrayInputStream(markup.getBytes(StandardCharsets.UTF_8));
      result = (Element) scratch.importNode(factory.newDocumentBuilder().parse(stream).getDocumentElement(), true);
      expandChildren(result, scope, base);
    } else
      result = text("");
    if (c.hasAppendTo())
      result = text(evaluate(c.getAppendTo(), scope, base).getTextContent() + result.getTextContent());
    if (c.hasModifyDate() || c.hasModifyTime() || c.hasModifyTimestamp())
      result = text(modify(result.getTextContent(), c));
    return result;
  }

  private Element lookup(String name, Scope scope) throws Exception {
    Binding b = scope.find(name);
    if (b == null) {
      if (!predefined.containsKey(name))
        throw new H3ETException("Parameter " + name + " is not defined");
      return text(predefined.get(name));
    }
    if (b.value == null) {
      b.busy = true;
      try {
        b.value = evaluate(b.definition, b.scope, b.base);
      } finally {
        b.busy = false;
      }
    }
    return b.value;
  }

  private Element text(String value) {
    Element result = scratch.createElementNS(NS_EX, "value");
    result.appendChild(scratch.createTextNode(value));
    return result;
  }

  private String generate(String function) throws Exception {
    String hex = UUID.randomUUID().toString().replace("-", "").toUpperCase();
    if ("guid".equals(function))
      return UUID.randomUUID().toString().toUpperCase();
    if ("id".equals(function))
      return hex;
    if ("num-id".equals(function))
      return new BigInteger(hex, 16).toString();
    if ("oid".equals(function))
      return "2.25." + new BigInteger(hex, 16);
    return GenerateDispatcher.dispatch(function);
  }

  /**
   * Resolves the example markup below element: declarations first, then contents in place. An
   * element left with white space only (its markup gone) is emptied.
   */
  private void expandChildren(Element element, Scope outer, File base) throws Exception {
    List<Node> children = new ArrayList<Node>();
    Scope scope = outer;
    boolean replaced = false;
    boolean removed = false;
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
      children.add(n);
      if (!NS_EX.equals(n.getNamespaceURI()))
        continue;
      String name = n.getLocalName();
      if (scope == outer && ("include".equals(name) || "parameter".equals(name)))
        scope = new Scope(outer);
      if ("include".equals(name))
        declare(scope, List.of((ExampleInclude) read(new ExampleIncludeXML(null, null), n)), List.of(), base, false);
      else if ("parameter".equals(name))
        declare(scope, List.of(), List.of((ExampleParameterType) read(new ExampleParameterTypeXML(null, null), n)), base, false);
      else if ("content".equals(name))
        replaced |= !((Element) n).hasAttribute("attributeName");
    }
    for (Node n : children) {
      String ns = n.getNamespaceURI();
      boolean example = NS_EX.equals(ns) || ExampleBaseObjectXML.NS_TESTING.equals(ns);
      if (!example && !replaced) {
        if (n instanceof Element)
          expandChildren((Element) n, scope, base);
        continue;
      }
      Node previous = n.getPreviousSibling();
      if (example && !"contentElement".equals(n.getLocalName()) && previous != null && previous.getNodeType() == Node.TEXT_NODE && previous.getNodeValue().trim().isEmpty())
        element.removeChild(previous);
      if (NS_EX.equals(ns) && "content".equals(n.getLocalName())) {
        ExampleContentDefinition c = (ExampleContentDefinition) read(new ExampleContentDefinitionXML(null, null), n);
        Element value = evaluate(c, scope, base);
        if (c.hasAttributeName())
          element.setAttributeNS(null, c.getAttributeName(), value.getTextContent());
        else
          fill(element, value, n, false);
      } else if (NS_EX.equals(ns) && "contentElement".equals(n.getLocalName())) {
        ExampleContentElementDefinition c = (ExampleContentElementDefinition) read(new ExampleContentElementDefinitionXML(null, null), n);
        Binding b = c.hasFromParameter() ? scope.find(c.getFromParameter()) : null;
        String name = b != null && b.definition instanceof ExampleParameterType && ((ExampleParameterType) b.definition).hasElementName()
            ? ((ExampleParameterType) b.definition).getElementName() : c.getStubElementName();
        Element created = element.getOwnerDocument().createElementNS(NS_V3, name);
        element.insertBefore(created, n);
        fill(created, evaluate(c, scope, base), null, false);
      }
      element.removeChild(n);
      removed |= example;
    }
    boolean blank = removed;
    for (Node n = element.getFirstChild(); n != null && blank; n = n.getNextSibling())
      blank = n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().isEmpty();
    if (blank)
      element.setTextContent(null);
  }

  private Object read(ExampleBaseObjectXML parser, Node element) throws H3ETException {
    parser.parseContent((Element) element, null);
    return parser.getElement();
  }

  /**
   * Copies the value's attributes onto target and its children in before the given node (at the
   * end when null). A root keeps the value's namespace declarations, but those of the example and
   * testing namespaces, and its schema location.
   */
  private void fill(Element target, Element value, Node before, boolean root) {
    Document doc = target.getOwnerDocument();
    NamedNodeMap attributes = value.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++) {
      Attr a = (Attr) attributes.item(i);
      boolean declaration = "http://www.w3.org/2000/xmlns/".equals(a.getNamespaceURI());
      if (root ? !(declaration && (NS_EX.equals(a.getValue()) || ExampleBaseObjectXML.NS_TESTING.equals(a.getValue()))) : !declaration && !"schemaLocation".equals(a.getLocalName()))
        target.setAttributeNodeNS((Attr) doc.importNode(a, true));
    }
    for (Node n = value.getFirstChild(); n != null; n = n.getNextSibling())
      target.insertBefore(doc.importNode(n, true), before);
  }

  /**
   * Shifts a timestamp (HL7 TS: digits, optional fraction and zone) as the content's modify child
   * says. The result has the precision the child asks for, else that of the timestamp; a date
   * precision drops the time.
   */
  private String modify(String ts, ExampleContentType c) throws H3ETException {
    Matcher m = TS.matcher(ts.trim());
    if (!m.matches())
      throw new H3ETException("Cannot modify '" + ts + "': it is not a timestamp");
    String digits = m.group(1);
    String fraction = m.group(2) == null ? "" : m.group(2);
    LocalDateTime t = LocalDateTime.parse(digits + "00000101000000".substring(digits.length()), STAMP);
    if (fraction.length() > 0)
      t = t.plusNanos(Long.parseLong((fraction.substring(1) + "000000000").substring(0, 9)));
    int dateLength = 0;
    int timeLength = -1;
    if (c.hasModifyDate()) {
      ExampleModifyDateType d = c.getModifyDate();
      t = shift(t, d.getModification(), d.getYears(), d.getMonths(), d.getDays(), null, null, null);
      if (d.hasDatePrecision())
        dateLength = Integer.parseInt(d.getDatePrecision().asAttributeContent());
    } else if (c.hasModifyTime()) {
      ExampleModifyTimeType d = c.getModifyTime();
      t = shift(t, d.getModification(), null, null, null, d.getHours(), d.getMinutes(), d.getSeconds());
      if (d.hasTimePrecision())
        timeLength = Integer.parseInt(d.getTimePrecision().asAttributeContent());
    } else {
      ExampleModifyTimestampType d = c.getModifyTimestamp();
      t = shift(t, d.getModification(), d.getYears(), d.getMonths(), d.getDays(), d.getHours(), d.getMinutes(), d.getSeconds());
      if (d.hasTimePrecision())
        timeLength = Integer.parseInt(d.getTimePrecision().asAttributeContent());
    }
    String full = t.format(STAMP) + "." + String.format("%09d", t.getNano()).substring(0, 4);
    if (dateLength > 0)
      return full.substring(0, dateLength);
    int length = timeLength >= 0 ? 8 + timeLength : digits.length() + fraction.length();
    return full.substring(0, length) + (m.group(3) == null ? "" : m.group(3));
  }

  private static LocalDateTime shift(LocalDateTime t, ExampleModification modification, Integer years, Integer months, Integer days, Integer hours, Integer minutes, Float seconds) {
    int sign = modification == ExampleModification.SUBTRACT ? -1 : 1;
    return t.plusYears(sign * n(years)).plusMonths(sign * n(months)).plusDays(sign * n(days)).plusHours(sign * n(hours))
        .plusMinutes(sign * n(minutes)).plusNanos(sign * Math.round((seconds == null ? 0 : seconds) * 1e9));
  }

  private static int n(Integer value) {
    return value == null ? 0 : value;
  }

  private File resolve(File base, String path) {
    File file = new File(path);
    return file.isAbsolute() ? file : new File(base.getAbsoluteFile().getParentFile(), path);
  }

  private ExampleDocument load(File file) throws H3ETException {
    try (InputStream stream = new FileInputStream(file)) {
      return new ExampleDocumentParser().parse(stream);
    } catch (Exception e) {
      throw new H3ETException("Unable to read " + file + ": " + e.getMessage(), e);
    }
  }

  private void write(Document doc, File file) throws Exception {
    if (!file.getParentFile().exists() && !file.getParentFile().mkdirs())
      throw new H3ETException("Error creating sub-dirs: " + file);
    Transformer transformer = TransformerFactory.newInstance().newTransformer();
    transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    transformer.transform(new DOMSource(doc), new StreamResult(file));
  }
}
