/*
 * Puts a page's full-screen view (such as a video) over the activity's decor view and switches the
 * window to full screen, then undoes both when the page leaves full screen. onHideCustomView
 * removes and notifies the view and callback that onShowCustomView stored, so each hide is
 * expected to follow a show.
 */
package com.callavia.android.utilities.network

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import com.callavia.android.utilities.exitFullscreen
import com.callavia.android.utilities.setFullscreen

/**
 * Shows a page's full-screen view (e.g. a video) over the whole activity, and removes it again.
 */
class FullScreenWebChromeClient(private val activity: Activity) : WebChromeClient() {
    private var customView: View? = null
    private var callback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        customView = view
        this.callback = callback
        (activity.window.decorView as ViewGroup).addView(
            view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        setFullscreen(activity.window)
    }

    override fun onHideCustomView() {
        (activity.window.decorView as ViewGroup).removeView(customView)
        customView = null
        // The WebView is told the custom view is hidden only after it has been taken off the decor
        // view.
        callback?.onCustomViewHidden()
        callback = null
        exitFullscreen(activity.window)
    }
}
