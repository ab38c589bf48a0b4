/*
 * Shows the StoreItem from the intent. afterViews fills the texts, two web views with the detail
 * and notice HTML, a picture pager with its counter, an option spinner and the purchase area, then
 * shows the quantity. The quantity methods change the quantity field and redraw it. purchase
 * passes the item, the quantity and the selected option label to StorePurchaseActivity_ with
 * request code 1. onPurchaseResult then passes a completed purchase back to this screen's caller.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixravex.melvora.adapter.StoreItemPagerAdapter;
import com.ixravex.melvora.data.StoreItem;
import com.ixravex.melvora.icon.ViewPagerCounterIcon;
import com.ixravex.melvora.view.ObservableScrollView;
import com.ixravex.melvora.webkit.MelvoraWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One store item with its pictures, price, description and notice; an option and a quantity are
 * chosen and the purchase page opens for them. StoreItemActivity_ binds the views and the "item"
 * extra.
 */
public class StoreItemActivity extends BaseActivity {

    StoreItem item;
    /**
     * This is the count handed to the purchase page; it starts at 1.
     */
    int quantity = 1;

    MelvoraWebView descriptionView;
    MelvoraWebView informationView;
    View optionLayout;
    View contentLayout;
    View purchaseLayout;
    View purchaseBar;
    View quantityLayout;
    Spinner optionSpinner;
    TextView quantityText;
    TextView quantityPlusButton;
    TextView quantityMinusButton;
    TextView priceText;
    TextView contentText;
    TextView nameText;
    Button purchaseButton;
    ImageView descriptionTitleCheck;
    ImageView informationTitleCheck;
    ViewPager imagePager;
    ViewPagerCounterIcon imageCounter;
    SwipeRefreshLayout refreshLayout;
    ObservableScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_item_layout);
    }

    void afterViews() {
        // item must be set from the intent before this runs, because every step below reads it.
        setTitle(item.getName());
        setBackButtonEnabled(true);
        // The item comes whole in the intent: there is nothing to pull again.
        refreshLayout.setEnabled(false);

        nameText.setText(item.getName());
        priceText.setText(item.getPrice());
        contentText.setText(item.getDescription());
        // String.valueOf turns a null detail text into the text null instead of failing; the
        // notice below is handled the same way.
        descriptionView.loadDataWithBaseURL(null, String.valueOf(item.getDetailText()), "text/html", "utf-8", null);
        informationView.loadDataWithBaseURL(null, String.valueOf(item.getNotice()), "text/html", "utf-8", null);

        // The item has a single image URL, so the pager gets zero or one page and the counter is
        // set to match.
        List<String> images = item.getImageUrl() == null ? Collections.<String>emptyList() : Collections.singletonList(item.getImageUrl());
        imagePager.setAdapter(new StoreItemPagerAdapter(this, images));
        imagePager.addOnPageChangeListener(imageCounter);
        imageCounter.setCount(images.size());

        List<String> options = new ArrayList<String>();
        // The labels are numbered rather than taken from the options. For example, three options
        // give the store_item_option text for 1, 2 and 3. A null options list leaves the spinner
        // empty.
        for (int i = 0; item.getOptions() != null && i < item.getOptions().size(); i++) {
            options.add(getString(R.string.store_item_option, i + 1));
        }
        optionSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, options));
        // With no options, the option row is hidden.
        optionLayout.setVisibility(options.isEmpty() ? View.GONE : View.VISIBLE);

        // An item that cannot be bought hides the whole purchase area.
        purchaseLayout.setVisibility(item.isPurchasable() ? View.VISIBLE : View.GONE);
        showQuantity();
    }

    void showQuantity() {
        quantityText.setText(String.valueOf(quantity));
    }

    /** Up by one; the purchase page checks the item's limit. */
    void increaseQuantity() {
        quantity++;
        showQuantity();
    }

    /** Down by one, never below one. */
    void decreaseQuantity() {
        if (quantity > 1) {
            quantity--;
            showQuantity();
        }
    }

    void purchase() {
        // This is null when the spinner has no entries. The text sent is the numbered label, for
        // example the second entry's label, not the option's own value.
        Object option = optionSpinner.getSelectedItem();
        StorePurchaseActivity_.intentFor(this).item(item).quantity(quantity)
                .option(option == null ? null : option.toString()).startForResult(1);
    }

    /**
     * Takes the purchase page's result code; only RESULT_OK shows the toast and sets a result.
     */
    void onPurchaseResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            Toast.makeText(getApplicationContext(), R.string.shop_purchase_complete, Toast.LENGTH_SHORT).show();
            // Passes success on to whoever started this screen. Any other result code leaves this
            // screen's result unset.
            setResult(Activity.RESULT_OK);
        }
    }
}
