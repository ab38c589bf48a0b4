/*
 * Shows one charge banner image and, on tap, opens the banner's link. When the banner names a
 * package, the link opens in that app if it is installed, and otherwise the store page for that
 * package opens instead. When no package is named, any handler can open the link.
 */
package com.ixravex.melvora.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.model.charge.ChargeBanner;
import com.ixravex.melvora.util.ApplicationUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.charge_banner_fragment)
public class ChargeBannerFragment extends BaseFragment{
    @FragmentArg("banner")
    ChargeBanner banner;

    @ViewById
    SimpleDraweeView image;

    @AfterViews
    void init(){
        image.setImageURI(banner.getImage());
    }

    @Click
    void image(){
        String link = banner.getLink();

        // A banner with no link ignores taps, so no intent is built.
        if(TextUtils.isEmpty(link)) return;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);

        String packageName = banner.getPackageName();

        if(TextUtils.isEmpty(packageName)){
            intent.setData(Uri.parse(link));
        }else{

            if(ApplicationUtil.isInstalledApplication(app, packageName)){
                intent.setData(Uri.parse(link));
                intent.setPackage(packageName);
            }else{
                intent.setData(Uri.parse("market://details?id=" + packageName));
            }
        }
        startActivity(intent);
    }
}
