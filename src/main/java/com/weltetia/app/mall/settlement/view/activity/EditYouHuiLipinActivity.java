/*
 * Shows the coupons of an order being settled, splits them into a usable and an unusable list
 * under two tabs in one ListView, lets the user toggle usable coupons, and hands the edited order
 * back to the calling screen. onCreate looks up the views, attaches this activity to a
 * CouponPresenter and asks it to load coupons for the order taken from the intent; the OrderView
 * callbacks showOrderDetail and showOrderInfo then classify the coupons and rebuild or refresh the
 * tabs and adapters. Taps on usable coupons go back to the presenter through applyCoupon, with the
 * scroll position saved first so the refreshed list stays in place. Leaving through the back key
 * or the title back button goes through saveAndExit, which picks the result code and extras from
 * couponsChanged, passwordReset, virtualType and the order's coupon exception state.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.SettlementDialogFactory;
import com.weltetia.app.mall.settlement.SettlementMvpBaseActivity;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.app.mall.settlement.promo.presenter.CouponPresenter;
import com.weltetia.app.mall.settlement.order.view.OrderView;
import com.weltetia.app.mall.settlement.view.FillOrderBlankPage;
import com.weltetia.app.mall.settlement.view.adapter.CouponListAdapter;
import com.weltetia.app.mall.settlement.view.adapter.UnableUseCouponAdapter;
import com.weltetia.app.mall.settlement.view.dialog.CouponPromptDialog;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.CouponInfo;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.entity.settlement.EditCouponResponse;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives row taps on the coupon ListView and the presenter's OrderView callbacks that deliver a
 * reloaded order, errors and checkout state.
 */
public class EditYouHuiLipinActivity extends SettlementMvpBaseActivity implements AdapterView.OnItemClickListener, OrderView
{
	// 新订单实体信息
	NewCurrentOrder currentOrder;

	// 购物车响应内容
	public SubmitOrderProductInfo selectedProductInfo;

	/**
	 * Built in initComponent; onCheckoutError places it below the title, and taps on it go to
	 * HideTipClickListener.
	 */
	FillOrderBlankPage titleView;
	// 底部的操作栏
	private View bottomBar;

	// 标题右侧的按钮
	Button rightTitleButton;

	/**
	 * Shown by showExceptionOrEmpty when the selected tab has no coupons and the order carries no
	 * coupon exception.
	 */
	private View noDataLayout;
	private TextView noDataTextView;

	/**
	 * Hidden when the coupon exception message replaces the whole list area.
	 */
	private RelativeLayout couponContentLayout;

	// 使用按钮
	private Button confirmButton;

	// 是否显示可用券列表
	boolean showingCanUse = false;

	// 可用/不可用列表
	ListView mListView;

	/**
	 * Lives inside headerView and lists unusableSkus; it is only looked up when the header
	 * inflates.
	 */
	private HorizontalListView unableUseSkusList;

	/**
	 * Copied from the order in classifyCoupons and passed to both coupon adapters.
	 */
	private int showCanUseSkulimitNum;

	// 可用/不可用券标签
	private View canUseTab, noCanUseTab;
	// 可用/不可用券标签文字
	private TextView canUseTabText, noCanUseTabText;

	// 优惠券虚拟类型
	private int virtualType = -1;

	/**
	 * listFirstPosition and listFirstOffset are saved before a coupon is applied and restored with
	 * setSelectionFromTop, so the usable list keeps its place after the refresh;
	 * noCanUseListPosition is the row selected when the unusable tab opens.
	 */
	int listFirstPosition = 0, noCanUseListPosition = 0;

	// 密码是否被重置
	boolean passwordReset;

	// 滚动距离
	int listFirstOffset = 0;

	// 所有的京券信息
	ArrayList<CouponInfo> couponInfos;

	// 所有的已选择的京券的index
	ArrayList<Integer> selectedIndexes = new ArrayList<Integer>();

	// 所有可使用的券类表
	private ArrayList<CouponInfo> canUseCouponList;

	// 所有不可使用的券列表
	private ArrayList<CouponInfo> unUseCouponList;

	// 可用京券适配器
	private CouponListAdapter canUseAdapter;
	// 不可用京券适配器
	private CouponListAdapter noCanUseAdapter;
	// listView底部的footView
	private LinearLayout footerView;
	// listView头部的headerView
	private RelativeLayout headerView;
	// 券的异常信息
	private LinearLayout exceptionLayout;
	/**
	 * Secondary exception text, set from couponExceptionMsg.
	 */
	private TextView exceptionMessageView;
	/**
	 * Main exception text, set from couponExceptionMainMsg.
	 */
	private TextView exceptionMainView;
	// 券的异常操作按钮
	private TextView exceptionActionView;
	// 不可用券提示
	private TextView useTipsView;
	// 不可用券的商品
	private ArrayList<OrderCommodity> unusableSkus;
	// 不可用商品的适配器
	private UnableUseCouponAdapter unusableSkusAdapter;

	// 列表底部没有更多数据的布局
	private RelativeLayout noMoreDataLayout;
	// 列表底部更多提示文字
	private TextView moreMessageView;
	// 是否修改了优惠券
	private boolean couponsChanged = false;

