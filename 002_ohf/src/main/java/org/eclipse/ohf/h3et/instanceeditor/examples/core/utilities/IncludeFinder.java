package org.eclipse.ohf.h3et.instanceeditor.examples.core.utilities;

import java.io.IOException;
import java.io.InputStream;

public interface IncludeFinder {

	public InputStream getDocument(String theUri) throws IOException;

	public boolean isValidOutputFile(String outputFileName);

	public boolean uriValid(String theUri);

	/**
	 * Make a copy of this IncludeFinder and return it.
	 * 
	 * The given theUri should be a valid relative address within the
	 * IncludeFinder being copied.
	 * 
	 * A new instance, rather than an edited copy, of the IncludeFinder
	 * is returned, so a single IncludeFinder can be used in multiple contexts.
	 * 
	 * @param theUri Starting Uri to use for new finder (should be relative to old finder)
	 * @return new IncludeFinder with theUri prepended to the relativety of the original finder
	 * @throws UnsupportedOperationException if the implementation does not support copying
	 */
	public IncludeFinder copyFinder(String theUri) throws UnsupportedOperationException;
}
