/*
 * Describes intervals over a parameter type to the instance editor. populateProperties registers
 * operator and four element properties: boundType() for low and high, the parameter type for
 * center and its difference type for width, with ids() choosing the ids. parse and validateElement
 * go through DefnProps, then validateElement counts elements and checks which combinations the
 * null flavor allows. New intervals get example low and high, the model's lowClosed and highClosed
 * map to those elements' inclusive attribute, and the xsi type joins the type's id and the
 * parameter's id.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.DataType;
import org.eclipse.ohf.h3et.ssm.Property;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Interval of the parameter type, given by its low and high boundaries (which say whether they
 * are included), or by its center, and a width (a duration for times). The center stands alone;
 * an interval that is not null needs one of them.
 */
public class DefnIVL extends DefnXmlProperties {

  private static final String[] NAMES = { "operator", "low", "center", "width", "high" };

  public DefnIVL(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  protected Type paramType() {
    // Defaults to QTY when there are no parameters or the first is null. For IVL with a TS
    // parameter, getXsiType gives IVL_TS; for a bare IVL, it gives IVL_QTY.
    return thisType.hasParameters() && thisType.getParameters()[0] != null ? thisType.getParameters()[0] : new Type(TypeId.QTY);
  }

  /**
   * The type of the boundaries.
   */
  protected TypeId boundType() {
    return TypeId.IVXB;
  }

  /**
   * The properties low, center, width and high.
   */
  protected PropertyId[] ids() {
    // Order matters: populateProperties reads ids[0] to ids[3] as low, center, width and high.
    // Width takes the TS id only when the parameter's id is exactly TS.
    return new PropertyId[] { PropertyId.piIVL_low, PropertyId.piIVL_center, paramType().getId() == TypeId.TS ? PropertyId.piIVL_widthTS : PropertyId.piIVL_widthQTZ, PropertyId.piIVL_high };
  }

  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    PropertyId[] ids = ids();
    TypeId diff = paramType().getId().diff();
    properties.addAttr("operator", TypeId.CS, PropertyId.piSET_operator, null);
    properties.addElement("low", new Type(boundType(), new Type[] { paramType() }), ids[0], info.getProperty("low"), 0, false);
    properties.addElement("center", paramType(), ids[1], info.getProperty("center"), 1, false);
    properties.addElement("width", diff == null ? paramType() : new Type(diff), ids[2], info.getProperty("width"), 2, false);
    properties.addElement("high", new Type(boundType(), new Type[] { paramType() }), ids[3], info.getProperty("high"), 3, false);
  }

  @Override
  public void parse(Element element, Attribute attr, TemplateEntry rootEntry) throws H3ETException {
    super.parse(element, attr, rootEntry);
    DefnProps.parse(this, element, attr, rootEntry, NAMES);
  }

  @Override
  public String validateElement(List<Problem> problems, ValidationOptions options, Element element, Attribute attr, Information info, String templateId) throws H3ETException {
    String nf = super.validateElement(problems, options, element, attr, info, templateId);
    DefnProps.validate(this, element, problems, options, templateId, NAMES);
    boolean any = false;
    // Starts at 1 to skip operator, the only attribute in NAMES. any ends true if any of low,
    // center, width or high is present, so width alone is enough for a non-null interval.
    for (int i = 1; i < NAMES.length; i++) {
      List<Element> list = getChildrenByName(element, NAMES[i]);
      ruleCardinality(4, problems, list, element, NAMES[i], 0, 1);
      any = any || list.size() > 0;
    }
    boolean center = getChildrenByName(element, "center").size() > 0;
    // Low and high are counted with separate lookups, so center with either one is reported, while
    // center with width is allowed.
    ruleImplies(4, element, problems, 2, "center cannot be used with low or high", center, getChildrenByName(element, "low").size() + getChildrenByName(element, "high").size() == 0);
    ruleImplies(4, element, problems, 5, "An interval that is not null needs low, high, center or width", nf == null, any || extensionsProvideElementContent(element));
    ruleImplies(4, element, problems, 2, "A null interval cannot have boundaries", nf != null, !any);
    return nf;
  }

  @Override
  public Element[] createChildElements(Element root, Element parent, Property property, DataType type, String name, boolean useFlavors) throws DOMException, H3ETException {
    Element[] result = super.createChildElements(root, parent, property, type, name, useFlavors);
    for (Element element : result) {
      DefnProps.create(this, root, element, "low");
      DefnProps.create(this, root, element, "high");
    }
    return result;
  }

  /**
   * lowClosed and highClosed are the inclusive attributes of the boundaries.
   */
  @Override
  protected PropertyStatus getPropertyStatus(Property prop, Node node) throws H3ETException {
    // For lowClosed, replace gives low, and the status comes from the inclusive attribute of the
    // low child, with NOT_PRESENT passed as the fallback.
    if (prop.getName().endsWith("Closed"))
      return getPropertyStatusFromElementAttr(prop.getName().replace("Closed", ""), "inclusive", node, PropertyStatus.NOT_PRESENT);
    return super.getPropertyStatus(prop, node);
  }

  @Override
  protected Node getNodeForProperty(Property prop, Node node) throws H3ETException {
    if (prop.getName().endsWith("Closed")) {
      Node bound = getElementByName(prop.getName().replace("Closed", ""), node);
      // Falls back to the interval's own node when there is no such boundary child.
      return bound == null ? node : bound;
    }
    return super.getNodeForProperty(prop, node);
  }

  @Override
  protected String getXsiType() {
    return thisType.getId() + "_" + paramType().getId();
  }
}
