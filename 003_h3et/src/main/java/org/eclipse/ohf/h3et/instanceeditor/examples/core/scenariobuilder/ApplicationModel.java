package org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder;

import java.io.Serializable;

import org.eclipse.ohf.h3et.datatypes.abstrct.II;

/**
 * An application taking part in a scenario: its name, its id and the url it is reached at.
 * Applications are compared by identity, so two equal-looking applications stay distinct.
 */
public class ApplicationModel implements Serializable {

  private static final long serialVersionUID = -2530716426417519836L;
  private String name;
  private II id;
  private String url;

  public ApplicationModel() {
    super();
  }

  public ApplicationModel(String name, II id, String url) {
    this.name = name;
    this.id = id;
    this.url = url;
  }

  public ApplicationModel(ApplicationModel o) {
    this(o.name, o.id, o.url);
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public II getId() {
    return id;
  }

  public void setId(II id) {
    this.id = id;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public boolean hasIdExtension() {
    return id != null && id.extension() != null && id.extension().asString() != null && id.extension().asString().length() > 0;
  }

  public boolean hasUrl() {
    return url != null && url.length() > 0;
  }
}
