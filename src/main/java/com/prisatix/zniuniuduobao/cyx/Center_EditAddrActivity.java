/*
 * Reads the AddrInfo extra and copies its name, phone, province, city and detail into five
 * EditTexts. On saveBtn it posts Address_id with the trimmed edits to address/action/revise.ashx,
 * the same endpoint Center_FuncFiveActivity uses for its default and delete flags.
 */
package com.prisatix.zniuniuduobao.cyx;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.prisatix.eneity.AddrInfo;
import com.prisatix.pub.JsonCallBack;

import org.json.JSONObject;

/** Edits a physical address (whereId "1", addrInfo): shows its fields, saves the edited ones and closes. */
public class Center_EditAddrActivity extends Activity implements View.OnClickListener {

	EditText nameET, phoneET, provinceET, cityET, detailET;
	AddrInfo addrInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_addr);
		// The extra is required; without it the first getter call below throws
		// NullPointerException.
		addrInfo = (AddrInfo) getIntent().getSerializableExtra("addrInfo");
		nameET = (EditText) findViewById(R.id.nameET);
		phoneET = (EditText) findViewById(R.id.phoneET);
		provinceET = (EditText) findViewById(R.id.provinceET);
		cityET = (EditText) findViewById(R.id.cityET);
		detailET = (EditText) findViewById(R.id.detailET);
		nameET.setText(addrInfo.getName());
		phoneET.setText(addrInfo.getPhone());
		provinceET.setText(addrInfo.getProvince());
		cityET.setText(addrInfo.getCity());
		detailET.setText(addrInfo.getDetail());
		findViewById(R.id.saveBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only these five fields are sent with the id; QQ, WeChatID, IsVir and IsDefault are left
		// out of the request.
		save(this, "Address_id", addrInfo.getAddress_id(), "Name", text(nameET), "Phone", text(phoneET), "Province", text(provinceET), "City", text(cityET),
				"Detail", text(detailET));
	}

	static String text(EditText et) {
		// Trimming drops edge spaces, so " abc " is sent as "abc".
		return et.getText().toString().trim();
	}

	/** Sends the edited fields to the server and closes the screen once saved. */
	static void save(final Activity activity, String... nameValues) {
		new JsonCallBack(activity) {
			@Override
			public void ok(JSONObject json) throws Exception {
				activity.finish();
			}
		}.post("address/action/revise.ashx", nameValues);
	}
}
