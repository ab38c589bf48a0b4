package com.brabelor.lib;

import android.content.Context;

/**
 * Receives the result of a BrabelorSession call: a status or a point amount, -1 on failure.
 */
public interface SessionCallback {
	void onResult(Context ctx, int result);
}
