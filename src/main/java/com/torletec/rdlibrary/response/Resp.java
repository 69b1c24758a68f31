/*
 * Maps the two optional attributes of the Resp element as Strings.
 */
package com.torletec.rdlibrary.response;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The RD service's capture outcome: errCode "0" means captured.
 */
@Root(name = "Resp", strict = false)
public class Resp {
  /**
   * Because this is a String, success is an equals("0") test; a missing attribute leaves null,
   * which is not success.
   */
  @Attribute(name = "errCode", required = false)
  private String errCode;

  @Attribute(name = "errInfo", required = false)
  private String errInfo;

  public String getErrCode() {
    return errCode;
  }

  public void setErrCode(String errCode) {
    this.errCode = errCode;
  }

  public String getErrInfo() {
    return errInfo;
  }

  public void setErrInfo(String errInfo) {
    this.errInfo = errInfo;
  }
}
