/*
 * Declares the loader include's binding: a title text view and the view model that
 * PennyDropLoaderBindingImpl reads the title text from.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.torvenor.digioupi.ui.pennydrop.TorvenorPennyDropViewModel;

public abstract class PennyDropLoaderBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;

    public TorvenorPennyDropViewModel viewModel;

    public PennyDropLoaderBinding(Object _bindingComponent, View _root, AppCompatTextView titleText) {
        // One observable slot, used by the subclass for the status LiveData.
        super(_bindingComponent, _root, 1);
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable TorvenorPennyDropViewModel viewModel);

}
