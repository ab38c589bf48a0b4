package com.evvadex.m.billing.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the product id of one item and one payment parameter class per channel. All nested classes
 * are inner, not static, so each must be created through an instance, e.g. outer.new
 * Cayenne(json).
 */
public class ItemInfomation {

	/**
	 * ProductId產品編號
	 */
	private String productId;
	
	/**
	 * Leaves productId null, so toJSONString writes "{}" because org.json drops a key whose value
	 * is null.
	 */
	public ItemInfomation(){
		
	}
	
	/**
	 * 產品編號
	 * @param json
	 * @throws JSONException
	 */
	public ItemInfomation(String json) throws JSONException{
		// Malformed text throws JSONException, leaving no object.
		JSONObject object = new JSONObject(json);
		// A missing key gives "", not null. A numeric value such as 123 is read as "123".
		setProductId(object.optString("productId"));
	}

	/**
	 * 轉換成Json格式字串
	 * @return Json String
	 * @throws JSONException
	 */
	public String toJSONString() throws JSONException{
		JSONObject jObject = new JSONObject();
		// A null productId leaves the key out of the output entirely.
		jObject.put("productId", productId);		
		return jObject.toString();
	}
	
	/**
	 * 取得ProductId
	 * @return productId
	 */
	public String getProductId() {
		return productId;
	}
	
	/**
	 *  設定ProductId(產品編號)
	 * @param productId
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}
	
	/**
	 * Cayenne 付款參數類別
	 *
	 */
	public class  Cayenne{	
		/**
		 * Reads and writes the same key set, so the output of toJSONString can be passed back to
		 * Cayenne(String) with every value kept.
		 */
		private String notifyUrl; //notifyUrl 付款通知網站
		private String succUrl; //succUrl 付款成功連結網站
		private String errorUrl; //errorUrl 付款失敗連結網站
		private String baseUrl; //baseUrl 付款網站Base Url
		private String amount; //amount 付款金額
		private String productId; //productId 產品編號
		private String accessToken; //accessToken 授權碼
		/**
		 * Defaults to true and stays true when the JSON lacks "isLandscape", because the
		 * constructor only sets it when the key is present.
		 */
		private boolean isLandscape = true; //isLandscape 是否強制為橫向交易 
		
		/**
		 * Cayenne 付款參數類別 Constructor
		 * @param json
		 * @throws JSONException
		 */
		public Cayenne(String json) throws JSONException{
			// Malformed text throws JSONException before any field is set. optString returns ""
			// for a missing key, so every string field is non-null after this constructor.
			JSONObject jObject = new JSONObject(json);
			setNotifyUrl(jObject.optString("notifyUrl"));
			setSuccUrl(jObject.optString("succUrl"));
			setErrorUrl(jObject.optString("errorUrl"));
			setBaseUrl(jObject.optString("baseUrl"));
			// The amount is kept as a string. A numeric JSON value such as 150 is read as "150"
			// and written back by toJSONString as the string "150", not the number.
			setAmount(jObject.optString("amount"));
			setProductId(jObject.optString("productId"));
			setAccessToken(jObject.optString("accessToken"));
			// Without the has() guard a missing key would turn the default into false, because
			// optBoolean returns false. A present value that is not a boolean, e.g. "yes", also
			// yields false.
			if(jObject.has("isLandscape"))
				setLandscape(jObject.optBoolean("isLandscape"));
		}
		
		/**
		 * 轉成Json字串
		 * @return Json String
		 * @throws JSONException
		 */
		public String toJSONString() throws JSONException {
			JSONObject jObject = new JSONObject();
			jObject.put("notifyUrl", notifyUrl);
			jObject.put("succUrl", succUrl);
			jObject.put("errorUrl", errorUrl);
			jObject.put("baseUrl", baseUrl);
			jObject.put("amount", amount);
			jObject.put("productId", productId);
			jObject.put("accessToken", accessToken);
			// Always written, so an explicit false survives a round trip through this string and
			// the constructor.
			jObject.put("isLandscape",isLandscape);
			return jObject.toString();
		}

		/**
		 * 取得NotifyUrl 付款通知網址
		 * @return notifyUrl
		 */
		public String getNotifyUrl() {
			return notifyUrl;
		}

		/**
		 * 設定NotifyUrl 付款通知網址
		 * @param notifyUrl
		 */
		public void setNotifyUrl(String notifyUrl) {
			this.notifyUrl = notifyUrl;
		}

		/**
		 * 取得SuccUrl 付款成功連結網址
		 * @return succUrl
		 */
		public String getSuccUrl() {
			return succUrl;
		}

		/**
		 * 設定SuccUrl 付款成功連結網址
		 * @param succUrl
		 */
		public void setSuccUrl(String succUrl) {
			this.succUrl = succUrl;
		}
		
		/**
		 * 取得ErrorUrl 付款失敗連結網址
		 * @return errorUrl
		 */
		public String getErrorUrl() {
			return errorUrl;
		}

		/**
		 * 設定ErrorUrl 付款失敗連結網址
		 * @param errorUrl
		 */
		public void setErrorUrl(String errorUrl) {
			this.errorUrl = errorUrl;
		}
		
