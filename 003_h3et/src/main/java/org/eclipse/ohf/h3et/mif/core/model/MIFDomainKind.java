/*
 * Translates HL7 domain codes between attribute text and enum constants, and gives each constant
 * an English label and a deprecation flag. Each reader first checks for null or empty input, then
 * compares the text against every two-letter code in declaration order. The readers differ only in
 * what they return for text that matches nothing: fromString falls back to DD,
 * valueFromAttributeContent throws, isValid answers false and readStart returns null. The exact
 * readers accept the spellings "CT-deprecated" and "DI-deprecated" and map them onto the plain CT
 * and DI constants. The writer asAttributeContent emits only the bare code, so reading back what
 * it writes gives the same constant. No state is kept, and the instance methods depend only on the
 * constant they are called on.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

/**
  Domain
 * 
 * HL7 Domains
 *

 */
public enum MIFDomainKind {
	DD, // Unknown
	AB, // Accounting & Billing
	AI, // Trigger Event Control Act Infrastructure
	BB, // Blood Bank
	CD, // Clinical Document Architecture
	CI, // Transmission Infrastructure
	CG, // Clinical Genomics
	CR, // Claims and Reimbursement
	CS, // Clinical Statement
	CT, // Common Types
	DI, // Diagnostic Imaging
	DS, // Decision Support
	II, // Imaging Integration
	IZ, // Immunization
	LB, // Laboratory
	ME, // Medication
	MI, // Masterfile Infrastructure
	MM, // Materials Management
	MR, // Medical Records
	MT, // Shared Messages
	OO, // Orders & Observations
	PA, // Patient Administration
	PC, // Care Provision
	PM, // Personnel Management
	QI, // Query Infrastructure
	RI, // Informative Public Health
	RP, // Regulated Products
	RR, // Public Health Reporting
	RT, // Regulated Studies
	RX, // Pharmacy
	SC, // Scheduling
	SP, // Specimen
	TD; // Therapeutic Devices
	
	/**
	 * Only CT and DI report true, the same two constants the readers also accept with a
	 * "-deprecated" suffix; asAttributeContent still writes them as the bare code.
	 */
	public boolean isDeprecated() {
	  if (this == CT) return true;
	  if (this == DI) return true;
   	return false;
	}

  /**
   * Passes null as the default, so null or empty text yields null while any other unrecognised
   * text still yields DD.
   */
  public static MIFDomainKind fromString(String content) {
    return fromString(content, null);
  }

  // unknown non-empty content maps to DD
  public static MIFDomainKind fromString(String content, MIFDomainKind defaultValue) {
    // The default is used only for null or empty text: fromString("", PA) returns PA, but
    // fromString("XX", PA) returns DD, so the result alone does not distinguish unknown text from
    // a literal "DD".
    if (content == null || content.equals("")) 
      return defaultValue;
    // Comparison is exact and case-sensitive, so "ab" or " AB" match nothing here and end at the
    // DD fallback.
    if (content.equals("DD")) {
      return DD;
    } 
    if (content.equals("AB")) {
      return AB;
    } 
    if (content.equals("AI")) {
      return AI;
    } 
    if (content.equals("BB")) {
      return BB;
    } 
    if (content.equals("CD")) {
      return CD;
    } 
    if (content.equals("CI")) {
      return CI;
    } 
    if (content.equals("CG")) {
      return CG;
    } 
    if (content.equals("CR")) {
      return CR;
    } 
    if (content.equals("CS")) {
      return CS;
    } 
    if (content.equals("CT")) {
      return CT;
    } 
    if (content.equals("DI")) {
      return DI;
    } 
    if (content.equals("DS")) {
      return DS;
    } 
    if (content.equals("II")) {
      return II;
    } 
    if (content.equals("IZ")) {
      return IZ;
    } 
    if (content.equals("LB")) {
      return LB;
    } 
    if (content.equals("ME")) {
      return ME;
    } 
    if (content.equals("MI")) {
      return MI;
    } 
    if (content.equals("MM")) {
      return MM;
    } 
    if (content.equals("MR")) {
      return MR;
    } 
    if (content.equals("MT")) {
      return MT;
    } 
    if (content.equals("OO")) {
      return OO;
    } 
    if (content.equals("PA")) {
      return PA;
    } 
    if (content.equals("PC")) {
      return PC;
    } 
    if (content.equals("PM")) {
      return PM;
    } 
    if (content.equals("QI")) {
      return QI;
    } 
    if (content.equals("RI")) {
      return RI;
    } 
    if (content.equals("RP")) {
      return RP;
    } 
    if (content.equals("RR")) {
      return RR;
    } 
    if (content.equals("RT")) {
      return RT;
    } 
    if (content.equals("RX")) {
      return RX;
    } 
    if (content.equals("SC")) {
      return SC;
    } 
    if (content.equals("SP")) {
      return SP;
    } 
    if (content.equals("TD")) {
      return TD;
    } 
    // The suffixed spellings collapse onto the plain constants, so the returned value does not
    // record which spelling was read; "CT-deprecated" and "CT" both give CT.
    if (content.equals("CT-deprecated")) {
      return CT;
    } 
    if (content.equals("DI-deprecated")) {
      return DI;
    } 
    return DD;
  }


