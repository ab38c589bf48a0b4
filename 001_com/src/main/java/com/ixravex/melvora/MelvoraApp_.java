/*
 * Holds one MelvoraApp_ instance, created on the first getInstance call and returned on every
 * later call.
 */
package com.ixravex.melvora;

public final class MelvoraApp_ extends MelvoraApp {
    private static MelvoraApp_ instance_;

    public static MelvoraApp getInstance() {
        if (instance_ == null) {
            instance_ = new MelvoraApp_();
        }
        return instance_;
    }
}
