/*
 * Supplies Japanese text for the display strings and formats amounts in Japanese units of ten
 * thousand. As with the other language classes, its package-private constructor is reached through
 * getResources.
 */
package com.tnkfactory.ad;

public class ResourcesJapeneseImpl extends Resources {

	/**
	 * Fills the inherited fields; the Japanese word order moves the {0}, {1} and {2} slots around
	 * in each sentence, but the indices mean the same as in the English and Korean texts.
	 */
	ResourcesJapeneseImpl() {
		confirm = "確認";
		cancel = "キャンセル";
		close = "閉じる";
		name = "名前";
		go = "移動";
		payed = "決済完了";
		view_detail = "説明の表示";
		join = "移動";
		app_install = "アプリをインストールする";
		launch = "起動";
		video = "CM視聴";
		video_replay = "再表示";
		video_download = "CMをダウンロードしています！";
		
		action_desc_install = "インストールした時に";
		action_desc_launch = "インストールしたあとアプリを起動した時";
		
		point_desc = "{0} {1}";
		app_description = "ご紹介と説明";
		
		detail_text1 = "ご利用方法";
		detail_text_video2 = "CM視聴したあと''{0}''アプリをインストールしてください";
		detail_text2 = "''移動''ボタンをタップして''{0}''アプリをインストールしてください";
		// The font tag colours the button name, so this text only reads correctly where it is
		// rendered as HTML.
		detail_text2_1 = "インストールしたあとこちらのページに戻って<font color='#ff5f3a'>'インストールを確認 '</font> ボタンをタップしてください";
		detail_text3 = "''{0}''がインストールされたら<font color='#ff5f3a'>起動してください</font>";
		detail_web = "''移動''ボタンをタップすると''{0}''の画面が表示されます";
		detail_web2 = " (ホーム画面にショートカットアイコンを作成する)";
		detail_web_video = "CM視聴したあと''移動''ボタンをタップして''{0}''のページに移動してください";
		detail_text_video = "''CM視聴 ''ボタンをタップしてCMを視聴してください";
		detail_fad_inst_text = "インストールします。";
		detail_fad_run_text = "インストールして起動します。";
		
		screen_shot_title = "メイン画面";
		
		detail_bottom = "ポイント支給についてのお問い合わせ       Ads by TnkAd";
		
		already_paid = "すでに付与されています";
		// Same {0} {1} order as the other languages, with the verb placed after the slots.
		just_payed = "{0} {1}が支払われました。";
		default_title = "無料ポイントを希望する";
		default_desc = "以下のモバイルサービスをインストールおよび使ってみて無料ポイントをGETしよう！";
		default_desc2 = "現在提供できる新しいモバイルサービスやアプリが存在しません";
		
		os_web_page = "ウェブ";
		os_app_free = "無料";
		os_app_paid = "有料";
		os_app_confirm = "インストールを確認する";

		ret_pay_ok = "正常にポイント付与が要求されました\nポイント付与まで 1分程度かかる場合があります";
		error_no_pub = "ポイント付与されるアプリではありません";
		error_inconsistent = "入力された内容に間違いがありました。正しく入力されていることを確認してください。";
		error_already_paid = "すでに付与されています";
		error_system = "エラー サーバーはビジー状態です。お手数ですが、少し時間をおいてからやり直してください";
		error_no_adv = "終了しました。";
		error_no_market = "マーケット情報が正しくありません";
		error_not_installed = "まだ、インストールされていません。インストール画面に移動しますか。";
		error_no_video = "CMのダウンロードに失敗しました。";
		
		pay_condition_title = "付与条件";
		pay_condition_install = "インストールしたあと、インストール済み確認をしてください";
		pay_condition_run = "インストールしたあと起動まで行なってください";
		
		auto_install_toast_message = "[{0}]のインストールが確認されました。合計 {1} {2}のポイントが付与されました";
		pub_paypoint_toast_message = "[{0}] {1} {2}のポイントが付与されました";

		hide_app_message = "''{0}''を広告リストから非表示にしますか？";
		hide_app_confirm = "非表示";
		hide_app_cancel = "すべて表示";
		hide_cancel_message = "すべての広告リストを表示しますか？";

		cpc_default_title = "アプリ";
		no_more_today = "今日はもう見ません。";
		
		error_no_tstore = "TStoreがインストールされていません。";
        error_no_olleh = "Ollehマーケットがインストールされていません。";
        error_no_ozstore = "U+マーケットがインストールされていません。";
        error_no_google = "GooglePlayがインストールされていません。";
        error_no_browser = "インターネットブラウザがインストールされていません。";
        error_app_launch_failed = "アプリの実行に失敗しました。";
        
        tag_free_down = "無料";
        tag_paid_down = "有料";
        tag_web_page = "ウェブ";
        tag_installed = "チェック";
        tag_event = "イベント";
	}
	
    /**
     * Works in groups of four digits: 12, 8 and 4 trailing zeros become 兆, 億 and 万, checked
     * longest first. 30000 becomes 3万 and 150000000 becomes 15億; 10000000000 has ten zeros, fails
     * the twelve-zero test, passes the eight-zero one and becomes 100億. 12345 and 5000 have fewer
     * than four trailing zeros and are returned unchanged.
     */
    public String formatCurrency(String orign) {
        if (orign.endsWith("000000000000")) {
            orign = (orign.substring(0, orign.length() - 12)) + "兆"; 
        } else if (orign.endsWith("00000000")) {
            orign = (orign.substring(0, orign.length() - 8)) + "億"; 
        } else if (orign.endsWith("0000")) {
            orign = (orign.substring(0, orign.length() - 4)) + "万"; 
        }
        
        return orign;
    }

}
