/*
 * Tree viewer that shows the DOM of an XML document open in a structured text editor and serves as
 * the instance editor context source for it. setDocument attaches the viewer as a listener to the
 * document and calls refreshContext, which reads the document's existing structured model, builds
 * a new context, notifies context listeners, hands the context to the content provider and tree
 * extension, lets the validator parse the root element and finally sets the DOM as tree input.
 * Edits rebuild the context only when a change replaces the whole document. Color preference
 * changes refresh labels, and the context menu is rebuilt from the current model and selection
 * each time it opens.
 */
package org.eclipse.ohf.h3et.instanceeditor.ui.views;

import java.net.URI;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.ContextManager;
import org.eclipse.ohf.h3et.instanceeditor.core.context.IEditorContextListener;
import org.eclipse.ohf.h3et.instanceeditor.core.context.IEditorContextSource;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.ui.InstanceEditorUIActivator;
import org.eclipse.ohf.h3et.instanceeditor.ui.contentproviders.MessageInstanceTableTreeContentProvider;
import org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.MessageInstanceXMLNodeActionManager;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.eclipse.ohf.h3et.ui.H3ETUIActivator;
import org.eclipse.ohf.h3et.ui.preferences.ColorMapper;
import org.eclipse.ohf.h3et.ui.preferences.PreferenceConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.ui.internal.tabletree.IDesignViewer;
import org.eclipse.wst.xml.ui.internal.tabletree.XMLEditorMessages;
import org.w3c.dom.Document;

/**
 * This class implements a view of an XML document based on the 
 * XML tableTree view.
 */
@SuppressWarnings("restriction")
public class MessageInstanceDesignView extends TreeViewer implements IDesignViewer, IPropertyChangeListener, IEditorContextSource, IDocumentListener
{
	protected CellEditor cellEditor;

	/**
	 * This utility class invokes a menu action manager when menu contents 
	 * are to be set.
	 */
	class NodeActionMenuListener implements IMenuListener
	{
		/**
		 * Invokes a {@link MessageInstanceXMLNodeActionManager} to set the menu contents.
		 * @param menuManager the {@link IMenuManager} to be populated
		 */
		public void menuAboutToShow (IMenuManager menuManager)
		{
			// The menu stays empty until refreshContext has set a DOM document as input.
			if (!(getInput() instanceof IDOMDocument))
				return;
			IStructuredModel model = ((IDOMDocument) getInput()).getModel();
			// A new action manager is made for each showing so it works on the current model and
			// selection.
			MessageInstanceXMLNodeActionManager nodeActionManager = new MessageInstanceXMLNodeActionManager(model, MessageInstanceDesignView.this);
			nodeActionManager.fillContextMenu(menuManager, getSelection() );
		}
	}

	int count = 0;

	/**
	 * Receives the same context as the content provider and tracks whether the current input is
	 * supported.
	 */
	protected MessageInstanceTreeExtension treeExtension;
    private IPreferenceStore store;


	private MessageInstanceTableTreeContentProvider provider;

	private InstanceEditorContext context;

	private ListenerList contextListeners = new ListenerList();

	private IStructuredModel model;

	private IDocument document;

	/**
	 * Set by documentAboutToBeChanged and read by documentChanged, so it only carries state
	 * between the two halves of one document change.
	 */
	private boolean contextNeedRefresh = false;
	private ILabelDecorator decorator;
	private DecoratingLabelProvider decorProvider;
	private RepositoryContext repositoryContext;
	/**
	 * Location of the edited file, passed when each context is created; null when the view has no
	 * file.
	 */
	private URI inputPath;

	public MessageInstanceDesignView(Composite parent, RepositoryContext repCtx, IFile inputFile)
	{
		super(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI | SWT.FULL_SELECTION);
		repositoryContext = repCtx;
		if (inputFile != null)
			this.inputPath = inputFile.getLocationURI();
		else
			this.inputPath = null;
		this.treeExtension = new MessageInstanceTreeExtension(getTree());
		provider = new MessageInstanceTableTreeContentProvider();
		setContentProvider(provider);
		// The workbench label decorator wraps the content provider's labels, so decorations are
		// drawn on top of the provider's text and images.
		decorator = PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator();
		decorProvider = new DecoratingLabelProvider(provider, decorator);
		setLabelProvider(decorProvider);
		createContextMenu();
		this.store = H3ETUIActivator.getDefault().getPreferenceStore();
		// Registers for preference changes; dispose removes this listener, so dispose must run to
		// drop the reference the store holds.
		this.store.addPropertyChangeListener(this);
	}
	

	@Override
    protected void finalize() throws Throwable
    {
		// refreshContext normally releases and clears the model itself, so this only acts if a
		// read reference was still held.
		if (model != null)
			model.releaseFromRead();
	    super.finalize();
    }


	public void dispose()
	{
   		this.store.removePropertyChangeListener(this);
	}

	
	/**
	 * This helper method creates and installs the context menu manager for 
	 * the table tree viewer.
	 */
	protected void createContextMenu()
	{
		MenuManager contextMenu = new MenuManager("#PopUp"); //$NON-NLS-1$
		contextMenu.add(new Separator("additions")); //$NON-NLS-1$
		// With remove-all-when-shown set, the menu is emptied before every showing and
		// NodeActionMenuListener refills it from scratch.
		contextMenu.setRemoveAllWhenShown(true);
		contextMenu.addMenuListener(new NodeActionMenuListener());

		Menu menu = contextMenu.createContextMenu(getControl());
		getControl().setMenu(menu);
	}

