package org.eclipse.ohf.h3et.instanceeditor.examples.core;

import org.eclipse.ohf.h3et.instanceeditor.core.actions.SpecialAction;

/**
 * The special actions the examples add to the editor.
 */
public class ExampleActionsRegistry {

  /**
   * Offered on an association element without example content: its content is to come from a
   * fragment file instead.
   */
  private static final SpecialAction REDIRECT_TO_FRAGMENT = new SpecialAction("examples.redirect.fragment", "Redirect to Fragment");

  public static SpecialAction getRedirectToFragment() {
    return REDIRECT_TO_FRAGMENT;
  }
}
