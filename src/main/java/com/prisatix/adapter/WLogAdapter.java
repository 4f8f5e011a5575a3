/*
 * Binds WLogInfo shipping records to rows of wlog_list_item, one record per row. Each row shows an
 * order number, a grey term label with the product name, the address, the delivery date and a
 * picture loaded through BitmapUtils. Child views are found once per inflated row and kept in a
 * Holder stored as the view's tag, and every field is rebound on each getView call. The rows set
 * no click listeners.
 */
package com.prisatix.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.prisatix.eneity.WLogInfo;
import com.prisatix.zniuniuduobao.cyx.R;

import java.util.ArrayList;

public class WLogAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * Replaced by the constructor's list, which the adapter keeps by reference.
	 */
	private ArrayList<WLogInfo> winfoList=new ArrayList<WLogInfo>();
	BitmapUtils bitmapUtils;
	private Holder holder;

	public WLogAdapter(Context context, ArrayList<WLogInfo> winfoList) {
		super();
		this.context = context;
		this.winfoList = winfoList;
		layoutInflater = LayoutInflater.from(context);
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		return winfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return winfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Discarded when convertView is reused, since the tagged holder replaces it.
		holder = new Holder();
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.wlog_list_item, null);
			holder.orderNumTV = (TextView) convertView.findViewById(R.id.orderNumTV);
			holder.titleTV = (TextView) convertView.findViewById(R.id.titleTV);
			holder.addrTV = (TextView) convertView.findViewById(R.id.addrTV);
			holder.timeTV = (TextView) convertView.findViewById(R.id.timeTV);
			holder.imgView = (ImageView) convertView.findViewById(R.id.imgView);			
			convertView.setTag(holder);
		} else {
			holder = (Holder)convertView.getTag();
		}
		
		// Every row passes its picture URL on with no empty check.
		bitmapUtils.display(holder.imgView, winfoList.get(position).getPicUrl());	
		holder.orderNumTV.setText("订单号：" + winfoList.get(position).getOrderNumber());
		// For term 5 and product "X", the row shows a grey "第 5 期" and then X.
		String title = "<font color='#969696'>"
				+ "第 " + winfoList.get(position).getProductTerm() + " 期"
				+ "</font> "
				+ winfoList.get(position).getProductName();
		holder.titleTV.setText(Html.fromHtml(title));
		// Plain concatenation, so a null address or date shows as the text "null".
		holder.addrTV.setText("收货地址：" + winfoList.get(position).getAddress());		
		holder.timeTV.setText("发货时间：" + winfoList.get(position).getDeliverDate());
	
		return convertView;
	}

	public class Holder {
		TextView orderNumTV;
		TextView titleTV;
		TextView addrTV;
		TextView timeTV;
		ImageView imgView;
	}
}
