/*
 * Lists ChangeInfo records, one row per entry, showing its date, the value from getQMoneyValue and
 * its change value. It uses the cen_reward_list_item layout and reuses recycled rows through a
 * Holder kept in the view tag.
 */
package com.prisatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisatix.eneity.ChangeInfo;
import com.prisatix.zniuniuduobao.cyx.R;

import java.util.ArrayList;

public class Cen_ChangeAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Context context;
	private Holder holder;

	private ArrayList<ChangeInfo> cInfoList = new ArrayList<ChangeInfo>();


	public Cen_ChangeAdapter(Context context, ArrayList<ChangeInfo> cInfoList) {
		this.context = context;

		this.cInfoList = cInfoList;
		this.layoutInflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return cInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return cInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Replaced by the tagged Holder when a recycled view is passed in.
		holder = new Holder();
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.cen_reward_list_item,
					null);

			holder.idTV = (TextView) convertView.findViewById(R.id.idTV);
			holder.phoneTV = (TextView) convertView
					.findViewById(R.id.phoneTV);
			holder.numsTV = (TextView) convertView.findViewById(R.id.numsTV);

			convertView.setTag(holder);

		} else {
			holder = (Holder) convertView.getTag();
		}

       
		// By view id, idTV shows the date, phoneTV the getQMoneyValue value and numsTV the change
		// value; each bind sets all three, so recycled rows never show stale text.
		holder.idTV.setText(cInfoList.get(position).getDate());
		holder.phoneTV.setText(cInfoList.get(position)
				.getQMoneyValue());
		holder.numsTV.setText(cInfoList.get(position)
				.getChangeValue());

		return convertView;
	}

	/**
	 * Row view references cached in the row's tag.
	 */
	public class Holder {
		TextView idTV;
		TextView phoneTV;
		TextView numsTV;
	}
}
