/*
 * Shared base for message theme fragments that handles the icon picker result. For request code 1
 * with RESULT_OK, it stores the first returned path under "wordBalloonImage" and broadcasts
 * ICON_CHANGED with that path. Every fragment whose receiver is registered for that action then
 * gets it through onIconChanged. Subclasses supply complete().
 */
package com.ixravex.melvora.fragment;

import android.app.Activity;
import android.content.Intent;

import com.annimon.stream.Optional;
import com.ixravex.melvora.util.LogUtil;
import com.ixravex.melvora.util.PrefUtil;

import java.util.ArrayList;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;

public abstract class MessageThemeFragment extends BaseFragment {


    @Bean
    PrefUtil prefUtil;

    /**
     * In MessageThemeKakaoFragment this returns false after showing an error when input is
     * invalid, and true after saving it.
     */
    public abstract boolean complete();

    protected static final int REQUEST_ICON = 1;
    protected static final String ICON_CHANGED = "com.ixravex.melvora.fragment.MessageThemeFragment.ICON_CHANGED";

    @OnActivityResult(REQUEST_ICON)
    void onIconResult(int resultCode, @OnActivityResult.Extra("data") ArrayList<String> pathArr) {
        LogUtil.e(this, "onIconResult resultCode:"+resultCode+", pathArr:"+pathArr);

        switch (resultCode) {
            case Activity.RESULT_OK:
                // Only the first path is used. A null or empty list, or any result code other than
                // RESULT_OK, changes nothing.
                Optional.ofNullable(pathArr)
                        .filter(arr-> arr.size()>0)
                        .map(arr->arr.get(0))
                        .ifPresent(path-> {
                            prefUtil.setString("wordBalloonImage", path);
                            // Sent through the application context so every registered fragment
                            // receives it, this one included.
                            app.sendBroadcast(new Intent(ICON_CHANGED)
                                    .putExtra("path", path));
                        });
                break;

        }

    }

    @Receiver(actions = ICON_CHANGED)
    void onIconChanged(@Receiver.Extra String path) {
        LogUtil.e(this, "onIconChanged path:" + path);
    }
}
