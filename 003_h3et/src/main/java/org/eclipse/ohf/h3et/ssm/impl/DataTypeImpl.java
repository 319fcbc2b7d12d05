/*
 * Wraps one data type from a MIF datatype library as an SSM data type. Construction eagerly builds
 * the whole ancestry as nested wrappers, while the built type, the parameters and the properties
 * are loaded on first use and cached in fields that start as null. Properties are collected by
 * walking the ancestors before the type itself, so an operation redeclared lower down replaces the
 * inherited one at the same position. Specializations are wrapped on demand and share this type's
 * container and library.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatype;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeOperation;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFDataTypeUtilities;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFDatatypeLibrary;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFIdentifiedDataType;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFIdentifiedDataTypeParam;
import org.eclipse.ohf.h3et.ssm.DataType;
import org.eclipse.ohf.h3et.ssm.DataTypePromotion;
import org.eclipse.ohf.h3et.ssm.Parameter;
import org.eclipse.ohf.h3et.ssm.Property;
import org.eclipse.ohf.h3et.ssm.annotation.Annotation;

public class DataTypeImpl extends ArtefactImpl implements DataType {

	private String name;
	private MIFDatatypeLibrary library;
	private MIFIdentifiedDataType dt;
	/**
	 * Null until loadProperties runs; once built, the list is reused for every later call.
	 */
	private List<Property> properties = null;
	private List<Parameter> parameters = null;
	/**
	 * Enclosing data type or null; when set, it becomes the owner of new properties and the
	 * context for resolving parameter types in find, in place of this type.
	 */
	private DataTypeImpl container;
	private List<DataType> generalizations;
	private List<DataType> specializations;
	private Type type;

	/**
	 * Calling loadGeneralizations here means building one wrapper builds every ancestor wrapper,
	 * each with its own generalization list already filled.
	 */
	public DataTypeImpl(SSMContext context, ClassArtefactImpl parent, DataTypeImpl container, DataTypeImpl specialization, MIFDatatypeLibrary library, MIFIdentifiedDataType datatype) throws H3ETException {
		super(context, parent, null, null);
		this.library = library;
		this.dt = datatype;
		this.name = datatype.getFullName(true);
		this.container = container;
		loadGeneralizations();	
	}

	public String toString() {
	  return name;
	}

	public String getName() throws H3ETException {
		return dt.getName();
	}

	public String longName()
	{
	   return dt.getType().getTitle();
	}

	/**
	 * Built once from the MIF definition through the shared factory and then cached; unlike the
	 * load methods, this is not synchronized.
	 */
	public Type getType() {
		if (type == null)
			type = MIFDataTypeUtilities.fromMIF(context.getFactory(), library, dt, false);
		return type;
	}
	
	/**
	 * The type counts as abstract if its MIF definition says so or if any parameter's type is
	 * abstract, e.g. a collection whose element type is abstract; a null abstract flag counts as
	 * false.
	 */
	public boolean isAbstract() throws H3ETException {
		boolean res = Boolean.TRUE.equals(dt.getType().getIsAbstract());
		List<Parameter> pl = getParameters();
		if (pl != null) {		  
			for (Parameter p : parameters) {
				res = res || p.getDataType().isAbstract();
			}
			return res;
		}
		return res;
	}	
	
	public boolean isFlavor() {
		if (dt.getType().getDatatypeKind() == MIFDatatypeKind.FLAVOR)
			return true; 
		else 
			return false;
	}
	
	public List<Annotation> getAnnotations() {
		return createSSMAnnotations(model, dt.getType().getAnnotations());
	}

	public List<Property> getProperties() throws H3ETException {
		loadProperties();
		return properties;
	}

	private synchronized void loadProperties() throws H3ETException {
		if (properties == null) {
			// loadTypeProperties reads the generalizations field directly, so it must be filled
			// before the walk starts.
			loadGeneralizations();
			properties = new ArrayList<Property>();
			// Records each MIF type already visited, so a type reached by two inheritance routes
			// contributes its operations only once.
			List<MIFDatatype> loaded = new ArrayList<MIFDatatype>();
			loadTypeProperties(loaded, this);
		}
		
	}

	
	private void loadTypeProperties(List<MIFDatatype> loaded, DataTypeImpl datatype) throws H3ETException {
		if (!loaded.contains(datatype.dt.getType())) {
			loaded.add(datatype.dt.getType());
			// Ancestors are walked first so their properties are in the list before this type's
			// own operations are matched against them.
			for (DataType d : datatype.generalizations) 
				loadTypeProperties(loaded, (DataTypeImpl) d);
			for (MIFDatatypeOperation op : datatype.dt.getType().getPropertyList()) {
		    // The property is owned by this wrapper, even when the operation comes from an
		    // ancestor.
		    PropertyImpl p = new PropertyImpl(context, this, container == null ? this : container, op);
		    int i = find(datatype.dt, op);
		    // If base type B declares x(T) and this type redeclares x with a matching parameter at
		    // index 2, the new property takes index 2 and keeps B's property as the one it derives
		    // from; otherwise it is appended.
		    if (i > -1) {
		      p.setDerived(properties.get(i));
		      properties.set(i, p);
		    } else 
		      properties.add(p);
			}
		}
	}

	/**
	 * Returns the index of the first property with the operation's name, the same parameter count
	 * and each parameter type accepted by isConstraint against the existing parameter type, or -1.
	 * Each operation parameter type is resolved in the R1 datatype package, with its arguments
	 * loaded in the context of the container or the given type.
	 */
	private int find(MIFIdentifiedDataType datatype, MIFDatatypeOperation op) throws H3ETException
  {
    for (int i = 0; i < properties.size(); i++) 
    {
      Property prop = properties.get(i);
      if (prop.getName().equals(op.getName()) && prop.getParameters().size() == op.getParameterList().size()) 
      {
        boolean ok = true;
        for (int j = 0; j < prop.getParameters().size(); j++) 
        {
          Parameter param = prop.getParameters().get(j);
          MIFIdentifiedDataType paramType = MIFDataTypeUtilities.resolveType(library, op.getParameterList().get(j).getType(), MIFPackageRef.getDataTypeR1Package(), false, false);
          MIFDataTypeUtilities.loadParams(paramType, op.getParameterList().get(j).getType().getName(), op.getParameterList().get(j).getType().getArgumentDatatypeList(), container == null ? datatype : container.getDt(), library, MIFPackageRef.getDataTypeR1Package(), false, false);
          ok = ok && MIFDataTypeUtilities.isConstraint(paramType, param.getType(), false, false);
        }
        if (ok)
          return i;
      }
    }
    return -1;
  }

  /**
   * Matches either the plain or the unique name and returns null when nothing matches; the
   * property list is loaded first.
   */
  public Property getPropertyByName(String name) throws H3ETException {
	  loadProperties();
	  String n = "";
		for (Property p : properties) {
			n = n +p.getName()+",";
			if (p.getName().equals(name) || p.getUniqueName().equals(name))
				return p;			
		}
		return null;
	}

	/**
	 * Builds fresh wrappers on every call and returns null when there are no specializations,
	 * unlike getChildren, which caches its list and returns it empty.
	 */
	public List<DataType> getAlternatives() throws H3ETException {
		if (dt.hasSpecializations()) {
			List<DataType> res =  new ArrayList<DataType>();
			for (MIFIdentifiedDataType sd : dt.getSpecializations()) {
				DataTypeImpl sdt = new DataTypeImpl(context, parent, container, this, library, sd);
		    res.add(sdt);
			}
			return res;
		} else
			return null;
	}
	
  public List<DataType> getChildren() throws H3ETException {
    if (specializations == null)
    {
      specializations = new ArrayList<DataType>();
      for (MIFIdentifiedDataType s : dt.getSpecializations())
      {
        DataTypeImpl d = new DataTypeImpl(context, parent, container, this, library, s);        
        specializations.add(d);
      }
    }
    return specializations;
  }

	

	public List<DataType> getDemotions() {
		return null;
	}

	public List<Parameter> getParameters() throws H3ETException {
		loadParameters();
		return parameters;
	}

	private synchronized void loadParameters() throws H3ETException {
		if (parameters == null) {
			parameters = new ArrayList<Parameter>();
			int index = 0;
			for (MIFIdentifiedDataTypeParam d : dt.getParameters()) {
				String name = d.getName();
				// A parameter with no name of its own takes the name declared at the same position
				// in the MIF type's parameter list, if that list is long enough.
				if (name == null && dt.getType().getParameterList().size() > index) {
					name = dt.getType().getParameterList().get(index).getName();
				}
				parameters.add(new TypeParameterImpl(context, this, name, d.getType()));
				index++;
			}
		}
		
	}

	
	public List<DataTypePromotion> getPromotions() {
		return null;
	}

	public List<DataType> getGeneralizations() throws H3ETException {
		loadGeneralizations();
		return generalizations;
	}
	
		private synchronized void loadGeneralizations() throws H3ETException {
		if (generalizations == null) {
		generalizations =new ArrayList<DataType>();;
		for (MIFIdentifiedDataType gen : dt.getGeneralizations()) {
				DataTypeImpl genDt = new DataTypeImpl(context, parent, container, this, library, gen);
				generalizations.add(genDt);
				genDt.loadGeneralizations();
			}
		}
		
	}

	/**
	 * the enclosing data type, or null if there is none
	 */
	public DataTypeImpl getContainer() {
		return container;
	}

  public String getFullName() {
    return dt.getFullName(false);
  }

	public MIFIdentifiedDataType getDt() {
		return dt;
	}

	public MIFDatatypeLibrary getLibrary() {
		return library;
	}

	public boolean hasParameters() throws H3ETException {
		loadParameters();
		return parameters != null && parameters.size() > 0;
	}

	@Override
	public DataType getDifference() {
		return null;
	}

  @Override
  public boolean isCollection() {
    return getType().isCollection();
  }

  /**
   * replaces the parameters with the single given parameter
   */
  public void setParameterDirectly(Parameter p) {
    parameters = new ArrayList<Parameter>();
    parameters.add(p);
  }
	
}
