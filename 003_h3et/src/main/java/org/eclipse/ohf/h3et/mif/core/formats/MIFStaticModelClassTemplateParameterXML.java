/*
 * Maps a MIFStaticModelClassTemplateParameter to and from XML, adding the name and
 * sourceDescription attributes to what MIFClassifierXML handles. Two read paths exist:
 * parseAttributes reads from a pull parser, and parse reads from a DOM element. Each sets the two
 * fields on item() and then hands over to the superclass. When writing, composeAttributes adds
 * both attributes after the inherited ones.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelClassTemplateParameter;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFStaticModelClassTemplateParameter.
 * 
 * Attributes: name, sourceDescription
 */
public class MIFStaticModelClassTemplateParameterXML extends MIFClassifierXML {

  public MIFStaticModelClassTemplateParameterXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFStaticModelClassTemplateParameter(owner);
  }

  public MIFStaticModelClassTemplateParameter item() {
    return (MIFStaticModelClassTemplateParameter) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // XmlPullParser returns null for a missing attribute, so on this path an absent name or
    // sourceDescription sets the field to null instead of leaving it untouched.
    item().setName(xpp.getAttributeValue(null, "name"));
    item().setSourceDescription(xpp.getAttributeValue(null, "sourceDescription"));
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    // The hasAttribute guard is needed because DOM getAttribute returns an empty string for a
    // missing attribute. Without it, an absent name would be stored as "" and its node would be
    // marked.
    if (elem.hasAttribute("name")) {
      item().setName(elem.getAttribute("name"));
      markAttribute(elem.getAttributeNode("name"));
    }
    if (elem.hasAttribute("sourceDescription")) {
      item().setSourceDescription(elem.getAttribute("sourceDescription"));
      markAttribute(elem.getAttributeNode("sourceDescription"));
    }
    // The subclass attributes are handled before the superclass parse runs, so they are already
    // set and marked when the inherited handling starts.
    super.parse(elem, elemMap);
  }

  public MIFStaticModelClassTemplateParameterXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeStaticModelClassTemplateParameter(name, (MIFStaticModelClassTemplateParameter) object);
  }

  public void composeStaticModelClassTemplateParameter(String name, MIFStaticModelClassTemplateParameter object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // The inherited attributes are written first, so name and sourceDescription follow them on the
    // element. Both are passed with no presence check, unlike guarded fields elsewhere.
    super.composeAttributes(object);
    MIFStaticModelClassTemplateParameter item = (MIFStaticModelClassTemplateParameter) object;
    xml.attribute("name", item.getName(), true);
    xml.attribute("sourceDescription", item.getSourceDescription(), true);
  }
}
