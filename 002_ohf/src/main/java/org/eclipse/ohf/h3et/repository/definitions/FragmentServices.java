package org.eclipse.ohf.h3et.repository.definitions;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryAccessor.Area;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * The fragments of a repository: each XML file of its fragment area is one, named by the file
 * name without extension and described by the first comment before its root element.
 */
public class FragmentServices {

  private RepositoryAccessor accessor;

  public FragmentServices(RepositoryAccessor accessor) {
    this.accessor = accessor;
  }

  /**
   * Reads the fragment files each time, so fragments added since show up.
   */
  public ArrayList<Fragment> getFragments() throws H3ETException {
    ArrayList<Fragment> result = new ArrayList<Fragment>();
    for (String name : accessor.list(Area.FRAGMENT)) {
      if (!name.endsWith(".xml"))
        continue;
      Document doc;
      try {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        InputStream stream = accessor.open(Area.FRAGMENT, name);
        try {
          doc = factory.newDocumentBuilder().parse(stream);
        } finally {
          stream.close();
        }
      } catch (H3ETException e) {
        throw e;
      } catch (Exception e) {
        throw new H3ETException("Unable to read the fragment "+name+": "+e.getMessage(), e);
      }
      String description = "";
      for (Node n = doc.getFirstChild(); n != null && n != doc.getDocumentElement(); n = n.getNextSibling())
        if (n.getNodeType() == Node.COMMENT_NODE) {
          description = n.getNodeValue().trim();
          break;
        }
      String fragmentName = name.substring(name.lastIndexOf('/')+1, name.length()-4);
      result.add(new Fragment(fragmentName, description, doc.getDocumentElement()));
    }
    return result;
  }
}
