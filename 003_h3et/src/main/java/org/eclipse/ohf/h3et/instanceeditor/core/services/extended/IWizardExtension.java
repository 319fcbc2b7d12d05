package org.eclipse.ohf.h3et.instanceeditor.core.services.extended;

import org.eclipse.ohf.h3et.instanceeditor.core.services.BuildOptions;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard extensions are registered as "wizard" extensions and are created without initService.
 */
public interface IWizardExtension {

	/**
	 * Create controls on a wizard page that provide an 'extension' (options) to the creation of a document
	 *  from a template.
	 *
	 * @param control parent Composite object
	 * @param options Build options being extended (with a new state)
	 */
	public void createOptionGroup(Composite control, BuildOptions options);
}
