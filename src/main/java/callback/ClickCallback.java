/*
 * Forwards every click to the single target fixed at construction, ignoring which view was
 * clicked; UpiStatusBindingImpl sets one on its action text.
 */
package callback;

import android.view.View;

/**
 * A bound view's click listener: passes the click on to its binding.
 */
public final class ClickCallback implements View.OnClickListener {
    private final BindingCallback callback;

    public ClickCallback(BindingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.onClick();
    }
}
