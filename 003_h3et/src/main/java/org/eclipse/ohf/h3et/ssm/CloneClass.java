package org.eclipse.ohf.h3et.ssm;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;

/**
 * A class of a static model, as reached from the entry point.
 */
public interface CloneClass extends ClassArtefact {

  /**
   * The classes that may stand for this one: for an abstract class, its specializations.
   */
  List<ExtendingClass> getChoices() throws H3ETException;
  void setInstanceName(String instanceName);
  /**
   * The file name of the model that holds the class.
   */
  String getPackagedName() throws H3ETException;
  /**
   * The schema type name: the packaged name and the class name, as in "PRPA_MT101001UV.Patient".
   */
  String getTypeName() throws H3ETException;
  List<CloneClass> getGeneralizations() throws H3ETException;
  List<String> getErrors();
}
