// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): the common type of native ads that
// renderers draw.
package com.talralin.ads.nativeads;

public abstract class BaseNativeAd {
}
