package org.eclipse.ohf.h3et.core.ocl.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A name qualified by the names that hold it, written "A::B::C". The last segment is the name.
 */
public class Path {

  private static final String SEPARATOR = "::";

  private final List<String> segments = new ArrayList<String>();

  public void add(String segment) {
    segments.add(segment);
  }

  public boolean isEmpty() {
    return segments.isEmpty();
  }

  public void clear() {
    segments.clear();
  }

  /**
   * The last segment, or "" when the path is empty.
   */
  public String getName() {
    return segments.isEmpty() ? "" : segments.get(segments.size() - 1);
  }

  public String getPath() {
    StringBuilder result = new StringBuilder();
    for (String segment : segments) {
      if (result.length() > 0) {
        result.append(SEPARATOR);
      }
      result.append(segment);
    }
    return result.toString();
  }

  /**
   * Replaces the segments with those of path, split at "::".
   */
  public void setPath(String path) {
    segments.clear();
    if (path.length() > 0) {
      for (String segment : path.split(SEPARATOR)) {
        segments.add(segment);
      }
    }
  }

  public void setPath(Path path) {
    segments.clear();
    segments.addAll(path.segments);
  }

  /**
   * The segments before the name: "A::B" for "A::B::C".
   */
  public Path getPathNoName() {
    Path result = new Path();
    result.segments.addAll(segments.subList(0, Math.max(0, segments.size() - 1)));
    return result;
  }

  int size() {
    return segments.size();
  }

  public String asText() {
    return getPath();
  }

  public String toString() {
    return asText();
  }
}
