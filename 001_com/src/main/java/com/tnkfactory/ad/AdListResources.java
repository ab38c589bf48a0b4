/*
 * Turns packaged image bytes into drawables, and maps a tag's pay state, an index from 0 to 3, to
 * a color, a decoded button image and a label. The same index picks the matching entry in each
 * lookup; values outside 0..3 yield 0, null and null.
 */
package com.tnkfactory.ad;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdListResources {
	// Tag Button color
	private static final int PAY_COLOR[] = { 
		0xFF00B333,
		0xFFFC8200,
		0xFF1183ED,
		0xFF8A8A8A
	};
		
	// drawable cache for tag button image
	private static Map tagMap = new ConcurrentHashMap();
	
	/**
	 * Decodes the whole array; BitmapFactory gives null for bytes it cannot decode.
	 */
	public static Drawable getBitmapDrawable(byte[] data) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);    
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		return drawable;
	}
	
	/**
	 * The bounds check keeps the index inside PAY_COLOR: payState 1 returns the second entry,
	 * while -1 or 4 return 0.
	 */
	public static int getTagButtonColor(int payState) {
		if (payState < 0 || payState >= PAY_COLOR.length) {
			return 0;
		}
		return PAY_COLOR[payState];
	}
	
	public static Drawable getTagButtonDrawable(int payState) {		
		Bitmap bitmap = (Bitmap)tagMap.get(payState);
		if (bitmap == null) {
			byte[] imageData = null;
			
			// Index 2 maps to the web image and 3 to the installed image, matching the event and
			// installed labels in getTagButtonText.
			switch (payState) {
			case 0 :   imageData = AdListButtonResources.TagButton.free; break;
			case 1 :   imageData = AdListButtonResources.TagButton.paid; break;
			case 2 :   imageData = AdListButtonResources.TagButton.web; break;
			case 3 : imageData = AdListButtonResources.TagButton.installed; break;
			}	
			
			if (imageData != null) {
				bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);    			
			}
		}	
		
		BitmapDrawable drawable = null;
		if (bitmap != null) {
			drawable = new BitmapDrawable(bitmap);
		}
		return drawable;
	}

	public static String getTagButtonText(int payState) {
      	String text = null;
		Resources res = Resources.getResources();
		
		switch (payState) {
		case 0 :   text = res.tag_free_down; break;
		case 1 :   text = res.tag_paid_down; break;
		case 2 :   text = res.tag_event; break;
		case 3 :   text = res.tag_installed; break;
		}	

		return text;		
	}	
}
