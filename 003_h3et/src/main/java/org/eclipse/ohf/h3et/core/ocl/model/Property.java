package org.eclipse.ohf.h3et.core.ocl.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A member of a class: its visibility, whether it belongs to the class rather than to each
 * instance, and its {property strings}.
 */
public class Property extends Variable {

  private TokenType visibility = TokenType.otPublic;
  private boolean classed;
  private final Map<String, String> propertyStrings = new LinkedHashMap<String, String>();

  public Property() {
  }

  public Property(Scoped parent) {
    super(parent);
  }

  public TokenType getVisibility() {
    return visibility;
  }

  public void setVisibility(TokenType visibility) {
    this.visibility = visibility;
  }

  public void setClassed(boolean classed) {
    this.classed = classed;
  }

  public Map<String, String> getPropertyStrings() {
    return propertyStrings;
  }

  public String asText() {
    return (visibility == TokenType.otPublic ? "" : visibility.toName() + " ") + (classed ? "class " : "") + super.asText();
  }
}
