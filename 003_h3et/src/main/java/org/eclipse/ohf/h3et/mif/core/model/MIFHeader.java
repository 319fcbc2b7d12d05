/*
 * Collects the header data of a MIF model. It holds a primary repository string; single
 * rendering-information, legal-text and approval-info objects; and lists of responsible groups,
 * contributors, subject strings and realm namespaces. Only the repository string is exposed
 * through the numbered property methods, as id 1, and everything else is reached through typed
 * getters and setters. Lists stay null until their getters create them. copy deep-clones the
 * nested objects and list items, and equals treats a null list and an empty list as equal.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

/**
 * MIF header record, holding information about repository, ownership,
 * contributors, legal and approval details
 */
public class MIFHeader extends MIFBaseObject {
  

  public static final int PROPERTY_ID_PRIMARY_REPOSITORY = 1; 
  /**
   * Equals PROPERTY_ID_PRIMARY_REPOSITORY, the only id this class defines.
   */
  protected static final int PROPERTY_ID_LAST_MIFHEADER = 1;
  private String primaryRepository; // MIFHeader.primaryRepository - Indicates which repository the MIF belongs to 
  private MIFRenderingInformation renderingInformation;
  private MIFLegalese legalese;
  private List<MIFResponsibleGroup> responsibleGroupList;
  private List<MIFContributor> contributorList;
  private List<String> subjectList;
  private MIFApprovalInfo approvalInfo;
  private List<MIFRealmElement> realmNamespaceList;

  public MIFHeader(MIFBaseObject owner) {
    super(owner);
  }
  
  public MIFElementType elementType() {
    return MIFElementType.MIFHEADER;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFHeader(owner);
  }

  public  MIFHeader cloneHeader() {
    return (MIFHeader) clone(); 
  }  
  

