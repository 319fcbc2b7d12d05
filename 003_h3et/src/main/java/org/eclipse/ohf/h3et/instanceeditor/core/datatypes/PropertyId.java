/*
 * Enumerates the editable properties of data types, each constant named pi, a type prefix, an
 * underscore and a member name, and keeps all per-property knowledge in switch statements over
 * this. Callers ask a constant where its value choices come from, which value-set domain applies
 * and whether it is complete, its help text and bare name, a validation regex, the special actions
 * it offers, and a freshly generated sample value. No instance state is kept: the lookups are
 * pure, the generators draw from a new Random or UUID.randomUUID on each call, and
 * getSpecialActions only adds to the set it is given. Several tables must stay in step, and any
 * constant missing from a switch silently gets that switch's default.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.math.BigInteger;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.eclipse.ohf.h3et.instanceeditor.core.actions.SpecialAction;
import org.eclipse.ohf.h3et.instanceeditor.core.actions.SpecialActionsRegistry;

/**
 * Constants are grouped by type prefix; no method in this enum reads ordinals, so every lookup
 * depends only on which case lists the constant, never on its position in this list.
 */
public enum PropertyId {
  /**
   * piNull has a case in no switch, so it gets CHOICE_NONE, a null domain and null regex,
   * "unknown" help text and name, false from every boolean test, no generated value and no special
   * actions.
   */
  piNull,   
  piANY_nullFlavor, piANY_type, piANY_updateMode, piANY_flavorId, piANY_ID,
  piCD_code, piCD_codeSystem, piCD_codeSystemName, piCD_codeSystemVersion, piCD_displayName, piCD_originalText, piCD_qualifier, piCD_translation,
  piED_representation, piED_mediaType, piED_language, piED_compression, piED_integrityCheck, piED_integrityCheckAlgorithm, piED_reference, piED_thumbnail,
  piII_root, piII_extension, piII_assigningAuthorityName, piII_displayable, piII_reliability, piII_scope, 
  piBL_value, 
  piCR_inverted, piCR_name, piCR_value, 
  piURL_value, 
  piTEL_use, piTEL_useablePeriod, 
  /**
   * Name parts are separate constants per part code, and getName returns them as "part_" plus that
   * code, so piEN_part_FAM gives "part_FAM"; the address parts below follow the same pattern.
   */
  piEN_use, piEN_part_DEL, piEN_part_FAM, piEN_part_GIV, piEN_part_PFX, piEN_part_SFX, piEN_part_UNK, piEN_validTime,
    piENXP_partType, piENXP_qualifier, 
  piINT_value, 
  piREAL_value, 
  piTS_value, 
  piMO_value, piMO_currency, 
  piPQ_value, piPQ_unit, piPQ_translation,
  piBAG_qty, 
  piSET_operator,
  piAD_use, piAD_useablePeriod, piAD_part_DEL, piAD_part_ADL, piAD_part_UNID, piAD_part_UNIT, piAD_part_DAL, piAD_part_DINST, 
  piAD_part_DINSTA, piAD_part_DINSTQ, piAD_part_DMOD, piAD_part_DMODID, piAD_part_SAL, piAD_part_BNR, piAD_part_BNS, piAD_part_POB, 
  piAD_part_BNN, piAD_part_STR, piAD_part_STB, piAD_part_STTYP, piAD_part_DIR, piAD_part_CAR, piAD_part_CEN, piAD_part_CNT, 
  piAD_part_CPA, piAD_part_CTY, piAD_part_PRE, piAD_part_STA, piAD_part_ZIP,
  piADXP_partType,
  piPQR_value, 
  piIVL_low, piIVL_high, piIVL_center, piIVL_widthQTZ, piIVL_widthTS,
  piIVXB_inclusive, 
  piURG_low, piURG_high, piURG_center, piURG_width, 
  piURXB_inclusive, 
  piRTO_numerator, piRTO_denominator, 
  piSLIST_origin, piSLIST_scale, piSLIST_digits,
  piGLIST_period, piGLIST_denominator, piGLIST_head, piGLIST_increment,
  piUVP_probability, 
  piPPD_standardDeviation, piPPD_distributionType,
  piHXIT_validTime,
  piEIVL_event, piEIVL_offset, 
  piPIVL_alignment, piPIVL_institutionSpecified, piPIVL_phase, piPIVL_period, piPIVL_frequency, 
  piSXPR_comp,
  /**
   * piNarrative_styleCode has a case only in getName, giving "styleCode"; every other lookup
   * treats it like piNull, including "unknown" help text.
   */
  piNarrative_styleCode;
  
