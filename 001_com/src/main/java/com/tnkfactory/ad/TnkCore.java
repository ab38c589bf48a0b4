package com.tnkfactory.ad;

import android.content.Context;

/**
 * The SDK's one instance per process: the session info and the service task that talks to the
 * ad server.
 */
class TnkCore {
	/** Key of the RC4 cipher over the packets exchanged with the ad server. */
	static final String RC4_KEY = "tnk.ad.packet";

	private static TnkCore instance = null;

	private final SessionInfo sessionInfo;
	private final ServiceTask serviceTask;

	private TnkCore(Context context) {
		sessionInfo = new SessionInfo(context);
		serviceTask = new ServiceTask(sessionInfo);
	}

	static synchronized TnkCore getInstance(Context context) {
		if (instance == null) {
			instance = new TnkCore(context.getApplicationContext());
		}
		return instance;
	}

	SessionInfo getSessionInfo() {
		return sessionInfo;
	}

	ServiceTask serviceTask() {
		return serviceTask;
	}
}
