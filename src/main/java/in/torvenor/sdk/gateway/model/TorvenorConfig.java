/*
 * A plain mutable bean of one session's settings: setters fill it before it travels as an intent
 * extra, and TorvenorActivity reads the environment, request id, user identifier, service mode and
 * version to build the journey URL. Unset fields stay null, which that activity turns into empty
 * text.
 */
package in.torvenor.sdk.gateway.model;

import in.torvenor.sdk.gateway.enums.TorvenorEnvironment;
import in.torvenor.sdk.gateway.enums.TorvenorServiceMode;

import java.io.Serializable;

/**
 * One session's settings, handed to TorvenorActivity as the "config" extra.
 */
public class TorvenorConfig implements Serializable {
  /**
   * Has to be Serializable like the config, since the whole object is serialized into the intent;
   * TorvenorTheme is.
   */
  private TorvenorTheme theme;
  private String logo;
  /**
   * Defaults to SANDBOX, so a config whose environment is never set uses the sandbox host.
   */
  private TorvenorEnvironment environment = TorvenorEnvironment.SANDBOX;
  private TorvenorServiceMode serviceMode;
  private String requestId;
  private String userIdentifier;
  private String aarVersion;

  public TorvenorTheme getTheme() {
    return theme;
  }

  public void setTheme(TorvenorTheme theme) {
    this.theme = theme;
  }

  public String getLogo() {
    return logo;
  }

  public void setLogo(String logo) {
    this.logo = logo;
  }

  public TorvenorEnvironment getEnvironment() {
    return environment;
  }

  public void setEnvironment(TorvenorEnvironment environment) {
    this.environment = environment;
  }

  public TorvenorServiceMode getServiceMode() {
    return serviceMode;
  }

  public void setServiceMode(TorvenorServiceMode serviceMode) {
    this.serviceMode = serviceMode;
  }

  public String getRequestId() {
    return requestId;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  public String getUserIdentifier() {
    return userIdentifier;
  }

  public void setUserIdentifier(String userIdentifier) {
    this.userIdentifier = userIdentifier;
  }

  public String getAarVersion() {
    return aarVersion;
  }

  public void setAarVersion(String aarVersion) {
    this.aarVersion = aarVersion;
  }
}
