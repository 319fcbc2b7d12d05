/*
 * A RIM association, which is a feature whose target is a RIM class.
 */
package org.eclipse.ohf.h3et.ssm;

import org.eclipse.ohf.h3et.core.H3ETException;

public interface RimAssociation extends Feature {

  RimClass getTarget() throws H3ETException;
}
