/*
 * Holds one interaction test on top of MIFTestBase: three strings for the example file and the
 * sending and receiving systems, a reference to the interaction, and example XML content. The
 * three strings are also reachable through the numeric property interface (list, name, type, get,
 * set), where ids not handled here go to the superclass. The reference and the content have typed
 * accessors only. copy, defaults, equals and hashCode each extend the superclass version with
 * these fields.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;
import org.eclipse.ohf.h3et.mif.core.base.MIFXmlContent;

public class MIFInteractionTest extends MIFTestBase {

  /**
   * PROPERTY_ID_LAST_MIFINTERACTIONTEST equals the highest id declared here, 4.
   */
  public static final int PROPERTY_ID_EXAMPLE_FILE = 2;
  public static final int PROPERTY_ID_SENDING_SYSTEM = 3;
  public static final int PROPERTY_ID_RECEIVING_SYSTEM = 4;
  protected static final int PROPERTY_ID_LAST_MIFINTERACTIONTEST = 4;

  private String exampleFile;
  private String sendingSystem;
  private String receivingSystem;
  /**
   * interaction and exampleContent have no property id. They change only through their own setters
   * and unsetters, copy and defaults.
   */
  private MIFPackageOrArtifactRef interaction;
  private MIFXmlContent exampleContent;

  public MIFInteractionTest(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFINTERACTION_TEST;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFInteractionTest(owner);
  }

  public MIFInteractionTest cloneInteractionTest() {
    return (MIFInteractionTest) clone();
  }

  /**
   * Base state is copied first, and the strings are then shared with the source. interaction and
   * exampleContent are taken from their clone methods instead of the source's references. A null
   * child stays null, which avoids calling clone on null.
   */
  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFInteractionTest src = (MIFInteractionTest) source;
    exampleFile = src.exampleFile;
    sendingSystem = src.sendingSystem;
    receivingSystem = src.receivingSystem;
    if (src.interaction != null)
      interaction = src.interaction.clonePackageOrArtifactRef();
    else
      interaction = null;
    if (src.exampleContent != null)
      exampleContent = src.exampleContent.cloneXmlContent();
    else
      exampleContent = null;
  }

  /**
   * Clears every field declared here to null after the superclass resets its own state.
   */
  @Override
  public void defaults() {
    super.defaults();
    exampleFile = null;
    sendingSystem = null;
    receivingSystem = null;
    interaction = null;
    exampleContent = null;
  }

  /**
   * Fields are compared only after super.equals passes, which also keeps the cast from running
   * otherwise. Each field matches when both sides are null or equal, so null and "" differ even
   * though hasExampleFile treats both as absent.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFInteractionTest comp = (MIFInteractionTest) other;
      result = result && ((exampleFile == null && comp.exampleFile == null) || (exampleFile != null && exampleFile.equals(comp.exampleFile)));
      result = result && ((sendingSystem == null && comp.sendingSystem == null) || (sendingSystem != null && sendingSystem.equals(comp.sendingSystem)));
      result = result && ((receivingSystem == null && comp.receivingSystem == null) || (receivingSystem != null && receivingSystem.equals(comp.receivingSystem)));
      result = result && ((interaction == null && comp.interaction == null) || (interaction != null && interaction.equals(comp.interaction)));
      result = result && ((exampleContent == null && comp.exampleContent == null) || (exampleContent != null && exampleContent.equals(comp.exampleContent)));
    }
    return result;
  }

  /**
   * XORs in the hash of each non-null string. interaction and exampleContent are left out, but
   * equals compares every string mixed in here, so objects that are equal hash alike.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    if (exampleFile != null)
      result = result ^ exampleFile.hashCode();
    if (sendingSystem != null)
      result = result ^ sendingSystem.hashCode();
    if (receivingSystem != null)
      result = result ^ receivingSystem.hashCode();
    return result;
  }

  /**
   * An empty string counts as absent. hasInteraction and hasExampleContent, by contrast, test only
   * for null.
   */
  public boolean hasExampleFile() {
    return exampleFile != null && !exampleFile.equals("");
  }

  public String getExampleFile() {
    return exampleFile;
  }

  public void setExampleFile(String value) {
    exampleFile = value;
  }

  public void unsetExampleFile() {
    exampleFile = null;
  }

  public boolean hasSendingSystem() {
    return sendingSystem != null && !sendingSystem.equals("");
  }

  public String getSendingSystem() {
    return sendingSystem;
  }

  public void setSendingSystem(String value) {
    sendingSystem = value;
  }

  public void unsetSendingSystem() {
    sendingSystem = null;
  }

  public boolean hasReceivingSystem() {
    return receivingSystem != null && !receivingSystem.equals("");
  }

  public String getReceivingSystem() {
    return receivingSystem;
  }

  public void setReceivingSystem(String value) {
    receivingSystem = value;
  }

  public void unsetReceivingSystem() {
    receivingSystem = null;
  }

  public boolean hasInteraction() {
    return interaction != null;
  }

  public MIFPackageOrArtifactRef getInteraction() {
    return interaction;
  }

  public void setInteraction(MIFPackageOrArtifactRef value) {
    interaction = value;
  }

  public void unsetInteraction() {
    interaction = null;
  }

  public boolean hasExampleContent() {
    return exampleContent != null;
  }

  public MIFXmlContent getExampleContent() {
    return exampleContent;
  }

  public void setExampleContent(MIFXmlContent value) {
    exampleContent = value;
  }

  public void unsetExampleContent() {
    exampleContent = null;
  }

  /**
   * Own ids go in before the superclass ids, so the list starts 2, 3, 4 and then holds whatever
   * the superclass adds.
   */
  @Override
  public void listProperties(List<Integer> list) {
    list.add(PROPERTY_ID_EXAMPLE_FILE);
    list.add(PROPERTY_ID_SENDING_SYSTEM);
    list.add(PROPERTY_ID_RECEIVING_SYSTEM);
    super.listProperties(list);
  }

  /**
   * Any id other than the three here is passed to the superclass, which decides what it gives.
   */
  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_EXAMPLE_FILE: return "Example File";
    case PROPERTY_ID_SENDING_SYSTEM: return "Sending System";
    case PROPERTY_ID_RECEIVING_SYSTEM: return "Receiving System";
    }
    return super.getPropertyName(id);
  }

  /**
   * All three properties are plain strings.
   */
  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_EXAMPLE_FILE: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_SENDING_SYSTEM: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_RECEIVING_SYSTEM: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  /**
   * Returns the raw field, so an unset property comes back as null.
   */
  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_EXAMPLE_FILE: return this.exampleFile;
    case PROPERTY_ID_SENDING_SYSTEM: return this.sendingSystem;
    case PROPERTY_ID_RECEIVING_SYSTEM: return this.receivingSystem;
    }
    return super.getProperty(id);
  }

  /**
   * value must be non-null because toString is called on it. Any object is stored as its string
   * form, so an Integer 5 becomes "5".
   */
  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_EXAMPLE_FILE: this.exampleFile = value.toString(); break;
    case PROPERTY_ID_SENDING_SYSTEM: this.sendingSystem = value.toString(); break;
    case PROPERTY_ID_RECEIVING_SYSTEM: this.receivingSystem = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  /**
   * Stores value as given, null included, with no toString call.
   */
  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_EXAMPLE_FILE: this.exampleFile = value; break;
    case PROPERTY_ID_SENDING_SYSTEM: this.sendingSystem = value; break;
    case PROPERTY_ID_RECEIVING_SYSTEM: this.receivingSystem = value; break;
    default: super.setProperty(id, value);
    }
  }
}
