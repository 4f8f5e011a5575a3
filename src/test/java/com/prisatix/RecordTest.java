package com.prisatix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.prisatix.countdown.ThreeTime;
import com.prisatix.zniuniuduobao.cyx.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RecordTest extends AppTestBase {
	MainNewActivity m;

	/**
	 * Opens the main screen, finds the drawer entry by tag anywhere in the window and starts the
	 * records screen it requested. m is kept so later steps can use the main screen's tabs.
	 */
	ListView recs() throws Exception {
		m = start(MainNewActivity.class);
		m.getWindow().getDecorView().findViewWithTag("r").performClick();
		return next(RushRecordActivity.class).findViewById(R.id.listView);
	}

	static ListView list(Activity a) { return a.findViewById(R.id.listView); }

	static boolean shown(Activity a, int id) { return a.findViewById(id).getVisibility() == View.VISIBLE; }

	static void click(ListView l, int pos, int id) { row(l, pos).findViewById(id).performClick(); }

	@Test // records list: drawn row shows the winner block, undrawn rows the remaining count
	public void recordsShowDrawnAndUndrawnRows() throws Exception {
		ListView l = recs();
		assertEquals(4, l.getAdapter().getCount());
		// In the stub data, row 2 is still selling, row 3 is drawn and row 0 is waiting with
		// nothing remaining.
		View sel = row(l, 2), won = row(l, 3), wait = row(l, 0);
		assertEquals("第 5 期 十元话费充值卡", text(sel, R.id.titleTV));
		assertEquals("剩余 60", text(sel, R.id.remainNNTV));
		assertEquals("本次参与： 20 人次", text(sel, R.id.joinNumsTV));
		assertEquals(View.GONE, sel.findViewById(R.id.linTwo).getVisibility());
		assertEquals("剩余 0", text(wait, R.id.remainNNTV));
		assertEquals(View.VISIBLE, won.findViewById(R.id.linTwo).getVisibility());
		assertEquals(View.GONE, won.findViewById(R.id.linOne).getVisibility());
		assertEquals(View.GONE, won.findViewById(R.id.remainNNTV).getVisibility());
		assertEquals("获奖者：小红", text(won, R.id.nickTV));
		assertEquals("幸运号码：10000010", text(won, R.id.goodNumsTV));
		assertEquals("本次参与： 6 人次", text(won, R.id.alljoinNumsTV));
		// Only the format is checked, because the stub's draw time depends on the clock.
		assertTrue(text(won, R.id.timeTV).matches("揭晓时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test // seeNumLin: member 1's codes for that product
	public void seeNumListsMyCodes() throws Exception {
		click(recs(), 2, R.id.seeNumLin);
		Center_MyCodeActivity c = next(Center_MyCodeActivity.class);
		assertEquals("十元话费充值卡", text(c.getWindow().getDecorView(), R.id.titleTV));
		ListView l = list(c);
		assertEquals(20, l.getAdapter().getCount());
		// The codes jump from 10000010 at index 9 to 10000031 at index 10.
		assertEquals("10000001", l.getAdapter().getItem(0));
		assertEquals("10000010", l.getAdapter().getItem(9));
		assertEquals("10000031", l.getAdapter().getItem(10));
		assertEquals("10000040", l.getAdapter().getItem(19));
	}

	@Test // headImg of a drawn row: the winner's page with the winner's records
	public void headImgOpensWinnerPage() throws Exception {
		click(recs(), 3, R.id.headImg);
		Center_OthersCenerActivity o = next(Center_OthersCenerActivity.class);
		assertEquals("小红", text(o.getWindow().getDecorView(), R.id.nameTV));
		ListView l = list(o);
		assertEquals(8, l.getAdapter().getCount());
		assertEquals("第 5 期 十元话费充值卡", text(row(l, 0), R.id.titleTV));
		assertEquals("本次参与： 20 人次", text(row(l, 0), R.id.joinNumsTV));
	}

	@Test // imgView: the product's detail by product id
	public void imgViewOpensProductInfo() throws Exception {
		click(recs(), 3, R.id.imgView);
		// peekNextStartedActivity reads the intent without consuming it, so next can still start
		// that screen afterwards.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		assertEquals("1", i.getStringExtra("whereId"));
		assertEquals("2", i.getStringExtra("p_pt_id"));
		assertEquals("小米充电宝", text(next(ProductInfoActivity.class).getWindow().getDecorView(), R.id.titleTV));
	}

	@Test // cartLin: adds a selling product to member 1's cart; a sold-out one is refused
	public void cartLinAddsToCart() throws Exception {
		ListView l = recs();
		click(l, 0, R.id.cartLin);
		// showedToast searches all toasts shown so far, not just the latest.
		assertTrue(ShadowToast.showedToast("该商品已售罄"));
		click(l, 2, R.id.cartLin);
		assertEquals("该商品被添加到购物车", ShadowToast.getTextOfLatestToast());
		((android.view.ViewGroup) m.findViewById(R.id.tabLin)).getChildAt(3).performClick();
		idle();
		ListView c = list(m);
		assertEquals(1, c.getAdapter().getCount());
		assertEquals("十元话费充值卡", text(row(c, 0), R.id.titleTV));
	}

	@Test // ProductInfoActivity: selling, waiting and drawn states
	public void productInfoStates() throws Exception {
		// With whereId "1", p_pt_id values 1, 3 and 2 give the selling, waiting and drawn states
		// in turn.
		Activity a = start(ProductInfoActivity.class, "whereId", "1", "p_pt_id", "1");
		assertTrue(shown(a, R.id.linOne) && !shown(a, R.id.timeLin) && !shown(a, R.id.ifendLin));
		assertEquals("总需 100 人次，剩余 60", text(a.findViewById(R.id.linOne), R.id.needTV));
		a = start(ProductInfoActivity.class, "whereId", "1", "p_pt_id", "3");
		assertTrue(!shown(a, R.id.linOne) && shown(a, R.id.timeLin) && !shown(a, R.id.ifendLin));
		ThreeTime t = a.findViewById(R.id.threeTV);
		String s = t.getText().toString();
		// The text starting with 1 h 59 min shows the waiting product is just under two hours
		// away, so ThreeTime was chosen over TimeProInfo.
		assertTrue(s, t.isRun() && s.startsWith("揭晓倒计时1 时 59 分"));
		// idleFor advances the main looper's clock by one second, so one countdown tick has to
		// change the text.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNotEquals(s, t.getText().toString());
		a = start(ProductInfoActivity.class, "whereId", "1", "p_pt_id", "2");
		assertTrue(!shown(a, R.id.linOne) && !shown(a, R.id.timeLin) && shown(a, R.id.ifendLin) && shown(a, R.id.huojiaImg));
		assertTrue(text(a.findViewById(R.id.ifendLin), R.id.winTV).startsWith("获奖者：小红\n幸运号码：10000010"));
	}

	/**
	 * Checks the countdown view's final text and that only ifendLin remains of the three state
	 * layouts.
	 */
	static void ended(Activity a, int id, String win) {
		assertEquals(win, text(a.getWindow().getDecorView(), id));
		assertTrue(!shown(a, R.id.linOne) && !shown(a, R.id.timeLin) && shown(a, R.id.ifendLin));
	}

	@Test // ThreeTime (~2 h) ends with the server's winner
	public void threeTimeEnds() throws Exception {
		Activity a = start(ProductInfoActivity.class, "whereId", "1", "p_pt_id", "3");
		// Three hours of looper time carry the two-hour countdown past its end, so it reports the
		// server's winner.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3));
		ended(a, R.id.threeTV, "中奖 - 小明");
	}

	@Test // TimeProInfo (~8 s) ends with the server's winner
	public void timeProInfoEnds() throws Exception {
		Activity a = start(ProductInfoActivity.class, "whereId", "1", "p_pt_id", "4");
		assertTrue(shown(a, R.id.proTV) && shown(a, R.id.timeLin));
		// waitFor sleeps real time between looper idles, for up to 15 s, until the drawn layout
		// appears.
		waitFor(() -> shown(a, R.id.ifendLin));
		ended(a, R.id.proTV, "中奖 - 小刚");
		assertTrue(shown(a, R.id.huojiaImg));
	}
}
