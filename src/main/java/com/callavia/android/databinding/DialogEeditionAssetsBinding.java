package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.callavia.android.R;

public final class DialogEeditionAssetsBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ViewPager2 vpAssets;

  private DialogEeditionAssetsBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 vpAssets) {
    this.rootView = rootView;
    this.vpAssets = vpAssets;
  }

  @Override
  @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static DialogEeditionAssetsBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static DialogEeditionAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_eedition_assets, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static DialogEeditionAssetsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vpAssets; ViewPager2 vpAssets = ViewBindings.findChildViewById(rootView, id); if (vpAssets == null) break missingId;

      return new DialogEeditionAssetsBinding((FrameLayout) rootView, vpAssets);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
