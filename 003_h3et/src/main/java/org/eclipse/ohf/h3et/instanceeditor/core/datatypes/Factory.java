/*
 * Maps the type recorded in an Information to the editor definition that handles it.
 * InstanceDatatypeServices obtains every definition through getDefn, which builds a new instance
 * on each call, so definitions keep no state between calls.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;

/**
 * Makes the editor definition for the type of a datatype node.
 */
public class Factory {

  /**
   * Each type maps to its definition class; a type without one of its own uses its nearest
   * ancestor's (CE to CD, PN to EN, GTS to the set types).
   */
  public static DefnANY getDefn(InstanceDatatypeServices services, Information info) throws H3ETException {
    // The type is null when the model attribute has no datatype.
    Type type = info.getType();
    if (type == null)
      throw new H3ETException("No datatype known for " + (info.hasProperty() ? info.getProperty().getName() : info.getId().getName()));
    // Several ids share one class, and the class reads thisType to tell them apart. For example,
    // DefnUID picks its patterns from the id, and DefnSET checks for duplicates only for SET and
    // DSET.
    switch (type.getId()) {
    case ANY: return new DefnANY(services, info, type);
    case HXIT: return new DefnHXIT(services, info, type);
    case BL: case BN: return new DefnBL(services, info, type);
    case BIN: case ED: return new DefnED(services, info, type);
    case ST: case SC: return new DefnST(services, info, type);
    case CD: case CE: return new DefnCD(services, info, type);
    case CV: case CO: return new DefnCV(services, info, type);
    case CS: return new DefnCS(services, info, type);
    case CR: return new DefnCR(services, info, type);
    case II: return new DefnII(services, info, type);
    case UID: case OID: case RUID: return new DefnUID(services, info, type);
    case UUID: return new DefnUUID(services, info, type);
    case URL: return new DefnURL(services, info, type);
    case TEL: return new DefnTEL(services, info, type);
    case ADXP: return new DefnADXP(services, info, type);
    case AD: return new DefnAD(services, info, type);
    case ENXP: return new DefnENXP(services, info, type);
    case EN: case ON: case TN: return new DefnEN(services, info, type);
    case PN: return new DefnPN(services, info, type);
    case QTY: return new DefnQTY(services, info, type);
    case INT: return new DefnINT(services, info, type);
    case REAL: return new DefnREAL(services, info, type);
    case PQ: return new DefnPQ(services, info, type);
    case PQR: return new DefnPQR(services, info, type);
    case MO: return new DefnMO(services, info, type);
    case RTO: return new DefnRTO(services, info, type);
    case TS: return new DefnTS(services, info, type);
    // Seven ids share DefnSET. Whether each gets the operator attribute depends on DefnSET's own
    // QSET test, not on this switch.
    case SET: case DSET: case HIST: case NPPD: case GTS: case QSET: case SXCM: return new DefnSET(services, info, type);
    case BAG: return new DefnBAG(services, info, type);
    // LIST uses the generic collection definition directly, with no subclass.
    case LIST: return new DefnCollection(services, info, type);
    case GLIST: return new DefnGLIST(services, info, type);
    case SLIST: return new DefnSLIST(services, info, type);
    case IVL: return new DefnIVL(services, info, type);
    case PIVL: return new DefnPIVL(services, info, type);
    case EIVL: return new DefnEIVL(services, info, type);
    case SXPR: return new DefnSXPR(services, info, type);
    case IVXB: return new DefnIVXB(services, info, type);
    case URXB: return new DefnURXB(services, info, type);
    case URG: return new DefnURG(services, info, type);
    case UVP: return new DefnUVP(services, info, type);
    case PPD: return new DefnPPD(services, info, type);
    // Any id not listed above fails here, rather than falling back to DefnANY.
    default:
      throw new H3ETException("The datatype " + type.getFullName() + " is not supported by the instance editor");
    }
  }
}
