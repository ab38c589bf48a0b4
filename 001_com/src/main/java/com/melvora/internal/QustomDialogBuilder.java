/*
 * Offers AlertDialog-style chained setters over a custom layout. The constructor inflates the
 * layout, caches the title, message, icon and divider views, and sets the layout as the dialog's
 * content. Each setter makes the panel it fills visible and returns this. Button and list-item
 * clicks go to a DialogInterface.OnClickListener and then dismiss the dialog. show() collapses the
 * top panel when the title is empty.
 */
package com.melvora.internal;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;

public class QustomDialogBuilder extends Dialog {
	private Context context;
	private View mDialogView;
	private TextView mTitle;
	private TextView mMessage;
	private ImageView mIcon;
	private View mDivider;
	/**
	 * Counts calls to either button setter. The second call shows the divider between buttons:
	 * after setPositiveButton the count is 1, so a following setNegativeButton shows it. Calling
	 * the same setter twice counts twice as well.
	 */
	private int buttonState = 0;
	
	public QustomDialogBuilder(Context context) {
		super(context);
		this.context = context;
		this.mDialogView = View.inflate(context, R.layout.qustom_dialog_layout, null);
		
		this.mTitle = (TextView) mDialogView.findViewById(R.id.alertTitle);
		this.mMessage = (TextView) mDialogView.findViewById(R.id.message);
		this.mIcon = (ImageView) mDialogView.findViewById(R.id.icon);
		this.mDivider = (View) mDialogView.findViewById(R.id.titleDivider);
		
		
		
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawableResource(R.drawable.dialog_full_holo_light);	
		
		this.setContentView(mDialogView);
	}
	
	/**
	 * Inflates with the passed context rather than the stored one; each call appends another view
	 * to the custom panel.
	 */
	public QustomDialogBuilder setCustomView(int resource, Context context){
		View customView = View.inflate(context, resource, null);
		
		FrameLayout customPanel = (FrameLayout) mDialogView.findViewById(R.id.customPanel);
		customPanel.setVisibility(View.VISIBLE);
		customPanel.addView(customView);
		
		return this;
	}
	
	public QustomDialogBuilder setDividerColor(int color){
		mDivider.setBackgroundColor(color);
		
		return this;
	}
	
	public QustomDialogBuilder setDividerColor(String colorString){
		mDivider.setBackgroundColor(Color.parseColor(colorString));
		
		return this;
	}
	
	public QustomDialogBuilder setIcon(int icon) {
	    ((LinearLayout) mDialogView.findViewById(R.id.topPanel)).setVisibility(View.VISIBLE);
		this.mIcon.setImageResource(icon);
		
		return this;
	}
	
	public QustomDialogBuilder setIcon(Drawable icon) {
	    ((LinearLayout) mDialogView.findViewById(R.id.topPanel)).setVisibility(View.VISIBLE);
		this.mIcon.setImageDrawable(icon);
		
		return this;
	}
	
	/**
	 * Resolves the string-array resource through the context given to the constructor.
	 */
	public QustomDialogBuilder setItems(int itemsId, android.content.DialogInterface.OnClickListener listener) {
		return setItems(context.getResources().getStringArray(itemsId), listener);
	}
	
	/**
	 * Each item is turned into a String with toString, so a null element throws
	 * NullPointerException.
	 */
	public QustomDialogBuilder setItems(CharSequence[] items, android.content.DialogInterface.OnClickListener listener){
		String[] itemsString = new String[items.length];
		for (int i = 0; i < itemsString.length; i++) {
			itemsString[i] = items[i].toString();
		}
		
		return setItems(itemsString, listener);
	}
	
