/*
 * One shipping log row, filled by JSON key name when Center_RecordsActivity gets whereId "3" and
 * handed to WLogAdapter as a list.
 */
package com.prisatix.eneity;

public class WLogInfo {

	private String PicUrl;
	private String OrderNumber;
	private String ProductTerm;
	private String ProductName;
	private String Address;
	private String DeliverDate;

	public String getPicUrl() { return PicUrl; }
	public String getOrderNumber() { return OrderNumber; }
	public String getProductTerm() { return ProductTerm; }
	public String getProductName() { return ProductName; }
	public String getAddress() { return Address; }
	public String getDeliverDate() { return DeliverDate; }
}
