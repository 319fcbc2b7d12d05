/*
 * Holds the shared state of one model-building run: the RIM and base static models, the SSM mode,
 * flags, a clone-class cache, a datatype cache and a list of error messages. Its naming and
 * sorting helpers depend on two switches: the repository's isForCfH flag chooses between sort keys
 * and alphabetical order and between HL7 and CFH association names, while the reshaping flag
 * decides whether business names replace model names. The constructor leaves the RIM and mode
 * null, so their setters must run before callers rely on them.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.mif.core.model.MIFBusinessNameList;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.eclipse.ohf.h3et.ssm.ClassArtefact;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.DataType;
import org.eclipse.ohf.h3et.ssm.SSMMode;
import org.eclipse.ohf.utilities.xml.XMLUtil;

public class SSMContext {

  private RepositoryContext repository;
	private MIFStaticModel rim;
	private MIFStaticModel baseModel;
  /**
   * Keyed by package id, class name, parent name and parent source model id joined with '|', so
   * the same clone under different parents or source models is cached separately.
   */
  private Map<String, CloneClass> cache = new HashMap< String, CloneClass>();
	private SSMMode mode;
	private boolean createStubForParameters;
  private boolean reshaping;
  private DTFactory factory;
  private List<String> errors = new ArrayList<String>();
  
  /**
   * Values returned by getSortType; the two name-type constants are returned by
   * associationNameType.
   */
  public static final int SORT_TYPE_USE_SORTKEY = 0;
  public static final int SORT_TYPE_ALPHABETICAL = 1;
  public static final int NAME_TYPE_HL7 = 0;
  public static final int NAME_TYPE_CFH = 1;
  
  public SSMContext(RepositoryContext repository, boolean reshaping) {
    this.repository = repository;
    this.reshaping = reshaping;
  }

  public final synchronized MIFStaticModel getRim() {
    return rim;
  }

  public final synchronized void setRim(MIFStaticModel rim) {
    this.rim = rim;
  }

  public final synchronized MIFStaticModel getBaseModel() {
    return baseModel;
  }

  public final synchronized void setBaseModel(MIFStaticModel baseModel) {
    this.baseModel = baseModel;
  }

  /**
   * Nothing is stored when parent or ref is null, so such clones are never found; getFromCache
   * returns null for the same case.
   */
  public synchronized void putToCache(ClassArtefact parent, MIFPackageRef ref, String name, CloneClass clss) throws H3ETException {
    if (parent != null && ref != null)
    	cache.put(ref.asId()+'|'+name+'|'+parent.getName()+"|"+parent.getSourceModelRef().asId(), clss);
  }

  public synchronized CloneClass getFromCache(ClassArtefact parent, MIFPackageRef ref, String name) throws H3ETException {
  	if (parent == null || ref == null)
  		return null;
  	String cacheName = ref.asId()+'|'+name+'|'+parent.getName()+"|"+parent.getSourceModelRef().asId();
    if (cache.containsKey(cacheName))
    	return cache.get(cacheName);
    else
    	return null;
      
  }

  public synchronized RepositoryContext getRepository() {
	  return repository;
	}

  public synchronized int getSortType(MIFStaticModel model) {
	  if (!getRepository().isForCfH())
	    return SORT_TYPE_USE_SORTKEY;
      // models owned by anyone other than NHS Connecting for Health keep their sort keys,
      // except in templated template mode, where template sort keys can't be used
      if (model != null && model.getHeader() != null && model.getHeader().getLegalese() != null &&
          model.getHeader().getLegalese().getCopyrightOwner() != null && 
          !"NHS Connecting for Health".equals(model.getHeader().getLegalese().getCopyrightOwner()) &&
          mode != SSMMode.TEMPLATED_TEMPLATE)
        return SORT_TYPE_USE_SORTKEY;
      
      return SORT_TYPE_ALPHABETICAL;
  }

  
  /**
   * With a CfH repository, a model without a package location raises H3ETException instead of
   * yielding a name type.
   */
  public synchronized int associationNameType(MIFStaticModel sourceModel) throws H3ETException {
	  if (!getRepository().isForCfH())
	    return NAME_TYPE_HL7;
      // rules: CFH rules apply to all models except the CDA 
      if (sourceModel.getPackageLocation() == null)
        throw new H3ETException("Package Location is not set in the model: "+sourceModel.getName()); 
      
      if (sourceModel.getPackageLocation().isCDA())
        return NAME_TYPE_HL7;
      else
        return NAME_TYPE_CFH;
  }

  public final synchronized boolean isCreateStubForParameters() {
    return createStubForParameters;
  }

  public final synchronized void setCreateStubForParameters(boolean createStubForParameters) {
    this.createStubForParameters = createStubForParameters;
  }

  public final synchronized SSMMode getMode() {
    return mode;
  }

  public final synchronized void setMode(SSMMode mode) {
    this.mode = mode;
  }

  public synchronized boolean isReshaping() {
    return reshaping;
  }
  
  public synchronized String getBusinessSort(MIFBusinessNameList businessNameList, String sortKey) {
    // Only the text between the first and second colon is kept after the prefix; "Patient Care:
    // Admit" becomes "PatientCare: Admit", with spaces dropped before the colon but kept after it.
    // Without reshaping, or with an empty list, the sort key is returned unchanged.
    if (reshaping && businessNameList.size() > 0) {
      String result = businessNameList.get(0).getName();
      if (result.contains(":")) {
        String[] parts = result.split(":");
        return noSpaces(parts[0])+":"+parts[1];
      } else {
        return result;
      }
    } else {
      return sortKey;
    }
  }

  
  /**
   * When reshaping, the stripped part after the first colon of the first business name, preceded
   * by businessPrefix and a space, is tokenized; prefix "the" and name "Care: admit date" give
   * "TheAdmitDate". With an empty list the model name is tokenized, and without reshaping it is
   * returned as is.
   */
  protected String getInstanceName(MIFBusinessNameList businessNameList, String businessPrefix, String name) {
  	String result = name;
    if (reshaping) {
      if (businessNameList.size() > 0) {
        result = businessNameList.get(0).getName();
        if (result.contains(":")) {
          String[] parts = result.split(":");
          result = StringUtils.strip(parts[1]);
        }     
        return tokenize(businessPrefix == null ? result : businessPrefix+" "+result);
      } else {
        return tokenize(name); 
      }
    } else {
    	return result;
    }
  }


  // take something that might have weird words in it separated by spaces and identify the words
  public String tokenize(String name) {
  	StringBuilder bldr = new StringBuilder();
  	boolean startOfWord = true;
  	for (char ch : name.toCharArray()) {
  	  // Characters outside NMTOKEN, and also '-', end a word and are dropped; the next kept
  	  // character is upper-cased, so "blood-pressure reading" becomes "BloodPressureReading".
  	  if (XMLUtil.isNMTokenChar(ch) && ch != '-') {
  	  	if (startOfWord) 
  	  		bldr.append(Character.toUpperCase(ch));
  	  	else
  	  		bldr.append(ch);
        startOfWord = false;
  	  } else
  	    startOfWord = true;
  	}
  	return bldr.toString();
  }
  
  
  /**
   * Same extraction as the reshaping branch of getInstanceName, without prefix or tokenizing;
   * returns null for an empty list.
   */
  protected String getBusinessName(MIFBusinessNameList businessNameList) {
    String result = null;
    if (businessNameList.size() > 0) {
      result = businessNameList.get(0).getName();
      if (result.contains(":")) {
        String[] parts = result.split(":");
        result = StringUtils.strip(parts[1]);
      }     
    }
    return result;
  }

	private String noSpaces(String string) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < string.length(); i++) {
			char c = string.charAt(i);
			// Only the space character is removed; tabs and other whitespace stay.
			if (c != ' ')
				result.append(c);
		}
		return result.toString();
	}

  
  /**
   * Returns the first business name with any colon prefix intact, or null for an empty list.
   */
  protected String getRawBusinessName(MIFBusinessNameList businessNameList) {
    String result = null;
    if (businessNameList.size() > 0) {
      result = businessNameList.get(0).getName();
    }
    return result;
  }

	public DTFactory getFactory() {
	  // Built on first call from the repository's vocabulary services and reused afterwards.
	  if (factory == null)
	    factory = new DTFactory(repository.getVocabServices());
	  return factory;
	}

  public String trimLeadingAsterisk(String name) {
    if (name == null)
      return null;
    // Only one leading asterisk is removed, so "**x" becomes "*x".
    if (name.startsWith("*"))
      return name.substring(1);
    else
      return name;
  }

  public List<String> getErrors() {
    return errors;
  }
  
  public void error(String error) {
    errors.add(error);
    // Each message is both kept for getErrors and printed to standard output.
    System.out.println(error);
  }
  
  /**
   * Keyed by nameOfType; a null datatype ref is never stored, and looking one up returns null.
   */
  private Map<String, DataType> cachedTypes = new HashMap<String, DataType>();

  public DataType getCachedDataType(MIFPackageRef importedDatatypeModelPackage, MIFDatatypeRef type) {
    if (type == null)
      return null;
    return cachedTypes.get(nameOfType(importedDatatypeModelPackage, type));
  }

  private String nameOfType(MIFPackageRef importedDatatypeModelPackage, MIFDatatypeRef type) {
    // An absent package becomes the prefix "n", so code "CD" with no package gives the key "nCD".
    return (importedDatatypeModelPackage == null ? "n" : importedDatatypeModelPackage.asId())+type.getDatatypeCode();
  }

  public void putCachedDataType(MIFPackageRef importedDatatypeModelPackage, MIFDatatypeRef type, DataType value) {
    if (type == null)
      return;
    cachedTypes.put(nameOfType(importedDatatypeModelPackage, type), value);
  }

  
}