	/**
	 * If set, onDestroy removes it from the activity's handler so it cannot run after the activity
	 * is destroyed.
	 */
	Runnable delayedTask;
	// 应该返回什么的code
	int resultCode = 5;

	/**
	 * Copies of the order's coupons, taken by copyCouponInfos only when virtualType is 2;
	 * saveAndExit puts them back into the order when coupons were changed, so the caller receives
	 * this snapshot under result code 7.
	 */
	private ArrayList<CouponInfo> originalCoupons = new ArrayList<CouponInfo>();
	// 升级提示框
	JDDialog unsupportDialog = null;

	/**
	 * Number of coupons with a non-empty supportSkuIDs list, recounted in initSelectedIndexes and
	 * sent with the unusable-count event.
	 */
	private int supportSkuCouponCount;

	/**
	 * Raw ListView position of the last tapped usable coupon, recorded just before applyCoupon.
	 */
	private int clickedPosition;

	/**
	 * Y position of the child view at clickedPosition, or 0 when no such child is laid out.
	 */
	private int clickedOffsetY;

	/**
	 * Makes the "Coupons_BlankPagePV" event with value "1" fire at most once per activity, on the
	 * first non-empty usable list.
	 */
	private boolean blankPvSent;

	/**
	 * Taken from the order in loadUnusableSkus; shown above the unusable products only when
	 * non-empty.
	 */
	private String cantUseCouponsMsg;

	/**
	 * Container of the best-coupon tip; updateBestTips shows or hides it.
	 */
	private RelativeLayout bestTipsLayout;

	/**
	 * Receives the tip text, with the discount part colored.
	 */
	private TextView bestTipsView;

	/**
	 * Title text, set once in initTitleViews.
	 */
	private TextView mTitle;

	/**
	 * The base class obtains its presenter here; the rest of this class casts getPresenter() back
	 * to CouponPresenter.
	 */
	@Override
	protected BasePresenter createPresenter()
	{
		return newPresenter();
	}

	/**
	 * Protected, so a subclass can return a different CouponPresenter without changing
	 * createPresenter.
	 */
	protected CouponPresenter newPresenter()
	{
		return new CouponPresenter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Runs before super.onCreate because window features must be requested before any content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		((CouponPresenter)getPresenter()).attachUI(this);

		// Looks up every view that the later steps use, so bindListeners, initTitleViews and
		// updateTabTexts would hit null views if it ran after them.
		initComponent();
		bindListeners();

		// Needs the presenter attached on the line above because it calls loadCashCoupons; when
		// the intent has no order it only finishes the activity and the remaining setup still
		// runs.
		initData();

		initTitleViews();

		// When no lists have been classified yet, the tabs show their plain labels without counts.
		updateTabTexts();
		makeViewToTop(mListView);
		setUseBasePV(false);
	}

	/**
	 * Rebuilds unusableSkus from the order's three unusable product lists, appended in the order
	 * DQ, JQ, then coupon products; null or empty lists are skipped and duplicates are kept. With
	 * no order, the previous list stays as it was.
	 */
	private void loadUnusableSkus()
	{
		if (null != currentOrder)
		{
			cantUseCouponsMsg = currentOrder.getCantUseCouponsMsg();

			unusableSkus = new ArrayList<>();

			ArrayList<OrderCommodity> unuseDQSkus = currentOrder.getUnuseDQSkus();
			if (null != unuseDQSkus && !unuseDQSkus.isEmpty()) unusableSkus.addAll(unuseDQSkus);

			ArrayList<OrderCommodity> unuseJQSkus = currentOrder.getUnuseJQSkus();
			if (null != unuseJQSkus && !unuseJQSkus.isEmpty()) unusableSkus.addAll(unuseJQSkus);

			ArrayList<OrderCommodity> unuseCouponsSkus = currentOrder.getUnuseCouponsSkus();
			if (null != unuseCouponsSkus && !unuseCouponsSkus.isEmpty()) unusableSkus.addAll(unuseCouponsSkus);
		}
	}

	/**
	 * Fills the header's product strip only when the header inflated and there is at least one
	 * unusable product; the first call creates the adapter and sends the unusable-product event,
	 * and later calls just swap the data in.
	 */
	private void showUnusableSkus()
	{
		if (null != currentOrder && null != headerView && null != unusableSkus && !unusableSkus.isEmpty())
		{
			if (null == unusableSkusAdapter)
			{
				onClickEventWithPageId("Coupons_Unusable_Product",getPageId());
				unusableSkusAdapter = new UnableUseCouponAdapter(unusableSkus, this);

				unableUseSkusList.setAdapter(unusableSkusAdapter);
			}
			else
			{
				unusableSkusAdapter.setCommodities(unusableSkus);
				unusableSkusAdapter.notifyDataSetChanged();
			}

			if (!TextUtils.isEmpty(cantUseCouponsMsg))
			{
				useTipsView.setText(cantUseCouponsMsg);
				useTipsView.setVisibility(View.VISIBLE);
			}
			else
			{
				useTipsView.setVisibility(View.GONE);
			}
		}
	}