		/**
		 * 取得BaseUrl 付款網站Base Url
		 * @return baseUrl
		 */
		public String getBaseUrl() {
			return baseUrl;
		}
		/**
		 * 設定BaseUrl 付款網站Base Url
		 * @param baseUrl
		 */
		public void setBaseUrl(String baseUrl) {
			this.baseUrl = baseUrl;
		}
		
		/**
		 * 取得Amount 付款金額
		 * @return amount
		 */
		public String getAmount() {
			return amount;
		}

		/**
		 * 設定Amount 付款金額
		 * @param amount
		 */
		public void setAmount(String amount) {
			this.amount = amount;
		}
		
		/**
		 * 取得ProductId 產品編號
		 * @return productId
		 */
		public String getProductId() {
			return productId;
		}

		/**
		 * 設定ProductId 產品編號
		 * @param productId
		 */
		public void setProductId(String productId) {
			this.productId = productId;
		}

		/**
		 * 取得AccessToken 授權碼
		 * @return accessToken
		 */
		public String getAccessToken() {
			return accessToken;
		}

		/**
		 * 設定AccessToken 授權碼
		 * @param accessToken
		 */
		public void setAccessToken(String accessToken) {
			this.accessToken = accessToken;
		}
		
		/**
		 * 是否強制為橫向輸入
		 * @return
		 */
		public boolean isLandscape() {
			return isLandscape;
		}
		
		/**
		 * 設定是否強制為橫向輸入
		 */
		public void setLandscape(boolean isLandscape) {
			this.isLandscape = isLandscape;
		}
	}
	
	/**
	 * FET 付款參數類別
	 *
	 */
	public class FET{				
		/**
		 * Same layout as Cayenne, but with initUrl instead of notifyUrl and no amount. Keys are
		 * read and written symmetrically, so a round trip keeps every value.
		 */
		private String succUrl; //付款成功連結網站
		private String errorUrl; //付款失敗連結網站
		private String baseUrl; //付款網站Base Url
		private String initUrl; //初始化網址,初始化功能時將使用到的連結網址
		private String productId; //productId 產品編號
		private String accessToken; //accessToken 授權碼
		private boolean isLandscape = true; //isLandscape 是否強制為橫向交易 
		
		/**
		 * FET 付款參數類別 Constructor
		 * @param json
		 * @throws JSONException
		 */
		public FET(String json) throws JSONException{
			JSONObject jObject = new JSONObject(json);
			setSuccUrl(jObject.optString("succUrl"));
			setErrorUrl(jObject.optString("errorUrl"));
			setBaseUrl(jObject.optString("baseUrl"));
			setInitUrl(jObject.optString("initUrl"));
			setProductId(jObject.optString("productId"));
			setAccessToken(jObject.optString("accessToken"));
			// The guard keeps the true default when "isLandscape" is absent.
			if(jObject.has("isLandscape"))
				setLandscape(jObject.optBoolean("isLandscape"));
		}
		
		/**
		 * 轉為Json字串
		 * @return Json String
		 * @throws JSONException
		 */
		public String toJSONString() throws JSONException {
			JSONObject jObject = new JSONObject();
			jObject.put("succUrl", succUrl);
			jObject.put("errorUrl", errorUrl);
			jObject.put("baseUrl", baseUrl);
			jObject.put("initUrl", initUrl);
			jObject.put("productId", productId);
			jObject.put("accessToken", accessToken);
			jObject.put("isLandscape",isLandscape);
			return jObject.toString();
		}
		
		/**
		 * 取得SuccUrl 付款成功連結網址
		 * @return succUrl
		 */
		public String getSuccUrl() {
			return succUrl;
		}
		
		/**
		 * 設定SuccUrl 付款成功連結網址
		 * @param succUrl
		 */
		public void setSuccUrl(String succUrl) {
			this.succUrl = succUrl;
		}
		
		/**
		 * 取得ErrorUrl 付款失敗連結網址
		 * @return errorUrl
		 */
		public String getErrorUrl() {
			return errorUrl;
		}
		
		/**
		 * 設定ErrorUrl 付款失敗連結網址
		 * @param errorUrl
		 */
		public void setErrorUrl(String errorUrl) {
			this.errorUrl = errorUrl;
		}
		
		/**
		 * 取得BaseUrl 付款網站Base Url
		 * @return baseUrl
		 */
		public String getBaseUrl() {
			return baseUrl;
		}
		
		/**
		 * 設定BaseUrl 付款網站Base Url
		 * @param baseUrl
		 */
		public void setBaseUrl(String baseUrl) {
			this.baseUrl = baseUrl;
		}
		
		/**
		 * 取得InitUrl 初始化網址,初始化功能時將使用到的連結網址
		 * @return initUrl
		 */
		public String getInitUrl() {
			return initUrl;
		}
		
		/**
		 * 設定InitUrl 初始化網址,初始化功能時將使用到的連結網址
		 * @param initUrl
		 */
		public void setInitUrl(String initUrl) {
			this.initUrl = initUrl;
		}
		
		/**
		 * 取得ProductId 產品編號
		 * @return productId
		 */
		public String getProductId() {
			return productId;
		}
		
		/**
		 * 設定ProductId 產品編號
		 * @param productId
		 */
		public void setProductId(String productId) {
			this.productId = productId;
		}

		/**
		 * 取得AccessToken 授權碼
		 * @return accessToken
		 */
		public String getAccessToken() {
			return accessToken;
		}

