/*
 * Edits a virtual address. It loads the AddrInfo passed in the intent into three boxes. On a save
 * click it sends the address id and the three texts through Center_EditAddrActivity.save under the
 * keys Phone, QQ and WeChatID.
 */
package com.prisatix.zniuniuduobao.cyx;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.prisatix.eneity.AddrInfo;

/** Edits a virtual address (whereId "1", addrInfo): phone, QQ and 支付宝号 (WeChatID). */
public class VirAddrActivity extends Activity implements View.OnClickListener {

	EditText phoneET, qqET, wechatET;
	AddrInfo addrInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vir_addr);
		// The extra must be present: without it addrInfo is null and the getPhone call below
		// throws.
		addrInfo = (AddrInfo) getIntent().getSerializableExtra("addrInfo");
		phoneET = (EditText) findViewById(R.id.phoneET);
		qqET = (EditText) findViewById(R.id.qqET);
		wechatET = (EditText) findViewById(R.id.wechatET);
		phoneET.setText(addrInfo.getPhone());
		qqET.setText(addrInfo.getQQ());
		wechatET.setText(addrInfo.getWeChatID());
		findViewById(R.id.saveBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The text in wechatET, which holds the 支付宝号 value, is sent under the WeChatID key.
		Center_EditAddrActivity.save(this, "Address_id", addrInfo.getAddress_id(), "Phone",
				Center_EditAddrActivity.text(phoneET), "QQ", Center_EditAddrActivity.text(qqET), "WeChatID",
				Center_EditAddrActivity.text(wechatET));
	}
}
