/*
 * Wraps a CampaignService so that a client holding this binder can get the service object back
 * with getService().
 */
package com.ixravex.melvora.service;

import android.os.Binder;

public class CampaignBinder extends Binder {
    private final CampaignService service;

    public CampaignBinder(CampaignService service) {
        this.service = service;
    }

    public CampaignService getService() {
        return service;
    }
}
