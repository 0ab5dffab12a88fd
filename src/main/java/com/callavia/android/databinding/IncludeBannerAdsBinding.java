/*
 * Binds include_banner_ads, a layout with no child views bound by id, so the binding holds only
 * its FrameLayout root; inflate creates the view and bind wraps it.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.callavia.android.R;

public final class IncludeBannerAdsBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  private IncludeBannerAdsBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static IncludeBannerAdsBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static IncludeBannerAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.include_banner_ads, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * With no child lookups, bind fails only if rootView is null, giving a NullPointerException with
   * the message "rootView", or if the root is not a FrameLayout, giving a ClassCastException at
   * the cast.
   */
  @NonNull public static IncludeBannerAdsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludeBannerAdsBinding((FrameLayout) rootView);
  }
}
