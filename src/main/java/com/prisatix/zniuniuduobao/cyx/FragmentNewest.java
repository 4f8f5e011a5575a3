/*
 * Shows the newest-announced list. onCreateView inflates the shared list layout and passes its
 * title and list to load. load posts to the newest endpoint and sets a NewestOneAdapter once the
 * response arrives. FragmentZero overrides load, so it reuses this inflation with a different
 * title, endpoint and adapter.
 */
package com.prisatix.zniuniuduobao.cyx;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatix.adapter.NewestOneAdapter;
import com.prisatix.eneity.ProDetailsInfo;
import com.prisatix.pub.JsonCallBack;

import org.json.JSONObject;

/** Newest-announced tab: full products, waiting for their draw or drawn, newest first. */
public class FragmentNewest extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list, container, false);
		load((TextView) view.findViewById(R.id.titleTV), (ListView) view.findViewById(R.id.listView));
		return view;
	}

	/**
	 * This method is package-private so the subclass in this package can override it. listView is
	 * final because the anonymous callback captures it.
	 */
	void load(TextView titleTV, final ListView listView) {
		titleTV.setText("最新揭晓");
		new JsonCallBack(getActivity()) {
			@Override
			public void ok(JSONObject json) throws Exception {
				// The whole response is parsed into the list, and a new adapter replaces any
				// earlier one each time a response arrives.
				listView.setAdapter(new NewestOneAdapter(getActivity(), list(json, ProDetailsInfo.class)));
			}
		}.post("product/info/newest.ashx");
	}
}
