/*
 * Validates an HL7 person name: after all the `EN` checks, it rejects the qualifier token "LS" on
 * any name part. Everything else, including the null flavour result, comes from `DefnEN`.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class DefnPN extends DefnEN {

  public DefnPN(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  @Override
  public String validateElement(List<Problem> problems, ValidationOptions options, Element element, Attribute info, Information displayInfo, String templateId) throws H3ETException {
    String nf = super.validateElement(problems, options, element, info, displayInfo, templateId);
    // The null flavour from the `EN` validation is passed through after the extra check.
    return validationCheckings(problems, element, nf);
  }

  private String validationCheckings(List<Problem> problems, Element element, String nf) {
    // Every child returned by `getOtherChildren` is scanned, but only those `isPartName` accepts
    // are checked.
    List<Element> other = getOtherChildren(element, null);
    for (Element part : other) {
      if (isPartName(part.getLocalName())) {
        Attr q = getAttrByName(part, "qualifier");
        if (q != null) {
          // Commons Lang `split` with a null separator splits on whitespace. The qualifier "BR LS"
          // yields "BR" and "LS", so one problem is reported for the part.
          for (String s : StringUtils.split(q.getNodeValue(), null)) {
            rule(2, part, problems, 4, "Cannot use the qualifier LS in a PN", !s.equals("LS"));
          }
        }
      }
    }
    return nf;
  }

  @Override
  protected String getXsiType() {
    return "PN";
  }

}
