/*
 * Declares the status include's binding: the five views whose text, visibility or click handling
 * change, and the view model that PennyDropStatusBindingImpl reads state from and sends retries
 * to.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torvenor.digioupi.ui.pennydrop.TorvenorPennyDropViewModel;

public abstract class PennyDropStatusBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView actionText;
    @NonNull
    public final AppCompatTextView messageText;

    /**
     * Written by the subclass's setViewModel, which also raises its dirty bit and requests a
     * rebind.
     */
    public TorvenorPennyDropViewModel viewModel;

    public PennyDropStatusBinding(Object _bindingComponent, View _root, AppCompatImageView imageView, ConstraintLayout container, AppCompatTextView titleText, AppCompatTextView actionText, AppCompatTextView messageText) {
        // Three observable slots: status LiveData, payment state and error message, in the order
        // the subclass registers them.
        super(_bindingComponent, _root, 3);
        this.imageView = imageView;
        this.container = container;
        this.titleText = titleText;
        this.actionText = actionText;
        this.messageText = messageText;
    }

    public abstract void setViewModel(@Nullable TorvenorPennyDropViewModel viewModel);
}
