package org.eclipse.ohf.h3et.instanceeditor.examples.core.validator;

import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.ProblemImpl;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleDocument;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleDocumentKind;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleAbstractParameterType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleDataQueryType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleExampleDefinition;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleInclude;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterFileType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleScenarioFile;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.utilities.IncludeFinder;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.utilities.Loader;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.utilities.PredefinedParameters;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Validates scenario and parameter files: included files must exist and be parameter files, a
 * parameter may only take its value from a parameter declared before it (in the file, an included
 * file under its prefix, or a predefined one) and of a compatible type, and a scenario's dataQuery
 * elements must use its one database and be referenced by name.
 * <p>
 * Visible parameters are kept as name to type (null while the type is unknown).
 */
public class Validator {

  private static final int SOURCE = 10;
  private static final String NS = "urn:hl7-org/v3-example";

  private final IncludeFinder finder;
  private Map<String, String> scope = new HashMap<String, String>();
  private List<Problem> problems;
  private Map<ExampleBaseObject, Element> map;
  // the elements of the document by the object they were read into; the map's keys compare by value
  private Map<Object, Element> nodes = new IdentityHashMap<Object, Element>();
  // the files whose includes are being resolved, outermost first, each resolved against the one before
  private List<URI> including = new ArrayList<URI>();

  /**
   * The repository is the one the scenario's instances are built from; files are found through
   * the finder.
   */
  public Validator(IncludeFinder finder, RepositoryContext context) {
    this.finder = finder;
  }

  /**
   * Problems are placed on the elements the map gives for the objects; dom is the parsed document.
   */
  public synchronized List<Problem> validate(ExampleDocument doc, Map<ExampleBaseObject, Element> map, Document dom) throws H3ETException {
    problems = new ArrayList<Problem>();
    this.map = map;
    nodes.clear();
    if (dom != null)
      index(dom.getDocumentElement());
    Loader loader = new Loader(finder);
    Map<String, String> params = new HashMap<String, String>();
    if (doc.getKind() == ExampleDocumentKind.PARAMETER_FILE) {
      ExampleParameterFileType file = doc.getParameterFile();
      includes(file.getIncludeList(), params, loader);
      for (ExampleAbstractParameterType p : file.getExternalParameterList())
        params.put(p.getName(), p.getType());
      parameters(file.getParameterList(), params, new HashSet<String>(), loader);
    } else if (doc.getKind() == ExampleDocumentKind.SCENARIO_FILE) {
      ExampleScenarioFile scenario = doc.getScenarioFile();
      Element root = nodes.containsKey(scenario) ? nodes.get(scenario) : dom == null ? null : dom.getDocumentElement();
      scenario(scenario, params, database(scenario, root), loader);
    }
    List<Problem> result = problems;
    problems = null;
    return result;
  }

  /**
   * Checks the database and dataQuery elements and returns the names of the queries.
   */
  private Set<String> database(ExampleScenarioFile scenario, Element root) {
    List<Element> databases = new ArrayList<Element>();
    for (Node n = root == null ? null : root.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && NS.equals(n.getNamespaceURI()) && "database".equals(n.getLocalName()))
        databases.add((Element) n);
    if (databases.size() > 1)
      error(databases.get(1), "Can only specify 1 database element");
    if (!scenario.getDataQueryList().isEmpty() && !scenario.hasDatabase())
      error(root, "Database element must be specified");
    Set<String> names = new HashSet<String>();
    for (ExampleDataQueryType q : scenario.getDataQueryList()) {
      if (scenario.hasDatabase() && !(q.hasDbName() && q.getDbName().equals(scenario.getDatabase().getName())))
        error(q, "DataQuery element must reference an existing Database connection element");
      if (!q.hasDbName())
        error(q, "DataQuery must have a dbName attribute");
      if (q.hasName() && !names.add(q.getName()))
        error(q, "DataQuery name attribute must contain a unique value, is a duplicate");
    }
    return names;
  }

  /**
   * A group sees what its scenario declared before it.
   */
  private void scenario(ExampleScenarioFile scenario, Map<String, String> params, Set<String> queries, Loader loader) throws H3ETException {
    includes(scenario.getIncludeList(), params, loader);
    parameters(scenario.getParameterList(), params, queries, loader);
    for (ExampleExampleDefinition instance : scenario.getV3InstanceList()) {
      Map<String, String> local = new HashMap<String, String>(params);
      includes(instance.getIncludeList(), local, loader);
      parameters(instance.getParameterList(), local, queries, loader);
    }
    for (ExampleScenarioFile group : scenario.getGroupList())
      scenario(group, new HashMap<String, String>(params), queries, loader);
  }

  private void parameters(List<ExampleParameterType> list, Map<String, String> params, Set<String> queries, Loader loader) throws H3ETException {
    for (ExampleParameterType p : list) {
      String from = p.getFromParameter();
      if (p.hasFromParameter() && !params.containsKey(from) && !PredefinedParameters.isPredefined(from))
        error(p, "Reference to undefined parameter: " + from);
      else if (p.hasFromParameter() && p.hasType() && !compatible(p.getType(), typeOf(p, params, false)))
        error(p, "Parameter " + p.getName() + " of type " + p.getType() + " cannot take its value from " + from + " of type " + typeOf(p, params, false));
      if (p.hasFromQuery() && !queries.contains(p.getFromQuery()))
        error(p, "Reference to undefined dataQuery: " + p.getFromQuery());
      // the content of a fragment parameter sees what the parameter sees
      Map<String, String> local = new HashMap<String, String>(params);
      includes(p.getIncludeList(), local, loader);
      parameters(p.getParameterList(), local, queries, loader);
      params.put(p.getName(), typeOf(p, params, true));
    }
  }

