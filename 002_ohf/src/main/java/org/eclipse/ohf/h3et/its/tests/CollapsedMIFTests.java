/*
 * Loads each named model from a repository context through CloneClassFactory.createSSM, turns the
 * resulting EntryPoint into a MIFDocument with CollapsedSSMToMIFTransformer, and writes that
 * document to a .mif file under MIF_OUTPUT_FOLDER. Every public test method does nothing but pass
 * one model name to the private testNamedModel, which runs the whole load, convert and save path
 * for that name. The shared ctxt field is built by createRepositoryContext at the start of each
 * run, read by the load step, and set back to null afterwards. All printed timings are measured
 * from one start point, so each is a running total and not the cost of one step.
 */
package org.eclipse.ohf.h3et.its.tests;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDocument;
import org.eclipse.ohf.h3et.mif.core.MIFManager;
import org.eclipse.ohf.h3et.repository.CloneClassFactory;
import org.eclipse.ohf.h3et.ssm.EntryPoint;
import org.eclipse.ohf.h3et.ssm.SSMMode;
import org.eclipse.ohf.h3et.ssm.utilities.CollapsedSSMToMIFTransformer;

/**
 * ctxt, CA_PROJECT, createRepositoryContext and fail are all inherited from SSMTestsBase; this
 * class only adds the output folder, the shared helper and the per-model entry points.
 */
public class CollapsedMIFTests extends SSMTestsBase {

  /**
   * Windows-style absolute folder; testNamedModel joins it to the file name with a backslash. The
   * folder must exist before a run, because the FileOutputStream constructor throws
   * FileNotFoundException otherwise, and that exception leaves the test directly instead of going
   * through fail.
   */
  private static final String MIF_OUTPUT_FOLDER = "C:\\temp\\CollapsedMIF";

  /**
   * Runs one model through load, convert and save, printing a running time after each step. An
   * H3ETException from any step is turned into a test failure carrying its message. A
   * FileNotFoundException is not caught and propagates to the caller, which is why every test
   * method declares it.
   */
  private void testNamedModel(String name) throws FileNotFoundException {
    // Taken before the context is created, so the first printed time covers context setup as well
    // as loading the model.
    long l = System.currentTimeMillis();
    try {
    	// A new context is built on every call so that a run does not work with the context a
    	// previous test left behind. It must come before createSSM, which is handed ctxt.
    	createRepositoryContext(CA_PROJECT);
      // The name is passed through unchanged, so it has to match a model available in the
      // CA_PROJECT context. The remaining arguments are the same for every model. The catch below
      // compiles only because a call in this block can throw H3ETException, so any such failure
      // from here to the save lands there.
      EntryPoint ep = CloneClassFactory.createSSM(ctxt, name, SSMMode.NORMAL,
          null, true, true);

      // Prints the time since start, not since the previous step. Worked example: if this line
      // shows 1200ms and the next shows 1500ms, conversion alone took 300ms.
      System.out.println(name + " loaded. time = "
          + Long.toString(System.currentTimeMillis() - l) + "ms");

      // A fresh transformer is created for every model, so no transformer state carries over from
      // one test to the next.
      MIFDocument doc = new CollapsedSSMToMIFTransformer().produce(ep);
      // The manager is only used for the save below, so creating it after conversion keeps it out
      // of the load and convert timings. Its constructor call still falls inside the "converted"
      // figure.
      MIFManager mgr = new MIFManager();
      System.out.println(" converted. time = "
          + Long.toString(System.currentTimeMillis() - l) + "ms");
      // Builds the output path by string concatenation. The char '\\' is appended as a single
      // backslash because the left operand is already a String. Worked example: for
      // "COCT_MT011001CA" the file is C:\temp\CollapsedMIF\COCT_MT011001CA.mif. Running the same
      // name again writes to the same path.
      mgr.saveDocument(
          new FileOutputStream(new File(MIF_OUTPUT_FOLDER + '\\' + name
              + ".mif")), doc, true);
      // Running total once saveDocument returns, so it includes load, conversion and writing.
      System.out.println(" saved. time = "
          + Long.toString(System.currentTimeMillis() - l) + "ms");
      // Cleared only on the success path. If FileNotFoundException escapes from the save, this
      // line is skipped and ctxt stays set until the next test builds a new context.
      ctxt = null;
    } catch (H3ETException e) { 
      // Reports how long the run lasted before the failure, again measured from the same start
      // time.
      System.out.println(name + ": error. time = "
          + Long.toString(System.currentTimeMillis() - l) + "ms");
      // The cause's stack trace is printed in place of the wrapper's whenever getCause returns
      // non-null. The H3ETException's own trace appears only when it has no cause.
      if (e.getCause() != null)
        e.getCause().printStackTrace();
      else
       e.printStackTrace();
      // Must run before fail, because fail throws and no statement after it in this block would
      // execute.
      ctxt = null;
       // The failure text is the exception's message. If that message is null, the failure is
       // reported without text, and the stack trace printed above is the only detail.
       fail(e.getMessage());
    }
    
  }

