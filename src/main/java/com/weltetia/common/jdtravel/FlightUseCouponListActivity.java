/*
 * Shows the coupons for a flight order in a usable tab and an unusable tab, and lets the user tick
 * usable coupons under mutual-exclusion rules. onCreate reads the international flag and starts a
 * payment-info request. It then loads the coupon list, the discount and the selection state from
 * FlightDetailData2 or FlightDetailData, builds the views, and 200 ms later sets the title and
 * picks a tab. Each tap flips the selected flag on the CouponInfo items in couponList. Confirm
 * recomputes selectedDiscount and returns RESULT_OK; back resets the flags from the indexes
 * recorded at load and returns RESULT_CANCELED. The gift-card branches run only when pageType is
 * 1.
 */
package com.weltetia.common.jdtravel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.CouponInfo;
import com.weltetia.common.entity.GiftCartInfo;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.ui.SecurityPaymentDialog;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 飞机选择优惠券<br>
 * 同时作为国内和国际
 */
public class FlightUseCouponListActivity extends MyActivity implements OnItemClickListener{
	private static final String TAG = "FlightUseCouponListActivity";
	/** 标题现有优惠券、已选优惠券、选择优惠券 **/
	private TextView mTitle;
	private ImageView mTitleBack;
	private Button rightButton;
	
	/**
	 * Tab header views. Their selected state is kept in step with showingUsable by showUsableTab
	 * and showUnusableTab.
	 */
	private View usableTab,unusableTab;
	private TextView usableTabText,unusableTabText;
	
	RelativeLayout loadingLayout;
	View coverView;
	
	// 可用 不可用listview
	ListView mListView;
	private View noDataLayout;
	private TextView noDataText;
	private View bottomBar;
	private Button confirmButton;
	/**
	 * True while the usable tab is on screen. onItemClick acts on coupon taps only in this state,
	 * and clickListener uses it to skip redrawing a tab that is already showing.
	 */
	boolean showingUsable = false;
	
	/** 1 礼品卡 2 优惠券**/
	int pageType = -1;
	/**
	 * Scroll positions passed to setSelection when a tab is shown. The shown code never changes
	 * them from 0, so each tab opens at its top.
	 */
	int usablePosition = 0;
	int unusablePosition = 0;
	ArrayList<GiftCartInfo> giftList,eGiftList;
	private GiftAdapter giftAdapter,eGiftAdapter;
	CouponAdapter couponAdapter;
	private CouponAdapter unusableCouponAdapter;
	/**保存已选中的礼品卡**/
	ArrayList<Integer> selectedGiftIndexes= new ArrayList<>();
	/**保存已选中的优惠券**/
	ArrayList<Integer> selectedCouponIndexes = new ArrayList<>();
	/**
	 * Cap on selected cards. It is checked only when the card list is longer than this, and it
	 * blocks a tap only when exactly this many are already selected.
	 */
	private int maxSelectCount = 49;
	private boolean flag = false;
	/**
	 * Usable coupons from the flight data holder. Both tabs, the click rules and the discount sums
	 * read this list; null or empty gives the empty view on the usable tab.
	 */
	ArrayList<CouponInfo> couponList = null;
	
	/**
	 * Inflated only in gift-card mode by initComponent. updateTips does nothing while it is null.
	 */
	private View mHeaderView;
	
	/**优惠券选择状态: 没选择: -1, 选择了普通京券: 0, 选择了东券:1, 选择了移动专享京券:3**/
	int couponSelectState = -1;
	/**选择优惠券在页面显示部分的金额**/
	private double selectedDiscount;
	
