package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ItemArticleHeaderBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvByline;
  @NonNull public final TextView tvTitle;

  private ItemArticleHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvByline,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvByline = tvByline;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull public static ItemArticleHeaderBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ItemArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article_header, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ItemArticleHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvByline; TextView tvByline = ViewBindings.findChildViewById(rootView, id); if (tvByline == null) break missingId;
      id = R.id.tvTitle; TextView tvTitle = ViewBindings.findChildViewById(rootView, id); if (tvTitle == null) break missingId;

      return new ItemArticleHeaderBinding((LinearLayout) rootView, tvByline, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
