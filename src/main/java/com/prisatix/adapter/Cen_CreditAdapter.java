/*
 * Lists CreditInfo records, one row per entry, with its date, a middle column and its change
 * value. The whereId given to the constructor picks the middle column: 0 shows the entry's type
 * and any other value shows its status. Recycled rows are reused through a Holder kept in the view
 * tag.
 */
package com.prisatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisatix.eneity.CreditInfo;
import com.prisatix.zniuniuduobao.cyx.R;

import java.util.ArrayList;

public class Cen_CreditAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Context context;
	private Holder holder;

	private ArrayList<CreditInfo> cInfoList = new ArrayList<CreditInfo>();
	/**
	 * Set once in the constructor, so one adapter always uses the same column mapping.
	 */
	int whereId;

	public Cen_CreditAdapter(Context context,
			ArrayList<CreditInfo> cInfoList, int whereId) {
		this.context = context;

		this.cInfoList = cInfoList;
		this.whereId = whereId;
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
			convertView = layoutInflater.inflate(
					R.layout.cen_credit_list_item, null);

			holder.timeTV = (TextView) convertView.findViewById(R.id.timeTV);
			holder.typeTV = (TextView) convertView.findViewById(R.id.typeTV);
			holder.creTV = (TextView) convertView.findViewById(R.id.creTV);

			convertView.setTag(holder);

		} else {
			holder = (Holder) convertView.getTag();
		}

		// The two branches differ only in typeTV; a whereId of 0 shows getType, and any other
		// value, for example 1, shows getStatus.
		if (whereId == 0) {
			holder.timeTV.setText(cInfoList.get(position).getDate());
			holder.typeTV.setText(cInfoList.get(position).getType());
			holder.creTV.setText(cInfoList.get(position).getChangeValue());
		} else {
			holder.timeTV.setText(cInfoList.get(position).getDate());
			holder.typeTV.setText(cInfoList.get(position).getStatus());
			holder.creTV.setText(cInfoList.get(position).getChangeValue());
		}

		return convertView;
	}

	/**
	 * Row view references cached in the row's tag.
	 */
	public class Holder {
		TextView timeTV;
		TextView typeTV;
		TextView creTV;
	}
}
