/*
 * Builds an intent for PolicyPopup_ carrying the privacy policy address as the "url" extra. a()
 * starts it from the given context and can be called more than once.
 */
package com.ixravex.melvora.popup;

import android.content.Context;
import android.content.Intent;

import com.ixravex.melvora.R;

/**
 * Starts PolicyPopup_ on the privacy policy page; a() starts it.
 */
public class PolicyPopupBuilder {

    private final Context context;
    private final Intent intent;

    public PolicyPopupBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, PolicyPopup_.class);
        intent.putExtra("url", context.getString(R.string.policy_url));
    }

    public void a() {
        context.startActivity(intent);
    }
}
