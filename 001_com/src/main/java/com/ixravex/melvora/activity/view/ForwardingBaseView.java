/*
 * Forwards each BaseView call, unchanged and with the same arguments, to one target view fixed at
 * construction. A subclass adds a second view contract on top and translates those calls, while
 * the inherited toolbar, toast, result, activity and action-item calls reach the target directly.
 * WallpaperStore's Bridge is one such subclass.
 */
package com.ixravex.melvora.activity.view;

import android.content.Intent;
import android.view.View;

/**
 * A BaseView that passes every call on to another screen's view. A presenter written for one view
 * contract drives a screen of another contract through a subclass that adds the contract's own
 * calls.
 */
public abstract class ForwardingBaseView implements BaseView {

    /**
     * Final, so an instance stays tied to one screen; pointing at another view means building a
     * new instance, as WallpaperStore.setView does on each call.
     */
    private final BaseView target;

    /**
     * Protected: only subclasses construct it, passing the view that will receive every forwarded
     * call.
     */
    protected ForwardingBaseView(BaseView target) {
        this.target = target;
    }

    @Override
    public void setToolbarTitle(int titleRes) {
        target.setToolbarTitle(titleRes);
    }

    @Override
    public void setToolbarTitle(CharSequence title) {
        target.setToolbarTitle(title);
    }

    @Override
    public void setToolbarIcon(int iconRes) {
        target.setToolbarIcon(iconRes);
    }

    @Override
    public void setToolbarTitleColor(int colorRes) {
        target.setToolbarTitleColor(colorRes);
    }

    @Override
    public void setResult(int resultCode) {
        target.setResult(resultCode);
    }

    @Override
    public void finish() {
        target.finish();
    }

    @Override
    public void finishWithResult(int resultCode) {
        target.finishWithResult(resultCode);
    }

    /**
     * Both finishWithResult forms are forwarded separately, so the target decides how the form
     * without data behaves.
     */
    @Override
    public void finishWithResult(int resultCode, Intent data) {
        target.finishWithResult(resultCode, data);
    }

    @Override
    public void toast(int messageRes) {
        target.toast(messageRes);
    }

    @Override
    public void toast(CharSequence message) {
        target.toast(message);
    }

    @Override
    public void startActivity(Intent intent) {
        target.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        target.startActivityForResult(intent, requestCode);
    }

    @Override
    public void hideKeyboard() {
        target.hideKeyboard();
    }

    @Override
    public void addActionItem(View view) {
        target.addActionItem(view);
    }

    @Override
    public void removeActionItem(View view) {
        target.removeActionItem(view);
    }

    @Override
    public void clearActionItem() {
        target.clearActionItem();
    }
}
