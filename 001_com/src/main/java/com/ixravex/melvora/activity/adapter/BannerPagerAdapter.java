/*
 * Pages the fan letter store's banners through a FragmentStatePagerAdapter. getCount reports the
 * size of the current list, and getItem builds a new BannerFragment whose arguments carry that
 * banner's image and link strings. The fragment rebuilds its view from those arguments alone, so
 * it keeps no reference to the adapter or to the banner object. setBanners only swaps the list
 * reference, so the caller must call notifyDataSetChanged afterwards.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bumptech.glide.Glide;
import com.ixravex.melvora.model.fanletter.FanLetterStoreBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * The banners of the fan letter store, one page each; a tapped banner opens its link.
 */
public class BannerPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 until setBanners is called.
     */
    private List<FanLetterStoreBanner> banners = new ArrayList<>();

    public BannerPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setBanners(List<FanLetterStoreBanner> banners) {
        this.banners = banners;
    }

    @Override
    public Fragment getItem(int position) {
        BannerFragment fragment = new BannerFragment();
        Bundle args = new Bundle();
        // The values go into the arguments Bundle rather than fields, because the FragmentManager
        // can recreate the fragment from its arguments after state is restored.
        args.putString(BannerFragment.IMAGE, banners.get(position).getImage());
        args.putString(BannerFragment.LINK, banners.get(position).getLink());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    public static class BannerFragment extends Fragment {

        static final String IMAGE = "image";
        static final String LINK = "link";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView imageView = new ImageView(inflater.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(getArguments().getString(IMAGE)).into(imageView);
            final String link = getArguments().getString(LINK);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty or null link makes the tap do nothing rather than parse an empty
                    // Uri.
                    if (!TextUtils.isEmpty(link)) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    }
                }
            });
            return imageView;
        }
    }
}
