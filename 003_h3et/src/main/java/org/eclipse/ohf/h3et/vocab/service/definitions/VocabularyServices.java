package org.eclipse.ohf.h3et.vocab.service.definitions;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DataTypeVocabServices;
import org.eclipse.ohf.h3et.datatypes.VocabularyConstraints;
import org.eclipse.ohf.h3et.datatypes.VocabularyValidationMessage;
import org.eclipse.ohf.h3et.datatypes.VocabularyValidationMessageType;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.CD;
import org.eclipse.ohf.h3et.datatypes.abstrct.PQ;
import org.eclipse.ohf.h3et.datatypes.helpers.PQHelper;
import org.eclipse.ohf.h3et.mif.core.model.MIFCodeSystem;
import org.eclipse.ohf.h3et.mif.core.model.MIFCodeSystemVersion;
import org.eclipse.ohf.h3et.mif.core.model.MIFCodingStrengthKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFConcept;
import org.eclipse.ohf.h3et.mif.core.model.MIFConceptCode;
import org.eclipse.ohf.h3et.mif.core.model.MIFPrintName;
import org.eclipse.ohf.h3et.mif.core.model.MIFVocabularyModel;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.fhir.ucum.UcumException;

/**
 * Checks codes against the vocabulary models of a repository, and units against UCUM. A domain
 * or value set is looked up as the code system of that name; a fixed code allows that code only.
 * A code that is not allowed is an error under CNE and a warning under CWE; a code of another
 * code system is accepted under CWE.
 */
public class VocabularyServices implements DataTypeVocabServices {

  private RepositoryContext context;

  public VocabularyServices(RepositoryContext context) {
    this.context = context;
  }

  public List<VocabularyValidationMessage> validateCD(VocabularyConstraints constraints, CD code) throws H3ETException {
    if (code == null || code.isnull())
      return new ArrayList<VocabularyValidationMessage>();
    return validate(constraints, code.code() == null ? null : code.code().asString(), code.codeSystem() == null || code.codeSystem().isnull() ? null : code.codeSystem().asString(), code);
  }

  public List<VocabularyValidationMessage> validateCS(VocabularyConstraints constraints, String code) throws H3ETException {
    return validate(constraints, code, null, null);
  }

  private List<VocabularyValidationMessage> validate(VocabularyConstraints constraints, String code, String codeSystem, ANY src) throws H3ETException {
    List<VocabularyValidationMessage> result = new ArrayList<VocabularyValidationMessage>();
    if (!constraints.hasRestrictions())
      return result;
    boolean cne = constraints.getCodingStrength() != MIFCodingStrengthKind.CWE;
    VocabularyValidationMessageType type = cne ? VocabularyValidationMessageType.ERROR : VocabularyValidationMessageType.WARNING;
    if (constraints.hasCode()) {
      if (!constraints.getCode().getCode().equals(code))
        result.add(new VocabularyValidationMessage(type, "The code \""+code+"\" is not the fixed code \""+constraints.getCode().getCode()+"\"", src));
      return result;
    }
    MIFCodeSystem cs = findCodeSystem(constraints);
    if (cs == null)
      result.add(new VocabularyValidationMessage(VocabularyValidationMessageType.HINT, "The vocabulary "+name(constraints)+" is not in the repository, so the code \""+code+"\" was not checked", src));
    else if (codeSystem != null && !codeSystem.equals(cs.getCodeSystemId())) {
      if (cne)
        result.add(new VocabularyValidationMessage(type, "The code system "+codeSystem+" is not the one of "+name(constraints)+" ("+cs.getCodeSystemId()+")", src));
    } else if (findConcept(cs, code) == null)
      result.add(new VocabularyValidationMessage(type, "The code \""+code+"\" is not in "+name(constraints), src));
    return result;
  }

  /**
   * A unit that is not a UCUM unit is an error; no unit stands for the unit 1.
   */
  public List<VocabularyValidationMessage> validateUcum(PQ value, String unit) throws H3ETException {
    List<VocabularyValidationMessage> result = new ArrayList<VocabularyValidationMessage>();
    String msg;
    try {
      msg = PQHelper.getUcum().validate(unit == null || unit.length() == 0 ? "1" : unit);
    } catch (UcumException e) {
      throw new H3ETException(e);
    }
    if (msg != null)
      result.add(new VocabularyValidationMessage(VocabularyValidationMessageType.ERROR, "The unit \""+unit+"\" is not a valid UCUM unit: "+msg, value));
    return result;
  }

  /**
   * The unit in UCUM canonical form ("mg" gives "g"); null when it is not a UCUM unit.
   */
  public String ucumCanonicalUnits(String unit) {
    try {
      return PQHelper.getUcum().getCanonicalUnits(unit);
    } catch (UcumException e) {
      return null;
    }
  }

  /**
   * The codes the constraints allow.
   * 
   * @throws H3ETException when the vocabulary is not in the repository
   */
  public List<String> lookupCodes(VocabularyConstraints constraints) throws H3ETException {
    List<String> result = new ArrayList<String>();
    if (constraints.hasCode())
      result.add(constraints.getCode().getCode());
    else
      for (MIFConcept c : concepts(getCodeSystem(constraints)))
        for (MIFConceptCode code : c.getCodeList())
          result.add(code.getCode());
    return result;
  }

  /**
   * The print names of the code in the vocabulary; empty when it has none or is not there.
   */
  public List<String> lookupDisplayNames(VocabularyConstraints constraints, String code) throws H3ETException {
    List<String> result = new ArrayList<String>();
    MIFCodeSystem cs = findCodeSystem(constraints);
    MIFConcept concept = cs == null ? null : findConcept(cs, code);
    if (concept != null)
      for (MIFPrintName name : concept.getPrintNameList())
        result.add(name.getText());
    return result;
  }

  /**
   * The constraints that hold: those of the model, or where it gives none, those of the RIM
   * (which may be null).
   */
  public VocabularyConstraints inspectOnLoading(VocabularyConstraints model, VocabularyConstraints rim) {
    return model.hasRestrictions() || rim == null ? model : rim;
  }

  private static String name(VocabularyConstraints constraints) {
    return constraints.getDomain() != null ? constraints.getDomain() : constraints.getValueSet();
  }

  private MIFCodeSystem findCodeSystem(VocabularyConstraints constraints) throws H3ETException {
    for (MIFVocabularyModel model : context.getVocabularyModels()) {
      MIFCodeSystem cs = model.getCodeSystemList().getByName(name(constraints));
      if (cs != null)
        return cs;
    }
    return null;
  }

  private MIFCodeSystem getCodeSystem(VocabularyConstraints constraints) throws H3ETException {
    MIFCodeSystem result = findCodeSystem(constraints);
    if (result == null)
      throw new H3ETException("The vocabulary "+name(constraints)+" is not in the repository");
    return result;
  }

  private static List<MIFConcept> concepts(MIFCodeSystem cs) {
    List<MIFConcept> result = new ArrayList<MIFConcept>();
    for (MIFCodeSystemVersion v : cs.getReleasedVersionList())
      result.addAll(v.getConceptList());
    return result;
  }

  private static MIFConcept findConcept(MIFCodeSystem cs, String code) {
    for (MIFConcept c : concepts(cs))
      for (MIFConceptCode cc : c.getCodeList())
        if (cc.getCode() != null && cc.getCode().equals(code))
          return c;
    return null;
  }
}
