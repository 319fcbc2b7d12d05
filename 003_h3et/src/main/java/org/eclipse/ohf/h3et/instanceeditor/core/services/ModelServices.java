package org.eclipse.ohf.h3et.instanceeditor.core.services;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.mif.core.model.MIFArtifactKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFDomainKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.repository.CloneClassFactory;
import org.eclipse.ohf.h3et.ssm.Artefact;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.EntryPoint;
import org.eclipse.ohf.h3et.ssm.RimClass;
import org.eclipse.ohf.h3et.ssm.SSMMode;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;
import org.eclipse.ohf.h3et.ssm.annotation.Annotation;
import org.eclipse.ohf.h3et.vocab.service.definitions.Realm;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Supplies model-level facts to the instance editor from one entry point (SSM). The entry point is
 * built lazily from the artefact reference, mode, root name and reshaping flag, and most accessors
 * below trigger that build.
 */
public class ModelServices implements IModelServices {

    private InstanceEditorContext editorContext;
    private MIFPackageRef mifPackageRef;
    private boolean reshaping;
    /**
     * Model from which reshaping is taken: long name of the reference model
     */
    private String rootName;
    private SSMMode mode;
    private EntryPoint entry;


    /**
     * Constructs a model without any initial entry-point (artefact). One must be set later.
     *
     * @see ModelServices#setArtefact(MIFPackageRef)
     *
     * @param editorContext
     * @throws H3ETException
     */
    public ModelServices(InstanceEditorContext editorContext) throws H3ETException {
        // Reshaping starts off and no entry point exists until getEntryPoint builds one. With this
        // constructor mifPackageRef stays null until setArtefact is called.
        this.reshaping = false;
        this.entry = null;
        this.editorContext = editorContext;
    }


    /**
     * Constructs a model services class, setting the artefact itemId as the singular argument.
     *
     * @param editorContext
     * @param model artefact itemId for the model
     * @throws H3ETException
     */
    public ModelServices(InstanceEditorContext editorContext, String model) throws H3ETException {
        this.reshaping = false;
        this.entry = null;
        this.editorContext = editorContext;
        // The String variant resolves the name through the repository context, so editorContext
        // must already be assigned here.
        this.setArtefact(model);
    }

    /**
     * Constructs a model services class, setting the artefact reference as the singular argument.
     *
     * @param editorContext
     * @param modelName reference to the artefact that is the entry point.
     */
    public ModelServices(InstanceEditorContext editorContext, MIFPackageRef modelName) {
        this.reshaping = false;
        this.entry = null;
        this.editorContext = editorContext;
        this.setArtefact(modelName);
    }

    /* ------------------------- Service Provider Methods ------------------------ */

    /**
     * Returns the Entry Point (SSM in H3ET terms) for the model.
     * <p>
     * This method will construct the normative base if no entry point is currently
     * loaded.
     * <p>
     * Note that reshaping only happens if there is a new EP, so changing
     * reshaping mode later will not affect this any way.
     *
     * @return an SSM with which to construct the model
     * @throws H3ETException
     */
    public EntryPoint getEntryPoint() throws H3ETException {
        // The SSM is built once and cached. Later changes to mode, root name or reshaping do not
        // rebuild it; in this class only setArtefact clears the cache.
        if (this.entry == null) {
            this.entry = CloneClassFactory.createSSM
                 (this.editorContext.getRepositoryContext(), this.mifPackageRef, this.mode,
                  CloneClassFactory.getClassNameFromRootName(this.rootName), this.reshaping, false);
        }

        return this.entry;
    }


    /**
     * Builds a fresh SSM for a template and does not touch the cached entry point. Reshaping and
     * the final flag are always false. In templated example mode the mode is forced to
     * TEMPLATED_TEMPLATE; otherwise the current mode is used.
     */
    public CloneClass getTemplateEntryPoint(String root, String extension, String className, boolean templatedExampleMode) throws H3ETException
    {
        // A null root passes this check.
        if (!isStaticModelOid(root)) {
           throw new H3ETException("The root "+root+" is not associated with any known static models");
        }

        // Normalised the same way as rootName in getEntryPoint; a null class name is passed on
        // unchanged.
        if (className != null) {
            className = CloneClassFactory.getClassNameFromRootName(className);
        }

        return CloneClassFactory.createSSM
             (this.editorContext.getRepositoryContext(), extension, templatedExampleMode ? SSMMode.TEMPLATED_TEMPLATE : this.mode, className,
                  false, false);
    }


    /**
     * Accepts null and a fixed list of roots. Two further roots are accepted only when isForCfH()
     * is true.
     */
    private boolean isStaticModelOid(String root) {
        if (root == null)
            return true;
        if (editorContext.getRepositoryContext().isForCfH() && ("2.16.840.1.113883.2.1.3.2.4.18.16".equals(root) || "2.16.840.1.113883.2.1.3.2.4.18.2".equals(root)))
            return true;
        if ("2.16.840.1.113883.10".equals(root) || "2.16.840.1.113883.1.3".equals(root) || "2.16.840.1.113883.2.1.3.2.4.18.17".equals(root))
            return true;
        else
            return false;
    }


