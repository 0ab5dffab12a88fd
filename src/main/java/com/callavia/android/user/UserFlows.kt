package com.callavia.android.user

import android.content.Context
import com.android.billingclient.api.BillingClient
import signin.SignInService

/**
 * Opens the sign-in service's login screen; [from] names the screen that asked.
 */
fun launchLoginFlow(context: Context, from: String) {
    // UserProfile asks SignInService again on every access, so a completed login shows there
    // without a refresh.
    SignInService.startSignIn(context)
}

/**
 * Opens the store's purchase screen for a subscription; [from] names the screen that asked.
 */
fun launchSubscribeFlow(context: Context, from: String) {
    BillingClient().launchBillingFlow(context)
}
