/*
 * Fetches one product's detail and shows it in one of three states. The post sends the id as
 * P_Term_id or Product_id, depending on whereId. The response fills the image, title, need line
 * and winner text. isGain then decides which layout is visible and, for a waiting product, which
 * countdown view runs. That view gets the same id and whereId that were used to load the detail.
 */
package com.prisatix.zniuniuduobao.cyx;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.prisatix.countdown.ThreeTime;
import com.prisatix.countdown.TimeProInfo;
import com.prisatix.eneity.ProDetailsInfo;
import com.prisatix.pub.ConstantsPub;
import com.prisatix.pub.JsonCallBack;

import org.json.JSONObject;

/**
 * A product's detail (whereId "0": p_pt_id is the term id, else the product id). linOne shows it
 * still selling, timeLin waiting for its draw with a countdown, ifendLin the drawn winner.
 */
public class ProductInfoActivity extends Activity {

	/**
	 * These are public static, so code outside the class can reach them; each creation overwrites
	 * them with the newest instance's views.
	 */
	public static LinearLayout linOne, ifendLin, timeLin;
	public static ImageView huojiaImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pro_info);
		linOne = (LinearLayout) findViewById(R.id.linOne);
		ifendLin = (LinearLayout) findViewById(R.id.ifendLin);
		timeLin = (LinearLayout) findViewById(R.id.timeLin);
		huojiaImg = (ImageView) findViewById(R.id.huojiaImg);
		final String whereId = getIntent().getStringExtra("whereId");
		final String pid = getIntent().getStringExtra("p_pt_id");
		// whereId "0" sends pid under P_Term_id; any other value, including null, sends it under
		// Product_id.
		new JsonCallBack(this) {
			@Override
			public void ok(JSONObject json) throws Exception {
				// The whole response object is read as a single ProDetailsInfo.
				ProDetailsInfo info = ConstantsPub.gson.fromJson(json.toString(), ProDetailsInfo.class);
				new BitmapUtils(ProductInfoActivity.this).display(findViewById(R.id.imgView), info.getIconImageUrl());
				((TextView) findViewById(R.id.titleTV)).setText(info.getProductName());
				((TextView) findViewById(R.id.needTV)).setText("总需 " + info.getNeedNumber() + " 人次，剩余 " + info.getRemainder());
				((TextView) findViewById(R.id.winTV)).setText("获奖者：" + info.getGainNickname() + "\n幸运号码："
						+ info.getGainLuckyNumber() + "\n揭晓时间：" + info.getGainDate());
				// Each known state shows exactly one of the three layouts. An isGain other than
				// "0", "1" or "2" hides all three.
				show("0".equals(info.getIsGain()), linOne);
				show("2".equals(info.getIsGain()), timeLin);
				show("1".equals(info.getIsGain()), ifendLin);
				// The hanging image follows the drawn state.
				show("1".equals(info.getIsGain()), huojiaImg);
				// The times are computed for every state but are used only in the two waiting
				// branches.
				long[] times = ConstantsPub.times(info.getLeftTime());
				// At one hour or more ThreeTime runs, and below one hour TimeProInfo runs: 3600000
				// ms goes to ThreeTime and 3599999 ms to TimeProInfo.
				if ("2".equals(info.getIsGain()) && info.getLeftTime() >= 3600000) {
					ThreeTime threeTV = (ThreeTime) findViewById(R.id.threeTV);
					threeTV.setVisibility(View.VISIBLE);
					threeTV.setTimes(times, pid, whereId);
					threeTV.beginRun();
				} else if ("2".equals(info.getIsGain())) {
					TimeProInfo proTV = (TimeProInfo) findViewById(R.id.proTV);
					proTV.setVisibility(View.VISIBLE);
					proTV.setTimes(times, pid, whereId);
					proTV.beginRun();
				}
			}
		}.post("product/info/detail.ashx", "0".equals(whereId) ? "P_Term_id" : "Product_id", pid);
	}

	/**
	 * GONE removes a hidden view from the layout instead of leaving an empty gap.
	 */
	static void show(boolean shown, View view) {
		view.setVisibility(shown ? View.VISIBLE : View.GONE);
	}
}
