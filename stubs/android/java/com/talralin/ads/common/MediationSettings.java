// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): the settings the ad server sends
// with a waterfall; the app's code only passes them along.
package com.talralin.ads.common;

public class MediationSettings {
}
