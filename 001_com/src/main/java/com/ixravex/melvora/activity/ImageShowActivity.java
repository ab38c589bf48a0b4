/*
 * Full-screen pager that shows a list of media items, one ImageFragment per page, built from the
 * media and source lists stored as Parcelable fields. loadMedia unwraps those fields, fills the
 * adapter and sets the start page, and a page listener keeps a "current/total" indicator up to
 * date. The download action asks for storage permission and then calls download on the current
 * page's fragment, found through the adapter's cache. An interstitial ad is loaded when the screen
 * is created, offered when the user goes back and destroyed with the activity.
 */
package com.ixravex.melvora.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.i_2;
import com.mopub.mobileads.MoPubInterstitial;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.PermissionHelper;
import com.ixravex.melvora.fragment.ImageFragment;
import com.ixravex.melvora.fragment.ImageFragmentBuilder;
import com.ixravex.melvora.model.Media;

import org.parceler.Parcels;

import java.util.List;
import java.util.Locale;

public class ImageShowActivity extends BaseActivity {

	private List<Media> mediaList;
	ViewPager viewPager;
	ImageView downloadButton;
	TextView pageIndicator;
	Parcelable savedMediaState;
	Parcelable savedThumbnailState;
	Parcelable savedSourceState;
	private List<Media> thumbnailList;
	private List<Media> sourceList;

	int startIndex = 0;
	private MediaPagerAdapter pagerAdapter;

	private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			// Shows a one-based position, so position 0 in a list of 5 reads "1/5"; mediaList must
			// already be unwrapped.
			pageIndicator.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, mediaList.size()));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full-screen flag plus low-profile system UI dims the status and navigation bars while
		// viewing.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		interstitialAd = new MoPubInterstitial(this, "YOUR_MOPUB_AD_UNIT_ID");
		interstitialAd.load();
	}

	private MoPubInterstitial interstitialAd;
	@Override
	public void onBackPressed() {
		// The ad is shown only if it has finished loading, and finish runs right after in either
		// case, so back always closes the screen.
		if(interstitialAd != null && interstitialAd.isReady())
			interstitialAd.show();
		finish();
	}

	@Override
	public void onDestroy() {
		// Null check mirrors onBackPressed; the ad is released before the base teardown.
		if(interstitialAd != null)
			interstitialAd.destroy();
		super.onDestroy();
	}

	// Runs once the views are bound; closes the screen when no media was passed in
	void loadMedia() {
		// A null result, such as an unset savedMediaState, takes the finish branch below.
		mediaList = (List<Media>) Parcels.unwrap(
				savedMediaState);
		if (mediaList == null) {
			finish();
		} else {
			thumbnailList = (List<Media>) Parcels.unwrap(
					savedThumbnailState);
			sourceList = (List<Media>) Parcels.unwrap(
					savedSourceState);

			i_2.b(getApplicationContext())
					.i()
					.a(R.drawable.icon_photoedit_download)
					.a(downloadButton);
			pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager());
			pagerAdapter.setMediaList(mediaList);
			pagerAdapter.setSourceList(thumbnailList);
			pagerAdapter.setThumbnailList(sourceList);
			viewPager.setAdapter(pagerAdapter);
			viewPager.addOnPageChangeListener(pageChangeListener);

			// Gap between pages, 10 dp converted to pixels for the current screen density.
			viewPager.setPageMargin(DisplayUtil.dpToPx(getResources(), 10.0F));

			viewPager.setCurrentItem(startIndex);

			// Called directly because setCurrentItem fires no selection event when startIndex is
			// already the current page, such as 0 on a fresh adapter.
			pageChangeListener.onPageSelected(startIndex);
		}
	}

	void downloadCurrent() {
		// Returns true only when the permission is already granted; otherwise a request with code
		// 1 is made and onRequestPermissionGranted calls this method again.
		if (PermissionHelper.checkOrRequest(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1)) {
			// Null when the current page's fragment is not in the cache, in which case nothing is
			// downloaded.
			Downloadable downloadable = pagerAdapter.getFragment(viewPager.getCurrentItem());
			if (downloadable != null) {
				downloadable.download();
			}
		}
	}

	@Override
	protected void onRequestPermissionGranted(int requestCode) {
		switch (requestCode) {
			case 1:
				downloadCurrent();
				break;
		}
	}

	public interface Downloadable {

		void download();
	}

	private static class MediaPagerAdapter extends FragmentStatePagerAdapter {

		private List<Media> mediaList;
		/**
		 * Keyed by page position. Entries are added in getItem and instantiateItem and removed in destroyItem.
		 */
		private SparseArray<Downloadable> fragmentCache = new SparseArray<>();
		private List<Media> sourceList;
		private List<Media> thumbnailList;

		public MediaPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public Downloadable getFragment(int index) {
			return fragmentCache.get(index);
		}

		public void setThumbnailList(List<Media> thumbList){
			thumbnailList = thumbList;
		}

		public void setSourceList(List<Media> sourceList){
			this.sourceList = sourceList;
		}

		public void setMediaList(List<Media> mediaList) {
			this.mediaList = mediaList;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object item = super.instantiateItem(container, position);
			// Also caches here because the base adapter can return a fragment restored from saved
			// state without calling getItem.
			fragmentCache.put(position, (Downloadable) item);
			return item;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removed before the base call so getFragment never returns a page that is being
			// destroyed.
			fragmentCache.remove(position);
			super.destroyItem(container, position, object);
		}

		@Override
		public int getCount() {
			// mediaList must be set before the adapter is attached to the pager, since this is
			// read as soon as the pager uses the adapter.
			return mediaList.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Requires sourceList to hold at least as many entries as mediaList; a shorter list
			// throws IndexOutOfBoundsException for the later pages.
			ImageFragment fragment = ImageFragmentBuilder
					.builder()
					.media(Parcels.wrap(
							mediaList.get(position)))
					.source(Parcels.wrap(
							sourceList.get(position)))
					.build();
			fragmentCache.put(position, fragment);
			return fragment;
		}

	}

}
