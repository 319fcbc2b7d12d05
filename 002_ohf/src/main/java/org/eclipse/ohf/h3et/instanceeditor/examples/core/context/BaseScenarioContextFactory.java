package org.eclipse.ohf.h3et.instanceeditor.examples.core.context;

import java.io.File;

import org.eclipse.ohf.h3et.instanceeditor.examples.core.utilities.SimpleIncludeFinder;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;

/**
 * Makes scenario editor contexts outside of a workspace.
 */
public class BaseScenarioContextFactory {

  /**
   * @param projectOrPath the folder the edited files are in; the files they include are found
   *          relative to it
   * @param context the repository the scenarios' models come from
   */
  public static IScenarioEditorContext createEditorContext(String projectOrPath, RepositoryContext context) {
    File folder = new File(projectOrPath);
    return new ScenarioEditorContext(context, new SimpleIncludeFinder(folder), folder.toURI());
  }
}