  /**
   * Plain int codes returned by getChoiceSource, compared by value; 0 is what any constant without
   * a case gets.
   */
  public static final int CHOICE_NONE = 0;
  public static final int CHOICE_FROM_ATTRIBUTE = 1;
  /**
   * Returned only for the three code-system related members of CD, and isCoded does not count this
   * code as coded.
   */
  public static final int CHOICE_FROM_ATTRIBUTE_CODESYSTEM = 2;  
  public static final int CHOICE_FROM_DATATYPE = 3;
  /**
   * Used for boolean-like and fixed-option members; canBeEnumerated accepts only four of the seven
   * constants that get this code.
   */
  public static final int CHOICE_FROM_POSSIBLE_VALUES = 4;
  
  /**
   * Chooses the source of a property's value choices by grouping constants in fall-through cases,
   * with anything unlisted returning CHOICE_NONE. The CHOICE_FROM_DATATYPE group is exactly the
   * set of constants for which getDomain returns a name, so keeping the two in step means adding a
   * new coded constant to both switches.
   */
  public int getChoiceSource() {
    switch (this) {
    case piBL_value: 
    case piCR_inverted: 
    case piED_representation: 
    case piANY_type:
    case piIVXB_inclusive:
    case piII_displayable:
    case piANY_flavorId:
      // Seven constants land here: piBL_value, piCR_inverted, piED_representation and
      // piIVXB_inclusive, which canBeEnumerated also accepts, plus piANY_type, piII_displayable
      // and piANY_flavorId, which it does not.
      return CHOICE_FROM_POSSIBLE_VALUES;

    case piANY_updateMode:
    case piCD_code:
    // piANY_updateMode and piCD_code are the two constants with CHOICE_FROM_ATTRIBUTE, so isCoded
    // is true for both.
    return CHOICE_FROM_ATTRIBUTE;

    case piCD_codeSystemName:
    case piCD_displayName:
    case piCD_codeSystem:
      // Because isCoded checks only ATTRIBUTE and DATATYPE, it returns false for these three
      // constants even though they describe a code.
      return CHOICE_FROM_ATTRIBUTE_CODESYSTEM;

    case piANY_nullFlavor:
    case piED_mediaType:
    case piED_language:
    case piED_compression:
    case piED_integrityCheckAlgorithm:
    case piII_reliability:
    case piII_scope:
    case piTEL_use:
    case piEN_use:
    case piENXP_partType:
    case piENXP_qualifier:
    case piMO_currency:
    case piPQ_unit:
    case piSET_operator:
    case piAD_use:
    case piADXP_partType:
    case piPPD_distributionType:
    case piEIVL_event:
    case piPIVL_alignment:
      // Each of these nineteen constants has a matching domain name in getDomain, and
      // getDomainComplete marks fifteen of them complete.
      return CHOICE_FROM_DATATYPE;

    default: 
      return CHOICE_NONE;
    }
  }

  /**
   * Maps a constant to the name of the value set its codes come from, for the same nineteen
   * constants that getChoiceSource marks CHOICE_FROM_DATATYPE. Every other constant, piNull
   * included, gets null, so callers must check the result before using it.
   */
  public String getDomain() {
    switch (this) {
    case piANY_nullFlavor: return "NullFlavor";
    case piED_mediaType: return "MediaType";
    case piED_language: return "HumanLanguage";
    case piED_compression: return "CompressionAlgorithm";
    case piED_integrityCheckAlgorithm: return "IntegrityCheckAlgorithm";
    case piII_reliability: return "IdentifierReliability";
    case piII_scope: return "IdentifierScope";
    case piTEL_use: return "TelecommunicationAddressUse";
    case piEN_use: return "EntityNameUse";
    case piENXP_partType: return "EntityNamePartType";
    case piENXP_qualifier: return "EntityNamePartQualifier";
    case piMO_currency: return "Currency";
    // piPQ_unit names UCUM here and is also the one constant that getSpecialActions gives the
    // "core.pq.ucum" action.
    case piPQ_unit: return "UCUM";
    case piSET_operator: return "SetOperator";
    case piAD_use: return "PostalAddressUse";
    case piADXP_partType: return "AddressPartType";    
    case piPPD_distributionType: return "ProbabilityDistributionType";
    case piEIVL_event: return "TimingEvent";
    case piPIVL_alignment: return "CalendarCycle";
    default:
      return null;
    }
  }
  