  /**
   * Each test method passes a literal equal to its own name minus the "test" prefix. Nothing
   * checks that the two agree, so a mismatched literal would quietly run another model and
   * overwrite that model's file.
   */
  public void testCOCT_MT011001CA() throws FileNotFoundException {
    testNamedModel("COCT_MT011001CA");
  }

  /**
   * Each call builds its own context and clears it on the success or H3ETException path, so these
   * methods do not rely on being run in any order.
   */
  public void testCOCT_MT050007CA() throws FileNotFoundException {
    testNamedModel("COCT_MT050007CA");
  }

  public void testCOCT_MT050201CA() throws FileNotFoundException {
    testNamedModel("COCT_MT050201CA");
  }

  public void testCOCT_MT050202CA() throws FileNotFoundException {
    testNamedModel("COCT_MT050202CA");
  }

  public void testCOCT_MT050207CA() throws FileNotFoundException {
    testNamedModel("COCT_MT050207CA");
  }

  public void testCOCT_MT050303CA() throws FileNotFoundException {
    testNamedModel("COCT_MT050303CA");
  }

  public void testCOCT_MT080100CA() throws FileNotFoundException {
    testNamedModel("COCT_MT080100CA");
  }

  public void testCOCT_MT090102CA() throws FileNotFoundException {
    testNamedModel("COCT_MT090102CA");
  }

  public void testCOCT_MT090108CA() throws FileNotFoundException {
    testNamedModel("COCT_MT090108CA");
  }

  public void testCOCT_MT090302CA() throws FileNotFoundException {
    testNamedModel("COCT_MT090302CA");
  }

  public void testCOCT_MT090310CA() throws FileNotFoundException {
    testNamedModel("COCT_MT090310CA");
  }

  public void testCOCT_MT090502CA() throws FileNotFoundException {
    testNamedModel("COCT_MT090502CA");
  }

  public void testCOCT_MT090508CA() throws FileNotFoundException {
    testNamedModel("COCT_MT090508CA");
  }

  public void testCOCT_MT120402CA() throws FileNotFoundException {
    testNamedModel("COCT_MT120402CA");
  }

  public void testCOCT_MT120600CA() throws FileNotFoundException {
    testNamedModel("COCT_MT120600CA");
  }

  public void testCOCT_MT130001CA() throws FileNotFoundException {
    testNamedModel("COCT_MT130001CA");
  }

  public void testCOCT_MT141007CA() throws FileNotFoundException {
    testNamedModel("COCT_MT141007CA");
  }

  /**
   * Neighbouring names differ in only a few digits. Each distinct literal produces its own output
   * file, so two methods with the same literal would overwrite one another's output.
   */
  public void testCOCT_MT220100CA() throws FileNotFoundException {
    testNamedModel("COCT_MT220100CA");
  }

  public void testCOCT_MT220110CA() throws FileNotFoundException {
    testNamedModel("COCT_MT220110CA");
  }

  public void testCOCT_MT220200CA() throws FileNotFoundException {
    testNamedModel("COCT_MT220200CA");
  }

  public void testCOCT_MT220210CA() throws FileNotFoundException {
    testNamedModel("COCT_MT220210CA");
  }

  public void testCOCT_MT240002CA() throws FileNotFoundException {
    testNamedModel("COCT_MT240002CA");
  }

  public void testCOCT_MT240003CA() throws FileNotFoundException {
    testNamedModel("COCT_MT240003CA");
  }

