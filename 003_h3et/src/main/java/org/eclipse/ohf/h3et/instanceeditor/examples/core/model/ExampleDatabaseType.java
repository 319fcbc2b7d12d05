package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ChildNodeInfo;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExamplePropertyType;

/**
 * A named database connection with four string properties, all written as XML attributes.
 */
public class ExampleDatabaseType extends ExampleBaseObject {

	public static final int PROPERTY_ID_NAME = 1;
	public static final String PROPERTY_NAME_NAME = "name";
	public static final int PROPERTY_ID_DSN = 2;
	public static final String PROPERTY_NAME_DSN = "dsn";
	public static final int PROPERTY_ID_USER = 3;
	public static final String PROPERTY_NAME_USER = "user";
	public static final int PROPERTY_ID_PASSWORD = 4;
	public static final String PROPERTY_NAME_PASSWORD = "password";

	/**
	 * This is the highest id used here. Each switch below answers its own ids before delegating,
	 * so a repeated id elsewhere in the hierarchy would be hidden by this class.
	 */
	protected static final int PROPERTY_ID_LAST_EXAMPLEDATABASETYPE = PROPERTY_ID_PASSWORD;

	private String name;
	private String dsn;
	private String user;
	private String password;




	// simple constructor
	public ExampleDatabaseType(ExampleBaseObject owner) {
		super(owner);
	}

	@Override
	public ExampleElementType elementType() {
		return ExampleElementType.EXAMPLE_DATABASE_TYPE;
	}

	@Override
	protected ExampleBaseObject make(ExampleBaseObject owner) {
		return new ExampleDatabaseType(owner);
	}

	// Returns a copy of this object.
	public ExampleDatabaseType cloneDatabaseType() {
		return (ExampleDatabaseType) clone();
	}

	@Override
	public void copy(ExampleBaseObject source, ExampleBaseObject owner) {
		// Superclass state is copied first. The source must be an ExampleDatabaseType, or the cast
		// throws ClassCastException.
		super.copy(source, owner);

		name = ((ExampleDatabaseType) source).name;
		dsn = ((ExampleDatabaseType) source).dsn;
		user = ((ExampleDatabaseType) source).user;
		password = ((ExampleDatabaseType) source).password;
	}

	// Assign default values to this object as if it had been newly created
	// (ie. all values will be cleared)
	@Override
	public void defaults() {
		super.defaults();

		name = null;
		dsn = null;
		user = null;
		password = null;
	}

	@Override
	public boolean equals(ExampleBaseObject other) {
		boolean result = super.equals(other);
		// The cast runs only once super.equals has found other of this type.
		if (!result)
			return false;
		ExampleDatabaseType comp = (ExampleDatabaseType)other;
		// for each child item, compare if required
		result = result && ((name == null && comp.name == null) || (name != null && name.equals(comp.name)));
		result = result && ((dsn == null && comp.dsn == null) || (dsn != null && dsn.equals(comp.dsn)));
		result = result && ((user == null && comp.user == null) || (user != null && user.equals(comp.user)));
		result = result && ((password == null && comp.password == null) || (password != null && password.equals(comp.password)));
		return result;
	}

	@Override
	public int hashCode() {
		// Null fields add nothing, which matches equals treating two nulls as equal. Equal values
		// in two fields cancel out: name "a" (97) and dsn "a" (97) give 97^97 = 0, the same as
		// both unset.
		int result = super.hashCode();
		if (name != null)
		{
			result = result ^ name.hashCode();		
		}
		if (dsn != null)
		{
			result = result ^ dsn.hashCode();		
		}
		if (user != null)
		{
			result = result ^ user.hashCode();		
		}
		if (password != null)
		{
			result = result ^ password.hashCode();		
		}
		return result;
	}



	// name
	/**
	 * A name given to the database connection to identify it for use when sending a data query.
	 */
	public boolean hasName()
	{
		// Only null counts as unset. An empty string still reports true.
		if (name == null)
		{
			return false;
		} else
		{
			return true;
		}
	}

