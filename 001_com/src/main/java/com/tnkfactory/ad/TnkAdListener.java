package com.tnkfactory.ad;

/**
 * Events of an ad shown by the SDK. onClose gets how it was closed, onFailure a negative code.
 */
public interface TnkAdListener {

	void onClose(int type);

	void onFailure(int code);

	void onLoad();

	void onShow();
}
