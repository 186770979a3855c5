// Plain stand-in for the Play Billing library class ProxyBillingActivity. Never connects, so it is never started.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