	/**
	 * A name given to the database connection to identify it for use when sending a data query.
	 */
	public String getName()
	{
		return this.name;
	}

	/**
	 * A name given to the database connection to identify it for use when sending a data query.
	 */
	public void setName(String value)
	{
		this.name = value;
	}

	/**
	 * A name given to the database connection to identify it for use when sending a data query.
	 */
	public void unsetName()
	{
		this.name = null;
	}





	// dsn
	/**
	 * A formal Data Source Name that follows JDBC-ODBC conventions.
	 */
	public boolean hasDsn()
	{
		if (dsn == null)
		{
			return false;
		} else
		{
			return true;
		}
	}

	/**
	 * A formal Data Source Name that follows JDBC-ODBC conventions.
	 */
	public String getDsn()
	{
		return this.dsn;
	}

	/**
	 * A formal Data Source Name that follows JDBC-ODBC conventions.
	 */
	public void setDsn(String value)
	{
		this.dsn = value;
	}

	/**
	 * A formal Data Source Name that follows JDBC-ODBC conventions.
	 */
	public void unsetDsn()
	{
		this.dsn = null;
	}




	// user
	/**
	 * Used with dsn when user access security restrictions are enforced on the DSN
	 */
	public boolean hasUser()
	{
		if (user == null)
		{
			return false;
		} else
		{
			return true;
		}
	}

	/**
	 * Used with dsn when user access security restrictions are enforced on the DSN
	 */
	public String getUser()
	{
		return this.user;
	}

	/**
	 * Used with dsn when user access security restrictions are enforced on the DSN
	 */
	public void setUser(String value)
	{
		this.user = value;
	}

	/**
	 * Used with dsn when user access security restrictions are enforced on the DSN
	 */
	public void unsetUser()
	{
		this.user = null;
	}




	// password
	/**
	 * Used with dsn when user access security restrictions are enforced on the DSN
	 */
	public boolean hasPassword()
	{
		if (password == null)
		{
			return false;
		} else
		{
			return true;
		}
	}

	/**
	 * Used with dsn when user access security restrictions are enforced on the DSN
	 */
	public String getPassword()
	{
		return this.password;
	}

	/**
	 * Used with dsn when user access security restrictions are enforced on the DSN
	 */
	public void setPassword(String value)
	{
		this.password = value;
	}

	/**
	 * Used with dsn when user access security restrictions are enforced on the DSN
	 */
	public void unsetPassword()
	{
		this.password = null;
	}





	@Override
	public void listProperties(List<Integer> properties) {
		// This class's ids are added before the superclass's, so its properties come first in the
		// list.
		properties.add(PROPERTY_ID_NAME);
		properties.add(PROPERTY_ID_DSN);
		properties.add(PROPERTY_ID_USER);
		properties.add(PROPERTY_ID_PASSWORD);
		super.listProperties(properties);
	}



	@Override
	public String getPropertyName(int id) throws H3ETException {
		// Ids not handled here are delegated to the superclass.
		switch (id) {
			case PROPERTY_ID_NAME:
				return "Name";
			case PROPERTY_ID_DSN:
				return "Dsn";
			case PROPERTY_ID_USER:
				return "User";
			case PROPERTY_ID_PASSWORD:
				return "Password";
			default:
				return super.getPropertyName(id);
		}
	}

