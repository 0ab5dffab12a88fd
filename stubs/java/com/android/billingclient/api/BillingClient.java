// Stand-in for Google Play Billing's BillingClient (not served here). There is no store, so it sells
// nothing: the purchases stay empty unless a test's own call adds one.
package com.android.billingclient.api;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private static final List<String> purchases = new ArrayList<>();

    /** Test call: the store reports productId as bought from now on; null clears the purchases. */
    public static void setTestPurchase(String productId) {
        purchases.clear();
        if (productId != null) {
            purchases.add(productId);
        }
    }

    /** Product ids of the purchases the store reports. */
    public List<String> queryPurchases() {
        return new ArrayList<>(purchases);
    }

    /** Details of the given products: the first has priority 1000, each next one less. */
    public List<ProductDetails> queryProductDetails(List<String> productIds) {
        List<ProductDetails> details = new ArrayList<>();
        for (int i = 0; i < productIds.size(); i++) {
            details.add(new ProductDetails(productIds.get(i), 1000 - i));
        }
        return details;
    }

    /** Opens the store's purchase screen: there is no store here, so it says so and buys nothing. */
    public void launchBillingFlow(Context context) {
        Toast.makeText(context, "Purchases are not available", Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing here; in Play Billing it closes the client's service connection.
     */
    public void endConnection() {
    }
}
