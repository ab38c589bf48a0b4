/*
 * Declares the presenter of an idol change screen: view and adapter setup, start, idol and confirm
 * clicks, a request click, activity results passed through onActivityResult, and onDestroy.
 */
package com.ixravex.melvora.activity.presenter;

import android.content.Intent;

import com.ixravex.melvora.activity.adapter.IdolChangeAdapter;
import com.ixravex.melvora.activity.view.IdolChangeView;

public interface IdolChangePresenter {

    void attachView(IdolChangeView view);

    void setAdapter(IdolChangeAdapter adapterModel, IdolChangeAdapter adapterView);

    void start();

    void onIdolClick(IdolChangeAdapter.IdolItem item);

    void onConfirmClick();

    void onRequestClick();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();
}
