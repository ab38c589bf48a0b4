/*
 * Shows a banner image. Construction displays one of two bundled default banners, then starts a
 * fetch on a new thread. loadImage attaches the click handler and loads imageUrl with a fade-in,
 * while clearClickListener detaches it. Both are package-private. A click opens linkUrl with an
 * ACTION_VIEW intent.
 */
package com.ixravex.melvora.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixravex.melvora.Melvora;
import com.ixravex.melvora.R;

public class MelvoraBannerView extends ImageView implements View.OnClickListener {
	final BannerLoader loader;
	Context context;
	String linkUrl, imageUrl;
	
	/**
	 * Remote banners fade in over 400 ms on top of the shared builder settings.
	 */
	private DisplayImageOptions displayOptions = Melvora.imageOptionsBuilder(true, true)
			.displayer(new FadeInBitmapDisplayer(400))
			.build();
	
	private static final int[] defaultBanners = {
		R.drawable.melvora_default_banner1, 
		R.drawable.melvora_default_banner2,
	};
	
	public MelvoraBannerView(Context context) {
		this(context, null);
	}
	
	public MelvoraBannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MelvoraBannerView(Context context, AttributeSet attrs, int defaultAttr) {
		super(context, attrs, defaultAttr);
		
		this.context = context;
		this.loader = new BannerLoader(this);
		
		showRandomDefaultBanner();
		fetchBannerInfo();
	}
	
	private void showRandomDefaultBanner() {
		// currentTimeMillis is non-negative, so the remainder is 0 or 1, a valid index into the
		// two defaults.
		int r = (int) (System.currentTimeMillis() % 2);
		
		ImageLoader.getInstance().displayImage("drawable://" + defaultBanners[r], this, Melvora.imageOptionsBuilder(true, false).build());
	}
	
	final void loadImage() {
		// The listener is attached only here, so the default banner is not clickable until a
		// remote image is loaded.
		setOnClickListener(this);
		ImageLoader.getInstance().displayImage(imageUrl, this, displayOptions);
	}
	
	final void clearClickListener() {
		setOnClickListener(null);
	}
	
	public void fetchBannerInfo() {
		// Each call starts a new thread, so calling it again runs another fetch.
		new Thread(new BannerFetchTask(this)).start();
	}
	
	@Override
	public void onClick(View v) {
		try {
			Intent marketIntent = new Intent(Intent.ACTION_VIEW);
			marketIntent.setData(Uri.parse(linkUrl));
			// NEW_TASK lets startActivity work when context is not an Activity.
			marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(marketIntent);
		} catch(ActivityNotFoundException e) {
			// When no app can handle the link, a short toast appears instead of the exception
			// propagating.
			Toast.makeText(context, R.string.no_available_app, Toast.LENGTH_SHORT).show();
		}
	}
}
