/*
 * Exercises the OCL front end: Parser.consumeSource fills a Context with packages, classes,
 * attributes, operations and invariants, and OclCompiler type-checks a Context and reports each
 * fault as a string from getMessages. shop() and compile() are the entry points the tests share;
 * each call uses a new Context, so tests do not affect one another. The last test checks
 * conformance of template types directly on a Context, without parsing.
 */
package org.eclipse.ohf.h3et.core.ocl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.List;

import org.eclipse.ohf.h3et.core.ocl.engines.OclCompiler;
import org.eclipse.ohf.h3et.core.ocl.model.Class_;
import org.eclipse.ohf.h3et.core.ocl.model.Context;
import org.eclipse.ohf.h3et.core.ocl.model.Operator;
import org.eclipse.ohf.h3et.core.ocl.model.Package_;
import org.eclipse.ohf.h3et.core.ocl.model.Template;
import org.eclipse.ohf.h3et.core.ocl.model.Templates;
import org.eclipse.ohf.h3et.core.ocl.parsers.Parser;
import org.eclipse.ohf.h3et.core.ocl.utilities.OCLException;
import org.junit.Test;

public class OclModelTest {

  private static Context shop() throws Exception {
    Context context = new Context();
    // Reads the shop.ocl resource, found beside this class on the class path, as UTF-8.
    new Parser().consumeSource(context, new InputStreamReader(OclModelTest.class.getResourceAsStream("shop.ocl"), "UTF-8"));
    return context;
  }

  /**
   * Returns the messages of a type check instead of failing on them; an empty list means the
   * source was accepted.
   */
  private static List<String> compile(String source) throws Exception {
    Context context = new Context();
    new Parser().consumeSource(context, new StringReader(source));
    OclCompiler compiler = new OclCompiler(context);
    compiler.compile();
    return compiler.getMessages();
  }

  @Test
  public void parseModelFillsContext() throws Exception {
    Package_ shop = shop().getPackages().getByKey("Shop");
    // The expected counts follow the contents of shop.ocl: three classes in package Shop, two
    // invariants on Item and three attributes on Size.
    assertEquals(3, shop.getClasses().size());
    Class_ item = shop.getClasses().getByKey("Item");
    assertEquals("Named", item.getGeneralisations().get(0).getPath());
    assertEquals("Set(String)", item.getAttributes().getByKey("tags").getType().asText());
    assertEquals("OrderedSet(Real)", item.getAttributes().getByKey("history").getType().asText());
    assertEquals("if count > 0 then price * count else 0 endif",
        item.getOperations().getByKey("total").getFunctions().get(0).getExpression().asText());
    assertEquals("priced", item.getInvs().get(0).getName());
    assertEquals(2, item.getInvs().size());
    Class_ size = shop.getClasses().getByKey("Size");
    assertTrue(size.getStereotypes().contains("enumeration"));
    assertEquals(3, size.getAttributes().size());
    assertTrue(size.getOperations().existsByKey("toString"));
  }

  @Test
  public void multiplicationBindsFirstAndOperatorsNestLeftward() throws Exception {
    Context context = new Context();
    new Parser().consumeSource(context, new StringReader("package = P class = A attributes n : Integer endclass context A inv: n * 2 + 1 - 3 > 0 endpackage"));
    // The tree for n * 2 + 1 - 3 > 0 is (((n * 2) + 1) - 3) > 0: the comparison is the root, + and
    // - group from the left, and n * 2 is bound before either.
    Operator greater = (Operator) context.getPackages().getByKey("P").getClasses().getByKey("A").getInvs().get(0).getExpression();
    Operator minus = (Operator) greater.getLeft();
    assertEquals("-", minus.getOperator());
    Operator plus = (Operator) minus.getLeft();
    assertEquals("+", plus.getOperator());
    assertEquals("n * 2", plus.getLeft().asText());
  }

  @Test
  public void syntaxErrorNamesWhere() throws Exception {
    try {
      new Parser().consumeSource(new Context(), new StringReader("package = P\n  class = A\n    attributes\n      x :\n  endclass\nendpackage"));
      fail();
    } catch (OCLException e) {
      assertEquals("Unexpected \"endclass\", expected Path at line 5, column 3", e.getMessage());
    }
  }

  @Test
  public void typeCheckOfModelGivesNoMessages() throws Exception {
    OclCompiler compiler = new OclCompiler(shop());
    compiler.compile();
    // Comparing with the "[]" string makes a failure print the messages themselves.
    assertEquals("[]", compiler.getMessages().toString());
  }

  @Test
  public void typeCheckGivesOneMessagePerFault() throws Exception {
    // Each package holds exactly one fault: an Integer invariant, an ancestor that is not
    // declared, and two classes that inherit from each other.
    List<String> messages = compile("package = P1 class = A attributes n : Integer endclass context A inv: n + 1 endpackage\n"
        + "package = P2 class = B (Nowhere) endclass endpackage\n"
        + "package = P3 class = C (D) endclass class = D (C) endclass endpackage");
    assertEquals(messages.toString(), 3, messages.size());
    assertEquals("[: n + 1] return of invariant must be of type Boolean && instanceof Integer.", messages.get(0));
    assertEquals("[P2::B] could !find ancestor \"Nowhere\".", messages.get(1));
    // The cycle between C and D is reported once, under C only.
    assertEquals("[C] repeated or circular class declaration", messages.get(2));
  }

  @Test
  public void typeCheckOfExpressions() throws Exception {
    List<String> messages = compile("package = P class = A attributes n : Integer s : Set(Integer) endclass\n"
        + "context A inv: s->select(x | x + 1)->isEmpty()\n"
        + "context A inv: if n then true else false endif\n"
        + "context A inv: s->including(-n)->iterate(x; t : Real = 0.5 | t + x) >= 1\n"
        + "context A inv: Set{1, 2.5}->exists(x | not (x < n)) or Sequence{}->notEmpty()\n"
        + "endpackage");
    // each fault is also reported by the call and the invariant that hold it; the last two are sound
    assertEquals(messages.toString(), 5, messages.size());
    // Messages 0 to 2 come from the non-Boolean select body in the first invariant and 3 to 4 from
    // the if condition in the second, which gives the total of five.
    assertTrue(messages.get(0), messages.get(0).contains("iterator body was !conformant"));
    assertTrue(messages.get(3), messages.get(3).contains("condition of if-then-else must be of type Boolean"));
  }

  @Test
  public void conformance() throws Exception {
    Context context = new Context();
    Templates templates = context.getTemplates();
    Template integer = templates.force(context.getOclInteger());
    Template real = templates.force(context.getOclReal());
    assertTrue(templates.conforms(integer, real));
    assertFalse(templates.conforms(real, integer));
    assertTrue(templates.conforms(templates.force(context.getOclVoid()), integer));
    Template setOfInteger = templates.force(context.getOclCollection("Set"), integer);
    // Set(Integer) conforms to Collection(Real), so both the collection kind and the element type
    // may widen, but Set(Real) may not narrow to Set(Integer).
    assertTrue(templates.conforms(setOfInteger, templates.force(context.getOclCollection("Collection"), real)));
    assertFalse(templates.conforms(templates.force(context.getOclCollection("Set"), real), setOfInteger));
    // force returns the identical Template for the same arguments, so templates can be compared
    // with ==.
    assertTrue(setOfInteger == templates.force(context.getOclCollection("Set"), integer));
  }
}
