/*
 * Every call goes through one PacketService under the fixed type "ad.h", with a method name and
 * positional parameters. call wraps the request in an AbstractAsyncTask, catches any Throwable and
 * returns it as the result, and turns image bytes into Bitmaps before onPostExecute chooses
 * onError or onReturn.
 */
package com.tnkfactory.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tnkfactory.framework.vo.ValueObject;

import java.util.Map;

/**
 * The ad server's calls. Each one runs in the background through PacketService and hands its
 * result (or the failure) to the callback on the main thread; getLogoImage answers at once and
 * is called from a loader thread.
 */
class ServiceTask {
	private static final String TYPE = "ad.h";

	private final PacketService packetService;

	ServiceTask(SessionInfo sessionInfo) {
		// A fresh ConcurrentInvokeControl for each ServiceTask, so its set of running calls is not
		// shared with other instances.
		packetService = new PacketService(sessionInfo, new ConcurrentInvokeControl());
	}

	void getOfferList(Context context, ServiceCallback callback) {
		call(context, "getOfferList", callback);
	}

	void getAdDetail(Context context, long appId, ServiceCallback callback) {
		call(context, "getAdDetail", callback, appId);
	}

	void payForInstall(Context context, long appId, ServiceCallback callback) {
		call(context, "payForInstall", callback, appId);
	}

	void requestAction(Context context, long appId, ServiceCallback callback) {
		call(context, "requestAction", callback, appId);
	}

	void requestActionFeatured(Context context, long appId, int featuredLogicId, ServiceCallback callback) {
		call(context, "requestActionFeatured", callback, appId, featuredLogicId);
	}

	void getCpcAdList(Context context, ServiceCallback callback) {
		call(context, "getCpcAdList", callback);
	}

	void getCpcUrl(Context context, long appId, ServiceCallback callback) {
		call(context, "getCpcUrl", callback, appId);
	}

	void getCpcUrlFeatured(Context context, long appId, int featuredLogicId, ServiceCallback callback) {
		call(context, "getCpcUrlFeatured", callback, appId, featuredLogicId);
	}

	/** The answer's image fields (names ending in "_img") arrive as bytes and are handed on as Bitmaps. */
	void getInterstitialAd(Activity activity, int orientation, String logicName, ServiceCallback callback) {
		call(activity, "getInterstitialAd", callback, orientation, logicName);
	}

	/** The screenshot of an ad, as a Bitmap. */
	void getScreenImage(Context context, long appId, String imageUrl, ServiceCallback callback) {
		call(context, "getScreenImage", callback, appId, imageUrl);
	}

	byte[] getLogoImage(long appId) {
		// Runs on the caller's thread with no callback and no decoding, so the raw bytes come
		// back. A null answer passes the cast; any answer other than a byte array fails it.
		return (byte[]) packetService.invoke(TYPE, "getLogoImage", new Object[] { appId });
	}

	private void call(Context context, final String methodName, final ServiceCallback callback, final Object... params) {
		new AbstractAsyncTask(context, false) {
			@Override
			protected Object process(Object[] ignored) {
				try {
					return decodeImages(packetService.invoke(TYPE, methodName, params));
				} catch (Throwable t) {
					// Returning the Throwable instead of throwing it carries the failure to
					// onPostExecute, where isError decides which callback gets it.
					return t;
				}
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				if (isError(result)) {
					callback.onError(context, (Throwable) result);
				} else {
					callback.onReturn(context, result);
				}
			}
		}.execute();
	}

	private static Object decodeImages(Object result) {
		// A bare byte array is taken as one image, as for getScreenImage; decodeByteArray gives
		// null when the bytes are not a picture.
		if (result instanceof byte[]) {
			byte[] data = (byte[]) result;
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		}
		if (result instanceof ValueObject) {
			// Rows change in place through Map.Entry.setValue, so the caller gets the same
			// ValueObject with Bitmaps where the bytes were.
			for (Map<String, Object> row : ((ValueObject) result).rows()) {
				for (Map.Entry<String, Object> e : row.entrySet()) {
					// Only keys ending in "_img" that hold a byte array are decoded; other fields
					// and values already decoded are left as they are.
					if (e.getKey().endsWith("_img") && e.getValue() instanceof byte[]) {
						byte[] data = (byte[]) e.getValue();
						Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
						e.setValue(bitmap);
					}
				}
			}
		}
		return result;
	}
}
