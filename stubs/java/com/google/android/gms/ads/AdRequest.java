// Stand-in for the mobile ads SDK's AdRequest: a plain placeholder, no network.
package com.google.android.gms.ads;

/** An empty ad request. */
public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
