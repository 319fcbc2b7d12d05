/*
 * Runs the toolkit end to end from the command line and prints a numbered line for each step. It
 * lists the artefacts of the repository folder in args[0], parses the MIF document of one static
 * model and validates that model. It then builds the model's SSM entry point, generates a skeleton
 * message instance and validates the instance. The model id feeds the package ref used for
 * loading, the SSM build and the editor context. The identity map filled by the MIF parser is
 * handed on to the model validator.
 */
package org.eclipse.ohf.h3et.example;

import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.mif.core.MIFManager;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.validator.MIFStaticModelValidator;
import org.eclipse.ohf.h3et.mif.core.validator.managers.AbstractRuleManager;
import org.eclipse.ohf.h3et.repository.BaseRepositoryFactory;
import org.eclipse.ohf.h3et.repository.CloneClassFactory;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryAccessor.Area;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.eclipse.ohf.h3et.ssm.EntryPoint;
import org.eclipse.ohf.h3et.ssm.Feature;
import org.eclipse.ohf.h3et.ssm.SSMMode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * From a repository folder to a validated instance: args are the folder and, optionally, a static
 * model id (default PRPA_MT101001UV). Prints what each step gives.
 */
public class ModelToInstance {

  public static void main(String[] args) throws Exception {
    // A second argument replaces the default model id; with a single argument, PRPA_MT101001UV is
    // used.
    String id = args.length > 1 ? args[1] : "PRPA_MT101001UV";
    RepositoryContext repository = BaseRepositoryFactory.getRepositoryContext(new File(args[0]), null, null);
    List<String> artefacts = new ArrayList<String>();
    repository.getArtefactIterator(new MIFPackageRef(null)).forEachRemaining(ref -> artefacts.add(ref.asId()));
    System.out.println("1. Repository " + args[0] + ": " + artefacts);

    MIFPackageRef ref = MIFPackageRef.fromFilename(id, false);
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Set before the builder is made, so the parsed MIF elements carry their namespace URIs and
    // local names.
    factory.setNamespaceAware(true);
    Document mif;
    // The file is the repository's file for the ref plus ".mif", opened in the MODEL area;
    // try-with-resources closes the stream even when parsing throws.
    try (InputStream in = repository.getAccessor().open(Area.MODEL, repository.fileFromModel(ref) + ".mif")) {
      mif = factory.newDocumentBuilder().parse(in);
    }
    // Keys are compared by reference, not equals, so each parsed object maps to its own source
    // element; the validator receives this same map.
    Map<MIFBaseObject, Element> map = new IdentityHashMap<MIFBaseObject, Element>();
    MIFGlobalStaticModel model = new MIFManager().parse(mif, map).getStaticModel();
    System.out.println("2. Model " + model.getPackageLocation().asId() + ": " + model.getContainedClassList().size() + " classes, "
        + model.getAssociationList().size() + " associations");

    List<MIFProblem> problems = new ArrayList<MIFProblem>();
    List<Throwable> engineProblems = new ArrayList<Throwable>();
    // validate fills both lists in place: found problems go to problems, and Throwables go to
    // engineProblems, printed as rule failures.
    new MIFStaticModelValidator(problems, engineProblems, repository, AbstractRuleManager.newInstance(null), model, map).validate();
    System.out.println("3. Model validation: " + problems.size() + " problems, " + engineProblems.size() + " rule failures");
    for (MIFProblem p : problems)
      System.out.println("   [" + p.getSeverity() + "] " + p.getMessage());

    EntryPoint entry = CloneClassFactory.createSSM(repository, id, SSMMode.NORMAL, null, false, false);
    List<String> features = new ArrayList<String>();
    for (Feature f : entry.getFeatures())
      features.add(f.getName());
    System.out.println("4. SSM entry point " + entry.getName() + ": " + features);

    InstanceEditorContext context = new InstanceEditorContext(repository, null, ref);
    Document instance = context.getArtifactBuilder().generateMessageInstance(context, null, "");
    Transformer out = TransformerFactory.newInstance().newTransformer();
    // INDENT set to yes makes the printed skeleton readable.
    out.setOutputProperty(OutputKeys.INDENT, "yes");
    StringWriter xml = new StringWriter();
    out.transform(new DOMSource(instance), new StreamResult(xml));
    System.out.println("5. Skeleton instance:\n" + xml);

    // Validated with default ValidationOptions; each problem prints with its severity and the name
    // of the node it refers to.
    List<Problem> found = context.getValidator().validate(instance, new ValidationOptions());
    System.out.println("6. Instance validation: " + found.size() + " problems");
    for (Problem p : found)
      System.out.println("   [" + p.getSeverity() + "] " + p.getMessage() + " @" + p.getNode().getNodeName());
  }
}
