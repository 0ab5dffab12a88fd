/*
 * Binds dialog_share_bitmap: inflate builds the view tree and bind finds two buttons and an image
 * view under a LinearLayout root, keeping them in public final fields. A missing child stops
 * binding with a NullPointerException that names its id.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class DialogShareBitmapBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Button bClose;
  @NonNull public final Button bShare;

  @NonNull public final ImageView ivImage;

  private DialogShareBitmapBinding(LinearLayout rootView, Button bClose, Button bShare, ImageView ivImage) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.bShare = bShare;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull public static DialogShareBitmapBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static DialogShareBitmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; with attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_share_bitmap, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static DialogShareBitmapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run bClose, bShare, then ivImage; the first null breaks out with id still set to
      // that view's id, so later views are never searched.
      id = R.id.bClose; Button bClose = ViewBindings.findChildViewById(rootView, id); if (bClose == null) break missingId;
      id = R.id.bShare; Button bShare = ViewBindings.findChildViewById(rootView, id); if (bShare == null) break missingId;
      id = R.id.ivImage; ImageView ivImage = ViewBindings.findChildViewById(rootView, id); if (ivImage == null) break missingId;

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown here.
      return new DialogShareBitmapBinding((LinearLayout) rootView, bClose, bShare, ivImage);
    }
    // Reached only through a break, so id always belongs to the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
