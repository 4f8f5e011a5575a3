/*
 * Needs the "recordInfo" extra: its product name becomes the title, and its Product_id is posted
 * with the stored memberId to indiana/info/codes.ashx. The answer's Elements parse as plain
 * strings, and each code is shown as one simple_list_item_1 row. Until the answer arrives the list
 * is empty.
 */
package com.prisatix.zniuniuduobao.cyx;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatix.eneity.IndianaInfo;
import com.prisatix.help.SharePreferenceUtil;
import com.prisatix.pub.JsonCallBack;

import org.json.JSONObject;

/** The member's lucky codes for one record (recordInfo). */
public class Center_MyCodeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		IndianaInfo.ElementsEntity recordInfo = (IndianaInfo.ElementsEntity) getIntent().getSerializableExtra("recordInfo");
		((TextView) findViewById(R.id.titleTV)).setText(recordInfo.getProductName());
		// Final so the callback can set the adapter when the answer comes back.
		final ListView listView = (ListView) findViewById(R.id.listView);
		new JsonCallBack(this) {
			@Override
			public void ok(JSONObject json) throws Exception {
				listView.setAdapter(new ArrayAdapter<String>(Center_MyCodeActivity.this,
						android.R.layout.simple_list_item_1, list(json, String.class)));
			}
		}.post("indiana/info/codes.ashx", "Account_id", SharePreferenceUtil.getFromSP(this, "memberId"),
				"Product_id", recordInfo.getProduct_id());
	}
}
