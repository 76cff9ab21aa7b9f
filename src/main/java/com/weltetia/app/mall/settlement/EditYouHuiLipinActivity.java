/*
 * Shows an order's coupons in two tabs, usable and unusable, that share one ListView, and lets the
 * user select or deselect usable coupons before returning a result. onCreate reads the order from
 * the intent and copies its coupons when virtualType is 2. It then builds the lists through
 * initCouponData and updateCouponLists, and refreshTabs picks which tab to show. A tap on a usable
 * coupon either sends a useOrCancelCoupon request when CouponController.isServerSelect() is true,
 * or applies local mutual-exclusion rules directly on canUseCouponList. CouponListAdapter draws
 * rows for both tabs. setActivityResultData, run on back, decides whether the copied coupons go
 * back with the order.
 */
package com.weltetia.app.mall.settlement;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.common.controller.CouponController;
import com.weltetia.common.entity.CouponInfo;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.OrderCommodityGift;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.entity.settlement.DialogEntity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.ViewFinder;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.common.utils.RequestSetting;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Single screen for both coupon tabs; canUseSelected records which adapter is attached to
 * couponListView, and onItemClick ignores taps unless it is true.
 */
public class EditYouHuiLipinActivity extends FillOrderActivityWithNotice implements AdapterView.OnItemClickListener {

	/**
	 * Inflated once in onCreate; setListAdapter attaches it only when the list has no footer yet,
	 * so it is never added twice.
	 */
	private LinearLayout footerView;
	private RelativeLayout loadingLayout;
	/**
	 * The one list for both tabs; setListAdapter swaps canUseAdapter and noCanUseAdapter in and
	 * out of it.
	 */
	ListView couponListView;
	/**
	 * Shown by updateHasMoreFooter only when virtualType is 2 and the order reports more coupons;
	 * stays null if the footer failed to inflate.
	 */
	private RelativeLayout hasMoreLayout;
	private TextView hasMoreText;

	/**
	 * Both tabs route clicks to tabClickListener, and their selected state is kept in step with
	 * canUseSelected by showCanUseTab and showNoCanUseTab.
	 */
	private View canUseTab;
	private View noCanUseTab;

	/**
	 * Takes the place of the list and bottom bar, through showNoCouponsTip, when the active tab
	 * has a null or empty list.
	 */
	private View noDataLayout;
	private TextView noDataText;

	private Button titleRightButton;//优惠券使用规则
	private TextView canUseTabButton;
	private TextView noCanUseTabButton;

	/**
	 * Built inside a try in onCreate; if the constructor throws, it stays null and is passed to
	 * CouponDialogFactory as null for dialog 0.
	 */
	private CouponController couponController;
	private CouponController.Callback couponCallback;
	/**
	 * Deserialized from the "ExtraNewCurrentOrder" extra; onCreate finishes at once when it is
	 * missing.
	 */
	NewCurrentOrder currentOrder;
	/** 该订单所有优惠券列表 */
	ArrayList<CouponInfo> couponInfoList;
	/** 所有不可用的优惠券 */
	ArrayList<CouponInfo> noCanUseCouponList;
	/** 所有可用的优惠劵 */
	ArrayList<CouponInfo> canUseCouponList;

	/** 优惠卷可用 listview 的适配器 */
	CouponListAdapter canUseAdapter;
	/** 优惠卷不可用 listview 的适配器 */
	CouponListAdapter noCanUseAdapter;

	private TextView titleText;

	private Button confirmButton;
	private View bottomBar;

	/**
	 * True only while the usable tab is displayed.
	 */
	boolean canUseSelected = false;

	private String readOnlyMessage;
	/** 虚拟支付类型 */
    private int virtualType = -1;
	
	/** 记录可用优惠券ListView Item位置信息 */
	int canUseScrollPosition = 0;
	/** 记录不可用优惠券ListView Item位置信息 */
	int noCanUseScrollPosition = 0;

	/**
	 * Pixel top of the first visible child when canUseScrollPosition was saved, or 0 when the list
	 * had no child.
	 */
	int canUseScrollOffset = 0;

	/** 记录已选中优惠券的位置 */
	ArrayList<Integer> selectedIndexes = new ArrayList<Integer>();

	private ArrayList<Integer> unusedIndexes = new ArrayList<Integer>();
	/** 订单商品数量 */
	private int commodityCount;
	/** 列表是否已有修改 */
	boolean hasChanged = false;
	int visibleLimit = 5;
	/** 不能使用的商品 */
	private ArrayList<OrderCommodity> unusableSkus;

	/** 原始优惠劵包含选中、未选中、可用、不可用等(离开当前页保存返回给上一层) */
	private ArrayList<CouponInfo> originalCoupons = new ArrayList<CouponInfo>();

	/** 不可用优惠券提示文本 */
	private TextView useTipsText;

	/** 不可用优惠券原因 */
	private String cantUseCouponsMsg;
	/** 列表头部视图 */
	private RelativeLayout headerView;
	/** 不可用的优惠券商品 */
	private HorizontalListView unusableSkuList;
	/** 不可用优惠券商品适配器 */
	private UnusableSkuAdapter unusableSkuAdapter;

	/** 可用优惠券限制关联商品个数 */
	private int canUseSkuLimit;

	/**
	 * Source of CartStr in the use-or-cancel request when the order is neither type 170 nor a gift
	 * buy with its own cart string.
	 */
	public SubmitOrderProductInfo submitOrderProductInfo;