		/**
		 * 設定AccessToken 授權碼
		 * @param accessToken
		 */
		public void setAccessToken(String accessToken) {
			this.accessToken = accessToken;
		}
		
		/**
		 * 是否強制為橫向輸入
		 * @return
		 */
		public boolean isLandscape() {
			return isLandscape;
		}
		
		/**
		 * 設定是否強制為橫向輸入
		 */
		public void setLandscape(boolean isLandscape) {
			this.isLandscape = isLandscape;
		}
		
	}
	
	/**
	 * MOLWallet 付款參數類別
	 *
	 */
	public class MOLWallet {
		/**
		 * The "0" default never reaches callers: the constructor always overwrites amount, setting
		 * "" when the "amount" key is missing. Only currencyCode keeps its default for a missing
		 * key.
		 */
		private String amount = "0"; //付款金額
		private String currencyCode = "TWD";//貨幣
		private String productId; //產品編號
		private String accessToken; //授權碼
		private String userNo; //使用者識別碼
		
		/**
		 * MOLWallet 付款參數類別 constructor
		 */
		public MOLWallet(String json) throws JSONException {
			JSONObject jObject = new JSONObject(json);
			// The JSON key is "accountSeq", not "userNo". toJSONString writes it back under the
			// same key, so the two must change together.
			setUserNo(jObject.optString("accountSeq"));
			setAmount(jObject.optString("amount"));
			setProductId(jObject.optString("productId"));
			setAccessToken(jObject.optString("accessToken"));
			// The guard keeps "TWD" when the key is absent. A present key always replaces it, even
			// with an empty string.
			if(jObject.has("currencyCode"))
				setCurrencyCode(jObject.optString("currencyCode"));
		}
		
		/**
		 * 轉成Json String
		 * @return Json String
		 * @throws JSONException
		 */
		public String toJSONString() throws JSONException {
			JSONObject jObject = new JSONObject();
			jObject.put("accountSeq", userNo);
			jObject.put("amount", amount);
			jObject.put("currencyCode", currencyCode);
			jObject.put("productId", productId);
			jObject.put("accessToken", accessToken);
			return jObject.toString();
		}
		
		/**
		 * 取得UserNo 使用者識別碼
		 * @return userNo
		 */
		public String getUserNo() {
			return userNo;
		}
		
		/**
		 * 設定UserNo 使用者識別碼
		 * @param userNo
		 */
		public void setUserNo(String userNo) {
			this.userNo = userNo;
		}

		/**
		 * 取得Amount 付款金額
		 * @return amount
		 */
		public String getAmount() {
			return amount;
		}

		/**
		 * 設定Amount 付款金額
		 * @param amount
		 */
		public void setAmount(String amount) {
			this.amount = amount;
		}

		/**
		 * 取得CurrencyCode 貨幣
		 * @return currencyCode
		 */
		public String getCurrencyCode() {
			return currencyCode;
		}

		/**
		 * 設定CurrencyCode 貨幣
		 * @param currencyCode
		 */
		public void setCurrencyCode(String currencyCode) {
			this.currencyCode = currencyCode;
		}
		
		/**
		 * 取得ProductId 產品編號
		 * @return productId
		 */
		public String getProductId() {
			return productId;
		}

		/**
		 * 設定ProductId 產品編號
		 * @param productId
		 */
		public void setProductId(String productId) {
			this.productId = productId;
		}

		/**
		 * 取得AccessToken 授權碼
		 * @return accessToken
		 */
		public String getAccessToken() {
			return accessToken;
		}

		/**
		 * 設定AccessToken 授權碼
		 * @param accessToken
		 */
		public void setAccessToken(String accessToken) {
			this.accessToken = accessToken;
		}

	}
	
	/**
	 * MSPay 付款參數類別
	 * 
	 */
	public class MSPay{
		/**
		 * The JSON keys differ from the field names in spelling and case: platformCode is
		 * "PlatformCD", platformId "PlatformID", nationCode "Nation", languageCode "Language",
		 * stateCode "StateCD". Keys are case-sensitive, so "platformCD" would not be read.
		 */
		private String productId; //產品編號
		private String platformCode; //平台代碼
		private String platformId; //平台id
		/**
		 * These three default to "", not null, so toJSONString always writes them, as "" when the
		 * input lacked them.
		 */
		private String nationCode = "";//國別
		private String languageCode = "";//語系
		private String stateCode = "";//發貨區
		/**
		 * Unlike Cayenne, FET, OTCall and TMoney, landscape defaults to false here.
		 */
		private boolean isLandscape = false; //是否將強制為橫向交易
		private boolean isFlashback = false; //是否將call back同時傳送給平台及廠商
		
		/**
		 * MSPay 付款參數類別 Constructor
		 * @param json
		 * @throws JSONException
		 */
		public MSPay(String json) throws JSONException {
			JSONObject jObject = new JSONObject(json);
			setProductId(jObject.optString("productId"));
			setPlatformCode(jObject.optString("PlatformCD"));
			setPlatformId(jObject.optString("PlatformID"));
			// Each guard keeps the field's default when the key is absent. A present key replaces
			// it, even with an empty value.
			if(jObject.has("Language"))
				setLanguageCode(jObject.optString("Language"));
			if(jObject.has("Nation"))
				setNationCode(jObject.optString("Nation"));
			if(jObject.has("StateCD"))
				setStateCode(jObject.optString("StateCD"));
			if(jObject.has("isLandscape"))
				setLandscape(jObject.optBoolean("isLandscape"));
			if(jObject.has("isFlashback"))
				setFlashback(jObject.optBoolean("isFlashback"));
		}
		
