/*
 * Answers the editor's questions about what an instance node may hold, change or show, each time
 * starting from the model's answer and combining it with the extended services that apply. The
 * editor constraint is built once and cached, and it picks which services take part; the list of
 * services is rebuilt on every call from the context's extended service manager. Template answers
 * come from the Template a parse left in a node's MIF_TEMPLATE user data, not from the model or
 * the services.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.services;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.actions.SpecialAction;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.services.extended.IExtendedService;
import org.eclipse.ohf.h3et.mif.core.RIMClassCategorization;
import org.eclipse.ohf.h3et.repository.definitions.Fragment;
import org.eclipse.ohf.h3et.ssm.Template;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The query service of an editor context: the model's answers (ModelQueryService) passed through
 * the extended services that apply to the editor's constraint, in registration order; first every
 * service adds its choices, then every service restricts them.
 */
public class InstanceModelQuery implements IInstanceModelQuery {

  private final InstanceEditorContext context;
  private final ModelQueryService model;
  /**
   * Built on first use by getEditorConstraint and then kept for the life of this object.
   */
  private EditorConstraint constraint;

  public InstanceModelQuery(InstanceEditorContext context) {
    this.context = context;
    this.model = new ModelQueryService(context);
  }

  /**
   * Constrained by the model; a CDA model adds the CDA constraint.
   */
  public EditorConstraint getEditorConstraint() {
    // Without model services the constraint is built with CDA off.
    if (constraint == null)
      constraint = new EditorConstraint(false, context.getModelServices() != null && context.getModelServices().isCDA());
    return constraint;
  }

  /**
   * Recomputed on each call, keeping the manager's order, so a service is asked only while it
   * applies to the current constraint.
   */
  private List<IExtendedService> services() throws H3ETException {
    List<IExtendedService> result = new ArrayList<IExtendedService>();
    for (IExtendedService service : context.getExtendedServiceManager().getServices())
      if (service.isApplied(getEditorConstraint()))
        result.add(service);
    return result;
  }

  /**
   * Removable when the model allows it and no service objects.
   */
  public boolean canRemove(List<? extends Node> nodes) throws H3ETException {
    // The && short-circuits: once the model or a service says no, later services' canRemove is not
    // called.
    boolean result = model.isRemoveable(nodes);
    for (IExtendedService service : services())
      result = result && service.canRemove(nodes);
    return result;
  }

  public List<String> getContentChoice(Node node) throws H3ETException {
    List<String> base = model.getContentChoice(node);
    // The LinkedHashSet drops duplicate choices but keeps the model's order; a null answer from
    // the model starts from an empty set.
    Set<String> result = base == null ? new LinkedHashSet<String>() : new LinkedHashSet<String>(base);
    List<IExtendedService> services = services();
    // All additions run before any restriction, so a restricting service also sees the choices
    // other services added.
    for (IExtendedService service : services)
      result = service.addContentChoices(node, result);
    for (IExtendedService service : services)
      result = service.constraintContentChoices(node, result);
    return new ArrayList<String>(result);
  }

  public List<Attr> getPossibleAttributes(Element element) throws H3ETException {
    List<Attr> result = model.getPossibleAttributes(element);
    List<IExtendedService> services = services();
    for (IExtendedService service : services)
      result = service.addPossibleAttributes(element, result);
    for (IExtendedService service : services)
      result = service.constraintPossibleAttributes(element, result);
    return result;
  }

  public Map<QName, Integer> getPossibleChildElements(Element parent) throws H3ETException {
    // The constraint is passed to the model here as well as deciding which services are asked
    // below.
    Map<QName, Integer> result = model.getValidElementNamesInRange(parent, "", "", true, getEditorConstraint());
    List<IExtendedService> services = services();
    for (IExtendedService service : services)
      result = service.addPossibleChildElements(parent, result);
    for (IExtendedService service : services)
      result = service.constraintPossibleChildElements(parent, result);
    return result;
  }

  public List<QName> queryBeforeElementNames(Node node) throws H3ETException {
    return queryNames(node, true);
  }

  public List<QName> queryAfterElementNames(Node node) throws H3ETException {
    return queryNames(node, false);
  }

