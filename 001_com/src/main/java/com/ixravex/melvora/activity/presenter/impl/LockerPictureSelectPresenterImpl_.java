/*
 * Builds the presenter and fills its inherited dependencies in init_, using a context and,
 * optionally, a root fragment that is passed on to the model. Each getInstance_ call makes a new
 * instance. rebind swaps in a new context and reruns init_, which replaces every dependency,
 * including the model, while keeping the stored root fragment.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.NotificationManager;
import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.model.LockerPictureSelectModel_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

public final class LockerPictureSelectPresenterImpl_
		extends LockerPictureSelectPresenterImpl {
	private Context context_;
	private Object rootFragment_;

	private LockerPictureSelectPresenterImpl_(Context context) {
		context_ = context;
		init_();
	}

	private LockerPictureSelectPresenterImpl_(Context context, Object rootFragment) {
		context_ = context;
		rootFragment_ = rootFragment;
		init_();
	}

	public static LockerPictureSelectPresenterImpl_ getInstance_(Context context) {
		return new LockerPictureSelectPresenterImpl_(context);
	}

	public static LockerPictureSelectPresenterImpl_ getInstance_(Context context, Object rootFragment) {
		return new LockerPictureSelectPresenterImpl_(context, rootFragment);
	}

	private void init_() {
		notificationManager = ((NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE));
		app = BaseApp_.getInstance();
		prefUtil = PrefUtil_.getInstance_(context_);
		connectivityUtil = ConnectivityUtil_.getInstance_(context_);
		// rootFragment_ is null when the instance was built with a context only.
		model = LockerPictureSelectModel_.getInstance_(context_, rootFragment_);
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