  public void testCOCT_MT240007CA() throws FileNotFoundException {
    testNamedModel("COCT_MT240007CA");
  }

  public void testCOCT_MT240012CA() throws FileNotFoundException {
    testNamedModel("COCT_MT240012CA");
  }

  public void testCOCT_MT260010CA() throws FileNotFoundException {
    testNamedModel("COCT_MT260010CA");
  }

  public void testCOCT_MT260012CA() throws FileNotFoundException {
    testNamedModel("COCT_MT260012CA");
  }

  public void testCOCT_MT260020CA() throws FileNotFoundException {
    testNamedModel("COCT_MT260020CA");
  }

  public void testCOCT_MT260022CA() throws FileNotFoundException {
    testNamedModel("COCT_MT260022CA");
  }

  public void testCOCT_MT260030CA() throws FileNotFoundException {
    testNamedModel("COCT_MT260030CA");
  }

  public void testCOCT_MT270010CA() throws FileNotFoundException {
    testNamedModel("COCT_MT270010CA");
  }

  public void testCOCT_MT470002CA() throws FileNotFoundException {
    testNamedModel("COCT_MT470002CA");
  }

  public void testCOCT_MT470012CA() throws FileNotFoundException {
    testNamedModel("COCT_MT470012CA");
  }

  public void testCOCT_MT910102CA() throws FileNotFoundException {
    testNamedModel("COCT_MT910102CA");
  }

  public void testCOCT_MT910107CA() throws FileNotFoundException {
    testNamedModel("COCT_MT910107CA");
  }

  public void testCOCT_MT910108CA() throws FileNotFoundException {
    testNamedModel("COCT_MT910108CA");
  }

  public void testCOCT_MT911102CA() throws FileNotFoundException {
    testNamedModel("COCT_MT911102CA");
  }

  public void testCOCT_MT911107CA() throws FileNotFoundException {
    testNamedModel("COCT_MT911107CA");
  }

  public void testCOCT_MT911108CA() throws FileNotFoundException {
    testNamedModel("COCT_MT911108CA");
  }

  /**
   * The last method with this prefix. The methods with the next prefix follow the same one-line
   * pattern and share the same helper.
   */
  public void testCOCT_MT960002CA() throws FileNotFoundException {
    testNamedModel("COCT_MT960002CA");
  }
  
  /**
   * Each method takes no arguments and starts with "test", the naming that reflection-based JUnit
   * 3 style runners use to find tests. Whether it is picked up depends on the runner used with
   * SSMTestsBase.
   */
  public void testCOMT_MT001101CA() throws FileNotFoundException {
    testNamedModel("COMT_MT001101CA");
  }

  public void testCOMT_MT001103CA() throws FileNotFoundException {
    testNamedModel("COMT_MT001103CA");
  }

  public void testCOMT_MT111111CA() throws FileNotFoundException {
    testNamedModel("COMT_MT111111CA");
  }

  public void testCOMT_MT300001CA() throws FileNotFoundException {
    testNamedModel("COMT_MT300001CA");
  }

  public void testCOMT_MT300002CA() throws FileNotFoundException {
    testNamedModel("COMT_MT300002CA");
  }

  public void testCOMT_MT300003CA() throws FileNotFoundException {
    testNamedModel("COMT_MT300003CA");
  }

  public void testCOMT_MT301001CA() throws FileNotFoundException {
    testNamedModel("COMT_MT301001CA");
  }

  public void testCOMT_MT400001CA() throws FileNotFoundException {
    testNamedModel("COMT_MT400001CA");
  }

  public void testCOMT_MT500001CA() throws FileNotFoundException {
    testNamedModel("COMT_MT500001CA");
  }

  /**
   * The models in this group load from the same CA_PROJECT context as every other group. The
   * prefix in the literal only selects the model and names the output file.
   */
  public void testMCAI_MT700210CA() throws FileNotFoundException {
    testNamedModel("MCAI_MT700210CA");
  }

  public void testMCAI_MT700211CA() throws FileNotFoundException {
    testNamedModel("MCAI_MT700211CA");
  }

  public void testMCAI_MT700212CA() throws FileNotFoundException {
    testNamedModel("MCAI_MT700212CA");
  }

  public void testMCAI_MT700220CA() throws FileNotFoundException {
    testNamedModel("MCAI_MT700220CA");
  }

