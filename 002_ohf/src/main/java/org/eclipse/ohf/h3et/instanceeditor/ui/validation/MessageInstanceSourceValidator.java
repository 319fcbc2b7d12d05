/*
 * Validates a structured message instance document as the user edits it and reports each problem
 * as a located message. connect and disconnect set the document that getFile, getDOMDocument and
 * validate read. validate clears this validator's earlier messages, takes the DOM from the read
 * model, and obtains a validator from an open editor's context or a newly created one;
 * createMessage then turns each Problem into a message with an offset and length, while the
 * full-build validate and cleanup methods do nothing.
 */
package org.eclipse.ohf.h3et.instanceeditor.ui.validation;

import java.util.List;

import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.ContextManager;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.IInstanceValidator;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.instanceeditor.ui.editors.MessageInstanceMultiPageEditorPart;
import org.eclipse.ohf.h3et.repository.RepositoryFactory;
import org.eclipse.ohf.h3et.ui.validation.LocalizedMessage;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.FileBufferModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;
import org.eclipse.wst.sse.ui.internal.reconcile.validator.ISourceValidator;
import org.eclipse.wst.sse.ui.internal.reconcile.validator.IncrementalReporter;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;
import org.eclipse.wst.xml.core.internal.document.AttrImpl;
import org.eclipse.wst.xml.core.internal.document.NodeImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Source validator for message instance documents.
 */
public class MessageInstanceSourceValidator implements ISourceValidator, IValidator
{
	// Constants
	protected static final boolean DEBUG = "true".equalsIgnoreCase(Platform.getDebugOption("org.eclipse.ohf.h3et.instanceeditor.ui/debug/validation"));

	// Members
	private IDocument document = null;
	/**
	 * Resolved lazily from the document's file buffer and kept once found.
	 */
	private IFile file = null;
	/**
	 * Reset at the start of each incremental run so getValidator looks up the open editors again.
	 */
	private InstanceEditorContext editorContext = null;

	public MessageInstanceSourceValidator(){}

	/**
	 * Maps the buffer's location to a workspace file through the workspace root; returns null
	 * while no file buffer exists for the connected document.
	 */
	public IFile getFile(){
		if (file != null) return file;
		ITextFileBuffer filebuffer = FileBufferModelManager.getInstance().getBuffer(document);
		if (filebuffer == null) return null;
		file = ResourcesPlugin.getWorkspace().getRoot().getFile(filebuffer.getLocation());
		return file;
	}
 	
	/**
	* @see org.eclipse.wst.sse.ui.internal.reconcile.validator.ISourceValidator#connect(IDocument)
	*/
	public void connect(IDocument document) {
		this.document = document;
	}

	/**
	* @see org.eclipse.wst.sse.ui.internal.reconcile.validator.ISourceValidator#disconnect(IDocument)
	*/
	public void disconnect(IDocument document) {
		this.document = null;
	}

	public IDocument getDocument() {
		return document;
	}

	/**
	* @see org.eclipse.wst.sse.ui.internal.reconcile.validator.ISourceValidator#validate(IRegion, IValidationContext, IReporter)
	*/
	synchronized public void validate(IRegion dirtyRegion, IValidationContext helper, IReporter reporter) 
	{
		// If the Reporter is not an IncrementalReporter, we have nothing
		if (!(reporter instanceof IncrementalReporter)) return;
		
		// Only structured documents have the DOM model that getDOMDocument reads.
		if (!(getDocument() instanceof IStructuredDocument)) return;

		// Remove all the messages from this validator from the incremental reporter
		// because if there's no message for the current document, 
		// it means that the user has just fixed the errors
		// Validation will still be performed
		reporter.removeAllMessages(this);
		
		// Get Document, validate
		Document doc = getDOMDocument();
		// A null DOM means the model state was changing, so this run leaves the reporter empty for
		// this validator.
		if (doc != null)
		{	
			editorContext = null;
			validate(doc, helper, reporter);
		}
		else
			System.out.println("Not validate");
		
	}	// end validate()..


	/**
	* Also does incremental validation
	*/
	private void validate(Document doc, IValidationContext helper, IReporter reporter) 
	{
		Element docRoot = doc.getDocumentElement();
		debug("Validating element " + docRoot.getNodeName() + "...");
		long t0 = System.currentTimeMillis();
		try 
		{
			IInstanceValidator validator = getValidator(docRoot);
			
			List<Problem> problems = null;
			// Holding the document's lock keeps this validation from running alongside other code
			// that synchronizes on the same DOM.
			synchronized (doc)
			{
				problems = validator.validate(doc, new ValidationOptions());
			}
			debug("Found " + problems.size() + (problems.size() == 1 ? " problem" : " problems"));
			if (problems != null){ 
				for (Problem problem : problems)
				{
					// Created with a null file; its location comes only from the offset and length
					// that createMessage finds for the problem's node.
					LocalizedMessage msg = createMessage(null, problem);
		
					msg.setLocalizedMessage("SourceValidation message: " + msg.getText());
					debug("Offset: " + msg.getOffset() +
								" Length: " + msg.getLength() +
								" Severity: " + msg.getSeverity() +
								" Message: " + msg.getText());
					reporter.addMessage(this, msg);
				}
			}
			
		}
		catch (Exception e)
		{
			IMessage message = new LocalizedMessage(getFile(), "Fatal Error during validation: " + (e.getMessage() != null ? e.getMessage() : e.toString()), 1, 1, -1, -1); 
			reporter.addMessage(this, message);
			e.printStackTrace();
		}
		
		long t1 = System.currentTimeMillis() - t0;
		debug("Incremental validation of " + docRoot.getNodeName() + " completed in " + t1 + " ms");
	}
	
