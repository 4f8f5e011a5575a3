/*
 * Shows each TypeInfo's name in android.R.layout.simple_list_item_1 rows, whose root is a
 * TextView. The row at selectItem is colored titleColor on white and the others lightblack on
 * transparent, and the first row starts selected.
 */
package com.prisatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisatix.eneity.TypeInfo;
import com.prisatix.zniuniuduobao.cyx.R;

import java.util.ArrayList;

/** The goods screen's category side list: a name per row, the selected row marked. */
public class H_GoodsTypeAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;
	private ArrayList<TypeInfo> tInfoList;
	private int selectItem = 0;

	public H_GoodsTypeAdapter(Context context, ArrayList<TypeInfo> tInfoList) {
		this.context = context;
		this.tInfoList = tInfoList;
		layoutInflater = LayoutInflater.from(context);
	}

	/**
	 * Only stores the index; the colors change when the list rebinds, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	@Override
	public int getCount() {
		return tInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return tInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(android.R.layout.simple_list_item_1, null);
		}
		TextView typeTV = (TextView) convertView;
		typeTV.setText(tInfoList.get(position).getTypeName());
		// Both colors are set in each case because recycled views keep their last ones; with
		// selectItem 2, row 2 gets the highlight and a view that was row 2 before is reset when
		// reused.
		boolean selected = position == selectItem;
		typeTV.setTextColor(context.getResources().getColor(selected ? R.color.titleColor : R.color.lightblack));
		typeTV.setBackgroundColor(context.getResources().getColor(selected ? R.color.white : R.color.transparent));
		return convertView;
	}
}
