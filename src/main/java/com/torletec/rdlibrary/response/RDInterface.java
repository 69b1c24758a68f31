/*
 * Maps one Interface element: id names the interface and path holds its action, and both stay null
 * when absent.
 */
package com.torletec.rdlibrary.response;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One RD service interface (CAPTURE, DEVICEINFO) and its intent action.
 */
@Root(name = "Interface", strict = false)
public class RDInterface {
  @Attribute(name = "id", required = false)
  private String id;

  /**
   * Stored as given; nothing here checks that path resolves to anything.
   */
  @Attribute(name = "path", required = false)
  private String path;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }
}
