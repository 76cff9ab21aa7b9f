/*
 * Shows one order's detail page and turns taps on it into order actions. onCreate looks up every
 * view once, wires shared click listeners, attaches itself to the presenter and then hands the
 * launch Intent to it. The OrderDetailView methods receive already-prepared strings, flags and
 * entities and show or hide one panel each: status, logistics, address, invoice, product list and
 * bottom buttons. Taps flow back through small listener objects into the package-level methods
 * here, which record a tracking event and then call the presenter or a static OrderNavigator
 * route. Pending flags set before leaving the page are consumed in onResume to reload the order,
 * and sendTrack reports events only while the presenter marks the page as shown.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.personel.StockStateHelper;
import com.weltetia.app.mall.personel.IdCardUploadActivity;
import com.weltetia.app.mall.personel.LongClickTextView;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.LabelInfo;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.SendWordInfo;
import com.weltetia.app.mall.personel.myOrderDetail.adapter.CancelProductAdapter;
import com.weltetia.app.mall.personel.myOrderDetail.adapter.OrderProductAdapter;
import com.weltetia.app.mall.personel.myOrderDetail.adapter.PictureAdapter;
import com.weltetia.app.mall.personel.myOrderDetail.navigation.OrderNavigator;
import com.weltetia.app.mall.personel.myOrderDetail.presenter.OrderDetailPresenter;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.app.mall.personel.myOrderDetail.view.contract.OrderDetailView;
import com.weltetia.app.mall.personel.view.OrderCenterNoticeView;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.deeplinkhelper.DeepLinkSwitch;
import com.weltetia.common.deeplinkhelper.DeeplinkDeliverystaffHelper;
import com.weltetia.common.entity.DiliverManInfo;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.recommend.RecommendProductPageView;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.common.ui.JDCircleImageView;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.AnimUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.MyCountdownTimer;
import com.weltetia.jdsdk.widget.JDToast;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情页
 */
public class OrderDetailActivity extends MvpBaseActivity implements OrderDetailView {

	public static long lastActionTime = 0L;

	/**自定义CountDownTimer*/
	MyCountdownTimer countDownTimer = null;

	/**标题返回按钮*/
	ImageView titleBack;
	/**标题*/
	TextView titleText;
	/**倒计时说明文本*/
	TextView countDownContent;
	/**剩余时间倒计时*/
	TextView countDownText;
	/**倒计时布局*/
	LinearLayout countDownLayout;
	/**订单编号*/
	LongClickTextView orderIdText;
	/**订单码*/
	TextView orderCodeText;

	/**退款进度布局*/
	RelativeLayout refundProgressLayout;
	/**退款进度内容*/
	TextView refundStatusText;

	/**修改状态布局*/
	RelativeLayout modifyStatusLayout;
	/**修改状态内容*/
	TextView modifyStatusText;

	/**分割线*/
	LinearLayout statusDividerView;
	/**物流信息左侧图标*/
	ImageView logisticsLeftIcon;
	/**物流信息*/
	LongClickTextView logisticsInfoText;
	/**物流时间*/
	TextView logisticsTimeText;
	/**物流箭头*/
	SimpleDraweeView logisticsArrowIcon;
	/**
	 * Round courier head in the logistics row. showLogistics shows it only when the logistics text
	 * is a delivery contact and the order is split, showDeliveryManCard loads its image, and taps
	 * go to the shared onClickListener.
	 */
	JDCircleImageView orderDeliverHeadImage;
	/**物流布局*/
	RelativeLayout logisticsLayout;
	/**大件物流查看布局*/
	RelativeLayout installTraceEntrance;
	/**大件物流查看文本*/
	TextView installTraceText;

	/**收货人姓名*/
	TextView receiverNameText;
	/**收货人手机号*/
	TextView receiverMobileText;
	/**地址文字*/
	TextView addressText;

	/**下单人姓名*/
	TextView giverNameText;
	/**下单人手机号*/
	TextView giverMobileText;
	/**下单人布局*/
	RelativeLayout giverInfoLayout;

	/**身份证上传标题*/
	TextView idCardTitleText;
	/**身份证警告图标*/
	SimpleDraweeView idCardWarningIcon;
	/**身份证上传*/
	TextView idCardUploadText;
	/**身份证上传按钮*/
	LinearLayout idCardUploadButton;
	/**身份证上传内容*/
	TextView idCardContentText;
	/**身份证布局*/
	LinearLayout idCardUploadLayout;

	/**店铺名称*/
	TextView enterShopText;
	/**店铺箭头图标*/
	SimpleDraweeView shopArrowIcon;
	/**商店item布局*/
	LinearLayout shopItemLayout;
	/**商品列表*/
	ListView productListView;

	/**更多item*/
	TextView showMoreText;
	/**更多Icon*/
	SimpleDraweeView showMoreArrowIcon;
	/**更多content*/
	LinearLayout moreLayout;

	/**im内容layout*/
	LinearLayout imButtonLayout;
	/**im图标*/
	SimpleDraweeView imIcon;
	/**im文案*/
	TextView imText;
	/**
	 * Refund entry inside imLayout. It is toggled by showButtonState, and showAddressPanel makes
	 * it visible with the label text when a 1002 label is among the first four labels.
	 */
	Button refundButton;
	/**
	 * Holds the IM entry and refundButton. showButtonState hides it only when neither is wanted,
	 * and showAddressPanel forces it visible again when a 1002 label needs the refund button.
	 */
	RelativeLayout imLayout;

	TextView payTitleText;
	TextView payValueText;
	/**
	 * Separator above the pick-up address note. showAddressDetail hides it together with
	 * addressCommentText for every payment type except personal pick-up.
	 */
	View partingLine;
	TextView addressCommentText;
	TextView deliveryTitleText;
	TextView deliveryValueText;
	TextView deliveryContentText;
	TextView deliveryTimeText;
	TextView deliveryInstallDateText;
	LinearLayout deliveryLayout;
	/**
	 * Gift prompt under the courier entry. It falls back to a fixed sentence when the prompt
	 * passed to showDeliveryMan is empty.
	 */
	TextView deliveryGiftText;
	JDCircleImageView deliverHeadImage;
	TextView deliveryNameText;
	SimpleDraweeView deliveryArrowIcon;
	/**
	 * Courier entry row. It is visible only when showDeliveryMan gets courier info with a staff
	 * number and the show flag is true.
	 */
	RelativeLayout newDeliveryEntrance;

	/**
	 * Invoice block. Its visibility is decided at the end of showFullAddress from whether there is
	 * an invoice or an e-invoice phone number to show.
	 */
	LinearLayout receiptLayout;
	TextView receiptTitleText;
	TextView receiptValueText;
	TextView receiptDownText;
	TextView receiptHeaderText;
	TextView receiptDetailText;
	TextView receiptTelText;
	/**
	 * Card entry that showFullAddress sets to GONE on every call.
	 */
	LinearLayout wxCardLayout;
	Button checkReceiptButton;
	Button addToWxCardButton;

	TextView giftCardToNameText;
	TextView giftCardContentText;
	TextView giftCardFromNameText;
	LinearLayout giftCardLayout;

	/**
	 * Rows are added to this layout at runtime by showOrderSummary and showReceiverPhone.
	 * resetViews clears it, and so does showCouponInfo when the order-state flag is true, so rows
	 * added before those calls are lost.
	 */
	LinearLayout statusDetailsLayout;
	TextView moneyText;
	TextView giftCardHideLabelText;
	TextView bookTimeText;
	LinearLayout infoContentLayout;

	/**
	 * Pull-to-refresh container. Its inner scroll view is also handed to the recommendation view
	 * and scrolled by enableEditing and scrollToTop.
	 */
	PullToRefreshScrollView refreshScrollView;

	SimpleDraweeView addressLeftIcon;

	TextView statusStateText;
	LinearLayout payDetailLayout;
	RelativeLayout bottomButtonLayout;
	/**
	 * Exactly four action slots. showAddressPanel fills them from index 0 and stores the label id
	 * in each tag, and onOrderButtonClick gets the slot index back.
	 */
	Button[] bottomButtons;
	/**
	 * Delete entry. It takes no slot in bottomButtons and on its own is enough to make
	 * bottomButtonLayout visible.
	 */
	Button deleteOrderButton;

	SimpleDraweeView shoppingCartEnterView;
	TextView shoppingCartCountText;
	/**
	 * Floating back-to-top control. scrollToTop hides it after jumping to the top.
	 */
	SimpleDraweeView backToTopView;

	LinearLayout payInfoLayout;
	View leftLineTop;
	View leftLineBottom;
	SimpleDraweeView bargainPointIcon;
	TextView bargainInfoText;
	SimpleDraweeView balancePointIcon;
	TextView balanceInfoText;
	/**
	 * Pre-sale timeline. setTabIndex shows it and hides the logistics row, while showSubtitle,
	 * showLogisticsInfo and a digital voucher order in showVoucherInfo hide it.
	 */
	LinearLayout preSaleLayout;
	/** 通知界面 */
	OrderCenterNoticeView orderNoticeView;
	/**
	 * Tip row. showBadge shows it only when the presenter reports a countdown and the text is not
	 * empty.
	 */
	View duoBaoTipLayout;
	TextView duoBaoTipText;
	TextView oldForNewText;
	Button oldForNewButton;
	LinearLayout oldForNewLayout;
	RelativeLayout leaveMsgLayout;
	TextView leaveMsgText;
	SimpleDraweeView leaveMsgArrowIcon;
	View companyTransferLayout;
	LinearLayout companyTransferInfoLayout;
	TextView companyTransferExplainText;
	View companyTransferTipView;
	TextView companyTransferTipText;
	/**
	 * Product used by showEmptyState for the add-to-cart animation and request. Nothing happens
	 * there unless both this field and cartIconView are non-null.
	 */
	Product cartProduct;
	/**
	 * Image the add-to-cart animation starts from. Its window position and size give the start and
	 * end points of the flight.
	 */
	ImageView cartIconView;
	/**
	 * Set by requestScrollTop and clearSelection. The next enableEditing call scrolls to the top
	 * once and clears the flag.
	 */
	private boolean scrollToTopPending = false;

	/**
	 * Set just before payOrder in the pay branch so that the next onResume clears it and reloads
	 * the order.
	 */
	boolean payPending = false;

	/**
	 * Set by openIdCardUpload before leaving the page. onResume reloads the order once and clears
	 * it.
	 */
	private boolean idCardPending = false;

	/**
	 * Set by clearSelection before opening the refund flow. onResume turns it back off and
	 * reloads.
	 */
	private boolean editPending = false;

	/**
	 * Written only by onActivityResult for request 1103. When it is true and no user is logged in,
	 * onResume closes the page and returns to the home page.
	 */
	private boolean loginFailed = false;
	/**是否刷新*/
	boolean refreshing;

	boolean cancelSuccessFlag = false;

	/**
	 * Value of the launch Intent's "function" extra. It selects the page parameter in getPageParam
	 * and the page id used for tracking, and it may be null when the extra is absent.
	 */
	String functionName = "";


	/**
	 * Created by the first showCountdown call and reused after that. resetProductList drops it,
	 * and hideAddressPanel reads its count without a null check, so showCountdown has to run
	 * first.
	 */
	OrderProductAdapter productAdapter;

	/**
	 * scrollToTop does something only while this is false.
	 */
	boolean recommendLoaded = false;

	/**
	 * hideAddressPanel sets this back to false whenever more than three products leave a "more"
	 * entry to show.
	 */
	boolean moreItemsExpanded = false;


	/**
	 * Handed to LoginUser.executeLoginRunnable with request code 1103 on every onResume.
	 */
	Runnable runnable = new OrderDetailRefreshTask(this);

	/**
	 * Delayed reload: showEditState posts it after 2000 ms and showFooter after 3000 ms, and
	 * onDestroy removes it from getHandler().
	 */
	final Runnable refreshOrderTask = new OrderDetailRefreshRunnable(this);

	/**点击事件*/
	View.OnClickListener onClickListener = new OrderDetailClickListener(this);

	/**底部点击事件*/
	View.OnClickListener bottomButtonClickListener = new OrderButtonClickListener(this);

	/**
	 * Recommendation list below the order content. showImageList creates it once; scrollToTop uses
	 * it without a null check.
	 */
	private RecommendProductPageView recommendView;

	@Override
	protected BaseNavigator createNavigator() {
		return new OrderNavigator();
	}

	@Override
	protected BasePresenter createPresenter() {
		// Every cast to OrderDetailPresenter in this class depends on this factory returning that
		// type.
		return new OrderDetailPresenter(this);
	}

	/**
	 * {@link #labelParams}LinearLayout.LayoutParams类型，订单详情页里的文字布局参数
	 */
	LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

	/**
	 * {@link #valueParams}LinearLayout.LayoutParams类型，订单详情页里的数字布局参数
	 */
	LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


	{// 左右的外边距设为12dp
		// The label gets a 12dp left margin and the value a 12dp right margin, so each key/value
		// row created by showReceiverPhone is inset from both screen edges.
		this.labelParams.setMargins(DPIUtil.dip2px(12), 0, 0, 0);
		this.valueParams.setMargins(0, 0, DPIUtil.dip2px(12), 0);

		// Equal weights split a row between label and value. These two param objects are shared by
		// every row built with them.
		this.labelParams.weight = 1.0f;
		this.valueParams.weight = 1.0f;
	}

