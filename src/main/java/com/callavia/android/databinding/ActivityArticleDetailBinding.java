/*
 * Holds typed references to the article screen's views: the restricted overlay and the banner-ad
 * include, each wrapped in its own binding, plus the progress bar and the content list. inflate
 * creates activity_article_detail detached, adds it to the parent when asked, and passes it to
 * bind. bind resolves the ids in order and either returns a binding with a ConstraintLayout root
 * or throws, naming the missing id.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ActivityArticleDetailBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final LayoutRestrictedBinding clRestricted;
  @NonNull public final IncludeBannerAdsBinding includeAd;

  @NonNull public final ProgressBar progressBar;
  @NonNull public final RecyclerView rvContent;

  private ActivityArticleDetailBinding(ConstraintLayout rootView,
      LayoutRestrictedBinding clRestricted, IncludeBannerAdsBinding includeAd,
      ProgressBar progressBar, RecyclerView rvContent) {
    this.rootView = rootView;
    this.clRestricted = clRestricted;
    this.includeAd = includeAd;
    this.progressBar = progressBar;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull public ConstraintLayout getRoot() { return rootView; }

  @NonNull public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_article_detail, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ActivityArticleDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clRestricted; View clRestricted = ViewBindings.findChildViewById(rootView, id); if (clRestricted == null) break missingId;
      // The included view found by id is passed to LayoutRestrictedBinding.bind. The binding it
      // returns, not the view, is what gets stored.
      LayoutRestrictedBinding binding_clRestricted = LayoutRestrictedBinding.bind(clRestricted);

      // The include's id is include_ad, with an underscore, while the field is named includeAd.
      id = R.id.include_ad; View includeAd = ViewBindings.findChildViewById(rootView, id); if (includeAd == null) break missingId;
      IncludeBannerAdsBinding binding_includeAd = IncludeBannerAdsBinding.bind(includeAd);

      // Lookups run in field order, and id is updated before each one so the throw below reports
      // the first id that fails.
      id = R.id.progressBar; ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id); if (progressBar == null) break missingId;
      id = R.id.rvContent; RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id); if (rvContent == null) break missingId;

      // The cast needs the passed root to be a ConstraintLayout; any other view type throws
      // ClassCastException.
      return new ActivityArticleDetailBinding((ConstraintLayout) rootView, binding_clRestricted,
          binding_includeAd, progressBar, rvContent);
    }
    // Reached only through break missingId. For example, a layout without rvContent gives a
    // message ending in id/rvContent.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
