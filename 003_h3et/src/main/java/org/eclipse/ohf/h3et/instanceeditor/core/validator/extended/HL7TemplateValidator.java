package org.eclipse.ohf.h3et.instanceeditor.core.validator.extended;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.TemplateParsingException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.ProblemImpl;
import org.eclipse.ohf.h3et.instanceeditor.core.util.EditorTemplateUtility;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.ExtendingClass;
import org.eclipse.ohf.h3et.ssm.Feature;
import org.eclipse.ohf.h3et.ssm.Template;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;
import org.eclipse.ohf.h3et.ssm.impl.MIFNavigationHelper;
import org.eclipse.ohf.utilities.xml.XMLElementIterator;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Walks a DOM and validates every element that carries a "MIF_TEMPLATE" user-data Template. Each
 * template entry point's clone class is matched against the element's attributes and child
 * elements, and the problems found are collected.
 */
public class HL7TemplateValidator implements IExtendedValidator{

	// constant index for Feature count array's index
	protected static final short MATCHED_COUNT = 0;
	/**
	 * Index layout of the int[3] kept per feature: slot 0 counts matched child nodes, slot 1 is
	 * the minimum cardinality and slot 2 the maximum. Both bounds are set once in
	 * initFeatureCount.
	 */
	protected static final short COUNT_MIN = 1;
	protected static final short COUNT_MAX = 2;
	
	/**
	 * Set only for the duration of validate, so the helpers can reach them without passing them
	 * down. They are cleared again before validate returns.
	 */
	private transient InstanceEditorContext context;
	private transient ValidationOptions options;

	/**
	 * Not applicable when the repository context is for CfH; every other context is accepted.
	 */
	public boolean isValidatorApplicable(InstanceEditorContext context) {
		if (context.getRepositoryContext().isForCfH())
			return false;
		return true; 
	}

	/**
	 * Synchronized because context and options are instance fields shared by the whole run. A
	 * concurrent call would overwrite them mid-walk.
	 */
	public synchronized List<Problem> validate(Element parent, InstanceEditorContext context,
			List<Problem> problems, ValidationOptions options) throws H3ETException, UnsupportedOperationException 
	{
		// Throws instead of returning an empty list, so callers must check isValidatorApplicable
		// first.
		if (!isValidatorApplicable(context))
			throw new RuntimeException("Validator is not applicable for current context!");

		this.context = context;
		this.options = options;
		walkDocument(parent,  problems);
		this.context = null;
		this.options = null;
		return problems;
	}

	/**
	 * Depth-first: an element's own template is validated before its child elements, and the walk
	 * also continues into subtrees that were already matched by a template.
	 */
	private void walkDocument(Element parent, List<Problem> problems) {
		if (parent.getUserData("MIF_TEMPLATE") != null)
			validateTemplateSubtrees(parent, problems);

		XMLElementIterator iter = new XMLElementIterator(parent);
		while (iter.more()) {
			walkDocument(iter.current(), problems);
			iter.next();
		}	
	}


	/**
	 * Every entry point is tried independently. A failed match is swallowed so it doesn't stop the
	 * other entries. The finally block runs on success as well as failure.
	 */
	private void validateTemplateSubtrees(Element element, List<Problem> problems) {
		Template template = (Template) element.getUserData("MIF_TEMPLATE");

		for (TemplateEntry entry : template.getTemplateEntries()) {			
			if (entry.isTemplateEntryPoint()) {
				CloneClass defn = entry.getCloneClass();
				try {
					// attempt to find a concrete match from the MIF
					defn = findTemplateConcreteType(element, defn, entry, problems);

					// if a concrete match is found validate all of the children
					if (defn != null) {
						// Replaces a possibly abstract definition with the concrete class that
						// matched, so later reads of the entry see the concrete type.
						entry.setCloneClass(defn);
						// Here, all tags in subtree are confirmed, the EditorTemplateUtility
						// takes care of verifying this and marking it as "confirmed"
						EditorTemplateUtility.confirmTemplateTagsInSubtree(element, entry.getTemplateId());
					}  

				} catch (H3ETException ex) {
				} finally {
					//clear all the unsuccessful clone tag
					EditorTemplateUtility.removeTemplateTagsInSubtree(element, entry.getTemplateId());
				}
			}
		}		
	}

