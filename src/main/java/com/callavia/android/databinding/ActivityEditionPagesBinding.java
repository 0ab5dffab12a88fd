/*
 * Connects the views of the activity_edition_pages layout to typed fields, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads or passes an already-inflated root to bind. Both paths end in bind, which finds every
 * required child by ID, wraps the two included sub-layouts in their own binding objects, and
 * builds one instance. The root is kept privately, exposed through getRoot, and also serves as
 * clMain. If any required child is absent, no binding is produced and bind throws instead.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.naver.android.helloyako.imagecrop.view.ImageCropView;
import com.callavia.android.R;

/**
 * Every field is final and set once in the private constructor, so a binding never changes after
 * bind returns; a fresh inflation needs a fresh binding.
 */
public final class ActivityEditionPagesBinding implements ViewBinding {
  /**
   * The inflated layout root returned by getRoot; bind casts it to ConstraintLayout, so a root of
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bShow;

  @NonNull
  public final ConstraintLayout clCrop;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Holds the nested binding built from the included view, not the raw view; includeAd is stored
   * the same way.
   */
  @NonNull
  public final LayoutRestrictedBinding clRestricted;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ImageCropView cropView;

  @NonNull
  public final FragmentContainerView frContainer;

  @NonNull
  public final IncludeBannerAdsBinding includeAd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackward;

  @NonNull
  public final ImageButton ivCancel;

  @NonNull
  public final ImageButton ivDone;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPages;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tv16v9;

  @NonNull
  public final TextView tv1v1;

  @NonNull
  public final TextView tv3v4;

  @NonNull
  public final TextView tv4v3;

  @NonNull
  public final TextView tv9v16;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final View vLeft;

  @NonNull
  public final ImageView vRight;

  /**
   * Private, so instances come only from bind after every argument has been checked for null.
   */
  private ActivityEditionPagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bShow, @NonNull ConstraintLayout clCrop,
      @NonNull ConstraintLayout clMain, @NonNull LayoutRestrictedBinding clRestricted,
      @NonNull ConstraintLayout clToolbar, @NonNull ImageCropView cropView,
      @NonNull FragmentContainerView frContainer, @NonNull IncludeBannerAdsBinding includeAd,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackward, @NonNull ImageButton ivCancel,
      @NonNull ImageButton ivDone, @NonNull ImageView ivForward, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvPages, @NonNull TabLayout tabLayout, @NonNull Toolbar toolBar,
      @NonNull TextView tv16v9, @NonNull TextView tv1v1, @NonNull TextView tv3v4,
      @NonNull TextView tv4v3, @NonNull TextView tv9v16, @NonNull TextView tvBack,
      @NonNull TextView tvPage, @NonNull View vLeft, @NonNull ImageView vRight) {
    this.rootView = rootView;
    this.bShow = bShow;
    this.clCrop = clCrop;
    this.clMain = clMain;
    this.clRestricted = clRestricted;
    this.clToolbar = clToolbar;
    this.cropView = cropView;
    this.frContainer = frContainer;
    this.includeAd = includeAd;
    this.ivBack = ivBack;
    this.ivBackward = ivBackward;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivForward = ivForward;
    this.progressBar = progressBar;
    this.rvPages = rvPages;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.tv16v9 = tv16v9;
    this.tv1v1 = tv1v1;
    this.tv3v4 = tv3v4;
    this.tv4v3 = tv4v3;
    this.tv9v16 = tv9v16;
    this.tvBack = tvBack;
    this.tvPage = tvPage;
    this.vLeft = vLeft;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditionPagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not resolved against any container, and
    // the view is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditionPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false and the attach is done by hand below, so
    // bind always receives the layout's own root rather than the parent that inflate returns when
    // attaching. A true attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_edition_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditionPagesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its ID.
    int id;
    // The labelled block lets each failed check jump straight to the error path after it with
    // break, without nesting; id is assigned before each lookup so that path knows which one
    // failed.
    missingId: {
      id = R.id.bShow;
      LinearLayout bShow = ViewBindings.findChildViewById(rootView, id);
      if (bShow == null) {
        break missingId;
      }

      id = R.id.clCrop;
      ConstraintLayout clCrop = ViewBindings.findChildViewById(rootView, id);
      if (clCrop == null) {
        break missingId;
      }

      // No lookup here: clMain is the root itself cast to ConstraintLayout, so it can never be the
      // missing view.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clRestricted;
      View clRestricted = ViewBindings.findChildViewById(rootView, id);
      if (clRestricted == null) {
        break missingId;
      }
      // The found view is handed to LayoutRestrictedBinding.bind, and that binding, not the view,
      // is what gets stored.
      LayoutRestrictedBinding binding_clRestricted = LayoutRestrictedBinding.bind(clRestricted);

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.cropView;
      ImageCropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.frContainer;
      FragmentContainerView frContainer = ViewBindings.findChildViewById(rootView, id);
      if (frContainer == null) {
        break missingId;
      }

      // Looked up by the ID include_ad, which differs from the field name includeAd, so a search
      // of the layout for the field name will not find this view.
      id = R.id.include_ad;
      View includeAd = ViewBindings.findChildViewById(rootView, id);
      if (includeAd == null) {
        break missingId;
      }
      IncludeBannerAdsBinding binding_includeAd = IncludeBannerAdsBinding.bind(includeAd);

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackward;
      ImageView ivBackward = ViewBindings.findChildViewById(rootView, id);
      if (ivBackward == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageButton ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageButton ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ivForward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvPages;
      RecyclerView rvPages = ViewBindings.findChildViewById(rootView, id);
      if (rvPages == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv16v9;
      TextView tv16v9 = ViewBindings.findChildViewById(rootView, id);
      if (tv16v9 == null) {
        break missingId;
      }

      id = R.id.tv1v1;
      TextView tv1v1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1v1 == null) {
        break missingId;
      }

      id = R.id.tv3v4;
      TextView tv3v4 = ViewBindings.findChildViewById(rootView, id);
      if (tv3v4 == null) {
        break missingId;
      }

      id = R.id.tv4v3;
      TextView tv4v3 = ViewBindings.findChildViewById(rootView, id);
      if (tv4v3 == null) {
        break missingId;
      }

      id = R.id.tv9v16;
      TextView tv9v16 = ViewBindings.findChildViewById(rootView, id);
      if (tv9v16 == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.vLeft;
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.vRight;
      ImageView vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameters, because many neighbours share a type (the run of TextViews, for example), and
      // a swap would still compile.
      return new ActivityEditionPagesBinding((ConstraintLayout) rootView, bShow, clCrop, clMain,
          binding_clRestricted, clToolbar, cropView, frContainer, binding_includeAd, ivBack,
          ivBackward, ivCancel, ivDone, ivForward, progressBar, rvPages, tabLayout, toolBar, tv16v9,
          tv1v1, tv3v4, tv4v3, tv9v16, tvBack, tvPage, vLeft, vRight);
    }
    // Reached only by break, so id still holds the ID of the failed lookup. For example, if only
    // tvPage is absent, the message carries tvPage's resource name in the package:type/entry form
    // that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
