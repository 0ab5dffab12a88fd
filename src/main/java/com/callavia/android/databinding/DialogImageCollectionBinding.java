/*
 * Binds the dialog_image_collection layout to typed view references: inflate builds the view tree
 * and hands it to bind, which looks up eleven child views by id and stops with a
 * NullPointerException naming the first one that is absent. The result keeps the FrameLayout root
 * plus each child in a public final field, so callers use the views directly instead of searching
 * for them. All fields are set once, in the private constructor, so a binding never changes which
 * views it points to.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.callavia.android.R;

public final class DialogImageCollectionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to FrameLayout, so the layout's top element
   * must be one.
   */
  @NonNull private final FrameLayout rootView;
  @NonNull public final ImageView ivBookmark;
  @NonNull public final ImageView ivClose;

  @NonNull public final ImageView ivInfo;
  @NonNull public final ImageView ivShare;

  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView tvByline;

  @NonNull public final TextView tvCaption;
  @NonNull public final TextView tvCount;

  @NonNull public final TextView tvSwipeForNext;
  @NonNull public final TextView tvTextSize;

  @NonNull public final ViewPager2 vpImages;

  private DialogImageCollectionBinding(FrameLayout rootView, ImageView ivBookmark,
      ImageView ivClose, ImageView ivInfo, ImageView ivShare,
      ProgressBar progressBar, TextView tvByline, TextView tvCaption,
      TextView tvCount, TextView tvSwipeForNext, TextView tvTextSize,
      ViewPager2 vpImages) {
    this.rootView = rootView;
    this.ivBookmark = ivBookmark;
    this.ivClose = ivClose;
    this.ivInfo = ivInfo;
    this.ivShare = ivShare;
    this.progressBar = progressBar;
    this.tvByline = tvByline;
    this.tvCaption = tvCaption;
    this.tvCount = tvCount;
    this.tvSwipeForNext = tvSwipeForNext;
    this.tvTextSize = tvTextSize;
    this.vpImages = vpImages;
  }

  @Override
  @NonNull public FrameLayout getRoot() { return rootView; }

  /**
   * No parent is given, so nothing is attached and the root's layout attributes are not turned
   * into layout params for any parent.
   */
  @NonNull public static DialogImageCollectionBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static DialogImageCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still supplies layout params;
    // attaching happens on the next line, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_image_collection, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * id is declared outside the labeled block so the throw after it can still read the id of the
   * lookup that failed.
   */
  @NonNull public static DialogImageCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and the first null breaks out with id still holding that
      // view's id; for example, if ivBookmark is found but ivClose is not, id equals R.id.ivClose
      // when the throw runs.
      id = R.id.ivBookmark; ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id); if (ivBookmark == null) break missingId;
      id = R.id.ivClose; ImageView ivClose = ViewBindings.findChildViewById(rootView, id); if (ivClose == null) break missingId;
      id = R.id.ivInfo; ImageView ivInfo = ViewBindings.findChildViewById(rootView, id); if (ivInfo == null) break missingId;
      id = R.id.ivShare; ImageView ivShare = ViewBindings.findChildViewById(rootView, id); if (ivShare == null) break missingId;
      id = R.id.progressBar; ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id); if (progressBar == null) break missingId;
      id = R.id.tvByline; TextView tvByline = ViewBindings.findChildViewById(rootView, id); if (tvByline == null) break missingId;
      id = R.id.tvCaption; TextView tvCaption = ViewBindings.findChildViewById(rootView, id); if (tvCaption == null) break missingId;
      id = R.id.tvCount; TextView tvCount = ViewBindings.findChildViewById(rootView, id); if (tvCount == null) break missingId;
      id = R.id.tvSwipeForNext; TextView tvSwipeForNext = ViewBindings.findChildViewById(rootView, id); if (tvSwipeForNext == null) break missingId;
      id = R.id.tvTextSize; TextView tvTextSize = ViewBindings.findChildViewById(rootView, id); if (tvTextSize == null) break missingId;
      id = R.id.vpImages; ViewPager2 vpImages = ViewBindings.findChildViewById(rootView, id); if (vpImages == null) break missingId;

      // Reached only when all eleven lookups returned a view; the cast throws ClassCastException
      // if rootView is not a FrameLayout.
      return new DialogImageCollectionBinding((FrameLayout) rootView, ivBookmark, ivClose, ivInfo,
          ivShare, progressBar, tvByline, tvCaption, tvCount, tvSwipeForNext, tvTextSize, vpImages);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // missing view by name rather than by number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
