/*
 * In-memory store of a loaded terminology. It keeps concepts, relationships and descriptions keyed
 * by numeric id, attributes and domains keyed by lower-cased name, and the set of language codes
 * seen. Call setIs_a before any addRel, because each relationship is classified against that
 * concept when it is added. If it is unset, every relationship with a non-null type becomes a
 * plain link.
 */
package org.eclipse.ohf.h3et.snomed.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Snomed {

  public final static String SNOMED_OID = "2.16.840.1.113883.6.96";
  public final static String SNOMED_NAME = "Snomed-CT";

  // all the concepts
  private Map<Long, Concept> concepts = new HashMap<Long, Concept>(376046);

  // all the relationships
  private Map<Long, Relationship> relationships = new HashMap<Long, Relationship>(1359435);
  
  // all the descriptions
  private Map<Long, Description> descriptions = new HashMap<Long, Description>(1060424);

  // all the attributes
  private Map<String, Attribute> attributes = new HashMap<String, Attribute>();

  // all the domains
  private Map<String, Domain> domains = new HashMap<String, Domain>();
  
  // is_a Relationship type
  private Concept is_a;
  
  // languages
  private Set<String> languages = new HashSet<String>();

  public Snomed() {
    super();
  }

  public void addConcept(Concept concept) {
    concepts.put(concept.getId(), concept);
  }

  /**
   * Returns null for an unknown id. The String overload throws NumberFormatException on
   * non-numeric text.
   */
  public Concept getConcept(long id) {
    return concepts.get(id);
  }

  public Concept getConcept(String id) {
    return concepts.get(Long.parseLong(id));
  }

  /**
   * Records lang in the language set, where a repeat is kept once, and returns the same string.
   */
  public String getLang(String lang) {
    if (!languages.contains(lang))
      languages.add(lang);
    return lang;
  }

  public void addDesc(Description desc) {
    descriptions.put(desc.getId(), desc);
  }
  
  /**
   * Source and target must be non-null Concepts. A repeated id replaces the map entry, but the
   * relationship is still added again to both concepts' lists.
   */
  public void addRel(Relationship rel) {
    relationships.put(rel.getId(), rel);
    rel.getSource().addRelationship(rel, is_a);
    rel.getTarget().addRelationship(rel, is_a);
  }

  public Collection<Concept> getConcepts() {
    return concepts.values();
  }

  public Description getDescription(long id) {
    return descriptions.get(id);
  }
  
  public Description getDescription(String id) {
    return descriptions.get(Long.parseLong(id));
  }
  public Collection<Description> getDescriptions() {
    return descriptions.values();
  }

  public Collection<Relationship> getRelationships() {
    return relationships.values();
  }

  /**
   * Keys are lower-cased, so "Name" and "name" reach the same entry, and a null name throws
   * NullPointerException.
   */
  public void addAttribute(Attribute attr) {
    attributes.put(attr.getName().toLowerCase(), attr);
  }

  public Attribute getAttribute(String name) {
    return attributes.get(name.toLowerCase());
  }

  public void addDomain(Domain attr) {
    domains.put(attr.getName().toLowerCase(), attr);
  }

  public Domain getDomain(String name) {
    return domains.get(name.toLowerCase());
  }

  public Concept getIs_a() {
    return is_a;
  }

  public void setIs_a(Concept is_a) {
    this.is_a = is_a;
  }

  public Collection<Attribute> getAttributes() {
    return attributes.values();
  }
  
  

}
