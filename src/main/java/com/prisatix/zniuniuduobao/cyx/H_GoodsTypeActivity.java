/*
 * Shows a paged product list loaded from a server, with sort tabs, a cart badge and, in one mode,
 * a category list beside it. onCreate reads whereId from the intent: "0" first fetches categories
 * through gainType, whose result picks the first category and then calls gainProList; any other
 * value takes typeId from the intent and loads products at once. Each network callback writes its
 * result into static fields and then posts a message code to the static handler, which updates the
 * views, closes the progress dialog and appends pages or shows toasts. Paging and filter state
 * (pagenow, status, typeId, whereId) is static and shared by the instance and static methods
 * alike, and joinCart is public static, working through the latest instance held in main.
 */
package com.prisatix.zniuniuduobao.cyx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.prisatix.adapter.H_GoodsTypeAdapter;
import com.prisatix.adapter.H_ProAdapter;
import com.prisatix.eneity.ProductInfo;
import com.prisatix.eneity.TypeInfo;
import com.prisatix.help.SharePreferenceUtil;
import com.prisatix.pub.ConstantsPub;
import com.prisatix.zniuniuduobao.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Serves as both item-click listener (category list and product list) and click listener (tabs,
 * return button and cart link).
 */
public class H_GoodsTypeActivity extends Activity implements OnItemClickListener,OnClickListener{
	
