package com.tnkfactory.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.tnkfactory.framework.vo.ValueObject;

import java.text.MessageFormat;

/**
 * Small helpers of the ad screens: alerts, the offer texts, installed-app checks and the moves to
 * the market, the web or the ad's video.
 */
class Utils {

	static void showAlert(Context context, String message) {
		new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton(Resources.getResources().confirm, null).show();
	}

	/**
	 * True (after an alert) when the answer is an error: none, or one with a non-zero ret_cd or
	 * an error text in err_msg.
	 */
	static boolean checkErrorAndAlert(Context context, ValueObject vo) {
		if (vo == null || vo.size() == 0) {
			showAlert(context, Resources.getResources().error_no_adv);
			return true;
		}
		String message = vo.getString("err_msg");
		if (message == null && vo.getInt("ret_cd", 0) != 0) {
			message = Resources.getResources().error_system;
		}
		if (message != null) {
			showAlert(context, message);
			return true;
		}
		return false;
	}

	static boolean isPackageInstalled(Context context, String packageName) {
		if (packageName == null) {
			return false;
		}
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Asks the server for the ad's details, then opens its offer dialog. */
	static void showAdOfferDialog(Activity activity, long appId) {
		TnkCore.getInstance(activity).serviceTask().getAdDetail(activity, appId, new ServiceCallback() {
			@Override
			public void onReturn(Context context, Object result) {
				AdOfferDialog.show(context, (ValueObject) result);
			}
		});
	}

	/** For an install made through another market: tells the user to confirm it there. */
	static void showMarketInfoAlert(Activity activity, String marketInfo, long appId) {
		showAlert(activity, Resources.getResources().error_not_installed + "\n" + marketInfo);
	}

	/** What to do for the reward, as HTML; featured adds no confirm step. */
	static String getDescriptionText(AppDTO appDTO, boolean featured) {
		Resources res = Resources.getResources();
		StringBuilder sb = new StringBuilder();
		if (appDTO.hasVideo) {
			sb.append(res.detail_text_video).append("<br/>");
		}
		if (appDTO.appPackage == null) {
			sb.append(MessageFormat.format(appDTO.hasVideo ? res.detail_web_video : res.detail_web, appDTO.appName));
			return sb.toString();
		}
		sb.append(MessageFormat.format(appDTO.hasVideo ? res.detail_text_video2 : res.detail_text2, appDTO.appName));
		if (appDTO.needRun) {
			sb.append("<br/>").append(MessageFormat.format(res.detail_text3, appDTO.appName));
		} else if (!featured) {
			sb.append(res.detail_text2_1);
		}
		return sb.toString();
	}

	static String getFeaturedDescriptionText(AppDTO appDTO) {
		Resources res = Resources.getResources();
		return appDTO.needRun ? res.detail_fad_run_text : res.detail_fad_inst_text;
	}

	/** The pay condition of an app ad, or null for a web ad. */
	static String getSimpleDescriptionText(AppDTO appDTO) {
		if (appDTO.appPackage == null) {
			return null;
		}
		Resources res = Resources.getResources();
		return appDTO.needRun ? res.pay_condition_run : res.pay_condition_install;
	}

	static void goWebPage(Context context, String url, boolean newTask) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (newTask) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			showAlert(context, Resources.getResources().error_no_browser);
		}
	}

	/** The ad's app page in its market; for a web ad (market id "W") the app id is the page's address. */
	static void gotoMarketOrWebPage(Context context, AppDTO appDTO) {
		if ("W".equals(appDTO.marketId)) {
			goWebPage(context, appDTO.marketApplicationId, false);
			return;
		}
		Settings.setUserJoinedAppMarketInfo(context, appDTO.appId, appDTO.marketId);
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appDTO.marketApplicationId)));
		} catch (Exception e) {
			showAlert(context, Resources.getResources().error_no_market);
		}
	}

	/** Plays the ad's video in the device's player. */
	static void gotoMediaViewPage(Context context, AppDTO appDTO) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(PacketService.VIDEO_URL + appDTO.appId), "video/*");
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			showAlert(context, Resources.getResources().error_no_video);
		}
	}

	static void openHelpdesk(Context context) {
		SessionInfo si = TnkCore.getInstance(context).getSessionInfo();
		goWebPage(context, "http://www.adsupport.example/support/customers.mqna.main?appid=" + si.applicationId
				+ "&uid=" + si.udid + "&lang=" + si.deviceLanguage, false);
	}
}
