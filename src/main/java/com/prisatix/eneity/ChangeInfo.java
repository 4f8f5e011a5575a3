/*
 * One change record row, filled by JSON key name for the whereId "2" list of
 * Center_RecordsActivity.
 */
package com.prisatix.eneity;

public class ChangeInfo {

	private String Date;
	private String QMoneyValue;
	private String ChangeValue;

	public String getDate() { return Date; }
	public String getQMoneyValue() { return QMoneyValue; }
	public String getChangeValue() { return ChangeValue; }
}
