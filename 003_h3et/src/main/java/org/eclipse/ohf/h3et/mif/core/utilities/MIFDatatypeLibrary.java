package org.eclipse.ohf.h3et.mif.core.utilities;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFLoadScope;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalDatatypeModelLibrary;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;

/**
 * A datatype model library of a repository together with the chain of libraries it imports.
 */
public class MIFDatatypeLibrary {

  private MIFPackageRef reference;
  private MIFGlobalDatatypeModelLibrary library;
  private MIFDatatypeLibrary imports;

  /**
   * Loads the library and, one after the other, the libraries it imports.
   */
  public MIFDatatypeLibrary(RepositoryContext context, MIFPackageRef ref) throws H3ETException {
    library = context.load(ref, MIFLoadScope.DATA, null).getDatatypeModelLibrary();
    // the id alone, so that it equals any other plain reference to the package
    reference = MIFPackageRef.fromFilename(ref.asFilename(), false);
    if (library.hasImportDatatypeModelLibrary())
      imports = new MIFDatatypeLibrary(context, library.getImportDatatypeModelLibrary());
  }

  /**
   * A reference that holds only the id of the library's package.
   */
  public MIFPackageRef reference() {
    return reference;
  }

  public MIFGlobalDatatypeModelLibrary getLibrary() {
    return library;
  }

  /**
   * The library this one imports, or null.
   */
  public MIFDatatypeLibrary getImports() {
    return imports;
  }

  /**
   * Whether the package is this library or one it imports, directly or not.
   */
  public boolean contains(MIFPackageRef ref) {
    return ref.asId().equals(reference.asId()) || (imports != null && imports.contains(ref));
  }
}
