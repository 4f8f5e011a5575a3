package com.prisatix.zniuniuduobao.cyx;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatix.adapter.Cen_AddrAdapter;
import com.prisatix.eneity.AddrInfo;
import com.prisatix.help.SharePreferenceUtil;
import com.prisatix.pub.JsonCallBack;

import org.json.JSONObject;

/** The member's addresses, physical and virtual; the list reloads each time the screen shows. */
public class Center_FuncFiveActivity extends Activity {

	static Center_FuncFiveActivity main;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		main = this;
		((TextView) findViewById(R.id.titleTV)).setText("收货地址");
		listView = (ListView) findViewById(R.id.listView);
	}

	@Override
	protected void onStart() {
		super.onStart();
		gainAddr();
	}

	void gainAddr() {
		new JsonCallBack(this) {
			@Override
			public void ok(JSONObject json) throws Exception {
				listView.setAdapter(new Cen_AddrAdapter(main, list(json, AddrInfo.class)));
			}
		}.post("address/info/list.ashx", "Account_id", SharePreferenceUtil.getFromSP(this, "memberId"));
	}

	/** Sends the address's default flag ("1" makes it the member's default) and reloads. */
	public static void reviseAddr(String addressId, String isDefault) {
		revise("Address_id", addressId, "IsDefault", isDefault);
	}

	/** Sends the address's use flag ("0" removes it from the list) and reloads. */
	public static void deleteAddr(String addressId, String isUse) {
		revise("Address_id", addressId, "IsUse", isUse);
	}

	static void revise(String... nameValues) {
		new JsonCallBack(main) {
			@Override
			public void ok(JSONObject json) throws Exception {
				main.gainAddr();
			}
		}.post("address/action/revise.ashx", nameValues);
	}
}