	public String getPageId()
	{
		return "NeworderCouponsInformation";
	}

	/**
	 * CouponInfo.dealAllCoupons splits couponInfos into two new lists held by a fresh
	 * EditCouponResponse; if couponInfos or the order is null, both lists keep their earlier
	 * values. With the flag set, a page view is sent along with the unusable count joined to
	 * supportSkuCouponCount, e.g. 3 unusable and 2 product-limited coupons give "3_2".
	 * showOrderDetail passes true and showOrderInfo passes false.
	 */
	private void classifyCoupons(boolean sendSalesScreenDentityPv)
	{
	    if (null != couponInfos && null != currentOrder)
        {
	        showCanUseSkulimitNum = currentOrder.getShowCanUseSkulimitNum();
            EditCouponResponse editCouponResponse = CouponInfo.dealAllCoupons(couponInfos, new EditCouponResponse());
            unUseCouponList = editCouponResponse.getUnUseCouponList();
            canUseCouponList = editCouponResponse.getCanUseCouponList();
        }
	    if (sendSalesScreenDentityPv)
	    {
			JDMtaUtils.sendPagePv(getBaseContext(), this, CouponInfo.MAX_VALUE_COUPONS_COUNT + "", getPageId(),"");
			if (null != unUseCouponList)
			{ // 不可用优惠券数量
				onClickEventWithPageId("Coupons_Unusable_UnusableCouponsNumber", unUseCouponList.size() + "_" + supportSkuCouponCount, "", getPageId());
			}
	    }
    }

	/**
	 * Snapshots the order's coupons into originalCoupons, only when virtualType is 2. If clone
	 * throws, a new CouponInfo carrying just the selected flag, id and key is stored instead, so
	 * the snapshot always has one entry per coupon.
	 */
	private void copyCouponInfos()
	{
		if (null != currentOrder && virtualType == 2)
		{
			originalCoupons.clear();
			ArrayList<CouponInfo> couponInfo = currentOrder.getCouponInfo();
			if (null != couponInfo && !couponInfo.isEmpty())
			{
				for (CouponInfo couponInfo1 : couponInfo)
				{
					CouponInfo cloneCouponInfo;
					try
					{
						cloneCouponInfo = (CouponInfo)couponInfo1.clone();
					}
					catch (Exception e)
					{
						cloneCouponInfo = new CouponInfo();
						cloneCouponInfo.selected = couponInfo1.getSelected();
						cloneCouponInfo.id = couponInfo1.getId();
						cloneCouponInfo.key = couponInfo1.getKey();
					}
					originalCoupons.add(cloneCouponInfo);
				}
			}
		}
	}

	/**
	 * This screen navigates with intents and results only, so no navigator is created.
	 */
	@Override
	protected BaseNavigator createNavigator()
	{
		return null;
	}

	@Override
	protected int createLayout()
	{
		return R.layout.select_coupon;
	}

	/**
	 * Empties the snapshot and cancels any pending delayedTask once the activity goes away.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (originalCoupons != null)
		{
			originalCoupons.clear();
		}
		if (null != delayedTask && null != getHandler())
		{
			getHandler().removeCallbacks(delayedTask);
		}
	}

	/**
	 * virtualType falls back to -1 when the extra is missing, which turns off the snapshot and the
	 * more-data footer, both of which need 2.
	 */
	private void initData()
	{
		Intent intent = getIntent();
		virtualType = intent.getIntExtra("virtual_type", -1);
		currentOrder = (NewCurrentOrder)intent.getSerializableExtra("ExtraNewCurrentOrder");
		selectedProductInfo = (SubmitOrderProductInfo)intent.getParcelableExtra("selectedCartResponseInfo");

		if(currentOrder == null){
            finish();
        }else {
            // The coupon list and function id that came in with the order are emptied before
            // loadCashCoupons. The coupons shown here come from showOrderDetail instead.
            currentOrder.getCouponInfo().clear();
            currentOrder.setFunctionId("");
            // 去除通知信息
            currentOrder.notifyInfos = null;

			// 通知业务逻辑层，order对象已经传递过来，开始加载业务逻辑
			((CouponPresenter) getPresenter()).loadCashCoupons(this, currentOrder);
        }
	}


	/**
	 * Order matters: couponInfos must be set before the selection scan and the snapshot read it,
	 * the unusable products must be loaded before refreshTabs may show the unusable tab, and
	 * classifyCoupons must run before refreshTabs because the tab counts and the chosen tab come
	 * from its lists.
	 */
	@Override
	public void showOrderDetail(NewCurrentOrder o)
	{
		if (o != null)
		{
			currentOrder = o;
			couponInfos = this.currentOrder.getCouponInfo();
			initSelectedIndexes();
			copyCouponInfos();
			// 加载不可使用的商品
			loadUnusableSkus();
			showNotice(currentOrder);

			classifyCoupons(true);
			refreshTabs();
			updateBestTips();
		}
	}

