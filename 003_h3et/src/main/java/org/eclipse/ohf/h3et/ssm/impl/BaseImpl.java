package org.eclipse.ohf.h3et.ssm.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.model.MIFAnnotations;
import org.eclipse.ohf.h3et.mif.core.model.MIFBasicAnnotation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDocumentation;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFDataTypeUtilities;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFDatatypeLibrary;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFIdentifiedDataType;
import org.eclipse.ohf.h3et.ssm.DataType;
import org.eclipse.ohf.h3et.ssm.annotation.Annotation;
import org.eclipse.ohf.h3et.ssm.annotation.AnnotationImpl;

/**
 * What every SSM node shares: the build's context, annotations and datatype resolution.
 */
public abstract class BaseImpl {

  protected SSMContext context;

  public BaseImpl(SSMContext context) {
    this.context = context;
  }

  public abstract List<Annotation> getAnnotations();

  /**
   * One annotation per piece of documentation in MIF annotations (definition, description,
   * rationale, design comments, open issues, other annotations), in that order. A new list on every
   * call; empty for null.
   */
  protected List<Annotation> createSSMAnnotations(MIFStaticModel model, MIFBaseObject annotations) {
    List<Annotation> result = new ArrayList<Annotation>();
    if (annotations instanceof MIFAnnotations && ((MIFAnnotations) annotations).hasDocumentation()) {
      MIFDocumentation doco = ((MIFAnnotations) annotations).getDocumentation();
      addAnnotation(result, "definition", doco.getDefinition());
      addAnnotation(result, "description", doco.getDescription());
      addAnnotation(result, "rationale", doco.getRationale());
      for (MIFBasicAnnotation a : doco.getDesignCommentsList())
        addAnnotation(result, "designComments", a);
      for (MIFBasicAnnotation a : doco.getOpenIssueList())
        addAnnotation(result, "openIssue", a);
      for (MIFBasicAnnotation a : doco.getOtherAnnotationList())
        addAnnotation(result, "otherAnnotation", a);
    }
    return result;
  }

  private void addAnnotation(List<Annotation> list, String kind, MIFBasicAnnotation a) {
    if (a != null && a.hasText() && a.getText().getContent() != null)
      list.add(new AnnotationImpl(kind, a.getText().getContent().replaceAll("<[^>]*>", "").trim()));
  }

  public boolean isReshaping() {
    return context.isReshaping();
  }

  public MIFStaticModel getRim() {
    return context.getRim();
  }

  /**
   * The definition and description texts, one per line; null when there are none.
   */
  public String getDoco() throws H3ETException {
    StringBuilder b = new StringBuilder();
    if (hasAnnotations())
      for (Annotation a : getAnnotations())
        if ("definition".equals(a.getKind()) || "description".equals(a.getKind()))
          b.append(b.length() > 0 ? "\n" : "").append(a.getText());
    return b.length() == 0 ? null : b.toString();
  }

  public boolean hasAnnotations() {
    List<Annotation> list = getAnnotations();
    return list != null && !list.isEmpty();
  }

  /**
   * Resolves a type name (abstract form "IVL<TS>", or schema form "IVL_TS" when schema is set) in
   * the datatype library of the package.
   */
  protected DataType resolveTypeName(String typeName, boolean schema, ClassArtefactImpl parent, MIFPackageRef pkg, DataType constraint, boolean okToNotBind, DataTypeImpl container) throws H3ETException {
    return resolveTypeName(typeName, schema, parent, importDataTypes(pkg, false), constraint, okToNotBind, container);
  }

  /**
   * The type must be the constraint or a type that may stand in its place.
   */
  protected DataType resolveTypeName(String typeName, boolean schema, ClassArtefactImpl parent, MIFDatatypeLibrary lib, DataType constraint, boolean okToNotBind, DataTypeImpl container) throws H3ETException {
    String name = schema ? fromSchemaName(typeName) : typeName;
    MIFIdentifiedDataType dt = MIFDataTypeUtilities.fullLoad(lib, name);
    if (constraint != null && !MIFDataTypeUtilities.isConstraint(dt, constraint.getDt(), false, okToNotBind))
      throw new H3ETException("The type " + typeName + " may not be used in place of " + constraint.getFullName());
    return new DataTypeImpl(context, parent, container, null, lib, dt);
  }

  /**
   * "IVL_TS" gives "IVL<TS>" and "RTO_PQ_PQ" gives "RTO<PQ,PQ>"; a name without "_" is kept.
   */
  private static String fromSchemaName(String name) {
    String[] parts = name.split("_");
    if (parts.length == 1)
      return name;
    StringBuilder b = new StringBuilder(parts[0]).append('<');
    for (int i = 1; i < parts.length; i++)
      b.append(i > 1 ? "," : "").append(parts[i]);
    return b.append('>').toString();
  }

  /**
   * The datatype library of the package, with the libraries it imports. A model that imports no
   * library uses the release 1 datatypes when defaultToR1 is set.
   */
  protected MIFDatatypeLibrary importDataTypes(MIFPackageRef pkg, boolean defaultToR1) throws H3ETException {
    if (pkg == null && !defaultToR1)
      throw new H3ETException("No datatype library is imported");
    return new MIFDatatypeLibrary(context.getRepository(), pkg == null ? MIFPackageRef.getDataTypeR1Package() : pkg);
  }
}
