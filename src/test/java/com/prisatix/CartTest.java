package com.prisatix;

import static org.junit.Assert.*;

import android.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SlidingDrawer;

import com.prisatix.zniuniuduobao.cyx.FragmentCart;
import com.prisatix.zniuniuduobao.cyx.H_GoodsTypeActivity;
import com.prisatix.zniuniuduobao.cyx.MainNewActivity;
import com.prisatix.zniuniuduobao.cyx.R;
import com.prisatix.zniuniuduobao.cyx.RushRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CartTest extends AppTestBase {
	MainNewActivity m;
	ListView lv;

	void show(String... pids) {
		start(RushRecordActivity.class);
		for (String p : pids) RushRecordActivity.joinCart(p);
		m = start(MainNewActivity.class);
		tab();
	}

	void tab() {
		MainNewActivity.jumpFragment(3);
		idle();
		lv = m.getFragmentManager().findFragmentById(R.id.content).getView().findViewById(R.id.listView);
	}

	static String k(View r, int id, int n) {
		while (n-- > 0) r.findViewById(id).performClick();
		return text(r, R.id.numsET);
	}

	static String typed(View r, String s) {
		((EditText) r.findViewById(R.id.numsET)).setText(s);
		return text(r, R.id.numsET) + " " + ShadowToast.shownToastCount();
	}

	static String total() {
		return FragmentCart.numsTV.getText().toString();
	}

	@Test // rows show name, need and remaining; the total line sums the quantities and counts the rows
	public void rows() {
		show("8", "13", "1");
		View a = row(lv, 0), b = row(lv, 1), c = row(lv, 2);
		assertEquals("蓝牙耳机 总需12人次, 剩余5人次|手机壳套装 总需15人次, 剩余14人次|十元话费充值卡 总需100人次, 剩余60人次",
				text(a, R.id.titleTV) + " " + text(a, R.id.needTV) + "|" + text(b, R.id.titleTV) + " " + text(b, R.id.needTV) + "|"
						+ text(c, R.id.titleTV) + " " + text(c, R.id.needTV));
		assertEquals("1 1 10 合计：12夺宝币\n共3件商品", text(a, R.id.numsET) + " " + text(b, R.id.numsET) + " " + text(c, R.id.numsET) + " " + total());
		k(b, R.id.plusBtn, 1);
		k(c, R.id.plusBtn, 2);
		assertEquals("合计：33夺宝币\n共3件商品", total());
	}

	@Test // a reused row view acts on the entry it now shows and shows that entry's own quantity
	public void reuse() {
		show("8", "13", "1");
		View v = row(lv, 1);
		typed(v, "12");
		v = lv.getAdapter().getView(2, v, lv);
		String s = text(v, R.id.numsET) + " " + typed(v, "27") + " ";
		assertEquals("10 20 0 12 合计：33夺宝币\n共3件商品", s + text(lv.getAdapter().getView(1, v, lv), R.id.numsET) + " " + total());
	}

	@Test // minus/plus step by 1 (type "1": by 10) within their bounds, from 0 in an empty box; 全部 fills in the remainder
	public void steps() {
		show("8", "1", "13");
		View a = row(lv, 0), b = row(lv, 1), c = row(lv, 2);
		assertEquals("2 1 1", k(a, R.id.plusBtn, 1) + " " + k(a, R.id.redBtn, 1) + " " + k(a, R.id.redBtn, 4));
		assertEquals("20 60 50 10", k(b, R.id.plusBtn, 1) + " " + k(b, R.id.plusBtn, 6) + " " + k(b, R.id.redBtn, 1) + " " + k(b, R.id.redBtn, 5));
		assertEquals("14 14 60", k(c, R.id.allTV, 1) + " " + k(c, R.id.plusBtn, 1) + " " + k(b, R.id.allTV, 1));
		assertEquals(" 0||1", typed(a, "") + "|" + k(a, R.id.redBtn, 1) + "|" + k(a, R.id.plusBtn, 1));
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test // typed quantities: above the remainder resets with the toast, at most to the remainder; type "1" snaps down to tens
	public void typed() {
		show("8", "1");
		View a = row(lv, 0), b = row(lv, 1);
		assertEquals("20 0|5 0|1 1|10 2", typed(b, "27") + "|" + typed(a, "5") + "|" + typed(a, "6") + "|" + typed(b, "70"));
		assertEquals("亲，您购买的份数已超过上限", ShadowToast.getTextOfLatestToast());
		FragmentCart.cInfoList.get(1).setRemainder("7");
		assertEquals("0 3", typed(b, "20"));
	}

	@Test // the delete area removes the row on the server and from the list
	public void delete() {
		show("8", "13");
		row(lv, 0).findViewById(R.id.deteleLin).performClick();
		idle();
		assertEquals("1 手机壳套装", lv.getAdapter().getCount() + " " + text(row(lv, 0), R.id.titleTV));
		tab();
		assertEquals("1 手机壳套装", lv.getAdapter().getCount() + " " + text(row(lv, 0), R.id.titleTV));
	}

	@Test // goods screen's cartLin: closes the drawer, finishes the goods screen, MainNewActivity shows the cart tab
	public void cartLin() throws Exception {
		m = start(MainNewActivity.class);
		m.findViewById(R.id.content).findViewWithTag("1").performClick();
		H_GoodsTypeActivity g = next(H_GoodsTypeActivity.class);
		idle();
		H_GoodsTypeActivity.joinCart("1");
		SlidingDrawer dl = m.findViewById(R.id.dl);
		dl.open();
		g.findViewById(R.id.cartLin).performClick();
		idle();
		Fragment f = m.getFragmentManager().findFragmentById(R.id.content);
		assertEquals("true false false true", g.isFinishing() + " " + m.isFinishing() + " " + dl.isOpened() + " " + (f instanceof FragmentCart));
		lv = f.getView().findViewById(R.id.listView);
		assertEquals("十元话费充值卡", text(row(lv, 0), R.id.titleTV));
	}
}
