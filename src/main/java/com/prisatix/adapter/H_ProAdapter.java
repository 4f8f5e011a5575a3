/*
 * Binds ProductInfo rows to pro_list_item: the picture loads through BitmapUtils, the name goes to
 * titleTV, and needTV gets a line built from NeedNumber and Remainder. Tapping cartBtn passes the
 * row's Product_id to the static H_GoodsTypeActivity.joinCart. The list is the caller's own and is
 * read on each getCount and getView.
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
import com.prisatix.eneity.ProductInfo;
import com.prisatix.zniuniuduobao.cyx.H_GoodsTypeActivity;
import com.prisatix.zniuniuduobao.cyx.R;

import java.util.ArrayList;

/** Product rows: picture, name, need and remaining counts, and an add-to-cart control. */
public class H_ProAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private ArrayList<ProductInfo> pInfoList;
	/** The caller's code; the goods screen passes 0. */
	int whereId;
	BitmapUtils bitmapUtils;

	public H_ProAdapter(Context context, ArrayList<ProductInfo> pInfoList, int whereId) {
		this.pInfoList = pInfoList;
		this.whereId = whereId;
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
		// The Holder in the view tag lets a recycled row skip its four findViewById calls.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.pro_list_item, null);
			holder = new Holder();
			holder.imgView = (ImageView) convertView.findViewById(R.id.imgView);
			holder.titleTV = (TextView) convertView.findViewById(R.id.titleTV);
			holder.needTV = (TextView) convertView.findViewById(R.id.needTV);
			holder.cartBtn = (TextView) convertView.findViewById(R.id.cartBtn);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final ProductInfo info = pInfoList.get(position);
		bitmapUtils.display(holder.imgView, info.getIconImageUrl());
		holder.titleTV.setText(info.getProductName());
		// Html.fromHtml renders the font tag, so only the remainder is colored #D91D36; with
		// NeedNumber 100 and Remainder 37 the row reads 总需100人次, 剩余37人次 with 37 in that color.
		holder.needTV.setText(Html.fromHtml("总需" + info.getNeedNumber() + "人次, 剩余<font color='#D91D36'>"
				+ info.getRemainder() + "</font>人次"));
		// Rebinding the listener each time keeps a recycled row from adding the product it showed
		// before.
		holder.cartBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				H_GoodsTypeActivity.joinCart(info.getProduct_id());
			}
		});
		return convertView;
	}

	class Holder {
		ImageView imgView;
		TextView titleTV;
		TextView needTV;
		TextView cartBtn;
	}
}
