package com.callavia.android.customviews

import android.os.SystemClock
import android.view.View

/**
 * Click listener that calls [onDoubleClick] when a second click follows the first within
 * [DOUBLE_CLICK_DELAY] ms; single clicks do nothing.
 */
abstract class DoubleClickListener : View.OnClickListener {
    /**
     * Starts one delay in the past, so the first click never counts as a second: at uptime 0, 0 -
     * (-300) = 300 is not under 300.
     */
    private var lastClick = -DOUBLE_CLICK_DELAY

    override fun onClick(v: View?) {
        val now = SystemClock.uptimeMillis()
        // A gap of exactly 300 ms counts as two single clicks.
        if (now - lastClick < DOUBLE_CLICK_DELAY) {
            // A third click starts a new pair instead of firing again.
            lastClick = -DOUBLE_CLICK_DELAY
            onDoubleClick()
        } else lastClick = now
    }

    abstract fun onDoubleClick()

    companion object {
        const val DOUBLE_CLICK_DELAY = 300L
    }
}