	// read one of the elements,in order
	public static MIFDomainKind readStart(String content) {
    // Matches a code at the start of the text rather than the whole text, for example "PA123"
    // gives PA and "XY" gives null; the caller learns only the constant, not how many characters
    // matched, though every code here is two characters long.
    if (content == null || content.equals("")) 
      return null;
    // Every code has exactly two letters and no two are equal, so at most one startsWith test can
    // succeed and the order of these checks does not change the result; "CT-deprecated" is caught
    // by its "CT" prefix.
    if (content.startsWith("DD")) {
      return DD;
    } 
    if (content.startsWith("AB")) {
      return AB;
    } 
    if (content.startsWith("AI")) {
      return AI;
    } 
    if (content.startsWith("BB")) {
      return BB;
    } 
    if (content.startsWith("CD")) {
      return CD;
    } 
    if (content.startsWith("CI")) {
      return CI;
    } 
    if (content.startsWith("CG")) {
      return CG;
    } 
    if (content.startsWith("CR")) {
      return CR;
    } 
    if (content.startsWith("CS")) {
      return CS;
    } 
    if (content.startsWith("CT")) {
      return CT;
    } 
    if (content.startsWith("DI")) {
      return DI;
    } 
    if (content.startsWith("DS")) {
      return DS;
    } 
    if (content.startsWith("II")) {
      return II;
    } 
    if (content.startsWith("IZ")) {
      return IZ;
    } 
    if (content.startsWith("LB")) {
      return LB;
    } 
    if (content.startsWith("ME")) {
      return ME;
    } 
    if (content.startsWith("MI")) {
      return MI;
    } 
    if (content.startsWith("MM")) {
      return MM;
    } 
    if (content.startsWith("MR")) {
      return MR;
    } 
    if (content.startsWith("MT")) {
      return MT;
    } 
    if (content.startsWith("OO")) {
      return OO;
    } 
    if (content.startsWith("PA")) {
      return PA;
    } 
    if (content.startsWith("PC")) {
      return PC;
    } 
    if (content.startsWith("PM")) {
      return PM;
    } 
    if (content.startsWith("QI")) {
      return QI;
    } 
    if (content.startsWith("RI")) {
      return RI;
    } 
    if (content.startsWith("RP")) {
      return RP;
    } 
    if (content.startsWith("RR")) {
      return RR;
    } 
    if (content.startsWith("RT")) {
      return RT;
    } 
    if (content.startsWith("RX")) {
      return RX;
    } 
    if (content.startsWith("SC")) {
      return SC;
    } 
    if (content.startsWith("SP")) {
      return SP;
    } 
    if (content.startsWith("TD")) {
      return TD;
    } 
    return null;
 	}
  
