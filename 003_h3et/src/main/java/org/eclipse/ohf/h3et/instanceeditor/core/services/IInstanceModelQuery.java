package org.eclipse.ohf.h3et.instanceeditor.core.services;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.actions.SpecialAction;
import org.eclipse.ohf.h3et.mif.core.RIMClassCategorization;
import org.eclipse.ohf.h3et.repository.definitions.Fragment;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * What the model allows at a node of a marked-up instance: the attributes and elements that may
 * be added and where, the values a node may take, whether nodes may be removed or hold text. The
 * answers combine the model with the extended services that apply to the editor's constraint.
 */
public interface IInstanceModelQuery {

  /**
   * How lists of names are sorted for display.
   */
  public enum OrderType {
    /** by name */
    ALPHABETICAL,
    /** as given */
    NONE
  }

  public EditorConstraint getEditorConstraint();

  public boolean canRemove(List<? extends Node> nodes) throws H3ETException;

  public List<String> getContentChoice(Node node) throws H3ETException;

  /**
   * Attributes that may be added to the element, not yet attached, each with a default value
   * where the model gives one.
   */
  public List<Attr> getPossibleAttributes(Element element) throws H3ETException;

  /**
   * Names of the child elements that may be added, with the index of the child they go before.
   */
  public Map<QName, Integer> getPossibleChildElements(Element parent) throws H3ETException;

  public List<QName> queryBeforeElementNames(Node node) throws H3ETException;

  public List<QName> queryAfterElementNames(Node node) throws H3ETException;

  public Map<Fragment, Integer> getValidChildFragments(Node parent, ArrayList<Fragment> fragments) throws H3ETException;

  public boolean isAllowedText(Element element) throws H3ETException;

  public Set<SpecialAction> getSpecialActions(Element element) throws H3ETException;

  public String getNodeDoco(Node node) throws H3ETException;

  public RIMClassCategorization getRIMAncestorType(Element element);

  public boolean supportsFragments(Element element);

  /**
   * The ids (model names) of the templates known to apply to the element.
   */
  public List<String> getTemplateIds(Element element) throws H3ETException;

  public ModelNodeInfo getParsedNodeInfo(Node node) throws H3ETException;

  public List<String> sortAttributeNames(List<String> names, OrderType order);
}
