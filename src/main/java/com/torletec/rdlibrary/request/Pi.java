/*
 * Serializes as an empty Pi element that carries only the optional ms attribute.
 */
package com.torletec.rdlibrary.request;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Demographic identity data (Pi) to match, and how.
 */
@Root(name = "Pi", strict = false)
public class Pi {
  /**
   * Left null, ms is not written; an unknown letter makes reading fail.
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
