/*
 * Implemented by UpiStatusBindingImpl, whose onClick asks its view model to retry.
 */
package callback;

/**
 * The binding that a {@link ClickCallback} hands its clicks to.
 */
public interface BindingCallback {
    void onClick();
}
