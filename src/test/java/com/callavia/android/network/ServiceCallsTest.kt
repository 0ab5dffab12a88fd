/*
 * Runs the e-edition and election repositories against the test web service, and checks the
 * AlertBanner display rules, under Robolectric. Each network test builds a repository on the
 * shared Volley queue and runs its suspend calls through call(). It then checks either the parsed
 * result or the kind of failure: an IllegalStateException for a body that is not an object, a
 * VolleyError for an unknown election. setUp runs TestService.use() before each test.
 */
package com.callavia.android.network

import android.graphics.Color
import com.android.volley.VolleyError
import com.callavia.android.TestService
import com.callavia.android.appsetup.model.AlertBanner
import com.callavia.android.appsetup.model.LiveSchedule
import com.callavia.android.di.NetworkModule
import com.callavia.android.eedition.EEditionRepositoryImpl
import com.callavia.android.electiondetail.ElectionDetailRepositoryImpl
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServiceCallsTest {
    /**
     * Lazy, so the queue is built from the Robolectric application on first use inside a test
     * body, after setUp has run.
     */
    private val queue by lazy { NetworkModule.provideRequestQueue(RuntimeEnvironment.getApplication()) }

    @Before
    fun setUp() = TestService.use()

    /** Runs a call off the main thread while the main looper (Volley's delivery) is idled. */
    private fun <T> call(block: suspend () -> T): Result<T> {
        val result = AtomicReference<Result<T>>()
        // runCatching keeps a thrown exception as a failed Result, so the failure tests can read
        // it with exceptionOrNull instead of losing it on the worker thread.
        thread { result.set(runCatching { runBlocking { block() } }) }
        // The AtomicReference makes the worker's store visible to this thread; the wait ends once
        // a Result, success or failure, has been stored.
        TestService.waitFor { result.get() != null }
        return result.get()
    }

    @Test
    fun eEditionCalls() {
        val repo = EEditionRepositoryImpl(queue)
        // single() also checks that exactly one publication comes back; it throws on zero or
        // several.
        assertEquals("TheIndependent", call { repo.getPublications() }.getOrThrow().single().id)
        // Spaces and & are stripped from the publication id.
        val editions = call { repo.getEditions("The Independent&") }.getOrThrow()
        assertEquals(listOf("2024-05-01", "2024-05-02"), editions.map { it.date })
        // The pair destructures into the file name and its download URL, fetched for the first
        // edition, 2024-05-01.
        val (name, url) = call { repo.getPdfFile(editions[0].id) }.getOrThrow()
        assertEquals("TheIndependent-2024-05-01.pdf", name)
        // Only the path suffix is checked, so the host part of the URL does not affect the test.
        assertTrue(url.endsWith("/pdf/ed-20240501.pdf"))
    }

    @Test
    fun nonObjectBodyReachesCaller() {
        // The stand-in answers a bare JSON array for this publication.
        val error = call { EEditionRepositoryImpl(queue).getEditions("legacy") }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
    }

    @Test
    fun electionStats() {
        val repo = ElectionDetailRepositoryImpl(queue)
        val stats = call { repo.getElectionStats("election-2024-general") }.getOrThrow()
        assertEquals(2, stats.candidates.size)
        // An id the service does not know ends as a VolleyError rather than an empty stats object.
        assertTrue(call { repo.getElectionStats("unknown") }.exceptionOrNull() is VolleyError)
    }

    @Test
    fun alertBannerRules() {
        val zone = TimeZone.getDefault()
        // The default zone is restored in finally, so later tests keep the original zone even if
        // an assertion fails.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00")) // schedules are UTC whatever the device zone
        try {
            val utc = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            // at(m) is now plus m minutes, formatted in UTC; for example, at(-5) and at(5) give a
            // window that contains now.
            fun at(minutes: Int) = utc.format(Date(System.currentTimeMillis() + minutes * 60_000L))
            val live = AlertBanner(feed = "live", url = "https://x.example/live.m3u8",
                scheduleList = mutableListOf(LiveSchedule(at(-5), at(5))))
            // An active schedule with an m3u8 stream URL shows the player and no banner.
            assertTrue(live.isActive() && live.showLivePlayer() && !live.showLiveBanner())
            val past = live.copy(scheduleList = mutableListOf(LiveSchedule(at(-10), at(-2))))
            // A window that ended two minutes ago makes the banner inactive, so the player is not
            // shown either.
            assertFalse(past.isActive() || past.showLivePlayer())
            val page = live.copy(url = "https://x.example/live.html")
            assertTrue(!page.showLivePlayer() && page.showLiveBanner())
            assertTrue(AlertBanner(url = "https://x.example/a.mp4").showLivePlayer()) // no feed: active
            // "#12345" has only five hex digits, so it does not parse, and the colour falls back
            // to black.
            assertEquals(Color.BLACK, AlertBanner(background = "#12345").backgroundColor)
            // The named colour "red" maps to #d61b1b, not to Color.RED.
            assertEquals(Color.parseColor("#d61b1b"), AlertBanner(labelBackground = "red").labelBackgroundColor)
            assertEquals(Color.RED, AlertBanner(background = "#ff0000").backgroundColor)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
