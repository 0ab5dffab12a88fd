// Stand-in for Chartbeat's Android SDK, which no served package has: it keeps the view being
// tracked here instead of sending it.
package com.chartbeat.androidsdk;

import android.content.Context;

public final class Tracker {
    /** The url of the view the reader is on, or null when none. */
    public static String currentView;

    private Tracker() {}

    public static void trackView(Context context, String viewId, String viewTitle) {
        currentView = viewId;
    }

    public static void userLeftView(String viewId) {
        if (viewId.equals(currentView)) currentView = null;
    }
}