	private RelativeLayout allRel,rqRel,syRel,zxRel,pricetwoRel,priceoneRel,returnBtn;
	private TextView colorTV1,colorTV2,colorTV3,colorTV4,colorTV5,colorTV6,lineTV1,lineTV2,lineTV3,lineTV4,lineTV5,lineTV6;
	/**
	 * Static so the static gainProList, its callbacks and the handler can stop the refresh spinner
	 * without holding an instance.
	 */
	private static PullToRefreshListView goodsList;
	private int totalpage;
	private LinearLayout cartLin;
	static TextView numsTV;
	private static ListView titleList;
	/**
	 * Set in onCreate to the latest instance; the handler and the static methods use it as the
	 * Context for adapters, toasts, dialogs and shared preferences.
	 */
	public static H_GoodsTypeActivity main;
	private static ArrayList<TypeInfo> tInfoList = new ArrayList<TypeInfo>();
	/**
	 * pInfoList is the list bound to the product adapter; pInfoListOne holds only the last page
	 * fetched until message 1003 appends it.
	 */
	static ArrayList<ProductInfo> pInfoList = new ArrayList<ProductInfo>();
	static ArrayList<ProductInfo> pInfoListOne = new ArrayList<ProductInfo>();
	static H_GoodsTypeAdapter h_GoodsTypeAdapter;
	/**
	 * userMsg carries error text from a callback to the handler; whereId "0" means category
	 * browsing and "2" adds content as the ProductName search term.
	 */
	static String userMsg,typeId,whereId,content,name;
	/**
	 * Remembers the position of the last category tapped.
	 */
	int first = 0;
	static ProgressDialog progressDialog;
	private static int pagenow = 1;// 当前页数
	private static int pagesize = 10; // 每页条数
	/**
	 * Holds the "Count" value from the last product response; the pull-up handler compares it with
	 * pagesize to decide whether to ask for another page.
	 */
	static int count;	
	/**
	 * Cart item count from the cart endpoints, shown in numsTV.
	 */
	private static int counts;	
	static TextView titleTV;
	static H_ProAdapter h_ProAdapter;
	/**
	 * Sort code sent as the Status parameter; the tabs set it to a value from "1" to "5".
	 */
	static String status = "1";
	/**
	 * Every message first cancels the progress dialog, including code 100, which has no case and
	 * falls to default.
	 */
	static Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if(progressDialog != null){
				progressDialog.cancel();
			}
			switch (msg.what) {
			// Categories arrived: a new adapter is built over the freshly parsed tInfoList, the
			// first category becomes typeId, and products are loaded from page 1.
			case 1001:
				h_GoodsTypeAdapter = new H_GoodsTypeAdapter(main, tInfoList);
				titleList.setAdapter(h_GoodsTypeAdapter);
				h_GoodsTypeAdapter.notifyDataSetChanged();
				typeId = tInfoList.get(0).getType_id();
				pagenow = 1;
				gainProList();
				break;
			// Shows the server or error text and ends the pull-to-refresh animation.
			case 1002:
				Toast.makeText(main, userMsg, Toast.LENGTH_SHORT).show();
				goodsList.onRefreshComplete();
				break;
			// Appends the fetched page; because gainProList clears both lists when pagenow is 1, a
			// first page replaces the contents while later pages extend them.
			case 1003:
				pInfoList.addAll(pInfoListOne);
				goodsList.onRefreshComplete();
				h_ProAdapter.notifyDataSetChanged();
				break;
			// The badge is only shown or updated when the count is above zero; a count of zero
			// leaves it as it was.
			case 1005:
				if(counts > 0){
					numsTV.setVisibility(View.VISIBLE);
					numsTV.setText(counts+"");
				}
				break;
			// Same badge update as 1005, followed by a confirmation toast after a product was
			// added to the cart.
			case 1006:
				if(counts > 0){
					numsTV.setVisibility(View.VISIBLE);
					numsTV.setText(counts+"");
				}
				Toast.makeText(main, "已成功加入购物车", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.h_goods_type);
		ConstantsPub.activity.add(this);
		main = this;
		// The list state is static: a new screen starts from page 1 in the order its tabs mark.
		pagenow = 1; status = "1";
		// whereId selects the mode used below and in init and gainProList.
		whereId = getIntent().getStringExtra("whereId");
		content = getIntent().getStringExtra("content");
		// init must run before any loading, since gainProList and the handler use goodsList,
		// h_ProAdapter and titleList that init assigns; it also reads whereId to show or hide the
		// category list.
		init();
		if ("0".equals(whereId)) {
			gainType();
			titleTV.setText("商品分类");
		}else{
			typeId = getIntent().getStringExtra("typeId");
			name = getIntent().getStringExtra("name");
			// Type ids "1" to "3" get fixed titles; any other type uses the name extra as the
			// title.
			if ("1".equals(typeId)) {
				titleTV.setText("十元专区");
			}else if ("2".equals(typeId)) {
				titleTV.setText("疯抢专区");
			}else if ("3".equals(typeId)) {
				titleTV.setText("新手专区");
			}else{
				titleTV.setText(name);
			}
			gainProList();
		}
	}

