/*
 * Lists the items a user can buy to charge fan letters and sends a tap on one to a purchase
 * screen. setUp shows the progress view, sets the toolbar title and asks the server for the item
 * list. The request callback shows and hides the progress view around the call, shows a message on
 * failure and rebuilds the item container on success. A tapped item opens in-app purchase when
 * billing is available on the device, and a web purchase page otherwise.
 */
package com.ixravex.melvora.activity;

import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.CacheStore;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.Preferences;
import com.ixravex.melvora.util.PreferenceStore;
import com.ixravex.melvora.util.ReceiptStore;
import com.ixravex.melvora.activity.adapter.view.FanLetterChargeItemView;
import com.ixravex.melvora.activity.adapter.view.FanLetterChargeItemViewFactory;
import com.ixravex.melvora.internal.api.ApiCallback;
import com.ixravex.melvora.internal.api.ApiClient;
import com.ixravex.melvora.internal.billing.BillingHelper;
import com.ixravex.melvora.model.fanletter.FanLetterChargeItem;
import com.ixravex.melvora.model.response.ApiResponse;
import com.ixravex.melvora.view.ProgressView;

import org.parceler.Parcels;

import java.util.List;

public class FanLetterChargeActivity extends BaseActivity {

    ApiClient apiClient;
    PreferenceStore orderStore;
    Preferences productStore;
    LinearLayout itemContainer;
    ProgressView progressView;
    CacheStore cacheStore;
    TelephonyManager telephonyManager;
    ReceiptStore receiptStore;

    void setUp() {
        setProgressVisibility(View.VISIBLE);
        setToolbarTitle(getString(R.string.fanletter_charge));
        loadChargeItems();
    }

    /**
     * Skipped once the activity is finishing, since the request callback can arrive after the user
     * has left.
     */
    public void setProgressVisibility(int visibility) {
        if (!isFinishing()) {
            progressView.setVisibility(visibility);
        }
    }

    public void showChargeItems(List<FanLetterChargeItem> items) {
        if (!isFinishing()) {
            // Old rows are cleared first, so a repeated load replaces the list instead of adding
            // to it.
            itemContainer.removeAllViews();

            for (FanLetterChargeItem item : items) {
                // A 1 px divider with 16 dp side margins goes before every item except the first.
                // For three items the container ends up as item, line, item, line, item.
                if (itemContainer.getChildCount() > 0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 1);

                    layoutParams.leftMargin = DisplayUtil.dpToPx(getResources(), 16.0F);
                    layoutParams.rightMargin = DisplayUtil.dpToPx(getResources(), 16.0F);

                    View line = new View(getApplicationContext());
                    line.setLayoutParams(layoutParams);
                    line.setBackgroundColor(getResources().getColor(R.color.line_color_division));

                    itemContainer.addView(line);
                }

                FanLetterChargeItemView itemView = FanLetterChargeItemViewFactory.build(getApplicationContext());

                itemView.bind(item);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Billing is checked at tap time, so the choice between the in-app and web
                        // flows follows the device's current state; the tapped item is passed
                        // along wrapped as a Parcelable.
                        if (BillingHelper.isInAppBillingAvailable(getApplicationContext())) {
                            PurchaseInAppActivity_.intent(FanLetterChargeActivity.this)
                                    .withItemParcel(Parcels.wrap(item)).start();
                        } else {
                            PurchaseWebActivity_.intent(FanLetterChargeActivity.this)
                                    .extra(PurchaseWebActivity_.ITEM_EXTRA, Parcels.wrap(item)).start();
                        }
                    }
                });

                itemContainer.addView(itemView);
            }
        }
    }


    void loadChargeItems() {
        // The TypeReference tells the client to read the response as an ApiResponse wrapping a
        // list of charge items; the request sends no parameters.
        apiClient.request("billing", "chargeitemlist", null, new ApiCallback<List<FanLetterChargeItem>>(getApplicationContext(), "chargeitemlist",
                new TypeReference<ApiResponse<List<FanLetterChargeItem>>>() {
                }) {
            @Override
            protected void onSuccess(ApiResponse<List<FanLetterChargeItem>> response) {
                showChargeItems(response.getData());
            }

            @Override
            protected void onError(Throwable error) {
                // An ApiException's own message is shown as is, and any other failure gets the
                // generic retry-later message.
                if (error instanceof ApiCallback.ApiException) {
                    showMessage(error.getMessage());
                } else {
                    showMessage(getString(R.string.retry_later));
                }
            }

            @Override
            public void onFinish() {
                // Hides the progress view once the request is over, after the success or error
                // handling.
                setProgressVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                setProgressVisibility(View.VISIBLE);
            }
        });
    }

}
