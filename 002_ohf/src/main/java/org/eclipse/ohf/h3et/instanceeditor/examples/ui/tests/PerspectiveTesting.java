/*
 * Checks that the examples perspective is registered with the expected label and can be activated
 * on the active workbench page. After a reset, it verifies the expected views and view shortcuts.
 * checkView requires each listed view to be found on the page, and to be visible only when its
 * flag is true. Views passed false need only exist.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.ui.tests;

import java.util.Arrays;
import java.util.List;

import org.eclipse.ohf.h3et.core.tests.BasePluginUITest;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveRegistry;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Assert;
import org.junit.Test;

public class PerspectiveTesting extends BasePluginUITest {

  private static final String PERSPECTIVE_ID = "org.eclipse.ohf.h3et.instanceeditor.examples.ui.perspective"; 
  private static final String PROJECTEXPLORER_VIEW_ID = "org.eclipse.ui.navigator.ProjectExplorer";
  private static final String STATICMODEL_VIEW_ID = "org.eclipse.ohf.h3et.instanceeditor.ui.staticmodelview";
  private static final String STATICMODEL_DESC_VIEW_ID = "org.eclipse.ohf.h3et.instanceeditor.viewer.staticmodeldescriptorview";
  private static final String MIE_XSLT_VIEW_ID = "org.eclipse.ohf.h3et.instanceeditor.ui.xsltview";
  private static final String GRAPHIC_MIF_VIEW_ID = "org.eclipse.ohf.h3et.mif.viewers.graphicalmifview";
  private static final String VOCAB_VIEW_ID = "org.eclipse.ohf.h3et.instanceeditor.viewers.vocabviewer";
  
  @Test
  public void testPerspective() throws Exception {
    IPerspectiveRegistry perspectiveReg = PlatformUI.getWorkbench().getPerspectiveRegistry();
    IPerspectiveDescriptor perspectiveDesc = perspectiveReg.findPerspectiveWithId(PERSPECTIVE_ID);
    Assert.assertNotNull("Example perspective is not registered", perspectiveDesc);
    Assert.assertEquals("H3ET V3 Examples Tools", perspectiveDesc.getLabel());
    IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    // Setting the perspective and reading it back confirms the switch took effect before the
    // layout checks run.
    workbenchPage.setPerspective(perspectiveDesc);
    Assert.assertEquals(perspectiveDesc, workbenchPage.getPerspective());

    // Resetting discards view changes left on the page, so the layout comes from the perspective
    // definition. The wait on jobs comes before any view lookup.
    workbenchPage.resetPerspective();
    waitForJobs();
    checkView(workbenchPage, PROJECTEXPLORER_VIEW_ID, true);
    checkView(workbenchPage, STATICMODEL_VIEW_ID, true);
    checkView(workbenchPage, STATICMODEL_DESC_VIEW_ID, false);
    checkView(workbenchPage, IPageLayout.ID_PROP_SHEET, false);
    checkView(workbenchPage, IPageLayout.ID_PROBLEM_VIEW, false);
    checkView(workbenchPage, MIE_XSLT_VIEW_ID, false);
    checkView(workbenchPage, GRAPHIC_MIF_VIEW_ID, false);
    checkView(workbenchPage, VOCAB_VIEW_ID, true);

    // Only membership is checked, so extra shortcuts do not fail the test.
    List<String> shortcuts = Arrays.asList(workbenchPage.getShowViewShortcuts());
    Assert.assertTrue(shortcuts.contains("org.eclipse.ui.views.ResourceNavigator"));
    Assert.assertTrue(shortcuts.contains("org.eclipse.ui.views.BookmarkView"));
    Assert.assertTrue(shortcuts.contains("org.eclipse.ui.views.ContentOutline"));
    Assert.assertTrue(shortcuts.contains("org.eclipse.ui.views.PropertySheet"));
    Assert.assertTrue(shortcuts.contains("org.eclipse.ui.views.TaskList"));
  }
 
  /**
   * findView returns null for a view not open on the page, which fails the first assertion. The
   * Boolean flag is unboxed in the if.
   */
  private void checkView(IWorkbenchPage workbenchPage, String viewID, Boolean checkVisibility) throws Exception{
    IViewPart view = workbenchPage.findView(viewID);
    Assert.assertNotNull("Missing view: " + viewID, view);
    if(checkVisibility)
     Assert.assertTrue("View "+viewID+" is not visible.",workbenchPage.isPartVisible(view));    
  }
}
