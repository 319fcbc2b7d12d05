package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

/** A helper class to provide useful utilities operating on list of MIFClassDerivations */
public class MIFClassDerivationList extends ArrayList<MIFClassDerivation> {

  private static final long serialVersionUID = 1L;

  /** Find an item in the list by static_model_derivation_id */
  public MIFClassDerivation getByStaticModelDerivationId(String value) {
	  // Linear scan that returns the first match only. Entries with a null id are skipped, and a
	  // null value never matches.
	  for (MIFClassDerivation cda : this) {
	    if (cda.getStaticModelDerivationId() != null && cda.getStaticModelDerivationId().equals(value))
	      return cda;
	  }
	  // Returns null, not an exception, when nothing matches.
	  return null;
  }


  /** list the static_model_derivation_ids in the list as a string */
  public String listStaticModelDerivationIds() {
	  StringBuilder s = new StringBuilder();
	  for (MIFClassDerivation cda : this) {
      // A null id is appended as "null". Every id gets a trailing comma, so ids a and b give
      // "a,b,", and an empty list gives "".
      s.append(cda.getStaticModelDerivationId());
      s.append(",");
	  }
	  return s.toString();
  }


  /** check that the list contains an item by the matching static_model_derivation_id */
  public boolean containsByStaticModelDerivationId(String value) {
	  for (MIFClassDerivation cda : this) {
      // Uses the same matching rule as getByStaticModelDerivationId.
      if (cda.getStaticModelDerivationId() != null && cda.getStaticModelDerivationId().equals(value))
        return true;
	  }
	  return false;
  }
}
