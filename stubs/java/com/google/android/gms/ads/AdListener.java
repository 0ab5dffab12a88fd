// Stand-in for the mobile ads SDK's AdListener: a plain placeholder, no network.
package com.google.android.gms.ads;

/** Told by an AdView when its ad has loaded. */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