  /**
   * Returns one-line help text for a constant. piNull and piNarrative_styleCode have no case and
   * get "unknown" rather than null, so unlike getDomain this never returns null. Strings come back
   * exactly as written, so any leading or trailing spaces in a text are kept.
   */
  public String getDoco() {
    switch (this) {
    case piANY_nullFlavor: return "An exceptional value expressing missing information and possibly the reason why the information is missing";
    case piANY_type: return "xsi:type defines a type substitution";
    case piANY_updateMode: return "The update mode that applies to the data (as controlled by the model)";
    case piANY_flavorId: return "Specifies a custom data type flavor. Note: mainly exists for tooling";
    case piANY_ID: return "XML ID attribute (supports internal links)";

    case piCD_code: return "The plain code symbol defined by the code system";
    case piCD_codeSystem: return "Specifies the code system that defines the code.";
    case piCD_codeSystemName: return "A common name of the coding system";
    case piCD_codeSystemVersion: return "If applicable, a version descriptor defined specifically for the given code system";
    case piCD_displayName: return "A name or title for the code, under which the sending system shows the code value to its users.";
    case piCD_originalText: return "The text or phrase used as the basis for the coding.";
    case piCD_qualifier: return "Specifies additional codes that increase the specificity of the primary code.";
    case piCD_translation: return "A set of other concept descriptors that translate this concept descriptor into other code systems.";

    case piED_representation: return "Specifies the representation of the binary data that is the content of the binary data value.";
    case piED_mediaType: return "Identifies the type of the encapsulated data and identifies a method to interpret or render the data.";
    case piED_language: return " For character based information the language property specifies the human language of the text. ";
    case piED_compression: return "Indicates whether the raw byte data is compressed, and what compression algorithm was used.";
    case piED_integrityCheck: return "The integrity check is a short binary value representing a cryptographically strong checksum that is calculated over the binary data";
    case piED_integrityCheckAlgorithm: return "Specifies the algorithm used to compute the integrityCheck value.";
    case piED_reference: return "A telecommunication address (TEL), such as a URL for HTTP or FTP, which will resolve to precisely the same binary data that could as well have been provided as inline data.";
    case piED_thumbnail: return "A thumbnail is an abbreviated rendition of the full data";

    case piII_root: return "A unique identifier that guarantees the global uniqueness of the instance identifier. The root alone may be the entire instance identifier.";
    case piII_extension: return "A character string as a unique identifier within the scope of the identifier root.";
    case piII_assigningAuthorityName: return "A human readable name or mnemonic for the assigning authority";
    case piII_displayable: return "Specifies if the identifier is intended for human display and data entry (displayable = true) as opposed to pure machine interoperation (displayable = false).";
    case piII_reliability: return "Specifies the reliability with which this identifier is known. This attribute may be used to assist with identifier matching algorithms";
    case piII_scope: return "Specifies the scope in which the identifier applies to the object with which it is associated";

    case piBL_value: return "Boolean value";

    case piCR_inverted: return "Specifies the manner in which the concept role value contributes to the meaning of a code phrase";
    case piCR_name: return "The concept that modifies the primary code of a code phrase through the role relation";
    case piCR_value: return "Indicates if the sense of the role name is inverted";

    case piURL_value: return "A telephone number (voice or fax), e-mail address, or other locator for a resource (information or service) mediated by telecommunication equipment.";

    case piTEL_use: return "One or more codes advising a system or user which telecommunication address in a set of like addresses to select for a given telecommunication need";
    case piTEL_useablePeriod: return "Specifies the periods of time during which the telecommunication address can be used.";

    case piEN_use: return "A set of codes advising a system or user which name in a set of like names to select for a given purpose";
    case piEN_part_DEL: return "A delimiter has no meaning other than being literally printed in this name representation";
    case piEN_part_FAM: return "Family name, this is the name that links to the genealogy";
    case piEN_part_GIV: return "Given name (don't call it \"first name\" since this given names do not always come first)";
    case piEN_part_PFX: return "A prefix has a strong association to the immediately following name part.";
    case piEN_part_SFX: return "A suffix has a strong association to the immediately preceding name part";
    case piEN_part_UNK: return "unknown part type";
    case piEN_validTime: return "An interval of time specifying the time during which the name is or was used for the entity";
    case piENXP_partType: return "Indicates whether the name part is a given name, family name, prefix, suffix, etc.";
    case piENXP_qualifier: return "The qualifier is a set of codes each of which specifies a certain subcategory of the name part in addition to the main name part type.";

    case piINT_value: return "Integer number";

    case piREAL_value: return "Fractional number";

    case piTS_value: return "ISO 8601 compliant syntax (YYYYMMDDHHMMSS.UUUU[+|-ZZzz])";

    case piMO_value: return "The magnitude of the monetary amount in terms of the currency unit.";
    case piMO_currency: return "The currency unit as defined in ISO 4217.";

    case piPQ_value: return "The magnitude of the quantity measured in terms of the unit.";
    case piPQ_unit: return "The unit of measure specified in UCUM";
    case piPQ_translation: return "An alternative representation of the same physical quantity expressed in a different unit, of a different unit code system and possibly with a different value";

    case piBAG_qty: return "The quantity in which the bag item occurs in its containing bag";

    case piSET_operator: return "A code specifying whether the set component is included (union) or excluded (set-difference) from the set, or other set operations with the current set component and the set as constructed from the representation stream up to the current point.";

    case piAD_use: return "A set of codes advising a system or user which address in a set of like addresses to select for a given purpose.";
    case piAD_useablePeriod: return "A GTS specifying the periods of time during which the address can be used.";
    case piAD_part_DEL: return "Delimiters are printed without framing white space. If no value component is provided, the delimiter appears as a line break.";
    case piAD_part_ADL: return "This can be a unit designator, such as apartment number, suite number, or floor. There may be several unit designators in an address (e.g., \"3rd floor, Appt. 342\"). This can also be a designator pointing away from the location, rather than specifying a smaller location within some larger one (e.g., Dutch \"t.o.\" means \"opposite to\" for house boats located across the street facing houses).";
    case piAD_part_UNID: return "The number or name of a specific unit contained within a building or complex, as assigned by that building or complex.";
    case piAD_part_UNIT: return "Indicates the type of specific unit contained within a building or complex. E.g. Appartment, Floor";
    case piAD_part_DAL: return "A delivery address line is frequently used instead of breaking out delivery mode, delivery installation, etc. An address generally has only a delivery address line or a street address line, but not both.";
    case piAD_part_DINST: return "Indicates the type of delivery installation (the facility to which the mail will be delivered prior to final shipping via the delivery mode.) Example: post office, letter carrier depot, community mail center, station, etc.";
    case piAD_part_DINSTA: return "The location of the delivery installation, usually a town or city, and is only required if the area is different from the municipality. Area to which mail delivery service is provided from any postal facility or service such as an individual letter carrier, rural route, or postal route.";
    case piAD_part_DINSTQ: return "A number, letter or name identifying a delivery installation. E.g., for Station A, the delivery installation qualifier would be 'A'.";
    case piAD_part_DMOD: return "Indicates the type of service offered, method of delivery. For example: post office box, rural route, general delivery, etc.";
    case piAD_part_DMODID: return "Represents the routing information such as a letter carrier route number. It is the identifying number of the designator (the box number or rural route number).";
    case piAD_part_SAL: return "street address line";
    case piAD_part_BNR: return "The number of a building, house or lot alongside the street. Also known as \"primary street number\". This does not number the street but rather the building.";
    case piAD_part_BNS: return "Any alphabetic character, fraction or other text that may appear after the numeric portion of a building number";
    case piAD_part_POB: return "A numbered box located in a post station.";
    case piAD_part_BNN: return "The numeric portion of a building number";
    case piAD_part_STR: return "street name";
    case piAD_part_STB: return "The base name of a roadway or artery recognized by a municipality (excluding street type and direction)";
    case piAD_part_STTYP: return "The designation given to the street. (e.g. Street, Avenue, Crescent, etc.)";
    case piAD_part_DIR: return "Direction (e.g., N, S, W, E)";
    case piAD_part_CAR: return "The name of the party who will take receipt at the specified address, and will take on responsibility for ensuring delivery to the target recipient";
    case piAD_part_CEN: return "A geographic sub-unit delineated for demographic purposes.";
    case piAD_part_CNT: return "Country";
    case piAD_part_CPA: return "A sub-unit of a state or province. (49 of the United States of America use the term \"county;\" Louisiana uses the term \"parish\".)";
    case piAD_part_CTY: return "The name of the city, town, village, or other community or delivery center";
    case piAD_part_PRE: return "A subsection of a municipality";
    case piAD_part_STA: return "A sub-unit of a country with limited sovereignty in a federally organized country.";
    case piAD_part_ZIP: return "A postal code designating a region defined by the postal service.";
    case piADXP_partType: return "Specifies whether an address part names the street, city, country, postal code, post box, etc";

    case piPQR_value: return "The magnitude of the measurement value in terms of the unit specified in the code";

    case piIVL_low: return "The low limit of the interval.";
    case piIVL_high: return "The high limit of the interval.";
    case piIVL_center: return "The arithmetic mean of the interval (low plus high divided by 2)";
    case piIVL_widthQTZ: return "The difference between high and low boundary for INT, REAL, MO and PQ intervals.";
    case piIVL_widthTS: return "The difference between high and low boundary for TS intervals.";
    case piIVXB_inclusive: return "Specifies whether the limit is included in the interval (interval is closed) or excluded from the interval (interval is open).";

    case piURG_low: return "The low limit of the range.";
    case piURG_high: return "The high limit of the range.";
    case piURG_center: return "The arithmetic mean of the range(low plus high divided by 2)";
    case piURG_width: return "The difference between high and low boundary.";
    case piURXB_inclusive: return "Specifies whether the limit is included in the range (interval is closed) or excluded from the interval (range is inclusive).";

    case piRTO_numerator: return "The quantity that is being divided in the ratio.";
    case piRTO_denominator: return "The quantity that devides the numerator in the ratio.";

    case piSLIST_origin: return "The origin of the list item value scale, i.e., the physical quantity that a zero-digit in the sequence would represent.";
    case piSLIST_scale: return "A ratio-scale quantity that is factored out of the digit sequence.";
    case piSLIST_digits: return "A sequence of raw digits for the sample values.";

    case piGLIST_period: return "If non-NULL, specifies that the sequence alternates, i.e., after this many increments, the sequence item values roll over to start from the initial sequence item value.";
    case piGLIST_denominator: return "The integer by which the index for the sequence is divided";
    case piGLIST_head: return "This is the start-value of the generated list.";
    case piGLIST_increment: return "The difference between one value and its previous different value. ";

    case piUVP_probability: return "The probability assigned to the value, a decimal number between 0 (very uncertain) and 1 (certain).";

    case piPPD_standardDeviation: return "The primary measure of variance/uncertainty of the value";
    case piPPD_distributionType: return "A code specifying the type of probability distribution.";

    case piHXIT_validTime: return "The time interval during which the given information was, is, or is expected to be valid.";

    case piEIVL_event: return "A code for a common (periodical) activity of daily living based on which the event related periodic interval is specified.";
    case piEIVL_offset: return "An interval of elapsed time (duration, not absolute point in time) that marks the offsets for the beginning, width and end of the event-related periodic interval measured from the time each such event actually occurred";

    case piPIVL_alignment: return "Specifies if and how the repetitions are aligned to the cycles of the underlying calendar (e.g., to distinguish every 30 days from \"the 5th of every month\".)";
    case piPIVL_institutionSpecified: return "Indicates whether the exact timing is up to the party executing the schedule (e.g., to distinguish \"every 8 hours\" from \"3 times a day\".)";
    case piPIVL_phase: return "A prototype of the repeating interval specifying the duration of each occurrence and anchors the periodic interval sequence at a certain point in time.";
    case piPIVL_period: return "A time duration specifying a reciprocal measure of the frequency at which the periodic interval repeats.";
    case piPIVL_frequency: return "The number of times the PIVL repeats (numerator) within a specified time-period (denominator).";

    case piSXPR_comp: return "A component of a parenthetic set expression.";

    default:
      return "unknown";
    }
  }

