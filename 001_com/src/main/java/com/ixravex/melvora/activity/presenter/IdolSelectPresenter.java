/*
 * Declares the presenter of an idol select screen: view and adapter setup, start, idol and next
 * clicks, a request click, activity results passed through onActivityResult, and onDestroy.
 */
package com.ixravex.melvora.activity.presenter;

import android.content.Intent;

import com.ixravex.melvora.activity.IdolSelectView;
import com.ixravex.melvora.activity.adapter.IdolSelectAdapter;

public interface IdolSelectPresenter {

    void attachView(IdolSelectView view);

    void setAdapter(IdolSelectAdapter adapterModel, IdolSelectAdapter adapterView);

    void start();

    void onIdolClick(IdolSelectAdapter.IdolItem item);

    void onNextClick();

    void onRequestClick();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();
}
