/*
 * Turns whereId into an index that picks both the title and the endpoint from two aligned arrays,
 * then posts the stored memberId. When the answer comes, the same index chooses the row type and
 * adapter. For example, "2" titles the screen 兑换记录, posts to change/info/list.ashx and shows
 * ChangeInfo rows through Cen_ChangeAdapter.
 */
package com.prisatix.zniuniuduobao.cyx;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatix.adapter.Cen_ChangeAdapter;
import com.prisatix.adapter.Cen_CreditAdapter;
import com.prisatix.adapter.WLogAdapter;
import com.prisatix.eneity.ChangeInfo;
import com.prisatix.eneity.CreditInfo;
import com.prisatix.eneity.WLogInfo;
import com.prisatix.help.SharePreferenceUtil;
import com.prisatix.pub.JsonCallBack;

import org.json.JSONObject;

/**
 * The member's account records, by whereId: "0" credits with their type, "1" credits with their
 * status, "2" changes, "3" the shipping log.
 */
public class Center_RecordsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		final String whereId = getIntent().getStringExtra("whereId");
		final ListView listView = (ListView) findViewById(R.id.listView);
		String[] titles = { "积分明细", "积分状态", "兑换记录", "物流信息" };
		String[] paths = { "credit", "credit", "change", "wlog" };
		// A missing whereId throws NumberFormatException, and any value outside 0 to 3 throws
		// ArrayIndexOutOfBoundsException at the title lookup.
		final int index = Integer.parseInt(whereId);
		((TextView) findViewById(R.id.titleTV)).setText(titles[index]);
		new JsonCallBack(this) {
			@Override
			public void ok(JSONObject json) throws Exception {
				Activity context = Center_RecordsActivity.this;
				if (index < 2) {
					// Both credit views share one endpoint; the index passed on is all that tells
					// the adapter which of the two it is.
					listView.setAdapter(new Cen_CreditAdapter(context, list(json, CreditInfo.class), index));
				} else if (index == 2) {
					listView.setAdapter(new Cen_ChangeAdapter(context, list(json, ChangeInfo.class)));
				} else {
					listView.setAdapter(new WLogAdapter(context, list(json, WLogInfo.class)));
				}
			}
		}.post(paths[index] + "/info/list.ashx", "Account_id", SharePreferenceUtil.getFromSP(this, "memberId"));
	}
}
