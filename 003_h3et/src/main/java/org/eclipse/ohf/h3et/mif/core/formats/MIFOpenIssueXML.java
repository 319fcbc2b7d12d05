/*
 * Reads and writes an open issue annotation as XML, taking all parsing and composing from the
 * basic annotation base and only fixing the model type through createElement and item(). compose
 * writes attributes, opens the element, writes its children and closes it, in that order.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFOpenIssue;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFOpenIssue.
 */
public class MIFOpenIssueXML extends MIFBasicAnnotationXML {

  public MIFOpenIssueXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFOpenIssue(owner);
  }

  public MIFOpenIssue item() {
    return (MIFOpenIssue) element;
  }

  public MIFOpenIssueXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // The cast fails with ClassCastException for any object that is not an open issue.
    composeOpenIssue(name, (MIFOpenIssue) object);
  }

  /**
   * Attributes must precede open so they go on the start tag.
   */
  public void composeOpenIssue(String name, MIFOpenIssue object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