  /**
   * True only for CHOICE_FROM_ATTRIBUTE and CHOICE_FROM_DATATYPE. For example piCD_code
   * (ATTRIBUTE) and piPQ_unit (DATATYPE) give true, while piCD_codeSystem (ATTRIBUTE_CODESYSTEM)
   * and piBL_value (POSSIBLE_VALUES) give false.
   */
  public boolean isCoded() {
    int cs = getChoiceSource();
    return cs == PropertyId.CHOICE_FROM_ATTRIBUTE || cs == PropertyId.CHOICE_FROM_DATATYPE;
  }

  /**
   * Tests exactly four constants by identity, all of which getChoiceSource maps to
   * CHOICE_FROM_POSSIBLE_VALUES; the other three constants in that group return false here.
   */
  public boolean canBeEnumerated() {
    return this == PropertyId.piBL_value || this == PropertyId.piCR_inverted || this == PropertyId.piED_representation || this == PropertyId.piIVXB_inclusive;
  }

  /**
   * Fifteen of the nineteen constants with a getDomain name return true. The other four,
   * piED_mediaType, piED_language, piMO_currency and piPQ_unit, have a domain but return false, as
   * does every constant without a domain.
   */
  public boolean getDomainComplete() {
    switch (this) {
    case piANY_nullFlavor: // * (all)
    case piED_compression:  // * (all)
    case piED_integrityCheckAlgorithm:  // * (all)
    case piII_reliability: // * (all)
    case piII_scope: // *(all)
    case piTEL_use:  // *(all)
    case piEN_use: // * (all)
    case piENXP_partType:  // * (all)
    case piENXP_qualifier: // * (all)
    case piSET_operator: // * (all)
    case piAD_use: // * (all)
    case piADXP_partType: // * (all)
    case piPPD_distributionType: // * (all)
    case piEIVL_event: // * (all)
    case piPIVL_alignment: // * (all)
      return true;
    default:
      return false;    
    }
  }

