/*
 * Writes an XHTML page by mapping each markup call onto a pretty-printing XMLWriter: open methods
 * stage any style attribute and open the element, and close methods end the element opened last.
 * Calls must nest, each open closed in reverse order. start comes first so the declaration leads.
 * close flushes and closes the stream.
 */
package org.eclipse.ohf.utilities.xml;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes an XHTML page through an XMLWriter: one method for each piece of markup.
 */
public class XHTMLWriter {

  public static final String NS_XHTML = "http://www.w3.org/1999/xhtml";

  private final OutputStream stream;
  private final XMLWriter xml;

  public XHTMLWriter(OutputStream stream, String charset) throws IOException {
    this.stream = stream;
    this.xml = new XMLWriter(stream, charset);
    xml.setPretty(true);
  }

  public void start() throws IOException {
    xml.start();
    // The default namespace is only staged here and is written as xmlns on the next element
    // opened, normally html.
    xml.setDefaultNamespace(NS_XHTML);
  }

  public void openHtml() throws IOException {
    xml.open("html");
  }

  public void closeHtml() throws IOException {
    xml.close();
  }

  public void openHead() throws IOException {
    xml.open("head");
  }

  public void closeHead() throws IOException {
    xml.close();
  }

  public void title(String title) throws IOException {
    xml.element("title", title, false);
  }

  public void openBody(String style) throws IOException {
    // A null or empty style is left out, so the body then gets no style attribute.
    xml.attribute("style", style, true);
    xml.open("body");
  }

  public void closeBody() throws IOException {
    xml.close();
  }

  public void header(int level, String text) throws IOException {
    // The level is joined to "h" as given, so 2 writes an h2 element.
    xml.element("h" + Integer.toString(level), text, false);
  }

  public void paragraph(String text) throws IOException {
    xml.element("p", text, false);
  }

  public void openParagraph() throws IOException {
    xml.open("p");
  }

  public void closeParagraph() throws IOException {
    xml.close();
  }

  public void openBold() throws IOException {
    xml.open("b");
  }

  public void closeBold() throws IOException {
    xml.close();
  }

  public void openItalic() throws IOException {
    xml.open("i");
  }

  public void closeItalic() throws IOException {
    xml.close();
  }

  public void openFont(String color) throws IOException {
    xml.attribute("style", "color: " + color, true);
    xml.open("span");
  }

  public void closeFont() throws IOException {
    xml.close();
  }

  public void openDiv(String style) throws IOException {
    xml.attribute("style", style, true);
    xml.open("div");
  }

  public void closeDiv() throws IOException {
    xml.close();
  }

  public void openBlockQuote() throws IOException {
    xml.open("blockquote");
  }

  public void closeBlockQuote() throws IOException {
    xml.close();
  }

  /**
   * Writes the text escaped.
   */
  public void text(String text) throws IOException {
    // Escaping happens here and escapedText writes the result unchanged, so "a<b" comes out as
    // a&lt;b.
    xml.escapedText(XMLWriter.escape(text, false));
  }

  public void br() throws IOException {
    xml.open("br");
    xml.close();
  }

  public void nonBreakingSpace(int count) throws IOException {
    for (int i = 0; i < count; i++)
      xml.escapedText("&#160;");
  }

  public void anchor(String href, String text) throws IOException {
    // This overload drops only a null href, so an empty one is still written as href="".
    xml.attribute("href", href);
    xml.element("a", text, false);
  }

  public void anchorDest(String name) throws IOException {
    xml.attribute("id", name);
    xml.open("a");
    xml.close();
  }

  /**
   * Flushes what is written and closes the stream.
   */
  public void close() throws IOException {
    xml.flush();
    stream.close();
  }
}
