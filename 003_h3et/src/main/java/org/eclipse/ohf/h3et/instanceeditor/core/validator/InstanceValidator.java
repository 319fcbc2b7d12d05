package org.eclipse.ohf.h3et.instanceeditor.core.validator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.InstanceDatatypeServices;
import org.eclipse.ohf.h3et.instanceeditor.core.editor.extended.ExtendedEditorManager;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.ProblemImpl;
import org.eclipse.ohf.h3et.instanceeditor.core.util.EditorTemplateUtility;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.extended.AbstractValidatorManager;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.extended.IExtendedParser;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.extended.IExtendedValidator;
import org.eclipse.ohf.h3et.mif.core.RIMClassCategorization;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.Cardinality;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.Feature;
import org.eclipse.ohf.h3et.ssm.impl.MIFNavigationHelper;
import org.eclipse.ohf.h3et.ssm.impl.TemplateEntryImpl;
import org.eclipse.ohf.utilities.DOMUtils;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Walks an instance against the entry point of its context's model. Each element of a class gets
 * its class (MIF_TYPE) and the association it stands for (MIF_ASSOC), each act its context
 * (MIF_CONTEXT), each element claiming a template of a known model a template entry
 * (MIF_TEMPLATE), and the datatype services mark up the attribute values (MIF_ATTR,
 * MIF_DATATYPE). Validating also reports unknown names, elements out of model order and
 * cardinality faults, has the datatype services check every attribute value, and runs the
 * extended parsers and validators.
 */
public class InstanceValidator implements IInstanceValidator {

  private static final String HL7 = "urn:hl7-org:v3";
  private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
  private static final String XMLNS = "http://www.w3.org/2000/xmlns/";
  // problems found by this walk; the datatype services report with their own source codes
  private static final int SOURCE = 0;

  private final InstanceEditorContext context;

  // null when only parsing
  private List<Problem> problems;
  private ValidationOptions options;

  public InstanceValidator(InstanceEditorContext context) {
    this.context = context;
  }

  /**
   * Synchronized because one run's problems and options are kept in fields for the walk.
   */
  public synchronized List<Problem> validate(Node node, ValidationOptions options) throws H3ETException {
    Element root = node instanceof Document ? ((Document) node).getDocumentElement() : (Element) node;
    List<Problem> result = new ArrayList<Problem>();
    this.problems = result;
    this.options = options;
    try {
      walk(root);
      AbstractValidatorManager manager = ExtendedEditorManager.getManager();
      for (IExtendedParser parser : manager.getExtendedParsers())
        if (parser.isParserApplicable(context))
          result.addAll(parser.parse(context, root));
      for (IExtendedValidator validator : manager.getExtendedValidators())
        if (validator.isValidatorApplicable(context))
          validator.validate(root, context, result, options);
    } finally {
      this.problems = null;
      this.options = null;
    }
    return result;
  }

  public synchronized void parse(Element element) throws H3ETException {
    walk(element);
    for (IExtendedParser parser : ExtendedEditorManager.getManager().getExtendedParsers())
      if (parser.isParserApplicable(context))
        parser.parse(context, element);
  }

  /**
   * An element other than the document element that is already marked up is walked as the class
   * it was found to be; anything else as the entry point, or for an abstract entry point as its
   * choice named by the element.
   */
  private void walk(Element root) throws H3ETException {
    CloneClass clss = null;
    Association assoc = null;
    if (root != root.getOwnerDocument().getDocumentElement() && root.getUserData("MIF_TYPE") instanceof CloneClass) {
      clss = (CloneClass) root.getUserData("MIF_TYPE");
      assoc = (Association) root.getUserData("MIF_ASSOC");
    } else {
      clss = context.getModelServices().getEntryPoint();
      if (clss.isAbstract()) {
        String name = root.getLocalName();
        clss = MIFNavigationHelper.findChosenDefnInChoice(clss, name.substring(name.lastIndexOf('.') + 1));
      }
    }
    clearMarkup(root);
    if (clss == null)
      error(root, 1, "The element " + root.getLocalName() + " is none of the choices of the entry point " + context.getModelServices().getEntryPoint().getName());
    else
      walkClass(root, clss, assoc, null);
  }

