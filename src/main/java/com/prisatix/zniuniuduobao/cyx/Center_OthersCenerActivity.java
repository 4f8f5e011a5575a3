/*
 * Needs the "recordInfo" extra, whose winner fields fill the page. GainNickname goes to nameTV and
 * GainImgurl loads into headImg through BitmapUtils. GainAccount_id goes, with the list view, to
 * RushRecordActivity.gainRecords.
 */
package com.prisatix.zniuniuduobao.cyx;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.prisatix.eneity.IndianaInfo;

/** Another user's page (recordInfo's winner): name, picture and records. */
public class Center_OthersCenerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.others);
		IndianaInfo.ElementsEntity recordInfo = (IndianaInfo.ElementsEntity) getIntent().getSerializableExtra("recordInfo");
		((TextView) findViewById(R.id.nameTV)).setText(recordInfo.getGainNickname());
		new BitmapUtils(this).display(findViewById(R.id.headImg), recordInfo.getGainImgurl());
		RushRecordActivity.gainRecords(this, (ListView) findViewById(R.id.listView), recordInfo.getGainAccount_id());
	}
}
