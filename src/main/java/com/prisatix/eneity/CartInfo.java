/*
 * Holds one cart row; FragmentCart parses each element of the cart list answer into it by JSON key
 * name, so a field renamed here stops being filled. Counts and ids stay strings, so NeedNumber
 * "100" and Remainder "37" must be parsed before any arithmetic, and a missing key leaves null.
 */
package com.prisatix.eneity;

public class CartInfo {

	private String Number;
	private String ProductName;
	/**
	 * Trolley_id has the same key name as the parameter FragmentCart.deleteCart posts to remove a
	 * cart row.
	 */
	private String Trolley_id;
	private String Type_id;
	private String IconImageUrl;
	private String NeedNumber;
	private String P_Term_id;
	private String Product_id;
	private String RawImageUrl;
	private String Remainder;
	private String ThumbImageUrl;
	private String ThumbSizeUrl;

	/**
	 * Every field has a setter, so a row can be changed in place in the shared cart list without a
	 * new parse; the next gainCart replaces all rows.
	 */
	public String getNumber() { return Number; }
	public void setNumber(String Number) { this.Number = Number; }
	public String getProductName() { return ProductName; }
	public void setProductName(String ProductName) { this.ProductName = ProductName; }
	public String getTrolley_id() { return Trolley_id; }
	public void setTrolley_id(String Trolley_id) { this.Trolley_id = Trolley_id; }
	public String getType_id() { return Type_id; }
	public void setType_id(String Type_id) { this.Type_id = Type_id; }
	public String getIconImageUrl() { return IconImageUrl; }
	public void setIconImageUrl(String IconImageUrl) { this.IconImageUrl = IconImageUrl; }
	public String getNeedNumber() { return NeedNumber; }
	public void setNeedNumber(String NeedNumber) { this.NeedNumber = NeedNumber; }
	public String getP_Term_id() { return P_Term_id; }
	public void setP_Term_id(String P_Term_id) { this.P_Term_id = P_Term_id; }
	public String getProduct_id() { return Product_id; }
	public void setProduct_id(String Product_id) { this.Product_id = Product_id; }
	public String getRawImageUrl() { return RawImageUrl; }
	public void setRawImageUrl(String RawImageUrl) { this.RawImageUrl = RawImageUrl; }
	public String getRemainder() { return Remainder; }
	public void setRemainder(String Remainder) { this.Remainder = Remainder; }
	public String getThumbImageUrl() { return ThumbImageUrl; }
	public void setThumbImageUrl(String ThumbImageUrl) { this.ThumbImageUrl = ThumbImageUrl; }
	public String getThumbSizeUrl() { return ThumbSizeUrl; }
	public void setThumbSizeUrl(String ThumbSizeUrl) { this.ThumbSizeUrl = ThumbSizeUrl; }
}