  /**
   * Drops the markup of an earlier run from the HL7 elements and their attributes, so what the
   * walk no longer recognises carries none; markup on other namespaces belongs to extensions.
   */
  private void clearMarkup(Element element) {
    if (HL7.equals(element.getNamespaceURI())) {
      clear(element);
      NamedNodeMap attrs = element.getAttributes();
      for (int i = 0; i < attrs.getLength(); i++)
        if (attrs.item(i).getNamespaceURI() == null)
          clear(attrs.item(i));
    }
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element)
        clearMarkup((Element) n);
  }

  private void clear(Node node) {
    for (String key : new String[] { "MIF_TYPE", "MIF_ASSOC", "MIF_ATTR", "MIF_DATATYPE", "MIF_TEMPLATE", "MIF_CONTEXT" })
      node.setUserData(key, null, null);
  }

  /**
   * conducted is the context an act relationship conducts to the acts below it, else null.
   */
  private void walkClass(Element element, CloneClass clss, Association assoc, ClassContext conducted) throws H3ETException {
    element.setUserData("MIF_TYPE", clss, null);
    element.setUserData("MIF_ASSOC", assoc, null);
    readTemplates(element);
    walkAttributes(element, clss);

    // the child elements by the feature they stand for, in model order
    List<Feature> features = clss.getFeatures();
    Map<Feature, List<Element>> found = new LinkedHashMap<Feature, List<Element>>();
    Map<Element, CloneClass> classes = new LinkedHashMap<Element, CloneClass>();
    int last = -1;
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (!(n instanceof Element))
        continue;
      Element child = (Element) n;
      Feature feature = null;
      if (HL7.equals(child.getNamespaceURI())) {
        feature = clss.getFeatureByName(child.getLocalName());
        if (!(feature instanceof Attribute) || ((Attribute) feature).isStructural()) {
          feature = null;
          for (Association a : clss.getAssociations()) {
            CloneClass target = MIFNavigationHelper.findChosenDefnInAssoc(a, child.getLocalName());
            if (target != null) {
              feature = a;
              classes.put(child, target);
              break;
            }
          }
        }
        if (feature == null) {
          error(child, 1, "Unrecognised element " + child.getLocalName() + " in " + clss.getName());
          continue;
        }
      } else {
        Feature f = clss.getFeatureByName(child.getLocalName());
        if (f instanceof Attribute && child.getNamespaceURI() != null && child.getNamespaceURI().equals(((Attribute) f).getExtensibilityNamespace()))
          feature = f;
        else {
          if (child.getUserData("MIF_TYPE_EXTENDED") == null && context.getDataTypeService().noExtensionOwns(child) && !isTesting(child))
            report(2, child, 1, "Foreign Namespace Content: " + child.getNodeName() + " in '" + child.getNamespaceURI() + "' namespace");
          continue;
        }
      }
      int index = features.indexOf(feature);
      if (index < last)
        error(child, 1, "Element " + child.getLocalName() + " is out of order: it must come before " + features.get(last).getName());
      else
        last = index;
      if (!found.containsKey(feature))
        found.put(feature, new ArrayList<Element>());
      found.get(feature).add(child);
    }

    ClassContext ctx = null;
    if (clss.isAct()) {
      // an own copy, since the conducted context may reach more than one act
      ctx = conducted == null ? new ClassContext() : conducted.conduct(Boolean.TRUE);
      for (Map.Entry<Element, CloneClass> e : classes.entrySet())
        declareContext(ctx, e.getKey(), e.getValue());
      element.setUserData("MIF_CONTEXT", ctx, null);
    }

    InstanceDatatypeServices dts = context.getDataTypeService();
    for (Feature feature : features) {
      List<Element> elements = found.containsKey(feature) ? found.get(feature) : new ArrayList<Element>();
      if (feature instanceof Association) {
        for (Element child : elements) {
          CloneClass target = classes.get(child);
          ClassContext down = null;
          if (ctx != null && target.getRimClassCategorisation() == RIMClassCategorization.ACT_RELATIONSHIP && !"inboundRelationship".equals(feature.getRimPropertyName()))
            down = ctx.conduct(toBoolean(value(child, target, "contextConductionInd")));
          else if (clss.getRimClassCategorisation() == RIMClassCategorization.ACT_RELATIONSHIP && target.isAct())
            down = conducted;
          walkClass(child, target, (Association) feature, down);
          if (feature.isMandatory() && child.hasAttribute("nullFlavor"))
            error(child, 4, feature.getName() + " is mandatory and cannot be null");
        }
      } else if (!((Attribute) feature).isStructural() && elements.size() > 0) {
        for (Element child : elements)
          dts.parse(child, (Attribute) feature);
        if (problems != null)
          dts.validateInternal(elements, problems, options, true);
      }
      if (feature instanceof Association || !((Attribute) feature).isStructural())
        checkCardinality(element, feature, elements);
    }
  }

  /**
   * The XML attributes stand for the structural attributes of the class; namespace declarations
   * and xsi attributes are passed over, as are the ITS attributes DOMArtifactBuilder writes on the
   * document element. A required one may be left out when the model gives its value.
   */
  private void walkAttributes(Element element, CloneClass clss) throws H3ETException {
    InstanceDatatypeServices dts = context.getDataTypeService();
    List<Feature> present = new ArrayList<Feature>();
    NamedNodeMap attrs = element.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr attr = (Attr) attrs.item(i);
      // also for attributes set without namespace, as DOMArtifactBuilder sets xsi:schemaLocation
      String ns = DOMUtils.lookupNamespaceForNode(attr);
      String name = DOMUtils.getNodeLocalName(attr);
      if (XMLNS.equals(ns) || XSI.equals(ns))
        continue;
      Feature feature = clss.getFeatureByName(name);
      if (feature instanceof Attribute && ((Attribute) feature).isStructural() && (ns == null || ns.equals(((Attribute) feature).getExtensibilityNamespace()))) {
        present.add(feature);
        dts.parse(attr, (Attribute) feature);
        if (problems != null)
          dts.validate(attr, problems, options);
      } else if (ns == null || HL7.equals(ns)) {
        if (element != element.getOwnerDocument().getDocumentElement() || !(name.equals("ITSVersion") || name.equals("CfhTemplatedExample")))
          error(attr, 1, "Unrecognised attribute " + name + " on " + clss.getName());
      } else
        report(2, attr, 1, "Foreign Namespace Attribute " + name);
    }
    for (Attribute attribute : clss.getAttributes())
      if (attribute.isStructural() && !present.contains(attribute) && attribute.getCardinality().getMin() > 0 && !attribute.hasFixedValue() && !attribute.hasDefaultValue())
        error(element, 6, "Attribute " + attribute.getName() + " is required");
  }

  private void checkCardinality(Element parent, Feature feature, List<Element> elements) throws H3ETException {
    Cardinality card = feature.getCardinality();
    String name = feature.getName();
    if (elements.size() < card.getMin())
      error(parent, 6, card.getMin() == 1 ? name + " is required" : card.getMin() + " " + name + " elements are required");
    for (int i = card.getMax(); i < elements.size(); i++)
      error(elements.get(i), 6, "Element " + name + (card.getMax() == 1 ? " may only occur once" : " may only occur " + card.getMax() + " times"));
  }

  /**
   * A templateId whose extension names a model ("model" or "model#class") makes the element an
   * entry point of that template; one that cannot be loaded gets a hint. The model services take
   * the class as a root name, "model.class".
   */
  private void readTemplates(Element element) {
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (!(n instanceof Element) || !HL7.equals(n.getNamespaceURI()) || !EditorTemplateUtility.TEMPLATE_ID.equals(n.getLocalName()))
        continue;
      Element tid = (Element) n;
      String root = tid.getAttribute("root");
      String extension = tid.getAttribute("extension");
      if (extension.length() == 0)
        continue;
      int hash = extension.indexOf('#');
      String model = hash < 0 ? extension : extension.substring(0, hash);
      try {
        CloneClass entry = context.getModelServices().getTemplateEntryPoint(root, model, hash < 0 ? null : model + "." + extension.substring(hash + 1), false);
        EditorTemplateUtility.setTemplateRootEntry(element, new TemplateEntryImpl(root, model, true, entry));
      } catch (H3ETException e) {
        report(4, tid, 1, "Template " + root + " " + extension + " is not applied: " + e.getMessage());
      }
    }
  }

  /**
   * A participation is context of the act it belongs to; an act relationship is so when it has
   * a contextControlCode.
   */
  private void declareContext(ClassContext ctx, Element child, CloneClass target) throws H3ETException {
    RIMClassCategorization kind = target.getRimClassCategorisation();
    String control = value(child, target, "contextControlCode");
    if (kind == RIMClassCategorization.PARTICIPATION || (kind == RIMClassCategorization.ACT_RELATIONSHIP && control != null))
      ctx.declare(new ClassContextItem(kind, value(child, target, "typeCode"), child, control));
  }

  /**
   * The attribute's value in the instance, else the model's fixed or default value, else null.
   */
  private String value(Element element, CloneClass clss, String name) throws H3ETException {
    if (element.hasAttribute(name))
      return element.getAttribute(name);
    Feature feature = clss.getFeatureByName(name);
    if (feature instanceof Attribute) {
      Attribute attribute = (Attribute) feature;
      if (attribute.hasFixedValue())
        return attribute.getFixedValue();
      if (attribute.hasDefaultValue())
        return attribute.getDefaultValue();
    }
    return null;
  }

  private Boolean toBoolean(String value) {
    return value == null ? null : Boolean.valueOf(value.trim());
  }

  private boolean isTesting(Element element) {
    return "urn:hl7-org/v3-testing".equals(element.getNamespaceURI()) && "testing".equals(element.getLocalName());
  }

  private void error(Node node, int state, String message) {
    report(1, node, state, message);
  }

  private void report(int severity, Node node, int state, String message) {
    if (problems != null)
      problems.add(new ProblemImpl(SOURCE, message, severity, node, state));
  }
}