  /**
   * Adds the actions for this property to the caller's set and never removes or clears anything,
   * so one set can collect actions across several properties, with repeats folded by the set's own
   * equality. Constants other than the four tested here leave the set untouched; for those four a
   * null set throws NullPointerException on add.
   */
  public void getSpecialActions(Set<SpecialAction> result) {
    // piII_root, piII_extension and piURL_value share the "core.uid.generate" action, while
    // generate covers piCD_codeSystem, piII_root and piURL_value, so the two lists differ:
    // piII_extension has the action but no generator, and piCD_codeSystem has a generator but not
    // this action.
    if (this == piII_root || this == piII_extension || this == piURL_value)
      result.add(SpecialActionsRegistry.get("core.uid.generate"));
    else if (this == piPQ_unit)
      result.add(SpecialActionsRegistry.get("core.pq.ucum"));      
  }

  /**
   * Returns a Java regular expression for four constants and null for the rest. The patterns carry
   * no anchors, so whether a value must match in full depends on whether the caller uses matches
   * or find.
   */
  public String getRegex() {
    switch (this) {
    case piCD_code: return "[^\\s]+"; // anything, but no whitespace
    case piCD_codeSystem: 
    // piCD_codeSystem falls through to share this pattern: a first arc of 0, 1 or 2, then one or
    // more dot-separated arcs, each either 0 or a number with no leading zero. For example "1.3.6"
    // and "2.0" match as whole values, while "1" (no second arc) and "1.05" (leading zero) do not.
    case piII_root: return "[0-2](\\.(0|[1-9][0-9]*))+";
    case piURL_value: return "(([a-zA-Z][0-9a-zA-Z+\\-\\.]*:)?/{0,2}[0-9a-zA-Z;/?:@&=+$\\.\\-_!~*'()%]+)?(#[0-9a-zA-Z;/?:@&=+$\\.\\-_!~*'()%]+)?";
    default:
      return null;
    }
  }

