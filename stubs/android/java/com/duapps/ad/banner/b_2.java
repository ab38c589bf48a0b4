// Stand-in for the DU Ad Platform SDK (com.duapps.ad, closed, not served; the names are those of the
// build the adapters were written against): where a banner's close button sits (BannerCloseStyle).
package com.duapps.ad.banner;

public enum b_2 {
    STYLE_TOP
}
