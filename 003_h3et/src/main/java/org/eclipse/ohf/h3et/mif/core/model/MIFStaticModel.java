package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFStaticModel extends MIFStaticModelBase {

  protected static final int PROPERTY_ID_LAST_MIFSTATICMODEL = 10;

  private MIFEntryPointList entryPointList;
  private List<MIFClassElement> containedClassList;
  private List<MIFAssociation> associationList;
  private MIFBusinessNameList businessNameList;

  public MIFStaticModel(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFSTATIC_MODEL;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFStaticModel(owner);
  }

  public MIFStaticModel cloneStaticModel() {
    return (MIFStaticModel) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFStaticModel src = (MIFStaticModel) source;
    if (src.entryPointList != null) {
      getEntryPointList().clear();
      for (MIFEntryPoint item : src.entryPointList)
        getEntryPointList().add(item.cloneEntryPoint());
    } else
      entryPointList = null;
    if (src.containedClassList != null) {
      getContainedClassList().clear();
      for (MIFClassElement item : src.containedClassList)
        getContainedClassList().add(item.cloneClassElement());
    } else
      containedClassList = null;
    if (src.associationList != null) {
      getAssociationList().clear();
      for (MIFAssociation item : src.associationList)
        getAssociationList().add(item.cloneAssociation());
    } else
      associationList = null;
    if (src.businessNameList != null) {
      getBusinessNameList().clear();
      for (MIFBusinessName item : src.businessNameList)
        getBusinessNameList().add(item.cloneBusinessName());
    } else
      businessNameList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    entryPointList = null;
    containedClassList = null;
    associationList = null;
    businessNameList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFStaticModel comp = (MIFStaticModel) other;
      if (entryPointList != null && comp.entryPointList != null) {
        result = result && entryPointList.size() == comp.entryPointList.size();
        for (int i = 0; result && i < entryPointList.size(); i++)
          result = entryPointList.get(i).equals(comp.entryPointList.get(i));
      } else
        result = result && !hasEntryPoints() && !comp.hasEntryPoints();
      if (containedClassList != null && comp.containedClassList != null) {
        result = result && containedClassList.size() == comp.containedClassList.size();
        for (int i = 0; result && i < containedClassList.size(); i++)
          result = containedClassList.get(i).equals(comp.containedClassList.get(i));
      } else
        result = result && !hasContainedClasses() && !comp.hasContainedClasses();
      if (associationList != null && comp.associationList != null) {
        result = result && associationList.size() == comp.associationList.size();
        for (int i = 0; result && i < associationList.size(); i++)
          result = associationList.get(i).equals(comp.associationList.get(i));
      } else
        result = result && !hasAssociations() && !comp.hasAssociations();
      if (businessNameList != null && comp.businessNameList != null) {
        result = result && businessNameList.size() == comp.businessNameList.size();
        for (int i = 0; result && i < businessNameList.size(); i++)
          result = businessNameList.get(i).equals(comp.businessNameList.get(i));
      } else
        result = result && !hasBusinessNames() && !comp.hasBusinessNames();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    if (entryPointList != null)
      for (MIFEntryPoint item : entryPointList)
        result = result ^ item.hashCode();
    if (containedClassList != null)
      for (MIFClassElement item : containedClassList)
        result = result ^ item.hashCode();
    if (associationList != null)
      for (MIFAssociation item : associationList)
        result = result ^ item.hashCode();
    if (businessNameList != null)
      for (MIFBusinessName item : businessNameList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasEntryPoints() {
    return entryPointList != null && entryPointList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFEntryPointList getEntryPointList() {
    if (entryPointList == null)
      entryPointList = new MIFEntryPointList();
    return entryPointList;
  }

  public boolean hasContainedClasses() {
    return containedClassList != null && containedClassList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFClassElement> getContainedClassList() {
    if (containedClassList == null)
      containedClassList = new ArrayList<MIFClassElement>();
    return containedClassList;
  }

  public boolean hasAssociations() {
    return associationList != null && associationList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFAssociation> getAssociationList() {
    if (associationList == null)
      associationList = new ArrayList<MIFAssociation>();
    return associationList;
  }

  public boolean hasBusinessNames() {
    return businessNameList != null && businessNameList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFBusinessNameList getBusinessNameList() {
    if (businessNameList == null)
      businessNameList = new MIFBusinessNameList();
    return businessNameList;
  }


  /**
   * The class of the model with the given name, or null.
   */
  public MIFFlatClass getClassByName(String name) {
    if (containedClassList != null)
      for (MIFClassElement e : containedClassList)
        if (e.hasClass_() && e.getClass_().getName() != null && e.getClass_().getName().equals(name))
          return e.getClass_();
    return null;
  }

  /**
   * The contained class element whose class, CMET reference or template parameter has the given
   * name, or null.
   */
  public MIFClassElement getClassElementByName(String name) {
    if (containedClassList != null)
      for (MIFClassElement e : containedClassList) {
        String n = e.hasClass_() ? e.getClass_().getName() : e.hasCommonModelElementRef() ? e.getCommonModelElementRef().getName() : e.hasTemplateParameter() ? e.getTemplateParameter().getName() : null;
        if (n != null && n.equals(name))
          return e;
      }
    return null;
  }

  /**
   * The contained class element drawn by the diagram shape with the given graphic link id, or
   * null.
   */
  public MIFClassElement getClassElementByGraphicLinkId(String id) {
    if (containedClassList != null)
      for (MIFClassElement e : containedClassList)
        if (e.hasClass_() && e.getClass_().getGraphicLinkId() != null && e.getClass_().getGraphicLinkId().equals(id))
          return e;
        else if (e.hasCommonModelElementRef() && id != null && id.equals(e.getCommonModelElementRef().getGraphicLinkId()))
          return e;
    return null;
  }

  public MIFCommonModelElementRef getCmetRefByName(String name) {
    MIFClassElement e = getClassElementByName(name);
    return e == null ? null : e.getCommonModelElementRef();
  }

  public MIFStaticModelClassTemplateParameter getParameterByName(String name) {
    MIFClassElement e = getClassElementByName(name);
    return e == null ? null : e.getTemplateParameter();
  }

  /**
   * The class named by the first entry point.
   * 
   * @throws H3ETException when the model has no entry point or the class is not in the model
   */
  public MIFFlatClass getEntryPointClass() throws H3ETException {
    if (!hasEntryPoints())
      throw new H3ETException("The static model "+getName()+" has no entry point");
    MIFFlatClass result = getClassByName(entryPointList.get(0).getClassName());
    if (result == null)
      throw new H3ETException("The entry point class "+entryPointList.get(0).getClassName()+" is not in the static model "+getName());
    return result;
  }

  /**
   * The entry point that names the class, or null.
   */
  public MIFEntryPoint getEntryPointForClass(MIFFlatClass class_) {
    if (class_ == null || entryPointList == null)
      return null;
    return entryPointList.getByClassName(class_.getName());
  }

  /**
   * The parent class of class_ in this model (the first of getGeneralizationClasses), or null.
   */
  public MIFFlatClass getGeneralizationClass(MIFFlatClass class_) {
    List<MIFFlatClass> list = getGeneralizationClasses(class_);
    return list.isEmpty() ? null : list.get(0);
  }

  /**
   * The classes of this model that class_ specializes: those its parentClass generalizations name,
   * then those that name it as a childClass. Empty for null.
   */
  public List<MIFFlatClass> getGeneralizationClasses(MIFFlatClass class_) {
    List<MIFFlatClass> result = new ArrayList<MIFFlatClass>();
    if (class_ == null)
      return result;
    if (class_.hasParentClasses())
      for (MIFClassGeneralization g : class_.getParentClassList()) {
        MIFFlatClass c = getClassByName(g.getName());
        if (c != null && !result.contains(c))
          result.add(c);
      }
    if (containedClassList != null)
      for (MIFClassElement e : containedClassList)
        if (e.hasClass_() && !result.contains(e.getClass_()))
          for (MIFClassGeneralization g : e.getClass_().getChildClassList())
            if (class_.getName() != null && class_.getName().equals(g.getName()) && !result.contains(e.getClass_()))
              result.add(e.getClass_());
    return result;
  }

  /**
   * The associations that lead away from the class: those where it holds the non-traversable end,
   * and those traversable both ways where it holds either end.
   */
  public List<MIFAssociation> findNonTraversableAssociationsForClass(String className) {
    List<MIFAssociation> result = new ArrayList<MIFAssociation>();
    if (associationList != null)
      for (MIFAssociation a : associationList) {
        boolean found = false;
        if (a.hasNonTraversableConnections())
          for (MIFNonTraversableAssociationEnd e : a.getNonTraversableConnectionList())
            found = found || className.equals(e.getParticipantClassName());
        if (a.getTraversableConnectionList().size() > 1)
          for (MIFAssociationEnd e : a.getTraversableConnectionList())
            found = found || className.equals(e.getParticipantClassName());
        if (found)
          result.add(a);
      }
    return result;
  }

  public MIFFlatClass getGeneralizationClass(String name) {
    return getGeneralizationClass(getClassByName(name));
  }

  /**
   * The association that leads from class_ (or from a class it specializes) over the traversable
   * end named endName: the other end of the association is held by class_. Null when there is
   * none.
   */
  public MIFAssociation getAssociationEnd(MIFFlatClass class_, String endName) {
    MIFFlatClass c = class_;
    while (c != null) {
      if (associationList != null)
        for (MIFAssociation a : associationList) {
          if (a.hasTraversableConnections())
            for (MIFAssociationEnd end : a.getTraversableConnectionList())
              if (end.getName() != null && end.getName().equals(endName) && c.getName() != null && c.getName().equals(sourceClassName(a, end)))
                return a;
        }
      c = getGeneralizationClass(c);
    }
    return null;
  }

  /**
   * The id of the derivation by which this model derives from the RIM (a derivation whose target
   * is a RIM artifact), or null.
   */
  public String getRIMDerivationId() {
    if (hasDerivedFroms())
      for (MIFStaticModelDerivation d : getDerivedFromList())
        if (d.hasTargetStaticModel() && d.getTargetStaticModel().getArtifact() == MIFArtifactKind.RIM)
          return d.getStaticModelDerivationId();
    return null;
  }

  /**
   * The id of the derivation by which this model derives from parent, matched by parent's
   * identity.
   * 
   * @throws H3ETException when this model does not derive from parent
   */
  public String getDerivationID(MIFStaticModel parent) throws H3ETException {
    String id = parent.getIdentity().asId();
    if (hasDerivedFroms())
      for (MIFStaticModelDerivation d : getDerivedFromList())
        if (d.hasTargetStaticModel() && id.equals(d.getTargetStaticModel().asId()))
          return d.getStaticModelDerivationId();
    throw new H3ETException("The static model "+getName()+" is not derived from "+id);
  }

  /**
   * The class an end is reached from: the participant of the other end of the association (the
   * other traversable end, or else the non-traversable one). Null when there is no other end.
   */
  public static String sourceClassName(MIFAssociation association, MIFAssociationEnd end) {
    for (MIFAssociationEnd e : association.getTraversableConnectionList())
      if (e != end)
        return e.getParticipantClassName();
    if (association.hasNonTraversableConnections())
      return association.getNonTraversableConnectionList().get(0).getParticipantClassName();
    return null;
  }
}