    /**
     * Sets the model as a MIFPackageRef.
     *
     * It is highly recommended to call this method rather than the String variant.
     *
     * @param artefact - MIF reference to the artefact that is to be the entry-point.
     */
    public void setArtefact(MIFPackageRef artefact) {
      this.mifPackageRef = artefact;
      this.entry = null;
    }


    /**
     * Gets a MIFPackageRef from the (long) name of the artefact.
     *
     * @param model (long) name of the artefact.
     * @throws H3ETException if the itemId does not make sense.
     */
    public void setArtefact(String model) throws H3ETException {
      boolean isForCfH = this.editorContext.getRepositoryContext().isForCfH();

      // How the name is parsed depends on isForCfH(). The cached entry point is dropped
      // afterwards, so the next getEntryPoint rebuilds from the new reference.
      setArtefact(MIFPackageRef.fromFilename(model, isForCfH));
      this.entry = null;
    }


    /**
     * Gets the artefact corresponding to the current entry point. Note that technically the EP could be
     * a class in the artefact, but this is intended to indicate the (usually static) model that the EP
     * is a template of.
     *
     * @return The artefact corresponding to an entry point.
     */
    public MIFPackageRef getArtefact() {
      return mifPackageRef;
    }


    /**
     * Gets the long name (aka root-name) of the artefact that contains the 'current' template. This is used for
     * help text and primarily as an identifier for substitutions.
     *
     * @return The root-name of the entry point.
     */
    public String getRootName() {
        // Falls back to the artefact filename when no root name was set, so mifPackageRef must be
        // non-null in that case.
        if (rootName == null)
           return mifPackageRef.asFilename();
        else
            return rootName;
    }


    /**
     * Sets the root name of the initial artefact from which the 'current' model is derived. Primarily this is used
     * as the first entry in a chain of possible substitution choices.
     */
    public void setRootName(String name) {
        rootName = name;
    }


    /**
     * Gets the realm of the current artefact, or the default if the name is null or has no namespace.
     */
    public Realm getRealm() {
        // A missing artefact and an artefact without a realm namespace both yield the "US" realm.
        // Each call returns a new Realm.
        if (mifPackageRef == null)
            return new Realm("US");
        else if (mifPackageRef.hasRealmNamespace())
            return new Realm(mifPackageRef.getRealmNamespace());
        else
            return new Realm("US");
    }


    /**
     * Gets the '.mif' filename of the artefact behind this entry-point.
     *
     * @return The fully-qualified name ending in '.mif' for the artefact.
     */
    public String getModelName() throws H3ETException {
      String result = null;

      // Builds the entry point if needed. The filename form depends on isForCfH(), and a null
      // filename is reported as "N/A".
      result = this.getEntryPoint().getSourceModelRef().asFilename(this.editorContext.getRepositoryContext().isForCfH());
      return result == null ? "N/A" : result;
    }


    /**
     * Gets the URL representing the schema location for the model.
     *
     * This hard-codes the 'Schemas' directory.
     *
     * @return Schema location URL.
     */
    public String getModelSchemaLocation() throws H3ETException {
      String result = null;

      result = this.getEntryPoint().getSourceModelRef().getSchemaLocation("Schemas", this.editorContext.getRepositoryContext().isForCfH());
      return result == null ? "N/A" : result;
    }


    /**
     * Indicates if the model is an 'abstract' model.
     *
     * @return - "true" if the model is abstract, "false" if not.
     */
    public String isAbstractModel() throws H3ETException {
      String result = null;

      // String.valueOf of a boolean is never null, so this returns "true" or "false" and never
      // "N/A".
      result = String.valueOf(this.getEntryPoint().isAbstract());
      return result == null ? "N/A" : result;
    }


    /**
     * Gets the derivation ID from which the current model is derived.
     *
     * @return The RIM derivation ID of the source model, or "N/A" if none is set.
     */
    public String getModelDerivationID() throws H3ETException {
      String result = null;

      result = this.getEntryPoint().getSourceModel().getRIMDerivationId();
      return result == null ? "N/A" : result;
    }


    /**
     * Gets the model description string.
     *
     * This is the combined id of the source model.
     *
     * @return The main string context for the instance
     */
    public String getModelDescription() throws H3ETException {
      String result = null;

      result = this.getEntryPoint().getSourceModelRef().getCombinedId();
      return result == null ? "N/A" : result;
    }


    /**
     * Gets the model version.
     *
     * @return The version of the model, or "N/A" if none is set
     */
    public String getModelVersion() throws H3ETException {
      String result = null;

      result = this.getEntryPoint().getSourceModelRef().getVersion();
      return result == null ? "N/A" : result;
    }


