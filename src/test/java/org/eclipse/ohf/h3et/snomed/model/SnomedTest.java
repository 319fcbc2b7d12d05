/*
 * Builds small SNOMED graphs in memory and checks how Snomed files them. Relationships whose type
 * is the concept set with setIs_a become parent and child links, and a relationship of any other
 * type appears among the links of its concepts. Concepts and descriptions are found by their id as
 * a string. Attributes and domains are found by a name that differs from the stored one only in
 * letter case.
 */
package org.eclipse.ohf.h3et.snomed.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * The ids used are only labels for these tests.
 */
public class SnomedTest {

  @Test
  public void isAHierarchyFilesParentsAndChildren() {
    Snomed snomed = new Snomed();
    Concept isA = new Concept(116680003L, "Is a", false, Status.Active);
    Concept disorder = new Concept(64572001L, "Disease", false, Status.Active);
    Concept heart = new Concept(56265001L, "Heart disease", false, Status.Active);
    Concept site = new Concept(80891009L, "Heart structure", false, Status.Active);
    for (Concept c : Arrays.asList(isA, disorder, heart, site))
      snomed.addConcept(c);
    // Concept 116680003 is the is-a type here, so relationships 1 and 2 make heart and site
    // children of disorder.
    snomed.setIs_a(isA);
    snomed.addRel(new Relationship(1L, heart, disorder, isA, 0, null, null));
    snomed.addRel(new Relationship(2L, site, disorder, isA, 0, null, null));
    // Relationship 3 uses disorder as its type, not is-a, so it adds no parent; it is expected
    // among the links of both heart and site.
    snomed.addRel(new Relationship(3L, heart, site, disorder, 0, null, null));

    assertEquals(Arrays.asList(disorder), heart.getParents());
    assertEquals(Arrays.asList(heart, site), disorder.getChildren());
    assertEquals(1, heart.getLinks().size());
    assertTrue(site.getLinks().contains(snomed.getRelationships().stream().filter(r -> r.getId() == 3L).findFirst().get()));
    assertEquals(heart, snomed.getConcept("56265001"));
    // 1L is a relationship id, not a concept id, so looking it up as a concept gives null.
    assertNull(snomed.getConcept(1L));
  }

  @Test
  public void descriptionsAttributesAndDomainsAreFound() {
    Snomed snomed = new Snomed();
    Concept heart = new Concept(56265001L, "Heart disease", false, Status.Active);
    // The description is filed under its own id, 7, with the language got for "en".
    snomed.addDesc(new Description(7L, Status.Active, heart, "Cardiac disease", DescriptionStyle.Synonym, snomed.getLang("en")));
    snomed.addAttribute(new Attribute("Finding site"));
    snomed.addDomain(new Domain("Clinical finding"));
    assertEquals("Cardiac disease", snomed.getDescription("7").getTerm());
    // The lookups use names in upper and lower case and still find the attribute and the domain.
    assertEquals("Finding site", snomed.getAttribute("FINDING SITE").getName());
    assertEquals("Clinical finding", snomed.getDomain("clinical finding").getName());
  }
}
