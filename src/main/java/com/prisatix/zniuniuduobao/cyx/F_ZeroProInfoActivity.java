/*
 * Posts the Product_id extra to product/info/zerodetail.ashx and parses the whole answer, not an
 * Elements list, into a ProductInfo. The picture, a two-line title of name and end date, and a
 * ZPInfoTime countdown from LeftTime are filled in only after the answer arrives.
 */
package com.prisatix.zniuniuduobao.cyx;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.prisatix.countdown.ZPInfoTime;
import com.prisatix.eneity.ProductInfo;
import com.prisatix.pub.ConstantsPub;
import com.prisatix.pub.JsonCallBack;

import org.json.JSONObject;

/** A zero-yuan product's detail (extra Product_id), counting down to its end. */
public class F_ZeroProInfoActivity extends Activity {

	/**
	 * Static, so code outside this screen can reach these views; each onCreate overwrites them
	 * with the newest screen's views.
	 */
	public static LinearLayout ifendLin;
	public static ImageView img1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zero_info);
		ifendLin = (LinearLayout) findViewById(R.id.ifendLin);
		img1 = (ImageView) findViewById(R.id.img1);
		new JsonCallBack(this) {
			@Override
			public void ok(JSONObject json) throws Exception {
				ProductInfo info = ConstantsPub.gson.fromJson(json.toString(), ProductInfo.class);
				new BitmapUtils(F_ZeroProInfoActivity.this).display(findViewById(R.id.imgView), info.getIconImageUrl());
				((TextView) findViewById(R.id.titleTV)).setText(info.getProductName() + "\n截止时间：" + info.getEndDate());
				ZPInfoTime timeTV = (ZPInfoTime) findViewById(R.id.timeTV);
				// Times come from ConstantsPub.times on LeftTime, so an answer without LeftTime
				// gives it 0.
				timeTV.setTimes(ConstantsPub.times(info.getLeftTime()));
				timeTV.beginRun();
			}
		}.post("product/info/zerodetail.ashx", "Product_id", getIntent().getStringExtra("Product_id"));
	}
}
