/*
 * Generates an HL7 v3 example scenario from a ScenarioModel: it validates the model, prepares the
 * application, abstract-parameter and common-OID parameter files, then builds one example
 * definition and one generated XML message instance per interaction before storing the .scenario
 * file. Each DOMArtifactBuilder gets this object as its carrier, and the overridden checkWrite and
 * write hooks decide which associations and attributes are written. They replace some attributes
 * with ex:content parameter references and write associations out as separate fragment files. The
 * hooks share mutable state with defineInteraction (workingExample, currentParams, abstractParams,
 * createdRespondIdPara), so generate must run first to set projectRoot, abstractParams and
 * commonOids.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Stack;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.services.DOMArtifactBuilder;
import org.eclipse.ohf.h3et.instanceeditor.core.services.extended.IExtendedDOMBuilder;
import org.eclipse.ohf.h3et.instanceeditor.core.util.DOMBuilderUtils;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleDocument;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.extservices.ExampleExtendedBuilder;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleExampleDefinition;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleGenerateUtility;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleModification;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleModifyTimestampType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleScenarioFile;
import org.eclipse.ohf.h3et.mif.core.MIFDocument;
import org.eclipse.ohf.h3et.mif.core.MIFDocumentKind;
import org.eclipse.ohf.h3et.mif.core.MIFLoadScope;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalInteraction;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.utilities.FileUtils;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.ExtendingClass;
import org.eclipse.ohf.h3et.ssm.SSMMode;
import org.eclipse.ohf.h3et.ssm.impl.MIFNavigationHelper;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ScenarioBuilder extends ScenarioBuilderBase {

	/**
	 * Description text passed to every generateMessageInstance call, for both the interaction and
	 * each nested fragment.
	 */
	public static final String GENERATED_DOCUMENT_DESCRIPTION = "Generated with scenario builder wizard";

	/**
	 * Used both as the include prefix for the sender's application parameters and as the root of
	 * parameter names such as "interaction.sender.id.root".
	 */
	private static final String SENDER_PREFIX = "interaction.sender";
	private static final String RECEIVER_PREFIX = "interaction.receiver";
	/**
	 * The scenario-level parameter that every interaction's "interaction.instant" is based on; it
	 * is bound to CURRENT_TIMESTAMP, optionally shifted per interaction by a seconds offset.
	 */
	private static final String BASE_TIME = "baseTime";
	private static final String CURRENT_TIMESTAMP = "currentTimestamp";
	private RepositoryContext context;
	private IProgressMonitor progressMonitor;
	private ExampleDocument scenario;
	/**
	 * Total work units announced to the progress monitor; it is recomputed in generate as 4 plus
	 * the number of interactions.
	 */
	private int stepCount;
	private String charSet = "UTF-8";
	/**
	 * Example definition of the interaction currently being generated; writeAssociationForWrapper
	 * adds its binding parameters here while the builder runs.
	 */
	private ExampleExampleDefinition workingExample;
	private ScenarioBuilderAbstractParams abstractParams;
	private ScenarioBuilderCommonOids commonOids;
	private String projectRoot;
	/**
	 * Parameter list that wrapper binding parameters are added to; it starts as the definition's
	 * list and is swapped to a wrapper parameter's own list during nested generation, so inner
	 * wrappers nest under outer ones.
	 */
	private List<ExampleParameterType> currentParams;
	/**
	 * Set by createResponseId when the generated message contains a response id, reset per
	 * interaction, and read after generation to add a "message.respond.id" value.
	 */
	private transient boolean createdRespondIdPara;

	public ScenarioBuilder(RepositoryContext context, IProgressMonitor progressMonitor, ScenarioModel model)
	{
		super(model);
		this.context = context;
		this.progressMonitor = progressMonitor;
	}
	
  public RepositoryContext getContext() {
		return context;
	}

	public void setContext(RepositoryContext context) {
		this.context = context;
	}

	public IProgressMonitor getProgressMonitor() {
		return progressMonitor;
	}

	public void setProgressMonitor(IProgressMonitor progressMonitor) {
		this.progressMonitor = progressMonitor;
	}

	/**
	 * Begins the monitor task sized by stepCount; every monitor call in start, step and done is
	 * skipped when no monitor was supplied.
	 */
	private void start(String name) {
	  if (progressMonitor != null)
	  {
	    progressMonitor.beginTask(name, stepCount);
	  }
  }
	
	/**
	 * Records one unit of work and, when a name is given, shows it as the next sub-task.
	 */
	private void step(String nextTaskName) {
    if (progressMonitor != null)
    {
      progressMonitor.worked(1);
      if (nextTaskName != null)
      {
        progressMonitor.subTask(nextTaskName);
      }
    }
  }

	private void done() {
    if (progressMonitor != null)
    {
      progressMonitor.done();
    }
  }

	/**
	 * Runs the whole build in order: validate, write application parameters, init the abstract and
	 * OID parameter files, include them, then generate each interaction, and finally save the
	 * parameter files and the scenario. The parameter files are saved only after all interactions,
	 * because each interaction keeps defining entries in abstractParams.
	 */
	public void generate(String projectRoot) throws Exception {
		this.projectRoot = projectRoot;
		// Sizes the progress task; with 3 interactions the monitor is told to expect 7 units.
		stepCount = 4 + model.getInteractions().size();
		scenario = new ExampleDocument();
		scenario.setContent(new ExampleScenarioFile(null));
		start("Check scenario model");
		ScenarioBuilderValidator val = new ScenarioBuilderValidator(model);
		// Validation runs before any file is created, so an invalid model fails before output is
		// written.
		val.check();
		
		step("Add include files");
		ScenarioBuilderAppParams appParamBuilder = new ScenarioBuilderAppParams(model, projectRoot);
		appParamBuilder.createApplicationParameters();

		abstractParams = new ScenarioBuilderAbstractParams(model, projectRoot);
		abstractParams.init();
		
    commonOids = new ScenarioBuilderCommonOids(model, projectRoot);
    commonOids.init();

    addInclude(scenario.getScenarioFile().getIncludeList(), scenario.getScenarioFile(), abstractParams.filename());
    addInclude(scenario.getScenarioFile().getIncludeList(), scenario.getScenarioFile(), commonOids.filename());
    

    // Declares the baseTime parameter once at scenario level so all interaction instants share one
    // starting time.
    defineBaseParam(scenario.getScenarioFile().getParameterList(), scenario.getScenarioFile(), BASE_TIME, CURRENT_TIMESTAMP);
		
	  ExampleScenarioFile groupDefn = null;
	  int groupOffset = 0;
		for (InteractionModel im : model.getInteractions())
		{
		  // A new group starts at the first interaction and at every interaction that is not a
		  // response; a response joins the current group. For A, then B responding to A, then C, A
		  // and B share a group with offset 0 while C opens a group with offset 2.
		  if (groupDefn == null || im.getInResponseTo() == null) {
		    groupOffset = model.getInteractions().indexOf(im);
        groupDefn = new ExampleScenarioFile(scenario.getScenarioFile());
        scenario.getScenarioFile().getGroupList().add(groupDefn);
		  }
      // Each interaction gets a GUID generator parameter inside its group; with the example above,
      // A gets "message.id.0", B "message.id.1" and C "message.id.0" again in its own group.
      defineGenerateParam(groupDefn.getParameterList(), groupDefn, getIDParameterForInteraction(im, groupOffset), ExampleGenerateUtility.ExampleGenerate.GUID);
			step("Generate model "+im.getInteraction().asFilename()+":"+Integer.toString(im.getId()));
			defineInteraction(im, groupDefn, appParamBuilder, groupOffset);
		}
		
    abstractParams.save();
    commonOids.save();
		step("Save scenario file");
		store(scenario, model.getName()+".scenario", getScenarioFilePath(projectRoot));
		
		done();
	}

	
	/**
	 * Builds the example definition for one interaction: output path, sender and receiver
	 * includes, message id, response id, trigger event and timestamp parameters, then generates
	 * the message instance whose hooks add the remaining parameters and fragments. The XML is
	 * written to a fragment file that the definition refers to.
	 */
	private void defineInteraction(InteractionModel im, ExampleScenarioFile root, ScenarioBuilderAppParams appParamBuilder, int groupOffset) throws Exception {
		ExampleExampleDefinition defn = new ExampleExampleDefinition(root);
		root.getV3InstanceList().add(defn);
	  defn.setElementName(im.getInteraction().asFilename());
	  currentParams = defn.getParameterList();
	  // Output file is "<projectRoot>/<outputFolder>/<scenario name> - <interaction id> -
	  // <interaction filename>.xml", later stored relative to the scenario file's location.
	  File outputPath = new File(new StringBuilder(String.valueOf(projectRoot))
				.append(File.separator)
				.append(model.getOutputFolder())
			.toString(), new StringBuilder(String.valueOf(model.getName()))
				.append(" - ").append(im.getId())
				.append(" - ")
				.append(im.getInteraction().asFilename())
				.append(".xml")
				.toString());
	  System.out.println("Output path: "+outputPath);
	  defn.setOutputFile(FileUtils.getPortableRelativePath(getScenarioFilePath(projectRoot), outputPath));
	  ApplicationModel sender = im.getSender();
    ApplicationModel receiver = im.getReceiver();
    
    // Pulls in the sender's and receiver's application parameter files under their prefixes, so
    // the message can reference names like "interaction.receiver.url".
    addInclude(defn.getIncludeList(), root, appParamBuilder.getNameForApplication(sender), SENDER_PREFIX);
    addInclude(defn.getIncludeList(), root, appParamBuilder.getNameForApplication(receiver), RECEIVER_PREFIX);
    
    // Loads the interaction's MIF to read its invoking trigger event, which becomes the literal
    // value of "event.code".
    MIFDocument doc1 = context.load(im.getInteraction(), MIFLoadScope.DATA, "interaction");
    
    // Binds this message's id to the GUID generated for it in the group, and declares the name
    // with type ST in the abstract parameter file.
    defineBaseParam(defn.getParameterList(), defn, "message.id", getIDParameterForInteraction(im, groupOffset)); // a local GUID
    abstractParams.define("message.id", "ST");

    createdRespondIdPara = false;
    if (im.getInResponseTo() != null) {
      // For a response, "message.respond.id" is bound to the GUID parameter of the interaction it
      // responds to, numbered relative to the current group's offset.
      defineBaseParam(defn.getParameterList(), defn, "message.respond.id", getIDParameterForInteraction(im.getInResponseTo(), groupOffset)); // a local GUID
      abstractParams.define("message.respond.id", "ST");
    }
    
    defineValueParam(defn.getParameterList(), defn, "event.code", doc1.getInteraction().getInvokingTriggerEvent().asFilename(), null);
    abstractParams.define("event.code", "ST");

    // The returned parameter is kept so a timestamp modification can be attached to it below.
    ExampleParameterType param = defineBaseParam(defn.getParameterList(), defn, "interaction.instant", BASE_TIME);
    abstractParams.define("interaction.instant", "TS");
    
    if (model.isShareWrappers())
    {
      defineValueParam(defn.getParameterList(), defn, "interaction.typeid", im.getInteraction().asFilename(), null);
      abstractParams.define("interaction.typeid", "ST");
    }
    
    // A nonzero seconds value makes this instant baseTime plus that many seconds; for 30 an ADD
    // modification of 30.0 seconds is attached, and 0 leaves the instant equal to baseTime.
    if (im.getSeconds() != 0) {
      ExampleModifyTimestampType md = new ExampleModifyTimestampType(param);
      md.setModification(ExampleModification.ADD);
      md.setSeconds((float) im.getSeconds());
      md.setTimePrecision(null);
      param.setModifyTimestamp(md);
    }
    
    // Must be set before generation, because writeAssociationForWrapper adds its parameters to
    // workingExample during the builder run.
    workingExample = defn;

    // now, we have to generate the actual artifact
    MIFDocument doc = context.load(im.getInteraction(), MIFLoadScope.DATA, null);
    assert (doc.getKind() == MIFDocumentKind.INTERACTION);
    MIFPackageRef r = doc.getInteraction().getArgumentMessage();
    MIFDocument rd = context.load(r, MIFLoadScope.DATA, null);
    assert (rd.getKind() == MIFDocumentKind.STATIC_MODEL);
    String name;
    String filename;
    File path;
    // When wrappers are shared, the fragment is named after the argument message package and
    // stored under that static model's package location, so interactions using the same wrapper
    // reach the same file; otherwise it is named after the interaction itself. The file name has
    // the form "<name> - <first entry point or business name>.xml".
    if (model.isShareWrappers()) {
      name = r.asFilename();
      filename = name+" - "+getBusinessName(r)+".xml";
      path = new File(getFragmentPath(projectRoot, rd.getStaticModel().getPackageLocation()), filename);
    } else {
      name = im.getInteraction().asFilename();
      filename = name+" - "+getBusinessName(doc.getInteraction())+".xml";
      path = new File(getFragmentPath(projectRoot, im.getInteraction()), filename);
    }
    System.out.println("Generate interaction: "+name+" as file: "+filename);
    defn.setFragmentLocation(FileUtils.getPortableRelativePath(getScenarioFilePath(projectRoot), path));

    // This local context shadows the field; this.context stays the repository context used for
    // loading and schema lookups.
    InstanceEditorContext context = new InstanceEditorContext(this.context, path.toURI(), im.getInteraction());
    // Returns null unless simple datatypes are parameterised, which is why every later use of
    // fragmentParams checks for null.
    ScenarioBuilderFragmentParams fragmentParams = createFragmentParamFile(path);            

    DOMArtifactBuilder bldr = new DOMArtifactBuilder(context);
    bldr.setCarrier(this);
    bldr.setBuildPolicy(model.getBuildPolicy());
    // Sharing wrappers overrides the root element name with "<message package>.<entry point
    // class>".
    bldr.getBuildOptions().put("RootWithClassName", "true");
    if (model.isShareWrappers()) {
      bldr.setOverrideName(name+"."+rd.getStaticModel().getEntryPointClass().getName());
    }
    try {
      // The param service is pushed before generation and popped right after, so nested fragment
      // generation sees it as the enclosing service; attribute parameterisation runs only once the
      // document is complete.
      IParamService paramService = addParamService(context, fragmentParams);
      Document xdoc = bldr.generateMessageInstance(context, GENERATED_DOCUMENT_DESCRIPTION, projectRoot);
      removeParamService(context, paramService);
      if (paramService != null)
      {
        paramService.parameteriseDocumentAttributes(xdoc);
      }
      if (bldr.getBuildPolicy().isBuildAllChoices())
      {
        // With all choices built, the document holds alternative branches, which are commented out
        // here.
        DOMBuilderUtils.commentRedundantHL7Elements(xdoc.getDocumentElement());
      }
      // The fragment's parameter file is included and saved only when generation actually produced
      // parameters for it.
      if (fragmentParams != null && fragmentParams.hasParams())
      {
        addInclude(defn.getIncludeList(), root, FileUtils.getPortableRelativePath(getScenarioFilePath(projectRoot), fragmentParams.getFile()));
        fragmentParams.save();
      }
      // The response id attribute was written even though the model names no original message, so
      // the parameter is given the value "-1" to keep the reference resolvable.
      if (createdRespondIdPara && im.getInResponseTo() == null) {
        // actually, this is an inResponseTo, even though we didn't know it at the time
        defineValueParam(defn.getParameterList(), defn, "message.respond.id", "-1", "ST");
        abstractParams.define("message.respond.id", "ST");
      }
		  saveDOM(xdoc, path);
		} catch (Exception e) {
		  e.printStackTrace();
		  // Wraps any failure with the interaction's name so the caller can tell which interaction
		  // failed, keeping the original as the cause.
		  throw new Exception("Error generating interaction "+im.getInteraction().asFilename()+" : "+e.getMessage(), e);
		}
	}

  /**
   * Copies the model's simple-data setting onto the example extended builder and, when it is on,
   * pushes a new ParamService for this fragment; otherwise returns null and leaves the stack
   * untouched. It relies on an ExampleExtendedBuilder being registered in the context.
   */
  private IParamService addParamService(InstanceEditorContext context, 
      ScenarioBuilderFragmentParams appParams) {
    ExampleExtendedBuilder extBldr = getExtendedBuilder(context);
    extBldr.setParamSimpleDatatype(model.isParamSimpleData());
    if (extBldr.isParamSimpleDatatype())
    {
      ParamService paramService = new ParamService(appParams, context);
      extBldr.pushParamServiceStack(paramService);
      return paramService;
    }
    else
    {
      return null;
    }
  }

  /**
   * Returns the top of the service stack, which during nested generation is the service of the
   * enclosing fragment.
   */
  private IParamService getParamService(InstanceEditorContext context) {
    return getExtendedBuilder(context).peekParamService();
  }
  
  /**
   * Pops only when the top of the stack is the given service, so an unbalanced or null service
   * leaves the stack as it is; returns whether a pop happened.
   */
  private boolean removeParamService(InstanceEditorContext context, IParamService paramService) {
    ExampleExtendedBuilder extBldr = getExtendedBuilder(context);
    if (extBldr.isParamSimpleDatatype() && extBldr.peekParamService().equals(paramService))
    {
      extBldr.popParamServiceStack();
      return true;
    }
    else
    {
      return false;
    }
    
  }

  /**
   * Scans the context's extended builders and returns the first ExampleExtendedBuilder, or null
   * when none is registered.
   */
  private ExampleExtendedBuilder getExtendedBuilder(InstanceEditorContext context) {
    for (Object item : context.getExtendedServiceManager().getBuilders())
    {
      IExtendedDOMBuilder builder = (IExtendedDOMBuilder) item;
      if (builder instanceof ExampleExtendedBuilder)
      {
        return (ExampleExtendedBuilder)builder;
      }
    }
    return null;
  }

  /**
   * Loads the referenced package and returns its first entry point's name, or "" when it is not a
   * static model or has no entry points.
   */
  private String getBusinessName(MIFPackageRef ref) throws H3ETException {
    MIFDocument doc = context.load(ref, MIFLoadScope.DATA, null);
    if (doc.getKind() == MIFDocumentKind.STATIC_MODEL && doc.getStaticModel().getEntryPointList().size() > 0)
      return doc.getStaticModel().getEntryPointList().get(0).getName();
    else
      return "";
  }

  /**
   * Number is the interaction's list position minus the group's first position; index 3 in a group
   * starting at 2 gives "message.id.1". The position comes from indexOf, so it is the first match
   * in the interactions list.
   */
  private String getIDParameterForInteraction(InteractionModel im, int offset) {
    return "message.id."+(model.getInteractions().indexOf(im)-offset);
  }

  /**
   * Returns the first business name, or "" for a null interaction or an empty list.
   */
  private String getBusinessName(MIFGlobalInteraction inRef) {
    if (inRef == null || inRef.getBusinessNameList().size() == 0)
      return "";
    return inRef.getBusinessNameList().get(0).getName();
  }

  /**
   * Creates missing parent folders, then writes the document only when overwriting is enabled or
   * the file does not yet exist. An existing fragment is therefore kept unless the model allows
   * overwriting.
   */
  private void saveDOM(Document doc, File file) throws Exception {
    if (!file.getParentFile().exists()) {
      if(!file.getParentFile().mkdirs()) {
        throw new H3ETException("Error creating sub-dirs: " + file.toString());
      }
    }
    if (model.isOverwriteFragments() || !file.exists()) {
      OutputStream out = new FileOutputStream(file);
  
      // Serialize DOM
      OutputFormat format  = new OutputFormat(doc);
      format.setLineWidth(110);
      format.setIndenting(true);
      format.setIndent(2);
      try {
        XMLSerializer serializer = new XMLSerializer(out, format);
        serializer.serialize(doc);
      } finally {
        out.close();
      }
    }
  }

  @Override
  public boolean checkWriteAssociation(Association association, CloneClass choice) {
    try {
      boolean parameteriseFragment = model.isShareCMETS() || (model.isParamSimpleData() && association.doesTargetCrossBoundary());
      switch (association.getAssociationType()) {
      case 1:
        return !parameteriseFragment;
      case 2:
        return !model.isShareWrappers();
      default:
        if (choice.getSourceModelRef().equals(association.getSourceModelRef())) {
          String path = choice.getPath();
          if (path.contains("RespondTo") || (association.getCardinality().getMin() <= 0 && (path.contains(".Sender.") || path.contains(".Receiver.")))) {
            return false;
          }
          else
            return true;
        }
        return !parameteriseFragment;
      }
    } catch (Exception e) { // avoid DAMN exceptions 
      return true;
    }
  }
  
  @Override
  public void writeAssociation(InstanceEditorContext context, Association association, CloneClass choice, Stack<Element> generationStack, Element root) throws H3ETException {
    try
    {
      String path = choice.getPath();
      if (path.contains("RespondTo") || (association.getCardinality().getMin() <= 0 && (path.contains(".Sender.") || path.contains(".Receiver."))))
        return;
    }
    catch (Exception e) { // avoid DAMN exceptions 
    }
    try
    {
      if (association.getAssociationType() == 2) { // wrapper association
        writeAssociationForWrapper(context, association, choice, generationStack, root);
      } else {
        writeAssociationForCMET(context, association, choice, generationStack, root);
      }
    }
    catch (H3ETException h3et)
    {
      throw h3et;
    }
    catch (Exception e)
    {
      throw new H3ETException(e);
    }
  }

  /**
   * Writes a CMET as its own fragment file "<source model>_<choice name> - <entry point>.xml",
   * links it from the current element, and generates its content with a nested builder, saving its
   * parameter file when one was filled.
   */
  private void writeAssociationForCMET(InstanceEditorContext context, Association association, CloneClass choice,
      Stack<Element> generationStack, Element root) throws H3ETException, IOException {
    String destName = new StringBuilder(String.valueOf(choice.getSourceModelRef().asFilename()))
      .append("_")
      .append(choice.getName())
      .append(" - ")
      .append(getBusinessName(choice))
      .append(".xml")
      .toString();
    System.out.println("Write CMET"+destName+"");
    File path = new File(getFragmentPath(projectRoot, choice.getSourceModelRef()), destName);
    ScenarioBuilderFragmentParams fragmentParams = createFragmentParamFile(path);
    // Makes sure the host document declares the ex namespace and includes the abstract parameter
    // file before ex elements are added to it.
    checkAddNamespace(root);
    checkAddInclude(root, abstractParams.filename());
    Element parent = generationStack.peek();
    Element cmet = parent.getOwnerDocument().createElement(choice.getInstanceName());
    // The association is attached as DOM user data under "MIF_ASSOC" so later processing of this
    // element can find which association produced it.
    cmet.setUserData("MIF_ASSOC", association, null);
    parent.appendChild(cmet);
    ExampleParameterType cmetParam;
    // Without simple-data parameterisation the link is a plain ex:content with fragmentLocation
    // relative to the host document. Otherwise the enclosing param service creates a fragment
    // reference parameter, with a path relative to that service's own parameter file.
    if (fragmentParams == null)
    {
      cmetParam = null;
      Element defn = parent.getOwnerDocument().createElement("ex:content");
      String relativePath = FileUtils.getPortableRelativePath(new File(context.getDocumentPath()), path);
      defn.setAttribute("fragmentLocation", relativePath);
      cmet.appendChild(defn);
    }
    else
    {
      IParamService paramService = getParamService(context);
      String relativePath = FileUtils.getPortableRelativePath(paramService.getFragmentParams().getFile(), path);
      cmetParam = paramService.newFragmentReference(generationStack, cmet, choice.getTypeName(), relativePath);
    }
    
    DOMArtifactBuilder bldr = new DOMArtifactBuilder(context);
    bldr.setCarrier(this);
    bldr.setBuildPolicy(model.getBuildPolicy());
    bldr.getBuildOptions().put("RootWithClassName", "true");
    Document xdoc = null;
    IParamService paramService = addParamService(context, fragmentParams);
    // A choice other than the declared target is generated under the name "<source model>.<choice
    // name>"; the declared target keeps its own name and passes its model filename instead of "".
    if (choice != association.getTarget())
    {
      bldr.setOverrideName(choice.getSourceModelRef().asFilename()+"."+choice.getName());
      xdoc = bldr.generateMessageInstance(context, this.context.getSchemaLocation(choice.getSourceModelRef(), projectRoot+"Schemas"), choice, "", GENERATED_DOCUMENT_DESCRIPTION, SSMMode.NORMAL);
    }
    else
    {
      xdoc = bldr.generateMessageInstance(context, this.context.getSchemaLocation(choice.getSourceModelRef(), projectRoot+"Schemas"), choice, choice.getSourceModelRef().asFilename(), GENERATED_DOCUMENT_DESCRIPTION, SSMMode.NORMAL);
    }
    removeParamService(context, paramService);
    if (paramService != null)
    {
      paramService.parameteriseDocumentAttributes(xdoc);
    }
    if (bldr.getBuildPolicy().isBuildAllChoices())
    {
      DOMBuilderUtils.commentRedundantHL7Elements(xdoc.getDocumentElement());
    }
    try
    {
      if (fragmentParams != null && fragmentParams.hasParams())
      {
        // The include path is made relative to the enclosing fragment's parameter file when one is
        // on the stack, otherwise the bare file name is used; cmetParam is non-null here because
        // fragmentParams being non-null implies the else branch above ran.
        paramService = getParamService(context);
        String relativePath;
        if (paramService == null)
          relativePath = fragmentParams.getFileName();
        else
          relativePath = FileUtils.getPortableRelativePath(paramService.getFragmentParams().getFile(), fragmentParams.getFile());
        addInclude(cmetParam.getIncludeList(), cmetParam.getOwner(), relativePath, null);
        fragmentParams.save();
      }
      saveDOM(xdoc, path);
    }
    catch (Exception e)
    {
      throw new H3ETException(e);
    }
  }

  /**
   * Writes a wrapper association as a fragment bound through a "<source model>.<stub
   * name>.binding" parameter. The host document receives the contentElement that reads that
   * parameter, and the working example definition receives a parameter pointing at the fragment.
   * Nested generation collects its own parameters under that parameter.
   */
  private void writeAssociationForWrapper(InstanceEditorContext context, Association association, CloneClass choice,
      Stack<Element> generationStack, Element root) throws H3ETException, IOException {
    String paramName = new StringBuilder(String.valueOf(association.getSourceModelRef().asFilename()))
                  .append(".")
                  .append(association.getStubName())
                  .append(".binding").toString();
    boolean isWrapperChoice = choice instanceof ExtendingClass;
    // For wrapper choices only the first choice listed for the association produces the
    // contentElement and externalParameter; the others still get a fragment and a parameter, which
    // is marked to be commented out.
    boolean isFirstChoice = isWrapperChoice && MIFNavigationHelper.listDefnChoiceInAssoc(association).get(0) == choice;
    String destName = new StringBuilder(String.valueOf(choice.getSourceModelRef().asFilename()))
    .append("_")
    .append(choice.getName())
    .append(" - ")
    .append(getBusinessName(choice))
    .append(".xml")
    .toString();
    System.out.println("Write wrapper: "+destName+"");
    File path = new File(getFragmentPath(projectRoot, choice.getSourceModelRef()), destName);
    ScenarioBuilderFragmentParams fragmentParams = createFragmentParamFile(path);
    checkAddNamespace(root);
    checkAddInclude(root, abstractParams.filename());
    Element parent = generationStack.peek();
    if (!isWrapperChoice || isFirstChoice)
    {
      // The contentElement names the binding parameter and the stub element it stands in for; its
      // MIF_TYPE_EXTENDED user data names the editor class for this element.
      Element defn = parent.getOwnerDocument().createElementNS("urn:hl7-org/v3-example", "ex:contentElement");
      defn.setAttribute("fromParameter", paramName);
      defn.setAttribute("stubElementName", association.getStubName());
      defn.setUserData("MIF_TYPE_EXTENDED", "org.eclipse.ohf.h3et.instanceeditor.examples.core.ExtendedEditor", null);
      parent.appendChild(defn);
      
      Element abstractParam = root.getOwnerDocument().createElementNS("urn:hl7-org/v3-example", "ex:externalParameter");
      abstractParam.setAttribute("name", paramName);
      abstractParam.setAttribute("type", association.getTarget().getRimClass().getName());
      // The external parameter declaration goes first under the root and is typed by the target's
      // RIM class name.
      root.insertBefore(abstractParam, root.getFirstChild());
    }
    ExampleParameterType param = null;
    // The binding parameter is added to whatever list is current, so a wrapper nested inside
    // another wrapper becomes a child parameter of the outer one.
    param = defineParam(currentParams, workingExample, paramName, true);
    param.setFragmentLocation(FileUtils.getPortableRelativePath(getScenarioFilePath(projectRoot), path));
    param.setElementName(association.getInstanceName(choice));
    if (isWrapperChoice && !isFirstChoice)
    {
      param.setToBeComment(true);
    }
    
    DOMArtifactBuilder bldr = new DOMArtifactBuilder(context);
    bldr.setCarrier(this);
    bldr.setBuildPolicy(model.getBuildPolicy());
    bldr.getBuildOptions().put("RootWithClassName", "true");
    // currentParams is redirected to this parameter's list during the nested build and restored
    // afterwards, so inner wrappers attach here rather than to the definition.
    List<ExampleParameterType> prevParams = currentParams;
    currentParams = param.getParameterList();
    Document xdoc = null;
    IParamService paramService = addParamService(context, fragmentParams);
    if (choice != association.getTarget())
    {
      bldr.setOverrideName(choice.getSourceModelRef().asFilename()+"."+choice.getName());
      xdoc = bldr.generateMessageInstance(context, this.context.getSchemaLocation(choice.getSourceModelRef(), projectRoot+"Schemas"), choice, "", GENERATED_DOCUMENT_DESCRIPTION, SSMMode.NORMAL);
    }
    else
    {
      // For the declared target the schema, class and name come from the association's target
      // model rather than from the choice.
      xdoc = bldr.generateMessageInstance(context, this.context.getSchemaLocation(association.getTargetModelRef(), projectRoot+"Schemas"), association.getTarget(), association.getTargetModelRef().asFilename(), GENERATED_DOCUMENT_DESCRIPTION, SSMMode.NORMAL);
    }
    removeParamService(context, paramService);
    if (paramService != null)
    {
      paramService.parameteriseDocumentAttributes(xdoc);
    }
    if (bldr.getBuildPolicy().isBuildAllChoices())
    {
      DOMBuilderUtils.commentRedundantHL7Elements(xdoc.getDocumentElement());
    }
    currentParams = prevParams;
    try
    {
      if (fragmentParams != null && fragmentParams.hasParams())
      {
        paramService = getParamService(context);
        // The fragment's parameter file is included in the binding parameter, with a path relative
        // to the scenario file because the parameter lives in the scenario.
        String relativePath = FileUtils.getPortableRelativePath(getScenarioFilePath(projectRoot), fragmentParams.getFile());
        addInclude(param.getIncludeList(), param.getOwner(), relativePath, null);
        fragmentParams.save();
      }
      saveDOM(xdoc, path);
    }
    catch (Exception e)
    {
      throw new H3ETException(e);
    }
  }

  /**
   * Creates the parameter file beside the fragment only when simple data is parameterised,
   * replacing a trailing ".xml" with ".params" ("A - B.xml" becomes "A - B.params"); returns null
   * otherwise.
   */
  private ScenarioBuilderFragmentParams createFragmentParamFile(File fragmentFile)
      throws H3ETException {
    ScenarioBuilderFragmentParams fragmentParams = null;
    if (model.isParamSimpleData())
    {
      String fragmentFileName = fragmentFile.getName();
      fragmentParams = new ScenarioBuilderFragmentParams(model, fragmentFile.getParentFile(), fragmentFileName.replaceFirst(".xml$", ".params"));
      fragmentParams.init();
    }
    return fragmentParams;
  }

  /**
   * Returns the first entry point name of the choice's source model, or "" when it has none.
   */
  private String getBusinessName(CloneClass choice) {
    if (choice.getSourceModel().hasEntryPoints()) {
      return choice.getSourceModel().getEntryPointList().get(0).getName();
    } else {
      return "";
    }
  }

  /**
   * Declares the example namespace as a plain attribute on the root only when it is missing, so
   * repeated calls leave one declaration.
   */
  private void checkAddNamespace(Element root)
  {
    if (!root.hasAttribute("xmlns:ex"))
    {
      root.setAttribute("xmlns:ex", "urn:hl7-org/v3-example");
    }
  }
  
  /**
   * Adds an ex:include for the file at the start of the root unless a direct child include with
   * that fileName already exists. Fragments in a subdirectory get "../" first, so the check
   * compares the prefixed name.
   */
  private void checkAddInclude(Element root, String name)
  {
    if (model.isFragmentInSubdir())
    {
      name = "../"+name;
    }
    for (Node node = root.getFirstChild() ; node != null; node = node.getNextSibling())
    {
      if (node.getNodeType() == Node.ELEMENT_NODE)
      {
        if (node.getNodeName().equals("ex:include") && ((Element)node).getAttribute("fileName").equals(name))
          return;
      }
    }
    Element inc = root.getOwnerDocument().createElement("ex:include");
    inc.setAttribute("fileName", name);
    root.insertBefore(inc, root.getFirstChild());
  }
  
  /**
   * RIM paths compared with an attribute's RIM path in checkWriteAttribute to find the message
   * wrapper attributes that get parameter references.
   */
  private static final String PATH_MESSAGE_ID = "Message.id";
  private static final String PATH_RESPONSE_ID = "Message.Acknowledgement.Message.id";
  private static final String PATH_MESSAGE_INTERACTION_ID = "Message.interactionId";
  private static final String PATH_MESSAGE_CREATION_TIME = "Message.creationTime";
  private static final String PATH_COMM_TELECOM = "Message.CommunicationFunction.telecom";
  private static final String PATH_COMM_NAME = "Message.CommunicationFunction.Device.name";
  private static final String PATH_COMM_ID = "Message.CommunicationFunction.Device.id";
  
  /**
   * Codes returned by checkWriteAttribute and dispatched by writeAttribute; the case numbers there
   * must match these values.
   */
  private static final int ID_MESSAGE_TIME = 1;
  private static final int ID_INTERACTION_ID = 2;
  private static final int ID_MESSAGE_ID = 3;
  private static final int ID_RECEIVER_ID = 4;
  private static final int ID_SENDER_ID = 5;
  private static final int ID_RECEIVER_NAME = 6;
  private static final int ID_SENDER_NAME = 7;
  private static final int ID_RECEIVER_TEL = 8;
  private static final int ID_SENDER_TEL = 9;
  private static final int ID_RESPONSE_ID = 10;
  private static final int ID_CONTROLACT_CODE = 11;
    
  @Override
  public int checkWriteAttribute(Attribute attribute)
      throws H3ETException {
    String p = attribute.getRimPath();
    String pc = attribute.getPath();
    
    if (PATH_MESSAGE_CREATION_TIME.equals(p))
      return ID_MESSAGE_TIME;
    if (PATH_MESSAGE_INTERACTION_ID.equals(p) && model.isShareWrappers())
        return ID_INTERACTION_ID;
    if (attribute.getName().equals("code") && attribute.getParent().getRimClass().getName().equals("ControlAct"))
      return ID_CONTROLACT_CODE;
    if (PATH_MESSAGE_ID.equals(p))
        return ID_MESSAGE_ID;
    if (PATH_RESPONSE_ID.equals(p))
        return ID_RESPONSE_ID;
    if (p.equals(PATH_COMM_ID) && pc.contains(".Receiver"))
      return ID_RECEIVER_ID;
    if (p.equals(PATH_COMM_ID) && pc.contains(".Sender"))
      return ID_SENDER_ID;
    if (p.equals(PATH_COMM_NAME) && pc.contains(".Receiver"))
      return ID_RECEIVER_NAME;
    if (p.equals(PATH_COMM_NAME) && pc.contains(".Sender"))
      return ID_SENDER_NAME;
    if (p.equals(PATH_COMM_TELECOM) && pc.contains(".Receiver"))
      return ID_RECEIVER_TEL;
    if (p.equals(PATH_COMM_TELECOM) && pc.contains(".Sender"))
      return ID_SENDER_TEL;
    if (attribute.getCardinality().getMin() <= 0 && (pc.contains(".Sender.") || pc.contains(".Receiver.")))
      return -1; // don't use these
    return 0;
  }

  @Override
  public Element[] writeAttribute(Attribute attribute, Element parent,
      Element root, int id) throws DOMException, H3ETException {
    switch (id)
    {
    case 1: return createMessageTime(attribute, parent, root);
    case 2: return createInteractionId(attribute, parent, root);
    case 3: return createMessageId(attribute, parent, root);
    case 4: return createReceiverId(attribute, parent, root);
    case 5: return createSenderId(attribute, parent, root);
    case 6: return createReceiverName(attribute, parent, root);
    case 7: return createSenderName(attribute, parent, root);
    case 8: return createReceiverTel(attribute, parent, root);
    case 9: return createSenderTel(attribute, parent, root);
    case 10: return createResponseId(attribute, parent, root);
    case 11: return createControlAct(attribute, parent, root);
    default: return new Element[0];
    }
  }

  /**
   * Name/value pair for one XML attribute to set on an ex:content element.
   */
  private class P {
    private String name;
    private String value;
    public P(String name, String value) {
      super();
      this.name = name;
      this.value = value;
    }
    
  }
  
  /**
   * Appends a v3-namespace element named after the attribute to the parent. Under it goes one
   * ex:content child per row of attrs, each carrying that row's pairs, and then each listed
   * include file is ensured on the root. For creation time this gives "<name><ex:content
   * attributeName="value" fromParameter="interaction.instant"/></name>".
   */
  private Element[] createContent(Attribute attribute, Element parent, Element root, P[][] attrs, String[] include) throws DOMException, H3ETException {
    checkAddNamespace(root);
    Element e[] = new Element[] { parent.getOwnerDocument().createElementNS("urn:hl7-org:v3", attribute.getName()) };
    
    parent.appendChild(e[0]);
    for (P[] attr : attrs) {
      Element d = parent.getOwnerDocument().createElementNS("urn:hl7-org/v3-example", "ex:content");
      e[0].appendChild(d);  
      for (P p : attr) {
        d.setAttribute(p.name, p.value);
      }
    }
    if (include != null)
    {
      for (String fileName : include)
      {
        checkAddInclude(root, fileName);
      }
    }
    return e;
  }
  
  private Element[] createMessageTime(Attribute attribute, Element parent, Element root) throws DOMException, H3ETException {
    return createContent(attribute, parent, root, new P[][] {
        { new P("attributeName", "value"), new P("fromParameter", "interaction.instant")}
        }, null);
  }

  /**
   * The interaction id takes its root from the common OID parameter and its extension from
   * "interaction.typeid", which defineInteraction defines only when wrappers are shared;
   * checkWriteAttribute requests this case only then.
   */
  private Element[] createInteractionId(Attribute attribute, Element parent, Element root) throws DOMException, H3ETException {
    return createContent(attribute, parent, root, new P[][] {
        { new P("attributeName", "root"), new P("fromParameter", "oid.hl7.interactions")},
        { new P("attributeName", "extension"), new P("fromParameter", "interaction.typeid")},
        { new P("attributeName", "displayable"), new P("value", "true")},
        }, new String[] { "commonOids.params" });
  }

  private Element[] createMessageId(Attribute attribute, Element parent, Element root) throws DOMException, H3ETException {
    return createContent(attribute, parent, root, new P[][] {
        { new P("attributeName", "root"), new P("fromParameter", "message.id")},
        }, new String[] { abstractParams.filename() });
  }

  private Element[] createResponseId(Attribute attribute, Element parent, Element root) throws DOMException, H3ETException {
    // Records that a response id was written so defineInteraction can define "message.respond.id"
    // afterwards when the interaction names no original message.
    createdRespondIdPara = true;
    return createContent(attribute, parent, root, new P[][] {
        { new P("attributeName", "root"), new P("fromParameter", "message.respond.id")},
        }, new String[] { abstractParams.filename() });
  }

  private Element[] createReceiverId(Attribute attribute, Element parent, Element root) throws DOMException, H3ETException {
    Element[] result = createContent(attribute, parent, root, new P[][] {
        { new P("attributeName", "root"), new P("fromParameter", RECEIVER_PREFIX+".id.root")},
        { new P("attributeName", "extension"), new P("fromParameter", RECEIVER_PREFIX+".id.extension")},
        }, new String[] { abstractParams.filename() });
    for (Element e : result)
    {
      // Device ids additionally carry scope="OBJ" on the created element.
      e.setAttribute("scope",  "OBJ");
    }
    return result;
  }

  private Element[] createSenderId(Attribute attribute, Element parent, Element root) throws DOMException, H3ETException {
    Element[] result = createContent(attribute, parent, root, new P[][] {
        { new P("attributeName", "root"), new P("fromParameter", SENDER_PREFIX+".id.root")},
        { new P("attributeName", "extension"), new P("fromParameter", SENDER_PREFIX+".id.extension")},
        }, new String[] { abstractParams.filename() });
    for (Element e : result)
    {
      e.setAttribute("scope",  "OBJ");
    }
    return result;
  }

  private Element[] createReceiverName(Attribute attribute, Element parent, Element root) throws DOMException, H3ETException {
    return createContent(attribute, parent, root, new P[][] {
        { new P("fromParameter", RECEIVER_PREFIX+".name")},
        }, new String[] { abstractParams.filename() });
  }

  private Element[] createSenderName(Attribute attribute, Element parent, Element root) throws DOMException, H3ETException {
    return createContent(attribute, parent, root, new P[][] {
        { new P("fromParameter", SENDER_PREFIX+".name")},
        }, new String[] { abstractParams.filename() });
  }

  private Element[] createReceiverTel(Attribute attribute, Element parent, Element root) throws DOMException, H3ETException {
    return createContent(attribute, parent, root, new P[][] {
        { new P("attributeName", "value"), new P("fromParameter", RECEIVER_PREFIX+".url")},
        }, new String[] { abstractParams.filename() });
  }

  private Element[] createSenderTel(Attribute attribute, Element parent, Element root) throws DOMException, H3ETException {
    return createContent(attribute, parent, root, new P[][] {
        { new P("attributeName", "value"), new P("fromParameter", SENDER_PREFIX+".url")},
        }, new String[] { abstractParams.filename() });
  }

  /**
   * The ControlAct code comes from "event.code", with a fixed code system; codeSystemName is added
   * only when the attribute's datatype does not prohibit that property.
   */
  private Element[] createControlAct(Attribute attribute, Element parent, Element root) throws DOMException, H3ETException {
    Element[] elems = createContent(attribute, parent, root, new P[][] {
        { new P("attributeName", "code"), new P("fromParameter", "event.code")},
        }, new String[] { abstractParams.filename() });
    
    for (Element elem : elems)
    {
      elem.setAttribute("codeSystem", "2.16.840.1.113883.1.3");
      if (!attribute.getDataType().getPropertyByName("codeSystemName").isProhibited())
      {
        elem.setAttribute("codeSystemName", "HL7 Artifacts");
      }
    }
    return elems;
  }
  
  /**
   * Character set name, "UTF-8" unless changed through setCharSet.
   */
  public String getCharSet()
  {
    return charSet;
  }
  
  public void setCharSet(String t)
  {
    this.charSet = t;
  }

}
