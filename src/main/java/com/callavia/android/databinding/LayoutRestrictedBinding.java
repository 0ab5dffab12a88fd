/*
 * Binds layout_restricted, whose ConstraintLayout root holds two buttons, btnLogin and
 * btnSubscribe. bind finds both buttons by id, then exposes the root twice, through getRoot and
 * through the public clRestricted field, which refer to the same object. A missing button stops
 * binding with a NullPointerException naming its id.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class LayoutRestrictedBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final Button btnLogin;
  @NonNull public final Button btnSubscribe;

  /**
   * Same object as rootView, so this field and getRoot() return the same view.
   */
  @NonNull public final ConstraintLayout clRestricted;

  private LayoutRestrictedBinding(ConstraintLayout rootView, Button btnLogin,
      Button btnSubscribe, ConstraintLayout clRestricted) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSubscribe = btnSubscribe;
    this.clRestricted = clRestricted;
  }

  @Override
  @NonNull public ConstraintLayout getRoot() { return rootView; }

  @NonNull public static LayoutRestrictedBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static LayoutRestrictedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; attachToParent true needs a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.layout_restricted, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static LayoutRestrictedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If btnLogin is absent, id stays R.id.btnLogin and btnSubscribe is never searched.
      id = R.id.btnLogin; Button btnLogin = ViewBindings.findChildViewById(rootView, id); if (btnLogin == null) break missingId;
      id = R.id.btnSubscribe; Button btnSubscribe = ViewBindings.findChildViewById(rootView, id); if (btnSubscribe == null) break missingId;

      // Taken by cast because findChildViewById looks only below the root; a root of any other
      // type throws ClassCastException here.
      ConstraintLayout clRestricted = (ConstraintLayout) rootView;

      return new LayoutRestrictedBinding((ConstraintLayout) rootView, btnLogin, btnSubscribe,
          clRestricted);
    }
    // Reached only after a failed button lookup, so the name always belongs to btnLogin or
    // btnSubscribe.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
