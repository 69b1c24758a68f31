/*
 * Inflates the activity layout and keeps its root FrameLayout and the FragmentContainerView with
 * id nav_host_container as typed final fields. inflate is the only way to create one, and getRoot
 * returns the view that setContentView needs.
 */
package com.torvenor.digioupi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.digioupi.R;

/**
 * View binding of the payment activity's layout: the container that hosts the chosen flow's graph.
 */
public final class TorvenorUpiActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView navHostContainer;

  private TorvenorUpiActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView navHostContainer) {
    this.rootView = rootView;
    this.navHostContainer = navHostContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorvenorUpiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root comes back detached, ready for setContentView.
    View root = inflater.inflate(R.layout.torvenor_upi_activity, null, false);
    // The casts throw ClassCastException if the layout root or nav_host_container changes view
    // type.
    return new TorvenorUpiActivityBinding((FrameLayout) root,
        (FragmentContainerView) root.findViewById(R.id.nav_host_container));
  }
}
