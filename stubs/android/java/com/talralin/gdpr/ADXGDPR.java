// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): the consent states the SDK reports
// after initialising.
package com.talralin.gdpr;

public class ADXGDPR {

    public enum ADXConsentState {
        ADXConsentStateUnknown
    }
}
