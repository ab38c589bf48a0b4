/*
 * Subclass of PurchaseWebActivity that injects the app, the input manager, the web purchase
 * presenter and the moveTo and item extras before the superclass onCreate, and then sets the web
 * purchase layout. Setting the layout fires onViewChanged, which binds the toolbar, loading, web
 * view and progress views, wires the toolbar icon and calls init. IntentBuilder_ stores the charge
 * item as a Parceler wrapper, and injectExtras_ unwraps it under the same key.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.impl.PurchaseWebPresenterImpl_;
import com.ixravex.melvora.model.charge.ChargeItem;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.parceler.Parcels;

public final class PurchaseWebActivity_ extends PurchaseWebActivity implements HasViews, OnViewChangedListener {
    public static final String MOVE_TO_EXTRA = "moveTo";
    /**
     * IntentBuilder_.item writes the wrapped ChargeItem under this key and injectExtras_ reads it
     * back under the same key.
     */
    public static final String ITEM_EXTRA = "item";
    /**
     * Notifier owned by this instance; the setContentView overloads fire it to reach
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to the current static notifier, so this instance's notifier
        // is installed first and the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; it leads to onViewChanged and init.
        setContentView(R.layout.purchase_web_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        inputMethodManager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        // The presenter and the extras are in place before super.onCreate and afterExtras run.
        presenter = PurchaseWebPresenterImpl_.getInstance_(this);
        injectExtras_();
        afterExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload fires onViewChanged, so a second content change rebinds the views and runs
        // init again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a view of another class than the target field fails with
        // ClassCastException at assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbarTitle = hasViews.internalFindViewById(R.id.toolbarTitle);
        this.toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
        this.actionLayout = hasViews.internalFindViewById(R.id.actionLayout);
        this.loading = hasViews.internalFindViewById(R.id.loading);
        this.webView = hasViews.internalFindViewById(R.id.webView);
        this.progress = hasViews.internalFindViewById(R.id.progress);
        // A view the layout lacks comes back null, and then no listener is attached.
        if (this.toolbarIcon != null) {
            this.toolbarIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PurchaseWebActivity_.this.toolbarIcon();
                }
            });
        }
        // Runs after all six view fields, including webView and progress, are assigned.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // An intent without extras gives null here, and then moveTo and item keep their values.
        if (extras_ != null) {
            if (extras_.containsKey(MOVE_TO_EXTRA)) {
                this.moveTo = extras_.getParcelable(MOVE_TO_EXTRA);
            }
            if (extras_.containsKey(ITEM_EXTRA)) {
                // Unwraps the Parceler wrapper written by IntentBuilder_.item. On first creation
                // without this key, item stays null.
                this.item = Parcels.unwrap(extras_.getParcelable(ITEM_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads moveTo and item from the new intent; afterExtras and init are not run again.
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PurchaseWebActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is used as the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), PurchaseWebActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result itself. An Activity context starts for a result with
            // lastOptions, and any other context starts plainly with the request code dropped.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    activity.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ moveTo(Intent moveTo) {
            return super.extra(MOVE_TO_EXTRA, moveTo);
        }

        public IntentBuilder_ item(ChargeItem item) {
            // Parcels.wrap makes the ChargeItem Parcelable for the bundle; injectExtras_ unwraps
            // it.
            return super.extra(ITEM_EXTRA, Parcels.wrap(item));
        }
    }
}
