/*
 * Mutable holder for one product's listing: product and market IDs, a numeric price, currency code
 * and symbol, and a display name and note. It implements Sku with a getter and a setter for each
 * field.
 */
package com.evvadex.m.billing.util;

import com.evvadex.billing.Sku;

public class IAPSku implements Sku {
	
	private String productId = "";
	private String marketId = "";
	/**
	 * The price as a plain number, such as 1.99; its currency is carried separately in currencyCd
	 * and currencySymbol.
	 */
	private double amount = 0;
	private String currencyCd = "";
	private String currencySymbol = "";
	private String dispName = "";
	private String dispNote = "";
	
	/**
	 * Leaves the strings empty and the amount at 0, so callers can fill the fields through the
	 * setters.
	 */
	public IAPSku() {
		
	}
	
	/**
	 * Stores each argument as given, in the listed order, with no checks, so null values are kept
	 * as well.
	 */
	public IAPSku(String productId, String marketId, double amount, String currencyCd, String currencySymbol, String dispName, String dispNote) {
		this.productId = productId;
		this.marketId = marketId;
		this.amount = amount;
		this.currencyCd = currencyCd;
		this.currencySymbol = currencySymbol;
		this.dispName = dispName;
		this.dispNote = dispNote;
	}
	
	/**
	 * get a product id
	 * @return
	 */
	@Override
	public String getProductId() {
		return productId;
	}
	
	@Override
	public String getMarketId() {
		return marketId;
	}
	
	/**
	 * get a price number
	 * @return
	 */
	@Override
	public double getAmount() {
		return amount;
	}
	
	/**
	 * get a currency code
	 * @return
	 */
	@Override
	public String getCurrencyCd() {
		return currencyCd;
	}
	
	/**
	 * get a currency symbol
	 * @return
	 */
	@Override
	public String getCurrencySymbol() {
		return currencySymbol;
	}
	
	/**
	 * get a name of product
	 * @return
	 */
	@Override
	public String getDispName() {
		return dispName;
	}
	
	/**
	 * get a description
	 * @return
	 */
	@Override
	public String getDispNote() {
		return dispNote;
	}
	
	@Override
	public void setProductId(String productId) {
		this.productId = productId;
	}
	
	@Override
	public void setMarketId(String marketId) {
		this.marketId = marketId;
	}
	
	@Override
	public void setAmount(double amount) {
		this.amount = amount;
	}
	
	@Override
	public void setCurrencyCd(String currencyCd) {
		this.currencyCd = currencyCd;
	}
	
	@Override
	public void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
	}
	
	@Override
	public void setDispName(String dispName) {
		this.dispName = dispName;
	}
	
	@Override
	public void setDispNote(String dispNote) {
		this.dispNote = dispNote;
	}
}
