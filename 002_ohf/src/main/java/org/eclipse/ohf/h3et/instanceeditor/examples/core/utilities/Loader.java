/*
 * Loads example documents and answers include-file questions through a stack of IncludeFinder
 * objects. parse reads a stream with a new ExampleDocumentParser and never touches the stack.
 * loadReference, isValidOutputFile and uriValid delegate to the finder on top, so pushing a finder
 * switches the lookup context and popping restores the previous one. With an empty stack those
 * three throw H3ETException rather than reaching the finder.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.utilities;

import java.io.IOException;
import java.io.InputStream;
import java.util.Stack;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleDocument;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleDocumentParser;
import org.eclipse.ohf.utilities.OHFException;
import org.xmlpull.v1.XmlPullParserException;

public class Loader {

	/**
	 * The top entry is the current lookup context; the stack starts empty with the no-argument
	 * constructor.
	 */
	private Stack<IncludeFinder> finders = new Stack<IncludeFinder>();
	
	public Loader() {
		super();
	}
	
	public Loader (IncludeFinder finder) {
		pushFinder(finder);
	}

	/**
	 * Get the IncludeFinder stored on top of the stack
	 */
	public IncludeFinder peekFinder() {
		// Stack.peek throws EmptyStackException when empty, which is why the delegating methods
		// check the size first.
		return finders.peek();
	}
	
	/**
	 * Put an IncludeFinder on top of the finding stack
	 */
	public void pushFinder(IncludeFinder finder) {
		finders.push(finder);
	}
	
	/**
	 * Remove an IncludeFinder from the stack
	 */
	public IncludeFinder popFinder() {
		// Popping an empty stack throws EmptyStackException, so each pop must match an earlier
		// push.
		return finders.pop();
	}
	
	public ExampleDocument parse(InputStream stream) throws H3ETException, XmlPullParserException, IOException, OHFException {
		// A new parser per call, so separate calls share no parser state.
		ExampleDocumentParser parser = new ExampleDocumentParser();
		return parser.parse(stream);
	}

	public InputStream loadReference(String fileName) throws H3ETException, IOException {
		if (finders.size() == 0)
			throw new H3ETException("No finder has been provided, so include files cannot be processed");
		else
			return peekFinder().getDocument(fileName);
	}
	
	public boolean isValidOutputFile(String fileName) throws H3ETException {
		if (finders.size() == 0)
			throw new H3ETException("No finder has been provided, so include files cannot be processed");
		else
			return peekFinder().isValidOutputFile(fileName);
	}
	
	public boolean uriValid(String uri) throws H3ETException {
		if (finders.size() == 0)
			throw new H3ETException("No finder has been provided, so include files cannot be processed");
		else
			return peekFinder().uriValid(uri);
	}
}
