/*
 * Holds the Param list as a mutable bean for Simple XML.
 */
package com.torletec.rdlibrary.request;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Custom options passed to the RD service and echoed back in PidData.
 */
@Root(name = "CustOpts", strict = false)
public class CustOpts {
  /**
   * Inline, so Param elements sit directly under CustOpts; with none present the list stays null
   * rather than empty.
   */
  @ElementList(entry = "Param", inline = true, required = false)
  private List<Param> params;

  public List<Param> getParams() {
    return params;
  }

  public void setParams(List<Param> params) {
    this.params = params;
  }
}