	/**
	 * Returns this object as the {@link ISelectionProvider}.
	 * @return ISelectionProvider the associated selection provider
	 */
	public ISelectionProvider getSelectionProvider()
	{
		return this;
	}
	

	/**
	 * Returns the title to be set for this control.
	 * @return String the view title
	 */
	public String getTitle()
	{
		return XMLEditorMessages.XMLTableTreeViewer_0;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void handleDispose(DisposeEvent event)
	{
		super.handleDispose(event);
		treeExtension.dispose();
	}

	/**
	 * Updates the tree viewer component.
	 * @param updateLabels boolean indicating whether the tree item labels are to be updated.
	 */
	public void refresh (boolean updateLabels)
	{
		super.refresh(updateLabels);
		getControl().redraw();
	}

	/**
	 * Updates an item within the tree viewer.
	 * @param element Object representing the item to update
	 * @param updateLabels boolean indicating whether the tree item labels are to be updated.
	 */
	public void refresh(Object element, boolean updateLabels)
	{
		super.refresh(element, updateLabels);
		getControl().redraw();
	}

	/**
	 * The listener is removed from the old document before the new one is stored, so edits to a
	 * replaced document no longer trigger refreshes. With a null document, listeners are told the
	 * context changed only if a context existed.
	 */
	public void setDocument(IDocument document)
	{
		if (this.document != null)
		{
			this.document.removeDocumentListener(this);
		}
		if (document == null) 
		{
			if (context != null)
			{
				context = null;
				fireContextChanged();
			}
		}
		this.document = document;
		// The context is rebuilt before the listener is attached, so building it does not itself
		// trigger documentChanged.
		refreshContext();
		if (this.document != null)
		{
			this.document.addDocumentListener(this);
		}
	}

	/**
	 * Updates Instance Editor context information based on current 
	 * XML document contents.
	 */
	public void refreshContext()
	{  
		contextNeedRefresh = false;
		try
		{
			// Only a model that is already open for this document is used; when there is none, or
			// it is not a DOM model, the input is marked unsupported and the old context and input
			// are kept.
			model = StructuredModelManager.getModelManager().getExistingModelForRead(document);
			if ((model != null) && (model instanceof IDOMModel)) 
			{
				Document domDoc = null;
				domDoc = ((IDOMModel) model).getDocument();
				context = ContextManager.createEditorContext(inputPath, 
						domDoc.getDocumentElement(), 
						repositoryContext);
				// Listeners are notified before the provider and tree extension get the new
				// context, so any listener calling getContext sees the new one.
				fireContextChanged();
				provider.setContext(context);
				treeExtension.setContext(context);
				// The validator parses the new root before setInput makes the tree read it.
				context.getValidator().parse(domDoc.getDocumentElement());
				setInput(domDoc);
				treeExtension.setIsUnsupportedInput(false);
			} 
			else 
			{
				treeExtension.setIsUnsupportedInput(true);
			}
		}
		catch (H3ETException e)
		{
			// A failed context build shows an error dialog with the activator's service details
			// and the cause, and logs the same status.
			MultiStatus errorStatus = InstanceEditorUIActivator.getDefault().getServiceInfo(e);
			IStatus status = new Status(IStatus.ERROR,
					InstanceEditorUIActivator.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, "Unable to load document.", e);
			errorStatus.add(status);
			Shell shell = InstanceEditorUIActivator.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
			ErrorDialog.openError(shell, "Message Instance Load Error", "Unable to load message instance.", errorStatus);
			InstanceEditorUIActivator.getDefault().getLog().log(status);
		}
		finally
		{
			if (model != null)
			{
				// The read reference is released on every path, including failures, and the field
				// is cleared so finalize will not release it again.
				model.releaseFromRead();
				model = null;
			}
		}
	}

	/**
	 * Property change listener to update the viewer when the any preferences
	 * are changed.
	 * @param event PropertyChangeEvent 
	 */
	public void propertyChange(PropertyChangeEvent event)
	{  
		if (PreferenceConstants.isColorPreference(event.getProperty()))
		{
			// Turning rim colors on or off keeps the cached color maps; any other color preference
			// resets them before the labels are refreshed.
			if (!event.getProperty().equals("ENABLE_RIM_COLORS_KEY"))
				ColorMapper.resetColorMaps();

			refresh(true);
		}
	}

	@Override
	public void addContextListener(IEditorContextListener listener)
	{
		contextListeners.add(listener);
	}

	@Override
	public void removeContextListener(IEditorContextListener listener)
	{
		contextListeners.remove(listener);
	}

	public void fireContextChanged()
	{
		// The listener array is a snapshot, so a listener may add or remove listeners while being
		// notified without disturbing this loop.
		Object[] listeners = contextListeners.getListeners();
		for (Object o : listeners)
		{
			IEditorContextListener l = (IEditorContextListener) o;
			l.editorContextChanged(this);
		}
	}

	@Override
	public InstanceEditorContext getContext() throws H3ETException
	{
		// Unlike a lazily built context, a missing one here is an error; refreshContext or
		// setDocument must have run successfully first.
		if (context == null)
			throw new H3ETException("Editor context is not set for Instance Editor");
		return context;
	}
	public DecoratingLabelProvider getDecorProvider()
	{
		return decorProvider;
	}

	@Override
	public void documentAboutToBeChanged(DocumentEvent event)
	{
		// replacing the whole document requires the context to be rebuilt
		contextNeedRefresh = (document.getLength()==event.getLength());
	}

	@Override
	public void documentChanged(DocumentEvent event)
	{
		if (contextNeedRefresh)
			refreshContext();
	}
}
