/*
 * Holds typed references to the six child views of the actionbar_article layout, whose root is a
 * LinearLayout. inflate builds the layout detached, optionally adds it to the parent, then calls
 * bind. bind looks up each id in turn and either builds the binding or throws, naming the first id
 * not found. The constructor is private, so instances come only through inflate or bind.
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

public final class ActionbarArticleBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView ivBookmark;

  @NonNull public final ImageView ivHome;
  @NonNull public final ImageView ivLogo;

  @NonNull public final ImageView ivShare;
  @NonNull public final TextView tvTextSize;

  private ActionbarArticleBinding(LinearLayout rootView, ImageView ivBack,
      ImageView ivBookmark, ImageView ivHome, ImageView ivLogo,
      ImageView ivShare, TextView tvTextSize) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBookmark = ivBookmark;
    this.ivHome = ivHome;
    this.ivLogo = ivLogo;
    this.ivShare = ivShare;
    this.tvTextSize = tvTextSize;
  }

  @Override
  @NonNull public LinearLayout getRoot() { return rootView; }

  /**
   * Inflates with no parent, so the root view gets no layout params from a parent.
   */
  @NonNull public static ActionbarArticleBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ActionbarArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards keeps the returned view the layout's own
    // root, which bind needs.
    View root = inflater.inflate(R.layout.actionbar_article, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ActionbarArticleBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any missing view jump to the single throw below, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.ivBack; ImageView ivBack = ViewBindings.findChildViewById(rootView, id); if (ivBack == null) break missingId;
      id = R.id.ivBookmark; ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id); if (ivBookmark == null) break missingId;
      id = R.id.ivHome; ImageView ivHome = ViewBindings.findChildViewById(rootView, id); if (ivHome == null) break missingId;
      id = R.id.ivLogo; ImageView ivLogo = ViewBindings.findChildViewById(rootView, id); if (ivLogo == null) break missingId;
      id = R.id.ivShare; ImageView ivShare = ViewBindings.findChildViewById(rootView, id); if (ivShare == null) break missingId;
      id = R.id.tvTextSize; TextView tvTextSize = ViewBindings.findChildViewById(rootView, id); if (tvTextSize == null) break missingId;

      // The cast needs the passed root to be a LinearLayout; any other view type throws
      // ClassCastException.
      return new ActionbarArticleBinding((LinearLayout) rootView, ivBack, ivBookmark, ivHome,
          ivLogo, ivShare, tvTextSize);
    }
    // getResourceName turns the numeric id into its full resource name for the message, for
    // example one ending in id/ivShare.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
