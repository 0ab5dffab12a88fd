/*
 * Binds item_collection_gallery, giving typed access to its FrameLayout root and one ImageView
 * child, ivThumb. inflate delegates to bind, which throws a NullPointerException naming ivThumb's
 * id if that child is absent.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ItemCollectionGalleryBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ImageView ivThumb;

  private ItemCollectionGalleryBinding(FrameLayout rootView, ImageView ivThumb) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
  }

  @Override
  @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static ItemCollectionGalleryBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ItemCollectionGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params without attaching; addView on the next line requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_collection_gallery, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ItemCollectionGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the break can only ever leave id as R.id.ivThumb, so the error
      // message always names that view.
      id = R.id.ivThumb; ImageView ivThumb = ViewBindings.findChildViewById(rootView, id); if (ivThumb == null) break missingId;

      // The cast requires the layout root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new ItemCollectionGalleryBinding((FrameLayout) rootView, ivThumb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
