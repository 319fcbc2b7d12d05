package org.eclipse.ohf.h3et.core.ocl.engines;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.ocl.model.Context;

/**
 * Base of the engines that work over a Context; an engine reports what it finds as messages
 * rather than by throwing.
 */
public abstract class Engine {

  protected Context context;
  private final List<String> messages = new ArrayList<String>();

  public Engine(Context context) {
    this.context = context;
  }

  protected void store(String message) {
    messages.add(message);
  }

  /**
   * The messages stored so far, in the order they were found.
   */
  public List<String> getMessages() {
    return messages;
  }
}
