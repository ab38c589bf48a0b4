/*
 * Supplies Korean text for the display strings and formats amounts in Korean units of ten
 * thousand, using the same four-digit grouping as the Japanese class. Its package-private
 * constructor is reached through getResources.
 */
package com.tnkfactory.ad;

public class ResourcesKoreanImpl extends Resources {

	/**
	 * Fills the inherited fields; the {0}, {1} and {2} slots keep the same indices as the other
	 * languages even where the Korean word order places them differently.
	 */
	ResourcesKoreanImpl() {

		confirm = "확인";
		cancel = "취소";
		close = "닫기";
		name = "이름";
		go = "이동";
		payed = "지급완료";
		view_detail = "설명보기";
		join = "이동";
		app_install = "앱 설치하기";
		launch = "앱 실행";
		video = "동영상 시청";
		video_replay = "다시 보기";
		video_download = "동영상을 내려받는 중...";

		action_desc_install = "설치시";
		action_desc_launch = "설치후 최초 실행시";
		
		point_desc = "{0} {1} 받기";
		app_description = "소개 및 설명";

		detail_text1 = "아래와 같이 진행하세요.";
		detail_text_video2 = "동영상 시청 후 ''{0}'' 앱을 설치하세요.";
		detail_text2 = "''이동'' 버튼을 클릭하시어 ''{0}'' 앱을 설치하세요.";
		// The font tag colours the button name, so this text relies on HTML rendering.
		detail_text2_1 = "설치하신 후 돌아와 <font color='#ff5f3a'>'설치확인'</font> 버튼을 클릭하세요.";
		detail_text3 = "''{0}''가 설치되면 <font color='#ff5f3a'>실행해주세요</font>.";
		detail_web = "''이동 버튼''을 클릭하시면 ''{0}'' 화면이 나타납니다.";
		detail_web2 = " (홈스크린에 단축아이콘 생성)";
		detail_web_video = "동영상 시청 후 ''이동'' 버튼을 클릭하시어 ''{0}'' 페이지로 이동하세요.";
		detail_text_video = "'동영상 시청' 버튼을 클릭하시어 동영상을 시청하세요.";
		detail_fad_inst_text = "앱을 다운로드 받으세요.";
		detail_fad_run_text = "앱을 설치 후 실행하세요.";

		screen_shot_title = "주요 화면";

		detail_bottom = "포인트 지급 관련 문의     Ads by TnkAd";

		already_paid = "이미 지급된 항목입니다.";
		just_payed = "{0} {1}가 지급되었습니다.";
		default_title = "무료 포인트 받기";
		default_desc = "아래 모바일 서비스를 설치 및 사용 해보시고 무료 포인트를 받으세요.";
		default_desc2 = "현재 제공할 수 있는 새로운 모바일 서비스 또는 앱이 존재하지 않습니다.";
		
		os_web_page = "웹";
		os_app_free = "무료";
		os_app_paid = "유료";
		os_app_confirm = "설치확인";

		ret_pay_ok = "정상적으로 지급 요청 되었습니다.\n실제 지급은 1분 정도 지연될 수 있습니다.";
		error_no_pub = "포인트를 받을 수 있는 매체앱이 아닙니다.";
		error_inconsistent = "요청하신 정보가 잘못되어 처리할 수 없습니다.";
		error_already_paid = "이미 지급된 항목입니다.";
		error_system = "시스템 또는 네트워크 오류입니다. 잠시후 다시 시도해주세요.";
		error_no_adv = "종료된 광고입니다.";
		error_no_market = "잘못된 마켓 정보입니다.";
		error_not_installed = "아직 설치되지 않았습니다. 설치 화면으로 이동 하시겠습니까?";
		error_no_video = "동영상 다운로드를 실패하였습니다.";

		pay_condition_title = "적립 조건";
		pay_condition_install = "설치 후 설치확인을 해주세요.";
		pay_condition_run = "설치 후 실행까지 해주세요.";
		
		// Three slots with {0} in brackets, matching the indices of the English and Japanese
		// versions.
		auto_install_toast_message = "[{0}] 이 설치확인되어 총 {1} {2} 지급되었습니다.";
		pub_paypoint_toast_message = "[{0}] 로  {1} {2} 지급되었습니다.";

		hide_app_message = "''{0}''을 목록에서 숨기시겠습니까?";
		hide_app_confirm = "숨기기";
		hide_app_cancel = "전체보기";
		hide_cancel_message = "숨긴 광고를 모두 다시 표시하시겠습니까?";

		cpc_default_title = "오늘의 추천앱";
		no_more_today = "오늘 더 이상 보지않기";

		error_no_tstore = "티스토어가 설치되어 있지 않습니다.";
		error_no_olleh = "올레마켓이 설치되어 있지 않습니다.";
		error_no_ozstore = "유플러스마켓이 설치되어 있지 않습니다.";
		error_no_google = "구글플레이가 설치되어 있지 않습니다.";
		error_no_browser = "인터넷브라우저가 설치되어 있지 않습니다.";
		error_app_launch_failed = "앱실행을 실패하였습니다.";
		
		tag_free_down = "무료다운";
		tag_paid_down = "유료다운";
		tag_web_page = "웹페이지";
		tag_installed = "설치확인";
		tag_event = "이벤트";
	}

    /**
     * Strips 12, 8 or 4 trailing zeros and appends 조, 억 or 만, testing the longest suffix first.
     * 50000 becomes 5만, 300000000 becomes 3억 and 2000000000000 becomes 2조. 123450000 ends in only
     * four zeros and becomes 12345만. Anything with fewer than four trailing zeros, such as 9000,
     * comes back unchanged.
     */
    public String formatCurrency(String orign) {
        if (orign.endsWith("000000000000")) {
            orign = (orign.substring(0, orign.length() - 12)) + "조"; 
        } else if (orign.endsWith("00000000")) {
            orign = (orign.substring(0, orign.length() - 8)) + "억"; 
        } else if (orign.endsWith("0000")) {
            orign = (orign.substring(0, orign.length() - 4)) + "만"; 
        }
        
        return orign;
    }

}
