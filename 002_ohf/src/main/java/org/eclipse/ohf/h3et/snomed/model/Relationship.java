/*
 * A typed edge between two concepts, with a group number, a characteristic and a refinability.
 * Snomed.addRel stores it in its map and in the lists of both end concepts.
 */
package org.eclipse.ohf.h3et.snomed.model;

public class Relationship {

  private long id;
  private Concept source;
  private Concept target;
  /**
   * Concept.addRelationship compares this with the is_a concept by reference, so it must be the
   * very instance held by Snomed for the edge to count as a parent link.
   */
  private Concept type;
  private int group;
  private RelationshipCharacteristic characteristic;
  private RelationshipRefinability refinability;
  
  public Relationship(long id, Concept source, Concept target, Concept type, int group,
      RelationshipCharacteristic characteristic, RelationshipRefinability refinability) {
    super();
    this.id = id;
    this.source = source;
    this.target = target;
    this.type = type;
    this.group = group;
    this.characteristic = characteristic;
    this.refinability = refinability;
  }
  public long getId() {
    return id;
  }
  public void setId(long id) {
    this.id = id;
  }
  public Concept getSource() {
    return source;
  }
  /**
   * Changing the source, target or type after Snomed.addRel leaves the concepts' parent, child and
   * link lists unchanged.
   */
  public void setSource(Concept source) {
    this.source = source;
  }
  public Concept getTarget() {
    return target;
  }
  public void setTarget(Concept target) {
    this.target = target;
  }
  public Concept getType() {
    return type;
  }
  public void setType(Concept type) {
    this.type = type;
  }
  public int getGroup() {
    return group;
  }
  public void setGroup(int group) {
    this.group = group;
  }
  public RelationshipCharacteristic getCharacteristic() {
    return characteristic;
  }
  public void setCharacteristic(RelationshipCharacteristic characteristic) {
    this.characteristic = characteristic;
  }
  public RelationshipRefinability getRefinability() {
    return refinability;
  }
  public void setRefinability(RelationshipRefinability refinability) {
    this.refinability = refinability;
  }
  
  
}
