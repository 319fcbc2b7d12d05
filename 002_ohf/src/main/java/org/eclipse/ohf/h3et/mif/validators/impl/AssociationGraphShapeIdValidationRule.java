/*
 * Checks the association edges of a static package diagram against the class shapes drawn in the
 * same diagram. execute first calls getValidClassShapeId, which clears and refills the static map
 * from shape id to class semantic link id. It then asks validateShapeIds about the two
 * connectToShapeId values of each association edge. The map and file name are static, so every
 * instance of the rule shares them, and each execute call replaces whatever an earlier call left
 * there.
 */
package org.eclipse.ohf.h3et.mif.validators.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.MIFProblemImpl;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassGraphicInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFGraphEdgeGraphicInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticPackageDiagramGraphicInformation;
import org.eclipse.ohf.h3et.mif.core.validator.rules.DiagramValidatorRule;

public class AssociationGraphShapeIdValidationRule extends DiagramValidatorRule {

  private static final String RULE_DESCRIPTION = "Validate that two values of connectToShapeId in Association graph's representation are valid and different to each other.";
  /**
   * Keys are the shape ids of the current diagram's classes. Only containsKey is consulted, so the
   * class names stored as values do not affect the result.
   */
  protected static final Map<String, String> shapeIdToClassName = new HashMap<String, String>();
  protected static String modelFileName = "";

  @Override
  protected void finalize() throws Throwable {
    // The static fields are reset here as well as at the start of each execute call.
    modelFileName = "";
    shapeIdToClassName.clear();
    super.finalize();
  }

  @Override
  public List<MIFProblem> execute(MIFStaticModel model, MIFStaticPackageDiagramGraphicInformation diagram) throws H3ETException {
    List<MIFProblem> result = new ArrayList<MIFProblem>();
    getValidClassShapeId(model, diagram);

    for (MIFGraphEdgeGraphicInformation assocGraph : diagram.getAssociationList()) {
      String shapeId = assocGraph.getGraphElement().getConnectToShapeId();
      String anchorShapeId = assocGraph.getGraphElement().getGraphEdge().getAnchor().getConnectToShapeId();
      MIFProblem validateProblem = validateShapeIds(assocGraph, shapeId, anchorShapeId);
      if (validateProblem != null)
        result.add(validateProblem);
    }
    return result;
  }

  private MIFProblem validateShapeIds(MIFGraphEdgeGraphicInformation assocGraph, String shapeId, String anchorShapeId) {
    // The checks run in order and stop at the first failure, so an edge yields at most one
    // problem, and a null id skips only the checks that use it. For example, ids "S1" and "S9"
    // with only "S1" in the map report "S9", while "S1" and "S1" both present report the
    // same-shape problem.
    if ((shapeId != null) && (!(shapeIdToClassName.containsKey(shapeId)))) {
      return (new MIFProblemImpl(assocGraph, "Graphic Information for association " + assocGraph.getSemanticLinkId() + " have have invalid value for connectToShapeId: " + shapeId, MIFProblem.SEVERITY_ERROR));
    } else if ((anchorShapeId != null) && (!(shapeIdToClassName.containsKey(anchorShapeId)))) {
      return (new MIFProblemImpl(assocGraph, "Graphic Information for association " + assocGraph.getSemanticLinkId() + " have have invalid value for connectToShapeId: " + anchorShapeId, MIFProblem.SEVERITY_ERROR));
    } else if ((shapeId != null) && (anchorShapeId != null) && (shapeId.equals(anchorShapeId))) {
      return (new MIFProblemImpl(assocGraph, "Graphic Information for association " + assocGraph.getSemanticLinkId() + " have shapeId " + shapeId + " as both connect from and anchor point", MIFProblem.SEVERITY_ERROR));
    } else {
      return null;
    }
  }

  private void getValidClassShapeId(MIFStaticModel model, MIFStaticPackageDiagramGraphicInformation diagram) {
    try {
      // The map is rebuilt from each diagram given, so an edited model is read afresh.
      modelFileName = model.getIdentity().asFilename();
    } catch (H3ETException h3et) {
      // If the file name cannot be read, it is left unknown.
      modelFileName = "";
    }
    // Clearing first drops ids from an earlier diagram, which would otherwise let edges here point
    // at shapes not drawn in this diagram.
    shapeIdToClassName.clear();

    for (MIFClassGraphicInformation classGraph : diagram.getClass_List()) {
      String shapeId = classGraph.getGraphElement().getShapeId();
      // Classes without a shape id or a semantic link id are left out, so an edge attached to such
      // a shape is reported as invalid.
      if ((shapeId != null) && (classGraph.getSemanticLinkId() != null)) {
        shapeIdToClassName.put(shapeId, classGraph.getSemanticLinkId());
      }
    }
  }

  @Override
  public String getDescription() {
    return RULE_DESCRIPTION;
  }
}
