/*
 * Supplies XML content-assist proposals for a message instance editor by overriding hooks of the
 * XML content assist processor. Attribute names, child elements and attribute values come from the
 * IInstanceModelQuery of the editor context. Fragment proposals come from the repository's
 * fragment services and are filtered by that same query. Templates come from a template processor
 * that is created on first use. computeCompletionProposals resets the record of template contexts
 * already used before it delegates, so that record is shared across the hooks of one invocation.
 * Query failures are written to the plug-in log; the attribute-name hook also throws, and the
 * others return with fewer proposals.
 */
package org.eclipse.ohf.h3et.instanceeditor.ui.contentassist;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.services.IInstanceModelQuery;
import org.eclipse.ohf.h3et.instanceeditor.core.services.ModelQueryService;
import org.eclipse.ohf.h3et.instanceeditor.ui.InstanceEditorUIActivator;
import org.eclipse.ohf.h3et.instanceeditor.ui.editors.MessageInstanceMultiPageEditorPart;
import org.eclipse.ohf.h3et.repository.definitions.Fragment;
import org.eclipse.ohf.h3et.repository.definitions.FragmentServices;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.eclipse.ohf.utilities.DOMUtils;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;
import org.eclipse.wst.sse.core.utils.StringUtils;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.ui.internal.contentassist.ContentAssistRequest;
import org.eclipse.wst.xml.ui.internal.contentassist.XMLContentAssistProcessor;
import org.eclipse.wst.xml.ui.internal.editor.XMLEditorPluginImageHelper;
import org.eclipse.wst.xml.ui.internal.templates.TemplateContextTypeIdsXML;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * Replaces the inherited proposal sources with model-driven ones, while keeping templates added
 * through the same request object.
 */