  /**
   * Produces a sample value for the same three constants that canGenerateByRegex accepts and null
   * otherwise: piCD_codeSystem gets a dotted number from generateOID, piII_root an uppercase UUID,
   * and piURL_value a random ftp or tel locator.
   */
  public String generate() {
    switch (this) {
    case piCD_codeSystem: return generateOID();
    case piII_root: return generateUUID();
    case piURL_value: return generateURL();
    default: return null;
    }
  }

  /**
   * Creates a new Random on each call, so separate calls are independent draws and none can be
   * replayed from a seed.
   */
  public static String generateURL() {
    Random rand = new Random();
    String result = "";
    // nextInt(3) yields 0, 1 or 2 with equal odds; 0 has no test of its own and reaches the final
    // else, which adds an "?id=" query to the same ftp path that kind 1 builds.
    int kind = rand.nextInt(3);
    if (kind == 1)
      result = "ftp://ftp.temp.org/"+path(rand)+"/"+file(rand);
    else if (kind == 2) {
      // Every tel value begins with "+0" before the random digits.
      result = "tel:+0";
      // count runs from 2 to 6, and each pass appends a number from 0 to 99 with no padding, so a
      // piece adds one or two digits. For example count 3 with draws 7, 42 and 5 gives
      // "tel:+07425".
      int count = 2 + rand.nextInt(5);    
      for (int i = 0; i < count; i++) {
        result = result + Integer.toString(rand.nextInt(100));
      } 
    } else
      result = "ftp://ftp.temp.org/"+path(rand)+"/"+file(rand)+"?id="+Long.toString(rand.nextLong());
    // In the kind 0 branch the id comes from nextLong and can be negative, for example "?id=-42";
    // the minus sign is among the characters the piURL_value pattern allows.
    return result;
  }

