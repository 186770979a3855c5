/*
 * Handles an acknowledgement result. Only a result whose a field is 0 sets "removeads" to true in
 * the billing preferences and shows two toasts; any other code leaves everything as it was.
 */
package app.ui;

import android.widget.Toast;

public final class PurchaseResultHandler {
    public final BillingManager billing;

    public final void onAcknowledgePurchaseResponse(b.c.a.a.e_2 billingResult, String purchaseToken) {
        BillingManager billingManager = this.billing;
        if (billingResult.a == 0) {
            billingManager.prefs.edit().putBoolean("removeads", true).apply();
            Toast.makeText(billingManager.context, "Purchase success", 0).show();
            Toast.makeText(billingManager.context, "restart the app to see effects.", 0).show();
        }
    }

    public PurchaseResultHandler(BillingManager billingManager) {
        this.billing = billingManager;
    }
}