public class MessageInstanceContentAssistProcessor extends
		XMLContentAssistProcessor {

	/**
	 * Created lazily by getTemplateCompletionProcessor and reused across invocations.
	 */
	private MessageInstanceTemplateCompletionProcessor templateProcessor = null;
	/**
	 * Template context ids already evaluated during the current content assist invocation.
	 */
	private List<String> templateContexts = new ArrayList<String>();

	public ICompletionProposal[] computeCompletionProposals(ITextViewer textViewer, int documentPosition) {
		// Clearing must happen before delegating, otherwise contexts evaluated in an earlier
		// invocation would suppress their templates now.
		templateContexts.clear();
		return super.computeCompletionProposals(textViewer, documentPosition);
	}

	protected void addAttributeNameProposals(ContentAssistRequest contentAssistRequest) {
		// Templates are added before the model is queried, so they still appear when the method
		// returns early below.
		addTemplates(contentAssistRequest, TemplateContextTypeIdsXML.ATTRIBUTE);

		List<Attr> proposals = null;
		try {
			// The query service is reached through the active workbench editor, cast to the
			// multi-page instance editor type.
			MessageInstanceMultiPageEditorPart editor = ((MessageInstanceMultiPageEditorPart) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor());
			
			if (editor.getEditorContext() == null || editor.getEditorContext().getQueryService() == null)
				return;
			// Attribute names are only computed for element nodes; other nodes get templates only.
			if (!(contentAssistRequest.getNode() instanceof Element))
				return;
			
			
			IInstanceModelQuery modelQueryService = editor.getEditorContext().getQueryService();
			proposals = modelQueryService.getPossibleAttributes((Element)contentAssistRequest.getNode());
			
		} catch (H3ETException e) {
			
			
			String message = "Error retrieving attribute name proposals for element "+contentAssistRequest.getNode();
			InstanceEditorUIActivator.getDefault().getLog().log(new Status(IStatus.ERROR, "org.eclipse.ohf.h3et.instanceeditor.ui", 0, message, e));
			// After logging, the failure is rethrown unchecked, which ends this content assist
			// request instead of returning partial proposals.
			throw new RuntimeException(message);
		}
	
		
		String matchString = contentAssistRequest.getMatchString();
		if (matchString == null)
			matchString = "";
		else
			matchString = matchString.trim();
		
		for (Attr name : proposals)
		{
			if (beginsWith(name.getName(), matchString)) {
				
			
				
				// The inserted text is the name with an empty value, and the cursor lands between
				// the quotes; for "classCode" the text is classCode="" and the cursor offset is 9
				// + 2 = 11.
				CompletionProposal proposal = new CompletionProposal(name.getName() + "=\"\"", contentAssistRequest.getReplacementBeginPosition(), contentAssistRequest.getReplacementLength(), name.getName().length() + 2, 
						XMLEditorPluginImageHelper.getInstance().getImage("icons/full/obj16/attribute_obj.gif"), name.getName(), null, null);
				contentAssistRequest.addProposal(proposal);
			}
		}
		
		
	}
	
	protected void addTagInsertionProposals(ContentAssistRequest contentAssistRequest, int childPosition) {
		// Fragments are added first, then tag templates, then plain element names.
		addFragmentProposals(contentAssistRequest); 
		addTemplates(contentAssistRequest, TemplateContextTypeIdsXML.TAG);
		addElementProposals(contentAssistRequest);
	}

	protected void addTagNameProposals(ContentAssistRequest contentAssistRequest, int childPosition) {
		// Completing a partly typed tag name reuses the same three sources as inserting a new tag.
		addTagInsertionProposals(contentAssistRequest, childPosition);
	}

	protected void addEmptyDocumentProposals(ContentAssistRequest contentAssistRequest) {
		// An empty document is offered only the templates registered for new documents.
		addTemplates(contentAssistRequest, TemplateContextTypeIdsXML.NEW);
	}
	
	private void addFragmentProposals(ContentAssistRequest contentAssistRequest) {
		List<Fragment> fragments= null;
		IInstanceModelQuery modelQueryService = null;
		ArrayList<Fragment> allFragments = null;
		
		try {
			
			// Unlike the other hooks, the editor context here comes from the activator rather than
			// from the active editor.
			InstanceEditorContext editorContext = InstanceEditorUIActivator.getActiveEditorContext();
			RepositoryContext repositoryContext = editorContext == null ? null : editorContext.getRepositoryContext();
			
			// A parent without a local name yields no fragment proposals.
			if (contentAssistRequest.getParent().getLocalName() == null)
				return;
			if (editorContext == null)
				return;
			if (repositoryContext == null)
				return;
			if (repositoryContext.getFragmentServices() == null)
				return;
			if (editorContext.getQueryService() == null)
				return;
		
			modelQueryService = editorContext.getQueryService();

			FragmentServices fragmentProvider = repositoryContext.getFragmentServices();		
			
			allFragments = fragmentProvider.getFragments();
			
		} catch (H3ETException e) {
			
			
			String message = "Error retrieving fragment proposals for parent element "+contentAssistRequest.getParent();
			// Failure to load fragments is only a warning, and no fragment proposals are added.
			InstanceEditorUIActivator.getDefault().getLog().log(new Status(IStatus.WARNING, "org.eclipse.ohf.h3et.instanceeditor.ui", 0, message, e));
			return;
		}
		
		try {
			// Only the keys of the returned map are used; the Integer values are ignored.
			Map<Fragment, Integer> validFragments = modelQueryService.getValidChildFragments(contentAssistRequest.getParent(), allFragments);
			fragments = new ArrayList<Fragment>(validFragments.keySet());
		} catch (H3ETException e) {
			String message = "Error retrieving fragment proposals for parent element "+contentAssistRequest.getParent();
			InstanceEditorUIActivator.getDefault().getLog().log(new Status(IStatus.ERROR, "org.eclipse.ohf.h3et.instanceeditor.ui", 0, message, e));
			return;
		}
		
		
		for (Fragment fragment : fragments) {
			
			// Matching is a case-sensitive prefix test against the trimmed typed text.
			if (fragment.getName().startsWith(contentAssistRequest.getText().trim())) {
				
				try {
					String fragmentString = DOMUtils.generateXMLString(fragment.getRootElement());
					// The replacement starts before the typed text and covers it, so the typed
					// prefix is replaced; with "obs" typed and a begin position of 100, it starts
					// at 97 and is 3 longer. The cursor goes just before the last character of the
					// generated XML, and the escaped XML serves as the additional info.
					CompletionProposal proposal = new CompletionProposal(
							fragmentString,
							contentAssistRequest.getReplacementBeginPosition() - contentAssistRequest.getText().trim().length(),
							contentAssistRequest.getReplacementLength() + contentAssistRequest.getText().trim().length(),
							fragmentString.length() - 1,
					    XMLEditorPluginImageHelper.getInstance().getImage("icons/full/obj16/tag-macro.gif"),
					    fragment.getName() + " - " + fragment.getDescription(), null, StringUtils.convertToHTMLContent(fragmentString));
			    	contentAssistRequest.addProposal(proposal);
				} catch (IOException e) {
					String message = "Error generating fragment proposal for parent element "+contentAssistRequest.getParent();
					InstanceEditorUIActivator.getDefault().getLog().log(new Status(IStatus.WARNING, "org.eclipse.ohf.h3et.instanceeditor.ui", 0, message, e));
				}
			}
		}
	}
	
	
    private void addElementProposals(ContentAssistRequest contentAssistRequest) {
    	// The query service again comes from the active editor, as in addAttributeNameProposals.
    	MessageInstanceMultiPageEditorPart editor = ((MessageInstanceMultiPageEditorPart) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor());
		
		List<QName> elementProposals = null;
		try {
			
			if (contentAssistRequest.getParent().getLocalName() == null)
				return;
			if (editor.getEditorContext() == null)
				return;
			if (editor.getEditorContext().getQueryService() == null)
				return;
			// getPossibleChildElements needs an Element, so other parent nodes get no element
			// proposals.
			if (!(contentAssistRequest.getParent() instanceof Element))
				return;

			
			IInstanceModelQuery modelQueryService = editor.getEditorContext().getQueryService();
			Map<QName, Integer> possibleNames = modelQueryService.getPossibleChildElements((Element)contentAssistRequest.getParent());
			// Only the candidate names are kept; the map's Integer values are not used.
			elementProposals = new ArrayList<QName>(possibleNames.keySet());
			
		} catch (H3ETException e) {
			
			
			String message = "Error retrieving child element insertion proposals for parent element "+contentAssistRequest.getParent();
			InstanceEditorUIActivator.getDefault().getLog().log(new Status(IStatus.ERROR, "org.eclipse.ohf.h3et.instanceeditor.ui", 0, message, e));
			return;
		}	
		// strip leading whitespace and '<' characters from the typed text
		String matchString = contentAssistRequest.getMatchString();
		// Leading whitespace and '<' characters are removed in any mix, for example "  <ob"
		// becomes "ob".
		while (matchString.length() > 0) {
			if (Character.isWhitespace(matchString.charAt(0)))
				matchString = matchString.substring(1);
			else if (beginsWith(matchString, "<"))
				matchString = matchString.substring(1);
			else
				break;
		}
		
		for (QName name : elementProposals)
		{
			String elementName = name.getLocalPart();
			// A non-empty namespace prefix is included, giving prefix:localPart for both matching
			// and insertion.
			if (name.getPrefix() != null && name.getPrefix().length() > 0)
				elementName = name.getPrefix() + ":" + elementName;
			
			if (beginsWith(elementName, matchString)) {
				// The proposal carries the end of the start tag and a closing tag, with the cursor
				// placed between them; for "code" the text is code></code> and the cursor offset
				// is 4 + 1 = 5.
				String proposalString = elementName + "></" + elementName + ">";
				int cursorPosition = elementName.length() + 1;
				// In a content region no '<' has been typed yet, so one is prepended and the
				// cursor moves one further.
				if (contentAssistRequest.getRegion().getType() == "XML_CONTENT") {
					proposalString = "<" + proposalString;
					cursorPosition++;
				}
				
				CompletionProposal proposal = new CompletionProposal(proposalString, contentAssistRequest.getReplacementBeginPosition(), contentAssistRequest.getReplacementLength(), cursorPosition, 
						XMLEditorPluginImageHelper.getInstance().getImage("icons/full/obj16/tag-generic.gif"), elementName, null, null);
				contentAssistRequest.addProposal(proposal);
			}
		}

		
		
	}

	
	protected void addAttributeValueProposals(ContentAssistRequest contentAssistRequest) {

		addTemplates(contentAssistRequest, TemplateContextTypeIdsXML.ATTRIBUTE_VALUE);
		
		// The request node is used as a structured DOM node so that its start tag's text regions
		// can be read.
		IDOMNode node = (IDOMNode) contentAssistRequest.getNode();

		IStructuredDocumentRegion open = node.getFirstStructuredDocumentRegion();
			
		ITextRegionList openRegions = open.getRegions();
		// The region being completed must belong to the node's first document region, otherwise no
		// value proposals are added.
		int i = openRegions.indexOf(contentAssistRequest.getRegion());
		if (i < 0) {
			return;
		}
		ITextRegion nameRegion = null;
		// Walks backward from the value region to the closest preceding attribute name region in
		// the same start tag.
		while (i >= 0) {
			nameRegion = openRegions.get(i--);
			if (nameRegion.getType() == "XML_TAG_ATTRIBUTE_NAME") {
				break;
			}
		}
		if (nameRegion == null) {
			return;
		}
		// The attribute name is read as raw text from the start tag and then looked up on the
		// node.
		String attributeName = open.getText(nameRegion);
		List<String> proposals = getProposals(node, attributeName);
		if (proposals == null || proposals.size() == 0) {
			return;
		}

		String matchString = contentAssistRequest.getMatchString();
		if (matchString == null) {
			matchString = "";
		}
		// A single opening quote typed by the user is removed before matching against the unquoted
		// choices.
		if (matchString.length() > 0 && (matchString.startsWith("\"") || matchString.startsWith("'"))) {
			matchString = matchString.substring(1);
		}

		for (String s : proposals) {
			// With nothing typed, every choice is offered.
			if (matchString.length() == 0 || beginsWith(s, matchString)) {
				// Each choice is wrapped in double quotes and the cursor ends before the closing
				// quote; "ACT" becomes "ACT" in quotes, length 5, cursor at 4.
				s = '"' + s + '"';
				CompletionProposal proposal = new CompletionProposal(s, contentAssistRequest.getReplacementBeginPosition(), contentAssistRequest.getReplacementLength(), s.length() - 1, XMLEditorPluginImageHelper
					.getInstance().getImage("icons/full/obj16/attribute_obj.gif"), s, null, null);
				contentAssistRequest.addProposal(proposal);
			}
		}
	}

	/**
	 * Returns the allowed values for the named attribute, sorted by the model query, or an empty
	 * list when no query service is available.
	 */
	private List<String> getProposals(IDOMNode node, String attributeName) {
		NamedNodeMap nodemap = node.getAttributes();
		Attr attribute = (Attr) nodemap.getNamedItem(attributeName);
		List<String> proposals = new ArrayList<String>();
		try {
			
			
			MessageInstanceMultiPageEditorPart editor = ((MessageInstanceMultiPageEditorPart) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor());
			if (editor.getEditorContext() == null || editor.getEditorContext().getQueryService() == null)
				return proposals;
			
			IInstanceModelQuery modelQueryService = editor.getEditorContext().getQueryService();
			
			// The choices are sorted only when there is at least one, using the order type held by
			// ModelQueryService.
			proposals = modelQueryService.getContentChoice(attribute);
			if (proposals != null && proposals.size() > 0)
				proposals = modelQueryService.sortAttributeNames(proposals, ModelQueryService.orderType);
			
		} catch (H3ETException e) {

			// On failure the error is logged and the list held at that point is returned.
			String message = "Error retrieving attribute content choice proposals for attribute "+attribute.getLocalName();
			InstanceEditorUIActivator.getDefault().getLog().log(new Status(IStatus.ERROR, "org.eclipse.ohf.h3et.instanceeditor.ui", 0, message, e));
		}
		
		return proposals;
	}

	
	
	
	/**
	 * Templates are computed at the start of the replacement region.
	 */
	protected void addTemplates(ContentAssistRequest contentAssistRequest, String context) {
		addTemplates(contentAssistRequest, context, contentAssistRequest.getReplacementBeginPosition());
	}

	/**
	 * Each context is evaluated only once per content assist invocation, because
	 * templateContexts is cleared only when proposals are computed. Later requests for the
	 * same context within that invocation add no templates.
	 */
	protected void addTemplates(ContentAssistRequest contentAssistRequest, String context, int startOffset) {
		if (contentAssistRequest == null) {
			return;
		}
		// only add templates if we haven't evaluated this context
		// before
		if (!templateContexts.contains(context)) {
			templateContexts.add(context);
			// Depending on shouldSeparate, templates go either into the main proposal list or into
			// the separate macro list.
			boolean useProposalList = !contentAssistRequest.shouldSeparate();
			if (getTemplateCompletionProcessor() != null) {
				getTemplateCompletionProcessor().setContextType(context);
				// fTextViewer is the viewer field of the parent processor, used as the template
				// computation target.
				ICompletionProposal[] proposals = getTemplateCompletionProcessor().computeCompletionProposals(fTextViewer, startOffset);
				for (int i = 0; i < proposals.length; i++) {
					if (useProposalList) {
						contentAssistRequest.addProposal(proposals[i]);
					}
					else {
						contentAssistRequest.addMacro(proposals[i]);
					}
				}
			}
		}
	}
	
	/**
	 * Lazily creates the template processor so that every template context shares one instance.
	 */
	protected MessageInstanceTemplateCompletionProcessor getTemplateCompletionProcessor() {
		if (templateProcessor == null) {
			templateProcessor = new MessageInstanceTemplateCompletionProcessor();
		}
		return templateProcessor;
	}

}
