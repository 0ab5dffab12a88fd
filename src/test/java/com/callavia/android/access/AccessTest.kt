/*
 * Checks the article and edition access rules directly. Each test starts with a meter of two
 * articles and one edition behind a hard paywall. The test purchase is cleared afterwards so that
 * a subscription cannot leak into the next test.
 */
package com.callavia.android.access

import com.android.billingclient.api.BillingClient
import com.callavia.android.appsetup.config.AppConfig
import com.callavia.android.articledetail.model.Article
import com.callavia.android.eedition.model.PageModel
import com.callavia.android.utilities.AccessResponse
import com.callavia.android.utilities.isNagPaywall
import com.callavia.android.utilities.verifyArticle
import com.callavia.android.utilities.verifyEdition
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccessTest {
    /**
     * Each call checks a restricted article again, so repeating an id shows whether the meter
     * counts it a second time.
     */
    private fun restricted(id: String) = Article(id = id, restricted = true).verifyArticle()

    @Before
    fun setUp() {
        AppConfig.articleMeterLimit = 2
        AppConfig.editionMeterLimit = 1
        AppConfig.paywallType = "hard"
    }

    @After
    fun tearDown() = BillingClient.setTestPurchase(null)

    @Test
    fun unrestrictedArticleOrSubscriberPasses() {
        // With a limit of 0, an unrestricted article still passes, so it does not depend on the
        // meter.
        AppConfig.articleMeterLimit = 0
        assertEquals(AccessResponse(true, null, false), Article(id = "a").verifyArticle())
        BillingClient.setTestPurchase("monthly")
        assertEquals(AccessResponse(true, null, false), restricted("a"))
    }

    @Test
    fun meterCountsEachArticleOnceThenHardPaywall() {
        // Trace with a limit of 2: "a" takes slot 1, and "a" again stays at 1. "b" takes slot 2,
        // "c" finds the meter full and is refused, and "a", already counted, still passes.
        assertEquals(AccessResponse(true, "1 of 2 free articles", false), restricted("a"))
        assertEquals("1 of 2 free articles", restricted("a").message)
        assertEquals("2 of 2 free articles", restricted("b").message)
        assertEquals(AccessResponse(false, null, false), restricted("c"))
        assertTrue(restricted("a").access)
    }

    @Test
    fun nagTypeNagsPastMeter() {
        AppConfig.paywallType = "nag"
        // With no free articles, the nag type still refuses access, but it marks the response as a
        // nag.
        AppConfig.articleMeterLimit = 0
        val response = restricted("a")
        assertFalse(response.access)
        assertTrue(response.isNagPaywall())
    }

    @Test
    fun editionCountsOnlyOnOpen() {
        val page = Gson().fromJson("{}", PageModel::class.java)
        // Viewing without opening neither passes nor counts, so 01-01 is refused. Opening 01-02
        // then takes the only slot, and viewing 01-02 again passes with no message. Opening 01-01
        // afterwards is refused because the slot is used.
        assertFalse("2024-01-01".verifyEdition(page, false).access)
        assertEquals(AccessResponse(true, "1 of 1 free editions", false), "2024-01-02".verifyEdition(page, true))
        assertEquals(AccessResponse(true, null, false), "2024-01-02".verifyEdition(page, false))
        assertFalse("2024-01-01".verifyEdition(page, true).access)
    }
}