		/**
		 * 輸出成Json字串
		 * @return Json String
		 * @throws JSONException
		 */
		public String toJSONString() throws JSONException {
			JSONObject jObject = new JSONObject();
			jObject.put("productId", productId);
			jObject.put("PlatformCD", platformCode);
			jObject.put("PlatformID", platformId);
			jObject.put("Nation", nationCode);
			jObject.put("Language", languageCode);
			jObject.put("StateCD", stateCode);
			jObject.put("isLandscape", isLandscape);
			jObject.put("isFlashback", isFlashback);
			return jObject.toString();
		}
		
		/**
		 * 取得ProductId 產品編號
		 * @return productId
		 */
		public String getProductId() {
			return productId;
		}
		
		/**
		 * 設定ProductId 產品編號
		 * @param productId
		 */
		public void setProductId(String productId) {
			this.productId = productId;
		}
		
		/**
		 * 取得PlatformCode 平台代碼
		 * @return platformCode
		 */
		public String getPlatformCode() {
			return platformCode;
		}
		
		/**
		 * 設定PlatformCode 平台代碼
		 * @param platformCode
		 */
		public void setPlatformCode(String platformCode) {
			this.platformCode = platformCode;
		}
		
		/**
		 * 取得PlatformId 平台id
		 * @return platformId
		 */
		public String getPlatformId() {
			return platformId;
		}
		
		/**
		 * 設定PlatformId 平台id
		 * @param platformId
		 */
		public void setPlatformId(String platformId) {
			this.platformId = platformId;
		}

		/**
		 * 取得LanguageCode 語系
		 * @return languageCode
		 */
		public String getLanguageCode() {
			return languageCode;
		}
		/**
		 * 設定LanguageCode 語系
		 * @param languageCode
		 */
		public void setLanguageCode(String languageCode) {
			this.languageCode = languageCode;
		}
		
		/**
		 * 取得StateCode 發貨區
		 * @return stateCode
		 */
		public String getStateCode() {
			return stateCode;
		}
		
		/**
		 * 設定StateCode 發貨區
		 * @param stateCode
		 */
		public void setStateCode(String stateCode) {
			this.stateCode = stateCode;
		}
		
		/**
		 * 取得NationCode 國別
		 * @return nationCode
		 */
		public String getNationCode() {
			return nationCode;
		}
		
		/**
		 * 設定NationCode 國別
		 * @param nationCode
		 */
		public void setNationCode(String nationCode) {
			this.nationCode = nationCode;
		}
		
		/**
		 * 是否將強制為橫向交易
		 * @return true:橫向,false:直向
		 */
		public boolean isLandscape() {
			return isLandscape;
		}
		
		/**
		 * 設定是否將強制為橫向交易
		 * @param isLandscape
		 */
		public void setLandscape(boolean isLandscape) {
			this.isLandscape = isLandscape;
		}
		
		/**
		 * 是否將call back同時傳送給平台及廠商
		 * @return
		 */
		public boolean isFlashback() {
			return isFlashback;
		}
		
		/**
		 * 設定是否將call back同時傳送給平台及廠商
		 * @param isFlashback
		 */
		public void setFlashback(boolean isFlashback) {
			this.isFlashback = isFlashback;
		}
		
	}
	
	/**
	 * NMPay 付款參數類別
	 *
	 */
	public class NMPay{	
		/**
		 * All keys are read and written symmetrically, so NMPay(toJSONString()) keeps every value.
		 */
		private String accountSeq; //accountSeq 每個會員獨立 ID,	同一會員 ID 不能重複		
		private String productId; //productId 產品編號
		private String channelSiteCode; //channelSiteCode 通路業者 ID
		private String channelSiteId; //channelSiteID 通路業者識別碼
		private String locale; //locale 產品語系
		/**
		 * Defaults to false, unlike Cayenne and FET.
		 */
		private boolean isLandscape = false; //isLandscape 是否強制為橫向交易 
		private boolean isFlashback = false; //是否將call back同時傳送給平台及廠商
		
		/**
		 * NMPay 付款參數類別 Constructor
		 * @param json
		 * @throws JSONException
		 */
		public NMPay(String json) throws JSONException{
			JSONObject jObject = new JSONObject(json);
			setAccountSeq(jObject.optString("accountSeq"));
			setProductId(jObject.optString("productId"));
			setChannelSiteCode(jObject.optString("channelSiteCode"));
			// The key is "channelSiteID" with a capital ID, while the field is channelSiteId.
			// toJSONString uses the same key.
			setChannelSiteId(jObject.optString("channelSiteID"));
			setLocale(jObject.optString("locale"));
			if(jObject.has("isLandscape"))
				setLandscape(jObject.optBoolean("isLandscape"));
			// Like the landscape guard, this keeps the false default when the key is absent.
			if(jObject.has("isFlashback"))
				setFlashback(jObject.optBoolean("isFlashback"));
		}
		
