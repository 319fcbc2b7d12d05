package org.eclipse.ohf.h3et.instanceeditor.core.services;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.xml.namespace.QName;

import org.apache.commons.lang.StringUtils;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.abstrct.II;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.InstanceDatatypeServices;
import org.eclipse.ohf.h3et.instanceeditor.core.services.extended.IExtendedDOMBuilder;
import org.eclipse.ohf.h3et.mif.core.RIMClassCategorization;
import org.eclipse.ohf.h3et.mif.core.model.MIFArtifactKind;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.Cardinality;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.EntryPoint;
import org.eclipse.ohf.h3et.ssm.Feature;
import org.eclipse.ohf.h3et.ssm.SSMMode;
import org.eclipse.ohf.h3et.ssm.Template2ModelMapper;
import org.eclipse.ohf.h3et.ssm.impl.MIFNavigationHelper;
import org.w3c.dom.Attr;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.bootstrap.DOMImplementationRegistry;

/**
 * Basic implementation of the IDOMArtifactBuilder. Builds DOM instances
 * from the MIF class models, optionally delegating to extended builders.
 */
public class DOMArtifactBuilder implements IDOMArtifactBuilder {

    public static final String SCHEMAFOLDER = "Schemas";


    // used to avoid infinite loops
    private List<CloneClass> actRelationships = new ArrayList<CloneClass>();
    /**
     * Holds the classes entered during the current recursive descent. It is reset when an
     * outermost descent starts.
     */
    private List<CloneClass> recursiveModels = new ArrayList<CloneClass>();
    private boolean isRecurse = false;
    private InstanceEditorContext context;
    /**
     * This object is handed unchanged to the extended builders and the data type services.
     */
    private Object carrier;

    /**
     * Created lazily, only when data types are actually inserted
     * (to avoid instantiation cost).
     */
    protected InstanceDatatypeServices dataTypeServices = null;
    
    /**
     * Contains URI to prefix correspondences already created in the document being worked on.
     */
    private Map<String,String> namespaces = new HashMap<String, String>();
    /**
     * The root of the document we're working with, most recently accessed.
     */
    private transient Element root;
    private transient II templateId;
    /**
     * The policy applied to the generation.
     */
    private BuildPolicy buildPolicy = new BuildPolicy();
    /**
     * The options applied to the generation.
     */
    private BuildOptions buildOptions = new BuildOptions();
    /**
     * The override name to use
     */
    private String overrideName;
    
    
    /**
     * Creates a builder working on the given instance editor context.
     */
    public DOMArtifactBuilder(InstanceEditorContext context) {
        this.context = context;
    }

    /**
     * Creating the services is deferred until data types are actually needed, and they use the
     * context given to the constructor.
     */
    protected InstanceDatatypeServices getDataTypeServices() {
        if (dataTypeServices == null) {
            dataTypeServices = new InstanceDatatypeServices(context);
        }
        return dataTypeServices;
    }
    
    public Node[] build(Element parent, QName nodeToInsert) throws H3ETException {
        Element[] result = (Element[]) null;
        root = parent.getOwnerDocument().getDocumentElement();
        // Only elements in a namespace other than HL7 v3 go to the extended builders. The first
        // applicable builder wins, and with none applicable the result is null.
        if (nodeToInsert.getNamespaceURI() != null &&
        		!nodeToInsert.getNamespaceURI().equals("urn:hl7-org:v3") &&
        		!nodeToInsert.getNamespaceURI().equals("")) {
        	for(IExtendedDOMBuilder builder : context.getExtendedServiceManager().getBuilders()) {
        		if (builder.isApplicable(parent, nodeToInsert, getBuildPolicy())) {
        			return builder.build(parent, nodeToInsert, getBuildPolicy());
        		}
        	}
        }  else {
	        /**
	         * Otherwise, we try to instantiate DT or class model if we find
	         * appropriate markup on the (instance editor's opinion of the )parent
	         * node.
	         */
	        if ( parent.getUserData("MIF_TYPE") != null ) {
	        	// Retrieve the markup added to the node to find the
	        	// underlying model.
	            CloneClass parentModel = (CloneClass) getMarkupData(parent, "MIF_TYPE");
	            if (parentModel == null)
	            	return result;  // we didn't find any thing we're interested in
	            Feature feature = parentModel.getFeatureByName(nodeToInsert.getLocalPart());
	            if ( feature != null ) {
	            	result = generateElementUsingModel(parent, feature, nodeToInsert.getLocalPart());
	            }
	            
	        } else if (parent.getUserData("MIF_ATTR") != null) {
	            // Parent is not a class model elt, it's data type
	            result = getDataTypeServices().createChildElements(carrier, root, parent, nodeToInsert.getLocalPart());
	        } // otherwise return null
        }
        return result;
    }

    /**
     * The template id is kept for insertSandbagTemplateNode during this generation.
     */
    public Element generateTemplateSubtree(Element parent, CloneClass mModel, CloneClass tModel, II templateId, boolean isSandbag) throws H3ETException {
        root = parent.getOwnerDocument().getDocumentElement();
        this.templateId = templateId;
        Stack<Element> generationStack = new Stack<Element>();
        generationStack.push(parent);
        return generateInstanceElementFromTemplateClassModel(generationStack, tModel, mModel, isSandbag);
    }

