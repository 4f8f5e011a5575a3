/*
 * Robolectric tests open the main activity's tabs, check the seeded rows, and drive their
 * countdown views to their ended states. Rather than waiting in real time, most tests jump the
 * paused main looper's clock with idleFor, so scheduled ticks run at once. The tests rely on the
 * fixture data behind the app: titles, winners and end times only seconds or hours away from the
 * start of each test.
 */
package com.prisatix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatix.countdown.*;
import com.prisatix.zniuniuduobao.cyx.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.time.Duration;

/**
 * Tests run in name order: countdownEndsOnZeroTab, homeTimerEnds, hourTextEnds, newestTabLists,
 * twoTimeEnds, then zeroDetailEnds.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TabsTest extends AppTestBase {
	/**
	 * Opaque ARGB red that the tests expect on a selected tab's text and on some ended rows.
	 */
	static final int RED = 0xFFD91D36;

	/**
	 * Starts a new activity on each call, clicks the i-th child of tabLin, and runs pending
	 * main-looper work. It then checks that the clicked tab turned RED before returning the list
	 * view.
	 */
	static ListView tab(int i) {
		Activity a = start(MainNewActivity.class);
		TextView t = (TextView) ((ViewGroup) a.findViewById(R.id.tabLin)).getChildAt(i);
		t.performClick();
		idle();
		assertEquals(RED, t.getCurrentTextColor());
		return a.findViewById(R.id.listView);
	}

	/**
	 * getChildAt indexes laid-out child views, not adapter positions, so index 0 is the first row
	 * on screen.
	 */
	static View kid(ListView l, int i) { return l.getChildAt(i); }

	/**
	 * Throws NullPointerException if the row has no view with that id.
	 */
	static boolean shown(View row, int id) { return row.findViewById(id).getVisibility() == View.VISIBLE; }

	/**
	 * Moves the main looper's clock forward by d and runs every task due in that span, so
	 * countdown ticks fire without sleeping.
	 */
	static void idleFor(Duration d) { shadowOf(Looper.getMainLooper()).idleFor(d); }

	/**
	 * The drawable resource id the background was created from, compared with R.drawable ids.
	 */
	static int bg(View v) { return shadowOf(v.getBackground()).getCreatedFromResId(); }

	@Test // tab 2: zero rows count down; an ended row shows 已结束, img1 f_zero_img1_w, 查看详情
	public void countdownEndsOnZeroTab() {
		ListView l = tab(2);
		assertEquals(2, l.getAdapter().getCount());
		View r = kid(l, 0), r2 = kid(l, 1);
		assertEquals("零元抢蓝牙音箱", text(r, R.id.titleTV));
		assertEquals("零元抢电动牙刷", text(r2, R.id.titleTV));
		String s = text(r2, R.id.timeTV);
		// The trailing space is required, e.g. "1 天 23 时 59 分 48 秒 ".
		assertTrue(s, s.matches("1 天 23 时 \\d+ 分 \\d+ 秒 "));
		idleFor(Duration.ofSeconds(1));
		// After one second the text must differ, which proves the row is ticking.
		assertNotEquals(s, text(r2, R.id.timeTV));
		idleFor(Duration.ofSeconds(10));
		// After about 11 s in total, the first row must have ended while the second still reads 1
		// 天 23 时.
		assertEquals("已结束", text(r, R.id.timeTV));
		assertEquals(R.drawable.f_zero_img1_w, bg(r.findViewById(R.id.img1)));
		assertEquals("查看详情", text(r, R.id.indianaBtn));
		assertTrue(text(r2, R.id.timeTV).startsWith("1 天 23 时 "));
	}

	@Test // home tab: TimerTextView counts down the soonest draw under 1 h (product 4), then shows its winner
	public void homeTimerEnds() throws Exception {
		Activity a = start(MainNewActivity.class);
		assertEquals("即将揭晓：保温杯", text(a.getWindow().getDecorView(), R.id.titleTV));
		TimerTextView t = a.findViewById(R.id.timerTV);
		waitFor(() -> t.getText().toString().startsWith("0 : 0"));
		// E.g. "0 : 05 : 7": under one hour is left.
		assertTrue(t.getText().toString().matches("0 : 0\\d : \\d+"));
		waitFor(() -> t.getText().toString().startsWith("中奖"));
		assertEquals("中奖 者：小刚", t.getText().toString());
		assertEquals(0xFFFFFFFF, t.getCurrentTextColor());
		assertEquals(R.drawable.time_back_w, bg(t));
		((ViewGroup) a.findViewById(R.id.tabLin)).getChildAt(0).performClick();
		// With tab 0 selected, the title and the timer are expected to be empty.
		idle(); // 智能体重秤's draw is about 2 h away: not on the timer
		assertEquals("", text(a.getWindow().getDecorView(), R.id.titleTV));
		assertEquals("", ((TextView) a.findViewById(R.id.timerTV)).getText().toString());
	}

	@Test // HourText (<1 h row) ends with its winner text
	public void hourTextEnds() throws Exception {
		View r = kid(tab(1), 1);
		HourText h = r.findViewById(R.id.hourTV);
		// Waits until the HourText stops running before reading its final text.
		waitFor(() -> !h.isRun());
		assertTrue(h.getText().toString().startsWith("中奖者：小刚 参与者：小刚 中奖号码：10000004"));
		assertEquals(RED, h.getCurrentTextColor());
	}

	@Test // tab 1: full products newest first; waiting rows start TwoTime (>=1 h) or HourText (<1 h), a drawn row shows its winner
	public void newestTabLists() {
		ListView l = tab(1);
		assertEquals(3, l.getAdapter().getCount());
		View r0 = kid(l, 0), r1 = kid(l, 1), r2 = kid(l, 2);
		assertEquals("智能体重秤", text(r0, R.id.titleTV));
		assertEquals("保温杯", text(r1, R.id.titleTV));
		assertEquals("小米充电宝", text(r2, R.id.titleTV));
		// Row 0 counts down in TwoTime with hourTV hidden; row 1 counts down in HourText with
		// timeTV hidden.
		assertTrue(((TwoTime) r0.findViewById(R.id.timeTV)).isRun() && !shown(r0, R.id.hourTV) && shown(r0, R.id.time1TV));
		assertTrue(((HourText) r1.findViewById(R.id.hourTV)).isRun() && !shown(r1, R.id.timeTV) && shown(r1, R.id.time1TV));
		assertEquals("中奖 - 小红", text(r2, R.id.timeTV));
		assertTrue(shown(r2, R.id.timeTV) && !shown(r2, R.id.time1TV) && !shown(r2, R.id.hourTV));
	}

	@Test // TwoTime (~2 h row) ends: 中奖 - 小明, time1TV hidden, timeTV in titleColor
	public void twoTimeEnds() {
		View r = kid(tab(1), 0);
		// Three hours of clock time pass, which is beyond row 0's draw about two hours out.
		idleFor(Duration.ofHours(3));
		assertEquals("中奖 - 小明", text(r, R.id.timeTV));
		assertFalse(shown(r, R.id.time1TV));
		assertTrue(shown(r, R.id.timeTV));
		assertEquals(RED, ((TextView) r.findViewById(R.id.timeTV)).getCurrentTextColor());
	}

	@Test // indianaBtn opens F_ZeroProInfoActivity; ZPInfoTime reaches 已结束 with ifendLin and img1 f_zero_img1_w
	public void zeroDetailEnds() throws Exception {
		kid(tab(2), 0).findViewById(R.id.indianaBtn).performClick();
		Activity a = next(F_ZeroProInfoActivity.class);
		View v = a.getWindow().getDecorView();
		assertTrue(text(v, R.id.titleTV).startsWith("零元抢蓝牙音箱\n截止时间："));
		// ifendLin stays hidden until the countdown ends and is shown after it.
		assertEquals(View.GONE, a.findViewById(R.id.ifendLin).getVisibility());
		idleFor(Duration.ofSeconds(10));
		assertEquals("已结束", text(v, R.id.timeTV));
		assertEquals(View.VISIBLE, a.findViewById(R.id.ifendLin).getVisibility());
		assertEquals(R.drawable.f_zero_img1_w, bg(a.findViewById(R.id.img1)));
	}
}
