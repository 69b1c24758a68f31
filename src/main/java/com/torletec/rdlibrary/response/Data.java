/*
 * Maps a Data element whose type attribute labels the encoded block carried as its text.
 */
package com.torletec.rdlibrary.response;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * The encrypted PID block and its type (X for XML, P for protobuf).
 */
@Root(name = "Data", strict = false)
public class Data {
  @Attribute(name = "type", required = false)
  private String type;

  /**
   * The element's whole text content lands here as one String, still encoded.
   */
  @Text(required = false)
  private String value;

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