	public void validate(IValidationContext helper, IReporter reporter) {
	}	
	
  	public void cleanup(IReporter reporter) {
	}
  	
    /**
     * Computes the span to highlight from the problem's node type; offset and length stay -1, and
     * the line stays 0, when no span is found, including for node types other than element,
     * attribute and text.
     */
    public LocalizedMessage createMessage(IFile file, Problem problem) {
		int offset = -1;
		int length = -1;
		int lineno = 0;

		NodeImpl node = (NodeImpl)problem.getNode();
		if (node == null) {
			return new LocalizedMessage(file, problem.getMessage(), problem.getSeverity(), lineno, offset, length);
		}
		
		
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			// For an element, the span is the tag name within its first region; sub-region starts
			// are relative to that region, so the region's start offset is added. For example, a
			// region at 120 with the name sub-region at 1 and length 4 gives offset 121, length 4.
			IStructuredDocumentRegion region = node.getFirstStructuredDocumentRegion();
			if (region != null && region.getRegions() != null){
				ITextRegionList regions = region.getRegions();
				for (int j = 0; j < regions.size(); j++)
				{
					ITextRegion subRegion = regions.get(j);
					if (node.getNodeType() == Node.ELEMENT_NODE && "XML_TAG_NAME".equals(subRegion.getType())){
						offset = region.getStartOffset() + subRegion.getStart();
						length = subRegion.getTextLength();
						break;
					}
				}
			}
			
		} else if (node.getNodeType() == Node.ATTRIBUTE_NODE) {
			AttrImpl attribute = (AttrImpl)node;
			// Problem states 1 and 2 mark the attribute name, state 4 marks its value, and any
			// other state marks the whole attribute.
			if (problem.getProblemState() != 1 && problem.getProblemState() != 2) {
				if (problem.getProblemState() == 4) {
					// mark the attribute value
					offset = attribute.getValueRegionStartOffset();
					// A value with no text yields length 0 at the value start.
					length = attribute.getValueRegionText() == null ? 0 : attribute.getValueRegionText().length();
				} else {
					offset = attribute.getStartOffset();
					length = attribute.getLength();
				}
			} else {
				// mark the attribute name
				offset = attribute.getNameRegionStartOffset();
				// Name length is the name region's end minus its start, so 40 to 46 gives 6.
				length = attribute.getNameRegionEndOffset() - offset;
			}
			
		} else if (node.getNodeType() == Node.TEXT_NODE) {
			// A text node's whole first region is highlighted.
			IStructuredDocumentRegion region = node.getFirstStructuredDocumentRegion();				
			offset = region.getStartOffset();
			length = region.getTextLength();
		}
		
		return new LocalizedMessage(file, problem.getMessage(), problem.getSeverity(), lineno, offset, length);
	}

	/**************************************************************************
	 * Private helpers...
	 **************************************************************************/
	private IInstanceValidator getValidator(Element element) throws H3ETException
	{
		// Looks through every editor on every page of every window for a message instance editor
		// open on the same file and reuses its context.
		try {
			// use editor context if found instead of creating a new one
			// check all opened MIE in the Workbench
			IWorkbenchWindow[] workbenchWindows = PlatformUI.getWorkbench().getWorkbenchWindows();
			for (IWorkbenchWindow window : workbenchWindows)
			{
				IWorkbenchPage[] pages = window.getPages();
				for (IWorkbenchPage page : pages)
				{
					IEditorPart[] editors = page.getEditors();
					for (IEditorPart editor : editors)
					{
						if (editor instanceof MessageInstanceMultiPageEditorPart) {
							MessageInstanceMultiPageEditorPart myEditor = (MessageInstanceMultiPageEditorPart)editor;
							FileEditorInput fInput = (FileEditorInput)myEditor.getEditorInput();
							IFile editorInputFile = fInput.getFile();
							if (editorInputFile != null && editorInputFile.equals(getFile()))
							{
								editorContext = myEditor.getEditorContext();
								// Exits only the loop over this page's editors; other pages and
								// windows are still scanned, and a later match replaces the
								// context.
								break;
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// create an editor context if null
			if (editorContext == null)
			{
				// Runs after the search even when it threw, creating a context from the file's
				// location URI, the root element and the file's repository context when no open
				// editor supplied one.
				editorContext = ContextManager.createEditorContext(getFile().getLocationURI(), element, RepositoryFactory.getRepositoryContext(getFile()));
			}
		}
			
		return editorContext != null ? editorContext.getValidator() : null;
	}
	
	private Document getDOMDocument()
	{
		IStructuredModel model = null;
		// Each getModelForRead must be matched by releaseFromRead, which happens below before
		// returning.
		model = StructuredModelManager.getModelManager().getModelForRead((IStructuredDocument)getDocument());
		Document wstXMLdocument = null;
		// While the model state is changing, the DOM is not taken, so null is returned and
		// validate skips this run.
		if (!model.isModelStateChanging())
			wstXMLdocument = ((IDOMModel)model).getDocument(); 
		model.releaseFromRead();
		model = null;
		return wstXMLdocument;
	}
	
	/**
	 * Prints debug string to console
	 * @param message
	 */
	private void debug(String message)
	{
		if (DEBUG)
			System.out.println(this.getClass() + ": " + message);
	}
}
