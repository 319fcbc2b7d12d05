/*
 * Presents one MIF datatype operation as a property of an SSM data type, answering questions about
 * its name, parameters, type, constraints and values. Most constraint lookups walk a chain of
 * PropertyImpl objects linked through the derived field. They return the value from the first
 * definition in the chain that declares the attribute, or a neutral value (0, null, false or "?")
 * when none does. Parameters and the resolved data type are built lazily on first use by
 * synchronized helpers and then cached. getITSStatus maps the property name and the owning type's
 * id to a bit-flag code.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.VocabularyConstraints;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeOperation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFOperationParameter;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFDataTypeUtilities;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFIdentifiedDataType;
import org.eclipse.ohf.h3et.mif.core.utilities.VocabInfoImpl;
import org.eclipse.ohf.h3et.ssm.Artefact;
import org.eclipse.ohf.h3et.ssm.Cardinality;
import org.eclipse.ohf.h3et.ssm.Conformance;
import org.eclipse.ohf.h3et.ssm.DataType;
import org.eclipse.ohf.h3et.ssm.Parameter;
import org.eclipse.ohf.h3et.ssm.Property;
import org.eclipse.ohf.h3et.ssm.annotation.Annotation;

public class PropertyImpl extends BaseImpl implements Property {

  /**
   * The data type this property is read from; it supplies the path, the annotations and the type
   * id used by getITSStatus. By contrast, container supplies the library and type parameters used
   * to resolve types.
   */
  private DataTypeImpl parent;
  private MIFDatatypeOperation definition;
  private DataTypeImpl container; 
  private List<Parameter> parameters;
  /**
   * Set before the load is attempted, so a failed load is never retried and result stays null from
   * then on.
   */
  private boolean dtLoaded = false;
  private DataTypeImpl result;
  /**
   * Next link in the lookup chain, set through setDerived; attributes this definition does not
   * declare are taken from here.
   */
  private PropertyImpl derived;
  
  public PropertyImpl(SSMContext context, DataTypeImpl container, DataTypeImpl parent, MIFDatatypeOperation defn) {
    super(context);
    this.container = container;
    this.parent = parent;
    this.definition = defn;
  }

  @Override
  public String toString() {
    return getName();
  }
  
  @Override
  public String getUniqueName() {
    loadParameters();
    StringBuilder s = new StringBuilder();
    s.append(getName());
    s.append('(');
    boolean first = true;
    for (Parameter p : parameters) {
      if (first)
        first = false;
      else 
       s.append(',');
      if (p.getDataType() == null)
        s.append("?");
      else
        writeType(s, p.getDataType());
    }
    s.append(')');
    return s.toString();
  }

  /**
   * Writes the type name and then, recursively, its parameter types in angle brackets, e.g.
   * "IVL<TS>". A null type or an unreadable name gives "?". A failure while reading the parameters
   * appends "<??>", possibly after part of the list has already been written.
   */
  private void writeType(StringBuilder s, DataType d) {
    String n;
    if (d == null) {
      s.append("?");
      return;
    }
    try {
      n = d.getName();
    } catch (H3ETException e1) {
      n = "?";
    }    
    s.append(n);
    try {
      if (d.getParameters().size() > 0) {
        s.append('<');
        boolean first = true;
        for (Parameter p : d.getParameters()) {
          if (first)
            first = false;
          else 
           s.append(',');
          writeType(s, p.getDataType());
        }
        s.append('>');
      }
    } catch (H3ETException e) {
      s.append("<??>");
    }
  }

  @Override
  public String getName() {
    return definition.getName();
  }

  @Override
  public List<Parameter> getParameters() {
    loadParameters();
    return parameters;
  }

  /**
   * Synchronized so that concurrent first calls build a single list; each MIF parameter becomes a
   * ParameterImpl owned by this property and resolved against container.
   */
  private synchronized void loadParameters() {
    if (parameters == null) {
      parameters = new ArrayList<Parameter>();
      for (MIFOperationParameter p : definition.getParameterList())
        parameters.add(new ParameterImpl(context, container, this, p));
    }    
  }

  @Override
  public List<Annotation> getAnnotations() {
    return createSSMAnnotations(parent.getSourceModel(), definition.getAnnotations());
  }


  @Override
  public String getPath() throws H3ETException {
    return parent.getPath()+"."+getUniqueName();
  }

  @Override
  public MIFPackageRef getSourceModelRef() {
    // Taken from the container's library rather than from parent.
    return container.getDt().getLibrary().getLibrary().getPackageLocation();
  }

  @Override
  public boolean isSameNode(Artefact other) throws H3ETException {
    return false;
  }

  /**
   * Walks the chain to the first definition with a type and substitutes a "T.diffType"
   * placeholder. It then tries the container's own type parameters before resolving through the
   * library, binds the argument types with loadParams, and wraps the result. Any H3ETException
   * leaves result null and is reported to the context, except for a property named "scope", which
   * is skipped silently.
   */
  private synchronized void checkLoadDatatype() {
    if (!dtLoaded) {
      dtLoaded = true;
      PropertyImpl p = this;
      try {
        while (p != null && !p.definition.hasType())
          p = p.derived;
        if (p == null)
          throw new H3ETException("No definition for type of property found for property "+getName());
        MIFDatatypeRef type = p.definition.getType();
        if (type.getDatatypeCode().equals("T.diffType"))
          type = resolveDiffType(type);

        // A hit here means the property's type is one of the container's generic parameters, so
        // library resolution is not needed.
        MIFIdentifiedDataType datatype = container.getDt().getParameter(type);
        if (datatype == null)
          datatype = MIFDataTypeUtilities.resolveType(container.getLibrary(), type, p.parent.getDt().getLibrary().reference(), false, false);
        if (datatype == null)
          throw new H3ETException("Unable to load datatype for parameter "+container.getFullName()+"."+getName()+": "+type.getDatatypeCode());
        MIFDataTypeUtilities.loadParams(datatype, type.getName(), type.getArgumentDatatypeList(), container.getDt(), container.getLibrary(), container.getDt().getLibrary().reference(), false, false);
        result = new DataTypeImpl(context, parent.parent, container, null, container.getLibrary(), datatype);
      } catch (H3ETException e1) {
        try {
          if (getName().equals("scope"))
            return;
          context.error("error loading data type for "+getPath()+": "+e1.getMessage());
        } catch (H3ETException e) {
        }
      }
    }
  }

  /**
   * Replaces the placeholder with a reference named after the diff type of the container's first
   * type parameter, and keeps the original reference when that parameter has no diff type. The
   * container type must have at least one parameter.
   */
  private MIFDatatypeRef resolveDiffType(MIFDatatypeRef def) {
    if (container.getType().getParameters()[0].getDiffType() != null) {
      MIFDatatypeRef ref = new MIFDatatypeRef(null);
      ref.setName(container.getType().getParameters()[0].getDiffType().getId().name());
      return ref;
    } else
      return def;
  }

  @Override
  public DataType getDataType() {
    checkLoadDatatype();
    return result;
  }

  @Override
  public String getDataTypeName() {
    PropertyImpl p = this;
    while (p != null && !p.definition.hasType())
      p = p.derived;
    if (p == null)
      return "?";
    return p.definition.getType().getDatatypeCode();
  }

  @Override
  public String getDefaultValue() {
    // While reshaping, a fixed value also serves as the default.
    if (context.isReshaping() && hasFixedValue()) {
      return getFixedValue();
    }
    PropertyImpl p = this;
    while (p != null && !p.definition.hasDefaultValue())
      p = p.derived;
    if (p == null)
      return null;
    return p.definition.getDefaultValue();
  }


  @Override
  public String getFixedValue() {
    PropertyImpl p = this;
    boolean fixedCodes = true;
    while (p != null && !p.definition.hasFixedValue() && p.definition.getEnumerationValueList().size() == 0 && !(fixedCodes && p.definition.hasVocabularySpecification() && p.definition.getVocabularySpecification().hasCode()))
      p = p.derived;
    if (p == null)
      return null;
    if (p.definition.hasFixedValue())
      return p.definition.getFixedValue();
    if (p.definition.getEnumerationValueList().size() == 1)
      return p.definition.getEnumerationValueList().get(0);
    if (fixedCodes && p.definition.hasVocabularySpecification() && p.definition.getVocabularySpecification().hasCode())
      return p.definition.getVocabularySpecification().getCode().getCode();
    return null;
  }

  @Override
  public int getMaxLength() {
    PropertyImpl p = this;
    while (p != null && !p.definition.hasMaximumLength())
      p = p.derived;
    return p == null ? 0 : p.definition.getMaximumLength();
  }

  @Override
  public int getMinLength() {
    PropertyImpl p = this;
    while (p != null && !p.definition.hasMinimumLength())
      p = p.derived;
    return p == null ? 0 : p.definition.getMinimumLength();
  }

  @Override
  public int getMaxMultiplicity() {
    PropertyImpl p = this;
    while (p != null && !p.definition.hasMaximumMultiplicity())
      p = p.derived;
    return p == null ? 0 : p.definition.getMaximumMultiplicity();
  }

  @Override
  public int getMinMultiplicity() {
    PropertyImpl p = this;
    while (p != null && !p.definition.hasMinimumMultiplicity())
      p = p.derived;
    return p == null ? 0 : p.definition.getMinimumMultiplicity();
  }

  @Override
  public List<String> getPossibleValues() {
    PropertyImpl p = this;
    while (p != null && !p.hasFixedValue() && p.definition.getEnumerationValueList().size() == 0)
      p = p.derived;
    if (p == null)
      return null;
    if (p.hasFixedValue()) {
      List<String> list = new ArrayList<String>();
      list.add(p.getFixedValue());
      return list;
    } else if (p.definition.getEnumerationValueList().size() > 0)
      return p.definition.getEnumerationValueList();
    else
      return null;
  }


  @Override
  public VocabularyConstraints getVocabInfo() throws H3ETException {
    PropertyImpl p = this;
    while (p != null && !p.definition.hasVocabularySpecification())
      p = p.derived;
    if (p == null)
      return null;
    return context.getRepository().getVocabServices().inspectOnLoading(new VocabInfoImpl(p.definition.getVocabularySpecification(), getPossibleValues()), null);
  }

  @Override
  public boolean hasVocabInfo() throws H3ETException {
    PropertyImpl p = this;
    while (p != null && !p.definition.hasVocabularySpecification())
      p = p.derived;
    if (p == null)
      return false;
    return true;
  }

  @Override
  public boolean hasDefaultValue() {
    if (context.isReshaping() && hasFixedValue()) {
      return true;
    }
    if (getDefaultValue() != null) {
      if (!getDefaultValue().startsWith("NullFlavor."))
        return true;
    }
    return false;
  }

  @Override
  public boolean hasFixedValue() {
    if (getFixedValue() != null) 
      return true;
    else
      return false;
  }

  @Override
  public boolean hasMaxLength() {
    PropertyImpl p = this;
    while (p != null && !p.definition.hasMaximumLength())
      p = p.derived;
    if (p != null)
      return true;
    else
      return false;
  }

  @Override
  public boolean hasMinLength() {
    PropertyImpl p = this;
    while (p != null && !p.definition.hasMinimumLength())
      p = p.derived;
    if (p != null)
      return true;
    else
      return false;
  }

  @Override
  public boolean hasMaxMultiplicity() {
    PropertyImpl p = this;
    while (p != null && !p.definition.hasMaximumMultiplicity())
      p = p.derived;
    if (p != null)
      return true;
    else
      return false;
  }

  @Override
  public boolean hasMinMultiplicity() {
    PropertyImpl p = this;
    while (p != null && !p.definition.hasMinimumMultiplicity())
      p = p.derived;
    if (p != null)
      return true;
    else
      return false;
  }

  @Override
  public boolean hasPossibleValues() {
    PropertyImpl p = this;
    while (p != null && !p.hasFixedValue() && p.definition.getEnumerationValueList().size() == 0)
      p = p.derived;
    
    if (p != null && (p.hasFixedValue() || p.definition.getEnumerationValueList().size() > 0))
      return true;
    else
      return false;
  }

  @Override
  public Cardinality getCardinality() {
    PropertyImpl p = this;
    while (p != null && !p.definition.hasMaximumMultiplicity())
      p = p.derived;
    Integer max = p == null ? null : p.definition.getMaximumMultiplicity();
    
    p = this;
    while (p != null && !p.definition.hasMinimumMultiplicity())
      p = p.derived;
    Integer min = p == null ? null : p.definition.getMinimumMultiplicity();

    return new Cardinality(min, max);
  }

  @Override
  public Conformance getConformance() {
    PropertyImpl p = this;
    while (p != null && !p.definition.hasConformance())
      p = p.derived;
    return p == null ? null : Conformance.fromMIF(p.definition.getConformance());
  }


  @Override
  public boolean isMandatory() {
    if (context.isReshaping() && hasFixedValue()) {
      return false;
    }
    PropertyImpl p = this;
    while (p != null && !p.definition.hasIsMandatory())
      p = p.derived;
    if (p == null)
      return false;
    Boolean result = p.definition.getIsMandatory();
    if (result == null)
      return false;
    else
      return result;
  }

  @Override
  public String getSortKey() {
    PropertyImpl p = this;
    while (p != null && !p.definition.hasSortKey())
      p = p.derived;
    return p == null ? null : p.definition.getSortKey();
  }

  @Override
  public Artefact getParent() {
    return parent;
  }

  public DataTypeImpl getDataTypeContext() {
    return parent;
  }
  
  public Property getDerived() {
    return derived;
  }
  
  /**
   * Arguments that are not PropertyImpl, including null, are ignored and leave the existing link
   * in place.
   */
  public void setDerived(Property derived) {
    if (derived instanceof PropertyImpl)
    this.derived = (PropertyImpl) derived;
  }

  @Override
  public boolean isProhibited() {
    if (getConformance() == Conformance.NP && ((hasFixedValue() && getFixedValue().startsWith("NullFlavor.")) || (getDefaultValue() != null && getDefaultValue().startsWith("NullFlavor."))) ||
        (context.isReshaping() && hasFixedValue())) {
          return true;
    }
    return false;
  }

  @Override
  public MIFIdentifiedDataType getType() {
    checkLoadDatatype();
    return result == null ? null : result.getDt();
  }

  @Override
  public DataType getSchemaDataType(String typeName, DataType constraint) throws H3ETException {
    throw new H3ETException("PropertyImpl.getSchemaDataType() is not supported yet until we know why we'd want to do this");
  }

  @Override
  public DataType getDataType(String typeName, DataType constraint) throws H3ETException {
    if (constraint == null)
      return resolveTypeName(typeName, false, this.parent.parent, this.container.getLibrary(), getDataType(), false, null);
    else
      return resolveTypeName(typeName, false, this.parent.parent, this.container.getLibrary(), constraint, false, null);
  }

  @Override
  public boolean hasDataType() {
    checkLoadDatatype();
    if (result != null)
      return true;
    else
      return false;
  }

  @Override
  public int getITSStatus() {
    String n = getName();
    TypeId t = parent.getType().getId();
    
    if (parameters != null && parameters.size() > 0)
      return 0x40; // doing parameters is a not applicable
    // first special cases
    if ("value".equals(n)) { // small L can't go wrong
      if (t == TypeId.CO || t == TypeId.URG) 
        return 0x08; // small M
      if (t == TypeId.OID) 
        return 0x20; // small V 
      if (t == TypeId.CAL)
        return 0x01; // small K
      return 0x10; // big V - value (except for coded|unit)
    }

    if ("period".equals(n)) { // L can't go wrong
      if (t == TypeId.GLIST)
        return 0x10; // big V
      else
        return 0x08; // small M
    }
    if ("offset".equals(n)) { // L can't go wrong
      if (t == TypeId.TS)
        return 0x20; // small V : cast
      else
        return 0x08; // small M
    }
    if ("count".equals(n)) { // L can't go wrong
      if (t == TypeId.PIVL)
        return 0x08; // small M
      else
        return 0x20; // small V : element
    }
    if ("validTime".equals(n)) { // L can't go wrong
      if (t == TypeId.HXIT)
        return 0x10; // big V
      else
        return 0x08; // small M
    }
    if ("denominator".equals(n)) { // L can't go wrong
      if (t == TypeId.GLIST)
        return 0x10; // big V
      else
        return 0x08; // small M
    }

    if (isIn(n, new String[]{"shortName", "longName", "literal", "comparator", "name", "head", "epoch", "name", "ndigits", "start", "next"}))
      return 0x01; // small K - all keys explicitly declared
    if (isIn(n, new String[]{"diffType", "dataType", "partType"}))
      return 0x02; // small T - all types explicitly tagged (just in case)
    if (isIn(n, new String[]{"source"}))
      return 0x04; // small Q - source reference
    if (isIn(n, new String[]{"displayName", "nullFlavor", "language", "mediaType", "charset", "compression", "integrityCheck", "integrityCheckAlgorithm", 
        "description", "code", "codeSystem", "codeSystemName", "codeSystemVersion", "valueSet", "valueSetVersion", "codingRationale", "value", "root", "extension", "identifierName", "scope", "reliability", "displayable",
        "use", "capabilities", "isNotOrdered", "qualifier", "unit", "currency", "lowClosed", "highClosed", "displayFrequencyInd", "alignment", "isFlexible", "event", "probability"})) 
      return 0x10; // big V  - attributes or always tags in practice based on prior check
    if (isIn(n, new String[]{"controlActIdRef", "data", "reference", "thumbnail", "translation", "originalText", "useablePeriod", "validTime", "numerator", "denominator",
        "expression", "increment", "origin", "scale", "digits", "terms", "first", "second", "any", "phase", "offset", "range"})) 
      return 0x08; // small M - elements - other names that are probably implicitly tagged according to tradition
    // 0x028 is 0x20 | 0x08, combining the codes that the other branches label small V and small M.
    if (isIn(n, new String[]{"low", "high", "width", "center", "frequency"})) 
      return 0x028; // small L and small V... 
    if (isIn(n, new String[]{"nonNull", "isNull", "notApplicable", "unknown", "other", "not", "isEmpty", "notEmpty", "count", 
        "head", "tail", "length", "headCharacter", "tailString", "cardinality", "current", "earliest", "exceptEarliest", "latest", "exceptLatest",
        "isCompositional", "leaf", "butLeaf", "timeLow", "timeMid", "timeHighAndVersion", "clockSequence", "node", "scheme", "address", "canonical", "formatted",
        "isZero", "successor", "predecessor", "negated", "isNegative", "nonNegative", "isOne", "precision", "inverted", "calendar", "precision", "timezone", 
        "evaluate", "hull"})) 
      return 0x20; // small V
    return 0x00; // unverified - defaults unverifiable/unknown
  }

  /**
   * Linear equality scan; a null name never matches.
   */
  private boolean isIn(String n, String[] strings) {
    for (String s : strings)
      if (s.equals(n))
        return true;
    return false;
  }
}
