package com.ixravex.melvora.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;

/**
 * Intents that leave the app.
 */
public final class IntentUtil {

    private IntentUtil() {
    }

    /**
     * A mail to the inquiry address, with the app name and version as subject.
     */
    public static Intent getMelvoraInquireIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.inquire_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " " + ApplicationUtil.getAppVersionName(context));
        return intent;
    }

    /**
     * This app's page in the store.
     */
    public static Intent getMelvoraMarketIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BaseApp.getContext().getPackageName()));
    }
}