    public Document generateMessageInstance(InstanceEditorContext context, String documentDesc, String pathToProjectRoot) throws H3ETException {
    	IModelServices modelServices = context.getModelServices();
    	
    	if (modelServices == null)
    		throw new H3ETException("Model services is not set for the context!");
    	
    	CloneClass docModel = modelServices.getEntryPoint();
    	if ( docModel.isAbstract() ) {
    		// we need concretisation to allow sub-choosing of choices
    		String rootName = modelServices.getRootName();
    		// "A.B" selects choice "B". A trailing dot ("A.") leaves no name and ends in the
    		// exception below. A name with no dot, or with its only dot at index 0, is looked up
    		// whole.
    		int subIndex = rootName.lastIndexOf('.');
    		if ( subIndex > 0 ) {
    			if ( subIndex < (rootName.length() - 1) )
    				docModel = MIFNavigationHelper.findChosenDefnInChoice(docModel, rootName.substring(subIndex + 1));
    			else
    				docModel = null;
    		} else {
    			docModel = MIFNavigationHelper.findChosenDefnInChoice(docModel, rootName);
    		}
    		if ( docModel == null )
    			throw new H3ETException("Unable to find appropriate model for message with root name " + modelServices.getRootName());
    	}
        String schemaLocation = context.getRepositoryContext().getSchemaLocation(modelServices.getArtefact(), pathToProjectRoot + SCHEMAFOLDER);
        return generateMessageInstance(context, schemaLocation, docModel, modelServices.getRootName(), documentDesc, modelServices.getMode());
    }
    
    public Document generateMessageInstance(InstanceEditorContext context, String schemaLocation, CloneClass entry, String rootName, String documentDesc, SSMMode mode) throws H3ETException {
        Document doc = null;
        try {
            // Prefixes from a previous document must not leak into this one.
            namespaces.clear();
            DOMImplementationRegistry registry = DOMImplementationRegistry.newInstance();
            DOMImplementation DOMImpl = registry.getDOMImplementation("XML 3.0");
            
            String n = null;
            
            if (overrideName != null) {
            	n = overrideName;
            } else if ("true".equalsIgnoreCase(getBuildOptions().get("RootWithClassName")) && rootName.indexOf(""+'.'+entry.getName()) < 0) {
            	n = rootName+"."+entry.getName();
                if (entry instanceof EntryPoint) { // could be a choice
                	EntryPoint entryPoint = (EntryPoint) entry;
                	// An entry point loaded from an IN artifact keeps the plain root name.
                	if (entryPoint.getLoaded() != null && entryPoint.getLoaded().getArtifact() == MIFArtifactKind.IN) {
                		n = rootName;
                	}
                } 
            } else {
            	n = rootName;
            }
            
            doc = DOMImpl.createDocument("urn:hl7-org:v3", n, null);
            root = doc.getDocumentElement();

            // This markup lets build() and rebuildElementOrder find the model for the root later.
            root.setUserData("MIF_TYPE", entry, null);
            
            if (documentDesc != null)
                doc.insertBefore( doc.createComment(documentDesc),
                    root );
            root.setAttribute("xmlns", "urn:hl7-org:v3");
            root.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");

            root.setAttribute("xmlns:test", "urn:hl7-org/v3-testing");
            // Process subtree extensions for root element
            checkExtensionsForRoot(root);
                        
            if ( entry.isTransmission() ) {
                // Transmission classes carry the ITS version on the root.
                root.setAttribute("ITSVersion", "XML_1.0");
            }
            // For IN artifacts no schema location is set.
            if (context.getModelServices().getArtefact().getArtifact() != MIFArtifactKind.IN) {
            	// Registering xsi keeps defineNamespace from redeclaring it and moves the next
            	// generated prefix to ns1.
            	namespaces.put("http://www.w3.org/2001/XMLSchema-instance", "xsi");
            	root.setAttribute("xsi:schemaLocation", "urn:hl7-org:v3 " + schemaLocation);
            }
            if ( mode == SSMMode.TEMPLATED_EXAMPLE )
                root.setAttribute("CfhTemplatedExample", "true");

            // process rest of document, depth first.
            Stack<Element> generationStack = new Stack<Element>();
            generationStack.push(root);
            // The builder instance is reused across runs, and an aborted run could leave the flag
            // set.
            isRecurse = false;
            generateElementChildren(generationStack, entry);
            generationStack.pop();

            if (mode == SSMMode.TEMPLATED_EXAMPLE) {
                // Runs only after the whole tree exists, since it reads templateId elements at
                // every level.
                reviewContentId(root, null);
            }
        } catch (H3ETException h3et) {
            // Already wrapped, so it is passed on unchanged. Anything else is printed and wrapped.
            throw h3et;
        } catch (Exception e) {
            e.printStackTrace();
            throw new H3ETException(e);
        }

        return doc;
    }

    /**
     * Lets the extended builders check the root element.
     */
    private void checkExtensionsForRoot(Element rootElement) {
        for(IExtendedDOMBuilder builder : context.getExtendedServiceManager().getBuilders()) {
        	builder.checkRoot(context, carrier, getBuildOptions(), root);
        }        
	}

