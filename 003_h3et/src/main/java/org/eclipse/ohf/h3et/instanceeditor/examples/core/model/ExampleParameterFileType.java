/*
 * Holds a set of includes, external parameters and parameters, each in a list created on first
 * access, together with a map from id strings to objects. The has methods report false for a list
 * that is null or empty, and the get methods create the list if it is missing. copy clones every
 * item from the source into this object's own lists, so the lists are not shared; the id map is
 * left out of copy and defaults.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;

public class ExampleParameterFileType extends ExampleBaseObject
{

  /**
   * Zero because this type adds no scalar properties of its own.
   */
  protected static final int PROPERTY_ID_LAST_EXAMPLEPARAMETERFILETYPE = 0;

  /**
   * Created once per instance and returned live by getIdMap(). Neither copy() nor defaults()
   * touches it, so a copy starts with its own map and does not receive the source's entries.
   */
  private Map<String,ExampleBaseObject> idMap = new HashMap<String,ExampleBaseObject>();
  private List<ExampleInclude> includeList;  // owned elements, repeatable
  private ExampleAbstractParameterTypeList externalParameterList;  // owned elements, repeatable
  private ExampleParameterTypeList parameterList;  // owned elements, repeatable

  /**
   * Construct a new exampleParameterFileType with no property values set.
   */
  public ExampleParameterFileType(ExampleBaseObject owner)
  {
    super(owner);
  }

  @Override
  public ExampleElementType elementType()
  {
    return ExampleElementType.EXAMPLE_PARAMETER_FILE_TYPE;
  }


  public Map<String,ExampleBaseObject> getIdMap() {
    return idMap;
  }
  

  @Override
  protected ExampleBaseObject make(ExampleBaseObject owner)
  {
    return new ExampleParameterFileType(owner);
  }

  // Return a typed clone.
  public ExampleParameterFileType cloneParameterFileType()
  {
    return (ExampleParameterFileType)this.clone();
  }

  @Override
  public void copy(ExampleBaseObject source, ExampleBaseObject owner)
  {
    super.copy(source, owner);
    // A null source list makes this list null, while an empty source list leaves an empty,
    // non-null list. In that second case the getter creates the list if needed, and clear() drops
    // any earlier items before the clones are added.
    if (((ExampleParameterFileType)source).includeList != null)
    {
      getIncludeList().clear();
      for (ExampleInclude item: ((ExampleParameterFileType)source).includeList)
        getIncludeList().add(item.cloneInclude());
    }
    else
      includeList = null;
    if (((ExampleParameterFileType)source).externalParameterList != null)
    {
      getExternalParameterList().clear();
      for (ExampleAbstractParameterType item: ((ExampleParameterFileType)source).externalParameterList)
        getExternalParameterList().add(item.cloneAbstractParameterType());
    }
    else
      externalParameterList = null;
    if (((ExampleParameterFileType)source).parameterList != null)
    {
      getParameterList().clear();
      for (ExampleParameterType item: ((ExampleParameterFileType)source).parameterList)
        getParameterList().add(item.cloneParameterType());
    }
    else
      parameterList = null;
  }

  // Set all scaler members to null, and any Owned Elements to new empty values.
  @Override
  public void defaults()
  {
    super.defaults();
    // Dropping the lists to null means the next getter call creates fresh empty ones.
    includeList = null;
    externalParameterList = null;
    parameterList = null;
  }



  public boolean hasIncludes() 
  {
    // Null and empty are treated alike, so calling getIncludeList() alone does not make this
    // return true.
    if (includeList != null && includeList.size() > 0)
      return true;
    return false;
  }

  public List<ExampleInclude> getIncludeList()
  {
    // Lazy creation: the first call allocates the list, and later calls return that same list for
    // callers to add to directly.
    if (includeList == null)
      includeList = new ArrayList<ExampleInclude>();
    return includeList;
  }

  public boolean hasExternalParameters() 
  {
    if (externalParameterList != null && externalParameterList.size() > 0)
      return true;
    return false;
  }

  public ExampleAbstractParameterTypeList getExternalParameterList()
  {
    if (externalParameterList == null)
      externalParameterList = new ExampleAbstractParameterTypeList();
    return externalParameterList;
  }

  public boolean hasParameters() 
  {
    if (parameterList != null && parameterList.size() > 0)
      return true;
    return false;
  }

  public ExampleParameterTypeList getParameterList()
  {
    if (parameterList == null)
      parameterList = new ExampleParameterTypeList();
    return parameterList;
  }


}
