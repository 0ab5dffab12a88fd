package com.callavia.android

import android.os.Looper
import com.callavia.android.appsetup.config.AppConfig
import com.squareup.picasso.PicassoProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import webservice.NewsWebservice

/**
 * Runs the webservice stand-in for the tests and waits for work that the main looper delivers.
 */
object TestService {
    /**
     * Started once, on first use, and shared by every test in the run.
     */
    private val server by lazy { NewsWebservice.start() }

    /** Points the app's webservice requests at the stand-in and lets Picasso load images. */
    fun use() {
        // Every later request of the app goes to this server's URL.
        AppConfig.serviceBaseUrl = server.baseUrl()
        // Robolectric installs no content providers, and Picasso finds the context through its own.
        PicassoProvider().attachInfo(RuntimeEnvironment.getApplication(), null)
    }

    /** Idles the main looper, moving its clock on, until the condition holds or the time is up; returns the condition. */
    fun waitFor(timeoutMs: Long = 10000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // idleFor moves the paused looper's clock so delayed messages run; the sleep gives
            // background network threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return true
            Thread.sleep(20)
        }
        // Checked once more after the deadline, so a condition met during the last sleep still
        // counts.
        return condition()
    }
}
