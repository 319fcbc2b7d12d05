/*
 * Keeps HL7 template markers on a DOM instance in two linked forms: Template objects stored as DOM
 * user data under "MIF_TEMPLATE" (with the clone class under "MIF_TYPE"), and templateId child
 * elements in the urn:hl7-org:v3 namespace, plus contentId elements in an extensibility namespace.
 * Lookups match a templateId element by root and by extension, and an extension may carry a
 * "#class" suffix. The insert methods ask the editor context's query service for the child
 * position of the new element. Recursive strip, populate, confirm and remove methods walk
 * subtrees. Methods that use the query service or contentIdNamespace need the
 * InstanceEditorContext constructor, because the RepositoryContext constructor leaves both fields
 * null.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.commons.lang.StringUtils;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.abstrct.II;
import org.eclipse.ohf.h3et.instanceeditor.core.InstanceConstants;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.Information;
import org.eclipse.ohf.h3et.instanceeditor.core.services.IInstanceModelQuery;
import org.eclipse.ohf.h3et.repository.CloneClassFactory;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.ExtendingClass;
import org.eclipse.ohf.h3et.ssm.Template;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EditorTemplateUtility implements InstanceConstants {
	public static final String CONTENT_ID_EXTENSION="extension";
	public static final String CONTENT_ID_ROOT="root";
	public static final String TEMPLATE_ID="templateId";
	public static final String CONTENT_ID="contentId";
	private InstanceEditorContext editorContext;
	/**
	 * Namespace of contentId elements, looked up once from the extensibility services; it stays
	 * null when the repository has no such services.
	 */
	private String contentIdNamespace;
	
	public EditorTemplateUtility(InstanceEditorContext context) {
		this.editorContext=context;
		if(editorContext.getRepositoryContext().getExtensibilityServices()!=null)
			contentIdNamespace=editorContext.getRepositoryContext().getExtensibilityServices().getExtensibilityNamespace(CONTENT_ID); 
	}

	public EditorTemplateUtility(RepositoryContext context) {
		
	}
	
	/**
	 * True only for an attribute named "extension" whose owner element is in the contentId
	 * namespace; every other node type returns false at once.
	 */
	public boolean isTemplateNode(Node node) {
		if(node.getNodeType()!=Node.ATTRIBUTE_NODE) return false;
		Attr attribute=(Attr)node;

		if(attribute.getName().equals(CONTENT_ID_EXTENSION) && attribute.getOwnerElement()!=null && attribute.getOwnerElement().getNamespaceURI()!=null && attribute.getOwnerElement().getNamespaceURI().equals(contentIdNamespace)) return true;
		return false;
	}
	
	/**
	 * The owner of the attribute is the contentId element, so its parent is the element that the
	 * template class applies to.
	 */
	public Element getTemplateClassNode(Attr templateExtensionAttribute)
	throws H3ETException {
		if(!isTemplateNode(templateExtensionAttribute))
			throw new H3ETException("Attribute: "+templateExtensionAttribute+" is not a template extension attribute!");
		return (Element)templateExtensionAttribute.getOwnerElement().getParentNode();
	}
	
	/**
	 * The outer loop runs over template ids, so the first id in query-service order that occurs as
	 * a substring of any child's node name wins, not the first matching child. For example, with
	 * ids ["A","B"] and children "xB","yA", the result is "yA". The result is null when nothing
	 * matches.
	 */
	public Node findTemplate(Node parentNode)
	throws H3ETException {
		//get possible templateIds for this element
		IInstanceModelQuery modelQuery=editorContext.getQueryService();
		if(modelQuery==null) throw(new H3ETException("Could not obtain model query from editor context!"));
		
		List<String> templateIds=modelQuery.getTemplateIds((Element)parentNode);

		NodeList childNodes=parentNode.getChildNodes();
		for(String templateId:templateIds){
			for(int i=0;i<childNodes.getLength();i++){
				Node node=childNodes.item(i);
				if(node.getNodeName().contains(templateId)) return node;
			}
		}
		return null;
	}
		
	//return modelId#className for the class, or for each concrete choice if it is abstract
	public static List<String> getTemplateIdAndClassName(String modelId,CloneClass entryClass)
	throws H3ETException{
		if(entryClass.isAbstract()){
			return getTemplateIdAndClassNameChoices(modelId,entryClass.getChoices());
		}else{
			List<String> result=new ArrayList<String>(1);
			result.add(modelId+"#"+entryClass.getName());
			return result;
		}
	}
	
	/**
	 * Expands abstract choices depth-first in place, so concrete names keep the order of the
	 * choice lists; the list size is only the initial capacity.
	 */
	private static List<String> getTemplateIdAndClassNameChoices(String modelId,List<ExtendingClass> choices) 
	throws H3ETException{
		List<String> result=new ArrayList<String>(choices.size());
		for(ExtendingClass choice:choices){
			if(choice.isAbstract()){
				result.addAll(getTemplateIdAndClassNameChoices(modelId,choice.getChoices()));
			}else{
				result.add(modelId+"#"+choice.getName());
			}
		}
		return result;
	}
	
	public CloneClass getCloneClass(Element element){
		Object obj = element.getUserData("MIF_TYPE");
		if (obj == null)
			return null;
		else
			return (CloneClass) obj;
	}
	
	/**
	 * A part is returned only when the string splits into exactly two pieces: "m#C" gives "C",
	 * while "m" and "a#b#c" give null. Because split drops trailing empty strings, "m#" also gives
	 * null, and "#C" gives "C".
	 */
	public static String getClassNamePart(String idAndClassName){
		String[] splitResults = idAndClassName.split("#");
		if(splitResults.length==2){
			return splitResults[1];
		}else{
			return null;
		}
	}

	/**
	 * Uses the same two-piece rule as getClassNamePart: "m#C" gives "m", and "#C" gives an empty
	 * string.
	 */
	public static String getTemplateIdPart(String idAndClassName){
		String[] splitResults = idAndClassName.split("#");
		if(splitResults.length==2){
			return splitResults[0];
		}else{
			return null;
		}
	}
	
	/**
	 * Climbs the parents until an element's MIF_TEMPLATE entry for the id is flagged as an entry
	 * point. Reaching a non-element parent sets element to null, which fails the final check and
	 * throws.
	 */
	public Element getTemplateEntryPoint(Element element, II templateId) throws H3ETException {
		// back up the tree, finding the entry point for the template
		while (element != null && !isTemplateEntryPoint(element, templateId)) {
			if (element.getParentNode().getNodeType() == Node.ELEMENT_NODE)
				element = (Element) element.getParentNode();
			else
				element = null;
		}
		if (!isTemplateEntryPoint(element, templateId)) {
			throw new H3ETException("unable to find the actual entry point for the template "+templateId);
		}
		return element;
	}
	/**
	 * Unlike getTemplateEntryPoint, this keeps climbing after a match and overwrites result, so
	 * the ancestor nearest the document root that has a matching templateId child wins.
	 */
	public Element getTemplateRoot(Element element, II templateId) throws H3ETException {
		// back up the tree, finding the outermost element carrying the templateId
		Element result = null;
		while (element != null) {
			if (hasTemplateId(element, templateId))
				result = element;
			element = (element.getParentNode() instanceof Element) ? (Element) element.getParentNode() : null;
		}
		if (result == null) {
			throw new H3ETException("unable to any use of the template "+templateId);
		}
		return result;
	}
	private boolean hasTemplateId(Element element, II templateId) {
		if (getTemplateIdElement(element, templateId) != null)
			return true;
		return false;
	}
	/**
	 * Returns the first HL7 templateId child whose root equals the id's root. Its extension must
	 * be absent when the id's extension is null, or else equal the id's extension or start with
	 * that extension plus "#". For example, id extension "Model" matches "Model#Obs" but not
	 * "ModelX".
	 */
	private Element getTemplateIdElement(Element element, II templateId) {
		
		Node node = element.getFirstChild();
		while (node != null) {
			if ("urn:hl7-org:v3".equals(node.getNamespaceURI()) && TEMPLATE_ID.equals(node.getLocalName())) {
				Element tid = (Element) node;
				if (
						((!tid.hasAttribute("extension") && (templateId.extension().isnull()))  || 
					      (tid.hasAttribute("extension") && (tid.getAttribute("extension").equals(templateId.extension().asString()) || tid.getAttribute("extension").startsWith(templateId.extension().asString() + "#")))) && 
					tid.hasAttribute("root") && tid.getAttribute("root").equals(templateId.root().asString()))
					return tid;
			}
			node = node.getNextSibling();
		}
		return null;
	}
	/**
	 * Accepts null and returns false, which lets the climb in getTemplateEntryPoint end on null
	 * and then throw.
	 */
	private boolean isTemplateEntryPoint(Element element, II templateId) {
		if (element == null)
			return false;
		Template template = (Template) element.getUserData("MIF_TEMPLATE");
		if (template == null)
			return false;
		TemplateEntry entry = template.getTemplateEntryById(combineII(templateId));
		if (entry == null)
			return false;
		return entry.isTemplateEntryPoint();
	}
	/**
	 * Builds the key passed to getTemplateEntryById from the string forms of root() and
	 * extension(): root R with extension E gives "R - E", and a null extension gives just "R".
	 */
	private String combineII(II id) {
		return id.root() + (id.extension().isnull() ? "" : " - " + id.extension());
	}

	/**
	 * Strips the descendants first, then the templateId children of the element itself.
	 */
	public void stripAllReferences(Element element, II templateId) throws H3ETException {
		stripInnerReferences(element, templateId);
		stripTemplateIdReferences(element, templateId);
	}
	/**
	 * Visits every descendant element depth-first; the element's own templateId children are left
	 * alone here.
	 */
	public void stripInnerReferences(Element element, II templateId) throws H3ETException {
		Node child = element.getFirstChild();
		while (child != null) {
		  if (child.getNodeType() == Node.ELEMENT_NODE) {
			  Element elem = (Element)child;
			  stripTemplateIdReferences(elem, templateId);
			  stripInnerReferences(elem, templateId);
		  }  
		  child = child.getNextSibling();
		}
	}
	/**
	 * The lookup restarts from the first child after each removal, so every matching templateId
	 * child is removed, not just the first.
	 */
	private void stripTemplateIdReferences(Element elem, II templateId) {
		Element tid;
		do {
			tid = getTemplateIdElement(elem, templateId);
			if (tid != null)
				elem.removeChild(tid);
		} while (tid != null);
	}

	/**
	 * Cuts the extension at its class-name suffix, for example "Model#Obs" becomes "Model";
	 * nothing happens without a matching templateId child.
	 */
	public void stripClassNameFromTemplate(Element element, II templateId){
		Element tid = getTemplateIdElement(element, templateId);
		if(tid!=null){
			tid.setAttribute("extension", stripClassName(tid.getAttribute("extension")));
		}
	}
	
	/**
	 * Rewrites the extension as modelName#cloneClassName; nothing happens unless both the
	 * templateId child and the template entry exist.
	 */
	public void addClassNameToTemplate(Element element, II templateId) throws DOMException, H3ETException{
		Element tid = getTemplateIdElement(element, templateId);
		Template template = (Template) element.getUserData("MIF_TEMPLATE");
		TemplateEntry entry = null;
		if(template!=null) entry = template.getTemplateEntryById(combineII(templateId));
		if((tid!=null)&&(entry!=null)){
			tid.setAttribute("extension", entry.getModelName()+"#"+entry.getCloneClass().getName());
		}
	}
	
	/**
	 * Runs over every descendant element but not the element itself, adding a class-qualified
	 * templateId wherever an entry for the id exists.
	 */
	public void populateInnerReferences(Element element, II templateId) throws H3ETException {
		Node child = element.getFirstChild();
		while (child != null) {
		  if (child.getNodeType() == Node.ELEMENT_NODE) {
			  Element elem = (Element)child;
			  populateTemplateIdReferences(elem, templateId);
			  populateInnerReferences(elem, templateId);
		  }  
		  child = child.getNextSibling();
		}
	}
	/**
	 * Only elements that carry a MIF_TYPE clone class are considered, and the extension always
	 * includes the class name.
	 */
	private void populateTemplateIdReferences(Element element, II templateId) throws H3ETException {
		if (element.getUserData("MIF_TYPE") != null) {

			Template template = (Template) element.getUserData("MIF_TEMPLATE");
			if (template != null) {
				TemplateEntry entry = template.getTemplateEntryById(combineII(templateId));
				if (entry != null) {
					insertTemplateIdNode(element, entry, true);
				}
			}
		}
	}

	/**
	 * Returns true only when the element has an entry for the id and a templateId child was
	 * inserted.
	 */
	public boolean addTemplateId(Element element, II id, boolean includeClassname) throws H3ETException {
		Template template = (Template) element.getUserData("MIF_TEMPLATE");
		if (template != null) {
			TemplateEntry entry = template.getTemplateEntryById(combineII(id));
			if (entry != null) {
				insertTemplateIdNode(element, entry, includeClassname);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * With the class name, the extension is the source model filename, then "#", then the clone
	 * class instance name; without it, the extension is just the entry's model name.
	 */
	private void insertTemplateIdNode(Element element, TemplateEntry entry, boolean includeClassname) throws H3ETException {
		if(includeClassname){
			insertTemplateIdNode(element, entry.getOid(), entry.getCloneClass().getSourceModelRef().asFilename() +"#"+entry.getCloneClass().getInstanceName());
		}else{
			insertTemplateIdNode(element, entry.getOid(), entry.getModelName());
		}
	}
	
	/**
	 * A null extension leads to no extension attribute on the new element.
	 */
	public void insertTemplateIdNode(Element element, II id) throws H3ETException {
		insertTemplateIdNode(element, id.root().asString(), id.extension().isnull() ?
				null : id.extension().asString());
	}
	
	/**
	 * The query service maps each possible child QName to an index, and the new templateId goes
	 * before the child at that index. With no index, or an index past the last child, it is
	 * appended. For example, index 2 with children [a,b,c] puts it before c.
	 */
	public void insertTemplateIdNode(Element element, String root, String extension) throws H3ETException {
		
		Map<QName, Integer> map = editorContext.getQueryService().getPossibleChildElements(element);
		QName name = new QName(TEMPLATE_ID);
		Integer index = map.get(name);
		Node node = (index == null) ? null : getNthChild(element, index);
		Element tid = element.getOwnerDocument().createElementNS("urn:hl7-org:v3", TEMPLATE_ID);
		if (node == null)
			element.appendChild(tid);
		else
			element.insertBefore(tid, node);
		tid.setAttribute("root", root);
		if (extension != null)
			tid.setAttribute("extension", extension);
	}
	/**
	 * Copies the extension of the matching templateId into a contentId on the element's parent,
	 * with a fixed root.
	 */
	public void insertContentIdNode(Element element, II templateId) throws H3ETException {
		Element tid = getTemplateIdElement(element, templateId);
		if (tid != null) {
			insertContentIdNode((Element)element.getParentNode(), "2.16.840.1.113883.2.1.3.2.4.18.16", tid.getAttribute("extension"));
		}
	}
	/**
	 * An existing contentId child is reused, and only its root and extension are overwritten.
	 * Otherwise a new one is placed at the query-service index, with a prefix that may add an
	 * xmlns declaration.
	 */
	public void insertContentIdNode(Element element, String root, String extension) throws H3ETException {
		Map<QName, Integer> map=editorContext.getQueryService().getPossibleChildElements(element);
		Element tid=getContentIdNode(element);
		if(tid==null){
			QName name = new QName(CONTENT_ID);
			Integer index = map.get(name);
			Node node = (index == null) ? null : getNthChild(element, index);
			tid = element.getOwnerDocument().createElementNS(contentIdNamespace, getNamespaceAbbrevPrefix(element,contentIdNamespace)+CONTENT_ID);
			if (node == null)
				element.appendChild(tid);
			else
				element.insertBefore(tid, node);
		}
		tid.setAttribute("root", root);
		tid.setAttribute("extension", extension);
	}
		
	/**
	 * Searches the element and then its ancestors for a declaration of ns: a default xmlns gives
	 * "" and xmlns:p gives "p:". Because of the recursion, a new declaration lands only on the
	 * topmost element. For example, if xmlns:ns1 is already taken there, it adds xmlns:ns2 and
	 * returns "ns2:".
	 */
	private String getNamespaceAbbrevPrefix(Element element, String ns){
		//walk up looking for xmlns attributes
		NamedNodeMap attrs=element.getAttributes();
		for(int i=0;i<attrs.getLength();i++){
			Attr attr=(Attr)attrs.item(i);
			if("xmlns".equals(attr.getLocalName()) && ns.equals(attr.getNodeValue()))
				return "";
			if(attr.getNodeName().startsWith("xmlns:") && ns.equals(attr.getNodeValue()))
				return attr.getNodeName().substring(6) + ":";
		}
		if(element.getParentNode() instanceof Element)
			return getNamespaceAbbrevPrefix((Element)element.getParentNode(),ns);
		
		//none found, add a  new one
		int i=1;
		while(element.hasAttribute("xmlns:ns"+Integer.toString(i))){
			i++;
		}
		element.setAttribute("xmlns:ns"+Integer.toString(i),ns);
		return "ns"+Integer.toString(i)+":";
	}
	
	/**
	 * The index is zero-based and counts every child node, text nodes included; the result is null
	 * when the index is at or past the child count.
	 */
	public Node getNthChild(Element element, int index) {
		Node child = element.getFirstChild();
		while (index > 0 && child != null) {
			index--;
			child = child.getNextSibling();
		}
		return child;
	}


	/**
	 * Creates the entry from the root entry, association and class definition, and creates the
	 * node's Template on first use. The null handler means no callback runs on clone, import or
	 * rename.
	 */
	public static void setTemplateTag(Element node, TemplateEntry rootEntry, Association association, CloneClass defn) throws H3ETException {
		TemplateEntry newEntry = CloneClassFactory.createTemplateEntry(rootEntry, association, defn);
		
		Template template = (Template) node.getUserData("MIF_TEMPLATE");
		if (template == null) {
			template = CloneClassFactory.createTemplate();
			node.setUserData("MIF_TEMPLATE", template, null);
		}
		template.setTemplateEntry(newEntry);
		
	}
	/**
	 * Works like the association form, but for any node, including attributes, and builds the
	 * entry from an attribute and its Information.
	 */
	public static void setTemplateTag(Node node, TemplateEntry rootEntry, Attribute attr, Information feature) throws H3ETException {
		TemplateEntry newEntry = CloneClassFactory.createTemplateEntry(rootEntry, attr, feature);
		
		Template template = (Template) node.getUserData("MIF_TEMPLATE");
		if (template == null) {
			template = CloneClassFactory.createTemplate();
			node.setUserData("MIF_TEMPLATE", template, null);
		}
		template.setTemplateEntry(newEntry);
	}
	/**
	 * Unlike setTemplateTag, this throws when the node's Template already holds an entry for the
	 * same template id, so a duplicate root entry is never added.
	 */
	public static void setTemplateRootEntry(Element root, TemplateEntry templateEntry) throws H3ETException {
		Template template;
		if (root.getUserData("MIF_TEMPLATE") == null) {
			// no template? add new one
			template = CloneClassFactory.createTemplate();
			root.setUserData("MIF_TEMPLATE", template, null);
		} else {
			template = (Template) root.getUserData("MIF_TEMPLATE");
		}
			
		if(template.hasTemplateEntryForId(templateEntry.getTemplateId())){
			throw new H3ETException("Node with duplicate template entry: (root="+templateEntry.getOid()+", extension="+templateEntry.getModelName()+")");
		}
		template.setTemplateEntry(templateEntry);
	}
	/**
	 * Returns the entry's class name, or null when the node has no entry for the id or its entry
	 * stands for an attribute.
	 */
	public static String getTemplateClassnameById(Node node, String templateId){
		TemplateEntry entry = getTemplateTag(node, templateId);
		if (entry == null || entry.getAttribute() != null)
			return null;
		return entry.getFeatureName();
	}

	/**
	 * Returns null when the node has no Template, or when the Template has no entry for the id.
	 */
	public static TemplateEntry getTemplateTag(Node node, String templateId) {
		Template template = (Template) node.getUserData("MIF_TEMPLATE");
		if (template == null) return null;
		return template.getTemplateEntryById(templateId);
	}

	/**
	 * Returns the entry only when it stands for an attribute and carries an Information object;
	 * otherwise it returns null.
	 */
	public static TemplateEntry getTemplateTagAttributeType(Node node, String tagId) {
		Template template = (Template) node.getUserData("MIF_TEMPLATE");
		if (template == null)
			return null;
		TemplateEntry entry = template.getTemplateEntryById(tagId);
		if (entry != null && entry.getAttribute() != null && entry.getInformation()!= null && entry.getInformation() instanceof Information) {
			return entry;
		}
		return null;
	}
	
	/**
	 * Confirms this node's entry and descends into attributes and children only from there, so a
	 * branch stops at the first node without an entry for the id.
	 */
	public static void confirmTemplateTagsInSubtree(Node node, String templateId) {
		TemplateEntry entry = getTemplateTag(node, templateId);
		if (entry != null) {
			entry.confirm();
			if (node instanceof Element) {
				Element elem = (Element) node;
				NamedNodeMap attrs = elem.getAttributes();
				for (int i = 0; i < attrs.getLength(); i++) {
					confirmTemplateTagsInSubtree(attrs.item(i), templateId);
				}
				NodeList nodes = elem.getChildNodes();
				for (int i = 0; i < nodes.getLength(); i++) {
					confirmTemplateTagsInSubtree(nodes.item(i), templateId);
				}
			}
		}
	}

	/**
	 * Descends only from elements that hold an entry for the id, handling children before the
	 * node's own entry. The entry is then taken out and put back unless it is provisional and not
	 * an entry point, so only that kind is really dropped.
	 */
	public static void removeTemplateTagsInSubtree(Node node, String templateId) {
		Template template = (Template) node.getUserData("MIF_TEMPLATE");
		if (template == null)
			return;
		if (node instanceof Element && template.hasTemplateEntryForId(templateId)) {
			Element elem = (Element) node;
			NamedNodeMap attrs = elem.getAttributes();
			for (int i = 0; i < attrs.getLength(); i++) {
				removeTemplateTagsInSubtree(attrs.item(i), templateId);
			}
			NodeList nodes = elem.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++) {
				removeTemplateTagsInSubtree(nodes.item(i), templateId);
			}
		}
		TemplateEntry entry = template.removeTemplateEntryById(templateId);
		if (entry == null || (!entry.isTemplateEntryPoint() && entry.isProvisional()))
			return; // that template doesn't apply here anyway
		template.setTemplateEntry(entry);
		
	}

	/**
	 * Lists Template entries first as (oid, modelName). Each HL7 templateId child is then added
	 * with its class suffix stripped, unless it equals an id already listed. For example, entry
	 * (R, Model) plus a child with root R and extension "Model#Obs" yield one id.
	 */
	public List<II> listAppliedTemplates(Element element) {
		List<II> result = new ArrayList<II>();
		Template template = (Template) element.getUserData("MIF_TEMPLATE");
		if (template != null) {
			for (TemplateEntry entry : template.getTemplateEntries()) {
				result.add(new DTFactory(editorContext.getRepositoryContext().getVocabServices()).newII(entry.getOid(), entry.getModelName()));
			}
		}
		Node node = element.getFirstChild();
		while (node != null) {
			if ("urn:hl7-org:v3".equals(node.getNamespaceURI()) && TEMPLATE_ID.equals(node.getLocalName())) {
				II tid = new DTFactory(editorContext.getRepositoryContext().getVocabServices()).newII(((Element) node).getAttribute("root"), stripClassName(((Element) node).getAttribute("extension")));
				boolean ok = true;
				for (II id : result) {
					if (id.equal(tid).isTrue()) {
						ok = false;
					}
				}
				if (ok)
					result.add(tid);
			}
			node = node.getNextSibling();
		}
		return result;
	}

	/**
	 * Null passes through. StringUtils.split drops empty tokens, so "" and "##" come back
	 * unchanged, "Model#Obs" gives "Model", and "#Obs" gives "Obs".
	 */
	private String stripClassName(String attribute) {
		if (attribute == null) return null;//attribute class name may not exist.
		String[] parts = StringUtils.split(attribute, "#");
		if (parts.length == 0) return attribute;
		return parts[0];
	}
	
	/**
	 * The contentId sits beside the element, under its parent, so the parent's first contentId
	 * child is the one removed.
	 */
	public void removeContentId(Element element){
		Node parent=element.getParentNode();
		Element contentIdElement=getContentIdNode(parent);
		if(contentIdElement!=null)
			parent.removeChild(contentIdElement);
	}
	
	/**
	 * Returns only the first child in the contentId namespace whose local name is "contentId".
	 */
	private Element getContentIdNode(Node rootNode) {
		Node node = rootNode.getFirstChild();
		while (node != null) {
			if (contentIdNamespace.equals(node.getNamespaceURI()) && "contentId".equals(node.getLocalName())) {
				return (Element) node;
			}
			node = node.getNextSibling();
		}
		return null;
	}

}
