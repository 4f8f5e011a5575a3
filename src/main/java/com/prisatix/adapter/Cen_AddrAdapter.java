/*
 * Shows the user's delivery addresses as list rows. A row is either a virtual address, showing
 * phone, QQ and a second account line, or a physical one numbered by its position, and each row
 * has a default marker plus default, edit and delete controls. getView fills each row from
 * aInfoList and attaches an OnClick per control. The handlers call static methods on
 * Center_FuncFiveActivity to set the default or delete, or start an edit activity with the
 * AddrInfo as an extra.
 */
package com.prisatix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatix.eneity.AddrInfo;
import com.prisatix.zniuniuduobao.cyx.Center_EditAddrActivity;
import com.prisatix.zniuniuduobao.cyx.Center_FuncFiveActivity;
import com.prisatix.zniuniuduobao.cyx.R;
import com.prisatix.zniuniuduobao.cyx.VirAddrActivity;

import java.util.ArrayList;

public class Cen_AddrAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Context context;
	private Holder holder;

	/**
	 * Replaced by the caller's list in the constructor, so the adapter reads that list directly.
	 */
	private ArrayList<AddrInfo> aInfoList = new ArrayList<AddrInfo>();

	public Cen_AddrAdapter(Context context, ArrayList<AddrInfo> aInfoList) {
		this.context = context;

		this.aInfoList = aInfoList;
		this.layoutInflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return aInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return aInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Discarded when a recycled view supplies its own Holder through the tag.
		holder = new Holder();
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.cen_addr_list_item,
					null);

			holder.nameTV = (TextView) convertView.findViewById(R.id.nameTV);
			holder.phoneTV = (TextView) convertView.findViewById(R.id.phoneTV);
			holder.addrTV = (TextView) convertView.findViewById(R.id.addrTV);
			holder.checkTV = (TextView) convertView.findViewById(R.id.checkTV);
			holder.titleTV = (TextView) convertView.findViewById(R.id.titleTV);
			holder.defaultLin = (LinearLayout) convertView
					.findViewById(R.id.defaultLin);
			holder.editLin = (LinearLayout) convertView
					.findViewById(R.id.editLin);
			holder.deleteLin = (LinearLayout) convertView
					.findViewById(R.id.deleteLin);
			holder.checkImg = (ImageView) convertView
					.findViewById(R.id.checkImg);
			convertView.setTag(holder);

		} else {
			holder = (Holder) convertView.getTag();
		}

		AddrInfo addrInfo = aInfoList.get(position);

		// Both branches set every text field and the visibility of the default control, so a
		// recycled row never keeps values from the other kind of address. Virtual rows hide the
		// default control, so they cannot be made the default from here.
		if ("1".equals(addrInfo.getIsVir())) {
			holder.titleTV.setText("虚拟收货地址");
			holder.nameTV.setText("手机号：" + addrInfo.getPhone());
			holder.phoneTV.setText("");
			holder.addrTV.setText("QQ号：" + addrInfo.getQQ() + "\n支付宝号："
					+ addrInfo.getWeChatID());
			holder.defaultLin.setVisibility(View.GONE);
		} else {
			// Numbering uses the position among all entries, virtual ones included; position 0
			// gives 实物收货地址1.
			holder.titleTV.setText("实物收货地址" + (position + 1));
			holder.nameTV.setText(addrInfo.getName());
			holder.phoneTV.setText(addrInfo.getPhone());
			holder.addrTV.setText(addrInfo.getProvince() + addrInfo.getCity()
					+ addrInfo.getDetail());
			holder.defaultLin.setVisibility(View.VISIBLE);
		}

		// Only "1" counts as default; both branches set the drawable and label, so recycled rows
		// are fully reset.
		if ("1".equals(addrInfo.getIsDefault())) {
			holder.checkImg.setBackgroundResource(R.drawable.add_check_y);
			holder.checkTV.setText("默认地址");
		} else {
			holder.checkImg.setBackgroundResource(R.drawable.add_check_w);
			holder.checkTV.setText("设为默认");
		}

		// Action codes are 0 set default, 1 edit and 2 delete, each bound to this row's AddrInfo.
		holder.defaultLin
				.setOnClickListener(new OnClick(holder, 0, addrInfo));
		holder.editLin.setOnClickListener(new OnClick(holder, 1, addrInfo));
		holder.deleteLin.setOnClickListener(new OnClick(holder, 2, addrInfo));

		return convertView;
	}

	class OnClick implements View.OnClickListener {
		private int action;
		private AddrInfo addrInfo;
		private Holder holderC;

		public OnClick(Holder holder, int action, AddrInfo addrInfo) {
			this.holderC = holder;
			this.action = action;
			this.addrInfo = addrInfo;
		}

		@Override
		public void onClick(View v) {

			if (action == 0) {
				// Marks this address as the default by passing its id and "1" to the activity's
				// static method.
				Center_FuncFiveActivity.reviseAddr(addrInfo.getAddress_id(),
						"1");

			} else if (action == 1) {

				// Virtual addresses open VirAddrActivity and physical ones
				// Center_EditAddrActivity. Both receive whereId "1" and the AddrInfo as an extra,
				// which requires AddrInfo to be Serializable or Parcelable.
				if ("1".equals(addrInfo.getIsVir())) {
					Intent intent = new Intent(context, VirAddrActivity.class);
					intent.putExtra("whereId", "1");
					intent.putExtra("addrInfo", addrInfo);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							Center_EditAddrActivity.class);
					intent.putExtra("whereId", "1");
					intent.putExtra("addrInfo", addrInfo);
					context.startActivity(intent);
				}
			} else if (action == 2) {
				// Deletion passes the address id and "0" to the activity's static method.
				Center_FuncFiveActivity.deleteAddr(addrInfo.getAddress_id(),
						"0");
			}
		}
	}

	/**
	 * Row view references cached in the row's tag.
	 */
	public class Holder {
		TextView nameTV;
		TextView phoneTV;
		TextView addrTV;
		TextView checkTV;
		TextView titleTV;
		LinearLayout defaultLin;
		LinearLayout editLin;
		LinearLayout deleteLin;
		ImageView checkImg;
	}
}
