/*
 * Static values shared by every caller; each stays null until assigned, and a later assignment
 * replaces it.
 */
package config;

/**
 * What the payment activity was started with, read when the UPI SDK's Retrofit client is first built.
 */
public final class SdkInfo {
    public static String baseUrl;
    public static String clientKey;
    public static String sdkVersion;

    private SdkInfo() {
    }
}
