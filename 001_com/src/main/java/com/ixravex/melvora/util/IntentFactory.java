package com.ixravex.melvora.util;

import android.content.Intent;
import android.net.Uri;

/**
 * Intents the older lock screen opens outside the app: the community ("space") app, its store
 * page when it is not installed, and the app's own store page for campaign type "77".
 */
public final class IntentFactory {
    private static final String SPACE_PACKAGE = "com.ixravex.mydolcommunity";

    private IntentFactory() {
    }

    public static Intent melvoraSpaceAppIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(SPACE_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent melvoraSpaceFallbackIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + SPACE_PACKAGE));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent campaignIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ixravex.melvora"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
