package org.eclipse.ohf.h3et.instanceeditor.examples.core.utilities;

import org.eclipse.core.runtime.IPath;

public class WorkspaceResourceUtils {

	/**
	 * Return the relative path from the sourceContainer to the destFile.
	 * 
	 * @param sourceContainer: IPath
	 * @param destFile: IPath
	 * @return the relative path, in portable form
	 */
	public static String getRelativePath(IPath sourceContainer, IPath destFile) {
		int i;
		
		for (i = 0; i < sourceContainer.segmentCount() && i < destFile.segmentCount() && sourceContainer.segment(i).equals(destFile.segment(i)); i++){
			// intentionally empty
		}
	
		StringBuilder result = new StringBuilder();
		for (int j = sourceContainer.segmentCount() - i; j > 0; j--){
			result.append("../");
		}
		
		String difference = destFile.removeFirstSegments(i).setDevice("").toPortableString();
		if (difference.startsWith("/"))
			difference = difference.substring(1);
		
		result.append(difference);
		return result.toString();
	}

}
