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

public final class ItemEditionPageBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView ivPreview;
  @NonNull public final TextView tvPage;

  private ItemEditionPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPreview, @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull public static ItemEditionPageBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ItemEditionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_edition_page, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ItemEditionPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPreview; ImageView ivPreview = ViewBindings.findChildViewById(rootView, id); if (ivPreview == null) break missingId;
      id = R.id.tvPage; TextView tvPage = ViewBindings.findChildViewById(rootView, id); if (tvPage == null) break missingId;

      return new ItemEditionPageBinding((LinearLayout) rootView, ivPreview, tvPage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
