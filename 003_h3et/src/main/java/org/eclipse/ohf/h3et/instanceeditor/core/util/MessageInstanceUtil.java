/*
 * Collects into the given set the instance names of all concrete classes reachable from a clone
 * class, recursing through abstract choices.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.util;

import java.util.Set;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.ssm.CloneClass;

public class MessageInstanceUtil {

	public static void buildCloneClassNameSet(Set<String> names, CloneClass choiceClass) throws H3ETException {
		if (choiceClass.isAbstract()) {
			for (CloneClass choice: choiceClass.getChoices()) {
				buildCloneClassNameSet(names, choice);
			}
		} else {
			names.add(choiceClass.getInstanceName());
		}
	}
	
}
