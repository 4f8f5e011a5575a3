/*
 * Binds ProDetailsInfo rows to newest_list_item, which holds a plain time1TV line, a TwoTime view
 * and an HourText view. For each row, IsGain and LeftTime choose which of these views show and
 * which timer starts. Either timer gets the row's P_Term_id, the Holder and "0", along with the
 * times from ConstantsPub.times.
 */
package com.prisatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.prisatix.countdown.HourText;
import com.prisatix.countdown.TwoTime;
import com.prisatix.eneity.ProDetailsInfo;
import com.prisatix.pub.ConstantsPub;
import com.prisatix.zniuniuduobao.cyx.R;

import java.util.ArrayList;

/**
 * Newest-announced rows. A waiting row counts down to its announcement, with TwoTime when an hour
 * or more is left and HourText under an hour; a drawn row shows its winner.
 */
public class NewestOneAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private ArrayList<ProDetailsInfo> pInfoList;
	BitmapUtils bitmapUtils;

	public NewestOneAdapter(Context context, ArrayList<ProDetailsInfo> pInfoList) {
		this.pInfoList = pInfoList;
		layoutInflater = LayoutInflater.from(context);
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		return pInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return pInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.newest_list_item, null);
			holder = new Holder();
			holder.imgView = (ImageView) convertView.findViewById(R.id.imgView);
			holder.titleTV = (TextView) convertView.findViewById(R.id.titleTV);
			holder.time1TV = (TextView) convertView.findViewById(R.id.time1TV);
			holder.timeTV = (TwoTime) convertView.findViewById(R.id.timeTV);
			holder.hourTV = (HourText) convertView.findViewById(R.id.hourTV);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		ProDetailsInfo info = pInfoList.get(position);
		bitmapUtils.display(holder.imgView, info.getIconImageUrl());
		holder.titleTV.setText(info.getProductName());
		// A row view keeps its running countdown; it is started once per view.
		if (holder.timeTV.isRun() || holder.hourTV.isRun()) {
			return convertView;
		}
		// Only IsGain "2" counts as waiting; "2".equals also handles a null IsGain, which, like
		// "0" or "1", takes the winner branch.
		boolean waiting = "2".equals(info.getIsGain());
		// 3600000 ms is one hour, so LeftTime 5400000 picks TwoTime, 1800000 picks HourText, and
		// exactly 3600000 still picks TwoTime.
		boolean hours = info.getLeftTime() >= 3600000;
		// Each visibility is set here so a reused view drops the layout of its earlier row. A
		// drawn row shows only timeTV, a waiting row with an hour or more shows time1TV and
		// timeTV, and a waiting row under an hour shows time1TV and hourTV.
		holder.time1TV.setVisibility(waiting ? View.VISIBLE : View.GONE);
		holder.timeTV.setVisibility(!waiting || hours ? View.VISIBLE : View.GONE);
		holder.hourTV.setVisibility(waiting && !hours ? View.VISIBLE : View.GONE);
		if (!waiting) {
			// A drawn row reuses the TwoTime view as a fixed label with the winner's nickname,
			// colored titleColor on a transparent background.
			holder.timeTV.setText("中奖 - " + info.getGainNickname());
			holder.timeTV.setTextColor(convertView.getResources().getColor(R.color.titleColor));
			holder.timeTV.setBackgroundColor(convertView.getResources().getColor(R.color.transparent));
		} else if (hours) {
			holder.timeTV.setTimes(ConstantsPub.times(info.getLeftTime()), info.getP_Term_id(), holder, "0");
			holder.timeTV.beginRun();
		} else {
			holder.hourTV.setTimes(ConstantsPub.times(info.getLeftTime()), info.getP_Term_id(), holder, "0");
			holder.hourTV.beginRun();
		}
		return convertView;
	}

	public class Holder {
		ImageView imgView;
		TextView titleTV;
		public TextView time1TV;
		public TwoTime timeTV;
		HourText hourTV;
	}
}
