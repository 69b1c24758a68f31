/*
 * Serializable so it can ride inside TorvenorConfig and, for the camera modules, as its own
 * configTheme extra. Fields are plain values with no checks: the primary colour is an int reading
 * 0 when unset, the secondary colour is kept as text.
 */
package in.torvenor.sdk.gateway.model;

import java.io.Serializable;

/**
 * How the journey looks: colours and the font it loads.
 */
public class TorvenorTheme implements Serializable {
  private int primaryColor;
  private String secondaryColorHex;
  private String fontFamily;
  private String fontUrl;

  public int getPrimaryColor() {
    return primaryColor;
  }

  public void setPrimaryColor(int primaryColor) {
    this.primaryColor = primaryColor;
  }

  public String getSecondaryColorHex() {
    return secondaryColorHex;
  }

  public void setSecondaryColorHex(String secondaryColorHex) {
    this.secondaryColorHex = secondaryColorHex;
  }

  public String getFontFamily() {
    return fontFamily;
  }

  public void setFontFamily(String fontFamily) {
    this.fontFamily = fontFamily;
  }

  public String getFontUrl() {
    return fontUrl;
  }

  public void setFontUrl(String fontUrl) {
    this.fontUrl = fontUrl;
  }
}
