/*
 * Supplies the instance editor with editing choices for example markup in the
 * "urn:hl7-org/v3-example" namespace mixed into model-based XML instances. Each query reads DOM
 * user data: "EXAMPLE_DOM" holds the example model object behind an example node, while
 * "MIF_ATTR", "MIF_ASSOC", "MIF_TYPE" and "MIF_DATATYPE" describe the surrounding model node. For
 * example nodes, the model object filters candidate attributes, child elements and removals
 * against the names already present and the enclosing data type or RIM class. Parameter names are
 * gathered by walking the DOM upward and by loading included parameter files through a Loader.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.extservices;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.instanceeditor.core.actions.SpecialAction;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.Information;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.PropertyId;
import org.eclipse.ohf.h3et.instanceeditor.core.services.EditorConstraint;
import org.eclipse.ohf.h3et.instanceeditor.core.services.extended.IExtendedService;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleActionsRegistry;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleDocumentKind;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ChildNodeInfo;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleFragmentParser;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.helpers.ScenarioExampleStructureHelper;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleAbstractParameterType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleContentDefinition;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleDatePrecision;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleGenerateUtility;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleInclude;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleModification;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleTimePrecision;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.utilities.IncludeFinder;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.utilities.Loader;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.utilities.PredefinedParameters;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.utilities.SimpleIncludeFinder;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.validator.IncludeNode;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.validator.Validator;
import org.eclipse.ohf.h3et.mif.core.MIFDocument;
import org.eclipse.ohf.h3et.mif.core.RIMClassCategorization;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassElement;
import org.eclipse.ohf.h3et.repository.definitions.SpecialArtefactKind;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.utilities.DOMUtils;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Extended Instance Editor service for the examples editor
 *
 */
public class ExampleExtendedService extends BaseExampleExtendedService implements IExtendedService {

	/**
	 * The service takes part under every editor constraint.
	 */
	public boolean isApplied(EditorConstraint constraint) {
		return true;
	}

