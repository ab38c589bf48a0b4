/*
 * Shows a vertical, horizontally centred stack of a 60dp icon above a text title, built once by
 * initViews from the constructor. create returns an instance with RelativeLayout params that
 * centre it, and those params take effect only under a RelativeLayout parent. setTitle changes
 * only the title text.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;

public class StoreExceptionView extends LinearLayout{

	private Context context;
	
	private ImageView iconView;
	private TextView titleView;
	
	public StoreExceptionView(Context context) {
		this(context, null);
	}
	
	public StoreExceptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		initViews();
	}
	
	public static StoreExceptionView create(Context context) {
		StoreExceptionView view = new StoreExceptionView(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		view.setLayoutParams(layoutParams);
		return view;
	}
	
	/**
	 * Views are appended, so calling this again after construction adds a second icon and title.
	 */
	public void initViews() {
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		
		final int padding = DisplayUtil.dpToPx(getResources(), 20);
		final int iconSize = DisplayUtil.dpToPx(getResources(), 60);
		
		// 아이콘 뷰 생성
		LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
		iconView = new ImageView(context);
		iconView.setLayoutParams(iconParams);
		// loadImageSync decodes the bitmap on the calling thread, so the constructor waits for it.
		iconView.setImageBitmap(ImageLoader.getInstance().loadImageSync("drawable://2130837618"));
		this.addView(iconView);
		
		// 텍스트 뷰 생성
		LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleView = new TextView(context);
		titleView.setLayoutParams(textParams);
		titleView.setGravity(Gravity.CENTER);
		// Top padding is half of the others, 10dp against 20dp, keeping the title close to the
		// icon.
		titleView.setPadding(padding, padding >> 1, padding, padding);
		titleView.setTextColor(getResources().getColor(R.color.config_text));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		this.addView(titleView);
	}
	
	public void setTitle(String title) {
		// titleView is created in initViews, which the constructor runs, so it is set on every
		// constructed instance.
		titleView.setText(title);
	}
}
