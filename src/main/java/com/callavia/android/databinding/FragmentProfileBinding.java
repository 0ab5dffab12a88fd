/*
 * Binds the fragment_profile layout, whose root is a ScrollView, to public final fields for
 * sixty-seven child views plus svMain, which is the root itself. inflate creates the tree and
 * delegates to bind; bind resolves each child by id in a fixed order and passes them all to the
 * private constructor in one call, so a binding exists only when every lookup succeeded. A missing
 * child aborts binding with a NullPointerException naming the first absent id. The fields fall
 * into groups by prefix and type: ImageView fields starting with ind and iv, plain View fields
 * starting with line, LinearLayout fields starting with ll, and TextView fields starting with tv.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; svMain points to the same ScrollView object, because bind fills both from
   * casts of the same rootView.
   */
  @NonNull private final ScrollView rootView;
  /**
   * First of fourteen ImageView fields with the ind prefix, each bound from the R.id constant of
   * the same name; every one is required, so removing any of these views from the layout makes
   * bind throw.
   */
  @NonNull public final ImageView indAboutUs;
  @NonNull public final ImageView indArticleContent;

  @NonNull public final ImageView indContact;
  @NonNull public final ImageView indFavorites;

  @NonNull public final ImageView indLogin;
  @NonNull public final ImageView indLogout;

  @NonNull public final ImageView indNewsletter;
  @NonNull public final ImageView indNotification;

  @NonNull public final ImageView indPolicy;
  @NonNull public final ImageView indReadingExperience;

  @NonNull public final ImageView indSubscribe;
  @NonNull public final ImageView indTerms;

  @NonNull public final ImageView indUpgrade;
  @NonNull public final ImageView indWeather;

  /**
   * First of fourteen ImageView fields with the iv prefix; each field name must match its layout
   * id exactly, since bind looks up the R.id constant spelled the same way.
   */
  @NonNull public final ImageView ivAbout;
  @NonNull public final ImageView ivContact;

  @NonNull public final ImageView ivFavourites;
  @NonNull public final ImageView ivLoginIcon;

  @NonNull public final ImageView ivLogoutIcon;
  @NonNull public final ImageView ivNewsletter;

  @NonNull public final ImageView ivNotification;
  @NonNull public final ImageView ivPolicy;

  @NonNull public final ImageView ivReadingExperience;
  @NonNull public final ImageView ivSubscribeIcon;

  @NonNull public final ImageView ivTerms;
  @NonNull public final ImageView ivTextSize;

  @NonNull public final ImageView ivUpgradeIcon;
  @NonNull public final ImageView ivWeather;

  /**
   * These six fields are typed only as View, so bind accepts any widget class under their ids, and
   * callers need a cast for anything beyond View methods.
   */
  @NonNull public final View lineLogin;
  @NonNull public final View lineLogout;

  @NonNull public final View lineNewsletter;
  @NonNull public final View lineReadingExperience;

  @NonNull public final View lineSubscribe;
  @NonNull public final View lineUpgrade;

  /**
   * First of fourteen LinearLayout fields; a view under one of these ids that is not a
   * LinearLayout fails at bind time with ClassCastException rather than being stored.
   */
  @NonNull public final LinearLayout llAbout;
  @NonNull public final LinearLayout llContact;

  @NonNull public final LinearLayout llFavorites;
  @NonNull public final LinearLayout llLogin;

  @NonNull public final LinearLayout llLogout;
  @NonNull public final LinearLayout llNewsletter;

  @NonNull public final LinearLayout llNotification;
  @NonNull public final LinearLayout llPolicy;

  @NonNull public final LinearLayout llReadingExperience;
  @NonNull public final LinearLayout llSubscribe;

  @NonNull public final LinearLayout llTerms;
  @NonNull public final LinearLayout llTextSettings;

  @NonNull public final LinearLayout llUpgrade;
  @NonNull public final LinearLayout llWeather;

  /**
   * Not a child view: bind assigns the root ScrollView here, so svMain and getRoot() return the
   * same object.
   */
  @NonNull public final ScrollView svMain;
  /**
   * First of nineteen TextView fields, the largest group, each bound from the id with the same
   * name.
   */
  @NonNull public final TextView tvAbout;

  @NonNull public final TextView tvAboutUs;
  @NonNull public final TextView tvAccount;

  @NonNull public final TextView tvAppSetting;
  @NonNull public final TextView tvArticleContent;

  @NonNull public final TextView tvContact;
  @NonNull public final TextView tvFavorites;

  @NonNull public final TextView tvLogin;
  @NonNull public final TextView tvLogout;

  @NonNull public final TextView tvNewsletter;
  @NonNull public final TextView tvNotificationSettings;

  @NonNull public final TextView tvNotifications;
  @NonNull public final TextView tvPolicy;

  @NonNull public final TextView tvReadingExperience;
  @NonNull public final TextView tvSubscribe;

  @NonNull public final TextView tvTermsOfUse;
  @NonNull public final TextView tvUpgrade;

  @NonNull public final TextView tvUserName;
  @NonNull public final TextView tvWeather;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; parameters arrive in field order, so adding a view means changing the fields, this list,
   * the assignments and the call in bind together.
   */
  private FragmentProfileBinding(ScrollView rootView, ImageView indAboutUs,
      ImageView indArticleContent, ImageView indContact,
      ImageView indFavorites, ImageView indLogin, ImageView indLogout,
      ImageView indNewsletter, ImageView indNotification,
      ImageView indPolicy, ImageView indReadingExperience,
      ImageView indSubscribe, ImageView indTerms, ImageView indUpgrade,
      ImageView indWeather, ImageView ivAbout, ImageView ivContact,
      ImageView ivFavourites, ImageView ivLoginIcon,
      ImageView ivLogoutIcon, ImageView ivNewsletter,
      ImageView ivNotification, ImageView ivPolicy,
      ImageView ivReadingExperience, ImageView ivSubscribeIcon,
      ImageView ivTerms, ImageView ivTextSize, ImageView ivUpgradeIcon,
      ImageView ivWeather, View lineLogin, View lineLogout,
      View lineNewsletter, View lineReadingExperience,
      View lineSubscribe, View lineUpgrade, LinearLayout llAbout,
      LinearLayout llContact, LinearLayout llFavorites,
      LinearLayout llLogin, LinearLayout llLogout,
      LinearLayout llNewsletter, LinearLayout llNotification,
      LinearLayout llPolicy, LinearLayout llReadingExperience,
      LinearLayout llSubscribe, LinearLayout llTerms,
      LinearLayout llTextSettings, LinearLayout llUpgrade,
      LinearLayout llWeather, ScrollView svMain, TextView tvAbout,
      TextView tvAboutUs, TextView tvAccount, TextView tvAppSetting,
      TextView tvArticleContent, TextView tvContact,
      TextView tvFavorites, TextView tvLogin, TextView tvLogout,
      TextView tvNewsletter, TextView tvNotificationSettings,
      TextView tvNotifications, TextView tvPolicy,
      TextView tvReadingExperience, TextView tvSubscribe,
      TextView tvTermsOfUse, TextView tvUpgrade, TextView tvUserName,
      TextView tvWeather) {
    // Plain assignments with no checks of their own; non-null values are guaranteed by bind, not
    // by the constructor.
    this.rootView = rootView;
    this.indAboutUs = indAboutUs;
    this.indArticleContent = indArticleContent;
    this.indContact = indContact;
    this.indFavorites = indFavorites;
    this.indLogin = indLogin;
    this.indLogout = indLogout;
    this.indNewsletter = indNewsletter;
    this.indNotification = indNotification;
    this.indPolicy = indPolicy;
    this.indReadingExperience = indReadingExperience;
    this.indSubscribe = indSubscribe;
    this.indTerms = indTerms;
    this.indUpgrade = indUpgrade;
    this.indWeather = indWeather;
    this.ivAbout = ivAbout;
    this.ivContact = ivContact;
    this.ivFavourites = ivFavourites;
    this.ivLoginIcon = ivLoginIcon;
    this.ivLogoutIcon = ivLogoutIcon;
    this.ivNewsletter = ivNewsletter;
    this.ivNotification = ivNotification;
    this.ivPolicy = ivPolicy;
    this.ivReadingExperience = ivReadingExperience;
    this.ivSubscribeIcon = ivSubscribeIcon;
    this.ivTerms = ivTerms;
    this.ivTextSize = ivTextSize;
    this.ivUpgradeIcon = ivUpgradeIcon;
    this.ivWeather = ivWeather;
    this.lineLogin = lineLogin;
    this.lineLogout = lineLogout;
    this.lineNewsletter = lineNewsletter;
    this.lineReadingExperience = lineReadingExperience;
    this.lineSubscribe = lineSubscribe;
    this.lineUpgrade = lineUpgrade;
    this.llAbout = llAbout;
    this.llContact = llContact;
    this.llFavorites = llFavorites;
    this.llLogin = llLogin;
    this.llLogout = llLogout;
    this.llNewsletter = llNewsletter;
    this.llNotification = llNotification;
    this.llPolicy = llPolicy;
    this.llReadingExperience = llReadingExperience;
    this.llSubscribe = llSubscribe;
    this.llTerms = llTerms;
    this.llTextSettings = llTextSettings;
    this.llUpgrade = llUpgrade;
    this.llWeather = llWeather;
    this.svMain = svMain;
    this.tvAbout = tvAbout;
    this.tvAboutUs = tvAboutUs;
    this.tvAccount = tvAccount;
    this.tvAppSetting = tvAppSetting;
    this.tvArticleContent = tvArticleContent;
    this.tvContact = tvContact;
    this.tvFavorites = tvFavorites;
    this.tvLogin = tvLogin;
    this.tvLogout = tvLogout;
    this.tvNewsletter = tvNewsletter;
    this.tvNotificationSettings = tvNotificationSettings;
    this.tvNotifications = tvNotifications;
    this.tvPolicy = tvPolicy;
    this.tvReadingExperience = tvReadingExperience;
    this.tvSubscribe = tvSubscribe;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvUpgrade = tvUpgrade;
    this.tvUserName = tvUserName;
    this.tvWeather = tvWeather;
  }

  /**
   * The return type is narrowed from View to ScrollView, so callers can use scrolling methods
   * without a cast.
   */
  @Override
  @NonNull public ScrollView getRoot() { return rootView; }

  /**
   * Shortcut with no parent: nothing is attached, and the ScrollView root gets no layout params
   * from a parent.
   */
  @NonNull public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params, with attachment left to the next line;
    // attachToParent true with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * id lives outside the labeled block so that, after a break, the throw can still report which
   * lookup failed.
   */
  @NonNull public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order and stop at the first null; for example, if all ind views exist
      // but ivAbout does not, the break happens at the ivAbout lookup with id set to R.id.ivAbout,
      // and no later view is searched.
      id = R.id.indAboutUs; ImageView indAboutUs = ViewBindings.findChildViewById(rootView, id); if (indAboutUs == null) break missingId;
      id = R.id.indArticleContent; ImageView indArticleContent = ViewBindings.findChildViewById(rootView, id); if (indArticleContent == null) break missingId;
      id = R.id.indContact; ImageView indContact = ViewBindings.findChildViewById(rootView, id); if (indContact == null) break missingId;
      id = R.id.indFavorites; ImageView indFavorites = ViewBindings.findChildViewById(rootView, id); if (indFavorites == null) break missingId;
      id = R.id.indLogin; ImageView indLogin = ViewBindings.findChildViewById(rootView, id); if (indLogin == null) break missingId;
      id = R.id.indLogout; ImageView indLogout = ViewBindings.findChildViewById(rootView, id); if (indLogout == null) break missingId;
      id = R.id.indNewsletter; ImageView indNewsletter = ViewBindings.findChildViewById(rootView, id); if (indNewsletter == null) break missingId;
      id = R.id.indNotification; ImageView indNotification = ViewBindings.findChildViewById(rootView, id); if (indNotification == null) break missingId;
      id = R.id.indPolicy; ImageView indPolicy = ViewBindings.findChildViewById(rootView, id); if (indPolicy == null) break missingId;
      id = R.id.indReadingExperience; ImageView indReadingExperience = ViewBindings.findChildViewById(rootView, id); if (indReadingExperience == null) break missingId;
      id = R.id.indSubscribe; ImageView indSubscribe = ViewBindings.findChildViewById(rootView, id); if (indSubscribe == null) break missingId;
      id = R.id.indTerms; ImageView indTerms = ViewBindings.findChildViewById(rootView, id); if (indTerms == null) break missingId;
      id = R.id.indUpgrade; ImageView indUpgrade = ViewBindings.findChildViewById(rootView, id); if (indUpgrade == null) break missingId;
      id = R.id.indWeather; ImageView indWeather = ViewBindings.findChildViewById(rootView, id); if (indWeather == null) break missingId;
      // The iv group runs only after all fourteen ind lookups succeeded, so a missing ind view
      // hides any later missing views from the error message.
      id = R.id.ivAbout; ImageView ivAbout = ViewBindings.findChildViewById(rootView, id); if (ivAbout == null) break missingId;
      id = R.id.ivContact; ImageView ivContact = ViewBindings.findChildViewById(rootView, id); if (ivContact == null) break missingId;
      id = R.id.ivFavourites; ImageView ivFavourites = ViewBindings.findChildViewById(rootView, id); if (ivFavourites == null) break missingId;
      id = R.id.ivLoginIcon; ImageView ivLoginIcon = ViewBindings.findChildViewById(rootView, id); if (ivLoginIcon == null) break missingId;
      id = R.id.ivLogoutIcon; ImageView ivLogoutIcon = ViewBindings.findChildViewById(rootView, id); if (ivLogoutIcon == null) break missingId;
      id = R.id.ivNewsletter; ImageView ivNewsletter = ViewBindings.findChildViewById(rootView, id); if (ivNewsletter == null) break missingId;
      id = R.id.ivNotification; ImageView ivNotification = ViewBindings.findChildViewById(rootView, id); if (ivNotification == null) break missingId;
      id = R.id.ivPolicy; ImageView ivPolicy = ViewBindings.findChildViewById(rootView, id); if (ivPolicy == null) break missingId;
      id = R.id.ivReadingExperience; ImageView ivReadingExperience = ViewBindings.findChildViewById(rootView, id); if (ivReadingExperience == null) break missingId;
      id = R.id.ivSubscribeIcon; ImageView ivSubscribeIcon = ViewBindings.findChildViewById(rootView, id); if (ivSubscribeIcon == null) break missingId;
      id = R.id.ivTerms; ImageView ivTerms = ViewBindings.findChildViewById(rootView, id); if (ivTerms == null) break missingId;
      id = R.id.ivTextSize; ImageView ivTextSize = ViewBindings.findChildViewById(rootView, id); if (ivTextSize == null) break missingId;
      id = R.id.ivUpgradeIcon; ImageView ivUpgradeIcon = ViewBindings.findChildViewById(rootView, id); if (ivUpgradeIcon == null) break missingId;
      id = R.id.ivWeather; ImageView ivWeather = ViewBindings.findChildViewById(rootView, id); if (ivWeather == null) break missingId;
      // These lookups ask for plain View, so any widget type placed under a line id passes.
      id = R.id.lineLogin; View lineLogin = ViewBindings.findChildViewById(rootView, id); if (lineLogin == null) break missingId;
      id = R.id.lineLogout; View lineLogout = ViewBindings.findChildViewById(rootView, id); if (lineLogout == null) break missingId;
      id = R.id.lineNewsletter; View lineNewsletter = ViewBindings.findChildViewById(rootView, id); if (lineNewsletter == null) break missingId;
      id = R.id.lineReadingExperience; View lineReadingExperience = ViewBindings.findChildViewById(rootView, id); if (lineReadingExperience == null) break missingId;
      id = R.id.lineSubscribe; View lineSubscribe = ViewBindings.findChildViewById(rootView, id); if (lineSubscribe == null) break missingId;
      id = R.id.lineUpgrade; View lineUpgrade = ViewBindings.findChildViewById(rootView, id); if (lineUpgrade == null) break missingId;
      // Each result is assigned to a LinearLayout variable, so a view of another type under one of
      // these ids throws ClassCastException on this assignment instead of reaching the
      // NullPointerException path.
      id = R.id.llAbout; LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id); if (llAbout == null) break missingId;
      id = R.id.llContact; LinearLayout llContact = ViewBindings.findChildViewById(rootView, id); if (llContact == null) break missingId;
      id = R.id.llFavorites; LinearLayout llFavorites = ViewBindings.findChildViewById(rootView, id); if (llFavorites == null) break missingId;
      id = R.id.llLogin; LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id); if (llLogin == null) break missingId;
      id = R.id.llLogout; LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id); if (llLogout == null) break missingId;
      id = R.id.llNewsletter; LinearLayout llNewsletter = ViewBindings.findChildViewById(rootView, id); if (llNewsletter == null) break missingId;
      id = R.id.llNotification; LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id); if (llNotification == null) break missingId;
      id = R.id.llPolicy; LinearLayout llPolicy = ViewBindings.findChildViewById(rootView, id); if (llPolicy == null) break missingId;
      id = R.id.llReadingExperience; LinearLayout llReadingExperience = ViewBindings.findChildViewById(rootView, id); if (llReadingExperience == null) break missingId;
      id = R.id.llSubscribe; LinearLayout llSubscribe = ViewBindings.findChildViewById(rootView, id); if (llSubscribe == null) break missingId;
      id = R.id.llTerms; LinearLayout llTerms = ViewBindings.findChildViewById(rootView, id); if (llTerms == null) break missingId;
      id = R.id.llTextSettings; LinearLayout llTextSettings = ViewBindings.findChildViewById(rootView, id); if (llTextSettings == null) break missingId;
      id = R.id.llUpgrade; LinearLayout llUpgrade = ViewBindings.findChildViewById(rootView, id); if (llUpgrade == null) break missingId;
      id = R.id.llWeather; LinearLayout llWeather = ViewBindings.findChildViewById(rootView, id); if (llWeather == null) break missingId;

      // The root is taken by cast rather than by lookup because findChildViewById searches below
      // rootView, not rootView itself; a non-ScrollView root throws ClassCastException here,
      // before any tv lookup runs.
      ScrollView svMain = (ScrollView) rootView;

      // The tv group is searched last, so an error for a missing tv view means every ind, iv, line
      // and ll view was found.
      id = R.id.tvAbout; TextView tvAbout = ViewBindings.findChildViewById(rootView, id); if (tvAbout == null) break missingId;
      id = R.id.tvAboutUs; TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id); if (tvAboutUs == null) break missingId;
      id = R.id.tvAccount; TextView tvAccount = ViewBindings.findChildViewById(rootView, id); if (tvAccount == null) break missingId;
      id = R.id.tvAppSetting; TextView tvAppSetting = ViewBindings.findChildViewById(rootView, id); if (tvAppSetting == null) break missingId;
      id = R.id.tvArticleContent; TextView tvArticleContent = ViewBindings.findChildViewById(rootView, id); if (tvArticleContent == null) break missingId;
      id = R.id.tvContact; TextView tvContact = ViewBindings.findChildViewById(rootView, id); if (tvContact == null) break missingId;
      id = R.id.tvFavorites; TextView tvFavorites = ViewBindings.findChildViewById(rootView, id); if (tvFavorites == null) break missingId;
      id = R.id.tvLogin; TextView tvLogin = ViewBindings.findChildViewById(rootView, id); if (tvLogin == null) break missingId;
      id = R.id.tvLogout; TextView tvLogout = ViewBindings.findChildViewById(rootView, id); if (tvLogout == null) break missingId;
      id = R.id.tvNewsletter; TextView tvNewsletter = ViewBindings.findChildViewById(rootView, id); if (tvNewsletter == null) break missingId;
      id = R.id.tvNotificationSettings; TextView tvNotificationSettings = ViewBindings.findChildViewById(rootView, id); if (tvNotificationSettings == null) break missingId;
      id = R.id.tvNotifications; TextView tvNotifications = ViewBindings.findChildViewById(rootView, id); if (tvNotifications == null) break missingId;
      id = R.id.tvPolicy; TextView tvPolicy = ViewBindings.findChildViewById(rootView, id); if (tvPolicy == null) break missingId;
      id = R.id.tvReadingExperience; TextView tvReadingExperience = ViewBindings.findChildViewById(rootView, id); if (tvReadingExperience == null) break missingId;
      id = R.id.tvSubscribe; TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id); if (tvSubscribe == null) break missingId;
      id = R.id.tvTermsOfUse; TextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id); if (tvTermsOfUse == null) break missingId;
      id = R.id.tvUpgrade; TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id); if (tvUpgrade == null) break missingId;
      id = R.id.tvUserName; TextView tvUserName = ViewBindings.findChildViewById(rootView, id); if (tvUserName == null) break missingId;
      id = R.id.tvWeather; TextView tvWeather = ViewBindings.findChildViewById(rootView, id); if (tvWeather == null) break missingId;

      // Reached only when all sixty-seven lookups returned a view; rootView is cast again and
      // passed next to svMain, giving the constructor two references to one object.
      return new FragmentProfileBinding((ScrollView) rootView, indAboutUs, indArticleContent,
          indContact, indFavorites, indLogin, indLogout, indNewsletter, indNotification, indPolicy,
          indReadingExperience, indSubscribe, indTerms, indUpgrade, indWeather, ivAbout, ivContact,
          ivFavourites, ivLoginIcon, ivLogoutIcon, ivNewsletter, ivNotification, ivPolicy,
          ivReadingExperience, ivSubscribeIcon, ivTerms, ivTextSize, ivUpgradeIcon, ivWeather,
          lineLogin, lineLogout, lineNewsletter, lineReadingExperience, lineSubscribe, lineUpgrade,
          llAbout, llContact, llFavorites, llLogin, llLogout, llNewsletter, llNotification,
          llPolicy, llReadingExperience, llSubscribe, llTerms, llTextSettings, llUpgrade, llWeather,
          svMain, tvAbout, tvAboutUs, tvAccount, tvAppSetting, tvArticleContent, tvContact,
          tvFavorites, tvLogin, tvLogout, tvNewsletter, tvNotificationSettings, tvNotifications,
          tvPolicy, tvReadingExperience, tvSubscribe, tvTermsOfUse, tvUpgrade, tvUserName,
          tvWeather);
    }
    // Reached only by a break; for example, if only tvWeather is missing, every earlier lookup
    // succeeds, id holds R.id.tvWeather, and the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