    /**
     * Indicates if the model is to be saved as a CDA document (or template therefore).
     *
     * @return Boolean true indicating a CDA POCD document
     */
    public boolean isCDA() {
      // True only for an RM artefact in the CD domain with section "PO". The section must be
      // non-null whenever the artifact and domain match.
      if (this.mifPackageRef == null)
        return false;
      else if (
           (this.mifPackageRef.getArtifact() == MIFArtifactKind.RM) &&
            (this.mifPackageRef.getDomain() == MIFDomainKind.CD) &&
            this.mifPackageRef.getSection().equals("PO")) {
        return true;
      }
      else {
        return false;
      }
    }


    /**
     * Always returns null.
     */
    public String[] getIncomingContextDescription(Node node) {
      return null;
    }


    /**
     * Always returns null.
     */
    public String[] getOutgoingContextDescription(Node node) {
      return null;
    }


    /**
     * Returns one displayable text per template entry, in list order. A node with no template info
     * gives an empty array, not null.
     */
    public String[] getAppliedTemplateNames(Node node) throws H3ETException {
      IInstanceModelQuery modelQuery = editorContext.getQueryService();
      ModelNodeInfo nodeInfo = modelQuery.getParsedNodeInfo(node);
      List<TemplateEntry> templateInfo = nodeInfo.getTemplateInfo();

      if (templateInfo == null) {
        return new String[0];
      }

      String[] result = new String[templateInfo.size()];

      for (int i = 0; i < templateInfo.size(); i++) {
        result[i] = templateInfo.get(i).getDisplayableText();
      }

      return result;
    }

    /**
     * Gets the name of the RIM class of the clone class attached to the node.
     *
     * @param node Node for which a RIM identification is needed.
     * @return The RIM class name, or null if the node carries no clone class
     * @throws H3ETException
     */
    public String getRIMType(Node node) throws H3ETException {
      // Only a CloneClass stored as "MIF_TYPE" user data yields a name. Any other value, including
      // null, gives null.
      Object userData = node.getUserData("MIF_TYPE");

      if (userData instanceof CloneClass) {
        CloneClass clss = (CloneClass)userData;
        RimClass rimClass = clss.getRimClass();
        return rimClass.getName();
      }
      else {
        return null;
      }
    }


    /**
     * Gets the SSM 'mode' that should be used to build the interface.
     *
     * @return The mode
     */
    public final SSMMode getMode() {
      return mode;
    }


    /**
     * Sets the SSM 'mode' that should be used to build the interface.
     *
     * @param mode The mode to set
     */
    public final void setMode(SSMMode mode) {
      this.mode = mode;
    }


    /**
     * Indicates if 'reshaping' should occur when traversing relationships that induce rehosting
     * of the associated principal model.
     *
     * @return True if re-shaping should occur, false otherwise.
     */
    public boolean isReshaping() {
      return reshaping;
    }


    /**
     * Indicates if 'reshaping' should occur when traversing relationships that induce rehosting
     * of the associated principal model.
     *
     * Note that if an EP has already been constructed, reshaping will not be turned on or off (and there will be
     * no error message). The parameter will, in effect, not be heeded.
     *
     * @param reshaping True if re-shaping should occur, false otherwise.
     */
    public void setReshaping(boolean reshaping) {
      this.reshaping = reshaping;
    }


    /**
     * Returns the annotations of an Artefact stored as "MIF_TYPE" user data, or null for anything
     * else.
     */
    public List<Annotation> getAnnotations(Node node) {
      Object userData = node.getUserData("MIF_TYPE");

      if (userData != null && userData instanceof Artefact) {
        Artefact a = (Artefact)userData;
        return a.getAnnotations();
      }
      else {
        return null;
      }
    }


    /**
     * Collects, in pre-order, the name of every element that has neither "MIF_TYPE" nor
     * "MIF_DATATYPE" user data. Names may repeat. Example: <a><b/><c/></a> with only b marked
     * gives [a, c].
     */
    public List<String> listContentLostOnReshape(Document document) {
      List<String> result = new ArrayList<String>();

      scanforContentLostOnReshape(result, document.getDocumentElement());

      return result;
    }


    private void scanforContentLostOnReshape(List<String> result, Element e) {
      // An element is recorded before its children, and its children are still scanned after it is
      // recorded.
      if ((e.getUserData("MIF_TYPE") == null) && (e.getUserData("MIF_DATATYPE") == null)) {
        result.add(e.getNodeName());
      }

      // Only element children are visited; text and comment nodes are skipped. Recursion depth
      // equals the depth of the document.
      for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
        if (n.getNodeType() == Node.ELEMENT_NODE) {
          scanforContentLostOnReshape(result, (Element)n);
        }
      }
    }
}