	/**
	 * 根据启动Intent加载订单
	 */
	final void handleOrderIntent() {
		// Called last in onCreate, after attachUI, so the presenter already holds this view when
		// it reads the Intent.
		Intent intent = getIntent();
		((OrderDetailPresenter) getPresenter()).handleIntent(intent);
	}

	/**
	 * 底部按钮点击
	 * @param index int类型，按钮下标
	 * @param labelId int类型，按钮标签id
	 */
	final void onOrderButtonClick(int index, int labelId) {
		// labelId is the tag showAddressPanel stored on the tapped slot. Each branch either tracks
		// and calls the presenter or opens a page, and a label id with no case only disables and
		// re-enables the button.
		if (Log.D) {
			Log.d("OrderDetailActivity_Degrade", "button click button LabelId: " + labelId);
		}
		// Blocks a second tap on the same slot while the action starts. The task posted at the end
		// turns clicks back on.
		this.bottomButtons[index].setClickable(false);
		switch (labelId) {
		case 1000:
			((OrderDetailPresenter) getPresenter()).cancelOrder(getTrackParam());
			break;
		case 1001:
			clearSelection();
			break;
		case 2000:
			// Pay and post-pay confirmation share label 2000 and are told apart by the slot text.
			// The confirmation path leaves early, without tracking and without setting payPending.
			if (getString(R.string.pg_my_order_post_paytype_confirm).equals(this.bottomButtons[index].getText())) {
				getNavigator();
				OrderNavigator.gotoPostPayConfirm(this, ((OrderDetailPresenter) getPresenter()).getOrderId());
				break;
			}
			sendTrack("Orderdetail_Pay", ((OrderDetailPresenter) getPresenter()).getOrderTypeKey(), getTrackParam(), "OrderCenter_Detail");
			// Makes onResume reload the order after the payment flow returns to this page.
			this.payPending = true;
			((OrderDetailPresenter) getPresenter()).payOrder();
			break;
		case 4000: {
			sendTrack("Orderdetail_TakeConfirm", "" + ((OrderDetailPresenter) getPresenter()).getProduct().orderStatusId,
					getPageParam(), "OrderCenter_Detail");
			// Two-button confirmation: the left (cancel) button only dismisses, and the right (ok)
			// button confirms receipt through ConfirmReceivedClickListener.
			JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(
					this,
					getResources().getString(R.string.pg_my_order_receive_goods_confirm),
					getResources().getString(R.string.cancel),
					getResources().getString(R.string.ok));
			dialog.setOnLeftButtonClickListener(new DismissDialogClickListener(this, dialog));
			dialog.setOnRightButtonClickListener(new ConfirmReceivedClickListener(this, dialog));
			dialog.show();
			break;
		}
		case 5000: {
			Product product = ((OrderDetailPresenter) getPresenter()).getProduct();
			sendTrack("Orderdetail_BuyAgain", ((OrderDetailPresenter) getPresenter()).getOrderTypeKey(),
					getTrackParam() + "_" + ((OrderDetailPresenter) getPresenter()).getOrderSource(),
					OrderHelper.getDetailPageId(this.functionName));
			// The buy-again type picks the route: 0 shows a toast, 1 opens the first product, 2
			// runs a stock check, 3 opens a web page after login, and 4 opens one SKU. Any other
			// value only records the tracking event.
			int buyAgainType = ((OrderDetailPresenter) getPresenter()).getBuyAgainType();
			if (buyAgainType == 0) {
				ToastUtils.longToast(R.string.canbuyAgain_false);
			}
			if (buyAgainType == 1) {
				ArrayList<Product> productList = product.getProductList();
				// A null or empty product list opens nothing for type 1.
				if (productList != null && !productList.isEmpty()) {
					Product firstProduct = productList.get(0);
					Bundle bundle = new Bundle();
					bundle.putLong("id", firstProduct.getId());
					bundle.putString("csku", "" + firstProduct.getId());
					ProductNavigator.startProductDetail((Context) this, bundle, new SourceEntity("Orderdetail_BuyAgain", ""));
				}
			}
			if (buyAgainType == 2) {
				StockStateHelper.checkStockState(this, ((OrderDetailPresenter) getPresenter()).getOrderId(), "", 1);
			}
			if (buyAgainType == 3) {
				((OrderNavigator) getNavigator()).openUrlAfterLogin(this, ((OrderDetailPresenter) getPresenter()).getBuyAgainUrl(), WebActivity.class);
			}
			if (buyAgainType == 4) {
				Bundle bundle = new Bundle();
				// Long.parseLong throws NumberFormatException if the SKU id is null or not a
				// decimal number, so type 4 needs a numeric id.
				bundle.putLong("id", Long.parseLong(((OrderDetailPresenter) getPresenter()).getBuyAgainSkuId()));
				bundle.putString("csku", ((OrderDetailPresenter) getPresenter()).getBuyAgainSkuId());
				ProductNavigator.startProductDetail((Context) this, bundle, new SourceEntity("Orderdetail_BuyAgain", ""));
			}
			break;
		}
		case 6000: {
			trackClick("Orderdetail_CommentsShare");
			String shareUrl = ((OrderDetailPresenter) getPresenter()).getCommentShareUrl();
			// Without a share address this branch only tracks the tap.
			if (!TextUtils.isEmpty(shareUrl)) {
				((OrderNavigator) getNavigator()).openUrlAfterLogin(this, shareUrl, WebActivity.class);
			}
			break;
		}
		case 7000: {
			trackClick("Orderdetail_RepairRefund");
			// Builds the after-sales page address by appending the current order id as a query
			// parameter, then opens it after login.
			String repairUrl = "http://m.store.example/afs/orders?orderId=" + ((OrderDetailPresenter) getPresenter()).getOrderId();
			((OrderNavigator) getNavigator()).openUrlAfterLogin(this, repairUrl, WebActivity.class);
			break;
		}
		case 8000:
			((OrderDetailPresenter) getPresenter()).urgeOrder();
			break;
		case 9000:
			trackClick("Orderdetail_OrderEdit");
			((OrderDetailPresenter) getPresenter()).editOrder();
			break;
		case 10000:
			// The invitation page opens, and exposure is tracked, only when the presenter has an
			// invitation address.
			if (!TextUtils.isEmpty(((OrderDetailPresenter) getPresenter()).getInvitationUrl())) {
				trackEvent("OrderDetail_Invitation", "");
				((OrderNavigator) getNavigator()).openUrlAfterLogin(this, ((OrderDetailPresenter) getPresenter()).getInvitationUrl(), WebActivity.class);
			}
			break;
		case 11000:
			trackEvent("Orderdetail_InStockFirst", ((OrderDetailPresenter) getPresenter()).getOrderId());
			((OrderDetailPresenter) getPresenter()).applyInStockFirst();
			break;
		default:
			break;
		}
		// Runs for every label id, including unknown ones, so the slot always becomes clickable
		// again one second later.
		post(new OrderDetailEnableItemTask(this, index), 1000);
	}

	/**
	 * 显示剩余时间，数字大字号，文字小字号
	 * @param millis long类型，剩余毫秒数
	 */
	final void showCountdownTime(long millis) {
		// The text is rebuilt from scratch one character at a time: each digit gets a 16sp span
		// and every other character an 11sp span, both with flag 33 (SPAN_EXCLUSIVE_EXCLUSIVE).
		this.countDownText.setText("");
		long[] hms = OrderHelper.toHMS(millis);
		String timeText;
		// Zero or negative time shows the fixed zero text, and anything under 60000 ms shows the
		// under-a-minute text. Exactly 60000 ms falls through to the hms branch.
		if (millis <= 0L) {
			timeText = "0小时0分钟";
		} else if (millis < 60000L) {
			timeText = "小于1分钟";
		} else {
			// If toHMS gives {2, 5, ...}, the text is the 2, the hour word, the 5 and the minute
			// word. Only the two digits get the large size, and a two-digit hour such as 12 gets
			// it on both characters.
			timeText = hms[0] + "小时" + hms[1] + "分钟";
		}
		for (int i = 0; i < timeText.length(); i++) {
			if (Character.isDigit(timeText.charAt(i))) {
				SpannableString span = new SpannableString("" + timeText.charAt(i));
				span.setSpan(new AbsoluteSizeSpan(DPIUtil.sp2px(this, 16.0F)), 0, span.length(), 33);
				this.countDownText.append(span);
			} else {
				SpannableString span = new SpannableString("" + timeText.charAt(i));
				span.setSpan(new AbsoluteSizeSpan(DPIUtil.sp2px(this, 11.0F)), 0, span.length(), 33);
				this.countDownText.append(span);
			}
		}
	}

	final void initTitle() {
		// Binds the back button, sets the fixed title and attaches the pull-to-refresh listener.
		setTitleBack(this.titleBack);
		this.titleText.setText(getString(R.string.order_info_detail));
		this.refreshScrollView.setOnRefreshListener(new PullRefreshListener(this));
	}

	/**
	 * 确认取消订单：统计后提交取消
	 */
	final void cancelOrder(int reason) {
		// The confirm event is recorded before the presenter submits, so the record does not
		// depend on the request's outcome.
		trackCancelConfirm(reason);
		((OrderDetailPresenter) getPresenter()).confirmCancelOrder();
	}