	/**
	 * Clears isModify on each coupon, records the positions of the selected ones and recounts
	 * product-limited coupons; e.g. selected flags true, false, true give indexes 0 and 2. A null
	 * or empty list leaves the previous indexes and count untouched.
	 */
	private void initSelectedIndexes()
	{
		if (couponInfos != null && !couponInfos.isEmpty())
		{
			selectedIndexes.clear();
			supportSkuCouponCount = 0;
			int i = 0;
			for (CouponInfo info : couponInfos)
			{
				info.isModify = false;
				if (info.getSelected()) selectedIndexes.add(i);

				if (info.getSupportSkuIDs() != null && !info.getSupportSkuIDs().isEmpty())
				{
					supportSkuCouponCount = supportSkuCouponCount + 1;
				}
				i++;
			}
		}
	}

	// 初始化ActionBar中的views
	private void initTitleViews()
	{
		rightTitleButton.setTextColor(getResources().getColor(R.color.common_title_right_textview_color));
		rightTitleButton.setVisibility(View.VISIBLE);

		mTitle.setText(R.string.fill_order_select_coupon);

		rightTitleButton.setText(R.string.fill_order_coupon_use_rule_dialog_title);
	}

	// 重复调用，更新数量
	private void refreshTabs()
	{
		if (mListView != null)
		{
			updateTabTexts();
			// The unusable tab opens only when there are no usable coupons and at least one
			// unusable one; e.g. 0 usable and 3 unusable open it, while 0 and 0 stay on the usable
			// tab, which then shows the empty or exception view.
			boolean showNoCardList = (canUseCouponList == null || canUseCouponList.isEmpty()) ? (unUseCouponList != null && !unUseCouponList.isEmpty() ? true : false) : false;

			if (showNoCardList)
				showNoCanUseTab();
			else
				showCanUseTab();
		}
	}

	/**
	 * Appends the list size to each label, e.g. four usable coupons give the usable label followed
	 * by "(4)"; a list that was never classified gives the bare label.
	 */
	private void updateTabTexts()
	{
		String canUseText, noCanUseText;

		if (canUseCouponList == null)
			canUseText = getString(R.string.fill_order_select_jdcard_canuse);
		else
			canUseText = getString(R.string.fill_order_select_jdcard_canuse) + "(" + canUseCouponList.size() + ")";

		if (unUseCouponList == null)
			noCanUseText = getString(R.string.fill_order_select_jdcard_no_canuse);
		else
			noCanUseText = getString(R.string.fill_order_select_jdcard_no_canuse) + "(" + unUseCouponList.size() + ")";

		canUseTabText.setText(canUseText);
		noCanUseTabText.setText(noCanUseText);
	}

	// 初始化可使用的优惠券列表
	final void showCanUseTab()
	{
		showingCanUse = true;
		canUseTab.setSelected(true);
		noCanUseTab.setSelected(false);

		updateListView(true);
	}

	// 初始化不可使用的优惠券列表
	final void showNoCanUseTab()
	{
		canUseTab.setSelected(false);
		noCanUseTab.setSelected(true);
		showingCanUse = false;

		updateListView(false);
	}

	/**
	 * Shares one ListView between both tabs by swapping adapters. Footer and header are attached
	 * only once; the header is dropped on the usable tab and kept on the unusable tab only when
	 * there are unusable products. Each adapter is built lazily the first time its tab has data
	 * and then reused, later data going in through refreshAdapters.
	 */
	private void updateListView(boolean isCanUse)
	{
		if (null != mListView)
		{
			if (null != footerView && mListView.getFooterViewsCount() <= 0) mListView.addFooterView(footerView);

			if (null != headerView && mListView.getHeaderViewsCount() <= 0) mListView.addHeaderView(headerView);

			if (isCanUse)
			{
				// Without the header, ListView positions on the usable tab match indexes into
				// canUseCouponList, which onItemClick relies on.
				if (null != headerView && mListView.getHeaderViewsCount() >= 0) mListView.removeHeaderView(headerView);

				if (null == canUseCouponList || canUseCouponList.isEmpty())
				{
					showExceptionOrEmpty(true);
				}
				else
				{
					if (!blankPvSent)
					{
						blankPvSent = true;
						onClickEventWithPageId("Coupons_BlankPagePV", "1", "", getPageId());
					}

					// Built only once; later reloads replace canUseCouponList with a new list
					// object, so refreshAdapters passes the new list in through updateCoupons.
					if (canUseAdapter == null) canUseAdapter = new CouponListAdapter(this, canUseCouponList, true, currentOrder.getOrderCommodityArrayList(), showCanUseSkulimitNum, currentOrder.getNoCanUsedCouponExplainMsg());

					mListView.setAdapter(canUseAdapter);

					mListView.setVisibility(View.VISIBLE);

					// Returns to the row and pixel offset saved in onItemClick, e.g. row 6 with
					// its top at -40 px.
					mListView.setSelectionFromTop(listFirstPosition, listFirstOffset);

					bottomBar.setVisibility(View.VISIBLE);
					noDataLayout.setVisibility(View.GONE);
					updateHasMore();
				}
			}
			else
			{
				if (null == unUseCouponList || unUseCouponList.isEmpty())
				{
					showExceptionOrEmpty(false);
				}
				else
				{
					mListView.setVisibility(View.VISIBLE);
					if (noCanUseAdapter == null) noCanUseAdapter = new CouponListAdapter(this, unUseCouponList, false, currentOrder.getOrderCommodityArrayList(), showCanUseSkulimitNum, currentOrder.getNoCanUsedCouponExplainMsg());
					mListView.setAdapter(noCanUseAdapter);
					mListView.setSelection(noCanUseListPosition);
					mListView.setVisibility(View.VISIBLE);
					// Coupons on this tab cannot be applied, so the confirm bar is hidden.
					bottomBar.setVisibility(View.GONE);
					noDataLayout.setVisibility(View.GONE);

					if (null != unusableSkus && !unusableSkus.isEmpty())
					{
						showUnusableSkus();
					}
					else if (null != headerView && mListView.getHeaderViewsCount() >= 0)
					{
						mListView.removeHeaderView(headerView);
					}

					updateHasMore();
				}
			}
		}
	}

