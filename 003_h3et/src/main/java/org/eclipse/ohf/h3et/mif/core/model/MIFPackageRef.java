/*
 * Holds a reference to a model package or artifact as twelve nullable fields and converts it to
 * and from an id used as a file name. asId builds that id in one of two ways. The artifact form
 * joins section, sub-section, artifact, a zero-padded number and realm; the "="-joined form uses
 * root, realm, artifact and version. asFilename and getSchemaLocation build on asId, and
 * fromFilename parses those two forms back into a new reference with no owner. The remaining
 * members follow the shared model pattern: has/get/set/unset per field, copy, defaults, equality
 * and hashing over every field, and numbered properties whose switches pass unknown ids to
 * MIFBaseObject.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFPackageRef extends MIFBaseObject {

  /**
   * Ids 1 to 12 select the twelve fields in the property switches below, and
   * MIFPackageOrArtifactRef continues the numbering at 13.
   */
  public static final int PROPERTY_ID_COMBINED_ID = 1;
  public static final int PROPERTY_ID_ROOT = 2;
  public static final int PROPERTY_ID_SECTION = 3;
  public static final int PROPERTY_ID_SUB_SECTION = 4;
  public static final int PROPERTY_ID_ARTIFACT = 5;
  public static final int PROPERTY_ID_SUB_ARTIFACT = 6;
  public static final int PROPERTY_ID_DOMAIN = 7;
  public static final int PROPERTY_ID_REALM_NAMESPACE = 8;
  public static final int PROPERTY_ID_VERSION = 9;
  public static final int PROPERTY_ID_NAME = 10;
  public static final int PROPERTY_ID_ID = 11;
  public static final int PROPERTY_ID_RELEASE_DATE = 12;
  protected static final int PROPERTY_ID_LAST_MIFPACKAGEREF = 12;

  private String combinedId;
  private MIFPackageRootKind root;
  private String section;
  private String subSection;
  private MIFArtifactKind artifact;
  private MIFSubArtifactKind subArtifact;
  private MIFDomainKind domain;
  private String realmNamespace;
  private String version;
  private String name;
  /**
   * An Integer rather than an int, so that null can mean unset. asId pads it to six digits, and
   * fromFilename fills it from the six-digit group.
   */
  private Integer id;
  private String releaseDate;

  public MIFPackageRef(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFPACKAGE_REF;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFPackageRef(owner);
  }

  public MIFPackageRef clonePackageRef() {
    return (MIFPackageRef) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // The cast assumes source is a MIFPackageRef; otherwise ClassCastException is thrown after
    // super.copy has run. Every field is assigned directly from source.
    MIFPackageRef src = (MIFPackageRef) source;
    combinedId = src.combinedId;
    root = src.root;
    section = src.section;
    subSection = src.subSection;
    artifact = src.artifact;
    subArtifact = src.subArtifact;
    domain = src.domain;
    realmNamespace = src.realmNamespace;
    version = src.version;
    name = src.name;
    id = src.id;
    releaseDate = src.releaseDate;
  }

  @Override
  public void defaults() {
    super.defaults();
    // Resets all twelve fields to null, the same state the unset methods give, so every has method
    // then returns false.
    combinedId = null;
    root = null;
    section = null;
    subSection = null;
    artifact = null;
    subArtifact = null;
    domain = null;
    realmNamespace = null;
    version = null;
    name = null;
    id = null;
    releaseDate = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      // Reached only when super.equals is true. Each line keeps result false once any field
      // differs, and a null field matches only another null field, so "" and null count as
      // different.
      MIFPackageRef comp = (MIFPackageRef) other;
      result = result && ((combinedId == null && comp.combinedId == null) || (combinedId != null && combinedId.equals(comp.combinedId)));
      result = result && ((root == null && comp.root == null) || (root != null && root.equals(comp.root)));
      result = result && ((section == null && comp.section == null) || (section != null && section.equals(comp.section)));
      result = result && ((subSection == null && comp.subSection == null) || (subSection != null && subSection.equals(comp.subSection)));
      result = result && ((artifact == null && comp.artifact == null) || (artifact != null && artifact.equals(comp.artifact)));
      result = result && ((subArtifact == null && comp.subArtifact == null) || (subArtifact != null && subArtifact.equals(comp.subArtifact)));
      result = result && ((domain == null && comp.domain == null) || (domain != null && domain.equals(comp.domain)));
      result = result && ((realmNamespace == null && comp.realmNamespace == null) || (realmNamespace != null && realmNamespace.equals(comp.realmNamespace)));
      result = result && ((version == null && comp.version == null) || (version != null && version.equals(comp.version)));
      result = result && ((name == null && comp.name == null) || (name != null && name.equals(comp.name)));
      result = result && ((id == null && comp.id == null) || (id != null && id.equals(comp.id)));
      result = result && ((releaseDate == null && comp.releaseDate == null) || (releaseDate != null && releaseDate.equals(comp.releaseDate)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Null fields add nothing, so two objects that equals accepts get the same hash. Enum hash
    // codes are identity based, so the value can differ between JVM runs.
    if (combinedId != null)
      result = result ^ combinedId.hashCode();
    if (root != null)
      result = result ^ root.hashCode();
    if (section != null)
      result = result ^ section.hashCode();
    if (subSection != null)
      result = result ^ subSection.hashCode();
    if (artifact != null)
      result = result ^ artifact.hashCode();
    if (subArtifact != null)
      result = result ^ subArtifact.hashCode();
    if (domain != null)
      result = result ^ domain.hashCode();
    if (realmNamespace != null)
      result = result ^ realmNamespace.hashCode();
    if (version != null)
      result = result ^ version.hashCode();
    if (name != null)
      result = result ^ name.hashCode();
    if (id != null)
      result = result ^ id.hashCode();
    if (releaseDate != null)
      result = result ^ releaseDate.hashCode();
    return result;
  }

  public boolean hasCombinedId() {
    // String fields count as absent when null or empty. The enum and Integer fields (root,
    // artifact, subArtifact, domain, id) count as absent only when null.
    return combinedId != null && !combinedId.equals("");
  }

  public String getCombinedId() {
    return combinedId;
  }

  public void setCombinedId(String value) {
    combinedId = value;
  }

  public void unsetCombinedId() {
    combinedId = null;
  }

  public boolean hasRoot() {
    return root != null;
  }

  public MIFPackageRootKind getRoot() {
    return root;
  }

  public void setRoot(MIFPackageRootKind value) {
    root = value;
  }

  public void unsetRoot() {
    root = null;
  }

  public boolean hasSection() {
    return section != null && !section.equals("");
  }

  public String getSection() {
    return section;
  }

  public void setSection(String value) {
    section = value;
  }

  public void unsetSection() {
    section = null;
  }

  public boolean hasSubSection() {
    return subSection != null && !subSection.equals("");
  }

  public String getSubSection() {
    return subSection;
  }

  public void setSubSection(String value) {
    subSection = value;
  }

  public void unsetSubSection() {
    subSection = null;
  }

  public boolean hasArtifact() {
    return artifact != null;
  }

  public MIFArtifactKind getArtifact() {
    return artifact;
  }

  public void setArtifact(MIFArtifactKind value) {
    artifact = value;
  }

  public void unsetArtifact() {
    artifact = null;
  }

  public boolean hasSubArtifact() {
    return subArtifact != null;
  }

  public MIFSubArtifactKind getSubArtifact() {
    return subArtifact;
  }

  public void setSubArtifact(MIFSubArtifactKind value) {
    subArtifact = value;
  }

  public void unsetSubArtifact() {
    subArtifact = null;
  }

  public boolean hasDomain() {
    return domain != null;
  }

  public MIFDomainKind getDomain() {
    return domain;
  }

  public void setDomain(MIFDomainKind value) {
    domain = value;
  }

  public void unsetDomain() {
    domain = null;
  }

  public boolean hasRealmNamespace() {
    return realmNamespace != null && !realmNamespace.equals("");
  }

  public String getRealmNamespace() {
    return realmNamespace;
  }

  public void setRealmNamespace(String value) {
    realmNamespace = value;
  }

  public void unsetRealmNamespace() {
    realmNamespace = null;
  }

  public boolean hasVersion() {
    return version != null && !version.equals("");
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String value) {
    version = value;
  }

  public void unsetVersion() {
    version = null;
  }

  public boolean hasName() {
    return name != null && !name.equals("");
  }

  public String getName() {
    return name;
  }

  public void setName(String value) {
    name = value;
  }

  public void unsetName() {
    name = null;
  }

  public boolean hasId() {
    return id != null;
  }

  public Integer getId() {
    return id;
  }

  public void setId(Integer value) {
    id = value;
  }

  public void unsetId() {
    id = null;
  }

  public boolean hasReleaseDate() {
    return releaseDate != null && !releaseDate.equals("");
  }

  public String getReleaseDate() {
    return releaseDate;
  }

  public void setReleaseDate(String value) {
    releaseDate = value;
  }

  public void unsetReleaseDate() {
    releaseDate = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // These twelve ids go in before the inherited ones, so callers see this class's properties
    // first, in id order 1 to 12.
    list.add(PROPERTY_ID_COMBINED_ID);
    list.add(PROPERTY_ID_ROOT);
    list.add(PROPERTY_ID_SECTION);
    list.add(PROPERTY_ID_SUB_SECTION);
    list.add(PROPERTY_ID_ARTIFACT);
    list.add(PROPERTY_ID_SUB_ARTIFACT);
    list.add(PROPERTY_ID_DOMAIN);
    list.add(PROPERTY_ID_REALM_NAMESPACE);
    list.add(PROPERTY_ID_VERSION);
    list.add(PROPERTY_ID_NAME);
    list.add(PROPERTY_ID_ID);
    list.add(PROPERTY_ID_RELEASE_DATE);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_COMBINED_ID: return "Combined Id";
    case PROPERTY_ID_ROOT: return "Root";
    case PROPERTY_ID_SECTION: return "Section";
    case PROPERTY_ID_SUB_SECTION: return "Sub Section";
    case PROPERTY_ID_ARTIFACT: return "Artifact";
    case PROPERTY_ID_SUB_ARTIFACT: return "Sub Artifact";
    case PROPERTY_ID_DOMAIN: return "Domain";
    case PROPERTY_ID_REALM_NAMESPACE: return "Realm Namespace";
    case PROPERTY_ID_VERSION: return "Version";
    case PROPERTY_ID_NAME: return "Name";
    case PROPERTY_ID_ID: return "Id";
    case PROPERTY_ID_RELEASE_DATE: return "Release Date";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_COMBINED_ID: return MIFPropertyType.PROPERTY_TYPE_STRING;
    // Root, artifact, sub-artifact and domain are enums and id is an int. setProperty reads their
    // text with the matching fromString or Integer.valueOf.
    case PROPERTY_ID_ROOT: return MIFPropertyType.PROPERTY_TYPE_ENUM;
    case PROPERTY_ID_SECTION: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_SUB_SECTION: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_ARTIFACT: return MIFPropertyType.PROPERTY_TYPE_ENUM;
    case PROPERTY_ID_SUB_ARTIFACT: return MIFPropertyType.PROPERTY_TYPE_ENUM;
    case PROPERTY_ID_DOMAIN: return MIFPropertyType.PROPERTY_TYPE_ENUM;
    case PROPERTY_ID_REALM_NAMESPACE: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_VERSION: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_ID: return MIFPropertyType.PROPERTY_TYPE_INT;
    case PROPERTY_ID_RELEASE_DATE: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_COMBINED_ID: return this.combinedId;
    case PROPERTY_ID_ROOT: return this.root;
    case PROPERTY_ID_SECTION: return this.section;
    case PROPERTY_ID_SUB_SECTION: return this.subSection;
    case PROPERTY_ID_ARTIFACT: return this.artifact;
    case PROPERTY_ID_SUB_ARTIFACT: return this.subArtifact;
    case PROPERTY_ID_DOMAIN: return this.domain;
    case PROPERTY_ID_REALM_NAMESPACE: return this.realmNamespace;
    case PROPERTY_ID_VERSION: return this.version;
    case PROPERTY_ID_NAME: return this.name;
    case PROPERTY_ID_ID: return this.id;
    case PROPERTY_ID_RELEASE_DATE: return this.releaseDate;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // value must not be null, because toString() is called on it. For PROPERTY_ID_ID, a value of
    // 40 or "40" both store 40, while "4a" throws NumberFormatException.
    case PROPERTY_ID_COMBINED_ID: this.combinedId = value.toString(); break;
    // Goes through the lenient MIFPackageRootKind.fromString, so unrecognised text becomes DEFN
    // instead of failing.
    case PROPERTY_ID_ROOT: this.root = MIFPackageRootKind.fromString(value.toString()); break;
    case PROPERTY_ID_SECTION: this.section = value.toString(); break;
    case PROPERTY_ID_SUB_SECTION: this.subSection = value.toString(); break;
    case PROPERTY_ID_ARTIFACT: this.artifact = MIFArtifactKind.fromString(value.toString()); break;
    case PROPERTY_ID_SUB_ARTIFACT: this.subArtifact = MIFSubArtifactKind.fromString(value.toString()); break;
    case PROPERTY_ID_DOMAIN: this.domain = MIFDomainKind.fromString(value.toString()); break;
    case PROPERTY_ID_REALM_NAMESPACE: this.realmNamespace = value.toString(); break;
    case PROPERTY_ID_VERSION: this.version = value.toString(); break;
    case PROPERTY_ID_NAME: this.name = value.toString(); break;
    case PROPERTY_ID_ID: this.id = Integer.valueOf(value.toString()); break;
    case PROPERTY_ID_RELEASE_DATE: this.releaseDate = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // A null value clears a string field, and gives a null root through fromString's null default.
    // For PROPERTY_ID_ID, Integer.valueOf(null) throws NumberFormatException.
    case PROPERTY_ID_COMBINED_ID: this.combinedId = value; break;
    case PROPERTY_ID_ROOT: this.root = MIFPackageRootKind.fromString(value); break;
    case PROPERTY_ID_SECTION: this.section = value; break;
    case PROPERTY_ID_SUB_SECTION: this.subSection = value; break;
    case PROPERTY_ID_ARTIFACT: this.artifact = MIFArtifactKind.fromString(value); break;
    case PROPERTY_ID_SUB_ARTIFACT: this.subArtifact = MIFSubArtifactKind.fromString(value); break;
    case PROPERTY_ID_DOMAIN: this.domain = MIFDomainKind.fromString(value); break;
    case PROPERTY_ID_REALM_NAMESPACE: this.realmNamespace = value; break;
    case PROPERTY_ID_VERSION: this.version = value; break;
    case PROPERTY_ID_NAME: this.name = value; break;
    case PROPERTY_ID_ID: this.id = Integer.valueOf(value); break;
    case PROPERTY_ID_RELEASE_DATE: this.releaseDate = value; break;
    default: super.setProperty(id, value);
    }
  }


  /**
   * An artifact id: section, sub-section, "_", artifact, six-digit id and realm, as in
   * "POCD_RM000040UV". Group 6 takes a trailing version.
   */
  private static final Pattern ARTIFACT_ID = Pattern.compile("([A-Z]{2})([A-Z]{2})_([A-Z]{2,3})(\\d{6})([A-Z]{2})?(\\d{2})?");

  /**
   * The id of the package or artifact. An artifact with a section reads "POCD_RM000040UV"; any
   * other package joins root, realm, artifact and version with "=", as in "DEFN=UV=RIM=0219". A
   * reference with neither gives its name.
   */
  public String asId() {
    // The artifact form needs section, artifact and id all set. If any one is missing, the code
    // falls through to the "="-joined form below, even when a section is present.
    if (section != null && artifact != null && id != null) {
      StringBuilder s = new StringBuilder();
      s.append(section);
      if (subSection != null)
        s.append(subSection);
      s.append('_').append(artifact.asAttributeContent());
      // Left-pads the number to six digits: id 40 is "40", so four zeros are added and the text
      // reads "POCD_RM000040". An id of seven or more digits gets no padding.
      String n = id.toString();
      for (int i = n.length(); i < 6; i++)
        s.append('0');
      s.append(n);
      // The realm follows with no separator, so "UV" gives "POCD_RM000040UV". Version never
      // appears in this form; asFilename adds it separately.
      if (realmNamespace != null)
        s.append(realmNamespace);
      return s.toString();
    }
    // With neither root nor artifact set, the name is returned, which may be null, and realm or
    // version are ignored.
    if (root == null && artifact == null)
      return name;
    StringBuilder s = new StringBuilder();
    // Null parts are skipped without leaving an empty slot, so root DEFN, realm UV and version 1.0
    // with no artifact give "DEFN=UV=1.0". An empty string is not null and yields an empty part,
    // as in "DEFN==RIM".
    for (String part : new String[] { root == null ? null : root.asAttributeContent(), realmNamespace, artifact == null ? null : artifact.asAttributeContent(), version }) {
      if (part != null) {
        // A separator is added only between two parts, never first or last.
        if (s.length() > 0)
          s.append('=');
        s.append(part);
      }
    }
    return s.toString();
  }

  /**
   * The file name (without extension) of the package, which is its id.
   */
  public String asFilename() {
    return asFilename(false);
  }

  /**
   * As asFilename(); in a CfH repository the artifact file names also carry the version, as in
   * "PRPA_MT101103UK02".
   */
  public String asFilename(boolean isForCfH) {
    // Take section "PR", sub-section "PA", artifact MT, id 101103, realm "UK" and version "02".
    // asId gives "PRPA_MT101103UK", and the CfH flag appends "02"; without a section the version
    // is not appended.
    String result = asId();
    if (isForCfH && section != null && version != null)
      result = result + version;
    return result;
  }

  /**
   * The schema of the package's messages, in folder.
   */
  public String getSchemaLocation(String folder, boolean isForCfH) {
    // folder is used exactly as given, so "schemas" and id X give "schemas/X.xsd", while a folder
    // ending in "/" produces a double slash.
    return folder+"/"+asFilename(isForCfH)+".xsd";
  }

  /**
   * Reads a reference from a file name made by asFilename (any folder and extension are dropped).
   * A name that is neither an artifact id nor an "="-joined id becomes the reference's name.
   */
  public static MIFPackageRef fromFilename(String filename, boolean isForCfH) {
    MIFPackageRef result = new MIFPackageRef(null);
    // Backslashes become slashes, so both path styles lose their folder part at the last
    // separator.
    String n = filename.replace('\\', '/');
    if (n.lastIndexOf('/') >= 0)
      n = n.substring(n.lastIndexOf('/')+1);
    // Only ".mif" and ".coremif" are removed. Any other extension stays in the text, and because
    // '.' is not in ARTIFACT_ID that text cannot match it as a whole.
    if (n.endsWith(".mif"))
      n = n.substring(0, n.length()-4);
    else if (n.endsWith(".coremif"))
      n = n.substring(0, n.length()-8);
    // matches() needs the entire name to fit the pattern, and group 3 must also be a known
    // artifact kind. Otherwise the "="-form and then the plain-name branch are tried.
    Matcher m = ARTIFACT_ID.matcher(n);
    if (m.matches() && MIFArtifactKind.isValid(m.group(3))) {
      // This branch always sets root to DEFN. "PRPA_MT101103UK02" gives section "PR", sub-section
      // "PA", artifact MT, id 101103, realm "UK" and version "02"; when the realm or version group
      // is absent, that field stays null.
      result.root = MIFPackageRootKind.DEFN;
      result.section = m.group(1);
      result.subSection = m.group(2);
      // The sub-section also becomes the domain, but only when it is a known domain kind;
      // subSection itself is set either way.
      if (MIFDomainKind.isValid(m.group(2)))
        result.domain = MIFDomainKind.fromString(m.group(2));
      result.artifact = MIFArtifactKind.fromString(m.group(3));
      result.id = Integer.valueOf(m.group(4));
      result.realmNamespace = m.group(5);
      result.version = m.group(6);
    } else if (n.indexOf('=') > 0) {
      // The '=' must come after the first character, so a name that starts with '=' is kept as a
      // plain name. Parts are read by position: realm is always part two, artifact part three,
      // version part four. An unknown root or artifact leaves that field null without shifting the
      // others. split drops trailing empty parts, so "DEFN=UV=" has only two.
      String[] parts = n.split("=");
      if (MIFPackageRootKind.isValid(parts[0]))
        result.root = MIFPackageRootKind.fromString(parts[0]);
      if (parts.length > 1)
        result.realmNamespace = parts[1];
      if (parts.length > 2 && MIFArtifactKind.isValid(parts[2]))
        result.artifact = MIFArtifactKind.fromString(parts[2]);
      if (parts.length > 3)
        result.version = parts[3];
    } else
      result.name = n;
    return result;
  }

  /**
   * The release 1 datatype model library, "DEFN=UV=DT=1.0".
   */
  public static MIFPackageRef getDataTypeR1Package() {
    // A new instance with no owner is built on each call, so changing it affects no other caller.
    MIFPackageRef result = new MIFPackageRef(null);
    result.root = MIFPackageRootKind.DEFN;
    result.realmNamespace = "UV";
    result.artifact = MIFArtifactKind.DT;
    result.version = "1.0";
    return result;
  }

  /**
   * True for a clinical document model: a refined model (RM) of section PO in the CD domain.
   */
  public boolean isCDA() {
    // The enum fields are compared with ==, and "PO".equals copes with a null section. The
    // sub-section itself is not checked, only the domain.
    return artifact == MIFArtifactKind.RM && domain == MIFDomainKind.CD && "PO".equals(section);
  }
}
