/*
 * Shows a shop's coupons in a ListView backed by a CouponListAdapter. onCreate reads the shop id,
 * shop name, coupon id filter and raw coupon JSON strings from the launching intent. With a shop
 * id, every onResume fills the list, either by parsing the passed strings or by requesting shop
 * home data. Without a shop id, the list shows the parcelable coupon list passed in the intent. A
 * coupon picked in a screen opened with REQUESTCODE_GET_COUPON is passed back as this activity's
 * result.
 */
package com.weltetia.common.sample;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.json.JshopCoupon;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class JshopCouponsListActivity extends MyActivity implements
		View.OnClickListener {

	static final boolean DBG = Log.D;

	/**
	 * Only results carrying this request code are forwarded to the caller in onActivityResult.
	 */
	static final int REQUESTCODE_GET_COUPON = 101;

	/**
	 * 调用方传入的来源信息
	 */
    public SourceEntity sourceEntity;
	

	CouponListAdapter couponAdapter;

	private TextView title;

	ListView couponListView;

	private int listType = 0; // 0: 店铺优惠券, 1: 传入的优惠券列表

	public String mShopId;

	private String mJshopName;

	private String couponIds;
	
	public String cpSource;

	private String pageSource;

	Handler handler = new Handler();

	boolean hasIndex = false;

	/**
	 * Position of a coupon to pin at the top, read from the "index" extra; -1 means none was
	 * given, and hasIndex is set to match.
	 */
	int mIndex = -1;

	/**
	 * Raw JSON array strings from the intent: crmCoupons are listed first and are never filtered,
	 * while coupons are filtered by couponIds. If both are empty, onResume fetches from the
	 * network instead.
	 */
	public String crmCoupons = "";
	public String coupons = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView adds content, or the
		// framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jshop_coupons_list_activity);
		
		Intent intent = getIntent();
		mShopId = intent.getStringExtra("shopId");
		mJshopName = intent.getStringExtra("shopName");
		couponIds = intent.getStringExtra("couponIds");
		cpSource = intent.getStringExtra("cp.s");
		coupons = intent.getStringExtra("coupons");
		crmCoupons = intent.getStringExtra("crmCoupons");
		pageSource =  intent.getStringExtra("pageSource");
		setShopId(mShopId);
		setPageId("CouponList_Main");
		setTitleBack((ImageView) findViewById(R.id.jshop_title_left_img));
		title = (TextView) findViewById(R.id.jshop_title_title_text);
		title.setText(R.string.jshop_coupon_title);
		couponListView = (ListView) findViewById(R.id.jshop_coupons_list);
		couponAdapter = new CouponListAdapter(this);

		// A non-empty shop id selects type 0, whose data arrives later in onResume. Otherwise the
		// list is filled here once from the coupon_list extra, and a missing extra leaves the
		// adapter empty.
		if (!TextUtils.isEmpty(mShopId)) {
			listType = 0; // 采用优惠券的数据结构
		} else {
			// 未传店铺id时，使用传入的优惠券列表
			listType = 1;
			ArrayList<JshopCoupon> couponList = getIntent()
					.getParcelableArrayListExtra("coupon_list");
			if (couponList != null) {
				couponAdapter.setItems(couponList);
			}
		}
		// Any other or null pageSource leaves the adapter's default list type.
		if("我的关注".equals(pageSource) || "fav_shop".equals(pageSource)){
			couponAdapter.setListType("followShops");
		}else if("shophome".equals(pageSource)){
			couponAdapter.setListType("shophome");
		}else if("decoration".equals(pageSource)){
			couponAdapter.setListType("decoration");
		}
		couponListView.setAdapter(couponAdapter);
		couponAdapter.notifyDataSetChanged();

		if (getIntent() != null) {
			SourceEntity entity = (SourceEntity) getIntent()
					.getSerializableExtra("source");
			if (entity != null) {
				this.sourceEntity = entity;
				if (DBG) {
					System.out.println(sourceEntity);
				}
			} else {
				if (DBG) {
					System.err
							.println("JshopCouponsListActivity SourceEntity = null");
				}
			}
			// 传入需要置顶的优惠券位置
			mIndex = getIntent().getIntExtra("index", -1);
			if (-1 != mIndex) {
				hasIndex = true;
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// This runs on every resume, so type 0 rebuilds or refetches each time the screen returns;
		// type 1 keeps the items set in onCreate.
		if (listType == 0) {
			if (TextUtils.isEmpty(coupons) && TextUtils.isEmpty(crmCoupons)) {
				loadShopHomeData();
			} else {
				buildCouponList(coupons, crmCoupons);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) 
		{
		case REQUESTCODE_GET_COUPON:
			// The coupon is forwarded only for result code 9111 with data present and a non-zero
			// id. getLongExtra returns 0 when the id is absent, so 0 counts as no coupon.
			if(resultCode==9111){		
				if (data ==null)
					break;
				final long couponId = data.getLongExtra("couponId", 0);
				final String shopName =data.getStringExtra("shopName");
				if(couponId!=0){
					Intent callbackData = new Intent();
					callbackData.putExtra("couponId", couponId);
					callbackData.putExtra("shopName", shopName);
					JshopCouponsListActivity.this.setResult(9111,callbackData);	
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		
	}


	/**
	 * Queues an asynchronous request with the shop id and the current network type; the response
	 * goes to a ShopHomeListener that holds this activity.
	 */
	private void loadShopHomeData() {
		HttpSetting setting = new HttpSetting();
		setting.setHost(Configuration.getJshopHost());
		setting.setFunctionId("getShopHomeData");
		setting.putJsonParam("shopId", mShopId);
		setting.putJsonParam("network", NetUtils.getNetworkType());
		setting.setNotifyUser(true);
		setting.setUseFastJsonParser(true);
		setting.setListener(new ShopHomeListener(this));
		getHttpGroupaAsynPool().add(setting);
	}

	/**
	 * Each section has its own try, so a parse failure keeps the items already added and still
	 * lets the other section run. The merged list is posted even when empty.
	 */
	final void buildCouponList(String coupons, String crmCoupons) {
		List<JshopCoupon> couponItems = new ArrayList<JshopCoupon>();
		// 优先级最高的是找回优惠券
		if (!TextUtils.isEmpty(crmCoupons)) {
			try {
				JDJSONArray couponArray = JDJSON.parseArray(crmCoupons);
				if(couponArray != null && couponArray.size() > 0){
					for (int i = 0; i < couponArray.size();i++) {
						JDJSONObject json = couponArray.optJSONObject(i);
						if(json != null){
							JshopCoupon item = new JshopCoupon(json, 8965);
							couponItems.add(item);
						}
					}
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		if (!TextUtils.isEmpty(coupons)) {
			try {
				JDJSONArray couponArray = JDJSON.parseArray(coupons);
				int size = couponArray.size();
				for (int i = 0; i < size; i++) {
					JshopCoupon item = new JshopCoupon(couponArray.optJSONObject(i),
							mJshopName);
					// An empty couponIds keeps every coupon. Otherwise a coupon is kept when its
					// id equals one of the whole ids listed in couponIds.
					if(!TextUtils.isEmpty(couponIds)){
						if(containsCouponId(couponIds, item.couponId)){
							couponItems.add(item);
						}
					}else{
						couponItems.add(item);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		post(new CouponListUpdater(this, couponItems,coupons,crmCoupons));
	}

	/**
	 * Splits ids on each run of non-digit characters and compares whole pieces with the decimal
	 * text of id. For example, "12,345;6" gives "12", "345" and "6", so 345 matches but 34 does
	 * not.
	 */
	private static boolean containsCouponId(String ids, long id) {
		String target = Long.toString(id);
		for (String part : ids.split("\\D+")) {
			if (target.equals(part)) {
				return true;
			}
		}
		return false;
	}
	

}
