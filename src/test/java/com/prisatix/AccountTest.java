/*
 * Checks the drawer's four record lists by comparing their rows as text. rows opens the main
 * screen, clicks the drawer entry with the given tag and starts the resulting
 * Center_RecordsActivity. It joins the chosen text views of each row with "|". It then replaces
 * every timestamp with its offset from test start in whole hours, so dates the stub sets relative
 * to the current time compare as fixed numbers.
 */
package com.prisatix;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.prisatix.zniuniuduobao.cyx.*;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountTest extends AppTestBase {
	/**
	 * Captured before each test as the reference point for the hour offsets.
	 */
	long t;

	@Before
	public void now() {
		t = System.currentTimeMillis();
	}

	String rows(String tag, int... ids) throws Exception {
		start(MainNewActivity.class).findViewById(R.id.menuLin).findViewWithTag(tag).performClick();
		ListView l = next(Center_RecordsActivity.class).findViewById(R.id.listView);
		String b = "";
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			View r = row(l, i);
			for (int id : ids) b += text(r, id) + "|";
		}
		// Each match is parsed and its offset from t is divided by 3.6e6 ms per hour and rounded.
		// For example, a time one day before t becomes "-24".
		Matcher m = Pattern.compile("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d").matcher(b);
		StringBuffer o = new StringBuffer();
		while (m.find())
			m.appendReplacement(o, "" + Math.round((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(m.group()).getTime() - t) / 3.6e6));
		return m.appendTail(o).toString();
	}

	@Test // credits, type and status columns
	public void credits() throws Exception {
		assertEquals("-24|签到|+10|-1|购物|+25|", rows("0", R.id.timeTV, R.id.typeTV, R.id.creTV));
		assertEquals("-24|已到账|+10|-1|已到账|+25|", rows("1", R.id.timeTV, R.id.typeTV, R.id.creTV));
	}

	@Test // changes
	public void changes() throws Exception {
		assertEquals("-48|50|+50|-2|30|-20|", rows("2", R.id.idTV, R.id.phoneTV, R.id.numsTV));
	}

	@Test // shipping log
	public void wlog() throws Exception {
		assertEquals("订单号：20240101001|第 1 期 小米充电宝|收货地址：北京市北京市海淀区中关村大街1号|发货时间：-72|"
				+ "订单号：20240101002|第 2 期 保温杯|收货地址：上海市上海市浦东新区世纪大道100号|发货时间：-24|",
				rows("3", R.id.orderNumTV, R.id.titleTV, R.id.addrTV, R.id.timeTV));
	}
}
