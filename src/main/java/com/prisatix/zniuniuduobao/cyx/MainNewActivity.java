package com.prisatix.zniuniuduobao.cyx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SlidingDrawer;
import android.widget.TextView;

/**
 * The main screen: four tabs (0 home, 1 newest announced, 2 zero-yuan, 3 cart) and the
 * user-centre drawer. It is not added to ConstantsPub.activity, so closing the tracked screens
 * leaves it showing.
 */
public class MainNewActivity extends Activity {

	public static SlidingDrawer dl;
	static MainNewActivity main;
	static ViewGroup tabLin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_new);
		main = this;
		dl = (SlidingDrawer) findViewById(R.id.dl);
		tabLin = (ViewGroup) findViewById(R.id.tabLin);
		jumpFragment(0);
	}

	public static void jumpFragment(int index) {
		Fragment fragment = index == 0 ? new FragmentHome() : index == 1 ? new FragmentNewest()
				: index == 2 ? new FragmentZero() : new FragmentCart();
		main.getFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
		for (int i = 0; i < tabLin.getChildCount(); i++) {
			((TextView) tabLin.getChildAt(i)).setTextColor(main.getResources().getColor(
					i == index ? R.color.titleColor : R.color.lightblack));
		}
	}

	public void onTab(View v) {
		jumpFragment(Integer.parseInt((String) v.getTag()));
	}

	/** Drawer entries: r records, a addresses, 0 to 3 the account record lists. */
	public void onMenu(View v) {
		String tag = (String) v.getTag();
		Class<?> screen = "r".equals(tag) ? RushRecordActivity.class
				: "a".equals(tag) ? Center_FuncFiveActivity.class : Center_RecordsActivity.class;
		startActivity(new Intent(this, screen).putExtra("whereId", tag));
	}

	/** Home entries: tag 0 opens the categories, 1 to 3 the zones of that type. */
	public void onGoods(View v) {
		String tag = (String) v.getTag();
		startActivity(new Intent(this, H_GoodsTypeActivity.class).putExtra("whereId", "0".equals(tag) ? "0" : "1")
				.putExtra("typeId", tag));
	}

	public void onSearch(View v) {
		startActivity(new Intent(this, H_GoodsTypeActivity.class).putExtra("whereId", "2")
				.putExtra("content", ((EditText) findViewById(R.id.searchET)).getText().toString().trim()));
	}
}
