/*
 * Holds the whole record list answer: res, a Count and the Elements rows. Each row is an
 * ElementsEntity, which is static so it needs no outer instance. It is Serializable so it can ride
 * in an Intent as the "recordInfo" extra read by Center_MyCodeActivity and
 * Center_OthersCenerActivity.
 */
package com.prisatix.eneity;

import java.io.Serializable;
import java.util.ArrayList;

/** The answer of the member's 夺宝 record list. */
public class IndianaInfo {

	private int res;
	private int Count;
	/**
	 * Starts as an empty list, so getElements returns a list rather than null until something
	 * replaces it.
	 */
	private ArrayList<ElementsEntity> Elements = new ArrayList<ElementsEntity>();

	public int getRes() { return res; }
	public int getCount() { return Count; }
	public ArrayList<ElementsEntity> getElements() { return Elements; }

	public static class ElementsEntity implements Serializable {

		private String Product_id;
		private String TermNumber;
		private String ProductName;
		private String IconImageUrl;
		private String NeedNumber;
		private String JoinNumber;
		private String Remainder;
		private String IsGain;
		private String GainNickname;
		private String GainLuckyNumber;
		private String GainJoinNumber;
		private String GainDate;
		private String GainImgurl;
		private String GainAccount_id;

		public String getProduct_id() { return Product_id; }
		public String getTermNumber() { return TermNumber; }
		public String getProductName() { return ProductName; }
		public String getIconImageUrl() { return IconImageUrl; }
		public String getNeedNumber() { return NeedNumber; }
		public String getJoinNumber() { return JoinNumber; }
		public String getRemainder() { return Remainder; }
		public String getIsGain() { return IsGain; }
		public String getGainNickname() { return GainNickname; }
		/**
		 * Of the winner fields, only nickname, picture and account have setters, and these three
		 * are what Center_OthersCenerActivity reads to build the winner's page.
		 */
		public void setGainNickname(String GainNickname) { this.GainNickname = GainNickname; }
		public String getGainLuckyNumber() { return GainLuckyNumber; }
		public String getGainJoinNumber() { return GainJoinNumber; }
		public String getGainDate() { return GainDate; }
		public String getGainImgurl() { return GainImgurl; }
		public void setGainImgurl(String GainImgurl) { this.GainImgurl = GainImgurl; }
		public String getGainAccount_id() { return GainAccount_id; }
		public void setGainAccount_id(String GainAccount_id) { this.GainAccount_id = GainAccount_id; }
	}
}
