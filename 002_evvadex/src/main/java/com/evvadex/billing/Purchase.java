package com.evvadex.billing;

/**
 * getTransactionId is the key DataManager uses to match and remove stored purchases. A null ID
 * matches only another null ID.
 */
public interface Purchase {
	/**
	 * 
	 * @return Consume에 사용할 TransactionId
	 */
	public String getTransactionId();
	
	public String getItemId();

	public String getProductId();
	
	/**
	 * 
	 * @return GooglePlay: 주문번호, OneStore 결재ID
	 */
	public String getTransactionIdOnMarket();
	
	/**
	 * 
	 * @return 서버 Validation을 위한 스트링
	 */
	public String getPurchaseData();
	
	/**
	 * 
	 * @return Signature 스트링
	 */
	public String getSignature();
	
	/**
	 * 
	 * @return OneStore 영수증
	 */
	public String getReceipt();
	
	/**
	 * 
	 * @return JSON 스트링
	 */
	public String toJSONString();
	
	/**
	 * 
	 * @return 결재 정보를 포함한 원본 스트링
	 */
	public String getOriginalJson();
}
