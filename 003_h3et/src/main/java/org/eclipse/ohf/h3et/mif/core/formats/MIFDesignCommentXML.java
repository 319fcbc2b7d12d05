/*
 * Maps a MIFDesignComment to and from MIF XML and relies entirely on MIFBasicAnnotationXML for its
 * attributes and content. The owner-based constructor is used when parsing and the XMLWriter one
 * when composing. MIFDocumentationXML uses this parser for each designComments child.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDesignComment;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFDesignComment.
 */
public class MIFDesignCommentXML extends MIFBasicAnnotationXML {

  public MIFDesignCommentXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFDesignComment(owner);
  }

  public MIFDesignComment item() {
    return (MIFDesignComment) element;
  }

  public MIFDesignCommentXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Throws ClassCastException for any object that is not a MIFDesignComment.
    composeDesignComment(name, (MIFDesignComment) object);
  }

  public void composeDesignComment(String name, MIFDesignComment object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are handled before the element is opened, and its children are written between
    // open and close.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
