package com.tnkfactory.ad;

import android.content.Context;

/**
 * Receives the answer of a ServiceTask call on the main thread. onError gets the failure; by
 * default it is only logged.
 */
public abstract class ServiceCallback {

	public abstract void onReturn(Context context, Object result);

	public void onError(Context context, Throwable caughtThrowable) {
		Logger.e("service error " + caughtThrowable);
	}
}