	/**
	 * Descends the choices of an abstract clone class depth-first and returns the first concrete
	 * class whose match succeeds. Only TemplateParsingException moves on to the next choice; any
	 * other H3ETException aborts the whole search.
	 */
	private CloneClass findTemplateConcreteType(Element element, CloneClass defn, TemplateEntry entry,
			List<Problem> problems) throws H3ETException 
	{
		// inheriting from selected from template defn.
		if (defn.isAbstract()) {	// (1)
			// if the definition is abstract, then the element must match one of the extending
			// classes of this definition. So we need to find out which extending class the
			// element is matched against.
			for (ExtendingClass extDefn : defn.getChoices()) {
				// recursively call findTemplateConcreteType because we don't know how deep the
				// search will go for extending class that match our element.
				// we will return the CloneClass matched to our element.
				try 
				{
					return findTemplateConcreteType(element, extDefn, entry, problems);
				} 
				catch (TemplateParsingException e) {
					// forget it, finding the next extending class.
				}
			}
			
			// OK if it hasn't returned at this point, the element doesn't match any of
			// the extending clases from the abstract CloneClass defn from our template.
			// At this point we treat it as an error
			throw new TemplateParsingException(element, "Element doesn't match template MIF-Type: " + defn.getName());
		} 

		// if the definition is "concrete" (i.e. not abstract), 
		// then we're facing a leaf level of 'findTemplateConcreteType', so we need to check the feature of
		// current CloneClass against the subtree under our element. 
		else  
		{	
			// Problems go into a local list and are merged only after a successful match, so a
			// failed candidate leaves nothing behind.
			List<Problem> localProblems = new ArrayList<Problem>();
			// if mismatch then an exception will be thrown.
			matchTemplateConcreteType(element, defn, entry, localProblems);
			problems.addAll(localProblems);
			return defn;
		}
	}


	private void matchTemplateConcreteType(Element element, CloneClass defn,
			TemplateEntry entry, List<Problem> problems)  throws H3ETException 
	{
		// 1. First, we need to find the xml attributes ...
		validateElementAttrs(element, defn, entry, problems);

		// 2. Now we need to find the nodes under the element
		List<Feature> features = defn.getFeatures();
		Map<Feature, int[]> featureCounts = initFeatureCount(defn);
		boolean hadPredefinedFeature =
			validatePredefinedFeatures(element, features, entry, problems);
		
		// create error message
		StringBuilder msg = new StringBuilder("Error matching element " + element.getLocalName() + 
				" with concrete type " + defn.getName());
		Feature matchedFeature;
		// Index of the last matched feature. Children may only match features at or after it,
		// which enforces MIF feature order; -1 means nothing has matched yet and searches start at
		// 0.
		int matchedIndex = -1;
		Attribute attrDefn;

		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			// Text nodes and child elements outside the HL7 namespace are skipped and count
			// toward no feature.
			if (validateIfNotHL7Node(nodes.item(i), problems))
				continue;	// Skip to the next node, don't process
			if (nodes.item(i) instanceof Element) {

				Element child = (Element) nodes.item(i);
				// A child already tagged with a class name for this template is placed through its
				// predefined association instead of being searched for.
				String predefinedClassName = EditorTemplateUtility.getTemplateClassnameById(child, entry.getTemplateId());
				if (predefinedClassName != null)
				{
					// verify the predefinedClassName against the next features in
					// the feature list until we find matched feature or lack of
					// match meaning invalid.
					matchedFeature = verifyPredefinedFeature(child, features, 
							EditorTemplateUtility.getTemplateTag(child, entry.getTemplateId()), 
							matchedIndex, featureCounts, problems);

					if (matchedFeature != null)
					{
						matchedIndex = features.indexOf(matchedFeature);
						featureCounts.get(matchedFeature)[0]++;
					}
				}
				else if (defn.getFeatureByName(child.getNodeName()) instanceof Attribute) {
					attrDefn = (Attribute) defn.getFeatureByName(child.getNodeName());

					// see if we can find a matching attribute definition for the current
					// xml attribute
					try {
						context.getDataTypeService().matchTemplateDatatypeToNode(child, attrDefn, entry, problems, options);
						
						// templateId children are counted but skip the order check and leave
						// matchedIndex unchanged, so they may appear anywhere.
						if (!child.getNodeName().equals("templateId"))
							matchedIndex = checkDatatypeOrder(matchedIndex, attrDefn, features, featureCounts);

						featureCounts.get(attrDefn)[0]++;
						msg.append("\n\t* Successfully validate element " + child.getLocalName());
					}

					// if an error occurred, append the details to the message and rethrow
					catch (H3ETException ex) {
						msg.append( "\n\t* Error matching element " + child.getLocalName() + " with attribute " + attrDefn.getName()
								+ " with error: \n" + ex.getLocalizedMessage() );
						// One datatype mismatch aborts the whole concrete-type match, carrying the
						// messages accumulated so far.
						throw new H3ETException(msg.toString());
					}
				} 
				else {
					try {
						// find the association to matched against this element..
						matchedFeature = findTemplateAssociation(child, features, entry, 
								matchedIndex, featureCounts, problems);
						// The search started at matchedIndex, so the new index is never lower.
						matchedIndex = features.indexOf(matchedFeature);
						featureCounts.get(matchedFeature)[0]++;
						msg.append("\n\t* Successfully validate element " + child.getLocalName());
					}
					catch (TemplateParsingException tpe)
					{
						// OK, same here. If we didn't find matched feature in above process, 
						// if we had had no predefined classname in the subtree which made
						// the process to find it using the classname, then we would have the situation like this:
						//<clinicalDocument>
						//	<element1 />
						//	<element2 /><!-- this one doesn't match any features in defn-->
						//	<element3 />
						//</clinicalDocument>
						// in case like this, we want to report an error back to user... instead of hiding
						// it by letting ourselves continue.
						if (!hadPredefinedFeature)
						{
							msg.append("\n\t* Element doesn't match template MIF-Type: " + defn.getName()
								+ " with exception: \n" + tpe.getLocalizedMessage());
							throw new TemplateParsingException(element, msg.toString());
						}
						else
						{
							// create a problem
							Problem p = new ProblemImpl(7, "Element '" + child.getLocalName() +
									"': does not matched any features of CloneClass " + defn.getName(), 1, 
									child, 1);
							// With predefined classes present, an unmatched child becomes a
							// problem and the remaining children are still checked.
							problems.add(p);
						}
					}
				}
			}
		}
		
