/*
 * Declares the views of torvenor_upi_layout for a concrete binding to fill in, plus two variables
 * and their abstract setters. The constructor only stores the view references it is given. bind
 * looks up the binding of an already inflated view of that layout. The loader and status areas
 * come as their own UpiLoaderBinding and UpiStatusBinding, each binding its own views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.digioupi.R;
import com.torvenor.digioupi.data.model.UpiDataResponse;
import com.torvenor.digioupi.ui.upiscreen.TorvenorUpiViewModel;

/**
 * Base for the mandate sheet's layout binding: its views, the included status and loader bindings, and the
 * mandate and view model variables.
 */
public abstract class TorvenorUpiLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout partialHeader;

  /**
   * Bindings of the included loader and status layouts, each driven by its own variables and
   * setters.
   */
  @NonNull
  public final UpiLoaderBinding loaderLayout;

  @NonNull
  public final UpiStatusBinding statusLayout;

  @NonNull
  public final ImageView authorizeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView purposeText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final View partialFooter;

  /**
   * Plain public fields for the two variables; nothing in this class reads or observes them.
   */
  public UpiDataResponse upiResponse;

  public TorvenorUpiViewModel viewModel;

  public TorvenorUpiLayoutBinding(Object _bindingComponent, View _root, ConstraintLayout partialHeader,
      UpiLoaderBinding loaderLayout, UpiStatusBinding statusLayout, ImageView authorizeButton,
      RecyclerView recyclerView, AppCompatTextView purposeText, AppCompatTextView descriptionText,
      AppCompatTextView amountText, View partialFooter) {
    // Five observed local fields: the response LiveData, two flags and the two included bindings.
    super(_bindingComponent, _root, 5);
    this.partialHeader = partialHeader;
    this.loaderLayout = loaderLayout;
    this.statusLayout = statusLayout;
    this.authorizeButton = authorizeButton;
    this.recyclerView = recyclerView;
    this.purposeText = purposeText;
    this.descriptionText = descriptionText;
    this.amountText = amountText;
    this.partialFooter = partialFooter;
  }

  public abstract void setUpiData(@Nullable UpiDataResponse upiData);

  public abstract void setViewModel(@Nullable TorvenorUpiViewModel viewModel);

  /**
   * The cast assumes view is the root of torvenor_upi_layout; ViewDataBinding.bind is given the
   * default component that DataBindingUtil holds.
   */
  public static TorvenorUpiLayoutBinding bind(View view) {
    return (TorvenorUpiLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.torvenor_upi_layout);
  }
}
