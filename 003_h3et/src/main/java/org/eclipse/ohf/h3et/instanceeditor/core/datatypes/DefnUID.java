/*
 * Handles unique identifiers held in XML attributes (UID, OID and RUID). New values come from the
 * example value, with a freshly generated OID passed along. Validation picks its allowed patterns
 * from the exact type id.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * Unique identifier, written as an attribute: an OID, a UUID or (for UID and RUID) a reserved
 * identifier. A new one is generated as an OID.
 */
public class DefnUID extends DefnANY {

  public DefnUID(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  @Override
  public String createAttribute(Element parent, Attribute attribute) throws H3ETException {
    // Java evaluates arguments first, so generateOID runs on every call, whatever
    // getExampleValueForProperty then returns.
    return getExampleValueForProperty(attribute, PropertyId.generateOID());
  }

  @Override
  public boolean validateAttribute(List<Problem> problems, ValidationOptions options, Attr attr, Attribute attribute, Information info) throws H3ETException {
    String[] patterns;
    // OID accepts only the II root pattern. RUID accepts a letter followed by letters, digits or
    // hyphens. UID accepts either of those or a UUID in 8-4-4-4-12 hex groups.
    if (thisType.getId() == TypeId.OID)
      patterns = new String[] { PropertyId.piII_root.getRegex() };
    else if (thisType.getId() == TypeId.RUID)
      patterns = new String[] { "[A-Za-z][A-Za-z0-9\\-]*" };
    else
      patterns = new String[] { PropertyId.piII_root.getRegex(), "[0-9A-Fa-f]{8}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{12}", "[A-Za-z][A-Za-z0-9\\-]*" };
    // The value passes if it matches any one of the chosen patterns.
    return ruleRegex(2, attr, problems, 4, "\"" + attr.getNodeValue() + "\" is not a valid " + thisType.getFullName(), attr.getNodeValue(), patterns);
  }

  @Override
  protected String getXsiType() {
    // The id itself, so UID, OID and RUID each write their own name.
    return thisType.getId().toString();
  }
}
