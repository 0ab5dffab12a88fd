package com.callavia.android.user

import com.android.billingclient.api.BillingClient
import signin.SignInService

/**
 * The reader's account and store subscription, as the sign-in service and the store report them.
 */
object UserProfile {
    /**
     * Each getter asks the sign-in service or the store again; nothing is cached here.
     */
    val isLoggedIn: Boolean
        get() = SignInService.getSignedInUser() != null

    val userName: String
        get() = SignInService.getSignedInUser() ?: ""

    /** Product id of the store subscription the reader holds, or "" for none. */
    val subscription: String
        get() = BillingClient().queryPurchases().firstOrNull() ?: ""

    /** Subscribers see no ads. */
    val isAdsFreeExperience: Boolean
        get() = hasIAPSubscription()

    /**
     * An empty product id means no subscription; any product held counts.
     */
    fun hasIAPSubscription() = subscription.isNotEmpty()
}
