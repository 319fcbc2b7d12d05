/*
 * Maps the nineteen approval statuses of a described item to and from exact text labels, such as
 * "Committee Ballot - Normative", and gives a prose description of each. The static readers turn a
 * label into a constant but differ on bad input. fromString falls back to DRAFT for unknown text.
 * readStart matches by prefix and returns null. isValid only answers true or false.
 * valueFromAttributeContent throws. asAttributeContent writes the label back out, so it and every
 * reader must use the same strings.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Enumerated code type that designates the approval status of the item being described..
 *
 */
public enum MIFApprovalStatusKind {

    /**
     * Each constant is paired with one exact label in every lookup below and in the exception
     * message of valueFromAttributeContent. Adding or renaming a constant means editing all of
     * them, or its label will not round-trip.
     */
    DRAFT,
    NON_STANDARD_AVAILABLE_FOR_USE,
    PROPOSAL,
    COMMITTEE_BALLOT_NORMATIVE,
    COMMITTEE_BALLOT_INFORMATIVE,
    MEMBERSHIP_BALLOT_NORMATIVE,
    MEMBERSHIP_BALLOT_INFORMATIVE,
    MEMBERSHIP_BALLOT_DSTU,
    APPROVED_NORMATIVE_STANDARD,
    APPROVED_INFORMATIVE_STANDARD,
    APPROVED_DSTU,
    AFFILIATE_BALLOT_NORMATIVE,
    AFFILIATE_BALLOT_INFORMATIVE,
    REFERENCE,
    APPROVED_AFFILIATE_NORMATIVE_STANDARD,
    APPROVED_AFFILIATE_INFORMATIVE_STANDARD,
    APPROVED_AFFILIATE_DSTU,
    LOCALIZED_ADAPTATION,
    WITHDRAWN;

    /**
     * Returns false for every constant, so no status reports itself as deprecated.
     */
    public boolean isDeprecated() {
        return false;
    }

    /**
     * Passes a null default, so null or empty input yields null, while unknown non-empty text
     * still yields DRAFT.
     */
    public static MIFApprovalStatusKind fromString(String content) {
        return fromString(content, null);
    }

    /**
     * Lenient reader: it never throws, and defaultValue covers only missing input, not unknown
     * text.
     */
    public static MIFApprovalStatusKind fromString(String content, MIFApprovalStatusKind defaultValue) {
        // Null and the empty string skip matching and return defaultValue. Matching is exact and
        // case-sensitive.
        if (content != null && !content.equals("")) {
            if (content.equals("Draft")) {
                return DRAFT;
            }
            // Labels contain spaces and spaced hyphens that must match exactly, so
            // "Non-standard-Available for use" without the spaces matches nothing here and ends up
            // as DRAFT.
            if (content.equals("Non-standard - Available for use")) {
                return NON_STANDARD_AVAILABLE_FOR_USE;
            }
            if (content.equals("Proposal")) {
                return PROPOSAL;
            }
            if (content.equals("Committee Ballot - Normative")) {
                return COMMITTEE_BALLOT_NORMATIVE;
            }
            if (content.equals("Committee Ballot - Informative")) {
                return COMMITTEE_BALLOT_INFORMATIVE;
            }
            if (content.equals("Membership Ballot - Normative")) {
                return MEMBERSHIP_BALLOT_NORMATIVE;
            }
            if (content.equals("Membership Ballot - Informative")) {
                return MEMBERSHIP_BALLOT_INFORMATIVE;
            }
            if (content.equals("Membership Ballot - DSTU")) {
                return MEMBERSHIP_BALLOT_DSTU;
            }
            if (content.equals("Approved Normative Standard")) {
                return APPROVED_NORMATIVE_STANDARD;
            }
            if (content.equals("Approved Informative Standard")) {
                return APPROVED_INFORMATIVE_STANDARD;
            }
            if (content.equals("Approved DSTU")) {
                return APPROVED_DSTU;
            }
            if (content.equals("Affiliate Ballot - Normative")) {
                return AFFILIATE_BALLOT_NORMATIVE;
            }
            if (content.equals("Affiliate Ballot - Informative")) {
                return AFFILIATE_BALLOT_INFORMATIVE;
            }
            if (content.equals("Reference")) {
                return REFERENCE;
            }
            if (content.equals("Approved Affiliate Normative Standard")) {
                return APPROVED_AFFILIATE_NORMATIVE_STANDARD;
            }
            if (content.equals("Approved Affiliate Informative Standard")) {
                return APPROVED_AFFILIATE_INFORMATIVE_STANDARD;
            }
            if (content.equals("Approved Affiliate DSTU")) {
                return APPROVED_AFFILIATE_DSTU;
            }
            if (content.equals("Localized Adaptation")) {
                return LOCALIZED_ADAPTATION;
            }
            if (content.equals("Withdrawn")) {
                return WITHDRAWN;
            }
            // Non-empty text that matches no label returns DRAFT rather than defaultValue. For
            // example, fromString("Approved", WITHDRAWN) gives DRAFT, while fromString("",
            // WITHDRAWN) gives WITHDRAWN.
            return DRAFT;
        }
        return defaultValue;
    }

