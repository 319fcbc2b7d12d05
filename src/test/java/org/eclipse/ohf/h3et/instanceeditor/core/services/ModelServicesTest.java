/*
 * Checks that IModelServices follows a change of artefact. The entry point's source model is
 * PRPA_MT101001UV for the context's own model, and it becomes POOB_MT210000UV after setArtefact.
 * The repository is opened inside the test and the context has a null file URI.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.services;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.repository.BaseRepositoryFactory;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.junit.Test;

public class ModelServicesTest {

  @Test
  public void newArtefactGivesItsOwnEntryPoint() throws Exception {
    RepositoryContext repository = BaseRepositoryFactory.getRepositoryContext(new File("src/test/resources/repository"), null, null);
    InstanceEditorContext context = new InstanceEditorContext(repository, null, MIFPackageRef.fromFilename("PRPA_MT101001UV", false));
    IModelServices models = context.getModelServices();
    assertEquals("PRPA_MT101001UV", models.getEntryPoint().getSourceModelRef().asFilename());
    // setArtefact must change what getEntryPoint returns; an entry point kept from before the
    // switch would fail the next assertion.
    models.setArtefact(MIFPackageRef.fromFilename("POOB_MT210000UV", false));
    assertEquals("POOB_MT210000UV", models.getEntryPoint().getSourceModelRef().asFilename());
  }
}
