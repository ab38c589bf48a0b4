/*
 * Supplies English text for the display strings and formats amounts with English scale words. The
 * constructor is package-private, so only code in this package, such as getResources, can create
 * it, even though the class is public.
 */
package com.tnkfactory.ad;

public class ResourcesEnglishImpl extends Resources {

	/**
	 * Fills the inherited fields; the {0}, {1} and {2} slots keep the same indices as in the
	 * Korean and Japanese classes, so callers pass one set of arguments whatever the language.
	 */
	ResourcesEnglishImpl() {
		confirm = "Confirm";
		cancel = "Cancel";
		close = "Close";
		name = "name";
		go = "Go";
		payed = "payed";
		view_detail = "Detail";
		join = "Go";
		app_install = "Install App.";
		video = "Video";
		launch = "Launch";
		video_replay = "Replay";
		video_download = "Downloading video...";
		
		action_desc_install = "Install";
		action_desc_launch = "Install & Launch";
		
		// Two slots, matching the Korean and Japanese versions of point_desc.
		point_desc = "Earn {0} {1}";
		app_description = "Description";
		
		detail_text1 = "Follow these steps";
		detail_text_video2 = "After watching video, install ''{0}''.";
		detail_text2 = "Click ''Go'' button and install ''{0}''.";
		// Contains an HTML font tag with a red colour, so it only shows as coloured text where it
		// is rendered as HTML; shown as plain text the tag itself would appear.
		detail_text2_1 = " After installation, come back and <font color='#ff0000'>touch confirm button</font>.";
		detail_text3 = "Run ''{0}''.";
		detail_web = "Click Go button to ''{0}'' page.";
		detail_web2 = " (A shortcut is created at home screen.)";
		detail_web_video = "After watching video, click ''Go'' button to ''{0}'' web page.";
		detail_text_video = "Click 'Video' button and watch the video.";
		detail_fad_inst_text = "Download this app.";
		detail_fad_run_text = "Download and run this app.";
		
		screen_shot_title = "Screen Shot";
		
		detail_bottom = "Missing points?   Ads by TnkAd";
		
		already_paid = "Already paid item.";
		just_payed = "You just earned {0} {1}.";
		default_title = "Get Free Points";
		default_desc = "Install or run one of the apps below to receive free points.";
		default_desc2 = "There is no mobile services or apps available at this time.";
		
		os_web_page = "Web";
		os_app_free = "Free";
		os_app_paid = "Paid";
		// The newline splits this label over two lines.
		os_app_confirm = "Confirm\ninstallation";

		ret_pay_ok = "Payment requested successfully.\nIt takes a minute to be completed.";
		error_no_pub = "This is not rewarding application.";
		error_inconsistent = "Inconsistent State.";
		error_already_paid = "Already paid item.";
		error_system = "System or Network error. Try later.";
		error_no_adv = "This advertisement has been finished.";
		error_no_market = "Invalid market type.";
		error_not_installed = "Not yet installed. Go to the installation page?";
		error_no_video = "Error downloading video...";
		
		pay_condition_title = "Do action below";
		pay_condition_install = "Confirm after installation.";
		pay_condition_run = "Run after installation.";
		
		// Three slots with {0} in brackets; pub_paypoint_toast_message uses the same three indices
		// but places {0} last.
		auto_install_toast_message = "[{0}] is installed and total {1} {2} are rewarded.";
		pub_paypoint_toast_message = "{1} {2} are rewarded to [{0}].";

		hide_app_message = "Hide ''{0}'' from the list?";
		hide_app_confirm = "Hide";
		hide_app_cancel = "Show All";
		hide_cancel_message = "Show all list?";

		cpc_default_title = "Today's Apps";
		no_more_today = "Do not show today";
		
        error_no_tstore = "TStore is not installed.";
        error_no_olleh = "Olleh market is not installed.";
        error_no_ozstore = "U+ market is not installed.";
        error_no_google = "GooglePlay is not installed";
        error_no_browser = "Internet browser is not installed.";
        error_app_launch_failed = "Launch has failed.";
        
        tag_free_down = "Free";
        tag_paid_down = "Paid";
        tag_web_page = "Web";
        tag_installed = "Check";
        tag_event = "Event";
	}
	
    /**
     * Replaces a trailing run of zeros with a scale word, testing the longest suffix first so that
     * 1000000000000 becomes 1 trillion instead of matching the six-zero test and giving 1000000
     * million. 5000000 becomes 5 million, but 2500000000 has only eight trailing zeros and becomes
     * 2500 million. 12000 and an empty string come back unchanged; a null argument throws
     * NullPointerException at endsWith.
     */
    public String formatCurrency(String orign) {
        if (orign.endsWith("000000000000")) {
            orign = (orign.substring(0, orign.length() - 12)) + " trillion"; 
        } else if (orign.endsWith("000000000")) {
            orign = (orign.substring(0, orign.length() - 9)) + " billion"; 
        } else if (orign.endsWith("000000")) {
            orign = (orign.substring(0, orign.length() - 6)) + " million"; 
        }
        
        return orign;
    }
}
