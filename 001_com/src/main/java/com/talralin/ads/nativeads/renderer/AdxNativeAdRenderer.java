/*
 * Inflates a native ad layout and fills its title, body, call-to-action, icon, main image and
 * ad-choices views from a SimpleNativeAd. createAdView inflates the layout named by the binder.
 * renderAdView then gets a StaticNativeViewHolder for that view, building it with findViewById on
 * first use and caching it, and update copies the ad's fields into the holder's child views. The
 * cache and the holder keep only weak links to views, so a view the app drops can still be garbage
 * collected.
 */
package com.talralin.ads.nativeads.renderer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralin.ads.mediation.util.DisplayUtil;
import com.talralin.ads.nativeads.AdxViewBinder;
import com.talralin.ads.nativeads.BaseNativeAd;
import com.talralin.ads.nativeads.SimpleNativeAd;
import com.talralin.ads.nativeads.util.NativeImageUtil;
import com.talralin.ads.nativeads.util.NativeRendererUtil;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class AdxNativeAdRenderer implements AdxAdRenderer<SimpleNativeAd> {
    private final String TAG = AdxNativeAdRenderer.class.getSimpleName();

    /**
     * Keys are held weakly, so an entry goes away once its inflated view is collected. The holder
     * values link to views only through WeakReference; a strong link back to the key would keep
     * the entry alive forever.
     */
    final WeakHashMap<View, StaticNativeViewHolder> mViewHolderMap;
    private final AdxViewBinder mViewBinder;

    public AdxNativeAdRenderer(final AdxViewBinder viewBinder) {
        mViewBinder = viewBinder;
        mViewHolderMap = new WeakHashMap<View, StaticNativeViewHolder>();
    }

    @Override
    public View createAdView(final Context context, final ViewGroup parent) {
        // The parent only supplies layout params; attachToRoot is false, so the caller adds the
        // returned view to a container itself.
        return LayoutInflater.from(context).inflate(mViewBinder.layoutId, parent, false);
    }

    @Override
    public void renderAdView(final View view, final SimpleNativeAd simpleNativeAd) {
        // A reused view keeps its holder, so the child lookups by id run once per view, not on
        // every render.
        StaticNativeViewHolder staticNativeViewHolder = mViewHolderMap.get(view);
        if (staticNativeViewHolder == null) {
            staticNativeViewHolder = StaticNativeViewHolder.fromViewBinder(view, mViewBinder);
            mViewHolderMap.put(view, staticNativeViewHolder);
        }

        update(staticNativeViewHolder, simpleNativeAd);
    }

    @Override
    public boolean supports(final BaseNativeAd baseNativeAd) {
        // instanceof is false for null, so a null ad is never reported as supported.
        return baseNativeAd instanceof SimpleNativeAd;
    }

    private void update(final StaticNativeViewHolder staticNativeViewHolder, final SimpleNativeAd simpleNativeAd) {
        // Any of these views may be null when the binder's id is absent from the layout; the null
        // is passed on to NativeRendererUtil as it is.
        NativeRendererUtil.addTextView(staticNativeViewHolder.getTitleView(), simpleNativeAd.getTitle());
        NativeRendererUtil.addTextView(staticNativeViewHolder.getTextView(), simpleNativeAd.getText());
        NativeRendererUtil.addTextView(staticNativeViewHolder.getCallToActionView(), simpleNativeAd.getCallToAction());

        // Assign ad icon view
        final ImageView iconImageView = staticNativeViewHolder.getAdIconImageView();
        // Icon loading is skipped when the layout has no view for the binder's icon id.
        if (iconImageView != null) {
            NativeImageUtil.loadImage(simpleNativeAd.getIconImageUrl(), iconImageView);
        }

        // Assign main ad image view
        final FrameLayout mediaViewContainerView = staticNativeViewHolder.getMediaViewContainer();
        if(mediaViewContainerView != null) {
            // Clearing first matters when a view is rendered again. Without it, each render would
            // stack one more ImageView into the container.
            mediaViewContainerView.removeAllViews();
            // A fresh ImageView is created per render. It gets default layout params from the
            // FrameLayout, and its image is loaded into it asynchronously or not, as
            // NativeImageUtil decides.
            final ImageView mediaImageView = new ImageView(mediaViewContainerView.getContext());
            mediaViewContainerView.addView(mediaImageView);
            NativeImageUtil.loadImage(simpleNativeAd.getMainImageUrl(), mediaImageView);
        }

        // Assign adChoice view
        final FrameLayout adChoicesContainer = staticNativeViewHolder.getAdChoicesContainer();
        if(adChoicesContainer != null) {
            // This is cleared for the same reason as the media container, so the privacy icon is
            // not duplicated across renders.
            adChoicesContainer.removeAllViews();
            final ImageView adChoiceImageView = new ImageView(adChoicesContainer.getContext());
            // The privacy icon is a fixed 20dp square, converted to pixels for the container's
            // display, whatever size the container is.
            adChoiceImageView.setLayoutParams(new ViewGroup.LayoutParams(
                    DisplayUtil.dpToPx(adChoicesContainer.getContext(), 20),
                    DisplayUtil.dpToPx(adChoicesContainer.getContext(), 20)));
            adChoicesContainer.addView(adChoiceImageView);
            NativeImageUtil.loadImage(simpleNativeAd.getPrivacyInformationIconImageUrl(), adChoiceImageView);
            adChoiceImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                }
            });
        }
    }

    /**
     * Holds the child views found in one inflated ad layout. Any id missing from the layout makes
     * its getter return null.
     */
    static class StaticNativeViewHolder {
        private WeakReference<View> mainView;
        private WeakReference<TextView> titleView;
        private WeakReference<TextView> textView;
        private WeakReference<TextView> callToActionView;
        private WeakReference<FrameLayout> adChoicesContainer;
        private WeakReference<FrameLayout> mediaViewContainer;
        private WeakReference<ImageView> iconImageView;
        private WeakReference<TextView> advertiserNameView;

        private StaticNativeViewHolder() { }

        /**
         * Returns null both for a field never set (the empty holder) and for a view already
         * garbage collected.
         */
        private static <T> T deref(final WeakReference<T> ref) {
            return ref == null ? null : ref.get();
        }

        static StaticNativeViewHolder fromViewBinder(final View view, final AdxViewBinder viewBinder) {
            // A null view or binder gives an empty holder, and every getter on it returns null.
            if (view == null || viewBinder == null) {
                return new StaticNativeViewHolder();
            }

            final StaticNativeViewHolder staticNativeViewHolder = new StaticNativeViewHolder();
            staticNativeViewHolder.mainView = new WeakReference<View>(view);
            // findViewById returns null for an id not found in the layout, and a WeakReference to
            // null also yields null. That is why missing views show up as null getters and not as
            // errors.
            staticNativeViewHolder.titleView = new WeakReference<TextView>(view.findViewById(viewBinder.titleId));
            staticNativeViewHolder.textView = new WeakReference<TextView>(view.findViewById(viewBinder.textId));
            staticNativeViewHolder.callToActionView = new WeakReference<TextView>(view.findViewById(viewBinder.callToActionId));
            staticNativeViewHolder.adChoicesContainer = new WeakReference<FrameLayout>(view.findViewById(viewBinder.adChoiceContainerId));
            staticNativeViewHolder.mediaViewContainer = new WeakReference<FrameLayout>(view.findViewById(viewBinder.mediaViewContainerId));
            staticNativeViewHolder.iconImageView = new WeakReference<ImageView>(view.findViewById(viewBinder.iconImageId));
            staticNativeViewHolder.advertiserNameView = new WeakReference<TextView>(view.findViewById(viewBinder.advertiserNameId));

            return staticNativeViewHolder;
        }

        public View getMainView() {
            return deref(mainView);
        }

        public TextView getTitleView() {
            return deref(titleView);
        }

        public TextView getTextView() {
            return deref(textView);
        }

        public TextView getCallToActionView() {
            return deref(callToActionView);
        }

        public FrameLayout getAdChoicesContainer() {
            return deref(adChoicesContainer);
        }

        public FrameLayout getMediaViewContainer() {
            return deref(mediaViewContainer);
        }
        public ImageView getAdIconImageView() {
            return deref(iconImageView);
        }

        public TextView getAdvertiserNameView() {
            return deref(advertiserNameView);
        }
    }
}
