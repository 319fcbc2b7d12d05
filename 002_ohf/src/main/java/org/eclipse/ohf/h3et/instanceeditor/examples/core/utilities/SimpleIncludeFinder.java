package org.eclipse.ohf.h3et.instanceeditor.examples.core.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;

public class SimpleIncludeFinder implements IncludeFinder {

	private File currentPath;
	
	/**
	 * Create an IncludeFinder for the given context, using the
	 * context's working document if it has one, otherwise the
	 * current directory.
	 */
	public static SimpleIncludeFinder createFinderForContext(RepositoryContext context) {
		if (context.getAccessor().hasWorkingDocument())
			return new SimpleIncludeFinder(context.getAccessor().getWorkingDocument());
		else
			// get the current directory
			return new SimpleIncludeFinder("");
	}

	/**
	 * Create IncludeFinder with the current directory being
	 * equivalent to the directory containing the current file (e.g. if file is c:\a\b\c.txt
	 * the current directory is c:\a\b)
	 * 
	 * @param current: File
	 *  File to use as the starting point
	 */
	public SimpleIncludeFinder(File current) {
		super();
		currentPath = current;
	}
	
	/**
	 * Create IncludeFinder with the current directory equivalent to
	 * this directory.
	 * @param current: String
	 * directory to use to find files
	 */
	public SimpleIncludeFinder(String current) {
		super();
		this.currentPath = new File(current);
	}
	
	/**
	 * Get an InputStream referring to an existing file at the provided
	 * uri.
	 * @param uri: String
	 * relative path to the file
	 * 
	 * FIXME: This may cause restricted-scope problems (e.g. goes above cwd)
	 */
	@Override
	public InputStream getDocument(String uri) throws IOException {
		try {
			// replacement is to fix path to never have a space in it, which causes a resolve() error
			URI docURI = currentPath.toURI().resolve(convertURITextToURI(uri));
			File docFile = new File(docURI);
			return new FileInputStream(docFile);
		} catch (Exception e) {
			throw new FileNotFoundException("File "+uri+" was not found or not accessible from "+currentPath);
		}
	}

	@Override
	public boolean isValidOutputFile(String filePath) {
		try {
			File file = new File(currentPath.toURI().resolve(convertURITextToURI(filePath)));
			
			if (file.exists()) {
				return (file.canWrite() && file.isFile());
			}

			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Determine if a uri is a valid reference to an existing file
	 */
	@Override
	public boolean uriValid(String uri) {
		// FIXME: May have scoping issues (e.g. testing against go-above-cwd urls)
		try {
			// replacement is to fix path to never have a space in it, which causes a resolve() error
			URI doc = currentPath.toURI().resolve(convertURITextToURI(uri));
			File file = new File(doc);
			if (file.canRead() && file.isFile() && file.getAbsolutePath().equals(file.getCanonicalPath()))
				return true;
			else 
				return false;
		} catch (Exception e) {
			// Just return false if there is any problem determining validity... it can't be readable
			// in that case
			return false;
		}
	}
	
	/**
	 * Takes a URI and produces one that resolve() can work with.
	 */
	private String convertURITextToURI(String uri) {
		return uri.replace(" ", "%20").replace("\\", "/");
	}
	
	@Override
	public IncludeFinder copyFinder(String theUri) throws UnsupportedOperationException {
		URI doc = currentPath.toURI().resolve(convertURITextToURI(theUri));
		return new SimpleIncludeFinder(new File(doc));
	}

}
