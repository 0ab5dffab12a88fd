/*
 * Holds typed references to the scale popup's root LinearLayout and to its icon and label views
 * for fitting to height and to width. Both inflate overloads inflate the layout and pass the root
 * to bind. bind looks up each child by id and builds the holder. Callers then reach the views
 * through the public fields and getRoot.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class PopupEditionScaleBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView ivFitToHeight;
  @NonNull public final ImageView ivFitToWidth;

  @NonNull public final TextView tvFitToHeight;
  @NonNull public final TextView tvFitToWidth;

  private PopupEditionScaleBinding(LinearLayout rootView, ImageView ivFitToHeight, ImageView ivFitToWidth, TextView tvFitToHeight, TextView tvFitToWidth) {
    this.rootView = rootView;
    this.ivFitToHeight = ivFitToHeight;
    this.ivFitToWidth = ivFitToWidth;
    this.tvFitToHeight = tvFitToHeight;
    this.tvFitToWidth = tvFitToWidth;
  }

  @Override
  @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull public static PopupEditionScaleBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static PopupEditionScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets that parent's layout params. Attaching happens on
    // the next line, so bind gets the same root either way.
    View root = inflater.inflate(R.layout.popup_edition_scale, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static PopupEditionScaleBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, and the first id not found leaves this block with id still holding
    // it. The exception below then names exactly that view: for example, the height label when
    // both icons were found but the label was not.
    missingId: {
      id = R.id.ivFitToHeight; ImageView ivFitToHeight = ViewBindings.findChildViewById(rootView, id); if (ivFitToHeight == null) break missingId;
      id = R.id.ivFitToWidth; ImageView ivFitToWidth = ViewBindings.findChildViewById(rootView, id); if (ivFitToWidth == null) break missingId;
      id = R.id.tvFitToHeight; TextView tvFitToHeight = ViewBindings.findChildViewById(rootView, id); if (tvFitToHeight == null) break missingId;
      id = R.id.tvFitToWidth; TextView tvFitToWidth = ViewBindings.findChildViewById(rootView, id); if (tvFitToWidth == null) break missingId;

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new PopupEditionScaleBinding((LinearLayout) rootView, ivFitToHeight, ivFitToWidth, tvFitToHeight, tvFitToWidth);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
