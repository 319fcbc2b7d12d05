/*
 * Holds one terminology concept and its place in a graph. addRelationship sorts each relationship
 * it is given into is_a parents, is_a children or other links, and compares the type with the is_a
 * concept by reference. The getters return those same live lists. Snomed.addRel calls
 * addRelationship once on the source and once on the target of each relationship.
 */
package org.eclipse.ohf.h3et.snomed.model;

import java.util.ArrayList;
import java.util.List;

public class Concept {

  private long id;
  private String fullySpecifiedName;
  private boolean primitive;
  private Status status;
  private List<Concept> parents = new ArrayList<Concept>();
  private List<Concept> children = new ArrayList<Concept>();
  private List<Relationship> links = new ArrayList<Relationship>();
  public Concept(long id, String fsn, boolean primitive, Status status) {
    super();
    this.id = id;
    this.fullySpecifiedName = fsn;
    this.primitive = primitive;
    this.status = status;
  }
  public long getId() {
    return id;
  }
  public void setId(long id) {
    this.id = id;
  }
  public String getFullySpecifiedName() {
    return fullySpecifiedName;
  }
  public void setFullySpecifiedName(String fullySpecifiedName) {
    this.fullySpecifiedName = fullySpecifiedName;
  }
  public boolean isPrimitive() {
    return primitive;
  }
  public void setPrimitive(boolean primitive) {
    this.primitive = primitive;
  }
  public Status getStatus() {
    return status;
  }
  public void setStatus(Status status) {
    this.status = status;
  }
  
  /**
   * For an is_a relationship, the source concept gains the target as a parent and the target
   * concept gains the source as a child. Any other type is put in links, so it lands in the links
   * of both ends.
   */
  public void addRelationship(Relationship rel, Concept is_a) {
    if (rel.getSource() == this && rel.getType() == is_a) {
      parents.add(rel.getTarget());
      // Prints a notice on standard output when the parent is the is_a concept itself; the edge is
      // still kept as a parent.
      if (rel.getTarget() == is_a)
        System.out.println("Specialisation of is_a exists ('"+Long.toString(rel.getTarget().getId())+"') - check if this is ok");
    }
    else if (rel.getTarget() == this && rel.getType() == is_a)
      children.add(rel.getSource());
    else
      links.add(rel);
  }
  
  public List<Concept> getParents() {
    return parents;
  }
  public List<Concept> getChildren() {
    return children;
  }
  public List<Relationship> getLinks() {
    return links;
  }
  /**
   * For id 12345 and name "Foo", this gives "12345: Foo".
   */
  public String describe() {
    return Long.toString(id) +": "+fullySpecifiedName;
  }
  
  
}
