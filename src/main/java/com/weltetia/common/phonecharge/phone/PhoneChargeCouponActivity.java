/*
 * Shows a coupon picker with two tabs, one for coupons that can be used and one for those that
 * cannot. Both lists and a preselected coupon arrive as parcelable extras of the starting intent.
 * onCreate binds the views, writes the counts into the tab titles, builds a CouponAdapter for each
 * non-empty list, and then lets updateListVisibility decide what to show from whichever tab view
 * is marked selected. The selected flag on the two tab layouts is the only record of the current
 * tab, so anything that switches tabs has to flip those flags and call updateListVisibility again.
 * Rows of the usable list carry check boxes, and the row whose id matches optimalCoupon starts
 * checked.
 */
package com.weltetia.common.phonecharge.phone;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.phonecharge.model.DxqInfo;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PhoneChargeCouponActivity extends MyActivity {
	private ImageView titleBack;
	private TextView useTip;
	
	RelativeLayout usableTabLayout;        //可用优惠券选项卡
	RelativeLayout unusableTabLayout;      //不可用优惠券选项卡
	
	private TextView usableTabText;
	private TextView unusableTabText;
	
	private LinearLayout emptyLayout;
	private RelativeLayout listLayout;

	private ListView usableCouponList;	 	//可用优惠券列表
	private ListView unusableCouponList;	//不可用优惠券列表

	private SimpleDraweeView tipImage;
	private Button tipButton;
	private TextView tipText1;			//提示标题
	private TextView tipText2;			//提示内容

	private Button confirmButton;		//确认按钮
	
	/**
	 * Both lists stay null when the intent lacks the extra, and every reader in this class treats
	 * null the same as an empty list.
	 */
	private List<DxqInfo> usableCoupons;
	private List<DxqInfo> unusableCoupons;
	
	/**
	 * 默认勾选的优惠券
	 */
	DxqInfo optimalCoupon;
	
	/**
	 * 无可用优惠券提示
	 */
	LinearLayout noUseMessage;
	
	/**
	 * Created lazily by refreshAdapters and reused on later calls, so a second refresh swaps in
	 * the list instead of rebuilding the adapter.
	 */
	private CouponAdapter usableAdapter;
	
	private CouponAdapter unusableAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_phone_charge_coupon);
		
		titleBack = (ImageView) findViewById(com.weltetia.app.pay.R.id.title_back);
		titleBack.setOnClickListener(new CloseClickListener(this));
		
		useTip = (TextView) findViewById(R.id.use_tip);
		useTip.setOnClickListener(new UseTipListener(this));
		
		if (getIntent() != null) {
			usableCoupons = getIntent().getParcelableArrayListExtra("couponCanUseList");
			unusableCoupons = getIntent().getParcelableArrayListExtra("couponsNotUseList");
			optimalCoupon = getIntent().getParcelableExtra("optimalCoupon");
		}
		
		usableTabLayout = (RelativeLayout) findViewById(R.id.charge_coupon_tab_layout_1);
		unusableTabLayout = (RelativeLayout) findViewById(R.id.charge_coupon_tab_layout_2);
		
		// The usable tab starts selected; the block at the end of onCreate may move the selection
		// when only unusable coupons exist.
		usableTabLayout.setSelected(true);
		unusableTabLayout.setSelected(false);
		
		usableTabLayout.setOnClickListener(new TabClickListener(this));
		unusableTabLayout.setOnClickListener(new CouponTabClickListener(this));
		
		usableTabText = (TextView) findViewById(R.id.charge_coupon_tab_1);
		unusableTabText = (TextView) findViewById(R.id.charge_coupon_tab_2);
		// Type 0 picks the usable title and any other value picks the unusable one.
		updateTabText(usableCoupons, usableTabText, 0);
		updateTabText(unusableCoupons, unusableTabText, 1);

		emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
		listLayout = (RelativeLayout) findViewById(R.id.list_layout);
		
		usableCouponList = (ListView) findViewById(R.id.coupon_can_use_lv);
		unusableCouponList = (ListView) findViewById(R.id.coupon_not_use_lv);
		
		tipButton = (Button) findViewById(com.weltetia.app.pay.R.id.jd_tip_button);
		// The shared empty-state tip hides its button and keeps a fixed image and heading; only
		// its second line changes per tab, in updateListVisibility.
		tipButton.setVisibility(View.GONE);

		tipImage = (SimpleDraweeView) findViewById(com.weltetia.app.pay.R.id.jd_tip_image);
		tipImage.setImageResource(com.weltetia.common.R.drawable.y_07);

		tipText1 = (TextView) findViewById(com.weltetia.app.pay.R.id.jd_tip_tv1);
		tipText1.setText("很遗憾");

		tipText2 = (TextView) findViewById(com.weltetia.app.pay.R.id.jd_tip_tv2);

		//确定按钮
		confirmButton = (Button) findViewById(R.id.phone_charge_coupon_confirm);
		confirmButton.setOnClickListener(new CouponConfirmClickListener(this));

		noUseMessage = (LinearLayout) findViewById(R.id.no_use_message);
		
		// Must run after every view above is found, because it ends in updateListVisibility, which
		// writes to the tip text, both lists and the confirm button.
		refreshAdapters();
		
		// 处理默认选中项
		if ((usableCoupons == null || usableCoupons.size() == 0)
				&& (unusableCoupons != null && unusableCoupons.size() > 0)) { //显示不可用优惠券列表
			// Example: zero usable and two unusable coupons move the selection to the second tab,
			// show the no-use notice, and recompute visibility so the unusable list appears
			// without the confirm button. With no coupons at all the usable tab stays selected and
			// shows its empty message.
			usableTabLayout.setSelected(false);
			unusableTabLayout.setSelected(true);
			noUseMessage.setVisibility(View.VISIBLE);
			updateListVisibility(); 
		}
	}

	final void showTipDialog(){
		// The dialog is 304dp wide and as tall as its content; touching outside closes it, and the
		// confirm text closes it through DialogDismissClickListener.
		final Dialog dialog = new Dialog(this, R.style.lib_phone_secure_dialog);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				DPIUtil.dip2px(304),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		View view = View.inflate(this, R.layout.phone_charge_coupon_tip_layout, null);
		dialog.setContentView(view,lp);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		TextView textView = (TextView) view.findViewById(com.weltetia.app.pay.R.id.confirm);
		TextView tishiTv = (TextView) view.findViewById(R.id.tishi);
		tishiTv.setText("1.列表只展示话费充值相关的优惠券");
		textView.setOnClickListener(new DialogDismissClickListener(this, dialog));
	}

	/**
	 * Builds the label as the title followed by the count in parentheses; a null or empty list
	 * counts as 0, so three coupons give the title plus (3).
	 */
	private void updateTabText(List<DxqInfo> coupons, TextView tab, int type) {
		
		int count = 0;
		if (coupons != null && coupons.size() > 0) {
			count = coupons.size();
		}
		
		String title = "";
		if (type == 0) {
			title = "可用优惠券";
		} else {
			title = "不可用优惠券";
		}
		
		StringBuilder builder = new StringBuilder();
        builder.append(title);
        builder.append("(").append(count).append(")");
        
        tab.setText(builder.toString());
	}
	
	/**
	 * A null or empty list gets no adapter, leaving its ListView without one; updateListVisibility
	 * then shows the empty layout for that tab instead.
	 */
	private void refreshAdapters() {
		if (usableCoupons != null && usableCoupons.size() > 0) {
			if (usableAdapter == null) {
				usableAdapter = new CouponAdapter(this, usableCoupons, 0);
			} else {
				usableAdapter.setList(usableCoupons);
				usableAdapter.notifyDataSetChanged();
			}
			usableCouponList.setAdapter(usableAdapter);
		}
		
		if (unusableCoupons != null && unusableCoupons.size() > 0) {
			if (unusableAdapter == null) {
				unusableAdapter = new CouponAdapter(this, unusableCoupons, 1);
			} else {
				unusableAdapter.setList(unusableCoupons);
				unusableAdapter.notifyDataSetChanged();
			}
			unusableCouponList.setAdapter(unusableAdapter);
		}
		
		updateListVisibility();
	}

	/**
	 * Chooses between the empty layout and the list area from the selected tab and whether that
	 * tab's list has entries. The confirm button is shown only with the usable list, and when
	 * neither tab is selected no view changes.
	 */
	final void updateListVisibility() {

		if (usableTabLayout.isSelected()) {

			if (usableCoupons == null || usableCoupons.size() == 0) {
				//无优惠券可用
				
				tipText2.setText("您暂无可使用的优惠券");
				emptyLayout.setVisibility(View.VISIBLE);
				listLayout.setVisibility(View.GONE);
			} else {
				//有优惠券可用
				
				emptyLayout.setVisibility(View.GONE);
				listLayout.setVisibility(View.VISIBLE);
				
				usableCouponList.setVisibility(View.VISIBLE);
				unusableCouponList.setVisibility(View.GONE);
				
				confirmButton.setVisibility(View.VISIBLE);
			}
			
		} else if (unusableTabLayout.isSelected()) {
			
			if (unusableCoupons == null || unusableCoupons.size() == 0) {
				//无不可用优惠券
				
				tipText2.setText("您暂无不可使用的优惠券");
				emptyLayout.setVisibility(View.VISIBLE);
				listLayout.setVisibility(View.GONE);
			} else {
				//有不可用优惠券
				
				emptyLayout.setVisibility(View.GONE);
				listLayout.setVisibility(View.VISIBLE);
				
				usableCouponList.setVisibility(View.GONE);
				unusableCouponList.setVisibility(View.VISIBLE);
				
				confirmButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Row adapter shared by both lists: type 0 marks the usable list, whose rows show a check box,
	 * and 1 marks the unusable list. It keeps the list reference it is given and only sees new
	 * data through setList followed by notifyDataSetChanged.
	 */
	public class CouponAdapter extends BaseAdapter {
		private Context context;
		private List<DxqInfo> list;

		// 0:可用优惠券，1:不可用优惠券
		private int type;

		public CouponAdapter(Context context, List<DxqInfo> list, int type) {
			this.context = context;
			this.list = list;
			this.type = type;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return getCoupon(position);
		}

		public DxqInfo getCoupon(int position) {
			return list == null ? null : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, and nothing in this adapter relies on stable ids.
			return 0;
		}

		public void setList(List<DxqInfo> list) {
			this.list = list;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CouponViewHolder viewHolder;

			// Inflates a row only when no recycled view is offered, caching its children in a
			// CouponViewHolder stored as the tag. Recycled rows reuse that holder, so each field
			// below must be set on every call or values from another coupon stay visible.
			if (convertView == null) {
				convertView = LayoutInflater.from(context)
						.inflate(R.layout.phone_charge_coupon_item, null);

				viewHolder = new CouponViewHolder();
				
				viewHolder.topTitle = (TextView) convertView.findViewById(R.id.conpon_top_title);
				viewHolder.recommendTag = (TextView) convertView.findViewById(R.id.tjcoupon);
				viewHolder.divider = convertView.findViewById(R.id.line);
				viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.phone_charge_coupon_item_cb);
				viewHolder.typeLabel = (TextView) convertView.findViewById(R.id.phone_charge_coupon_type_tv);
				viewHolder.moneyText = (TextView) convertView.findViewById(R.id.phone_charge_coupon_item_money);
				viewHolder.rangeLabel = (TextView) convertView.findViewById(R.id.phone_charge_coupon_range);
				viewHolder.rangeText = (TextView) convertView.findViewById(R.id.phone_charge_coupon_range_tv);
				viewHolder.periodLabel = (TextView) convertView.findViewById(R.id.phone_charge_coupon_period);
				viewHolder.periodText = (TextView) convertView.findViewById(R.id.phone_charge_coupon_period_tv);

				convertView.setTag(viewHolder);

			} else {
				viewHolder = (CouponViewHolder) convertView.getTag();
			}

			DxqInfo info = getCoupon(position);

			// The recommended look applies only to the first row, and only when its coupon has
			// isTj equal to 1. The couponType branch below runs afterwards and sets topTitle
			// visibility again for types 0 and 1.
			if (position == 0 && info.isTj == 1) {
				viewHolder.topTitle.setVisibility(View.GONE);
				viewHolder.divider.setVisibility(View.GONE);
				viewHolder.recommendTag.setVisibility(View.VISIBLE);
			} else {
				viewHolder.divider.setVisibility(View.VISIBLE);
				viewHolder.recommendTag.setVisibility(View.GONE);
			}
			
			if (info != null) {
				
				// For couponType 0 the amount is the discount cut to an int with the currency
				// suffix, so 20.9 shows as 20; couponType 1 instead fills a format resource with
				// quota and discount, both truncated to int.
				if (info.couponType == 0) { // 京券
					final String string = getResources().getString(com.weltetia.common.R.string.jing_quan2);
					
					viewHolder.typeLabel.setVisibility(View.VISIBLE);
					viewHolder.typeLabel.setBackgroundResource(R.drawable.fill_order_red);
					viewHolder.typeLabel.setText("京券");

					viewHolder.moneyText.setText((int) info.discount + "元");
					
					if (info.isShowTopTitle == 1) {
						viewHolder.topTitle.setVisibility(View.VISIBLE);
						viewHolder.topTitle.setText(string);
						viewHolder.topTitle.setBackgroundResource(R.drawable.fill_order_jing);
					} else {
						viewHolder.topTitle.setVisibility(View.GONE);
					}
					
				} else if (info.couponType == 1) {//东券
					final String string = getResources().getString(com.weltetia.common.R.string.dong_quan2);
					
					viewHolder.typeLabel.setVisibility(View.VISIBLE);
					viewHolder.typeLabel.setBackgroundResource(R.drawable.fill_order_blue);
					viewHolder.typeLabel.setText("东券");

					viewHolder.moneyText.setText(context.getString(R.string.lib_phone_charge_dong_coupon, (int)info.quota, (int)info.discount));
					
					if (info.isShowTopTitle == 1) {
						viewHolder.topTitle.setVisibility(View.VISIBLE);
						viewHolder.topTitle.setText(string);
						viewHolder.topTitle.setBackgroundResource(R.drawable.fill_order_dong);
					} else {
						viewHolder.topTitle.setVisibility(View.GONE);
					}
					
				}
				
				// Only the usable list shows check boxes; rows of the unusable list cannot be
				// picked.
				if (type == 0) { //可用优惠券
					viewHolder.checkBox.setVisibility(View.VISIBLE);
					
				} else {	//不可用优惠券
					viewHolder.checkBox.setVisibility(View.GONE);
				}
				viewHolder.rangeText.setText(info.couponLimitInfo);

				// endTime is read as milliseconds since the epoch and formatted in the device's
				// default time zone as year/month/day.
				String formatStr = "yyyy/MM/dd";
				SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
				String dateStr = sdf.format(new Date((info.endTime)));
				
				viewHolder.periodText.setText(dateStr);
				
				// A tap anywhere on the row goes to CouponCheckBoxClickListener with this row's
				// check box, while a tap on the box itself goes to CouponItemCheckListener with
				// the coupon.
				convertView.setOnClickListener(new CouponCheckBoxClickListener(this, viewHolder.checkBox));
				// 与默认优惠券相同则勾选
				if (optimalCoupon != null 
						&& optimalCoupon.id.equals(info.id)) {
					// The check state is written in both branches because a recycled row may still
					// be checked from another coupon; matching is by id against optimalCoupon.
					viewHolder.checkBox.setChecked(true);
				} else {
					viewHolder.checkBox.setChecked(false);
				}
				viewHolder.checkBox.setOnClickListener(new CouponItemCheckListener(PhoneChargeCouponActivity.this, this, info));
			} 

			return convertView;
		}

		/**
		 * Holds the child views of one inflated row so that getView skips findViewById when a row
		 * is recycled.
		 */
		class CouponViewHolder {
			TextView topTitle;
			/**
			 * 优惠券类型TextView
			 */
			TextView typeLabel;
			TextView recommendTag;

			/**
			 * 优惠券面额TextView
			 */
			TextView moneyText;
			/**
			 * 使用范围Label
			 */
			TextView rangeLabel;
			/**
			 * 使用范围TextView
			 */
			TextView rangeText;
			
			/**
			 * 有效期Label
			 */
			TextView periodLabel;
			
			/**
			 * 有效期TextView
			 */
			TextView periodText;
			
			/**
			 * check框
			 */
			CheckBox checkBox;

			View divider;
		}
	}
}
