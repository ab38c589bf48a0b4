package com.ixravex.melvora;

public final class Melvora_ extends Melvora {
    private static Melvora instance_;

    public static Melvora getInstance() {
        return instance_;
    }

    @Override
    public void onCreate() {
        // Set before init_ and super.onCreate, so getInstance already returns this app while
        // Melvora.onCreate runs. It is null before that.
        instance_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
    }
}
