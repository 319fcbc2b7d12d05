package org.eclipse.ohf.h3et.repository.definitions;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDocument;
import org.eclipse.ohf.h3et.mif.core.MIFDocumentKind;
import org.eclipse.ohf.h3et.mif.core.MIFLoadScope;
import org.eclipse.ohf.h3et.mif.core.MIFManager;
import org.eclipse.ohf.h3et.mif.core.model.MIFCommonModelElementDefinition;
import org.eclipse.ohf.h3et.mif.core.model.MIFCommonModelElementDefinitionList;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFVocabularyModel;
import org.eclipse.ohf.h3et.repository.H3ETConfiguration;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryAccessor.Area;
import org.eclipse.ohf.h3et.vocab.service.definitions.VocabularyServices;

/**
 * One repository of MIF files, read through its accessor. A model file is named by the id of the
 * package it holds (MIFPackageRef.asFilename) with the extension .mif or .coremif. A document is
 * read once: later loads of the same package return the same object, except for IDENTITY loads,
 * which read only the start of the file and are not kept.
 */
public class RepositoryContext {

  private static final String[] MODEL_EXTENSIONS = { ".mif", ".coremif" };

  private H3ETConfiguration configuration;
  private RepositoryAccessor accessor;
  /** package file name (without extension) -> name of the file in the model area */
  private Map<String, String> index;
  private Map<String, MIFDocument> cache = new HashMap<String, MIFDocument>();
  private List<MIFVocabularyModel> vocabularyModels;
  private VocabularyServices vocabServices;
  private FragmentServices fragmentServices;
  private ExtensibilityServices extensibilityServices;

  public RepositoryContext(H3ETConfiguration configuration, RepositoryAccessor accessor) {
    this.configuration = configuration;
    this.accessor = accessor;
    if (!configuration.getExtensibilityNamespaces().isEmpty())
      extensibilityServices = new ExtensibilityServices(configuration.getExtensibilityNamespaces());
  }

  public RepositoryAccessor getAccessor() {
    return accessor;
  }

  /**
   * True for a repository of the NHS Connecting for Health, whose artefact files carry versions.
   */
  public boolean isForCfH() {
    return configuration.isForCfH();
  }

  public String fileFromModel(MIFPackageRef ref) {
    return ref.asFilename(isForCfH());
  }

  public String getSchemaLocation(MIFPackageRef ref, String folder) {
    return ref.getSchemaLocation(folder, isForCfH());
  }

  /**
   * Whether the repository holds the package; path says where it is referenced from.
   */
  public synchronized boolean exists(MIFPackageRef ref, String path) throws H3ETException {
    return getIndex().containsKey(fileFromModel(ref));
  }

  /**
   * @param path where the package is referenced from, for the error message; may be null
   * @throws H3ETException when the repository does not hold the package or it cannot be read
   */
  public synchronized MIFDocument load(MIFPackageRef ref, MIFLoadScope scope, String path) throws H3ETException {
    String name = fileFromModel(ref);
    MIFDocument result = cache.get(name);
    if (result == null) {
      String file = getIndex().get(name);
      if (file == null)
        throw new H3ETException("The artefact "+name+" is not in the repository"+(path == null ? "" : " (referenced from "+path+")"));
      result = parse(Area.MODEL, file, scope);
      if (scope != MIFLoadScope.IDENTITY)
        cache.put(name, result);
    }
    return result;
  }

  /**
   * Loads the artefact of that kind; of several, the one with the highest version.
   */
  public MIFDocument loadSpecial(SpecialArtefactKind kind) throws H3ETException {
    MIFPackageRef query = new MIFPackageRef(null);
    query.setArtifact(kind.getArtifact());
    MIFPackageRef found = null;
    for (Iterator<MIFPackageRef> i = getArtefactIterator(query); i.hasNext(); ) {
      MIFPackageRef ref = i.next();
      if (found == null || String.valueOf(ref.getVersion()).compareTo(String.valueOf(found.getVersion())) > 0)
        found = ref;
    }
    if (found == null)
      throw new H3ETException("The repository holds no "+kind+" artefact");
    return load(found, MIFLoadScope.DATA, null);
  }