	final void trackCancelConfirm(int reason) {
		// Reasons 0, 1 and 2 map to three different events. Any other reason records nothing.
		if (reason == 0) {
			trackEvent("Orderdetail_CancelRickHigh", ((OrderDetailPresenter) getPresenter()).getStatsPageKey());
		} else if (1 == reason) {
			trackEvent("Orderdetail_CancelRickFreight", ((OrderDetailPresenter) getPresenter()).getStatsPageKey());
		} else if (2 == reason) {
			trackEvent("Orderdetail_CancelConfirm", ((OrderDetailPresenter) getPresenter()).getStatsPageKey());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// There is no setContentView here, so every lookup below depends on the layout from
		// createLayout being in place once super.onCreate returns.
		super.onCreate(savedInstanceState);

		this.titleBack = (ImageView) findViewById(R.id.title_back);
		this.titleText = (TextView) findViewById(R.id.titleText);
		this.countDownContent = (TextView) findViewById(R.id.count_down_content);
		this.countDownText = (TextView) findViewById(R.id.order_detail_count_down);
		this.countDownLayout = (LinearLayout) findViewById(R.id.order_detail_cd_layout);
		this.orderIdText = (LongClickTextView) findViewById(R.id.order_detail_id_number_comment);
		this.orderCodeText = (TextView) findViewById(R.id.order_detail_code_comment);
		this.refundStatusText = (TextView) findViewById(R.id.order_status_refund_content);
		this.refundProgressLayout = (RelativeLayout) findViewById(R.id.order_status_refund_progress);

		this.modifyStatusText = (TextView) findViewById(R.id.order_modify_status_content);
		this.modifyStatusLayout = (RelativeLayout) findViewById(R.id.order_modify_status_layout);


		//物流层
		this.statusDividerView = (LinearLayout) findViewById(R.id.order_status_divider_view);
		this.logisticsLeftIcon = (ImageView) findViewById(R.id.order_detail_logistics_info_left_icon);
		this.logisticsInfoText = (LongClickTextView) findViewById(R.id.order_detail_logistics_info_tv);
		this.logisticsTimeText = (TextView) findViewById(R.id.order_detail_logistics_time_tv);
		this.logisticsArrowIcon = (SimpleDraweeView) findViewById(R.id.order_detail_logistics_arrowhead_iv);
		this.orderDeliverHeadImage = (JDCircleImageView) findViewById(R.id.ivOrderStatusDeliverHead);
		this.logisticsLayout = (RelativeLayout) findViewById(R.id.order_detail_logistics_layout);
		this.installTraceEntrance = (RelativeLayout) findViewById(R.id.install_trace_entrance);
		this.installTraceText = (TextView) findViewById(R.id.install_trace_enter_text);


		this.receiverNameText = (TextView) findViewById(R.id.order_addr_receiver_name_content);
		this.receiverMobileText = (TextView) findViewById(R.id.order_addr_receiver_mobile_content);
		this.addressText = (TextView) findViewById(R.id.order_address_content);


		this.giverNameText = (TextView) findViewById(R.id.textview_giver_name_content);
		this.giverMobileText = (TextView) findViewById(R.id.textview_giver_mobile_content);
		this.giverInfoLayout = (RelativeLayout) findViewById(R.id.order_giver_info_layout);


		this.idCardTitleText = (TextView) findViewById(R.id.order_detail_id_card_title);
		this.idCardWarningIcon = (SimpleDraweeView) findViewById(R.id.order_detail_id_card_warning);
		this.idCardUploadText = (TextView) findViewById(R.id.order_detail_id_card_upload);
		this.idCardUploadButton = (LinearLayout) findViewById(R.id.order_detail_id_card_upload_btn);
		this.idCardContentText = (TextView) findViewById(R.id.order_detail_id_card_content);
		this.idCardUploadLayout = (LinearLayout) findViewById(R.id.order_id_card_upload);

		this.enterShopText = (TextView) findViewById(R.id.order_detail_enter_shop);
		this.shopArrowIcon = (SimpleDraweeView) findViewById(R.id.arrow_rightt);
		this.shopItemLayout = (LinearLayout) findViewById(R.id.order_detail_item_shop);

		this.productListView = (ListView) findViewById(R.id.order_product_list);

		this.showMoreText = (TextView) findViewById(R.id.order_detail_show_more);
		this.showMoreArrowIcon = (SimpleDraweeView) findViewById(R.id.order_detail_order_down_arrow);
		this.moreLayout = (LinearLayout) findViewById(R.id.order_detail_more);


		this.imButtonLayout = (LinearLayout) findViewById(R.id.order_detail_im_btn);
		this.imIcon = (SimpleDraweeView) findViewById(R.id.order_detail_im_icon);
		this.imText = (TextView) findViewById(R.id.order_detail_im_content);

		this.refundButton = (Button) findViewById(R.id.order_detail_refund_btn_test_b);

		this.imLayout = (RelativeLayout) findViewById(R.id.order_detail_im_layout);

		this.payTitleText = (TextView) findViewById(R.id.order_detail_pay_title);
		this.payValueText = (TextView) findViewById(R.id.order_detail_pay_tv);
		this.partingLine = findViewById(R.id.line_parting);
		this.addressCommentText = (TextView) findViewById(R.id.order_addr_comment);

		this.deliveryTitleText = (TextView) findViewById(R.id.order_detail_delivery_title);
		this.deliveryValueText = (TextView) findViewById(R.id.order_detail_delivery_tv);
		this.deliveryContentText = (TextView) findViewById(R.id.order_detail_delivery_content);
		this.deliveryTimeText = (TextView) findViewById(R.id.order_detail_delivery_time);
		this.deliveryInstallDateText = (TextView) findViewById(R.id.order_detail_delivery_install_date);
		this.deliveryLayout = (LinearLayout) findViewById(R.id.order_detail_delivery_layout);
		this.deliveryGiftText = (TextView) findViewById(R.id.delivery_gift_content);
		this.deliverHeadImage = (JDCircleImageView) findViewById(R.id.ivDeliverHead);
		this.deliveryNameText = (TextView) findViewById(R.id.delivery_name);
		this.deliveryArrowIcon = (SimpleDraweeView) findViewById(R.id.delivery_arrow_right);
		this.newDeliveryEntrance = (RelativeLayout) findViewById(R.id.new_delivery_entrance);

		this.receiptLayout = (LinearLayout) findViewById(R.id.order_detail_receipt_layout);
		this.receiptTitleText = (TextView) findViewById(R.id.order_detail_receipt_title);
		this.receiptValueText = (TextView) findViewById(R.id.order_detail_receipt_tv);
		this.receiptDownText = (TextView) findViewById(R.id.order_detail_receipt_down);
		this.receiptHeaderText = (TextView) findViewById(R.id.order_receipt_title);
		this.receiptDetailText = (TextView) findViewById(R.id.order_receipt_detail_info);
		this.receiptTelText = (TextView) findViewById(R.id.order_receipt_user_tel);
		this.wxCardLayout = (LinearLayout) findViewById(R.id.order_wx_card_layout);
		this.checkReceiptButton = (Button) findViewById(R.id.order_check_receipt);
		this.addToWxCardButton = (Button) findViewById(R.id.order_add_to_wx_card);

		this.giftCardToNameText = (TextView) findViewById(R.id.order_gift_card_to_name);
		this.giftCardContentText = (TextView) findViewById(R.id.order_gift_card_content);
		this.giftCardFromNameText = (TextView) findViewById(R.id.order_gift_card_from_name);
		this.giftCardLayout = (LinearLayout) findViewById(R.id.order_gift_card_layout);

		this.statusDetailsLayout = (LinearLayout) findViewById(R.id.order_detail_status_layout_details);
		this.moneyText = (TextView) findViewById(R.id.order_money_content);
		this.giftCardHideLabelText = (TextView) findViewById(R.id.order_gift_card_hide_label);
		this.bookTimeText = (TextView) findViewById(R.id.order_book_time_info);
		this.infoContentLayout = (LinearLayout) findViewById(R.id.order_info_content);

		this.refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.order_detail_scrollView);
		this.addressLeftIcon = (SimpleDraweeView) findViewById(R.id.order_address_left_icon);
		this.statusStateText = (TextView) findViewById(R.id.order_status_state);
		this.payDetailLayout = (LinearLayout) findViewById(R.id.order_detail_pay_detail_layout);

		this.bottomButtonLayout = (RelativeLayout) findViewById(R.id.order_button_bottom_layout);
		// Four slots, which matches the fixed bound of 4 in the listener loop below and in
		// showAddressPanel.
		this.bottomButtons = new Button[4];
		this.bottomButtons[0] = (Button) findViewById(R.id.order_button_0);
		this.bottomButtons[1] = (Button) findViewById(R.id.order_button_1);
		this.bottomButtons[2] = (Button) findViewById(R.id.order_button_2);
		this.bottomButtons[3] = (Button) findViewById(R.id.order_button_3);
		this.deleteOrderButton = (Button) findViewById(R.id.order_button_del);

		this.shoppingCartEnterView = (SimpleDraweeView) findViewById(R.id.product_shopping_cart_enter);
		this.shoppingCartCountText = (TextView) findViewById(R.id.product_shopping_cart_count);
		this.backToTopView = (SimpleDraweeView) findViewById(R.id.back_to_top);

		this.payInfoLayout = (LinearLayout) findViewById(R.id.order_detail_pay_info_layout);
		this.leftLineTop = findViewById(R.id.line_left_part1);
		this.leftLineBottom = findViewById(R.id.line_left_part2);
		this.bargainPointIcon = (SimpleDraweeView) findViewById(R.id.bargain_point);
		this.bargainInfoText = (TextView) findViewById(R.id.bargain_info);
		this.balancePointIcon = (SimpleDraweeView) findViewById(R.id.balance_point);
		this.balanceInfoText = (TextView) findViewById(R.id.balance_info);
		this.preSaleLayout = (LinearLayout) findViewById(R.id.order_status_pre_sale_layout);
		this.orderNoticeView = (OrderCenterNoticeView) findViewById(R.id.order_detail_notify_view);
		this.duoBaoTipLayout = findViewById(R.id.duo_bao_dao_tip_layout);
		this.duoBaoTipText = (TextView) findViewById(R.id.duo_bao_dao_content);
		this.oldForNewText = (TextView) findViewById(R.id.old_for_new_text);
		this.oldForNewButton = (Button) findViewById(R.id.old_for_new_button);
		this.oldForNewLayout = (LinearLayout) findViewById(R.id.old_for_new_view);
		this.leaveMsgLayout = (RelativeLayout) findViewById(R.id.order_detail_leave_msg_layout);
		this.leaveMsgText = (TextView) findViewById(R.id.order_detail_leave_msg_content);
		this.leaveMsgArrowIcon = (SimpleDraweeView) findViewById(R.id.order_leave_msg_arrow);
		this.companyTransferLayout = findViewById(R.id.company_transfer_layout);
		this.companyTransferInfoLayout = (LinearLayout) findViewById(R.id.company_transfer_info);
		this.companyTransferExplainText = (TextView) findViewById(R.id.company_transfer_explain);
		this.companyTransferTipView = findViewById(R.id.company_transfer_tip_view);
		this.companyTransferTipText = (TextView) findViewById(R.id.company_transfer_tip);

		// One listener object serves all these views, so adding a tappable view means registering
		// it here and handling its id in OrderDetailClickListener.
		this.refundProgressLayout.setOnClickListener(this.onClickListener);
		this.logisticsInfoText.setOnClickListener(this.onClickListener);
		this.logisticsLayout.setOnClickListener(this.onClickListener);
		this.installTraceEntrance.setOnClickListener(this.onClickListener);
		this.idCardUploadButton.setOnClickListener(this.onClickListener);
		this.shopItemLayout.setOnClickListener(this.onClickListener);
		this.imButtonLayout.setOnClickListener(this.onClickListener);
		this.receiptDownText.setOnClickListener(this.onClickListener);
		this.checkReceiptButton.setOnClickListener(this.onClickListener);
		this.addToWxCardButton.setOnClickListener(this.onClickListener);
		this.shoppingCartEnterView.setOnClickListener(this.onClickListener);
		this.backToTopView.setOnClickListener(this.onClickListener);
		this.oldForNewButton.setOnClickListener(this.onClickListener);
		this.refundButton.setOnClickListener(this.onClickListener);
		this.newDeliveryEntrance.setOnClickListener(this.onClickListener);

		this.deliverHeadImage.setOnClickListener(this.onClickListener);
		this.orderDeliverHeadImage.setOnClickListener(this.onClickListener);

		this.leaveMsgArrowIcon.setOnClickListener(this.onClickListener);
		this.companyTransferExplainText.setOnClickListener(this.onClickListener);

		// The four slots and the delete button share one listener; the slots carry their label id
		// in the view tag.
		for (int i = 0; i < 4; ++i) {
			this.bottomButtons[i].setOnClickListener(this.bottomButtonClickListener);
		}
		this.deleteOrderButton.setOnClickListener(this.bottomButtonClickListener);

		// Long-press on the order code and on the order id attach separate copy handlers.
		this.orderCodeText.setOnLongClickListener(new CopyCheckCodeLongClickListener(this));
		this.orderIdText.setOnLongClickListener(new CopyOrderIdLongClickListener(this));

		this.orderIdText.setOnFocusChangeListener(new OrderIdFocusChangeListener(this));
		// A missing extra leaves functionName null, and getPageParam then yields "1".
		this.functionName = getIntent().getStringExtra("function");
		setPageId(OrderHelper.getDetailPageId(this.functionName));
		orderNoticeView.init(4);
		((OrderDetailPresenter) getPresenter()).attachUI(this);
		// Runs last so that every view field and listener exists before the presenter handles the
		// launch Intent.
		handleOrderIntent();
	}

	@Override
	protected int createLayout() {
		return R.layout.order_info_detail;
	}

	final void refreshOrder() {
		((OrderDetailPresenter)getPresenter()).refreshOrder();
	}

	/** 重新加载前隐藏上一次的底部按钮和状态明细 */
	static void resetViews(OrderDetailActivity activity) {
		// The delete button becomes INVISIBLE rather than GONE, which keeps its space in the
		// bottom bar. Clearing the detail rows stops a reload from appending duplicates to rows
		// added earlier.
		activity.bottomButtonLayout.setVisibility(View.GONE);
		activity.deleteOrderButton.setVisibility(View.INVISIBLE);
		activity.statusDetailsLayout.removeAllViews();
	}

	/** 商品列表按新订单重新建 adapter */
	static void resetProductList(OrderDetailActivity activity) {
		// With the adapter nulled, the next showCountdown builds a fresh OrderProductAdapter with
		// a new click listener instead of updating the old one.
		activity.productAdapter = null;
		activity.productListView.setAdapter(null);
	}

	@Override
	public String getPageParam() {
		// "canceledOrderList" maps to "2", "searchOrder" to "3", and any other value or null to
		// "1". This feeds tracking, the adapter's display params and the shop and chat calls.
		return "canceledOrderList".equals(functionName) ? "2" : "searchOrder".equals(functionName) ? "3" : "1";
	}

