package org.eclipse.ohf.h3et.ssm;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.ssm.annotation.Annotation;

/**
 * A node of a simplified static model: a class, a feature of a class or a datatype.
 */
public interface Artefact {

  String getName() throws H3ETException;
  Artefact getParent();
  /**
   * The clone class names from the root down to this node, joined with ".".
   */
  String getPath() throws H3ETException;
  MIFPackageRef getSourceModelRef();
  List<Annotation> getAnnotations();
  boolean hasAnnotations();
  boolean isSameNode(Artefact other) throws H3ETException;
  boolean isReshaping();
  MIFStaticModel getRim();
  /**
   * The documentation text of the node's annotations, or null when there is none.
   */
  String getDoco() throws H3ETException;
}
