package com.ixravex.melvora.service;

import android.os.Binder;

/**
 * Hands the bound ScreenService to the older lock screen.
 */
public class ServiceBinder extends Binder {
    private final ScreenService service;

    public ServiceBinder(ScreenService service) {
        this.service = service;
    }

    public ScreenService getService() {
        return service;
    }
}