  /**
   * Each single nested object is cloned through its own type-specific clone method when the source
   * has one, and set to null otherwise, so the copy never shares these objects with the source.
   * The casts assume source is a MIFHeader.
   */
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    primaryRepository = ((MIFHeader) source).primaryRepository;
    if (((MIFHeader) source).hasRenderingInformation())
      renderingInformation = ((MIFHeader) source).renderingInformation.cloneRenderingInformation();
    else
      renderingInformation = null;
    if (((MIFHeader) source).hasLegalese())
      legalese = ((MIFHeader) source).legalese.cloneLegalese();
    else
      legalese = null;
    // Lists follow the same pattern as the other model classes: a null source list yields null,
    // and a non-null one is cleared here and refilled with cloned items.
    if (((MIFHeader) source).responsibleGroupList != null) {
      getResponsibleGroupList().clear();
      for (MIFResponsibleGroup item : ((MIFHeader) source).responsibleGroupList) {
        getResponsibleGroupList().add(item.cloneResponsibleGroup());
      }
    } else
      responsibleGroupList = null;
    if (((MIFHeader) source).contributorList != null) {
      getContributorList().clear();
      for (MIFContributor item : ((MIFHeader) source).contributorList) {
        getContributorList().add(item.cloneContributor());
      }
    } else
      contributorList = null;
    // Subjects are immutable Strings, so addAll can copy the references directly without cloning
    // each one.
    if (((MIFHeader) source).subjectList == null)
      subjectList = null;
    else {
      getSubjectList().clear();
      getSubjectList().addAll(((MIFHeader) source).subjectList);
    }
    if (((MIFHeader) source).hasApprovalInfo())
      approvalInfo = ((MIFHeader) source).approvalInfo.cloneApprovalInfo();
    else
      approvalInfo = null;
    if (((MIFHeader) source).realmNamespaceList != null) {
      getRealmNamespaceList().clear();
      for (MIFRealmElement item : ((MIFHeader) source).realmNamespaceList) {
        getRealmNamespaceList().add(item.cloneRealmElement());
      }
    } else
      realmNamespaceList = null;
  }

  public void defaults() {
    super.defaults();
    primaryRepository = null;
    renderingInformation = null;
    legalese = null;
    responsibleGroupList = null;
    contributorList = null;
    subjectList = null;
    approvalInfo = null;
    realmNamespaceList = null;
  }

  /**
   * Lists are compared item by item in order. When either side's list is null, the two count as
   * equal only if neither has any items, so a null list against an empty one gives true.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFHeader comp = (MIFHeader) other;
      result = result && ((primaryRepository == null && comp.primaryRepository == null) || (primaryRepository != null && primaryRepository.equals(comp.primaryRepository)));
      result = result && ((renderingInformation == null && comp.renderingInformation == null) || (renderingInformation != null && renderingInformation.equals(comp.renderingInformation)));
      result = result && ((legalese == null && comp.legalese == null) || (legalese != null && legalese.equals(comp.legalese)));
      if ((responsibleGroupList != null) && (comp.responsibleGroupList != null)) {
        // If the sizes differ, result is already false, and the && short-circuit then skips every
        // later get call. For example, with 3 items here and 2 in comp, comp.get(2) is never
        // evaluated, so no IndexOutOfBoundsException can occur.
        result = result && (responsibleGroupList.size() == comp.responsibleGroupList.size());
        for (int i = 0; i < responsibleGroupList.size(); i++)
          result = result && responsibleGroupList.get(i).equals(comp.responsibleGroupList.get(i)); 
      } else
        result = result && !hasResponsibleGroups() && !comp.hasResponsibleGroups();
      if ((contributorList != null) && (comp.contributorList != null)) {
        result = result && (contributorList.size() == comp.contributorList.size());
        for (int i = 0; i < contributorList.size(); i++)
          result = result && contributorList.get(i).equals(comp.contributorList.get(i)); 
      } else
        result = result && !hasContributors() && !comp.hasContributors();
      if ((subjectList != null) && (comp.subjectList != null)) {
        result = result && (subjectList.size() == comp.subjectList.size());
        for (int i = 0; i < subjectList.size(); i++)
          result = result && subjectList.get(i).equals(comp.subjectList.get(i)); 
      } else
        result = result && !hasSubjects() && !comp.hasSubjects();
      result = result && ((approvalInfo == null && comp.approvalInfo == null) || (approvalInfo != null && approvalInfo.equals(comp.approvalInfo)));
      if ((realmNamespaceList != null) && (comp.realmNamespaceList != null)) {
        result = result && (realmNamespaceList.size() == comp.realmNamespaceList.size());
        for (int i = 0; i < realmNamespaceList.size(); i++)
          result = result && realmNamespaceList.get(i).equals(comp.realmNamespaceList.get(i)); 
      } else
        result = result && !hasRealmNamespaces() && !comp.hasRealmNamespaces();
    }
    return result;   
  }

  /**
   * Combines the repository string and every list item with XOR. The rendering, legal and approval
   * objects are not included, and equal objects still get equal hashes. Because XOR ignores order,
   * the same items in a different order hash alike even though equals rejects them, and two equal
   * items within one list cancel out.
   */
  @Override
  public int hashCode() {  
    int result = super.hashCode();
    if (primaryRepository != null)
      result = result ^ primaryRepository.hashCode();
    if (responsibleGroupList != null) {
      for (int i = 0; i < responsibleGroupList.size(); i++)
        result = result ^ responsibleGroupList.get(i).hashCode(); 
    }
    if (contributorList != null) {
      for (int i = 0; i < contributorList.size(); i++)
        result = result ^ contributorList.get(i).hashCode(); 
    }
    if (subjectList != null) {
      for (int i = 0; i < subjectList.size(); i++)
        result = result ^ subjectList.get(i).hashCode(); 
    }
    if (realmNamespaceList != null) {
      for (int i = 0; i < realmNamespaceList.size(); i++)
        result = result ^ realmNamespaceList.get(i).hashCode(); 
    }
    return result;
  }
  
  
  /**
   * An empty repository string counts as absent.
   */
  public boolean hasPrimaryRepository() {
    if (primaryRepository != null && !primaryRepository.equals(""))
      return true;
    return false;
  }  

  public String getPrimaryRepository() {
    return primaryRepository;
  }  

  public void setPrimaryRepository(String value) {
    primaryRepository = value;
  }  
  
  public void unsetPrimaryRepository() {
    this.primaryRepository = null; 
  }


  /**
   * copy relies on this check to decide whether to clone the source's rendering information or set
   * its own to null.
   */
  public boolean hasRenderingInformation() {
    if (renderingInformation != null)
      return true;
    return false;
  }  

  public MIFRenderingInformation getRenderingInformation() {
    return renderingInformation;
  }  

  public void setRenderingInformation(MIFRenderingInformation value) {
    renderingInformation = value;
  }  
  
  public void unsetRenderingInformation() {
    this.renderingInformation = null; 
  }


  public boolean hasLegalese() {
    if (legalese != null)
      return true;
    return false;
  }  

  public MIFLegalese getLegalese() {
    return legalese;
  }  

  public void setLegalese(MIFLegalese value) {
    legalese = value;
  }  
  
  public void unsetLegalese() {
    this.legalese = null; 
  }


  public boolean hasResponsibleGroups() {
    if (responsibleGroupList != null && responsibleGroupList.size() > 0)
      return true;
    return false;
  }  

  /**
   * Creates the list on first call and returns that same instance afterwards, and callers edit it
   * in place. The other three list getters work the same way.
   */
  public List<MIFResponsibleGroup> getResponsibleGroupList() {
    if (responsibleGroupList == null) 
      responsibleGroupList = new ArrayList<MIFResponsibleGroup>();
    return responsibleGroupList;
  }  

  public boolean hasContributors() {
    if (contributorList != null && contributorList.size() > 0)
      return true;
    return false; 
  }  

  public List<MIFContributor> getContributorList() {
    if (contributorList == null) 
      contributorList = new ArrayList<MIFContributor>();
    return contributorList;
  }  

  public boolean hasSubjects() {
    if (subjectList != null && subjectList.size() > 0)
      return true;
    return false; 
  }  

  public List<String> getSubjectList() {
    if (subjectList == null) 
      subjectList = new ArrayList<String>();
    return subjectList;
  }  

  public boolean hasApprovalInfo() {
    if (approvalInfo != null)
      return true;
    return false;
  }  

  public MIFApprovalInfo getApprovalInfo() {
    return approvalInfo;
  }  

  public void setApprovalInfo(MIFApprovalInfo value) {
    approvalInfo = value;
  }  
  
  public void unsetApprovalInfo() {
    this.approvalInfo = null; 
  }


  public boolean hasRealmNamespaces() {
    if (realmNamespaceList != null && realmNamespaceList.size() > 0)
      return true;
    return false;
  }  

  public List<MIFRealmElement> getRealmNamespaceList() {
    if (realmNamespaceList == null) 
      realmNamespaceList = new ArrayList<MIFRealmElement>();
    return realmNamespaceList;
  }  


    
  @Override
  public void listProperties(List<Integer> list) {
    list.add(PROPERTY_ID_PRIMARY_REPOSITORY);
    super.listProperties(list);
  }
  
  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_PRIMARY_REPOSITORY : return "Primary Repository";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_PRIMARY_REPOSITORY : return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }

  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_PRIMARY_REPOSITORY : return primaryRepository;
    }
    return super.getProperty(id);
  }

  /**
   * Any non-null value is stored as its toString text, so a null value throws
   * NullPointerException. Ids other than 1 go to the base class.
   */
  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_PRIMARY_REPOSITORY  : primaryRepository = value.toString(); break;
      default:
        super.setProperty(id, value);
      
    }
  }  

  /**
   * Stores the text as given, including null, which hasPrimaryRepository then reports as absent.
   */
  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_PRIMARY_REPOSITORY  : primaryRepository = value; break;
    default:
        super.setProperty(id, value);    
    }
  }

}
