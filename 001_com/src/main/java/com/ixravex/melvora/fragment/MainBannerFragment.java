/*
 * Shows one banner's optional title and image, and opens the banner's link when the image is
 * tapped. mainBanner, image and title must be set before init() or image() run, and a null banner
 * is treated as having no title, no image and no link.
 */
package com.ixravex.melvora.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.model.MainBanner;
import com.ixravex.melvora.util.ApplicationUtil;

public class MainBannerFragment extends BaseFragment {

    MainBanner mainBanner;

    SimpleDraweeView image;

    TextView title;

    void init() {
        // The title is made visible only when a banner exists and its title is non-empty; a null
        // banner or an empty title hides it with GONE.
        Optional.ofNullable(mainBanner)
                .map(MainBanner::getTitle)
                .filterNot(TextUtils::isEmpty)
                .executeIfPresent(t -> {
                    title.setVisibility(View.VISIBLE);
                    title.setText(t);
                })
                .executeIfAbsent(() -> title.setVisibility(View.GONE));

        // If the banner or its image is null, the view keeps whatever image it already had.
        Optional.ofNullable(mainBanner)
                .map(MainBanner::getImage)
                .ifPresent(image::setImageURI);
    }

    /**
     * A click does nothing when the banner is null or its link is empty; otherwise exactly one
     * intent is built and started.
     */
    void image() {
        Optional.ofNullable(mainBanner)
                .map(MainBanner::getLink)
                .filter(s -> !TextUtils.isEmpty(s))
                .map(Uri::parse)
                .map(uri -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);

                    // Open the link in the banner's app if installed, otherwise its store page
                    String packageName = mainBanner.getPackageName();
                    // With no package name the link opens in any app that can handle it.
                    if (TextUtils.isEmpty(packageName)) {
                        intent.setData(uri);
                    } else if (ApplicationUtil.isInstalledApplication(app, packageName)) {
                        intent.setData(uri);
                        intent.setPackage(packageName);
                    } else {
                        // When the app is missing, the link itself is not used; the intent targets
                        // the package's store listing instead.
                        intent.setData(Uri.parse("market://details?id=" + packageName));
                    }
                    return intent;
                })
                .ifPresent(this::startActivity);
    }
}
