/*
 * Subclass of StoreItemActivity that binds its views, click listeners and the parcelable item
 * extra. onCreate makes bindingHelper current, registers this instance and reads item before the
 * parent's onCreate, so item is already set when the parent inflates its layout. Each
 * setContentView then triggers onViewChanged, which looks up twenty-one view fields, attaches
 * listeners to the plus, minus and purchase buttons and finally calls afterViews. Activity results
 * with request code 1 are passed to onPurchaseResult with only the result code.
 */
package com.ixravex.melvora;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreItemActivity_
        extends StoreItemActivity
        implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

    public static StoreItemActivityIntentBuilder intentFor(Context context)
    {
        // Builds a launch intent from an activity or other context.
        return new StoreItemActivityIntentBuilder(context);
    }

    public static StoreItemActivityIntentBuilder intentFor(Fragment fragment)
    {
        // Overload that starts from a support Fragment instead of a context.
        return new StoreItemActivityIntentBuilder(fragment);
    }

    private void injectAndRestore(Bundle savedInstanceState)
    {
        // Must run while bindingHelper is the current notifier so the registration lands on the
        // notifier the setContentView overrides use.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    private void readIntentExtras()
    {
        Bundle extras_ = getIntent().getExtras();
        // With no extras at all, item keeps its current value; the same holds when the "item" key
        // is missing.
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey("item")) {
             // getParcelable returns the object read back from the bundle; item stays null if no
             // launcher ever put it.
             item = extras_.getParcelable("item");
        }
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // Re-reads extras from the intent just set, so a new intent with an "item" key replaces
        // the shown item.
        readIntentExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Swap, register, parent onCreate, restore: the parent's setContentView has to run while
        // bindingHelper holds this listener, or onViewChanged never fires.
        OnViewChangedNotifier token_ = OnViewChangedNotifier.replaceNotifier(bindingHelper);
        injectAndRestore(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(token_);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Each layout change re-binds every field and calls afterViews again.
        bindingHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        bindingHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        bindingHelper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews source) {
        this.descriptionView = (com.ixravex.melvora.webkit.MelvoraWebView) source.internalFindViewById(R.id.description);
        // Fields assigned without a cast take their type from the generic return of
        // internalFindViewById.
        this.optionLayout = source.internalFindViewById(R.id.option_layout);
        this.contentLayout = source.internalFindViewById(R.id.contentLayout);
        this.optionSpinner = (android.widget.Spinner) source.internalFindViewById(R.id.option_spinner);
        this.quantityText = (android.widget.TextView) source.internalFindViewById(R.id.quantity);
        this.purchaseButton = (android.widget.Button) source.internalFindViewById(R.id.purchase);
        this.descriptionTitleCheck = (android.widget.ImageView) source.internalFindViewById(R.id.description_title_check);
        this.imagePager = (android.support.v4.view.ViewPager) source.internalFindViewById(R.id.imagePager);
        this.purchaseLayout = source.internalFindViewById(R.id.purchase_layout);
        this.priceText = (android.widget.TextView) source.internalFindViewById(R.id.price);
        this.purchaseBar = source.internalFindViewById(R.id.purchase_bar);
        this.refreshLayout = (android.support.v4.widget.SwipeRefreshLayout) source.internalFindViewById(R.id.refreshLayout);
        this.quantityMinusButton = (android.widget.TextView) source.internalFindViewById(R.id.quantity_minus);
        this.scrollView = (com.ixravex.melvora.view.ObservableScrollView) source.internalFindViewById(R.id.scrollView);
        this.imageCounter = (com.ixravex.melvora.icon.ViewPagerCounterIcon) source.internalFindViewById(R.id.image_counter);
        this.informationTitleCheck = (android.widget.ImageView) source.internalFindViewById(R.id.information_title_check);
        this.quantityPlusButton = (android.widget.TextView) source.internalFindViewById(R.id.quantity_plus);
        this.informationView = (com.ixravex.melvora.webkit.MelvoraWebView) source.internalFindViewById(R.id.information);
        this.contentText = (android.widget.TextView) source.internalFindViewById(R.id.content);
        this.nameText = (android.widget.TextView) source.internalFindViewById(R.id.name);
        this.quantityLayout = source.internalFindViewById(R.id.quantity_layout);
        {
            // Listeners are attached through the fields just assigned, so a view absent from the
            // layout simply gets no listener.
            android.widget.TextView view = this.quantityPlusButton;
            if (view!= null) {
                view.setOnClickListener(new QuantityPlusClickListener(this));
            }
        }
        {
            android.widget.Button view = this.purchaseButton;
            if (view!= null) {
                view.setOnClickListener(new PurchaseClickListener(this));
            }
        }
        {
            android.widget.TextView view = this.quantityMinusButton;
            if (view!= null) {
                view.setOnClickListener(new QuantityMinusClickListener(this));
            }
        }
        // afterViews runs last, after every field and listener is in place.
        afterViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled here; the parent has already seen every result through
        // super, and the data intent is not passed on.
        switch (requestCode) {
            case 1:
                onPurchaseResult(resultCode);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (android.os.Build.VERSION.SDK_INT<5) {
            // Manual back handling for API levels below 5, first press only; super.onKeyDown runs
            // either way.
            if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
