/*
 * Validates workspace files whose content type is the message instance type against HL7 rules and
 * turns each reported problem into a marker message with a source offset. The validation framework
 * calls validateInJob with a set of URIs; each is resolved to a file, filtered by shouldValidate,
 * and passed to the private validate. That method clears old messages, checks the content type,
 * loads the file's DOM through the structured model manager, and runs the instance editor
 * validator with default options. The validator comes from an open editor's context when one
 * exists, so problems match what that editor shows. createMessage maps each problem node to a text
 * range.
 */
package org.eclipse.ohf.h3et.instanceeditor.ui.validation;

import java.io.IOException;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.ContextManager;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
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
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;
import org.eclipse.wst.validation.internal.core.ValidationException;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;
import org.eclipse.wst.validation.internal.provisional.core.IValidatorJob;
import org.eclipse.wst.xml.core.internal.document.AttrImpl;
import org.eclipse.wst.xml.core.internal.document.NodeImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.regions.DOMRegionContext;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class MessageInstanceValidator implements IValidatorJob {
	private final String GET_FILE = "getFile";

	/**
	 * Walks from the file up through its parent folders, rejecting the file if any level is
	 * derived, team-private, inaccessible or has a name starting with a dot. The walk stops with
	 * true once a parent is a project, so the project itself is not checked.
	 */
	private static boolean shouldValidate(IFile file) {
		IResource res = file;
		while (true) {
			if (!res.isDerived() && !res.isTeamPrivateMember() && res.isAccessible()
					&& res.getName().charAt(0) != '.') {
				res = res.getParent();
				if ((res.getType() & IResource.PROJECT) != 0) {
					return true;
				}
			} else {
				return false;
			}
		}
	}

	@Override
	public ISchedulingRule getSchedulingRule(IValidationContext helper) 
	{
		// A null rule places no scheduling constraint on the validation job.
		return null;
	}
	
	protected String getValidatorName()
	{
		return "Message Instance Validator";
	}
	public void cleanup(IReporter reporter) 
	{
	}

	public void validate(IValidationContext context, IReporter reporter) throws ValidationException 
	{
	}
	
	@Override
	public IStatus validateInJob(IValidationContext helper, IReporter reporter) throws ValidationException 
	{
		String[] uris = helper.getURIs();
		if ((uris!=null) && (uris.length>0))
		{
			int uSize = uris.length;
			// Cancellation is checked before each URI, so a cancelled job stops between files but
			// never partway through one.
			for (int i=0; ((i<uSize) && !reporter.isCancelled()); i++)
			{
				String s = uris[i];
				if (s != null)
				{
					Object[] parms = new Object[]{s};
					// The helper may map the URI to a file itself; when it returns null, the URI
					// is taken as a workspace-relative path.
					IFile file = (IFile) helper.loadModel("getFile", parms); //$NON-NLS-1$
					// fall back to resolving the URI as a workspace path
					if (file == null) {
						IPath path = new Path(s);
						file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
					}
					if (file != null && shouldValidate(file)) 
					{
						System.out.println("validate " + file.toString());
						validate(file, reporter);
					}
				}
			}
		}			
		// Reports cancellation even when every URI had already been handled before the cancel
		// arrived.
		return reporter.isCancelled() ? Status.CANCEL_STATUS : Status.OK_STATUS;
	}

	private void validate(IFile file, IReporter reporter) 
	{

		//clear all previous messages
		reporter.displaySubtask(this, new LocalizedMessage(file.getFullPath().toString(), IMessage.LOW_SEVERITY));
		// Old messages are removed first so a file that now passes validation shows no stale
		// problems.
		clearMarkers(file, this, reporter);

		boolean validateAsHL7Fragment = false; 
		try
		{
			IContentDescription description = file.getContentDescription();
			// Only this exact content type id counts as an HL7 fragment; a missing description or
			// content type, or a CoreException, leaves the flag false and the file is reported as
			// skipped.
			validateAsHL7Fragment = description != null && description.getContentType() != null &&
				"org.eclipse.ohf.h3et.instanceeditor.ui.messageinstancecontenttype".equals(description.getContentType().getId()); 
		}
		catch (CoreException e1)
		{
			e1.printStackTrace();
		}

		if (validateAsHL7Fragment)
		{
			// load document, check against HL7 with default options
			ValidationOptions options = new ValidationOptions();
			InstanceEditorContext context = null;

			try
			{
				List<Problem> probs = null;
				// Refreshes the file before its model is read, so the structured model reflects
				// the file's current contents.
				file.refreshLocal(IResource.DEPTH_ONE, null);
				Document doc = getDocument(file);
				// Locking on the DOM keeps the context lookup and validation from running while
				// other code synchronized on the same document changes it.
				synchronized(doc)
				{
					context = getEditorContext(file, doc);
					probs = context.getValidator().validate(doc.getDocumentElement(), options);
				}
				if (probs != null)
				{
					for (Problem prob :  probs)
					{
						IMessage msg = createMessage(file, prob);
						reporter.addMessage(this, msg);
					}
				}
			}
			catch (Exception e)
			{
				IMessage msg = new LocalizedMessage(
						file, 
						e.getMessage() == null ? e.toString() : e.getMessage(),
								IMessage.HIGH_SEVERITY, 1, -1, -1);
				reporter.addMessage(this, msg);
				e.printStackTrace();
			}
		}
		else
		{
			IMessage msg = new LocalizedMessage(file, "File is not a HL7 fragment - HL7 validation skipped.", IMessage.NORMAL_SEVERITY, 1, -1, -1);
			reporter.addMessage(this, msg);
		}
	}

	/**
	 * Computes the marker range from the problem's node; the line stays 0 and start and length
	 * stay -1 when no range applies. Problems without a node, or with a node of another type, keep
	 * those defaults.
	 */
	public IMessage createMessage(IFile file, Problem prob)
	{
		int start = -1;
		int length = -1;
		int line = 0;

		NodeImpl probNode = (NodeImpl) prob.getNode();
		if (probNode == null)
		{
			return new LocalizedMessage(file, prob.getMessage(), prob.getSeverity(), line, start, length);
		}
		else if (probNode.getNodeType() == Node.ELEMENT_NODE) 
		{
			IStructuredDocumentRegion reg = probNode.getFirstStructuredDocumentRegion();
			if ((reg!=null) && (reg.getRegions()!=null))
			{
				ITextRegionList regions = reg.getRegions();
				for (int i1 = 0; i1 < regions.size(); i1++) 
				{
					ITextRegion subRegion = regions.get(i1);
					if ((probNode.getNodeType() == Node.ELEMENT_NODE) 
							&& (DOMRegionContext.XML_TAG_NAME.equals(subRegion.getType()))) 
					{
						// Sub-region starts are relative to their region, so the region's offset
						// is added; a region at 120 with its tag name at relative 1 and length 7
						// marks 121 for 7 characters.
						start = reg.getStartOffset() + subRegion.getStart();
						length = subRegion.getTextLength();
						break;
					} 
				}			
			}
		}
		else if (probNode.getNodeType() == Node.ATTRIBUTE_NODE) 
		{
			AttrImpl attr = (AttrImpl) probNode;
			// problem states 1 and 2 mark the attribute name, 4 marks its value
			if ((prob.getProblemState() == 1) || 
					(prob.getProblemState() == 2))
			{
				start = attr.getNameRegionStartOffset();				
				length = attr.getNameRegionEndOffset() - start;
			} 
			else if (prob.getProblemState() == 4)
			{
				start = attr.getValueRegionStartOffset();
				length = (attr.getValueRegionText() == null) ? 
						0 : attr.getValueRegionText().length();
			} 
			else 
			{
				// Any other problem state marks the whole attribute from its start offset.
				start = attr.getStartOffset();
				length = attr.getLength();
			}
		}
		else if (probNode.getNodeType() == Node.TEXT_NODE)
		{
			// Text problems mark the node's whole first structured region.
			IStructuredDocumentRegion reg = probNode.getFirstStructuredDocumentRegion();
			start = reg.getStartOffset();
			length = reg.getTextLength();
		}
			
		return new LocalizedMessage(file, prob.getMessage(), prob.getSeverity(), line, start, length);
	}

	/**
	 * Searches every editor on every page of every workbench window for a message instance editor
	 * open on the same file and reuses its context. Any exception during the search is printed and
	 * ignored, and a new context is then built from the file location, the DOM root and the file's
	 * repository context.
	 */
	private InstanceEditorContext getEditorContext(IFile file, Document doc) throws H3ETException
	{
		try
		{
			IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
			for (IWorkbenchWindow w : windows)
			{
				IWorkbenchPage[] pages = w.getPages();
				for (IWorkbenchPage p : pages)
				{
					IEditorPart[] parts = p.getEditors();
					for (IEditorPart part : parts)
					{
						if (part instanceof MessageInstanceMultiPageEditorPart)
						{
							MessageInstanceMultiPageEditorPart mpart = (MessageInstanceMultiPageEditorPart) part;
							// This cast assumes the editor's input is a file input; any other
							// input type raises an exception caught below.
							FileEditorInput fi = (FileEditorInput) mpart.getEditorInput();
							IFile fileI = fi.getFile();
							if ((fileI != null) && fileI.equals(file))
								return mpart.getEditorContext();
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return ContextManager.createEditorContext(file.getLocationURI(), 
				doc.getDocumentElement(), 
				RepositoryFactory.getRepositoryContext(file));
	}

	private Document getDocument(IFile file)
	throws H3ETException
	{
		IStructuredModel model = null;
		try
		{
			model = StructuredModelManager.getModelManager().getModelForRead(file);
		}
		catch (IOException e)
		{
			throw new H3ETException("Error reading "+file.getName()+": "+e.getMessage());
		}
		catch (CoreException e)
		{
			throw new H3ETException("Error retrieving model for file "+file.getName()+": "+e.getMessage());
		}
		// The model is cast to a DOM model to reach its document, and the read reference is
		// released once the document has been taken.
		Document wstXMLdocument = ((IDOMModel) model).getDocument();
		model.releaseFromRead();
		return wstXMLdocument;
	}

	/**
	 * Messages are cleared only when the file exists and its project is accessible.
	 */
	private void clearMarkers(IFile iFile, IValidator validator, IReporter reporter) {
		if (fileIsAccessible(iFile)) {
			reporter.removeAllMessages(validator, iFile);
		}
	}

	private boolean fileIsAccessible(IFile file) {
		if (file != null && file.exists() && file.getProject().isAccessible()) {
			return true;
		}
		return false;
	}
}
