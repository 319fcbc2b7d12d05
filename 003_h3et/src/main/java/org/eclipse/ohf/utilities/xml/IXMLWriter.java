package org.eclipse.ohf.utilities.xml;

import java.io.IOException;

/**
 * A streaming XML writer: attributes are given before the open call that writes their element.
 */
public interface IXMLWriter {

  public void attribute(String name, String value) throws IOException;

  public void attribute(String namespace, String name, String value) throws IOException;

  public void open(String namespace, String name) throws IOException;

  public void close() throws IOException;
}
