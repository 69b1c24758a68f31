/*
 * Declares the status layout's five views and two variables for a concrete binding to fill and
 * drive. The constructor only stores view references and reserves two observed slots, which
 * UpiStatusBindingImpl uses for the response LiveData and the error message field. The setters are
 * abstract, so the implementation can record dirty bits and request a rebind after storing each
 * value.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torvenor.digioupi.data.model.UpiDataResponse;
import com.torvenor.digioupi.ui.upiscreen.TorvenorUpiViewModel;

/**
 * Base for this screen's layout binding. Holds its views and two variables, a TorvenorUpiViewModel and a
 * UpiDataResponse, each with its own abstract setter.
 */
public abstract class UpiStatusBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView logoImage;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView actionText;
    @NonNull
    public final AppCompatTextView messageText;

    /**
     * Public fields assigned by the setters of UpiStatusBindingImpl; that class reads viewModel
     * for its display and for click handling.
     */
    public TorvenorUpiViewModel viewModel;
    public UpiDataResponse upiResponse;

    public UpiStatusBinding(Object _bindingComponent, View _root, AppCompatImageView logoImage, ConstraintLayout container, AppCompatTextView titleText, AppCompatTextView actionText, AppCompatTextView messageText) {
        // 2 reserves two observable slots for the implementing class.
        super(_bindingComponent, _root, 2);
        this.logoImage = logoImage;
        this.container = container;
        this.titleText = titleText;
        this.actionText = actionText;
        this.messageText = messageText;
    }

    public abstract void setViewModel(@Nullable TorvenorUpiViewModel viewModel);
    public abstract void setUpiResponse(@Nullable UpiDataResponse upiResponse);

}
