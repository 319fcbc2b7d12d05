/*
 * Lists the value kinds given when attributes are registered, as in the enumerateAttributes
 * methods of IsoIVL and IsoLIST.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

public enum IsoKind {
  String, Boolean, Integer, Float, Set, List, Bag, Enum, SetEnum, Binary, Xml, IsoType, Reference
}
