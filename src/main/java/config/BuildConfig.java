package config;

/**
 * The UPI SDK's build constants.
 */
public final class BuildConfig {
    public static final int VERSION_CODE = 1;

    private BuildConfig() {
    }
}
