/*
 * Adapter-model contract for LockerApp rows that also lets callers swap two positions, from and
 * to.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.locker.LockerApp;

public interface LockerAppAdapterModel extends BaseAdapterModel<LockerApp> {

    void swap(int from, int to);
}
