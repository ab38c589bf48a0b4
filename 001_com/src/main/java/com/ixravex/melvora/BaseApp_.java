package com.ixravex.melvora;

public final class BaseApp_ extends BaseApp {
    private static BaseApp instance_;

    public static BaseApp getInstance() {
        return instance_;
    }

    @Override
    public void onCreate() {
        // Set before init_ and super.onCreate, so getInstance already returns this app while
        // BaseApp.onCreate runs.
        instance_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
    }
}
