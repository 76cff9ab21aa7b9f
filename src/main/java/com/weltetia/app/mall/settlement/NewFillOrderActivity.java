/*
 * Runs the order-filling screen, which gathers the address, payment and shipment, invoice,
 * discounts and remark before an order is submitted. onCreate binds the views and copies the
 * launch Intent into newCurrentOrder. It then either asks settleController for the address list
 * first, when a global user address exists and the order is not easy buy, or loads the order
 * through FillOrderController with cartCallback. Load results come back to static helpers such as
 * showAllPage, showProductsView and showMoneyInfo, which repaint everything from newCurrentOrder.
 * Sub-pages started for a result return through onActivityResult, which writes their data into
 * newCurrentOrder and asks the controller for the matching update. Shared flags such as
 * isDialogShowing, dialogDelayTime, retractMode and retractFrom link the dialogs, step codes and
 * retract flows, and submitOrder runs a chain of local checks before orderController.submitOrder.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.app.mall.settlement.invoice.OrderDataHelper;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.open.UnionManager;
import com.weltetia.app.mall.shopping.CartCountUtil;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.ui.JDClearEditText;
import com.weltetia.app.mall.utils.ui.JDResizeRelativeLayout;
import com.weltetia.app.mall.utils.ui.JdScrollView;
import com.weltetia.app.mall.utils.ui.NewPriceTextView;
import com.weltetia.app.mall.utils.ui.OnResizeListener;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.config.Configuration;
import com.weltetia.common.constant.Constants;
import com.weltetia.common.controller.FillOrderController;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.BaseBigGoodsShipment;
import com.weltetia.common.entity.ChangeCommodity;
import com.weltetia.common.entity.GiftCartInfo;
import com.weltetia.common.entity.IconText;
import com.weltetia.common.entity.InvoiceInfoParams;
import com.weltetia.common.entity.JDUseRule;
import com.weltetia.common.entity.JdShipment;
import com.weltetia.common.entity.LastOrderInfo;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.NewCurrentOrderPayWaysItem;
import com.weltetia.common.entity.NewCurrentOrderPriceItem;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.OtherShipment;
import com.weltetia.common.entity.PaymentAndDelivery;
import com.weltetia.common.entity.SelfPickShipment;
import com.weltetia.common.entity.SopOtherShipment;
import com.weltetia.common.entity.SubmitChildOrderInfo;
import com.weltetia.common.entity.SubmitOrderInfo;
import com.weltetia.common.entity.UsedJdbean;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.entity.YunFeiDetail;
import com.weltetia.common.entity.YunFeiShowSku;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.common.entity.settlement.DialogEntity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpGroupWithNPS;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.NetUtils;
import com.weltetia.common.utils.PriceFormatter;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.corelib.utils.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 新订单页面
 */
public class NewFillOrderActivity extends FillOrderActivityWithNotice implements CartRefreshContract.Listener
{

	public static final String TAG = NewFillOrderActivity.class.getSimpleName();

	/**
	 * Static, so every instance of this activity shares it; onCreate and an address result (result
	 * code 1000) set it back to true, and showInvoiceInfo only writes it to the debug log.
	 */
	private static boolean isFirstInvoice = true;

	/**
	 * Copied from newCurrentOrder in showAllPage; showMoneyInfo compares the new product amount
	 * with the stored total only while this message is non-empty.
	 */
	String changeAreaMessage;

	RelativeLayout receiverAddressReminderLayout;
	TextView receiverAddressReminder;
	RelativeLayout receiverInfoLayout;
	RelativeLayout invoiceEmptyLayout;
	RelativeLayout invoiceInfoLayout;
	LinearLayout jdCardLayout;
	LinearLayout couponLayout;
	LinearLayout balanceLayout;
	LinearLayout jdBeanLayout;
	RelativeLayout editJdBeanLayout;
	TextView useJdBeanEdit;
	TextView useJdBeanDeduction;
	RelativeLayout useJdBeanLayout;
	RelativeLayout useJdBeanRuleLayout;

	TextView jdBeanNameText;
	TextView virtualContentText;
	CheckBox virtualCheckBox;
	LinearLayout jdBeanExplainLayout;
	TextView jdBeanEditRuleText;
	private LinearLayout jdBeanEditRuleLayout;
	TextView jdBeanDeductionRuleText;
	private LinearLayout jdBeanRuleExplainLayout;
	LinearLayout couponCardEtcLayout;

	TextView balanceNameText;
	TextView balanceContentText;
	CheckBox balanceCheckBox;
	View balanceLine;

	ImageView jdCardIcon;
	TextView jdCardNameText;
	TextView jdCardCountText;
	TextView jdCardUsedText;
	View jdCardLine;

	TextView couponNameText;
	TextView couponCountText;
	TextView couponUsedText;
	View couponLine;

	boolean isChooseFinished;
	/**
	 * Taken at the very start of onCreate; onDestroy subtracts it from the current time to log how
	 * long the page stayed open.
	 */
	long startTime;
	long createTime;
	private TextView invoiceTypeText;

	/**
	 * The four holders are built in onCreate around their layouts; showAllPage shows either the
	 * presale pay holder or paymentInfoHolder depending on newCurrentOrder.getIsPresale(), and
	 * toggles the earnest and final-pay sections the same way.
	 */
	PresalePayHolder presalePayHolder;
	PresaleFinalPayHolder presaleFinalPayHolder;
	PresaleEarnestHolder presaleEarnestHolder;
	PaymentInfoHolder paymentInfoHolder;

	/**
	 * Created in onCreate from the HTTP group, the cart info and newCurrentOrder; if its
	 * constructor throws IllegalAccessException the field stays null, and runFirstStep checks for
	 * that before running step 0.
	 */
	FillOrderController orderController;
	/**
	 * Input view handed in by the most recent PasswordHandler.onPasswordInput call.
	 */
	PasswordInputView passwordCallbackView;
	/**
	 * Records which retract or address flow is active. A RetractListener writes its comeFrom value
	 * here when it is created and 1001 after a successful reload; onActivityResult resets it to 0
	 * for most results and reads the retract_dialog_update_address extra on an address result.
	 */
	int retractFrom;

	//是否是170卡
	boolean is170;
	boolean isYYS;
	private boolean isPresale;
	/**
	 * Read from the presale_productId extra; it becomes the cart string for presale orders that
	 * are neither deep links nor gift buys with their own cart string.
	 */
	private String presaleProductId;

	/**
	 * isPhoneChanged compares it with the order's phone; while it is empty no change is ever
	 * reported.
	 */
	String phoneNumber;

	/**
	 * Requests the user's full address list; results go to the listener passed in, such as
	 * GlobalAddressListener, EditAddressListener or shipmentCallback.
	 */
	AllAddressRequester settleController;

	/**
	 * Read from the otcSkuNum extra; showProductsView subtracts it from the checked ware count,
	 * and openOrderCommodityPage passes it on.
	 */
	int otcSkuNum;
	/**
	 * Read from the cartStr extra in onCreate; for deep links an empty value is rebuilt from
	 * wareId and wareNum before it is put on the order.
	 */
	private String cartStr;//当前传入给后台的购物车字符串

	RelativeLayout remarkLayout;
	/**
	 * Container of the product strip: showProductsView hides it first and shows it only when
	 * orderCommodityList has items, and showOneProduct makes it unclickable when there is one main
	 * product.
	 */
	RelativeLayout productMoreLayout;
	/**
	 * Row with the multi-product count and horizontal list; is170 orders do not get it in
	 * showProductsView.
	 */
	RelativeLayout moreProductLayout;

	//横向listview
	HorizontalListView productHorizontalList;

	//横向listview的适配器
	private ProductListAdapter productListAdapter;

	//一个商品
	RelativeLayout oneProductLayout;

	private LinearLayout productDetailLayout;
	/**
	 * Holds the price rows that showMoneyInfo removes and rebuilds on every call.
	 */
	private LinearLayout productCountLayout;

	RelativeLayout submitOrderLayout;
	Button submitOrderButton;
	RelativeLayout submitOrderBarLayout;

	/**
	 * Root layout; scrollListener receives its resize events and the cart sync helpers receive it
	 * as their view argument.
	 */
	JDResizeRelativeLayout allLayout;
	RelativeLayout bottomAddressLayout;
	TextView bottomAddressText;

	/**
	 * Cart selection from the Serializable extra selectedCartResponseInfo; CartSyncListener and
	 * RetractListener replace it with fresh cart info, and it is null for launches that do not
	 * pass it.
	 */
	public SubmitOrderProductInfo selectedCartResponseInfo;

	/**
	 * Address-change banner: showTopAddress slides it in only when addressChangeTextView has text,
	 * and hideTopAddress slides it out again.
	 */
	LinearLayout topAddressShowView;
	TextView addressChangeTextView;

	/**
	 * Replaced with a new TaxDetailView each time showTaxDetailDialog opens the tax dialog.
	 */
	TaxDetailView taxDetailAdapter;

	//是否是固定面额的卡（如鲜花卡）
	boolean isSolidCard;
	//固定面额卡商品数量
	int solidCardNum;

	/**
	 * Set when the top address banner slides in; buildPaymentParam turns it into the yes or no
	 * auto-change flag.
	 */
	boolean isChangeAddress;

	// 是否是白条
	boolean isIousBuy;
	//白条数量
	int iousBuyNum;
	//白条期数
	int baiTiaoNum;
	//白条提示
	private String baiTiaoNotice;
	//白条利率
	private String baiTiaoRate;
	private TextView baiTiaoNoticeView;

	//对页面空状态处理
	View blankPageView;
	/**
	 * Button on the blank page; its click listener is attached only when showBlankPageIfNeeded
	 * finds the address empty.
	 */
	Button updateButton;

	/**
	 * Set to yes or no by showAllPage from the order's default-address state; it stays null until
	 * a named address has been shown, and buildPaymentParam appends it when asked for the default
	 * flag.
	 */
	String addressDefaultFlag;

	/**
	 * sendAutoParam reports only while this is true, and the -1000 result closes the page only
	 * while it is false.
	 */
	boolean isFinishOnBack;

	/**
	 * Read from the giftCount extra; gift orders use it as their product count in showAllPage and
	 * showProductsView.
	 */
	int giftCount;

	//实名认证
	RelativeLayout certificateIdLayout;
	JDClearEditText certificateIdEdit;
	TextView certificateIdUserText;
	private TextView certificateIdText;
	/**
	 * Starts disabled in onCreate; CertificateTextWatcher is attached to certificateIdEdit and
	 * CertificateClickListener to this button and the edit button.
	 */
	Button certificateButton;
	private Button certificateEditButton;
	private View certificateLine;

	TextView receiverAddressView;
	private RelativeLayout senderAddressReminderLayout;
	ImageView senderNameIcon;
	RelativeLayout senderAddressLayout;
	TextView senderAddressReminderText;
	RelativeLayout senderInfoLayout;
	TextView senderMobileText;
	TextView senderNameText;
	TextView senderAddressText;
	private LinearLayout giftPriceMessageLayout;
	private View giftPriceMessageBlock;
	private TextView giftPriceMessageName;
	CheckBox giftPriceMessageBox;
	private TextView giftInvoiceSeparateText;

	/**
	 * Starts at 3000 in onCreate, then holds the last step code pushed through stepController
	 * (2002, 2003, 2004 or 2010). checkBigItemState reads it to avoid repeats: step 2010 is
	 * skipped while it equals 2000, and step 2002 while it equals 2000 or 2001.
	 */
	int dialogDelayTime;

	/**
	 * These promotion views are looked up lazily in showCommodityPromotion, each the first time it
	 * is found null.
	 */
	private LinearLayout promotionMessageLayout;
	private ImageView bigItemIcon;
	private ImageView returnGoodsIcon;
	private ImageView returnPriceIcon;
	private ImageView giveJdIcon;
	private ImageView promotionJdIcon;
	private ImageView phoneVipIcon;
	private ImageView venderCashBackIcon;
	private ImageView internationalIcon;
	private ImageView pullDownIcon;
	private TextView returnGoodsMsgText;
	private TextView bigItemMsgText;

	/**
	 * Created on the first short-password input and reused for every later input on this page.
	 */
	JDDialog verifyPasswordDialog;
	/**
	 * Taken from AddressUtil.getAddressGlobal in onCreate; onAllAddressLoaded keeps the addresses
	 * whose province and city both match these ids.
	 */
	int provinceId;
	int cityId;

	/**
	 * Set by markPasswordSubmitted just before a password submit; getSubmitParam turns it into the
	 * 1 or 0 marker and clears it.
	 */
	boolean isPasswordSubmitted;
	/**
	 * Makes sendAutoParam report at most once per activity instance.
	 */
	boolean isAutoParamSent;
	/**
	 * Locate flag from the last AllAddressByPin result; isShowLocation ORs it with the order's own
	 * flag.
	 */
	private boolean isOpenLocate;
	int extraState;
	/**
	 * getVirtualPayFlag turns it into 1 or 0 for event parameters.
	 */
	boolean isAddressFromPin;

	FrameLayout contentFrameLayout;
	private JdScrollView scrollView;
	private TextView titleText;
	TextView receiverNameText;
	TextView receiverMobileText;
	TextView receiverAddressDetailText;
	RelativeLayout receiverAddressLayout;
	TextView receiverDefaultFlag;
	TextView productNumText;

	private TextView invoiceHeadTitleText;
	private TextView invoiceContentText;
	private TextView invoiceContentView;
	private TextView invoiceDescriptionText;
	private ImageView invoiceTypeDetailIcon;

	//备注
	EditText remarkEdit;
	ImageView remarkDelImg;

	//在线发票提示
	TextView onlineTipText;
	LinearLayout onlineTipLayout;
	private TextView moneyText;

	// 商品集合
	ArrayList<OrderCommodity> orderCommodityList = new ArrayList<OrderCommodity>();

	/**
	 * Compared with 1 in checkBigItemState and with 3 when onPrepareDialog chooses the retract
	 * button text.
	 */
	int productCount = 0;

	/**
	 * Set to this in onCreate; openOrderCommodityPage builds its Intent from it.
	 */
	Context context = null;

	//备注
	String remarkText = "";

	/**
	 * The one order model of the page: it is passed to the FillOrderController and
	 * PresalePayHolder constructors, every show method repaints from it, and onActivityResult
	 * writes sub-page results into it.
	 */
	NewCurrentOrder newCurrentOrder = new NewCurrentOrder();
	/**
	 * Gift, YYS, solid-card and ious flags are copied into it from the Intent in onCreate;
	 * openInvoicePage passes it to the invoice editor.
	 */
	InvoiceInfoParams invoiceInfoParams = new InvoiceInfoParams();

	/**
	 * While false, showAllPage fills the final-pay mobile box from the order's notify mobile when
	 * there is one; otherwise it falls back to the order mobile.
	 */
	boolean isNotifyMobileChanged = false;

	/**
	 * Guard for the dialogs opened here: showAlertDialog, showContinueDialog and
	 * showAddressSettingDialog open a dialog only while it is false and then set it,
	 * bindDialogDismiss sets it too, and checkBigItemState skips step 2010 while it is true.
	 */
	Boolean isDialogShowing = false;

