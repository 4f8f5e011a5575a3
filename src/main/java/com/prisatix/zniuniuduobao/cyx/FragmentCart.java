/*
 * Keeps the cart in static fields shared with CartAdapter. onCreateView builds the adapter over
 * cInfoList and stores numsTV, onStart reloads from shoptrolley/info/list.ashx, and deleteCart
 * posts a Trolley_id and then reloads. Both static calls take their context from numsTV, so they
 * need onCreateView to have run first.
 */
package com.prisatix.zniuniuduobao.cyx;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatix.adapter.CartAdapter;
import com.prisatix.eneity.CartInfo;
import com.prisatix.help.SharePreferenceUtil;
import com.prisatix.pub.JsonCallBack;

import org.json.JSONObject;

import java.util.ArrayList;

/** Cart tab: the member's cart, reloaded each time the tab shows; numsTV is the total line. */
public class FragmentCart extends Fragment {

	/**
	 * Refilled in place rather than replaced, because the adapter holds this same list; the rows
	 * also outlive the fragment.
	 */
	public static ArrayList<CartInfo> cInfoList = new ArrayList<CartInfo>();
	public static String allMoney;
	public static TextView numsTV;
	static CartAdapter cartAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list, container, false);
		numsTV = (TextView) view.findViewById(R.id.titleTV);
		cartAdapter = new CartAdapter(getActivity(), cInfoList);
		((ListView) view.findViewById(R.id.listView)).setAdapter(cartAdapter);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		gainCart();
	}

	static void gainCart() {
		new JsonCallBack(numsTV.getContext()) {
			@Override
			public void ok(JSONObject json) throws Exception {
				// Each successful load clears the title line and swaps all rows, so the list
				// matches the server's answer even when that answer is empty.
				numsTV.setText("");
				cInfoList.clear();
				cInfoList.addAll(list(json, CartInfo.class));
				cartAdapter.notifyDataSetChanged();
			}
		}.post("shoptrolley/info/list.ashx", "Account_id", SharePreferenceUtil.getFromSP(numsTV.getContext(), "memberId"));
	}

	public static void deleteCart(String trolleyId) {
		new JsonCallBack(numsTV.getContext()) {
			@Override
			public void ok(JSONObject json) throws Exception {
				gainCart();
			}
		}.post("shoptrolley/action/delete.ashx", "Trolley_id", trolleyId);
	}
}
