/*
 * Puts the point count from a store reply on My Page and ignores errors.
 */
package com.ixravex.melvora;

import com.ixravex.melvora.util.StoreResponseHandler;

import org.json.JSONObject;

/** The account's points arrived ("point"): My Page shows them. */
public class MyPointCallback extends StoreResponseHandler {
    private final StoreMyPageActivity activity;

    public MyPointCallback(StoreMyPageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResult(JSONObject json) {
        // A missing or non-numeric "point" gives 0 through optInt. Nothing is set once the screen
        // is finishing.
        if (!activity.isFinishing()) activity.myPointText.setText(String.valueOf(json.optInt("point")));
    }

    /**
     * On an error the points already shown stay as they were.
     */
    @Override
    protected void onError() {
    }
}
