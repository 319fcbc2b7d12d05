/*
 * Resolves datatypes from the sample repository's datatype library through MIFDataTypeUtilities.
 * The first test loads the PRPA_MT101001UV static model and builds a library from the datatype
 * package it imports. It then turns each Patient attribute type into a full name by calling
 * resolveType, loadParams and fromMIF in that order. The second test opens the library by package
 * reference and checks flavors, constraints, a generic name and the error for a missing type.
 */
package org.eclipse.ohf.h3et.mif.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttribute;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFDataTypeUtilities;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFDatatypeLibrary;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFIdentifiedDataType;
import org.eclipse.ohf.h3et.repository.RepositoryContextTest;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.junit.Test;

/**
 * Resolves the attribute types of the sample model through its datatype library.
 */
public class MIFDataTypeUtilitiesTest {

  @Test
  public void resolvesAttributeTypes() throws Exception {
    RepositoryContext ctx = RepositoryContextTest.open();
    MIFStaticModel model = ctx.load(RepositoryContextTest.ref("PRPA_MT101001UV"), MIFLoadScope.DATA, null).getStaticModel();
    MIFDatatypeLibrary lib = new MIFDatatypeLibrary(ctx, model.getImportedDatatypeModelPackage());
    List<String> names = new ArrayList<String>();
    for (MIFAttribute attr : model.getClassByName("Patient").getAttributeList()) {
      // loadParams gets the attribute's type name and argument datatypes, with dt as both first
      // and fourth argument, before fromMIF builds the full name.
      MIFIdentifiedDataType dt = MIFDataTypeUtilities.resolveType(lib, attr.getType(), model.getPackageLocation(), false, false);
      MIFDataTypeUtilities.loadParams(dt, attr.getType().getName(), attr.getType().getArgumentDatatypeList(), dt, lib, lib.reference(), false, false);
      names.add(MIFDataTypeUtilities.fromMIF(lib, dt, false).getFullName());
    }
    // There is one name per Patient attribute, four in all, in attribute-list order.
    assertEquals("[CS, SET<II>, CS, IVL<TS>]", names.toString());
  }

  @Test
  public void knowsConstraintsAndUnknownTypes() throws Exception {
    RepositoryContext ctx = RepositoryContextTest.open();
    MIFDatatypeLibrary lib = new MIFDatatypeLibrary(ctx, RepositoryContextTest.ref("DEFN=UV=DT=1.0"));
    MIFIdentifiedDataType cs = MIFDataTypeUtilities.fullLoad(lib, "CS");
    assertTrue(cs.isFlavor());
    // CS is a flavor and counts as a constraint of CD, but ST does not.
    assertTrue(MIFDataTypeUtilities.isConstraint(cs, MIFDataTypeUtilities.fullLoad(lib, "CD"), false, false));
    assertFalse(MIFDataTypeUtilities.isConstraint(MIFDataTypeUtilities.fullLoad(lib, "ST"), MIFDataTypeUtilities.fullLoad(lib, "CD"), false, false));
    // A generic name with its parameter loads and prints back unchanged.
    assertEquals("IVL<TS>", MIFDataTypeUtilities.fullLoad(lib, "IVL<TS>").getFullName(false));
    try {
      // MO is not in this library, so fullLoad must throw H3ETException; reaching fail() means it
      // did not.
      MIFDataTypeUtilities.fullLoad(lib, "MO");
      fail();
    } catch (H3ETException e) {
      assertEquals("Unable to load MO: MO not found", e.getMessage());
    }
  }
}
