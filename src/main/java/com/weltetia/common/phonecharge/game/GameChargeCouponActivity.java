/*
 * Lets the user pick coupons for a game or card recharge order and hands the choice back to the
 * calling screen. onCreate reads the coupon lists and any earlier selection from one of three
 * intent forms. It then fills the usable and unusable tabs. Selection state lives in result,
 * number, totalDiscount, couponCategory and selectedCouponList. onCreate sets it from the earlier
 * selection, CouponCheckClickListener updates it on every checkbox click, and ConfirmClickListener
 * returns it with result code 1001. The tip dialog and the unusable-tab text read the static
 * QBChargeActivity.czInfo.
 */
package com.weltetia.common.phonecharge.game;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.weltetia.common.phonecharge.model.DxqInfos;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GameChargeCouponActivity extends MyActivity{
	/*** 新优惠劵列表 */
	ArrayList<DxqInfos> couponList = null;
	ArrayList<DxqInfos> notUseCouponList = null;
	/**
	 * Comma-separated ids of the selected coupons; once onCreate has finished it is either empty
	 * or ends with a comma, and the adapter and the click listener both rely on that shape when
	 * they split it.
	 */
	String result = "";
	private String unusedText = "";
	ArrayList<DxqInfos> selectedCouponList = null;
	private CouponAdapter canUseAdapter = null;
	private CouponAdapter notUseAdapter = null;

	RelativeLayout tabLayout1;
	RelativeLayout tabLayout2;
	/**
	 * Sum of the selected coupons' discounts in hundredths, kept in step with result by onCreate
	 * and by each checkbox click.
	 */
	int totalDiscount = 0;
	/**
	 * Count of selected coupons, raised on each check and lowered on each uncheck.
	 */
	int number = 0;
	/**
	 * Set to "4" when the most recently counted or checked coupon has couponType 1, otherwise "3";
	 * the last match wins.
	 */
	String couponCategory = "";
	boolean fromJson = false;
	boolean fromCardJson = false;
	/**
	 * True only when the card JSON holds the exact string "true" for isSingleSelect; it switches
	 * the checkbox listener to one-coupon mode and picks the tip text.
	 */
	boolean singleSelect = false;
	private String type = "";
	int payMoney;
	private ImageView titleBack;
	private TextView useTipView;
	private LinearLayout emptyLayout;
	private RelativeLayout listLayout;
	private ListView canUseListView;
	private ListView notUseListView;
	private Button confirmButton;
	private TextView unavailableTipsView;//下方添加一个文本
	/**空状态布局**/
	private SimpleDraweeView tipImage;
	private TextView tipText1;
	private TextView tipText2;
	private Button tipButton;
	private TextView tabText1;
	private TextView tabText2;
	LinearLayout noUseMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_phone_charge_coupon);
		titleBack = (ImageView) findViewById(com.weltetia.app.pay.R.id.title_back);
		titleBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		useTipView = (TextView) findViewById(R.id.use_tip);
		useTipView.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showCouponTipDialog();
			}
		});
		// Exactly one source is read: the game JSON if present, else the card JSON, else separate
		// intent extras holding the same data.
		if (getIntent() != null) {
			String json = getIntent().getStringExtra("game.json");
			String cardJson = getIntent().getStringExtra("card.json");
			String couponCanUseList = "";
			String couponNotUseList = "";
			// Starts empty so that later add and clear calls have a list to work on even when no
			// earlier selection is parsed.
			selectedCouponList = new ArrayList<DxqInfos>();
			Log.d("PhoneChargeCouponActivity"," json =" + json);
			if (json != null) {
				try {
					JSONObject jsonObject = new JSONObject(json);
					couponCanUseList = jsonObject.optString("dxqInfos");
					couponNotUseList = jsonObject.optString("unavalibdxq");
					ArrayList<DxqInfos> selectlist = DxqInfos.toListDxq(jsonObject.optString("selectDxq"));//获取已选中的在上个页面选好的优惠券
					if(selectlist != null){
						selectedCouponList = selectlist;
						// Joins the earlier ids with commas and no trailing comma, e.g. ids a and
						// b give "a,b"; the trailing comma is added after the totals are computed.
						for (int i = 0; i < selectlist.size(); i++) {
							if (i == selectlist.size() - 1) {
								result += selectlist.get(i).id;
							} else {
								result += (selectlist.get(i).id) + ",";
							}
						}
					}
					payMoney = jsonObject.optInt("payMoney", 0);
					fromJson = true;
					Log.d("PhoneChargeCouponActivity"," couponCanUseList =" + couponCanUseList + " payMoney =" + payMoney + " result =" + result);
				} catch (Exception localException) {
					localException.printStackTrace();
				}
			} else {
				if (cardJson != null) {
					// Only the card path sends the page-text request; it is queued asynchronously,
					// so its reply arrives after onCreate has returned.
					requestCouponText();
					try {
						JSONObject jsonObject = new JSONObject(cardJson);
						couponCanUseList = jsonObject.optString("dxqInfos");
						couponNotUseList = jsonObject.optString("unavalibdxq");
						String singleSelectStr = jsonObject.optString("isSingleSelect");
						if ("true".equals(singleSelectStr)) {
							singleSelect = true;
						} else {
							singleSelect = false;
						}
						ArrayList<DxqInfos> selectlist = DxqInfos.toListDxq(jsonObject.optString("selectDxq"));//获取已选中的在上个页面选好的优惠券
						Log.d("PhoneChargeCouponActivity"," selectlist size =" + (selectlist == null ? 0 : selectlist.size()));
						if(selectlist !=null){
							selectedCouponList = selectlist;
							for (int i = 0; i < selectlist.size(); i++) {
								if (i == selectlist.size() - 1) {
									result += selectlist.get(i).id;
								} else {
									result += (selectlist.get(i).id) + ",";
								}
							}
						}
						payMoney = jsonObject.optInt("payMoney", 0);
						fromCardJson = true;
						Log.d("PhoneChargeCouponActivity"," couponCanUseList =" + couponCanUseList + " payMoney =" + payMoney + " result =" + result);
					} catch (Exception localException) {
						localException.printStackTrace();
					}
				} else {
					// In this form the earlier selection comes ready-made as the couponids string
					// rather than being built from selectDxq.
					couponCanUseList = getIntent().getStringExtra("dxqInfos");
					couponNotUseList = getIntent().getStringExtra("unavalibdxq");
					result = getIntent().getStringExtra("couponids");
					payMoney = getIntent().getIntExtra("payMoney", 0);
					fromJson = false;
					fromCardJson = false;
				}
			}
			couponList = DxqInfos.toListDxq(couponCanUseList);
			// Every usable coupon whose id appears in the earlier selection is counted once per
			// matching id, giving the starting number, totalDiscount and couponCategory.
			String[] couponArrayResult = result.split(",");
			if (couponList != null) {
				for (int i = 0; i < couponList.size(); i++) {
					for (int k = 0; k < couponArrayResult.length; k++) {
						if (couponArrayResult[k].equals(couponList.get(i).id)) {
							// The rounded cent value is added, and the compound assignment narrows
							// it back to int. A discount of 5.0 adds 500.
							totalDiscount += Math.round(couponList.get(i).discount * 100.0);
							number++;
							if (couponList.get(i).couponType == 1) {
								couponCategory = "4";
							} else {
								couponCategory = "3";
							}
						}
					}
				}
			}
			notUseCouponList = DxqInfos.toListDxq(couponNotUseList);
			// Adds the trailing comma so that later appends of "id," and the removal logic see a
			// uniform format; e.g. "a,b" becomes "a,b,".
			if (!"".equals(result)) {
				result += ",";
			}
		}
		tabLayout1 = (RelativeLayout) findViewById(R.id.charge_coupon_tab_layout_1);
		tabLayout2 = (RelativeLayout) findViewById(R.id.charge_coupon_tab_layout_2);
		// The usable tab is selected first; updateVisibility decides what is shown from these
		// selected flags, so they must be set before refreshLists runs.
		tabLayout1.setSelected(true);
		tabLayout2.setSelected(false);
		tabLayout1.setOnClickListener(new CanUseTabListener());
		tabLayout2.setOnClickListener(new NotUseTabListener());
		tabText1 = (TextView) findViewById(R.id.charge_coupon_tab_1);
		tabText2 = (TextView) findViewById(R.id.charge_coupon_tab_2);
		setTabTitle(couponList,tabText1,0);
		setTabTitle(notUseCouponList,tabText2,1);
		emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
		listLayout = (RelativeLayout) findViewById(R.id.list_layout);
		canUseListView = (ListView) findViewById(R.id.coupon_can_use_lv);
		notUseListView = (ListView) findViewById(R.id.coupon_not_use_lv);
		tipButton = (Button) findViewById(com.weltetia.app.pay.R.id.jd_tip_button);
		tipButton.setVisibility(View.GONE);
		tipImage = (SimpleDraweeView) findViewById(com.weltetia.app.pay.R.id.jd_tip_image);
		tipImage.setImageResource(com.weltetia.common.R.drawable.y_07);
		tipText1 = (TextView) findViewById(com.weltetia.app.pay.R.id.jd_tip_tv1);
		tipText1.setText("很遗憾");
		tipText2 = (TextView) findViewById(com.weltetia.app.pay.R.id.jd_tip_tv2);
		confirmButton = (Button) findViewById(R.id.phone_charge_coupon_confirm);
		confirmButton.setOnClickListener(new ConfirmClickListener());
		unavailableTipsView = (TextView) findViewById(R.id.unavailableTips);
		// The text is only replaced when the shared recharge info from QBChargeActivity exists and
		// holds non-empty unavailableTips; otherwise the layout's own text stays.
		if(QBChargeActivity.czInfo!=null&&!TextUtils.isEmpty(QBChargeActivity.czInfo.unavailableTips)){
			unavailableTipsView.setText(QBChargeActivity.czInfo.unavailableTips);
		}
		noUseMessage = (LinearLayout) findViewById(R.id.no_use_message);
		refreshLists();
		// When nothing is usable but some coupons are not, the screen opens on the unusable tab
		// instead, with its explanation shown.
		if(((couponList==null||couponList.size()==0))&&(notUseCouponList!=null&&notUseCouponList.size()>0)){
			tabLayout1.setSelected(false);
			tabLayout2.setSelected(true);
			noUseMessage.setVisibility(View.VISIBLE);
			updateVisibility();
		}
	}
	
	/**
	 * Binds each non-empty list to its ListView, creating each adapter once and reusing it
	 * afterwards; an empty or null list leaves its ListView without an adapter, which
	 * updateVisibility covers with the empty layout.
	 */
	private void refreshLists(){
		if(couponList != null && couponList.size()>0){
			if(canUseAdapter ==null){
				canUseAdapter = new CouponAdapter(this, couponList, 0);
			}else{
				canUseAdapter.setList(couponList);
				canUseAdapter.notifyDataSetChanged();
			}
			canUseListView.setAdapter(canUseAdapter);
		}
		if(notUseCouponList != null && notUseCouponList.size()>0){
			if(notUseAdapter == null){
				notUseAdapter = new CouponAdapter(this, notUseCouponList, 1);
			}else{
				notUseAdapter.setList(notUseCouponList);
				notUseAdapter.notifyDataSetChanged();
			}
			notUseListView.setAdapter(notUseAdapter);
		}
		updateVisibility();
	}

	/**
	 * Shows the list area for the selected tab when that tab has coupons, otherwise the
	 * empty-state layout with its no-coupon text.
	 */
	final void updateVisibility(){
		if(tabLayout1.isSelected()){
			if(couponList != null && couponList.size() > 0){
				emptyLayout.setVisibility(View.GONE);
				listLayout.setVisibility(View.VISIBLE);
				canUseListView.setVisibility(View.VISIBLE);
				notUseListView.setVisibility(View.GONE);
				// The confirm button appears only on the usable tab, because only that list has
				// checkboxes.
				confirmButton.setVisibility(View.VISIBLE);
			}else{
				tipText2.setText("您暂无充值优惠券");
				emptyLayout.setVisibility(View.VISIBLE);
				listLayout.setVisibility(View.GONE);
			}
		}else if(tabLayout2.isSelected()){
			if(notUseCouponList != null && notUseCouponList.size() > 0){
				emptyLayout.setVisibility(View.GONE);
				listLayout.setVisibility(View.VISIBLE);
				canUseListView.setVisibility(View.GONE);
				notUseListView.setVisibility(View.VISIBLE);
				confirmButton.setVisibility(View.GONE);
			}else{
				tipText2.setText("您暂无充值优惠券");
				emptyLayout.setVisibility(View.VISIBLE);
				listLayout.setVisibility(View.GONE);
			}
		}
	}
	
	class CanUseTabListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			tabLayout1.setSelected(true);
			tabLayout2.setSelected(false);
			noUseMessage.setVisibility(View.GONE);
			updateVisibility();
		}
		
	}
	
	class NotUseTabListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			tabLayout1.setSelected(false);
			tabLayout2.setSelected(true);
			noUseMessage.setVisibility(View.VISIBLE);
			updateVisibility();
		}
		
	}
	
	/**
	 * 
	 * @param list
	 * @param tab
	 * @param type 0:可用优惠券  1：不可用优惠券
	 */
	private void setTabTitle(List<DxqInfos> list,TextView tab,int type){
		// A null or empty list counts as zero, so the title reads e.g. "可用优惠券(0)", and three
		// unusable coupons give "不可用优惠券(3)".
		int count = 0;
		if(list != null && list.size() > 0){
			count = list.size();
		}
		String text = "";
		if(type == 0){
			text = "可用优惠券";
		}else{
			text = "不可用优惠券";
		}
		StringBuilder title = new StringBuilder();
		title.append(text).append("(").append(count).append(")");
		tab.setText(title.toString());
	}

	class ConfirmClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			// result is sent with its trailing comma, and selectedCouponList must be serializable
			// as an intent extra.
			Intent intent = new Intent();
			intent.putExtra("couponNums", result);
			intent.putExtra("couponNumber", number);
			intent.putExtra("couponTotalDiscount", totalDiscount);
			intent.putExtra("couponCategory", couponCategory);
			intent.putExtra("selectedCouponList", selectedCouponList);
			// The caller identifies this reply by code 1001; leaving with the back arrow sends no
			// such result.
			GameChargeCouponActivity.this.setResult(1001, intent);
			GameChargeCouponActivity.this.finish();
		}
		
	}
	
	/**
	 * Builds a 304 dp wide dialog, converted to pixels by DPIUtil, that a touch outside closes.
	 */
	final void showCouponTipDialog(){
		Dialog tipDialog = new Dialog(this, R.style.lib_phone_secure_dialog);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DPIUtil.dip2px(304), LinearLayout.LayoutParams.WRAP_CONTENT);
		View tipView = (View) LinearLayout.inflate(this, R.layout.phone_charge_coupon_tip_layout, null);
		tipDialog.setContentView(tipView,layoutParams);
		tipDialog.setCanceledOnTouchOutside(true);
		tipDialog.show();
		TextView confirmText = (TextView) tipView.findViewById(com.weltetia.app.pay.R.id.confirm);
		TextView tishi = (TextView)tipView.findViewById(R.id.tishi);
		String tips = "";
		// Server text from czInfo is preferred, the phone text in single-select mode and the card
		// text otherwise; the built-in lines are used only when that text is missing or empty.
		if(singleSelect && QBChargeActivity.czInfo != null && !TextUtils.isEmpty(QBChargeActivity.czInfo.phoneCouponUseDesc)){
			tips = QBChargeActivity.czInfo.phoneCouponUseDesc;
		}else if(!singleSelect && QBChargeActivity.czInfo != null && !TextUtils.isEmpty(QBChargeActivity.czInfo.qqCardCouponUseDesc)){
			tips = QBChargeActivity.czInfo.qqCardCouponUseDesc;
		}else if(singleSelect){
			tips += "1.列表只展示业务相关优惠券\n\n";
			tips += "2.一个订单只能使用一张优惠券\n\n";
			tips += "3.京券金额大于订单应付金额，差额不予退回";
		}else{
			tips += "1.列表只展示业务相关优惠券\n\n";
			tips += "2.京券可以叠加，东券不能叠加，移动专享京券（东券）和普通京券（东券）不可同时使用\n\n";
			tips += "3.京券金额大于订单应付金额，差额不予退回";
		}
		tishi.setText(tips);
		confirmText.setOnClickListener(new TipDialogConfirmListener(tipDialog));
	}
	
	class TipDialogConfirmListener implements OnClickListener{
		Dialog tipDialog;
		public TipDialogConfirmListener(Dialog dialog){
			tipDialog = dialog;
		}

		@Override
		public void onClick(View v) {
			tipDialog.dismiss();
		}
		
	}
	
	/**
	 * The reply goes to CouponPageTextRequestListener, which is given this activity; the user is
	 * not notified about this request.
	 */
	private void requestCouponText(){
		HttpSetting setting = new HttpSetting();
		setting.setHost(Configuration.getVirtualHost());
		setting.setFunctionId("queryCzText");
		setting.setNotifyUser(false);
		setting.setListener(new CouponPageTextRequestListener(this));
		getHttpGroupaAsynPool().add(setting);
	}
	
	/**
	 * Returns HTML with the three figures in red; payMoney and totalDiscount are passed to
	 * ChargeUtils.formatPrice as decimal strings of their int values.
	 */
	final String buildSummaryText() {
		String text = "订单金额"
				+ "<font color='#d63f4a'>"
				+ ChargeUtils.formatPrice(String.valueOf(payMoney))
				+ "</font>元，已使用"
				+ "<font color='#d63f4a'>"
				+ number
				+ "</font>张优惠券抵扣"
				+ "<font color='#d63f4a'>"
				+ ChargeUtils.formatPrice(String.valueOf(totalDiscount))
				+ "</font>元，超过部分不找零";

		return text;
	}
	

	/**
	 * One class serves both lists; type 0 rows are selectable, type 1 rows only display.
	 */
	public class CouponAdapter extends BaseAdapter {

		private ArrayList<DxqInfos> mList;
		private Context mContext;
		CouponViewHolder holder = null;
		private int type;//0:可用    1：不可用
		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		public CouponAdapter(Context context,
				ArrayList<DxqInfos> list,int paramType) {
			mContext = context;
			mList = list;
			type = paramType;
		}

		public void setList(ArrayList<DxqInfos> list) {
			this.mList = list;
		}

		@Override
		public int getCount() {
			// A null list shows no rows, so getView is never asked for an item.
			return mList == null ? 0 : mList.size();
		}

		public DxqInfos getItemAt(int paramInt) {
			// Returns a blank DxqInfos when the list is null; otherwise position must lie within
			// the list.
			return mList == null ? new DxqInfos() : mList.get(paramInt);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is not reused, so each row's
			// views and listeners are set from scratch.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.phone_charge_coupon_item, null);
			holder = new CouponViewHolder();
			holder.topTitle = (TextView) convertView.findViewById(R.id.conpon_top_title);
			holder.tjCouponLabel = (TextView) convertView.findViewById(R.id.tjcoupon);
			holder.divider = convertView.findViewById(R.id.line);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.phone_charge_coupon_item_cb);
			holder.typeText = (TextView) convertView.findViewById(R.id.phone_charge_coupon_type_tv);
			holder.moneyText = (TextView) convertView.findViewById(R.id.phone_charge_coupon_item_money);
			holder.rangeLabel = (TextView) convertView.findViewById(R.id.phone_charge_coupon_range);
			holder.rangeText = (TextView) convertView.findViewById(R.id.phone_charge_coupon_range_tv);
			holder.periodLabel = (TextView) convertView.findViewById(R.id.phone_charge_coupon_period);
			holder.periodText = (TextView) convertView.findViewById(R.id.phone_charge_coupon_period_tv);
			convertView.setTag(holder);
			final CheckBox cb = holder.checkBox;
			// Tapping anywhere on a usable row forwards to the checkbox, so the same toggle and
			// listener run as for a direct tap.
			convertView.setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(type == 0){
						cb.performClick();
					}
				}
			});
			DxqInfos dxqInfos = getItemAt(position);
			
			String topTitle = "";
			// Type 0 shows its discount in yuan, type 1 shows a spend threshold; any other type
			// leaves the label empty and the money text as inflated.
			if(dxqInfos.couponType==0){
				topTitle = GameChargeCouponActivity.this.getResources().getString(com.weltetia.common.R.string.jing_quan2);
				holder.typeText.setBackgroundResource(R.drawable.fill_order_red);
				// The cast drops the fraction, so a discount of 5.9 shows as "5元".
				holder.moneyText.setText( (int)dxqInfos.discount + "元");
				if(dxqInfos.isShowTopTitle ==1){
					holder.topTitle.setVisibility(View.VISIBLE);
					holder.topTitle.setText(topTitle);
					holder.topTitle.setBackgroundResource(R.drawable.fill_order_jing);
				}else{
					holder.topTitle.setVisibility(View.GONE);
				}
			} else if (dxqInfos.couponType == 1) {
				topTitle = GameChargeCouponActivity.this.getResources().getString(com.weltetia.common.R.string.dong_quan2);
				holder.typeText.setBackgroundResource(R.drawable.fill_order_blue);
				// E.g. quota 100.0 and discount 10.0 give "满100减10".
				holder.moneyText.setText("满" + (int)dxqInfos.quota + "减" +  (int)dxqInfos.discount);
				if(dxqInfos.isShowTopTitle ==1){
					holder.topTitle.setVisibility(View.VISIBLE);
					holder.topTitle.setText(topTitle);
					holder.topTitle.setBackgroundResource(R.drawable.fill_order_dong);
				}else{
					holder.topTitle.setVisibility(View.GONE);
				}
			} 
			if(type == 0){
				holder.checkBox.setVisibility(View.VISIBLE);
			}else{
				holder.checkBox.setVisibility(View.GONE);
			}
			holder.typeText.setText(topTitle);
			holder.periodText.setText(PhoneChargeUtils.formatTimestamp(""+dxqInfos.endTime));
			holder.rangeText.setText(dxqInfos.couponLimitInfo);
			holder.checkBox.setOnClickListener(new CouponCheckClickListener(dxqInfos));
			// The check state comes only from result, not from the coupon's checked flag; a row is
			// checked if its id appears there.
			holder.checkBox.setChecked(false);
			if(!"".equals(result)){
				String[] ids = result.split(",");
				for (int i = 0; i < ids.length; i++) {
					if(ids[i].equals(dxqInfos.id)){
						holder.checkBox.setChecked(true);
					}
				}
			}
			return convertView;
		}
		
		class CouponViewHolder{
			CheckBox checkBox;
			TextView typeText;
			TextView moneyText;
			TextView rangeLabel;
			TextView periodLabel;
			TextView rangeText;
			TextView periodText;
			TextView tjCouponLabel;
			TextView topTitle;
			View divider;
		}
		
		/**
		 * Keeps result, number, selectedCouponList, couponCategory and totalDiscount in step with
		 * a single checkbox toggle.
		 */
		class CouponCheckClickListener implements OnClickListener{
			DxqInfos info;
			
			CouponCheckClickListener(DxqInfos dxqInfos){
				info = dxqInfos;
			}

			@Override
			public void onClick(View v) {
				// The checkbox has already toggled when onClick runs, so temp is its new state.
				boolean temp = ((CheckBox)v).isChecked();
				// In single-select mode every flag is cleared, and on a check the earlier
				// selection is wiped so the new coupon becomes the only one.
				if(singleSelect){
					for (int i = 0; i < mList.size(); i++) {
						mList.get(i).checked = false;
					}
					if(temp){
						result = "";
						number = 0;
						selectedCouponList.clear();
					}
				}
				info.checked = temp;
				// Rebuilds every usable coupon's checked flag from selectedCouponList, then forces
				// the clicked coupon's flag to its new state.
				if(couponList != null){
					for (int i = 0; i < couponList.size(); i++) {
						couponList.get(i).checked = false;
						for(int j=0;j<selectedCouponList.size();j++){
							if(selectedCouponList.get(j).id.equals(couponList.get(i).id)){
								couponList.get(i).checked = true;
							}
						}
						if(couponList.get(i).id.equals(info.id)){
							couponList.get(i).checked = temp;
						}
					}
				}
				// The redrawn rows take their check state from result, which is updated further
				// down in this same handler.
				canUseAdapter.setList(couponList);
				canUseAdapter.notifyDataSetChanged();
				// Appends in the "id," form that keeps the trailing-comma format of result.
				if(temp){
					result += info.id + ",";
					number++;
					if(info.couponType == 1){
						couponCategory = "4";
					}else{
						couponCategory = "3";
					}
					selectedCouponList.add(info);
				}else{
					// Removes the id while keeping the format, e.g. "a,b,c," with b unchecked
					// becomes "a,b,c", then "a,c", then "a,c,".
					String string = result;
					if(!"".equals(string)){
						string = string.substring(0, string.length()-1);
					}
					String[] couponArrayResult = string.split(",");
					String subString = "";
					for (int k = 0; k < couponArrayResult.length; k++) {
						if(!couponArrayResult[k].equals(info.id)){
							subString += couponArrayResult[k];
							if(k != couponArrayResult.length-1){
								subString += ",";
							}
						}
					}
					result = subString;
					if(!"".equals(result)){
						result += ",";
					}
					number--;
					// Only the first entry with the matching id is removed.
					for (int k = 0; k < selectedCouponList.size(); k++) {
						if(selectedCouponList.get(k).id.equals(info.id)){
							selectedCouponList.remove(k);
							break;
						}
					}
				}
				// recompute the total discount (in cents) of the selected coupons
				String[] couponArrayResult = result.split(",");
				int temp_count = 0;
				for (int k = 0; couponList!=null&&k < couponList.size(); k++) {
					for (int i = 0; i < couponArrayResult.length; i++) {
						if (couponArrayResult[i].equals(couponList.get(k).id)) {
							// E.g. selected discounts of 5.0 and 2.5 give 500 + 250 = 750.
							temp_count += Math.round(couponList.get(k).discount*100);
						}
					}	
				}
				totalDiscount = temp_count;
			}
			
		}
		
	}
}