    /**
     * Review all the contentId elements and set them in accordance with the templateId's at preceding levels.
     * Delete content id elements that are not updated.
     */
	private void reviewContentId(Element context, String workingTemplate) {
		List<Element> deletable = new ArrayList<Element>();
		List<Element> updated = new ArrayList<Element>();
		// Deletion waits until the whole tree is walked, because one sibling may queue a contentId
		// that another sibling updates. Removing nodes mid-walk would also disturb the sibling
		// iteration.
		reviewContentIdInner(context, workingTemplate, deletable, updated);
		for(Element elem : deletable) {
			// Updated wins over deletable. The parent check covers a contentId queued by several
			// siblings, which has no parent after its first removal.
			if (!updated.contains(elem) && elem.getParentNode() != null)
				elem.getParentNode().removeChild(elem);
		}
    }
    
	private void reviewContentIdInner(Element context, String workingTemplate, List<Element> deletable, List<Element> updated) {
		String template = null;
		List<Element> nodes = listElements(context, false, "templateId");
		if (nodes.size() == 1) {
			// An extension "X#Y" yields template "X". A missing attribute reads as an empty
			// string, which splits to an empty array, so template stays null.
			String[] templateTokens = StringUtils.split(nodes.get(0).getAttribute("extension"), "#");
			if (templateTokens.length >= 1)
				template = templateTokens[0];
		}
		// Each element judges the contentId children of its parent, in any prefix. If there is not
		// exactly one, all are queued for deletion. A single one is rewritten only when this
		// element carries a templateId that differs from the inherited one; otherwise it is queued
		// for deletion.
		if (context.getParentNode() != null && context.getParentNode() instanceof Element) {
			List<Element> cNodes = listElements((Element) context.getParentNode(), true, "contentId");
			if (cNodes.size() != 1) {
				for(Element elem : cNodes) {
					deletable.add(elem);						
				}
			} else if (template != null && !template.equals(workingTemplate)) {
				updated.add(cNodes.get(0));	
				cNodes.get(0).setAttribute("extension", nodes.get(0).getAttribute("extension"));				
			} else {
				deletable.add(cNodes.get(0));	
			}
		}
		if (template != null)
			workingTemplate = template;
		for(Node child = context.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				reviewContentIdInner((Element) child, workingTemplate, deletable, updated);
			}
		}
	}

	private List<Element> listElements(Element source, boolean foreignNS, String nodeName) {
		List<Element> result = new ArrayList<Element>();
		for(Node child = source.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				Element elem = (Element) child;
				// && binds tighter than ||. With foreignNS only prefixed names ending in ":name"
				// match, otherwise only the exact unprefixed name matches.
				if (!foreignNS && elem.getNodeName().equals(nodeName) || foreignNS && elem.getNodeName().endsWith(":"+nodeName))
					result.add(elem);
			}
		}
		return result;
	}

	public BuildPolicy getBuildPolicy() {
		return buildPolicy;
	}

	/**
	 * Set the build policy
	 * @param buildPolicy The build policy
	 */
	public void setBuildPolicy(BuildPolicy buildPolicy) {
		this.buildPolicy = buildPolicy;
	}

    /**
     * Generates new DOM elements (multiple if configured in model for
     * the passed in element). If existing children are present, the
     * creation is done so that the minimum cardinality is satisfied.
     * The generated elements are returned.
     * 
     * This is also the call point from Tree View and Missing Item capability, so is exposed in the API
     * 
     * @param parent
     * @param model
     * @param name name of the new node to add.
     */
    public Element[] generateElementUsingModel(Element parent, Feature model, String name)
        throws DOMException, H3ETException
    {
        // The builder may be pointed at a different document on each call, so root is refreshed
        // first.
        root = parent.getOwnerDocument().getDocumentElement();
        /**
         * Ensure recursion flag is reset (in case a previous run of the
         * generator had been aborted
         */
        isRecurse = false;
        // Seed the map from existing xmlns:ns* declarations on the root, whose local name is the
        // prefix. Extensions added to an existing document then reuse a prefix instead of
        // declaring the same URI again. Attributes set without namespace support (as this builder
        // sets them on a new root) have no local name and are passed over.
        NamedNodeMap attributes = root.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr attribute = (Attr) attributes.item(i);
            if (attribute.getLocalName() != null && attribute.getLocalName().startsWith("ns")) {
                namespaces.put(attribute.getValue(), attribute.getLocalName()); 
            }
        }
        List<Element> results = new ArrayList<Element>();

        // determine how many instances to create
        int count = calcGeneratedMin(parent, name, model);
        
        if ( model instanceof Attribute ) {

            while (count > 0) {
                count--;

                if (model.isExtension())
                    defineNamespace(model.getExtensibilityNamespace()); // extensibility name space
                results.addAll(Arrays.asList(getDataTypeServices().createElements(root, parent, (Attribute) model, model.getName(), carrier)));

            }

        } else if ( model instanceof Association ) {
            // determine if a choice exists
            CloneClass target = ((Association)model).getTarget();

            // The requested element name selects the concrete class among the target's choices. No
            // match is an error.
            CloneClass choice = MIFNavigationHelper.findChosenDefnInChoice(target, name);

            if ( choice == null )
                throw new H3ETException("unable to find choice for " + name + " in " + model.getPath() );

            Stack<Element> generationStack = new Stack<Element>();
            generationStack.push(parent);
            while (count > 0) {
                count--;
                Element node = generateInstanceElementFromClassModel(generationStack, model, choice);
                if (node != null) {
                    // Association elements are returned, not appended here. The caller inserts
                    // them, and the markup lets rebuildElementOrder place them later.
                    node.setUserData("MIF_ASSOC",
                            model,
                            null);
                    results.add(node);
                }
            } // end loop making copies of the required associations

        } else {
            // Features are expected to be either attributes or associations.
            throw new RuntimeException("Expected either Attribute or Association, got " + model);
        }

        return results.toArray( new Element[0] );
    }

	private int calcGeneratedMin(Element parent, String generatedName, Feature model) {
		// Existing element children with the same local name count toward the minimum: min 3 with
		// 2 present gives 1. The result is never below 1, so min 0 or a satisfied minimum still
		// creates one element.
		int generatedMin = model.getCardinality().getMin();
        NodeList children = parent.getChildNodes();
        /** count only element children, and only of the correct type */
        for ( int i = 0; i < children.getLength(); i++ ) {
        	if (children.item(i) instanceof Element)
        		if ( children.item(i).getLocalName().equals(generatedName) )
        			generatedMin--;
        }
        /** always insert at least one */
        generatedMin = Math.max(generatedMin, 1);
		return generatedMin;
	}

	private Object getMarkupData(Node node, String markupKey) {
        Object markup = node.getUserData(markupKey);
        if (markup == null)
            throw new RuntimeException("Node " + node + " is not marked up.");

        return markup;
    }


    /**
     * Picks, by index, one of the chosen model elements.
     *
     * Defaulting to round-robin for now (choice % totalChoices).
     *
     * @param choices List of choices to choose from.
     * @param choiceNo Unique number for the site representing the currently generated "node" (generally its index)
     */
    private CloneClass getModelChoiceFollowingPolicy(List<CloneClass> choices, int choiceNo) {
        CloneClass result = null;

        if (getBuildPolicy().isBuildFirstChoice()) {
            result = choices.get(0);
        } else {
            // Round robin over the choices: with 3 choices, site 0 picks index 0, site 4 picks
            // index 1 and site 5 picks index 2. With build-first-choice set, index 0 is always
            // taken. Either way the list must not be empty.
            result = choices.get((choiceNo % choices.size()));
        }

        /**
         * Now that we've found our next recommendation (based on the policy we
         * have been told to follow), we check to see if we're recursing and
         * avoid recursing this value, if necessary.
         */
        if (isRecurse && recursiveModels.contains(result)) {
            // While in recursive descent, a pick that is already on the recursion path is replaced
            // by scanning forward from the next index. If every later choice is also recursive,
            // the last choice is returned anyway. Earlier indexes are never retried.
            int i = choices.indexOf(result) + 1;

            // Keep scanning for a non recursive item (or the end of the list).
            while ((i < choices.size()) && (recursiveModels.contains(result))) {
                result = choices.get(i);
                i++;
            }
        }
        return result;
    }

    /**
     * Determines the number of instances of model elements we are going to
     * generate, based on the cardinality of the model, and keeping track of
     * how many choices have been selected in the model (and the buildPolicy
     * has been configured with {@link buildAllChoices} or {@link buildDifferentChoices},
     */
    private int getNumberOfInstancesToGenerate(Cardinality cardinality, int noChoices) {
        if (getBuildPolicy().isBuildAllChoices()) {
            return Math.max(cardinality.getMin(), noChoices);
        } else if (getBuildPolicy().isBuildDifferentChoices()){
        	// Worked numbers for min 1, max 5 and 3 choices: build-all gives 3, build-different
        	// gives max(1, min(5, 3)) = 3, and the default gives 1. With max 2, build-different
        	// gives 2 while build-all still gives 3.
        	return Math.max(cardinality.getMin(), Math.min(cardinality.getMax(), noChoices));
        } else {
            return cardinality.getMin();
        }
    }

    private Element generateInstanceElementFromClassModel(Stack<Element> generationStack, Feature feature, CloneClass model) throws H3ETException {
        Element parent = generationStack.peek();
        Element result = parent.getOwnerDocument().createElementNS(parent.getNamespaceURI(), model.getInstanceName());

        result.setUserData("MIF_TYPE", model, null);

        // Inside recursive descent an optional feature is cut short. It becomes an empty nil
        // element, with nullFlavor NI when the model defines a nullFlavor attribute.
        // recursiveModels is left untouched.
        if (isRecurse) {
        	if ( !feature.isMandatory() ) {
                Feature nullFlavorFeature = model.getFeatureByName("nullFlavor");
                if (nullFlavorFeature instanceof Attribute) {
                    // Should never have more than one null flavor, it should never repeat
                    Attr attr = getDataTypeServices().createAttribute(parent, (Attribute) nullFlavorFeature, "nullFlavor");
                    attr.setNodeValue("NI");
                    result.setAttributeNode(attr);
                    result.setAttribute("xsi:nil", "true");
                } else {
                    result.setAttribute("xsi:nil", "true");
                }
        		return result;
        	}

            /**
             * Check for recursing into the same model more than 10 times.
             */
            if ((recursiveModels.contains(model)) &&
                 (recursiveModels.indexOf(model) != recursiveModels.lastIndexOf(model)) ) {
                /**
                 * Find the matching recursed instances and check the "same
                 * relative order" (i.e. do the number of nested recursions
                 * match as well).
                 */
                int i = recursiveModels.lastIndexOf(model);
                int j = recursiveModels.indexOf(model);
                boolean matchLoop = true;
                int count = 1;

                while (matchLoop && ((i + count) < recursiveModels.size())) {
                    matchLoop = matchLoop && recursiveModels.get(i + count).equals(recursiveModels.get(j + count));
                    count++;
                }

                // Generation stops here with a marker comment and an element without children.
                // Once the model already occurs more than 10 times on the recursion path (11
                // entries), the break is forced regardless of the match test.
                if (matchLoop || (Collections.frequency(recursiveModels, model) > 10)) {
                    Comment comment = parent.getOwnerDocument().createComment("Model loops endlessly, breaking here");
                    result.appendChild(comment);
                    return result;
                }
            } // end if model contains recursion

            // record model entering recursive descent
            recursiveModels.add(model);
        }

        boolean canRecurse = false;
        boolean startRecurse = false;

        // Act relationships, roles and role links are tracked on actRelationships as the chain of
        // classes currently being generated, so meeting one again means a cycle.
        if ((model.getRimClassCategorisation() == RIMClassCategorization.ACT_RELATIONSHIP) ||
        	(model.getRimClassCategorisation() == RIMClassCategorization.ROLE) ||
        	(model.getRimClassCategorisation() == RIMClassCategorization.ROLE_LINK)) {
            canRecurse = true;

            // check if seen before
            if (actRelationships.contains(model)) {
                // if we're within min occurs this is okay
                if (!feature.isMandatory()) {
                	// Optional with minimum 0: returning null makes the caller append nothing.
                	if (feature.getCardinality().getMin() == 0)
                		return null; //we don't have to insert null in this case
                    Feature nullFlavorFeature = model.getFeatureByName("nullFlavor");
                    if (nullFlavorFeature instanceof Attribute) {
                        // Should never have more than one null flavor, it should never repeat
                        Attr attr = getDataTypeServices().createAttribute(parent, (Attribute) nullFlavorFeature, "nullFlavor");
                        attr.setNodeValue("NI");
                        result.setAttributeNode(attr);
                        result.setAttribute("xsi:nil", "true");
                    } else {
                        result.setAttribute("xsi:nil", "true");
                    }
                    return result;
                }
                // mandatory, so enter recursive descent
                if (!isRecurse) {
                    startRecurse = true;
                    recursiveModels.clear();
                    recursiveModels.add(model);
                }
                isRecurse = true;
            }
        }

        if (canRecurse) {
            actRelationships.add(model);
        }

        generationStack.push(result);
        generateElementChildren(generationStack, model);
        generationStack.pop();

        if (canRecurse) { // remove the last instance of this class
            // lastIndexOf yields an int, so this removes the most recent entry by position. The
            // same model can sit several times on the chain, and the ancestors' entries must stay.
            actRelationships.remove(actRelationships.lastIndexOf(model));
            if (startRecurse)
                isRecurse = false;
        }

        if (isRecurse) {
            // valid recursive descent, return searching back.
            recursiveModels.remove(model);
        }
        
        return result;
    }

    /**
     * Generates the sub-DOM elements based on the model, and appends these
     * to the parent passed in.
     * @throws H3ETException
     */
    private void generateElementChildren(Stack<Element> generationStack, CloneClass docModel) throws H3ETException {
    	Element parent = generationStack.peek();
        if (docModel instanceof EntryPoint) {
            String realm = ((EntryPoint) docModel).getLoaded().getRealmNamespace();
            // A realm other than UV adds a realmCode element as the first child, ahead of all
            // features.
            if ( realm != null && !realm.equals("UV") ) {
            	
                Element childNode = parent.getOwnerDocument().createElementNS(parent.getNamespaceURI(), "realmCode");
                childNode.setAttribute("code", realm);
                parent.appendChild(childNode);

                // get the model that has the markup for the attribute
                Feature feature = docModel.getFeatureByName("realmCode");
                childNode.setUserData("MIF_ATTR", feature, null);
            }
        }

        if ( docModel.getFeatures() == null )
            return;

        /**
         * Now for each feature in the model, process and follow.
         */
        for (Feature feature : docModel.getFeatures()) {

            if (skippedFeatureCreation(feature, getBuildPolicy())) {
                continue;
            }

            if (feature instanceof Attribute) {
            	// Implicit attributes are never written.
            	if (!((Attribute)feature).isImplicit()) {
            		Attribute attribute = (Attribute) feature;
            		generateMIFAttribute(generationStack, attribute);
            	}
            	continue;
            }
                
            /**
             * At this stage we know the feature is actually
             * a MIF association (NOT an attribute).
             */
            Association assoc = (Association) feature;

            /**
             * Decide (based on the build policy) which association to set off
             * on. (number of choices is available in the class model).
             */
            List<CloneClass> choices = MIFNavigationHelper.listDefnChoiceInAssoc(assoc);
            int noGenerate = getNumberOfInstancesToGenerate(feature.getCardinality(), choices.size());
            
            for ( int i = 0; i < noGenerate; i++) {
                CloneClass choice = getModelChoiceFollowingPolicy(choices, i);
                
                // An extended builder may take this instance over and write its own content, in
                // which case no default element is generated for it.
                if (checkWithExtensions(assoc, choice, generationStack)) {
	                Element childNode = generateInstanceElementFromClassModel(generationStack, feature, choice);
	                if (childNode != null) {
	                	childNode.setUserData("MIF_ASSOC", feature, null);
	                    parent.appendChild(childNode);
	                }
                }
            }
        }
    }

    /**
     * Calls the extension builders; the first one refusing the content writes
     * its own content instead.
     * @return true if the default content should be generated.
     */
	private boolean checkWithExtensions(Association association, CloneClass choice, Stack<Element> generationStack) throws H3ETException {
        for(IExtendedDOMBuilder builder : context.getExtendedServiceManager().getBuilders()) {
        	// Builders are asked in order. The first one that refuses writes content, and later
        	// builders are not consulted.
        	if (!builder.checkWriteContent(context,carrier,association,choice)) {
	        	// proceed with extended content
        		builder.writeContent(context, carrier, association, choice, generationStack, root);
        		return false;
        	}
        }
		return true;
	}

	/**
     * Check the order of the children elements in parent against that in the model.
     * @param parent
     * @return True if the order had to be fixed; false otherwise.
     * @throws H3ETException
     */
    public boolean rebuildElementOrder(Element parent) throws H3ETException {
        boolean result = false;
        if (parent.getUserData("MIF_TYPE") instanceof CloneClass ) {
            CloneClass defn = (CloneClass) parent.getUserData("MIF_TYPE");
            List<Feature> features = defn.getFeatures();
            Map<Element, Feature> childMap = getElementFeatureMap(parent);
            Map<Element, Integer> expectedOrder = getExpectElementOrder(childMap, features);

            if (isChildFeatureOrderConflict(parent, expectedOrder)) {
                rebuildElementChildren( parent, expectedOrder );
                result = true;
            }
            NodeList children = parent.getChildNodes();
            for ( int i = 0; i < children.getLength(); i++ ) {
            	if (children.item(i) instanceof Element)
            		result = rebuildElementOrder( (Element) children.item(i) ) || result;
            }
            return result;
        }
        return false;
    }

    /**
     * Rebuild the order of the elements from userdata in the parent.
     * Resort the elements in the expected order and then reinsert 
     * them in the parent node.
     * @param parent
     * @param expectedOrder
     */
	private void rebuildElementChildren(Element parent, Map<Element, Integer> expectedOrder) {
		// sort, then reassert ordering to DOM
		List<Map.Entry<Element,Integer>> entries = new ArrayList<Map.Entry<Element,Integer>>(expectedOrder.size());
		entries.addAll(expectedOrder.entrySet());
		Collections.sort(entries, new Comparator<Map.Entry<Element,Integer>>() {
		    public int compare(Map.Entry<Element,Integer> e1, Map.Entry<Element,Integer> e2) {
		        return e1.getValue().compareTo(e2.getValue());
		    }
		});			
		for(Map.Entry<Element,Integer> entry : entries) {
			// Appending each removed element in sorted order moves them all to the end in that
			// order. Non-element nodes are left ahead of them.
			parent.appendChild(parent.removeChild(entry.getKey()));
		}

		/*Remove the whitespace-only text nodes*/
		NodeList children = parent.getChildNodes();
		// Walk backwards so removals do not shift the indexes still to visit. The first index
		// equals the length, where item returns null and the instanceof test skips it.
		for (int i = children.getLength(); i>=0; i--) {
			if (children.item(i) instanceof Text) {
				if (children.item(i).getNodeValue().trim().length() == 0)
					parent.removeChild(children.item(i));
			}
		}
	}

	/**
	 * Is there a conflict between the order expected in the model and that in the instance?
	 * @param parent
	 * @param expectedOrder
	 * @return
	 */
	private boolean isChildFeatureOrderConflict(Element parent, Map<Element, Integer> expectedOrder) {
		// Order holds while the expected indexes never decrease along the element children.
		Integer prev = new Integer(0);
		NodeList children = parent.getChildNodes();
		for ( int i = 0; i < children.getLength(); i++ ) {
			if (children.item(i) instanceof Element) {
				Integer current = expectedOrder.get((Element) children.item(i));
				if (prev.intValue() > current.intValue())
					return true;
				prev = current;
			}
		}
		return false;
	}

	/**
	 * Set up the order for the elements from information in the model.
	 * @param childMap
	 * @param features
	 * @return
	 */
	private Map<Element,Integer> getExpectElementOrder(final Map<Element, Feature> childMap, final List<Feature> features) {
		Map<Element,Integer> result = new HashMap<Element,Integer>();
        List<Element> endList = new ArrayList<Element>();
        for(Element element : childMap.keySet()) {
        	Feature feature = childMap.get(element);
        	if (feature == null)
        		endList.add(element);
        	else		
        		result.put(element, features.indexOf(feature));				
        }
        addOrderForUnidentifiedElement(result, endList);
		return result;
	}

	/**
	 * Generate indexes for the list of unidentified nodes, starting from the
	 * number of already ordered elements and incrementing. Sort the list
	 * by local name before indexing.
	 * @param result
	 * @param endList
	 */
	private void addOrderForUnidentifiedElement(Map<Element, Integer> result,
			List<Element> endList) {
		Collections.sort(endList, new Comparator<Element>() {
            public int compare(Element node1, Element node2) {
                return node1.getLocalName().compareTo(node2.getLocalName());
            }
		});
		// Unmapped elements are sorted by local name and numbered after the count of mapped ones.
		// With 3 mapped elements, unmapped "b" and "a" get 3 and 4 as "a" = 3, "b" = 4.
		int endOfList = result.size();
		for(Element element : endList) {
			result.put(element, new Integer(endOfList));
			endOfList++;
		}
	}

	/**
	 * Get a map of the Elements in the passed parent element and the features
	 * they map to to provide a basis for reordering elements.
	 * 
	 * @param parent DOM element node for which to ordering.
	 * @return Map of Elements to their defined Features.
	 */
	private Map<Element, Feature> getElementFeatureMap(Element parent) {
		NodeList children = parent.getChildNodes();
		Map<Element, Feature> result = new HashMap<Element, Feature>(children.getLength());
		for ( int i = 0; i < children.getLength(); i++ ) {
			if (children.item(i) instanceof Element)
			{
				Element node = (Element) children.item(i);
	            // Association markup is preferred over attribute markup. Unmarked elements map to
	            // null and are ordered last.
	            if (node.getUserData("MIF_ASSOC") instanceof Feature) 
	                result.put(node, (Feature) node.getUserData("MIF_ASSOC")); 
	            else if (node.getUserData("MIF_ATTR") instanceof Feature) 
	                result.put(node, (Feature) node.getUserData("MIF_ATTR")); 
	            else
	    			result.put(node, null);				
			}
		}

		return result;
	}


    /**
     * Checks the cardinality of the feature and the build policy to see
     * whether to skip creating the feature.
     * @param feature The MIF feature being considered.
     * @param buildPolicy The build policy which affects the decision on whether to skip creation.
     * @return true if we are going to skip this feature; otherwise false (we have to add something).
     */
    private boolean skippedFeatureCreation(Feature feature, BuildPolicy buildPolicy) {
        // Mandatory or minimum-bearing features (min > 0) are never skipped. Optional ones are
        // built only when the policy asks for optional content and no recursive descent is active.
        return ((feature.getCardinality().getMin() <= 0) && ( (!buildPolicy.isBuildOptional()) || (isRecurse) ));
    }

    /**
     * Creates the name space prefix if required and also adds it at root level and maintain how the prefix matches the URL.
     * Only handles prefixed names, not default ones.
     * @param extensibilityNamespace
     * @return created name-space
     */
    private String defineNamespace(String extensibilityNamespace) {
        if (namespaces.containsKey(extensibilityNamespace)) {
            return namespaces.get(extensibilityNamespace);
        } else {
            // Prefixes are numbered by the current map size. After "xsi" is registered the first
            // extension namespace becomes "ns1", and a URI already in the map keeps its prefix.
            String result = "ns" + Integer.toString(namespaces.size());
            root.setAttribute("xmlns:" + result, extensibilityNamespace);
            namespaces.put(extensibilityNamespace, result);
            return result;
        }
	}

	private Element generateInstanceElementFromTemplateClassModel(Stack<Element> generationStack, CloneClass tModel, CloneClass mModel, boolean sandbag) throws H3ETException {
		Element parent = generationStack.peek();
        Element result = parent.getOwnerDocument().createElementNS(parent.getNamespaceURI(), mModel.getInstanceName());
        
        generationStack.push(result);
        generateElementTemplateChildren(generationStack, tModel, mModel, sandbag);
        generationStack.pop();
        return result;  
	}
    
    private void generateElementTemplateChildren(Stack<Element> generationStack, CloneClass tModel, CloneClass mModel, boolean sandbag) throws H3ETException {
        Element parent = generationStack.peek();

        boolean ok = true;
        boolean tracked = false;

        // Do not enter an act relationship or role that is already being generated
        if ((tModel.getRimClassCategorisation() == RIMClassCategorization.ACT_RELATIONSHIP) ||
        	(tModel.getRimClassCategorisation() == RIMClassCategorization.ROLE)) {
        	// In template generation, an act relationship or role already on the chain leaves this
        	// element without children. Role links are not checked here.
        	ok = !actRelationships.contains(tModel);
        	if (ok)
        		actRelationships.add(tModel);
        	tracked = ok;
        }
        
        if (ok) {

            Template2ModelMapper mapper = new Template2ModelMapper(context.getRepositoryContext(), mModel, tModel);
            // If the template cannot be mapped to the model, the element stays empty.
            if (!mapper.buildMap()) {
            	if (tracked)
            		actRelationships.remove(actRelationships.lastIndexOf(tModel));
            	return;
            }

	        // process each of the children
            for (Feature fTemplate : tModel.getFeatures()) {
	        	
	        	// With sandbag set, the templateId feature is never skipped by the build policy.
	        	if (fTemplate.getInstanceName().equals("templateId") && sandbag)
	        		insertSandbagTemplateNode(generationStack, tModel);
	        	else if (skippedFeatureCreation(fTemplate, getBuildPolicy()))
	                continue;
	        	
	        	if ( fTemplate instanceof Attribute) {
	        		if (((Attribute)fTemplate).isImplicit())
	        			continue;
		        	
		        	Attribute attribute = (Attribute) fTemplate;
            		generateMIFAttribute(generationStack, attribute);
	        	} else {
	        		// process the feature - fTemplate is an association
		            Association tAssoc = (Association) fTemplate;
		            Association mAssoc = mapper.getAssociation(tAssoc); 
		
	            	/**
		             * Decide (based on the build policy) which association to set off
		             * on. (number of choices is available in the class model).
		             */
		            List<CloneClass> choices = MIFNavigationHelper.listDefnChoiceInAssoc(mAssoc);
		            int noGenerate = getNumberOfInstancesToGenerate(fTemplate.getCardinality(), choices.size());
		            for ( int i = 0; i < noGenerate; i++) {
		                CloneClass choice = getModelChoiceFollowingPolicy(choices, i);
		
		                if (checkWithExtensions(mAssoc, choice, generationStack)) {
			                Element childNode = generateInstanceElementFromTemplateClassModel(generationStack, choice, mAssoc.getTarget(), sandbag);
			                parent.appendChild(childNode);
		                }
		            }

			}
		} 

        	if (tracked)
        		actRelationships.remove(actRelationships.lastIndexOf(tModel));
        }
    }
	
	private void generateMIFAttribute(Stack<Element> generationStack,
			Attribute attribute) throws H3ETException {
		Element parent = generationStack.peek();
		if (attribute.getDataType() != null) {
			if (!attribute.isStructural()) {
				// At least one element is created even when the minimum is 0. Skipping optional
				// attributes is decided earlier by skippedFeatureCreation.
				int minGenerate = Math.max(1, attribute.getCardinality().getMin());

				while (minGenerate > 0) {
					minGenerate--;
					if (attribute.isExtension())
						defineNamespace(attribute.getExtensibilityNamespace()); // extensibility name space
					for(Element element : getDataTypeServices().createElements(root, parent, attribute, attribute.getName(), carrier)) {
						parent.appendChild(element);
					}
				}
			} else {
				// structural attribute, written as an XML attribute
				if (attribute.isExtension()) {
					String ns = defineNamespace(attribute.getExtensibilityNamespace()); // extensibility name space
					// Extension attributes get their generated prefix, for example "ns1:name".
					parent.setAttributeNode(getDataTypeServices().createAttribute(parent, attribute, ns+":"+attribute.getName()));
				} else {
					parent.setAttributeNode(getDataTypeServices().createAttribute(parent, attribute, attribute.getName()));
				}
			}
		} else {
			// Produces a path such as "Document.root.child" for the error message.
			StringBuilder generationTree = new StringBuilder("Document");
			for (Element node : generationStack)
				generationTree.append('.').append(node.getNodeName());
			throw new H3ETException("Unable to create XML node for attribute: '" +
					attribute.getName() + "' at '" +
					generationTree +
					"' (missing, or unable to resolve, attribute datatype).");
		}
	}
	
	/**
	 * Create the sandbag templateId node with the candidate template id stored and
	 * a fragment designating the remaining element.
	 * @param generationStack Stack of elements, with the parent on top.
	 * @param tModel Design model from which we (partly) obtain remaining element. (the other part is stored in the service)
	 */
	private void insertSandbagTemplateNode(Stack<Element> generationStack, CloneClass tModel) throws H3ETException {
		Element parent = generationStack.peek();
        Element result = parent.getOwnerDocument().createElementNS(parent.getNamespaceURI(), "templateId");
        result.setAttribute("root", templateId.root().asString());
        // The extension becomes "<extension>#<model name>". reviewContentIdInner later splits on
        // '#' and keeps only the part before it.
        result.setAttribute("extension", templateId.extension().asString()+"#"+tModel.getName());
        parent.appendChild(result);
	}
	
	public Object getCarrier() {
		return carrier;
	}

	/**
	 * This object is passed back to extended services. Useful for getting data into the services
	 * @param carrier
	 */
	public void setCarrier(Object carrier) {
		this.carrier = carrier;
	}

	/**
	 * BuildOptions can be used to customize generation of features
	 * @return build options
	 */
	public BuildOptions getBuildOptions() {
		return buildOptions;
	}

	/**
	 * Set BuildOptions to customize generation of features
	 * @param buildOptions
	 */
	public void setBuildOptions(BuildOptions buildOptions) {
		this.buildOptions = buildOptions;
	}
	
	public void setOverrideName(String name) {
		this.overrideName = name;
	}
	
	public String getOverrideName() {
		return this.overrideName;		
	}
	
}
