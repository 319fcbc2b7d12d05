/*
 * Models a data query with three string attributes: name, dbName and select. Property ids 1 to 3
 * are mapped by parallel switch methods to a display name, a string property type, help text, an
 * XML-attribute flag, an XML name, the field value and a setter. Each id a switch does not handle
 * is passed on to the superclass. The class adds no child elements of its own, and copy, defaults,
 * equals and hashCode each deal only with the three strings after calling the superclass.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ChildNodeInfo;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExamplePropertyType;

/**
 * A base part of schema object model for Examples.
 */
public class ExampleDataQueryType extends ExampleBaseObject {

	public static final int PROPERTY_ID_NAME = 1;
	public static final String PROPERTY_NAME_NAME = "name";
	public static final int PROPERTY_ID_DB_NAME = 2;
	public static final String PROPERTY_NAME_DB_NAME = "dbName";
	public static final int PROPERTY_ID_SELECT = 3;
	public static final String PROPERTY_NAME_SELECT = "select";
	
	/**
	 * Highest property id this class defines. Ids 1 to 3 are answered here before delegating to
	 * the superclass.
	 */
	protected static final int PROPERTY_ID_LAST_EXAMPLEDATAQUERYTYPE = 3;
	private String name;
	private String dbName;
	private String select;


	public ExampleDataQueryType(ExampleBaseObject owner) {
		super(owner);
	}


	public ExampleElementType elementType() { 
		return ExampleElementType.EXAMPLE_DATA_QUERY_TYPE;
	}
	
	protected ExampleBaseObject make(ExampleBaseObject owner)
	{
		return new ExampleDataQueryType(owner);
	}
	
	public ExampleDataQueryType cloneDataQueryType()
	{
		return (ExampleDataQueryType) clone();
	}
	
	/**
	 * The source must be an ExampleDataQueryType, or the casts throw ClassCastException. The three
	 * strings are shared by reference.
	 */
	public void copy(ExampleBaseObject source, ExampleBaseObject owner)
	{
		super.copy(source, owner);
		name = ((ExampleDataQueryType) source).name;
		dbName = ((ExampleDataQueryType) source).dbName;
		select = ((ExampleDataQueryType) source).select;
	}
	
	/**
	 * Clears the three query strings after the superclass has reset its own state.
	 */
	public void defaults() 
	{ 
		super.defaults(); 
		this.name = null;
		this.dbName = null;
		this.select = null;
	}
	
	/**
	 * Another type is unequal, without a cast. Each field matches when both are
	 * null or when the strings are equal.
	 */
	public boolean equals(ExampleBaseObject other) {
		// The cast below depends on super.equals returning false for another type, so the early
		// return must stay ahead of it.
		boolean result = super.equals(other);
		if (!result)
			return false;
		ExampleDataQueryType comp = (ExampleDataQueryType) other;
		result = result && ((name == null && comp.name == null) || (name != null && name.equals(comp.name)));
		result = result && ((dbName == null && comp.dbName == null) || (dbName != null && dbName.equals(comp.dbName)));
		result = result && ((select == null && comp.select == null) || (select != null && select.equals(comp.select)));
		return result;
	}
	
	/**
	 * XOR of the superclass hash with each non-null string. Equal strings in two fields cancel:
	 * name "q" and select "q" hash the same as neither being set.
	 */
	public int hashCode() {
		int result = super.hashCode();
		if (name != null) 
			result ^= name.hashCode();
		if (dbName != null) 
			result ^= dbName.hashCode();
		if (select != null) 
			result ^= select.hashCode();
		return result;
	}
	
	public boolean hasName() { 
		if (name != null) { return true; } 
		return false;
	}
	public String getName() {
		return name;
	}
	public void setName(String value) {
		this.name = value;
	}

	public void unsetName()  {
		this.name = null;
	}
	
	public boolean hasDbName() { 
		if (dbName != null) { return true; } 
		return false;
	}
	public String getDbName() {
		return dbName;
	}
	public void setDbName(String value) {
		this.dbName = value;
	}

	public void unsetDbName()  {
		this.dbName = null;
	}
	
	public boolean hasSelect() { 
		if (select != null) { return true; } 
		return false;
	}
	public String getSelect() {
		return select;
	}
	public void setSelect(String value) {
		this.select = value;
	}

