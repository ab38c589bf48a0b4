// Stand-in for the BatMobi ad SDK (com.batmobi, closed, not served): why an ad did not load.
package com.batmobi;

public class AdError {
    private final String msg;

    public AdError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
