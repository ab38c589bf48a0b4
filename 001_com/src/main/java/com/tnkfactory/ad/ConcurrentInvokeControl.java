package com.tnkfactory.ad;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps one call of each service method in flight: checkInvoke is true while the same call runs.
 */
class ConcurrentInvokeControl {

	private final Set<String> running = new HashSet<String>();

	synchronized boolean checkInvoke(String type, String methodName) {
		return running.contains(type + "." + methodName);
	}

	synchronized void markInvoke(String type, String methodName) {
		running.add(type + "." + methodName);
	}

	synchronized void clearInvoke(String type, String methodName) {
		running.remove(type + "." + methodName);
	}
}
