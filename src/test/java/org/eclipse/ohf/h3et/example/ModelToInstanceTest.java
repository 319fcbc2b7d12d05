/*
 * Runs ModelToInstance.main against the sample repository with System.out redirected into a
 * buffer. It then checks that each numbered step's line appears in the captured text. Several
 * expected strings stop mid-list, so the printed lists may go on past them.
 */
package org.eclipse.ohf.h3et.example;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Runs the README's example on the sample repository.
 */
public class ModelToInstanceTest {

  @Test
  public void eachStepPrintsWhatItGave() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    PrintStream out = System.out;
    // Autoflush and UTF-8 match the decoding below. The finally block puts the real stream back
    // even if main throws.
    System.setOut(new PrintStream(bytes, true, "UTF-8"));
    try {
      ModelToInstance.main(new String[] { "src/test/resources/repository" });
    } finally {
      System.setOut(out);
    }
    String text = bytes.toString("UTF-8");
    for (String step : new String[] { "1. Repository src/test/resources/repository: [COCT_MT150000UV,", "2. Model PRPA_MT101001UV: 5 classes, 2 associations",
        "3. Model validation: 0 problems, 0 rule failures", "4. SSM entry point Patient: [realmCode, typeId, templateId, classCode, id,",
        "5. Skeleton instance:", "<patientPerson classCode=\"PSN\"/>", "6. Instance validation: 0 problems" })
      assertTrue(text, text.contains(step));
  }
}
