/*
 * Each constant fixes a negative code and a message in its constructor and keeps them in final
 * fields, so the getters always return the same pair; the codes run from -1001 to -1003.
 */
package in.torvenor.sdk.gateway.enums;

/**
 * Failures the gateway reports itself, each with its code and message. Java getters, so Kotlin reads
 * them as errorCode/message and Java as getErrorCode()/getMessage().
 */
public enum TorvenorErrorCode {
  INIT_NOT_CALLED(-1001, "initSession must be called before startSession"),
  TORVENOR_PERMISSIONS_REQUIRED(-1002, "Required permissions were not granted"),
  ESP_APP_NOT_INSTALLED(-1003, "The eSign provider's app is not installed");

  private final int errorCode;
  private final String message;

  TorvenorErrorCode(int errorCode, String message) {
    this.errorCode = errorCode;
    this.message = message;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getMessage() {
    return message;
  }
}