  public void testMCAI_MT700226CA() throws FileNotFoundException {
    testNamedModel("MCAI_MT700226CA");
  }

  public void testMCAI_MT700236CA() throws FileNotFoundException {
    testNamedModel("MCAI_MT700236CA");
  }

  /**
   * Same pattern: one model name per method. A failure here marks only this method as failed and
   * does not stop the remaining methods from running.
   */
  public void testMCCI_MT002100CA() throws FileNotFoundException {
    testNamedModel("MCCI_MT002100CA");
  }

  public void testMCCI_MT002200CA() throws FileNotFoundException {
    testNamedModel("MCCI_MT002200CA");
  }

  public void testMCCI_MT002300CA() throws FileNotFoundException {
    testNamedModel("MCCI_MT002300CA");
  }

  public void testMCCI_MT102001CA() throws FileNotFoundException {
    testNamedModel("MCCI_MT102001CA");
  }

  /**
   * Output for each of these models goes to MIF_OUTPUT_FOLDER, like all the others, named after
   * the literal with ".mif" appended.
   */
  public void testMFMI_MT700711CA() throws FileNotFoundException {
    testNamedModel("MFMI_MT700711CA");
  }

  public void testMFMI_MT700717CA() throws FileNotFoundException {
    testNamedModel("MFMI_MT700717CA");
  }

  public void testMFMI_MT700726CA() throws FileNotFoundException {
    testNamedModel("MFMI_MT700726CA");
  }

  public void testMFMI_MT700746CA() throws FileNotFoundException {
    testNamedModel("MFMI_MT700746CA");
  }

  public void testMFMI_MT700751CA() throws FileNotFoundException {
    testNamedModel("MFMI_MT700751CA");
  }

  /**
   * The literal is case-sensitive when used as the file name on file systems that respect case. It
   * is used verbatim both for loading and for the output path.
   */
  public void testPOLB_MT001000CA() throws FileNotFoundException {
    testNamedModel("POLB_MT001000CA");
  }

  public void testPOLB_MT001001CA() throws FileNotFoundException {
    testNamedModel("POLB_MT001001CA");
  }

  public void testPOLB_MT001999CA() throws FileNotFoundException {
    testNamedModel("POLB_MT001999CA");
  }

  public void testPOLB_MT002000CA() throws FileNotFoundException {
    testNamedModel("POLB_MT002000CA");
  }

  public void testPOLB_MT004000CA() throws FileNotFoundException {
    testNamedModel("POLB_MT004000CA");
  }

  public void testPOLB_MT004100CA() throws FileNotFoundException {
    testNamedModel("POLB_MT004100CA");
  }

  public void testPOLB_MT004200CA() throws FileNotFoundException {
    testNamedModel("POLB_MT004200CA");
  }

  public void testPOLB_MT004999CA() throws FileNotFoundException {
    testNamedModel("POLB_MT004999CA");
  }

  public void testPOLB_MT310000CA() throws FileNotFoundException {
    testNamedModel("POLB_MT310000CA");
  }

  public void testPOLB_MT330000CA() throws FileNotFoundException {
    testNamedModel("POLB_MT330000CA");
  }

  /**
   * Timing lines printed for these runs start with the model name only on the "loaded" and "error"
   * lines. The "converted" and "saved" lines have to be read in order beneath them.
   */
  public void testPOME_MT010030CA() throws FileNotFoundException {
    testNamedModel("POME_MT010030CA");
  }

  public void testPOME_MT010040CA() throws FileNotFoundException {
    testNamedModel("POME_MT010040CA");
  }

  public void testPOME_MT010050CA() throws FileNotFoundException {
    testNamedModel("POME_MT010050CA");
  }

  public void testPOME_MT010090CA() throws FileNotFoundException {
    testNamedModel("POME_MT010090CA");
  }

  public void testPOME_MT010100CA() throws FileNotFoundException {
    testNamedModel("POME_MT010100CA");
  }

  /**
   * The only method with this prefix. It behaves exactly like the rest.
   */
  public void testPORR_MT050016CA() throws FileNotFoundException {
    testNamedModel("PORR_MT050016CA");
  }

