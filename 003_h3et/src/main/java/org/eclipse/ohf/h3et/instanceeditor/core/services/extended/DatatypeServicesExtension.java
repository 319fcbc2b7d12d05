package org.eclipse.ohf.h3et.instanceeditor.core.services.extended;

import java.util.Set;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.actions.SpecialAction;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.Information;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Datatype-specific display and writing. Implementations are registered as "datatypes" extensions
 * and are created without initService.
 */
public interface DatatypeServicesExtension {

	/**
	 * Return codes of providesAttribute.
	 */
	public static final int ATTR_NOT_KNOWN = 0;
	public static final int ATTR_PRESENT = 1;
	public static final int ATTR_KNOWN = 2;

	/**
	 * if this datatype provides this attribute, control if any content is added and what is already in the DOM.
	 * this is used to determine whether or not to display the attribute or groups of attributes
	 *
	 * @param parent the element to look for content in
	 * @param attribute the name to look for
	 * @return one of ATTR_NOT_KNOWN, ATTR_PRESENT or ATTR_KNOWN
	 */
	public int providesAttribute(Element parent, String attribute);

	/**
	 * If this datatype can be displayed/edited into the contents of the document
	 * @param parent
	 * @return
	 */
	public boolean providesElementContent(Element parent);

	/**
	 * if the attribute is on some child of the parent, then it may be provided as a distinct value
	 * in this case, the context holder needs to take more control whether or not to display the attribute
	 *
	 * @param parent
	 * @param attribute
	 * @return
	 */
	public Attr getProvidedValueAttribute(Element parent, String attribute);

	/**
	 *
	 * @param source the source to write from
	 * @param attribute the attribute to check
	 * @param contents the information state
	 * @return an indication of whether something was already written (e.g. another attribute of the datatype)
	 */
	public int checkWriteAttribute(Object source, Attribute attribute, Information contents)
			throws H3ETException;

	/**
	 * Write step for an attribute that checkWriteAttribute has examined. It writes from source
	 * into the document at location and returns the resulting elements to the caller.
	 */
	public Element[] writeAttribute(Object source, Attribute attribute, Information contents,
			Element messageDoc,
			Element location, int mode)
			throws DOMException, H3ETException;

	/**
	 * if the datatype has special actions on its content, add them to the provided set
	 * @param element
	 * @param contents - current value
	 * @param provided - set receiving the actions
	 */
	public void getSpecialActions(Node element,Information contents, Set<SpecialAction> provided);

	/**
	 * Indicates whether this class is responsible for the existence of the given element. Used to support cut and paste editing
	 * @param e the editor element being considered
	 * @return true if this datatype extension is responsible for it
	 */
	public boolean ownsElement(Element e);

}
