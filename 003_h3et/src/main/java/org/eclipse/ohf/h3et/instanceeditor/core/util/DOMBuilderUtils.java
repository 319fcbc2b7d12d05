package org.eclipse.ohf.h3et.instanceeditor.core.util;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.ssm.Feature;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Helpers for instances made by the artifact builder.
 */
public class DOMBuilderUtils {

  /**
   * Building every choice of an association can give more elements than its cardinality allows.
   * Throughout the subtree, the elements of one association (MIF_ASSOC markup) past its maximum
   * are replaced by comments holding their XML, so the instance stays valid and still shows the
   * alternatives.
   */
  public static void commentRedundantHL7Elements(Element element) throws H3ETException {
    Map<Feature, Integer> counts = new HashMap<Feature, Integer>();
    List<Element> redundant = new ArrayList<Element>();
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNodeType() != Node.ELEMENT_NODE)
        continue;
      Object markup = child.getUserData("MIF_ASSOC");
      if (markup instanceof Feature) {
        Feature feature = (Feature) markup;
        int count = counts.containsKey(feature) ? counts.get(feature) + 1 : 1;
        counts.put(feature, count);
        if (feature.getCardinality() != null && count > feature.getCardinality().getMax()) {
          redundant.add((Element) child);
          continue;
        }
      }
      commentRedundantHL7Elements((Element) child);
    }
    for (Element child : redundant)
      element.replaceChild(element.getOwnerDocument().createComment(convertElementToString(child, new HashMap<String, String>()).replaceAll("-(?=-)", "- ")), child);
  }

  /**
   * Serializes the element without an XML declaration. Elements and attributes in a namespace of
   * definedNamespaces (prefix to namespace URI) are written with that prefix, and the prefixes are
   * declared on the outermost element.
   */
  public static String convertElementToString(Element element, Map<String, String> definedNamespaces) throws H3ETException {
    try {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element copy = (Element) doc.importNode(element, true);
      doc.appendChild(copy);
      Map<String, String> prefixes = new HashMap<String, String>();
      for (Map.Entry<String, String> entry : definedNamespaces.entrySet()) {
        prefixes.put(entry.getValue(), entry.getKey());
        copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:" + entry.getKey(), entry.getValue());
      }
      applyPrefixes(copy, prefixes);
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      StringWriter writer = new StringWriter();
      transformer.transform(new DOMSource(doc), new StreamResult(writer));
      return writer.toString();
    } catch (Exception e) {
      throw new H3ETException("Unable to write element " + element.getNodeName() + ": " + e.getMessage(), e);
    }
  }

  private static void applyPrefixes(Element element, Map<String, String> prefixes) {
    if (element.getNamespaceURI() != null && prefixes.containsKey(element.getNamespaceURI()))
      element.setPrefix(prefixes.get(element.getNamespaceURI()));
    for (int i = 0; i < element.getAttributes().getLength(); i++) {
      Node attr = element.getAttributes().item(i);
      if (attr.getNamespaceURI() != null && prefixes.containsKey(attr.getNamespaceURI()))
        attr.setPrefix(prefixes.get(attr.getNamespaceURI()));
    }
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
      if (child.getNodeType() == Node.ELEMENT_NODE)
        applyPrefixes((Element) child, prefixes);
  }
}
