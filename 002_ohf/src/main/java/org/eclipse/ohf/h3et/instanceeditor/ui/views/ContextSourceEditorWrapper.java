package org.eclipse.ohf.h3et.instanceeditor.ui.views;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.ContextManager;
import org.eclipse.ohf.h3et.instanceeditor.core.context.IEditorContextListener;
import org.eclipse.ohf.h3et.instanceeditor.core.context.IEditorContextSource;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.repository.RepositoryFactory;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPropertyListener;
import org.w3c.dom.Document;

/**
 * This class implements {@link IEditorContextSource} to return context 
 * information about the XML Editor to which it is assigned.
 */
public class ContextSourceEditorWrapper implements IEditorContextSource, IPropertyListener 
{
	private ListenerList contextListeners = new ListenerList();
	
	private IEditorPart editor;
	
	private InstanceEditorContext context = null;
	
	public ContextSourceEditorWrapper(IEditorPart editor)
	{
		this.editor = editor;
	}

	/**
	 * Receives the {@link IEditorPart#PROP_INPUT} event and 
	 * invalidates the Instance Editor context when the input of the 
	 * XML Editor to which it is attached has been changed. 
	 * @param source IEditorPart XML Editor to which this object is attached
	 * @param propId Integer property identifier
	 */
	@Override
	public void propertyChanged(Object source, int propId)
	{
		// Only an input change clears the cache. The next getContext call rebuilds the context for
		// the new file.
		if (IEditorPart.PROP_INPUT == propId)
			context = null;
	}

	/**
	 * Creates a valid {@link InstanceEditorContext} for the 
	 * {@link IEditorPart} File Editor Input to which this object is 
	 * attached.
	 * @return InstanceEditorContext, or null if no context can be created
	 * 
	 * @exception H3ETException declared for context creation failures
	 */
	private InstanceEditorContext createContextForEditor() throws H3ETException
	{
		InstanceEditorContext ctx = null;
		IEditorInput input = editor.getEditorInput();
		if (input instanceof IFileEditorInput) 
		{
			IFileEditorInput fInput = (IFileEditorInput) input;
			IFile inputFile = fInput.getFile();
			if (inputFile.exists() && inputFile.isAccessible())
			{
				try
				{
					// Files with the "mif" extension, matched case-insensitively, use a dedicated
					// context path. All other files are parsed as XML.
					if ("mif".equalsIgnoreCase(inputFile.getFileExtension()))
						ctx = ContextManager.createEditorContextForMifFile(inputFile);
					else
					{
						DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
						fact.setNamespaceAware(true);
						// do not resolve external entities from the parsed file
						fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
						fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						// XInclude and entity reference expansion are also off, so the tree holds
						// only the file's own content.
						fact.setXIncludeAware(false);
						fact.setExpandEntityReferences(false);
						DocumentBuilder builder = fact.newDocumentBuilder(); 
						Document doc = builder.parse(inputFile.getContents());
						ctx = ContextManager.createEditorContext(inputFile.getLocationURI(), 
								doc.getDocumentElement(), 
								RepositoryFactory.getRepositoryContext(inputFile));
					}
				}
				catch (Exception e)
				{
					// Any failure, parse errors included, yields null rather than an exception.
					// getContext then returns null and tries again on its next call.
					ctx = null;
				}
			}
		}  
		return ctx;
	}

	/**
	 * Returns the associated Instance Editor context.
	 * @return InstanceEditorContext, or null if no context can be created
	 * 
	 * @exception H3ETException declared for context creation failures
	 */
	@Override
	public InstanceEditorContext getContext() throws H3ETException
	{
		// A context that was never built, was cleared by an input change, or failed to build
		// triggers a new creation attempt.
		if (context == null)
			context = createContextForEditor();
		return context;
	}

	@Override
	public void removeContextListener(IEditorContextListener listener)
	{
		contextListeners.remove(listener);
	}

	@Override
	public void addContextListener(IEditorContextListener listener)
	{
		contextListeners.add(listener);
	}

	@Override
	public void fireContextChanged()
	{
		// Notifies over a snapshot array, so listeners may add or remove themselves while being
		// called.
		Object[] listeners = contextListeners.getListeners();
		for (Object o : listeners)
		{
			IEditorContextListener l = (IEditorContextListener) o;
			l.editorContextChanged(this);
		}
	}
}
