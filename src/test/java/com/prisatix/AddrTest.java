/*
 * Tests the address list opened from drawer tag "a". It covers rendering of physical and virtual
 * rows (including recycled row views), moving the default mark, editing each kind and deleting. s
 * flattens a row into its texts, the check image's resource name and a trailing "|gone" when
 * defaultLin is hidden, so one string comparison checks a whole row.
 */
package com.prisatix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowInstrumentation.getInstrumentation;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.prisatix.zniuniuduobao.cyx.*;

import org.junit.Test;

public class AddrTest extends AppTestBase {
	/**
	 * The expected virtual row: its name field is empty and its address text holds the QQ and 支付宝号
	 * lines.
	 */
	static final String VIR = "虚拟收货地址|手机号：13800000001||QQ号：10001\n支付宝号：xiaoming|设为默认|add_check_w|gone";

	static ListView open() throws Exception {
		start(MainNewActivity.class).findViewById(R.id.menuLin).findViewWithTag("a").performClick();
		return next(Center_FuncFiveActivity.class).findViewById(R.id.listView);
	}

	static String s(View r) {
		String b = "";
		for (int id : new int[] { R.id.titleTV, R.id.nameTV, R.id.phoneTV, R.id.addrTV, R.id.checkTV })
			b += text(r, id) + "|";
		// getCreatedFromResId returns the drawable's source resource, so the name reads
		// add_check_y for the default row and add_check_w for others.
		return b + r.getResources().getResourceEntryName(shadowOf(r.findViewById(R.id.checkImg).getBackground()).getCreatedFromResId())
				+ (r.findViewById(R.id.defaultLin).getVisibility() == View.VISIBLE ? "" : "|gone");
	}

	static void click(ListView l, int pos, int id) {
		row(l, pos).findViewById(id).performClick();
	}

	@Test // list shows physical and virtual rows, also in recycled row views
	public void list() throws Exception {
		ListView l = open();
		assertEquals(3, l.getAdapter().getCount());
		String p = "实物收货地址1|小明|13800000001|北京市北京市海淀区中关村大街1号|默认地址|add_check_y";
		assertEquals(p, s(row(l, 0)));
		assertEquals(VIR, s(row(l, 2)));
		// Passing another row's view as convertView checks that a recycled view rebinds fully in
		// both directions between the physical and virtual layouts.
		assertEquals(VIR, s(l.getAdapter().getView(2, row(l, 0), l)));
		assertEquals(p, s(l.getAdapter().getView(0, row(l, 2), l)));
	}

	@Test // set default moves the mark
	public void setDefault() throws Exception {
		ListView l = open();
		click(l, 1, R.id.defaultLin);
		assertEquals("实物收货地址1|小明|13800000001|北京市北京市海淀区中关村大街1号|设为默认|add_check_w", s(row(l, 0)));
		assertEquals("实物收货地址2|小明|13800000001|上海市上海市浦东新区世纪大道100号|默认地址|add_check_y", s(row(l, 1)));
	}

	/**
	 * Appends "x" to every listed field, saves, and expects the editor to finish. It then replays
	 * onStart on the list's activity before reading the row again, so the row reflects the saved
	 * values.
	 */
	void edit(int pos, Class<? extends Activity> c, String shown, String after, int... ids) throws Exception {
		ListView l = open();
		click(l, pos, R.id.editLin);
		Activity e = next(c);
		assertEquals("1", e.getIntent().getStringExtra("whereId"));
		String f = "";
		for (int id : ids) {
			EditText t = e.findViewById(id);
			f += t.getText() + "|";
			t.setText(t.getText() + "x");
		}
		assertEquals(shown, f);
		e.findViewById(R.id.saveBtn).performClick();
		assertTrue(e.isFinishing());
		getInstrumentation().callActivityOnStart((Activity) l.getContext());
		assertEquals(after, s(row(l, pos)));
	}

	@Test // edit a physical address
	public void editPhysical() throws Exception {
		// The province, city and detail fields appear joined without separators in the row's
		// address text.
		edit(1, Center_EditAddrActivity.class, "小明|13800000001|上海市|上海市|浦东新区世纪大道100号|",
				"实物收货地址2|小明x|13800000001x|上海市x上海市x浦东新区世纪大道100号x|设为默认|add_check_w", R.id.nameET, R.id.phoneET,
				R.id.provinceET, R.id.cityET, R.id.detailET);
	}

	@Test // edit a virtual address
	public void editVirtual() throws Exception {
		edit(2, VirAddrActivity.class, "13800000001|10001|xiaoming|", "虚拟收货地址|手机号：13800000001x||QQ号：10001x\n支付宝号：xiaomingx|设为默认|add_check_w|gone", R.id.phoneET,
				R.id.qqET, R.id.wechatET);
	}

	@Test // delete removes the row
	public void delete() throws Exception {
		ListView l = open();
		click(l, 1, R.id.deleteLin);
		assertEquals(2, l.getAdapter().getCount());
		assertEquals(VIR, s(row(l, 1)));
	}
}
