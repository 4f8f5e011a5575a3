/*
 * Binds a list of draw-record entries to rows of cen_ind_list_item. Each row shows the term,
 * product name, needed count and joined count, and then either the remaining count or the winner's
 * details, depending on the isGain flag. getView inflates a row once and keeps its child views in
 * a Holder stored as the view's tag, and every call rebinds all fields so a reused row shows its
 * new entry. Each clickable part gets its own OnClick, which carries the row's entity and an
 * action code that the listener dispatches on.
 */
package com.prisatix.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.prisatix.custom_rounded_pic.CircularImageOther;
import com.prisatix.eneity.IndianaInfo;
import com.prisatix.zniuniuduobao.cyx.Center_MyCodeActivity;
import com.prisatix.zniuniuduobao.cyx.Center_OthersCenerActivity;
import com.prisatix.zniuniuduobao.cyx.ProductInfoActivity;
import com.prisatix.zniuniuduobao.cyx.R;
import com.prisatix.zniuniuduobao.cyx.RushRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class RushReAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * This initial empty list is replaced by the constructor's argument, and the adapter keeps
	 * that caller's list itself. A null argument makes getCount throw.
	 */
	List<IndianaInfo.ElementsEntity> iInfoList = new ArrayList<IndianaInfo.ElementsEntity>();
	BitmapUtils bitmapUtils;
	/**
	 * Overwritten by every getView call, so it only refers to the row currently being bound.
	 */
	private Holder holder;

	public RushReAdapter(Context context, List<IndianaInfo.ElementsEntity> iInfoList) {
		super();
		this.context = context;
		this.iInfoList = iInfoList;
		layoutInflater = LayoutInflater.from(context);
		// One BitmapUtils per adapter does the image loading for all of its rows.
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		return iInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return iInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This fresh Holder is only kept when a row is inflated; for a reused row it is replaced
		// by the tagged one.
		holder = new Holder();
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.cen_ind_list_item,
					null);
			holder.titleTV = (TextView) convertView.findViewById(R.id.titleTV);
			holder.neednumsTV = (TextView) convertView
					.findViewById(R.id.neednumsTV);
			holder.remainNNTV = (TextView) convertView
					.findViewById(R.id.remainNNTV);
			holder.joinNumsTV = (TextView) convertView
					.findViewById(R.id.joinNumsTV);
			holder.nickTV = (TextView) convertView.findViewById(R.id.nickTV);
			holder.goodNumsTV = (TextView) convertView
					.findViewById(R.id.goodNumsTV);
			holder.alljoinNumsTV = (TextView) convertView
					.findViewById(R.id.alljoinNumsTV);

			holder.timeTV = (TextView) convertView.findViewById(R.id.timeTV);

			holder.imgView = (ImageView) convertView.findViewById(R.id.imgView);
			holder.headImg = (CircularImageOther) convertView.findViewById(R.id.headImg);
			holder.linOne = (LinearLayout) convertView.findViewById(R.id.linOne);
			holder.linTwo = (LinearLayout) convertView.findViewById(R.id.linTwo);
			holder.cartLin = (LinearLayout) convertView.findViewById(R.id.cartLin);
			holder.seeNumLin = (LinearLayout) convertView.findViewById(R.id.seeNumLin);
			// Storing the holder as the tag lets reused rows skip every findViewById lookup.
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		// Only an empty string skips loading, and clears the image a reused row showed. A null URL
		// still reaches display().
		if(!"".equals(iInfoList.get(position).getIconImageUrl())){
			bitmapUtils.display(holder.imgView, iInfoList.get(position).getIconImageUrl());
		}else{
			holder.imgView.setImageDrawable(null);
		}	
		holder.imgView.setOnClickListener(new OnClick(holder, iInfoList.get(position), 3));
		// Rendered as HTML, so term 12 and product "X" show a grey "第 12 期" followed by X.
		String title	= "<font color='#a3a3a3'>"
				+ "第 " + iInfoList.get(position).getTermNumber() + " 期"
				+ "</font>  "
				+ iInfoList.get(position).getProductName();
		holder.titleTV.setText(Html.fromHtml(title));
		
		// Plain text, not HTML, so a need number of 300 shows as "总需 300".
		holder.neednumsTV.setText("总需 "
				+ iInfoList.get(position).getNeedNumber());	
		String jon="本次参与： "
				+"<font color='#D91D36'>"
				+ iInfoList.get(position).getJoinNumber()
				+"</font>"
				+ " 人次";
		holder.joinNumsTV.setText(Html.fromHtml(jon));
		// Set before the branch, so that a winner's row replaces it with the type-4 listener.
		holder.headImg.setOnClickListener(new OnClick(holder, iInfoList.get(position), 2));
		// Compared as a string, so any value other than "1", null included, takes the in-progress
		// branch.
		if ("1".equals(iInfoList.get(position).getIsGain())) {
			// Both branches set all three visibilities, because a reused row may come from an
			// entry in the other state.
			holder.linOne.setVisibility(View.GONE);
			holder.linTwo.setVisibility(View.VISIBLE);
			holder.remainNNTV.setVisibility(View.GONE);
			String nick="<font color='#a3a3a3'>"
					+ "获奖者：" 
					+ "</font>"
					+ iInfoList.get(position).getGainNickname();
			holder.nickTV.setText(Html.fromHtml(nick));	
			String good="<font color='#a3a3a3'>"
					+ "幸运号码：" 
					+ "</font>" 
					+ iInfoList.get(position).getGainLuckyNumber();
			holder.goodNumsTV.setText(Html.fromHtml(good));		
			String allj="本次参与： "
					+"<font color='#D91D36'>"
					+ iInfoList.get(position).getGainJoinNumber()
					+"</font>"
					+ " 人次";
			holder.alljoinNumsTV.setText(Html.fromHtml(allj));
			String time="<font color='#a3a3a3'>"
					+ "揭晓时间：" 
					+ "</font>"
					+ iInfoList.get(position).getGainDate();
			holder.timeTV.setText(Html.fromHtml(time));
			// The winner's avatar URL is loaded into the round head image only for finished
			// entries.
			bitmapUtils.display(holder.headImg, iInfoList.get(position).getGainImgurl());
			holder.headImg.setOnClickListener(new OnClick(holder, iInfoList.get(position), 4));
		}else {
			holder.linOne.setVisibility(View.VISIBLE);
			holder.linTwo.setVisibility(View.GONE);
			holder.remainNNTV.setVisibility(View.VISIBLE);
			String rem="<font color='#a3a3a3'>"
					+ "剩余" 
					+ "</font> "
					+ iInfoList.get(position).getRemainder();
			holder.remainNNTV.setText(Html.fromHtml(rem));
		}
		// Bound after the branch so every row, finished or not, gets its cart and code links.
		holder.cartLin.setOnClickListener(new OnClick(holder, iInfoList.get(position), 0));
		holder.seeNumLin.setOnClickListener(new OnClick(holder, iInfoList.get(position), 1));
		return convertView;
	}

	/**
	 * Caches a row's child views, looked up once when the row is inflated.
	 */
	public class Holder {
		TextView titleTV;
		TextView neednumsTV;
		TextView remainNNTV;
		ImageView imgView;
		TextView joinNumsTV;
		TextView nickTV;
		TextView goodNumsTV;
		TextView alljoinNumsTV;
		TextView timeTV;
		CircularImageOther headImg;	
		LinearLayout linOne;
		LinearLayout linTwo;
		LinearLayout cartLin;
		LinearLayout seeNumLin;
	}

	/**
	 * Action codes: 0 adds the product to the cart, 1 opens the user's codes, 2 opens the
	 * other-user page with the full record, 3 opens product info, 4 opens the other-user page with
	 * only the winner's fields. Any other value does nothing.
	 */
	class OnClick implements View.OnClickListener {
		private Holder holderC;
		private int action;
		private IndianaInfo.ElementsEntity recordInfo;

		/**
		 * The argument order is holder, entity, action code, which differs from the field order.
		 */
		public OnClick(Holder holderC,IndianaInfo.ElementsEntity recordInfo, int action) {
			super();
			this.holderC = holderC;
			this.action = action;
			this.recordInfo = recordInfo;
		}

		@Override
		public void onClick(View v) {
			if(action == 0){
				// joinCart is a static call given only the product id, and the toast follows
				// without checking any result.
				RushRecordActivity.joinCart(recordInfo.getProduct_id());
				Toast.makeText(context, "该商品被添加到购物车", Toast.LENGTH_SHORT).show();
			}else if(action == 1){
				Intent intent = new Intent(context,Center_MyCodeActivity.class);
				// Intent only takes the entity this way if ElementsEntity is Serializable or
				// Parcelable.
				intent.putExtra("recordInfo", recordInfo);
				context.startActivity(intent);
			}else if(action == 2){
				Intent intent = new Intent(context,Center_OthersCenerActivity.class);
				intent.putExtra("recordInfo", recordInfo);
				context.startActivity(intent);
			}else if(action == 3){
				Intent intent = new Intent(context,ProductInfoActivity.class);
				// Sends only the fixed whereId "1" and the product id under p_pt_id, not the whole
				// entity.
				intent.putExtra("whereId", "1");
				intent.putExtra("p_pt_id", recordInfo.getProduct_id());
				context.startActivity(intent);
			}else if(action == 4){
				// pass only the winner's data to the other user's page
				IndianaInfo.ElementsEntity recordInfo=new IndianaInfo.ElementsEntity();
				recordInfo.setGainImgurl(this.recordInfo.getGainImgurl());
				recordInfo.setGainNickname(this.recordInfo.getGainNickname());
				recordInfo.setGainAccount_id(this.recordInfo.getGainAccount_id());
				Intent intent = new Intent(context,Center_OthersCenerActivity.class);
				intent.putExtra("recordInfo", recordInfo);
				context.startActivity(intent);
			}
		}
		
		
	}

	

}
