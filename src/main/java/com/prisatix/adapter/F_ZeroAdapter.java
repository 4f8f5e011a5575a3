/*
 * Binds zero-yuan products to rows of zero_list_item. Each row shows the product's picture through
 * xUtils BitmapUtils, its name, and a TimerTextViewAll countdown fed from LeftTime through
 * ConstantsPub.times. A button in the row starts F_ZeroProInfoActivity with the product's
 * Product_id. The adapter reads the caller's list directly, so changes to it appear after the
 * caller notifies the adapter.
 */
package com.prisatix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.prisatix.countdown.TimerTextViewAll;
import com.prisatix.eneity.ProductInfo;
import com.prisatix.pub.ConstantsPub;
import com.prisatix.zniuniuduobao.cyx.F_ZeroProInfoActivity;
import com.prisatix.zniuniuduobao.cyx.R;

import java.util.ArrayList;

/** Zero-yuan rows: each counts down to its end; indianaBtn opens the product's detail. */
public class F_ZeroAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;
	private ArrayList<ProductInfo> pInfoList;
	BitmapUtils bitmapUtils;

	public F_ZeroAdapter(Context context, ArrayList<ProductInfo> pInfoList) {
		this.context = context;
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
		// Views are inflated once and then recycled, and the Holder kept in the tag spares a
		// recycled row its findViewById calls on every bind.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.zero_list_item, null);
			holder = new Holder();
			holder.imgView = (ImageView) convertView.findViewById(R.id.imgView);
			holder.titleTV = (TextView) convertView.findViewById(R.id.titleTV);
			holder.timeTV = (TimerTextViewAll) convertView.findViewById(R.id.timeTV);
			holder.img1 = (ImageView) convertView.findViewById(R.id.img1);
			holder.indianaBtn = (TextView) convertView.findViewById(R.id.indianaBtn);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final ProductInfo info = pInfoList.get(position);
		bitmapUtils.display(holder.imgView, info.getIconImageUrl());
		holder.titleTV.setText(info.getProductName());
		// Only an idle timer is given new times and started, so a recycled row whose timer is
		// still running keeps counting its earlier value.
		if (!holder.timeTV.isRun()) {
			holder.timeTV.setTimes(ConstantsPub.times(info.getLeftTime()), holder);
			holder.timeTV.beginRun();
		}
		// The listener is replaced on every bind, so a recycled row always opens the product it
		// now shows, not the one it showed before.
		holder.indianaBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, F_ZeroProInfoActivity.class).putExtra("Product_id",
						info.getProduct_id()));
			}
		});
		return convertView;
	}

	public class Holder {
		ImageView imgView;
		TextView titleTV;
		TimerTextViewAll timeTV;
		public ImageView img1;
		public TextView indianaBtn;
	}
}
