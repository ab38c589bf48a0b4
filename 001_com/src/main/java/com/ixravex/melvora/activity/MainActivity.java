/*
 * Hosts the main grid screen and acts as the presenter's view. init() hands the presenter this
 * activity, the adapter and the launch intent, routes item clicks to the presenter, and lays the
 * list out in two columns with a full-width first row. Only then does it call presenter.onInit().
 * Later intents reach the presenter through onNewIntent, and the presenter drives the splash
 * overlay and the forced-update dialog back through the MainView methods.
 */
package com.ixravex.melvora.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.MainAdapter;
import com.ixravex.melvora.activity.presenter.MainPresenter;
import com.ixravex.melvora.activity.view.MainView;
import com.ixravex.melvora.internal.dialog.MelvoraDialog;
import com.ixravex.melvora.internal.rv.NpaGridLayoutManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Main screen: a two-column grid whose first row is the banner header, under a splash overlay
 * that the presenter hides once it has started.
 */
@EActivity(R.layout.a_main)
public class MainActivity extends BaseActivity implements MainView {
    @Bean
    MainPresenter presenter;
    @Bean
    MainAdapter adapter;

    @ViewById
    RecyclerView itemList;
    @ViewById
    View splash;

    @AfterViews
    void init() {
        presenter.setView(this);
        presenter.setAdapter(adapter, adapter);
        presenter.setIntent(getIntent());

        adapter.setFragmentManager(getSupportFragmentManager());
        adapter.setOnItemClickListener(presenter::onItemClick);

        // The header row spans both columns.
        GridLayoutManager layoutManager = new NpaGridLayoutManager(getApplicationContext(), 2);
        // Position 0 takes both spans and every other position takes one, so items 1 and 2 share
        // the second row, 3 and 4 the third, and so on.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 2 : 1;
            }
        });
        itemList.setLayoutManager(layoutManager);
        itemList.setAdapter(adapter);

        // Called last, after the view, adapter and intent are set and the list has its layout
        // manager and adapter.
        presenter.onInit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent() returns the new intent and the subclass
        // re-reads its extras before the presenter sees it.
        setIntent(intent);
        presenter.setIntent(intent);
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showUpdateDialog() {
        // Skips the dialog when the activity is already finishing, since its window is going away.
        if (isFinishing()) {
            return;
        }
        MelvoraDialog dialog = new MelvoraDialog(this)
                .setMessage(R.string.forced_update_melvora)
                .setNegativeButton(R.string.later, (d, which) -> presenter.onUpdateDialogCancelClick())
                .setPositiveButton(R.string.confirm, (d, which) -> presenter.onUpdateDialogConfirmClick());
        // Not cancelable, so back or an outside tap can't dismiss it; the user leaves only through
        // one of the two buttons, and each one reports to the presenter.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void setSplashVisibility(int visibility) {
        splash.setVisibility(visibility);
    }
}
