/*
 * Tests H_GoodsTypeActivity as it is reached from home entries, from the search box, or started
 * directly for zone type 4. It covers titles and product ids, the category side list, the six sort
 * tabs and their marks, paging by pull, the cart badge and the return button. The helpers read
 * state straight from views and adapters: ids lists product ids in adapter order, marks names the
 * red tabs and underlines, and pull invokes the refresh listener directly.
 */
package com.prisatix;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prisatix.eneity.ProductInfo;
import com.prisatix.stub.StubServer;
import com.prisatix.zniuniuduobao.cyx.H_GoodsTypeActivity;
import com.prisatix.zniuniuduobao.cyx.MainNewActivity;
import com.prisatix.zniuniuduobao.cyx.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GoodsTest extends AppTestBase {
	/**
	 * The colour the tests treat as marking the selected text and underline.
	 */
	static final int RED = 0xFFD91D36;
	H_GoodsTypeActivity g;

	void open(String tag, String q) throws Exception {
		MainNewActivity m = start(MainNewActivity.class);
		EditText e = m.findViewById(R.id.searchET);
		e.setText(q);
		(tag == null ? ((ViewGroup) e.getParent()).getChildAt(1) : m.findViewById(R.id.content).findViewWithTag(tag)).performClick();
		g = next(H_GoodsTypeActivity.class);
		idle();
	}

	void zone4() {
		// Starts the screen directly with the extras of a zone entry, skipping the main screen.
		g = start(H_GoodsTypeActivity.class, "whereId", "1", "typeId", "4", "name", "手机数码");
		idle();
	}

	PullToRefreshListView pl() {
		return g.findViewById(R.id.goodsList);
	}

	ListAdapter rows() {
		// The refreshable list wraps its adapter in a HeaderViewListAdapter, so unwrapping it
		// counts only product rows.
		return ((HeaderViewListAdapter) pl().getRefreshableView().getAdapter()).getWrappedAdapter();
	}

	String t() {
		return ((TextView) g.findViewById(R.id.titleTV)).getText() + " ";
	}

	String ids() {
		String s = "";
		for (int i = 0; i < rows().getCount(); i++) s += (i > 0 ? "," : "") + ((ProductInfo) rows().getItem(i)).getProduct_id();
		return s;
	}

	void click(int id) {
		g.findViewById(id).performClick();
		idle();
	}

	@SuppressWarnings("unchecked")
	void pull(boolean down) throws Exception {
		// The listener is held in a private field of PullToRefreshBase. Reading it by reflection
		// fires pull callbacks without simulating gestures.
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		OnRefreshListener2<ListView> l = (OnRefreshListener2<ListView>) f.get(pl());
		if (down) l.onPullDownToRefresh(pl()); else l.onPullUpToRefresh(pl());
		idle();
	}

	void add(int pos) {
		rows().getView(pos, null, pl().getRefreshableView()).findViewById(R.id.cartBtn).performClick();
		idle();
	}

	String marks() {
		String c = "", l = "";
		for (int i = 1; i <= 6; i++) {
			// The ids colorTV1 to colorTV6 and lineTV1 to lineTV6 are looked up by name. The
			// result is "text marks/line marks", for example "2/2 " when only tab 2 is marked.
			if (((TextView) g.findViewById(g.getResources().getIdentifier("colorTV" + i, "id", g.getPackageName()))).getCurrentTextColor() == RED) c += i;
			Object b = g.findViewById(g.getResources().getIdentifier("lineTV" + i, "id", g.getPackageName())).getBackground();
			// Only ColorDrawable backgrounds are compared, so any other background counts as
			// unmarked.
			if (b instanceof ColorDrawable && ((ColorDrawable) b).getColor() == RED) l += i;
		}
		return c + "/" + l + " ";
	}

	@Test // home entries: each zone shows its title and only its type; the search box shows only matching names
	public void entries() throws Exception {
		open("1", "");
		assertEquals("十元专区 1", t() + ids());
		open("2", "");
		assertEquals("疯抢专区 2,4", t() + ids());
		open("3", "");
		assertEquals(View.GONE, g.findViewById(R.id.titleList).getVisibility());
		assertEquals("新手专区 3", t() + ids());
		open(null, "手机");
		assertEquals("6,7,15,5,11,13", ids());
	}

	@Test // 商品分类: side list of categories and the first one's products; tapping another reloads its page 1
	public void categories() throws Exception {
		open("0", "");
		ListView tl = g.findViewById(R.id.titleList);
		String s = t();
		for (int i = 0; i < tl.getCount(); i++) s += ((TextView) row(tl, i)).getText() + " ";
		View r = rows().getView(0, null, pl());
		assertEquals("商品分类 十元专区 疯抢专区 新手专区 手机数码 1 十元话费充值卡 总需100人次, 剩余60人次",
				s + ids() + " " + text(r, R.id.titleTV) + " " + text(r, R.id.needTV));
		// Clicks the fourth category, which reloads page 1 with that category's products.
		tl.performItemClick(row(tl, 3), 3, 3);
		idle();
		assertEquals("6,7,15,5,14,9,11,10,8,12", ids());
		// After a page-up load, switching category must still show only the new category's page 1,
		// with no leftover rows.
		pull(false);
		tl.performItemClick(row(tl, 1), 1, 1);
		idle();
		assertEquals("2,4", ids());
		assertEquals(RED, ((TextView) row(tl, 1)).getCurrentTextColor());
		assertNotEquals(RED, ((TextView) row(tl, 0)).getCurrentTextColor());
	}

	@Test // sort tabs: each reloads page 1 in its order and is the only one marked
	public void sorts() throws Exception {
		zone4();
		pull(false);
		// Each case pairs a tab with its expected marks and page-1 ids. rqRel comes last, to check
		// that switching back to the first order works.
		Object[][] cases = {{R.id.syRel, "2/2 9,8,13,14,12,6,16,10,11,15"}, {R.id.zxRel, "3/3 16,15,14,13,12,11,10,9,8,7"},
				{R.id.allRel, "4/4 8,13,12,16,9,14,10,11,6,15"}, {R.id.priceoneRel, "5/5 8,13,12,16,9,14,10,11,6,15"},
				{R.id.pricetwoRel, "6/6 7,5,15,6,11,10,14,9,16,12"}, {R.id.rqRel, "1/1 6,7,15,5,14,9,11,10,8,12"}};
		for (Object[] c : cases) {
			click((Integer) c[0]);
			assertEquals(c[1], marks() + ids());
		}
	}

	@Test // pull down reloads page 1; pull up loads the next page only after a full one; a failed load ends the refresh with a toast
	public void paging() throws Exception {
		zone4();
		String p1 = ids();
		pull(false);
		// The second page adds only two ids, which is less than a full page.
		assertEquals(p1 + ",16,13", ids());
		Dialog d = ShadowDialog.getLatestDialog();
		pull(false);
		// The same latest dialog means no new load was started after the short page.
		assertSame(d, ShadowDialog.getLatestDialog());
		pull(true);
		assertEquals(p1, ids());
		StubServer.stop();
		// With the server stopped, setRefreshing(false) enters the refreshing state without
		// scrolling. The assertion then shows that the failed load clears that state and shows a
		// toast.
		pl().setRefreshing(false);
		pull(true);
		assertEquals("false true", pl().isRefreshing() + " " + (ShadowToast.getTextOfLatestToast() != null));
	}

	@Test // add to cart: badge with the cart count and toast; shown on opening with a cart; server error toasts its msg
	public void cart() throws Exception {
		zone4();
		TextView n = g.findViewById(R.id.numsTV);
		assertEquals(View.GONE, n.getVisibility());
		add(0);
		add(1);
		add(0);
		// Visibility 0 is View.VISIBLE. After adding products 0, 1 and 0, the badge reads 2.
		assertEquals("0 2 已成功加入购物车", n.getVisibility() + " " + n.getText() + " " + ShadowToast.getTextOfLatestToast());
		// This zone is opened while the cart already holds items, so the badge is present from the
		// start, and adding a sold-out product leaves it unchanged.
		g = start(H_GoodsTypeActivity.class, "whereId", "1", "typeId", "2");
		idle();
		n = g.findViewById(R.id.numsTV);
		add(0);
		assertEquals("0 2 该商品已售罄", n.getVisibility() + " " + n.getText() + " " + ShadowToast.getTextOfLatestToast());
	}

	@Test // returnBtn finishes the screen
	public void back() {
		zone4();
		click(R.id.returnBtn);
		assertTrue(g.isFinishing());
	}
}
