// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): the mediation layer's settings; SDK
// logging is off.
package com.talralin.ads.mediation;

public class MediationSDK {

    public static class Configuration {
        public boolean isSdkLog() {
            return false;
        }
    }

    private static final MediationSDK instance = new MediationSDK();

    private final Configuration configuration = new Configuration();

    public static MediationSDK getInstance() {
        return instance;
    }

    public Configuration getConfiguration() {
        return configuration;
    }
}
