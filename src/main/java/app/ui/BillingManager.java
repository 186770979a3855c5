/*
 * Sets up in-app billing for the single product "removeads" and keeps the purchase flag in the
 * "is_app_pro" shared preferences. The constructor builds the client around a
 * PurchaseUpdateHandler and then runs a setup sequence. If binding the Play Store billing service
 * succeeds, the constructor returns early. Otherwise it passes the setup result it chose to
 * querySkuDetails, which sends its answer to SkuDetailsResponseHandler to fill skuDetails.
 * isAdsRemoved reads the flag that PurchaseResultHandler writes.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class BillingManager
implements b.c.a.a.c {
    /**
     * PurchaseUpdateHandler and PurchaseResultHandler use this as the context for their toasts.
     */
    public Context context;
    public final b.c.a.a.a billingClient;
    public final SharedPreferences prefs;
    /**
     * Stays null until SkuDetailsResponseHandler stores the first entry of a non-empty details
     * list.
     */
    public SkuDetails skuDetails;
    /**
     * Field initializers run before the constructor body, so this handler already exists when it
     * is passed to the client below.
     */
    public final PurchaseUpdateHandler purchaseUpdateHandler = new PurchaseUpdateHandler(this);

    public BillingManager(Context source) {
        this.context = source;
        this.prefs = source.getSharedPreferences("is_app_pro", 0);
        this.billingClient = new b.c.a.a.b_2(null, true, source, this.purchaseUpdateHandler);
        // Connects to the billing service; unless the service gets bound, the SKU query runs right away
        b.c.a.a.b_2 client = (b.c.a.a.b_2) this.billingClient;
        b.c.a.a.e_2 setupResult;
        if (client.a()) {
            b.f.b.a.e.e.a.e("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupResult = b.c.a.a.k.i;
        } else if (client.a_4 == 1) {
            b.f.b.a.e.e.a.f("BillingClient", "Client is already in the process of connecting to billing service.");
            setupResult = b.c.a.a.k.c;
        } else if (client.a_4 == 3) {
            b.f.b.a.e.e.a.f("BillingClient",
                    "Client was already closed and can't be reused. Please create another instance.");
            setupResult = b.c.a.a.k.j;
        } else {
            // Set to 1 before binding, so a second setup attempt made during this one takes the
            // branch above; it is reset to 0 below if binding fails.
            client.a_4 = 1;
            b.c.a.a.n broadcastManager = client.d;
            b.c.a.a.m receiver = broadcastManager.b;
            Context receiverContext = broadcastManager.a;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            // Checking and then setting b_4 keeps registerReceiver from running twice for this
            // receiver.
            if (!receiver.b_4) {
                receiverContext.registerReceiver(receiver.c.b, filter);
                receiver.b_4 = true;
            }
            b.f.b.a.e.e.a.e("BillingClient", "Starting in-app billing setup.");
            client.g = new b.c.a.a.j(client, this);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Only the first resolved service is considered, and it must belong to
            // com.android.vending and have a class name before binding is tried.
            List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    String message;
                    if ("com.android.vending".equals(packageName) && className != null) {
                        ComponentName component = new ComponentName(packageName, className);
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(component);
                        bindIntent.putExtra("playBillingLibraryVersion", client.b_4);
                        if (client.e.bindService(bindIntent, client.g, 1)) {
                            b.f.b.a.e.e.a.e("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        message = "Connection to Billing service is blocked.";
                    } else {
                        message = "The device doesn't have valid Play Store.";
                    }
                    b.f.b.a.e.e.a.f("BillingClient", message);
                }
            }
            // Every failure path above ends here, including a null or empty service list, so the
            // state returns to 0 and a later setup reaches the binding branch again.
            client.a_4 = 0;
            b.f.b.a.e.e.a.e("BillingClient", "Billing service unavailable on device.");
            setupResult = b.c.a.a.k.b;
        }
        this.querySkuDetails(setupResult);
    }

    /**
     * Requests "inapp" details for a one-item list holding "removeads". If a() is false, or if
     * e(...) returns null, the handler is called directly with a result and a null list, which
     * leaves skuDetails as it was.
     */
    public void querySkuDetails(b.c.a.a.e_2 setupResult) {
        ArrayList<String> skus = new ArrayList<>();
        skus.add("removeads");
        List<String> skuList = new ArrayList<>(skus);
        b.c.a.a.a billingClient = this.billingClient;
        SkuDetailsResponseHandler skuDetailsResponseHandler = new SkuDetailsResponseHandler(this);
        b.c.a.a.b_2 client = (b.c.a.a.b_2) billingClient;
        b.c.a.a.e_2 result;
        if (!client.a()) {
            result = b.c.a.a.k.j;
        } else if (TextUtils.isEmpty("inapp")) {
            b.f.b.a.e.e.a.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
            result = b.c.a.a.k.e;
        } else {
            ArrayList skuItems = new ArrayList<>();
            for (String sku : skuList) {
                // An empty SKU aborts the whole request with IllegalArgumentException rather than
                // being skipped.
                if (TextUtils.isEmpty(sku)) {
                    throw new IllegalArgumentException("SKU must be set.");
                }
                skuItems.add(new b.c.a.a.l(sku));
            }
            // A non-null Future ends the method here and leaves the handler to the objects passed
            // into e; a null one falls back to client.d() as the result.
            if ((Future) client.e(new b.c.a.a.q(client, "inapp", skuItems, skuDetailsResponseHandler), 30000L,
                    new b.c.a.a.t(skuDetailsResponseHandler), client.b()) != null) {
                return;
            }
            result = client.d();
        }
        skuDetailsResponseHandler.onSkuDetailsResponse(result, null);
    }

    /**
     * Returns false until PurchaseResultHandler stores true after an acknowledgement whose code is
     * 0; the key is the same string as the SKU.
     */
    public boolean isAdsRemoved() {
        return this.prefs.getBoolean("removeads", false);
    }
}