		/**
		 * 轉為Json字串
		 * @return Json String
		 * @throws JSONException
		 */
		public String toJSONString() throws JSONException {
			JSONObject jObject = new JSONObject();
			jObject.put("accountSeq", accountSeq);
			jObject.put("productId", productId);
			jObject.put("channelSiteCode", channelSiteCode);
			jObject.put("channelSiteID", channelSiteId);
			jObject.put("locale", locale);
			jObject.put("isLandscape",isLandscape);
			jObject.put("isFlashback",isFlashback);
			return jObject.toString();
		}
			
		/**
		 * 取得 AccountSeq 每個會員獨立 ID, 同一會員 ID 不能重複
		 * @return accountSeq
		 */
		public String getAccountSeq() {
			return accountSeq;
		}
		
		/**
		 * 設定 AccountSeq 每個會員獨立 ID, 同一會員 ID 不能重複
		 * @param accountSeq
		 */
		public void setAccountSeq(String accountSeq) {
			this.accountSeq = accountSeq;
		}
		
		/**
		 * 取得ProductId 產品編號
		 * @return productId
		 */
		public String getProductId() {
			return productId;
		}

		/**
		 * 設定ProductId 產品編號
		 * @param productId
		 */
		public void setProductId(String productId) {
			this.productId = productId;
		}
		
		/**
		 * 取得 ChannelSiteCode 通路業者 ID
		 * @return channelSiteCode
		 */
		public String getChannelSiteCode() {
			return channelSiteCode;
		}

		/**
		 *	設定 ChannelSiteCode 通路業者 ID
		 * @param channelSiteCode
		 */
		public void setChannelSiteCode(String channelSiteCode) {
			this.channelSiteCode = channelSiteCode;
		}
		
		/**
		 * 取得ChannelSiteId 通路業者識別碼
		 * @return channelSiteId 
		 */
		public String getChannelSiteId() {
			return channelSiteId;
		}

		/**
		 * 設定ChannelSiteId 通路業者識別碼
		 * @param channelSiteId
		 */
		public void setChannelSiteId(String channelSiteId) {
			this.channelSiteId = channelSiteId;
		}
		
		/**
		 * 取得Locale 產品語系
		 * @return locale
		 */
		public String getLocale() {
			return locale;
		}

		/**
		 * 設定Locale 產品語系
		 * @param locale
		 */
		public void setLocale(String locale) {
			this.locale = locale;
		}
		
		/**
		 * 是否強制為橫向輸入
		 * @return
		 */
		public boolean isLandscape() {
			return isLandscape;
		}
		
		/**
		 * 設定是否強制為橫向輸入
		 */
		public void setLandscape(boolean isLandscape) {
			this.isLandscape = isLandscape;
		}
		
		/**
		 * 是否將call back同時傳送給平台及廠商
		 * @return
		 */
		public boolean isFlashback() {
			return isFlashback;
		}
		
		/**
		 * 設定是否將call back同時傳送給平台及廠商
		 * @param isFlashback
		 */
		public void setFlashback(boolean isFlashback) {
			this.isFlashback = isFlashback;
		}
		
	}
	
	/**
	 * OTCall 付款參數類別 
	 *
	 */
	public class OTCall{
		/**
		 * The JSON constructor reads URLs and landscape, but toJSONString emits only three keys.
		 */
		private String succUrl; //succUrl 付款成功連結網站
		private String errorUrl; //付款失敗連結網站
		private String baseUrl; //付款網站Base Url
		private String amount; //amount 付款金額
		private String productId; //productId 產品編號
		private String userNo; //使用者識別碼
		/**
		 * A fixed code with no setter, and never read from or written to JSON. Every instance
		 * reports "12CL".
		 */
		private String method = "12CL"; //付款方式代碼
		private boolean isLandscape = true; //isLandscape 是否強制為橫向交易 
		
		/**
		 * OTCall 付款參數類別 constructor
		 * @param json
		 * @throws JSONException
		 */
		public OTCall(String json) throws JSONException{
			JSONObject jObject = new JSONObject(json);
			setSuccUrl(jObject.optString("succUrl"));
			setErrorUrl(jObject.optString("errorUrl"));
			setBaseUrl(jObject.optString("baseUrl"));
			setAmount(jObject.optString("amount"));
			setProductId(jObject.optString("productId"));
			// The user number is read from the "accountSeq" key, matching what toJSONString
			// writes.
			setUserNo(jObject.optString("accountSeq"));
			if(jObject.has("isLandscape"))
				setLandscape(jObject.optBoolean("isLandscape"));
		}

		/**
		 * 轉換成Json格式的字串
		 * @return Json String
		 * @throws JSONException
		 */
		public String toJSONString() throws JSONException{
			// Only amount, productId and accountSeq are written. The URLs, method and isLandscape
			// are not carried over. So OTCall(toJSONString()) comes back with empty URLs and with
			// isLandscape at its true default, even if it was false before.
			JSONObject jObject = new JSONObject();

			jObject.put("amount", amount);
			jObject.put("productId", productId);
			jObject.put("accountSeq", userNo);
			return jObject.toString();
		}
		
		
		/**
		 * 取得UserNo 使用者識別碼
		 * @return userNo
		 */
		public String getUserNo() {
			return userNo;
		}
		/**
		 * 設定 UserNo 使用者識別碼
		 * @param userNo
		 */
		public void setUserNo(String userNo) {
			this.userNo = userNo;
		}

