/*
 * Wires ChargeActivity up before and after its layout exists. onCreate fills app,
 * inputMethodManager, presenter and the moveTo extra, then calls afterExtras, all before
 * ChargeActivity's own onCreate. After that, setContentView fires the notifier, whose
 * onViewChanged looks up the toolbar, banner, loading, nickname and point views, attaches click
 * handlers to six views and calls init. intent(...) returns a builder that can set moveTo and
 * start the screen from a Context or a support Fragment.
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
import com.ixravex.melvora.activity.presenter.impl.ChargePresenterImpl_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChargeActivity_ extends ChargeActivity implements HasViews, OnViewChangedListener {
    public static final String MOVE_TO_EXTRA = "moveTo";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener attaches to whichever notifier is current, so this
        // activity's notifier is made current while init_ and the parent onCreate run, and the
        // previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ comes before super.onCreate, so injected fields and moveTo are already set when
        // the parent's onCreate code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overridden setContentView notifies after inflating, which runs onViewChanged and so
        // init.
        setContentView(R.layout.activity_charge);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = BaseApp_.getInstance();
        inputMethodManager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        presenter = ChargePresenterImpl_.getInstance_(this);
        // Extras go in before afterExtras, which can then read moveTo.
        injectExtras_();
        afterExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so views and handlers are bound again after any
        // layout change and init runs again.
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
        // Unchecked cast: the caller's target type must match the view, or the assignment throws
        // ClassCastException.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these is null when the layout has no view with that id.
        this.toolbarTitle = hasViews.internalFindViewById(R.id.toolbarTitle);
        this.toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
        this.actionLayout = hasViews.internalFindViewById(R.id.actionLayout);
        this.bannerPager = hasViews.internalFindViewById(R.id.bannerPager);
        this.loading = hasViews.internalFindViewById(R.id.loading);
        this.nickname = hasViews.internalFindViewById(R.id.nickname);
        this.point = hasViews.internalFindViewById(R.id.point);
        View view_chargeLayout = hasViews.internalFindViewById(R.id.chargeLayout);
        View view_freeChargeLayout = hasViews.internalFindViewById(R.id.freeChargeLayout);
        View view_history = hasViews.internalFindViewById(R.id.history);
        View view_inquire = hasViews.internalFindViewById(R.id.inquire);
        View view_coupon = hasViews.internalFindViewById(R.id.coupon);
        // Handlers are attached only to views the layout has; a missing view just gets no handler.
        if (this.toolbarIcon != null) {
            this.toolbarIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChargeActivity_.this.toolbarIcon();
                }
            });
        }
        if (view_chargeLayout != null) {
            view_chargeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChargeActivity_.this.chargeLayout();
                }
            });
        }
        if (view_freeChargeLayout != null) {
            view_freeChargeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChargeActivity_.this.freeChargeLayout();
                }
            });
        }
        if (view_history != null) {
            view_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChargeActivity_.this.history();
                }
            });
        }
        if (view_inquire != null) {
            view_inquire.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChargeActivity_.this.inquire();
                }
            });
        }
        if (view_coupon != null) {
            view_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChargeActivity_.this.coupon();
                }
            });
        }
        // init runs last, after every field is bound and every handler is set.
        init();
    }

    private void injectExtras_() {
        // No extras, or no moveTo key, leaves moveTo as it was.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(MOVE_TO_EXTRA)) {
                this.moveTo = extras_.getParcelable(MOVE_TO_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replaced intent updates moveTo, but afterExtras is not run again.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChargeActivity_.class);
        }

        /**
         * The fragment must be attached, because its activity is the context the intent is built
         * with.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ChargeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // From a fragment, startActivityForResult sends the result to that fragment and passes
            // no launch options.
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

        /**
         * Stored under MOVE_TO_EXTRA as a Parcelable Intent, the same key that injectExtras_
         * reads.
         */
        public IntentBuilder_ moveTo(Intent moveTo) {
            return super.extra(MOVE_TO_EXTRA, moveTo);
        }
    }
}