	@Override
	public final void resetForm() {
		this.infoContentLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void showReceiverName(boolean isAgent, String receiverName, String mobile, String receiverAddr, String giverName, String giverMobile) {
		// The giver row appears only for agent orders, which also switch the address icon to the
		// gift drawable. The receiver's name, mobile and address are set in both cases.
		if (isAgent) {
			this.giverInfoLayout.setVisibility(View.VISIBLE);
			this.giverNameText.setText(giverName);
			this.giverMobileText.setText(giverMobile);
			this.addressLeftIcon.setImageDrawable(getResources().getDrawable(R.drawable.receiver_gift_icon));
		} else {
			this.giverInfoLayout.setVisibility(View.GONE);
		}
		this.receiverNameText.setText(receiverName);
		this.receiverMobileText.setText(mobile);
		this.addressText.setText(receiverAddr);
	}

	@Override
	public final void showTipText(String leaveMsg) {
		// A non-empty message records an exposure and is capped at two lines. A layout listener is
		// added so the text can be checked after the next layout pass.
		if (!TextUtils.isEmpty(leaveMsg)) {
			trackEvent("Orderdetail_BuyersMessageExpo", "");
			this.leaveMsgLayout.setVisibility(View.VISIBLE);
			this.leaveMsgText.setText(leaveMsg);
			this.leaveMsgText.setMaxLines(2);
			this.leaveMsgText.getViewTreeObserver().addOnGlobalLayoutListener(new OrderDetailEllipsisLayoutListener(this));
		} else {
			this.leaveMsgLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public final void showCouponInfo(String jdPrice, String payMonty, boolean orderState) {
		// The block is hidden only when the order-state flag is false and there is no price.
		// Otherwise it stays visible, and the pay detail rows show only with the flag.
		if (!orderState && TextUtils.isEmpty(jdPrice)) {
			this.payInfoLayout.setVisibility(View.GONE);
		} else {
			this.payInfoLayout.setVisibility(View.VISIBLE);
			if (orderState) {
				this.payDetailLayout.setVisibility(View.VISIBLE);
				// Clears the detail rows, so rows meant for this order have to be added after this
				// call.
				this.statusDetailsLayout.removeAllViews();
			} else {
				this.payDetailLayout.setVisibility(View.GONE);
			}
			// With an empty price the block may still show, but the amount and time texts keep
			// whatever they held before.
			if (!TextUtils.isEmpty(jdPrice)) {
				this.moneyText.setText(getString(R.string.pg_home_jdpirce, jdPrice));
				this.bookTimeText.setText(getString(R.string.content_order_detail_submit_time, payMonty));
			}
		}
	}

	@Override
	public final void showOrderSummary(String availableMoney, String lastPrice, String lastPriceDesc, boolean showBottomDivider, int index, String lastPriceTimeDesc, int orderState) {
		// Inflates one deposit-and-balance row per call and inserts it into statusDetailsLayout at
		// the given position.
		View orderPresaleMoneyView = View.inflate(this, R.layout.order_info_detail_presale_money, null);
		ImageView ivBargain = (ImageView) orderPresaleMoneyView.findViewById(R.id.ivBargain);
		ImageView ivProcess = (ImageView) orderPresaleMoneyView.findViewById(R.id.ivProcess);
		ImageView ivBalance = (ImageView) orderPresaleMoneyView.findViewById(R.id.ivBalance);
		TextView tvBargain = (TextView) orderPresaleMoneyView.findViewById(R.id.tvBargain);
		TextView tvBargainState = (TextView) orderPresaleMoneyView.findViewById(R.id.tvBargainState);
		TextView tvBalance = (TextView) orderPresaleMoneyView.findViewById(R.id.tvBalance);
		TextView tvBalanceExpand = (TextView) orderPresaleMoneyView.findViewById(R.id.tvBalanceExpand);
		TextView tvBalanceState = (TextView) orderPresaleMoneyView.findViewById(R.id.tvBalanceState);

		tvBargain.setText(getString(R.string.order_detail_earnest) + getString(R.string.pg_home_jdpirce, availableMoney));
		// When a balance time description exists it replaces the balance amount in the label.
		if (!TextUtils.isEmpty(lastPriceTimeDesc)) {
			tvBalance.setText(getString(R.string.order_detail_balance) + lastPriceTimeDesc);
		} else {
			tvBalance.setText(getString(R.string.order_detail_balance) + getString(R.string.pg_home_jdpirce, lastPrice));
		}
		tvBalanceExpand.setText(lastPriceDesc);
		int colorRed = this.getResources().getColor(R.color.c_F23030);
		int colorBlack = this.getResources().getColor(R.color.c_232326);

		String colorStr = "black";

		// The deposit and balance stages come from the same orderState through two different
		// mappings. Values 0 to 3 mean payable (red), paid, not started and timed out.
		int bargainIndex = OrderHelper.mapOrderStatus(orderState);
		int balanceIndex = OrderHelper.mapOrderStatusAlt(orderState);

		// An index outside 0 to 3 leaves the inflated icon and colors unchanged and keeps the
		// color tag "black".
		switch (bargainIndex) {
		case 0:
			ivBargain.setImageResource(R.drawable.order_presale_pay_state_can_pay);
			tvBargainState.setText(getString(R.string.order_detail_can_pay));
			tvBargain.setTextColor(colorRed);
			tvBargainState.setTextColor(colorRed);
			colorStr = "red";
			break;

		case 1:
			ivBargain.setImageResource(R.drawable.order_presale_pay_state_payed);
			tvBargainState.setText(getString(R.string.order_detail_have_payed));
			tvBargain.setTextColor(colorBlack);
			tvBargainState.setTextColor(colorBlack);
			colorStr = "black";
			break;

		case 2:
			tvBargainState.setText(getString(R.string.order_detail_not_start));
			ivBargain.setImageResource(R.drawable.order_presale_pay_state_unstart);
			tvBargain.setTextColor(colorBlack);
			tvBargainState.setTextColor(colorBlack);
			colorStr = "black";
			break;
		case 3:
			tvBargainState.setText(getString(R.string.order_detail_time_out));
			ivBargain.setImageResource(R.drawable.order_presale_pay_state_unstart);
			tvBargain.setTextColor(colorBlack);
			tvBargainState.setTextColor(colorBlack);
			colorStr = "black";
		}

		String colorStr2 = "black";
		switch (balanceIndex) {
		case 0:
			ivBalance.setImageResource(R.drawable.order_presale_pay_state_can_pay);
			tvBalanceState.setText(getString(R.string.order_detail_can_pay));
			colorStr2 = "red";
			tvBalance.setTextColor(colorRed);
			tvBalanceExpand.setTextColor(colorRed);
			tvBalanceState.setTextColor(colorRed);
			break;

		case 1:
			ivBalance.setImageResource(R.drawable.order_presale_pay_state_payed);
			tvBalanceState.setText(getString(R.string.order_detail_have_payed));
			colorStr2 = "black";
			tvBalance.setTextColor(colorBlack);
			tvBalanceExpand.setTextColor(colorBlack);
			tvBalanceState.setTextColor(colorBlack);
			break;

		case 2:
			ivBalance.setImageResource(R.drawable.order_presale_pay_state_unstart);
			tvBalanceState.setText(getString(R.string.order_detail_not_start));
			colorStr2 = "black";
			tvBalance.setTextColor(colorBlack);
			tvBalanceExpand.setTextColor(colorBlack);
			tvBalanceState.setTextColor(colorBlack);
			break;

		case 3:
			ivBalance.setImageResource(R.drawable.order_presale_pay_state_unstart);
			tvBalanceState.setText(getString(R.string.order_detail_time_out));
			colorStr2 = "black";
			tvBalance.setTextColor(colorBlack);
			tvBalanceExpand.setTextColor(colorBlack);
			tvBalanceState.setTextColor(colorBlack);
		}

		// The connector image follows the two color tags: red then black gives red-to-gray, black
		// then red gives gray-to-red, and both black gives gray-to-gray. When both are red no
		// branch matches and the inflated image stays.
		if (colorStr.equals("red") && colorStr2.equals("black")) {
			ivProcess.setImageResource(R.drawable.order_presale_pay_prcess_red2gray);

		} else if (colorStr.equals("black") && colorStr2.equals("red")) {
			ivProcess.setImageResource(R.drawable.order_presale_pay_prcess_gray2red);

		} else if (colorStr.equals("black") && colorStr2.equals("black")) {
			ivProcess.setImageResource(R.drawable.order_presale_pay_prcess_gray2gray);
		}

		View bottomDiv = orderPresaleMoneyView.findViewById(R.id.vBottomDiv);

		if (showBottomDivider) {
			bottomDiv.setVisibility(View.VISIBLE);
		} else {
			bottomDiv.setVisibility(View.GONE);
		}
		// An index of -1 appends the row; an index greater than the current child count makes
		// addView throw IndexOutOfBoundsException.
		this.statusDetailsLayout.addView(orderPresaleMoneyView, index);
	}

	@Override
	public final void showReceiverPhone(String payModeKey, String payModeValue) {
		// One horizontal row with the label on the left and the amount on the right. The amount is
		// formatted through the price string resource before display.
		LinearLayout layout = new LinearLayout(getBaseContext());
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.setPadding(0, DPIUtil.dip2px(5), 0, DPIUtil.dip2px(7));
		layout.setOrientation(LinearLayout.HORIZONTAL);

		layout.addView(createInfoTextView(this.labelParams, payModeKey, Gravity.LEFT));
		layout.addView(createInfoTextView(this.valueParams, getString(R.string.pg_home_jdpirce, payModeValue),
				Gravity.RIGHT));

		this.statusDetailsLayout.addView(layout);
	}

	/**
	 * 创建textview
	 * @param params ViewGroup.LayoutParams类型，layout参数
	 * @param msg String类型，文本
	 * @param gravity int类型，对齐方式
	 * @return 返回TextView类型
	 */
	private View createInfoTextView(ViewGroup.LayoutParams params, String msg, int gravity) {
		// msg has to be non-null because trim is called on it first.
		msg = msg.trim();
		TextView t = new TextView(this);
		t.setText(msg);
		t.setLayoutParams(params);
		t.setGravity(gravity);
		// Only a left-aligned label equal to the literal below gets 16sp and the darker color;
		// other labels get 14sp and values 15sp in red.
		if (gravity == Gravity.LEFT) {
			if ("商品总额".equals(msg)) {
				t.setTextColor(getResources().getColor(R.color.c_686868));
				t.setTextSize(16);
			} else {
				t.setTextColor(getResources().getColor(R.color.c_848689));
				t.setTextSize(14);
			}
		} else {
			t.setTextColor(getResources().getColor(R.color.c_F23030));
			t.setTextSize(15);
		}
		float length = t.getPaint().measureText(msg);
		// params.width starts at WRAP_CONTENT (-2) or FILL_PARENT (-1), so any measured text is
		// larger and becomes the width in pixels. Because the params are shared, a 120px label
		// followed by a 90px one leaves every label 120px wide.
		if (length > params.width) {
			params.width = (int) length;
		}
		return t;
	}

	@Override
	public final void showAddressDetail(String paymentDetail, String transAddress) {
		// A payment type equal to the pick-up string also shows the receiver address note; any
		// other type hides the note and its separator.
		this.payTitleText.setText(getString(R.string.content_paytype_selectpayment));
		this.payValueText.setText(paymentDetail);
		if (getString(R.string.content_personally_pick_up_goods).equals(paymentDetail)) {
			// 自提地址
			this.addressCommentText.setText(getString(R.string.receiver_addr) + transAddress);
		} else {
			this.partingLine.setVisibility(View.GONE);
			this.addressCommentText.setVisibility(View.GONE);
		}

		ArrayList<String> baseInfoList = ((OrderDetailPresenter)getPresenter()).getAwardList();
		// The transfer panel shows only for a non-empty award list and is rebuilt from empty on
		// each call. The tip text comes from getAdUrl and the explain button from whether
		// getAdTitle is empty.
		if (baseInfoList != null && baseInfoList.size() > 0) {
			this.companyTransferLayout.setVisibility(View.VISIBLE);
			this.companyTransferInfoLayout.removeAllViews();

			//展示提示文本
			if (!TextUtils.isEmpty(((OrderDetailPresenter)getPresenter()).getAdUrl())) {
				this.companyTransferTipView.setVisibility(View.VISIBLE);
				this.companyTransferTipText.setText(((OrderDetailPresenter)getPresenter()).getAdUrl());
			} else {
				this.companyTransferTipView.setVisibility(View.GONE);
			}

			//展示说明按钮
			if (!TextUtils.isEmpty(((OrderDetailPresenter)getPresenter()).getAdTitle())) {
				this.companyTransferExplainText.setVisibility(View.VISIBLE);
			} else {
				this.companyTransferExplainText.setVisibility(View.GONE);
			}

			for (int i = 0; i < baseInfoList.size(); i++) {

				String baseInfo = baseInfoList.get(i);

				// Empty entries are skipped but still count toward the index, so when the last
				// entry is empty no line gets the 71dp margin.
				if (!TextUtils.isEmpty(baseInfo)) {
					TextView infoTv = new TextView(this);
					infoTv.setText(baseInfo);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					// The explain button's visibility is set above, before this loop. That is why
					// this check sees the current state and the last line leaves 71dp only when
					// the button is shown.
					if (i == baseInfoList.size() - 1) {//最后一行设置右边距 留出空位给说明按钮
						if (companyTransferExplainText.getVisibility() == View.VISIBLE) {
							params.setMargins(0, 0, DPIUtil.dip2px(71), 0);
						}
					} else {
						params.setMargins(0, 0, 0, DPIUtil.dip2px(8));
					}
					infoTv.setLayoutParams(params);
					infoTv.setTextColor(getResources().getColor(R.color.c_848689));
					infoTv.setTextSize(14);
					this.companyTransferInfoLayout.addView(infoTv);
				}
			}
		} else {
			this.companyTransferLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示配送方式
	 */
	@Override
	public final void showDeliveryInfo(String payment, String expectDeliverDate, String deliveryType, String installDate) {
		// The block shows only if payment, expected date or install date is non-empty. A delivery
		// type alone fills the value but keeps the block hidden.
		boolean hasDeliveryInfo = false;
		this.deliveryTitleText.setText(getString(R.string.content_persong_type));
		if (TextUtils.isEmpty(deliveryType)) {
			// INVISIBLE rather than GONE keeps the value's space in the title row.
			this.deliveryValueText.setVisibility(View.INVISIBLE);
		} else {
			this.deliveryValueText.setText(deliveryType);
			this.deliveryValueText.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(payment)) {
			this.deliveryContentText.setText(payment);
			this.deliveryContentText.setVisibility(View.VISIBLE);
			hasDeliveryInfo = true;
		} else {
			this.deliveryContentText.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(expectDeliverDate)) {
			this.deliveryTimeText.setText(expectDeliverDate);
			this.deliveryTimeText.setVisibility(View.VISIBLE);
			hasDeliveryInfo = true;
		} else {
			this.deliveryTimeText.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(installDate)) {
			this.deliveryInstallDateText.setText(installDate);
			this.deliveryInstallDateText.setVisibility(View.VISIBLE);
			// An install date also switches the title to the delivery-and-install wording.
			this.deliveryTitleText.setText(getString(R.string.content_delivery_install_type));
			hasDeliveryInfo = true;
		} else {
			this.deliveryInstallDateText.setVisibility(View.GONE);
		}
		this.deliveryLayout.setVisibility(hasDeliveryInfo ? View.VISIBLE : View.GONE);
	}

	/**
	 * 显示发票信息
	 * @param invoiceTitle String类型，发票抬头
	 * @param invoiceType String类型，发票类型
	 * @param invoiceContent String类型，发票内容
	 * @param invoicePhone String类型，电子发票手机号
	 * @param invoiceCode String类型，电子发票下载信息
	 */
	@Override
	public final void showFullAddress(String invoiceTitle, String invoiceType, String invoiceContent, String invoicePhone, String invoiceCode) {
		// Every call resets the invoice block: e-invoice extras are hidden first and shown again
		// only when their data is present, so nothing carries over from an earlier order.
		boolean hasInvoice;
		boolean hasPhone;
		this.receiptTitleText.setText(getString(R.string.receipt_info));
		this.receiptValueText.setText(invoiceType);

		// The phone shows only for the e-invoice type literal with a non-empty phone, and the
		// download link only for that type with a non-empty code.
		if (!TextUtils.isEmpty(invoiceType) && invoiceType.equals("电子发票") && !TextUtils.isEmpty(invoicePhone)) {
			this.receiptTelText.setText(invoicePhone);
			this.receiptTelText.setVisibility(View.VISIBLE);
			hasPhone = true;
		} else {
			this.receiptTelText.setVisibility(View.GONE);
			hasPhone = false;
		}
		this.receiptDownText.setVisibility(View.GONE);
		this.wxCardLayout.setVisibility(View.GONE);

		if (!TextUtils.isEmpty(invoiceType) && invoiceType.equals("电子发票") && !TextUtils.isEmpty(invoiceCode)) {
			this.receiptDownText.setVisibility(View.VISIBLE);
		}

		// For the no-invoice type, the block is shown only if the phone line was shown. Any other
		// type always shows the title and content lines.
		if (getString(R.string.content_no_invoice).equals(invoiceType)) {
			hasInvoice = hasPhone;
			this.receiptHeaderText.setVisibility(View.GONE);
			this.receiptDetailText.setVisibility(View.GONE);
		} else {
			hasInvoice = true;
			// The value-added-tax type labels the title as the company name; other types use the
			// generic invoice-title label.
			if ("增值税发票".equals(invoiceType)) {
				this.receiptHeaderText.setText("单位名称：" + invoiceTitle);
			} else {
				this.receiptHeaderText.setText(getString(R.string.receipt_title) + "：" + invoiceTitle);
			}
			this.receiptDetailText.setText(getString(R.string.receipt_content) + "：" + invoiceContent);

		}

		this.receiptLayout.setVisibility(hasInvoice ? View.VISIBLE : View.GONE);
	}

	/**
	 * 配送人员信息
	 * @param diliverManInfo 配送员信息
	 * @param isContainShowDiliverMan 是否显示配送员
	 * @param createDelivery 礼物提示文案
	 */
	@Override
	public final void showDeliveryMan(DiliverManInfo diliverManInfo, boolean isContainShowDiliverMan, String createDelivery) {
		// The entry needs all three: a courier object, a non-empty staff number and the show flag.
		// Otherwise it is hidden.
		if (diliverManInfo != null && !TextUtils.isEmpty(diliverManInfo.getStaffNo()) && isContainShowDiliverMan) {
			this.newDeliveryEntrance.setVisibility(View.VISIBLE);
			String url = diliverManInfo.getPicUrl();
			// An empty picture address falls back to a bundled image resource.
			if (TextUtils.isEmpty(url)) {
				JDImageUtils.displayImage("res:///2130838989", this.deliverHeadImage);
			} else {
				JDImageUtils.displayImage(url, this.deliverHeadImage);
			}

			if (TextUtils.isEmpty(diliverManInfo.getStaffName())) {
				this.deliveryNameText.setText("配送小哥");
			} else if (diliverManInfo.getStaffName().length() > 3) {
				this.deliveryNameText.setText(diliverManInfo.getStaffName().substring(0, 3) + "…");
			} else {
				this.deliveryNameText.setText(diliverManInfo.getStaffName());
			}

			if (TextUtils.isEmpty(createDelivery)) {
				this.deliveryGiftText.setText("给配送员送份礼物吧");
			} else
				this.deliveryGiftText.setText(createDelivery);

            // The arrow is visible only while the deep-link switch checked here is open. INVISIBLE
            // keeps the row width the same either way.
            if (DeepLinkSwitch.getInstance().isSwitchOpen(8L)) {
                this.deliveryArrowIcon.setVisibility(View.VISIBLE);
            }
            else {
                this.deliveryArrowIcon.setVisibility(View.INVISIBLE);
            }

		} else {
			this.newDeliveryEntrance.setVisibility(View.GONE);
		}
	}

	@Override
	public final void showTimeSlot(boolean showIdCard, String leftTitle, String rightContent, String rightTitle,
                                   int cardStatus, boolean isShowUploadLayout) {
		// The warning icon shows only for cardStatus 2, and the upload button only when
		// isShowUploadLayout is true. Both use INVISIBLE, so the row keeps its shape.
		if (showIdCard) {
			this.idCardUploadLayout.setVisibility(View.VISIBLE);
			this.idCardTitleText.setText(leftTitle);
			this.idCardContentText.setText(rightContent);
			if (cardStatus == 2){
				this.idCardWarningIcon.setVisibility(View.VISIBLE);
            } else {
				this.idCardWarningIcon.setVisibility(View.INVISIBLE);
            }
			
			if(isShowUploadLayout){
				this.idCardUploadText.setText(rightTitle);
				this.idCardUploadButton.setVisibility(View.VISIBLE);
			} else {
				this.idCardUploadButton.setVisibility(View.INVISIBLE);
			}
		} else {
			this.idCardUploadLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public final void showSubtitle(String msg) {
		// Uses the logistics row for a plain message: the pre-sale timeline is hidden, the arrow
		// is hidden, the info icon replaces the truck icon, and the time text is cleared.
		this.preSaleLayout.setVisibility(View.GONE);
		this.logisticsLayout.setVisibility(View.VISIBLE);
		this.logisticsArrowIcon.setVisibility(View.INVISIBLE);
		this.logisticsLeftIcon.setImageResource(R.drawable.order_pre_sale_info_icon);
		this.logisticsInfoText.setText(msg);
		this.logisticsTimeText.setText("");
	}

	@Override
	public final void showLogisticsInfo(String msg, String time) {
		// Shows the normal logistics row instead of the pre-sale timeline; an empty msg hides the
		// row as well.
		this.preSaleLayout.setVisibility(View.GONE);
		showLogistics(msg, time);
	}



	@Override
	public final void setTabIndex(int tabIndex) {
		// Shows the pre-sale timeline in place of the logistics row. Tab 0 marks the deposit as
		// unpaid, 2 marks the deposit done with a two-line balance note, and 3 also turns both
		// connector lines red.
		this.preSaleLayout.setVisibility(View.VISIBLE);
		this.logisticsLayout.setVisibility(View.GONE);
		String operatePayDateDesc = ((OrderDetailPresenter) getPresenter()).getTrackingNumber();
		String orderPickUpDateDesc = ((OrderDetailPresenter) getPresenter()).getExpressCode();

		int color = getResources().getColor(R.color.c_F23030);

		// Views are not reset between calls, and tab 1 or any other value changes only the two
		// visibilities above.
		switch (tabIndex) {

		case 0://预售待付定金

			this.bargainInfoText.setText(getString(R.string.order_detail_bargain_unpay));
			this.balanceInfoText.setText("");
			break;

		case 2:
			this.bargainPointIcon.setImageResource(R.drawable.order_status_pre_sale_complete);
			this.bargainInfoText.setText("");
			this.balanceInfoText.setText(operatePayDateDesc + "\n" + orderPickUpDateDesc);
			break;

		case 3:
			this.bargainPointIcon.setImageResource(R.drawable.order_status_pre_sale_complete);
			this.bargainInfoText.setText("");
			this.leftLineTop.setBackgroundColor(color);
			this.leftLineBottom.setBackgroundColor(color);
			this.balancePointIcon.setImageResource(R.drawable.order_status_pre_sale_achieve);
			this.balanceInfoText.setText(operatePayDateDesc + "\n" + orderPickUpDateDesc);
			break;
		}
	}

	@Override
	public final void showVoucherInfo(String msg, String time, boolean isDigitalVoucherOrder) {
		// A digital voucher order hides both the timeline and the logistics row. Otherwise the row
		// follows showLogistics, and the timeline's visibility is left as it was.
		if (isDigitalVoucherOrder) {
			this.preSaleLayout.setVisibility(View.GONE);
			this.logisticsLayout.setVisibility(View.GONE);
		} else {
			showLogistics(msg, time);
		}

	}

	private void showLogistics(String msg, String time) {
		// An empty msg hides the row. Each non-empty call records an exposure event, shows the
		// text and shows the time only when it is non-empty.
		if (TextUtils.isEmpty(msg)) {
			this.logisticsLayout.setVisibility(View.GONE);

		} else {
			this.logisticsLayout.setVisibility(View.VISIBLE);
			trackEvent("OrderDetail_OrderTrackExpo", ((OrderDetailPresenter) getPresenter()).getOrderTypeKey());
			this.logisticsLeftIcon.setImageResource(R.drawable.order_logistics_info_icon);

			// The courier head appears only when the message is a delivery contact and the order
			// is split; onDeliverHeadClick then opens the courier page.
			if (OrderHelper.isDeliveryContact(this, msg) && ((OrderDetailPresenter) getPresenter()).isSplitOrder()) {
				this.orderDeliverHeadImage.setVisibility(View.VISIBLE);
			} else {
				this.orderDeliverHeadImage.setVisibility(View.GONE);
			}

			this.logisticsInfoText.setVisibility(View.VISIBLE);

			this.logisticsInfoText.setText(msg);
			if (TextUtils.isEmpty(time)) {
				this.logisticsTimeText.setVisibility(View.GONE);
			} else {
				this.logisticsTimeText.setVisibility(View.VISIBLE);
				this.logisticsTimeText.setText(time);
			}
			// Links are added to the text after it is set, with a callback object that runs when a
			// link is handled.
			OrderHelper.linkifyWithCallback(this.logisticsInfoText, new OrderDetailPhoneMtaTask(this));
		}
	}

	/**
	 * 显示礼品卡信息
	 * @param isShow boolean类型，是否显示
	 * @param sendWordInfo SendWordInfo类型，礼品卡信息
	 */
	@Override
	public final void showDeliveryStatus(boolean isShow, SendWordInfo sendWordInfo) {
		// sendWordInfo must be non-null whenever isShow is true. An empty hidePrice leaves the
		// label's previous text in place.
		if (isShow) {
			this.giftCardHideLabelText.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(sendWordInfo.hidePrice)) {
				this.giftCardHideLabelText.setText(sendWordInfo.hidePrice);
			}

			if (sendWordInfo.haveCardInfo) {
				this.giftCardLayout.setVisibility(View.VISIBLE);
				this.giftCardToNameText.setText(sendWordInfo.to);// title
				this.giftCardFromNameText.setText(sendWordInfo.from);// name
				this.giftCardContentText.setText(sendWordInfo.content);// content
			} else {
				this.giftCardLayout.setVisibility(View.GONE);
			}
		} else {
			this.giftCardHideLabelText.setVisibility(View.GONE);
			this.giftCardLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public final void showPayInfo(String payType, String orderNumberComment, boolean isShow, String changeOrder, String orderDetailCode, boolean isInstallTrace) {
		// The order id shown is taken from the presenter, not from the arguments.
		this.statusStateText.setText(payType);
		this.orderIdText.setText(((OrderDetailPresenter) getPresenter()).getOrderId());

		if (isShow) {
			this.modifyStatusLayout.setVisibility(View.VISIBLE);
			this.modifyStatusText.setText(changeOrder);
		} else {
			this.modifyStatusLayout.setVisibility(View.GONE);
		}

		// A non-empty refund note shows the refund progress row and records an exposure.
		if (!TextUtils.isEmpty(orderNumberComment)) {
			trackEvent("Orderdetail_CancelProcessExpo", "");
			this.refundProgressLayout.setVisibility(View.VISIBLE);
			this.refundStatusText.setText(orderNumberComment);
		} else {
			this.refundProgressLayout.setVisibility(View.GONE);
		}

		if (isInstallTrace) {
			this.installTraceEntrance.setVisibility(View.VISIBLE);
			// The install-trace entry text is the presenter's getCancelReason value.
			this.installTraceText.setText(((OrderDetailPresenter) getPresenter()).getCancelReason());
		} else {
			this.installTraceEntrance.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(orderDetailCode)) {
			this.orderCodeText.setVisibility(View.VISIBLE);
			this.orderCodeText.setText(getString(R.string.order_detail_code) + orderDetailCode);

		} else {
			this.orderCodeText.setVisibility(View.GONE);
		}

		// The trade-in row follows the presenter's getDeliveryTime value, and its button
		// separately follows getFreightInfo, the same address openTradeIn opens.
		if (!TextUtils.isEmpty(((OrderDetailPresenter) getPresenter()).getDeliveryTime())) {
			this.oldForNewLayout.setVisibility(View.VISIBLE);
			trackEvent("OrderDetail_TradeInExpo", "");
			this.oldForNewText.setText(((OrderDetailPresenter) getPresenter()).getDeliveryTime());
		} else {
			this.oldForNewLayout.setVisibility(View.GONE);
		}

		if (TextUtils.isEmpty(((OrderDetailPresenter) getPresenter()).getFreightInfo())) {
			this.oldForNewButton.setVisibility(View.GONE);
		} else {
			this.oldForNewButton.setVisibility(View.VISIBLE);
		}

		// Because && binds tighter than ||, the divider hides when logistics, install trace and
		// delivery time are all absent, or when neither the refund nor the modify row is visible.
		// For example, with logistics shown but both rows hidden it still hides. The logistics
		// visibility read here comes from earlier calls.
		if ((logisticsLayout.getVisibility() != View.VISIBLE) && !isInstallTrace
				&& TextUtils.isEmpty(((OrderDetailPresenter) getPresenter()).getDeliveryTime())
				|| (this.refundProgressLayout.getVisibility() != View.VISIBLE) && (this.modifyStatusLayout.getVisibility() != View.VISIBLE)) {
			this.statusDividerView.setVisibility(View.GONE);
		} else {
			this.statusDividerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示店铺信息
	 * @param isContainShop boolean类型，是否显示店铺箭头
	 * @param drawable Drawable类型，店铺图标
	 * @param text String类型，店铺名称
	 */
	@Override
	public final void showPromptIcon(boolean isContainShop, Drawable drawable, String text) {
		// The shop exposure event is recorded only when the arrow is shown.
		if (isContainShop) {
			trackEvent("Orderdetail_ShopidExpo", ((OrderDetailPresenter) getPresenter()).getOrderTypeKey());
			this.shopArrowIcon.setVisibility(View.VISIBLE);
		} else {
			this.shopArrowIcon.setVisibility(View.GONE);
		}
		// setCompoundDrawables draws the icon only if its bounds are already set; the 16 passed
		// next is padding in pixels.
		this.enterShopText.setCompoundDrawables(drawable, null, null, null);
		this.enterShopText.setCompoundDrawablePadding(16);
		this.enterShopText.setText(text);
	}

	@Override
	public final void showButtonState(boolean imButton, boolean refundButton, String info, Drawable drawable) {
		// The IM layout is hidden only when both entries are off. The IM entry becomes INVISIBLE
		// rather than GONE so the refund button keeps its place, and an empty info keeps the old
		// label.
		if (!imButton && !refundButton) {
			this.imLayout.setVisibility(View.GONE);
		} else {
			this.imLayout.setVisibility(View.VISIBLE);
			if (imButton) {
				this.imButtonLayout.setVisibility(View.VISIBLE);
				this.imIcon.setImageDrawable(drawable);
				if (!TextUtils.isEmpty(info)) {
					this.imText.setText(info);
				}
			} else {
				this.imButtonLayout.setVisibility(View.INVISIBLE);
			}
			if (refundButton) {
				this.refundButton.setVisibility(View.VISIBLE);
			} else {
				this.refundButton.setVisibility(View.GONE);
			}
		}
	}



	/**
	 * 调整列表高度
	 * @param row int类型，数字，行
	 */
	final void adjustListHeight(int row) {
		// Builds row 0 once and measures it unconstrained, assuming every row is that tall. The
		// height is (row height + divider) × rows − 1; for example, 200px rows with a 2px divider
		// over 3 rows give 605px.
		View orderProductView = this.productListView.getAdapter().getView(0, null, this.productListView);
		orderProductView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int orderProductViewHeight = orderProductView.getMeasuredHeight();
		ViewGroup.LayoutParams p = this.productListView.getLayoutParams();
		// With row 0 the formula yields −1, the value of MATCH_PARENT.
		p.height = (orderProductViewHeight + this.productListView.getDividerHeight()) * row - 1;

		this.productListView.setLayoutParams(p);
	}

	/**
	 * 显示商品列表
	 */
	@Override
	public final void showCountdown(int orderIconRsId, String cancelOrderStr) {
		// 列表项
		if (productAdapter != null) {
			// The existing adapter only gets the new product list; a fresh adapter is built, with
			// its click listener, only after resetProductList or on the first call.
			productAdapter.setProducts(((OrderDetailPresenter) getPresenter()).getProductList());
		} else {
			productAdapter = new OrderProductAdapter(this, ((OrderDetailPresenter) getPresenter()).getProductList());
			productAdapter.setClickListener(new OrderDetailProductClickListener(this));
		}
		
        if (((OrderDetailPresenter) getPresenter()).getPayMode()==1){
			// For pay mode 1 an exposure is recorded with the order id and the product count
			// joined by an underscore.
			trackEvent("OrderDetail_AddtoCartExpo",((OrderDetailPresenter) getPresenter()).getOrderId() + "_" + productAdapter.getCount());
        }

		productAdapter.setDisplayParams(orderIconRsId, cancelOrderStr, getPageParam(), ((OrderDetailPresenter) getPresenter()).getOrderSource(),
				((OrderDetailPresenter) getPresenter()).getOrderStatusId(), ((OrderDetailPresenter) getPresenter()).getOrderType(), ((OrderDetailPresenter) getPresenter()).getPayMode());
		this.productListView.setAdapter(productAdapter);
		// At most three rows are given height: five products give three rows and two give two.
		// hideAddressPanel offers the rest through the "more" entry.
		if (productAdapter.getCount() > 3) {
			adjustListHeight(3);
		} else {
			adjustListHeight(productAdapter.getCount());
		}
	}

	@Override
	public final void showEmptyState() {
		// 添加购物车效果
		Product product = this.cartProduct;
		if (product != null) {
			if (this.cartIconView != null) {
				sendTrack("OrderDetail_AddtoCart", ((OrderDetailPresenter) getPresenter()).getOrderId() + "_" + product.getId(), getTrackParam() + "_" + ((OrderDetailPresenter) getPresenter()).getOrderSource(),"OrderCenter_Detail");

				ImageView imageView = this.cartIconView;
				String imageUrl = product.getImageUrl();
				int w = imageView.getWidth();
				int h = imageView.getHeight();
				SimpleDraweeView imageCopy = new SimpleDraweeView(this);
				JDDisplayImageOptions options = new JDDisplayImageOptions();
				options.displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(25)));
				JDImageUtils.displayImage(imageUrl, imageCopy,options);
				int[] location = new int[2];
				imageView.getLocationInWindow(location);
				// The flight starts at the icon's centre and ends at its top-right corner. For a
				// location of (100, 400), a width of 80 and a height of 60 it goes from (140, 430)
				// to (180, 400).
				int startX = location[0] + (w >> 1);
				int startY = location[1] + (h >> 1);
				int endX = location[0] + w;
				int endY = location[1];
				AnimUtils.startAddCarAnim(this, imageCopy,new int[] {startX,startY},new int[] {endX,endY},
						this.shoppingCartEnterView, new AddCartAnimFinishListener(this),50);
				
				product.setSourceEntity(new SourceEntity("OrderDetail_AddtoCart", ""));
				ArrayList<CartSkuSummary> skus = new ArrayList<CartSkuSummary>();
				// Each call adds one unit of the product, keyed by its id as text, with no packs.
				skus.add(new CartSkuSummary(product.getId() + "", 1));

				// 提交商品到购物车
				OrderDetailShoppingListener listener = new OrderDetailShoppingListener(this);

				ShoppingBaseController.addMultiProductToCart(this, skus, new ArrayList<CartPackSummary>(), listener, true,
						false, false);
			}
		}
	}

	/**
	 * 刷新购物车商品数
	 */
	final void refreshCartCount() {

		// The badge is kept only while the cart entry is visible. Counts above 99 show "99+" (150
		// becomes "99+"), and a count of 0 hides it.
		if (shoppingCartEnterView.getVisibility() == View.VISIBLE) {// 购物车面板

			int count = ShoppingBaseController.getProductCount();

			if (count > 0) {
				shoppingCartCountText.setVisibility(View.VISIBLE);
				if (count > 99) {
					shoppingCartCountText.setText("99+");
				} else {
					shoppingCartCountText.setText(String.valueOf(count));
				}
			} else {
				shoppingCartCountText.setVisibility(View.GONE);
			}
		} else {
			if (this.shoppingCartCountText.getVisibility() == View.VISIBLE) {
				this.shoppingCartCountText.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public final void showLabel(String text) {
		// 订单取消倒计时
		if (((OrderDetailPresenter) getPresenter()).getOrderMode() > 0) {
			this.countDownLayout.setVisibility(View.VISIBLE);
			countDownContent.setText(text);
			// The timer is created and started once; later calls cancel and reset the same
			// instance.
			if (countDownTimer == null) {
				countDownTimer = new OrderDetailCountdownTimer(this, ((OrderDetailPresenter) getPresenter()).getOrderMode() * 1000L,
						1000L, 0).start();
			} else {
				countDownTimer.cancel(0);
				countDownTimer.reset(((OrderDetailPresenter) getPresenter()).getOrderMode() * 1000L, 1000L, 0);
			}
		} else {
			this.countDownLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示更多商品入口
	 */
	@Override
	public final void hideAddressPanel() {
		// 超出3件的商品数
		int phoneCount = this.productAdapter.getCount() - 3;

		if (phoneCount > 0) {
			this.moreLayout.setVisibility(View.VISIBLE);
			this.showMoreText.setVisibility(View.VISIBLE);
			this.showMoreArrowIcon.setImageDrawable(getResources().getDrawable(R.drawable.order_detail_more_icon));
			this.showMoreText.setText(getString(R.string.content_order_more_item_info, phoneCount));
			this.moreItemsExpanded = false;
		} else {
			this.moreLayout.setVisibility(View.GONE);
		}
		// The listener is attached even when the entry is hidden, and then it carries a zero or
		// negative count.
		this.moreLayout.setOnClickListener(new OrderDetailExpandToggleListener(this, phoneCount));
	}

	/**
	 * 显示底部按钮
	 */
	@Override
	public final void showAddressPanel() {
		// Everything in the bottom bar is hidden first so no button from an earlier order remains.
		// Only the first four labels are examined, and a null list leaves the bar hidden.
		ArrayList<LabelInfo> labelInfos = ((OrderDetailPresenter)getPresenter()).getServiceItems();

		this.bottomButtonLayout.setVisibility(View.GONE);
		this.deleteOrderButton.setVisibility(View.INVISIBLE);
		for (int i = 0; i < 4; ++i) {
			this.bottomButtons[i].setVisibility(View.INVISIBLE);
		}
		if (labelInfos != null) {
			int index = 0;
			// Labels 1002 and 3000 use the refund and delete buttons and take no slot. So [1002,
			// 2000, 3000, 1000, 5000] shows the refund button, slot 0 as 2000, the delete button
			// and slot 1 as 1000, and 5000 is never reached.
			for (int i = 0; i < labelInfos.size() && i < 4; i++) {
				LabelInfo labelInfo = labelInfos.get(i);

				if (1002 == labelInfo.showLabelId) {
					if (((OrderDetailPresenter) getPresenter()).isCancelOverseas()) {
						trackEvent("Orderdetail_CancelOverseas_Expo", "");
					} else {
						trackEvent("Orderdetail_CancelExpo", ((OrderDetailPresenter) getPresenter()).getStatsPageKey());
					}

					this.refundButton.setText(labelInfo.labelText);
					this.refundButton.setVisibility(View.VISIBLE);
					if (this.imLayout.getVisibility() == View.GONE) {
						this.imLayout.setVisibility(View.VISIBLE);
					}
				} else if (3000 == labelInfo.showLabelId) {  //删除订单
					this.deleteOrderButton.setVisibility(View.VISIBLE);
					this.deleteOrderButton.setText(labelInfo.labelText);
					this.deleteOrderButton.setEnabled(labelInfo.labelVisible);
				} else {
					boolean isBlack = false;
					// Labels 5000, 2000 and 4000 get the dark button style; every other id gets
					// the outlined style.
					switch (labelInfo.showLabelId) {
						default:
							break;
						case 5000:
							isBlack = true;
							break;
						case 2000:
							isBlack = true;
							break;
						case 4000:
							isBlack = true;
							break;
					}
					if (isBlack) {//黑色按钮
						bottomButtons[index].setBackgroundResource(R.drawable.button_a);
						ColorStateList colorStateList = getResources().getColorStateList(R.color.button_a_font_color);
						this.bottomButtons[index].setTextColor(colorStateList);
					} else {//白色加框按钮
						bottomButtons[index].setBackgroundResource(R.drawable.button_c);
						ColorStateList colorStateList = getResources().getColorStateList(R.color.button_c_font_color);
						this.bottomButtons[index].setTextColor(colorStateList);
					}

					this.bottomButtons[index].setVisibility(View.VISIBLE);
					this.bottomButtons[index].setText(labelInfo.labelText);
					this.bottomButtons[index].setEnabled(labelInfo.labelVisible);// 更改状态
					// The tag is the label id that onOrderButtonClick switches on.
					this.bottomButtons[index].setTag(labelInfo.showLabelId);
					index++;

					// The urge exposure goes out only for label 8000 with status code 0 while the
					// page is shown, with a separate event id for overseas orders.
					if (8000 == labelInfo.showLabelId
							&& ((OrderDetailPresenter) getPresenter()).getOrderStatusCode() == 0
							&& ((OrderDetailPresenter) getPresenter()).isShow()) {
						if (((OrderDetailPresenter) getPresenter()).isOverseasOrder()) {
							JDMtaUtils.onClickWithPageId(this,"Orderdetail_PressOrderPVPOP", this.getClass().getName(), "OrderCenter_Detail");
						} else {
							JDMtaUtils.onClickWithPageId(this,"Orderdetail_PressOrderPV", this.getClass().getName(), "OrderCenter_Detail");
						}
					}
					
					if (5000 == labelInfo.showLabelId) {
						trackEvent("Orderdetail_BuyAgainExpo", ((OrderDetailPresenter) getPresenter()).getOrderTypeKey());
					}
					if (9000 == labelInfo.showLabelId) {
						trackEvent("Orderdetail_OrderEditExpo", "");
					}
					if (2000 == labelInfo.showLabelId) {
						trackEvent("Orderdetail_PayExpo", ((OrderDetailPresenter) getPresenter()).getOrderTypeKey());
					}
					if (1000 == labelInfo.showLabelId || 1001 == labelInfo.showLabelId) {
						if (((OrderDetailPresenter) getPresenter()).isCancelOverseas()) { //海外取消订单
							trackEvent("Orderdetail_CancelOverseas_Expo", "");
						} else {
							trackEvent("Orderdetail_CancelExpo", ((OrderDetailPresenter) getPresenter()).getStatsPageKey());
						}
					}
					if(11000 == labelInfo.showLabelId) {
						trackEvent("Orderdetail_InStockFirstExpo", "");
					}
				}
			}
			// The delete button alone is enough to show the bar, so the slot check is skipped.
			if (this.deleteOrderButton.getVisibility() == View.VISIBLE){
				this.bottomButtonLayout.setVisibility(View.VISIBLE);
				return;
			}
			for (int i = 0; i < 4; ++i) {
				if (this.bottomButtons[i].getVisibility() == View.VISIBLE) {
					this.bottomButtonLayout.setVisibility(View.VISIBLE);
					break;
				}
			}
		}

	}


	/**
	 * 取消订单
	 */
	final void requestCancel() {
		((OrderDetailPresenter) getPresenter()).cancelOrder(getTrackParam());
	}

	/**
	 * 显示删除订单对话框
	 */
	final void showDeleteDialog() {
		// Records the delete tap, then opens a two-button dialog whose left and right actions are
		// the two listener objects set below.
		sendTrack("Orderdetail_Delete", "", getTrackParam() + "_" + ((OrderDetailPresenter)getPresenter()).getOrderSource(), OrderHelper.getDetailPageId(functionName));
		JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(
				this,
				getResources().getString(R.string.delete_order_sure),
				getResources().getString(R.string.cancel),
				getResources().getString(R.string.delete));
		dialog.setOnLeftButtonClickListener(new DeleteOrderConfirmListener(this, dialog));

		dialog.setOnRightButtonClickListener(new CancelDeleteOrderListener(this, dialog));
		dialog.show();
	}



	@Override
	public final void enableEditing() {
		// Ends a running pull-to-refresh, then performs a scroll to top that was requested
		// earlier. Both flags are cleared so each happens once per request.
		if (this.refreshing) {
			if (this.refreshScrollView != null) {
				this.refreshScrollView.onRefreshComplete();
			}
			this.refreshing = false;
		}

		if (this.scrollToTopPending) {
			if (this.refreshScrollView != null && this.refreshScrollView.getRefreshableView() != null) {
				this.refreshScrollView.getRefreshableView().smoothScrollTo(0, 0);
			}
			this.scrollToTopPending = false;
		}
	}

	@Override
	public final void showDeliveryManCard(DiliverManInfo diliverManInfo) {
		// Only loads the logistics-row courier image; without a staff number nothing changes, and
		// an empty picture address uses the bundled image.
		if (diliverManInfo != null && !TextUtils.isEmpty(diliverManInfo.getStaffNo())) {
			String url = diliverManInfo.getPicUrl();
			if (TextUtils.isEmpty(url)) {
				JDImageUtils.displayImage("res:///2130838989", this.orderDeliverHeadImage);
			} else {
				JDImageUtils.displayImage(url, this.orderDeliverHeadImage);
			}
		}
	}

	@Override
	public final void showEditState(boolean isEdit, String msg) {
		// On success the order-modify page opens. Otherwise the message, if any, is shown and the
		// order reloads after 2000 ms.
		if (isEdit) {
			getNavigator();
			OrderNavigator.gotoOrderModify(this, ((OrderDetailPresenter) getPresenter()).getOrderId());
		} else {
			if (!TextUtils.isEmpty(msg)) {
				ToastUtils.longToast(msg);
			}
			post(this.refreshOrderTask, 2000);
		}
	}

	@Override
	public final void disableEditing() {
		// Single-button dialog with the no-order message; its button action is
		// DismissDialogFinishListener.
		JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this,
				getResources().getString(R.string.pg_show_message_no_order),
				getResources().getString(R.string.ok));
		dialog.setOnLeftButtonClickListener(new DismissDialogFinishListener(this, dialog));
		dialog.show();
	}

	@Override
	public final void showBadge(String cancelOrderDesc) {
		if (((OrderDetailPresenter)getPresenter()).hasCountDown() && !TextUtils.isEmpty(cancelOrderDesc)) {
			this.duoBaoTipLayout.setVisibility(View.VISIBLE);
			this.duoBaoTipText.setText(cancelOrderDesc);
		} else {
			this.duoBaoTipLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public final void showNotice(byte toastType, String noticeMsg, boolean popActivity) {
		// With popActivity true the page closes through finish, which also sets the result extras
		// when the order can be edited.
		ToastUtils.showToastInCenter(this, toastType, noticeMsg, 0);
		if (popActivity) {
			finish();
		}
	}

	@Override
	public final void showProductLists(String temp, String payMode, ArrayList<Product> productList1, ArrayList<Product> productList2, String orderId) {
		// With an empty first list, the orderId argument is shown as a short toast and no dialog
		// opens.
		if (productList1 == null || productList1.size() == 0) {
			ToastUtils.shortToast(orderId);
			return;
		}

		View view = View.inflate(this, R.layout.order_stock_available_view, null);
		TextView canBuy = (TextView) view.findViewById(R.id.in_stock_text);
		HorizontalListView canBuyList = (HorizontalListView) view.findViewById(R.id.in_stock_list);

		TextView cantBuy = (TextView) view.findViewById(R.id.stock_out_text);
		HorizontalListView cantBuyList = (HorizontalListView) view.findViewById(R.id.stock_out_list);


		canBuy.setText(temp);
		PictureAdapter canBuyAdapter = new PictureAdapter(this, productList1);

		canBuyList.setAdapter(canBuyAdapter);

		cantBuy.setText(payMode);
		// The second list is optional; without it, its title and list are both hidden.
		if (productList2 != null && productList2.size() > 0) {
			PictureAdapter cantBuyAdapter = new PictureAdapter(this, productList2);
			cantBuyList.setAdapter(cantBuyAdapter);
		} else {
			cantBuy.setVisibility(View.GONE);
			cantBuyList.setVisibility(View.GONE);
		}

		JDDialog dialog = JDDialogFactory.getInstance()
				.createJdDialogWithStyle9(this, getString(R.string.order_detail_in_stock_title), "", view,
						getString(R.string.order_detail_in_stock_later), getString(R.string.order_detail_in_stock_apply)
				);

		// Gives the dialog content an 8dp top margin and a 20dp left padding. The left button is
		// "later" and the right one "apply".
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dialog.contentLayout.getLayoutParams();
		layoutParams.setMargins(0, DPIUtil.dip2px(8), 0,0);
		dialog.contentLayout.setLayoutParams(layoutParams);

		dialog.contentLayout.setPadding(DPIUtil.dip2px(20), 0,0,0);

		dialog.setOnLeftButtonClickListener(new DenyInStockClickListener(this, dialog));

		dialog.setOnRightButtonClickListener(new ApplyInStockClickListener(this, dialog));
		dialog.show();
	}

	@Override
	public final void showCommitResult(boolean requestPay, String dialogMsg) {
		// Shows a success-style toast. When requestPay is true the order reloads and the
		// presenter's order state is set to 3.
		JDToast toast = new JDToast(this, (byte) 1);
		toast.setImage((byte) 2);
		toast.setText(dialogMsg);
		toast.show();

		if (requestPay) {
			refreshOrder();
			((OrderDetailPresenter) getPresenter()).setOrderState(3);
		}
	}

	@Override
	public final void refreshPrices() {
		// Shows the receive-goods failure string as a toast.
		JDToast toast = new JDToast(this, (byte) 1);
		toast.setImage((byte) 1);
		toast.setText(getResources().getString(R.string.pg_my_order_receive_goods_failed));
		toast.show();
	}

	@Override
	public final void showMessageCount(String dialogMsg, int payLabel) {
		// Single-button dialog whose action receives payLabel. The overseas popup event is
		// recorded only for overseas cancellation with payLabel 2.
		JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this, dialogMsg, "我知道了");
		dialog.messageView.post(new DialogMessageLeftAlignRunnable(this, dialog));
		dialog.setOnLeftButtonClickListener(new CancelConfirmClickListener(this, payLabel, dialog));
		if(((OrderDetailPresenter) getPresenter()).isCancelOverseas() && payLabel == 2){
			trackEvent("Orderdetail_CancelOverseas_Popup", "");
		}
		dialog.show();
	}

	@Override
	public final void showErrorCode(int payAmount, String dialogMsg) {
		// With cancel products, a check-list dialog lists them and its list height is fixed at
		// 180dp once there are more than two; otherwise a plain yes/no dialog is used. Both forms
		// record the risk popup first.
		if (((OrderDetailPresenter) getPresenter()).getCancelProducts() != null) {
			if (((OrderDetailPresenter) getPresenter()).getCancelProducts().size() > 0) {
				List<Product> productList = ((OrderDetailPresenter) getPresenter()).getCancelProducts();
				trackCancelRisk(payAmount);
				CancelProductAdapter adapter = new CancelProductAdapter(this, productList);
				JDCheckDialog checkDialog = JDDialogFactory.getInstance().createJdDialogWithStyle4(this, dialogMsg, adapter,
						getResources().getString(R.string.no),
						getResources().getString(R.string.yes));
				checkDialog.messageView.setTextSize(16);
				checkDialog.messageView.post(new DialogMessageGravityRunnable(this, checkDialog));
				if (productList.size() > 2) {
					checkDialog.listView.getLayoutParams().height = DPIUtil.dip2px(180);
					checkDialog.listView.invalidate();
				}
				checkDialog.setOnLeftButtonClickListener(new DismissCheckDialogListener(this, checkDialog));

				checkDialog.setOnRightButtonClickListener(new CheckDialogCancelOrderListener(this, checkDialog, payAmount));
				checkDialog.show();
				return;
			}
		}
		trackCancelRisk(payAmount);

		JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, dialogMsg,
				getResources().getString(R.string.no),
				getResources().getString(R.string.yes));
		dialog.messageView.post(new DialogMessageAlignRunnable(this, dialog));
		dialog.setOnLeftButtonClickListener(new CancelOrderNoListener(this, payAmount, dialog));
		dialog.setOnRightButtonClickListener(new CancelOrderYesListener(this, dialog, payAmount));
		dialog.show();
	}



	/**
	 * payAmount 0, 1 and 2 map to three popup events; other values record nothing.
	 */
	private void trackCancelRisk(int payAmount){
		if(payAmount == 0) {
			trackEvent("Orderdetail_CancelRiskHigh_Popup", ((OrderDetailPresenter) getPresenter()).getStatsPageKey());
		} else if (1 == payAmount) {// 运费
			trackEvent("Orderdetail_CancelRiskFreight_Popup", ((OrderDetailPresenter) getPresenter()).getStatsPageKey());
		} else if (2 == payAmount) {
			trackEvent("Orderdetail_CancelRiskZero_Popup", ((OrderDetailPresenter) getPresenter()).getStatsPageKey());
		}
	}

	/**
	 * 完成后回到顶部
	 */
	final void requestScrollTop() {
		// The next enableEditing scrolls to the top.
		this.scrollToTopPending = true;
	}

	@Override
	public final void setPageIndex(int pro) {
		// 0 and 1 record their own success events, and any other value records the general
		// cancel-success event with the tracking parameter.
		if (pro == 0) {
			trackEvent("Orderdetail_CancelSuccessRickHigh", ((OrderDetailPresenter) getPresenter()).getStatsPageKey());
		} else if (1 == pro) {
			trackEvent("Orderdetail_CancelSuccessRickFreight", ((OrderDetailPresenter) getPresenter()).getStatsPageKey());
		} else {
			sendTrack("Orderdetail_CancelSuccess", ((OrderDetailPresenter) getPresenter()).getStatsPageKey(), this.getTrackParam(), "OrderCenter_Detail");
		}
	}

	/**
	 * 提示信息并延迟刷新订单
	 * @param message String类型，提示文案
	 */
	@Override
	public final void showFooter(String message) {
		// Shows the message, then reloads the order 3000 ms later through refreshOrderTask.
		JDToast toast = new JDToast(this, (byte) 2);
		toast.setText(message);
		toast.show();
		post(this.refreshOrderTask, 3000);
	}

	@Override
	public final void showCancelError() {
		ToastUtils.longToast(R.string.order_detail_cancle_error);
	}

	@Override
	public final void setSubmitEnabled(boolean result) {
		// true closes the page, which runs the result logic in finish; false shows the
		// delete-failed toast.
		if (result) {
			OrderDetailActivity.this.finish();
		} else {
			ToastUtils.showToast(getString(R.string.order_list_message_delete_failed));
		}
	}


	@Override
	public final void closePage() {
		// Shows the delete-failed toast and leaves the page open.
		ToastUtils.showToast(getString(R.string.order_list_message_delete_failed));

	}

	/**
	 * 关闭页面，订单有变更时回传结果
	 */
	@Override
	public void finish() {
		// The result Intent is set only when the presenter reports the order as editable, carrying
		// need_update, orderId and modified_type. Every finish call in this class, from
		// showNotice, setSubmitEnabled, onResume and the dialogs, goes through here.
		if (((OrderDetailPresenter) getPresenter()).canEditOrder()) {
			Intent intent = new Intent();
			intent.putExtra("need_update", true);
			intent.putExtra("orderId", ((OrderDetailPresenter) getPresenter()).getOrderId());
			intent.putExtra("modified_type", ((OrderDetailPresenter) getPresenter()).getOrderFlag());
			setResult(RESULT_OK, intent);
		}
		super.finish();
	}

	@Override
	protected void onResume() {
		// Marking the page as shown comes first, so the tracking in refreshCartCount and the
		// reloads below passes the isShow check in sendTrack.
		super.onResume();
		((OrderDetailPresenter) getPresenter()).setIsShow(true);
		if (Log.D) {
			Log.d("OrderDetailActivity_Degrade", " onResume -->> isLoginFail :  " + this.loginFailed);
			Log.d("OrderDetailActivity_Degrade", " onResume-->>hasLogin : " + LoginUserBase.hasLogin());
		}
		
		//如果登录失败，则回退到首页
		if (!LoginUserBase.hasLogin() && this.loginFailed) {
			finish();
			CommonUtil.getInstance().backToHomePage(OrderDetailActivity.this);
		}
		
		
		if (Log.D) {
			Log.d("OrderDetailActivity_Degrade", "OrderDetailActivity on Resume()");
		}
		// 执行线程
		if (runnable != null) {
			// Runs the login-guarded task on every resume; the login result comes back to
			// onActivityResult as request 1103.
			LoginUser.getInstance().executeLoginRunnable(this, runnable, 1103);
		}
		// Sets the existing adapter on the list again when returning to the page.
		if (this.productAdapter != null && this.productListView != null) {
			this.productListView.setAdapter(this.productAdapter);
		}
		// 刷新购物车数量
		refreshCartCount();

		// Each pending flag is cleared before its reload, so each reloads once. If pay and edit
		// are both pending, refreshOrder runs twice.
		if (this.payPending) {
			this.payPending = false;
			refreshOrder();
		}

		if (this.idCardPending) {
			this.idCardPending = false;
			refreshOrder();
		}

		if (this.editPending) {
			this.editPending = false;
			refreshOrder();
		}

	}

	@Override
	protected void onPause() {

		// After this, sendTrack drops events until the next onResume.
		super.onPause();
		((OrderDetailPresenter) getPresenter()).setIsShow(false);
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown and removes any delayed reload from getHandler(), so neither can
		// touch the views after destroy.
		super.onDestroy();

		if (this.countDownTimer != null) {
			this.countDownTimer.cancel(0);
			this.countDownTimer = null;
		}

		getHandler().removeCallbacks(refreshOrderTask);
	}

	@Override
	public void showProgress() {
	}

	@Override
	public void hideProgress() {
	}

	@Override
	public boolean isRetain() {
		return false;
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Log.D) {
			Log.d("OrderDetailActivity_Degrade", " -->>resultCode :  " + resultCode);
			Log.d("OrderDetailActivity_Degrade", " -->>requestCode :  " + requestCode);
		}
		// Request 1 (cancel feedback) reloads and sets order state 2. 1003 reloads and sets state
		// 4 only if the rated extra is true. 1103 records whether login succeeded, and 100 (after
		// modifying) reloads. Any other code only reaches super.
		switch (requestCode) {
		case 1:// 取消反馈回来的

			if (resultCode == RESULT_OK) {
				refreshOrder();
				((OrderDetailPresenter) getPresenter()).setOrderState(2);
			}
			break;

		case 1003:
			if (resultCode == RESULT_OK) {
				refreshOrder();
				boolean hasRated = false;
				if (data != null) {
					hasRated = data.getBooleanExtra("result_ok_comment_complement", false);
				}
				if (hasRated) {
					((OrderDetailPresenter) getPresenter()).setOrderState(4);
				}
			}
			break;

		case 1103:
			if (RESULT_OK == resultCode) {
				this.loginFailed = false;//登陆成功
			} else {
				this.loginFailed = true;//登陆失败
			}
			break;

		case 100:// 修改订单之后
			if (resultCode == RESULT_OK) {
				refreshOrder();
			}
			break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	final void downloadInvoice() {
		// The download starts only when external storage is mounted; otherwise a short toast
		// explains why.
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
		if (sdCardExist) {
			trackClick("OrderDetail_DigitalInvoice");
			((OrderDetailPresenter) getPresenter()).downloadInvoice();
		} else {
			ToastUtils.shortToast("无法下载，请检查存储卡状态");
		}
	}

    final void openIdCardUpload() {
        // The address comes from getShopLogoUrl. The query starts with '?', so the base address is
        // assumed to have no query of its own, and an empty address is passed on unchanged.
        String idCardUrl = ((OrderDetailPresenter) getPresenter()).getShopLogoUrl();
        if (!TextUtils.isEmpty(idCardUrl)) {
            idCardUrl = idCardUrl + "?isApp=1&orderId="
                    + ((OrderDetailPresenter) getPresenter()).getOrderId()
                    + "&androidVersion="
                    + Build.VERSION.RELEASE;
        }
        // Set before navigating so onResume reloads the order after the upload page returns.
        this.idCardPending = true;
        ((OrderNavigator) getNavigator()).openUrlAfterLogin(this, idCardUrl, IdCardUploadActivity.class);
    }

    final void onDeliverHeadClick() {
		if (Log.D) {
			Log.d("OrderDetailActivity_Degrade", "ivDeliverHead -->> onClick() ");
		}
		// staffNo stays empty when the presenter has no staff info. The courier page opens only
		// while the deep-link switch is open and the order is split.
		String staffNo = "";
		if (((OrderDetailPresenter) getPresenter()).getStaffInfo() != null) {
			staffNo = ((OrderDetailPresenter) getPresenter()).getStaffInfo().getStaffNo();
		}
        if (DeepLinkSwitch.getInstance().isSwitchOpen(8L)) {//物流功能开关控制判断
            if (((OrderDetailPresenter) getPresenter()).isSplitOrder()){
                trackClick("Orderdetail_Courier");
                Bundle keyValue = new Bundle();
                keyValue.putString("orderId", ((OrderDetailPresenter) getPresenter()).getOrderId());
                keyValue.putString("staffNo", staffNo);
                keyValue.putString("userPin", LoginUserBase.getLoginUserName());
                DeeplinkDeliverystaffHelper.startDelivery(this,keyValue);
            }
        }
    }

    final void onLogisticsClick() {
		// Equal selection bounds mean no text is selected, so a tap after long-press selection
		// does not open tracking.
		if (this.logisticsInfoText.getSelectionStart() == this.logisticsInfoText.getSelectionEnd()) {
			openOrderTrack();
		}
	}

	final void openOrderTrack() {
		// Tracking does not open for pre-sale orders whose deposit is unpaid or that were
		// cancelled.
		if (((OrderDetailPresenter) getPresenter()).isPresaleEnabled()
				&& (((OrderDetailPresenter) getPresenter()).isPresaleUnpaid() || ((OrderDetailPresenter) getPresenter()).isOrderCancelled())) {
			return;
		}
		sendTrack("OrderDetail_OrderTrack", ((OrderDetailPresenter) getPresenter()).getOrderTypeKey(), this.getTrackParam(), "OrderCenter_Detail");
		getNavigator();
		OrderNavigator.gotoProductPage(this, ((OrderDetailPresenter) getPresenter()).getProduct());
	}

	final void openShop() {
		if (Log.D) {
			Log.d("OrderDetailActivity_Degrade", "startShopActivity-->> ");
		}
		// The presenter's sendShopStat result decides whether the shop page opens at all.
		if (((OrderDetailPresenter) getPresenter()).sendShopStat(getPageParam())) {
			getNavigator();
			OrderNavigator.gotoShopHome(this, ((OrderDetailPresenter) getPresenter()).getVenderId());
		}
	}

	final void requestOrderAction(){
		 ((OrderDetailPresenter) getPresenter()).startDongDong2(this, ((OrderDetailPresenter) getPresenter()).getOrderId(), getPageParam());
	}

	final void openTradeIn(){
		// Opens the address from getFreightInfo, the same value that makes the trade-in button
		// visible.
		trackEvent("OrderDetail_TradeIn", "");
		((OrderNavigator)getNavigator()).openUrlAfterLogin(this, ((OrderDetailPresenter) getPresenter()).getFreightInfo(), WebActivity.class);
	}

	@Override
	public final void clearSelection() {
		// Both flags are set before leaving: onResume reloads the order on return and the next
		// enableEditing scrolls to the top.
		this.editPending = true;
		this.scrollToTopPending = true;
		//申请退款
		getNavigator();
		OrderNavigator.gotoApplyForRefund(this,
				((OrderDetailPresenter) getPresenter()).getOrderId(),
				((OrderDetailPresenter) getPresenter()).getOrderType(),
				((OrderDetailPresenter) getPresenter()).getReceiverName(),
				((OrderDetailPresenter) getPresenter()).getMobile(),
				((OrderDetailPresenter) getPresenter()).getCityName(),
				((OrderDetailPresenter) getPresenter()).getOrderBusinessType(),
				((OrderDetailPresenter) getPresenter()).getOrderStatusId(),
				((OrderDetailPresenter) getPresenter()).hasCountDown());
	}

	public final void openCancelProcess() {
		// Records the tap, then opens the cancel-progress page for this order.
		trackEvent("Orderdetail_CancelProcess", "");
		getNavigator();
		OrderNavigator.gotoCancelProgress(this, ((OrderDetailPresenter) getPresenter()).getOrderId());
	}

	final void openBulkMerchandise(){
		// Records the tap, then opens the install-trace page for this order.
		trackEvent("OrderDetail_BulkMerchandise", "");
		getNavigator();
		OrderNavigator.gotoInstallTrace(this, ((OrderDetailPresenter) getPresenter()).getOrderId());
	}


	final void openShoppingCart(){
		// Records the tap, then opens the shopping cart page.
		trackEvent("OrderDetail_ShoppingCart", "");
		getNavigator();
		OrderNavigator.gotoShoppingCart(this);
	}

	@Override
	public final void showImageList(String[] imgUrlList) {
		// The view is built once; later calls leave it as it is and ignore the new image list.
		if ( null == this.recommendView ) {
			this.recommendView = new RecommendProductPageView(this);
			this.recommendView.init(this, refreshScrollView.getRefreshableView(), 3, imgUrlList);
			this.infoContentLayout.addView(this.recommendView);
			this.recommendView.setScrollListenerCallback(new RecommendScrollListener(this));
		}
	}

	final void scrollToTop(){
		// recommendView is used without a null check, so showImageList must have run first.
		if (!recommendLoaded) {
			this.recommendView.setSelectionTop();
			refreshScrollView.getRefreshableView().scrollTo(0, 0);
			backToTopView.setVisibility(View.INVISIBLE);
		}
	}

	final void trackExpo(String eventId){
		// Exposure events carry no extra message.
		trackEvent(eventId, "");
	}

	final void trackEvent(String event, String eventMsg){
		// Events sent this way use an empty action and the order-center page id.
		sendTrack(event, eventMsg, "", "OrderCenter_Detail");
	}

	final void trackClick(String eventName){
		// The action is built like getTrackParam: the page parameter, an underscore and the
		// presenter's send-pay value.
		sendTrack(eventName, "", getPageParam() + "_" + ((OrderDetailPresenter) getPresenter()).getSendPay(), "OrderCenter_Detail");
	}

	final void sendTrack(String click, String eventMsg, String action, String pageId){
		// Nothing is reported while the presenter marks the page as hidden, which is the case
		// between onPause and onResume.
		if (((OrderDetailPresenter) getPresenter()).isShow()){//页面可见时发送统计
			OrderHelper.sendMtaClick(this, click, eventMsg, action, pageId);
		}
	}

	final String getTrackParam(){
		// With functionName "searchOrder" and a send-pay value S, the result is "3_S".
		return getPageParam() + "_" + ((OrderDetailPresenter) getPresenter()).getSendPay();
	}

}
