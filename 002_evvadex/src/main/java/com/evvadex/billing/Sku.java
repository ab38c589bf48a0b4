/*
 * Mutable product record with paired getters and setters for product and market ids, a price
 * amount with currency code and symbol, and a display name and note.
 */
package com.evvadex.billing;

public interface Sku {
	public String getProductId();
	
	public String getMarketId();
	
	public double getAmount();
	
	public String getCurrencyCd();
	
	public String getCurrencySymbol();
	
	public String getDispName();
	
	public String getDispNote();
	
	public void setProductId(String productId);
	
	public void setMarketId(String marketId);
	
	public void setAmount(double amount);
	
	public void setCurrencyCd(String currencyCd);
	
	public void setCurrencySymbol(String currencySymbol);
	
	public void setDispName(String dispName);
	
	public void setDispNote(String dispNote);
}
