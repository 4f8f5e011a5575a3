/*
 * Lists the signed-in member's records. onCreate titles the shared list layout and calls
 * gainRecords with memberId read from shared preferences. gainRecords is static and takes any
 * activity and account id, so other screens can list another account's records with it. joinCart
 * posts an add request using the static main, so a RushRecordActivity must have been created
 * before it is called.
 */
package com.prisatix.zniuniuduobao.cyx;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatix.adapter.RushReAdapter;
import com.prisatix.eneity.IndianaInfo;
import com.prisatix.help.SharePreferenceUtil;
import com.prisatix.pub.ConstantsPub;
import com.prisatix.pub.JsonCallBack;

import org.json.JSONObject;

/** The member's 夺宝 records. */
public class RushRecordActivity extends Activity {

	/**
	 * Holds the most recently created instance. It is null until the first onCreate runs, and
	 * joinCart relies on it.
	 */
	static Activity main;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		main = this;
		((TextView) findViewById(R.id.titleTV)).setText("夺宝记录");
		gainRecords(this, (ListView) findViewById(R.id.listView), SharePreferenceUtil.getFromSP(this, "memberId"));
	}

	/** Lists the records of the account through RushReAdapter. */
	static void gainRecords(final Activity activity, final ListView listView, String accountId) {
		new JsonCallBack(activity) {
			@Override
			public void ok(JSONObject json) throws Exception {
				// The response is read as one IndianaInfo, and its element list feeds the adapter.
				IndianaInfo info = ConstantsPub.gson.fromJson(json.toString(), IndianaInfo.class);
				listView.setAdapter(new RushReAdapter(activity, info.getElements()));
			}
		}.post("indiana/info/list.ashx", "Account_id", accountId);
	}

	/** Adds the product to the member's cart, as the goods screen's joinCart does. */
	public static void joinCart(String productId) {
		// The ok callback is empty, so a successful add changes nothing on this screen.
		new JsonCallBack(main) {
			@Override
			public void ok(JSONObject json) throws Exception {
			}
		}.post("shoptrolley/action/add.ashx", "Account_id", SharePreferenceUtil.getFromSP(main, "memberId"),
				"Product_id", productId);
	}
}