	/**
	 * Items are checked in list order, and the first example-namespace element ends the loop with
	 * true, so attributes after it are not checked; only a blocking attribute met first yields
	 * false.
	 */
	public boolean canRemove(List<? extends Node> list) throws H3ETException {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) instanceof Element && "urn:hl7-org/v3-example".equals(((Element) list.get(i)).getNamespaceURI()))
				return true;
			else if (list.get(i) instanceof Attr && !canRemoveAttribute((Attr) list.get(i)))
				return false;
		}

		return true;
	}

	/**
	 * Attributes on non-example owners, or on owners without an example model object, can always
	 * be removed; otherwise the model object decides from the attribute name and the names of the
	 * owner's present attributes and child elements.
	 */
	private boolean canRemoveAttribute(Attr attribute) {
		Element owner = attribute.getOwnerElement();
		if (owner == null || !"urn:hl7-org/v3-example".equals(owner.getNamespaceURI()))
			return true;
		
		ExampleBaseObject tag = (ExampleBaseObject)owner.getUserData("EXAMPLE_DOM");
		if (tag == null)
			return true;
		else {
			List<String> existingProps = getExistingChildNodeNames(owner);
			return tag.checkRemoveProperty(attribute.getNodeName(), existingProps);
		}
	}

	/**
	 * Mutates and returns the caller's set; nodes other than attributes carrying an example model
	 * object get no extra choices.
	 */
	public Set<String> addContentChoices(Node node, Set<String> current) throws H3ETException {
		if (node.getUserData("EXAMPLE_DOM") == null || !(node instanceof Attr))
			return current;
		
		Attr attribute = (Attr) node;
		String attrName = attribute.getName();
		if (attrName.equals("attributeName"))
			current.addAll(getAttributeNameChoices(attribute));
		else if (attrName.equals("fromParameter"))
			current.addAll(getFromParameterChoices(attribute));
		else if (attrName.equals("fileName"))
			current.addAll(getFileChoices());
		else if (attrName.equals("generate")) { 
			for (String value : ExampleGenerateUtility.getValidValues())
				current.add(value);
		} else if (attrName.equals("modification")) { 
			for (ExampleModification modification : ExampleModification.values())
				if (modification.isValid())
					current.add(modification.asAttributeContent());
		} else if (attrName.equals("datePrecision")) { 
			for (ExampleDatePrecision precision : ExampleDatePrecision.values())
				if (precision.isValid())
					current.add(precision.asAttributeContent());
		} else if (attrName.equals("timePrecision")) { 
			for (ExampleTimePrecision precision : ExampleTimePrecision.values())
				if (precision.isValid())
					current.add(precision.asAttributeContent());
		} else if (attrName.equals("type")) { 
			current.addAll(getValidValuesForType());
		}
		return current;
	}

	/**
	 * Offers the names of entries in the working document's directory, presumably as include
	 * targets; yields an empty list when there is no working document or the directory cannot be
	 * read.
	 */
	private Collection<? extends String> getFileChoices() {
		if (context.getRepositoryContext().getAccessor().hasWorkingDocument()) {
			String workingDoc = context.getRepositoryContext().getAccessor().getWorkingDocument();
			File fp = new File(workingDoc).getParentFile();
			if (fp.canRead())
				return Arrays.asList(fp.list());
		}
		return Arrays.asList(new String[0]);
	}

	/**
	 * Combines every TypeId name with the name of each class in the RIM static model, which is
	 * loaded through the repository on every call; the list may hold duplicates.
	 */
	private Collection<String> getValidValuesForType() throws H3ETException {
		List<String> types = new ArrayList<String>();
		for (TypeId t : TypeId.values()) 
			types.add(t.toString());
		MIFDocument rim = context.getRepositoryContext().loadSpecial(SpecialArtefactKind.RIM);
		for (MIFClassElement clss : rim.getStaticModel().getContainedClassList()) {
			if (clss.hasClass_()) {
				types.add(clss.getClass_().getName());
			}
		} 
		return types;
	}
	
	/**
	 * Climbs past every enclosing example element to the nearest model element, because the
	 * example attribute names a model attribute of that element; an empty list results if no such
	 * ancestor exists.
	 */
	private Collection<String> getAttributeNameChoices(Attr attribute) throws H3ETException {
		List<String> result = new ArrayList<String>();
		
		Element parent = attribute.getOwnerElement();
		while (parent != null && parent.getUserData("EXAMPLE_DOM") != null)
			parent = (Element) parent.getParentNode();
		
		if (parent != null) {
			List<Attr> attrs = context.getQueryService().getPossibleAttributes(parent);
			for (Attr attr : attrs)
				result.add(attr.getName());
			return result;
		} else 
			return result;
	}

	/**
	 * Yields parameters declared before the attribute's owner in document order, plus the
	 * predefined ones.
	 */
	private Collection<String> getFromParameterChoices(Attr attribute) {
		HashSet<String> result = new HashSet<String>();
		IncludeFinder finder = SimpleIncludeFinder.createFinderForContext(context.getRepositoryContext());
		Loader loader = new Loader(finder);

		checkInstanceParameters(attribute.getOwnerElement(), result, loader);
		PredefinedParameters.addToSet(result);
		return result;
	}
	
    /**
     * Same collection as for a "fromParameter" attribute, starting at the given element.
     */
    public Set<String> listAvailableParams(Element element, String typeAnnotation) {
        HashSet<String> result = new HashSet<String>();
        IncludeFinder finder = SimpleIncludeFinder.createFinderForContext(context.getRepositoryContext());
        Loader loader = new Loader(finder);

        checkInstanceParameters(element, result, loader);
        PredefinedParameters.addToSet(result);
        return result;
    }

	/**
	 * Recursing to the root before scanning means every ancestor level is visited; at each level
	 * only siblings that precede the node are scanned, so declarations after the current position
	 * are not offered.
	 */
	private void checkInstanceParameters(Node node, HashSet<String> params, Loader loader) {
		if (node == null)
			return;
		else {
			checkInstanceParameters(node.getParentNode(), params, loader);
			if (node.getParentNode() instanceof Element) {
				Element parent = (Element) node.getParentNode();
				Node child = parent.getFirstChild();
				// The loop stops at the node itself; the null test also ends it if the node is not
				// among the parent's children.
				while (child != node && child != null) {
					Object obj = child.getUserData("EXAMPLE_DOM");
					if (obj instanceof ExampleParameterType) {
						if (((ExampleParameterType) obj).hasName())
							params.add(((ExampleParameterType) obj).getName());
					} else if (obj instanceof ExampleAbstractParameterType) {
						if (((ExampleAbstractParameterType) obj).hasName())
							params.add(((ExampleAbstractParameterType) obj).getName());
					} else if (obj instanceof ExampleInclude) {
						loadParamsFromInclude((ExampleInclude) obj, null, params, loader);
					}
					child = child.getNextSibling();
				}
			}
		}	
  	}

  

	/**
	 * The prefix is local, so a prefix added here affects this include's nested includes and
	 * parameters but not the caller's siblings.
	 */
	private void loadParamsFromInclude(ExampleInclude include, String prefix, HashSet<String> params, Loader loader) {
		IncludeNode node = new IncludeNode();
		InputStream processing = null;
		try {
			// Any failure in loading or parsing is printed and swallowed, so an unresolvable
			// include just contributes no names.
			processing = loader.loadReference(include.getFileName());
			node.setDocument(loader.parse(processing));
			// Only parameter files contribute; other document kinds are parsed and ignored.
			if (node.getDocument().getKind() == ExampleDocumentKind.PARAMETER_FILE) {
				// Prefixes nest with dots: outer prefix "a" and this include's prefix "b" give
				// "a.b", so its parameter "p" is offered as "a.b.p".
				if (include.hasParameterPrefix()) {
					if (prefix == null)
						prefix = include.getParameterPrefix();
					else
						prefix = prefix + "."+include.getParameterPrefix();
				}
				// Nested includes are followed with the accumulated prefix before this file's own
				// parameters are added.
				for (ExampleInclude i : node.getDocument().getParameterFile().getIncludeList())
					loadParamsFromInclude(i, prefix, params, loader);
				for (ExampleAbstractParameterType p : node.getDocument().getParameterFile().getExternalParameterList()) {
					if (prefix != null)
						params.add(prefix + "." +p.getName());
					else
						params.add(p.getName());
				}
				
				for (ExampleParameterType p : node.getDocument().getParameterFile().getParameterList()) {
					if (prefix != null)
						params.add(prefix + "." +p.getName());
					else
						params.add(p.getName());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally { 
			if (processing != null) 
				try {
					processing.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}	
	}

	/**
	 * Only example elements gain attributes; for other elements the caller's list is returned
	 * unchanged.
	 */
	public List<Attr> addPossibleAttributes(Element parent, List<Attr> current) throws H3ETException {
		List<Integer> properties = null;
		
		if (parent.getUserData("EXAMPLE_DOM") instanceof ExampleBaseObject) {
			properties = new ArrayList<Integer>();
			ExampleBaseObject tag = (ExampleBaseObject) parent.getUserData("EXAMPLE_DOM");
			tag.listProperties(properties);
			String type = determineTypeContext(parent, tag);
			PropertyId id = determineProperty(parent, tag);
			List<String> existingProps = getExistingChildNodeNames(parent);
			// filter
			for (Integer propId : properties) {
				if (tag.getPropertyIsXMLAttr(propId)) {
					String propName = tag.getXMLName(propId);
					// The new Attr is created by the owner document but not attached, so the
					// caller receives candidates only.
					if (!parent.hasAttribute(propName) && tag.acceptPropertyAgainstExisting(propName, existingProps) && tag.acceptPropertyForType(propName, type, id))
						current.add(parent.getOwnerDocument().createAttribute(propName));
				}
			}
		}
		return current;
	}

	/**
	 * The context comes from the example element's parent node: a model attribute gives its data
	 * type name, and an association gives the RIM class name of its target; otherwise the result
	 * is null.
	 */
	private String determineTypeContext(Element parent, ExampleBaseObject tag) throws H3ETException {
		String type = null;
		Attribute attr = (Attribute) parent.getParentNode().getUserData("MIF_ATTR");
		if (attr != null) {
			type = attr.getDataTypeName();
			// A content definition that names a property narrows the type to that property of the
			// attribute's data type, resolved by the data type service.
			if (tag instanceof ExampleContentDefinition && ((ExampleContentDefinition) tag).getAttributeName() != null) {
				Information info = (Information) parent.getParentNode().getUserData("MIF_DATATYPE");
				type = context.getDataTypeService().getTypeForProperty(parent, attr, info, ((ExampleContentDefinition) tag).getAttributeName());
			}
		} else {
			Association assoc = (Association) parent.getParentNode().getUserData("MIF_ASSOC");
			if (assoc != null)
				type = assoc.getTarget().getRimClass().getName();
		}
		return type;
	}
	
	/**
	 * Only a content definition naming a property inside a model attribute yields an id; all other
	 * cases return null.
	 */
	private PropertyId determineProperty(Element parent, ExampleBaseObject tag) throws H3ETException {
		PropertyId id = null;
		Attribute attr = (Attribute) parent.getParentNode().getUserData("MIF_ATTR");
		if (attr != null) {
			if (tag instanceof ExampleContentDefinition && ((ExampleContentDefinition) tag).getAttributeName() != null) {
				Information info = (Information) parent.getParentNode().getUserData("MIF_DATATYPE");
				id = context.getDataTypeService().getIdForProperty(parent, attr, info, ((ExampleContentDefinition) tag).getAttributeName());
			}
		}
		return id;
	}

	public Map<QName, Integer> addPossibleChildElements(Element parent, Map<QName, Integer> current) throws H3ETException {
		// Every QName built below uses this prefix for the example namespace, with "ex" passed as
		// the suggestion.
		String prefix = DOMUtils.suggestNamespacePrefix(parent, "urn:hl7-org/v3-example", "ex");
		if (current == null)
			current = new HashMap<QName, Integer>();
		
		List<String> existingProps = getExistingChildNodeNames(parent);
		if (parent.getUserData("EXAMPLE_DOM") != null) {
			List<Integer> properties = new ArrayList<Integer>();
			ExampleBaseObject tag = (ExampleBaseObject) parent.getUserData("EXAMPLE_DOM");
			tag.listProperties(properties);
			String type;
			PropertyId id;
			// A parameter's type is resolved by a validator loaded from the document context
			// instead of from the parent model node.
			if (tag instanceof ExampleParameterType) {
				type = getTypeForParam(parent, (ExampleParameterType) tag);
				id = null;
			} else {
				type = determineTypeContext(parent, tag);
				id = determineProperty(parent, tag);
			}
			for (Integer propId : properties) {
				// The first pass offers element-valued properties; the second offers child node
				// kinds, where a non-repeating kind already present is skipped.
				if (!tag.getPropertyIsXMLAttr(propId)) {
					String propName = tag.getXMLName(propId);
					if (tag.acceptPropertyAgainstExisting(propName, existingProps) && tag.acceptPropertyForType(propName, type, id))
						current.put(new QName("urn:hl7-org/v3-example", propName, prefix), 0);
				}
			}
			for (ChildNodeInfo info : tag.getChildInformation()) {
				if ((info.isRepeating() || !existingProps.contains(info.getName())) &&
					tag.acceptPropertyAgainstExisting(info.getName(), existingProps) && 
					tag.acceptPropertyForType(info.getName(), type, id)) {
						current.put(new QName("urn:hl7-org/v3-example", info.getName(), prefix), 0);
				}
			}
		} else {
			// Outside example markup, the fragment parser lists the example elements allowed here,
			// told how many stub associations the model class has.
			CloneClass clss = (CloneClass) parent.getUserData("MIF_TYPE");
			int stubCount = 0;
			if (clss != null) {
				for (Association association : clss.getAssociations()) {
					// association type 2 marks a stub
					if (association.getAssociationType() == 2)
						stubCount++;
				}
			}
			ExampleFragmentParser.listAvailable(current, existingProps, prefix, stubCount);
		}
		
		// The helper's return value, not necessarily the map built here, is what callers receive.
		return ScenarioExampleStructureHelper.addTestingElementChoice(parent, current);
	}
	
	/**
	 * A new validator is built and loaded from the element's context on each call.
	 */
	private String getTypeForParam(Element e, ExampleParameterType parameter) throws H3ETException {
		Validator validator = new Validator(SimpleIncludeFinder.createFinderForContext(context.getRepositoryContext()), context.getRepositoryContext());
		validator.loadContext(e);
		return validator.getTypeForParam(parameter);
	}
	
	/**
	 * Attribute names are qualified names, while element names are local names, falling back to
	 * the node name for nodes with no local name; repeated children appear once per occurrence.
	 */
	private List<String> getExistingChildNodeNames(Element parent) {
		List<String> result = new ArrayList<String>();
		NamedNodeMap attrNodes = parent.getAttributes();
		for (int i = 0; i < attrNodes.getLength(); i++)
			result.add(((Attr) attrNodes.item(i)).getName());
		NodeList elementNodes = parent.getChildNodes();
		for (int i = 0; i < elementNodes.getLength(); i++) {
			Node node = elementNodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				if (((Element) node).getLocalName() != null)
					result.add(((Element) node).getLocalName());
				else
					result.add(((Element) node).getNodeName());
			}
		}
		return result;
	}

	/**
	 * Returns every element choice for the selected element's parent, in the iteration order of
	 * the map that comes back, with null keys dropped; non-elements and top-level elements give an
	 * empty list.
	 */
	public List<QName> queryAfterElementNames(Node selectedNode) throws H3ETException {
		List<QName> result = new ArrayList<QName>();
		if (selectedNode instanceof Element && selectedNode.getParentNode() instanceof Element) {
			Node parent = ((Element) selectedNode).getParentNode();
			Map<QName, Integer> choices = addPossibleChildElements((Element) parent, null);
			
			Iterator<Map.Entry<QName, Integer>> it = choices.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<QName, Integer> entry = it.next();
				if (entry.getKey() != null)
					result.add(entry.getKey());
			}
			return result;
		} else 
			return result;
	}

	/**
	 * Gives exactly the same choices as the query for elements after the selection.
	 */
	public List<QName> queryBeforeElementNames(Node selectedNode) throws H3ETException {
		List<QName> result = new ArrayList<QName>();
		if (selectedNode instanceof Element && selectedNode.getParentNode() instanceof Element) {
			Node parent = ((Element) selectedNode).getParentNode();
			Map<QName, Integer> choices = addPossibleChildElements((Element) parent, null);
			
			Iterator<Map.Entry<QName, Integer>> it = choices.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<QName, Integer> entry = it.next();
				if (entry.getKey() != null)
					result.add(entry.getKey());
			}
			return result;
		} else 
			return result;
	}

	/**
	 * Only elements whose extended-type user data equals the editor's class name map to the
	 * registered example RIM extension; all others return null.
	 */
	public RIMClassCategorization getRIMAncestorType(Element element) throws H3ETException {
		if ("org.eclipse.ohf.h3et.instanceeditor.examples.core.ExtendedEditor".equals(element.getUserData("MIF_TYPE_EXTENDED")))
			return RIMClassCategorization.getRegisteredRIM("org.eclipse.ohf.h3et.instanceeditor.coreExampleExtension");
		else
			return null;
	}

	/**
	 * Offers redirection to a fragment only for association elements that pass both extra checks;
	 * otherwise returns null, not an empty set.
	 */
	public Set<SpecialAction> getSpecialActions(Element element) {
		if (isAssocation(element) && isNamespaceDefined(element) && noExContent(element)) {
			Set<SpecialAction> actions = new HashSet<SpecialAction>();
			actions.add(ExampleActionsRegistry.getRedirectToFragment());
			return actions;
		} else
			return null;
	}
	
	private boolean isAssocation(Element element) {
		if (element.getUserData("MIF_ASSOC") != null)
			return true;
		else 
			return false;
	}

	/**
	 * Fragments are supported anywhere except on example-namespace elements.
	 */
	public boolean supportsFragments(Element element) {
		return !"urn:hl7-org/v3-example".equals(element.getNamespaceURI());	
	}

	public int isAllowedText(Element element) {
		// 0 = not an example element, 1 = text allowed, 2 = text not allowed
		if (!(element.getUserData("EXAMPLE_DOM") instanceof ExampleBaseObject))
			return TEXT_NO_COMMENT;
		else {
			// Whether text is allowed depends on the element's present attributes and child
			// elements, as judged by its model object.
			ExampleBaseObject tag = (ExampleBaseObject) element.getUserData("EXAMPLE_DOM");
			List<String> existingProps = getExistingChildNodeNames(element);
			return tag.allowsXmlText(existingProps) ? TEXT_ALLOWED : TEXT_DISALLOWED;
		}
	}

}