		/**
		 * 取得SuccUrl 付款成功連結網址
		 * @return succUrl
		 */
		public String getSuccUrl() {
			return succUrl;
		}

		/**
		 * 設定SuccUrl 付款成功連結網址
		 * @param succUrl
		 */
		public void setSuccUrl(String succUrl) {
			this.succUrl = succUrl;
		}
		
		/**
		 * 取得ErrorUrl 付款失敗連結網址
		 * @return errorUrl
		 */
		public String getErrorUrl() {
			return errorUrl;
		}

		/**
		 * 設定ErrorUrl 付款失敗連結網址
		 * @param errorUrl
		 */
		public void setErrorUrl(String errorUrl) {
			this.errorUrl = errorUrl;
		}
		
		/**
		 * 取得BaseUrl 付款網站Base Url
		 * @return baseUrl
		 */
		public String getBaseUrl() {
			return baseUrl;
		}
		
		/**
		 * 設定BaseUrl 付款網站Base Url
		 * @param baseUrl
		 */
		public void setBaseUrl(String baseUrl) {
			this.baseUrl = baseUrl;
		}
		
		/**
		 * 取得Amount 付款金額
		 * @return amount
		 */
		public String getAmount() {
			return amount;
		}

		/**
		 * 設定Amount 付款金額
		 * @param amount
		 */
		public void setAmount(String amount) {
			this.amount = amount;
		}
		
		/**
		 * 取得ProductId 產品編號
		 * @return productId
		 */
		public String getProductId() {
			return productId;
		}

		/**
		 * 設定ProductId 產品編號
		 * @param productId
		 */
		public void setProductId(String productId) {
			this.productId = productId;
		}

		/**
		 * 取得Method 付款方式代碼
		 * @return method
		 */
		public String getMethod() {
			return method;
		}

		/**
		 * 是否強制為橫向輸入
		 * @return
		 */
		public boolean isLandscape() {
			return isLandscape;
		}
		
		/**
		 * 設定是否強制為橫向輸入
		 */
		public void setLandscape(boolean isLandscape) {
			this.isLandscape = isLandscape;
		}
	}
	
	
	/**
	 * 360支付參數類別 
	 *
	 */
	public class Qihoo360{
		/**
		 * Numeric JSON values for amount or rate are read as text, e.g. 6 becomes "6".
		 */
		private String notifyUrl; //付款通知網站
		private String applicationName; //應用名稱
		private String productName; //產品名稱
		private String productId; //產品編號
		private String amount; //付款金額
		private String userName; //使用者暱稱
		private String userId; //使用者識別碼
		private String qihooUserId; //qihooUserId 使用者編號
		private String accessToken; //授權碼
		private String rate; //兌換率
		private String extraParam1; //透傳參數1
		private String extraParam2; //透傳參數2
		private boolean isLandscape = true; //是否強制為橫向交易
		
		/**
		 * Leaves every string field null. org.json drops a key whose put value is null, so
		 * toJSONString then writes only isLandscape, which is true.
		 */
		public Qihoo360(){
			
		}
		
		/**
		 * 360支付參數類別 constructor
		 * @param json
		 * @throws JSONException
		 */
		public Qihoo360(String json) throws JSONException{
			JSONObject jObject = new JSONObject(json);
			setNotifyUrl(jObject.optString("notifyUrl"));
			setApplicationName(jObject.optString("applicationName"));
			setAccessToken(jObject.optString("accessToken"));
			setUserName(jObject.optString("userName"));
			setUserId(jObject.optString("userId"));
			setAmount(jObject.optString("amount"));
			setProductId(jObject.optString("productId"));
			setProductName(jObject.optString("productName"));
			setRate(jObject.optString("rate"));
			setQihooUserId(jObject.optString("qihooUserId"));
			setExtraParam1(jObject.optString("extraParam1"));
			setExtraParam2(jObject.optString("extraParam2"));
			// The guard keeps the true default when "isLandscape" is absent.
			if(jObject.has("isLandscape"))
				setLandscape(jObject.optBoolean("isLandscape"));
		}

		/**
		 * 輸出Json字符串
		 * @return json string
		 * @throws JSONException
		 */
		public String toJSONString() throws JSONException{
			
			JSONObject jObject = new JSONObject();
			jObject.put("notifyUrl", notifyUrl); 
			jObject.put("applicationName", applicationName); 
			jObject.put("productName", productName); 
			jObject.put("amount", amount); 
			jObject.put("productId", productId);
			// After the JSON constructor these optional fields hold "" rather than null when their
			// keys are missing, so they are still written, as "". The null checks only leave keys
			// out for instances from the no-arg constructor or fields set to null through setters.
			if(userName!=null){
				jObject.put("userName", userName); 
			}
			if(userId!=null){
				jObject.put("userId", userId);
			}
			jObject.put("qihooUserId", qihooUserId); 
			jObject.put("accessToken", accessToken);
			jObject.put("rate", rate); 
			if(extraParam1!=null){
				jObject.put("extraParam1", extraParam1); 
			}
			if(extraParam2!=null){
				jObject.put("extraParam2", extraParam2); 
			}
			jObject.put("isLandscape", isLandscape); 
			return jObject.toString();
		}
		
		public String getNotifyUrl() {
			return notifyUrl;
		}

