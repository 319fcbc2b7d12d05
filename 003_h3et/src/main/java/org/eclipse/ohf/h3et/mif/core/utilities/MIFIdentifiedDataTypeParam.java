package org.eclipse.ohf.h3et.mif.core.utilities;

/**
 * The argument a datatype is bound with for one of its parameters.
 */
public class MIFIdentifiedDataTypeParam {

  private String name;
  private MIFIdentifiedDataType type;

  /**
   * @param inherited whether the argument was taken from the defaults of the binding rather than
   *          given; it makes no difference to the parameter
   */
  public MIFIdentifiedDataTypeParam(String name, boolean inherited, MIFIdentifiedDataType type) {
    this.name = name;
    this.type = type;
  }

  public String getName() {
    return name;
  }

  public MIFIdentifiedDataType getType() {
    return type;
  }
}
