// Stand-in for the older in-app billing client's availability check (see BillingHelper2): billing is available only
// when an installed store app offers the in-app billing service; none does here.
package com.ixravex.melvora.internal.billing;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class BillingHelper {

    public static boolean isInAppBillingAvailable(Context context) {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        return services != null && !services.isEmpty();
    }
}