    /**
     * Returns the constant whose label the text begins with, so trailing text is ignored:
     * "Withdrawn by committee" gives WITHDRAWN. No label is a prefix of another, so the order of
     * the tests does not change the result.
     */
    public static MIFApprovalStatusKind readStart(String content) {
        if (content != null && !content.equals("")) {
            if (content.startsWith("Draft")) {
                return DRAFT;
            }
            if (content.startsWith("Non-standard - Available for use")) {
                return NON_STANDARD_AVAILABLE_FOR_USE;
            }
            if (content.startsWith("Proposal")) {
                return PROPOSAL;
            }
            if (content.startsWith("Committee Ballot - Normative")) {
                return COMMITTEE_BALLOT_NORMATIVE;
            }
            if (content.startsWith("Committee Ballot - Informative")) {
                return COMMITTEE_BALLOT_INFORMATIVE;
            }
            if (content.startsWith("Membership Ballot - Normative")) {
                return MEMBERSHIP_BALLOT_NORMATIVE;
            }
            if (content.startsWith("Membership Ballot - Informative")) {
                return MEMBERSHIP_BALLOT_INFORMATIVE;
            }
            if (content.startsWith("Membership Ballot - DSTU")) {
                return MEMBERSHIP_BALLOT_DSTU;
            }
            if (content.startsWith("Approved Normative Standard")) {
                return APPROVED_NORMATIVE_STANDARD;
            }
            if (content.startsWith("Approved Informative Standard")) {
                return APPROVED_INFORMATIVE_STANDARD;
            }
            if (content.startsWith("Approved DSTU")) {
                return APPROVED_DSTU;
            }
            if (content.startsWith("Affiliate Ballot - Normative")) {
                return AFFILIATE_BALLOT_NORMATIVE;
            }
            if (content.startsWith("Affiliate Ballot - Informative")) {
                return AFFILIATE_BALLOT_INFORMATIVE;
            }
            if (content.startsWith("Reference")) {
                return REFERENCE;
            }
            if (content.startsWith("Approved Affiliate Normative Standard")) {
                return APPROVED_AFFILIATE_NORMATIVE_STANDARD;
            }
            if (content.startsWith("Approved Affiliate Informative Standard")) {
                return APPROVED_AFFILIATE_INFORMATIVE_STANDARD;
            }
            if (content.startsWith("Approved Affiliate DSTU")) {
                return APPROVED_AFFILIATE_DSTU;
            }
            if (content.startsWith("Localized Adaptation")) {
                return LOCALIZED_ADAPTATION;
            }
            if (content.startsWith("Withdrawn")) {
                return WITHDRAWN;
            }
            // Text that starts with no label gives null, the same result as null or empty input,
            // so a caller cannot tell the two cases apart. No default is applied.
            return null;
        }
        return null;
    }

