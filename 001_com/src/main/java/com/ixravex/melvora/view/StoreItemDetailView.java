/*
 * Builds a store item's detail screen in code. setItem creates a square image pager, a page
 * counter, a row with purchase and charge buttons, a full-width config button, a bold heading and
 * the item's description. Each child is placed by BELOW and RIGHT_OF rules that point at numeric
 * view ids. setPurchaseMessage writes into the purchase button, so it can only run after setItem
 * has created that button. Taps on the charge and config buttons reach onClick, which forwards
 * their ids to the listener.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.adapter.StoreItemPagerAdapter;
import com.ixravex.melvora.icon.ViewPagerCounterIcon;
import com.ixravex.melvora.model.StoreItem;
import com.ixravex.melvora.util.DisplayUtil;

public class StoreItemDetailView extends RelativeLayout implements View.OnClickListener {
	
	private StoreItemPagerAdapter pagerAdapter;
	private ScreenPagerView pager;
	private ViewPagerCounterIcon pageCounter;

	private Button purchaseButton, chargeButton, configButton;
	private TextView descriptionView;
	
	/**
	 * Receives ids 3 and 4 from onClick without a null check, so it must be set before those
	 * buttons can be tapped.
	 */
	OnMenuListener menuListener = null;
	
	private Context context;
	
	public StoreItemDetailView(Context context) {
		this(context, null);
	}

	public StoreItemDetailView(Context context, AttributeSet attrs) {
		this(context, attrs, 0); 
	}
	
	public StoreItemDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	public void reset() {
		
	}

	public void setItem(StoreItem item) {
		LayoutParams params;

		// MARGIN is the 10 dp unit every size below is built from. SCREEN_WIDTH leaves four
		// margins off the screen width, e.g. a 1080 px screen with MARGIN 30 gives 1080 - 120 =
		// 960.
		int MARGIN = DisplayUtil.dpToPx(getResources(), 10);
		int SCREEN_WIDTH = DisplayUtil.getScreenWidth(context) - (MARGIN << 2);
		
		// The pager is a square of SCREEN_WIDTH on each side, and its id 1 is what the counter's
		// BELOW rule points at.
		params = new LayoutParams(SCREEN_WIDTH, SCREEN_WIDTH);
		pager = new ScreenPagerView(context);
		pager.setLayoutParams(params);
		pager.setId(1);
		this.addView(pager);
		
		// The adapter is handed the pager before the pager is handed the adapter, so each holds
		// the other.
		pagerAdapter = new StoreItemPagerAdapter(context, item.getImages());
		pagerAdapter.setPagerView(pager);
		pager.setAdapter(pagerAdapter);
		
		int length = item.getImages().size();
		// The counter is two margins wide per image and two margins tall, e.g. three images with
		// MARGIN 30 give 180 x 60 px, placed half a margin under the pager.
		params = new LayoutParams(MARGIN * length * 2, MARGIN * 2);
		params.setMargins(0, MARGIN >> 1, 0, 0);
		params.addRule(RelativeLayout.BELOW, 1);
		params.addRule(CENTER_HORIZONTAL);
		pageCounter = new ViewPagerCounterIcon(context);
		pageCounter.setLayoutParams(params);
		pageCounter.setCount(length);
		pageCounter.setPosition(0);
		pageCounter.setId(10);
		
		this.addView(pageCounter);
		pager.setOnPageChangeListener(pageCounter);
		
		// Each half-row button is half of SCREEN_WIDTH less 1.5 margins, so buttons plus margins
		// fill the row: with 960 and 30, width is 480 - 45 = 435, and 435 * 2 + 45 * 2 = 960.
		int width = ((SCREEN_WIDTH >> 1) - ((MARGIN * 3) / 2)); 
		
		params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 10);
		params.setMargins(MARGIN, MARGIN, MARGIN >> 1, 0);
		purchaseButton = new Button(context);
		purchaseButton.setLayoutParams(params);
		purchaseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		purchaseButton.setTextColor(Color.WHITE);
		purchaseButton.setPadding(MARGIN, MARGIN, MARGIN, MARGIN);
		purchaseButton.setGravity(Gravity.CENTER);
		purchaseButton.setBackgroundResource(R.drawable.store_purchase_bg);
		purchaseButton.setId(2);
		this.addView(purchaseButton);
		
		setPurchaseMessage(item);
		
		params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 10);
		// Id 2 is the purchase button, so the charge button sits to its right in the row below the
		// counter.
		params.addRule(RelativeLayout.RIGHT_OF, 2);
		params.setMargins(MARGIN >> 1, MARGIN, MARGIN, 0);
		chargeButton = new Button(context);
		chargeButton.setLayoutParams(params);
		chargeButton.setText(R.string.melvora_store_charge_star);
		chargeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		chargeButton.setTextColor(Color.WHITE);
		chargeButton.setPadding(MARGIN, MARGIN, MARGIN, MARGIN);
		chargeButton.setGravity(Gravity.CENTER);
		chargeButton.setBackgroundResource(R.drawable.store_charge_bg);
		chargeButton.setId(3);
		chargeButton.setOnClickListener(this);
		this.addView(chargeButton);
		
		params = new LayoutParams(SCREEN_WIDTH, LayoutParams.WRAP_CONTENT);
		// The row has no id of its own, so the purchase button (id 2) anchors whatever goes below
		// it.
		params.addRule(RelativeLayout.BELOW, 2);
		params.setMargins(MARGIN, MARGIN, MARGIN, 0);
		configButton = new Button(context);
		configButton.setLayoutParams(params);
		configButton.setText(item.getSubButtonText());
		configButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		configButton.setTextColor(getResources().getColor(R.color.config_text_dark));
		configButton.setPadding(MARGIN, MARGIN, MARGIN, MARGIN);
		configButton.setGravity(Gravity.CENTER);
		configButton.setBackgroundResource(R.drawable.config_button_bg);
		configButton.setId(4);
		configButton.setOnClickListener(this);
		this.addView(configButton);
		
		params = new LayoutParams(SCREEN_WIDTH, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 4);
		params.setMargins(MARGIN, MARGIN, MARGIN, 0);
		TextView textView = new TextView(this.context);
		textView.setLayoutParams(params);
		textView.setText(R.string.melvora_store_item_description);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		textView.setTextColor(getResources().getColor(R.color.config_text_dark));
		textView.setTypeface(null, Typeface.BOLD);
		textView.setPadding(MARGIN, MARGIN, MARGIN, MARGIN);
		textView.setId(5);
		this.addView(textView);
		
		params = new LayoutParams(SCREEN_WIDTH, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, 5);
		params.setMargins(MARGIN, 0, MARGIN, 0);
		descriptionView = new TextView(this.context);
		descriptionView.setLayoutParams(params);
		descriptionView.setText(item.getDescription());
		descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		descriptionView.setTextColor(getResources().getColor(R.color.config_text));
		descriptionView.setPadding(MARGIN, 0, MARGIN, MARGIN);
		descriptionView.setId(6);
		this.addView(descriptionView);
	}

	@Override
	public void onClick(View v) {
		// Ids 3 and 4 are the charge and config buttons and are passed on unchanged. Any other id,
		// including the purchase button's, is ignored here.
		switch (v.getId()) {
		case 3:
			menuListener.onMenuSelected(3);
			break;
		case 4:
			menuListener.onMenuSelected(4);
			break;
		default:
			break;
		}
	}
	
	public void setOnMenuListener(OnMenuListener listener) {
		menuListener = listener;
	}

	public void setPurchaseMessage(StoreItem item) {
		// A purchased, downloadable item gets the download label. Every other case gets the
		// purchase label, formatted with the item's price.
		if(item.isPurchased() && item.isDownloadable()) {
			purchaseButton.setText(getResources().getString(R.string.melvora_store_download));
			purchaseButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
				}
			});
		} else {
			purchaseButton.setText(String.format(getResources().getString(R.string.melvora_store_purchase), item.getPrice()));
			purchaseButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
				}
			});
		}
		
	}
}
