package org.eclipse.ohf.utilities.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes XML to a stream as it goes. Namespaces and attributes are staged and belong to the next
 * element opened; elements are put in their namespace with a prefix in scope, or by declaring it
 * as the default namespace there.
 */
public class XMLWriter implements IXMLWriter {

  public static final int LINE_UNIX = 0;
  public static final int LINE_WINDOWS = 1;

  private static class Scope {
    String name;
    String defaultNamespace;
    Map<String, String> prefixes; // prefix -> namespace
    boolean hasElements;
  }

  private final Writer writer;
  private final String charset;
  private boolean pretty;
  private int lineType = LINE_UNIX;

  private String pendingDefault;
  private Map<String, String> pendingNamespaces = new LinkedHashMap<String, String>();
  private List<String[]> pendingAttributes = new ArrayList<String[]>(); // namespace, name, value
  private List<Scope> stack = new ArrayList<Scope>();
  private boolean startTagOpen;
  private int commentBlocks;

  public XMLWriter(OutputStream stream, String charset) throws IOException {
    this.writer = new OutputStreamWriter(stream, charset);
    this.charset = charset;
  }

  public void setPretty(boolean pretty) {
    this.pretty = pretty;
  }

  public void setLineType(int lineType) {
    this.lineType = lineType;
  }

  /**
   * Writes the XML declaration.
   */
  public void start() throws IOException {
    writer.write("<?xml version=\"1.0\" encoding=\"" + charset + "\"?>");
  }

  /**
   * Makes the namespace the default one from the next element on.
   */
  public void setDefaultNamespace(String namespace) {
    pendingDefault = namespace;
  }

  /**
   * Declares the prefix for the namespace on the next element.
   */
  public void namespace(String namespace, String prefix) {
    pendingNamespaces.put(prefix, namespace);
  }

  public void attribute(String name, String value) throws IOException {
    attribute(null, name, value);
  }

  public void attribute(String namespace, String name, String value) throws IOException {
    if (value != null)
      pendingAttributes.add(new String[] { namespace, name, value });
  }

  /**
   * Stages the attribute; when onlyIfNotEmpty is set an empty value is left out.
   */
  public void attribute(String name, String value, boolean onlyIfNotEmpty) throws IOException {
    if (!onlyIfNotEmpty || (value != null && value.length() > 0))
      attribute(null, name, value);
  }

  public void open(String namespace, String name) throws IOException {
    openElement(namespace, name);
  }

  /**
   * Opens an element in the default namespace in scope.
   */
  public void open(String name) throws IOException {
    openElement(pendingDefault != null || current() == null ? pendingDefault : current().defaultNamespace, name);
  }

  public void close() throws IOException {
    Scope scope = stack.remove(stack.size() - 1);
    if (startTagOpen) {
      writer.write("/>");
      startTagOpen = false;
    } else {
      if (scope.hasElements)
        newLine(stack.size());
      writer.write("</" + scope.name + ">");
    }
  }

  public void close(String name) throws IOException {
    close();
  }

  /**
   * Writes an element holding the text; when onlyIfNotEmpty is set an empty text writes nothing.
   */
  public void element(String name, String content, boolean onlyIfNotEmpty) throws IOException {
    if (onlyIfNotEmpty && (content == null || content.length() == 0))
      return;
    open(name);
    if (content != null && content.length() > 0) {
      beginContent(false);
      writer.write(escape(content, false));
    }
    close();
  }

  /**
   * Writes text that is already escaped, as it is.
   */
  public void escapedText(String text) throws IOException {
    beginContent(false);
    writer.write(text);
  }

  /**
   * Writes a comment; in pretty mode doPretty puts it on a line of its own.
   */
  public void comment(String text, boolean doPretty) throws IOException {
    beginContent(doPretty);
    if (commentBlocks > 0)
      writer.write("<!- " + text + " -!>");
    else
      writer.write("<!-- " + text.replaceAll("-(?=-)", "- ") + " -->");
  }

  /**
   * Everything written until endCommentBlock is put inside one comment.
   */
  public void startCommentBlock() throws IOException {
    beginContent(true);
    writer.write("<!--");
    commentBlocks++;
  }

  public void endCommentBlock() throws IOException {
    beginContent(false);
    writer.write("-->");
    commentBlocks--;
  }