  /**
   * Twelve random bytes written as a base-36 number and prefixed with "f". file uses
   * the same logic, so a path and a file name are independent draws from the same Random.
   */
  private static String path(Random rand) {
    // Twelve bytes give 96 random bits; since 36^18 is below 2^96 and 36^19 above it, the base-36
    // part has at most 19 digits, so a segment is at most 20 characters including the "f".
    byte[] bytes = new byte[12];
    rand.nextBytes(bytes);
    // Signum 1 makes BigInteger read the bytes as an unsigned magnitude, so the number is never
    // negative and toString(36) never emits a minus sign; digits above 9 come out as lowercase
    // letters.
    return "f"+new BigInteger(1, bytes).toString(36);
  }

  /**
   * Same 20-character bound as path; in generateURL path is evaluated before file within the
   * concatenation, so file draws the next twelve bytes from the same Random.
   */
  private static String file(Random rand) {
    byte[] bytes = new byte[12];
    rand.nextBytes(bytes);
    return "f"+new BigInteger(1, bytes).toString(36);
  }

  /**
   * Takes a random UUID and upper-cases it, giving 36 characters: 32 hex digits with A to F in
   * capitals, in groups of 8, 4, 4, 4 and 12 joined by hyphens.
   */
  public static String generateUUID() {
    return UUID.randomUUID().toString().toUpperCase();
  }
     
  public static String generateOID() {    
    Random rand = new Random();
    String result = "1";
    int count = 2 + rand.nextInt(5);    
    for (int i = 0; i < count; i++) {
      // Arcs come from nextInt(256) with no uniqueness check, so two calls can, though rarely,
      // return the same value.
      result = result + "." + Integer.toString(rand.nextInt(256));
    } 
    return result;
  }
  
  /**
   * True for exactly the three constants generate handles; piCD_code also has a pattern in
   * getRegex but no generator, so it returns false here.
   */
  public boolean canGenerateByRegex() {
    switch (this) {
    case piCD_codeSystem: 
    case piII_root: 
    case piURL_value: 
      return true;
    default:
      return false;
    }
  }
  

