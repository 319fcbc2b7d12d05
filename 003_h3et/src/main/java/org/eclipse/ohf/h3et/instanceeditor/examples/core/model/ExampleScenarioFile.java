package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;

/**
 * A scenario: the examples (v3Instance) to generate, with the includes and parameters they share.
 * The root of a .scenario file may also define a database and the data queries run on it. A group
 * is a nested scenario whose parameters are seen only by its own examples.
 */
public class ExampleScenarioFile extends ExampleBaseObject
{

  /**
   * This class declares no properties of its own.
   */
  protected static final int PROPERTY_ID_LAST_EXAMPLESCENARIOFILE = 0;

  private Map<String,ExampleBaseObject> idMap = new HashMap<String,ExampleBaseObject>();
  private ExampleDatabaseType database;  // optional, root only
  private ExampleDataQueryTypeList dataQueryList;  // owned elements, repeatable
  private List<ExampleInclude> includeList;  // owned elements, repeatable
  private ExampleParameterTypeList parameterList;  // owned elements, repeatable
  private List<ExampleExampleDefinition> v3InstanceList;  // owned elements, repeatable
  private List<ExampleScenarioFile> groupList;  // owned elements, repeatable

  /**
   * Construct a new scenario file with no property values set.
   */
  public ExampleScenarioFile(ExampleBaseObject owner)
  {
    super(owner);
  }

  @Override
  public ExampleElementType elementType()
  {
    return ExampleElementType.EXAMPLE_SCENARIO_FILE;
  }

  /**
   * Returns the live map, so changes made by callers are seen by this object.
   */
  public Map<String,ExampleBaseObject> getIdMap() {
    return idMap;
  }

  @Override
  protected ExampleBaseObject make(ExampleBaseObject owner)
  {
    return new ExampleScenarioFile(owner);
  }

  // Return a typed clone.
  public ExampleScenarioFile cloneScenarioFile()
  {
    return (ExampleScenarioFile)this.clone();
  }

  /**
   * The database and every list item are cloned, so the two objects never share elements. A null
   * source list leaves this list null. Neither copy nor defaults touches idMap.
   */
  @Override
  public void copy(ExampleBaseObject source, ExampleBaseObject owner)
  {
    super.copy(source, owner);
    ExampleScenarioFile src = (ExampleScenarioFile)source;
    if (src.hasDatabase())
      database = src.database.cloneDatabaseType();
    else
      database = null;
    if (src.dataQueryList != null)
    {
      getDataQueryList().clear();
      for (ExampleDataQueryType item: src.dataQueryList)
        getDataQueryList().add(item.cloneDataQueryType());
    }
    else
      dataQueryList = null;
    if (src.includeList != null)
    {
      getIncludeList().clear();
      for (ExampleInclude item: src.includeList)
        getIncludeList().add(item.cloneInclude());
    }
    else
      includeList = null;
    if (src.parameterList != null)
    {
      getParameterList().clear();
      for (ExampleParameterType item: src.parameterList)
        getParameterList().add(item.cloneParameterType());
    }
    else
      parameterList = null;
    if (src.v3InstanceList != null)
    {
      getV3InstanceList().clear();
      for (ExampleExampleDefinition item: src.v3InstanceList)
        getV3InstanceList().add(item.cloneExampleDefinition());
    }
    else
      v3InstanceList = null;
    if (src.groupList != null)
    {
      getGroupList().clear();
      for (ExampleScenarioFile item: src.groupList)
        getGroupList().add(item.cloneScenarioFile());
    }
    else
      groupList = null;
  }

  // Set the database to null, and the lists to null; their getters recreate them on demand.
  @Override
  public void defaults()
  {
    super.defaults();
    database = null;
    dataQueryList = null;
    includeList = null;
    parameterList = null;
    v3InstanceList = null;
    groupList = null;
  }

  public boolean hasDatabase()
  {
    return database != null;
  }

  public ExampleDatabaseType getDatabase()
  {
    return database;
  }

  public void setDatabase(ExampleDatabaseType value)
  {
    database = value;
  }

  public void unsetDatabase()
  {
    database = null;
  }

  public boolean hasDataQuerys()
  {
    return dataQueryList != null && dataQueryList.size() > 0;
  }

  public ExampleDataQueryTypeList getDataQueryList()
  {
    if (dataQueryList == null)
      dataQueryList = new ExampleDataQueryTypeList();
    return dataQueryList;
  }

  public boolean hasIncludes()
  {
    return includeList != null && includeList.size() > 0;
  }

  public List<ExampleInclude> getIncludeList()
  {
    if (includeList == null)
      includeList = new ArrayList<ExampleInclude>();
    return includeList;
  }

  public boolean hasParameters()
  {
    return parameterList != null && parameterList.size() > 0;
  }

  public ExampleParameterTypeList getParameterList()
  {
    if (parameterList == null)
      parameterList = new ExampleParameterTypeList();
    return parameterList;
  }

  public boolean hasV3Instances()
  {
    return v3InstanceList != null && v3InstanceList.size() > 0;
  }

  public List<ExampleExampleDefinition> getV3InstanceList()
  {
    if (v3InstanceList == null)
      v3InstanceList = new ArrayList<ExampleExampleDefinition>();
    return v3InstanceList;
  }

  public boolean hasGroups()
  {
    return groupList != null && groupList.size() > 0;
  }

  public List<ExampleScenarioFile> getGroupList()
  {
    if (groupList == null)
      groupList = new ArrayList<ExampleScenarioFile>();
    return groupList;
  }
}