  /**
   * The packages of the repository, in file name order, that agree with every property set on
   * the query; a query with none set gives them all.
   */
  public synchronized Iterator<MIFPackageRef> getArtefactIterator(MIFPackageRef query) throws H3ETException {
    List<Integer> properties = new ArrayList<Integer>();
    query.listProperties(properties);
    List<MIFPackageRef> result = new ArrayList<MIFPackageRef>();
    for (String name : getIndex().keySet()) {
      MIFPackageRef ref = MIFPackageRef.fromFilename(name, isForCfH());
      boolean ok = true;
      for (int id : properties)
        ok = ok && (query.getProperty(id) == null || query.getProperty(id).equals(ref.getProperty(id)));
      if (ok)
        result.add(ref);
    }
    return result.iterator();
  }

  /**
   * The definition of the common model element of that name in the CMET package (a static model
   * interface package or a package of CMET definitions).
   */
  public MIFCommonModelElementDefinition getCmetDefn(String name, MIFPackageRef cmetPackage) throws H3ETException {
    if (cmetPackage == null)
      throw new H3ETException("No common model element package to find "+name+" in");
    MIFDocument doc = load(cmetPackage, MIFLoadScope.DATA, null);
    MIFCommonModelElementDefinitionList list = doc.getKind() == MIFDocumentKind.STATIC_MODEL_INTERFACE_PACKAGE ?
        doc.getStaticModelInterfacePackage().getCommonModelElementDefinitionList() : doc.getPackage_().getCommonModelElementList();
    MIFCommonModelElementDefinition result = list.getByName(name);
    if (result == null)
      throw new H3ETException("The common model element "+name+" is not defined in "+cmetPackage.asId());
    return result;
  }

  /**
   * The vocabulary models among the files of the vocabulary area, read once.
   */
  public synchronized List<MIFVocabularyModel> getVocabularyModels() throws H3ETException {
    if (vocabularyModels == null) {
      List<MIFVocabularyModel> result = new ArrayList<MIFVocabularyModel>();
      for (String name : accessor.list(Area.VOCABULARY))
        if (baseName(name) != null && kindOf(name) == MIFDocumentKind.VOCABULARY_MODEL)
          result.add(parse(Area.VOCABULARY, name, MIFLoadScope.DATA).getVocabularyModel());
      vocabularyModels = result;
    }
    return vocabularyModels;
  }

  public synchronized VocabularyServices getVocabServices() {
    if (vocabServices == null)
      vocabServices = new VocabularyServices(this);
    return vocabServices;
  }

  public synchronized FragmentServices getFragmentServices() {
    if (fragmentServices == null)
      fragmentServices = new FragmentServices(accessor);
    return fragmentServices;
  }

  /**
   * null when the configuration names no extension attributes.
   */
  public ExtensibilityServices getExtensibilityServices() {
    return extensibilityServices;
  }

  private Map<String, String> getIndex() throws H3ETException {
    if (index == null) {
      index = new TreeMap<String, String>();
      for (String name : accessor.list(Area.MODEL))
        if (baseName(name) != null)
          index.put(baseName(name), name);
    }
    return index;
  }

  /**
   * The file name without folder and MIF extension; null for a file that is no MIF file.
   */
  private static String baseName(String name) {
    String n = name.substring(name.lastIndexOf('/')+1);
    for (String ext : MODEL_EXTENSIONS)
      if (n.endsWith(ext))
        return n.substring(0, n.length()-ext.length());
    return null;
  }

  private MIFDocumentKind kindOf(String name) throws H3ETException {
    InputStream stream = accessor.open(Area.VOCABULARY, name);
    try {
      try {
        return new MIFManager().determineType(stream);
      } finally {
        stream.close();
      }
    } catch (Exception e) {
      throw new H3ETException("Unable to read "+name+": "+e.getMessage(), e);
    }
  }

  private MIFDocument parse(Area area, String name, MIFLoadScope scope) throws H3ETException {
    InputStream stream = accessor.open(area, name);
    try {
      try {
        return new MIFManager().parse(stream, scope);
      } finally {
        stream.close();
      }
    } catch (H3ETException e) {
      throw e;
    } catch (Exception e) {
      throw new H3ETException("Unable to read "+name+": "+e.getMessage(), e);
    }
  }
}
