/*
 * Builds a Notification in three ways for different platform capabilities: the legacy field-based
 * API, or Notification.Builder reached entirely through reflection, with or without the big
 * picture style. Reflection lets the class load where Builder or BigPictureStyle are absent. There
 * a lookup throws, and the two builder methods log it and return null. subText appears only in the
 * ticker, formatted as title - text - subText.
 */
package com.tnkfactory.ad;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {
	/**
	 * Fills the legacy fields and calls setLatestEventInfo. It then tries to put largeImg into the
	 * standard layout's icon view, reading the internal R.id.icon through reflection. Any failure
	 * in that step is swallowed, so the notification is still returned, just without the large
	 * image.
	 */
	public static Notification buildNotificationOld(Context context, PendingIntent pi, int smallIconResId, Bitmap largeImg, String title, String noticeText, String subText) {
		Logger.d("buildNotificationOld()");
		Notification noti = new Notification();
		noti.icon = smallIconResId;
		noti.when = System.currentTimeMillis();
		noti.setLatestEventInfo(context, title, noticeText, pi);
		if (largeImg != null) {
			try {
				Class<?> id = Class.forName("com.android.internal.R$id");
				Field f = id.getField("icon");
				// The field is static, so the object passed to getInt is ignored.
				int resId = f.getInt(id);
				noti.contentView.setImageViewBitmap(resId, largeImg);
			} catch (Exception e) {}
		}
		return noti;
	}

	/**
	 * Resolves every Builder method before invoking any, so a missing method fails before the
	 * builder is changed. Any exception leaves noti null, and that null is returned to the caller.
	 */
	public static Notification buildNotificationV11(Context context, PendingIntent pi, int smallIconResId, Bitmap largeImg, String title, String noticeText, String subText) {
		Logger.d("buildNotificationV11()");
		Notification noti = null;
		try {
			Class<?> notificationBuilderClass = Class.forName("android.app.Notification$Builder");

			Object notificationBuilder = notificationBuilderClass.getConstructor(Context.class).newInstance(context);
			Method setContentIntent = notificationBuilderClass.getMethod("setContentIntent", PendingIntent.class);
			Method setSmallIcon = notificationBuilderClass.getMethod("setSmallIcon", int.class);
			Method setLargeIcon = notificationBuilderClass.getMethod("setLargeIcon", Bitmap.class);
			Method setTicker = notificationBuilderClass.getMethod("setTicker", CharSequence.class);
			Method setWhen = notificationBuilderClass.getMethod("setWhen", long.class);
			Method setAutoCancel = notificationBuilderClass.getMethod("setAutoCancel", boolean.class);
			Method setContentTitle = notificationBuilderClass.getMethod("setContentTitle", CharSequence.class);
			Method setContentText = notificationBuilderClass.getMethod("setContentText", CharSequence.class);
			Method getNotification = notificationBuilderClass.getMethod("getNotification");

			setContentIntent.invoke(notificationBuilder, pi);
			setSmallIcon.invoke(notificationBuilder, smallIconResId);
			setTicker.invoke(notificationBuilder, title + " - " + noticeText + " - " + subText);
			setWhen.invoke(notificationBuilder, System.currentTimeMillis());
			// Auto-cancel removes the notification once the user taps it.
			setAutoCancel.invoke(notificationBuilder, true);
			setContentTitle.invoke(notificationBuilder, title);
			setContentText.invoke(notificationBuilder, noticeText);

			if (largeImg != null)
				setLargeIcon.invoke(notificationBuilder, largeImg);
			noti = (Notification) getNotification.invoke(notificationBuilder);
		} catch (Exception e) {
			Log.e("tnkad", "notification builder error", e);
		}
		return noti;
	}

	/**
	 * Works like buildNotificationV11 but also sets the priority. When bigImg is given, the result
	 * comes from a BigPictureStyle built on the same builder. bigLargeImg is used only in that
	 * case, and noticeText doubles as the expanded summary text.
	 */
	public static Notification buildNotificationV16(Context context, PendingIntent pi, int smallIconResId, Bitmap largeImg, String title,
			String noticeText, String subText, Bitmap bigLargeImg, Bitmap bigImg) {
		Logger.d("buildNotificationV16()");
		Notification noti = null;
		try {
			Class<?> notificationBuilderClass = Class.forName("android.app.Notification$Builder");

			Object notificationBuilder = notificationBuilderClass.getConstructor(Context.class).newInstance(context);
			Method setContentIntent = notificationBuilderClass.getMethod("setContentIntent", PendingIntent.class);
			Method setSmallIcon = notificationBuilderClass.getMethod("setSmallIcon", int.class);
			Method setLargeIcon = notificationBuilderClass.getMethod("setLargeIcon", Bitmap.class);
			Method setTicker = notificationBuilderClass.getMethod("setTicker", CharSequence.class);
			Method setWhen = notificationBuilderClass.getMethod("setWhen", long.class);
			Method setAutoCancel = notificationBuilderClass.getMethod("setAutoCancel", boolean.class);
			Method setContentTitle = notificationBuilderClass.getMethod("setContentTitle", CharSequence.class);
			Method setContentText = notificationBuilderClass.getMethod("setContentText", CharSequence.class);
			Method setPriority = notificationBuilderClass.getMethod("setPriority", int.class);

			setContentIntent.invoke(notificationBuilder, pi);
			setSmallIcon.invoke(notificationBuilder, smallIconResId);
			setTicker.invoke(notificationBuilder, title + " - " + noticeText + " - " + subText);
			setWhen.invoke(notificationBuilder, System.currentTimeMillis());
			setAutoCancel.invoke(notificationBuilder, true);
			setContentTitle.invoke(notificationBuilder, title);
			setContentText.invoke(notificationBuilder, noticeText);
			setPriority.invoke(notificationBuilder, 100);

			if (largeImg != null)
				setLargeIcon.invoke(notificationBuilder, largeImg);

			if (bigImg != null) {
				Class<?> bigPictureStyleClass = Class.forName("android.app.Notification$BigPictureStyle");
				// The style is bound to the builder at construction, so its build call returns the
				// builder's notification with the style applied.
				Object bigPictureStyle = bigPictureStyleClass.getConstructor(notificationBuilderClass).newInstance(notificationBuilder);
				Method bigPicture = bigPictureStyleClass.getMethod("bigPicture", Bitmap.class);
				Method setSummaryText = bigPictureStyleClass.getMethod("setSummaryText", CharSequence.class);
				Method bigLargeIcon = bigPictureStyleClass.getMethod("bigLargeIcon", Bitmap.class);
				Method build = bigPictureStyleClass.getMethod("build");
				if (bigLargeImg != null) bigLargeIcon.invoke(bigPictureStyle, bigLargeImg);
				bigPicture.invoke(bigPictureStyle, bigImg);
				setSummaryText.invoke(bigPictureStyle, noticeText);
				noti = (Notification) build.invoke(bigPictureStyle);
			} else {
				Method getNotification = notificationBuilderClass.getMethod("getNotification");
				noti = (Notification) getNotification.invoke(notificationBuilder);
			}
		} catch (Exception e) {
			Log.e("tnkad", "notification builder error", e);
		}
		return noti;
	}

}
