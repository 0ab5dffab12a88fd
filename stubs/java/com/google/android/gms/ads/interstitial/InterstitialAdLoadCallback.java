// Stand-in for the mobile ads SDK's InterstitialAdLoadCallback: a plain placeholder, no network.
package com.google.android.gms.ads.interstitial;

/** Told when an interstitial has loaded. */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }
}