	/**
	 * Rounded-corner options for the single-product image, with the radius of 3 dp converted to
	 * pixels.
	 */
	private JDDisplayImageOptions productImageOptions = new JDDisplayImageOptions()
			.displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3.0F)));

	/**
	 * Read from the giftBuy extra early in onCreate, because the gift view setup that follows
	 * depends on it, and read again later from the same Intent.
	 */
	boolean isGiftBuy = false;
	/**
	 * Lets showAllPage seed the gift price checkbox from the server only on the first load, so
	 * later choices by the user are not overwritten.
	 */
	boolean isFirstGiftLoad = true;

	/**
	 * Names longer than this are cut and followed by ...; onCreate lowers it from 5 to 3 for gift
	 * orders.
	 */
	int nameLimit = 5;

	/**
	 * Stays -1 until showCommodityList records the order id; checkBigItemState treats -1 or an
	 * unchanged id as no address switch.
	 */
	private long lastOrderIdValue = -1L;

	/**
	 * Addresses in the same province and city as the global address; onAllAddressLoaded appends to
	 * it and nothing in this class clears it, so repeated loads add to the same list.
	 */
	ArrayList<UserAddress> matchedAddresses = new ArrayList<UserAddress>();

	/**
	 * Set by checkBigItemState; showAllPage pushes step 2004 when it is true and priceIncreased is
	 * not.
	 */
	boolean needNoStockDialog = false;
	boolean priceIncreased = false; // 切换地址后价格变化
	boolean needReloadAddress = false; //需要重新拉地址
	/**
	 * Set when the price-change or big-item dialog opens and cleared by clearBigItemDialogShown;
	 * isBigItemChanged needs it together with the order's big-item change flag.
	 */
	boolean bigItemDialogShown = false;
	/**
	 * Substitute items offered by the last big-item dialog; null when the source list was empty.
	 * getChangeCommodityIdSuffix reads the first non-null id.
	 */
	ArrayList<ChangeCommodity> changeCommodityList = null;
	//记录备注显示隐藏的状态
	boolean remarkShown = false;

	/**
	 * 1 after onCreate, 2 after an address result and 3 via setSubmitRetractMode;
	 * showBigItemChangeDialog takes its no-stock list and message from the submit info only when
	 * it is 3.
	 */
	int retractMode = 1;
	/**
	 * These five ints form the auto parameter: productViewState is 0 for one product and 1 for
	 * several, commodityIconState is 0 or 1 depending on the promotion layout, and freightState is
	 * 1 when the freight row is above zero. sendAutoParam joins all five with underscores.
	 */
	int productViewState = 0;
	int commodityIconState = 0;
	int freightState = 0;
	int autoParamFourth = 0;
	int autoParamFifth = 0;

	/**
	 * Receives the controller results of loads, updates and submits started from this page.
	 */
	FillOrderController.Callback cartCallback = new OrderLoadCallback(this);

	/**
	 * Receives step codes, such as 2000 to 2010, raised by showAllPage and checkBigItemState.
	 */
	StepListener stepController = new StepHandler(this);

	RetractCallback retractCallback = new OrderRetractCallback(this);

	AllAddressListener shipmentCallback = new AllAddressReloadListener(this);

	private PresalePayHolder.Callback presaleCallback = new PresalePayListener(this);

	private final String yuanSymbol = "¥", spaceText = "  ";

	/**
	 * 10 dp in pixels, computed once in the constructor for the layout params below.
	 */
	private final int dp10;
	/**
	 * Built in the constructor: the left params are one fifth of the screen width wide with a 10
	 * dp left margin, the right params are aligned right with a 10 dp right margin.
	 */
	private final RelativeLayout.LayoutParams leftLayoutParams, rightLayoutParams; // 左右布局参数

	//用户信息
	UserInfo userInfo = new UserInfo();

	/**
	 * Orders the YunFeiShowSku entries of each detail in showYunFeiDetail.
	 */
	Comparator<YunFeiShowSku> yunFeiShowSkuComparator = new YunFeiSkuComparator(this);

	/**
	 * Attached to allLayout in onCreate to receive its resize events.
	 */
	OnResizeListener scrollListener = new ResizeListener(this);

	/**
	 * Computes the layout constants at construction time, before onCreate runs. Example: on a
	 * screen 1080 pixels wide, leftLayoutParams.width is 1080 / 5 = 216.
	 */
	public NewFillOrderActivity()
	{
		dp10 = DPIUtil.dip2px(10.0F);

		leftLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		leftLayoutParams.width = DPIUtil.getWidth() / 5;
		leftLayoutParams.leftMargin = dp10;
		leftLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		rightLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightLayoutParams.rightMargin = dp10;
	}

	/**
	 * Repaints the whole page from newCurrentOrder after a load and returns at once when it is
	 * null. It first copies the local gift, solid-card and ious flags into the order. It then sets
	 * the address, payment, invoice, notice, product, jdBean, money, final-pay mobile, remark and
	 * online-tip views. Last, it raises step 2003 when the price went up, or step 2004 when a
	 * no-stock dialog is pending.
	 */
	static void showAllPage(NewFillOrderActivity activity)
	{
		if (Log.D)
		{
			Log.d(TAG, "  -->> showAllPage()");
		}
		if (activity.newCurrentOrder == null)
		{
			return;
		}
		activity.newCurrentOrder.setGiftbuy(activity.isGiftBuy);
		activity.newCurrentOrder.setSolidCard(activity.isSolidCard);
		activity.newCurrentOrder.setIousBuy(activity.isIousBuy);
		if (activity.isGiftBuy)
		{
			// Gift orders take their product count from the giftCount extra rather than from the
			// server.
			activity.newCurrentOrder.setProductsNumber(activity.giftCount);
		}
		activity.changeAreaMessage = activity.newCurrentOrder.getChangeAreaMessage();
		// userInfo is refreshed here so that address pages opened later start from the order's
		// current address.
		activity.userInfo = activity.newCurrentOrder.toOldModelForUserInfo();

		// Without a receiver name there is no usable address, so the reminder and the empty
		// invoice row are shown. With saved addresses the reminder asks the user to choose one;
		// with none it keeps its layout text.
		if (TextUtils.isEmpty(activity.newCurrentOrder.getName()))
		{
			if (activity.newCurrentOrder.getAddreList().size() != 0)
			{
				activity.receiverInfoLayout.setVisibility(View.GONE);
				activity.receiverAddressReminderLayout.setVisibility(View.VISIBLE);
				activity.receiverAddressReminder.setText(R.string.fill_order_address_choose_address_hint);
				activity.invoiceInfoLayout.setVisibility(View.GONE);
				activity.invoiceEmptyLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				activity.receiverInfoLayout.setVisibility(View.GONE);
				activity.receiverAddressReminderLayout.setVisibility(View.VISIBLE);
				activity.invoiceInfoLayout.setVisibility(View.GONE);
				activity.invoiceEmptyLayout.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			activity.receiverAddressReminderLayout.setVisibility(View.GONE);
			activity.receiverInfoLayout.setVisibility(View.VISIBLE);
			activity.refreshAddressView(true);

			String name = activity.newCurrentOrder.getName();
			// Example with nameLimit 5: "abcdefg" becomes "abcde...", while names of 5 or fewer
			// characters are kept as they are.
			if (name.length() > activity.nameLimit)
			{
				name = name.substring(0, activity.nameLimit) + "...";
			}
			if (activity.isGiftBuy)
			{
				activity.receiverNameText.setText(activity.getResources()
						.getString(R.string.fill_order_receiver_name, name));
			}
			else
			{
				activity.receiverNameText.setText(name);
			}
			activity.receiverMobileText.setText(activity.newCurrentOrder.getNormalMobile());

			// Null parts become empty, so with only province "P" the area is "P" followed by three
			// spaces. If all four parts are empty the trimmed area is empty and no address text is
			// shown at all, even when the detail is set.
			String area = OrderDataHelper.nullToEmpty(activity.newCurrentOrder.getProvinceName()) + " "
					+ OrderDataHelper.nullToEmpty(activity.newCurrentOrder.getCityName()) + " "
					+ OrderDataHelper.nullToEmpty(activity.newCurrentOrder.getCountryName()) + " "
					+ OrderDataHelper.nullToEmpty(activity.newCurrentOrder.getTownName());
			String fullAddress;
			if (TextUtils.isEmpty(area.trim()))
			{
				fullAddress = "";
			}
			else
			{
				fullAddress = area + activity.newCurrentOrder.getAddressDetail();
			}
			activity.receiverAddressDetailText.setText(fullAddress);

			if (activity.newCurrentOrder.getAddressDefault())
			{
				activity.addressDefaultFlag = "yes";
				activity.receiverDefaultFlag.setVisibility(View.VISIBLE);
			}
			else
			{
				activity.addressDefaultFlag = "no";
				activity.receiverDefaultFlag.setVisibility(View.GONE);
			}

			// The bottom strip only gets the address text when the server's bottomAddr value is 1;
			// showBottomAddress checks the same value before showing the strip.
			if ("1".equals(activity.newCurrentOrder.getBottomAddr()) && !TextUtils.isEmpty(fullAddress))
			{
				activity.bottomAddressText.setText(fullAddress);
			}

			// Gift orders also show the sender. With both name and mobile present, the filled
			// sender card replaces the add-sender row, and the name uses the same truncation as
			// the receiver name.
			if (activity.newCurrentOrder.isGiftbuy() && activity.newCurrentOrder != null)
			{
				JDImageUtils.displayImage(activity.newCurrentOrder.getGiftSenderImg(), activity.senderNameIcon);
				String senderName = activity.newCurrentOrder.getGiftSenderConsigneeName();
				String senderMobile = activity.newCurrentOrder.getGiftSenderConsigneeMobile();
				if (!TextUtils.isEmpty(senderName) && !TextUtils.isEmpty(senderMobile))
				{
					String shortName = senderName.length() > activity.nameLimit
							? senderName.substring(0, activity.nameLimit) + "..." : senderName;
					activity.senderMobileText.setText(senderMobile);
					activity.senderNameText.setText(activity.getResources()
							.getString(R.string.fill_order_sender_name, shortName));
					String senderMessage = activity.newCurrentOrder.getGiftSenderMessage();
					// An empty sender message falls back to the reminder string.
					String message = TextUtils.isEmpty(senderMessage)
							? activity.getResources().getString(R.string.fill_order_address_sender_reminder)
							: senderMessage;
					activity.senderAddressText.setText(message);
					activity.senderInfoLayout.setVisibility(View.VISIBLE);
					activity.senderAddressLayout.setVisibility(View.GONE);
				}
				else
				{
					activity.senderInfoLayout.setVisibility(View.GONE);
					activity.senderAddressLayout.setVisibility(View.VISIBLE);
				}
			}
		}

		// Presale orders hide the payment and shipment section and show the presale pay holder
		// instead.
		if (activity.newCurrentOrder.getIsPresale())
		{
			activity.presalePayHolder.show();
			activity.paymentInfoHolder.layout.setVisibility(View.GONE);
		}
		else
		{
			activity.presalePayHolder.hide();
			activity.paymentInfoHolder.show();
		}

		activity.showInvoiceInfo();

		NewCurrentOrder currentOrder = activity.newCurrentOrder;
		String notifyMessage = currentOrder.getNotifyMessage();
		String functionId = currentOrder.getFunctionId();
		// The notice appears only when the message is non-empty and its functionId differs from
		// FillOrderController.getCurrentFunctionId().
		if (!TextUtils.isEmpty(notifyMessage) && !FillOrderController.getCurrentFunctionId().equals(functionId))
		{
			activity.showNoticeView(notifyMessage, functionId);
		}

		// showCommodityList rebuilds orderCommodityList first, so ShowProductsTask and
		// ShowJdBeanTask, posted next, work on the fresh list.
		activity.showCommodityList();
		activity.post(new ShowProductsTask(activity));
		activity.post(new ShowJdBeanTask(activity));

		if (activity.newCurrentOrder.getIsPresale())
		{
			activity.presaleEarnestHolder.layout.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.presaleEarnestHolder.layout.setVisibility(View.GONE);
		}

		// The checkbox is seeded once from isGiftBuyHidePrice and inverted, because checked means
		// the price is shown.
		if (activity.isGiftBuy && activity.isFirstGiftLoad)
		{
			activity.isFirstGiftLoad = false;
			if (activity.giftPriceMessageBox != null)
			{
				activity.giftPriceMessageBox.setChecked(!activity.newCurrentOrder.isGiftBuyHidePrice());
			}
		}

		// showMoneyInfo may set priceIncreased, which the last block of this method reads, so it
		// has to run before that block.
		activity.showMoneyInfo();

		// 预售尾款手机号
		if (activity.newCurrentOrder.getIsPresale() && !TextUtils.equals(activity.newCurrentOrder.getPayStepType(), "1"))
		{
			// This final-pay block runs for presale orders whose pay step type is not 1. A notify
			// mobile from the server wins until the user has edited the box; otherwise the order
			// mobile is used. The clear button is turned off and the focus, text and touch
			// listeners are attached.
			PresaleFinalPayHolder holder = activity.presaleFinalPayHolder;
			if (activity.newCurrentOrder != null)
			{
				if (!activity.isNotifyMobileChanged && !TextUtils.isEmpty(activity.newCurrentOrder.getNotifyMobile()))
				{
					if (!TextUtils.isEmpty(activity.newCurrentOrder.getNotifyMobile()))
					{
						holder.mobileEdit.setText(activity.newCurrentOrder.getNotifyMobile());
						holder.mobileEdit.setFocusable(true);
					}
				}
				else if (!TextUtils.isEmpty(activity.newCurrentOrder.getMobile()))
				{
					holder.mobileEdit.setText(activity.newCurrentOrder.getMobile());
					holder.mobileEdit.setFocusable(true);
				}
			}
			holder.mobileEdit.setClearEnabled(false);
			holder.mobileEdit.setOnFocusChangeListener(new FinalPayMobileFocusListener(holder));
			holder.mobileEdit.addTextChangedListener(new FinalPayMobileWatcher(holder));
			holder.mobileEdit.setOnTouchListener(new FinalPayMobileTouchListener(holder));
			holder.layout.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.presaleFinalPayHolder.hide();
		}

		// The first time the remark box appears, an exposure event is sent and remarkShown keeps
		// it to one event. For presale orders the remark row is placed below the final-pay mobile
		// row.
		if (activity.newCurrentOrder.getNeedRemark())
		{
			if (!activity.remarkShown)
			{
				activity.onClickEventWithPageId("Neworder_Comments_FrameExist", "SettleAccounts_OrderNew");
				activity.remarkShown = true;
			}
			activity.remarkLayout.setVisibility(View.VISIBLE);
			if (activity.newCurrentOrder.getIsPresale())
			{
				((RelativeLayout.LayoutParams) activity.remarkLayout.getLayoutParams())
						.addRule(RelativeLayout.BELOW, R.id.fill_order_final_pay_mobile_layout);
			}
		}
		else
		{
			activity.remarkLayout.setVisibility(View.GONE);
			// Hiding the remark row also clears any text typed into it.
			activity.remarkEdit.setText("");
		}

		if (!TextUtils.isEmpty(activity.newCurrentOrder.getPayOnlineMessage()))
		{
			activity.onlineTipText.setText(activity.newCurrentOrder.getPayOnlineMessage());
			activity.onlineTipLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.onlineTipLayout.setVisibility(View.GONE);
		}

		// For gift orders the receiver and sender prompts read as choose when saved addresses
		// exist, and as new when there are none.
		if (activity.newCurrentOrder != null && activity.isGiftBuy)
		{
			ArrayList<UserAddress> addressList = activity.newCurrentOrder.getAddreList();
			if (addressList != null && !addressList.isEmpty())
			{
				if (activity.receiverAddressView != null)
				{
					activity.receiverAddressView.setText(R.string.fill_order_address_choose_receiver_address);
				}
				if (activity.senderAddressReminderText != null)
				{
					activity.senderAddressReminderText.setText(R.string.fill_order_address_choose_sender_address_1);
				}
			}
			else
			{
				if (activity.receiverAddressView != null)
				{
					activity.receiverAddressView.setText(R.string.fill_order_address_new_receiver_address);
				}
				if (activity.senderAddressReminderText != null)
				{
					activity.senderAddressReminderText.setText(R.string.fill_order_address_new_sender_address);
				}
			}
		}

		if (!TextUtils.isEmpty(activity.newCurrentOrder.getOtherMessage()))
		{
			activity.post(new ShowOtherMessageTask(activity));
		}

		// priceIncreased wins over needNoStockDialog; the chosen code is stored in dialogDelayTime
		// before the step runs.
		if (activity.priceIncreased)
		{
			activity.dialogDelayTime = 2003;
			activity.stepController.onStepChanged(activity.dialogDelayTime);
		}
		else if (activity.needNoStockDialog)
		{
			activity.dialogDelayTime = 2004;
			activity.stepController.onStepChanged(activity.dialogDelayTime);
		}
	}

	/**
	 * Builds an id suffix from the first non-null entry of changeCommodityList. With entries
	 * [null, id "42"] it returns "_42"; a null or empty list, or an empty id, gives "".
	 */
	static String getChangeCommodityIdSuffix(NewFillOrderActivity activity)
	{
		ArrayList<ChangeCommodity> commodities = activity.changeCommodityList;
		String id = "";
		if (commodities != null && commodities.size() != 0)
		{
			Iterator<ChangeCommodity> iterator = commodities.iterator();
			while (iterator.hasNext())
			{
				ChangeCommodity commodity = iterator.next();
				if (commodity != null)
				{
					id = commodity.getId();
					break;
				}
			}
		}
		return TextUtils.isEmpty(id) ? "" : "_" + id;
	}

	/**
	 * Opens the address list with retract_dialog_update_address set to 1002 and request code 1000;
	 * when the list returns result code 1000 that extra is copied into retractFrom.
	 */
	static void openAddressListForUpdate(NewFillOrderActivity activity)
	{
		Intent intent = new Intent(activity, EditOrderAddressListActivity.class);
		intent.putExtra("retract_dialog_update_address", 1002);
		intent.putExtra(UserInfo.class.getSimpleName(), activity.newCurrentOrder.toOldModelForUserInfo());
		activity.startActivityForResultNoException(intent, 1000);
	}

	/**
	 * Opens the address editor in PageType 2 with the order's current address converted to a
	 * UserAddress; the result arrives under request code 1000.
	 */
	static void openAddressEditPage(NewFillOrderActivity activity)
	{
		Intent intent = new Intent(activity, EditOrderAddressActivityNew.class);
		intent.putExtra("PageType", 2);
		intent.putExtra("UserAddress",
				(Parcelable) activity.newCurrentOrder.toModelForUserAddress(activity.newCurrentOrder.toOldModelForUserInfo()));
		activity.startActivityForResultNoException(intent, 1000);
	}

	/**
	 * Opens the address editor in PageType 1 with addressPageType 1 and passes isShowLocation as
	 * show_location.
	 */
	static void openAddAddressPage(NewFillOrderActivity activity)
	{
		Intent intent = new Intent(activity, EditOrderAddressActivityNew.class);
		intent.putExtra("PageType", 1);
		intent.putExtra("addressPageType", 1);
		intent.putExtra("show_location", activity.isShowLocation());
		activity.startActivityForResultNoException(intent, 1000);
	}

	/**
	 * Shows the bottom strip only when it has text, is not yet visible and the order's bottomAddr
	 * value is 1; hideBottomAddress needs only text and a state other than GONE.
	 */
	static void showBottomAddress(NewFillOrderActivity activity)
	{
		if (!TextUtils.isEmpty(activity.bottomAddressText.getText())
				&& activity.bottomAddressLayout.getVisibility() != View.VISIBLE
				&& activity.newCurrentOrder != null
				&& "1".equals(activity.newCurrentOrder.getBottomAddr()))
		{
			activity.bottomAddressLayout.setVisibility(View.VISIBLE);
		}
	}

	static void hideBottomAddress(NewFillOrderActivity activity)
	{
		if (!TextUtils.isEmpty(activity.bottomAddressText.getText())
				&& activity.bottomAddressLayout.getVisibility() != View.GONE)
		{
			activity.bottomAddressLayout.setVisibility(View.GONE);
		}
	}

	// 以 step 为间隔列出不超过 max 的取值
	static ArrayList buildStepValues(NewFillOrderActivity activity, double step, double max)
	{
		// Returns null, not an empty list, when step is larger than max. Example: step 100 and max
		// 350 give count (int) 3.5 = 3, so the list holds 100, 200 and 300, each formatted by
		// PriceFormatter.formatNumber with pattern "#".
		ArrayList list = null;
		if (step <= max)
		{
			list = new ArrayList();
			int count = (int) (max / step);
			for (int i = 1; i <= count; i++)
			{
				list.add(PriceFormatter.formatNumber(i * step, "#"));
			}
		}
		return list;
	}

	/**
	 * Pairs titles with contents by index for a list dialog. Extra entries of the longer list are
	 * dropped, so 3 titles and 2 contents give 2 items; a null title or content list gives an
	 * empty result.
	 */
	static List<ListDialogEntity> buildUseRuleItems(NewFillOrderActivity activity, JDUseRule rule)
	{
		List<ListDialogEntity> list = new ArrayList<ListDialogEntity>();
		List<String> titles = rule.getTitle();
		List<String> contents = rule.getContent();
		if (titles != null && contents != null)
		{
			int size = Math.min(titles.size(), contents.size());
			for (int i = 0; i < size; i++)
			{
				list.add(new ListDialogEntity(titles.get(i), contents.get(i)));
			}
		}
		return list;
	}

	/**
	 * Computes the time since launchStart and the network type; both are only written to the debug
	 * log.
	 */
	static void logLaunchTime(NewFillOrderActivity activity, long launchStart, String functionId)
	{
		long launchTime = System.currentTimeMillis() - launchStart;
		String networkType = NetUtils.getNetworkType();
		if (Log.D)
		{
			Log.d(TAG, "launchTime =" + launchTime + " netType=" + networkType);
		}
	}

	static void callBindDialogDismiss(NewFillOrderActivity activity, Dialog dialog)
	{
		activity.bindDialogDismiss(dialog);
	}

	static void hideViewOf(NewFillOrderActivity activity, View view, int visibility)
	{
		activity.setViewVisibility(view, View.GONE);
	}

	static void togglePromotion(NewFillOrderActivity activity, LinearLayout layout, boolean isOpen,
			OrderCommodity commodity, List<IconText> iconTextList, boolean isFirstTime)
	{
		activity.showCommodityPromotion(layout, isOpen, commodity, iconTextList, false);
	}

	/**
	 * Opens the invoice editor with the order, the cart info and the invoice params under request
	 * code 4; onActivityResult handles result code 4 by parsing the returned order and sending an
	 * invoice update.
	 */
	static void openInvoicePage(NewFillOrderActivity activity, NewCurrentOrder order, SubmitOrderProductInfo info,
			InvoiceInfoParams params)
	{
		Intent intent = new Intent(activity, ReceiptInfoEditNewActivity.class);
		intent.putExtra("ExtraNewCurrentOrder", order);
		intent.putExtra("selectedCartResponseInfo", (Serializable) info);
		intent.putExtra("invoiceInfoParams", params);
		activity.startActivityForResultNoException(intent, 4);
	}

	/**
	 * After a successful load, shows the blank page instead of the content when isAddressEmpty
	 * holds, and wires the update button; otherwise shows the content. A failed load changes
	 * nothing.
	 */
	static void showBlankPageIfNeeded(NewFillOrderActivity activity, NewCurrentOrder order, boolean success)
	{
		if (success)
		{
			if (isAddressEmpty(order))
			{
				activity.setViewVisibility(activity.blankPageView, View.VISIBLE);
				activity.setViewVisibility(activity.contentFrameLayout, View.GONE);
				activity.showStepDialog(View.GONE);
				if (activity.updateButton != null)
				{
					activity.updateButton.setOnClickListener(new UpdateButtonClickListener(activity));
				}
			}
			else
			{
				activity.setViewVisibility(activity.blankPageView, View.GONE);
				activity.setViewVisibility(activity.contentFrameLayout, View.VISIBLE);
				activity.showStepDialog(View.VISIBLE);
			}
		}
	}

	/**
	 * Shows the edit row when getIsUseJdbean is true and the count is above 0: the count as a
	 * whole number and the deduction as the count divided by 100, so 250 becomes ¥ plus
	 * formatPrice of 2.5.
	 */
	static void showUsedJdBean(NewFillOrderActivity activity, UsedJdbean jdbean)
	{
		if (jdbean.getIsUseJdbean() && jdbean.getUseJdBeanCount() > 0.0)
		{
			activity.jdBeanEditRuleText.setText(PriceFormatter.formatNumber(jdbean.getUseJdBeanCount().doubleValue(), "#"));
			activity.jdBeanDeductionRuleText.setText("¥"
					+ PriceFormatter.formatPrice(jdbean.getUseJdBeanCount().doubleValue() / 100.0));
			activity.editJdBeanLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.editJdBeanLayout.setVisibility(View.GONE);
		}
	}

	static void callOpenAddressEdit(NewFillOrderActivity activity, UserAddress address, boolean isDivisionWrong)
	{
		activity.openAddressEdit(address, isDivisionWrong);
	}

	/**
	 * Runs a cart sync without cache only when a listener is given; a null listener does nothing.
	 */
	static void syncCart(NewFillOrderActivity activity, HttpGroup.OnCommonListener listener)
	{
		if (listener != null)
		{
			CartSyncHelper.syncCartWithNoCache(activity.getHttpGroupWithNPSGroup(), activity, null, listener, "", "",
					activity.allLayout);
		}
	}

	/**
	 * Shows a one-button dialog with a red background for an incomplete address; an empty message
	 * shows nothing. bindDialogDismiss runs after show and marks isDialogShowing.
	 */
	static void showPerfectAddressDialog(NewFillOrderActivity activity, String message)
	{
		if (!TextUtils.isEmpty(message))
		{
			JDDialog dialog = JDDialogFactory.getInstance()
					.createJdDialogWithStyle1_redbg(activity.getThisActivity(), message,
							activity.getString(R.string.fill_order_address_perfect_btn_text));
			dialog.setOnLeftButtonClickListener(new PerfectAddressClickListener(activity, dialog));
			dialog.setMessagePosition(3);
			dialog.show();
			activity.onClickEventWithPageId("Neworder_AddressUpdate_Popup", "SettleAccounts_OrderNew");
			activity.bindDialogDismiss(dialog);
		}
	}

	/**
	 * The dialog is built before the isDialogShowing check but shown only when no other dialog is
	 * open. If show throws, the flag is cleared again so that later dialogs are not blocked.
	 */
	static void showAlertDialog(NewFillOrderActivity activity, String message, RetractCallback callback, int type)
	{
		JDDialog dialog = JDDialogFactory.getInstance()
				.createJdDialogWithStyle1(activity, message, activity.getString(R.string.ok));
		if (!activity.isDialogShowing)
		{
			activity.isDialogShowing = true;
			dialog.setOnDismissListener(new AlertDismissListener(activity));
			dialog.setOnLeftButtonClickListener(new AlertConfirmListener(activity, dialog, callback, type));
			try
			{
				dialog.show();
			}
			catch (Throwable e)
			{
				activity.isDialogShowing = false;
				if (Log.E)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Needs both a message and a button text; the click listener receives the type and the dialog
	 * so it can act and close it.
	 */
	static void showAddressUpdateDialog(NewFillOrderActivity activity, String message, String buttonText, int type)
	{
		if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(buttonText))
		{
			JDDialog dialog = JDDialogFactory.getInstance()
					.createJdDialogWithStyle1(activity.getThisActivity(), message, buttonText);
			dialog.setOnLeftButtonClickListener(new AddressUpdateClickListener(activity, type, dialog));
			dialog.setMessagePosition(3);
			dialog.show();
			activity.onClickEvent("Neworder_AddressUpdate_Popup");
			activity.bindDialogDismiss(dialog);
		}
	}

	/**
	 * A non-empty list offers a switch dialog with addressMessage2 or the default text; an empty
	 * list offers a new-address dialog with addressMessage1. Server messages carry a literal
	 * backslash-n, replaced by a real line break. Nothing is shown for a null list or a finishing
	 * activity, and errors while building are only logged.
	 */
	static void showJudgeAddressDialog(NewFillOrderActivity activity, ArrayList list)
	{
		if (list != null && !activity.isFinishing())
		{
			try
			{
				String cancelText = activity.getResources().getString(R.string.cancel);
				if (list.size() > 0)
				{
					String exchangeText = activity.getResources().getString(R.string.exchange);
					String addressMessage2 = activity.newCurrentOrder.getAddressMessage2();
					String message = TextUtils.isEmpty(addressMessage2)
							? activity.getResources().getString(R.string.fill_order_address_judgeAddress_msg)
							: addressMessage2.replace("\\n", "\n");
					AddressSwitchAdapter adapter = new AddressSwitchAdapter(activity.getApplicationContext(), list);
					JDListDialog listDialog = JDDialogFactory.getInstance()
							.createJdDialogWithStyle4(activity, message, adapter, cancelText, exchangeText);
					listDialog.setOnRightButtonClickListener(new SwitchAddressConfirmListener(activity, adapter, listDialog));
					listDialog.setOnLeftButtonClickListener(new SwitchAddressCancelListener(activity, listDialog));
					listDialog.show();
					activity.onClickEventWithPageId("Neworder_SwitchAddress_Popup", "SettleAccounts_OrderNew");
					activity.bindDialogDismiss(listDialog);
				}
				else
				{
					String newText = activity.getResources().getString(R.string.fill_order_address_judgeAddress_new);
					String addressMessage1 = activity.newCurrentOrder.getAddressMessage1();
					String message = TextUtils.isEmpty(addressMessage1)
							? activity.getResources().getString(R.string.fill_order_address_judgeAddress_msg2)
							: addressMessage1.replace("\\n", "\n");
					JDDialog dialog = JDDialogFactory.getInstance()
							.createJdDialogWithStyle2(activity, message, cancelText, newText);
					dialog.setOnRightButtonClickListener(new NewAddressConfirmListener(activity, dialog));
					dialog.setOnLeftButtonClickListener(new NewAddressCancelListener(activity, dialog));
					dialog.show();
					activity.onClickEventWithPageId("Neworder_NewAddress_Popup", "SettleAccounts_OrderNew");
					activity.bindDialogDismiss(dialog);
				}
			}
			catch (Exception e)
			{
				if (Log.D)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * True only when the order exists, its addAddressSwitch is not 1, the current address has no
	 * name and there are no saved addresses.
	 */
	static boolean shouldAddNewAddress(NewFillOrderActivity activity, NewCurrentOrder order)
	{
		return order != null && !TextUtils.equals(order.getAddAddressSwitch(), "1")
				&& TextUtils.isEmpty(order.getNewCurrentOrderAddress().getName()) && order.getAddreList().size() == 0;
	}

	/**
	 * 11100 is not the sender code 11101, so openAddressList uses request code 1000 and attaches
	 * the saved address list.
	 */
	static void openDefaultAddressList(NewFillOrderActivity activity)
	{
		activity.openAddressList(11100);
	}

	static void openDefaultNewAddress(NewFillOrderActivity activity)
	{
		activity.openNewAddress(11100);
	}

	/**
	 * Shows the full item list with the order, cart info, user info and OTC count; it is started
	 * without expecting a result.
	 */
	static void openOrderCommodityPage(NewFillOrderActivity activity)
	{
		Intent intent = new Intent(activity.context, OrderCommodityActivity.class);
		intent.putExtra("newCurrentOrder", activity.newCurrentOrder);
		intent.putExtra("selectedCartResponseInfo", (Serializable) activity.selectedCartResponseInfo);
		intent.putExtra(UserInfo.class.getSimpleName(), activity.newCurrentOrder.toOldModelForUserInfo());
		intent.putExtra("otcSkuNum", activity.otcSkuNum);
		activity.startActivityNoException(intent);
	}

	/**
	 * Example: "off_no_no_yes" with no shipment mark, then "_1" when the address came from the pin
	 * list and "_0" otherwise.
	 */
	static String getPaymentParamWithFlag(NewFillOrderActivity activity)
	{
		return activity.buildPaymentParam(false) + "_" + activity.getVirtualPayFlag();
	}

	static boolean isBigItemChanged(NewFillOrderActivity activity)
	{
		return activity.bigItemDialogShown && activity.newCurrentOrder.isBigItemChangeFlag();
	}

	/**
	 * Starts step 0 with FirstStepListener, but only when the controller exists.
	 */
	static void runFirstStep(NewFillOrderActivity activity)
	{
		if (activity.orderController != null)
		{
			FillOrderController.runStep(activity, 0, new FirstStepListener(activity));
		}
	}

	/**
	 * Chooses between the single-product card and the horizontal list. With cart info, the count
	 * comes from the checked wares; presale orders use the list size; otherwise gift, solid-card
	 * and ious orders use their Intent counts in place of the main-item count. All three product
	 * views are hidden first, and nothing is shown for an empty list.
	 */
	static void showProductsView(NewFillOrderActivity activity)
	{
		activity.oneProductLayout.setVisibility(View.GONE);
		activity.moreProductLayout.setVisibility(View.GONE);
		activity.productMoreLayout.setVisibility(View.GONE);
		if (activity.orderCommodityList == null || activity.orderCommodityList.size() == 0)
		{
			return;
		}
		activity.productMoreLayout.setVisibility(View.VISIBLE);
		if (activity.selectedCartResponseInfo != null)
		{
			int checkedNum = activity.selectedCartResponseInfo.getCheckedWareNum();
			int productNum;
			if (activity.selectedCartResponseInfo instanceof CartResponseInfo)
			{
				productNum = CartCountUtil.getSpecialCount((CartResponseInfo) activity.selectedCartResponseInfo);
			}
			else
			{
				productNum = 0;
			}
			if (!activity.newCurrentOrder.getIsInternational())
			{
				// Example for a domestic order: 6 checked wares, 1 special item, 1 OTC item and
				// one type-16 line of quantity 2 give 6 - 1 - 1 + 2 = 6.
				productNum = checkedNum - productNum - activity.otcSkuNum;
				for (OrderCommodity commodity : activity.orderCommodityList)
				{
					productNum = commodity != null && 16 == commodity.getType().intValue()
							? productNum + commodity.getNum_int() : productNum;
				}
			}
			// The single card is chosen when either this count or countMainSkuOrGift is exactly 1.
			// Otherwise the list shows only for counts above 1 and orders that are not is170; any
			// other case only writes a debug log.
			if (productNum != 1 && countMainSkuOrGift(activity.orderCommodityList) != 1)
			{
				if (productNum > 1 && !activity.is170)
				{
					activity.moreProductLayout.setVisibility(View.VISIBLE);
					activity.productNumText.setText(activity.getString(R.string.fill_order_product_num,
							Integer.valueOf(productNum)));
					if (activity.orderCommodityList.size() <= 0)
					{
						activity.productHorizontalList.setVisibility(View.GONE);
					}
					else
					{
						activity.showProductList(activity.orderCommodityList);
					}
				}
				else if (Log.D)
				{
					Log.e(TAG, "showProductsView: 已勾选的商品数量 -->> " + productNum);
				}
			}
			else
			{
				activity.oneProductLayout.setVisibility(View.VISIBLE);
				activity.showOneProduct();
			}
		}
		else if (activity.newCurrentOrder.getIsPresale())
		{
			if (activity.orderCommodityList != null)
			{
				int size = activity.orderCommodityList.size();
				if (size <= 0)
				{
					activity.productHorizontalList.setVisibility(View.GONE);
				}
				else if (size == 1)
				{
					activity.oneProductLayout.setVisibility(View.VISIBLE);
					activity.showOneProduct();
				}
				else
				{
					activity.showProductList(activity.orderCommodityList);
				}
			}
		}
		else if (activity.orderCommodityList != null)
		{
			int productNum = countMainSkuOrGift(activity.orderCommodityList);
			if (activity.newCurrentOrder.isGiftbuy())
			{
				ArrayList<OrderCommodity> list = activity.orderCommodityList;
				if (list != null && !list.isEmpty())
				{
					productNum = activity.giftCount;
				}
				else
				{
					productNum = 0;
				}
			}
			// Later checks overwrite earlier ones, so an order flagged as both gift and ious uses
			// iousBuyNum.
			if (activity.newCurrentOrder.isSolidCard())
			{
				ArrayList<OrderCommodity> list = activity.orderCommodityList;
				if (list != null && !list.isEmpty())
				{
					productNum = activity.solidCardNum;
				}
				else
				{
					productNum = 0;
				}
			}
			if (activity.newCurrentOrder.isIousBuy())
			{
				ArrayList<OrderCommodity> list = activity.orderCommodityList;
				if (list != null && !list.isEmpty())
				{
					productNum = activity.iousBuyNum;
				}
				else
				{
					productNum = 0;
				}
			}
			if (productNum <= 0)
			{
				activity.productHorizontalList.setVisibility(View.GONE);
			}
			else
			{
				if (!activity.is170)
				{
					activity.productNumText.setText(activity.getString(R.string.fill_order_product_num,
							Integer.valueOf(productNum)));
					activity.moreProductLayout.setVisibility(View.VISIBLE);
				}
				// A count of 1 hides the count row set just above and shows the single card
				// instead.
				if (productNum == 1)
				{
					activity.productNumText.setVisibility(View.GONE);
					activity.moreProductLayout.setVisibility(View.GONE);
					activity.oneProductLayout.setVisibility(View.VISIBLE);
					activity.showOneProduct();
				}
				else
				{
					activity.showProductList(activity.orderCommodityList);
				}
			}
		}
	}

	/**
	 * Does nothing without tax details. Tapping the warning message opens taxWarnUrl through
	 * TaxWarnClickListener, and the dialog closes on an outside touch.
	 */
	static void showTaxDetailDialog(NewFillOrderActivity activity)
	{
		if (activity.newCurrentOrder != null)
		{
			List shuiFeiDetails = activity.newCurrentOrder.getShuiFeiDetails();
			if (shuiFeiDetails != null && !shuiFeiDetails.isEmpty())
			{
				String taxWarnMsg = activity.newCurrentOrder.getTaxWarnMsg();
				String taxWarnUrl = activity.newCurrentOrder.getTaxWarnUrl();
				String title = activity.getResources().getString(R.string.fill_order_shuifei_detail);
				String buttonText = activity.getResources().getString(R.string.i_know);
				activity.taxDetailAdapter = new TaxDetailView(activity);
				View view = activity.taxDetailAdapter.createView(shuiFeiDetails);
				JDDialog dialog = JDDialogFactory.getInstance()
						.createJdDialogWithStyle10(activity, title, taxWarnMsg,
								activity.getResources().getDrawable(R.drawable.use_jdbean_newrule_explain),
								view, buttonText, null);
				dialog.messageView.setOnClickListener(new TaxWarnClickListener(activity, taxWarnUrl));
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
			}
		}
	}

	/**
	 * view is set to null whenever the layout, the order, its submit info, the list view or the
	 * list of changed items is missing; only a non-null view leads to a dialog.
	 */
	static void showPriceChangeDialog(NewFillOrderActivity activity)
	{
		View view = ImageUtil.inflate(R.layout.fill_order_price_change_layout, null);
		if (view != null && activity.newCurrentOrder != null && activity.newCurrentOrder.getSubmitOrderInfo() != null)
		{
			ListView priceChangeList = (ListView) view.findViewById(R.id.price_change);
			if (priceChangeList != null)
			{
				SubmitOrderInfo submitOrderInfo = activity.newCurrentOrder.getSubmitOrderInfo();
				if (submitOrderInfo.getPriceChangeCommodities() != null)
				{
					priceChangeList.setAdapter(new PriceChangeAdapter(activity, submitOrderInfo.getPriceChangeCommodities(),
							R.layout.fill_order_price_change_item));
				}
				else
				{
					view = null;
				}
			}
			else
			{
				view = null;
			}
		}
		else
		{
			view = null;
		}
		if (view != null)
		{
			String title = activity.getString(R.string.fill_order_price_change_dialog_title);
			String bottom = activity.getString(R.string.fill_order_price_change_dialog_bottom);
			JDDialog dialog = JDDialogFactory.getInstance()
					.createJdDialogWithStyle10(activity, title, bottom, view,
							activity.getString(R.string.fill_order_see_again),
							activity.getString(R.string.fill_order_submit));
			if (dialog.titleView != null)
			{
				dialog.titleView.setGravity(Gravity.LEFT);
			}
			// With Android's Dialog each setOnDismissListener call replaces the previous one, so
			// the bothOnDismiss call below is what runs; it keeps both PriceChangeDismissListener
			// and the DialogDismissListener that bindDialogDismiss installs.
			dialog.setOnDismissListener(new PriceChangeDismissListener(activity, dialog));
			dialog.setOnRightButtonClickListener(new PriceChangeSubmitListener(activity, dialog));
			dialog.setOnLeftButtonClickListener(new PriceChangeBackListener(activity, dialog));
			dialog.setMessagePosition(3);
			dialog.show();
			activity.onClickEventWithPageId("Neworder_ProductPriceChanged", "SettleAccounts_OrderNew");
			activity.bindDialogDismiss(dialog);
			dialog.setOnDismissListener(bothOnDismiss(new PriceChangeDismissListener(activity, dialog), new DialogDismissListener(activity)));
			activity.bigItemDialogShown = true;
			// interruptTime is multiplied by 1000 before it reaches PriceChangeCountDown with the
			// negative button, so 5 becomes 5000; nothing starts without a positive value and a
			// button.
			if (activity.getSubmitOrderInfo().getInterruptTime() > 0)
			{
				Button negButton = dialog.negButton;
				int interruptTime = activity.getSubmitOrderInfo().getInterruptTime();
				if (interruptTime > 0 && negButton != null)
				{
					new PriceChangeCountDown(activity, interruptTime * 1000, 1000L, 100, negButton).start();
				}
			}
		}
	}

	/**
	 * Packs the current user, payment info and order flags into PaymentAndDelivery; the screen
	 * returns result code 3, whose extras onActivityResult copies into newCurrentOrder before
	 * updatePaymentShipment.
	 */
	static void openPaymentAndDelivery(NewFillOrderActivity activity)
	{
		Intent intent = new Intent(activity, SelectPaymentAndDeliveryActivity.class);
		LastOrderInfo info = new LastOrderInfo();
		info.mUserInfo = activity.newCurrentOrder.toOldModelForUserInfo();
		info.mPaymentInfo = activity.newCurrentOrder.toOldModelForPaymentInfo();
		PaymentAndDelivery delivery = new PaymentAndDelivery();
		delivery.setIs170(activity.is170);
		delivery.setIsGiftBuy(activity.newCurrentOrder.isGiftbuy());
		delivery.setIsSolidCard(activity.isSolidCard);
		delivery.setIsYYS(activity.isYYS);
		delivery.setPaymentTypeId(activity.newCurrentOrder.getIdPaymentType());
		delivery.setLastOrderInfo(info);
		delivery.setIsInternational(activity.newCurrentOrder.getIsInternational());
		delivery.setIousBuy(activity.newCurrentOrder.isIousBuy());
		intent.putExtra(PaymentAndDelivery.class.getSimpleName(), delivery);
		activity.startActivityForResultNoException(intent, 3);
	}

	static void hideTopAddress(NewFillOrderActivity activity)
	{
		if (!TextUtils.isEmpty(activity.addressChangeTextView.getText())
				&& activity.topAddressShowView.getVisibility() != View.GONE)
		{
			Animation animation = AnimationUtils.loadAnimation(activity, R.anim.address_change_layout_translate_in);
			activity.topAddressShowView.setAnimation(animation);
			activity.topAddressShowView.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs controller step 3 with PaymentStepListener.
	 */
	static void runPaymentStep(NewFillOrderActivity activity)
	{
		FillOrderController.runStep(activity, 3, new PaymentStepListener(activity));
	}

	static void callShowStepDialog(NewFillOrderActivity activity, int step)
	{
		activity.showStepDialog(step);
	}

	static void postShowOrder(NewFillOrderActivity activity, NewCurrentOrder order, boolean success)
	{
		if (success && activity.newCurrentOrder != null)
		{
			activity.post(new ShowOrderTask(activity, order));
		}
	}

	/**
	 * Same display as showUsedJdBean, but gated on getIsShowJdbean and written into the useJdBean
	 * views; 250 again shows 250 and ¥ plus formatPrice of 2.5.
	 */
	static void showJdBeanDeduction(NewFillOrderActivity activity, UsedJdbean jdbean)
	{
		if (jdbean.getIsShowJdbean() && jdbean.getUseJdBeanCount() > 0.0)
		{
			activity.useJdBeanEdit.setText(PriceFormatter.formatNumber(jdbean.getUseJdBeanCount().doubleValue(), "#"));
			activity.useJdBeanDeduction.setText("¥"
					+ PriceFormatter.formatPrice(jdbean.getUseJdBeanCount().doubleValue() / 100.0));
			activity.editJdBeanLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.editJdBeanLayout.setVisibility(View.GONE);
		}
	}

	static void showAreaWrongDialog(NewFillOrderActivity activity, String message, String buttonText, int type)
	{
		if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(buttonText))
		{
			JDDialog dialog = JDDialogFactory.getInstance()
					.createJdDialogWithStyle1_redbg(activity.getThisActivity(), message, buttonText);
			dialog.setOnLeftButtonClickListener(new AreaWrongClickListener(activity, 2012, dialog));
			dialog.setMessagePosition(3);
			dialog.show();
			activity.onClickEvent("Neworder_AddressUpdate_Popup");
			activity.bindDialogDismiss(dialog);
		}
	}

	static boolean callIsAddressEmpty(NewFillOrderActivity activity, NewCurrentOrder order)
	{
		return isAddressEmpty(order);
	}

	static boolean markAddressFromPin(NewFillOrderActivity activity, boolean value)
	{
		activity.isAddressFromPin = true;
		return true;
	}

	/**
	 * Joins four parts with underscores and uses NULL for each missing one: invoice type name,
	 * header label (personel for header type 4, company for 5), contents type name and book name.
	 * An order with only header type 5 gives NULL_, the company string, then _NULL_NULL.
	 */
	static String buildInvoiceParam(NewFillOrderActivity activity, NewCurrentOrder order)
	{
		StringBuilder builder = new StringBuilder(32);
		String invoiceTypeName = order.getInvoiceTypeName();
		if (TextUtils.isEmpty(invoiceTypeName))
		{
			builder.append("NULL");
		}
		else
		{
			builder.append(invoiceTypeName);
		}
		builder.append("_");
		Integer headerType = order.getNewCurrentOrderInvoice() == null ? null
				: order.getNewCurrentOrderInvoice().getIdInvoiceHeaderType();
		if (headerType != null && headerType.intValue() == 4)
		{
			builder.append(activity.getString(R.string.personel));
		}
		else if (headerType != null && headerType.intValue() == 5)
		{
			builder.append(activity.getString(R.string.company));
		}
		else
		{
			builder.append("NULL");
		}
		builder.append("_");
		String invoiceContentsTypeName = order.getInvoiceContentsTypeName();
		if (TextUtils.isEmpty(invoiceContentsTypeName))
		{
			builder.append("NULL");
		}
		else
		{
			builder.append(invoiceContentsTypeName);
		}
		builder.append("_");
		String invoiceContentTypeBookName = order.getInvoiceContentTypeBookName();
		if (TextUtils.isEmpty(invoiceContentTypeBookName))
		{
			builder.append("NULL");
		}
		else
		{
			builder.append(invoiceContentTypeBookName);
		}
		return builder.toString();
	}

	/**
	 * Sends once, and only while isFinishOnBack is set. Example with one product, icon state 1 and
	 * freight charged: "0_1_1_0_0", followed by the virtual pay flag and the order type from
	 * SettlementTextHelper.
	 */
	static void sendAutoParam(NewFillOrderActivity activity)
	{
		if (!activity.isAutoParamSent && activity.isFinishOnBack)
		{
			activity.isAutoParamSent = true;
			String param = activity.productViewState + "_" + activity.commodityIconState + "_" + activity.freightState + "_"
					+ activity.autoParamFourth + "_" + activity.autoParamFifth;
			activity.onClickEventWithPageId("Neworder_Param_Auto",
					param + "_" + activity.getVirtualPayFlag() + "_" + SettlementTextHelper.getOrderType(activity.newCurrentOrder),
					"", "SettleAccounts_OrderNew");
		}
	}

	/**
	 * State 11 sets the submitting text and states 12 and 13 the normal text, each followed by
	 * handleSubmitState; any other state changes nothing.
	 */
	static void updateSubmitButton(NewFillOrderActivity activity, int submitState)
	{
		switch (submitState)
		{
		case 11:
			activity.setSubmitButtonText(activity.getString(R.string.submit_ding_daning), activity.submitOrderButton);
			activity.handleSubmitState(submitState);
			break;
		case 12:
		case 13:
			activity.setSubmitButtonText(activity.getString(R.string.submit_ding_dan), activity.submitOrderButton);
			activity.handleSubmitState(submitState);
			break;
		default:
			break;
		}
	}

	static boolean markChooseFinished(NewFillOrderActivity activity, boolean value)
	{
		activity.isChooseFinished = true;
		return true;
	}

	static RetractListener createUpdateListener(NewFillOrderActivity activity, int comeFrom)
	{
		return activity.createRetractListener(1001);
	}

	static void callUpdateCertificateId(NewFillOrderActivity activity, String certificateId)
	{
		activity.updateCertificateId(certificateId);
	}

	static boolean clearReloadAddress(NewFillOrderActivity activity, boolean value)
	{
		activity.needReloadAddress = false;
		return false;
	}

	static void postRefreshPage(NewFillOrderActivity activity)
	{
		activity.post(new RefreshPageTask(activity));
	}

	/**
	 * Records the edit event and edits the current address with the division-wrong flag set. With
	 * settleController present it first requests the address list and hands EditAddressListener
	 * the address; otherwise the editor opens directly.
	 */
	static void editCurrentAddress(NewFillOrderActivity activity, boolean value)
	{
		activity.onClickEvent("NeworderAddress_Edit");
		UserAddress address = SettlementTextHelper.toUserAddress(activity.newCurrentOrder.getNewCurrentOrderAddress());
		if (activity.settleController != null)
		{
			activity.settleController.request(new EditAddressListener(activity, address, true));
		}
		else
		{
			activity.openAddressEdit(address, true);
		}
	}

	/**
	 * Scans all pay ways without stopping, so the last item whose functionId matches wins; no
	 * match or a null list gives "".
	 */
	static String getPayWayLabel(NewFillOrderActivity activity, String functionId)
	{
		String label = "";
		ArrayList<NewCurrentOrderPayWaysItem> payWaysItemList = activity.newCurrentOrder.getPayWaysItemList();
		if (payWaysItemList == null)
		{
			label = "";
		}
		else
		{
			for (int i = 0; i < payWaysItemList.size(); i++)
			{
				label = TextUtils.equals(functionId, payWaysItemList.get(i).getFunctionI())
						? payWaysItemList.get(i).getLabel() : label;
			}
		}
		return label;
	}

	/**
	 * Appends a virtual pay marker to the payment param with the default flag: n when virtual pay
	 * is not used, 1 after a password submit, 0 otherwise. Reading it clears isPasswordSubmitted,
	 * so the 1 is reported for one submit only.
	 */
	static String getSubmitParam(NewFillOrderActivity activity, boolean value)
	{
		String virtualPayParam = !activity.newCurrentOrder.getNewCurrentOrderVirtualPay().getIsUsedVirtualPay().booleanValue()
				? SettlementTextHelper.prefixUnderscore("n")
				: activity.isPasswordSubmitted ? SettlementTextHelper.prefixUnderscore("1") : SettlementTextHelper.prefixUnderscore("0");
		activity.isPasswordSubmitted = false;
		return activity.buildPaymentParam(true) + virtualPayParam;
	}

	static void postRefreshList(NewFillOrderActivity activity)
	{
		activity.post(new RefreshListTask(activity));
	}

	static void postRemarkDeleteIcon(NewFillOrderActivity activity, int visibility)
	{
		if (activity.remarkDelImg != null && activity.remarkEdit != null)
		{
			activity.post(new RemarkDeleteIconTask(activity, 0));
		}
	}

	static void postRefreshCoupon(NewFillOrderActivity activity)
	{
		activity.post(new RefreshCouponTask(activity));
	}

	static boolean clearBigItemDialogShown(NewFillOrderActivity activity, boolean value)
	{
		activity.bigItemDialogShown = false;
		return false;
	}

	/**
	 * Continue sits on the right and back on the left. The dialog is built before the
	 * isDialogShowing check and shown only when no dialog is open.
	 */
	static void showContinueDialog(NewFillOrderActivity activity, String message)
	{
		JDDialog dialog = JDDialogFactory.getInstance()
				.createJdDialogWithStyle2(activity, message,
						activity.getString(R.string.fill_order_button_continue),
						activity.getString(R.string.fill_order_button_reback));
		if (!activity.isDialogShowing)
		{
			activity.isDialogShowing = true;
			dialog.setOnDismissListener(new ContinueDialogDismissListener(activity));
			dialog.setOnRightButtonClickListener(new ContinueClickListener(activity, dialog));
			dialog.setOnLeftButtonClickListener(new RebackClickListener(activity, dialog));
			dialog.show();
		}
	}

	static void hideLoadingState(NewFillOrderActivity activity, boolean state)
	{
		activity.showLoadingState(false);
	}

	static void callOpenAddressList(NewFillOrderActivity activity, int requestCodeValue)
	{
		activity.openAddressList(requestCodeValue);
	}

	static boolean markPasswordSubmitted(NewFillOrderActivity activity, boolean value)
	{
		activity.isPasswordSubmitted = true;
		return true;
	}

	/**
	 * Results reach CartSyncListener, which stores the new cart info and starts a type 7 request
	 * on the controller.
	 */
	static void syncCartAndRefresh(NewFillOrderActivity activity)
	{
		CartSyncHelper.syncCartWithNoCache(activity.getHttpGroupWithNPSGroup(), activity, null,
				new ShoppingBaseController.ShoppingHttpListener(activity.new CartSyncListener()), "", "",
				activity.allLayout);
	}

	static void callOpenNewAddress(NewFillOrderActivity activity, int requestCodeValue)
	{
		activity.openNewAddress(requestCodeValue);
	}

	/**
	 * Virtual type 1 opens the card editor and any other value the coupon editor. Both use request
	 * code 5, and onActivityResult treats result codes 5 and 6 alike except for the follow-up
	 * request.
	 */
	static void openVirtualPage(NewFillOrderActivity activity, int virtualType)
	{
		Intent intent;
		if (virtualType == 1)
		{
			intent = new Intent(activity, EditJDCardActivity.class);
		}
		else
		{
			intent = new Intent(activity, EditYouHuiLipinActivity.class);
		}
		intent.putExtra("virtual_type", virtualType);
		intent.putExtra("ExtraNewCurrentOrder", activity.newCurrentOrder);
		intent.putExtra("selectedCartResponseInfo", (Serializable) activity.selectedCartResponseInfo);
		activity.startActivityForResultNoException(intent, 5);
	}

	static int setSubmitRetractMode(NewFillOrderActivity activity, int mode)
	{
		activity.retractMode = 3;
		return 3;
	}

	static void postNoStockDialog(NewFillOrderActivity activity)
	{
		activity.post(new NoStockDialogTask(activity));
	}

	/**
	 * Skipped entirely while the notice view is up. The slide-in runs only when there is text and
	 * the banner is not already visible, but HideTopAddressTask is posted with 3000 either way.
	 */
	static void showTopAddress(NewFillOrderActivity activity)
	{
		if (!activity.isShowNoticeView())
		{
			if (!TextUtils.isEmpty(activity.addressChangeTextView.getText())
					&& activity.topAddressShowView.getVisibility() != View.VISIBLE)
			{
				activity.isChangeAddress = true;
				Animation animation = AnimationUtils.loadAnimation(activity, R.anim.address_change_layout_translate_out);
				activity.topAddressShowView.setVisibility(View.VISIBLE);
				activity.topAddressShowView.startAnimation(animation);
			}
			activity.post(new HideTopAddressTask(activity), 3000);
		}
	}

	/**
	 * In retract mode 3 the no-stock list and message come from the submit info, otherwise from
	 * the order. Only items with a named change SKU are offered and no dialog opens when none
	 * qualify; changeCommodityList is still updated, to null for an empty source list.
	 */
	static void showBigItemChangeDialog(NewFillOrderActivity activity)
	{
		if (Log.D)
		{
			Log.d(TAG, "getCustomAdapter -->> ");
		}
		ArrayList<OrderCommodity> noStockList;
		if (activity.retractMode == 3)
		{
			noStockList = activity.newCurrentOrder.getSubmitOrderInfo().getNoStockOrderCommodityList();
		}
		else
		{
			noStockList = activity.newCurrentOrder.getOrderCommodityArrayList();
		}
		ArrayList<ChangeCommodity> list = new ArrayList<ChangeCommodity>();
		if (noStockList != null && noStockList.size() != 0)
		{
			int size = noStockList.size();
			for (int i = 0; i < size; i++)
			{
				OrderCommodity commodity = noStockList.get(i);
				if (commodity != null && commodity.getChangeSku() != null
						&& !TextUtils.isEmpty(commodity.getChangeSku().getName()))
				{
					list.add(commodity.getChangeSku());
				}
			}
		}
		else
		{
			list = null;
		}
		activity.changeCommodityList = list;
		ChangeCommodityAdapter adapter;
		if (list != null && list.size() != 0)
		{
			adapter = new ChangeCommodityAdapter(activity, activity, list, R.layout.fill_order_big_change_stock_item,
					new String[] { "imageUrl", "name", "num", "jdPrice" },
					new int[] { R.id.fill_order_no_stock_item_img,
							R.id.fill_order_no_stock_item_name,
							R.id.fill_order_no_stock_item_num,
							R.id.fill_order_no_stock_item_price });
			if (Log.D)
			{
				Log.d(TAG, "getCount -->> " + adapter.getCount());
			}
		}
		else
		{
			adapter = null;
		}
		if (adapter != null)
		{
			JDListDialog listDialog = JDDialogFactory.getInstance()
					.createJdDialogWithStyle4(activity.getThisActivity(),
							activity.retractMode == 3 ? activity.newCurrentOrder.getSubmitOrderInfo().getBigItemChangeMsg()
									: activity.newCurrentOrder.getBigItemChangeMsg(), adapter,
							activity.getString(R.string.change_addr_button_str),
							activity.getString(R.string.fill_order_big_product_right));
			listDialog.setOnDismissListener(new BigItemDismissListener(activity, listDialog));
			listDialog.setOnRightButtonClickListener(new BigItemConfirmListener(activity, listDialog));
			listDialog.setOnLeftButtonClickListener(new BigItemChangeAddressListener(activity, listDialog));
			listDialog.setCanceledOnTouchOutside(true);
			listDialog.setMessagePosition(3);
			listDialog.show();
			activity.onClickEventWithPageId("Neworder_SameAppear", "" + activity.retractMode, "", "SettleAccounts_OrderNew");
			activity.bindDialogDismiss(listDialog);
			// Replaces the listener set a few lines above and the one from bindDialogDismiss, so
			// both BigItemDismissListener and DialogDismissListener run on dismiss.
			listDialog.setOnDismissListener(bothOnDismiss(new BigItemDismissListener(activity, listDialog), new DialogDismissListener(activity)));
			activity.bigItemDialogShown = true;
		}
	}

	static void showBigItemFailedToast(NewFillOrderActivity activity)
	{
		ToastUtils.showToastInCenter(activity, (byte) 1, activity.getString(R.string.fill_order_big_item_failed), 0);
	}

	static void showAddressSettingDialog(NewFillOrderActivity activity)
	{
		String message = activity.getString(R.string.fill_order_address_new_setting_msg);
		JDDialog dialog = JDDialogFactory.getInstance()
				.createJdDialogWithStyle2(activity, message,
						activity.getString(R.string.fill_order_address_new_cancel),
						activity.getString(R.string.fill_order_address_new_ok));
		if (!activity.isDialogShowing)
		{
			activity.isDialogShowing = true;
			dialog.setOnDismissListener(new AddressSettingDismissListener(activity));
			dialog.setOnRightButtonClickListener(new AddressSettingConfirmListener(activity, dialog));
			dialog.setOnLeftButtonClickListener(new AddressSettingCancelListener(activity, dialog));
			dialog.show();
		}
	}

	/**
	 * Results of the address request go to shipmentCallback; nothing happens without
	 * settleController.
	 */
	static void reloadAllAddress(NewFillOrderActivity activity)
	{
		if (activity.settleController != null)
		{
			activity.settleController.request(activity.shipmentCallback);
		}
	}

	/**
	 * True only when phoneNumber is set and differs from the order's phone; an empty phoneNumber
	 * always gives false.
	 */
	static boolean isPhoneChanged(NewFillOrderActivity activity)
	{
		return !TextUtils.isEmpty(activity.phoneNumber)
				&& !TextUtils.equals(activity.phoneNumber, activity.newCurrentOrder.getPhone());
	}

	/**
	 * Binds the views and listeners, then copies the launch Intent into newCurrentOrder and
	 * invoiceInfoParams before FillOrderController is built from them, so the first request sees
	 * the final cart string and flags. With a global user address and no easy-buy SKU,
	 * settleController requests the address list first; otherwise the order loads straight away.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		//记录页面启动时间
		startTime = System.currentTimeMillis();

		super.onCreate(savedInstanceState);

		// Replaces the inherited mHttpGroupWithNPS for this page; onResume and onPause forward to
		// it.
		mHttpGroupWithNPS = new HttpGroupWithNPS(this, getHttpGroupaAsynPool(), NewFillOrderActivity.class.getSimpleName(), "", false);
		context = this;

		settleController = new AllAddressRequester(getApplicationContext(), getHttpGroupaAsynPool());

		setContentView(R.layout.new_fill_order);

		// Resets the stored total so the first showMoneyInfo has no old price to compare, since
		// that comparison is skipped while the value is "0".
		Constants.dYTotalPrice = "0";
		isFirstInvoice = true;

		blankPageView = findViewById(R.id.fill_order_blank_page_view);
		updateButton = (Button) findViewById(R.id.fill_order_update_button);
		contentFrameLayout = (FrameLayout) findViewById(R.id.fill_order_content_frameLayout);
		scrollView = (JdScrollView) findViewById(R.id.fill_order_scroll_view);

		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText(R.string.fill_order_header);

		initNoticeView();

		ImageView topbackButton = (ImageView) findViewById(R.id.title_back);
		topbackButton.setVisibility(View.VISIBLE);
		topbackButton.setOnClickListener(new TitleBackClickListener(this));

		topAddressShowView = (LinearLayout) findViewById(R.id.fill_order_top_address_show_view);
		addressChangeTextView = (TextView) findViewById(R.id.fill_order_textView_address_change);
		receiverNameText = (TextView) findViewById(R.id.textview_receiver_name_content);
		receiverMobileText = (TextView) findViewById(R.id.textview_receiver_mobile_content);
		receiverAddressDetailText = (TextView) findViewById(R.id.textview_receiver_address_content);
		receiverAddressLayout = (RelativeLayout) findViewById(R.id.layout_receiver_address_view);

		receiverDefaultFlag = (TextView) findViewById(R.id.textview_receiver_default_address_flag);

		invoiceHeadTitleText = (TextView) findViewById(R.id.textview_invoice_head_title_content);
		invoiceContentText = (TextView) findViewById(R.id.textview_invoice_content);
		invoiceContentView = (TextView) findViewById(R.id.invoice_content);
		invoiceDescriptionText = (TextView) findViewById(R.id.textview_invoice_discription);
		invoiceTypeDetailIcon = (ImageView) findViewById(R.id.invoice_type_detail3);
		remarkEdit = (EditText) findViewById(R.id.edittext_mark_content);
		remarkDelImg = (ImageView) findViewById(R.id.fill_order_remark_del_img);
		remarkDelImg.setOnClickListener(new RemarkDeleteClickListener(this));

		onlineTipText = (TextView) findViewById(R.id.fill_order_online_tip);
		onlineTipLayout = (LinearLayout) findViewById(R.id.online_tip_view);

		moneyText = (TextView) findViewById(R.id.fill_order_money);
		baiTiaoNoticeView = (TextView) findViewById(R.id.bai_tiao_notice);

		receiverAddressReminderLayout = (RelativeLayout) findViewById(R.id.layout_receiver_address_reminder_ll);
		receiverAddressReminder = (TextView) findViewById(R.id.textview_receiver_address_reminder);
		receiverInfoLayout = (RelativeLayout) findViewById(R.id.layout_receiver_info);

		invoiceEmptyLayout = (RelativeLayout) findViewById(R.id.layout_invoice_empty);
		invoiceInfoLayout = (RelativeLayout) findViewById(R.id.layout_invoice_info);

		couponCardEtcLayout = (LinearLayout) findViewById(R.id.layout_coupon_card_etc);
		couponLayout = (LinearLayout) findViewById(R.id.layout_coupon);
		jdCardLayout = (LinearLayout) findViewById(R.id.layout_jdcard);
		balanceLayout = (LinearLayout) findViewById(R.id.layout_balance);
		jdBeanLayout = (LinearLayout) findViewById(R.id.layout_jdbean);
		jdBeanNameText = (TextView) jdBeanLayout.findViewById(R.id.fill_order_virtual_name);
		virtualContentText = (TextView) jdBeanLayout.findViewById(R.id.fill_order_content);
		// Screens narrower than 720 pixels get a smaller content text.
		if (DPIUtil.getWidth() < 720)
		{
			virtualContentText.setTextSize(DPIUtil.px2sp(this, 16.0F));
		}
		virtualCheckBox = (CheckBox) jdBeanLayout
				.findViewById(R.id.checkbox_fill_order_virtual_index);

		jdBeanExplainLayout = (LinearLayout) jdBeanLayout.findViewById(R.id.jdbean_newrule_explain);
		jdBeanEditRuleText = (TextView) jdBeanLayout.findViewById(R.id.fill_order_use_jdbean_edit_newRule);
		jdBeanEditRuleLayout = (LinearLayout) jdBeanLayout.findViewById(R.id.layout_use_jdbean_edit_newRule);

		jdBeanDeductionRuleText = (TextView) jdBeanLayout.findViewById(R.id.use_jdbean_newRule_deduction);
		jdBeanRuleExplainLayout = (LinearLayout) jdBeanLayout.findViewById(R.id.use_jdbean_newrule_explain);

		editJdBeanLayout = (RelativeLayout) findViewById(R.id.fill_order_edit_jdbean);
		useJdBeanEdit = (TextView) findViewById(R.id.fill_order_use_jdbean_edit);
		useJdBeanDeduction = (TextView) findViewById(R.id.use_jdbean_deduction);

		balanceNameText = (TextView) balanceLayout.findViewById(R.id.fill_order_virtual_name);
		balanceContentText = (TextView) balanceLayout.findViewById(R.id.fill_order_content);
		balanceCheckBox = (CheckBox) balanceLayout.findViewById(R.id.checkbox_fill_order_virtual_index);
		balanceLine = balanceLayout.findViewById(R.id.fill_order_line);

		jdCardIcon = (ImageView) jdCardLayout.findViewById(R.id.coupon_or_card_img);
		jdCardNameText = (TextView) jdCardLayout.findViewById(R.id.fill_order_virtual_name);
		jdCardCountText = (TextView) jdCardLayout.findViewById(R.id.fill_order_virtual_count);
		jdCardUsedText = (TextView) jdCardLayout.findViewById(R.id.fill_order_virtual_used);
		jdCardLine = jdCardLayout.findViewById(R.id.fill_order_line);

		couponNameText = (TextView) couponLayout.findViewById(R.id.fill_order_virtual_name);
		couponCountText = (TextView) couponLayout.findViewById(R.id.fill_order_virtual_count);
		couponUsedText = (TextView) couponLayout.findViewById(R.id.fill_order_virtual_used);
		couponLine = couponLayout.findViewById(R.id.fill_order_line);

		remarkLayout = (RelativeLayout) findViewById(R.id.layout_mark);

		useJdBeanLayout = (RelativeLayout) findViewById(R.id.fill_order_use_jdbean);
		useJdBeanRuleLayout = (RelativeLayout) findViewById(R.id.fill_order_use_jdbean_newRule);

		productMoreLayout = (RelativeLayout) findViewById(R.id.layout_products_list_show);
		moreProductLayout = (RelativeLayout) findViewById(R.id.list_products_more_than_one);
		productHorizontalList = (HorizontalListView) findViewById(R.id.product_container_horizontal_listview);
		productHorizontalList.setItemSpacing(DPIUtil.dip2px(10.0F));

		oneProductLayout = (RelativeLayout) findViewById(R.id.list_one_product);
		productNumText = (TextView) findViewById(R.id.textview_fill_order_product_num);

		productDetailLayout = (LinearLayout) findViewById(R.id.layout_calc_info);
		productCountLayout = (LinearLayout) findViewById(R.id.settle_count);

		submitOrderLayout = (RelativeLayout) findViewById(R.id.submit_order_layout);
		submitOrderButton = (Button) findViewById(R.id.submit_order);

		submitOrderBarLayout = (RelativeLayout) findViewById(R.id.fill_order_submit_order_layout);

		refreshAddressView(false);

		allLayout = (JDResizeRelativeLayout) findViewById(R.id.fill_order_all_layout);
		allLayout.setOnResizeListener(scrollListener);

		remarkEdit.setOnFocusChangeListener(new RemarkFocusListener(this));

		senderAddressReminderLayout = (RelativeLayout) findViewById(R.id.layout_sender_address_reminder_ll);
		receiverAddressView = (TextView) findViewById(R.id.textview_receiver_address);
		senderInfoLayout = (RelativeLayout) findViewById(R.id.layout_sender_info);
		senderAddressLayout = (RelativeLayout) findViewById(R.id.layout_sender_address_ll);
		senderNameIcon = (ImageView) findViewById(R.id.sender_name_icon);

		senderAddressReminderText = (TextView) findViewById(R.id.textview_sender_address_reminder);
		senderMobileText = (TextView) findViewById(R.id.textview_sender_mobile_content);
		senderNameText = (TextView) findViewById(R.id.textview_sender_name_content);
		senderAddressText = (TextView) findViewById(R.id.textview_sender_address_content);

		giftPriceMessageLayout = (LinearLayout) findViewById(R.id.layout_gift_price_message);
		giftPriceMessageBlock = findViewById(R.id.fill_order_gift_price_message);
		giftPriceMessageName = (TextView) giftPriceMessageBlock.findViewById(R.id.fill_order_gift_price_message_name);
		giftPriceMessageBox = (CheckBox) giftPriceMessageBlock.findViewById(R.id.checkbox_fill_order_gift_price_message_index);
		giftInvoiceSeparateText = (TextView) findViewById(R.id.textview_gift_invoice_sendsparate);
		giftPriceMessageBox.setChecked(false);

		Intent i = getIntent();
		if (i != null)
		{
			isGiftBuy = i.getBooleanExtra("giftBuy", false);
			giftCount = i.getIntExtra("giftCount", 0);
		}
		// Gift orders cut names at 3 characters, listen to the price checkbox and show the sender
		// rows; on screens 480 pixels wide or less the name and mobile texts shrink.
		if (isGiftBuy)
		{
			nameLimit = 3;
			giftPriceMessageBox.setOnCheckedChangeListener(new GiftPriceCheckedListener(this));
			if (DPIUtil.getWidth() <= 480)
			{
				senderNameText.setTextSize(DPIUtil.px2sp(this, 18.0F));
				senderMobileText.setTextSize(DPIUtil.px2sp(this, 18.0F));
				receiverNameText.setTextSize(DPIUtil.px2sp(this, 18.0F));
				receiverMobileText.setTextSize(DPIUtil.px2sp(this, 18.0F));
			}
			giftPriceMessageName.setText(getResources().getString(
					R.string.show_gift_price_message));
			senderAddressLayout.setVisibility(View.VISIBLE);
			receiverAddressReminder.setVisibility(View.GONE);
			receiverAddressView.setVisibility(View.VISIBLE);
			senderAddressReminderLayout.setVisibility(View.VISIBLE);
			giftPriceMessageLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			giftPriceMessageLayout.setVisibility(View.GONE);
			receiverAddressReminder.setVisibility(View.VISIBLE);
			receiverAddressView.setVisibility(View.GONE);
			senderAddressReminderLayout.setVisibility(View.GONE);
		}
		remarkEdit.addTextChangedListener(new RemarkTextWatcher(
				R.id.edittext_mark_content));
		presalePayHolder = new PresalePayHolder(this,
				findViewById(R.id.fill_order_presale_pay_layout),
				newCurrentOrder, presaleCallback);

		presaleFinalPayHolder = new PresaleFinalPayHolder(
				findViewById(R.id.fill_order_final_pay_mobile_layout));

		presaleEarnestHolder = new PresaleEarnestHolder(
				findViewById(R.id.fill_order_presale_earnest_switch));

		paymentInfoHolder = new PaymentInfoHolder(
				findViewById(R.id.fill_order_layout_payment_info));

		invoiceTypeText = (TextView) findViewById(R.id.textview_invoice_type);
		bottomAddressLayout = (RelativeLayout) findViewById(R.id.fill_order_bottom_addressInfo_show_view);
		bottomAddressText = (TextView) findViewById(R.id.fill_order_textView_addressInfo);

		scrollView.setScrollListener(new OrderScrollListener(this));

		showLoadingState(false);
		certificateIdLayout = (RelativeLayout) findViewById(R.id.fill_order_certificateid);
		certificateIdEdit = (JDClearEditText) findViewById(R.id.edit_certificateid);
		certificateIdText = (TextView) findViewById(R.id.text_certificateid);
		certificateIdUserText = (TextView) findViewById(R.id.text_certificateid_user);
		certificateEditButton = (Button) findViewById(R.id.button_certificateid_edit);
		certificateButton = (Button) findViewById(R.id.button_certifacateid);
		certificateLine = findViewById(R.id.line_certificateid);

		certificateButton.setEnabled(false);
		certificateIdEdit.addTextChangedListener(new CertificateTextWatcher(this));

		CertificateClickListener onClickListener = new CertificateClickListener(this);
		certificateEditButton.setOnClickListener(onClickListener);
		certificateButton.setOnClickListener(onClickListener);

		dialogDelayTime = 3000;

		ReceiverClickListener receiverListener = new ReceiverClickListener(this);
		receiverInfoLayout.setOnClickListener(receiverListener);
		receiverAddressReminderLayout.setOnClickListener(receiverListener);

		SenderClickListener senderListener = new SenderClickListener(this);
		senderAddressLayout.setOnClickListener(senderListener);
		senderInfoLayout.setOnClickListener(senderListener);

		InvoiceClickListener invoiceListener = new InvoiceClickListener(this);
		invoiceInfoLayout.setOnClickListener(invoiceListener);
		invoiceEmptyLayout.setOnClickListener(invoiceListener);

		ProductListClickListener productMoreListener = new ProductListClickListener(this);
		productMoreLayout.setOnClickListener(productMoreListener);
		productHorizontalList.setOnClickListener(productMoreListener);

		submitOrderButton.setOnClickListener(new SubmitClickListener(this));

		virtualCheckBox.setOnCheckedChangeListener(new JdBeanCheckedListener(this));
		jdBeanEditRuleLayout.setOnClickListener(new JdBeanEditClickListener(this));
		jdBeanRuleExplainLayout.setOnClickListener(new JdBeanRuleExplainClickListener(this));
		jdBeanExplainLayout.setOnClickListener(new JdBeanExplainClickListener(this));

		useJdBeanEdit.setOnTouchListener(new JdBeanEditTouchListener(this));
		useJdBeanEdit.setOnClickListener(new UseJdBeanClickListener(this));

		balanceCheckBox.setOnCheckedChangeListener(new BalanceCheckedListener(this));
		jdCardLayout.setOnClickListener(new JdCardClickListener(this));
		couponLayout.setOnClickListener(new CouponClickListener(this));

		Intent intent = getIntent();
		if (intent != null)
		{
			if (intent.getExtras() != null)
			{
				selectedCartResponseInfo = (SubmitOrderProductInfo) intent
						.getExtras().getSerializable("selectedCartResponseInfo");
			}

			String otcSkuList = intent.getStringExtra("OTCSkuList");

			is170 = intent.getBooleanExtra("is170", false);
			isYYS = intent.getBooleanExtra("isYYS", false);

			//是否是固定面额（鲜花卡）
			isSolidCard = intent.getBooleanExtra("solidCard", false);

			// 是否是白条
			isIousBuy = intent.getBooleanExtra("isIousBuy", false);

			otcSkuNum = intent.getIntExtra("otcSkuNum", 0);

			invoiceInfoParams.setGiftbuy(isGiftBuy);
			invoiceInfoParams.setmIsYYS(isYYS);
			invoiceInfoParams.setSolidCard(isSolidCard);
			invoiceInfoParams.setIousBuy(isIousBuy);

			int wareNum = intent.getIntExtra("wareNum", 1);
			String wareId = intent.getStringExtra("wareId");

			if (Log.D)
			{
				Log.d(TAG, "initAllData() 170/solidCard id = " + wareId + " num = " + wareNum);
			}

			if (isIousBuy)
			{
				// baiTiaoNum defaults to -1. A value of 1 uses the interest-free notice; any other
				// value is formatted into the notice with the count and the rate followed by %.
				baiTiaoNum = intent.getIntExtra("baiTiaoNum", -1);
				baiTiaoRate = intent.getStringExtra("rate");
				if (baiTiaoNum == 1)
				{
					baiTiaoNotice = getResources().getString(R.string.fill_order_baitiao_notice_interest_free);
				}
				else
				{
					baiTiaoNotice = String.format(getResources().getString(R.string.fill_order_baitiao_notice), "" + baiTiaoNum, baiTiaoRate + "%");
				}
			}

			newCurrentOrder.setIousBuy(isIousBuy);

			if (isIousBuy)
			{
				iousBuyNum = wareNum;
			}

			isPresale = intent.getBooleanExtra("isPresale", false);

			presaleProductId = intent.getStringExtra("presale_productId");

			newCurrentOrder.otcSkuList = otcSkuList;
			newCurrentOrder.setIsYYS(isYYS);
			newCurrentOrder.setIs170(is170);

			//赋值固定面额的卡（鲜花卡商品）
			newCurrentOrder.setSolidCard(isSolidCard);
			newCurrentOrder.setWareId(wareId);
			newCurrentOrder.setWareNum(wareNum);

			if (isSolidCard)
			{
				solidCardNum = wareNum;
			}

			newCurrentOrder.setIsPresale(isPresale);

			// Read again from the same Intent, so it matches the first read near the top.
			isGiftBuy = intent.getBooleanExtra("giftBuy", false);

			cartStr = intent.getStringExtra("cartStr");
			newCurrentOrder.setGiftbuy(isGiftBuy);
			// Cart string priority: deep link (rebuilt from wareId and wareNum when empty, and
			// marked as open-app), then gift buy with its own cart string, then the presale
			// product id, then the checked items of selectedCartResponseInfo, or "" without them.
			// An immediate buy then overrides any of these when buildCartJson returns non-null.
			boolean fromDeepLink = intent.getBooleanExtra("fromDeepLink", false);
			if (fromDeepLink)
			{
				try
				{
					if (TextUtils.isEmpty(cartStr))
					{
						cartStr = SettlementTextHelper.getCartStr(wareId, wareNum).toString();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				newCurrentOrder.setCartStr(cartStr);
				newCurrentOrder.setIsOpenApp(true);
			}
			else if (isGiftBuy && !TextUtils.isEmpty(cartStr))
			{ // 赠品单独购买
				newCurrentOrder.setCartStr(cartStr);
			}
			else if (isPresale)
			{
				newCurrentOrder.setCartStr(presaleProductId);
			}
			else
			{
				newCurrentOrder.setCartStr(selectedCartResponseInfo != null && selectedCartResponseInfo.toCheckedCartStr() != null ? selectedCartResponseInfo.toCheckedCartStr().toString() : "");
			}
			newCurrentOrder.setIsInternational(intent.getBooleanExtra("isSpecial", false)); // 是否是海外购
			boolean isImmediatelyBuy = intent.getBooleanExtra("isImmediatelyBuy", false);
			newCurrentOrder.setIsImmediateOrder(isImmediatelyBuy);
			if (isImmediatelyBuy)
			{
				JSONObject immediateCartStr = SettlementTextHelper.buildCartJson(newCurrentOrder);
				if (immediateCartStr != null)
				{
					newCurrentOrder.setCartStr(immediateCartStr.toString());
				}
			}
		}

		try
		{
			// Modify type 8 is set before each full loadOrder in this class.
			newCurrentOrder.setModifyType(8);
			orderController = new FillOrderController(getHttpGroupWithNPSGroup(), selectedCartResponseInfo, newCurrentOrder);
		}
		catch (IllegalAccessException e)
		{
			if (Log.D)
			{
				Log.d(TAG, " onCreate -->> " + e.getMessage());
				e.printStackTrace();
			}
		}

		boolean isEasyBuy = isEasyBuy();

		// The same global address is read again below for provinceId and cityId, even when it
		// decides no request here.
		AddressGlobal addr = AddressUtil.getAddressGlobal();
		if (addr != null && addr.getIsUserAddress() && !isEasyBuy)
		{// 用户地址
			settleController.request(new GlobalAddressListener(this, addr));
		}
		else
		{
			orderController.loadOrder(cartCallback);
		}

		AddressGlobal address = AddressUtil.getAddressGlobal();

		if (address != null)
		{
			provinceId = address.getIdProvince();
			cityId = address.getIdCity();
		}

		// The content starts hidden until a load result shows it; retractMode starts at 1.
		showStepDialog(View.GONE);
		retractMode = 1;
		setUseBasePV(false);

		mtaSendPagePv(getPageParam(), "SettleAccounts_OrderNew");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (mHttpGroupWithNPS != null)
		{
			mHttpGroupWithNPS.onResume();
		}
	}

	@Override
	public String getPageParam()
	{
		return getPageParamValue();
	}

	/**
	 * The back key runs onBackPressedAction and returns false without calling super; every other
	 * key goes to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (Log.D)
		{
			Log.d(TAG, "keyCode -->> " + keyCode);
		}
		boolean keyr = false;

		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			onBackPressedAction();
		}
		else
		{
			keyr = super.onKeyDown(keyCode, event);
		}
		return keyr;
	}

	@Override
	public void doSomethingWhenShowNoticeView()
	{
		onClickEventWithPageId("Neworder_Notice", "SettleAccounts_OrderNew");
	}

	@Override
	public void doSomethingWhenCloseNoticeView()
	{
		onClickEventWithPageId("Neworder_NoticeCancel", "SettleAccounts_OrderNew");
	}

	/**
	 * Only an 18-character id counts as present; anything else shows the empty input and button. A
	 * present id has characters 4 to 13 replaced by ten asterisks, so the first 4 and last 4 stay
	 * visible. If masking throws, the method calls itself with null, which takes the empty branch
	 * and does not recurse again.
	 */
	private void updateCertificateId(String certificateId)
	{
		certificateIdLayout.setVisibility(View.VISIBLE);

		//不存在或者不是用户身份证
		if (TextUtils.isEmpty(certificateId) || !(certificateId.length() == 18))
		{
			certificateLine.setVisibility(View.GONE);
			certificateEditButton.setVisibility(View.GONE);
			certificateIdUserText.setVisibility(View.GONE);
			certificateIdText.setVisibility(View.GONE);

			//显示证件号码输入框按钮
			certificateIdEdit.setVisibility(View.VISIBLE);
			certificateButton.setVisibility(View.VISIBLE);
			certificateIdEdit.setText("");
			certificateIdUserText.setText("");
		}
		else
		{
			// 隐藏证件号码中间部分
			String codeString = null;
			try
			{
				codeString = certificateId.replace(certificateId.substring(4, 14), "**********");
				certificateIdUserText.setText(codeString);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// 处理失败时按无证件号码显示
				updateCertificateId(null);
				return;
			}

			certificateIdEdit.setVisibility(View.GONE);
			certificateButton.setVisibility(View.GONE);

			certificateLine.setVisibility(View.VISIBLE);
			certificateEditButton.setVisibility(View.VISIBLE);
			certificateIdUserText.setVisibility(View.VISIBLE);
			certificateIdText.setVisibility(View.VISIBLE);
		}
	}

	final boolean isEasyBuy()
	{
		return selectedCartResponseInfo != null && !TextUtils.isEmpty(selectedCartResponseInfo.getEasyBuySkuId());
	}

	private void refreshAddressView(final boolean isOpenLocate)
	{
		post(new RefreshAddressTask(this, isOpenLocate));
	}

	/**
	 * Marks productViewState 1, then gives the existing ProductListAdapter the new data or sets a
	 * new adapter; a failure while reusing also falls back to a new adapter. An empty list hides
	 * the strip.
	 */
	private void showProductList(ArrayList<OrderCommodity> listData)
	{
		if (productHorizontalList != null)
		{
			productViewState = 1; // 切换到多个商品状态

			if (listData == null || listData.isEmpty()) // 多个商品状态下如果数据为空要隐藏
			{
				productHorizontalList.setVisibility(View.GONE);
			}
			else
			{
				ListAdapter adapter = productHorizontalList.getListAdapter();
				if (adapter == null || !(adapter instanceof ProductListAdapter))
				{
					productListAdapter = new ProductListAdapter(listData);
					productHorizontalList.setListAdapter(productListAdapter);
				}
				else
				{
					try
					{
						productListAdapter = (ProductListAdapter) adapter;
						productListAdapter.setData(listData);
						productListAdapter.notifyDataSetChanged();
					}
					catch (Exception e)
					{
						productListAdapter = new ProductListAdapter(listData);
						productHorizontalList.setListAdapter(productListAdapter);
					}
				}
				productHorizontalList.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 显示一个商品的视图
	 */
	final void showOneProduct()
	{
		// Fills the single-product card from the first entry of orderCommodityList: image, name,
		// quantity, price, promotion entries, stock state, colour and size, then the promotion
		// panel and gift rows. An empty list only writes a debug log.
		if (orderCommodityList != null && orderCommodityList.size() > 0)
		{
			ImageView leftImage, leftNoStock, leftCommitIndex;
			View leftOtherStock;
			TextView leftText, oneProductName, oneProductNum, suitOneProductPrice;
			NewPriceTextView oneProductPrice;

			RelativeLayout productPriceLayout;
			ImageView productPriceProtectInfo;

			leftImage = (ImageView) oneProductLayout.findViewById(R.id.one_product_left_image);
			leftOtherStock = oneProductLayout.findViewById(R.id.one_product_left_other_stock);
			leftNoStock = (ImageView) oneProductLayout.findViewById(R.id.one_product_left_no_stock);
			leftText = (TextView) oneProductLayout.findViewById(R.id.one_product_left_text);
			oneProductName = (TextView) oneProductLayout.findViewById(R.id.one_product_name);
			oneProductNum = (TextView) oneProductLayout.findViewById(R.id.one_product_num);
			oneProductPrice = (NewPriceTextView) oneProductLayout.findViewById(R.id.one_product_jdprice);
			productPriceLayout = (RelativeLayout) findViewById(R.id.one_product_jdprice_layout);
			suitOneProductPrice = (TextView) findViewById(R.id.one_product_jdprice_integer);
			final TextView oneProductPriceDecimalContentText, oneProductPriceRMBContentText;
			oneProductPriceDecimalContentText = (TextView) findViewById(R.id.one_product_jdprice_point);
			oneProductPriceRMBContentText = (TextView) findViewById(R.id.one_product_jdprice_RMB);

			productPriceProtectInfo = (ImageView) findViewById(R.id.jdprice_protect_info);
			productPriceProtectInfo.setOnClickListener(new PriceProtectClickListener(this));

			leftCommitIndex = (ImageView) oneProductLayout.findViewById(R.id.fill_order_commit_index);
			TextView colorName = (TextView) oneProductLayout.findViewById(R.id.one_product_color_name);
			TextView colorValue = (TextView) oneProductLayout.findViewById(R.id.one_product_color_value);
			TextView sizeName = (TextView) oneProductLayout.findViewById(R.id.one_product_size_name);
			TextView sizeValue = (TextView) oneProductLayout.findViewById(R.id.one_product_size_value);
			LinearLayout colorLayout = (LinearLayout) oneProductLayout
					.findViewById(R.id.one_product_color_layout);
			LinearLayout sizeLayout = (LinearLayout) oneProductLayout.findViewById(R.id.one_product_size_layout);
			LinearLayout oneProductGiftLayout = (LinearLayout) oneProductLayout
					.findViewById(R.id.fill_order_one_product_gift_layout);
			LinearLayout promotionLayout = (LinearLayout) oneProductLayout
					.findViewById(R.id.fill_order_one_product_promotion_icon);
			OrderCommodity oneProduct = orderCommodityList.get(0);

			JDImageUtils.displayImage(oneProduct.getImageUrl(), leftImage,
					productImageOptions);
			oneProductName.setText(oneProduct.getName());
			oneProductNum.setText("数量 : " + oneProduct.getNum());

			String priceString = oneProduct.getJdPrice();
			if (!TextUtils.isEmpty(priceString))
			{
				// The price is split on the dot: "¥12.50" gives integer part 12 with the currency
				// label shown and decimal ".50". A price with no dot or more than one goes whole
				// into oneProductPrice; an empty price shows oneProductPrice without new text.
				String[] priceArray = priceString.split("\\.");
				//分割后分别显示整数和小数部分
				if (priceArray != null && priceArray.length == 2)
				{
					String temPrice = priceArray[0];
					if (temPrice.contains("¥"))
					{
						temPrice = temPrice.replace("¥", "");
						oneProductPriceRMBContentText.setVisibility(View.VISIBLE);
					}
					else
					{
						oneProductPriceRMBContentText.setVisibility(View.GONE);
					}
					suitOneProductPrice.setText(temPrice);
					oneProductPriceDecimalContentText.setText("." + priceArray[1]);
					productPriceLayout.setVisibility(View.VISIBLE);
					productPriceProtectInfo.setVisibility(View.VISIBLE);
					oneProductPrice.setVisibility(View.GONE);
				}
				else
				{
					productPriceLayout.setVisibility(View.GONE);
					productPriceProtectInfo.setVisibility(View.GONE);
					oneProductPrice.setText(priceString);
					oneProductPrice.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				productPriceLayout.setVisibility(View.GONE);
				productPriceProtectInfo.setVisibility(View.GONE);
				oneProductPrice.setVisibility(View.VISIBLE);
			}

			List<IconText> iconTextList = new ArrayList<IconText>();

			// An entry joins iconTextList only when both its text and icon are non-empty, and the
			// list later sets the rows of the expanded panel. The rePrice text always carries the
			// re_price prefix, so only its icon decides.
			final String rePrice = getString(R.string.re_price) + oneProduct.getRePrice();
			addIconTextIfValid(rePrice, oneProduct.getRePriceIcon(), iconTextList);

			final String reJdBeanMsg = oneProduct.getReJdBean();
			final String reJdBeanIcon = oneProduct.getReJdBeanIcon();
			addIconTextIfValid(reJdBeanMsg, reJdBeanIcon, iconTextList);

			final String jdBeanPromotionMsg = oneProduct.getJDBeanPromotion();
			final String jdBeanPromotionIcon = oneProduct.getJDBeanPromotionIcon();
			addIconTextIfValid(jdBeanPromotionMsg, jdBeanPromotionIcon, iconTextList);

			final String phoneVipMsg = getString(R.string.phone_vip_price);
			final String phoneVipIconUrl = oneProduct.getPhoneExclusiveIcon();
			addIconTextIfValid(phoneVipMsg, phoneVipIconUrl, iconTextList);

			final String venderCashBackMsg = oneProduct.getVenderCashBackMsg(); // 返现
			final String venderCashBackIconUrl = oneProduct.getVenderCashBackIcon();
			addIconTextIfValid(venderCashBackMsg, venderCashBackIconUrl, iconTextList);

			if (oneProduct.isOverseaPurchase())
			{ //海外购
				// The international entry uses the international_msg string as its icon value;
				// showIconTextItem recognises that value and uses a local drawable instead of
				// loading an image.
				String internationalMsg = getString(R.string.international_msg);
				String icon = getString(R.string.international_msg);
				addIconTextIfValid(internationalMsg, icon, iconTextList);
			}

			if (oneProduct.isBigItem())
			{
				String bigItemMsg = oneProduct.getBigItemInstallMsg();
				// Only messages longer than 8 characters are added, with their first 8 characters
				// dropped.
				int length8 = 8;
				if (bigItemMsg != null && bigItemMsg.length() > length8)
				{
					addIconTextIfValid(bigItemMsg.substring(length8), oneProduct.getBigItemInstallIcon(), iconTextList);
				}
			}

			String tagStar = "-";
			// A stock status of "-" leaves the stock views untouched. Otherwise no stock dims the
			// image to half alpha, and any non-empty status other than the literal checked below
			// is shown as text.
			if (!TextUtils.equals(oneProduct.getStockStatus(), tagStar))
			{
				if (oneProduct.isNoStock())
				{
					leftNoStock.setVisibility(View.VISIBLE);
					leftImage.setAlpha(0.5F);
				}
				else
				{
					leftNoStock.setVisibility(View.GONE);
					leftImage.setAlpha(1.0F);
					if (!TextUtils.isEmpty(oneProduct.getStockStatus())
							&& !TextUtils.equals(oneProduct.getStockStatus(), "现货"))
					{
						leftOtherStock.setVisibility(View.VISIBLE);
						leftText.setText(oneProduct.getStockStatus());
					}
					else
					{
						leftOtherStock.setVisibility(View.GONE);
					}
				}
			}

			// The colour and size rows are hidden when their values are empty; setTextOrHide then
			// shows the label next to a present value.
			if (TextUtils.isEmpty(oneProduct.getColorValue()))
			{
				colorLayout.setVisibility(View.GONE);
				colorValue.setVisibility(View.GONE);
				colorName.setVisibility(View.GONE);
			}
			else
			{
				colorLayout.setVisibility(View.VISIBLE);
				colorValue.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(oneProduct.getSizeValue()))
				{
					sizeLayout.setVisibility(View.GONE);
				}
				colorValue.setText(oneProduct.getColorValue());
				setTextOrHide(oneProduct.getColorName() + " : ", colorName);
			}

			if (TextUtils.isEmpty(oneProduct.getSizeValue()))
			{
				sizeValue.setVisibility(View.GONE);
				sizeName.setVisibility(View.GONE);
			}
			else
			{
				sizeValue.setVisibility(View.VISIBLE);
				sizeValue.setText(oneProduct.getSizeValue());
				setTextOrHide(oneProduct.getSizeName() + " : ", sizeName);
			}

			// State 0 means one main product: the strip is not clickable as a list, the promotion
			// panel is wired and gifts are listed. States 1 and -1 make it clickable, and -1
			// shrinks the image to 54 dp and the no-stock badge to 30 dp.
			final int mainSkuState = getMainSkuState();
			//只显示一个主商品
			if (mainSkuState == 0)
			{
				productViewState = 0; // 单个商品状态
				// 只含一个商品，不能点击弹出多个商品列表
				productMoreLayout.setClickable(false);
				leftCommitIndex.setVisibility(View.GONE);
				promotionLayout.setVisibility(View.VISIBLE);

				promotionLayout.setOnClickListener(new PromotionClickListener(this, promotionLayout, oneProduct, iconTextList));

				showCommodityPromotion(promotionLayout, oneProduct.isOpen, oneProduct, iconTextList, true);

				//计算赠品个数
				int giftCount = countGiftItems();

				oneProductGiftLayout.removeAllViews();
				oneProductGiftLayout.setVisibility(View.GONE);
				//添加赠品
				if (giftCount > 0)
				{
					oneProductGiftLayout.setVisibility(View.VISIBLE);
					// Gift rows come from the list of items and gifts, skipping main items and
					// types 4 and 16. Type 5 gets the fujian prefix, type 8 the yanbao prefix and
					// any other type the gift prefix.
					Iterator<OrderCommodity> itemIterator = newCurrentOrder.getOrderCommodityAndGifsArrayList().iterator();
					while (itemIterator.hasNext())
					{
						OrderCommodity orderCommodity = itemIterator.next();
						if (!orderCommodity.isMainSku() && orderCommodity.getType().intValue() != 4
								&& orderCommodity.getType().intValue() != 16)
						{
							View giftContentLayout = LayoutInflater
									.from(getThisActivity())
									.inflate(
											R.layout.commodity_must_gift_item_layout,
											null);

							TextView giftNameText = (TextView) giftContentLayout
									.findViewById(R.id.commodity_must_gift_name);

							TextView giftNumText = (TextView) giftContentLayout
									.findViewById(R.id.commodity_must_gift_num);

							TextView giftNoStocktext = (TextView) giftContentLayout
									.findViewById(R.id.commodity_must_gift_no_stock);

							if (orderCommodity.getType().intValue() == 5)
							{
								giftNameText.setText(getString(R.string.fujian)
										+ orderCommodity.getName());
							}
							else if (orderCommodity.getType().intValue() == 8)
							{
								giftNameText.setText(getString(R.string.yanbao)
										+ orderCommodity.getName());
							}
							else
							{
								giftNameText.setText(getString(R.string.gift)
										+ orderCommodity.getName());
							}
							setTextOrHide(orderCommodity.getNum(), giftNumText);

							// A gift without stock hides its count and shows the no_stock string.
							if (orderCommodity.isNoStock())
							{
								giftNumText.setVisibility(View.GONE);
								giftNoStocktext.setVisibility(View.VISIBLE);
								giftNoStocktext.setText(getString(R.string.no_stock));
							}
							else
							{
								giftNoStocktext.setVisibility(View.GONE);
							}

							oneProductGiftLayout.addView(giftContentLayout);
						}
					}
				}
			}
			else
			{
				productViewState = 1; // 多个商品状态
				productMoreLayout.setClickable(true);
				if (mainSkuState == -1)
				{
					// Each changed params object is written back with setLayoutParams so the new
					// size takes effect.
					RelativeLayout.LayoutParams leftImageLayoutParams = (RelativeLayout.LayoutParams) leftImage.getLayoutParams();
					leftImageLayoutParams.width = DPIUtil.dip2px(54F);
					leftImageLayoutParams.height = DPIUtil.dip2px(54F);
					leftImage.setLayoutParams(leftImageLayoutParams);

					RelativeLayout.LayoutParams leftNoStckImageLayoutParams = (RelativeLayout.LayoutParams) leftNoStock.getLayoutParams();
					leftNoStckImageLayoutParams.width = DPIUtil.dip2px(30F);
					leftNoStckImageLayoutParams.height = DPIUtil.dip2px(30F);

					int topMargin = DPIUtil.dip2px(15F);
					int leftMargin = DPIUtil.dip2px(12F);

					leftNoStckImageLayoutParams.setMargins(leftMargin, topMargin, 0, 0);
					leftNoStock.setLayoutParams(leftNoStckImageLayoutParams);

					RelativeLayout.LayoutParams leftOtherStockImageLayoutParams = (RelativeLayout.LayoutParams) leftOtherStock.getLayoutParams();
					leftOtherStockImageLayoutParams.width = DPIUtil.dip2px(54F);
					leftOtherStock.setLayoutParams(leftOtherStockImageLayoutParams);
				}
			}
		}
		else
		{
			if (Log.D)
			{
				Log.d(TAG, "oneProductShow empty listdata:" + orderCommodityList);
			}
		}
	}

	// 0: 只有一个主商品 1: 多个主商品 -1: 多个主商品且含类型16的商品
	private int getMainSkuState()
	{
		// Counts main items and type-16 items, stopping at two. Example: [main, gift] stays 0,
		// [main, main] returns 1, and [main, type 16] returns -1 because giftCount became 1. A
		// type-16 line after the second main item is never reached.
		int mainSkuCount = 0;
		int giftCount = 0;
		int mainSkuState = 0;

		for (int j = 0; j < newCurrentOrder.getOrderCommodityArrayList().size(); j++)
		{
			if (((OrderCommodity) newCurrentOrder.getOrderCommodityArrayList().get(j)).isMainSku())
			{
				mainSkuCount++;
			}
			else if (((OrderCommodity) newCurrentOrder.getOrderCommodityArrayList().get(j)).getType().intValue() == 16)
			{
				mainSkuCount++;
				giftCount = 1;
			}
			if (mainSkuCount > 1)
			{
				mainSkuState = giftCount != 0 ? -1 : 1;
				break;
			}
		}

		return mainSkuState;
	}

	/**
	 * Counts each gift of every main item plus every non-main item itself: a main item with 2
	 * gifts and one accessory line give 3. Any count above 0 makes showOneProduct build the gift
	 * rows.
	 */
	private int countGiftItems()
	{
		int giftCount = 0;
		Iterator<OrderCommodity> iterator = newCurrentOrder.getOrderCommodityArrayList().iterator();
		while (iterator.hasNext())
		{
			OrderCommodity orderCommodity = iterator.next();
			if (orderCommodity.isMainSku())
			{
				Iterator<?> gItemIterator = orderCommodity.getGifts().iterator();
				while (gItemIterator.hasNext())
				{
					gItemIterator.next();
					giftCount += 1;
				}
			}
			else
			{
				giftCount += 1;
			}
		}
		return giftCount;
	}

	/**
	 * Drives the promotion strip of the single card. With isFirstTime it sets the collapsed state:
	 * a lone return-goods icon becomes a fixed label that cannot be clicked, while other icons get
	 * a pull-down arrow. Later calls toggle between the expanded icon-text rows and the icons. The
	 * commodity then stores the opposite of isOpen, so the next click passes the other state.
	 */
	private void showCommodityPromotion(LinearLayout commodityPromotionLayout, boolean isOpen, OrderCommodity orderCommodity, List<IconText> iconTextList, boolean isFirstTime)
	{
		if (promotionMessageLayout == null)
		{
			promotionMessageLayout = (LinearLayout) oneProductLayout.findViewById(R.id.fill_order_one_product_promotion_message);
		}
		if (bigItemIcon == null)
		{
			bigItemIcon = (ImageView) oneProductLayout.findViewById(R.id.order_one_product_big_item_icon);
		}
		if (returnGoodsIcon == null)
		{
			returnGoodsIcon = (ImageView) oneProductLayout.findViewById(R.id.order_one_pruduct_return_icon);
		}
		if (returnPriceIcon == null)
		{
			returnPriceIcon = (ImageView) oneProductLayout.findViewById(R.id.order_one_product_return_price);
		}
		if (giveJdIcon == null)
		{
			giveJdIcon = (ImageView) oneProductLayout.findViewById(R.id.order_one_product_give_jd);
		}
		if (promotionJdIcon == null)
		{
			promotionJdIcon = (ImageView) oneProductLayout.findViewById(R.id.order_one_product_promotion_jd);
		}
		if (phoneVipIcon == null)
		{
			phoneVipIcon = (ImageView) oneProductLayout.findViewById(R.id.order_one_product_phone_vip_price);
		}
		if (venderCashBackIcon == null)
		{
			venderCashBackIcon = (ImageView) oneProductLayout.findViewById(R.id.order_one_product_vender_cash_back);
		}
		if (internationalIcon == null)
		{
			internationalIcon = (ImageView) oneProductLayout.findViewById(R.id.order_one_product_international_buy);
		}
		if (pullDownIcon == null)
		{
			pullDownIcon = (ImageView) oneProductLayout.findViewById(R.id.fill_order_one_product_pull_down_img);
		}
		if (bigItemMsgText == null)
		{
			bigItemMsgText = (TextView) oneProductLayout.findViewById(R.id.order_one_product_big_item_msg);
		}
		if (returnGoodsMsgText == null)
		{
			returnGoodsMsgText = (TextView) oneProductLayout.findViewById(R.id.order_one_product_return_msg);
		}

		//商品活动图标
		String returnGoodsIconUrl = null;
		String msg = null;
		if (isFirstTime)
		{
			returnGoodsIcon.setVisibility(View.VISIBLE);
			JDDisplayImageOptions options = new JDDisplayImageOptions().isScale(false);
			JDImageUtils.displayImage(orderCommodity.getReturnGoodsIcon(), returnGoodsIcon, options);

			// 前 7 位为颜色值，第 9 位起为文案
			if (!TextUtils.isEmpty(orderCommodity.getReturnGoodsMsg()))
			{
				returnGoodsMsgText.setVisibility(View.VISIBLE);
				msg = orderCommodity.getReturnGoodsMsg();
				// Example: "#FF0000 Support" gives colour #FF0000 for Color.parseColor and the
				// text from index 8. A message shorter than 8 characters makes substring throw.
				String color = msg.substring(0, 7);
				msg = msg.substring(8);
				returnGoodsMsgText.setTextColor(Color.parseColor(color));
				returnGoodsMsgText.setText(msg);
			}
			returnGoodsMsgText.setVisibility(View.GONE);
			promotionMessageLayout.setVisibility(View.GONE);

			// The return-goods-only state needs every other icon empty and an item that is not an
			// oversea purchase.
			if (!TextUtils.isEmpty(orderCommodity.getReturnGoodsIcon()) && !orderCommodity.isOverseaPurchase() && TextUtils.isEmpty(orderCommodity.getBigItemInstallIcon()) && TextUtils.isEmpty(orderCommodity.getJDBeanPromotionIcon()) && TextUtils.isEmpty(orderCommodity.getPhoneExclusiveIcon()) && TextUtils.isEmpty(orderCommodity.getRePriceIcon()) && TextUtils.isEmpty(orderCommodity.getVenderCashBackIcon()) && TextUtils.isEmpty(orderCommodity.getReJdBeanIcon()))
			{
				commodityIconState = 0; // 只有 returnGoodsIcon 的状态
				commodityPromotionLayout.setEnabled(false);
				commodityPromotionLayout.setClickable(false);

				pullDownIcon.setVisibility(View.GONE);

				if (!TextUtils.isEmpty(orderCommodity.getReturnGoodsMsg()))
				{
					returnGoodsMsgText.setVisibility(View.VISIBLE);
					msg = orderCommodity.getReturnGoodsMsg();
					String color = msg.substring(0, 7);
					msg = msg.substring(8);
					returnGoodsMsgText.setTextColor(Color.parseColor(color));
					returnGoodsMsgText.setText(msg);

					LinearLayout linearLayout = (LinearLayout) returnGoodsMsgText.getParent();
					LinearLayout.LayoutParams layParams = (LinearLayout.LayoutParams)
							linearLayout.getLayoutParams();
					// Only the support_7day text gets a 13 dp right margin on its parent; any
					// other text gets none.
					if (msg.equals(getString(R.string.support_7day)))
					{
						layParams.rightMargin = DPIUtil.dip2px(13.0F);
					}
					else
					{
						layParams.rightMargin = 0;
					}
					linearLayout.setLayoutParams(layParams);
				}
				else
				{
					returnGoodsMsgText.setVisibility(View.GONE);
				}
			}
			else
			{
				commodityIconState = 1; // 显示 returnGoodsIcon 的状态 并可以点击展开

				commodityPromotionLayout.setEnabled(true);
				commodityPromotionLayout.setClickable(true);

				returnGoodsMsgText.setVisibility(View.GONE);
				bigItemMsgText.setVisibility(View.GONE);

				pullDownIcon.setVisibility(View.VISIBLE);
				pullDownIcon.setImageResource(R.drawable.order_fill_commodity_pull_down);

				if (orderCommodity.isBigItem())
				{
					String bigItemInstallIconUrl = orderCommodity.getBigItemInstallIcon();
					showIconImage(bigItemInstallIconUrl, bigItemIcon, false);
				}

				String returnPriceIconUrl = orderCommodity.getRePriceIcon();
				showIconImage(returnPriceIconUrl, returnPriceIcon, false);

				String giveJdIconUrl = orderCommodity.getReJdBeanIcon();
				showIconImage(giveJdIconUrl, giveJdIcon, false);

				String promotionJdIconUrl = orderCommodity.getJDBeanPromotionIcon();
				showIconImage(promotionJdIconUrl, promotionJdIcon, false);

				String phoneVipIconUrl = orderCommodity.getPhoneExclusiveIcon();
				showIconImage(phoneVipIconUrl, phoneVipIcon, false);

				String venderCashBackIconUrl = orderCommodity.getVenderCashBackIcon();
				showIconImage(venderCashBackIconUrl, venderCashBackIcon, false);

				if (orderCommodity.isOverseaPurchase())
				{
					internationalIcon.setVisibility(View.VISIBLE);
				}
				else
				{
					internationalIcon.setVisibility(View.GONE);
				}
				promotionMessageLayout.setVisibility(View.GONE);
			}
		}
		else
		{
			if (isOpen)
			{
				pullDownIcon.setImageResource(R.drawable.order_fill_commodity_pack_up);

				promotionMessageLayout.setVisibility(View.VISIBLE);
				returnGoodsMsgText.setVisibility(View.VISIBLE);

				returnGoodsIcon.setVisibility(View.VISIBLE);
				returnPriceIcon.setVisibility(View.GONE);
				giveJdIcon.setVisibility(View.GONE);
				promotionJdIcon.setVisibility(View.GONE);
				phoneVipIcon.setVisibility(View.GONE);
				venderCashBackIcon.setVisibility(View.GONE);
				internationalIcon.setVisibility(View.GONE);
				bigItemIcon.setVisibility(View.GONE);

				promotionMessageLayout.removeAllViews();
				LinearLayout parent = promotionMessageLayout;
				// Two entries per row, rounded up: 5 entries give 5 / 2 + 5 % 2 = 3 rows, and the
				// last row hides its second cell through showIconTextItem with null.
				int parentCount = iconTextList.size() / 2 + iconTextList.size() % 2; // 商品活动icon显示的行数
				parent.removeAllViews();

				for (int i = 0; i < parentCount; i++)
				{
					View view = LayoutInflater
							.from(getThisActivity())
							.inflate(
									R.layout.order_commodity_icon_content,
									null);
					View item1 = view.findViewById(R.id.item1);
					View item2 = view.findViewById(R.id.item2);
					showIconTextItem(item1, iconTextList.get(i * 2));

					if ((i * 2 + 1) < iconTextList.size())
					{
						showIconTextItem(item2, iconTextList.get(i * 2 + 1));
					}
					else
					{
						showIconTextItem(item2, null);
					}
					parent.addView(view);
				}
			}
			else
			{
				pullDownIcon.setImageResource(R.drawable.order_fill_commodity_pull_down);

				promotionMessageLayout.setVisibility(View.GONE);

				returnGoodsMsgText.setVisibility(View.GONE);
				bigItemMsgText.setVisibility(View.GONE);

				if (orderCommodity.isBigItem())
				{
					String bigItemInstallIconUrl = orderCommodity.getBigItemInstallIcon();
					showIconIfPresent(bigItemInstallIconUrl, bigItemIcon);
				}

				returnGoodsIconUrl = orderCommodity.getReturnGoodsIcon();
				showIconIfPresent(returnGoodsIconUrl, returnGoodsIcon);

				String returnPriceIconUrl = orderCommodity.getRePriceIcon();
				showIconIfPresent(returnPriceIconUrl, returnPriceIcon);

				String giveJdIconUrl = orderCommodity.getReJdBeanIcon();
				showIconIfPresent(giveJdIconUrl, giveJdIcon);

				String promotionJdIconUrl = orderCommodity.getJDBeanPromotionIcon();
				showIconIfPresent(promotionJdIconUrl, promotionJdIcon);

				String phoneVipIconUrl = orderCommodity.getPhoneExclusiveIcon();
				showIconIfPresent(phoneVipIconUrl, phoneVipIcon);

				String venderCashBackIconUrl = orderCommodity.getVenderCashBackIcon();
				showIconIfPresent(venderCashBackIconUrl, venderCashBackIcon);

				if (orderCommodity.isOverseaPurchase())
				{
					internationalIcon.setVisibility(View.VISIBLE);
				}

				oneProductLayout.postInvalidate();
			}
		}
		orderCommodity.isOpen = !isOpen;
	}

	private static void addIconTextIfValid(final String text, final String icon,
			final List<IconText> iconTextList)
	{
		if (TextUtils.isEmpty(text) || TextUtils.isEmpty(icon))
		{
			return;
		}
		IconText itemText = new IconText();
		itemText.setText(text);
		itemText.setIcon(icon);
		iconTextList.add(itemText);
	}

	/**
	 * Loads and shows the icon when the URL is non-empty and hides it otherwise; visibility is
	 * only set when it differs from the current state.
	 */
	private static void showIconImage(final String iconUrl, final ImageView iconView, final boolean isRound)
	{
		if (!TextUtils.isEmpty(iconUrl))
		{
			JDImageUtils.displayImage(iconUrl, iconView, new JDDisplayImageOptions().isScale(false));
			if (View.VISIBLE != iconView.getVisibility())
			{
				iconView.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			if (View.GONE != iconView.getVisibility())
			{
				iconView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Sets the text and shows the view when the text is non-empty, hides it otherwise.
	 */
	private static void setTextOrHide(final CharSequence text, final TextView textView)
	{
		if (!TextUtils.isEmpty(text))
		{
			textView.setText(text);
			if (View.VISIBLE != textView.getVisibility())
			{
				textView.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			if (View.GONE != textView.getVisibility())
			{
				textView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Only ever shows a view: an empty URL leaves it as it was, and the image is not loaded again
	 * here.
	 */
	private static void showIconIfPresent(final String iconUrl, final ImageView iconView)
	{
		if (!TextUtils.isEmpty(iconUrl))
		{
			if (View.VISIBLE != iconView.getVisibility())
			{
				iconView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * A null entry hides the cell. An entry whose icon equals the international_msg string gets
	 * the local drawable and its own text colour; any other icon is loaded from its URL.
	 */
	private void showIconTextItem(View view, IconText iconText)
	{
		if (iconText == null)
		{
			view.setVisibility(View.GONE);
		}
		else
		{
			ImageView iconImageView = (ImageView) view.findViewById(R.id.order_commodity_item_icon);
			TextView textView = (TextView) view.findViewById(R.id.order_commodity_item_text);
			if (TextUtils.equals(iconText.getIcon(), getString(R.string.international_msg)))
			{
				iconImageView.setBackgroundResource(R.drawable.international_icon);
				textView.setText(iconText.getText());
				textView.setTextColor(getResources().getColor(R.color.order_commodity_international));
			}
			else
			{
				JDImageUtils.displayImage(iconText.getIcon(), iconImageView);
				textView.setText(iconText.getText());
			}
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示发票的视图
	 */
	final void showInvoiceInfo()
	{
		// Switches to the filled invoice row and rebuilds its texts from newCurrentOrder. Domestic
		// orders combine contents and book names by invoice type, decide on the header and, for
		// gift orders, show whether the invoice ships separately. International orders show only
		// the description, and 170 orders end with the no-invoice text over everything.
		invoiceEmptyLayout.setVisibility(View.GONE);
		invoiceInfoLayout.setVisibility(View.VISIBLE);
		invoiceHeadTitleText.setVisibility(View.GONE);

		String invoiceContent = newCurrentOrder.getInvoiceContentTypeBookName();
		String invoiceContentType = newCurrentOrder.getInvoiceContentsTypeName();

		boolean isBookEmpty = TextUtils.isEmpty(invoiceContent); //图书名称是否为空
		boolean isTypeEmpty = TextUtils.isEmpty(invoiceContentType);  //非图书内容是否为空

		boolean hasBookType;
		boolean hasContentsType;

		if (!newCurrentOrder.getIsInternational())
		{
			if (!isBookEmpty)
			{
				// Book ids -1 and -2 and contents id -1 mark an unselected type, so a name paired
				// with such an id does not count.
				hasBookType = !(newCurrentOrder.getIdInvoiceContentTypeBook().intValue() == -1
						|| newCurrentOrder.getIdInvoiceContentTypeBook().intValue() == -2);
			}
			else
			{
				hasBookType = false;
			}

			if (!isTypeEmpty)
			{
				hasContentsType = newCurrentOrder.getIdInvoiceContentsType().intValue() != -1;
			}
			else
			{
				hasContentsType = false;
			}

			if (newCurrentOrder.getIdInvoiceType().intValue() != 2)
			{
				// With both names present the text reads receipt_no_book, "-", contents, "|",
				// receipt_has_book, "-", book, and the type name is followed by "-".
				if (!isTypeEmpty && !isBookEmpty)
				{
					invoiceContentView.setVisibility(View.GONE);
					invoiceContentText.setVisibility(View.VISIBLE);
					invoiceContent = getString(R.string.receipt_no_book) + "-" + invoiceContentType + "|"
							+ getString(R.string.receipt_has_book) + "-" + invoiceContent;
					if (!TextUtils.isEmpty(newCurrentOrder.getInvoiceTypeName()))
					{
						invoiceTypeText.setText(newCurrentOrder.getInvoiceTypeName() + "-");
					}
				}
				else
				{
					// With one name present the single view shows the book name, or the contents
					// name when there is no book; type 3 and type 1 add their own labels, other
					// types clear the label.
					if (isBookEmpty)
					{
						invoiceContent = invoiceContentType;
					}
					invoiceContentView.setVisibility(View.VISIBLE);
					invoiceContentView.setText(invoiceContent);

					if (newCurrentOrder.getIdInvoiceType().intValue() == 3)
					{
						invoiceTypeText.setText("(" + getString(R.string.electro) + ")-");
					}
					else if (newCurrentOrder.getIdInvoiceType().intValue() == 1)
					{
						invoiceTypeText.setText("(" + getString(R.string.normal) + ")-");
					}
					else
					{
						invoiceTypeText.setText("");
					}
				}
			}
			else
			{
				invoiceContent = newCurrentOrder.getInvoiceContentsTypeName();
				invoiceContentView.setVisibility(View.VISIBLE);
				invoiceContentView.setText(invoiceContent);

				invoiceTypeText.setText("(" + getString(R.string.vat) + ")-");
			}

			invoiceDescriptionText.setVisibility(View.GONE);

			boolean bookTypeValid;
			if (!TextUtils.isEmpty(newCurrentOrder.getInvoiceContentTypeBookName()))
			{
				bookTypeValid = newCurrentOrder.getIdInvoiceContentTypeBook().intValue() != -1
						&& newCurrentOrder.getIdInvoiceContentTypeBook().intValue() != -2;
			}
			else
			{
				bookTypeValid = false;
			}
			boolean contentsTypeValid;
			if (!TextUtils.isEmpty(newCurrentOrder.getInvoiceContentsTypeName()))
			{
				contentsTypeValid = newCurrentOrder.getIdInvoiceContentsType().intValue() != -1;
			}
			else
			{
				contentsTypeValid = false;
			}

			// For type 1 the header hides when every non-empty name has an unselected id: only
			// contents with an invalid id, only a book with an invalid id, or both present with
			// both ids invalid.
			boolean hideInvoiceHead;
			if (newCurrentOrder.getIdInvoiceType().intValue() == 1)
			{
				hideInvoiceHead = (!contentsTypeValid && TextUtils.isEmpty(newCurrentOrder.getInvoiceContentTypeBookName())
						&& !TextUtils.isEmpty(newCurrentOrder.getInvoiceContentsTypeName()))
						|| (!bookTypeValid && !TextUtils.isEmpty(newCurrentOrder.getInvoiceContentTypeBookName())
						&& TextUtils.isEmpty(newCurrentOrder.getInvoiceContentsTypeName()))
						|| (!contentsTypeValid && !bookTypeValid && !TextUtils.isEmpty(newCurrentOrder.getInvoiceContentTypeBookName())
						&& !TextUtils.isEmpty(newCurrentOrder.getInvoiceContentsTypeName()));
			}
			else
			{
				hideInvoiceHead = false;
			}

			if (hideInvoiceHead)
			{
				invoiceTypeText.setVisibility(View.GONE);
				invoiceTypeText.setText(newCurrentOrder.getInvoiceTypeName());
				invoiceHeadTitleText.setVisibility(View.GONE);
			}
			else
			{
				invoiceTypeText.setVisibility(View.VISIBLE);
				invoiceHeadTitleText.setVisibility(View.VISIBLE);
				invoiceHeadTitleText.setText(getString(R.string.personel));
			}

			//显示礼品附送发票还是另寄发票
			if (isGiftBuy && newCurrentOrder.getIdInvoiceType().intValue() == 1)
			{
				if (newCurrentOrder.isSendSeparate())
				{
					giftInvoiceSeparateText.setText(R.string.send_invoice_seqarate);
				}
				else
				{
					giftInvoiceSeparateText.setText(R.string.invoice_with_gift);
				}
				giftInvoiceSeparateText.setVisibility(View.VISIBLE);
			}
			else
			{
				giftInvoiceSeparateText.setVisibility(View.GONE);
			}
		}
		else
		{
			//海外购物显示描述
			invoiceDescriptionText.setVisibility(View.VISIBLE);
			invoiceTypeText.setVisibility(View.GONE);
			invoiceContent = newCurrentOrder.getInvoiceContentsTypeName();
			invoiceDescriptionText.setText(newCurrentOrder.getInvoiceDescription());
			invoiceTypeDetailIcon.setVisibility(View.GONE);
			invoiceHeadTitleText.setVisibility(View.GONE);
			invoiceContentText.setVisibility(View.GONE);
			hasContentsType = false;
			hasBookType = false;
		}
		invoiceContentText.setText(invoiceContent);
		// International and 170 orders make the invoice row neither clickable nor enabled.
		if (newCurrentOrder.getIsInternational() || is170)
		{
			invoiceInfoLayout.setClickable(false);
			invoiceInfoLayout.setEnabled(false);
		}

		if (Log.D)
		{
			Log.d(TAG, "showInvoiceView: isFirstInvoice -->> " + isFirstInvoice);
		}

		if (Log.D)
		{
			Log.d(TAG, "showInvoiceView: 显示抬头 -->> " + (hasBookType || hasContentsType));
		}

		SharedPreferences storeLocal = CommonUtil.getJdSharedPreferences();
		// With a selected type, the header shows the company name cut to 12 characters plus ...,
		// except that orders not of type 2 show personel while the invoice_personal_first_show
		// preference is false. Without a company name it shows personel.
		if (hasBookType || hasContentsType)
		{
			if (!TextUtils.isEmpty(newCurrentOrder.getCompanyName()))
			{
				invoiceHeadTitleText.setVisibility(View.VISIBLE);
				String companyName = newCurrentOrder.getCompanyName();
				if (companyName.length() > 12)
				{
					companyName = companyName.substring(0, 12) + "...";
				}

				if (newCurrentOrder.getIdInvoiceType().intValue() != 2
						&& !storeLocal.getBoolean("invoice_personal_first_show", false))
				{
					invoiceHeadTitleText.setText(getString(R.string.personel));
				}
				else
				{
					invoiceHeadTitleText.setText(companyName);
				}
			}
			else
			{
				invoiceHeadTitleText.setVisibility(View.VISIBLE);
				invoiceHeadTitleText.setText(getString(R.string.personel));
			}

			invoiceTypeText.setVisibility(View.VISIBLE);
		}

		if (is170)
		{
			//170卡不显示发票
			invoiceContentText.setVisibility(View.GONE);
			invoiceHeadTitleText.setVisibility(View.GONE);
			invoiceTypeDetailIcon.setVisibility(View.GONE);

			invoiceTypeText.setText(R.string.content_no_invoice);
			invoiceTypeText.setVisibility(View.VISIBLE);
			invoiceDescriptionText.setVisibility(View.VISIBLE);
			invoiceDescriptionText.setText(newCurrentOrder.getInvoiceDescription());
		}
	}

	final void refreshGiftView()
	{
		post(new RefreshGiftTask(this));
	}

	/**
	 * True only when both gift lists are null; empty but non-null lists count as not empty.
	 */
	public final boolean isGiftListEmpty()
	{
		ArrayList<GiftCartInfo> giftInfo = newCurrentOrder.getGiftInfo();
		ArrayList<GiftCartInfo> eGiftInfo = newCurrentOrder.getEGiftInfo();
		return giftInfo == null && eGiftInfo == null;
	}

	final void refreshVirtualView()
	{
		post(new RefreshVirtualTask(this));
	}

	/**
	 * Checked means the price is shown, so an unchecked box in a gift order hides it, and
	 * addSettleItemView then greys the amounts.
	 */
	public final boolean isGiftPriceHidden()
	{
		return isGiftBuy && giftPriceMessageBox != null
				&& !giftPriceMessageBox.isChecked();
	}

	/**
	 * Rebuilds the price rows from getPriceItemList. The product-amount row goes to the top and
	 * may set priceIncreased against Constants.dYTotalPrice, which it then overwrites. The
	 * amount-payable row fills moneyText instead of adding a row, and other kept rows are
	 * appended. Without an amount-payable row the total shows and is stored as 0.00. Nothing
	 * happens when the list or layout is null.
	 */
	final void showMoneyInfo()
	{
		ArrayList<NewCurrentOrderPriceItem> priceItemList = newCurrentOrder.getPriceItemList();

		// 如果没有返回价格信息 就不操作
		if (priceItemList != null && productCountLayout != null)
		{
			productCountLayout.removeAllViews();

			//是否显示0.00元总计
			boolean isAddMoney = true;

			boolean needShowEmptyPrice = true;

			for (int i = 0; i < priceItemList.size(); i++)
			{
				NewCurrentOrderPriceItem priceItem = priceItemList.get(i);
				if (priceItem != null)
				{
					String priceLabel = priceItem.getLabel();
					if (!TextUtils.isEmpty(priceLabel))
					{
						String priceValue = priceItem.getValue();
						// && binds tighter than ||, so a row is kept when its value is non-empty
						// and not zero, or when its label equals getYunfeiMatchChar even at zero.
						if (!TextUtils.isEmpty(priceValue) && Float.parseFloat(priceValue) != 0.0F
								|| priceLabel.equals(newCurrentOrder.getYunfeiMatchChar()))
						{
							String operator = priceItem.getOperator();

							if (operator == null)
							{
								operator = "";
							}
							//商品金额
							if (priceLabel.contains("商品金额"))
							{
								addSettleItemView(productCountLayout,
										priceLabel, operator,
										priceValue, true);

								if (Log.D)
								{
									Log.d(TAG,
											" showPriceDifferentRemind -->> newValue: "
													+ priceValue);
								}

								// The comparison runs only with an area change message and a
								// stored non-zero total; a parse failure leaves priceIncreased as
								// it was. Example: stored 99.00 and new 109.00 set it to true, new
								// 89.00 sets it to false.
								if (!TextUtils.isEmpty(changeAreaMessage)
										&& !TextUtils.isEmpty(Constants.dYTotalPrice)
										&& !TextUtils.equals(Constants.dYTotalPrice, "0"))
								{
									try
									{
										double oldPrice = Double
												.parseDouble(Constants.dYTotalPrice);
										if (Double.parseDouble(priceValue) > oldPrice)
										{
											priceIncreased = true;
										}
										else
										{
											priceIncreased = false;
										}
									}
									catch (Exception e)
									{
										if (Log.D)
										{
											Log.d(TAG,
													" showPriceDifferentRemind -->> ",
													e);
										}
									}
								}
								//记录上次的值
								Constants.dYTotalPrice = priceValue;

								needShowEmptyPrice = false;
							} //应付总额
							else if (priceLabel.contains("应付总额"))
							{
								if (Log.D)
								{
									Log.d(TAG, "showMoneyInfoView: 应付总额 -->> " + priceValue);
								}

								String realPay = "¥" + (TextUtils.isEmpty(priceValue) ? "0.00" : priceValue);

								// 宽度不超过200dp
								int maxWidth = DPIUtil.dip2px(200.0F);
								try
								{
									// moneyText gets the measured text width, capped at 200 dp; if
									// measuring throws, the full 200 dp is used.
									int textWidth = (int) moneyText.getPaint().measureText(realPay);
									if (textWidth <= maxWidth)
									{
										maxWidth = textWidth;
									}
								}
								catch (Exception e)
								{
								}

								moneyText.setWidth(maxWidth);
								moneyText.setText(realPay);
								moneyText.setVisibility(View.VISIBLE);

								if (isIousBuy && !TextUtils.isEmpty(baiTiaoNotice))
								{
									baiTiaoNoticeView.setText(baiTiaoNotice);
									baiTiaoNoticeView.setVisibility(View.VISIBLE);
								}
								else
								{
									baiTiaoNoticeView.setVisibility(View.GONE);
								}
								submitOrderLayout.setVisibility(View.VISIBLE);

								newCurrentOrder.setTotalPrice(priceValue);
								isAddMoney = false;
							}
							else
							{
								addSettleItemView(productCountLayout,
										priceLabel, operator,
										priceValue, false);
							}
						}
					}
				}
			}

			//如果没有商品金额字段 则显示商品金额
			if (priceItemList.size() != 0 && needShowEmptyPrice && !newCurrentOrder.getIsPresale())
			{
				// Orders that are not presale, with price data but without a product-amount row,
				// get a 0.00 product-amount row at the top.
				addSettleItemView(productCountLayout, "商品金额", "", "0.00", true);
			}

			if (isAddMoney)
			{
				if (Log.D)
				{
					Log.d(TAG, "showMoneyInfoView: 找不到 应付总额 -->> ");
				}

				moneyText.setText("¥0.00");
				moneyText.setVisibility(View.VISIBLE);

				submitOrderLayout.setVisibility(View.VISIBLE);
				newCurrentOrder.setTotalPrice("0.00");
			}

			productCountLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns a new empty SubmitOrderInfo instead of null when the order or its submit info is
	 * missing, so callers can read it directly.
	 */
	final SubmitOrderInfo getSubmitOrderInfo()
	{
		return newCurrentOrder != null && newCurrentOrder.getSubmitOrderInfo() != null ? newCurrentOrder
				.getSubmitOrderInfo() : new SubmitOrderInfo();
	}

	/**
	 * 11101 opens the sender form: a title, the requestCode extra 1101 and request code 1101,
	 * whose result onActivityResult treats as the gift sender. Any other value uses request code
	 * 1000 with no title.
	 */
	private void openNewAddress(int requestCodeValue)
	{
		int requestCode = 1000;
		Intent intent = new Intent(this, EditOrderAddressActivityNew.class);
		String title;
		if (requestCodeValue == 11101)
		{
			title = getResources().getString(R.string.fill_order_address_new_sender_address);
			intent.putExtra("requestCode", 1101);
			requestCode = 1101;
		}
		else
		{
			title = "";
		}
		onClickEvent("Address_New");
		userInfo = newCurrentOrder.toOldModelForUserInfo();

		if (!TextUtils.isEmpty(title))
		{
			intent.putExtra("title", title);
		}

		intent.putExtra("empty_address", true);
		intent.putExtra("selectedCartResponseInfo", (Serializable) selectedCartResponseInfo);
		intent.putExtra("show_location", isShowLocation());
		startActivityForResultNoException(intent, requestCode);
	}

	/**
	 * The jdBean flag is on or off only when the order allows it and both jdBeanLayout and the
	 * checkbox are visible, otherwise no. The balance flag follows the same rule with
	 * balanceLayout, and the gift flag is no outside gift orders.
	 */
	private String buildPaymentParam(boolean withDefaultAddressFlag)
	{
		// 京豆
		String jdBeanPayFlag = "no";
		if (newCurrentOrder != null && !newCurrentOrder.getForbidJdBean() && virtualCheckBox != null
				&& jdBeanLayout.getVisibility() == View.VISIBLE && virtualCheckBox.getVisibility() == View.VISIBLE)
		{
			if (virtualCheckBox.isChecked())
			{
				jdBeanPayFlag = "on";
			}
			else
			{
				jdBeanPayFlag = "off";
			}
		}
		// 余额
		String balancePayFlag = "no";
		if (newCurrentOrder != null && !newCurrentOrder.getForbidBalance() && balanceLayout != null
				&& balanceCheckBox != null && balanceLayout.getVisibility() == View.VISIBLE)
		{
			if (balanceCheckBox.isChecked())
			{
				balancePayFlag = "on";
			}
			else
			{
				balancePayFlag = "off";
			}
		}

		String giftPriceNoticeFlag = "no";
		if (isGiftBuy)
		{
			if (isGiftPriceHidden())
			{
				giftPriceNoticeFlag = "off";
			}
			else
			{
				giftPriceNoticeFlag = "on";
			}
		}

		String isAutoGoChangeAddressFlag;
		if (isChangeAddress)
		{
			isAutoGoChangeAddressFlag = "yes";
		}
		else
		{
			isAutoGoChangeAddressFlag = "no";
		}

		// Names are joined with + in the order jd, self pick, other, sop, so "A+B" when only the
		// first two have names; the mark stays empty when paymentInfoHolder is null.
		String paymentShipmentMark = "";
		if (paymentInfoHolder != null)
		{
			paymentShipmentMark = "";
			if (newCurrentOrder != null)
			{
				JdShipment jdShip = newCurrentOrder.getJdShipment();
				SelfPickShipment selfShip = newCurrentOrder.getSelfPickShipment();
				OtherShipment otherShip = newCurrentOrder.getOtherShipment();
				SopOtherShipment sopShip = newCurrentOrder.getSopOtherShipment();

				if (jdShip != null && !TextUtils.isEmpty(jdShip.getName()))
				{
					paymentShipmentMark = jdShip.getName();
				}
				if (selfShip != null && !TextUtils.isEmpty(selfShip.getName()))
				{
					if (!TextUtils.isEmpty(paymentShipmentMark))
					{
						paymentShipmentMark += "+";
					}
					paymentShipmentMark += selfShip.getName();
				}
				if (otherShip != null && !TextUtils.isEmpty(otherShip.getName()))
				{
					if (!TextUtils.isEmpty(paymentShipmentMark))
					{
						paymentShipmentMark += "+";
					}
					paymentShipmentMark += otherShip.getName();
				}
				if (sopShip != null && !TextUtils.isEmpty(sopShip.getName()))
				{
					if (!TextUtils.isEmpty(paymentShipmentMark))
					{
						paymentShipmentMark += "+";
					}
					paymentShipmentMark += sopShip.getName();
				}
			}

			if (Log.D)
			{
				Log.d(TAG, "shipmentContent-->" + paymentShipmentMark);
			}
		}

		// Without the default flag the result is, for example, "on_off_no_no" plus prefixUnderscore of
		// the shipment mark. With the flag, "_" and addressDefaultFlag come before that mark.
		return withDefaultAddressFlag
				? jdBeanPayFlag + "_" + balancePayFlag + "_" + giftPriceNoticeFlag + "_" + isAutoGoChangeAddressFlag + "_"
						+ addressDefaultFlag + SettlementTextHelper.prefixUnderscore(paymentShipmentMark)
				: jdBeanPayFlag + "_" + balancePayFlag + "_" + giftPriceNoticeFlag + "_" + isAutoGoChangeAddressFlag
						+ SettlementTextHelper.prefixUnderscore(paymentShipmentMark);
	}

	/**
	 * 11101 opens the sender list with request code 1101, any other value uses 1000. The saved
	 * list is attached unless the value is 11101 or 11102, while user info and the current address
	 * are always passed.
	 */
	private void openAddressList(int requestCodeValue)
	{
		int requestCode = 1101;
		Intent intent = new Intent(this, EditOrderAddressListActivity.class);
		String title;
		if (requestCodeValue == 11101)
		{
			title = getResources().getString(R.string.fill_order_address_choose_sender_address);
			intent.putExtra("requestCode", 1101);
		}
		else
		{
			requestCode = 1000;
			title = "";
		}

		userInfo = newCurrentOrder.toOldModelForUserInfo();
		ArrayList<UserAddress> addrList = newCurrentOrder.getAddreList();
		if (addrList.size() != 0 && requestCodeValue != 11101 && requestCodeValue != 11102)
		{
			intent.putParcelableArrayListExtra("addressList", addrList);
		}

		if (!TextUtils.isEmpty(title))
		{
			intent.putExtra("title", title);
		}
		intent.putExtra(UserInfo.class.getSimpleName(),
				newCurrentOrder.toOldModelForUserInfo());
		intent.putExtra("UserAddress", (Parcelable) newCurrentOrder
				.toModelForUserAddress(userInfo));
		startActivityForResultNoException(intent, requestCode);
	}

	final void submitOrder()
	{
		// Each check below can stop the submit. First, virtual pay without a payment password
		// opens dialog 1000.
		if (!newCurrentOrder.getIsOpenPaymentPassword() && newCurrentOrder.getIsUsedVirtualPay())
		{
			showDialog(1000);
			return;
		}

		// For presale, a visible final-pay mobile shorter than 11 characters after trimming shows
		// a toast and posts a focus request; a valid one is stored as the notify mobile.
		if (presaleFinalPayHolder != null && newCurrentOrder.getIsPresale())
		{
			EditText finalPayMobileEditText = presaleFinalPayHolder.mobileEdit;
			if (finalPayMobileEditText != null
					&& finalPayMobileEditText.isShown()
					&& finalPayMobileEditText.getText() != null)
			{
				String phone = finalPayMobileEditText.getText()
						.toString();
				if (TextUtils.isEmpty(phone.trim())
						|| phone.trim().length() < 11)
				{
					if (finalPayMobileEditText != null)
					{
						post(new RequestFocusTask(this, finalPayMobileEditText));
					}
					ToastUtils.shortToast(R.string.fill_order_address_mobile_error_hint);
					return;
				}
				newCurrentOrder.setNotifyMobile(phone);
			}
		}

		// An unchecked earnest switch stops a presale submit.
		if (newCurrentOrder.getIsPresale() && presaleEarnestHolder != null
				&& !presaleEarnestHolder.earnestSwitch.isChecked())
		{ // 预约支付未选中
			post(new EarnestUncheckedTask(this));
			return;
		}
		// Gift orders need both sender name and mobile text on screen.
		if (isGiftBuy)
		{
			String senderName = senderNameText != null ? senderNameText.getText().toString() : "";
			String senderMobile = senderMobileText != null ? senderMobileText.getText().toString() : "";
			if (TextUtils.isEmpty(senderMobile) || TextUtils.isEmpty(senderName))
			{
				ToastUtils.shortToast(R.string.sender_info_is_empty);
				return;
			}
		}

		//如果固定面额卡（如鲜花卡)
		if (isSolidCard)
		{
			onClickEvent("CardNeworder_Submit", newCurrentOrder.getInvoiceContentsTypeName());
		}

		// With usid known it is put on the order. Otherwise unionId and subunionId are read from
		// Configuration and, if unionId exists, UnionManager.prepare starts and this call returns
		// without submitting; a null unionId lets the submit go on without usid.
		if (UnionManager.usid != null)
		{
			newCurrentOrder.setUsid(UnionManager.usid);
		}
		else
		{
			UnionManager.unionId = Configuration.getProperty("unionId");
			UnionManager.subUnionId = Configuration.getProperty("subunionId");
			if (UnionManager.unionId != null)
			{
				UnionManager.prepare(new UnionReadyListener(this));
				return;
			}
		}

		orderController.submitOrder(cartCallback);
	}

	/**
	 * Request 1101 with result 1000 is the gift sender: its name, mobile and id go into the order
	 * before the address refresh. Every other result first takes userInfo from the data, then
	 * branches on the result code alone.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			Intent data)
	{
		if (Log.D)
		{
			Log.d(TAG, "resultCode -->> " + resultCode);
		}

		super.onActivityResult(requestCode, resultCode, data);

		if (1101 == requestCode && 1000 == resultCode && data != null)
		{
			UserInfo info = (UserInfo) data
					.getSerializableExtra(UserInfo.class.getSimpleName()); // 添加成功返回的用户地址信息
			if (info != null && info.getUserAddress() != null)
			{
				UserAddress address = info.getUserAddress();
				newCurrentOrder.getNewCurrentOrderAddress().setGiftSenderConsigneeName(address.getName());
				newCurrentOrder.getNewCurrentOrderAddress().setGiftSenderConsigneeMobile(address.getMobile());
				newCurrentOrder.setSenderId(String.valueOf(address.getId()));
				refreshAddressView(false);
				refreshReceiverData();
			}
		}
		else
		{
			if (data != null)
			{
				try
				{
					userInfo = (UserInfo) data.getSerializableExtra(UserInfo.class.getSimpleName());
				}
				catch (Exception e)
				{
					if (Log.D)
					{
						e.printStackTrace();
					}
				}
			}

			switch (resultCode)
			{
			// -1000 closes the page unless isFinishOnBack is set.
			case -1000:
				if (!isFinishOnBack)
				{
					finish();
				}
				break;
			case 3:
				// 支付方式和配送方式返回
				refreshAddressView(false);
				retractFrom = 0;
				// Missing extras become -1 for ids and "" for strings, and updatePaymentShipment
				// runs even without data.
				if (data != null && data.getExtras() != null)
				{
					Bundle bundle = data.getExtras();
					newCurrentOrder.getNewCurrentOrderPayShipMap().getPayment().setPaymentId(bundle.getInt("paymentId", -1));
					newCurrentOrder.setIdShipmentType(bundle.getInt("shipmentId", -1));
					newCurrentOrder.setSopOtherShipmentId(bundle.getInt("sopOtherShipmentId", -1));
					newCurrentOrder.setCodTimeId(bundle.getInt("codeTimeId", -1));
					newCurrentOrder.setPromiseType(bundle.getInt("promiseType", -1));

					String promiseSendPay = bundle.getString("promiseSendPay");
					if (promiseSendPay == null)
					{
						promiseSendPay = "";
					}
					newCurrentOrder.setPromiseSendPay(promiseSendPay);

					String promiseDate = bundle.getString("promiseDate");
					if (promiseDate == null)
					{
						promiseDate = "";
					}
					newCurrentOrder.setPromiseDate(promiseDate);

					String promiseTimeRange = bundle.getString("promiseTimeRange");
					if (promiseTimeRange == null)
					{
						promiseTimeRange = "";
					}
					newCurrentOrder.setPromiseTimeRange(promiseTimeRange);

					String bigItemShipDate = bundle.getString("bigItemShipDate");
					if (bigItemShipDate == null)
					{
						bigItemShipDate = "";
					}
					newCurrentOrder.setBigItemShipDate(bigItemShipDate);

					String bigItemInstallDate = bundle.getString("bigItemInstallDate");
					if (bigItemInstallDate == null)
					{
						bigItemInstallDate = "";
					}
					newCurrentOrder.setBigItemInstallDate(bigItemInstallDate);

					String pickDateId = bundle.getString("pickDateId");
					if (pickDateId == null)
					{
						pickDateId = "";
					}
					newCurrentOrder.setSelfPickDate(pickDateId);
					newCurrentOrder.setIdPickSite(bundle.getLong("pickSiteId", -1L));
					newCurrentOrder.setSelectOneHour(data.getBooleanExtra("isSelectOneHour", false));
				}
				orderController.updatePaymentShipment(cartCallback);
				break;
			case 4:
			{
				// 发票返回
				refreshAddressView(false);
				retractFrom = 0;
				NewCurrentOrder thirdRecord = (NewCurrentOrder) data.getSerializableExtra("ExtraNewCurrentOrder");
				newCurrentOrder.parseNewModelForInvoicePage(thirdRecord);

				showInvoiceInfo();

				orderController.updateInvoice(cartCallback);
				break;
			}
			case 5:
			case 6:
			{
				refreshAddressView(false);
				retractFrom = 0;

				NewCurrentOrder record = (NewCurrentOrder) data.getSerializableExtra("ExtraNewCurrentOrder");
				newCurrentOrder.parseNewModelForYouHuiLipinPage(record);

				refreshVirtualView();

				refreshGiftView();

				// Result 5 reloads the whole order with modify type 8 when
				// FillOrderController.isModifyEverything() is true, otherwise sends a preferential
				// update; result 6 updates duplicate coupons.
				if (resultCode == 5)
				{
					if (FillOrderController.isModifyEverything())
					{
						newCurrentOrder.setModifyType(8);
						orderController.loadOrder(cartCallback);
					}
					else
					{
						orderController.updatePreferential(cartCallback);
					}
				}
				else
				{
					orderController.updateDuplicateCoupon(cartCallback);
				}
				break;
			}
			// Result 7 refreshes like 5, but sends updateNoUse and leaves retractFrom unchanged.
			case 7:
			{
				refreshAddressView(false);
				NewCurrentOrder secordRecord = (NewCurrentOrder) data.getSerializableExtra("ExtraNewCurrentOrder");
				newCurrentOrder.parseNewModelForYouHuiLipinPage(secordRecord);

				refreshVirtualView();

				refreshGiftView();

				orderController.updateNoUse(cartCallback);
				break;
			}
			// 106 gives the controller the current cart info and refreshes the receiver; errors
			// are only logged.
			case 106:
				try
				{
					orderController.setCartInfo(selectedCartResponseInfo);
					refreshReceiverData();
				}
				catch (Exception e)
				{
					if (Log.D)
					{
						e.printStackTrace();
					}
				}
				break;
			case 107:
				retractFrom = 0;
				break;
			// Address result: copies retract_dialog_update_address into retractFrom, stores a
			// non-zero addressId on the order, resets isFirstInvoice and sets retractMode to 2.
			case 1000:
			{
				int id;
				if (data != null)
				{
					retractFrom = data.getIntExtra("retract_dialog_update_address", 0);
					id = data.getIntExtra("addressId", 0);
				}
				else
				{
					retractFrom = 0;
					id = 0;
				}

				if (Log.D)
				{
					Log.d(TAG, "onActivityResult() addressId = " + id);
				}

				refreshAddressView(false);

				refreshReceiverData();

				if (id != 0)
				{
					newCurrentOrder.getNewCurrentOrderAddress().setId(id);
				}

				isFirstInvoice = true;
				retractMode = 2;
				break;
			}
			// Password result: stores a non-empty password and submits again; without data nothing
			// is submitted.
			case 1002:
				retractFrom = 0;
				if (data != null)
				{
					String passwordText = data.getStringExtra("passwordText");
					if (!TextUtils.isEmpty(passwordText))
					{
						newCurrentOrder.setPayPasswordValue(passwordText);
					}

					submitOrder();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * An invalid userInfo shows a failure toast and a reason event and changes nothing. A valid
	 * one is parsed into the order, given to the controller when non-null and sent as an address
	 * update, then the page scrolls to the top.
	 */
	final void refreshReceiverData()
	{
		if (Log.D)
		{
			Log.d(TAG, "modifyReceiverData -->> ");
		}

		if (AddressChecker.isAddressInvalid(userInfo))
		{
			AddressChecker.showFailToast(this, getString(R.string.fill_order_update_address_failed));
			onClickEventWithPageId("Neworder_ChangeAddFailToast", AddressChecker.getFailReason(userInfo), "", "SettleAccounts_OrderNew");
		}
		else
		{
			newCurrentOrder.parseOldModelForUserInfo(userInfo);
			if (userInfo != null)
			{
				orderController.setUserInfo(userInfo);
			}
			orderController.updateAddress(cartCallback);
			if (scrollView != null)
			{
				scrollView.smoothScrollTo(0, 0);
			}
		}
	}

	/**
	 * Refills orderCommodityList from the order. When the cart's checked count equals the order's
	 * item count all items are copied; otherwise only types 1, 11, 13 and 16 are kept, plus type 4
	 * when its id is not "-". The order id is recorded in lastOrderIdValue afterwards.
	 */
	final void showCommodityList()
	{
		if (newCurrentOrder == null || newCurrentOrder.getOrderCommodityArrayList() == null)
		{
			return;
		}

		if (Log.D)
		{
			Log.d(TAG, "showCommitListView(): 库存状态 -->> " + productCount);
		}

		boolean isNeedCheckAll = true;

		if (orderCommodityList != null)
		{
			orderCommodityList.clear();
		}

		if (selectedCartResponseInfo != null && selectedCartResponseInfo.getCheckedWareNum().intValue() == newCurrentOrder.getOrderCommodityArrayList().size())
		{
			isNeedCheckAll = false;
			orderCommodityList.addAll(newCurrentOrder.getOrderCommodityArrayList());
		}

		if (isNeedCheckAll)
		{
			for (OrderCommodity commodity : newCurrentOrder.getOrderCommodityArrayList())
			{
				switch (commodity.getType())
				{
				case 1:
				case 11:
				case 13:
				case 16:
					break;
				case 4:
					if (!TextUtils.equals(commodity.getId(), "-"))
					{
						break;
					}
					continue;
				default:
					continue;
				}
				orderCommodityList.add(commodity);
			}
		}

		post(new ShowCommodityListTask(this));

		lastOrderIdValue = newCurrentOrder.getId();
	}

	/**
	 * Raises at most one step, in this priority: 2000 while addresses need reloading, 2006 for a
	 * big-item change result, 2005 for a big-item change flag, 2010 when productCount is 1, 2007
	 * for a wrong area and 2002 for a jdbean error. Otherwise it only sets needNoStockDialog.
	 */
	final void checkBigItemState()
	{
		if (needReloadAddress)
		{
			stepController.onStepChanged(2000);
		}
		else if (newCurrentOrder.isChangeBigItemResult())
		{
			stepController.onStepChanged(2006);
		}
		else if (newCurrentOrder.isBigItemChangeFlag())
		{
			stepController.onStepChanged(2005);
		}
		else if (productCount == 1)
		{
			if (!isDialogShowing && dialogDelayTime != 2000)
			{
				dialogDelayTime = 2010;
				stepController.onStepChanged(dialogDelayTime);
			}
		}
		else if (newCurrentOrder.isAreaWrong())
		{
			stepController.onStepChanged(2007);
		}
		else if (newCurrentOrder.getJdbeanerror() == 1)
		{
			if (dialogDelayTime != 2000 && dialogDelayTime != 2001 && newCurrentOrder.getJdbeanerror() == 1)
			{
				dialogDelayTime = 2002;
				stepController.onStepChanged(dialogDelayTime);
			}
		}
		else
		{
			//自提 如果切换地址 则弹窗提示
			boolean needDialog = true;
			// The no-stock dialog is wanted only for self-pick id 64 with an address change
			// message and an order id that differs from an earlier recorded one.
			if (newCurrentOrder.getSelfPickShipment().getId() == 64
					&& !TextUtils.isEmpty(newCurrentOrder.getAddressChangeMessage()))
			{
				if (lastOrderIdValue == -1L || lastOrderIdValue == newCurrentOrder.getId())
				{
					needDialog = false;
				}
			}
			else
			{
				needDialog = false;
			}
			needNoStockDialog = needDialog;
		}
	}

	/**
	 * 增加1条布局，显示通过 name、value
	 */
	private void addSettleItemView(ViewGroup contentParent, String name, String operator, String value, boolean is_0)
	{
		// Inflates one price row showing the operator, a space, ¥ and the value, for example "-
		// ¥5.00"; null inputs become empty strings.
		if (name == null)
		{
			name = "";
		}

		if (operator == null)
		{
			operator = "";
		}

		if (value == null)
		{
			value = "";
		}

		RelativeLayout listView = (RelativeLayout) ImageUtil.inflate(R.layout.new_fill_order_settle_view, null);
		TextView settleName = (TextView) listView.findViewById(R.id.settle_view_name);
		TextView settleMoney = (TextView) listView.findViewById(R.id.settle_view_money);

		if (isGiftPriceHidden())
		{
			settleMoney.setTextColor(getResources().getColor(R.color.fill_order_delivery_message_color));
		}
		else
		{
			settleMoney.setTextColor(getResources().getColor(R.color.fill_order_money_f23030));
		}

		ImageView settleIcon = (ImageView) listView.findViewById(R.id.settle_view_icon);
		settleName.setText(name);

		settleMoney.setText(operator + " " + "¥" + value);

		// An unparsable value counts as 0, so it sets freightState to 0 and gets no explain icon.
		double priceValue = 0;

		try
		{
			priceValue = Double.parseDouble(value);
		}
		catch (Exception e)
		{
		}

		if (name.equals(newCurrentOrder.getYunfeiMatchChar()))
		{
			if (priceValue > 0)
			{
				freightState = 1;
			}
			else
			{
				freightState = 0;
			}
		}

		//运费或税额大于零时显示说明图标
		if ((name.equals(newCurrentOrder.getYunfeiMatchChar()) || name.equals(newCurrentOrder.getTaxMatchChar())) && priceValue > 0)
		{
			// Rows matching getYunfeiMatchChar or getTaxMatchChar with a value above 0 get an
			// explain icon that opens the matching detail dialog.
			settleIcon.setImageResource(R.drawable.use_jdbean_newrule_explain);

			if (name.equals(newCurrentOrder.getTaxMatchChar()))
			{
				settleIcon.setOnClickListener(new TaxDetailClickListener(this));
			}
			else if (name.equals(newCurrentOrder.getYunfeiMatchChar()))
			{
				settleIcon.setOnClickListener(new YunFeiDetailClickListener(this));
			}

			settleIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			settleIcon.setVisibility(View.GONE);
		}

		// is_0 true inserts at index 0, so the product-amount row sits above the rows added before
		// it.
		if (is_0 == false)
			contentParent.addView(listView);
		else
			contentParent.addView(listView, 0);
	}

	/**
	 * 显示运费明细
	 */
	public final void showYunFeiDetail()
	{
		// Sorts the SKUs of each detail only when there are at most getLimitYunfeiSkuOrderNum of
		// them, then shows all details in a CustomViewDialog with one left button.
		if (newCurrentOrder != null)
		{
			ArrayList<YunFeiDetail> yunFeiDetails = newCurrentOrder.getYunFeiDetails();
			if (yunFeiDetails != null && !yunFeiDetails.isEmpty())
			{
				Iterator<YunFeiDetail> detailIterator = yunFeiDetails.iterator();
				while (detailIterator.hasNext())
				{
					YunFeiDetail deTail = detailIterator.next();
					List showSkuList = deTail.getShowSku();
					if (showSkuList != null && !showSkuList.isEmpty())
					{
						if (showSkuList.size() <= newCurrentOrder.getLimitYunfeiSkuOrderNum())
						{
							Collections.sort(showSkuList, yunFeiShowSkuComparator);
						}
					}
				}
				Dialog dialog = null;
				if (this != null && yunFeiDetails != null)
				{
					View yunFeiView = new YunFeiDetailView(this).createView(yunFeiDetails);
					DialogEntity dialogEntity = new DialogEntity();
					dialogEntity.leftText = getResources().
							getString(R.string.fill_order_self_pick_dialog_button);

					CustomViewDialog okDialog = new CustomViewDialog(this, dialogEntity, yunFeiView);
					okDialog.showCustomView = true;
					dialog = okDialog.create();
				}

				if (dialog != null)
				{
					dialog.show();
				}
			}
		}
	}

	/**
	 * Forwards the pause to the NPS group and drops focus from the remark box when it is shown and
	 * focused.
	 */
	@Override
	protected void onPause()
	{
		if (mHttpGroupWithNPS != null)
		{
			mHttpGroupWithNPS.onPause();
		}

		if (newCurrentOrder.getNeedRemark() && remarkEdit.isFocused())
		{
			remarkEdit.clearFocus();
		}

		super.onPause();
	}

	private void showStepDialog(final int step)
	{
		post(new ContentVisibilityTask(this, step));
	}

	private void showLoadingState(boolean state)
	{
		if (remarkEdit != null)
		{
			post(new LoadingStateTask(this, state));
		}
	}

	/**
	 * Builds the dialogs behind the showDialog ids: 1000 virtual pay, 1001 partial no stock in
	 * three variants, 1003 all out of stock with a back button, 1004 all out of stock with change
	 * address and back. Unknown ids give null.
	 */
	private Dialog createDialog(int id)
	{
		DialogEntity dialogEntity = new DialogEntity();
		OrderDialog orderDialog;
		switch (id)
		{
		case 1000:
			return VirtualPayDialogHelper.createDialog(this, newCurrentOrder, orderController, cartCallback);
		case 1001:
			dialogEntity.titleText = getResources().getString(R.string.fill_order_no_stock_product);
			// 1001 variants: no stock at submit shows remove and retract buttons; a server request
			// to go back to the cart shows a back button with the gift no-stock title; otherwise
			// change address and retract, with RetractListener 1001.
			if (isRelySubmitNoStock())
			{
				dialogEntity.leftText = getResources().getString(R.string.remove_to_cart_button_str_2);
				dialogEntity.rightText = getResources().getString(R.string.fill_order_retract_cart);
				orderDialog = new NoStockDialog(this, newCurrentOrder, dialogEntity, retractCallback);
				break;
			}
			if (isRebackShoppingCar())
			{
				dialogEntity.leftText = getBackButtonText();
				dialogEntity.titleText = isRebackShoppingCar()
						? getString(R.string.fill_order_mainproduct_gift_no_stock)
						: getResources().getString(R.string.fill_order_no_stock_product);
				orderDialog = new BackDialog(this, newCurrentOrder, dialogEntity);
				break;
			}
			dialogEntity.leftText = getResources().getString(R.string.change_addr_button_str);
			dialogEntity.rightText = getResources().getString(R.string.fill_order_retract_cart);
			orderDialog = new NoStockDialog(this, newCurrentOrder, dialogEntity, selectedCartResponseInfo, createRetractListener(1001), this);
			break;
		case 1003:
			dialogEntity.leftText = getBackButtonText();
			dialogEntity.titleText = getResources().getString(R.string.fill_order_no_stock_all);
			orderDialog = new BackDialog(this, newCurrentOrder, dialogEntity);
			break;
		case 1004:
			dialogEntity.leftText = getResources().getString(R.string.change_addr_button_str);
			dialogEntity.rightText = getBackButtonText();
			dialogEntity.titleText = getResources().getString(R.string.fill_order_no_stock_all);
			orderDialog = new ChangeAddressDialog(this, newCurrentOrder, dialogEntity);
			break;
		default:
			orderDialog = null;
			break;
		}
		return orderDialog != null ? orderDialog.create() : null;
	}

	/**
	 * The out-of-stock dialogs 1001, 1003 and 1004 send an event and do not close on an outside
	 * touch; 1002 is the payment password dialog. Each is bound for dismiss tracking.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog;
		switch (id)
		{
		case 1000:
			dialog = createDialog(id);
			bindDialogDismiss(dialog);
			break;
		case 1001:
			onClickEventWithPageId("Neworder_OutofStock_Popup", "SettleAccounts_OrderNew");
			dialog = createDialog(1001);
			setDialogNotCancelable(dialog);
			bindDialogDismiss(dialog);
			break;
		case 1002:
			dialog = new PayPasswordDialog(this, newCurrentOrder.getInterruptTime(),
					newCurrentOrder.getShowSecurityMessage(),
					newCurrentOrder.getNewCurrentOrderVirtualPay().getInputPasswordExplain(),
					newCurrentOrder.getNewCurrentOrderVirtualPay().isShortPwd(),
					new PasswordHandler()).create();
			bindDialogDismiss(dialog);
			break;
		case 1003:
			onClickEventWithPageId("Neworder_OutofStock_Popup", "SettleAccounts_OrderNew");
			dialog = createDialog(1003);
			setDialogNotCancelable(dialog);
			bindDialogDismiss(dialog);
			break;
		case 1004:
			onClickEventWithPageId("Neworder_OutofStock_Popup", "SettleAccounts_OrderNew");
			dialog = createDialog(1004);
			setDialogNotCancelable(dialog);
			bindDialogDismiss(dialog);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * Only 1001 is adjusted. The retract button reads retract for no stock at submit; for gift
	 * orders, retract when productCount is 3 and previous page otherwise; else reback when submit
	 * info exists and either requests going back or has stock status 1. The change address button
	 * reads previous page for ious or immediate orders, else empty.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args)
	{
		if (dialog != null)
		{
			switch (id)
			{
			case 1001:
			{
				Button retractBtn = (Button) dialog
						.findViewById(R.id.fill_order_dialog_retract_cart);
				String text;
				if (!isRelySubmitNoStock())
				{
					if (newCurrentOrder != null && newCurrentOrder.isGiftbuy())
					{
						text = productCount == 3
								? getResources().getString(R.string.fill_order_retract_cart)
								: getResources().getString(R.string.previous_page);
					}
					else
					{
						boolean isBackShopCar = true;
						if (newCurrentOrder != null && newCurrentOrder.getSubmitOrderInfo() != null)
						{
							SubmitOrderInfo submitOrder = newCurrentOrder.getSubmitOrderInfo();
							if (!submitOrder.isRebackShoppingCar())
							{
								int statusBig = submitOrder.getStockStatus();
								if (statusBig != 1)
								{
									isBackShopCar = false;
								}
							}
						}
						else
						{
							isBackShopCar = false;
						}

						if (isBackShopCar)
						{
							text = getString(R.string.fill_order_button_reback);
						}
						else
						{
							text = getResources().getString(R.string.fill_order_retract_cart);
						}
					}
				}
				else
				{
					text = getResources().getString(R.string.fill_order_retract_cart);
				}

				Button changeAddressBtn = (Button) dialog
						.findViewById(R.id.fill_order_dialog_change_addr);
				String changeAddressButtonText = newCurrentOrder != null
						&& (newCurrentOrder.isIousBuy() || newCurrentOrder.getIsImmediateOrder().booleanValue())
						? getResources().getString(R.string.previous_page) : "";
				post(new DialogButtonTextTask(this, retractBtn, text, changeAddressBtn, changeAddressButtonText));
				break;
			}
			default:
				break;
			}
		}
	}

	/**
	 * 主交易流程 点击外部不消失
	 */
	private static void setDialogNotCancelable(Dialog dialog)
	{
		if (dialog != null)
		{
			dialog.setCanceledOnTouchOutside(false);
		}
	}

	/**
	 * 完成对话框监听器绑定
	 */
	private void bindDialogDismiss(Dialog dialog)
	{
		// Sets isDialogShowing and installs DialogDismissListener. A later setOnDismissListener on
		// the same dialog replaces it, which is why callers re-add it through bothOnDismiss.
		if (dialog != null)
		{
			isDialogShowing = true;
			dialog.setOnDismissListener(new DialogDismissListener(this));
		}
	}

	/**
	 * Chains two dismiss listeners, calling the first and then the second; both must be non-null.
	 */
	private static DialogInterface.OnDismissListener bothOnDismiss(final DialogInterface.OnDismissListener first,
			final DialogInterface.OnDismissListener second)
	{
		return new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				first.onDismiss(dialog);
				second.onDismiss(dialog);
			}
		};
	}

	private boolean isRelySubmitNoStock()
	{
		return newCurrentOrder != null && newCurrentOrder.isRelySubmitNoStock();
	}

	/**
	 * Creating the listener already writes comeFromValue into retractFrom.
	 */
	final RetractListener createRetractListener(int comeFromValue)
	{
		return new RetractListener(comeFromValue);
	}

	/**
	 * 更新失败重新更新购物车
	 */
	@Override
	public final void refreshCart()
	{
		// When a cart string was passed in the intent, it is restored before reloading, replacing
		// any string set since.
		if (!TextUtils.isEmpty(cartStr))
		{
			newCurrentOrder.setCartStr(cartStr);
		}
		orderController.loadOrder(cartCallback);
	}

	/**
	 * Logs how long the page was open and clears the shared SKU state in SettlementTextHelper and
	 * FillOrderController.
	 */
	@Override
	protected void onDestroy()
	{
		long remainTime = System.currentTimeMillis() - startTime;
		if (Log.D)
		{
			Log.d(TAG, "remainTime = " + remainTime);
		}

		SettlementTextHelper.clearSkuIds();

		FillOrderController.currentSkuId = "";

		super.onDestroy();
	}

	final void onBackPressedAction()
	{
		post(new BackPressedTask(this));
	}

	/**
	 * @return page param
	 * 统计商品类型
	 */
	final String getPageParamValue()
	{
		// The first match wins in this order: international, presale, 170, gift, solid card, ious;
		// a presale gift order therefore reports presell.
		if (newCurrentOrder.getIsInternational())
		{
			return "international";
		}
		else if (newCurrentOrder.getIsPresale())
		{
			return "presell";
		}
		else if (newCurrentOrder.is170())
		{
			return "170card";
		}
		else if (newCurrentOrder.isGiftbuy())
		{
			return "gift";
		}
		else if (newCurrentOrder.isSolidCard())
		{
			return "card";
		}
		else if (newCurrentOrder.isIousBuy())
		{
			return "Baitiao";
		}
		return "other";
	}

	/**
	 * Counts non-null items that are main items or type 16; [main, gift, type 16] gives 2.
	 */
	private static int countMainSkuOrGift(ArrayList<OrderCommodity> itemList)
	{
		int count = 0;
		if (itemList != null)
		{
			for (OrderCommodity item : itemList)
			{
				if (item != null && (item.isMainSku() || item.getType().intValue() == 16))
				{
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Marks the address with the order's area-wrong state and attaches the area explanation from
	 * the address when it has a message, otherwise from the order. Location is turned off and the
	 * division-wrong flag passed on; the result arrives under request code 1000.
	 */
	private void openAddressEdit(UserAddress userAddress, boolean isDivisionWrong)
	{
		UserAddressParameter userAddressParameter = new UserAddressParameter();
		Intent intent = new Intent(NewFillOrderActivity.this,
				EditOrderAddressActivityNew.class);
		intent.putExtra("PageType", 2); // 编辑地址继续跳转
		if (userAddress != null)
		{
			userAddress.setIsAreaWrong(newCurrentOrder.isAreaWrong());
			intent.putExtra("UserAddress", (Parcelable) userAddress);
			if (!TextUtils.isEmpty(userAddress.getAreaExplainMsg()))
			{
				userAddressParameter.setAreaExplain(SettlementTextHelper.buildUserInfoCommon(userAddress.getAreaExplainMsg(),
						userAddress.getAreaExplainUrl()));
			}
			else
			{
				userAddressParameter.setAreaExplain(SettlementTextHelper.buildUserInfoCommon(newCurrentOrder.getAreaExplainMsg(),
						newCurrentOrder.getAreaExplainUrl()));
			}
		}
		else
		{
			userAddressParameter.setAreaExplain(SettlementTextHelper.buildUserInfoCommon(newCurrentOrder.getAreaExplainMsg(),
					newCurrentOrder.getAreaExplainUrl()));
		}

		userAddressParameter.setDivisionWrong(isDivisionWrong);
		userAddressParameter.setLocateEnabled(false);

		intent.putExtra("userAddressParameter", userAddressParameter);
		startActivityForResultNoException(intent, 1000);
	}

	/**
	 * 设置提交按钮文本
	 */
	private void setSubmitButtonText(final String text, final Button submitButton)
	{
		if (!TextUtils.isEmpty(text) && submitButton != null)
		{
			post(new ButtonTextTask(this, submitButton, text));
		}
	}

	/**
	 * For state 11 the address view refreshes without location when the order's or its child
	 * order's submit mode switch is 1, and with location otherwise; states 12 and 13 always
	 * refresh with location.
	 */
	final void handleSubmitState(int submitState)
	{
		switch (submitState)
		{
		case 11:
		{
			boolean isMultiChildOrderFLowEnable;
			if (newCurrentOrder != null)
			{
				if (TextUtils.equals(newCurrentOrder.getSubmitModeSwitch(), "1"))
				{
					isMultiChildOrderFLowEnable = true;
				}
				else
				{
					SubmitChildOrderInfo childOrderInfo = newCurrentOrder.getSubmitChildOrderInfo();
					isMultiChildOrderFLowEnable = childOrderInfo != null
							&& TextUtils.equals(childOrderInfo.getSubmitModeSwitch(), "1");
				}
			}
			else
			{
				isMultiChildOrderFLowEnable = false;
			}
			if (isMultiChildOrderFLowEnable)
			{
				refreshAddressView(false);
				break;
			}
			refreshAddressView(true);
			break;
		}
		case 12:
		case 13:
			refreshAddressView(true);
			break;
		default:
			break;
		}
	}

	private void setViewVisibility(final View tipLayout, final int visible)
	{
		if (tipLayout != null)
		{
			post(new ViewVisibilityTask(this, tipLayout, visible));
		}
	}

	/**
	 * Empty means no receiver name and no payment name; a null order is not empty.
	 */
	private static boolean isAddressEmpty(NewCurrentOrder currentOrder)
	{
		return currentOrder != null
				&& TextUtils.isEmpty(currentOrder.getNewCurrentOrderAddress().getName())
				&& TextUtils.isEmpty(currentOrder.getNewCurrentOrderPayShipMap().getPayment().getPaymentName());
	}

	final boolean isShowLocation()
	{
		return (newCurrentOrder != null && newCurrentOrder.getAllAddressByPin().isOpenLocate()) || isOpenLocate;
	}

	/**
	 * Stores the locate flag and appends the addresses in the global address's province and city
	 * to matchedAddresses, then sets needReloadAddress and runs checkBigItemState, which raises
	 * step 2000 first. A null result changes nothing.
	 */
	public final void onAllAddressLoaded(AllAddressByPin result)
	{
		if (result != null)
		{
			isOpenLocate = result.isOpenLocate();
			ArrayList<UserAddress> addressList = result.getAddressList();
			if (addressList != null)
			{
				Iterator<UserAddress> iterator = addressList.iterator();
				while (iterator.hasNext())
				{
					UserAddress address = iterator.next();
					int pid = address.getIdProvince();
					int cid = address.getIdCity();
					if (provinceId == pid && cityId == cid)
					{
						if (Log.D)
						{
							Log.d(TAG, "provinceId = " + provinceId + " cityId = " + cityId + " match pid = " + pid + " cid = " + cid);
						}
						matchedAddresses.add(address);
					}
				}
			}

			if (matchedAddresses != null)
			{
				needReloadAddress = true;

				checkBigItemState();
			}
			else
			{
				needReloadAddress = false;
			}
		}
	}

	final int getVirtualPayFlag()
	{
		return isAddressFromPin ? 1 : 0;
	}

	// 根据商品状态制定button的文字确定该跳回哪
	private String getBackButtonText()
	{
		// Special order kinds go back to the previous page; normal cart orders get the reback
		// text.
		String text = "";

		if (newCurrentOrder != null &&
				(newCurrentOrder.isGiftbuy() || newCurrentOrder.is170()
						|| newCurrentOrder.isSolidCard() || newCurrentOrder.getIsOpenApp()
						|| newCurrentOrder.getIsPresale() || newCurrentOrder.getIsImmediateOrder()
						|| newCurrentOrder.isIousBuy()))
		{
			text = getResources().getString(R.string.previous_page);
		}

		if (TextUtils.isEmpty(text))
		{
			text = getResources().getString(R.string.fill_order_button_reback);
		}

		return text;
	}

	private boolean isRebackShoppingCar()
	{
		return newCurrentOrder != null && newCurrentOrder.getSubmitOrderInfo() != null
				&& newCurrentOrder.getSubmitOrderInfo().isRebackShoppingCar();
	}

	/**
	 * Receives the step codes raised by this page.
	 */
	interface StepListener
	{
		void onStepChanged(int step);
	}

	/**
	 * All three TextWatcher callbacks forward to notifyTextChanged, so one edit posts
	 * RemarkChangedTask three times; only the remark EditText id is acted on.
	 */
	final class RemarkTextWatcher implements TextWatcher
	{
		private int markViewId;

		public RemarkTextWatcher(int markViewId)
		{
			this.markViewId = markViewId;
		}

		@Override
		public final void onTextChanged(CharSequence s, int start, int before,
				int count)
		{
			notifyTextChanged(s);
		}

		@Override
		public final void beforeTextChanged(CharSequence s, int start, int count,
				int after)
		{
			notifyTextChanged(s);
		}

		@Override
		public final void afterTextChanged(Editable s)
		{
			notifyTextChanged(s);
		}

		private void notifyTextChanged(final CharSequence s)
		{
			switch (markViewId)
			{
			case R.id.edittext_mark_content:
				post(new RemarkChangedTask(this, s));
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Handles cart sync results: errors go to CartSyncErrorTask, and a response with info replaces
	 * the cart and starts a type 7 request on the controller with cartCallback. A response without
	 * info is ignored.
	 */
	final class CartSyncListener implements ShoppingBaseController.ShoppingListener
	{
		public CartSyncListener()
		{
		}

		@Override
		public final void onError(final String error)
		{
			post(new CartSyncErrorTask(this, error));
		}

		@Override
		public final void onEnd(CartResponse response)
		{
			if (response.getInfo() != null)
			{
				selectedCartResponseInfo = response.getInfo();
				orderController.setCartInfo(selectedCartResponseInfo);
				FillOrderController controller = orderController;
				FillOrderController.Callback callback = cartCallback;
				FillOrderController.RequestTask task = controller.new RequestTask();
				task.type = 7;
				task.setCallback(callback);
				task.start();
			}
		}

		@Override
		public final void onReady()
		{
		}
	}

	/**
	 * 支付方式和配送方式的视图
	 */
	final class PaymentInfoHolder
	{
		/**
		 * Per-call flags: show clears them at its start and end, and showBigItem and the shipment
		 * checks set them in between.
		 */
		boolean hasMidSmallDate = false;
		boolean hasJdBigItem = false;
		boolean hasSelfPick = false;
		boolean hasOtherShipment = false;
		boolean hasSopOtherShipment = false;
		boolean onlyBigItemMessage = false;
		/**
		 * Click listener for the payment section; show sets it on the layout each time.
		 */
		final View.OnClickListener clickListener = new PaymentInfoClickListener(this);
		View layout;
		private TextView paymentTypeText;
		private TextView shipmentTypeText;
		private TextView shipTimeText;
		private TextView bigShipTimeLabel;
		private TextView bigShipTimeText;
		private TextView shipTimeTitle;
		private TextView shipTimeNameText;
		private TextView bigShipTimeNameText;
		private TextView otherShipmentText;
		private TextView otherShipmentNotice;
		private ImageView paymentDetailIcon;
		private TextView bigInstallTimeLabel;
		private TextView bigInstallTimeText;
		private RelativeLayout shipmentInfoLayout;
		private LinearLayout shipTimeNameLayout;

		public PaymentInfoHolder(View view)
		{
			layout = view;
			paymentTypeText = (TextView) view.findViewById(R.id.textview_payment_type_content);
			shipmentTypeText = (TextView) view.findViewById(R.id.textview_shipment_type_content);
			shipTimeText = (TextView) view.findViewById(R.id.textview_shipment_shiptime_content);
			bigShipTimeLabel = (TextView) view.findViewById(R.id.textview_shipment_shiptime_big);
			bigShipTimeText = (TextView) view.findViewById(R.id.textview_shipment_shiptime_big_content);
			shipTimeTitle = (TextView) view.findViewById(R.id.textview_shipment_shiptime_title);
			shipTimeNameText = (TextView) view.findViewById(R.id.textview_shipment_shiptime_name);
			bigShipTimeNameText = (TextView) view.findViewById(R.id.textview_shipment_shiptime_big_name);
			otherShipmentText = (TextView) view.findViewById(R.id.tv_other_shipment_content);
			otherShipmentNotice = (TextView) view.findViewById(R.id.tv_other_shipment_notice);
			paymentDetailIcon = (ImageView) view.findViewById(R.id.payment_type_detail2);
			bigInstallTimeLabel = (TextView) view.findViewById(R.id.textview_shipment_installTime_big);
			bigInstallTimeText = (TextView) view.findViewById(R.id.textview_shipment_installTime_big_content);
			shipmentInfoLayout = (RelativeLayout) view.findViewById(R.id.layout_shipment_info);
			shipTimeNameLayout = (LinearLayout) view.findViewById(R.id.textview_shipment_shiptime_name_layout);
		}

		/**
		 * Fills the payment and shipment section: payment type, joined shipment names, the ship
		 * date from the jd mid-small date or self-pick date, big-item dates, an other-shipment
		 * description when nothing else applies, and a title from self pick, other or sop. A
		 * non-empty getPromiseUseFreeFright text is shown as a toast on every call.
		 */
		public final void show()
		{
			layout.setVisibility(View.VISIBLE);
			layout.setClickable(true);
			layout.setEnabled(true);
			paymentDetailIcon.setVisibility(View.VISIBLE);
			layout.setOnClickListener(clickListener);
			shipmentInfoLayout.setVisibility(View.VISIBLE);
			paymentTypeText.setText(newCurrentOrder.getPaymentType());
			JdShipment jdShipment = newCurrentOrder.getJdShipment();
			SelfPickShipment selfPickShipment = newCurrentOrder.getSelfPickShipment();
			OtherShipment otherShipment = newCurrentOrder.getOtherShipment();
			SopOtherShipment sopOtherShipment = newCurrentOrder.getSopOtherShipment();
			shipmentTypeText.setVisibility(View.GONE);
			bigShipTimeLabel.setVisibility(View.GONE);
			bigShipTimeText.setVisibility(View.GONE);
			bigInstallTimeLabel.setVisibility(View.GONE);
			bigInstallTimeText.setVisibility(View.GONE);
			shipTimeText.setVisibility(View.GONE);
			shipTimeNameText.setVisibility(View.GONE);
			bigShipTimeNameText.setVisibility(View.GONE);
			shipTimeTitle.setVisibility(View.GONE);
			hasMidSmallDate = false;
			hasJdBigItem = false;
			hasSelfPick = false;
			hasOtherShipment = false;
			hasSopOtherShipment = false;
			otherShipmentText.setVisibility(View.GONE);
			otherShipmentNotice.setVisibility(View.GONE);
			if (TextUtils.isEmpty(getShipmentNames()))
			{
				shipmentTypeText.setVisibility(View.GONE);
			}
			else
			{
				shipmentTypeText.setVisibility(View.VISIBLE);
				shipmentTypeText.setText(getShipmentNames());
			}
			if (jdShipment != null)
			{
				String midSmallDate = jdShipment.getMidSmallDate();
				if (!TextUtils.isEmpty(midSmallDate))
				{
					// Dates longer than 10 by SettlementTextHelper.countNonLatinChars switch to the 24 dimension
					// text size.
					if (SettlementTextHelper.countNonLatinChars(midSmallDate) > 10)
					{
						shipTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
								DPIUtil.px2sp(NewFillOrderActivity.this,
										getResources().getDimensionPixelSize(R.dimen.invoice_text_size_24)));
					}
					shipTimeText.setVisibility(View.VISIBLE);
					shipTimeText.setText(midSmallDate);
					shipTimeNameLayout.setVisibility(View.VISIBLE);
					hasMidSmallDate = true;
				}
				else
				{
					shipTimeText.setVisibility(View.GONE);
					shipTimeNameLayout.setVisibility(View.GONE);
				}
				// showBigItem assigns hasJdBigItem and onlyBigItemMessage rather than adding to
				// them, so the later call for otherShipment decides their final values when both
				// shipments exist.
				showBigItem(jdShipment);
			}
			// The self-pick date overwrites any ship date set from the jd shipment.
			if (selfPickShipment != null && !TextUtils.isEmpty(selfPickShipment.getPickName()))
			{
				String selfPickDate = SettlementTextHelper.getPromise211OrDefault(selfPickShipment, selfPickShipment.getCodDate());
				if (!TextUtils.isEmpty(selfPickDate))
				{
					shipTimeText.setVisibility(View.VISIBLE);
					shipTimeText.setText(selfPickDate);
				}
				else
				{
					shipTimeText.setVisibility(View.GONE);
				}
				hasSelfPick = true;
				shipTimeNameLayout.setVisibility(View.VISIBLE);
			}
			if (otherShipment != null)
			{
				showBigItem(otherShipment);
				if (!TextUtils.isEmpty(otherShipment.getName()))
				{
					hasOtherShipment = true;
				}
				else
				{
					hasOtherShipment = false;
				}
				if (!TextUtils.isEmpty(otherShipment.getDescription())
						&& !hasJdBigItem && !hasMidSmallDate && !hasSelfPick && !hasOtherShipment)
				{
					otherShipmentText.setVisibility(View.VISIBLE);
					otherShipmentText.setText(otherShipment.getDescription());
				}
			}
			if (sopOtherShipment != null && !TextUtils.isEmpty(sopOtherShipment.getName()))
			{
				hasSopOtherShipment = true;
			}
			if (!TextUtils.isEmpty(newCurrentOrder.getPromiseUseFreeFright()))
			{
				ToastUtils.shortToast(NewFillOrderActivity.this, newCurrentOrder.getPromiseUseFreeFright());
			}
			if (hasOtherShipment || hasSopOtherShipment)
			{
				String title = "";
				// A title is picked only without a mid-small date, and when there is no big item
				// or only its message; self pick wins, then other, then sop.
				if (!hasMidSmallDate && (!hasJdBigItem || onlyBigItemMessage))
				{
					if (hasSelfPick)
					{
						title = getResources().getString(R.string.fill_order_self_pick_data_text);
					}
					else if (hasOtherShipment)
					{
						title = otherShipment.getDescription();
					}
					else if (hasSopOtherShipment)
					{
						title = sopOtherShipment.getDescription();
					}
				}
				if (!TextUtils.isEmpty(title))
				{
					shipTimeTitle.setVisibility(View.VISIBLE);
					shipTimeTitle.setText(title);
				}
				else
				{
					shipTimeTitle.setVisibility(View.GONE);
				}
			}
			else if (onlyBigItemMessage && hasJdBigItem && !hasOtherShipment && !hasSopOtherShipment
					&& !hasSelfPick && !hasMidSmallDate && jdShipment != null)
			{
				TextView titleView = shipTimeTitle;
				String description = jdShipment.getDescription();
				if (titleView != null)
				{
					post(new ShipTimeTitleTask(this, description, titleView));
				}
			}
			// The mid-small message shows only when a big item is present alongside a mid-small or
			// self-pick date.
			if (hasJdBigItem && (hasMidSmallDate || hasSelfPick)
					&& !TextUtils.isEmpty(newCurrentOrder.getJdShipment().getMidSmallMessage()))
			{
				shipTimeNameText.setVisibility(View.VISIBLE);
				shipTimeNameText.setText(newCurrentOrder.getJdShipment().getMidSmallMessage());
			}
			else
			{
				shipTimeNameText.setVisibility(View.GONE);
			}
			hasMidSmallDate = false;
			hasJdBigItem = false;
			hasSelfPick = false;
			hasOtherShipment = false;
			hasSopOtherShipment = false;
			onlyBigItemMessage = false;
		}

		/**
		 * Needs a named shipment. A ship date shows the big-item date rows and sets hasJdBigItem
		 * only for JdShipment; a message without a date sets onlyBigItemMessage and hasJdBigItem
		 * for any shipment type; neither clears both. Install dates show on their own.
		 */
		private void showBigItem(BaseBigGoodsShipment shipment)
		{
			if (shipment != null && !TextUtils.isEmpty(shipment.getName()))
			{
				if (!TextUtils.isEmpty(shipment.getBigItemShipDate()))
				{
					if (!TextUtils.isEmpty(shipment.getBigItemMessage()))
					{
						bigShipTimeNameText.setVisibility(View.VISIBLE);
						bigShipTimeNameText.setText(shipment.getBigItemMessage());
					}
					bigShipTimeLabel.setVisibility(View.VISIBLE);
					bigShipTimeText.setVisibility(View.VISIBLE);
					bigShipTimeText.setText(shipment.getBigItemShipDate());
					if (shipment instanceof JdShipment)
					{
						hasJdBigItem = true;
					}
					else
					{
						hasJdBigItem = false;
					}
					onlyBigItemMessage = false;
				}
				else if (!TextUtils.isEmpty(shipment.getBigItemMessage()))
				{
					onlyBigItemMessage = true;
					hasJdBigItem = true;
				}
				else
				{
					onlyBigItemMessage = false;
					hasJdBigItem = false;
				}
				if (!TextUtils.isEmpty(shipment.getBigItemInstallDate()))
				{
					bigInstallTimeLabel.setVisibility(View.VISIBLE);
					bigInstallTimeText.setVisibility(View.VISIBLE);
					bigInstallTimeText.setText(shipment.getBigItemInstallDate());
				}
			}
		}

		/**
		 * Joins the four shipment names from left to right through joinNames.
		 */
		private String getShipmentNames()
		{
			JdShipment jdShipment = newCurrentOrder.getJdShipment();
			SelfPickShipment selfPickShipment = newCurrentOrder.getSelfPickShipment();
			OtherShipment otherShipment = newCurrentOrder.getOtherShipment();
			SopOtherShipment sopOtherShipment = newCurrentOrder.getSopOtherShipment();
			return joinNames(joinNames(joinNames(jdShipment.getName(), selfPickShipment.getPickName()), otherShipment.getName()),
					sopOtherShipment.getName());
		}

		/**
		 * Example: ("A", "B") gives "A + B", ("A", null) gives "A", (null, "B") gives "B" and
		 * (null, null) gives "".
		 */
		private String joinNames(String first, String second)
		{
			if (TextUtils.isEmpty(first))
			{
				if (TextUtils.isEmpty(second))
				{
					second = "";
				}
			}
			else
			{
				second = first + (TextUtils.isEmpty(second) ? "" : " + " + second);
			}
			return second;
		}
	}

	/**
	 * Earnest section: submitOrder stops a presale submit while earnestSwitch is unchecked.
	 */
	static final class PresaleEarnestHolder
	{
		View layout;
		CheckBox earnestSwitch;

		public PresaleEarnestHolder(View view)
		{
			layout = view;
			earnestSwitch = (CheckBox) view.findViewById(R.id.presale_earnest_switch);
		}
	}

	/**
	 * Final-pay mobile section: showAllPage fills and wires mobileEdit, and submitOrder checks it.
	 */
	final class PresaleFinalPayHolder
	{
		View layout;
		JDClearEditText mobileEdit;

		public PresaleFinalPayHolder(View view)
		{
			layout = view;
			mobileEdit = (JDClearEditText) view.findViewById(R.id.order_presale_final_pay_mobile);
		}

		public final void hide()
		{
			layout.setVisibility(View.GONE);
		}
	}

	/**
	 * Callback of PayPasswordDialog. For short passwords it shows the verify dialog, created once;
	 * it stores a non-empty password with the security submit key, marks the password as submitted
	 * for getSubmitParam and submits again.
	 */
	public final class PasswordHandler
	{
		public final void onPasswordInput(String password, PasswordInputView inputView)
		{
			if (newCurrentOrder != null
					&& newCurrentOrder.getNewCurrentOrderVirtualPay().isShortPwd())
			{
				if (verifyPasswordDialog == null)
				{
					verifyPasswordDialog = JDDialogFactory.getInstance()
							.createJdDialogWithStyle12(NewFillOrderActivity.this, "验证支付密码");
				}
				verifyPasswordDialog.show();
			}
			passwordCallbackView = inputView;
			onClickEvent("Identity_PasswdConfirm");
			if (!TextUtils.isEmpty(password) && newCurrentOrder != null)
			{
				newCurrentOrder.setPayPasswordKey(newCurrentOrder.getShowSecuritySubmitKey());
				newCurrentOrder.setPayPasswordValue(password);
			}
			markPasswordSubmitted(NewFillOrderActivity.this, true);
			submitOrder();
		}
	}

	/**
	 * Cart listener for retract flows. Its constructor writes comeFromValue into retractFrom,
	 * errors post RetractErrorTask, and a successful end replaces the cart info, reloads the whole
	 * order with modify type 8 and sets retractFrom to 1001.
	 */
	final class RetractListener implements ShoppingBaseController.ShoppingListener
	{
		public RetractListener(int comeFromValue)
		{
			retractFrom = comeFromValue;
			if (Log.D)
			{
				Log.d(TAG, "mRetractComefrom -->> " + retractFrom);
			}
		}

		@Override
		public final void onError(final String error)
		{
			if (Log.D)
			{
				Log.d(TAG, " getUpdateListener() onError-->> ");
			}
			post(new RetractErrorTask(this));
		}

		@Override
		public final void onEnd(final CartResponse response)
		{
			if (Log.D)
			{
				Log.d(TAG, " getUpdateListener() onEnd-->> ");
			}

			newCurrentOrder.setModifyType(8);
			selectedCartResponseInfo = response.getInfo();
			orderController.setCartInfo(selectedCartResponseInfo);
			orderController.loadOrder(cartCallback);

			retractFrom = 1001;
		}

		@Override
		public final void onReady()
		{
		}
	}
}
