/*
 * Reuses FragmentNewest's onCreateView and overrides load to post to the zero-yuan endpoint,
 * showing the result through an F_ZeroAdapter.
 */
package com.prisatix.zniuniuduobao.cyx;

import android.widget.ListView;
import android.widget.TextView;

import com.prisatix.adapter.F_ZeroAdapter;
import com.prisatix.eneity.ProductInfo;
import com.prisatix.pub.JsonCallBack;

import org.json.JSONObject;

/** Zero-yuan tab: the zero-yuan products with the time left to their end. */
public class FragmentZero extends FragmentNewest {

	@Override
	void load(TextView titleTV, final ListView listView) {
		titleTV.setText("零元夺宝");
		new JsonCallBack(getActivity()) {
			@Override
			public void ok(JSONObject json) throws Exception {
				// The entries are parsed as ProductInfo rather than ProDetailsInfo, as the adapter
				// expects.
				listView.setAdapter(new F_ZeroAdapter(getActivity(), list(json, ProductInfo.class)));
			}
		}.post("product/info/zerolist.ashx");
	}
}
