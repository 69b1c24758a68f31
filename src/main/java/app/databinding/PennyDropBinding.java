/*
 * Holds the views of the penny-drop layout for data binding: a loader and a status sub-binding, an
 * icon and a list. Subclasses receive the view model through setViewModel, and bind attaches this
 * binding to a view inflated from that layout using the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.digioupi.R;
import com.torvenor.digioupi.ui.pennydrop.TorvenorPennyDropViewModel;

public abstract class PennyDropBinding extends ViewDataBinding {
  public TorvenorPennyDropViewModel viewModel;

  public final PennyDropLoaderBinding header;

  public final PennyDropStatusBinding emptyState;

  public final ImageView icon;

  public final RecyclerView recyclerView;

  public PennyDropBinding(Object _bindingComponent, View _root,
      PennyDropLoaderBinding header, PennyDropStatusBinding emptyState, ImageView icon,
      RecyclerView recyclerView) {
    // The 4 goes to ViewDataBinding as the number of observable local fields this binding tracks.
    super(_bindingComponent, _root, 4);
    this.header = header;
    this.emptyState = emptyState;
    this.icon = icon;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(TorvenorPennyDropViewModel viewModel);

  public static PennyDropBinding bind(View view) {
    return (PennyDropBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.torvenor_penny_drop_layout);
  }
}
