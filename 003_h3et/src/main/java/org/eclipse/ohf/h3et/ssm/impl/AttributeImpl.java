/*
 * Presents one MIF attribute definition as an SSM attribute. It answers questions about fixed and
 * possible values, cardinality, conformance, update modes, business names and the attribute's
 * derivation from the RIM. The context, parent and model inherited from the feature superclass
 * supply RIM lookups, vocabulary and extensibility services, and a shared data type cache. The
 * data type is resolved lazily on first use and remembered per attribute.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.VocabularyConstraints;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttribute;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttributeDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttributeDerivationList;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFDataTypeUtilities;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFDatatypeLibrary;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFIdentifiedDataType;
import org.eclipse.ohf.h3et.mif.core.utilities.VocabInfoImpl;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.AttributeDerivationProvider;
import org.eclipse.ohf.h3et.ssm.Cardinality;
import org.eclipse.ohf.h3et.ssm.Conformance;
import org.eclipse.ohf.h3et.ssm.DataType;
import org.eclipse.ohf.h3et.ssm.Parameter;
import org.eclipse.ohf.h3et.ssm.RimClass;
import org.eclipse.ohf.h3et.ssm.annotation.Annotation;

public class AttributeImpl extends FeatureImpl implements Attribute {

	private MIFAttribute definition;
	/**
	 * Set only by the second constructor or by setImplicit; when true, isStructural reads the
	 * attribute's own immutable flag instead of the RIM's.
	 */
	private boolean implicit;
	/**
	 * Null when the repository has no extensibility services; a non-null value is what makes
	 * isExtension true.
	 */
	private String extensibilityNamespace; 

	/**
	 * Set before the lookup runs, so a failed or empty load is never retried and dataType then
	 * stays null for this attribute.
	 */
	private boolean dtLoaded;
	private DataType dataType;

	
	public AttributeImpl(SSMContext context, ClassArtefactImpl parent, MIFStaticModel model, MIFPackageRef modelreference, MIFAttribute definition) {
		super(context, parent, model, modelreference);
		this.definition = definition;
		dtLoaded = false;
		// getName reads definition, so definition must be assigned before the namespace lookup
		// here and at the same step in the second constructor.
		if (context.getRepository().getExtensibilityServices()!=null)
  		extensibilityNamespace = context.getRepository().getExtensibilityServices().getExtensibilityNamespace(getName());
	}
	
	public AttributeImpl(SSMContext context, ClassArtefactImpl parent, MIFStaticModel model, MIFPackageRef modelreference, MIFAttribute definition, boolean isImplicit) {
		super(context, parent, model, modelreference);
		dtLoaded = false;
		this.definition = definition;
		this.implicit = isImplicit;
		if (context.getRepository().getExtensibilityServices()!=null)
		  extensibilityNamespace = context.getRepository().getExtensibilityServices().getExtensibilityNamespace(getName());
		// After this call, setImplicit trips its assertion; the first constructor leaves the
		// attribute mutable.
		setImmutable();

	}
	
	public String getName() {
		return definition.getName();
	}

	public String getDefaultValue() {
		return definition.getDefaultValue();
	}

	// todo: normalize the value lists. either fixedValue|possible values|vocabulary - even before the SSM loads
	public List<String> getPossibleValues() {
		// A fixed value takes priority and is returned as a one-element list; otherwise a
		// non-empty enumeration list is returned, and null means neither is present.
		if (definition.hasFixedValue()) {
			ArrayList<String> list = new ArrayList<String>();
			list.add(definition.getFixedValue());
			return list;
		} else if (definition.getEnumerationValueList().size() > 0)
			return definition.getEnumerationValueList();
		else 
			return null;
	}

	public boolean hasOwner() {
		if (getOwner() != null)
			return true;
		else
			return false;
	}

	public MIFBaseObject getOwner() {
		return definition.getOwner();
	}

	/**
	 * True exactly when getPossibleValues would return a non-null list.
	 */
	public boolean hasPossibleValues() {
		// ok, we're in the wild west of 'is there a value' in this tooling 
		if (definition.hasFixedValue() || definition.getEnumerationValueList().size() > 0)
			return true;
		else
			return false;
	}

	/**
	 * Values are taken in order of priority: an explicit fixed value, then a lone enumeration
	 * value (["A"] gives "A", ["A","B"] falls through), then the vocabulary's code, or null if
	 * none applies.
	 */
	public String getFixedValue() {
		boolean fixedCodes = true; // todo can't understand this var
		
		if (definition.hasFixedValue()) {
			return definition.getFixedValue();
		}

		else if (definition.getEnumerationValueList().size() == 1) {
			return definition.getEnumerationValueList().get(0);
		}

		else if (fixedCodes && definition.hasVocabulary() && definition.getVocabulary().hasCode())
			return definition.getVocabulary().getCode().getCode();
		else
			return null;
	}

	/**
	 * Follows the same order as getFixedValue, but the vocabulary branch also requires the code
	 * object itself to report hasCode.
	 */
	public boolean hasFixedValue() {
		boolean fixedCodes = true; // todo can't understand this var
		if (definition.hasFixedValue()) {
			return true;
		}
		else if (definition.getEnumerationValueList().size() == 1) {
			return true;
		}
		else if (!fixedCodes)
			return false;
		else if (definition.hasVocabulary() && definition.getVocabulary().hasCode() && definition.getVocabulary().getCode().hasCode())
			return true;
		else
			return false;
	}

	public VocabularyConstraints getVocabInfo() throws H3ETException {
		// Passes two views to the vocabulary services, one from this definition and one from the
		// matching RIM attribute's vocabulary (null if there is no RIM attribute), each paired
		// with the same possible values.
		return context.getRepository().getVocabServices().inspectOnLoading(new VocabInfoImpl(definition.getVocabulary(),getPossibleValues()), new VocabInfoImpl(getRimDefinition() == null ? null : getRimDefinition().getVocabulary(),getPossibleValues()));
	}

	public MIFAttribute getMIFAttribute() {
		return definition;
	}

	public MIFAttribute getRimDefinition() throws H3ETException {
		return MIFNavigationHelper.getRimAttribute(context.getRim(), this.parent, this.definition);
	}

	/**
	 * In a reshaping context only ITSVersion can be structural. Implicit attributes use their own
	 * immutable flag, and all others use the RIM attribute's flag. A missing RIM attribute, a null
	 * flag or a lookup error all give false.
	 */
	public boolean isStructural() {
		if (context.isReshaping() && !"ITSVersion".equals(getName()))
			return false;

		if (implicit)
			return Boolean.TRUE.equals(definition.getIsImmutable());

		try {
			// check the values from the RIM
			MIFAttribute rimDefn = MIFNavigationHelper.getRimAttribute(context.getRim(), this.parent, this.definition);
			if (rimDefn == null)
				return false;

			Boolean result = rimDefn.getIsImmutable();
			if (result == null)
				return false;
			else
				return result.booleanValue();
		} catch (H3ETException e) {
			return false;
		}
	}

	public String getRimPropertyName() throws H3ETException {
		return getName(); //(unless you're going to get it from the repository via importedMif)
	}

	/**
	 * Finds the derivation whose static-model derivation id equals the model's RIM derivation id,
	 * then wraps the RIM class named by it; hasRimSource does the same lookup without throwing.
	 */
	public RimClass getRimSource() throws H3ETException {
		String id = model.getRIMDerivationId();
		MIFAttributeDerivation deriv = definition.getDerivedFromList().getByStaticModelDerivationId(id);
		if (deriv == null)
			throw new H3ETException("unable to find RIM derivation");
		else
			return new RimClassImpl(context, this.parent, context.getRim(), context.getRim().getClassByName(deriv.getClassName()));
	}

	public boolean hasRimSource() {
		String id = model.getRIMDerivationId();
		MIFAttributeDerivation deriv = definition.getDerivedFromList().getByStaticModelDerivationId(id);
		return deriv != null;
	}

	public Cardinality getCardinality() {
		return new Cardinality(definition.getMinimumMultiplicity(), definition.getMaximumMultiplicity());
	}

	public Conformance getConformance() {
		return Conformance.fromMIF(definition.getConformance());
	}
	
	public boolean isMandatory() {
		Boolean result = definition.getIsMandatory();
		if (result == null)
			return false;
		else
			return result.booleanValue();
	}

	public List<Annotation> getAnnotations() {
		return createSSMAnnotations(this.model, this.definition.getAnnotations());
	}

	public String defaultUpdateMode() {
		if (definition.getUpdateModeDefault() == null)
			return null;
		else
			return definition.getUpdateModeDefault().toString();
	}

	/**
	 * Splits the allowed modes on whitespace, so "A D R" gives [A, D, R]; a null or empty setting
	 * gives null rather than an empty list.
	 */
	public List<String> getUpdateModes() {
		if (StringUtils.isEmpty(definition.getUpdateModesAllowed()))
			return null;

		List<String> result = new ArrayList<String>();
		String[] parts = StringUtils.split(definition.getUpdateModesAllowed());
		for (String part : parts)
			result.add(part);
		return result;
	}

	public List<String> getUpdateModeList() {
		return getUpdateModes();
	}

	public boolean hasUpdateModesAllowed() {
		return definition.hasUpdateModesAllowed();
	}

	/**
	 * Trims, then turns each single space into a comma and space, so " A D R " becomes "A, D, R".
	 */
	public String getUpdateModesAsText() {
		if (this.hasUpdateModesAllowed())
			return StringUtils.replace(StringUtils.trim(definition.getUpdateModesAllowed()), " ", ", ");
		else
			return null;
	}

	public final boolean isImplicit() {
		return implicit;
	}

	public final void setImplicit(boolean implicit) {
		// Only checked when the JVM runs with assertions enabled; otherwise an immutable attribute
		// can still be changed.
		assert !immutable;
		this.implicit = implicit;
	}

	public String getExtensibilityNamespace() {
		return extensibilityNamespace;
	}

	public boolean isExtension() {
		if (extensibilityNamespace!=null)
			return true;
		else
			return false;
	}

	/**
	 * Two attributes are equal when they have the same runtime class, equal definitions, equal
	 * extensibility namespaces and the same implicit flag; parent and model are not compared.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final AttributeImpl other = (AttributeImpl) obj;
		if (definition == null && other.definition != null)
			return false;
		if (definition != null && other.definition == null)
			return false;
		if (!definition.equals(other.definition))
			return false;
		if (extensibilityNamespace == null) {
			if (other.extensibilityNamespace != null)
				return false;
		} else if (!extensibilityNamespace.equals(other.extensibilityNamespace))
			return false;
		if (implicit != other.implicit)
			return false;
		return true;
	}

	/**
	 * Creates one provider per derivation in the definition's derived-from list, in list order.
	 */
	public AttributeDerivationProvider[] getDerivationProviders() {
		List<AttributeDerivationProvider> result = new ArrayList<AttributeDerivationProvider>();
		MIFAttributeDerivationList derivedFromList = this.getMIFAttribute().getDerivedFromList();
		for (MIFAttributeDerivation attributeDerivation : derivedFromList) {
			result.add(new AttributeDerivationProviderImpl(attributeDerivation));
		}
		
		return result.toArray(new AttributeDerivationProvider[0]);
	}

	public String getDataTypeName() {
		return this.definition.getType().getDatatypeCode();
	}

	public DataType getDataType() {
		checkLoadDatatype();  
		return dataType;
	}

	/**
	 * Synchronized so that concurrent callers load the data type at most once. The shared context
	 * cache is tried first; on a miss, the imported datatype library is loaded, the type is
	 * resolved, its arguments are bound, and the wrapped result is cached for other attributes.
	 */
	private synchronized void checkLoadDatatype() {
		if (!dtLoaded) {
			dtLoaded = true;
			// The cache key pairs the source model's imported datatype package with this
			// attribute's type reference, so the same type under another package is resolved
			// separately.
			dataType = context.getCachedDataType(getSourceModel().getImportedDatatypeModelPackage(), definition.getType());
			if (dataType == null) {
			  try {
  				MIFDatatypeLibrary lib = importDataTypes(this.getSourceModel().getImportedDatatypeModelPackage(), true);
  				MIFIdentifiedDataType datatype = MIFDataTypeUtilities.resolveType(lib, definition.getType(), this.getSourceModelRef(), false, false);
  				// If the type cannot be resolved, nothing is cached and dataType stays null, so
  				// hasDataType reports false.
  				if (datatype!=null) {
            MIFDataTypeUtilities.loadParams(datatype, definition.getType().getName(),  definition.getType().getArgumentDatatypeList(), datatype, lib, datatype.getLibrary().reference(), false, false);
            dataType = new DataTypeImpl(context, this.parent, null, null, lib, datatype);
            context.putCachedDataType(getSourceModel().getImportedDatatypeModelPackage(), definition.getType(), dataType);
  				}
			  } catch (H3ETException e) {			    
			    try {
            // A load error is reported through the context rather than thrown; if reporting itself
            // fails, that second error is dropped.
            context.error("error loading data type for "+getPath()+": "+e.getMessage());
          } catch (H3ETException e1) {
          }
			  }
			}
		}
	}

	public int getMaxLength() {
	 // An unset limit reads as 0, so use hasMaxLength or hasMinLength to tell an absent limit from
	 // a real zero.
	 return  definition.getMaximumLength()== null ? 0 : definition.getMaximumLength().intValue();
	}

	public int getMinLength() {
    return  definition.getMinimumLength()== null ? 0 : definition.getMinimumLength().intValue();
	}

	public boolean hasMaxLength() {
		if (definition.getMaximumLength() != null)
			return true;
		else
			return false;
	}

	public boolean hasMinLength() {
		if (definition.getMinimumLength() != null)
			return true;
		else
			return false;
	}

   /**
    * As with the length limits, an unset multiplicity reads as 0; the has methods tell absence
    * apart.
    */
   public int getMaxMultiplicity() {
     return  definition.getMaximumMultiplicity()== null ? 0 : definition.getMaximumMultiplicity().intValue();
   }

   public int getMinMultiplicity() {
     return  definition.getMinimumMultiplicity()== null ? 0 : definition.getMinimumMultiplicity().intValue();
   }

   public boolean hasMaxMultiplicity() {
     if (definition.getMaximumMultiplicity() != null)
       return true;
     else
       return false;
   }

   public boolean hasMinMultiplicity() {
     if (definition.getMinimumMultiplicity() != null)
       return true;
     else
       return false;
   }
   

   public String getInstanceName() throws H3ETException {
     // The context chooses a name from the business name list and is given the plain feature
     // instance name as fallback; getRawInstanceName skips the business names.
     return this.context.getInstanceName(definition.getBusinessNameList(), null, super.getInstanceName());
   }
   
   public String getRawInstanceName() throws H3ETException {
     return super.getInstanceName();
   }
   

   /**
    * The getFromClassIfNotDefined flag is ignored; only this attribute's own business names are
    * consulted.
    */
   public String getBusinessName(boolean getFromClassIfNotDefined) {
     return this.context.getBusinessName(definition.getBusinessNameList());
   }

   public String getRawBusinessName() {
     return this.context.getRawBusinessName(definition.getBusinessNameList());
   }

   public boolean hasBusinessName() {
     if (this.context.getBusinessName(definition.getBusinessNameList()) != null)
       return true;
     else 
       return false;
   }

   public boolean hasDefaultValue() {
     String def = getDefaultValue();
     // A default such as "NullFlavor.NI" does not count as a default value.
     if (def != null && !def.startsWith("NullFlavor."))
       return true;
     else
       return false;
   }

  public List<Parameter> getParameters() {
    return null;
  }

  public String getUniqueName() {
    return null;
  }

  /**
   * Holds for NP conformance combined with a fixed or default value that begins with "NullFlavor.".
   */
  public boolean isProhibited() {
    // The fixed value tested here may come from a lone enumeration value or from a vocabulary
    // code, following the order in getFixedValue.
    if (getConformance() == Conformance.NP &&  (hasFixedValue() && getFixedValue().startsWith("NullFlavor.") || getDefaultValue() != null && getDefaultValue().startsWith("NullFlavor.")))
      return true;
    else
      return false;
  }

  public MIFIdentifiedDataType getType() {
    // hasDataType triggers the lazy load, so dataType is filled in before it is read.
    if (this.hasDataType())
      return this.dataType.getDt();
    else
      return null;
  }

  public boolean hasVocabInfo() throws H3ETException {
    // Queries the vocabulary services afresh on every call, as getVocabInfo caches nothing.
    if (getVocabInfo() != null)
      return true;
    else 
      return false;
  }

  /**
   * Resolves against the R1 data type package, passing true where getDataType(String, DataType)
   * passes false. It falls back to this attribute's own data type when no constraint is given.
   */
  public DataType getSchemaDataType(String typeName, DataType constraint) throws H3ETException {
    if (constraint == null)
      return this.resolveTypeName(typeName, true, this.parent, MIFPackageRef.getDataTypeR1Package(), getDataType(), false, null);
    else
      return this.resolveTypeName(typeName, true, this.parent, MIFPackageRef.getDataTypeR1Package(), constraint, false, null);
  }

  public DataType getDataType(String typeName, DataType constraint) throws H3ETException {
    // Resolves against the source model's imported datatype package, with the attribute's own data
    // type as the default constraint.
    if (constraint == null)
      return this.resolveTypeName(typeName, false, this.parent, this.getSourceModel().getImportedDatatypeModelPackage(), getDataType(), false, null);
    else
      return this.resolveTypeName(typeName, false, this.parent, this.getSourceModel().getImportedDatatypeModelPackage(), constraint, false, null);
  }

  public boolean hasDataType() {
    this.checkLoadDatatype();
    if (dataType != null)
      return true;
    else 
      return false;
  }

  public int getITSStatus() {
    // 16: structural, 8: not structural
    if (!context.isReshaping() && isStructural())
      return 16;
    else 
      return 8;
    
  }

}
