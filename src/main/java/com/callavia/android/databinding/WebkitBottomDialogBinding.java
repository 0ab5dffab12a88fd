/*
 * Holds typed references to the web sheet's root LinearLayout, its done button and its WebView.
 * inflate inflates the layout and passes the root to bind. bind finds both children by id and
 * builds the holder, or throws when either child is absent.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class WebkitBottomDialogBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Button btnDone;
  @NonNull public final WebView webView;

  private WebkitBottomDialogBinding(LinearLayout rootView, Button btnDone,
      WebView webView) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.webView = webView;
  }

  @Override
  @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull public static WebkitBottomDialogBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static WebkitBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.webkit_bottom_dialog, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static WebkitBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is looked up before the WebView, so when both are absent the exception names
      // the button's id. The break skips the constructor and goes straight to the throw.
      id = R.id.btnDone; Button btnDone = ViewBindings.findChildViewById(rootView, id); if (btnDone == null) break missingId;
      id = R.id.webView; WebView webView = ViewBindings.findChildViewById(rootView, id); if (webView == null) break missingId;

      // A root of any class other than LinearLayout fails this cast.
      return new WebkitBottomDialogBinding((LinearLayout) rootView, btnDone, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
