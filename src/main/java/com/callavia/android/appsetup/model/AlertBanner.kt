/*
 * Turns a live-stream alert's string settings into display values: colours with fixed fallbacks,
 * one stream address, and whether to show a banner or an inline player. Both show methods check
 * the schedule through isActive. They split on whether url contains .m3u8 or .mp4, so at most one
 * of them returns true.
 */
package com.callavia.android.appsetup.model

import android.graphics.Color
import com.callavia.android.utilities.isValidHexColorCode
import com.callavia.android.utilities.parseColor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class AlertBanner(
    val feed: String = "",
    val url: String = "",
    val audioUrl: String = "",
    private val background: String = "",
    private val color: String = "",
    val text: String = "",
    val labelText: String = "",
    private val labelColor: String = "",
    private val labelBackground: String = "",
    val inactiveText: String = "",
    private val inactiveColor: String = "",
    private val inactiveBackground: String = "",
    val videoPlayer: String = "",
    val scheduleList: MutableList<LiveSchedule> = mutableListOf()
) {

    val isAudio: Boolean
        get() {
            // True only when there is no video url; a set url wins even if audioUrl is also
            // filled.
            return url.isEmpty() && audioUrl.isNotEmpty()
        }


    val textColor: Int
        get() {
            // Colour strings that fail the hex check fall back to white; the other colour getters
            // follow this pattern with their own defaults.
            return if (isValidHexColorCode(this.color))
                parseColor(this.color)
            else
                Color.parseColor("#ffffff")
        }

    val backgroundColor: Int
        get() {
            return if (isValidHexColorCode(this.background))
                parseColor(this.background)
            else
                Color.parseColor("#000000")
        }

    val labelTextColor: Int
        get() {
            return if (isValidHexColorCode(this.labelColor))
                parseColor(this.labelColor)
            else
                Color.parseColor("#ffffff")
        }

    val labelBackgroundColor: Int
        get() {
            return if (isValidHexColorCode(this.labelBackground))
                parseColor(this.labelBackground)
            else
                Color.parseColor("#d61b1b")
        }

    val liveStreamUrl: String
        get() {
            // Example: url "a.m3u8" with audioUrl "b.mp3" gives "a.m3u8"; an empty url gives
            // "b.mp3".
            return if (url.isNotEmpty())
                url
            else
                audioUrl
        }

    /**
     * Returns true when there is no feed, or when the current time falls
     * inside one of the scheduled (UTC) windows.
     */
    fun isActive(): Boolean {
        // With no feed, the banner counts as active and the schedule is ignored.
        if (feed.isEmpty()) {
            return true
        }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        for (schedule in scheduleList) {
            try {
                // Schedule strings are read as UTC, so the result does not depend on the device
                // time zone.
                format.timeZone = TimeZone.getTimeZone("UTC")
                val begin: Date = format.parse(schedule.begin)!!
                val end: Date = format.parse(schedule.end)!!
                val now = Date()

                // Both bounds are exclusive, so a current time exactly equal to begin or end falls
                // outside the window.
                if (now.after(begin) && now.before(end))
                    return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A non-empty feed with an empty scheduleList is inactive.
        return false
    }

    fun showLivePlayer(): Boolean {
        if (!url.contains(".m3u8") && !url.contains(".mp4")) {
            return false
        }
        return isActive()
    }

    fun showLiveBanner(): Boolean {
        // An audio-only banner passes this check and the next one, because an empty url contains
        // neither extension.
        if (url.isEmpty() && audioUrl.isEmpty()) {
            return false
        }
        if (!url.contains(".m3u8") && !url.contains(".mp4")) {
            return isActive()
        }
        return false
    }
}
