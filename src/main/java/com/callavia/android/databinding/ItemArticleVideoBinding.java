package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ItemArticleVideoBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final VideoView videoView;

  private ItemArticleVideoBinding(@NonNull FrameLayout rootView, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static ItemArticleVideoBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ItemArticleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article_video, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ItemArticleVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.videoView; VideoView videoView = ViewBindings.findChildViewById(rootView, id); if (videoView == null) break missingId;

      return new ItemArticleVideoBinding((FrameLayout) rootView, videoView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
