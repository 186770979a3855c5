// Plain stand-in for the Play Billing library interface PurchasesUpdatedListener. Never connects.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(b.c.a.a.e_2 billingResult, List<Purchase> purchases);
}
