package com.ixravex.melvora.popup;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.ixravex.melvora.R;

/**
 * Base of the older store's in-app payment popup. StoreIabPopup_ fills the order fields from the
 * intent. No payment service is reachable here, so once the order is read the popup answers
 * unpaid: it says so and closes with RESULT_CANCELED.
 */
public class StoreIabBase extends Activity {

    protected String countryCode;
    protected String userNo;
    protected String companyCode;
    protected String siteNo;
    protected String userId;
    protected String key;
    protected String contentNo;
    protected String goodNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() == null) {
            onExtrasLoaded();
        }
    }

    protected void onExtrasLoaded() {
        Toast.makeText(getApplicationContext(), R.string.store_iab_unavailable, Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
