/*
 * Handles the two PremiumDialog buttons, chosen by id. Id 0 only dismisses the dialog, and id 1
 * tries to start a purchase of the SKU held by the dialog's BillingManager and then dismisses. The
 * purchase path puts that SKU into flow parameters and checks client flags for each feature the
 * request needs. It then fills a Bundle of extra buy-intent parameters, runs a buy-intent task on
 * the client's handler and waits up to 5000 ms for a response Bundle. A zero response code starts
 * ProxyBillingActivity with the returned BUY_INTENT, while every failure path passes a result
 * object to client.c.
 */
package app.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public final class PremiumClickListener implements View.OnClickListener {
    /**
     * Picks the behaviour: 0 goes straight to the final dismiss, 1 runs the purchase flow, and any
     * other value reaches throw null.
     */
    public final int id;
    /**
     * Stored as Object and cast to PremiumDialog when clicked, so any other type would throw
     * ClassCastException at click time.
     */
    public final Object dialog;

    public PremiumClickListener(int i, Object obj) {
        this.id = i;
        this.dialog = obj;
    }

    @Override
    public final void onClick(View view) {
        int action = this.id;
        if (action != 0) {
            if (action != 1) {
                // throw null raises a NullPointerException.
                throw null;
            }
            PremiumDialog premiumDialog = (PremiumDialog) this.dialog;
            BillingManager billingManager = premiumDialog.billingHelper;
            // The dialog creates billingHelper in onViewCreated. If it is still null here, the
            // click ends in a NullPointerException and the dialog is not dismissed.
            if (billingManager == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            Activity activity = premiumDialog.requireActivity();
            SkuDetails skuDetails = billingManager.skuDetails;
            // Breaking out of this block skips the remaining steps, including the final
            // client.c(result) call, and goes straight to dismissing the dialog.
            purchase: {
                // With no SKU details in the BillingManager, only a toast is shown, and the dialog
                // still closes afterwards.
                if (skuDetails != null) {
                    // Validates the SKU list, then requests a buy intent from the billing service.
                    ArrayList<SkuDetails> skuList = new ArrayList<>();
                    skuList.add(skuDetails);
                    if (skuList.isEmpty()) {
                        throw new IllegalArgumentException("SkuDetails must be provided.");
                    }
                    // Any null entry is rejected with IllegalArgumentException before parameters
                    // are built.
                    int size = skuList.size();
                    int next;
                    for (int index = 0; index < size; index = next) {
                        next = index + 1;
                        if ((SkuDetails) skuList.get(index) == null) {
                            throw new IllegalArgumentException("SKU cannot be null.");
                        }
                    }
                    // Every entry is compared with the first on b() and on c(), unless either
                    // side's b() is "play_pass_subs". With the single SKU added above, the size is
                    // 1 and this block does not run.
                    if (skuList.size() > 1) {
                        SkuDetails first = skuList.get(0);
                        String type = first.b();
                        int typeCount = skuList.size();
                        for (int index = 0; index < typeCount; index++) {
                            SkuDetails other = skuList.get(index);
                            if (!type.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                    && !type.equals(other.b())) {
                                throw new IllegalArgumentException("SKUs should have the same type.");
                            }
                        }
                        String packageName = first.c();
                        int packageCount = skuList.size();
                        for (int index = 0; index < packageCount; index++) {
                            SkuDetails other = skuList.get(index);
                            if (!type.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                    && !packageName.equals(other.c())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                    // Only field a depends on the SKU: it is true when the first SKU's c() is
                    // non-empty. Fields b, c and d are null, e is 0, f holds the SKU list and g is
                    // false. The checks and Bundle below read these values.
                    b.c.a.a.d flowParams = new b.c.a.a.d();
                    flowParams.a = !skuList.get(0).c().isEmpty();
                    flowParams.b = null;
                    flowParams.d = null;
                    flowParams.c = null;
                    flowParams.e = 0;
                    flowParams.f = skuList;
                    flowParams.g = false;
                    // The manager's billingClient must be a b_2, otherwise this cast throws
                    // ClassCastException.
                    b.c.a.a.b_2 client = (b.c.a.a.b_2) billingManager.billingClient;
                    b.c.a.a.e_2 result;
                    // A break out of failure lands on client.c(result) with result already set. A
                    // break out of serviceError, or client.a() returning false, first sets result
                    // to k.j and then reaches the same call.
                    failure: {
                        serviceError: {
                            // All of the request building below runs only when client.a() returns
                            // true.
                            if (client.a()) {
                                // items is a fresh list holding f's entries. Its first entry
                                // supplies the type string and the package value used below.
                                ArrayList items = new ArrayList<>();
                                items.addAll(flowParams.f);
                                SkuDetails firstSku = (SkuDetails) items.get(0);
                                String skuType = firstSku.b();
                                // A SKU whose type string is "subs" needs client.h. Without it the
                                // flow ends with result k.l.
                                if (skuType.equals("subs") && !client.h) {
                                    b.f.b.a.e.e.a.f("BillingClient", "Current client doesn't support subscriptions.");
                                    result = b.c.a.a.k.l;
                                    break failure;
                                }
                                // The ternary is 1 when any extra flow parameter is set: g true, b
                                // or d non-null, e non-zero, or a true. With the values above only
                                // a can make it 1. For example, a SKU with a non-empty c() on a
                                // client whose j is false ends with k.f.
                                if ((!flowParams.g && flowParams.b == null && flowParams.d == null && flowParams.e == 0
                                        && !flowParams.a ? 0 : 1) != 0 && !client.j) {
                                    b.f.b.a.e.e.a.f("BillingClient",
                                            "Current client doesn't support extra params for buy intent.");
                                    result = b.c.a.a.k.f;
                                    break failure;
                                }
                                // More than one item needs client.o, otherwise the flow ends with
                                // k.m.
                                if (items.size() > 1 && !client.o) {
                                    b.f.b.a.e.e.a.f("BillingClient",
                                            "Current client doesn't support multi-item purchases.");
                                    result = b.c.a.a.k.m;
                                    break failure;
                                }
                                // Joins the items' string forms with ", " and adds no separator
                                // after the last item, so two items A and B give "A, B". This text
                                // appears only in the messages below.
                                String skuNames = "";
                                for (int index = 0; index < items.size(); index++) {
                                    String prefix = String.valueOf(skuNames);
                                    String item = String.valueOf(items.get(index));
                                    int prefixLength = prefix.length();
                                    int itemLength = item.length();
                                    skuNames = new StringBuilder(prefixLength + itemLength).append(prefix).append(item)
                                            .toString();
                                    if (index < items.size() - 1) {
                                        skuNames = String.valueOf(skuNames).concat(", ");
                                    }
                                }
                                int namesLength = String.valueOf(skuNames).length();
                                int typeLength = skuType.length();
                                // The capacity of 41 is the length of the fixed text: 28
                                // characters for "Constructing buy intent for " plus 13 for ",
                                // item type: ". The builder still grows if the estimate is short.
                                b.f.b.a.e.e.a.e("BillingClient",
                                        new StringBuilder(namesLength + 41 + typeLength).append("Constructing buy intent for ")
                                        .append(skuNames).append(", item type: ").append(skuType).toString());
                                Handler handler;
                                Callable task;
                                // When client.j is true, the b.c.a.a.v task is built with a Bundle
                                // of extra parameters. Otherwise the b.c.a.a.p task gets only the
                                // client, the first SKU and the type.
                                if (client.j) {
                                    boolean newerApiSupported = client.k_2;
                                    boolean pendingPurchasesEnabled = client.p;
                                    String libraryVersion = client.b_4;
                                    Bundle extraParams = new Bundle();
                                    extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                    int prorationMode = flowParams.e;
                                    if (prorationMode != 0) {
                                        extraParams.putInt("prorationMode", prorationMode);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.b)) {
                                        extraParams.putString("accountId", flowParams.b);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.d)) {
                                        extraParams.putString("obfuscatedProfileId", flowParams.d);
                                    }
                                    if (flowParams.g) {
                                        extraParams.putBoolean("vr", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty(flowParams.c)) {
                                        extraParams.putString("oldSkuPurchaseToken", flowParams.c);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("paymentsPurchaseParams", null);
                                    }
                                    // enablePendingPurchases is added only when both client.k_2
                                    // and client.p are true.
                                    if (newerApiSupported && pendingPurchasesEnabled) {
                                        extraParams.putBoolean("enablePendingPurchases", true);
                                    }
                                    // offerIdTokens, offerIds, offerTypes and serializedDocIds get
                                    // exactly one entry per item, "" or 0 when a value is absent,
                                    // so index i in each list refers to item i. skuDetailsTokens
                                    // collects only non-empty tokens.
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> offerIds = new ArrayList<>();
                                    ArrayList<Integer> offerTypes = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    int itemCount = items.size();
                                    // Each has-flag becomes true once any item has a non-empty
                                    // value, or a non-zero one for the offer type. A list goes
                                    // into the Bundle only when its flag is set.
                                    boolean hasOfferIdToken = false;
                                    boolean hasOfferId = false;
                                    int hasOfferType = 0;
                                    boolean hasSerializedDocId = false;
                                    for (int position = 0; position < itemCount; position++) {
                                        SkuDetails sku = (SkuDetails) items.get(position);
                                        // sku.b is read with JSONObject's optString and optInt,
                                        // which return "" or 0 for a missing key instead of
                                        // throwing.
                                        if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                                            skuDetailsTokens.add(sku.b.optString("skuDetailsToken"));
                                        }
                                        String originalJson = sku.a;
                                        String offerIdToken = "";
                                        // The offer id token comes from parsing sku.a as JSON
                                        // again. If parsing fails, the token stays "" and is still
                                        // added, which keeps the lists aligned.
                                        try {
                                            offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                        } catch (JSONException ignored) {}
                                        String offerId = sku.b.optString("offer_id");
                                        int offerType = sku.b.optInt("offer_type");
                                        String serializedDocId = sku.b.optString("serializedDocid");
                                        offerIdTokens.add(offerIdToken);
                                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                        offerIds.add(offerId);
                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                        offerTypes.add(Integer.valueOf(offerType));
                                        // hasOfferType is an int used as a flag: it becomes 1 once
                                        // any offer type is non-zero and then stays 1.
                                        hasOfferType |= offerType != 0 ? 1 : 0;
                                        hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                        serializedDocIds.add(serializedDocId);
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    // A non-empty offer id token needs client.m. Without it the
                                    // flow ends with k.g before any request is made.
                                    if (hasOfferIdToken) {
                                        if (!client.m) {
                                            result = b.c.a.a.k.g;
                                            break failure;
                                        }
                                        extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    }
                                    if (hasOfferId) {
                                        extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                    }
                                    if (hasOfferType != 0) {
                                        extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                    }
                                    if (hasSerializedDocId) {
                                        extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                    }
                                    // hasSkuPackage is 1 only when the first SKU's c() is
                                    // non-empty. Together with client.n, it later selects the
                                    // value 15.
                                    int hasSkuPackage;
                                    if (!TextUtils.isEmpty(firstSku.c())) {
                                        extraParams.putString("skuPackageName", firstSku.c());
                                        hasSkuPackage = 1;
                                    } else {
                                        hasSkuPackage = 0;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("accountName", null);
                                    }
                                    int totalItems = items.size();
                                    int additionalIndex = 1;
                                    // For n items, items 1 to n-1 go into additionalSkus through
                                    // a() and into additionalSkuTypes through b(), each list sized
                                    // n-1. Item 0 goes to the task directly, so a single item adds
                                    // nothing here.
                                    if (totalItems > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(items.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(items.size() - 1);
                                        for (; additionalIndex < items.size(); additionalIndex++) {
                                            additionalSkus.add(((SkuDetails) items.get(additionalIndex)).a());
                                            additionalSkuTypes.add(((SkuDetails) items.get(additionalIndex)).b());
                                        }
                                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                    // PROXY_PACKAGE is read from the intent that launched the host
                                    // activity. When it is present, its name and its installed
                                    // versionName are added. If the PackageManager from client.e
                                    // cannot find the package, the version is the text "package
                                    // not found".
                                    if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                        extraParams.putString("proxyPackage", proxyPackage);
                                        try {
                                            extraParams.putString("proxyPackageVersion",
                                                    client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            extraParams.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // The first matching rule chooses the number passed to the
                                    // task. client.n with a package present gives 15, otherwise
                                    // client.k_2 gives 9, otherwise it is 7 when g is true and 6
                                    // when it is false. With g false as set above, a client with
                                    // neither flag gets 6.
                                    int apiVersion;
                                    if (client.n && hasSkuPackage != 0) {
                                        apiVersion = 15;
                                    } else if (client.k_2) {
                                        apiVersion = 9;
                                    } else {
                                        apiVersion = flowParams.g ? 7 : 6;
                                    }
                                    b.c.a.a.v buyIntentTask = new b.c.a.a.v(client, apiVersion, firstSku, skuType, flowParams,
                                            extraParams);
                                    handler = client.c;
                                    task = buyIntentTask;
                                } else {
                                    b.c.a.a.p legacyBuyIntentTask = new b.c.a.a.p(client, firstSku, skuType);
                                    handler = client.c;
                                    task = legacyBuyIntentTask;
                                }
                                // Both kinds of task go through client.e with client.c as the
                                // handler. future.get then blocks the calling thread for at most
                                // 5000 milliseconds while it waits for the response Bundle.
                                Future future = client.e(task, 5000L, null, handler);
                                try {
                                    Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    // The int returned by a(response, "BillingClient") decides the
                                    // outcome, and any non-zero value counts as a failure.
                                    int responseCode = b.f.b.a.e.e.a.a(response, "BillingClient");
                                    b.f.b.a.e.e.a.d(response, "BillingClient");
                                    if (responseCode != 0) {
                                        // A capacity of 52 covers the 41-character fixed prefix
                                        // plus up to 11 characters of an int, such as -2147483648.
                                        b.f.b.a.e.e.a.f("BillingClient",
                                                new StringBuilder(52)
                                                .append("Unable to buy item, Error response code: ").append(responseCode)
                                                .toString());
                                        // A new e_2 carrying the non-zero code goes to client.c.
                                        // Leaving the purchase block afterwards means
                                        // client.c(result) is not called a second time.
                                        b.c.a.a.e_2 errorResult = new b.c.a.a.e_2();
                                        errorResult.a = responseCode;
                                        client.c(errorResult);
                                        break purchase;
                                    }
                                    // The BUY_INTENT PendingIntent from the response is passed to
                                    // ProxyBillingActivity, which is started from the dialog's
                                    // host activity.
                                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                    intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                    activity.startActivity(intent);
                                } catch (TimeoutException | CancellationException e) {
                                    int messageLength = String.valueOf(skuNames).length();
                                    // The capacity of 68 is the 50 fixed characters before the SKU
                                    // names plus 18 for "; try to reconnect". A timeout or a
                                    // cancelled future ends with result k.k.
                                    b.f.b.a.e.e.a.f("BillingClient",
                                            new StringBuilder(messageLength + 68)
                                            .append("Time out while launching billing flow: ; for sku: ").append(skuNames)
                                            .append("; try to reconnect").toString());
                                    result = b.c.a.a.k.k;
                                    break failure;
                                } catch (Exception e) {
                                    int messageLength = String.valueOf(skuNames).length();
                                    // The capacity of 69 is 51 fixed characters plus 18, because
                                    // "Exception" is one character longer than "Time out". Any
                                    // other exception leaves through serviceError, so the result
                                    // becomes k.j, the same as when client.a() is false.
                                    b.f.b.a.e.e.a.f("BillingClient",
                                            new StringBuilder(messageLength + 69)
                                            .append("Exception while launching billing flow: ; for sku: ").append(skuNames)
                                            .append("; try to reconnect").toString());
                                    break serviceError;
                                }
                                // After a successful start, no result is passed to client.c, and
                                // the flow goes straight to dismissing the dialog.
                                b.c.a.a.e_2 okResult = b.c.a.a.k.i;
                                break purchase;
                            }
                        }
                        result = b.c.a.a.k.j;
                    }
                    // Reached only through break failure or through the fall-through after
                    // serviceError, and each of those paths has set result.
                    client.c(result);
                } else {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity, "No Purchase found!", 0).show();
                }
            }
            ((PremiumDialog) this.dialog).dismiss();
            return;
        }
        ((PremiumDialog) this.dialog).dismiss();
    }
}
