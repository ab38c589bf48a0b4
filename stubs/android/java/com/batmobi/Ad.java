// Stand-in for the BatMobi ad SDK (com.batmobi, closed, not served): one ad of a native answer. This stand-in
// never makes one.
package com.batmobi;

import java.util.List;

public class Ad {
    public static final String AD_CREATIVE_SIZE_1200x627 = "1200x627";

    public String getIcon() {
        return null;
    }

    public List<String> getCreatives(String size) {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }
}
