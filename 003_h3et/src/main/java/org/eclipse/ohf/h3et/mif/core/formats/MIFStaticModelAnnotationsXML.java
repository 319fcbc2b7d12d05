/*
 * Reads and writes a MIFStaticModelAnnotations element by reusing MIFAnnotationsXML for all
 * attributes and child elements. Parsing goes through the three-argument constructor, with
 * createElement supplying the model object. Writing goes through the XMLWriter constructor and
 * compose, which casts the object and delegates to composeStaticModelAnnotations.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelAnnotations;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFStaticModelAnnotations.
 */
public class MIFStaticModelAnnotationsXML extends MIFAnnotationsXML {

  public MIFStaticModelAnnotationsXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFStaticModelAnnotations(owner);
  }

  public MIFStaticModelAnnotations item() {
    return (MIFStaticModelAnnotations) element;
  }

  public MIFStaticModelAnnotationsXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // A wrong object type fails here with a ClassCastException before anything is written.
    composeStaticModelAnnotations(name, (MIFStaticModelAnnotations) object);
  }

  /**
   * Attributes go to the writer first, then the element is opened, inherited children are written
   * inside it, and it is closed; keeping that order keeps attributes on this element and children
   * nested in it.
   */
  public void composeStaticModelAnnotations(String name, MIFStaticModelAnnotations object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