    /**
     * Returns true exactly when the text equals one of the nineteen labels, case-sensitively.
     * Null, empty, "draft" or "Draft " with a trailing space all give false. Unlike fromString, it
     * separates a real "Draft" from unknown text that fromString would also map to DRAFT.
     */
    public static boolean isValid(String content) {
        if (content != null && !content.equals("")) {
            if (content.equals("Draft")) {
                return true;
            }
            if (content.equals("Non-standard - Available for use")) {
                return true;
            }
            if (content.equals("Proposal")) {
                return true;
            }
            if (content.equals("Committee Ballot - Normative")) {
                return true;
            }
            if (content.equals("Committee Ballot - Informative")) {
                return true;
            }
            if (content.equals("Membership Ballot - Normative")) {
                return true;
            }
            if (content.equals("Membership Ballot - Informative")) {
                return true;
            }
            if (content.equals("Membership Ballot - DSTU")) {
                return true;
            }
            if (content.equals("Approved Normative Standard")) {
                return true;
            }
            if (content.equals("Approved Informative Standard")) {
                return true;
            }
            if (content.equals("Approved DSTU")) {
                return true;
            }
            if (content.equals("Affiliate Ballot - Normative")) {
                return true;
            }
            if (content.equals("Affiliate Ballot - Informative")) {
                return true;
            }
            if (content.equals("Reference")) {
                return true;
            }
            if (content.equals("Approved Affiliate Normative Standard")) {
                return true;
            }
            if (content.equals("Approved Affiliate Informative Standard")) {
                return true;
            }
            if (content.equals("Approved Affiliate DSTU")) {
                return true;
            }
            if (content.equals("Localized Adaptation")) {
                return true;
            }
            if (content.equals("Withdrawn")) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Passes a null default, so null or empty input returns null, while unknown non-empty text
     * still throws.
     */
    public static MIFApprovalStatusKind valueFromAttributeContent(String content) throws XmlPullParserException {
        return valueFromAttributeContent(content, null);
    }

    /**
     * Strict reader: it matches exactly and case-sensitively, and returns defaultValue only for
     * null or empty input. Any other text throws XmlPullParserException instead of falling back.
     */
    public static MIFApprovalStatusKind valueFromAttributeContent(String content, MIFApprovalStatusKind defaultValue) throws XmlPullParserException {
        if (content != null && !content.equals("")) {
            if (content.equals("Draft")) {
                return DRAFT;
            }
            if (content.equals("Non-standard - Available for use")) {
                return NON_STANDARD_AVAILABLE_FOR_USE;
            }
            if (content.equals("Proposal")) {
                return PROPOSAL;
            }
            if (content.equals("Committee Ballot - Normative")) {
                return COMMITTEE_BALLOT_NORMATIVE;
            }
            if (content.equals("Committee Ballot - Informative")) {
                return COMMITTEE_BALLOT_INFORMATIVE;
            }
            if (content.equals("Membership Ballot - Normative")) {
                return MEMBERSHIP_BALLOT_NORMATIVE;
            }
            if (content.equals("Membership Ballot - Informative")) {
                return MEMBERSHIP_BALLOT_INFORMATIVE;
            }
            if (content.equals("Membership Ballot - DSTU")) {
                return MEMBERSHIP_BALLOT_DSTU;
            }
            if (content.equals("Approved Normative Standard")) {
                return APPROVED_NORMATIVE_STANDARD;
            }
            if (content.equals("Approved Informative Standard")) {
                return APPROVED_INFORMATIVE_STANDARD;
            }
            if (content.equals("Approved DSTU")) {
                return APPROVED_DSTU;
            }
            if (content.equals("Affiliate Ballot - Normative")) {
                return AFFILIATE_BALLOT_NORMATIVE;
            }
            if (content.equals("Affiliate Ballot - Informative")) {
                return AFFILIATE_BALLOT_INFORMATIVE;
            }
            if (content.equals("Reference")) {
                return REFERENCE;
            }
            if (content.equals("Approved Affiliate Normative Standard")) {
                return APPROVED_AFFILIATE_NORMATIVE_STANDARD;
            }
            if (content.equals("Approved Affiliate Informative Standard")) {
                return APPROVED_AFFILIATE_INFORMATIVE_STANDARD;
            }
            if (content.equals("Approved Affiliate DSTU")) {
                return APPROVED_AFFILIATE_DSTU;
            }
            if (content.equals("Localized Adaptation")) {
                return LOCALIZED_ADAPTATION;
            }
            if (content.equals("Withdrawn")) {
                return WITHDRAWN;
            }
            // The message lists every label in declaration order, so it must change together with
            // the constants. For "draft" the caller gets this exception, whereas fromString would
            // return DRAFT.
            throw new XmlPullParserException("no value matching '" + content + "' in the domain MIFApprovalStatusKind, valid values Draft,Non-standard - Available for use,Proposal,Committee Ballot - Normative,Committee Ballot - Informative,Membership Ballot - Normative,Membership Ballot - Informative,Membership Ballot - DSTU,Approved Normative Standard,Approved Informative Standard,Approved DSTU,Affiliate Ballot - Normative,Affiliate Ballot - Informative,Reference,Approved Affiliate Normative Standard,Approved Affiliate Informative Standard,Approved Affiliate DSTU,Localized Adaptation,Withdrawn");
        }
        return defaultValue;
    }

    /**
     * Inverse of the exact readers: for each constant c,
     * valueFromAttributeContent(c.asAttributeContent()) returns c, and isValid accepts the same
     * label.
     */
    public String asAttributeContent() {
        // Switches on this with one case per constant. Each returned label matches the readers'
        // strings character for character, including the spaced hyphen in "Committee Ballot -
        // Normative".
        switch(this) {
            case DRAFT:
                return ("Draft");
            case NON_STANDARD_AVAILABLE_FOR_USE:
                return ("Non-standard - Available for use");
            case PROPOSAL:
                return ("Proposal");
            case COMMITTEE_BALLOT_NORMATIVE:
                return ("Committee Ballot - Normative");
            case COMMITTEE_BALLOT_INFORMATIVE:
                return ("Committee Ballot - Informative");
            case MEMBERSHIP_BALLOT_NORMATIVE:
                return ("Membership Ballot - Normative");
            case MEMBERSHIP_BALLOT_INFORMATIVE:
                return ("Membership Ballot - Informative");
            case MEMBERSHIP_BALLOT_DSTU:
                return ("Membership Ballot - DSTU");
            case APPROVED_NORMATIVE_STANDARD:
                return ("Approved Normative Standard");
            case APPROVED_INFORMATIVE_STANDARD:
                return ("Approved Informative Standard");
            case APPROVED_DSTU:
                return ("Approved DSTU");
            case AFFILIATE_BALLOT_NORMATIVE:
                return ("Affiliate Ballot - Normative");
            case AFFILIATE_BALLOT_INFORMATIVE:
                return ("Affiliate Ballot - Informative");
            case REFERENCE:
                return ("Reference");
            case APPROVED_AFFILIATE_NORMATIVE_STANDARD:
                return ("Approved Affiliate Normative Standard");
            case APPROVED_AFFILIATE_INFORMATIVE_STANDARD:
                return ("Approved Affiliate Informative Standard");
            case APPROVED_AFFILIATE_DSTU:
                return ("Approved Affiliate DSTU");
            case LOCALIZED_ADAPTATION:
                return ("Localized Adaptation");
            case WITHDRAWN:
                return ("Withdrawn");
            default:
                // Unreachable while every constant has a case. A constant added without one makes
                // this throw Error rather than return null.
                throw new Error("internal error in the domain MIFApprovalStatusKind");
        }
    }

    /**
     * Returns fixed prose describing each status, not its label. This text takes no part in
     * reading or writing labels.
     */
    public String getDocumentation() {
        switch(this) {
            case DRAFT:
                return ("Content that is under development and is not intended to be used..");
            case NON_STANDARD_AVAILABLE_FOR_USE:
                return ("Content developed independently by an organization or individual that is declared to be 'usable' but for which there is no present intention to submit through the standards submission and review process.");
            case PROPOSAL:
                return ("Content submitted to a committee for consideration for future inclusion in the standard.");
            case COMMITTEE_BALLOT_NORMATIVE:
                return ("Content prepared by a committee and submitted for internal consideration as a normative standard.");
            case COMMITTEE_BALLOT_INFORMATIVE:
                return ("Content prepared by a committee and submitted for internal consideration as an informative standard.");
            case MEMBERSHIP_BALLOT_NORMATIVE:
                return ("Content prepared by a committee and submitted for membership consideration as a normative standard.");
            case MEMBERSHIP_BALLOT_INFORMATIVE:
                return ("Content prepared by a committee and submitted for membership consideration as an informative standard.");
            case MEMBERSHIP_BALLOT_DSTU:
                return ("Content prepared by a committee and submitted for membership consideration as a draft standard for trial use.");
            case APPROVED_NORMATIVE_STANDARD:
                return ("Content that has passed ballot as a normative standard");
            case APPROVED_INFORMATIVE_STANDARD:
                return ("Content that has passed ballot as an informative standard");
            case APPROVED_DSTU:
                return ("Content that has passed ballot as a draft standard for trial use");
            case AFFILIATE_BALLOT_NORMATIVE:
                return ("Content that is being presented to an international affiliate for consideration as a realm-specific normative standard");
            case AFFILIATE_BALLOT_INFORMATIVE:
                return ("Content that is being presented to an international affiliate for consideration as a realm-specific informative standard");
            case REFERENCE:
                return ("Content that is not intended to be balloted, but which exists to support other balloted content");
            case APPROVED_AFFILIATE_NORMATIVE_STANDARD:
                return ("Content that has passed ballot as a realm-specific normative standard");
            case APPROVED_AFFILIATE_INFORMATIVE_STANDARD:
                return ("Content that has passed ballot as a realm-specific informative standard");
            case APPROVED_AFFILIATE_DSTU:
                return ("Content that has passed ballot as a realm-specific draft standard for trial use");
            case LOCALIZED_ADAPTATION:
                return ("Content that represents an adaption of a implementable balloted material to represent the needs or capabilities of a particular installation.");
            case WITHDRAWN:
                return ("Content that represents an item that was at one point a normative or informative standard, but was subsequently withdrawn.");
            default:
                throw new Error("internal error in the domain MIFApprovalStatusKind");
        }
    }
}
