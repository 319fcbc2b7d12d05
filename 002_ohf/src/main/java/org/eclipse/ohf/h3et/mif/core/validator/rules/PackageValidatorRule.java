package org.eclipse.ohf.h3et.mif.core.validator.rules;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.MIFDocumentKind;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

/**
 * Checks a package (the content of a MIF document of that kind) as a whole.
 */
public abstract class PackageValidatorRule extends ValidatorRule {

  public abstract List<MIFProblem> execute(MIFDocumentKind kind, MIFBaseObject package_) throws H3ETException;
}