  private boolean compatible(String type, String other) {
    TypeId t1 = TypeId.fromString(type);
    TypeId t2 = TypeId.fromString(other);
    if (other == null || type.equals(other))
      return true;
    return t1 != null && t2 != null && (t1.isA(t2) || t2.isA(t1));
  }

  /**
   * The declared type, else that of a parameter of the same name declared before (when named is
   * set), else the one its value implies, else that of the parameter it takes its value from.
   */
  private String typeOf(ExampleParameterType p, Map<String, String> params, boolean named) {
    if (p.hasType() && named)
      return p.getType();
    if (named && p.hasName() && params.get(p.getName()) != null)
      return params.get(p.getName());
    String result = p.implicitType();
    if (result == null && p.hasFromParameter())
      result = params.containsKey(p.getFromParameter()) ? params.get(p.getFromParameter()) : PredefinedParameters.typeForPredefined(p.getFromParameter());
    return result;
  }

  /**
   * Adds the parameters of included files, named with the include's prefix.
   */
  private void includes(List<ExampleInclude> list, Map<String, String> params, Loader loader) throws H3ETException {
    for (ExampleInclude include : list) {
      if (!loader.uriValid(include.getFileName())) {
        error(include, "Include file not found: " + include.getFileName());
        continue;
      }
      URI location = URI.create(include.getFileName().replace(" ", "%20").replace("\\", "/"));
      location = including.isEmpty() ? location.normalize() : including.get(including.size() - 1).resolve(location);
      if (including.contains(location)) {
        error(include, "Circular include of file: " + include.getFileName());
        continue;
      }
      IncludeNode node = load(include.getFileName(), loader);
      if (node == null || node.getDocument().getKind() != ExampleDocumentKind.PARAMETER_FILE) {
        error(include, "Include file is not a parameter file: " + include.getFileName());
        continue;
      }
      String prefix = include.hasParameterPrefix() ? include.getParameterPrefix() + "." : "";
      for (Map.Entry<String, String> e : declared(node.getDocument().getParameterFile(), include.getFileName(), location, loader).entrySet())
        params.put(prefix + e.getKey(), e.getValue());
    }
  }

  private IncludeNode load(String fileName, Loader loader) {
    try {
      InputStream stream = loader.loadReference(fileName);
      try {
        IncludeNode node = new IncludeNode();
        node.setDocument(loader.parse(stream));
        return node;
      } finally {
        stream.close();
      }
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * The parameters a parameter file declares, its own includes resolved from where it lies.
   */
  private Map<String, String> declared(ExampleParameterFileType file, String fileName, URI location, Loader loader) throws H3ETException {
    Map<String, String> result = new HashMap<String, String>();
    loader.pushFinder(loader.peekFinder().copyFinder(fileName));
    including.add(location);
    try {
      List<Problem> own = problems;
      problems = null; // problems of the included file belong to that file
      includes(file.getIncludeList(), result, loader);
      problems = own;
    } finally {
      including.remove(including.size() - 1);
      loader.popFinder();
    }
    for (ExampleAbstractParameterType p : file.getExternalParameterList())
      result.put(p.getName(), p.getType());
    for (ExampleParameterType p : file.getParameterList())
      result.put(p.getName(), typeOf(p, result, true));
    return result;
  }

  /**
   * Makes the parameters visible at the element the current ones: those declared before it, in
   * it and its ancestors, and in the files included there.
   */
  public synchronized void loadContext(Element element) throws H3ETException {
    scope = new HashMap<String, String>();
    Loader loader = new Loader(finder);
    List<Node> path = new ArrayList<Node>();
    for (Node n = element; n != null && n.getParentNode() instanceof Element; n = n.getParentNode())
      path.add(0, n);
    for (Node node : path)
      for (Node child = node.getParentNode().getFirstChild(); child != node; child = child.getNextSibling()) {
        Object obj = child.getUserData("EXAMPLE_DOM");
        if (obj instanceof ExampleParameterType && ((ExampleParameterType) obj).hasName())
          scope.put(((ExampleParameterType) obj).getName(), typeOf((ExampleParameterType) obj, scope, true));
        else if (obj instanceof ExampleAbstractParameterType && ((ExampleAbstractParameterType) obj).hasName())
          scope.put(((ExampleAbstractParameterType) obj).getName(), ((ExampleAbstractParameterType) obj).getType());
        else if (obj instanceof ExampleInclude && child instanceof Element)
          includes(Collections.singletonList((ExampleInclude) obj), scope, loader);
      }
  }

  /**
   * The names of the parameters visible in the context last loaded.
   */
  public synchronized Set<String> getParameterNames() {
    return new HashSet<String>(scope.keySet());
  }

  /**
   * The type of the parameter in the context last loaded; null when it cannot be told.
   */
  public synchronized String getTypeForParam(ExampleParameterType parameter) {
    return typeOf(parameter, scope, true);
  }

  private void index(Element element) {
    if (element.getUserData("EXAMPLE_DOM") != null)
      nodes.put(element.getUserData("EXAMPLE_DOM"), element);
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element)
        index((Element) n);
  }

  private void error(Object object, String message) {
    if (problems == null)
      return;
    Node node = object instanceof Node ? (Node) object : nodes.containsKey(object) ? nodes.get(object) : map == null ? null : map.get(object);
    problems.add(new ProblemImpl(SOURCE, message, 1, node, 1));
  }
}
