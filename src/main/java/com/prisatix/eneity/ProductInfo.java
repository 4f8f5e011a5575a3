/*
 * The adapters read the name, icon and counts from it, and F_ZeroProInfoActivity parses a whole
 * answer into it; ProDetailsInfo adds the draw fields on top. Counts stay strings and are shown as
 * given.
 */
package com.prisatix.eneity;

/** A product row of the server's product lists; LeftTime is in ms. */
public class ProductInfo {

	private String Product_id;
	private String P_Term_id;
	private String TermNumber;
	private String ProductName;
	private String Type_id;
	private String NeedNumber;
	private String JoinNumber;
	private String Remainder;
	private String IconImageUrl;
	private String EndDate;
	/**
	 * The only numeric field; a missing key leaves 0, and NewestOneAdapter compares it with
	 * 3600000 to pick its countdown view.
	 */
	private long LeftTime;

	public String getProduct_id() { return Product_id; }
	public String getP_Term_id() { return P_Term_id; }
	public String getTermNumber() { return TermNumber; }
	public String getProductName() { return ProductName; }
	public String getType_id() { return Type_id; }
	public String getNeedNumber() { return NeedNumber; }
	public String getJoinNumber() { return JoinNumber; }
	public String getRemainder() { return Remainder; }
	public String getIconImageUrl() { return IconImageUrl; }
	public String getEndDate() { return EndDate; }
	public long getLeftTime() { return LeftTime; }
}
