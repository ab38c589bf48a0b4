/*
 * Callback that receives the IAPResult reported for an initialization step.
 */
package com.evvadex.m.billing.listener;

import com.evvadex.m.billing.util.IAPResult;

public interface OnInitializeListener {

	void onInitialize(IAPResult ret);
}