  /**
   * The model's names for the place, then those the services add; none beside the root.
   */
  private List<QName> queryNames(Node node, boolean before) throws H3ETException {
    List<QName> result = new ArrayList<QName>();
    // A node whose parent is not an element, such as the document element, gets an empty list
    // without asking the model or the services.
    if (!(node.getParentNode() instanceof Element))
      return result;
    result.addAll(before ? model.queryBeforeElementNames(node, getEditorConstraint()) : model.queryAfterElementNames(node, getEditorConstraint()));
    for (IExtendedService service : services())
      for (QName name : before ? service.queryBeforeElementNames(node) : service.queryAfterElementNames(node))
        if (!result.contains(name))
          result.add(name);
    return result;
  }

  public Map<Fragment, Integer> getValidChildFragments(Node parent, ArrayList<Fragment> fragments) throws H3ETException {
    return model.getValidChildFragments(parent, fragments, getEditorConstraint());
  }

  /**
   * The model's answer, unless a service (the last that comments) allows or forbids text.
   */
  public boolean isAllowedText(Element element) throws H3ETException {
    // The model's answer is compared with TEXT_ALLOWED, so any other code starts as false; after
    // that the last service to give a definite answer wins. For example, model allowed, then
    // DISALLOWED, then a non-definite code, gives false.
    boolean result = model.isAllowedText(element) == IExtendedService.TEXT_ALLOWED;
    for (IExtendedService service : services()) {
      int answer = service.isAllowedText(element);
      if (answer == IExtendedService.TEXT_ALLOWED)
        result = true;
      else if (answer == IExtendedService.TEXT_DISALLOWED)
        result = false;
    }
    return result;
  }

  public Set<SpecialAction> getSpecialActions(Element element) throws H3ETException {
    Set<SpecialAction> result = new HashSet<SpecialAction>();
    // Collected in a HashSet, so an action offered by both the model and a service appears once
    // and the order is not kept.
    if (model.getSpecialActions(element) != null)
      result.addAll(model.getSpecialActions(element));
    for (IExtendedService service : services())
      if (service.getSpecialActions(element) != null)
        result.addAll(service.getSpecialActions(element));
    return result;
  }

  public String getNodeDoco(Node node) throws H3ETException {
    return model.getNodeDoco(node);
  }

  public RIMClassCategorization getRIMAncestorType(Element element) {
    // A new RIMAncestorService is made on each call from the current extended service manager.
    return new RIMAncestorService(context.getExtendedServiceManager()).getRIMAncestorType(element);
  }

  public boolean supportsFragments(Element element) {
    // Fragments are supported only when every applying service agrees; with no services the answer
    // is true, and a failure to list the services gives false.
    try {
      for (IExtendedService service : services())
        if (!service.supportsFragments(element))
          return false;
      return true;
    } catch (H3ETException e) {
      return false;
    }
  }

  public List<String> getTemplateIds(Element element) throws H3ETException {
    List<String> result = new ArrayList<String>();
    // The ids are the model names of the template entries, each once, in entry order; an element
    // without a Template gets an empty list.
    Template template = (Template) element.getUserData("MIF_TEMPLATE");
    if (template != null)
      for (TemplateEntry entry : template.getTemplateEntries())
        if (!result.contains(entry.getModelName()))
          result.add(entry.getModelName());
    return result;
  }

  public ModelNodeInfo getParsedNodeInfo(Node node) throws H3ETException {
    Template template = (Template) node.getUserData("MIF_TEMPLATE");
    // The entries are copied into a new list; with no Template the info holds null.
    return new ModelNodeInfo(template == null ? null : new ArrayList<TemplateEntry>(template.getTemplateEntries()));
  }

  public List<String> sortAttributeNames(List<String> names, OrderType order) {
    if (names == null)
      return null;
    // A copy is sorted, so the caller's list is left unchanged; any order other than ALPHABETICAL
    // returns the names in their given order.
    List<String> result = new ArrayList<String>(names);
    if (order == OrderType.ALPHABETICAL)
      Collections.sort(result, String.CASE_INSENSITIVE_ORDER);
    return result;
  }
}
