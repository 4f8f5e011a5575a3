/*
 * One credit record row; Center_RecordsActivity fills it by JSON key name for both whereId "0" and
 * "1".
 */
package com.prisatix.eneity;

public class CreditInfo {

	private String Date;
	private String Type;
	private String Status;
	private String ChangeValue;

	public String getDate() { return Date; }
	public String getType() { return Type; }
	public String getStatus() { return Status; }
	public String getChangeValue() { return ChangeValue; }
}
