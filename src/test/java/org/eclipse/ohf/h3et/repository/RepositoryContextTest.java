/*
 * Opens the sample repository through BaseRepositoryFactory and checks several things. These are
 * the loading of artefacts, the RIM special artefact and CMET definitions with their bound models.
 * They also cover the error messages for what is missing, iteration by artefact kind, RIM
 * categorisation and portable relative paths. The public helpers open and ref are shared with the
 * other repository and transformer tests. Each call to open builds a new context, so a model
 * cached or edited in one context is not seen by another.
 */
package org.eclipse.ohf.h3et.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Iterator;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDocument;
import org.eclipse.ohf.h3et.mif.core.MIFLoadScope;
import org.eclipse.ohf.h3et.mif.core.RIMClassCategorization;
import org.eclipse.ohf.h3et.mif.core.model.MIFArtifactKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFCommonModelElementDefinition;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.utilities.FileUtils;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFUtilities;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.eclipse.ohf.h3et.repository.definitions.SpecialArtefactKind;
import org.junit.Test;

/**
 * Opens the sample repository (src/test/resources/repository, configured by its h3et.properties)
 * and loads artefacts from it.
 */
public class RepositoryContextTest {

  /**
   * The folder is found on the class path, and toURI turns its URL into a File path.
   */
  public static RepositoryContext open() throws Exception {
    return BaseRepositoryFactory.getRepositoryContext(new File(RepositoryContextTest.class.getResource("/repository").toURI()), null, null);
  }

  /**
   * Makes a package reference from an artefact file name such as "PRPA_MT101001UV".
   */
  public static MIFPackageRef ref(String filename) {
    return MIFPackageRef.fromFilename(filename, false);
  }

  @Test
  public void loadsArtefacts() throws Exception {
    RepositoryContext ctx = open();
    MIFDocument doc = ctx.load(ref("PRPA_MT101001UV"), MIFLoadScope.DATA, null);
    MIFGlobalStaticModel model = doc.getStaticModel();
    assertEquals("Patient", model.getEntryPointClass().getName());
    // A second load of the same reference must return the very same document, so documents are
    // cached per context.
    assertSame(doc, ctx.load(ref("PRPA_MT101001UV"), MIFLoadScope.DATA, null));

    MIFStaticModel rim = ctx.loadSpecial(SpecialArtefactKind.RIM).getStaticModel();
    // The RIM is read from the repository's configuration and is expected at the package version
    // shown.
    assertEquals("0226", rim.getPackageLocation().getVersion());

    // The CMET is looked up in the package the model imports, and its bound model is loaded with
    // the CMET name as the referrer.
    MIFCommonModelElementDefinition cmet = ctx.getCmetDefn("E_Organization", model.getImportedCommonModelElementPackage());
    MIFStaticModel bound = ctx.load(cmet.getBoundStaticModel(), MIFLoadScope.DATA, "E_Organization").getStaticModel();
    assertEquals("Organization", bound.getEntryPointClass().getName());
  }

  @Test
  public void reportsWhatIsNotThere() throws Exception {
    RepositoryContext ctx = open();
    // exists answers false for a missing artefact without throwing, while load throws and puts the
    // third argument into the message as "referenced from".
    assertFalse(ctx.exists(ref("PRPA_MT999999UV"), null));
    try {
      ctx.load(ref("PRPA_MT999999UV"), MIFLoadScope.DATA, "Patient.x");
      fail();
    } catch (H3ETException e) {
      assertEquals("The artefact PRPA_MT999999UV is not in the repository (referenced from Patient.x)", e.getMessage());
    }
    try {
      // An unknown CMET name in a package gives its own message, which names both the CMET and the
      // package.
      ctx.getCmetDefn("E_Nothing", ref("DEFN=UV=CO=1"));
      fail();
    } catch (H3ETException e) {
      assertEquals("The common model element E_Nothing is not defined in DEFN=UV=CO=1", e.getMessage());
    }
  }

  @Test
  public void iteratesArtefactsOfAKind() throws Exception {
    // Only the artefact kind is set, so the iterator is expected to yield every model artefact, in
    // id order.
    MIFPackageRef query = new MIFPackageRef(null);
    query.setArtifact(MIFArtifactKind.MT);
    Iterator<MIFPackageRef> i = open().getArtefactIterator(query);
    assertEquals("COCT_MT150000UV", i.next().asId());
    assertEquals("POOB_MT210000UV", i.next().asId());
    assertEquals("PRPA_MT101001UV", i.next().asId());
    assertEquals("PRPA_MT101002UV", i.next().asId());
    assertFalse(i.hasNext());
  }

  @Test
  public void categorisesByRimAncestors() throws Exception {
    RepositoryContext ctx = open();
    MIFStaticModel rim = ctx.loadSpecial(SpecialArtefactKind.RIM).getStaticModel();
    MIFStaticModel model = ctx.load(ref("PRPA_MT101001UV"), MIFLoadScope.DATA, null).getStaticModel();
    // A clone class derives from the RIM class of the same name, while a RIM class such as Act has
    // no derivation in the model and gives null.
    assertEquals("Person", MIFUtilities.getRIMClassDerivation(model.getClassByName("Person"), model).getClassName());
    assertSame(RIMClassCategorization.ENTITY, MIFUtilities.getClassCategorisation(rim, "Person"));
    assertSame(RIMClassCategorization.ROLE, MIFUtilities.getClassCategorisation(rim, "Patient"));
    // Categorisation is read from the RIM's class ancestry: Person is an entity, and Patient is a
    // role.
    assertNull(MIFUtilities.getRIMClassDerivation(rim.getClassByName("Act"), model));
  }

  @Test
  public void relativePathsArePortable() {
    // A base with a file name leads to "../", while a base naming the folder gives a path directly
    // below it; both use forward slashes.
    File base = new File("scenarios/a.scenario");
    assertEquals("../fragments/f.xml", FileUtils.getPortableRelativePath(base, new File("fragments/f.xml")));
    assertEquals("x/f.xml", FileUtils.getPortableRelativePath(new File("scenarios"), new File("scenarios/x/f.xml")));
  }
}
