/*
 * Holds one snapshot of device, telephony and locale values as strings. Fields are filled through
 * protected setters, which same-package code such as DeviceManager.getDeviceInfo uses, and read
 * through public getters. getCultureCode derives a language-country tag from two of the stored
 * fields.
 */
package com.evvadex.m.billing.helper;

public class DeviceInfo {
	/**
	 * Every field stays null until its setter runs; DeviceManager leaves the device key null when
	 * no MAC address is found.
	 */
	private String macAddress = null;
	private String deviceKey = null;
	private String deviceUDID = null;
	
	private String simOperatorName = null;
	private String simContryIso = null;
	private String networkOperatorName = null;
	private String networkContryIso = null;

	private String osVersion = null;
	private String firmwareVersion = null;

	private String modelName = null;

	/**
	 * Filled by DeviceManager with the default locale's full text, separate from the
	 * resource-based country and language below.
	 */
	private String deviceLocale = null;
	
	private String deviceContry = null;
	private String deviceLanguage = null;
	
	/**
	 * Protected, so callers outside this package get a read-only view.
	 */
	protected void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}
	
	protected void setDeviceKey(String deviceKey) {
		this.deviceKey = deviceKey;
	}
	
	protected void setDeviceUDID(String deviceUDID) {
		this.deviceUDID = deviceUDID;
	}

	protected void setSimOperatorName(String simOperatorName) {
		this.simOperatorName = simOperatorName;
	}
	
	protected void setSimContryIso(String simContryIso) {
		this.simContryIso = simContryIso;
	}

	protected void setNetworkOperatorName(String networkOperatorName) {
		this.networkOperatorName = networkOperatorName;
	}
	
	protected void setNetworkContryIso(String networkContryIso) {
		this.networkContryIso = networkContryIso;
	}
	
	protected void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}
	
	protected void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}
	
	protected void setModelName(String modelName) {
		this.modelName = modelName;
	}		
	
	protected void setDeviceLocale(String deviceLocale) {
		this.deviceLocale = deviceLocale;
	}
	
	protected void setDeviceContry(String deviceContry) {
		this.deviceContry = deviceContry;
	}
	
	protected void setDeviceLanguage(String deviceLanguage) {
		this.deviceLanguage = deviceLanguage;
	}
	
	public String getMacAddress() {
		return macAddress;
	}
	
	public String getDeviceKey() {
		return deviceKey;
	}
	
	public String getDeviceUDID() {
		return deviceUDID;
	}
	
	public String getSimOperatorName() {
		return simOperatorName;
	}
	
	public String getSimContryIso() {
		return simContryIso;
	}
	
	public String getNetworkOperatorName() {
		return networkOperatorName;
	}
	
	public String getNetworkContryIso() {
		return networkContryIso;
	}
	
	public String getOsVersion() {
		return osVersion;
	}
	
	public String getFirmwareVersion() {
		return firmwareVersion;
	}
	
	public String getModelName() {
		return modelName;
	}
	
	public String getDeviceLocale() {
		return deviceLocale;
	}
	
	public String getDeviceContry() {
		return deviceContry;
	}
	
	public String getDeviceLanguage() {
		return deviceLanguage;
	}

	/**
	 * Joins with a hyphen: language "ko" and country "KR" give "ko-KR"; an unset field appears as
	 * the text "null" through string concatenation.
	 */
	public String getCultureCode() {
		return deviceLanguage + "-" + deviceContry;  
	}
}