	/**是否为国际机票**/
	boolean isInternational = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageId("AirTicket_Coupon");
		setContentView(R.layout.flight_select_coupon_jdcard);
		// This flag has to be read before requestPaymentInfo, initData and any dialog is built.
		// Each of them picks FlightDetailData2 or FlightDetailData by this flag.
		isInternational = getBooleanFromPreference("flight_search_is_int");
		Log.d(TAG, "isInt>>>" + isInternational);
		// The request is queued asynchronously, so the lines below run without waiting for its
		// reply.
		requestPaymentInfo();
		// initData must run before initComponent, because initComponent reads pageType to decide
		// whether to add the list header.
		initData();
		initComponent();
		bindListeners();
		// Title and tabs are set on the main thread 200 ms later rather than inline, after
		// initComponent has found every view they touch.
		post(new Runnable() {
			@Override
			public void run() {
				updateTitle();
				refreshTabs();
			}
		}, 200);
	}
	
	private void initData() {
		// pageType is fixed to 2 here, so the coupon branch below is the one taken.
		pageType = 2;
		if(pageType == 2){
			/**获取优惠券列表**/
			couponList = isInternational ? FlightDetailData2.getAvailableCoupons() : FlightDetailData.getAvailableCoupons();
			Log.d(TAG, "mTempCanUsedCouponInfo>>>" + couponList);
			selectedDiscount = isInternational ? FlightDetailData2.getDiscountAmountValue() : FlightDetailData.getDiscountAmountInt();
			couponSelectState = isInternational ? FlightDetailData2.getCouponMode() : FlightDetailData.getCouponMode();
			// Records the positions already selected at load. Flags [false, true, true] give
			// selectedCouponIndexes [1, 2], which onKeyDown uses to undo later taps.
			if(couponList != null && couponList.isEmpty() == false){
				selectedCouponIndexes.clear();
				int index = 0;
				for(CouponInfo info : couponList){
					if(info.getSelected())
						selectedCouponIndexes.add(index);
					index ++;
				}
			}
		}else{//礼品卡
			Collections.sort(getGiftInfo());
			giftList =  getGiftInfo();
			Collections.sort(getEGiftInfo());
			eGiftList = getEGiftInfo();
			initSelectedIndexes();
		}
	}
	
	private void initSelectedIndexes(){
		// Snapshots the card selection the same way and clears isModify on each card. The E-card
		// positions go into selectedCouponIndexes, the same list the coupon mode uses.
		if(giftList != null && giftList.isEmpty() == false){
			selectedGiftIndexes.clear();
			int index = 0;
			for(GiftCartInfo info : giftList){
				info.isModify = false;
				if(info.getSelected())
					selectedGiftIndexes.add(index);
				index++;
			}
		}
		if(iseCardAvailable() == true){
			if(eGiftList != null && eGiftList.isEmpty() == false){
				selectedCouponIndexes.clear();
				int index = 0;
				for(GiftCartInfo info : eGiftList){
					info.isModify = false;
					if(info.getSelected())
						selectedCouponIndexes.add(index);
					index ++;
				}
			}
		}
	}
	
	/**
	 * 设置标题和右侧按钮
	 */
	final void updateTitle(){
		// The right button is always shown. In coupon mode it opens the usage rules, in card mode
		// it carries the bind label.
		rightButton.setTextColor(getResources().getColor(R.color.pd_gray_red));
		rightButton.setVisibility(View.VISIBLE);
		switch (pageType) {
		case 1:
			mTitle.setText(R.string.fill_order_select_jdcard);
			rightButton.setText(R.string.fill_order_jdcard_bind);
			break;
		case 2:
			mTitle.setText(R.string.fill_order_select_coupon);
			rightButton.setText(R.string.fill_order_coupon_use_rule_dialog_title);//规则
			break;
		}
	}
	
	/**
	 * 刷新可用和不可用两个tab
	 */
	final void refreshTabs(){
		switch (pageType) {
		case 1:
			// Card mode: the E-card count goes on the left tab and the card count on the right.
			// The card tab opens by default when there is no usable E-card but there are cards.
			int eCount = (eGiftList == null ? 0 : eGiftList.size());
			int count = (giftList == null ? 0 : giftList.size());
			usableTabText.setText("");
			usableTabText.setText(getString(R.string.fill_order_select_jdecard) + "(" + eCount + ")");
			unusableTabText.setText(getString(R.string.fill_order_select_jdcard_only) + "(" + count + ")");
			boolean defaultViewUnusable = false;
			//---无可用京东E卡, 但有京东卡时, 默认显示不可用
			if(eGiftList == null || eGiftList.isEmpty() || iseCardAvailable() == false){
				if(giftList != null && giftList.isEmpty() == false){
					defaultViewUnusable = true;
				}
			}
			if(defaultViewUnusable)
				showUnusableTab();
			else
				showUsableTab();
			break;
		case 2:
			// Coupon mode: the unusable count comes from CouponInfo.lookupAllNoCanUseForList over
			// the holder's full coupon info, and null counts as 0.
			count = (couponList == null ? 0 : couponList.size());
			int unusableCount = 0;
			if(isInternational){
				unusableCount = CouponInfo.lookupAllNoCanUseForList(FlightDetailData2.getCouponInfo()) == null ? 0 : CouponInfo.lookupAllNoCanUseForList(FlightDetailData2.getCouponInfo()).size();
			}else{
				unusableCount = CouponInfo.lookupAllNoCanUseForList(FlightDetailData.getCouponInfo()) == null ? 0 : CouponInfo.lookupAllNoCanUseForList(FlightDetailData.getCouponInfo()).size();//获取不能使用的优惠券个数
			}
			usableTabText.setText(getString(R.string.fill_order_select_jdcard_canuse) + "(" + count + ")");
			unusableTabText.setText(getString(R.string.fill_order_select_jdcard_no_canuse) + "(" + unusableCount + ")");
			boolean selectUnusable = false;
			// The unusable tab opens first only when there are no usable coupons but some unusable
			// ones. For example, 0 usable and 3 unusable opens the unusable tab; 0 and 0 opens the
			// usable tab with its empty message.
			if(couponList == null || couponList.isEmpty()){
				if(isInternational){
					if(CouponInfo.lookupAllNoCanUseForList(FlightDetailData2.getCouponInfo()) != null && CouponInfo.lookupAllNoCanUseForList(FlightDetailData2.getCouponInfo()).isEmpty() == false){
						selectUnusable = true;
					}
				}else{
					if(CouponInfo.lookupAllNoCanUseForList(FlightDetailData.getCouponInfo()) != null && CouponInfo.lookupAllNoCanUseForList(FlightDetailData.getCouponInfo()).isEmpty() == false){
						selectUnusable = true;
					}
				}
			}
			if(selectUnusable)
				showUnusableTab();
			else
				showUsableTab();
			break;
		}
	}
	
	final void showUsableTab(){
		showingUsable = true;
		usableTab.setSelected(true);
		unusableTab.setSelected(false);
		switch (pageType) {
		case 1:
			showGiftList(true);
			break;
		case 2:
			showCouponList(true);
			break;
		}
	}
	
	final void showUnusableTab(){
		usableTab.setSelected(false);
		unusableTab.setSelected(true);
		showingUsable = false;
		switch (pageType) {
		case 1:
			showGiftList(false);
			break;
		case 2:
			showCouponList(false);
			break;
		}
	}
	
	/**
	 * Each adapter is built on first show and reused after, so tab switches keep the same adapter
	 * and its list.
	 */
	private void showCouponList(boolean usable){
		if(usable){
			if(couponList == null || couponList.isEmpty()){
				showEmpty(true);
			}else{
				if(couponAdapter == null)
					couponAdapter = new CouponAdapter(couponList, true);
				mListView.setAdapter(couponAdapter);
				mListView.setVisibility(View.VISIBLE);
				mListView.setSelection(usablePosition);
				bottomBar.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);
			}
		}else{//不可用优惠券
			// The unusable adapter is built with showCheckBox false, and the bottom bar is hidden,
			// so confirm is out of reach on this tab.
			if(isInternational){
				if(CouponInfo.lookupAllNoCanUseForList(FlightDetailData2.getCouponInfo()) == null || CouponInfo.lookupAllNoCanUseForList(FlightDetailData2.getCouponInfo()).isEmpty()){
					showEmpty(false);
					return;
				}
				mListView.setVisibility(View.VISIBLE);
				if(unusableCouponAdapter == null)
					unusableCouponAdapter = new CouponAdapter(CouponInfo.lookupAllNoCanUseForList(FlightDetailData2.getCouponInfo()), false);
			}else{
				if(CouponInfo.lookupAllNoCanUseForList(FlightDetailData.getCouponInfo()) == null || CouponInfo.lookupAllNoCanUseForList(FlightDetailData.getCouponInfo()).isEmpty()){
					showEmpty(false);
					return;
				}
				mListView.setVisibility(View.VISIBLE);
				if(unusableCouponAdapter == null)
					unusableCouponAdapter = new CouponAdapter(CouponInfo.lookupAllNoCanUseForList(FlightDetailData.getCouponInfo()), false);
			}
			mListView.setAdapter(unusableCouponAdapter);
			mListView.setSelection(unusablePosition);
			mListView.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
		}
	}
	
	private void showGiftList(boolean isEGift){
		if(isEGift){
			if(eGiftList == null || eGiftList.isEmpty()){
				showEmpty(true);
			}else{
				if(eGiftAdapter == null)
					eGiftAdapter = new GiftAdapter(eGiftList,true);
				mListView.setAdapter(eGiftAdapter);
				mListView.setSelection(usablePosition);
				updateTips(true);
				mListView.setVisibility(View.VISIBLE);
				bottomBar.setVisibility(View.VISIBLE);
				/**
				 * 京东e卡列表中至少有1张可用的京东e卡时确认按钮可用
				 */
				if(iseCardAvailable() && isGiftListCanUsed(eGiftList)){
					confirmButton.setEnabled(true);
				}else{
					confirmButton.setEnabled(false);
				}
				noDataLayout.setVisibility(View.GONE);
			}
		}else{
			if(giftList == null || giftList.isEmpty()){
				showEmpty(false);
			}else{
				if(giftAdapter == null)
					giftAdapter = new GiftAdapter(giftList,false);
				mListView.setAdapter(giftAdapter);
				mListView.setSelection(unusablePosition);
				updateTips(false);
				mListView.setVisibility(View.VISIBLE);
				bottomBar.setVisibility(View.VISIBLE);
				/**
				 * 京东卡列表中至少有1张可用的京东卡时确认按钮可用
				 */
				if(isGiftListCanUsed(giftList))
					confirmButton.setEnabled(true);
				else
					confirmButton.setEnabled(false);
				noDataLayout.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 判断礼品卡列表中是否至少有1张可用的礼品卡
	 */
	private boolean isGiftListCanUsed(ArrayList<GiftCartInfo> listForCurrentTab) {
		// Returns true at the first card whose isCardCanUsed is true, skipping null entries. A
		// null or empty list gives false.
		if(listForCurrentTab == null || listForCurrentTab.isEmpty())
			return false;
		for(GiftCartInfo info : listForCurrentTab){
			if(info != null && info.isCardCanUsed())
				return true;
		}
		return false;
	}
	
	/**
	 * 更新顶部提示文字
	 * 
	 * @param isEGift 是否为京东E卡
	 */
	private void updateTips(boolean isEGift) {
		// txt_1 is shown only on the E-card tab when E-cards are not allowed. txt_2 and txt_3 get
		// the rule text for the tab being shown.
		if(mHeaderView != null){
			String str2 = null,str3 = null;
			if(isEGift){
				if(iseCardAvailable()){
					mHeaderView.findViewById(com.weltetia.app.pay.R.id.txt_1).setVisibility(View.GONE);
				}else{
					mHeaderView.findViewById(com.weltetia.app.pay.R.id.txt_1).setVisibility(View.VISIBLE);
				}
				str2 = "京东E卡不可购买第三方卖家、出版物类及金银投资类物品。";
				str3 = "京东E卡和京东卡不能同时使用" +
				("");
				}else{
					mHeaderView.findViewById(com.weltetia.app.pay.R.id.txt_1).setVisibility(View.GONE);
					str2 = "京东卡不能购买金银投资类物品。";
					str3 = "京东卡和京东E卡不能同时使用" +
							("");
				}
			((TextView)mHeaderView.findViewById(com.weltetia.app.pay.R.id.txt_2)).setText(str2);
			((TextView)mHeaderView.findViewById(com.weltetia.app.pay.R.id.txt_3)).setText(str3);
		}
	}

	private void showEmpty(boolean usable){
		// Hides the list and the bottom bar and shows the no-data layout. The text depends on
		// pageType and tab; any other pageType keeps the generic text.
		mListView.setVisibility(View.GONE);
		bottomBar.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.VISIBLE);
		String tip = "暂无数据";
		switch (pageType) {
		case 1:
			tip = usable ? "暂时没有京东E卡" : "暂时没有京东卡";
			break;
		case 2:
			tip = usable ? "本单没有可用的优惠劵" : "本单没有不可用优惠劵";
			break;
		}
		noDataText.setText(tip);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void bindListeners(){
		// Confirm writes no flags, because onItemClick has already set them on the coupon objects.
		// It only recounts the discount before returning.
		confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm keeps the flags as tapped and recomputes selectedDiscount before
				// closing; RESULT_OK has the fill-order page recount its coupons.
				updateCouponSelection();
				setResult(RESULT_OK);
				finish();
			}
		});
		rightButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The rules dialog opens only in coupon mode, and only when the rule string is
				// non-empty.
				if(pageType == 2){
					// Domestic and international bookings share the coupon usage text.
					String brief = getString(R.string.jdtravel_coupon_text);
					if(!TextUtils.isEmpty(brief)){
						showRuleDialog("优惠券使用规则", brief);
					}
				}
			}
		});
	}
	
	private void initComponent(){
		// The cover starts visible over the page. A tap on it hides it, and so does the
		// payment-info reply.
		coverView = findViewById(R.id.http_cover);
		coverView.setVisibility(View.VISIBLE);
		coverView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				coverView.setVisibility(View.GONE);
			}
		});
		mTitle = (TextView) findViewById(com.weltetia.app.pay.R.id.titleText);
		mListView = (ListView) findViewById(R.id.coupon_list_canuse);
		mListView.setOnItemClickListener(this);
		noDataLayout = findViewById(R.id.select_coupon_no_data_layout);
		noDataText = (TextView) findViewById(R.id.select_coupon_no_data_layout_txt);
		mTitleBack = (ImageView) findViewById(com.weltetia.app.pay.R.id.title_back);
		// setTitleBack is called first, then the click listener is replaced with clickListener,
		// which sends back taps through onKeyDown.
		setTitleBack(mTitleBack);
		mTitleBack.setOnClickListener(clickListener);
		rightButton = (Button) findViewById(com.weltetia.app.pay.R.id.titleRightButton);
		rightButton.setBackgroundColor(Color.TRANSPARENT);
		bottomBar = findViewById(R.id.fill_order_coupon_bottombar);
		confirmButton = (Button) findViewById(R.id.comfirm_youhui);
		loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
		usableTab = findViewById(R.id.select_coupon_canuse);
		unusableTab = findViewById(R.id.select_coupon_no_canuse);
		usableTabText = (TextView) findViewById(R.id.select_coupon_canuse_btn);
		unusableTabText = (TextView) findViewById(R.id.select_coupon_no_canuse_btn);
		usableTab.setOnClickListener(clickListener);
		unusableTab.setOnClickListener(clickListener);
		// The header is added before any adapter is set, which older ListView versions require. It
		// occupies position 0, which is why card-mode taps subtract one from the position.
		if(pageType == 1){
			mHeaderView = ImageUtil.inflate(R.layout.lipi_list_header, null);
			if (mHeaderView != null) {
				mHeaderView.setEnabled(false);
				mListView.addHeaderView(mHeaderView);
			}
		}
	}
	
	final void showRuleDialog(String title, String msg){
		// The left button dismisses the dialog. Back can cancel it, but a tap outside cannot.
		final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle5(this, title, msg, "我知道了");
		dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// A title back tap calls onKeyDown with a null event. That is harmless because the
			// KEYCODE_BACK branch never reads the event.
			if(id == com.weltetia.app.pay.R.id.title_back){
				onKeyDown(KeyEvent.KEYCODE_BACK, null);
			}else if(id == R.id.select_coupon_canuse){//可抵扣
				if(showingUsable == false)
					showUsableTab();
			}else if(id == R.id.select_coupon_no_canuse){//不可抵扣
				if(showingUsable == true)
					showUnusableTab();
			}
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back undoes the taps made on this page. Each coupon's flag is reset from
		// selectedCouponIndexes, the list is written back to the holder, and RESULT_CANCELED is
		// returned.
		boolean b = false;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(couponList != null && couponList.size() > 0){
				// Example: the snapshot was [1] and the user ticked item 0 and unticked item 1.
				// After this loop item 0 is false and item 1 is true again.
				Integer i = 0;
				for(CouponInfo info : couponList){
					if(selectedCouponIndexes.contains(i)){
						info.selected = true;
					}else{
						info.selected = false;
					}
					i++;
				}
				if(couponAdapter != null)
					couponAdapter.notifyDataSetChanged();
				if(isInternational){
					FlightDetailData2.setAvailableCoupons(couponList);
				}else{
					FlightDetailData.setAvailableCoupons(couponList);
				}
			}
			setResult(Activity.RESULT_CANCELED);
			finish();
			b = true;
		}else{
			// Keys other than back keep the default handling.
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	} ;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (Log.D) {
			Log.d(TAG, "position = " + position);
		}
		switch (pageType) {
		case 1:
			// Card mode: position 0 is the header, so taps there are ignored and later positions
			// are shifted down by one to index the card list.
			if(position >= 1){
				position--;
				if(showingUsable && iseCardAvailable()){
					GiftCartInfo cartInfo = eGiftList.get(position);
					// Cards with type 3 ignore taps. A missing payment password opens dialog 0
					// instead of changing the selection.
					if (cartInfo.type != 3) {
						if(getIsOpenPaymentPassword() == false){
							showDialog(0);
							return;
						}
						if(cartInfo.getSelected() == false){//判断是否超过最多选择数量
							// Selecting a card that would go past the cap is refused with a toast.
							if(eGiftList.size() > maxSelectCount){
								ArrayList<GiftCartInfo> selectedList = GiftCartInfo.lookupSelectedForList(eGiftList);
								if(selectedList != null && selectedList.size() == maxSelectCount){
									ToastUtils.showToast(this, getString(R.string.fill_order_card_max_value));
									return;
								}
							}
							// Selecting an E-card clears every selected card, and the other branch
							// does the reverse. A toast tells the user when anything was cleared.
							if(giftList != null && giftList.size() > 0){
								boolean modified = false;
								for(GiftCartInfo info : giftList){
									if(info != null && info.getSelected() == true){
										info.selected = false;
										modified = true;
									}
								}
								if(modified){
									ToastUtils.showToast(this, getString(R.string.fill_order_cancel_jdcard));
									if(giftAdapter != null)
										giftAdapter.notifyDataSetChanged();
								}
							}
						}
						setChangeLipin(true);
						cartInfo.selected = !cartInfo.getSelected();
						eGiftAdapter.notifyDataSetChanged();
					}
				}else if(showingUsable == false){
					GiftCartInfo cartInfo = giftList.get(position);
					if (cartInfo.type != 3) {
						if(getIsOpenPaymentPassword() == false){
							showDialog(0);
							return;
						}
						if(cartInfo.getSelected() == false){//判断是否超过最多选择数量
							if(giftList.size() > maxSelectCount){
								ArrayList<GiftCartInfo> selectedList = GiftCartInfo.lookupSelectedForList(giftList);
								if(selectedList != null && selectedList.size() == maxSelectCount){
									ToastUtils.showToast(this, getString(R.string.fill_order_card_max_value));
									return;
								}
							}
							if(eGiftList != null && eGiftList.size() > 0){
								boolean modified = false;
								for(GiftCartInfo info : eGiftList){
									if(info != null && info.getSelected() == true){
										info.selected = false;
										modified = true;
									}
								}
								if(modified){
									ToastUtils.showToast(this, getString(R.string.fill_order_cancel_ecard));
									if(eGiftAdapter != null)
										eGiftAdapter.notifyDataSetChanged();
								}
							}
						}
						setChangeLipin(true);
						cartInfo.selected = !cartInfo.getSelected();
						giftAdapter.notifyDataSetChanged();
					}
				}
			}
			break;
		case 2:
			// Coupon mode has no list header, so position indexes couponList directly. Taps on the
			// unusable tab fall through without effect.
			if(showingUsable){//使用优惠券，与本地选择同步
				if(getIsOpenPaymentPassword() == false){
					showDialog(0);
					return;
				}
				setChangeJingOrDongQuan(true);
				// Unticking recounts the selection and resets the state to -1 once nothing is left
				// selected.
				if(couponList.get(position).getSelected()){//已经选择，则取消该优惠券
					couponList.get(position).selected = false;
					if(updateCouponSelection() == 0)
						couponSelectState = -1;//未选择优惠券
				}else{//未选择，则选中
					if (isInternational) {
						// The check sums the coupons already selected, without the tapped one. For
						// example, a total of 500 with 520 already selected is refused; a total of
						// 0 refuses every new selection. A refused tap breaks out without
						// refreshing the list.
						if (FlightDetailData2.getTotalAmount() == 0 || calculateSelectedDiscount() > FlightDetailData2.getTotalAmount()) {
							ToastUtils.shortToast("您选择的优惠券已超过订单金额");
							break;
						} else {
							couponList.get(position).selected = true;
						}
					} else {
						if (FlightDetailData.getTotalPrice() == 0 || calculateSelectedDiscount() > FlightDetailData.getTotalPrice()) {
							ToastUtils.shortToast("您选择的优惠券已超过订单金额");
							break;
						} else {
							couponList.get(position).selected = true;
						}
					}
					// Style 2 is checked before type. Picking a style-2 coupon clears only other
					// style-2 coupons and leaves couponSelectState as it was.
					if(couponList.get(position).getCouponStyle() == 2){//虚拟东券，
						int index = 0;
						for(CouponInfo info : couponList){
							if(index != position){
								if(info.getCouponStyle() == 2)//不选择其他的虚拟东券
									info.selected = false;//,但可选择其他东券
							}
							index++;
						}//--虚拟东券可以与普通东券一块使用
					}else if(couponList.get(position).getCouponType() == 1){//选择东券
						// These toasts only inform the user; the selection still goes ahead, and
						// the loop below clears the conflicting coupons.
						if(couponSelectState == 0 || couponSelectState == 3){//已选择 普通京券/移动专享京券
							ToastUtils.shortToast("京券与东券不能同时使用");
						}
						if(couponSelectState == 1){//已选择东券
							ToastUtils.shortToast("东券只能使用1张");
						}
						// A type-1 coupon takes state 1 and clears every other coupon except
						// style-2 ones, so at most one non-style-2 coupon stays selected.
						couponSelectState = 1;//选择东券
						int index = 0;
						for(CouponInfo info : couponList){
							if(index != position){
								if(info.getCouponStyle() != 2)//不选择其他非虚拟东券的优惠券
									info.selected = false;//,但可以选择虚拟东券
							}
							index++;
						}
					}else if(couponList.get(position).getCouponType() == 0){//选择京券
						// A platform-1 type-0 coupon takes state 3 and likewise keeps only itself
						// and any style-2 coupons.
						if(couponList.get(position).getPlatform() == 1){//移动专享京券
							if(couponSelectState == 0){//已经选择普通京券
								ToastUtils.shortToast("移动专享京券与普通京券不能同时使用");
							}
							if(couponSelectState == 1){//已经选择东券
								ToastUtils.shortToast("移动专享京券与东券不能同时使用");
							}
							if(couponSelectState == 3){//已经选择移动专享京券
								ToastUtils.shortToast("移动专享京券只能使用1张");
							}
							couponSelectState = 3;//选择移动专享京券
							int index = 0;
							for(CouponInfo info : couponList){
								if(index != position){
									if(info.getCouponStyle() != 2)//不选择其他非虚拟东券的优惠券,但可选择虚拟东券
										info.selected = false;
								}
								index++;
							}
						}else{//选择普通京券
							if(couponSelectState == 1){//已经选择东券
								ToastUtils.shortToast("京券与东券不能同时使用");
							}
							if(couponSelectState == 3){//已经选择移动专享京券
								ToastUtils.shortToast("普通京券与移动专享京券不能同时使用");
							}
							// A plain type-0 coupon clears other type-1 coupons. It also clears
							// all the others when the previous state was 3. For example, with
							// state 3 and a platform-1 coupon at index 2, tapping index 0 unticks
							// index 2 and any style-2 coupons, then sets state 0.
							int index = 0;
							for(CouponInfo info : couponList){
								if(index != position){
									if(info.getCouponType() == 1){//不选择其他东券
										info.selected = false;
									}else{
										if(couponSelectState == 3){//选择过移动专享京券后，不选择其他优惠券
											info.selected = false;
										}
									}
								}
								index++;
							}
							couponSelectState = 0;//选择普通京券
						}
					}
					//-----------------限制优惠券的使用逻辑end--------------------
				}
				// Redraws the list so every checkbox matches the flags changed above.
				couponAdapter.notifyDataSetChanged();
			}
			break;
		}
	}
	
	public class CouponAdapter extends BaseListAdapter<CouponInfo> {
		CouponAdapter(ArrayList<CouponInfo> list, boolean showCheckBox){
			super(list, showCheckBox);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View baseView=convertView ;
			CouponViewHolder holder;

	        // Rows are recycled, and the holder is kept in the view's tag so the child lookups run
	        // once per row view.
	        if (baseView == null) {
	            baseView =  ImageUtil.inflate(R.layout.flight_jing_quan_list, parent,false);
	        }

	        if (baseView.getTag() != null) {
	            holder = (CouponViewHolder) baseView.getTag();
	        } else {
	            holder = new CouponViewHolder();
	            holder.topTitle = (TextView) baseView.findViewById(R.id.conpon_top_title);
	            holder.checkBox = (CheckBox) baseView.findViewById(R.id.jing_select1);
	            holder.tagView = (TextView) baseView.findViewById(R.id.quan_tag);
	            holder.nameText = (TextView) baseView.findViewById(R.id.hui_name);
	            holder.endTimeText = (TextView) baseView.findViewById(R.id.hui_end_time_name);
	            holder.scopeText = (TextView) baseView.findViewById(R.id.jing_scope_text);
	            holder.productListButton = (TextView) baseView.findViewById(R.id.show_product_list);
                // Checkbox visibility is set only when the holder is built, from this adapter's
                // fixed showCheckBox.
                if (showCheckBox) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                }
	            baseView.setTag(holder);
	        }
	        holder.productListButton.setVisibility(View.GONE);

	        CouponInfo couponInfo = getItem(position);
	        if (couponInfo != null) {
	        	String label = "";
	        	// Style 2 is tested before type, so a style-2 coupon always gets the green tag
	        	// whatever its type. Each branch shows its top title only when isShowTopTitle is
	        	// set.
	        	if(couponInfo.getCouponStyle() == 2// isVirtual 虚拟东券
	    					){
	        		label = getResources().getString(com.weltetia.common.R.string.mian_quan);
	        		holder.tagView.setBackgroundResource(R.drawable.fill_order_green);
	        		holder.nameText.setText("可抵扣运费");
	            	if(couponInfo.isShowTopTitle){
	            		holder.topTitle.setVisibility(View.VISIBLE);
	            		holder.topTitle.setBackgroundResource(R.drawable.fill_order_dong_yunfei);
	            		holder.topTitle.setText(label);
	            	}else{
	            		holder.topTitle.setVisibility(View.GONE);
	            	}
	        	}else if(couponInfo.getCouponType()==0){//京券
	        		label = getResources().getString(com.weltetia.common.R.string.jing_quan2);
	        		holder.tagView.setBackgroundResource(R.drawable.fill_order_red);
	        		holder.nameText.setText(couponInfo.getDiscountName());
	            	if(couponInfo.isShowTopTitle){
	            		holder.topTitle.setVisibility(View.VISIBLE);
	            		holder.topTitle.setText(label);
	            		holder.topTitle.setBackgroundResource(R.drawable.fill_order_jing);
	            	}else {
	            		holder.topTitle.setVisibility(View.GONE);
					}
	        	}else if(couponInfo.getCouponType()==1){//东券
	        		label = getResources().getString(com.weltetia.common.R.string.dong_quan2);
	        		holder.tagView.setBackgroundResource(R.drawable.fill_order_blue);
	        		holder.nameText.setText(couponInfo.getFullReductionName());
	            	if(couponInfo.isShowTopTitle){
	            		holder.topTitle.setVisibility(View.VISIBLE);
	            		holder.topTitle.setText(label);
	            		holder.topTitle.setBackgroundResource(R.drawable.fill_order_dong);
	            	}else {
	            		holder.topTitle.setVisibility(View.GONE);
					}
	        	}
	            
	            holder.tagView.setText(label);
	            holder.endTimeText.setText(couponInfo.getTimeEndShow());
	            holder.scopeText.setText(couponInfo.getScope());
	            // The checkbox mirrors the coupon's selected flag, so notifyDataSetChanged after a
	            // tap is enough to update it.
	            if(couponInfo.getSelected()){
	            	holder.checkBox.setChecked(true);
	            }else{
	            	holder.checkBox.setChecked(false);
				}
	        }
			return baseView;
		}
		
		class CouponViewHolder{
			TextView topTitle;
			CheckBox checkBox;
			TextView tagView;//类型标签
			TextView nameText;//名称
			TextView endTimeText;//有效时间
			TextView scopeText;//适用范围
			TextView productListButton;
		}
		
 
		}
	
	/**
	 * Shared list adapter. getItem returns null for a null list or a position past the end, and
	 * getView checks for it.
	 */
	abstract class BaseListAdapter<T> extends BaseAdapter{
		boolean showCheckBox = true;//是否需要显示checkBox
		ArrayList<T> dataList;
		
		BaseListAdapter(ArrayList<T> list,boolean showCheckBox){
			dataList = list;
			this.showCheckBox = showCheckBox;
		}

		@Override
		public int getCount() {
			return dataList != null ? dataList.size() : 0;
		}

		@Override
		public T getItem(int position) {
			return dataList!= null && dataList.size() > position ? dataList.get(position) : null;
		}
		
		@Override
		public long getItemId(int position) {
			// Every row id is 0; onItemClick works from the position only.
			return 0;
		}
	}
	
	public class GiftAdapter extends BaseListAdapter<GiftCartInfo> {
		
		GiftAdapter(ArrayList<GiftCartInfo> list,boolean showCheckBox){
			super(list, showCheckBox);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View baseView=convertView ;

			GiftViewHolder holder;

			if (baseView == null) {
				baseView = ImageUtil.inflate(R.layout.lipi_list, parent, false);
			}

			if (baseView.getTag() != null) {
				holder = (GiftViewHolder) baseView.getTag();
			} else {
				holder = new GiftViewHolder();
				holder.checkBox = (CheckBox) baseView.findViewById(R.id.jing_select);
				holder.mTitle = (TextView) baseView.findViewById(com.weltetia.app.pay.R.id.txt_1);
				holder.subtitleText = (TextView) baseView.findViewById(com.weltetia.app.pay.R.id.txt_2);
				holder.timeText = (TextView) baseView.findViewById(com.weltetia.app.pay.R.id.txt_3);
				baseView.setTag(holder);
			}

			GiftCartInfo cartInfo = getItem(position);
			if (cartInfo != null) {
				// The integer part of the balance is drawn 1.5 times larger. For "余额:    ¥123.45"
				// the span runs from just after "¥" up to ".", covering "123". With no "." or no
				// digits between, the text is set plain.
				String yuE = "余额:    " + "¥" + cartInfo.getLeaveMoneyShow();

				try {
					SpannableStringBuilder style = new SpannableStringBuilder(yuE);
					int numIndex = yuE.indexOf("¥");
					int numIndexEnd = yuE.indexOf(".");
					if (numIndexEnd != -1 && numIndexEnd > (numIndex+1)) {
						style.setSpan(new RelativeSizeSpan(1.5f), numIndex+1, numIndexEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					}
					holder.mTitle.setText(style);
				} catch (Exception e) {
					holder.mTitle.setText(yuE);
				}
				/**
				 * 卡类型:名称
				 */
				String reason = "";
				// The label comes from showCheckBox, because the E-card adapter is built with true
				// and the card adapter with false.
				reason = (showCheckBox ? getString(R.string.fill_order_select_jdecard) : getString(R.string.fill_order_select_jdcard_only)) + ":";
				reason += cartInfo.getDiscountName();
				holder.subtitleText.setText(reason);
				
				String timeInfo = "";
				String time = cartInfo.getTimeShow();
				String validTime = cartInfo.getExpired();
				// The expiry part is drawn in red only for usable type-1 cards with a non-empty
				// expiry, and on the E-card tab only when E-cards are allowed.
				if((!showCheckBox || iseCardAvailable()) && cartInfo.isCardCanUsed() && cartInfo.type == 1 && TextUtils.isEmpty(validTime) == false){//需要改色提示
					timeInfo = time + validTime;
					SpannableStringBuilder style = new SpannableStringBuilder(timeInfo);
					int numIndex = timeInfo.indexOf(validTime);
					int numIndexEnd = numIndex + validTime.length();
					if (numIndex != -1 && numIndexEnd > numIndex) {
						style.setSpan(new ForegroundColorSpan(getResources().getColor(com.weltetia.common.R.color.c_FF0000)), numIndex, numIndexEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					}
					holder.timeText.setText(style);
				}else{
					timeInfo = time + validTime;
					holder.timeText.setText(timeInfo);
				}
				
				// Cards that cannot be used, and all E-cards when E-cards are not allowed, get
				// grey text and no checkbox.
				if((showCheckBox && iseCardAvailable() == false) || cartInfo.isCardCanUsed() == false){//disable
					holder.mTitle.setTextColor(getResources().getColor(com.weltetia.app.pay.R.color.c_BFBFBF));
					holder.checkBox.setVisibility(View.GONE);
				}else{
					holder.mTitle.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_F46464));
					holder.checkBox.setVisibility(View.VISIBLE);
					if(cartInfo.getSelected()){
						holder.checkBox.setChecked(true);
					}else{
						holder.checkBox.setChecked(false);
					}
				}
			}

			return baseView;
		}


		class GiftViewHolder {
			TextView mTitle;
			CheckBox checkBox;
			TextView timeText;
			TextView subtitleText;
		}
		
	}
	
	public ArrayList<GiftCartInfo> getGiftInfo() {
		// Returns a new empty list on each call.
		return new ArrayList<GiftCartInfo>();
	}
	
	public ArrayList<GiftCartInfo> getEGiftInfo() {
		return new ArrayList<GiftCartInfo>();
	}
	
	public boolean iseCardAvailable() {
		return true;
	}
	
	public Boolean getIsOpenPaymentPassword(){
		// Picks the holder by isInternational. A false value makes every selection tap open the
		// payment dialog instead.
		return isInternational ? FlightDetailData2.isInsuranceSelected() : FlightDetailData.isCouponApplied();
	}
	
	
	public void setChangeLipin(boolean b) {
		
	}

	public void setChangeJingOrDongQuan(boolean b) {
		
	}

	public double calculateSelectedDiscount() {
		// Sums getDiscount over the selected coupons. Selected discounts of 30 and 20 give 50.0.
		// couponList must not be null here.
		double discount = 0;
		for (int i = 0; i < couponList.size(); i++) {
			if (couponList.get(i).getSelected()) {
				discount += couponList.get(i).getDiscount();
			}
		}
		
		return discount;
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Id 0 comes from showDialog(0). The activity creates it once and reuses it, so the holder
		// values passed in are read only on first show.
		switch (id) {
		case 0:
			dialog = new SecurityPaymentDialog(this, this, 2000, isInternational ? FlightDetailData2.getInsuranceCode() : FlightDetailData.getDepartCabinName(), 
					isInternational ? FlightDetailData2.getFunctionId() : FlightDetailData.getFunctionId(), "");
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
	public void requestPaymentInfo(){
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setHost(Configuration.getJDTravelHost());
		httpSetting.setFunctionId("paymentInfo");
		httpSetting.setNotifyUser(false);
		// One attempt, with 30 s connect and read timeouts (30 * 1000 ms). Errors are ignored, so
		// the stored payment state stays as it was; a reply without "result" clears its flags.
		httpSetting.setAttempts(1);
		httpSetting.setReadTimeout(30 * 1000);
		httpSetting.setConnectTimeout(30 * 1000);
		httpSetting.setListener(new HttpGroup.OnCommonListener() {
			
			@Override
			public void onError(HttpError error) {
				
			}
			
			@Override
			public void onEnd(HttpResponse httpResponse) {
				// The response goes to the same holder the rest of the page reads, chosen by
				// isInternational in CouponStatusResponseListener, which also hides the cover.
				if (httpResponse != null && httpResponse.getJSONObject() != null) {
					try {
						new CouponStatusResponseListener(FlightUseCouponListActivity.this)
								.onEnd(new com.weltetia.common.utils.HttpGroup.HttpResponse(httpResponse));
					} catch (Exception e) {
						
					}
				}
			}
			
			@Override
			public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
				
			}
		});
		// Added to the activity's async pool. The listener above runs when the request finishes.
		getHttpGroupaAsynPool().add(httpSetting);
	}
	
	/**
	 * 统计已选优惠券数量, 并更新已选优惠券金额
	 */
	public int updateCouponSelection() {
		// Counts the selected coupons and stores their discount sum in selectedDiscount. For flags
		// on 50 and 20 with 30 unselected, it returns 2 and stores 70.0.
		double couponDicsount = 0;
		int selectedCouponCount = 0;
		for(int i = 0; i < couponList.size(); i++){
			if(couponList.get(i).getSelected()){
				selectedCouponCount++;
				couponDicsount += couponList.get(i).getDiscount();
			}
		}
		selectedDiscount = couponDicsount;
		return selectedCouponCount;
	}
	
}