	public QustomDialogBuilder setItems(String[] items, final android.content.DialogInterface.OnClickListener listener){
		ListView itemList = ((ListView) mDialogView.findViewById(R.id.items_list));
		itemList.setVisibility(View.VISIBLE);
		
		itemList.setAdapter(
			new ArrayAdapter<String>(
				context, 
				R.layout.qustom_dialog_item_layout,
				items
			)
		);
		
		// The listener gets the tapped row's position as its which argument, and the dialog closes
		// after it returns.
		itemList.setOnItemClickListener(
			new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView parent, View v, int position, long id) {
					if(listener != null){
						listener.onClick(QustomDialogBuilder.this, position);
					}
					QustomDialogBuilder.this.dismiss();
				}
			}
		);
		
		return this;
	}
	
	public QustomDialogBuilder setMessage(int message) {
	    
	    ((LinearLayout) mDialogView.findViewById(R.id.contentPanel)).setVisibility(View.VISIBLE);
        
		this.mMessage.setText(message);
		
		return this;
	}
	
	public QustomDialogBuilder setMessage(CharSequence message) {
	    
	    ((LinearLayout) mDialogView.findViewById(R.id.contentPanel)).setVisibility(View.VISIBLE);
        
		this.mMessage.setText(message);
		
		return this;
	}
	
	public QustomDialogBuilder setMessageColor(int color) {
		this.mMessage.setTextColor(color);
		
		return this;
	}
	
	public QustomDialogBuilder setMessageColor(String colorString) {
		this.mMessage.setTextColor(Color.parseColor(colorString));
		
		return this;
	}
	
	public QustomDialogBuilder setNegativeButton(CharSequence text, final android.content.DialogInterface.OnClickListener listener){
		RelativeLayout buttonPanel = (RelativeLayout) mDialogView.findViewById(R.id.buttonPanel);
		TextView negativeButton = (TextView) mDialogView.findViewById(R.id.negativeButton);

		buttonPanel.setVisibility(View.VISIBLE);
		negativeButton.setVisibility(View.VISIBLE);
		negativeButton.setText(text);
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					// The negative button reports which = 0 and the positive reports 1, so a
					// shared listener can tell them apart.
					listener.onClick(QustomDialogBuilder.this, 0);
				}
				QustomDialogBuilder.this.dismiss();
			}
		});
		
		if(buttonState == 1){
			mDialogView.findViewById(R.id.buttonDivider).setVisibility(View.VISIBLE);
		}
		buttonState++;
		
		return this;
	}
	
	/**
	 * Wraps Dialog.setOnCancelListener, which returns void, so the call can sit in a chain.
	 */
	public QustomDialogBuilder setOnCancelListener1(DialogInterface.OnCancelListener listener){
		
		super.setOnCancelListener(listener);
		
		return this;
	}
	
	
	public QustomDialogBuilder setPositiveButton(CharSequence text, final android.content.DialogInterface.OnClickListener listener){
		RelativeLayout buttonPanel = (RelativeLayout) mDialogView.findViewById(R.id.buttonPanel);
		TextView positiveButton = (TextView) mDialogView.findViewById(R.id.positiveButton);
		
		buttonPanel.setVisibility(View.VISIBLE);
		positiveButton.setVisibility(View.VISIBLE);
		positiveButton.setText(text);
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onClick(QustomDialogBuilder.this, 1);
				}
				QustomDialogBuilder.this.dismiss();
			}
		});
		
		if(buttonState == 1){
			mDialogView.findViewById(R.id.buttonDivider).setVisibility(View.VISIBLE);
		}
		buttonState++;
		
		return this;
	}
	
	/**
	 * Uses a new name because Dialog.setTitle returns void, and Java does not allow an override
	 * with a different return type.
	 */
	public QustomDialogBuilder setTitle1(int title) {
	    
	    ((LinearLayout) mDialogView.findViewById(R.id.topPanel)).setVisibility(View.VISIBLE);
        
		this.mTitle.setText(title);
		
		return this;
	}
	
    public QustomDialogBuilder setTitle1(final CharSequence title) {
        
        ((LinearLayout) mDialogView.findViewById(R.id.topPanel)).setVisibility(View.VISIBLE);
        
        this.mTitle.setText(title);
        
        return this;
	}
	
	
	public QustomDialogBuilder setTitleColor(int color) {
		this.mTitle.setTextColor(color);
		
		return this;
	}
	
	public QustomDialogBuilder setTitleColor(String colorString) {
		this.mTitle.setTextColor(Color.parseColor(colorString));
		
		return this;
	}
	
	@Override
	public void show() {
		// A dialog with no title hides the top panel with GONE, even if setIcon made it visible.
		if(this.mTitle.getText().equals("")){
			mDialogView.findViewById(R.id.topPanel).setVisibility(View.GONE);
		}
		
		super.show();
	}
	
}
