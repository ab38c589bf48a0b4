/*
 * Adapter-model contract for LockerApp rows, with nothing added to BaseAdapterModel.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.locker.LockerApp;

public interface LockerAppSelectAdapterModel extends BaseAdapterModel<LockerApp> {
}