	public void init(){
		rqRel = (RelativeLayout)findViewById(R.id.rqRel);
		syRel = (RelativeLayout)findViewById(R.id.syRel);
		zxRel = (RelativeLayout)findViewById(R.id.zxRel);
		allRel = (RelativeLayout)findViewById(R.id.allRel);
		rqRel.setOnClickListener(this);
		syRel.setOnClickListener(this);
		zxRel.setOnClickListener(this);
		allRel.setOnClickListener(this);
		colorTV1 = (TextView)findViewById(R.id.colorTV1);
		colorTV2 = (TextView)findViewById(R.id.colorTV2);
		colorTV3 = (TextView)findViewById(R.id.colorTV3);
		colorTV4 = (TextView)findViewById(R.id.colorTV4);
		lineTV1 = (TextView)findViewById(R.id.lineTV1);
		lineTV2 = (TextView)findViewById(R.id.lineTV2);
		lineTV3 = (TextView)findViewById(R.id.lineTV3);
		lineTV4 = (TextView)findViewById(R.id.lineTV4);
		priceoneRel = (RelativeLayout)findViewById(R.id.priceoneRel);
		pricetwoRel = (RelativeLayout)findViewById(R.id.pricetwoRel);
		priceoneRel.setOnClickListener(this);
		pricetwoRel.setOnClickListener(this);
		colorTV5 = (TextView)findViewById(R.id.colorTV5);
		colorTV6 = (TextView)findViewById(R.id.colorTV6);
		lineTV5 = (TextView)findViewById(R.id.lineTV5);
		lineTV6 = (TextView)findViewById(R.id.lineTV6);
		returnBtn = (RelativeLayout)findViewById(R.id.returnBtn);
		returnBtn.setOnClickListener(this);
		cartLin = (LinearLayout)findViewById(R.id.cartLin);
		cartLin.setOnClickListener(this);
		numsTV = (TextView)findViewById(R.id.numsTV);
		titleList = (ListView)findViewById(R.id.titleList);
		titleList.setOnItemClickListener(this);
		titleTV = (TextView)findViewById(R.id.titleTV);
		if ("0".equals(whereId)) {
			titleList.setVisibility(View.VISIBLE);
		}else{
			titleList.setVisibility(View.GONE);
		}
		goodsList = (PullToRefreshListView) findViewById(R.id.goodsList);
		// BOTH enables pull-down to reload from page 1 and pull-up to fetch the next page.
		goodsList.setMode(Mode.BOTH);
		// The adapter is bound to the static pInfoList itself, so the handler's addAll plus
		// notifyDataSetChanged is enough to refresh the rows.
		h_ProAdapter = new H_ProAdapter(this,pInfoList, 0);
		goodsList.setAdapter(h_ProAdapter);
		// Taps reach onItemClick, whose switch acts only on the titleList id.
		goodsList.setOnItemClickListener(this);
		goodsList.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Label shows the current date and time as the last-updated text in the pull
				// header.
				String label = DateUtils.formatDateTime(getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				pagenow = 1;
				gainProList();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Example: with pagesize 10 and a last Count of 8, 10 > 8 so the spinner just
				// stops and no request is sent; with Count 10 or more, pagenow goes from 1 to 2
				// and the next page is requested.
				if (pagesize > count) {
					goodsList.onRefreshComplete();
				} else {
					pagenow = pagenow + 1;
					gainProList();
				}
			}
		});
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every return to the screen, so the badge reflects cart changes made elsewhere.
		gainCartNums();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Chooses the action by the id of the list that was tapped.
		switch (arg0.getId()) {
		case R.id.titleList:
			// Highlights the tapped category, then reloads products for it from page 1 so the old
			// category's rows are cleared.
			h_GoodsTypeAdapter.setSelectItem(arg2);
			h_GoodsTypeAdapter.notifyDataSetChanged();
			first = arg2;
			typeId = tInfoList.get(arg2).getType_id();
			pagenow = 1;
			gainProList();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cartLin:
			// Calls close on MainNewActivity.dl, finishes every tracked activity still open (this
			// one included), empties the registry and tells MainNewActivity to show fragment 3.
			MainNewActivity.dl.close();
			for (Activity activity : ConstantsPub.activity) {
				if (!activity.isFinishing()) {
					activity.finish();
				}
			}
			ConstantsPub.activity.clear();
			MainNewActivity.jumpFragment(3);
			break;
		case R.id.allRel:
			// Highlights tab 4 and sends status "4", the same code priceoneRel sends; unlike the
			// other tabs it leaves colorTV5, colorTV6, lineTV5 and lineTV6 unchanged.
			colorTV1.setTextColor(getResources().getColor(R.color.lightblack));
			colorTV2.setTextColor(getResources().getColor(R.color.lightblack));
			colorTV3.setTextColor(getResources().getColor(R.color.lightblack));
			colorTV4.setTextColor(getResources().getColor(R.color.titleColor));
			lineTV1.setBackgroundColor(getResources().getColor(R.color.transparent));
			lineTV2.setBackgroundColor(getResources().getColor(R.color.transparent));
			lineTV3.setBackgroundColor(getResources().getColor(R.color.transparent));
			lineTV4.setBackgroundColor(getResources().getColor(R.color.titleColor));
			status = "4";
			pagenow = 1;
			gainProList();
			break;
		// Each sort tab colours its own text and underline, resets the others, stores its status
		// code and reloads from page 1.
		case R.id.rqRel:
			colorTV1.setTextColor(getResources().getColor(R.color.titleColor));
			colorTV2.setTextColor(getResources().getColor(R.color.lightblack));
			colorTV3.setTextColor(getResources().getColor(R.color.lightblack));
			colorTV4.setTextColor(getResources().getColor(R.color.lightblack));
			lineTV1.setBackgroundColor(getResources().getColor(R.color.titleColor));
			lineTV2.setBackgroundColor(getResources().getColor(R.color.transparent));
			lineTV3.setBackgroundColor(getResources().getColor(R.color.transparent));
			lineTV4.setBackgroundColor(getResources().getColor(R.color.transparent));
			colorTV5.setTextColor(getResources().getColor(R.color.lightblack));
			colorTV6.setTextColor(getResources().getColor(R.color.lightblack));
			lineTV5.setBackgroundColor(getResources().getColor(R.color.transparent));
			lineTV6.setBackgroundColor(getResources().getColor(R.color.transparent));
			status = "1";
			pagenow = 1;
			gainProList();
			break;
		case R.id.syRel:
			colorTV1.setTextColor(getResources().getColor(R.color.lightblack));
			colorTV2.setTextColor(getResources().getColor(R.color.titleColor));
			colorTV3.setTextColor(getResources().getColor(R.color.lightblack));
			colorTV4.setTextColor(getResources().getColor(R.color.lightblack));
			lineTV1.setBackgroundColor(getResources().getColor(R.color.transparent));
			lineTV2.setBackgroundColor(getResources().getColor(R.color.titleColor));
			lineTV3.setBackgroundColor(getResources().getColor(R.color.transparent));
			lineTV4.setBackgroundColor(getResources().getColor(R.color.transparent));
			colorTV5.setTextColor(getResources().getColor(R.color.lightblack));
			colorTV6.setTextColor(getResources().getColor(R.color.lightblack));
			lineTV5.setBackgroundColor(getResources().getColor(R.color.transparent));
			lineTV6.setBackgroundColor(getResources().getColor(R.color.transparent));
			status = "2";
			pagenow = 1;
			gainProList();
			break;
		case R.id.zxRel:
			colorTV1.setTextColor(getResources().getColor(R.color.lightblack));
			colorTV2.setTextColor(getResources().getColor(R.color.lightblack));
			colorTV3.setTextColor(getResources().getColor(R.color.titleColor));
			colorTV4.setTextColor(getResources().getColor(R.color.lightblack));
			lineTV1.setBackgroundColor(getResources().getColor(R.color.transparent));
			lineTV2.setBackgroundColor(getResources().getColor(R.color.transparent));
			lineTV3.setBackgroundColor(getResources().getColor(R.color.titleColor));
			lineTV4.setBackgroundColor(getResources().getColor(R.color.transparent));
			colorTV5.setTextColor(getResources().getColor(R.color.lightblack));
			colorTV6.setTextColor(getResources().getColor(R.color.lightblack));
			lineTV5.setBackgroundColor(getResources().getColor(R.color.transparent));
			lineTV6.setBackgroundColor(getResources().getColor(R.color.transparent));
			status = "3";
			pagenow = 1;
			gainProList();
			break;
		// The two price tabs clear tabs 1 to 4 and send status "4" and "5" respectively.
		case R.id.priceoneRel:
			colorTV1.setTextColor(getResources().getColor(R.color.lightblack));
			colorTV2.setTextColor(getResources().getColor(R.color.lightblack));
			colorTV3.setTextColor(getResources().getColor(R.color.lightblack));
			colorTV4.setTextColor(getResources().getColor(R.color.lightblack));
			lineTV1.setBackgroundColor(getResources().getColor(R.color.transparent));
			lineTV2.setBackgroundColor(getResources().getColor(R.color.transparent));
			lineTV3.setBackgroundColor(getResources().getColor(R.color.transparent));
			lineTV4.setBackgroundColor(getResources().getColor(R.color.transparent));
			colorTV5.setTextColor(getResources().getColor(R.color.titleColor));
			colorTV6.setTextColor(getResources().getColor(R.color.lightblack));
			lineTV5.setBackgroundColor(getResources().getColor(R.color.titleColor));
			lineTV6.setBackgroundColor(getResources().getColor(R.color.transparent));
			status = "4";
			pagenow = 1;
			gainProList();
			break;
		case R.id.pricetwoRel:
			colorTV1.setTextColor(getResources().getColor(R.color.lightblack));
			colorTV2.setTextColor(getResources().getColor(R.color.lightblack));
			colorTV3.setTextColor(getResources().getColor(R.color.lightblack));
			colorTV4.setTextColor(getResources().getColor(R.color.lightblack));
			lineTV1.setBackgroundColor(getResources().getColor(R.color.transparent));
			lineTV2.setBackgroundColor(getResources().getColor(R.color.transparent));
			lineTV3.setBackgroundColor(getResources().getColor(R.color.transparent));
			lineTV4.setBackgroundColor(getResources().getColor(R.color.transparent));
			colorTV5.setTextColor(getResources().getColor(R.color.lightblack));
			colorTV6.setTextColor(getResources().getColor(R.color.titleColor));
			lineTV5.setBackgroundColor(getResources().getColor(R.color.transparent));
			lineTV6.setBackgroundColor(getResources().getColor(R.color.titleColor));
			status = "5";
			pagenow = 1;
			gainProList();
			break;
		case R.id.returnBtn:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Posts an empty request for the category list; on res 1 the "Elements" string is parsed into
	 * tInfoList and message 1001 triggers the first product load, otherwise the server's msg is
	 * shown.
	 */
	public void gainType(){
		RequestParams params = new RequestParams();
		HttpUtils http = new HttpUtils();
		final String url = ConstantsPub.SERVERURL+"product/info/typelist.ashx";
		http.send(HttpMethod.POST, url,params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Log.e("httpResult===商品分类", url+"\n"+arg0.result);
				try {
					JSONObject json = new JSONObject(arg0.result);
					int res = json.getInt("res");
					if(!"".equals(arg0.result)){
						if(res == 1){
							String elements = json.getString("Elements");
							// Elements arrives as a JSON string, so it is parsed again into a Gson
							// JsonArray before being mapped to TypeInfo objects.
							JsonArray elementsArray = (JsonArray) ConstantsPub.parser.parse(elements);
							tInfoList= ConstantsPub.gson.fromJson(elementsArray,new TypeToken<ArrayList<TypeInfo>>(){}.getType());
							handler.sendEmptyMessage(1001);
						}else {
							userMsg = json.getString("msg");
							handler.sendEmptyMessage(1002);
						}
					}else{
						handler.sendEmptyMessage(100);
					}
				} catch (Exception e) {
					// Parse errors here are only printed; no message is posted, so the screen
					// stays without categories.
					e.printStackTrace();
				}
			}

			// Network failure is ignored: no message is posted and nothing is shown.
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}
		});	
	}
	
	/**
	 * Static so the handler and listeners can call it; it uses the shared pagenow, pagesize,
	 * typeId, status, whereId and content as request parameters.
	 */
	public static void gainProList(){
		// The handler cancels this dialog on the next message; each call creates a new dialog and
		// the field keeps only the latest.
		progressDialog = ProgressDialog.show(main, null, "加载中...");
		progressDialog.setCancelable(true);
		// Page 1 means a reload, so both lists are emptied before the request instead of when the
		// response comes back.
		if(pagenow == 1){
			pInfoListOne.clear();
			pInfoList.clear();
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("Page", pagenow+"");
		params.addBodyParameter("Rows", pagesize+"");
		params.addBodyParameter("Type_id", typeId);
		params.addBodyParameter("Status", status);
		if ("2".equals(whereId)) {
			// Only the search mode sends the product name filter.
			params.addBodyParameter("ProductName", content);
		}
		HttpUtils http = new HttpUtils();
		final String url = ConstantsPub.SERVERURL+"product/action/search.ashx";
		http.send(HttpMethod.POST, url,params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Log.e("httpResult===商品列表", url+"\n"+arg0.result);
				try {
					JSONObject json = new JSONObject(arg0.result);
					int res = json.getInt("res");
					if(!"".equals(arg0.result)){
						if(res == 1){
							// A Count of zero clears the pending page; either way 1003 is posted,
							// so an empty result still ends the spinner and shows an empty list.
							count = json.getInt("Count");
							if (count > 0) {
								String elements = json.getString("Elements");
								JsonArray elementsArray = (JsonArray) ConstantsPub.parser.parse(elements);
								pInfoListOne = ConstantsPub.gson
										.fromJson(elementsArray,
												new TypeToken<ArrayList<ProductInfo>>() {
												}.getType());
							}else{
								pInfoListOne.clear();
							}
							handler.sendEmptyMessage(1003);
						}else {
							userMsg = json.getString("msg");
							handler.sendEmptyMessage(1002);
						}
					}else{
						handler.sendEmptyMessage(100);
					}
				} catch (Exception e) {
					// Parse errors and network failures both post 1002 with their text, so the
					// dialog and the refresh spinner are closed and the reason is shown.
					e.printStackTrace();
					userMsg = e.getMessage();
					handler.sendEmptyMessage(1002);
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				userMsg = arg1;
				handler.sendEmptyMessage(1002);
			}
		});	
	}

	/**
	 * Adds one product to the cart of the account stored under "memberId"; on res 1 the returned
	 * Count becomes the new badge value through message 1006, on other res values the server's msg
	 * is shown.
	 */
	public static void joinCart(String proId){
		RequestParams params = new RequestParams();
		params.addBodyParameter("Account_id",SharePreferenceUtil.getFromSP(main, "memberId"));
		params.addBodyParameter("Product_id",proId);
		HttpUtils http = new HttpUtils();
		final String url = ConstantsPub.SERVERURL+"shoptrolley/action/add.ashx";
		http.send(HttpMethod.POST, url,params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Log.e("httpResult===加入购物车", url+"\n"+arg0.result);
				try {
					JSONObject json = new JSONObject(arg0.result);
					int res = json.getInt("res");
					if(!"".equals(arg0.result)){
						if(res == 1){
							counts = json.getInt("Count");
							handler.sendEmptyMessage(1006);
						}else {
							userMsg = json.getString("msg");
							handler.sendEmptyMessage(1002);
						}
					}else{
						handler.sendEmptyMessage(100);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Network failure is ignored, so the user sees no result of the tap.
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}
		});	
	}
	
	/**
	 * Reads the cart count for the stored account and posts 1005 on res 1; any other res value
	 * posts nothing and the badge is left unchanged.
	 */
	public void gainCartNums(){
		RequestParams params = new RequestParams();
		params.addBodyParameter("Account_id",SharePreferenceUtil.getFromSP(this, "memberId"));
		HttpUtils http = new HttpUtils();
		final String url = ConstantsPub.SERVERURL+"shoptrolley/info/list.ashx";
		http.send(HttpMethod.POST, url,params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Log.e("httpResult===购物车数量", url+"\n"+arg0.result);
				try {
					JSONObject json = new JSONObject(arg0.result);
					int res = json.getInt("res");
					if(!"".equals(arg0.result)){
						if(res == 1){
							counts = json.getInt("Count");
							handler.sendEmptyMessage(1005);
						}
					}else{
						handler.sendEmptyMessage(100);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}
		});	
	}
}