	/**
	 * When the order carries a coupon exception, it hides the notice, the list area and the bottom
	 * bar and shows the exception texts; type 1 and type 2 choose the button text and send
	 * page-view value "2" or "3". Otherwise it shows the plain empty state for the current tab.
	 */
	private void showExceptionOrEmpty(boolean isCanUseOrNot)
	{
		if (null != currentOrder && hasCouponException())
		{
			hideNoticeView();
			exceptionLayout.setVisibility(View.VISIBLE);
			couponContentLayout.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);
			exceptionMainView.setText(currentOrder.couponExceptionMainMsg);
			exceptionMessageView.setText(currentOrder.couponExceptionMsg);
			// type为1时的按钮文字
			if (1 == currentOrder.couponExceptionType)
			{
				exceptionActionView.setText(getResources().getString(R.string.exception_action_after_try));
				onClickEventWithPageId("Coupons_BlankPagePV", "2", "", getPageId());
			} // type为2时的按钮文字
			else if (2 == currentOrder.couponExceptionType)
			{
				onClickEventWithPageId("Coupons_BlankPagePV", "3", "", getPageId());
				exceptionActionView.setText(getResources().getString(R.string.exception_action_back));
			}
			exceptionActionView.setOnClickListener(new OrderMoreListener(this));
		}
		else
		{
			mListView.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
			noDataTextView.setText(R.string.no_coupons_to_use);
		}
	}

	// 绑定点击事件
	private void bindListeners()
	{
		confirmButton.setOnClickListener(new CouponConfirmClickListener(this));

		rightTitleButton.setOnClickListener(new CouponUseClickListener(this));

		titleView.setOnClickListener(new HideTipClickListener(this));
    }

	/**
	 * Maps the point data code and the order's own code each to Y for "1", N for "0" and NULL
	 * otherwise, then joins them, e.g. point "1" and order "0" give "Y_N". A null order gives
	 * "NULL_NULL".
	 */
	public String getBestCouponsCode(NewCurrentOrder order)
	{
		String pointCode = "NULL_NULL";
		if (null != order)
		{
			String pointbestCouponsUsedCode = order.getPointData().bestCouponsUsedCode;
			if ("1".equals(pointbestCouponsUsedCode))
			{
				pointbestCouponsUsedCode = "Y";
			}
			else if ("0".equals(pointbestCouponsUsedCode))
			{
				pointbestCouponsUsedCode = "N";
			}
			else
			{
				pointbestCouponsUsedCode = "NULL";
			}
			String orderbestCouponsUsedCode = "NULL";
			if ("1".equals(order.bestCouponsUsedCode))
			{
				orderbestCouponsUsedCode = "Y";
			}
			else if ("0".equals(order.bestCouponsUsedCode))
			{
				orderbestCouponsUsedCode = "N";
			}
			pointCode = pointbestCouponsUsedCode + "_" + orderbestCouponsUsedCode;
		}
		return pointCode;
	}

	// 返回数据给fill order页面，调用完这个方法之后就关闭当前页面
	final void returnResult()
	{
		Intent intent = new Intent();
		// 返回新订单结构
		intent.putExtra("ExtraNewCurrentOrder", currentOrder);
		// 返回是否设置了密码/修改密码，要刷新新订单
		intent.putExtra("isReSetPassWord", passwordReset);
		setResult(resultCode, intent);
		finish();
	}

	// 显示优惠券规则
	@Override
	public void showDialogList(List<ListDialogEntity> datas)
	{
		String title = getResources().getString(R.string.coupon_use_rule);
		String buttonStr = getResources().getString(R.string.i_know);
		if(null != datas && !datas.isEmpty()){
			JDListDialog jdListDialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(this,title,datas,buttonStr);
			jdListDialog.setCanceledOnTouchOutside(true);
			jdListDialog.show();
		}
	}

	/**
	 * Called after a password was set or changed; passwordReset makes every later exit report
	 * isReSetPassWord, and the coupons are reloaded for the new order.
	 */
	@Override
	public void updateOrder(NewCurrentOrder newCurrentOrder)
	{
		passwordReset = true;
		currentOrder = newCurrentOrder;
		((CouponPresenter) getPresenter()).loadCashCoupons(this, currentOrder);
	}

	/**
	 * Header and footer are inflated with no parent and attached to the ListView later in
	 * updateListView; if either inflation returns null, the views found inside it stay null and
	 * the null checks in showUnusableSkus, updateListView and updateHasMore skip them.
	 */
	private void initComponent()
	{
		mTitle = (TextView) findViewById(R.id.titleText);
		mListView = (ListView)findViewById(R.id.coupon_list_canuse);
		mListView.setOnItemClickListener(this);
		// 去除overScroll效果
		mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		noDataLayout = findViewById(R.id.select_coupon_no_data_layout);

		noDataTextView = (TextView)findViewById(R.id.select_coupon_no_data_layout_txt);

		couponContentLayout = (RelativeLayout)findViewById(R.id.coupon_content_layout);

		titleView = new FillOrderBlankPage(this);

		footerView = (LinearLayout)ImageUtil.inflate(R.layout.coupons_listview_footer_view, null);
		if(null != footerView){
			noMoreDataLayout = (RelativeLayout)footerView.findViewById(R.id.listView_no_more_data_Layout);

			moreMessageView = (TextView)footerView.findViewById(R.id.textview_has_more_message);

		}
		headerView = (RelativeLayout)ImageUtil.inflate(R.layout.coupon_list_header_view, null);
		if(null != headerView){
			unableUseSkusList = (HorizontalListView)headerView.findViewById(R.id.unable_use_coupons_skus);
			unableUseSkusList.setDividerWidth(DPIUtil.dip2px(10));

			useTipsView = (TextView)headerView.findViewById(R.id.tv_coupon_use_tips);
		}

		setTitleBack((ImageView)findViewById(R.id.title_back));
		initNoticeView();

		rightTitleButton = (Button)findViewById(R.id.titleRightButton);
		// Colour 0 is fully transparent, leaving only the button text visible.
		rightTitleButton.setBackgroundColor(0);

		bottomBar = findViewById(R.id.fill_order_coupon_bottombar);
		confirmButton = (Button)findViewById(R.id.btn_comfirm);

		// Stays hidden until a non-empty usable list is shown.
		bottomBar.setVisibility(View.GONE);

		canUseTab = findViewById(R.id.select_coupon_canuse);
		noCanUseTab = findViewById(R.id.select_coupon_no_canuse);
		canUseTabText = (TextView)findViewById(R.id.select_coupon_canuse_btn);
		noCanUseTabText = (TextView)findViewById(R.id.select_coupon_no_canuse_btn);

		canUseTab.setOnClickListener(tabClickListener);
		noCanUseTab.setOnClickListener(tabClickListener);

		bestTipsLayout = (RelativeLayout)findViewById(R.id.coupon_best_tips_layout);
		bestTipsView = (TextView)findViewById(R.id.coupon_best_tips);

		exceptionLayout = (LinearLayout)findViewById(R.id.coupon_exception_message_layout);

		exceptionMessageView = (TextView)findViewById(R.id.tv_exception_message);

		exceptionMainView = (TextView)findViewById(R.id.tv_exception_main_message);

		exceptionActionView = (TextView)findViewById(R.id.tv_exception_action);
	}

	// 可用/不可用标签切换
	private View.OnClickListener tabClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (v == canUseTab)
			{
				showCanUseTab();
			}
			else if (v == noCanUseTab)
			{
				showNoCanUseTab();
			}
		}
	};

	/**
	 * Sets the result through saveAndExit before the base class handles the back action.
	 */
	@Override
	public void onTitleBack()
	{
		saveAndExit();
		super.onTitleBack();
	}

	/**
	 * The back key is consumed here: the result is set, then the activity finishes; other keys go
	 * to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			saveAndExit();
			finish();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Id 0 is the password dialog opened from onItemClick, refreshed through DataRefreshListener;
	 * id 2000 is a coupon prompt that closes on an outside touch; other ids go to the base class.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog retDialog = null;
		switch (id)
		{
			case 0:
			{
				retDialog = SettlementDialogFactory.createPasswordDialog(this, currentOrder, new DataRefreshListener(this));
				break;
			}
			case 2000:
			{
				CouponPromptDialog dialog = new CouponPromptDialog(this, id);
				retDialog = dialog;
				dialog.setCanceledOnTouchOutside(true);
				break;
			}
			default:
				retDialog = super.onCreateDialog(id);

		}
		return retDialog;
	}

	/**
	 * Acts only while the usable tab is showing. The index is used directly on canUseCouponList
	 * because that tab has no header; any exception while handling the tap, e.g. a tap on the
	 * footer past the list end, is logged and the tap is ignored.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3)
	{
		if (Log.D) Log.d("EditYouHuiLipinActivity", "position = " + index);

		if (showingCanUse)
		{
			try
			{
				CouponInfo info = canUseCouponList.get(index);
				if (info != null)
				{
					if (info.readOnly)
					{
						ToastUtils.shortToast(getResources().getString(R.string.coupon_is_read_only_text));
					}
					else
					{
						// 运费券抵扣超出剩余运费时提示
						String fee = currentOrder.getTotalFeeWasteMsg();
						// Warns when a freight coupon (style 2) is about to be selected and its
						// discount exceeds the remaining freight, e.g. a discount of 10 against 6
						// left gives 4 > 0; the selection still goes ahead.
						if (!info.selected && !TextUtils.isEmpty(fee) && info.getCouponStyle().intValue() == 2 && info.FreightDiscountDouble - currentOrder.getLeftTotalFee() > 0)
						{
							ToastUtils.shortToast(fee);
						}
						currentOrder.setChangeJingOrDongQuan(true);
						// Branches in order: a coupon that needs a newer app gets the upgrade
						// dialog; selecting a coupon whose type is listed in the order's
						// password-protected coupon types while no payment password is set opens
						// dialog 0; anything else is toggled through the presenter.
						if (info.onlySupportNewVersion)
						{
							showUpgradeDialog();
						}
						else if (!info.getSelected() && !currentOrder.getIsOpenPaymentPassword() && currentOrder.getCounponType().contains(info.getCouponType().intValue() + ""))
						{
							showDialog(0);
						}
						else
						{
							if (info.getSelected())
								onClickEventWithPageId("Coupons_Coupons_cancel", SettlementTextHelper.parseIntOrDefault(currentOrder.bestCouponsSplitCode) + "", "", getPageId());
							else
								onClickEventWithPageId("Coupons_Coupons", SettlementTextHelper.parseIntOrDefault(currentOrder.bestCouponsSplitCode) + "", "", getPageId());
							// The scroll position is saved before applyCoupon so refreshAdapters
							// can restore it once the reloaded order arrives.
							listFirstPosition = mListView.getFirstVisiblePosition();
							// This is the same as calling mListView.getChildAt(0).getTop()
							View v = mListView.getChildAt(0);
							listFirstOffset = (v == null) ? 0 : v.getTop();
							clickedPosition = index;
							View clickedView = mListView.getChildAt(clickedPosition);
							clickedOffsetY = (clickedView == null) ? 0 : (int)clickedView.getY();
							((CouponPresenter) getPresenter()).applyCoupon(this, currentOrder, selectedProductInfo, info, !info.getSelected());
						}
					}
				}
			}
			catch (Exception e)
			{
				if (Log.I) Log.i("EditYouHuiLipinActivity", "Exception-->" + e.getMessage());
			}
		}
	}

	/**
	 * The dialog is built once and reused, while its two button listeners are replaced before
	 * every show.
	 */
	private void showUpgradeDialog()
	{
		if (null == unsupportDialog)
		{
			unsupportDialog = JDDialogFactory.getInstance()
					.createJdDialogWithStyle2(this, currentOrder.getUnSupportVersionMessage(), "\u6253\u6b7b\u4e0d\u5347", "\u5347\u7ea7\u7528\u5238");
		}

		unsupportDialog.setOnLeftButtonClickListener(new UnsupportDialogDismissListener(this));

		unsupportDialog.setOnRightButtonClickListener(new UpdateCouponClickListener(this));

		unsupportDialog.show();
	}

	/**
	 * Progress is not shown on this screen; both progress callbacks are left empty.
	 */
	@Override
	public void showProgress()
	{

	}

	@Override
	public void hideProgress()
	{

	}

	@Override
	public boolean isRetain()
	{
		// Returns false for the presenter's retain query.
		return false;
	}

	/**
	 * Refresh path after a coupon change: it takes only the coupon list from o and keeps
	 * currentOrder, then updates the existing adapters in place. If that throws, both adapters are
	 * dropped and refreshTabs rebuilds them and picks the tab again; a second failure is only
	 * logged.
	 */
	@Override
	public void showOrderInfo(NewCurrentOrder o)
	{
		if (o != null)
		{
			couponInfos = o.getCouponInfo();
			initSelectedIndexes();
			try
			{

				classifyCoupons(false);
				refreshAdapters();
				updateTabTexts();
				updateBestTips();
			}
			catch (Exception e)
			{
				try
				{
					canUseAdapter = null;
					noCanUseAdapter = null;
					classifyCoupons(false);
					refreshTabs();
					updateBestTips();
				}
				catch (Exception e1)
				{
					if (Log.I) Log.i("EditYouHuiLipinActivity", "Exception-->" + e1.getMessage());
				}
			}
		}
	}


	/**
	 * Shows the blank page below the title bar when checkout fails.
	 */
	@Override
	public void onCheckoutError()
	{
		if (null != titleView) titleView.showBelow(R.id.fill_order_title);
	}

	@Override
	public void showError(String msg)
	{
		ToastUtils.showToast(TextUtils.isEmpty(msg) ? getResources().getString(R.string.use_coupons_fail) : msg);
	}

	/**
	 * Read by saveAndExit, which then returns result code 7 when virtualType is 2.
	 */
	@Override
	public void onCheckoutComplete()
    {
        couponsChanged = true;
    }

	/**
	 * Pushes the newly classified lists into adapters that already exist and restores the saved
	 * scroll position; an empty usable list also brings up the empty or exception view. Adapters
	 * not created yet are left for updateListView to build.
	 */
	private void refreshAdapters()
	{
		if (null == canUseCouponList || (null != canUseCouponList && canUseCouponList.isEmpty()))
		{
			showExceptionOrEmpty(true);
		}
		if (canUseAdapter != null && null != canUseCouponList)
		{
			canUseAdapter.updateCoupons(canUseCouponList, showCanUseSkulimitNum, currentOrder.getNoCanUsedCouponExplainMsg());
			canUseAdapter.notifyDataSetChanged();
		}
		if (noCanUseAdapter != null && null != unUseCouponList)
		{
			noCanUseAdapter.updateCoupons(unUseCouponList, showCanUseSkulimitNum, currentOrder.getNoCanUsedCouponExplainMsg());
			noCanUseAdapter.notifyDataSetChanged();
		}

		mListView.setSelectionFromTop(listFirstPosition, listFirstOffset);
	}

	/**
	 * The incoming order's functionId was cleared in initData, so the notice uses the one from the
	 * reloaded order.
	 */
	public void showNotice(NewCurrentOrder newCurrentOrder)
	{
		showNoticeView(newCurrentOrder, newCurrentOrder.getFunctionId());
	}

	/**
	 * Picks the exit result in priority order: an exception with no coupons goes through
	 * returnResult (code 5, which also finishes); changed coupons with virtualType 2 restore the
	 * snapshot into the order and use code 7; a password reset returns the order with code 10;
	 * otherwise the result is RESULT_CANCELED.
	 */
	public void saveAndExit()
	{
		if (currentOrder != null && currentOrder.getCouponInfo().isEmpty() && hasCouponException())
		{
			returnResult();
		}
		else if (couponsChanged && virtualType == 2 && currentOrder != null)
		{
			Intent intent = new Intent();
			currentOrder.setCouponInfo(originalCoupons);
			intent.putExtra("ExtraNewCurrentOrder", currentOrder);
			intent.putExtra("isReSetPassWord", passwordReset);
			setResult(7, intent);
		} // 修改/重置密码，保存order,结果码为：修改密码结果码
		else if (passwordReset)
		{
			Intent intent = new Intent();
			intent.putExtra("ExtraNewCurrentOrder", currentOrder);
			intent.putExtra("isReSetPassWord", passwordReset);
			setResult(10, intent);
		}
		else
		{
			setResult(RESULT_CANCELED);
		}
	}

	/**
	 * True only when the main exception message is non-empty and the type is 1 or 2; it reads
	 * currentOrder without a null check, so callers test for the order first.
	 */
	public boolean hasCouponException()
	{
		if (TextUtils.isEmpty(currentOrder.couponExceptionMainMsg) || (1 != currentOrder.couponExceptionType && 2 != currentOrder.couponExceptionType))
			return false;
		else
			return true;
	}

	/**
	 * The "Coupons_hasmore" event fires on every call while the order has more coupons, but the
	 * footer message appears only when virtualType is 2, falling back to the stock no-more-data
	 * text when the order gives none.
	 */
	public void updateHasMore()
	{
		if (null != currentOrder)
		{
			if (currentOrder.isHasMore())
			{
				onClickEventWithPageId("Coupons_hasmore", "", "Coupons_hasmore", getPageId());
			}
			if ((virtualType == 2) && currentOrder.isHasMore() && noMoreDataLayout != null && moreMessageView != null)
			{
				String message = currentOrder.getHasMoreMessage();
				if (TextUtils.isEmpty(message)) message = getResources().getString(R.string.list_no_more_data);
				moreMessageView.setText(message);
				noMoreDataLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				hideHasMore();
			}
		}
	}

	public void hideHasMore()
	{
		if (null != noMoreDataLayout) noMoreDataLayout.setVisibility(View.GONE);
	}

	/**
	 * Colours the last discountFee.length() characters of the message, e.g. a 9-character message
	 * and a 4-character fee colour characters 5 to 9. The start >= 0 and start < end guard keeps
	 * an empty or over-long fee from producing an invalid span.
	 */
	final void updateBestTips()
	{
		if (null != currentOrder && !TextUtils.isEmpty(currentOrder.bestCouponsMsg) && null != bestTipsLayout)
		{
			SpannableString spannableString = new SpannableString(currentOrder.bestCouponsMsg);
			if (!TextUtils.isEmpty(currentOrder.discountFee) && currentOrder.bestCouponsMsg.contains(currentOrder.discountFee))
			{
				int len = currentOrder.discountFee.length();
				int start = spannableString.length() - len;
				int end = spannableString.length();
				if (start >= 0 && start < end) spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_f23030)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			bestTipsView.setText(spannableString);
			bestTipsLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			hideBestTips();
		}
	}

	/**
	 * Hides the tip when the order has no best-coupon message.
	 */
	final void hideBestTips()
	{
		if (null != bestTipsLayout) bestTipsLayout.setVisibility(View.GONE);
	}
}
