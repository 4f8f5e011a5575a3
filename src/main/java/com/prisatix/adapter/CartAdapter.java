/*
 * Binds cart entries to list rows that show the product image, name, needed and remaining counts,
 * and an editable quantity box with minus, plus, "all" and delete controls. getView fills each row
 * from cInfoList and attaches fresh OnClick listeners. The buttons only change the quantity box's
 * text, so all checking happens in the MyTextWatcher attached when the row is inflated. For
 * entries whose type id is "1", the watcher rounds quantities down to multiples of 10.
 * afterTextChanged checks the value against the remainder, writes the entry back into
 * FragmentCart.cInfoList and recomputes the total in FragmentCart.numsTV and
 * FragmentCart.allMoney, indexing both lists by the same position.
 */
package com.prisatix.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.prisatix.eneity.CartInfo;
import com.prisatix.zniuniuduobao.cyx.FragmentCart;
import com.prisatix.zniuniuduobao.cyx.R;

import java.util.ArrayList;

public class CartAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Context context;
	/**
	 * Overwritten on every getView call, so it only holds the last bound row; listeners and
	 * watchers keep their own Holder reference instead.
	 */
	private Holder holder;
	
	/**
	 * The constructor assigns the caller's list itself, so this initial empty list is replaced and
	 * the adapter reads the caller's list directly.
	 */
	private ArrayList<CartInfo> cInfoList = new ArrayList<CartInfo>();
	
	BitmapUtils bitmapUtils;
	public CartAdapter(Context context, ArrayList<CartInfo> cInfoList) {
		this.context = context;
		
		this.cInfoList = cInfoList;
		this.layoutInflater = LayoutInflater.from(context);
		bitmapUtils=new BitmapUtils(context);
		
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		holder = new Holder();
		// The text watcher is added only when a row view is first inflated. It reads the row's
		// position from the tag, which every bind sets.
		if (convertView == null) {
			convertView = layoutInflater
					.inflate(R.layout.cart_list_item, null);
			
			holder.titleTV = (TextView) convertView.findViewById(R.id.titleTV);
			holder.needTV = (TextView) convertView.findViewById(R.id.needTV);
			holder.allTV = (TextView) convertView.findViewById(R.id.allTV);
			holder.numsET = (EditText) convertView.findViewById(R.id.numsET);
			
			holder.imgView = (ImageView) convertView.findViewById(R.id.imgView);
			
			holder.redBtn = (TextView) convertView.findViewById(R.id.redBtn);
			holder.plusBtn = (TextView) convertView.findViewById(R.id.plusBtn);
			holder.deteleLin = (LinearLayout) convertView.findViewById(R.id.deteleLin);
			convertView.setTag(holder);
			// The position and entry passed here are stored, but the watcher's methods look up the
			// entry through the box's tag instead, so a recycled row is checked against the right
			// entry.
			holder.numsET.addTextChangedListener(new MyTextWatcher(holder,position,cInfoList.get(position)));
			
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Must run before the setText below, because that call fires the watcher, which reads this
		// tag.
		holder.numsET.setTag(position);

		// An empty icon URL skips the image load and clears the image a reused row showed.
		if (!"".equals(cInfoList.get(position).getIconImageUrl())) {
			bitmapUtils.display(holder.imgView,
					cInfoList.get(position).getIconImageUrl());
		} else {
			holder.imgView.setImageDrawable(null);
		}
		holder.titleTV.setText(cInfoList.get(position).getProductName());
		// Html.fromHtml renders the remainder in red; with a need of 100 and a remainder of 37,
		// the text shows 总需100人次 and a red 37.
		String need = "总需"+cInfoList.get(position).getNeedNumber()+"人次, 剩余<font color='#D91D36'>"+cInfoList.get(position).getRemainder()+"</font>人次";
		holder.needTV.setText(Html.fromHtml(need));
		
		// Every bind shows the entry's number. The setText call fires MyTextWatcher, which
		// recomputes the cart total.
		holder.numsET.setText(cInfoList.get(position).getNumber());
		
		// Action codes are 0 delete, 1 minus, 2 plus and 3 "all". Each bind replaces the previous
		// listeners with ones bound to the current entry and position.
		holder.deteleLin.setOnClickListener(new OnClick(holder,0, cInfoList.get(position),position,cInfoList.get(position).getType_id()));
		holder.redBtn.setOnClickListener(new OnClick(holder,1, cInfoList.get(position),position,cInfoList.get(position).getType_id()));
		holder.plusBtn.setOnClickListener(new OnClick(holder,2, cInfoList.get(position),position,cInfoList.get(position).getType_id()));
		holder.allTV
				.setOnClickListener(new OnClick(holder,3, cInfoList.get(position),position,cInfoList.get(position).getType_id()));

		return convertView;
	}
	///// 编辑框改变监听器///////
		class MyTextWatcher implements TextWatcher {
			/**
			 * The Holder of the row this watcher was attached to; its numsET is both the text
			 * being watched and the source of the position tag.
			 */
			private Holder holder;
			private int position;
			private CartInfo ccinfo;
			public MyTextWatcher(Holder holder, int position, CartInfo ccinfo) {
				this.holder = holder;
				this.position = position;
				this.ccinfo = ccinfo;
				
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
				try {
					// For type "1" entries, non-empty text that does not end in 0 is rounded down
					// to a multiple of 10, for example 37 becomes 30 and 5 becomes 0. The setText
					// re-enters this watcher, and the new text ends in 0, so it is left alone.
					// Non-numeric text makes Integer.valueOf throw, and the exception is printed.
					boolean endsInZero = holder.numsET.getText().toString().trim()
							.endsWith("0");
					if ("1".equals(cInfoList.get((Integer) holder.numsET.getTag()).getType_id())) {
						
						if (endsInZero) {
						} else {
							if (!"".equals(holder.numsET.getText()
									.toString().trim())) {
								int n = Integer.valueOf(holder.numsET.getText()
										.toString().trim());
								int m = n / 10 * 10;
	                            
								holder.numsET.setText(String.valueOf(m));
							}
						}
					}
				
					
					

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
				if (s != null) {
					// Empty text is ignored, so clearing the box leaves the stored number and the
					// shown total unchanged.
					boolean empty = "".equals(s.toString());
					try {
						if (!empty) {
							
							
							int pos = (Integer) holder.numsET.getTag();
							// Without a remainder, the value is neither checked nor written back
							// and the total is not recomputed.
							if (cInfoList.get(pos).getRemainder() != null
									&& !"".equals(cInfoList.get(pos).getRemainder())) {
								
								int need = Integer.valueOf(cInfoList.get(pos)
										.getRemainder());
								
								int edit = Integer.valueOf(holder.numsET
										.getText().toString().trim());
								
								
								// The quantity is accepted only up to the parsed remainder.
								// Anything above it is reset to 10 for type "1" or to 1 otherwise,
								// or to the remainder where that is smaller, with a toast.
								if (edit <= need) {
									// A copy of the entry carrying the new number replaces slot
									// pos in FragmentCart.cInfoList, and the other listed fields
									// are copied from this adapter's entry.
									CartInfo cinfo = new CartInfo();
									cinfo.setNumber(holder.numsET.getText().toString().trim());
									cinfo.setProductName(cInfoList.get(pos)
											.getProductName());
									cinfo.setTrolley_id(cInfoList.get(pos)
											.getTrolley_id());
										
									cinfo.setType_id(cInfoList.get(pos)
											.getType_id());
									cinfo.setIconImageUrl(cInfoList.get(pos)
											.getIconImageUrl());
									cinfo.setNeedNumber(cInfoList.get(pos)
											.getNeedNumber());
									cinfo.setP_Term_id(cInfoList.get(pos)
											.getP_Term_id());
									cinfo.setProduct_id(cInfoList.get(pos)
											.getProduct_id());
									cinfo.setRawImageUrl(cInfoList.get(pos)
											.getRawImageUrl());
									cinfo.setRemainder(cInfoList.get(pos)
											.getRemainder());
									cinfo.setThumbImageUrl(cInfoList.get(pos)
											.getThumbImageUrl());
									cinfo.setThumbSizeUrl(cInfoList.get(pos)
											.getThumbSizeUrl());
									FragmentCart.cInfoList.set(pos, cinfo);
									
									// Sums the number of every entry in FragmentCart.cInfoList,
									// skipping empty ones; entries of 10 and 3 give 13. A
									// non-numeric number throws, and the empty catch below
									// swallows it, so the total is not updated.
									int money = 0;
									for (int i = 0; i < FragmentCart.cInfoList
											.size(); i++) {
										if (!"".equals(FragmentCart.cInfoList
												.get(i).getNumber())) {
											money += Integer
													.valueOf(FragmentCart.cInfoList
															.get(i).getNumber());
										}
									}
									// With a total of 13 and 2 entries in this adapter's list, the
									// label reads 合计：13夺宝币 and 共2件商品 on the next line.
									String ss = "合计：<font color='#D91D36'>"
											+ money + "</font>夺宝币<br>" + "共"
											+ cInfoList.size() + "件商品";
									FragmentCart.allMoney = money + "";
									FragmentCart.numsTV.setText(Html
											.fromHtml(ss));
								
								} else {
									// For example, a non-type-"1" entry with a remainder of 5 and
									// a typed 8 is reset to min(1, 5) = 1. That setText fires the
									// watcher again, and the new value passes the check above.
									if ("1".equals(cInfoList.get(pos)
											.getType_id())) {
										holder.numsET.setText(String.valueOf(Math.min(10, need)));
									} else {
										holder.numsET.setText(String.valueOf(Math.min(1, need)));
									}
									Toast.makeText(context, "亲，您购买的份数已超过上限",
											Toast.LENGTH_SHORT).show();
								}
							}
						
						}

					} catch (Exception ex) {
					}	
				}
				
			}

		}

	/**
	 * Holds the remainder last applied by the "all" control.
	 */
	String shenyuNum;
	
	/**
	 * Handles one control of one row. The action code chosen in getView selects the branch, and
	 * the entry, position and Holder are fixed when the row is bound.
	 */
	class OnClick implements View.OnClickListener {
		private int action;
		private CartInfo carInfo;
		private Holder holderC;
	    private int position;
		private String typeid;
		

		public OnClick(Holder holder,int action, CartInfo carInfo,int position,String typeid) {
			this.holderC = holder;
			this.action = action;
			this.carInfo = carInfo;
			this.position = position;
			this.typeid = typeid;
			
		}

		@Override
		public void onClick(View v) {
			
			if (action == 0) {
				// Deletion is handed to FragmentCart using the entry's trolley id.
				FragmentCart.deleteCart(carInfo.getTrolley_id());
				

			} else if (action == 1) {

				String nums = holderC.numsET.getText().toString().trim();
				// An empty box counts as 0.
				int numsCount = "".equals(nums) ? 0 : Integer.valueOf(nums);
				// Other types go down by 1 but never below 1. Type "1" goes down by 10 and only
				// from 20 upward, so it stays at 10 or more; for example, 30 becomes 20 and 10
				// stays 10.
				if (!"1".equals(carInfo.getType_id())) {
					if (numsCount > 1) {
						holderC.numsET.setText(String.valueOf(numsCount - 1));
					}
				} else {

					if (numsCount >= 20) {
						holderC.numsET.setText(String.valueOf(numsCount - 10));
					}

				}

			} else if (action == 2) {

				String nums =  holderC.numsET.getText().toString().trim();
				int numsCount = "".equals(nums) ? 0 : Integer.valueOf(nums);
				// The limit is the remainder of the entry at the bound position, so plus only acts
				// below it. Type "1" adds 10 and can overshoot: with a remainder of 95, 90 becomes
				// 100, and afterTextChanged then resets it to 10 with a toast.
				int need = Integer.valueOf(cInfoList.get(position).getRemainder());
				if (numsCount < need) {
					if (!"1".equals(carInfo.getType_id())) {
						holderC.numsET.setText(String.valueOf(numsCount + 1));
					} else {
						holderC.numsET.setText(String.valueOf(numsCount + 10));
					}
				}

			} else if (action == 3) {
				// The watcher then applies its rules to the remainder, so for type "1" a remainder
				// of 37 is rounded down to 30.
				holderC.numsET.setText(carInfo.getRemainder());
				shenyuNum = carInfo.getRemainder();			
			}
		}
	}
	
	int pnums;
	/**
	 * Adds the given holder's box value once for each list entry, so the result is that value
	 * times the list size; a box of 5 with 3 entries returns 15. An empty box returns 0.
	 */
	public int countPrice(Holder viewHolder) {
		int money = 0;
		for (int i = 0; i < cInfoList.size(); i++) {
			if (!"".equals(viewHolder.numsET.getText().toString().trim())) {
				money += Integer.valueOf(viewHolder.numsET.getText().toString().trim());
			}
		}
		return money;
	}
	
	
	
	

	/**
	 * View references for one row, created at inflation and kept in the row's tag so recycled rows
	 * skip the findViewById calls.
	 */
	public class Holder {
		TextView titleTV;
		TextView needTV;
		TextView allTV;
		EditText numsET;
		ImageView imgView;
		TextView redBtn;
		TextView plusBtn;
		LinearLayout deteleLin;
	}
}