  /**
   * For non-empty text this accepts exactly what valueFromAttributeContent turns into a constant
   * without throwing, including the two "-deprecated" spellings; null and empty give false here,
   * although the readers hand back their default for them.
   */
  public static boolean isValid(String content) {
    if (content == null || content.equals("")) 
      return false;
    if (content.equals("DD")) {
      return true;
    } 
    if (content.equals("AB")) {
      return true;
    } 
    if (content.equals("AI")) {
      return true;
    } 
    if (content.equals("BB")) {
      return true;
    } 
    if (content.equals("CD")) {
      return true;
    } 
    if (content.equals("CI")) {
      return true;
    } 
    if (content.equals("CG")) {
      return true;
    } 
    if (content.equals("CR")) {
      return true;
    } 
    if (content.equals("CS")) {
      return true;
    } 
    if (content.equals("CT")) {
      return true;
    } 
    if (content.equals("DI")) {
      return true;
    } 
    if (content.equals("DS")) {
      return true;
    } 
    if (content.equals("II")) {
      return true;
    } 
    if (content.equals("IZ")) {
      return true;
    } 
    if (content.equals("LB")) {
      return true;
    } 
    if (content.equals("ME")) {
      return true;
    } 
    if (content.equals("MI")) {
      return true;
    } 
    if (content.equals("MM")) {
      return true;
    } 
    if (content.equals("MR")) {
      return true;
    } 
    if (content.equals("MT")) {
      return true;
    } 
    if (content.equals("OO")) {
      return true;
    } 
    if (content.equals("PA")) {
      return true;
    } 
    if (content.equals("PC")) {
      return true;
    } 
    if (content.equals("PM")) {
      return true;
    } 
    if (content.equals("QI")) {
      return true;
    } 
    if (content.equals("RI")) {
      return true;
    } 
    if (content.equals("RP")) {
      return true;
    } 
    if (content.equals("RR")) {
      return true;
    } 
    if (content.equals("RT")) {
      return true;
    } 
    if (content.equals("RX")) {
      return true;
    } 
    if (content.equals("SC")) {
      return true;
    } 
    if (content.equals("SP")) {
      return true;
    } 
    if (content.equals("TD")) {
      return true;
    } 
    if (content.equals("CT-deprecated")) {
      return true;
    } 
    if (content.equals("DI-deprecated")) {
      return true;
    } 
    return false;
  }
  
  /**
   * With a null default, missing or empty attribute text yields null rather than an exception;
   * only non-empty unrecognised text throws.
   */
  public static MIFDomainKind valueFromAttributeContent(String content) throws XmlPullParserException {
    return valueFromAttributeContent(content, null);
  }
  
  public static MIFDomainKind valueFromAttributeContent(String content, MIFDomainKind defaultValue) throws XmlPullParserException {
    if (content == null || content.equals("")) 
      return defaultValue;
    if (content.equals("DD")) {
      return DD;
    } 
    if (content.equals("AB")) {
      return AB;
    } 
    if (content.equals("AI")) {
      return AI;
    } 
    if (content.equals("BB")) {
      return BB;
    } 
    if (content.equals("CD")) {
      return CD;
    } 
    if (content.equals("CI")) {
      return CI;
    } 
    if (content.equals("CG")) {
      return CG;
    } 
    if (content.equals("CR")) {
      return CR;
    } 
    if (content.equals("CS")) {
      return CS;
    } 
    if (content.equals("CT")) {
      return CT;
    } 
    if (content.equals("DI")) {
      return DI;
    } 
    if (content.equals("DS")) {
      return DS;
    } 
    if (content.equals("II")) {
      return II;
    } 
    if (content.equals("IZ")) {
      return IZ;
    } 
    if (content.equals("LB")) {
      return LB;
    } 
    if (content.equals("ME")) {
      return ME;
    } 
    if (content.equals("MI")) {
      return MI;
    } 
    if (content.equals("MM")) {
      return MM;
    } 
    if (content.equals("MR")) {
      return MR;
    } 
    if (content.equals("MT")) {
      return MT;
    } 
    if (content.equals("OO")) {
      return OO;
    } 
    if (content.equals("PA")) {
      return PA;
    } 
    if (content.equals("PC")) {
      return PC;
    } 
    if (content.equals("PM")) {
      return PM;
    } 
    if (content.equals("QI")) {
      return QI;
    } 
    if (content.equals("RI")) {
      return RI;
    } 
    if (content.equals("RP")) {
      return RP;
    } 
    if (content.equals("RR")) {
      return RR;
    } 
    if (content.equals("RT")) {
      return RT;
    } 
    if (content.equals("RX")) {
      return RX;
    } 
    if (content.equals("SC")) {
      return SC;
    } 
    if (content.equals("SP")) {
      return SP;
    } 
    if (content.equals("TD")) {
      return TD;
    } 
    if (content.equals("CT-deprecated")) {
      return CT;
    } 
    if (content.equals("DI-deprecated")) {
      return DI;
    } 
    // Reached only by non-empty text that matched no code; this is the strict counterpart of the
    // DD fallback in fromString, and the message quotes the offending text alongside the plain
    // two-letter codes.
    throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFDomainKind, valid values DD,AB,AI,BB,CD,CI,CG,CR,CS,CT,DI,DS,II,IZ,LB,ME,MI,MM,MR,MT,OO,PA,PC,PM,QI,RI,RP,RR,RT,RX,SC,SP,TD");
  }
  