		public void setNotifyUrl(String notifyUrl) {
			this.notifyUrl = notifyUrl;
		}

		public String getApplicationName() {
			return applicationName;
		}

		public void setApplicationName(String applicationName) {
			this.applicationName = applicationName;
		}

		public String getProductName() {
			return productName;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getProductId() {
			return productId;
		}

		public void setProductId(String productId) {
			this.productId = productId;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getQihooUserId() {
			return qihooUserId;
		}

		public void setQihooUserId(String qihooUserId) {
			this.qihooUserId = qihooUserId;
		}

		public String getAccessToken() {
			return accessToken;
		}

		public void setAccessToken(String accessToken) {
			this.accessToken = accessToken;
		}

		public String getRate() {
			return rate;
		}

		public void setRate(String rate) {
			this.rate = rate;
		}

		public String getExtraParam1() {
			return extraParam1;
		}

		public void setExtraParam1(String extraParam1) {
			this.extraParam1 = extraParam1;
		}

		public String getExtraParam2() {
			return extraParam2;
		}

		public void setExtraParam2(String extraParam2) {
			this.extraParam2 = extraParam2;
		}

		public boolean isLandscape() {
			return isLandscape;
		}

		public void setLandscape(boolean isLandscape) {
			this.isLandscape = isLandscape;
		}
	}
	
	/**
	 * TMoney 付款參數類別 
	 *
	 */
	public class TMoney{
		/**
		 * Same layout as OTCall, differing only in the fixed method code.
		 */
		private String succUrl; //付款成功連結網站 succUrl
		private String errorUrl; //付款失敗連結網站 errorUrl
		private String baseUrl; //付款網站Base Url baseUrl
		private String amount; //付款金額 amount
		private String productId; //產品編號 productId
		private String userNo; //使用者識別碼 userNo
		/**
		 * A fixed code with no setter, and never read from JSON. Every instance reports "TRMN".
		 */
		private String method = "TRMN"; //method
		private boolean isLandscape = true; //isLandscape
		
		public TMoney(String json) throws JSONException {
			JSONObject jObject = new JSONObject(json);
			setSuccUrl(jObject.optString("succUrl"));
			setErrorUrl(jObject.optString("errorUrl"));
			setBaseUrl(jObject.optString("baseUrl"));
			setAmount(jObject.optString("amount"));
			setProductId(jObject.optString("productId"));
			// The user number is read from the "accountSeq" key, matching what toJSONString
			// writes.
			setUserNo(jObject.optString("accountSeq"));
			if(jObject.has("isLandscape"))
				setLandscape(jObject.optBoolean("isLandscape"));
		}

		/**
		 * 將class內容轉成Json格式的字串
		 * @return Json String
		 * @throws JSONException
		 */
		public String toJSONString() throws JSONException{
			// Writes the same three keys as OTCall, so URLs, method and isLandscape are lost on a
			// round trip through this string.
			JSONObject jObject = new JSONObject();
			jObject.put("amount", amount);
			jObject.put("productId", productId);
			jObject.put("accountSeq", userNo);
			return jObject.toString();
		}
		
		/**
		 * 取得UserNo 使用者識別碼
		 * @return userNo
		 */
		public String getUserNo() {
			return userNo;
		}
		
		/**
		 * 設定UserNo 使用者識別碼
		 * @param userNo
		 */
		public void setUserNo(String userNo) {
			this.userNo = userNo;
		}
		
		/**
		 * 取得SuccUrl 付款成功連結網址
		 * @return succUrl
		 */
		public String getSuccUrl() {
			return succUrl;
		}

		/**
		 * 設定SuccUrl 付款成功連結網址
		 * @param succUrl
		 */
		public void setSuccUrl(String succUrl) {
			this.succUrl = succUrl;
		}
		
		/**
		 * 取得ErrorUrl 付款失敗連結網址
		 * @return errorUrl
		 */
		public String getErrorUrl() {
			return errorUrl;
		}

		/**
		 * 設定ErrorUrl 付款失敗連結網址
		 * @param errorUrl
		 */
		public void setErrorUrl(String errorUrl) {
			this.errorUrl = errorUrl;
		}

		/**
		 * 取得BaseUrl 付款網站Base Url
		 * @return baseUrl
		 */
		public String getBaseUrl() {
			return baseUrl;
		}
		
		/**
		 * 設定BaseUrl 付款網站Base Url
		 * @param baseUrl
		 */
		public void setBaseUrl(String baseUrl) {
			this.baseUrl = baseUrl;
		}
			
		/**
		 * 取得Amount 付款金額
		 * @return amount
		 */
		public String getAmount() {
			return amount;
		}

		/**
		 * 設定Amount 付款金額
		 * @param amount
		 */
		public void setAmount(String amount) {
			this.amount = amount;
		}
		
		/**
		 * 取得ProductId 產品編號
		 * @return productId
		 */
		public String getProductId() {
			return productId;
		}

		/**
		 * 設定ProductId 產品編號
		 * @param productId
		 */
		public void setProductId(String productId) {
			this.productId = productId;
		}

		/**
		 * 取得Method 付款方式代碼
		 * @return method
		 */
		public String getMethod() {
			return method;
		}
		
		/**
		 * 是否強制為橫向輸入
		 * @return
		 */
		public boolean isLandscape() {
			return isLandscape;
		}
		
		/**
		 * 設定是否強制為橫向輸入
		 */
		public void setLandscape(boolean isLandscape) {
			this.isLandscape = isLandscape;
		}
	}
		
	/**
	 * True 付款參數類別 
	 *
	 */
	public class True{	
		/**
		 * Same key set as Cayenne plus userId. Keys round-trip unchanged.
		 */
		private String notifyUrl; //付款通知網站
		private String succUrl; //付款成功連結網站
		private String errorUrl; //付款失敗連結網站
		private String baseUrl; //付款網站Base Url
		private String userId; //使用者識別碼
		private String amount; //付款金額
		private String productId; //產品編號
		private String accessToken; //授權碼
		/**
		 * Defaults to false, unlike Cayenne, where it is true.
		 */
		private boolean isLandscape = false; //是否強制為橫向交易 
		
		/**
		 * True 付款參數類別 constructor
		 * @param json
		 * @throws JSONException
		 */
		public True(String json) throws JSONException{
			JSONObject jObject = new JSONObject(json);
			setNotifyUrl(jObject.optString("notifyUrl"));
			setSuccUrl(jObject.optString("succUrl"));
			setErrorUrl(jObject.optString("errorUrl"));
			setBaseUrl(jObject.optString("baseUrl"));
			setUserId(jObject.optString("userId"));
			setProductId(jObject.optString("productId"));
			setAmount(jObject.optString("amount"));
			setAccessToken(jObject.optString("accessToken"));
			// The guard keeps the false default when "isLandscape" is absent.
			if(jObject.has("isLandscape"))
				setLandscape(jObject.optBoolean("isLandscape"));

		}
		
		/**
		 * 轉換成Json字串
		 * @return Json String
		 * @throws JSONException
		 */
		public String toJSONString() throws JSONException{
			JSONObject jObject = new JSONObject();
			jObject.put("notifyUrl", notifyUrl);
			jObject.put("succUrl", succUrl);
			jObject.put("errorUrl", errorUrl);
			jObject.put("baseUrl", baseUrl);
			jObject.put("userId", userId);
			jObject.put("amount", amount);
			jObject.put("productId", productId);
			jObject.put("accessToken", accessToken);
			jObject.put("isLandscape",isLandscape);
			return jObject.toString();
		}
		
		/**
		 * 取得NotifyUrl 付款通知網址
		 * @return notifyUrl
		 */
		public String getNotifyUrl() {
			return notifyUrl;
		}

		/**
		 * 設定NotifyUrl 付款通知網址
		 * @param notifyUrl
		 */
		public void setNotifyUrl(String notifyUrl) {
			this.notifyUrl = notifyUrl;
		}
		
		/**
		 * 取得SuccUrl 付款成功連結網址
		 * @return succUrl
		 */
		public String getSuccUrl() {
			return succUrl;
		}
		
		/**
		 * 設定SuccUrl 付款成功連結網址
		 * @param succUrl
		 */
		public void setSuccUrl(String succUrl) {
			this.succUrl = succUrl;
		}
		
		/**
		 * 取得ErrorUrl 付款失敗連結網址
		 * @return errorUrl
		 */
		public String getErrorUrl() {
			return errorUrl;
		}

		/**
		 * 設定ErrorUrl 付款失敗連結網址
		 * @param errorUrl
		 */
		public void setErrorUrl(String errorUrl) {
			this.errorUrl = errorUrl;
		}

		/**
		 * 取得BaseUrl 付款網站Base Url
		 * @return baseUrl
		 */
		public String getBaseUrl() {
			return baseUrl;
		}
		
		/**
		 * 設定BaseUrl 付款網站Base Url
		 * @param baseUrl
		 */
		public void setBaseUrl(String baseUrl) {
			this.baseUrl = baseUrl;
		}
		
		/**
		 * 取得 UserId 使用者識別碼
		 * @return userId
		 */
		public String getUserId() {
			return userId;
		}
		
		/**
		 * 設定UserId 使用者識別碼
		 * @param userId
		 */
		public void setUserId(String userId) {
			this.userId = userId;
		}
		
		/**
		 * 取得Amount 付款金額
		 * @return amount
		 */
		public String getAmount() {
			return amount;
		}

		/**
		 * 設定Amount 付款金額
		 * @param amount
		 */
		public void setAmount(String amount) {
			this.amount = amount;
		}
		
		/**
		 * 取得ProductId 產品編號
		 * @return productId
		 */
		public String getProductId() {
			return productId;
		}

		/**
		 * 設定ProductId 產品編號
		 * @param productId
		 */
		public void setProductId(String productId) {
			this.productId = productId;
		}

		/**
		 * 取得AccessToken 授權碼
		 * @return accessToken
		 */
		public String getAccessToken() {
			return accessToken;
		}

		/**
		 * 設定AccessToken 授權碼
		 * @param accessToken
		 */
		public void setAccessToken(String accessToken) {
			this.accessToken = accessToken;
		}
		
		/**
		 * 是否強制為橫向輸入
		 * @return
		 */
		public boolean isLandscape() {
			return isLandscape;
		}
		
		/**
		 * 設定是否強制為橫向輸入
		 */
		public void setLandscape(boolean isLandscape) {
			this.isLandscape = isLandscape;
		}
	}
}