  public void flush() throws IOException {
    writer.flush();
  }

  private Scope current() {
    return stack.isEmpty() ? null : stack.get(stack.size() - 1);
  }

  private void openElement(String namespace, String name) throws IOException {
    Scope parent = current();
    beginContent(true);
    Scope scope = new Scope();
    scope.prefixes = new HashMap<String, String>();
    if (parent != null)
      scope.prefixes.putAll(parent.prefixes);
    scope.prefixes.putAll(pendingNamespaces);
    scope.defaultNamespace = parent == null ? null : parent.defaultNamespace;
    StringBuilder decls = new StringBuilder();
    if (pendingDefault != null) {
      scope.defaultNamespace = pendingDefault;
      decls.append(" xmlns=\"").append(escape(pendingDefault, true)).append("\"");
    }
    for (String prefix : pendingNamespaces.keySet())
      decls.append(" xmlns:").append(prefix).append("=\"").append(escape(pendingNamespaces.get(prefix), true)).append("\"");

    String prefix = namespace == null || namespace.equals(scope.defaultNamespace) ? null : prefixFor(scope, namespace);
    if (namespace != null && prefix == null && !namespace.equals(scope.defaultNamespace)) {
      if (pendingDefault != null) {
        int i = 0;
        do
          prefix = "ns" + Integer.toString(++i);
        while (scope.prefixes.containsKey(prefix));
        scope.prefixes.put(prefix, namespace);
        decls.append(" xmlns:").append(prefix).append("=\"").append(escape(namespace, true)).append("\"");
      } else {
        scope.defaultNamespace = namespace;
        decls.append(" xmlns=\"").append(escape(namespace, true)).append("\"");
      }
    }
    scope.name = prefix == null ? name : prefix + ":" + name;

    StringBuilder attrs = new StringBuilder();
    for (String[] attr : pendingAttributes) {
      String attrName = attr[1];
      if (attr[0] != null && attr[0].length() > 0) {
        String attrPrefix = prefixFor(scope, attr[0]);
        if (attrPrefix == null) {
          int i = 0;
          do
            attrPrefix = "ns" + Integer.toString(++i);
          while (scope.prefixes.containsKey(attrPrefix));
          scope.prefixes.put(attrPrefix, attr[0]);
          decls.append(" xmlns:").append(attrPrefix).append("=\"").append(escape(attr[0], true)).append("\"");
        }
        attrName = attrPrefix + ":" + attrName;
      }
      attrs.append(" ").append(attrName).append("=\"").append(escape(attr[2], true)).append("\"");
    }
    writer.write("<" + scope.name + decls + attrs);
    startTagOpen = true;
    pendingDefault = null;
    pendingNamespaces.clear();
    pendingAttributes.clear();
    stack.add(scope);
  }

  private String prefixFor(Scope scope, String namespace) {
    for (Map.Entry<String, String> e : scope.prefixes.entrySet())
      if (e.getValue().equals(namespace))
        return e.getKey();
    return null;
  }

  /**
   * Ends an open start tag and, for content on a line of its own in pretty mode, starts a new line.
   */
  private void beginContent(boolean onNewLine) throws IOException {
    Scope scope = current();
    if (startTagOpen) {
      writer.write(">");
      startTagOpen = false;
    }
    if (onNewLine) {
      if (scope != null)
        scope.hasElements = true;
      newLine(stack.size());
    }
  }

  private void newLine(int depth) throws IOException {
    if (!pretty)
      return;
    writer.write(lineType == LINE_WINDOWS ? "\r\n" : "\n");
    for (int i = 0; i < depth; i++)
      writer.write("  ");
  }

  static String escape(String text, boolean inAttribute) {
    StringBuilder b = new StringBuilder(text.length());
    for (char c : text.toCharArray()) {
      switch (c) {
      case '&': b.append("&amp;"); break;
      case '<': b.append("&lt;"); break;
      case '>': b.append("&gt;"); break;
      case '"': b.append(inAttribute ? "&quot;" : "\""); break;
      case '\r': b.append(inAttribute ? "&#xD;" : "\r"); break;
      case '\n': b.append(inAttribute ? "&#xA;" : "\n"); break;
      case '\t': b.append(inAttribute ? "&#x9;" : "\t"); break;
      default: b.append(c);
      }
    }
    return b.toString();
  }
}
