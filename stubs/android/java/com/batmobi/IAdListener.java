// Stand-in for the BatMobi ad SDK (com.batmobi, closed, not served): what a load reports.
package com.batmobi;

public interface IAdListener {
    void onAdLoadFinish(Object ad);

    void onAdError(AdError error);

    void onAdClosed();

    void onAdClicked();

    void onAdShowed();
}
