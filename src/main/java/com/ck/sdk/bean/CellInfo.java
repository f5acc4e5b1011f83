/*
 * Holds one cell reading as strings. A GSM reading fills the country, network, area and cell
 * codes, a CDMA reading fills bid, sid and nid, and signalType names the kind ("gsm" or "cdma" in
 * the tests). Fields that are never set stay null.
 */
package com.ck.sdk.bean;

/**
 * 基站信息
 */
public class CellInfo {

	private String mobileCountryCode;

	private String mobileNetworkCode;

	private String locationAreaCode;

	private String cellId;

	private String signalType;

	/**
	 * For CDMA these hold the base station, system and network ids; the tests feed
	 * CdmaCellLocation data 12, 13 and 14 and expect them here in that order.
	 */
	private String bid;

	private String sid;

	private String nid;

	public String getMobileCountryCode() {
		return mobileCountryCode;
	}

	public void setMobileCountryCode(String mobileCountryCode) {
		this.mobileCountryCode = mobileCountryCode;
	}

	public String getMobileNetworkCode() {
		return mobileNetworkCode;
	}

	public void setMobileNetworkCode(String mobileNetworkCode) {
		this.mobileNetworkCode = mobileNetworkCode;
	}

	public String getLocationAreaCode() {
		return locationAreaCode;
	}

	public void setLocationAreaCode(String locationAreaCode) {
		this.locationAreaCode = locationAreaCode;
	}

	public String getCellId() {
		return cellId;
	}

	public void setCellId(String cellId) {
		this.cellId = cellId;
	}

	public String getSignalType() {
		return signalType;
	}

	public void setSignalType(String signalType) {
		this.signalType = signalType;
	}

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}
}
