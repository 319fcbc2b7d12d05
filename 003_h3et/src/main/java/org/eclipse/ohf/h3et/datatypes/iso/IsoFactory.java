/*
 * Builds ISO datatype values for the rest of the ISO layer. It converts abstract BL, PQ, ADXP and
 * PQR values to their ISO classes, returning ISO ones unchanged and null as null. It supplies
 * conversions from CS codes to the coding-rationale and postal-address-use enumerations, and it
 * parses the literals of the simple types. Every object it creates is given this factory, so later
 * conversions on those objects go back through it.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

import java.math.BigDecimal;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.DataTypeVocabServices;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.VocabularyConstraints;
import org.eclipse.ohf.h3et.datatypes.abstrct.ADXP;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.CD;
import org.eclipse.ohf.h3et.datatypes.abstrct.CS;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.abstrct.PQ;
import org.eclipse.ohf.h3et.datatypes.abstrct.PQR;
import org.eclipse.ohf.h3et.datatypes.utilities.IsoUtils;

/**
 * The factory of the ISO values: it also turns abstract values into their ISO form (an ISO value
 * is handed back as it is) and makes the simple values of a model from their literals.
 */
public class IsoFactory extends DTFactory {

  public IsoFactory(DataTypeVocabServices vocab) {
    super(vocab);
  }

  public IsoCD newCD(String code, String codeSystem) {
    return new IsoCD(this, code, codeSystem);
  }

  public IsoCD newCD(NullFlavor nullFlavor) {
    // A missing null flavor becomes NI, so the code built here always comes back null-flavored.
    return new IsoCD(this, nullFlavor == null ? IsoNullFlavor.NI : IsoNullFlavor.fromNullFlavor(nullFlavor));
  }

  public IsoBL toIsoBL(BL value) {
    // The null test comes first, so a null BL is handed back as null instead of being wrapped;
    // casting null to IsoBL is allowed.
    return value == null || value instanceof IsoBL ? (IsoBL) value : new IsoBL(this, value);
  }

  public IsoPQ toIsoPQ(PQ value) {
    return value == null || value instanceof IsoPQ ? (IsoPQ) value : new IsoPQ(this, value);
  }

  public IsoADXP toIsoADXP(ADXP value) {
    return value == null || value instanceof IsoADXP ? (IsoADXP) value : new IsoADXP(this, value);
  }

  public IsoUtils.Conversion<CS, IsoCodingRationale> getCSToIsoCodingRationaleConversion() {
    // Each call returns a new anonymous conversion that turns the CS into a string with
    // IsoUtils.toString and looks up the enumeration constant for that code.
    return new IsoUtils.Conversion<CS, IsoCodingRationale>() {
      public IsoCodingRationale convert(CS source) {
        return IsoCodingRationale.getForCode(IsoUtils.toString(source));
      }
    };
  }

  public IsoUtils.Conversion<CS, IsoPostalAddressUse> getCSToIsoPostalAddressUseConversion() {
    return new IsoUtils.Conversion<CS, IsoPostalAddressUse>() {
      public IsoPostalAddressUse convert(CS source) {
        return IsoPostalAddressUse.getForCode(IsoUtils.toString(source));
      }
    };
  }

  public IsoUtils.Conversion<PQR, IsoPQR> getPQRToIsoConversion() {
    return new IsoUtils.Conversion<PQR, IsoPQR>() {
      public IsoPQR convert(PQR source) {
        // IsoFactory.this is needed because plain this here would be the anonymous conversion, not
        // the factory.
        return source instanceof IsoPQR ? (IsoPQR) source : new IsoPQR(IsoFactory.this, source);
      }
    };
  }

  /**
   * The value of a simple type (BL, ST, CS, INT, REAL) from its literal. A CS takes the code
   * system of the code the vocabulary constraints fix, when they fix one.
   */
  public IsoANY newSimpleByType(Type type, String value, VocabularyConstraints vocab) throws H3ETException {
    try {
      switch (type.getId()) {
        case BL:
          // Boolean.valueOf gives true only for the literal true in any letter case; every other
          // literal, null included, gives false.
          return new IsoBL(this, Boolean.valueOf(value));
        case ST:
          return new IsoST(this, value);
        case CS:
          IsoCS cs = new IsoCS(this, value);
          // The code system is copied only when the constraints both report a fixed code and
          // return one; otherwise the CS is left without a code system.
          if (vocab != null && vocab.hasCode() && vocab.getCode() != null)
            cs.setCodeSystem(vocab.getCode().getCodeSystem());
          return cs;
        case INT:
          // INT and REAL literals are trimmed before parsing, so " 42 " gives 42.
          return new IsoINT(this, Integer.parseInt(value.trim()));
        case REAL:
          return new IsoREAL(this, new BigDecimal(value.trim()));
        default:
          throw new H3ETException("The type "+type.getFullName()+" is not a simple type");
      }
    } catch (NumberFormatException e) {
      throw new H3ETException("The value '"+value+"' is not a valid "+type.getFullName());
    }
  }
}
