/*
 * Carries one address, which the address list fills by JSON key name. Being Serializable, it
 * travels as the "addrInfo" extra that Center_EditAddrActivity reads to fill its fields and to
 * send Address_id back. It has getters only.
 */
package com.prisatix.eneity;

import java.io.Serializable;

public class AddrInfo implements Serializable {

	private String Address_id;
	private String IsVir;
	private String Name;
	private String Phone;
	private String QQ;
	private String WeChatID;
	private String Province;
	private String City;
	private String Detail;
	private String IsDefault;

	public String getAddress_id() { return Address_id; }
	public String getIsVir() { return IsVir; }
	public String getName() { return Name; }
	public String getPhone() { return Phone; }
	public String getQQ() { return QQ; }
	public String getWeChatID() { return WeChatID; }
	public String getProvince() { return Province; }
	public String getCity() { return City; }
	public String getDetail() { return Detail; }
	public String getIsDefault() { return IsDefault; }
}
