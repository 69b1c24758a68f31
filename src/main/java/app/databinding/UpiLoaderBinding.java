/*
 * Declares the loader layout's single bound text view and its view model variable. The constructor
 * stores the view, and the concrete binding implements setViewModel and reads the view model's
 * response to fill the text.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.torvenor.digioupi.ui.upiscreen.TorvenorUpiViewModel;

public abstract class UpiLoaderBinding extends ViewDataBinding {
  public final AppCompatTextView textView;

  public TorvenorUpiViewModel viewModel;

  public UpiLoaderBinding(Object _bindingComponent, View _root,
      AppCompatTextView textView) {
    // The 1 is the count of observed local fields. Slot 0 holds viewModel.response in the
    // implementation.
    super(_bindingComponent, _root, 1);
    this.textView = textView;
  }

  public abstract void setViewModel(TorvenorUpiViewModel viewModel);
}
