package com.tnkfactory.ad;

import com.tnkfactory.framework.vo.ValueObject;

/**
 * One ad, read from a row of the ad server's answer. The market fields are filled later from
 * the answer to the action request.
 */
class AppDTO {
	long appId;
	String appName;
	String appPackage;
	String corpDesc;
	String appDesc;
	String imageUrl;
	String pointUnit;
	String totalAmount;
	boolean isFree;
	boolean isAllPayed;
	boolean hasScreen;
	boolean hasVideo;
	/** True when the reward asks for a run of the app after its install (run_amt above zero). */
	boolean needRun;

	String marketApplicationId;
	String marketId;
	String apiKey;

	AppDTO(ValueObject vo) {
		appId = vo.getLong("app_id");
		appName = vo.getString("app_nm");
		appPackage = vo.getString("app_pkg");
		corpDesc = vo.getString("corp_desc", "");
		appDesc = vo.getString("app_desc", "");
		imageUrl = vo.getString("img_url");
		pointUnit = vo.getString("pnt_unit");
		totalAmount = Resources.getResources().formatCurrency(vo.getString("pnt_amt", "0"));
		isFree = "Y".equals(vo.getString("free_yn"));
		isAllPayed = "Y".equals(vo.getString("all_pay_yn"));
		hasScreen = "Y".equals(vo.getString("scrn_yn"));
		hasVideo = "Y".equals(vo.getString("vdo_yn"));
		needRun = vo.getInt("run_amt", 0) > 0;
	}
}
