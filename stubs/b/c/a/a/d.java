// Plain stand-in for the Play Billing library class d (BillingFlowParams). Never connects.
package b.c.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public final class d {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    public ArrayList<SkuDetails> f;
    public boolean g;
}
