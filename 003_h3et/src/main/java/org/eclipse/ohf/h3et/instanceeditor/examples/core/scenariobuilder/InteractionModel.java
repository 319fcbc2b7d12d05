package org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder;

import java.io.Serializable;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;

/**
 * One interaction of a scenario: which interaction is sent, from which application to which, the
 * interaction it answers and its offset in seconds from the scenario's base time. A profile read
 * from file knows the interaction only by file name until the wizard resolves it.
 */
public class InteractionModel implements Serializable {

  private static final long serialVersionUID = 4409357210795734447L;
  private MIFPackageRef interaction;
  private String interactionFileName;
  private ApplicationModel sender;
  private ApplicationModel receiver;
  private InteractionModel inResponseTo;
  private long seconds;
  private int id;

  public InteractionModel() {
    super();
  }

  /**
   * Copies o, mapping its applications and the interaction it answers to their copies.
   */
  public InteractionModel(InteractionModel o, Map<ApplicationModel, ApplicationModel> appMap, Map<InteractionModel, InteractionModel> interMap) throws H3ETException {
    interaction = o.interaction;
    interactionFileName = o.interactionFileName;
    sender = map(appMap, o.sender);
    receiver = map(appMap, o.receiver);
    inResponseTo = map(interMap, o.inResponseTo);
    seconds = o.seconds;
    id = o.id;
  }

  private static <T> T map(Map<T, T> map, T source) throws H3ETException {
    if (source == null)
      return null;
    if (!map.containsKey(source))
      throw new H3ETException("Interaction refers to an application or interaction that is not part of the model");
    return map.get(source);
  }

  public MIFPackageRef getInteraction() {
    return interaction;
  }

  public void setInteraction(MIFPackageRef interaction) {
    this.interaction = interaction;
  }

  public String getInteractionFileName() {
    return interactionFileName;
  }

  public void setInteractionFileName(String interactionFileName) {
    this.interactionFileName = interactionFileName;
  }

  public ApplicationModel getSender() {
    return sender;
  }

  public void setSender(ApplicationModel sender) {
    this.sender = sender;
  }

  public ApplicationModel getReceiver() {
    return receiver;
  }

  public void setReceiver(ApplicationModel receiver) {
    this.receiver = receiver;
  }

  public InteractionModel getInResponseTo() {
    return inResponseTo;
  }

  public void setInResponseTo(InteractionModel inResponseTo) {
    this.inResponseTo = inResponseTo;
  }

  public long getSeconds() {
    return seconds;
  }

  public void setSeconds(long seconds) {
    this.seconds = seconds;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }
}
