/*
 * Abstract data-binding holder for one penny-drop list row. It keeps the row's icon and name views
 * as final fields and exposes two bindable variables, the app entry and the penny-drop view model.
 * A concrete binding implements the abstract setters to push these values into the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torvenor.digioupi.data.model.AvailableUpiApp;
import com.torvenor.digioupi.ui.pennydrop.TorvenorPennyDropViewModel;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class PennyDropItemBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView appIcon;
    @NonNull
    public final AppCompatTextView appName;

    @Bindable
    public AvailableUpiApp mApp;
    @Bindable
    public TorvenorPennyDropViewModel mViewModel;

    public PennyDropItemBinding(Object _bindingComponent, View _root, ShapeableImageView appIcon,
                                AppCompatTextView appName) {
        // The 0 declares no local observable field slots, so this row registers nothing for change
        // tracking at this level.
        super(_bindingComponent, _root, 0);
        this.appIcon = appIcon;
        this.appName = appName;
    }

    public abstract void setApp(@Nullable AvailableUpiApp app);

    public abstract void setViewModel(@Nullable TorvenorPennyDropViewModel viewModel);
}
