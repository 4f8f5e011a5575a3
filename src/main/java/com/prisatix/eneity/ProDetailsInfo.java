package com.prisatix.eneity;

/** A product's detail with its draw: IsGain "0" selling, "2" waiting for the announcement, "1" announced. */
public class ProDetailsInfo extends ProductInfo {

	private String IsGain;
	private String GainNickname;
	private String GainLuckyNumber;
	private String GainDate;

	public String getIsGain() { return IsGain; }
	public String getGainNickname() { return GainNickname; }
	public String getGainLuckyNumber() { return GainLuckyNumber; }
	public String getGainDate() { return GainDate; }
}
