/*
 * Stores the first SKU details entry in the BillingManager when the list is non-empty; the result
 * code is not checked, and a null or empty list leaves the previous value in place.
 */
package app.ui;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public final class SkuDetailsResponseHandler {
    public final BillingManager billing;

    public final void onSkuDetailsResponse(b.c.a.a.e_2 billingResult, List<SkuDetails> skuDetailsList) {
        BillingManager billing = this.billing;
        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            billing.skuDetails = skuDetailsList.get(0);
        }
    }

    public SkuDetailsResponseHandler(BillingManager billingManager) {
        this.billing = billingManager;
    }
}
