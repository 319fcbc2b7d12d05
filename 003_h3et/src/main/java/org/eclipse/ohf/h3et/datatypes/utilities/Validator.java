package org.eclipse.ohf.h3et.datatypes.utilities;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.II;
import org.eclipse.ohf.h3et.datatypes.abstrct.URL;

/**
 * Checks data type values against the rules of their type: that the value is of the type asked
 * for, that an II root is an OID or a UUID, and that a URL or TEL has a known scheme and an
 * address. Null-flavored values are not checked further.
 */
public class Validator {

  private static final Pattern OID = Pattern.compile("[0-2](\\.(0|[1-9][0-9]*))*");
  private static final Pattern UUID = Pattern.compile("[0-9A-Fa-f]{8}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{12}");
  /**
   * The URL schemes of the HL7 URLScheme code system.
   */
  private static final List<String> SCHEMES = Arrays.asList(new String[] {"tel", "fax", "mailto", "http", "https", "ftp", "file", "nfs", "telnet", "modem", "mllp"});

  private DTFactory factory;

  public Validator(DTFactory factory) {
    this.factory = factory;
  }

  /**
   * path, when not null, prefixes the messages to say where the value is.
   */
  public DatatypeProblems validate(ANY value, String path, TypeId type) {
    DatatypeProblems problems = new DatatypeProblems();
    String prefix = path == null ? "" : path+": ";
    if (value == null) {
      problems.add(DatatypeProblem.ERROR, prefix+"No "+type.toString()+" value");
      return problems;
    }
    Type expected = new Type(factory, type);
    if (!value.datatype().isAcceptableConstraint(expected)) {
      problems.add(DatatypeProblem.ERROR, prefix+"The value is a "+value.datatype().getFullName()+", not a "+expected.getFullName());
      return problems;
    }
    if (value.isnull())
      return problems;
    if (value instanceof II)
      validateII(problems, prefix, (II) value);
    else if (value instanceof URL)
      validateURL(problems, prefix, (URL) value);
    return problems;
  }

  private void validateII(DatatypeProblems problems, String prefix, II id) {
    if (id.root() == null || id.root().isnull() || id.root().asString().length() == 0)
      problems.add(DatatypeProblem.ERROR, prefix+"The identifier has no root");
    else {
      String root = id.root().asString();
      if (!OID.matcher(root).matches() && !UUID.matcher(root).matches())
        problems.add(DatatypeProblem.ERROR, prefix+"The root \""+root+"\" is neither an OID nor a UUID");
    }
  }

  private void validateURL(DatatypeProblems problems, String prefix, URL url) {
    if (url.scheme() == null || url.scheme().isnull())
      problems.add(DatatypeProblem.ERROR, prefix+"The address \""+url.asLiteral()+"\" has no scheme (such as http:, mailto: or tel:)");
    else {
      String scheme = url.scheme().code().asString();
      if (!SCHEMES.contains(scheme.toLowerCase()))
        problems.add(DatatypeProblem.WARNING, prefix+"The scheme \""+scheme+"\" is not a known URL scheme");
      if (url.address() == null || url.address().isnull() || url.address().asString().length() == 0)
        problems.add(DatatypeProblem.ERROR, prefix+"The address \""+url.asLiteral()+"\" is empty after its scheme");
    }
  }
}