	@Override
	public ExamplePropertyType getPropertyType(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_NAME:
				return ExamplePropertyType.PROPERTY_TYPE_STRING;
			case PROPERTY_ID_DSN:
				return ExamplePropertyType.PROPERTY_TYPE_STRING;
			case PROPERTY_ID_USER:
				return ExamplePropertyType.PROPERTY_TYPE_STRING;
			case PROPERTY_ID_PASSWORD:
				return ExamplePropertyType.PROPERTY_TYPE_STRING;
			default:
				return super.getPropertyType(id);
		}
	}

	@Override
	public String getPropertyDoco(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_NAME:
				return "A name given to the database connection to identify it for use when sending a data query.";
			case PROPERTY_ID_DSN:
				return "A formal Data Source Name that follows JDBC-ODBC conventions.";
			case PROPERTY_ID_USER:
				return "Used with dsn when user access security restrictions are enforced on the DSN";
			case PROPERTY_ID_PASSWORD:
				return "Used with dsn when user access security restrictions are enforced on the DSN";
			default:
				return super.getPropertyDoco(id);
		}
	}

	@Override
	public boolean getPropertyIsXMLAttr(int id) throws H3ETException {
		// All four properties are XML attributes rather than child elements.
		switch (id) {
			case PROPERTY_ID_NAME:
				return true;
			case PROPERTY_ID_DSN:
				return true;
			case PROPERTY_ID_USER:
				return true;
			case PROPERTY_ID_PASSWORD:
				return true;
			default:
				return super.getPropertyIsXMLAttr(id);
		}
	}

	@Override
	public String getXMLName(int id) {
		switch (id) {
			case PROPERTY_ID_NAME:
				return PROPERTY_NAME_NAME;
			case PROPERTY_ID_DSN:
				return PROPERTY_NAME_DSN;
			case PROPERTY_ID_USER:
				return PROPERTY_NAME_USER;
			case PROPERTY_ID_PASSWORD:
				return PROPERTY_NAME_PASSWORD;
			default:
				return super.getXMLName(id);
		}
	}

	@Override
	public int getPropForXMLName(String name) {
		// A null name gives 0, which none of this class's ids (1 to 4) uses. The superclass is not
		// consulted.
		if (name == null)
		{
			return 0;
		}
		if (name.equals(PROPERTY_NAME_NAME))
		{
			return PROPERTY_ID_NAME;
		}
		if (name.equals(PROPERTY_NAME_DSN))
		{
			return PROPERTY_ID_DSN;
		}
		if (name.equals(PROPERTY_NAME_USER))
		{
			return PROPERTY_ID_USER;
		}
		if (name.equals(PROPERTY_NAME_PASSWORD))
		{
			return PROPERTY_ID_PASSWORD;
		}
		// The match is case-sensitive. Unmatched names go to the superclass.
		return super.getPropForXMLName(name);
	}




	@Override
	public Object getProperty(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_NAME:
				return this.name;
			case PROPERTY_ID_DSN:
				return this.dsn;
			case PROPERTY_ID_USER:
				return this.user;
			case PROPERTY_ID_PASSWORD:
				return this.password;
			default:
				return super.getProperty(id);
		}
	}

	@Override
	public void setProperty(int id, Object value) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_NAME:
				// This overload stores value.toString(), so a null value throws
				// NullPointerException. To clear a property, use the String overload or unset.
				this.name = value.toString();
				break;
			case PROPERTY_ID_DSN:
				this.dsn = value.toString();
				break;
			case PROPERTY_ID_USER:
				this.user = value.toString();
				break;
			case PROPERTY_ID_PASSWORD:
				this.password = value.toString();
				break;
			default:
				super.setProperty(id, value);
				break;
		}
	}


	@Override
	public void setProperty(int id, String value) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_NAME:
				// The value is stored as given, so null clears the property.
				this.name = value;
				break;
			case PROPERTY_ID_DSN:
				this.dsn = value;
				break;
			case PROPERTY_ID_USER:
				this.user = value;
				break;
			case PROPERTY_ID_PASSWORD:
				this.password = value;
				break;
			default:
				super.setProperty(id, value);
				break;
		}
	}




	@Override
	protected void listChildInformation(List<ChildNodeInfo> results) {
		// This type has no children, so only the superclass's child information is listed.
		super.listChildInformation(results);

		// no children for this type
	}

}
