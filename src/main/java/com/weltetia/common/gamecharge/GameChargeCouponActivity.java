/*
 * Lists the coupons passed in the launching intent and toggles the selected look of a usable and
 * an unusable tab. It fills the list once in onCreate, and tab clicks change only which tab looks
 * selected, never the list itself.
 */
package com.weltetia.common.gamecharge;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;

import java.util.ArrayList;

/**
 * 我的优惠券列表
 */
public class GameChargeCouponActivity extends MyActivity implements View.OnClickListener {
	/**
	 * Raw list read from the "couponlist" parcelable extra; it is null when the extra is absent.
	 */
	ArrayList coupons = null;
	private ListView couponList = null;
	private LinearLayout emptyLayout = null;
	/**
	 * Decides which tab updateTabs marks as selected; it starts on the usable tab.
	 */
	private boolean usableSelected = true;
	private CouponAdapter couponAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.game_charge_coupon_list);
		coupons = getIntent().getParcelableArrayListExtra("couponlist");
	    setTitleBack((ImageView)findViewById(R.id.back_btn));
	    TextView title = (TextView) findViewById(R.id.title);
	    title.setText(getResources().getString(R.string.title_coupon));
	    couponList = (ListView) findViewById(R.id.coupon_list);
	    emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
	    // These tab views are fields declared below onCreate and must be looked up before
	    // updateTabs runs.
	    usableTab = findViewById(R.id.usable_layout);
	    unusableTab = findViewById(R.id.unusable_layout);
	    usableTitle = (TextView) findViewById(R.id.usable_title);
	    unusableTitle = (TextView) findViewById(R.id.unusable_title);
	    updateTabs();
	    usableTab.setOnClickListener(this);
	    unusableTab.setOnClickListener(this);
	    couponList.setVisibility(View.GONE);
	    // The list is kept hidden until data is known to exist; with no coupons, the empty layout
	    // is shown instead.
	    if (coupons != null && coupons.size() > 0) {
	    	emptyLayout.setVisibility(View.GONE);
			if (couponAdapter == null) {
				couponAdapter = new CouponAdapter(this, this, coupons);
				couponList.setAdapter(couponAdapter);
			} else {				
				couponAdapter.setData(coupons);
				couponAdapter.notifyDataSetChanged();
			}
			couponList.setVisibility(View.VISIBLE);
			// Every coupon passed in is counted as usable and the unusable count is fixed at 0, so
			// three coupons give "可用优惠券(3)" and "不可用优惠券(0)".
			usableTitle.setText("可用优惠券(" + coupons.size() + ")");
			unusableTitle.setText("不可用优惠券(0)");
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			usableTitle.setText("可用优惠券(0)");
			unusableTitle.setText("不可用优惠券(0)");
		}
	}
	
	private View usableTab;
	private View unusableTab;
	private TextView usableTitle;
	private TextView unusableTitle;
	
	/**
	 * Keeps exactly one of the two tabs selected, following usableSelected.
	 */
	private void updateTabs() {
		usableTab.setSelected(usableSelected);
		unusableTab.setSelected(!usableSelected);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.usable_layout:
			usableSelected = true;
			updateTabs();
			break;
		case R.id.unusable_layout:
			usableSelected = false;
			updateTabs();
			break;
		}
	}

}
