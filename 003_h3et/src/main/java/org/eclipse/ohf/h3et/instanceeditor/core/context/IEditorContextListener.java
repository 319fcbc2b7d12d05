package org.eclipse.ohf.h3et.instanceeditor.core.context;

/**
 * Told when the editor context of a source is replaced.
 */
public interface IEditorContextListener {

  public void editorContextChanged(IEditorContextSource source);
}
