/*
 * Fills the grid with the pack labels from the store_point_packs string array, then asks the
 * server for the account's points while the progress bar shows. A response puts its "point" value
 * in myPoint, and an error shows the store connection error toast. In both cases the progress bar
 * is hidden, unless the activity is finishing.
 */
package com.ixravex.melvora;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixravex.melvora.util.SessionUtil;
import com.ixravex.melvora.util.StoreResponseHandler;

import org.json.JSONObject;

/**
 * The store account's points and the point packs to charge; a pack opens the in-app payment
 * popup. StorePointChargeActivity_ binds the views.
 */
public class StorePointChargeActivity extends BaseActivity {

    TextView myPoint;
    ProgressBar progressBar;
    GridView chargeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_point_charge_layout);
    }

    void afterViews() {
        setTitle(R.string.fanletter_charge);
        setBackButtonEnabled(true);
        // The grid is filled from local resources before the request, so the packs appear even
        // when the server cannot be reached.
        chargeList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.store_point_packs)));
        progressBar.setVisibility(View.VISIBLE);
        SessionUtil.requestMyPoint(getApplicationContext(), new StoreResponseHandler() {
            @Override
            protected void onResult(JSONObject json) {
                if (isFinishing()) return;
                progressBar.setVisibility(View.GONE);
                // optInt gives 0 when "point" is missing or not a number, so such a response shows
                // 0.
                myPoint.setText(String.valueOf(json.optInt("point")));
            }

            @Override
            protected void onError() {
                // A closing screen is left as it is, with the progress bar still set visible.
                if (isFinishing()) return;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), R.string.melvora_store_connection_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
