/*
 * Loads the newest-announced list and, if any product qualifies, shows the one nearest its draw
 * with a running countdown. It inflates the home layout and posts to the newest endpoint. From the
 * response it picks the entry with isGain "2" and the smallest leftTime under 3600000 ms. It then
 * sets the title and starts the TimerTextView for that entry. The view is returned before the
 * response arrives, so the callback fills it in later.
 */
package com.prisatix.zniuniuduobao.cyx;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatix.countdown.TimerTextView;
import com.prisatix.eneity.ProDetailsInfo;
import com.prisatix.pub.ConstantsPub;
import com.prisatix.pub.JsonCallBack;

import org.json.JSONObject;

/** Home tab: the goods entries (MainNewActivity handles them) and the countdown of the soonest draw under one hour away. */
public class FragmentHome extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.home, container, false);
		new JsonCallBack(getActivity()) {
			@Override
			public void ok(JSONObject json) throws Exception {
				ProDetailsInfo soonest = null;
				for (ProDetailsInfo info : list(json, ProDetailsInfo.class)) {
					// The strict comparisons skip entries at one hour or more, and on equal times
					// they keep the earlier entry: for leftTimes 4000000, 90000 and 90000, the
					// first 90000 entry wins.
					if ("2".equals(info.getIsGain()) && info.getLeftTime() < 3600000 && (soonest == null || info.getLeftTime() < soonest.getLeftTime())) {
						soonest = info;
					}
				}
				// When nothing qualifies, the title and timer keep whatever the layout defines.
				if (soonest != null) {
					((TextView) view.findViewById(R.id.titleTV)).setText("即将揭晓：" + soonest.getProductName());
					TimerTextView timerTV = (TimerTextView) view.findViewById(R.id.timerTV);
					// The third argument is "0" here, in the position where ProductInfoActivity
					// passes its whereId.
					timerTV.setTimes(ConstantsPub.times(soonest.getLeftTime()), soonest.getP_Term_id(), "0");
					timerTV.beginRun();
				}
			}
		}.post("product/info/newest.ashx");
		return view;
	}
}