  /**
   * A long run of models with the same prefix. Each is loaded, converted and saved independently,
   * so the total run time grows roughly with the number of methods listed.
   */
  public void testPORX_MT010110CA() throws FileNotFoundException {
    testNamedModel("PORX_MT010110CA");
  }

  public void testPORX_MT010120CA() throws FileNotFoundException {
    testNamedModel("PORX_MT010120CA");
  }

  public void testPORX_MT010140CA() throws FileNotFoundException {
    testNamedModel("PORX_MT010140CA");
  }

  public void testPORX_MT020020CA() throws FileNotFoundException {
    testNamedModel("PORX_MT020020CA");
  }

  public void testPORX_MT020030CA() throws FileNotFoundException {
    testNamedModel("PORX_MT020030CA");
  }

  public void testPORX_MT020050CA() throws FileNotFoundException {
    testNamedModel("PORX_MT020050CA");
  }

  public void testPORX_MT020060CA() throws FileNotFoundException {
    testNamedModel("PORX_MT020060CA");
  }

  public void testPORX_MT020070CA() throws FileNotFoundException {
    testNamedModel("PORX_MT020070CA");
  }

  public void testPORX_MT030040CA() throws FileNotFoundException {
    testNamedModel("PORX_MT030040CA");
  }

  public void testPORX_MT040010CA() throws FileNotFoundException {
    testNamedModel("PORX_MT040010CA");
  }

  public void testPORX_MT040020CA() throws FileNotFoundException {
    testNamedModel("PORX_MT040020CA");
  }

  public void testPORX_MT050010CA() throws FileNotFoundException {
    testNamedModel("PORX_MT050010CA");
  }

  public void testPORX_MT050020CA() throws FileNotFoundException {
    testNamedModel("PORX_MT050020CA");
  }

