/*
 * A Simple XML bean for one Param element whose two attributes are both optional Strings.
 */
package com.torletec.rdlibrary.request;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One name/value pair of CustOpts or additional_info. Serializable, as callers pass lists of them in intent extras.
 */
@Root(name = "Param", strict = false)
public class Param implements Serializable {
  /**
   * Both fields are Strings, so Java serialization needs nothing more, and either may be null.
   */
  @Attribute(name = "name", required = false)
  private String name;

  @Attribute(name = "value", required = false)
  private String value;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