  /**
   * Writes the bare code even for CT and DI, so the "-deprecated" spellings are never produced;
   * for each constant, valueFromAttributeContent(asAttributeContent()) returns that same constant.
   */
  public String asAttributeContent() {
    switch (this) {
    case DD: return "DD";
    case AB: return "AB";
    case AI: return "AI";
    case BB: return "BB";
    case CD: return "CD";
    case CI: return "CI";
    case CG: return "CG";
    case CR: return "CR";
    case CS: return "CS";
    case CT: return "CT";
    case DI: return "DI";
    case DS: return "DS";
    case II: return "II";
    case IZ: return "IZ";
    case LB: return "LB";
    case ME: return "ME";
    case MI: return "MI";
    case MM: return "MM";
    case MR: return "MR";
    case MT: return "MT";
    case OO: return "OO";
    case PA: return "PA";
    case PC: return "PC";
    case PM: return "PM";
    case QI: return "QI";
    case RI: return "RI";
    case RP: return "RP";
    case RR: return "RR";
    case RT: return "RT";
    case RX: return "RX";
    case SC: return "SC";
    case SP: return "SP";
    case TD: return "TD";
    // Unreachable while every constant has a case; a constant added to the enum without a matching
    // case here would throw this Error when written.
    default:
      throw new Error("internal error in the domain MIFDomainKind");
    }
  }
  
  /**
   * Returns the same English label as the comment beside each constant; it is text only and plays
   * no part in parsing or writing.
   */
  public String getDocumentation() {
    switch (this) {
    case DD: return "Unknown";
    case AB: return "Accounting & Billing";
    case AI: return "Trigger Event Control Act Infrastructure";
    case BB: return "Blood Bank";
    case CD: return "Clinical Document Architecture";
    case CI: return "Transmission Infrastructure";
    case CG: return "Clinical Genomics";
    case CR: return "Claims and Reimbursement";
    case CS: return "Clinical Statement";
    case CT: return "Common Types";
    case DI: return "Diagnostic Imaging";
    case DS: return "Decision Support";
    case II: return "Imaging Integration";
    case IZ: return "Immunization";
    case LB: return "Laboratory";
    case ME: return "Medication";
    case MI: return "Masterfile Infrastructure";
    case MM: return "Materials Management";
    case MR: return "Medical Records";
    case MT: return "Shared Messages";
    case OO: return "Orders & Observations";
    case PA: return "Patient Administration";
    case PC: return "Care Provision";
    case PM: return "Personnel Management";
    case QI: return "Query Infrastructure";
    case RI: return "Informative Public Health";
    case RP: return "Regulated Products";
    case RR: return "Public Health Reporting";
    case RT: return "Regulated Studies";
    case RX: return "Pharmacy";
    case SC: return "Scheduling";
    case SP: return "Specimen";
    case TD: return "Therapeutic Devices";
    // As in asAttributeContent, reached only by a constant that lacks a case, and reported as an
    // Error rather than a checked exception.
    default:
      throw new Error("internal error in the domain MIFDomainKind");
    }
  }
  

}
