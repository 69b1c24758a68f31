/*
 * A plain bean with no XML mapping and no checks: whoever probes the installed services fills its
 * three Strings through setters, and a field never set reads back null, as name does when the
 * service was not ready.
 */
package com.torletec.rdlibrary.response;

/**
 * One installed RD service as ECSBioInfoActivity reports it: its package, the modality it serves (FMR or IIR)
 * and, when it answered READY, the device's name.
 */
public class DeviceDescription {
  private String packageName;
  private String deviceType;
  private String name;

  public String getPackageName() {
    return packageName;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public String getDeviceType() {
    return deviceType;
  }

  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
