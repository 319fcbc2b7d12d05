package org.eclipse.ohf.h3et.instanceeditor.ui.contentproviders;

import org.eclipse.core.resources.IFile;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;

/**
 * A way to start a new CDA document: the MIF file of a clinical document model, built either
 * plainly or as an example of the templates it names.
 */
public class CDAProfile {

	private final IFile file;
	private final boolean templated;

	public CDAProfile(IFile file, boolean templated) {
		this.file = file;
		this.templated = templated;
	}

	/**
	 * True for a ".mif" file named after a clinical document model, as "POCD_RM000040UV.mif".
	 */
	public static boolean isCDAModel(IFile file) {
		return "mif".equals(file.getFileExtension()) && MIFPackageRef.fromFilename(file.getName(), false).isCDA();
	}

	public IFile getFile() {
		return file;
	}

	/**
	 * The model's id, as "POCD_RM000040UV".
	 */
	public String getModelName() {
		return file.getName().substring(0, file.getName().length() - ".mif".length());
	}

	public boolean isTemplated() {
		return templated;
	}

	public String getName() {
		return getModelName() + (templated ? " (templated example)" : "");
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CDAProfile && ((CDAProfile) o).file.equals(file) && ((CDAProfile) o).templated == templated;
	}

	@Override
	public int hashCode() {
		return file.hashCode() * 2 + (templated ? 1 : 0);
	}
}
