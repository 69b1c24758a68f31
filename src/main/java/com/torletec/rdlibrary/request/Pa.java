/*
 * Serializes as an empty Pa element with an optional ms attribute.
 */
package com.torletec.rdlibrary.request;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Demographic address data (Pa) to match, and how.
 */
@Root(name = "Pa", strict = false)
public class Pa {
  /**
   * Null or absent ms means no strategy is set; a letter outside the enum fails the read.
   */
  @Attribute(name = "ms", required = false)
  private MatchingStrategy ms;

  public MatchingStrategy getMs() {
    return ms;
  }

  public void setMs(MatchingStrategy ms) {
    this.ms = ms;
  }
}
