// Stand-in for Google Play Billing's ProductDetails (not served here): a product id and its priority.
package com.android.billingclient.api;

public final class ProductDetails {
    public final String productId;
    public final int priority;

    public ProductDetails(String productId, int priority) {
        this.productId = productId;
        this.priority = priority;
    }
}
