package org.eclipse.ohf.h3et.instanceeditor.examples.core.context;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.utilities.TypeParser;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.validator.Validator;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttribute;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.impl.AttributeImpl;
import org.eclipse.ohf.h3et.ssm.impl.SSMContext;
import org.w3c.dom.Element;

/**
 * Reads the HL7 content of scenario parameters: a parameter whose type is a datatype stands for a
 * model attribute of that type (of the release 1 datatypes of the repository), and its element is
 * marked up as the value of that attribute, so the datatype services can query and build its
 * content.
 */
public class ScenarioH3etParser {

  private final IScenarioEditorContext context;
  private SSMContext ssm;

  public ScenarioH3etParser(IScenarioEditorContext context) {
    this.context = context;
  }

  /**
   * The attribute the parameter element stands for, its content marked up; null for other
   * elements and parameters whose type is unknown or no datatype.
   */
  public Attribute getParameterAttributeArtefact(Element element) throws H3ETException {
    if (element.getUserData("MIF_ATTR") instanceof Attribute)
      return (Attribute) element.getUserData("MIF_ATTR");
    if (!(element.getUserData("EXAMPLE_DOM") instanceof ExampleParameterType))
      return null;
    ExampleParameterType param = (ExampleParameterType) element.getUserData("EXAMPLE_DOM");
    Validator validator = context.getValidator();
    validator.loadContext(element);
    String type = validator.getTypeForParam(param);
    MIFAttribute definition = new MIFAttribute(null);
    definition.setName(param.getName());
    Attribute attribute;
    try {
      definition.setType(ref(new TypeParser(null).setAbstractForm(type).build(false)));
      attribute = new AttributeImpl(ssm(), null, new MIFStaticModel(null), null, definition);
      if (attribute.getDataType() == null)
        return null;
    } catch (Exception e) {
      return null; // no type, or none the datatype library knows (e.g. a RIM class)
    }
    context.getDatatypeService().parse(element, attribute);
    return attribute;
  }

  private synchronized SSMContext ssm() {
    if (ssm == null)
      ssm = new SSMContext(context.getRepositoryContext(), false);
    return ssm;
  }

  private MIFDatatypeRef ref(Type type) {
    MIFDatatypeRef result = new MIFDatatypeRef(null);
    result.setName(type.getFlavor());
    if (type.hasParameters())
      for (Type p : type.getParameters())
        result.getArgumentDatatypeList().add(ref(p));
    return result;
  }
}