		// after finished all child nodes, check whether any features
		// missing (mandatory features).
		String missingFeatures = areMissingFeatures(features, featureCounts);
		// Missing mandatory features fail the match even when every child was accepted.
		if (missingFeatures != null)
			throw new H3ETException(msg.toString() + "\n\t* " + missingFeatures);
	}
	
	/**
	 * Returns null when nothing is missing. Otherwise it lists each short feature; with min 2 and
	 * 0 matched the entry reads "id [2 more required ]". templateId is never reported.
	 */
	private  String areMissingFeatures(List<Feature> features, Map<Feature, int[]> featureCounts) 
		throws H3ETException 
	{
		StringBuilder missingFeatures = new StringBuilder();
		for (Feature feature : features) 
		{
			int[] count = featureCounts.get(feature);
			if(!"templateId".equals(feature.getName())
				&& isMissingFeature(feature, count))
			{
				missingFeatures.append(feature.getName());
				missingFeatures.append(" [")
					.append(count[COUNT_MIN] - count[MATCHED_COUNT])
					.append(" more required ]");
				missingFeatures.append(", ");
			}
		}
		
		if (missingFeatures.length() > 0)
		{
			// Drops the trailing ", " left after the last entry.
			return "Missing features: "
				+ missingFeatures.toString().substring(0, missingFeatures.length() - 2);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Pre-pass over the direct child elements: each child tagged with a class name for this
	 * template is resolved and validated against its association. Returns true if any child had
	 * such a tag; that makes matchTemplateConcreteType report unmatched children as problems
	 * instead of failing.
	 */
	private boolean validatePredefinedFeatures(Element element, List<Feature> features,
		TemplateEntry parentEntry, List<Problem> problems)
		throws H3ETException, TemplateParsingException
	{
		boolean hadPredefinedFeature = false;
		String templateId = parentEntry.getTemplateId();
		XMLElementIterator iter = new XMLElementIterator(element);
		while (iter.more())
		{
			Element current = iter.current();
			String className = 
				EditorTemplateUtility.getTemplateClassnameById(current, templateId);
			if (className != null)
			{
				hadPredefinedFeature = true;
				if (!findFeatureAgainstPredefinedClassname(current, className, templateId, features, problems))
				{
					// create a problem
					Problem p = new ProblemImpl(7, "Node " + current.getLocalName() +
							" does not match any feature with class name " + className, 1, 
							current, 4);
					problems.add(p);
				}
			}
			iter.next();
		}

		return hadPredefinedFeature;
	}

	/**
	 * To find the feature that contain a predefined classname. Returns false
	 * if features does not have a feature that match with predefined classname
	 */
	private boolean findFeatureAgainstPredefinedClassname(Element node, String className,
		String templateId, List<Feature> features, List<Problem> problems)
		throws H3ETException
	{
		// The tag is confirmed up front, whether or not a feature with this class name is found
		// below.
		TemplateEntry entry = EditorTemplateUtility.getTemplateTag(node, templateId);
		entry.confirm();
		CloneClass defn = null;
		
		for (Feature feature : features)
		{
			if (!(feature instanceof Association)) {continue;};
			
			// An exact name match among the association's direct choices is preferred.
			// findChosenDefnInAssoc is consulted only when none matches.
			List<CloneClass> defnList = MIFNavigationHelper.listDefnChoiceInAssoc((Association) feature);
			defn = null;
			for (CloneClass currentDefn : defnList)
			{
				if (currentDefn.getName().equals(className))
				{
					defn = currentDefn;
					break;
				}
			}
				
			if (defn == null)
				defn = MIFNavigationHelper.findChosenDefnInAssoc((Association) feature, className);
			
			// The first association with a matching class wins. True is returned even when the
			// validation below reported a problem, so the caller adds no second "does not match
			// any feature" problem.
			if (defn != null)
			{
				// Set the defn found for the predefined classname
				entry.setAssociation((Association) feature);
				entry.setCloneClass(defn);
				try
				{
					// make sure we try to validate the clone should there
					// be any!
					matchTemplateConcreteType(node, defn, entry, problems);

					// confirm everything in the subtree as usual, including the node itself. This is important because
					// sometimes the top element does not have clone information.
					EditorTemplateUtility.confirmTemplateTagsInSubtree(node, templateId);					
					
				}
				catch (TemplateParsingException e)
				{
					Problem p = new ProblemImpl(7, "Node " + node.getLocalName() +
						" does not match predefined template classname: " + className + "\n because of error:\n" + 
						e.getLocalizedMessage(), 1, 
						node, 4);
					problems.add(p);
				}

				return true;
			}
		}
		
		// if we can not find any feature with the same predefined-class as the node.
		return false;
	}
	
	/**
	 * Scans forward from the last matched index for the association named by the child's tag.
	 * Mandatory features passed on the way are reported as missing. A feature already at its
	 * maximum is reported but still returned, so counting continues.
	 */
	private Feature verifyPredefinedFeature(Element child, List<Feature> features,
		TemplateEntry entry, int matchedIndex, Map<Feature, int[]> featureCounts,
		List<Problem> problems)
			throws H3ETException
	{
		int i;
		Feature feature;
		int[] fCount;

		Association predefinedFeature = entry.getAssociation();
		
		// Without an association the caller leaves this child uncounted.
		if (predefinedFeature == null)
			return null;	// We'll need to find the feature some other way

		// verify our predefinedFeature.
		i = matchedIndex >= 0 ? matchedIndex : 0;
		for (; i < features.size(); i++)
		{
			feature = features.get(i);
			fCount = featureCounts.get(feature);
			
			if (feature == predefinedFeature)
			{
				if (fCount[MATCHED_COUNT] >= fCount[COUNT_MAX])
				{
					// create a problem, but don't return null and let the process continues.
					ProblemImpl problem = new ProblemImpl(7,
						"Element '" +  child.getParentNode().getLocalName() +
						"': had more than maximum number of nodes " +  
						"representing association :'" + feature.getName(),
						1, child.getParentNode(), 6);
					problems.add(problem);
				}

				return feature;
			}
			else if (isMissingFeature(feature, fCount))
			{
				// create a problem, but don't return null and let the process continues.
				ProblemImpl problem = new ProblemImpl(7,
					"Element '" +  child.getParentNode().getLocalName() +
					"': missing child-node(s) representing feature :" + feature.getName() +
					" before element '" + child.getNodeName() + "' representing predefined " + 
					"association:" + feature.getName(),
					1, child.getParentNode(), 5);
				
				problems.add(problem);
			}
		}

		if (matchedIndex >= 0)
			problems.add(new ProblemImpl(7,
				"Element '" +  child.getLocalName() +
				"' is in incorrect order. Should be at least before " +
				"element representing " + 
				features.get(matchedIndex).getName(),
				1, child, 2));

		// Reached when the association was not found at or after matchedIndex. It is still
		// returned, so the caller counts it.
		return predefinedFeature;
	}

	/**
	 * Structural attributes never count as missing here, because validateElementAttrs checks them
	 * as XML attributes. Example: a mandatory feature with min 1 and 0 matched is missing.
	 */
	private boolean isMissingFeature(Feature feature, int[] count)
	{
		if (feature instanceof Attribute && ((Attribute) feature).isStructural()) {
			return false;
		}
		else if (feature.isMandatory() && count[MATCHED_COUNT] < count[COUNT_MIN]) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Returns the feature's index, throwing if it comes before the last matched feature. Repeating
	 * the same feature is allowed only while below its maximum: with max 1, a second consecutive
	 * match throws.
	 */
	private int checkDatatypeOrder(int matchedIndex, Feature matchedFeature, 
		List<Feature> features, Map<Feature, int[]> featureCounts) 
			throws H3ETException
	{
		// Attempt to verify the datatype's order
		int newIndex = features.indexOf(matchedFeature);
		if (newIndex < matchedIndex) {
			throw new H3ETException("Node order error: node matched feature " + matchedFeature.getName()
					+ " must be before node matched feature " + features.get(matchedIndex).getName());
		}

		// This happens when we're working with 0..* attributes, such as id
		else if (newIndex == matchedIndex) {
			int[] count = featureCounts.get(matchedFeature);
			// Slot 2 is COUNT_MAX and slot 0 MATCHED_COUNT; the caller increments the count only
			// after this check.
			if (count[2] <= count[0]) {
				throw new H3ETException("Node error: Too many node matched feature " + matchedFeature.getName());
			}
		}
		
		return newIndex;
	}
	
	/**
	 * Tries associations from the last matched index onward that still have room below their
	 * maximum; the first whose type matches the child wins. If a mandatory association below its
	 * minimum fails to match, the search stops rather than skip past it.
	 */
	private Feature findTemplateAssociation(Element child, List<Feature> features, TemplateEntry entry,
			int matchedIndex, Map<Feature, int[]> featureCounts, List<Problem> problems)
	throws TemplateParsingException, H3ETException
	{
		Feature feature;
		int[] fCount;
		// Starting at matchedIndex rather than after it lets a repeating association take several
		// consecutive children.
		int i = matchedIndex >= 0 ? matchedIndex : 0;
		
		for (; i < features.size(); i++)
		{
			feature = features.get(i);
			if (feature instanceof Association)
			{
				fCount = featureCounts.get(feature);
				if (fCount[MATCHED_COUNT] < fCount[COUNT_MAX])
				{
					try
					{
						// We want to match our MIF-Type's child against the MIF-Type
						// of this association
						matchTemplateAssociation(child, (Association) feature, entry, problems);
						return feature;
					}
					catch (TemplateParsingException e)
					{
						if (fCount != null && fCount[MATCHED_COUNT] < fCount[COUNT_MIN])
						{
							throw new TemplateParsingException(child, 
								"Expected element " + child + " to match mandatory association: "
								+ feature.getName() + " but doesn't.");
						}
					}
				}
			}
		}
		
		throw new TemplateParsingException(child, "Can't match any association with this element");
	}

	/**
	 * Tries each clone-class choice of the association. The first that resolves to a concrete type
	 * tags the child and merges its problems. Warnings from failed choices are discarded.
	 */
	private void matchTemplateAssociation(
			Element child,
			Association association,
			TemplateEntry entry,
			List<Problem> problems)
	throws TemplateParsingException, H3ETException
	{
		List<Problem> localProblems = new ArrayList<Problem>();

		for (CloneClass defn : MIFNavigationHelper.listDefnChoiceInAssoc(association))
		{
			try 
			{
				CloneClass concreteDefn = findTemplateConcreteType(child, defn, entry, localProblems);

				EditorTemplateUtility.setTemplateTag(
					child, entry, association, concreteDefn);

				problems.addAll(localProblems);					
				return;
			} 
			catch (TemplateParsingException e) 
			{
				// next leaf in search tree...
				localProblems.clear();	// Clear any warnings
			}
		}
		
		throw new TemplateParsingException(child, 
			"Element " + child.getNodeName()	+ " can't match with association " + association.getName());
	}

	/**
	 * Returns true when the node should be skipped. That is any text node, reported as a problem
	 * if it has non-blank content, or any node in a namespace other than urn:hl7-org:v3.
	 */
	private boolean validateIfNotHL7Node(Node node, List<Problem> problems) 
	{
		// text nodes are not supported; skip non-elements
		if (node.getNodeType() == Node.TEXT_NODE) {
			Text text = (Text) node;
			if (text.getNodeValue() != null && text.getNodeValue().trim().length() > 0)
			{
				// create a new mismatch element problem
				ProblemImpl newProblem = new ProblemImpl(7, 
					"Node: '" + node.getParentNode().getLocalName() + "': Unexpected text content :'" + 
					text.getNodeValue().trim(),
					1, text, 4);
				problems.add(newProblem);
			}
			return true;
		}

		// nodes in a non-HL7 namespace are skipped; null namespace is treated as HL7
		String namespace = node.getNamespaceURI();
		if (namespace != null && !namespace.equals("urn:hl7-org:v3"))
			return true; 
		else
			return false;
	}

	/**
	 * To validate all the required (structural) attributes in the element.
	 * If the process found any required (mandatory) attributes missing, then
	 * it will throw an exception.
	 */
	private void validateElementAttrs(Element element, CloneClass defn, 
		TemplateEntry entry, List<Problem> problems) throws H3ETException {
		List<Attribute> requiredAttributes = new ArrayList<Attribute>();

		// 1. List the structural and required attributes
		for (Attribute attrDefn : defn.getAttributes())
			if (attrDefn.isStructural() && attrDefn.isMandatory())
				requiredAttributes.add(attrDefn);

		// 2. now construct the model error string
		StringBuilder msg = new StringBuilder("Error matching attributes of element " + element.getLocalName());

		// 3. match all the known attributes
		NamedNodeMap nodes = element.getAttributes();
		for (int i = 0; i < nodes.getLength(); i++) {
			// found a structural attribute in the child node, match with required attributes now
			Attr attr = (Attr) nodes.item(i);
			// Looked up by local name, so the attribute's prefix plays no part.
			Feature feature = defn.getFeatureByName(attr.getLocalName());

			if (feature == null) {
				// attributes in other namespaces are ignored,
				// HL7 or null namespace attributes without definition are an error
				if (attr.getNamespaceURI() == null || attr.getNamespaceURI().equals("urn:hl7-org:v3"))
					throw new TemplateParsingException(attr, msg.toString() + "\n\t* HL7 (or null namespace) attribute " + attr.getName()
							+ "doesn't match any MIF-Attribute definition");
			}

			// we found the MIF definition for this attribute
			else if (feature instanceof Attribute && ((Attribute) feature).isStructural()) {
				try {
					// validate the datatype of the attribute against its definition
					context.getDataTypeService().matchTemplateDatatypeToNode(attr, (Attribute) feature, entry, problems, options);

					// Removing it marks the required attribute as satisfied; whatever is left at
					// step 4 is reported missing.
					requiredAttributes.remove(feature);
					msg.append("\n\t* Validate attribute " + attr.getName() + "successfully");
				}

				catch (TemplateParsingException tpe) {
					// A non-mandatory structural attribute whose datatype doesn't match is
					// ignored.
					if (feature.isMandatory())
						throw new TemplateParsingException(element, msg.toString() + "\n\t* MIFAttribute " + feature.getName()
								+ " required but " + "can't be matched to XML attribute with the same name");

				}
			} // else - if the attribute is not structural, just ignore it			
		}

		// 4. all these attributes are not find as being matched
		if (requiredAttributes.size() > 0) {
			msg.append("\n\t* Some required attributes are missing: ");
			for (Attribute a : requiredAttributes)
				msg.append("\n\t\t+ " + a.getName());
			throw new TemplateParsingException(element, msg.toString());
		}
	}

	private Map<Feature,int[]> initFeatureCount(CloneClass defn) 
		throws H3ETException
	{
		Map<Feature, int[]> featureCounts = new HashMap<Feature, int[]>();
		for (Feature feature : defn.getFeatures())
		{
			// Slot 0 (matched) starts at 0. Keys are the Feature instances from
			// defn.getFeatures(), so lookups must use those same instances.
			int[] newCount = new int[3];
			newCount[1] = feature.getCardinality().getMin();
			newCount[2] = feature.getCardinality().getMax();
			featureCounts.put(feature, newCount);
		}
		
		return featureCounts;
	}
}
