package org.eclipse.ohf.h3et.instanceeditor.ui.editors;

import org.eclipse.core.resources.IFile;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.IEditorContextSource;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.ui.InstanceEditorUIActivator;
import org.eclipse.ohf.h3et.instanceeditor.ui.views.MessageInstanceDesignView;
import org.eclipse.ohf.h3et.repository.RepositoryFactory;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.eclipse.swt.layout.GridData;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.wst.xml.ui.internal.tabletree.IDesignViewer;
import org.eclipse.wst.xml.ui.internal.tabletree.XMLMultiPageEditorPart;

/**
 * The message instance editor: the XML editor's source page, with the message instance design
 * view (the instance as a tree checked against its model) as design page.
 */
@SuppressWarnings("restriction")
public class MessageInstanceMultiPageEditorPart extends XMLMultiPageEditorPart {

	private MessageInstanceDesignView designView;

	/**
	 * The design view reads the model of the edited file from the file's repository.
	 */
	@Override
	protected IDesignViewer createDesignPage() {
		IFile file = getEditorInput() instanceof IFileEditorInput ? ((IFileEditorInput) getEditorInput()).getFile() : null;
		RepositoryContext repository = null;
		try {
			if (file != null)
				repository = RepositoryFactory.getRepositoryContext(file);
		} catch (H3ETException e) {
			InstanceEditorUIActivator.handleException(e, "Could not open the repository of " + file.getName());
		}
		designView = new MessageInstanceDesignView(getDesignContainer(getContainer()), repository, file);
		designView.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		return designView;
	}

	/**
	 * @throws H3ETException while the design view has no context for the document
	 */
	public InstanceEditorContext getEditorContext() throws H3ETException {
		if (designView == null)
			throw new H3ETException("The design page of " + getTitle() + " is not open");
		return designView.getContext();
	}

	/**
	 * The design view is the editor's IEditorContextSource.
	 */
	@Override
	public <T> T getAdapter(Class<T> adapter) {
		if (adapter == IEditorContextSource.class)
			return adapter.cast(designView);
		return super.getAdapter(adapter);
	}

	@Override
	public void dispose() {
		if (designView != null)
			designView.dispose();
		super.dispose();
	}
}
