/*
 * Holds global structured documents in list order and adds lookups and a listing by name, each
 * scanning from the front.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.Iterator;

public class MIFGlobalStructuredDocumentList extends ArrayList<MIFGlobalStructuredDocument> {

	private static final long serialVersionUID = 1L;

  /**
   * Returns the first document whose name is non-null and equals value; null if there is no such
   * document, and always null for a null value.
   */
  public MIFGlobalStructuredDocument getByName(String value) {
    Iterator<MIFGlobalStructuredDocument> i = iterator();
    while (i.hasNext()) {
      MIFGlobalStructuredDocument elem = i.next();
      if ((elem.getName() != null) && elem.getName().equals(value))
        return elem;
    }
    return null;
  }
  
	/**
	 * Lists every name with a trailing comma: documents D1 and D2 give "D1,D2,"; an empty list
	 * gives an empty string.
	 */
	public String listNames() {
		StringBuilder s = new StringBuilder();
		for (MIFGlobalStructuredDocument elem : this) {
			s.append(elem.getName());
			s.append(",");
		}
		return s.toString();
	}

  /**
   * Applies the getByName test and answers true as soon as one element matches.
   */
  public boolean containsByName(String value) {
    Iterator<MIFGlobalStructuredDocument> i = iterator();
    while (i.hasNext()) {
      MIFGlobalStructuredDocument elem = i.next();
      if ((elem.getName() != null) && elem.getName().equals(value))
        return true;
    }
    return false;
  }
}
