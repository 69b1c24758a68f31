/*
 * Maps the identifying attributes of the DeviceInfo element and its nested additional_info block;
 * unknown parts of the element are skipped on read.
 */
package com.torletec.rdlibrary.response;

import com.torletec.rdlibrary.request.CustOpts;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The capturing device as the RD service describes it.
 */
@Root(name = "DeviceInfo", strict = false)
public class DeviceInfo {
  /**
   * dpId, rdsId and mi are plain Strings, null when absent.
   */
  @Attribute(name = "dpId", required = false)
  private String dpId;

  @Attribute(name = "rdsId", required = false)
  private String rdsId;

  @Attribute(name = "mi", required = false)
  private String mi;

  /**
   * additional_info reuses the CustOpts shape, so its Param children are read inline into one
   * list.
   */
  @Element(name = "additional_info", required = false)
  private CustOpts additionalInfo;

  public String getDpId() {
    return dpId;
  }

  public void setDpId(String dpId) {
    this.dpId = dpId;
  }

  public String getRdsId() {
    return rdsId;
  }

  public void setRdsId(String rdsId) {
    this.rdsId = rdsId;
  }

  public String getMi() {
    return mi;
  }

  public void setMi(String mi) {
    this.mi = mi;
  }
}