  /**
   * If the output folder is missing, every method from here on ends with FileNotFoundException
   * during the save, after the load and conversion have already run and been timed.
   */
  public void testPORX_MT060010CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060010CA");
  }

  public void testPORX_MT060020CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060020CA");
  }

  public void testPORX_MT060030CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060030CA");
  }

  public void testPORX_MT060040CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060040CA");
  }

  public void testPORX_MT060060CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060060CA");
  }

  public void testPORX_MT060070CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060070CA");
  }

  public void testPORX_MT060080CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060080CA");
  }

  public void testPORX_MT060090CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060090CA");
  }

  public void testPORX_MT060100CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060100CA");
  }

  public void testPORX_MT060110CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060110CA");
  }

  public void testPORX_MT060130CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060130CA");
  }

  public void testPORX_MT060160CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060160CA");
  }

  public void testPORX_MT060170CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060170CA");
  }

  public void testPORX_MT060180CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060180CA");
  }

  public void testPORX_MT060190CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060190CA");
  }

  public void testPORX_MT060200CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060200CA");
  }

  public void testPORX_MT060210CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060210CA");
  }

  public void testPORX_MT060220CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060220CA");
  }

  public void testPORX_MT060240CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060240CA");
  }

  public void testPORX_MT060270CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060270CA");
  }

  public void testPORX_MT060280CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060280CA");
  }

  public void testPORX_MT060300CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060300CA");
  }

  public void testPORX_MT060340CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060340CA");
  }

  public void testPORX_MT060350CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060350CA");
  }

  public void testPORX_MT060360CA() throws FileNotFoundException {
    testNamedModel("PORX_MT060360CA");
  }

  /**
   * The error path nulls ctxt before calling fail, so a failure in one of these models leaves no
   * context behind for the next method.
   */
  public void testPRPA_MT101001CA() throws FileNotFoundException {
    testNamedModel("PRPA_MT101001CA");
  }

  public void testPRPA_MT101002CA() throws FileNotFoundException {
    testNamedModel("PRPA_MT101002CA");
  }

  public void testPRPA_MT101003CA() throws FileNotFoundException {
    testNamedModel("PRPA_MT101003CA");
  }

  public void testPRPA_MT101101CA() throws FileNotFoundException {
    testNamedModel("PRPA_MT101101CA");
  }

  public void testPRPA_MT101102CA() throws FileNotFoundException {
    testNamedModel("PRPA_MT101102CA");
  }

  public void testPRPA_MT101103CA() throws FileNotFoundException {
    testNamedModel("PRPA_MT101103CA");
  }

  public void testPRPA_MT101104CA() throws FileNotFoundException {
    testNamedModel("PRPA_MT101104CA");
  }

  public void testPRPA_MT101106CA() throws FileNotFoundException {
    testNamedModel("PRPA_MT101106CA");
  }

  /**
   * These literals follow the same rule: the exact model name, with no path or extension, since
   * testNamedModel adds ".mif" itself.
   */
  public void testPRPM_MT301010CA() throws FileNotFoundException {
    testNamedModel("PRPM_MT301010CA");
  }

  public void testPRPM_MT303010CA() throws FileNotFoundException {
    testNamedModel("PRPM_MT303010CA");
  }

  public void testPRPM_MT306010CA() throws FileNotFoundException {
    testNamedModel("PRPM_MT306010CA");
  }

  public void testPRPM_MT306011CA() throws FileNotFoundException {
    testNamedModel("PRPM_MT306011CA");
  }

  public void testPRPM_MT306050CA() throws FileNotFoundException {
    testNamedModel("PRPM_MT306050CA");
  }

  public void testPRPM_MT306051CA() throws FileNotFoundException {
    testNamedModel("PRPM_MT306051CA");
  }

  public void testPRPM_MT309000CA() throws FileNotFoundException {
    testNamedModel("PRPM_MT309000CA");
  }

  /**
   * Same single-call pattern. To add a model, copy one of these methods and change both the method
   * name and the literal.
   */
  public void testQUQI_MT000001CA() throws FileNotFoundException {
    testNamedModel("QUQI_MT000001CA");
  }

  public void testQUQI_MT020000CA() throws FileNotFoundException {
    testNamedModel("QUQI_MT020000CA");
  }

  public void testQUQI_MT020002CA() throws FileNotFoundException {
    testNamedModel("QUQI_MT020002CA");
  }

  public void testQUQI_MT120006CA() throws FileNotFoundException {
    testNamedModel("QUQI_MT120006CA");
  }

  public void testQUQI_MT120008CA() throws FileNotFoundException {
    testNamedModel("QUQI_MT120008CA");
  }

  /**
   * Two methods that differ only in the final digits of the model name. Each writes its own .mif
   * file.
   */
  public void testRCMR_MT010001CA() throws FileNotFoundException {
    testNamedModel("RCMR_MT010001CA");
  }

  public void testRCMR_MT010002CA() throws FileNotFoundException {
    testNamedModel("RCMR_MT010002CA");
  }

  /**
   * The last and largest group. The numbering has gaps, for example 000016 is followed by 000019.
   * Only the listed literals are converted, and nothing iterates over the repository to find
   * others.
   */
  public void testREPC_MT000001CA() throws FileNotFoundException {
    testNamedModel("REPC_MT000001CA");
  }

  public void testREPC_MT000002CA() throws FileNotFoundException {
    testNamedModel("REPC_MT000002CA");
  }

  public void testREPC_MT000003CA() throws FileNotFoundException {
    testNamedModel("REPC_MT000003CA");
  }

  public void testREPC_MT000004CA() throws FileNotFoundException {
    testNamedModel("REPC_MT000004CA");
  }

  public void testREPC_MT000005CA() throws FileNotFoundException {
    testNamedModel("REPC_MT000005CA");
  }

  public void testREPC_MT000006CA() throws FileNotFoundException {
    testNamedModel("REPC_MT000006CA");
  }

  public void testREPC_MT000007CA() throws FileNotFoundException {
    testNamedModel("REPC_MT000007CA");
  }

  public void testREPC_MT000008CA() throws FileNotFoundException {
    testNamedModel("REPC_MT000008CA");
  }

  public void testREPC_MT000009CA() throws FileNotFoundException {
    testNamedModel("REPC_MT000009CA");
  }

  public void testREPC_MT000010CA() throws FileNotFoundException {
    testNamedModel("REPC_MT000010CA");
  }

  public void testREPC_MT000012CA() throws FileNotFoundException {
    testNamedModel("REPC_MT000012CA");
  }

  public void testREPC_MT000013CA() throws FileNotFoundException {
    testNamedModel("REPC_MT000013CA");
  }

  public void testREPC_MT000014CA() throws FileNotFoundException {
    testNamedModel("REPC_MT000014CA");
  }

  public void testREPC_MT000015CA() throws FileNotFoundException {
    testNamedModel("REPC_MT000015CA");
  }

  public void testREPC_MT000016CA() throws FileNotFoundException {
    testNamedModel("REPC_MT000016CA");
  }

  /**
   * The literal matches the method name suffix as required. The number sequence skips values here,
   * but this has no effect on the run.
   */
  public void testREPC_MT000019CA() throws FileNotFoundException {
    testNamedModel("REPC_MT000019CA");
  }

  public void testREPC_MT210001CA() throws FileNotFoundException {
    testNamedModel("REPC_MT210001CA");
  }

  public void testREPC_MT210002CA() throws FileNotFoundException {
    testNamedModel("REPC_MT210002CA");
  }

  public void testREPC_MT210003CA() throws FileNotFoundException {
    testNamedModel("REPC_MT210003CA");
  }

  public void testREPC_MT210004CA() throws FileNotFoundException {
    testNamedModel("REPC_MT210004CA");
  }

  public void testREPC_MT220001CA() throws FileNotFoundException {
    testNamedModel("REPC_MT220001CA");
  }

  public void testREPC_MT220002CA() throws FileNotFoundException {
    testNamedModel("REPC_MT220002CA");
  }

  public void testREPC_MT220003CA() throws FileNotFoundException {
    testNamedModel("REPC_MT220003CA");
  }

  public void testREPC_MT220004CA() throws FileNotFoundException {
    testNamedModel("REPC_MT220004CA");
  }

  public void testREPC_MT230001CA() throws FileNotFoundException {
    testNamedModel("REPC_MT230001CA");
  }

  public void testREPC_MT230002CA() throws FileNotFoundException {
    testNamedModel("REPC_MT230002CA");
  }

  public void testREPC_MT230003CA() throws FileNotFoundException {
    testNamedModel("REPC_MT230003CA");
  }

  public void testREPC_MT230004CA() throws FileNotFoundException {
    testNamedModel("REPC_MT230004CA");
  }

  /**
   * Each model is loaded into its own fresh context. A model that shares parts with another in
   * this group is still loaded in full again.
   */
  public void testREPC_MT410001CA() throws FileNotFoundException {
    testNamedModel("REPC_MT410001CA");
  }

  public void testREPC_MT410002CA() throws FileNotFoundException {
    testNamedModel("REPC_MT410002CA");
  }

  public void testREPC_MT410003CA() throws FileNotFoundException {
    testNamedModel("REPC_MT410003CA");
  }

  public void testREPC_MT420001CA() throws FileNotFoundException {
    testNamedModel("REPC_MT420001CA");
  }

  public void testREPC_MT420002CA() throws FileNotFoundException {
    testNamedModel("REPC_MT420002CA");
  }

  public void testREPC_MT420003CA() throws FileNotFoundException {
    testNamedModel("REPC_MT420003CA");
  }

  /**
   * The same flow applies here: load, convert, save and print three running times, or print an
   * error time and fail.
   */
  public void testREPC_MT500001CA() throws FileNotFoundException {
    testNamedModel("REPC_MT500001CA");
  }

  public void testREPC_MT500002CA() throws FileNotFoundException {
    testNamedModel("REPC_MT500002CA");
  }

  public void testREPC_MT500003CA() throws FileNotFoundException {
    testNamedModel("REPC_MT500003CA");
  }

  public void testREPC_MT500004CA() throws FileNotFoundException {
    testNamedModel("REPC_MT500004CA");
  }

  public void testREPC_MT500005CA() throws FileNotFoundException {
    testNamedModel("REPC_MT500005CA");
  }

  public void testREPC_MT500006CA() throws FileNotFoundException {
    testNamedModel("REPC_MT500006CA");
  }

  public void testREPC_MT610001CA() throws FileNotFoundException {
    testNamedModel("REPC_MT610001CA");
  }

  public void testREPC_MT610002CA() throws FileNotFoundException {
    testNamedModel("REPC_MT610002CA");
  }

  /**
   * The final entry. Its output file is C:\temp\CollapsedMIF\REPC_MT610004CA.mif when the save
   * succeeds.
   */
  public void testREPC_MT610004CA() throws FileNotFoundException {
    testNamedModel("REPC_MT610004CA");
  }

}
