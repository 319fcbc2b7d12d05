package org.eclipse.ohf.h3et.mif.ui.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ISelectionValidator;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.internal.ide.misc.ContainerSelectionGroup;

/**
 * Folder-picker dialog with an extra "In-Place conversion" check box. When the box is checked, the
 * result is the initial container's path instead of the tree selection.
 */
public class ConversionDestinationDialog extends SelectionDialog {

    // the visual selection widget group
    ContainerSelectionGroup group;

    // the initial selection
    private IContainer initialSelection;

    // show New Folder button and allow new folders to be entered
    private boolean allowNewContainerName = true;

    // show closed projects as valid selections
    private boolean showClosedProjects = true;
    
    // status line for displaying validation errors
    Label statusMessage;
    
    // validates the selected container
    ISelectionValidator validator;
    
    // check button for the in-place conversion
    Button inplaceConversion;
    
    // in-place mode of conversion 
    boolean isInplaceConversion = false;

    /**
     * Creates a new container selection dialog.
     * 
     * @param parentShell
     *            the parent shell
     * @param initialRoot
     *            initial selection of the containment tree
     * @param allowNewContainerName 
     *            to enable the 'create new folder' button 
     * @param message 
     *            the message to be displayed at the top of this dialog, or
     *            <code>null</code> to display a default message
     */
    public ConversionDestinationDialog(Shell parentShell,
            IContainer initialRoot, boolean allowNewContainerName, String message) {
        // The message and resize style are set here because the dialog area is built from them
        // later, when the dialog opens.
        super(parentShell);
        setTitle(IDEWorkbenchMessages.ContainerSelectionDialog_title);
        initialSelection = initialRoot;
        this.allowNewContainerName = allowNewContainerName;
        if (message != null)
            setMessage(message);
        else
            setMessage(IDEWorkbenchMessages.ContainerSelectionDialog_message);
        setShellStyle(getShellStyle() | SWT.RESIZE);
    }

    /* (non-Javadoc)
     * Method declared on Window.
     */
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(shell,
                "org.eclipse.ui.ide.container_selection_dialog_context"); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * Method declared on Dialog.
     */
    protected Control createDialogArea(Composite parent) {
        // page group
        Composite composite = (Composite) super.createDialogArea(parent);

        Listener listener = new Listener() {
            public void handleEvent(Event event) {
                // The group can fire this listener while it is still being built, before
                // statusMessage exists. Both null checks keep validation off until the label and a
                // validator are in place.
                if (statusMessage != null && validator != null) {
                    String errorMsg = validator.isValid(group.getContainerFullPath());
                    // A null or empty message from the validator counts as valid and re-enables
                    // OK.
                    if (errorMsg != null && !errorMsg.equals("")) {//$NON-NLS-1$
                        statusMessage
                                .setForeground(JFaceColors.getErrorText(statusMessage
                                        .getDisplay()));
                        statusMessage.setText(errorMsg);
                        getOkButton().setEnabled(false);
                    } else {
                        statusMessage.setText("");//$NON-NLS-1$
                        getOkButton().setEnabled(true);
                    }
                }
            }
        };

        // showClosedProjects and allowNewContainerName are only read here. Changing them after the
        // dialog area is created has no effect.
        group = new ContainerSelectionGroup(composite, listener,
                allowNewContainerName, getMessage(), showClosedProjects);
        if (initialSelection != null) {
            group.setSelectedContainer(initialSelection);
        }

        
        // The check box is a child of the group, so enablingComposite must skip it. Otherwise
        // checking it would disable it, and it could never be unchecked.
        inplaceConversion = new Button(group, SWT.CHECK);
        inplaceConversion.setText("In-Place conversion");
        inplaceConversion.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        inplaceConversion.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent evt) {};
            
            public void widgetSelected(SelectionEvent evt) {
                ConversionDestinationDialog myDialog = ConversionDestinationDialog.this;
                myDialog.isInplaceConversion = myDialog.inplaceConversion
                        .getSelection();
                // Checking the box disables the folder tree, because the chosen folder is ignored
                // in in-place mode.
                myDialog.enablingComposite(myDialog.group,
                        !myDialog.isInplaceConversion);
            };
        });
        
        // The label is added to parent, not to composite, so it sits below the whole dialog area.
        statusMessage = new Label(parent, SWT.NONE);
        statusMessage.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        statusMessage.setFont(parent.getFont());
        return dialogArea;
    }

    /**
     * Recursively sets the enabled state of every descendant of parent except the in-place check
     * box.
     */
    private void enablingComposite( Composite parent, boolean enabling ) {
        for( Control control : parent.getChildren() ) {
            if( control == inplaceConversion )
                continue;
            
            control.setEnabled(enabling);
            if( control instanceof Composite ) {
                enablingComposite((Composite)control,enabling);
            }
        }
    }
    public boolean isInPlaceConversion() {
        return this.isInplaceConversion;
    };
    
    /* (non-Javadoc)
     * Method declared on Dialog.
     */
    protected void okPressed() {
        // The result list holds at most one path and stays empty when no path is available.
        List<IPath> chosenContainerPathList = new ArrayList();
        IPath returnValue;
        // In-place mode reads initialSelection, not the tree selection.
        if( inplaceConversion.getSelection() )
            returnValue = initialSelection != null ? initialSelection.getFullPath() : null;
        else
            returnValue = group.getContainerFullPath();
        if (returnValue != null) {
            chosenContainerPathList.add(returnValue);
        }
        // The result must be set before super.okPressed, which closes the dialog.
        setResult(chosenContainerPathList);
        super.okPressed();
    }

    /**
     * Sets the validator used to ensure that the selected item is valid for
     * this dialog.
     * 
     * @param aValidator
     *            java.lang.Object aValidator.isValid(Object selection) will be
     *            called to check the selection.
     */
    public void setValidator(ISelectionValidator aValidator) {
        validator = aValidator;
    }

    /**
     * Determines whether closed projects should be shown for selection in this
     * dialog.
     * @param show <code>true</code> if closed projects should be displayed for
     * selection, and <code>false</code> if closed projects should not be
     * displayed. Defaults to <code>true</code>.
     */
    public void showClosedProjects(boolean show) {
        showClosedProjects = show;
    }
}
