package com.brabelor.lib;

/**
 * One ad's page on the reward server, for the partner and user given (their ids encrypted).
 */
public class AdsyncDetail extends FreePangPang {

	@Override
	String pageUrl() {
		return "https://partner.rewardpopup.example/partner/detail.php?partner_id=" + getIntent().getStringExtra("com.brabelor.partner_id")
				+ "&cust_id=" + getIntent().getStringExtra("com.brabelor.cust_id") + "&market=" + getIntent().getStringExtra("com.brabelor.market")
				+ "&ad_no=" + getIntent().getStringExtra("com.brabelor.ad_no") + "&sdk_ver=2.4";
	}
}