	public void unsetSelect()  {
		this.select = null;
	}
	

	/**
	 * Adds this class's ids ahead of the superclass's.
	 */
	public void listProperties(List<Integer> list) {
		list.add(PROPERTY_ID_NAME);
		list.add(PROPERTY_ID_DB_NAME);
		list.add(PROPERTY_ID_SELECT);
		super.listProperties(list);
	}
	
	public String getPropertyName(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_NAME: return "Name";
			case PROPERTY_ID_DB_NAME: return "Db Name";
			case PROPERTY_ID_SELECT: return "Select";
			default:
				return super.getPropertyName(id);
		}

	}

	/**
	 * All three properties are plain strings, including the select statement.
	 */
	public ExamplePropertyType getPropertyType(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_NAME: return ExamplePropertyType.PROPERTY_TYPE_STRING;
			case PROPERTY_ID_DB_NAME: return ExamplePropertyType.PROPERTY_TYPE_STRING;
			case PROPERTY_ID_SELECT: return ExamplePropertyType.PROPERTY_TYPE_STRING;
			default:
				return super.getPropertyType(id);
		}

	}

	public String getPropertyDoco(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_NAME: return "The name of the data query , used as reference when a parameter needs to retrieve a data column";
			case PROPERTY_ID_DB_NAME: return "The database connection name that will execute this query";
			case PROPERTY_ID_SELECT: return "The statement that will be run to retrieve data from the database. The general form of most statements is: 'SELECT * FROM table_x' but any statement that will retrieve data is valid.";
			default:
				return super.getPropertyDoco(id);
		}

	}

	/**
	 * All three properties are written as XML attributes.
	 */
	public boolean getPropertyIsXMLAttr(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_NAME: return true;
			case PROPERTY_ID_DB_NAME: return true;
			case PROPERTY_ID_SELECT: return true;
			default:
				return super.getPropertyIsXMLAttr(id);
		}

	}


	
	public String getXMLName(int id) {
		switch (id) {
			case PROPERTY_ID_NAME: return "name";
			case PROPERTY_ID_DB_NAME: return "dbName";
			case PROPERTY_ID_SELECT: return "select";
			default:
				return super.getXMLName(id); 
		}
	}
	
	/**
	 * A null name yields 0. Matching is exact and case-sensitive, and unknown names go to the
	 * superclass.
	 */
	public int getPropForXMLName(String name) 
	{ 
		if (name == null)
			return 0; 
		if (name.equals("name")) return PROPERTY_ID_NAME;
		if (name.equals("dbName")) return PROPERTY_ID_DB_NAME;
		if (name.equals("select")) return PROPERTY_ID_SELECT;
		return super.getPropForXMLName(name); 
	}

	public Object getProperty(int id) throws H3ETException{
		switch (id) {
			case PROPERTY_ID_NAME: return name;
			case PROPERTY_ID_DB_NAME: return dbName;
			case PROPERTY_ID_SELECT: return select;
			default: 
				return super.getProperty(id);
		}
	}

	/**
	 * For ids 1 to 3 the value must be non-null, because toString() is called on it before it is
	 * stored.
	 */
	public void setProperty(int id, Object value) throws H3ETException{
		switch (id) {
			case PROPERTY_ID_NAME: this.name = value.toString(); break;
			case PROPERTY_ID_DB_NAME: this.dbName = value.toString(); break;
			case PROPERTY_ID_SELECT: this.select = value.toString(); break;
			default: 
				super.setProperty(id, value);
		}
	}

	/**
	 * Chosen when the argument's static type is String. Here null is stored as given, which clears
	 * the field just as the unset methods do.
	 */
	public void setProperty(int id, String value) throws H3ETException{
		switch (id) {
			case PROPERTY_ID_NAME: this.name = value; break;
			case PROPERTY_ID_DB_NAME: this.dbName = value; break;
			case PROPERTY_ID_SELECT: this.select = value; break;
			default: 
				super.setProperty(id, value);
		}
	}

	/**
	 * Adds no child names of its own and passes the list straight to the superclass.
	 */
	protected void listChildInformation(List<ChildNodeInfo> result) {
    	super.listChildInformation(result);
    	
	}

}
