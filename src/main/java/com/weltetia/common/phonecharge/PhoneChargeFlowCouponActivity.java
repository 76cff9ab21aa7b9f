/*
 * Shows the flow-charge coupons passed in by the caller on two tabs, usable and unusable, each in
 * its own ListView, and lets the user pick one usable coupon to hand back. onCreate reads the two
 * lists and a preselected optimalCoupon from the intent, writes the tab titles with counts, builds
 * a CouponAdapter for each non-empty list, and then calls refreshListVisibility to choose between
 * the list and the empty view. The adapter's checkboxes write the shared optimalCoupon field and
 * redraw the rows, so only the row whose id matches it stays checked. The confirm button returns
 * that field with RESULT_OK.
 */
package com.weltetia.common.phonecharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.weltetia.jdsdk.utils.DPIUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PhoneChargeFlowCouponActivity extends MyActivity {
	
	//优惠券切换卡
	RelativeLayout canUseTab;
	/**
	 * The selected flag on canUseTab and notUseTab is the only record of which tab is active, and
	 * refreshListVisibility reads it. The click handlers keep exactly one of the two selected.
	 */
	RelativeLayout notUseTab;
	private TextView canUseTabText;
	private TextView notUseTabText;
	
	//可用优惠券list
	private ListView canUseList;
	//不可用优惠券list
	private ListView notUseList;
	
	//可用优惠券列表
	private List<FlowDxqInfo> canUseCoupons;
	//不可用优惠券列表
	private List<FlowDxqInfo> notUseCoupons;
	
	//选择的最优优惠券
	FlowDxqInfo optimalCoupon;
	
	/**
	 * Created only when canUseCoupons is non-empty; otherwise it stays null and canUseList gets no
	 * adapter.
	 */
	private CouponAdapter canUseAdapter;
	
	private CouponAdapter notUseAdapter;
	
	/**
	 * Shown in place of listLayout when the selected tab's list is null or empty.
	 */
	private LinearLayout emptyLayout;
	
	private RelativeLayout listLayout;
	
	private Button confirmButton;
	
	private ImageView backButton;
	
	private TextView useTipText;
	
	private Button tipButton;
	
	private TextView tipText1;
	
	private TextView tipText2;
	
	private SimpleDraweeView tipImage;
	
	/**
	 * Made visible only when onCreate opens on the unusable tab because there are no usable
	 * coupons.
	 */
	LinearLayout noUseMessage;

	/**
	 * 显示优惠券使用说明的对话框
	 */
	static void showCouponTipDialog(PhoneChargeFlowCouponActivity activity) {
		final Dialog dialog = new Dialog(activity, R.style.lib_phone_secure_dialog);
		// The dialog is 304 dp wide, converted to pixels, and its height wraps its content.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DPIUtil.dip2px(304.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
		View view = LinearLayout.inflate(activity, R.layout.phone_charge_coupon_tip_layout, null);
		dialog.setContentView(view, params);
		// Tapping outside closes the dialog, and so does the confirm text below.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		TextView confirmText = (TextView)view.findViewById(com.weltetia.app.pay.R.id.confirm);
		((TextView)view.findViewById(R.id.tishi)).setText("1.列表只展示流量充值相关的优惠券");
		confirmText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.lib_phone_charge_coupon);
		backButton = (ImageView)findViewById(com.weltetia.app.pay.R.id.title_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		useTipText = (TextView)findViewById(R.id.use_tip);
		useTipText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showCouponTipDialog(PhoneChargeFlowCouponActivity.this);
			}
		});
		
		// Any missing extra leaves its field null, and later checks treat that like an empty list.
		// A null optimalCoupon means no row starts checked.
		if(getIntent() != null){
			canUseCoupons = getIntent().getParcelableArrayListExtra("couponCanUseList");
			notUseCoupons = getIntent().getParcelableArrayListExtra("couponsNotUseList");
			optimalCoupon = getIntent().getParcelableExtra("optimalCoupon");
		}
		
		canUseTab = (RelativeLayout)findViewById(R.id.charge_coupon_tab_layout_1);
		notUseTab = (RelativeLayout)findViewById(R.id.charge_coupon_tab_layout_2);
		// The screen starts on the usable tab. The check at the end of onCreate may move it to the
		// other tab.
		canUseTab.setSelected(true);
		notUseTab.setSelected(false);
		canUseTab.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				canUseTab.setSelected(true);
				notUseTab.setSelected(false);
				refreshListVisibility();
			}
		});
		notUseTab.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				canUseTab.setSelected(false);
				notUseTab.setSelected(true);
				refreshListVisibility();
			}
		});
		
		canUseTabText = (TextView)findViewById(R.id.charge_coupon_tab_1);
		notUseTabText = (TextView)findViewById(R.id.charge_coupon_tab_2);
		// The titles show a count. For example, three usable coupons give the usable label
		// followed by "(3)", and a null list gives "(0)".
		bindTabTitle(canUseCoupons, canUseTabText, 0);
		bindTabTitle(notUseCoupons, notUseTabText, 1);
		emptyLayout = (LinearLayout)findViewById(R.id.emptyLayout);
		listLayout = (RelativeLayout)findViewById(R.id.list_layout);
		canUseList= (ListView)findViewById(R.id.coupon_can_use_lv);
		notUseList = (ListView)findViewById(R.id.coupon_not_use_lv);
		
		tipButton = (Button)findViewById(com.weltetia.common.R.id.jd_tip_button);
		// The empty view's image and first line are fixed here. Its second line, tipText2, is set
		// per tab in refreshListVisibility.
		tipButton.setVisibility(View.GONE);
		tipImage = (SimpleDraweeView)findViewById(com.weltetia.common.R.id.jd_tip_image);
		tipImage.setImageResource(com.weltetia.common.R.drawable.y_07);
		tipText1 = (TextView)findViewById(com.weltetia.common.R.id.jd_tip_tv1);
		tipText1.setText("很遗憾");
		tipText2 = (TextView)findViewById(com.weltetia.common.R.id.jd_tip_tv2);
		confirmButton = (Button)findViewById(R.id.phone_charge_coupon_confirm);
		// Returns whatever optimalCoupon holds at the moment of the click. That is null if the
		// user unchecked the selected row.
		confirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.putExtra("selectedFlowCoupon", optimalCoupon);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
		noUseMessage = (LinearLayout)findViewById(R.id.no_use_message);		
		// Inside onCreate both adapter fields start null, so the first branch runs. The else
		// branch only rebinds new data to an adapter that already exists.
		if(canUseCoupons != null && canUseCoupons.size() > 0){
			if(canUseAdapter == null){
				canUseAdapter = new CouponAdapter(PhoneChargeFlowCouponActivity.this, canUseCoupons, 0);
			}else{
				canUseAdapter.setCoupons(canUseCoupons);
				canUseAdapter.notifyDataSetChanged();
			}
			canUseList.setAdapter(canUseAdapter);
		}
		
		if(notUseCoupons != null && notUseCoupons.size() > 0){
			if(notUseAdapter == null){
				notUseAdapter = new CouponAdapter(PhoneChargeFlowCouponActivity.this, notUseCoupons, 1);
			}else{
				notUseAdapter.setCoupons(notUseCoupons);
				notUseAdapter.notifyDataSetChanged();
			}
			notUseList.setAdapter(notUseAdapter);
		}
		
		// First pass, with the usable tab selected.
		refreshListVisibility();
		
		// With no usable coupons but some unusable ones, the screen switches to the unusable tab,
		// shows noUseMessage and recomputes visibility, so the user lands on a non-empty list. If
		// both lists are empty it stays on the usable tab and shows the empty view.
		if((canUseCoupons == null || canUseCoupons.size() == 0) && (notUseCoupons != null && notUseCoupons.size() > 0)){
				canUseTab.setSelected(false);
				notUseTab.setSelected(true);
				noUseMessage.setVisibility(View.VISIBLE);
				refreshListVisibility();
		}
	}
	
	
	/**
	 * 绑定选项卡的标题
	 * @param coupons
	 * @param titleText
	 * @param type 0表示可用，1表示不可用
	 */
	private static void bindTabTitle(List<FlowDxqInfo> coupons, TextView titleText, int type){
		
		// couponSize stays 0 for a null or empty list.
		int couponSize = 0;
		if(coupons != null && coupons.size() > 0){
			couponSize = coupons.size();
		}
		String mes = "";
		// Any type other than 0 gets the unusable label.
		if(type == 0){
			mes = "可用优惠券";
		}else{
			mes = "不可用优惠券";
		}
		
		StringBuilder builder = new StringBuilder();
		builder.append(mes).append("(").append(couponSize).append(")");
		titleText.setText(builder.toString());
	}
	
	/**
	 * tab切换时隐藏或显示优惠券列表
	 */
	final void refreshListVisibility(){
		// If neither tab is selected, no view changes.
		if(canUseTab.isSelected()){
			/*
			 * 列表不为空则显示列表
			 */
			if(canUseCoupons != null && canUseCoupons.size() > 0){
				emptyLayout.setVisibility(View.GONE);
				listLayout.setVisibility(View.VISIBLE);
				
				canUseList.setVisibility(View.VISIBLE);
				notUseList.setVisibility(View.GONE);
				// The confirm button shows only on the usable tab when it has items. The unusable
				// branch hides it.
				confirmButton.setVisibility(View.VISIBLE);
			}else{
				tipText2.setText("您暂无可使用的优惠券");
				
				emptyLayout.setVisibility(View.VISIBLE);
				listLayout.setVisibility(View.GONE);
				
			}
			
		}else if(notUseTab.isSelected()){
			/*
			 * 列表不为空则显示列表
			 */
			if(notUseCoupons != null && notUseCoupons.size() > 0){
				emptyLayout.setVisibility(View.GONE);
				listLayout.setVisibility(View.VISIBLE);
				
				canUseList.setVisibility(View.GONE);
				notUseList.setVisibility(View.VISIBLE);
				confirmButton.setVisibility(View.GONE);
			}else{
				tipText2.setText("您暂无不可使用的优惠券");
				
				emptyLayout.setVisibility(View.VISIBLE);
				listLayout.setVisibility(View.GONE);
			}
		}
	}
	
	/*
	 * 优惠券显示的adapter
	 */
	public final class CouponAdapter extends BaseAdapter{
		//上下文
		private Context context;
		//展示的优惠券
		private List<FlowDxqInfo> coupons;
		//选择优惠券状态 0表示可选择可点击，1表示不可选择不可点击
		private int couponMode;

		/**
		 * couponMode 0 shows the checkbox and lets a tap on the row toggle it. Any other value
		 * hides the checkbox and ignores row taps.
		 */
		public CouponAdapter(Context context, List<FlowDxqInfo> coupons, int couponMode){
			this.context = context;
			this.coupons = coupons;
			this.couponMode = couponMode;
		}
		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return coupons == null ? 0 : coupons.size();
		}

		@Override
		public Object getItem(int position) {
			return getCoupon(position);
		}
		
		private FlowDxqInfo getCoupon(int position) {
			return (coupons == null ? null : coupons.get(position));
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * 重设优惠券数据
		 * @param coupons
		 */
		public void setCoupons(List<FlowDxqInfo> coupons){
			// Replaces only the list reference. The caller must call notifyDataSetChanged
			// afterwards, as onCreate does.
			this.coupons = coupons;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			CouponItemViewHolder cVh ;
			// Child views are looked up once per inflated row and cached in its tag, so recycled
			// rows skip findViewById.
			if(convertView == null){
				//加载item布局
				convertView = LayoutInflater.from(context).inflate(R.layout.phone_charge_coupon_item, null);
				cVh = new CouponItemViewHolder();
				cVh.titleText = (TextView)convertView.findViewById(R.id.conpon_top_title);
				cVh.tjCouponText = (TextView)convertView.findViewById(R.id.tjcoupon);
				cVh.lineView = convertView.findViewById(com.jd.lib.now.R.id.line);
				cVh.checkBox = (CheckBox)convertView.findViewById(R.id.phone_charge_coupon_item_cb);
				cVh.typeText = (TextView)convertView.findViewById(R.id.phone_charge_coupon_type_tv);
				cVh.moneyText = (TextView)convertView.findViewById(R.id.phone_charge_coupon_item_money);
				cVh.rangeText = (TextView)convertView.findViewById(R.id.phone_charge_coupon_range);
				cVh.rangeLabel = (TextView)convertView.findViewById(R.id.phone_charge_coupon_range_tv);
				cVh.periodText = (TextView)convertView.findViewById(R.id.phone_charge_coupon_period);
				cVh.periodLabel = (TextView)convertView.findViewById(R.id.phone_charge_coupon_period_tv);
				convertView.setTag(cVh);
			}else{
				cVh = (CouponItemViewHolder)convertView.getTag();
			}
			final FlowDxqInfo info = getCoupon(position);
			// A first row flagged isTj shows the recommended label and hides the title and
			// divider. Other rows show the divider. The couponType block below may still set
			// titleText again.
			if(position == 0 && info.isTj == 1){
				cVh.titleText.setVisibility(View.GONE);
				cVh.lineView.setVisibility(View.GONE);
				cVh.tjCouponText.setVisibility(View.VISIBLE);
			}else{
				cVh.lineView.setVisibility(View.VISIBLE);
				cVh.tjCouponText.setVisibility(View.GONE);
			}
			if(info != null){
				// For type 0 the money text is the discount cut to whole yuan, so 20.8 shows as
				// "20元". Type 1 formats quota and discount, both cut to int, through a string
				// resource.
				if(info.couponType == 0){
					//设置为红色
					String titleMes = getResources().getString(
							R.string.jing_quan2);
					cVh.typeText.setVisibility(View.VISIBLE);
					cVh.typeText.setBackgroundResource(R.drawable.fill_order_red);
					cVh.typeText.setText("京券");
					cVh.moneyText.setText((int) info.discount + "元");
					// The section header appears only on rows with isShowTopTitle == 1.
					if(info.isShowTopTitle == 1){
						cVh.titleText.setVisibility(View.VISIBLE);
						cVh.titleText.setText(titleMes);
						cVh.titleText.setBackgroundResource(R.drawable.fill_order_jing);
					}else{
						cVh.titleText.setVisibility(View.GONE);
					}
				}else if(info.couponType == 1){
					//设置为蓝色
					String titleMes = getResources().getString(
							R.string.dong_quan2);
					cVh.typeText.setVisibility(View.VISIBLE);
					cVh.typeText.setBackgroundResource(R.drawable.fill_order_blue);
					cVh.typeText.setText("东券");
					cVh.moneyText.setText(context.getString(R.string.lib_phone_charge_dong_coupon, (int) info.quota, (int) info.discount));
					if(info.isShowTopTitle == 1){
						cVh.titleText.setVisibility(View.VISIBLE);
						cVh.titleText.setText(titleMes);
						cVh.titleText.setBackgroundResource(R.drawable.fill_order_dong);
					}else{
						cVh.titleText.setVisibility(View.GONE);
					}
				}
				//如果是可用状态
				if(couponMode == 0){
					cVh.checkBox.setVisibility(View.VISIBLE);
				}else{
					cVh.checkBox.setVisibility(View.GONE);
				}
				
				cVh.rangeLabel.setText(info.couponLimitInfo);
				// endTime is read as epoch milliseconds and formatted as year/month/day in the
				// device's default time zone.
				SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
				String dateStr = format.format(new Date(info.endTime));
				cVh.periodLabel.setText(dateStr);
				
				final CheckBox cb = cVh.checkBox;
				//设置点击事件
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						if(couponMode == 0){
							cb.performClick();
						}
					}
				});
				
				//显示最优的选择
				if(optimalCoupon != null && optimalCoupon.id.equals(info.id)){
					cVh.checkBox.setChecked(true);
				}else{
					cVh.checkBox.setChecked(false);
				}
				
				// Checking a row marks that coupon chosen, clears every other coupon and sets
				// optimalCoupon to it. Unchecking clears all of them and sets optimalCoupon to
				// null. notifyDataSetChanged then rebinds every row, which unchecks the row that
				// was checked before and keeps the selection to one.
				cVh.checkBox.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//选中
						if(((CheckBox)v).isChecked()){
							for(FlowDxqInfo item : coupons){
								if(item.id.equals(info.id)){
									item.isChooseFlag = true;
									optimalCoupon = item;
								}else{
									item.isChooseFlag = false;
								}
							}
						}else{
							for(FlowDxqInfo item : coupons){
								item.isChooseFlag = false;
							}
							optimalCoupon = null;
						}
						notifyDataSetChanged();
					}
				});
			}
			return convertView;
		}
		
		
		final class CouponItemViewHolder{
			TextView titleText;
			TextView tjCouponText;
			View lineView;
			CheckBox checkBox;
			TextView typeText;
			TextView moneyText;
			TextView rangeText;
			TextView rangeLabel;
			TextView periodText;
			TextView periodLabel;
		}
	}
}
