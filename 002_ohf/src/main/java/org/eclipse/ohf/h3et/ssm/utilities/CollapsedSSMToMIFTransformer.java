package org.eclipse.ohf.h3et.ssm.utilities;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDocument;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEnd;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttribute;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassElement;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassGeneralization;
import org.eclipse.ohf.h3et.mif.core.model.MIFEntryPoint;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFNonTraversableAssociationEnd;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelRepresentationKind;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.Cardinality;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.EntryPoint;
import org.eclipse.ohf.h3et.ssm.ExtendingClass;

/**
 * Writes a (reshaped) SSM back as one flat static model: every class reachable from the entry
 * point becomes a class of the model, CMET classes included, with the SSM's attributes and
 * associations under their instance names. Attributes and association ends keep the rest of their
 * MIF definition (type, vocabulary, derivation), with sort keys in the SSM's order. A class
 * reached again (by its model and MIF name) is written once, so recursive models end; a class
 * name already taken by another class is numbered.
 */
public class CollapsedSSMToMIFTransformer {

  private MIFGlobalStaticModel model;
  private Map<String, String> classNames;
  private Set<String> usedNames;

  public MIFDocument produce(EntryPoint ep) throws H3ETException {
    model = new MIFGlobalStaticModel(null);
    classNames = new HashMap<String, String>();
    usedNames = new HashSet<String>();
    MIFStaticModel source = ep.getSourceModel();
    if (source instanceof MIFGlobalStaticModel)
      model.setSchemaVersion(((MIFGlobalStaticModel) source).getSchemaVersion());
    model.setTitle(source.getTitle());
    model.setPackageKind(source.getPackageKind());
    model.setPackageLocation(source.getPackageLocation().clonePackageRef());
    if (source.hasHeader())
      model.setHeader(source.getHeader().cloneHeader());
    model.setRepresentationKind(MIFStaticModelRepresentationKind.FLAT);
    model.setIsSerializable(true);
    for (MIFStaticModelDerivation d : source.getDerivedFromList())
      model.getDerivedFromList().add(d.cloneStaticModelDerivation());
    if (source.hasImportedDatatypeModelPackage())
      model.setImportedDatatypeModelPackage(source.getImportedDatatypeModelPackage().clonePackageRef());
    if (source.hasImportedVocabularyModelPackage())
      model.setImportedVocabularyModelPackage(source.getImportedVocabularyModelPackage().clonePackageRef());

    MIFEntryPoint entry = ep.getMifEntryPoint() == null ? new MIFEntryPoint(model) : ep.getMifEntryPoint().cloneEntryPoint();
    entry.setOwner(model);
    entry.unsetGraphicLinkId();
    entry.setClassName(addClass(ep));
    model.getEntryPointList().add(entry);

    MIFDocument doc = new MIFDocument();
    doc.setContent(model);
    return doc;
  }

  /**
   * Adds the class (once) and what it reaches; gives its name in the model.
   */
  private String addClass(CloneClass clss) throws H3ETException {
    String key = clss.getTypeName();
    if (classNames.containsKey(key))
      return classNames.get(key);
    String name = clss.getName();
    for (int i = 2; usedNames.contains(name); i++)
      name = clss.getName() + i;
    classNames.put(key, name);
    usedNames.add(name);

    MIFClassElement element = new MIFClassElement(model);
    MIFFlatClass mif = new MIFFlatClass(element);
    element.setClass_(mif);
    model.getContainedClassList().add(element);
    mif.setName(name);
    if (clss.isAbstract())
      mif.setIsAbstract(true);
    if (clss.getMIFClass() != null)
      for (MIFClassDerivation d : clss.getMIFClass().getDerivedFromList())
        mif.getDerivedFromList().add(d.cloneClassDerivation());

    for (Attribute a : clss.getAttributes()) {
      if (a.isImplicit())
        continue;
      MIFAttribute attr = a.getMIFAttribute().cloneAttribute();
      attr.setOwner(mif);
      attr.setName(a.getInstanceName());
      attr.setSortKey(String.format("%03d", mif.getAttributeList().size()));
      mif.getAttributeList().add(attr);
    }
    int i = 0;
    for (Association a : clss.getAssociations())
      addAssociation(name, a, String.format("%03d", i++));
    if (clss.isAbstract()) {
      for (ExtendingClass choice : clss.getChoices()) {
        MIFClassGeneralization child = new MIFClassGeneralization(mif);
        child.setName(addClass(choice));
        mif.getChildClassList().add(child);
        MIFClassGeneralization parent = new MIFClassGeneralization(null);
        parent.setName(name);
        model.getClassByName(child.getName()).getParentClassList().add(parent);
      }
    }
    return name;
  }

  private void addAssociation(String source, Association a, String sortKey) throws H3ETException {
    MIFAssociation original = a.getMIFAssociation();
    MIFAssociation assoc = new MIFAssociation(model);
    MIFAssociationEnd end = original.getTraversableConnectionList().get(0).cloneAssociationEnd();
    end.setOwner(assoc);
    // the target first: an association names itself after it
    CloneClass target = a.getTarget();
    end.setName(a.getInstanceName());
    end.setSortKey(sortKey);
    // a choice association of a reshaped SSM stands for its resolved choice; an abstract target
    // keeps the choices' traversal names
    if (!target.isAbstract())
      end.getChoiceItemList().clear();
    Cardinality c = a.getCardinality();
    end.setMinimumMultiplicity(c.getMin());
    end.setMaximumMultiplicity(c.getMax() == Integer.MAX_VALUE ? -1 : c.getMax());
    assoc.getTraversableConnectionList().add(end);
    MIFNonTraversableAssociationEnd back = original.hasNonTraversableConnections()
        ? original.getNonTraversableConnectionList().get(0).cloneNonTraversableAssociationEnd() : new MIFNonTraversableAssociationEnd(assoc);
    back.setOwner(assoc);
    back.setParticipantClassName(source);
    assoc.getNonTraversableConnectionList().add(back);
    model.getAssociationList().add(assoc);
    // the target is added after this association, so the model lists associations from the root outwards
    end.setParticipantClassName(addClass(target));
  }
}
