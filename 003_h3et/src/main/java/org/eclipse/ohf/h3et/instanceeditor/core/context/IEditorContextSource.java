package org.eclipse.ohf.h3et.instanceeditor.core.context;

import org.eclipse.ohf.h3et.core.H3ETException;

/**
 * Something that holds the editor context of a document (an editor, a view) and tells its
 * listeners when it changes.
 */
public interface IEditorContextSource {

  public InstanceEditorContext getContext() throws H3ETException;

  public void addContextListener(IEditorContextListener listener);

  public void removeContextListener(IEditorContextListener listener);

  /**
   * Calls editorContextChanged on every listener.
   */
  public void fireContextChanged();
}
