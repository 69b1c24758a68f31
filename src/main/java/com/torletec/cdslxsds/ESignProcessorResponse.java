/*
 * A read-only mapping of the server's response element; Simple XML fills the private fields
 * directly, and unknown attributes and children are ignored.
 */
package com.torletec.cdslxsds;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The eSign server's answer to a request XML: the page to sign on (OTP) or an error.
 */
@Root(name = "ESignProcessorResponse", strict = false)
public class ESignProcessorResponse {
  /**
   * A missing err attribute reads as false, and the other fields stay null when absent.
   */
  @Attribute(name = "err", required = false)
  private boolean err;

  @Attribute(name = "errCode", required = false)
  private String errCode;

  @Attribute(name = "errMsg", required = false)
  private String errMsg;

  @Attribute(name = "esignUrl", required = false)
  private String esignUrl;

  public boolean isErr() {
    return err;
  }

  public String getErrCode() {
    return errCode;
  }

  public String getErrMsg() {
    return errMsg;
  }

  public String getEsignUrl() {
    return esignUrl;
  }
}
