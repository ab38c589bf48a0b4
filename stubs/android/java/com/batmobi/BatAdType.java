// Stand-in for the BatMobi ad SDK (com.batmobi, closed, not served): the kinds of ad.
package com.batmobi;

public enum BatAdType {
    NATIVE(1);

    private final int type;

    BatAdType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
