/*
 * Receives purchase updates for the BillingManager. For code 0 with a non-null list, each purchase
 * that is not skipped as pending is acknowledged by its token, and PurchaseResultHandler records
 * the outcome. Code 1 shows "Canceled!", and every other case, including code 0 with a null list,
 * shows "Error!".
 */
package app.ui;

import android.widget.Toast;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class PurchaseUpdateHandler {
    public final BillingManager billing;

    public final void onPurchasesUpdated(b.c.a.a.e_2 billingResult, List<Purchase> purchases) {
        BillingManager billing = this.billing;
        if (billingResult.a == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                JSONObject json = purchase.c;
                // Pending purchases are not acknowledged until they complete
                if (json.optInt("purchaseState", 1) == 4) {
                    continue;
                }
                // Reads "token" first and uses "purchaseToken" as the default.
                String token = json.optString("token", json.optString("purchaseToken"));
                if (token == null) throw new IllegalArgumentException("Purchase token must be set");
                // Acknowledge the purchase; the result is handled by PurchaseResultHandler
                b.c.a.a.f_2 params = new b.c.a.a.f_2();
                params.a = token;
                PurchaseResultHandler resultHandler = new PurchaseResultHandler(billing);
                b.c.a.a.b_2 client = (b.c.a.a.b_2) billing.billingClient;
                b.c.a.a.e_2 result;
                if (!client.a()) {
                    result = b.c.a.a.k.j;
                } else {
                    // A non-null Future moves on to the next purchase and leaves the result to the
                    // objects passed into e; otherwise the handler is called here with client.d(),
                    // or with b.c.a.a.k.j when a() is false.
                    if ((Future) client.e(new b.c.a.a.o(client, params, resultHandler), 30000L,
                            new b.c.a.a.s(resultHandler, params), client.b()) != null) {
                        continue;
                    }
                    result = client.d();
                }
                resultHandler.onAcknowledgePurchaseResponse(result, params.a);
            }
        } else if (billingResult.a == 1) {
            Toast.makeText(billing.context, "Canceled!", 0).show();
        } else {
            Toast.makeText(billing.context, "Error!", 0).show();
        }
    }

    public PurchaseUpdateHandler(BillingManager billingManager) {
        this.billing = billingManager;
    }
}