	/**
	 * Built once, on the first tap on a new-version-only coupon, then reused; its button listeners
	 * are set again before each show.
	 */
	JDDialog upgradeDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_coupon);
		Intent intent = getIntent();
		// A missing extra reads as -1, which turns off every virtualType == 2 path.
		virtualType = intent.getIntExtra("virtual_type", -1);
		currentOrder = (NewCurrentOrder) intent.getSerializableExtra("ExtraNewCurrentOrder");
		submitOrderProductInfo = (SubmitOrderProductInfo) intent.getSerializableExtra("selectedCartResponseInfo");
		// Without the order nothing can be listed, so returning here skips all view setup.
		if (currentOrder == null) {
			finish();
			return;
		}

		//克隆一份优惠券记录，离开当前页时返回
		if (currentOrder != null && virtualType == 2) {
			ArrayList<CouponInfo> infos = currentOrder.getCouponInfo();
			if (infos != null && !infos.isEmpty()) {
				for (CouponInfo couponInfo : infos) {
					CouponInfo coupon = null;
					try {
						coupon = (CouponInfo) couponInfo.clone();
					} catch (Exception e) {
						coupon = new CouponInfo();
						coupon.setSelected(couponInfo.getSelected());
						coupon.setId(couponInfo.getId());
						coupon.setKey(couponInfo.getKey());
					}
					originalCoupons.add(coupon);
				}
			}
		}

		// Used only as a count for the "show usable products" limit in getView.
		ArrayList<OrderCommodity> commodities = currentOrder.getOrderCommodityArrayList();
		if (commodities != null) {
			commodityCount = commodities.size();
		}

		// A failing constructor is only logged, leaving couponController null for later dialog
		// creation.
		try {
			couponController = new CouponController(getHttpGroupaAsynPool(), submitOrderProductInfo, currentOrder);
		} catch (Exception e) {
			e.printStackTrace();
		}
		couponCallback = new CouponCallback(this);

		// Must run before updateCouponLists at the end of onCreate, since it fills couponInfoList,
		// which that method splits into the two tab lists.
		initCouponData();
		titleText = (TextView) this.findViewById(R.id.titleText);
		couponListView = (ListView) this.findViewById(R.id.coupon_list_canuse);
		couponListView.setOnItemClickListener(this);
		couponListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		
		noDataLayout = this.findViewById(R.id.select_coupon_no_data_layout);
		noDataText = (TextView) this.findViewById(R.id.select_coupon_no_data_layout_txt);

		// Inflated without a parent; when this returns null the footer fields stay null and
		// updateHasMoreFooter skips them.
		footerView = (LinearLayout) ImageUtil.inflate(R.layout.coupons_listview_footer_view, null);
		if (null != footerView) {
			hasMoreLayout = (RelativeLayout) footerView.findViewById(R.id.listView_no_more_data_Layout);
			hasMoreText = (TextView) footerView.findViewById(R.id.textview_has_more_message);
		}

		// 不可用商品初始化
		headerView = (RelativeLayout) ImageUtil.inflate(R.layout.coupon_list_header_view, null);
		if (null != headerView) {
			unusableSkuList = (HorizontalListView) headerView.findViewById(R.id.unable_use_coupons_skus);
			// Gap between product thumbnails, 10dp converted to pixels.
			unusableSkuList.setItemSpacing(DPIUtil.dip2px(10));
			useTipsText = (TextView) headerView.findViewById(R.id.tv_coupon_use_tips);
		}

		setTitleBack((ImageView)findViewById(R.id.title_back));
		initNoticeView();

		titleRightButton = (Button) this.findViewById(R.id.titleRightButton);
		// Colour 0 makes the button background fully transparent so only its text shows.
		titleRightButton.setBackgroundColor(0);
		
		bottomBar = this.findViewById(R.id.fill_order_coupon_bottombar);
		confirmButton = (Button) this.findViewById(R.id.comfirm_youhui);
		loadingLayout = (RelativeLayout) this.findViewById(R.id.layout_loading);
		loadingLayout.setVisibility(View.GONE);
		
		canUseTab = this.findViewById(R.id.select_coupon_canuse);
		noCanUseTab = this.findViewById(R.id.select_coupon_no_canuse);

		canUseTabButton = (TextView) this.findViewById(R.id.select_coupon_canuse_btn);
		noCanUseTabButton = (TextView) this.findViewById(R.id.select_coupon_no_canuse_btn);

		canUseTab.setOnClickListener(tabClickListener);
		noCanUseTab.setOnClickListener(tabClickListener);
		
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		titleRightButton.setOnClickListener(new TitleRightClickListener(this));

		titleRightButton.setTextColor(getResources().getColor(R.color.common_title_right_textview_color));
		titleRightButton.setVisibility(View.VISIBLE);
		titleText.setText(R.string.fill_order_select_coupon);
		titleRightButton.setText(R.string.fill_order_coupon_use_rule_dialog_title);

		// Builds the combined unusable SKU list once here; setListAdapter later feeds it to
		// UnusableSkuAdapter.
		if (currentOrder != null) {
			cantUseCouponsMsg = currentOrder.getCantUseCouponsMsg();
			unusableSkus = new ArrayList<OrderCommodity>();
			ArrayList<OrderCommodity> listDQSkus = currentOrder.getUnuseDQSkus();
			if (listDQSkus != null && !listDQSkus.isEmpty()) {
				unusableSkus.addAll(listDQSkus);
			}
			ArrayList<OrderCommodity> listJQSkus = currentOrder.getUnuseJQSkus();
			if (listJQSkus != null && !listJQSkus.isEmpty()) {
				unusableSkus.addAll(listJQSkus);
			}
			ArrayList<OrderCommodity> listCouponsSkus = currentOrder.getUnuseCouponsSkus();
			if (listCouponsSkus != null && !listCouponsSkus.isEmpty()) {
				unusableSkus.addAll(listCouponsSkus);
			}
		}

		// First build sends the page PV; refreshTabs must follow because it reads the lists made
		// here.
		updateCouponLists(true);
		refreshTabs();

		String message = currentOrder.getNotifyMessage();
		String functionId = currentOrder.getFunctionId();

		// The notice appears only when the order carries a message and its functionId equals the
		// controller's; it runs through post instead of inline.
		if (!TextUtils.isEmpty(message) && CouponController.getFunctionId().equals(functionId)) {
			post(new ShowUnsupportedRunnable(this, message, functionId));
		}

		makeViewToTop(couponListView);
		setUseBasePV(false);
	}

	/**
	 * 刷新可用优惠券列表
	 * @param sendPV 是否需要发PV
	 */
	final void updateCouponLists(boolean sendPV) {
		// Lists are rebuilt only when couponInfoList has entries; otherwise earlier lists are
		// kept, which on first call leaves both null so refreshTabs shows the no-data tip.
		if (couponInfoList != null && couponInfoList.size() > 0 && currentOrder != null) {
			//不可用优惠券
			noCanUseCouponList = CouponInfo.sortByStyle(CouponInfo.lookupAllNoCanUseForList(couponInfoList), currentOrder.getCantUseCouponsNum());
			//可用优惠券关联商品显示个数限制
			canUseSkuLimit = currentOrder.getShowCanUseSkulimitNum();

			//可用优惠券按最大可用值排序
			canUseCouponList = CouponInfo.sortByStyleWithMaxValue(currentOrder.getMaxOrderNum(), CouponInfo.lookupAllCanUseForList(couponInfoList));
		}

		// The PV sends CouponInfo.MAX_VALUE_COUPONS_COUNT converted to a string as its parameter.
		if (sendPV)
			// 优惠券查看
			JDMtaUtils.sendPagePv(this.getBaseContext(), this, CouponInfo.MAX_VALUE_COUPONS_COUNT + "",
					"NeworderCouponsInformation", "");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the copied coupon entries when the screen is destroyed.
		if(originalCoupons!=null)
		{
			originalCoupons.clear();
		}
	}

	/**
	 * 初始化优惠券数据
	 */
	final void initCouponData() {
		// Clears each coupon's modify flag and rebuilds selectedIndexes from the selected flags;
		// for [unselected, selected, selected] the result is [1, 2]. A null or empty list leaves
		// selectedIndexes as it was, because the clear is inside the check.
		couponInfoList = currentOrder.getCouponInfo();
		readOnlyMessage = currentOrder.getReadOnlyMessage();
		if (couponInfoList != null && !couponInfoList.isEmpty()) {
			selectedIndexes.clear();
			int index = 0;
			for (CouponInfo couponInfo : couponInfoList) {
				couponInfo.setModify(false);
				if (couponInfo.getSelected()) {
					// 记录已选中的优惠劵
					selectedIndexes.add(index);
				}
				++index;
			}
		}
	}

	/**
	 * 刷新标签数量并选择显示的列表
	 */
	final void refreshTabs() {
		// Does nothing until couponListView is assigned in onCreate.
		if (couponListView != null) {
			updateTabCounts();
			// 1.默认显示可用优惠券列表
			// 2.可用优惠券列表为空又存在不可用优惠券，显示不可用优惠券列表
			boolean shouldShowNoCanUse = (canUseCouponList == null || canUseCouponList
					.isEmpty()) && (noCanUseCouponList != null && !noCanUseCouponList.isEmpty());

			if (shouldShowNoCanUse) {
				showNoCanUseTab();
			} else {
				showCanUseTab();
			}
		}
	}

	/**
	 * 刷新可用优惠及不可用优惠标签数量显示
	 */
	final void updateTabCounts() {
		// A null list counts as 0, so a tab reads like "label(0)" rather than failing.
		int canUseCount = canUseCouponList == null ? 0 : canUseCouponList.size();
		int noCanUseCount = noCanUseCouponList == null ? 0 : noCanUseCouponList.size();
		//可用优惠文案替换
		canUseTabButton.setText(getString(R.string.fill_order_select_jdcard_canuse) + "(" + canUseCount + ")");
		noCanUseTabButton.setText(getString(R.string.fill_order_select_jdcard_no_canuse) + "(" + noCanUseCount + ")");
	}


	/**
	 * Created by the field initializer before onCreate runs, so it already exists when the tabs
	 * register it.
	 */
	private View.OnClickListener tabClickListener = new CouponTabClickListener(this);

	final void showCanUseTab() {
		// The flag is set before the adapter swap so onItemClick sees the right tab as soon as the
		// list changes.
		canUseSelected = true;
		canUseTab.setSelected(true);
		noCanUseTab.setSelected(false);
		setListAdapter(true);
	}

	final void showNoCanUseTab() {
		canUseTab.setSelected(false);
		noCanUseTab.setSelected(true);
		canUseSelected = false;
		setListAdapter(false);
	}

	/**
	 * @param canUseListAdapter 是否显示可用优惠券列表
	 */
	private void setListAdapter(boolean canUseListAdapter) {
		// Header and footer are added at most once here, then the header is removed again unless
		// the unusable tab has unusable SKUs to show.
		if (couponListView == null) {
			return;
		}
		//显示是否更多界面
		if (footerView != null && couponListView.getFooterViewsCount() <= 0) {
			couponListView.addFooterView(footerView);
		}
		if (headerView != null) {
			if (couponListView.getHeaderViewsCount() <= 0) {
				couponListView.addHeaderView(headerView);
			}
		}
		if (canUseListAdapter) {
			// On the usable tab the header is detached whenever it exists, so list positions match
			// canUseCouponList indexes in onItemClick.
			if (null != headerView && couponListView.getHeaderViewsCount() >= 0) {
				couponListView.removeHeaderView(headerView);
			}
			// 刷新优惠劵可用 List
			if (canUseCouponList == null || canUseCouponList.isEmpty()) {
				showNoCouponsTip();
				return;
			} else {
				// The adapter is created once with the list current at that time; later list
				// changes reach it through refreshAdapters and setCoupons.
				if (canUseAdapter == null) {
					canUseAdapter = new CouponListAdapter(canUseCouponList, true);
				}
				couponListView.setAdapter(canUseAdapter);
				couponListView.setVisibility(View.VISIBLE);
				// Restores the scroll captured in onItemClick before the server request, so the
				// list does not jump back to the top.
				couponListView.setSelectionFromTop(canUseScrollPosition, canUseScrollOffset);
				// The confirm bar belongs only to the usable tab; the unusable branch hides it.
				bottomBar.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);
			}
		} else {
			// 刷新优惠劵不可用 List
			if ((noCanUseCouponList == null) || noCanUseCouponList.isEmpty()) {
				showNoCouponsTip();
				return;
			} else {
				couponListView.setVisibility(View.VISIBLE);
				if (noCanUseAdapter == null) {
					noCanUseAdapter = new CouponListAdapter(noCanUseCouponList, false);
				}
				couponListView.setAdapter(noCanUseAdapter);
				couponListView.setSelection(noCanUseScrollPosition);
				couponListView.setVisibility(View.VISIBLE);
				bottomBar.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.GONE);
				// The unusable SKU header stays attached only when there are unusable SKUs.
				if (unusableSkus == null || unusableSkus.isEmpty()) {
					if (null != headerView && couponListView.getHeaderViewsCount() >= 0) {
						couponListView.removeHeaderView(headerView);
					}
				} else {
					if (currentOrder != null && headerView != null && unusableSkus != null && !unusableSkus.isEmpty()) {
						// The first time, this sends the MTA event and creates the thumbnail
						// adapter; later calls reload the same list into the existing adapter.
						if (unusableSkuAdapter == null) {
							// 优惠券不可用商品显示的MTA埋点
							onClickEventWithPageId("Coupons_Unusable_Product", "NeworderCouponsInformation");
							unusableSkuAdapter = new UnusableSkuAdapter(unusableSkus, EditYouHuiLipinActivity.this);
							unusableSkuList.setDataAdapter(unusableSkuAdapter);
						} else {
							unusableSkuAdapter.setData(unusableSkus);
							unusableSkuAdapter.notifyDataSetChanged();
						}

						// The reason text is shown only when the order provided one, otherwise its
						// view is hidden.
						if (!TextUtils.isEmpty(cantUseCouponsMsg)) {
							useTipsText.setText(cantUseCouponsMsg);
							useTipsText.setVisibility(View.VISIBLE);
						} else {
							useTipsText.setVisibility(View.GONE);
						}

					}
				}

			}
		}

		// Reached only when a non-empty list is displayed.
		updateHasMoreFooter();
	}

	private void showNoCouponsTip() {
		// Both tabs use the same empty text.
		couponListView.setVisibility(View.GONE);
		bottomBar.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.VISIBLE);
		noDataText.setText(R.string.no_coupons_to_use);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onTitleBack() {
		// The result is stored before delegating to the base back handling.
		setActivityResultData();
		super.onTitleBack();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is consumed here: the result is set, the activity finishes and true is
		// returned; other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setActivityResultData();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Id 0 is the dialog onItemClick opens when the payment password is not enabled;
		// CouponPromptDialog.ID is 2000; other ids fall back to the base class.
		switch (id) {
			case 0:
				return CouponDialogFactory.createDialog(this, currentOrder, couponController, couponCallback);
			case CouponPromptDialog.ID:
				CouponPromptDialog dialog = new CouponPromptDialog(this, id);
				dialog.setCanceledOnTouchOutside(true);
				return dialog;
		}
		return super.onCreateDialog(id);
	}
	
	/**
	 * Titleless dialog with the prompt dialog style; it loads its layout only for ID 2000, and any
	 * other id gives an empty dialog.
	 */
	final class CouponPromptDialog extends Dialog {
		public static final int ID = 2000;
		
		public CouponPromptDialog(Context context, int id) {
			super(context, R.style.fill_order_prompt_dialog);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			switch (id) {
				case CouponPromptDialog.ID:
					setContentView(R.layout.fill_order_coupon_prompt_dialog);
					break;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		if (Log.D) {
			Log.d("EditYouHuiLipinActivity", "position = " + index);
		}

		try {
			if (canUseSelected) {

				// Without a payment password the tap opens dialog 0 and the coupon is left
				// unchanged.
				boolean isOpen = currentOrder.getIsOpenPaymentPassword();
				if (!isOpen) {
					showDialog(0);
				} else { // 已开通支付密码
					
					onClickEventWithPageId("Coupons_Coupons", "NeworderCouponsInformation");
					CouponInfo couponInfo = canUseCouponList.get(index);
					if (couponInfo != null) {
						// The order is flagged as changed before the version check, so it is also
						// flagged when the upgrade prompt is shown.
						currentOrder.setChangeJingOrDongQuan(true);
						// 仅支持新版本的优惠券弹窗提示升级
						boolean isOnlySupport = couponInfo.getOnlySupportNewVersion();
						// New-version-only coupons open the upgrade prompt instead of being
						// toggled.
						if (isOnlySupport) {
							if (upgradeDialog == null) {
								upgradeDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, currentOrder.getUnSupportVersionMessage(), "打死不升", "升级用券");
							}
							upgradeDialog.setOnLeftButtonClickListener(new UpgradeDialogLeftListener(this));
							upgradeDialog.setOnRightButtonClickListener(new UpgradeDialogRightListener(this));
							upgradeDialog.show();
						} else {
							// 如果选择的是置灰项,不能让其加入选中List
							if (couponInfo.isReadOnly()) {
								return;
							}

							// Server mode: this saves the scroll, then asks the server to toggle
							// the coupon; the local selected flag is not changed here, and
							// UseCouponResponseListener handles the reply.
							if (CouponController.isServerSelect()) {
								canUseScrollPosition = couponListView.getFirstVisiblePosition();
								View firstChild = couponListView.getChildAt(0);
								canUseScrollOffset = firstChild == null? 0: firstChild.getTop();

								// The desired new state, the opposite of the current flag.
								boolean isSelected = !couponInfo.getSelected();
								if (currentOrder != null) {

									// 使用或取消优惠券
									final RequestSetting request = new RequestSetting();
									request.setFunctionId("useOrCancelCoupon");
									request.setEffect(1);
									request.setOnTouchEvent(true);
									try {
										JSONObject jsonParams = new JSONObject();
										// CartStr comes from AddressAreaHelper for type 170
										// orders, from the parsed cart string for a gift buy that
										// has one, or else from submitOrderProductInfo; when that
										// is null the key is left out.
										if (currentOrder.isGiftbuy()) {
											jsonParams.put("giftBuy", currentOrder.isGiftbuy());
										}
										if (currentOrder.is170()) {
											jsonParams.put("CartStr", AddressAreaHelper.toCartStr(currentOrder));
										} else if (currentOrder.isGiftbuy()
												&& !TextUtils.isEmpty(currentOrder.getCartStr())) {
											JSONObject cartStr = new JSONObject(currentOrder.getCartStr());
											jsonParams.put("CartStr", cartStr);
										} else {
											if (submitOrderProductInfo != null) {
												jsonParams.put("CartStr", submitOrderProductInfo.toCheckedCartStr());
											}
										}

										if (currentOrder.isIousBuy()) {
											jsonParams.put("isIousBuy", currentOrder.isIousBuy());
										}
										// OrderStr carries the coupon id and key, the wanted
										// selected state and two order flags.
										JSONObject jsonObj = new JSONObject();
										jsonObj.put("Id", couponInfo.getId());
										jsonObj.put("Key", couponInfo.getKey());
										jsonObj.put("Selected", isSelected);
										// 是否需要写订单备注
										jsonObj.put("needRemark", currentOrder.getNeedRemark());
										// 是否开通支付密码
										jsonObj.put("isOpenPaymentPassword", currentOrder.getIsOpenPaymentPassword());
										jsonParams.put("OrderStr", jsonObj);
										if (currentOrder.getIsInternational()) {
											jsonParams.put("isInternational", true);
										}
										if (currentOrder.isYYS()) {
											jsonParams.put("isYYS", true);
										}
										request.setJsonParams(jsonParams);
									} catch (Exception e) {
										if (Log.E) {
											e.printStackTrace();
										}
									}
									request.setListener(new UseCouponResponseListener(this));
									// Not notifying the user is handled by the request setting;
									// the response listener deals with the result.
									request.setNotifyUser(false);
									getHttpGroupaAsynPool().add(request);
								}
							} else {
								// 选择优惠卷
								if (couponInfo.getSelected()) { // 已选定，则取消选定
									couponInfo.setSelected(false);
								} else { // 未选定，则选定
									couponInfo.setSelected(true);
									if (couponInfo.getCouponStyle() == 2) {// 如果是包邮券，取消其他包邮券的选择
										for (int i = 0; i < canUseCouponList.size(); i++) {
											if (i != index) {
												if (canUseCouponList.get(i).getCouponStyle() == 2) {
													canUseCouponList.get(i).setSelected(false);
												}
											}
										}
									} else if (couponInfo.getCouponType() == 1) {// 如果正在选择的是东东劵，取消非包邮券的选择
										for (int i = 0; i < canUseCouponList.size(); i++) {
											if (i != index) {
												if (canUseCouponList.get(i).getCouponStyle() != 2) {
													canUseCouponList.get(i).setSelected(false);
												}
											}
										}
									} else if (couponInfo.getCouponType() == 0) {// 京券类型
										if (couponInfo.getPlatform() == 1) {
											for (int i = 0; i < canUseCouponList.size(); i++) {
												if (i != index) {
													if (canUseCouponList.get(i).getCouponStyle() != 2) {
														canUseCouponList.get(i).setSelected(false);
													}
												}
											}
										} else { // 取消东券及平台为1的京券的选择

											for (int i = 0; i < canUseCouponList.size(); i++) {
												if (i != index) {
													if (canUseCouponList.get(i).getCouponType() == 1) {
														canUseCouponList.get(i).setSelected(false);
													} else if (canUseCouponList.get(i).getCouponType() == 0 && canUseCouponList.get(i).getPlatform() == 1) {
														canUseCouponList.get(i).setSelected(false);
													}
												}
											}
										}
									}
								}
							}
						}
						// Only local mode redraws here; in server mode the list is not redrawn in
						// this method.
						if (!CouponController.isServerSelect()) {
							canUseAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		} catch (Exception e) {
			if (Log.I)
				Log.i("EditYouHuiLipinActivity", "Exception-->" + e.getMessage());
		}
	}

	private void setActivityResultData() {
		// Result code 7 with the order, its coupon list replaced by the copy taken in onCreate, is
		// sent only when the list changed, virtualType is 2 and selection is server-side; every
		// other case returns RESULT_CANCELED.
		if (hasChanged) {
			//发生修改时返回原始优惠券数据
			if (virtualType == 2
					&& currentOrder != null
					&& CouponController.isServerSelect()
					) {
				Intent intent = new Intent();
				currentOrder.setCouponInfo(originalCoupons);
				intent.putExtra("ExtraNewCurrentOrder", currentOrder);
				this.setResult(7, intent);
				return;
			}
		}
		this.setResult(RESULT_CANCELED);
	}

	/**
	 * 更新更多优惠券提示
	 */
	private void updateHasMoreFooter() {
		if (this.currentOrder == null) {
			return;
		}
		// The MTA event fires whenever the order has more coupons, even when virtualType keeps the
		// footer hidden.
		if (this.currentOrder.isHasMore()) {
			//更多优惠券显示埋点
			onClickEventWithPageId("Coupons_hasmore", "", "Coupons_hasmore", "NeworderCouponsInformation");
		}
		boolean moreCoupon = (virtualType == 2) && this.currentOrder.isHasMore();
		if (moreCoupon && hasMoreLayout != null && hasMoreText != null) {
			String messageStr = this.currentOrder.getHasMoreMessage();
			// Falls back to the list_no_more_data string when the order gives no message.
			if (TextUtils.isEmpty(messageStr)) {
				messageStr = getResources().getString(R.string.list_no_more_data);
			}
			hasMoreText.setText(messageStr);
			hasMoreLayout.setVisibility(View.VISIBLE);
		} else {
			if (hasMoreLayout != null) {
				hasMoreLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 弹窗展示优惠券支持的商品（含赠品）
	 */
	final void showSupportSkusDialog(CouponInfo couponInfo) {
		// Collects the order commodities whose id is in the coupon's supported ids, then gifts
		// from every commodity whose id matches. Each matching gift becomes an OrderCommodity with
		// only id, name and image.
		if (couponInfo == null) {
			return;
		}
		List<String> supportSkuIDs = couponInfo.getSupportSkuIDs();
		if (supportSkuIDs == null || supportSkuIDs.isEmpty() || currentOrder == null
				|| currentOrder.getOrderCommodityArrayList() == null) {
			return;
		}
		ArrayList<OrderCommodity> commodities = currentOrder.getOrderCommodityArrayList();
		ArrayList<OrderCommodity> supportSkus = new ArrayList<OrderCommodity>();
		ArrayList<OrderCommodityGift> allGifts = new ArrayList<OrderCommodityGift>();
		for (OrderCommodity commodity : commodities) {
			if (commodity != null) {
				ArrayList<OrderCommodityGift> gifts = commodity.getGifts();
				if (gifts != null && !gifts.isEmpty()) {
					allGifts.addAll(gifts);
				}
				if (supportSkuIDs.contains(commodity.getId())) {
					supportSkus.add(commodity);
				}
			}
		}
		// 支持的赠品转换为商品显示
		for (OrderCommodityGift gift : allGifts) {
			if (supportSkuIDs.isEmpty()) {
				break;
			}
			if (gift != null) {
				String giftId = gift.getId();
				if (supportSkuIDs.contains(giftId)) {
					OrderCommodity commodity = new OrderCommodity();
					commodity.setId(giftId);
					commodity.setName(gift.getName());
					commodity.setImageUrl(gift.getImageUrl());
					supportSkus.add(commodity);
				}
			}
		}
		if (!supportSkus.isEmpty()) {
			String explainMsg = currentOrder.getNoCanUsedCouponExplainMsg();
			Dialog dialog = null;
			// The dialog is built only when the order has an explanation message, so matching SKUs
			// with an empty message show nothing.
			if (!TextUtils.isEmpty(explainMsg)) {
				SupportSkuViewHelper viewHelper = new SupportSkuViewHelper(this);
				DialogEntity entity = new DialogEntity();
				entity.leftText = getResources().getString(R.string.fill_order_self_pick_dialog_button);
				dialog = new CouponSkuDialog(this, entity, viewHelper.createView(supportSkus, explainMsg)).create();
			}
			if (dialog != null) {
				dialog.show();
			}
		}
	}

	final void requestCouponData() {
		// Asks the controller for coupon data with type argument 1; CouponRequestListener handles
		// the reply.
		CouponController.request(this, 1, new CouponRequestListener(this));
	}

	/**
	 * 用最新数据刷新两个优惠券列表
	 */
	final void refreshAdapters() {
		// Updates only adapters that already exist; a tab never shown keeps no adapter until
		// setListAdapter creates one.
		if (canUseAdapter != null && canUseCouponList != null) {
			canUseAdapter.setCoupons(canUseCouponList);
			canUseAdapter.notifyDataSetChanged();
		}
		if (noCanUseAdapter != null && noCanUseCouponList != null) {
			noCanUseAdapter.setCoupons(noCanUseCouponList);
			noCanUseAdapter.notifyDataSetChanged();
		}
	}

	/******************************************** adapter class ********************************************/
	public final class CouponListAdapter extends BaseCouponAdapter<CouponInfo> {
		/**
		 * One listener for all rows; each button carries its row position as its tag.
		 */
		View.OnClickListener unableUseClickListener = new UnableUseClickListener(this);

		CouponListAdapter(ArrayList<CouponInfo> couponInfoList, boolean canUseListAdapter) {
			super(couponInfoList, canUseListAdapter);
		}

		@Override
		public final void setCoupons(ArrayList<CouponInfo> couponList) {
			super.setCoupons(couponList);
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {

			// Recycled rows are reused, so each view is found again and its text, colour and
			// visibility are set again for the current coupon.
			if (convertView == null) {
				convertView = ImageUtil.inflate(R.layout.settlement_coupon_list_item, null);
			}

			SimpleDraweeView couponWave = (SimpleDraweeView) ViewFinder.find(convertView, R.id.image_coupon_wave);
			ImageView couponMaxTag = (ImageView) ViewFinder.find(convertView, R.id.coupon_max_value_tag_icon);//最大值优惠券标签
			TextView couponName = (TextView) ViewFinder.find(convertView, R.id.tv_coupon_name);
			CheckBox selectBox = (CheckBox) ViewFinder.find(convertView, R.id.cb_coupon_select);

			RelativeLayout couponValueLayout = (RelativeLayout) ViewFinder.find(convertView, R.id.coupon_value_content_layout);
			TextView rmbTag = (TextView) ViewFinder.find(convertView, R.id.tv_coupon_RMB); // 优惠卷值前面的货币符号
			TextView couponValue = (TextView) ViewFinder.find(convertView, R.id.tv_coupon_value);
			TextView couponValueStr = (TextView) ViewFinder.find(convertView, R.id.tv_coupon_value_description); // 满×××优惠×××
			TextView freeFreightTextV = (TextView) ViewFinder.find(convertView, R.id.tv_free_freight_coupon_value_description); // 包邮券显示描述
			TextView useScope = (TextView) ViewFinder.find(convertView, R.id.tv_coupon_use_scope_description);
			TextView useTimeView = (TextView) ViewFinder.find(convertView, R.id.tv_coupon_use_time);
			// 不可用商品显示
			RelativeLayout unableUseCoupons = (RelativeLayout) ViewFinder.find(convertView, R.id.unable_use_coupons_description_layout);
			TextView unableUseCouponsShowListButton = (TextView) ViewFinder.find(convertView, R.id.unable_use_coupons_show_product_list);
			View unableUseValueMarginLeft = ViewFinder.find(convertView, R.id.unable_use_value_margin_left);
			View unableUseCouponDivide = ViewFinder.find(convertView, R.id.unable_use_coupon_divider_line);
			ImageButton arrowMoreButton = (ImageButton) ViewFinder.find(convertView, R.id.imbt_arrow_more);
			TextView unableUseCouponDescriptionView = (TextView) ViewFinder.find(convertView, R.id.tv_unable_use_coupons_description);
			RelativeLayout moreCouponDescriptionLayout = (RelativeLayout) ViewFinder.find(convertView, R.id.check_more_unable_use_coupon_description_layout);

			String name = "";

			// 更新数据到列表中
			CouponInfo couponInfo = (CouponInfo) getItem(position);
			// A null item returns the row as it was, without rebinding.
			if (couponInfo == null) {
				return convertView;
			}

			// 设置优惠卷的名称
			if (couponInfo.getCouponStyle() == 2) {
				name = getResources().getString(R.string.mian_quan);
				couponValueLayout.setVisibility(View.GONE);
				freeFreightTextV.setVisibility(View.VISIBLE);


				// Grey colours apply only to read-only coupons on the usable tab; rows on the
				// unusable tab keep their normal colours.
				if (couponInfo.isReadOnly() && canUse) {
					couponWave.setBackgroundResource(R.drawable.settlment_unbale_use_coupon);
					couponName.setTextColor(getResources().getColor(R.color.c_BFBFBF));
					useScope.setTextColor(getResources().getColor(R.color.c_BFBFBF));
				} else {
					couponWave.setBackgroundResource(R.drawable.settlment_coupon_free_freight);
					couponName.setTextColor(getResources().getColor(R.color.fill_order_coupon_free_freight_text_color));
					useScope.setTextColor(getResources().getColor(R.color.c_686868));
				}
				useScope.setText(couponInfo.getScope()); // 优惠券名称的说明有券名称＋券适用类型
				freeFreightTextV.setText(couponInfo.getDiscountDes()); // 包邮券显示适用范围
			} else if (couponInfo.getCouponType() == 0) {
				name = getResources().getString(R.string.jing_quan2);
				couponValueLayout.setVisibility(View.VISIBLE);
				freeFreightTextV.setVisibility(View.GONE);
				// 如果不能用，显示半透明的图片
				if (couponInfo.isReadOnly() && canUse) {
					couponWave.setBackgroundResource(R.drawable.settlment_unbale_use_coupon);
					couponName.setTextColor(getResources().getColor(R.color.c_BFBFBF));
					couponValue.setTextColor(getResources().getColor(R.color.c_BFBFBF));
					couponValueStr.setTextColor(getResources().getColor(R.color.c_BFBFBF));
					rmbTag.setTextColor(getResources().getColor(R.color.c_BFBFBF));
					useScope.setTextColor(getResources().getColor(R.color.c_BFBFBF));
				} else {
					couponWave.setBackgroundResource(R.drawable.settlment_coupon_jing);
					rmbTag.setTextColor(getResources().getColor(R.color.fill_order_coupon_jing_text_color));
					couponName.setTextColor(getResources().getColor(R.color.fill_order_coupon_jing_text_color));
					couponValue.setTextColor(getResources().getColor(R.color.fill_order_coupon_jing_text_color));
					useScope.setTextColor(getResources().getColor(R.color.c_686868));
					couponValueStr.setTextColor(getResources().getColor(R.color.c_686868));
				}
				// Shows the integer discount; type 0 rows always hide the rule text.
				couponValue.setText("" + couponInfo.getIntDiscount());
				useScope.setText(couponInfo.getScope()); // 优惠券名称的说明有券名称＋券适用类型
				couponValueStr.setVisibility(View.GONE);
			} else if (couponInfo.getCouponType() == 1) {
				name = getResources().getString(R.string.dong_quan2);
				couponValueLayout.setVisibility(View.VISIBLE);
				freeFreightTextV.setVisibility(View.GONE);
				// 如果不能用，显示半透明的图片
				if (couponInfo.isReadOnly() && canUse) {
					couponWave.setBackgroundResource(R.drawable.settlment_unbale_use_coupon);
					couponName.setTextColor(getResources().getColor(R.color.c_BFBFBF));
					couponValue.setTextColor(getResources().getColor(R.color.c_BFBFBF));
					couponValueStr.setTextColor(getResources().getColor(R.color.c_BFBFBF));
					rmbTag.setTextColor(getResources().getColor(R.color.c_BFBFBF));
					useScope.setTextColor(getResources().getColor(R.color.c_BFBFBF));
				} else {
					couponWave.setBackgroundResource(R.drawable.settlment_coupon_dong);
					rmbTag.setTextColor(getResources().getColor(R.color.fill_order_coupon_dong_text_color));
					couponName.setTextColor(getResources().getColor(R.color.fill_order_coupon_dong_text_color));
					couponValue.setTextColor(getResources().getColor(R.color.fill_order_coupon_dong_text_color));
					useScope.setTextColor(getResources().getColor(R.color.c_686868));
					couponValueStr.setTextColor(getResources().getColor(R.color.c_686868));
				}
				couponValue.setText("" + couponInfo.getIntDiscount());
				useScope.setText(couponInfo.getScope()); // 优惠券名称的说明有券名称＋券适用类型
				// Only type 1 rows show a reduction rule, and only when it is non-empty.
				String ruleName = couponInfo.getReductionName();
				if (!TextUtils.isEmpty(ruleName)) {
					couponValueStr.setText(ruleName);
					couponValueStr.setVisibility(View.VISIBLE);
				} else {
					couponValueStr.setVisibility(View.GONE);
				}
			}
			// Stays the empty string for a coupon that is neither style 2 nor type 0 or 1.
			couponName.setText(name); // 优惠券名称
			// 设置优惠券使用时间（带有 -）
			String startTime = couponInfo.getTimeBeginShow();
			String endTime = couponInfo.getTimeEndShow();
			// Begin and end display times joined by a hyphen.
			useTimeView.setText(startTime + "-" + endTime);
			// 是否最大值优惠券标签显示
			if (couponInfo.isMaxValue()) {
				couponMaxTag.setVisibility(View.VISIBLE);
			} else {
				couponMaxTag.setVisibility(View.GONE);
			}

			// Usable rows show the checkbox with the coupon's selected state and hide the product
			// button.
			if (canUse) {
				selectBox.setChecked(couponInfo.getSelected());
				selectBox.setVisibility(View.VISIBLE);
				// 不可点击隐藏显示可用商品
				unableUseCouponsShowListButton.setVisibility(View.GONE);
				unableUseValueMarginLeft.setVisibility(View.GONE);
			} else {
				selectBox.setVisibility(View.GONE);
				unableUseValueMarginLeft.setVisibility(View.VISIBLE);
				List<String> supportSkuIDs = couponInfo.getSupportSkuIDs();
				// 可以显示更多可用的商品
				// 当所有优惠劵可用商品的总数小于可用优惠劵的限制时才可用
				boolean show2UseSkus = (!couponInfo.getCanUsed()) && supportSkuIDs != null && !supportSkuIDs.isEmpty() && (supportSkuIDs.size() * commodityCount < canUseSkuLimit);
				if (!show2UseSkus) {
					unableUseCouponsShowListButton.setVisibility(View.GONE);
				} else {
					unableUseCouponsShowListButton.setOnClickListener(unableUseClickListener);
					// The position tag lets the shared listener find which coupon was tapped.
					unableUseCouponsShowListButton.setTag(position);
					unableUseCouponsShowListButton.setVisibility(View.VISIBLE);
				}
			}
			// 不可用优惠券描述
			String couponsStr = couponInfo.getLimitDesc();
			if (!TextUtils.isEmpty(couponsStr)) {
				// 根据文本宽度决定是否展示展开布局
				int lineWidth = 280;
				// 显示查看商品按钮时宽度为200dp
				if (unableUseCouponsShowListButton.getVisibility() == View.VISIBLE) {
					unableUseCouponDivide.setVisibility(View.VISIBLE);
					lineWidth = 200;
				} else {
					unableUseCouponDivide.setVisibility(View.INVISIBLE);
				}
				lineWidth = DPIUtil.dip2px(lineWidth);

				float textSize = unableUseCouponDescriptionView.getPaint().measureText(couponsStr);
				int couponsStrLength = (int) textSize;
				if (couponsStrLength < lineWidth) {
					//单行展示，不展示向下箭头布局
					unableUseCouponDescriptionView.setMaxWidth(lineWidth);
					moreCouponDescriptionLayout.setVisibility(View.GONE);
				} else {
					//多行展示，展示向下箭头布局
					unableUseCouponDescriptionView.setMaxWidth(lineWidth);
					moreCouponDescriptionLayout.setVisibility(View.VISIBLE);
					// The tag is reset to "0" on each multi-line bind so a recycled row does not
					// keep the state of an earlier coupon.
					moreCouponDescriptionLayout.setTag("0");
					moreCouponDescriptionLayout.setOnClickListener(new ExpandDescriptionClickListener(this, arrowMoreButton, unableUseCouponDescriptionView));
				}
				unableUseCouponDescriptionView.setText(couponsStr);
				unableUseCoupons.setVisibility(View.VISIBLE);
			} else {
				unableUseCoupons.setVisibility(View.GONE);
			}
			return convertView;
		}
	}

	/********************************************* end*********************************************/
}
