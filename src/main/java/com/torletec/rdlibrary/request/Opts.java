/*
 * Carries the capture options as attributes of one Opts element, each a String copied in and out
 * without parsing. Simple XML reads and writes the private fields directly, so the accessors serve
 * Java code that builds or inspects a request, and strict = false lets unknown attributes pass on
 * read.
 */
package com.torletec.rdlibrary.request;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The capture options of PidOptions: biometric counts and types, PID format and version, timeout, WADH.
 */
@Root(name = "Opts", strict = false)
public class Opts {
  /**
   * Counts and types are separate Strings; nothing here ties a count to its type or checks that it
   * is a number.
   */
  @Attribute(name = "fCount", required = false)
  private String fCount;

  @Attribute(name = "fType", required = false)
  private String fType;

  @Attribute(name = "iCount", required = false)
  private String iCount;

  @Attribute(name = "iType", required = false)
  private String iType;

  @Attribute(name = "pCount", required = false)
  private String pCount;

  @Attribute(name = "format", required = false)
  private String format;

  @Attribute(name = "pidVer", required = false)
  private String pidVer;

  /**
   * No unit or range is enforced on timeout; the String goes out exactly as given.
   */
  @Attribute(name = "timeout", required = false)
  private String timeout;

  /**
   * Every attribute is optional: a null field is left out of the written element, and one missing
   * on read stays null.
   */
  @Attribute(name = "otp", required = false)
  private String otp;

  @Attribute(name = "wadh", required = false)
  private String wadh;

  @Attribute(name = "posh", required = false)
  private String posh;

  @Attribute(name = "env", required = false)
  private String env;

  public String getFCount() {
    return fCount;
  }

  public void setfCount(String fCount) {
    this.fCount = fCount;
  }

  public String getFType() {
    return fType;
  }

  public void setfType(String fType) {
    this.fType = fType;
  }

  public String getICount() {
    return iCount;
  }

  public void setiCount(String iCount) {
    this.iCount = iCount;
  }

  public String getIType() {
    return iType;
  }

  public void setiType(String iType) {
    this.iType = iType;
  }

  public String getPCount() {
    return pCount;
  }

  public void setpCount(String pCount) {
    this.pCount = pCount;
  }

  public String getFormat() {
    return format;
  }

  public void setFormat(String format) {
    this.format = format;
  }

  public String getPidVer() {
    return pidVer;
  }

  public void setPidVer(String pidVer) {
    this.pidVer = pidVer;
  }

  public String getTimeout() {
    return timeout;
  }

  public void setTimeout(String timeout) {
    this.timeout = timeout;
  }

  public String getOtp() {
    return otp;
  }

  public void setOtp(String otp) {
    this.otp = otp;
  }

  public String getWadh() {
    return wadh;
  }

  public void setWadh(String wadh) {
    this.wadh = wadh;
  }

  public String getPosh() {
    return posh;
  }

  public void setPosh(String posh) {
    this.posh = posh;
  }

  public String getEnv() {
    return env;
  }

  public void setEnv(String env) {
    this.env = env;
  }
}
