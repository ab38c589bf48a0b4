/*
 * Item click listener for the point-pack list. It opens StoreIabPopup_ with the tapped item's
 * string form under the "noGood" extra, and starts it with request code 1 so that the popup's
 * result comes back to StorePointChargeActivity.
 */
package com.ixravex.melvora;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixravex.melvora.popup.StoreIabPopup_;

/** A point pack was chosen: the in-app payment popup takes the order for it. */
public class ChargeListItemClickListener implements AdapterView.OnItemClickListener {
    private final StorePointChargeActivity activity;

    public ChargeListItemClickListener(StorePointChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, StoreIabPopup_.class);
        // String.valueOf gives "null" for a null item instead of throwing.
        intent.putExtra("noGood", String.valueOf(parent.getItemAtPosition(position)));
        activity.startActivityForResult(intent, 1);
    }
}
