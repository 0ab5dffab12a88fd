/*
 * Binds the fragment_page_detail layout. bind finds the four required children of the root by ID
 * and stores them, with the root, in one instance, while the inflate overloads create the view
 * tree first and then delegate to bind. A missing child stops construction with an exception
 * naming that child's ID.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.zoom.ZoomLayout;
import com.callavia.android.R;

public final class FragmentPageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPage;

  @NonNull
  public final FrameLayout flSegments;

  @NonNull
  public final ImageView ivPage;

  @NonNull
  public final ZoomLayout zoomLayout;

  private FragmentPageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPage, @NonNull FrameLayout flSegments,
      @NonNull ImageView ivPage, @NonNull ZoomLayout zoomLayout) {
    this.rootView = rootView;
    this.clPage = clPage;
    this.flSegments = flSegments;
    this.ivPage = ivPage;
    this.zoomLayout = zoomLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand, so bind receives the layout root; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_page_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its ID.
    int id;
    missingId: {
      id = R.id.clPage;
      ConstraintLayout clPage = ViewBindings.findChildViewById(rootView, id);
      if (clPage == null) {
        break missingId;
      }

      id = R.id.flSegments;
      FrameLayout flSegments = ViewBindings.findChildViewById(rootView, id);
      if (flSegments == null) {
        break missingId;
      }

      id = R.id.ivPage;
      ImageView ivPage = ViewBindings.findChildViewById(rootView, id);
      if (ivPage == null) {
        break missingId;
      }

      id = R.id.zoomLayout;
      ZoomLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      // Every child was found; the root is cast to ConstraintLayout, which fails with a
      // ClassCastException if the layout's root is of another type.
      return new FragmentPageDetailBinding((ConstraintLayout) rootView, clPage, flSegments, ivPage,
          zoomLayout);
    }
    // id holds the last lookup attempted, so if only zoomLayout is absent, the message carries
    // zoomLayout's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