  /**
   * Returns the attribute or element name without the type prefix, so it is not unique: "value"
   * belongs to nine properties, and "use", "qualifier", "translation", "period", "denominator",
   * "width", "validTime" and "part_DEL" repeat too. Combine it with the owning type to tell them
   * apart. Constants with no case here, such as piNull, return "unknown".
   */
  public String getName() {
    // Every constant except piNull has a case, so piNull is the only one that reaches the default
    // and gets "unknown".
    switch (this) {
    case piANY_nullFlavor: return "nullFlavor";
    case piANY_type: return "type";
    case piANY_updateMode: return "updateMode";
    case piANY_flavorId: return "flavorId";
    case piANY_ID: return "ID";
    case piCD_code: return "code";
    case piCD_codeSystem:  return "codeSystem";
    case piCD_codeSystemName:  return "codeSystemName";
    case piCD_codeSystemVersion:  return "codeSystemVersion";
    case piCD_displayName:  return "displayName";
    case piCD_originalText:  return "originalText";
    case piCD_qualifier:  return "qualifier";
    case piCD_translation:  return "translation";
    case piED_representation:  return "representation";
    case piED_mediaType:  return "mediaType";
    case piED_language:  return "language";
    case piED_compression:  return "compression";
    case piED_integrityCheck:  return "integrityCheck";
    case piED_integrityCheckAlgorithm:  return "integrityCheckAlgorithm";
    case piED_reference:  return "reference";
    case piED_thumbnail:  return "thumbnail";
    case piII_root:  return "root";
    case piII_extension:  return "extension";
    case piII_assigningAuthorityName:  return "assigningAuthorityName";
    case piII_displayable:  return "displayable";
    case piII_reliability:  return "reliability";
    case piII_scope:  return "scope";
    case piBL_value:  return "value";
    case piCR_inverted:  return "inverted";
    case piCR_name:  return "name";
    case piCR_value:  return "value";
    case piURL_value:  return "value";
    case piTEL_use:  return "use";
    case piTEL_useablePeriod:  return "useablePeriod";
    case piEN_use:  return "use";
    case piEN_part_DEL:  return "part_DEL";
    case piEN_part_FAM:  return "part_FAM";
    case piEN_part_GIV:  return "part_GIV";
    case piEN_part_PFX:  return "part_PFX";
    case piEN_part_SFX:  return "part_SFX";
    case piEN_part_UNK:  return "part_UNK";
    case piEN_validTime:  return "validTime";
    case piENXP_partType:  return "partType";
    case piENXP_qualifier:  return "qualifier";
    case piINT_value:  return "value";
    case piREAL_value:  return "value";
    case piTS_value:  return "value";
    case piMO_value:  return "value";
    case piMO_currency:  return "currency";
    case piPQ_value:  return "value";
    case piPQ_unit:  return "unit";
    case piPQ_translation:  return "translation";
    case piBAG_qty:  return "qty";
    case piSET_operator:  return "operator";
    case piAD_use:  return "use";
    case piAD_useablePeriod:  return "useablePeriod";
    case piAD_part_DEL:  return "part_DEL";
    case piAD_part_ADL:  return "part_ADL";
    case piAD_part_UNID:  return "part_UNID";
    case piAD_part_UNIT:  return "part_UNIT";
    case piAD_part_DAL:  return "part_DAL";
    case piAD_part_DINST:  return "part_DINST";
    case piAD_part_DINSTA:  return "part_DINSTA";
    case piAD_part_DINSTQ:  return "part_DINSTQ";
    case piAD_part_DMOD:  return "part_DMOD";
    case piAD_part_DMODID:  return "part_DMODID";
    case piAD_part_SAL:  return "part_SAL";
    case piAD_part_BNR:  return "part_BNR";
    case piAD_part_BNS:  return "part_BNS";
    case piAD_part_POB:  return "part_POB";
    case piAD_part_BNN:  return "part_BNN";
    case piAD_part_STR:  return "part_STR";
    case piAD_part_STB:  return "part_STB";
    case piAD_part_STTYP:  return "part_STTYP";
    case piAD_part_DIR:  return "part_DIR";
    case piAD_part_CAR:  return "part_CAR";
    case piAD_part_CEN:  return "part_CEN";
    case piAD_part_CNT:  return "part_CNT";
    case piAD_part_CPA:  return "part_CPA";
    case piAD_part_CTY:  return "part_CTY";
    case piAD_part_PRE:  return "part_PRE";
    case piAD_part_STA:  return "part_STA";
    case piAD_part_ZIP:  return "part_ZIP";
    case piADXP_partType:  return "partType";
    case piPQR_value:  return "value";
    case piIVL_low:  return "low";
    case piIVL_high:  return "high";
    case piIVL_center:  return "center";
    case piIVL_widthQTZ:  return "width";
    case piIVL_widthTS:  return "width";
    case piIVXB_inclusive:  return "inclusive";
    case piURG_low:  return "low";
    case piURG_high:  return "high";
    case piURG_center:  return "center";
    case piURG_width:  return "width";
    case piURXB_inclusive:  return "inclusive";
    case piRTO_numerator:  return "numerator";
    case piRTO_denominator:  return "denominator";
    case piSLIST_origin:  return "origin";
    case piSLIST_scale:  return "scale";
    case piSLIST_digits:  return "digits";
    case piGLIST_period:  return "period";
    case piGLIST_denominator:  return "denominator";
    case piGLIST_head:  return "head";
    case piGLIST_increment:  return "increment";
    case piUVP_probability:  return "probability";
    case piPPD_standardDeviation:  return "standardDeviation";
    case piPPD_distributionType:  return "distributionType";
    case piHXIT_validTime:  return "validTime";
    case piEIVL_event:  return "event";
    case piEIVL_offset:  return "offset";
    case piPIVL_alignment:  return "alignment";
    case piPIVL_institutionSpecified:  return "institutionSpecified";
    case piPIVL_phase:  return "phase";
    case piPIVL_period:  return "period";
    case piPIVL_frequency:  return "frequency";
    case piSXPR_comp:  return "comp";
    case piNarrative_styleCode: return "styleCode";
    default:
      return "unknown";
    }
  }

  
}
