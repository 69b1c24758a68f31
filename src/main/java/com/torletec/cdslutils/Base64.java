/*
 * Delegates to the JDK's standard encoder, which pads and adds no line breaks.
 */
package com.torletec.cdslutils;

/**
 * Base64 of the PID and eSign XML the KYC request carries.
 */
public class Base64 {
  private Base64() {
  }

  public static String encode(byte[] data) {
    return java.util.Base64.getEncoder().encodeToString(data);
  }
}
