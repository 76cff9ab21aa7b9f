/*
 * Runs the order-filling screen: it reads the launch Intent into one shared NewCurrentOrder, asks
 * OrderPresenter and AddressRequestHelper for the order and the user's address list, and binds
 * each page section from the result. Network and presenter answers come back through callbacks
 * such as onOrderLoaded, onTypeSelected, onPriceChanged, onActivityResult and the onBundle and
 * onSerializable dispatchers; many of them hand the work to post as small task objects instead of
 * changing views on the spot. Fields like currentOrder, selectedCartInfo, pendingErrorCode,
 * stockStatus and dialogOpen are shared by all these paths and decide which prompt appears next.
 * Several dialogs check dialogOpen first, so a second prompt does not stack on one already shown.
 * Submission runs from onSubmitClicked through submitOrder to the presenter, and a wallet payment
 * is re-checked from onResume with a delayed poll.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.settlement.AddressRequestHelper;
import com.weltetia.app.mall.settlement.BaseSettlementDialog;
import com.weltetia.app.mall.settlement.DeliveryServiceDetailDialog;
import com.weltetia.app.mall.settlement.FreightUtil;
import com.weltetia.app.mall.settlement.OutOfStockDialog;
import com.weltetia.app.mall.settlement.NoStockDialog;
import com.weltetia.app.mall.settlement.ShippingCallback;
import com.weltetia.app.mall.settlement.FinishCallback;
import com.weltetia.app.mall.settlement.OutOfStockHandler;
import com.weltetia.app.mall.settlement.ResultCallback;
import com.weltetia.app.mall.settlement.PresellPaymentPanel;
import com.weltetia.app.mall.settlement.PartNoStockDialog;
import com.weltetia.app.mall.settlement.ScaleSkuAdapterFactory;
import com.weltetia.app.mall.settlement.SettlementDialogFactory;
import com.weltetia.app.mall.settlement.ShuifeiDetailViewBuilder;
import com.weltetia.app.mall.settlement.DataCallback;
import com.weltetia.app.mall.settlement.navigator.AddressNavigator;
import com.weltetia.app.mall.settlement.presenter.OrderPresenter;
import com.weltetia.app.mall.settlement.orderevent.OrderActions;
import com.weltetia.app.mall.settlement.util.order.OrderCommodityUtil;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.app.mall.settlement.util.order.OrderParamUtil;
import com.weltetia.app.mall.settlement.util.order.UserInfoUtil;
import com.weltetia.app.mall.settlement.view.adapters.AddressAdapter;
import com.weltetia.app.mall.settlement.view.adapter.PriceChangeAdapter;
import com.weltetia.app.mall.settlement.view.prompt.OrderCountdownDialog;
import com.weltetia.app.mall.settlement.view.prompt.PasswordSubmitDialog;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.JumpUtils2;
import com.weltetia.app.mall.utils.ui.JDClearEditText;
import com.weltetia.app.mall.utils.ui.JDResizeRelativeLayout;
import com.weltetia.app.mall.utils.ui.JdScrollView;
import com.weltetia.app.mall.utils.ui.OnInputSoftListener;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.controller.PayResultQuery;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.ChangeCommodity;
import com.weltetia.common.entity.FreightRiskInfos;
import com.weltetia.common.entity.InvoiceInfoParams;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.NewCurrentOrderAddress;
import com.weltetia.common.entity.NewCurrentOrderPriceItem;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.ScaleSku;
import com.weltetia.common.entity.SubmitChildOrderInfo;
import com.weltetia.common.entity.SubmitOrderInfo;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.entity.cart.CartRequest;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.common.entity.settlement.CartAdd;
import com.weltetia.common.entity.settlement.DeliveryServiceDetail;
import com.weltetia.common.entity.settlement.DialogEntity;
import com.weltetia.common.entity.settlement.TimeOrderParam;
import com.weltetia.app.mall.open.OpenSessionConfig;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.ui.LoadingDialog;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.app.mall.settlement.address.SettlementUtils;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.pay.PayDispatcher;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.constant.Constants;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.common.utils.HttpGroupWithNPS;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The screen is the presenter's UI (attached in onCreate), the target of order and address data
 * callbacks, and the remove callback that out-of-stock handling calls through onFinished. The many
 * static access methods below let separate listener and task classes reach its private methods.
 */
public class NewFillOrderActivity extends NewFillOrderMvpActivity implements OrderActions, DataCallback, OutOfStockHandler.RemoveCallback {

    /**
     * Simple class name, used as the log tag and as the tag passed to the network group made in
     * onCreate.
     */
    public static final String TAG = NewFillOrderActivity.class.getSimpleName();

    /**
     * Payment id used by the onResume poll, by queryPayResult and by forwardSuccessPage; nothing
     * on this screen sets it, so it is filled in from outside before those run.
     */
    String payId;
    /**
     * Created by initLoadingDialog with the translucent theme; not created in onCreate.
     */
    LoadingDialog loadingDialog;
    RelativeLayout receiverAddressLayout;
    /**
     * Starts as the "selectedCartResponseInfo" parcel from the launch Intent and is replaced by
     * cart sync results, by cart-update activity results and by RetractCartListener; each
     * replacement is handed on to the presenter.
     */
    public SubmitOrderProductInfo selectedCartInfo;// 选中的商品信息
    /**
     * Read from the "is170" extra; passed to the product list and invoice presenters and copied
     * onto currentOrder.
     */
    private boolean is170Buy;//是否170商品
    /**
     * Count from the "otcSkuNum" extra, updated again when the cart page returns; passed each time
     * the product list presenter is bound.
     */
    private int otcSkuNum;
    private HorizontalListView productListView;
    private boolean isPresale;
    /**
     * Becomes true the first time the top address-change banner is shown and is never cleared
     * here; buildSubmitPrefix turns it into "yes" or "no".
     */
    private boolean addressChangeShown;
    //白条分期数
    int baiTiaoNum;
    /**
     * Text for the installment notice, built in initIntentData only for installment orders and
     * handed to the submit presenter when bundle result 14 arrives.
     */
    private String baiTiaoNotice;
    private LinearLayout paymentLayout;
    View blankPageView;
    private Button blankUpdateButton;
    private TextView blankTitleText;
    private TextView blankDetailText;
    /**
     * Set once the presenter reports an order item change; until then a -1000 activity result
     * closes the screen, and reportOrderParams waits for it.
     */
    boolean orderLoaded;
    /**
     * One-shot mark that the password dialog was confirmed; buildSubmitParams reads it into its
     * first segment and clears it at once.
     */
    private boolean passwordConfirmed;
    /**
     * Guard that makes reportOrderParams send its tracking event only once per screen.
     */
    boolean pointReported;
    boolean hasSelectSupportDate;
    /**
     * Turned into 1 or 0 by getPresaleFlag for the tracking strings.
     */
    boolean presaleFlag;
    String payTypeName;
    String payUrl;
    /**
     * Must be true before onResume starts the payment poll; onDestroy sets it false when it
     * unregisters refreshReceiver.
     */
    boolean receiverRegistered;
    /**
     * Created on the first showAddressTip and reused, so the same instance can be removed from the
     * handler in onDestroy.
     */
    private Runnable addressTipRunnable;
    /**
     * Created lazily in onResume and reused; onDestroy removes it from the handler.
     */
    private Runnable payPollRunnable;
    /**
     * Set when a payment poll is posted so later onResume calls do not post another one while it
     * is pending.
     */
    private boolean payResultPending;
    JdScrollView scrollView;
    private TextView onlineTipText;
    private View onlineTipLine;
    private JDResizeRelativeLayout rootLayout;
    private PresellPaymentPanel presalePayView;
    private PresaleFinalPayHolder finalPayHolder;
    PresaleEarnestHolder presaleEarnestHolder;
    ResultCallback passwordCallback;
    /**
     * Records which flow started a cart or address retraction: 1001 after a cart retraction and
     * 1002 via the "retract_dialog_update_address" extra. showOrder turns these into a toast and
     * then resets it to 0; many activity results reset it too.
     */
    private int retractComeFrom;
    private String presaleProductId;
    /**
     * Phone number of the order as last shown; hasPhoneChanged compares it with the current
     * order's phone.
     */
    private String lastPhone;
    /**
     * Fetches the address list for the order and sends address updates; built in onCreate on the
     * async pool.
     */
    AddressRequestHelper orderRequester;
    /**
     * Cart string from the "cartStr" extra, or one built from wareId and wareNum for deep-link
     * launches; onFinished writes it back into the order before refetching.
     */
    private String cartStr;
    private int giftCount;
    /**
     * Last code handed to orderFlowListener. It starts at 3000 in initIntentData; the 2000 and
     * 2001 values block the stock and bean error codes from replacing them.
     */
    private int pendingErrorCode;
    private LinearLayout addressChangeLayout;
    TextView addressChangeText;
    private DeliveryServiceDetailDialog deliveryDialog;
    /**
     * Set when the cart page returns new cart data, so the next checkErrorState skips its price,
     * sale and address prompts once and clears the flag.
     */
    private boolean cartRefreshed;
    /**
     * Pay type label appended to both the submit parameter string and the submit tracking string.
     */
    String payTypeTag;
    /**
     * Dialog shown during password entry; onPriceChanged skips the payment progress while it is
     * showing. FillOrderListener sets it.
     */
    JDDialog passwordDialog;
    /**
     * Set by markEasyBuy when the cart info carries an easy-buy sku id; it is never cleared
     * afterwards.
     */
    private boolean easyBuy;
    private int buyNum;
    private int buyRate;
    /**
     * City id of the global address, loaded with provinceId in loadAddressGlobal and compared with
     * the order's city and with each address in the list.
     */
    private int cityId;
    boolean isIousBuy;//是否白条支付
    /**
     * Copied from the address list answer; isLocateOpen ORs it with the order's own locate flag.
     */
    private boolean isOpenLocate;
    private boolean isRegularBuy;
    private String isTimeOrder;
    LocalBroadcastManager localBroadcastManager;
    /**
     * Time at creation; onDestroy logs how long the screen lived.
     */
    private long mStartTime;
    String payTypeCode;
    private String promiseMsg;
    /**
     * Province id of the global address, paired with cityId; stays 0 when no global address
     * exists.
     */
    private int provinceId;
    private int sectionNum;
    private int sendCycle;
    private String skuId;
    private boolean solidCard;// 是否是实体卡
    private long startDate;
    /**
     * 10 dp converted to pixels, used as the margin of both address layout params.
     */
    private final int dividerPx = DPIUtil.dip2px(10.0F);
    /**
     * Width is set in the constructor to a fifth of the screen, e.g. 1080 px wide gives 216 px,
     * with dividerPx as left margin.
     */
    private final RelativeLayout.LayoutParams addressLayoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    private final RelativeLayout.LayoutParams rightLayoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Copied from the order in handleAddressJudge. Value 1 leads to error code 2010 in
     * checkStockAndAddress, and for gift orders value 3 changes the retract button text.
     */
    private int stockStatus = 0;
    /**
     * Given to the root resizing layout in initViews so soft-keyboard changes reach this screen.
     */
    private OnInputSoftListener inputSoftListener = new FillOrderInputSoftListener(this);
    /**
     * Set to this activity in onCreate; used for the delivery dialog and the same-item adapter.
     */
    Context context = null;
    /**
     * The single order model shared by the whole screen; it exists before initViews so the presale
     * panel can keep a reference to it before the Intent data is read in.
     */
    NewCurrentOrder currentOrder = new NewCurrentOrder();
    /**
     * Flags copied from the Intent in initIntentData and passed to the invoice editor.
     */
    private InvoiceInfoParams invoiceParams = new InvoiceInfoParams();
    private boolean phoneChanged = false;
    /**
     * True while a dialog from this screen is open. attachDismissListener and the show methods set
     * it, and DismissFlagListener is attached as the dismiss handler.
     */
    Boolean dialogOpen = false;
    boolean giftbuy = false;
    /**
     * Order id seen on the previous showAllPage; -1 until then. isAddressChangeNeeded uses it to
     * spot a new order id.
     */
    private long lastOrderId = -1L;
    /**
     * Filled by onAddressListLoaded with addresses whose province and city equal the global
     * address.
     */
    ArrayList<UserAddress> matchedAddresses = new ArrayList<>();
    /**
     * Result of isAddressChangeNeeded, read by checkErrorState to send code 2004.
     */
    private boolean addressChangeNeeded = false;
    /**
     * Cleared each time handleAddressJudge runs and set by onAddressListLoaded; when true,
     * checkStockAndAddress sends code 2000.
     */
    private boolean addressJudgeFlag = false;
    /**
     * Set when the big-item or price-change dialog is shown; isBigItemDialogShowing combines it
     * with the order's big-item flag.
     */
    boolean bigItemDialogShown = false;
    // 价格变动列表有变动的商品
    ArrayList<ChangeCommodity> changeCommodityList = null;
    /**
     * 1 at start and 2 after an address result. Value 3 makes the big-item message and the
     * no-stock list come from the submit info instead of the order.
     */
    int orderKind = 1;
    /**
     * Size of the last address list; picks the message in showAddressErrorDialog.
     */
    int addressCount = 0;
    private boolean commodityBaoGuang = false;
    // 是否在产品组件有过点击
    private boolean commodityClicked = false;
    /**
     * Flag exposed to the task and listener classes; no method shown here reads it.
     */
    boolean needRefresh = true;
    /**
     * Posted one second after leaving for a payment page, the order list or an order detail page,
     * and removed in onDestroy.
     */
    Runnable delayedRefresh = new DeferredRefreshRunnable(this);
    ShippingCallback retractListener = new FillOrderRetractListener(this);
    private PresellPaymentPanel.PresellChangeListener presalePayListener = new PresenterEventCallback(this);
    boolean easyBuyActive = false;
    boolean fetchDialogShown = false;
    UserInfo userInfo = new UserInfo();
    /**
     * Receives the numeric codes from checkStockAndAddress, checkErrorState and checkJdBeanError
     * and shows the matching prompt.
     */
    FinishCallback orderFlowListener = new OrderErrorCodeListener(this);
    /**
     * Listener for the address list that requestAddressSwitch fetches when the order's region
     * differs from the global address.
     */
    private HttpGroup.OnCommonListener noStockListener = new FillOrderAddressCheckListener(this);
    /**
     * Built in the constructor; onDestroy unregisters it from the local broadcast manager.
     */
    public BroadcastReceiver refreshReceiver;

    @Override
    protected BaseNavigator createNavigator() {
        // Delegates to createFillNavigator so the navigator type comes from one overridable
        // method; later code casts getNavigator() to AddressNavigator.
        return createFillNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createFillPresenter; later code casts getPresenter() to OrderPresenter, so
        // the two must agree.
        return createFillPresenter();
    }

    public NewFillOrderActivity() {
        // The params are finished here because they depend on the screen width and on dividerPx,
        // which field initializers above have already set.
        addressLayoutParams.width = DPIUtil.getWidth() / 5;
        addressLayoutParams.leftMargin = dividerPx;
        addressLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightLayoutParams.rightMargin = dividerPx;
        refreshReceiver = new PayResultReceiver2(this);
    }

    /**
     * Static access methods like this one let the listener and task classes reach private members;
     * each only forwards its arguments.
     */
    static void accessAttachDismissListener(NewFillOrderActivity activity, Dialog dialog) {
        activity.attachDismissListener(dialog);
    }

    static void accessShowOrder(NewFillOrderActivity activity, NewCurrentOrder order, boolean refresh) {
        activity.showOrder(order, refresh);
    }

    static void accessOpenAddressEditor(NewFillOrderActivity activity, UserAddress address, boolean isSelected) {
        activity.openAddressEditor(address, isSelected);
    }

    static void accessReportAddressQuantity(NewFillOrderActivity activity, AllAddressByPin addressByPin) {
        activity.reportAddressQuantity(addressByPin);
    }

    static void accessSetDialogButtonsEnabled(NewFillOrderActivity activity, JDDialog dialog, boolean enable) {
        activity.setDialogButtonsEnabled(dialog, enable);
    }

    static void accessSyncCartWithListener(NewFillOrderActivity activity, ShoppingBaseController.ShoppingHttpListener listener) {
        activity.syncCartWithListener(listener);
    }

    static void accessShowRetractDialog(NewFillOrderActivity activity, String message, ShippingCallback listener,
            int code) {
        activity.showRetractDialog(message, listener, code);
    }

    static void accessShowSwitchAddressDialog(NewFillOrderActivity activity, ArrayList list) {
        activity.showSwitchAddressDialog(list);
    }

    static void accessShowPinRestrictDialog(NewFillOrderActivity activity, boolean changeMail, String title,
            ArrayList list) {
        activity.showPinRestrictDialog(changeMail, title, list);
    }

    @Override
    public void onOrderLoaded(NewCurrentOrder order, boolean refresh) {
        // The order is shown later by OrderRefreshedTask while the cart sync starts now, so the
        // cart request goes out before the views are rebound.
        post(new OrderRefreshedTask(this, order, refresh));
        syncCart();
    }

    @Override
    public void onTypeSelected(int errorCode, boolean success) {
        // The payment progress is dismissed first, whatever the submit outcome.
        postSubmitEnd();
        // A captcha URL in the submit info starts a fresh image fetch with its message. Any other
        // answer (an order id, or why there is none) goes to OrderSubmitHandler.
        if (!success && !TextUtils.isEmpty(currentOrder.getSubmitOrderInfo().captchaUrl)) {
            new CaptchaSubmitTask(this, currentOrder.getSubmitOrderInfo().captchaUrl,
                    currentOrder.getSubmitOrderInfo().message);
        } else {
            post(new OrderSubmitHandler(this));
        }
    }

    @Override
    public void onOrderItemChanged(NewCurrentOrder order, int code, boolean refresh) {
        // orderLoaded is set after posting, so it is already true when the posted task runs.
        post(new OrderLoadedTask(this, order, refresh));
        orderLoaded = true;
    }

    @Override
    public void onOrderChanged(NewCurrentOrder order) {
        // The order argument is not used; OrderErrorTask takes what it needs from the activity.
        post(new OrderErrorTask(this));
    }

    private void showOrder(NewCurrentOrder order, boolean refresh) {
        // Works only for a refresh with both orders present; the passed order supplies the
        // empty-order and empty-address flags and the address check, while binding uses
        // currentOrder.
        if (refresh && currentOrder != null && order != null) {
            // No items left to settle: a single-button dialog is shown whose close and dismiss
            // listeners handle leaving the page.
            if (order.isEmptyLastOderInfo) {
                JDDialog dialog = JDDialogFactory.getInstance()
                        .createJdDialogWithStyle1(this,
                        "\u5ba2\u5b98\uff0c\u6ca1\u6709\u53ef\u4ee5\u7ed3\u7b97\u7684\u5546\u54c1\u54e6",
                        "\u5173\u95ed\u5e76\u8fd4\u56de");
                dialog.setOnDismissListener(new EmptyOrderDismissListener(this));
                dialog.setOnLeftButtonClickListener(new EmptyOrderCloseListener(this, dialog));
                dialog.show();
            } else {
                // The empty flag is stored on the order before handleAddressJudge reads it from
                // there; an address with province id 0 counts as empty.
                boolean isEmptyAddr = order.isEmptyAddr = isAddressEmpty(order.getNewCurrentOrderAddress());
                handleAddressJudge(order);
                // The comparison must run before lastPhone is overwritten with the current phone
                // on the next line.
                phoneChanged = hasPhoneChanged();
                lastPhone = currentOrder.getPhone();
                showAllPage();
                // locOrderType "1" makes the payment row unclickable and "2" clickable; any other
                // value keeps the previous state.
                if (!TextUtils.isEmpty(currentOrder.locOrderType)) {
                    if ("1".equals(currentOrder.locOrderType)) {
                        paymentLayout.setClickable(false);
                    } else if ("2".equals(currentOrder.locOrderType)) {
                        paymentLayout.setClickable(true);
                    }
                }
                // 1001 comes from a cart retraction and 1002 from an address update during
                // retraction; each gives its own toast once, then the value is reset.
                if (retractComeFrom == 1001) {
                    ToastUtils.shortToast(getResources().getString(R.string.fill_order_retract_sucess_text));
                } else if (retractComeFrom == 1002) {
                    ToastUtils.shortToast(getResources()
                            .getString(R.string.fill_order_retract_update_address_sucess_text));
                }
                retractComeFrom = 0;
                bindAllLayout(currentOrder);
                // With no usable address the address list is fetched again and
                // EmptyAddressCheckListener decides what to show.
                if (isEmptyAddr) {
                    requestOrder(currentOrder, new EmptyAddressCheckListener(this));
                }
            }
        }
    }

    private boolean isAddressEmpty(NewCurrentOrderAddress address) {
        // Only the province id is checked; an address object with province 0 is treated the same
        // as no address.
        return address == null || address.getIdProvince().intValue() == 0;
    }

    final void showBigItemFailedToast() {
        // Centered toast; the byte 1 and the 0 are passed straight to ToastUtils.
        ToastUtils.showToastInCenter(this, (byte) 1, getString(R.string.fill_order_big_item_failed), 0);
    }

    private boolean hasPhoneChanged() {
        // False on the first load, when lastPhone is still empty; true only when a stored phone
        // differs, e.g. stored "A" and current "B".
        return !TextUtils.isEmpty(lastPhone) && !TextUtils.equals(lastPhone, currentOrder.getPhone());
    }

    private String getBigItemChangeMsg() {
        // Order kind 3 reads the message from the submit info, all other kinds from the order
        // itself.
        return orderKind == 3 ? currentOrder.getSubmitOrderInfo().getBigItemChangeMsg()
                : currentOrder.getBigItemChangeMsg();
    }

    private ArrayList<OrderCommodity> getNoStockCommodities() {
        // Same split as getBigItemChangeMsg: kind 3 uses the submit info's no-stock list, others
        // the order's full commodity list.
        if (orderKind == 3) {
            return currentOrder.getSubmitOrderInfo().getNoStockOrderCommodityList();
        }
        return currentOrder.getOrderCommodityArrayList();
    }

    final void showBigItemChangeDialog() {
        // A null adapter means no changed commodities, and then no dialog is shown.
        MySimpleAdapter adapter = buildBigChangeAdapter();
        if (adapter != null) {
            JDCheckDialog dialog = JDDialogFactory.getInstance()
                    .createJdDialogWithStyle4(getThisActivity(), getBigItemChangeMsg(), adapter,
                    getString(R.string.change_addr_button_str), getString(R.string.fill_order_big_product_right));
            dialog.setOnDismissListener(new DialogDismissListener(this, dialog));
            dialog.setOnRightButtonClickListener(new BigItemRightListener(this, dialog));
            dialog.setOnLeftButtonClickListener(new BigItemLeftListener(this, dialog));
            dialog.setCanceledOnTouchOutside(true);
            dialog.setMessagePosition(Gravity.LEFT);
            dialog.show();
            // Tracking event carries the current order kind as its parameter.
            onClickEventWithPageId("Neworder_SameAppear", "" + orderKind, "", "SettleAccounts_OrderNew");
            attachDismissListener(dialog);
            // Marks that the big-item prompt has appeared; isBigItemDialogShowing reads this.
            bigItemDialogShown = true;
        }
    }

    final void showSamItemChangeDialog() {
        MySimpleAdapter adapter = buildSamChangeAdapter();
        // Nothing is shown when the order has no same-item replacement skus.
        if (adapter != null) {
            String samItemChangeMsg = currentOrder.getSamItemChangeMsg();
            JDListDialog dialog = JDDialogFactory.getInstance()
                    .createJdDialogWithStyle8(getThisActivity(), samItemChangeMsg, adapter,
                    getString(R.string.fill_order_self_pick_dialog_button));
            // Confirm button text is set to red after the dialog is built.
            dialog.posButton.setTextColor(getResources().getColor(R.color.c_FF0000));
            dialog.setOnDismissListener(new DialogDismissListener(this, dialog));
            dialog.setOnLeftButtonClickListener(new SamItemLeftListener(this, dialog));
            dialog.setCanceledOnTouchOutside(true);
            dialog.setMessagePosition(Gravity.LEFT);
            dialog.show();
            onClickEventWithPageId("Neworder_ChangeSanmAdress_Auto", "SettleAccounts_OrderNew");
            attachDismissListener(dialog);
        }
    }

    final void showMessageAsync(String message) {
        // Toasting is deferred to MessageToastTask so it can be called from non-UI callbacks.
        post(new MessageToastTask(this, message));
    }

    final void showAddressUpdateDialog(String title, String msg, int addressKind) {
        // Both title and message are needed; with either empty no dialog appears.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(msg)) {
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(getThisActivity(), title, msg);
            // The button listener gets the address kind so it can act on the right kind of
            // address.
            dialog.setOnLeftButtonClickListener(new AddressUpdateClickListener(this, addressKind, dialog));
            dialog.setMessagePosition(Gravity.LEFT);
            dialog.show();
            onClickEvent("Neworder_AddressUpdate_Popup");
            attachDismissListener(dialog);
        }
    }

    final void showRedAddressUpdateDialog(String title, String msg, int addressKind) {
        // Same flow as showAddressUpdateDialog but built with the red-background style.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(msg)) {
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1_redbg(getThisActivity(), title, msg);
            dialog.setOnLeftButtonClickListener(new AddressUpdateClickListener(this, addressKind, dialog));
            dialog.setMessagePosition(Gravity.LEFT);
            dialog.show();
            onClickEvent("Neworder_AddressUpdate_Popup");
            attachDismissListener(dialog);
        }
    }

    final void showNewAddressSettingDialog() {
        String msg = getString(R.string.fill_order_address_new_setting_msg);
        // The dialog is built before the dialogOpen check, so when another dialog is open it is
        // simply dropped.
        JDDialog dialog = JDDialogFactory.getInstance()
                .createJdDialogWithStyle2(this, msg, getString(R.string.fill_order_address_new_cancel),
                getString(R.string.fill_order_address_new_ok));
        // The flag is set before showing, so a second call is refused until the flag is reset.
        if (!dialogOpen) {
            dialogOpen = true;
            dialog.setOnDismissListener(new DismissFlagListener(this));
            dialog.setOnRightButtonClickListener(new NewUserCreateClickListener(this, dialog));
            dialog.setOnLeftButtonClickListener(new NewUserCancelClickListener(this, dialog));
            dialog.show();
        }
    }

    final void showContinueDialog(String message) {
        // Built first and only shown when no other dialog is open, like the other guarded dialogs.
        JDDialog dialog = JDDialogFactory.getInstance()
                .createJdDialogWithStyle2(this, message, getString(R.string.fill_order_button_continue),
                getString(R.string.fill_order_button_reback));
        if (!dialogOpen) {
            dialogOpen = true;
            dialog.setOnDismissListener(new DismissFlagListener(this));
            // The right button closes the flow and the left one accepts the limit and continues.
            dialog.setOnRightButtonClickListener(new FinishDialogClickListener(this, dialog));
            dialog.setOnLeftButtonClickListener(new LimitBuyConfirmClickListener(this, dialog));
            dialog.show();
        }
    }

    private void showRetractDialog(String message, ShippingCallback listener, int code) {
        // The listener and code are passed to the button handler so the caller decides what
        // happens after OK.
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this, message, getString(R.string.ok));
        if (!dialogOpen) {
            dialogOpen = true;
            dialog.setOnDismissListener(new DismissFlagListener(this));
            dialog.setOnLeftButtonClickListener(new ActionDialogClickListener(this, dialog, listener, code));
            // Any Throwable from show is caught and printed only when error logging is enabled.
            try {
                dialog.show();
            } catch (Throwable e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
    }

    final void openPriceDetail() {
        ((OrderPresenter) getPresenter()).fetchPriceDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Taken before super.onCreate so the lifetime logged in onDestroy covers the whole setup.
        mStartTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        ((OrderPresenter) getPresenter()).attachUI(this);

        // The network group uses the async pool and TAG; onResume and onPause forward to it.
        mHttpGroupWithNPS = new HttpGroupWithNPS(this, getHttpGroupaAsynPool(), TAG, "", false);
        context = this;
        orderRequester = new AddressRequestHelper(getHttpGroupaAsynPool());
        // These static totals are reset so values left from an earlier settlement do not reach
        // this order.
        Constants.dYTotalPrice = "0";
        Constants.dYDeliveryServiceDetailPrice = "0";
        // Views come first: initViews reads the gift flags and builds the presale panel on
        // currentOrder, which initIntentData then fills and sends to the presenter.
        initViews();
        initIntentData();

        // Bound after initIntentData so the presenter sees the Intent's cart info, OTC count and
        // 170 flag.
        getProductListPresenter().bind(currentOrder, selectedCartInfo, otcSkuNum, is170Buy);
        getInvoicePresenter().init(giftbuy, is170Buy);
        // Posts BottomVisibilityTask with index 8, the same call showBlankPage makes.
        postDelayedInt(8);
        orderKind = 1;
        setUseBasePV(false);
        // A second cart sync with a fresh listener; its result replaces selectedCartInfo when it
        // carries info.
        syncCartWithListener(new ShoppingBaseController.ShoppingHttpListener(new CartSyncListener()));
    }

    protected AddressNavigator createFillNavigator() {
        // Overridable factory used by createNavigator.
        return new AddressNavigator();
    }

    @Override
    protected int createLayout() {
        // Layout resource inflated by the base activity.
        return R.layout.new_fill_order;
    }

    protected OrderPresenter createFillPresenter() {
        // Overridable factory used by createPresenter.
        return new OrderPresenter();
    }

    /*微信支付、qq钱包返回后查询支付结果*/
    @Override
    protected void onResume() {
        // The base activity resumes first, then the network group is told the screen is active
        // again.
        super.onResume();
        if (mHttpGroupWithNPS != null) {
            mHttpGroupWithNPS.onResume();
        }
        // Polls only for the two wallet pay type codes checked here, with a known payId, a
        // registered receiver and no poll already pending; the check runs 2000 ms later.
        if (receiverRegistered && ("weixin".equals(payTypeCode) || "qqWalletPay".equals(payTypeCode))
                && !TextUtils.isEmpty(payId) && !payResultPending) {
            if (Log.D) {
                Log.d(TAG, "NewFillOrderActivity.onResume.payTypeCode-->" + payTypeCode + "  payId -->" + payId);
            }
            // One instance is kept so onDestroy can remove it from the handler.
            if (payPollRunnable == null) {
                payPollRunnable = new PayPollTask(this);
            }
            payResultPending = true;
            post(payPollRunnable, 2000);
        }
    }

    final void showPayPendingDialog() {
        // Returns at once if any other dialog is open.
        if (dialogOpen) {
            return;
        }
        dialogOpen = true;
        String confirmText = getResources().getString(R.string.deal_pay_dialog_message);
        String cancelText = getResources().getString(R.string.deal_pay_dialog_left_btn_text);
        String retryText = getResources().getString(R.string.deal_pay_dialog_right_btn_text);
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, confirmText,
                cancelText, retryText);
        // Outside touches do not close it, so the user must pick one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnLeftButtonClickListener(new PayPendingLeftListener(this, dialog));
        dialog.setOnRightButtonClickListener(new PayPendingRightListener(this, dialog));
        dialog.setOnDismissListener(new DismissFlagListener(this));
        dialog.show();
    }

    final void queryPayResult() {
        // The result is handled by OrderPayHttpListener with this payId and pay type code.
        PayResultQuery.query(this, payId, payTypeCode, new OrderPayHttpListener(this));
    }

    final void payWithWebUrl(String url) {
        // After handing the URL to the pay utility, the order is refreshed one second later
        // through delayedRefresh.
        PayUtils.doPayWithWebURL(this, url, "1");
        post(delayedRefresh, 1000);
    }

    @Override
    public String getPageParam() {
        // Joins the order type, a 1/0 flag for an international-freight order and the plus
        // parameter, each through SettlementTextHelper.prefixUnderscore.
        return getPageTrackParam()
                + SettlementTextHelper.prefixUnderscore(isInternationalOrder() ? "1" : "0")
                + SettlementTextHelper.prefixUnderscore(OrderParamUtil.getPlusParam(currentOrder));
    }

    final void initLoadingDialog() {
        // Translucent theme so the loading dialog shows over the page.
        loadingDialog = new LoadingDialog(this,
                R.style.jd_Theme_Translucent);
    }

    final void showPaymentProgress(String message) {
        // Deferred through ShowProgressTask so callers off the UI thread can use it.
        post(new ShowProgressTask(this, message));
    }

    final void hideSubmitProgress() {
        // Counterpart to showPaymentProgress, also deferred.
        post(new HideProgressTask(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (Log.D) {
            Log.d(TAG, "keyCode -->> " + keyCode);
        }

        // For the back key the default handling is skipped and false is returned, so
        // handleBackPressed alone decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViews() {
        paymentLayout = (LinearLayout) findViewById(R.id.fill_order_layout_payment);
        blankPageView = findViewById(R.id.fill_order_blank_page_view);
        blankUpdateButton = (Button) findViewById(R.id.fill_order_update_button);
        blankTitleText = (TextView) findViewById(R.id.fill_order_blank_textview1);
        blankDetailText = (TextView) findViewById(R.id.fill_order_blank_textview2);
        scrollView = (JdScrollView) findViewById(R.id.fill_order_scroll_view);
        ((TextView) findViewById(R.id.titleText)).setText(R.string.fill_order_header);
        initNoticeView();
        initView();
        ImageView back = (ImageView) findViewById(R.id.title_back);
        back.setVisibility(View.VISIBLE);
        // The title back arrow goes through its own listener rather than onKeyDown.
        back.setOnClickListener(new TitleBackClickListener(this));
        addressChangeLayout = (LinearLayout) findViewById(R.id.fill_order_top_address_show_view);
        addressChangeText = (TextView) findViewById(R.id.fill_order_textView_address_change);
        receiverAddressLayout = (RelativeLayout) findViewById(R.id.layout_receiver_address_view);
        onlineTipText = (TextView) findViewById(R.id.fill_order_online_tip);
        onlineTipLine = findViewById(R.id.online_tip_view_line);
        productListView = (HorizontalListView) findViewById(R.id.product_container_horizontal_listview);
        // 10 dp gap between product thumbnails.
        productListView.setDividerWidth(DPIUtil.dip2px(10.0F));
        // Deferred hide of the loading view at startup.
        postLoading(false);
        rootLayout = (JDResizeRelativeLayout) findViewById(R.id.fill_order_all_layout);
        rootLayout.setInputSoftListener(inputSoftListener);
        Intent intent = getIntent();
        if (null != intent) {
            // Gift flags are read here because initViews runs before initIntentData; giftBuy is
            // read again there.
            giftbuy = intent.getBooleanExtra("giftBuy", false);// 是否是赠品
            giftCount = intent.getIntExtra("giftCount", 0);//赠品个数
        }

        //预售下单
        presalePayView = new PresellPaymentPanel(this, findViewById(R.id.fill_order_presale_pay_layout), currentOrder,
                presalePayListener);
        // Both presale holders wrap views already in the layout and stay hidden until showAllPage
        // decides.
        finalPayHolder = new PresaleFinalPayHolder(findViewById(R.id.fill_order_final_pay_mobile_layout));
        presaleEarnestHolder = new PresaleEarnestHolder(findViewById(R.id.fill_order_presale_earnest_switch));
        scrollView.setOnScrollListener(new FillOrderScrollListener(this));
        // The remark field is not editable at startup.
        getMarkPresenter().setEditable(false);
    }

    private void reportAddressError(UserAddress errorAddress) {
        // A fresh reporter is passed to each update; UpdateAddressCallback gets the address it
        // reported.
        ExceptionReporter reporter = new ExceptionReporter();
        orderRequester.updateAddress(errorAddress, true, reporter, new UpdateAddressCallback(this, errorAddress));
    }

    public void showOrderNotice(NewCurrentOrder newCurrentOrder) {
        String functionId = newCurrentOrder.getFunctionId();
        // The function id comes from the argument but the notice content from currentOrder.
        showNoticeView(currentOrder, functionId);
    }

    @Override
    public void doSomethingWhenShowNoticeView() {
    }

    @Override
    public void doSomethingWhenCloseNoticeView() {
        // Closing the notice only sends a tracking event.
        onClickEventWithPageId("Neworder_NoticeCancel", "SettleAccounts_OrderNew");
    }

    private boolean isEasyBuy() {
        return easyBuy;
    }

    /**
     * 是否短链接购物
     */
    private void markEasyBuy(SubmitOrderProductInfo cartInfo) {
        if (null != cartInfo && !TextUtils.isEmpty(cartInfo.getEasyBuySkuId())) {
            // Only ever sets the flag; a later call with null or an empty id leaves it true.
            easyBuy = true;
        }
    }

    private void recordSourceType(Intent intent) {
        // 记录订单来源
        currentOrder.mSourceType = String.valueOf(intent.getIntExtra("sourceType", 0));
        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplicationContext(), "Neworder_SourcePage_Auto",
                "NewFillOrderActivity", currentOrder.mSourceType + "", "SettleAccounts_OrderNew");
    }

    /**
     * 初始化数据
     */
    private void initIntentData() {
        // The manager is taken from the application's base context; onDestroy uses it to
        // unregister refreshReceiver.
        localBroadcastManager = LocalBroadcastManager.getInstance(JdSdk
                .getInstance().getApplication().getBaseContext());
        // Starting code for the error chain; it is not one of the 2000 and 2001 values that block
        // later codes.
        pendingErrorCode = 3000;
        easyBuyActive = false;

        Intent intent = getIntent();
        if (null != intent) {
            if (null != intent.getExtras()) {
                // When the parcel is missing, selectedCartInfo stays null and getCartStr later
                // yields "".
                selectedCartInfo = (SubmitOrderProductInfo) intent.getExtras().getParcelable(
                        "selectedCartResponseInfo");
            }
            markEasyBuy(selectedCartInfo);
            recordSourceType(intent);

            String otcSkuList = intent.getStringExtra("OTCSkuList");// OTC商品skuid
            is170Buy = intent.getBooleanExtra("is170", false);
            boolean isYys = intent.getBooleanExtra("isYYS", false);
            solidCard = intent.getBooleanExtra("solidCard", false);
            isIousBuy = intent.getBooleanExtra("isIousBuy", false);
            isRegularBuy = intent.getBooleanExtra("isRegularBuy", false);
            currentOrder.setIsRegularBuy(isRegularBuy);
            otcSkuNum = intent.getIntExtra("otcSkuNum", 0);
            String cartAllSelectedSkuids = intent.getStringExtra("cartAllSelectedSkuids");
            String deliveryId = intent.getStringExtra("deliveryId");
            ArrayList<String> giftPoolsId = intent.getStringArrayListExtra("3cGiftPoolsId");
            ArrayList<String> ybList = intent.getStringArrayListExtra("ybList");
            // The invoice page gets its own copy of the purchase flags.
            invoiceParams.giftbuy = giftbuy;
            invoiceParams.mIsYYS = isYys;
            invoiceParams.solidCard = solidCard;
            invoiceParams.isIousBuy = isIousBuy;
            invoiceParams.isRegularBuy = isRegularBuy;

            // Quantity defaults to 1 when the extra is missing.
            int wareNum = intent.getIntExtra("wareNum", 1);
            String wareId = intent.getStringExtra("wareId");
            if (Log.D) {
                Log.d(TAG, "initAllData() 170/solidCard id = " + wareId + " num = " + wareNum);
            }
            // A regular (scheduled) purchase packs its extras into a TimeOrderParam; missing
            // numeric extras become -1.
            if (isRegularBuy) {
                sendCycle = intent.getIntExtra("sendCycle", -1);
                sectionNum = intent.getIntExtra("sectionNum", -1);
                buyNum = intent.getIntExtra("buyNum", -1);
                skuId = intent.getStringExtra("wareId");
                isTimeOrder = intent.getStringExtra("isTimeOrder");
                buyRate = intent.getIntExtra("buyRate", -1);
                startDate = intent.getLongExtra("startDate", -1L);
                promiseMsg = intent.getStringExtra("promiseMsg");
                TimeOrderParam timeorderParam = new TimeOrderParam();
                timeorderParam.sendCycle = sendCycle;
                timeorderParam.sectionNum = sectionNum;
                timeorderParam.buyNum = buyNum;
                timeorderParam.skuId = skuId;
                timeorderParam.isTimeOrder = isTimeOrder;
                timeorderParam.buyRate = buyRate;
                timeorderParam.startDate = startDate;
                timeorderParam.promiseMsg = promiseMsg;

                currentOrder.setTimeOrderParam(timeorderParam);
            }
            // Installment orders build their notice text now so bundle result 14 can show it
            // later.
            if (isIousBuy) {
                baiTiaoNum = intent.getIntExtra("baiTiaoNum", -1);
                String hintRate = intent.getStringExtra("rate");

                // Count 1 uses the interest-free text; otherwise the count and the rate with "%"
                // are formatted in, e.g. 6 and "0.5" give "6" and "0.5%".
                if (baiTiaoNum == 1) {
                    baiTiaoNotice = getResources().getString(R.string.fill_order_baitiao_notice_interest_free);
                } else {
                    baiTiaoNotice = String.format(getResources().getString(R.string.fill_order_baitiao_notice),
                            String.valueOf(baiTiaoNum), hintRate + "%");
                }
            }

            //是否是白条下单
            currentOrder.setIousBuy(isIousBuy);
            // The gift pool and delivery ids are stored on the order as well as in the CartAdd
            // built below.
            currentOrder.cGiftPoolsId = intent.getStringArrayListExtra("3cGiftPoolsId");
            currentOrder.deliveryId = intent.getStringExtra("deliveryId");

            //取预售商品信息
            isPresale = intent.getBooleanExtra("isPresale", false);
            // Used by prepareCartStr as the cart string for presale orders.
            presaleProductId = intent.getStringExtra("presale_productId");

            currentOrder.otcSkuList = otcSkuList;
            currentOrder.miaoShaSkuList = cartAllSelectedSkuids;
            // Set true here and again after a cart retraction.
            currentOrder.isGetMiaoSha = true;
            currentOrder.setIsYYS(isYys);
            currentOrder.setIs170(is170Buy);
            currentOrder.setSolidCard(solidCard);
            currentOrder.setWareId(wareId);
            currentOrder.setWareNum(wareNum);
            currentOrder.setIsPresale(isPresale);

            //取赠品标志
            giftbuy = intent.getBooleanExtra("giftBuy", false);
            cartStr = intent.getStringExtra("cartStr");
            currentOrder.setGiftbuy(giftbuy);
            boolean isOpenApp = intent.getBooleanExtra("fromDeepLink", false);
            // Deep-link and easy-buy launches carry one ware instead of a cart selection, so a
            // CartAdd is built from the Intent.
            if (isOpenApp || isEasyBuy()) {
                if (isOpenApp) {
                    try {
                        // A deep link with no cart string gets one built from wareId and wareNum;
                        // a failure is printed and the empty value is kept.
                        if (TextUtils.isEmpty(cartStr)) {
                            final JSONObject cartObj = SettlementTextHelper.getCartStr(wareId, wareNum);
                            cartStr = cartObj.toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    currentOrder.setCartStr(cartStr);
                    currentOrder.setIsOpenApp(true);
                }
                // Filled for both deep-link and easy-buy launches; the cart-selection path below
                // leaves it unset.
                CartAdd cartAdd = new CartAdd();
                cartAdd.wareId = wareId;
                cartAdd.wareNum = wareNum + "";
                cartAdd.deliveryItemId = deliveryId;
                cartAdd.giftIds = giftPoolsId;
                cartAdd.ybList = ybList;
                currentOrder.cartAdd = cartAdd;
            } else {
                // 选中购物车里的商品下订单
                prepareCartStr();
            }

            currentOrder.setIsInternational(intent.getBooleanExtra("isSpecial", false));

            // For immediate purchases the cart JSON is built from the order and replaces any
            // earlier cart string, but only when the builder returns non-null.
            boolean isImmediatelyBuy = intent.getBooleanExtra("isImmediatelyBuy", false);
            currentOrder.setIsImmediateOrder(isImmediatelyBuy);
            if (isImmediatelyBuy) {
                final JSONObject cartObj = SettlementTextHelper.buildCartJson(currentOrder);
                if (null != cartObj) {
                    currentOrder.setCartStr(cartObj.toString());
                }
            }
        }

        // 获取订单
        ((OrderPresenter) getPresenter()).startOrderRequest(this, getHttpGroupWithNPSGroup(), selectedCartInfo, currentOrder);
        // Marked after the order request starts; initIntentData reset it to false above.
        if (isEasyBuy()) {
            easyBuyActive = true;
        }
        // Loads the address list with the loading indicator shown.
        loadSettlement(true);
    }

    private void handleAddressJudge(NewCurrentOrder order) {
        if (null != order) {
            boolean isAddressEmpty = order.isEmptyAddr;
            // The address is judged only when the order asks for it ("1") and it is not empty.
            boolean isJudge = order.getJudgeAddress().equals("1") && !isAddressEmpty;
            // Cleared here; onAddressListLoaded sets it again after the next address fetch.
            addressJudgeFlag = false;
            stockStatus = currentOrder.getStockStatus();
            if (!isEasyBuy()) { // 非短链接下单
                // Regular orders recheck the region only when the global address changed and the
                // order is not a gift order; the change mark is cleared first so it fires once.
                if (isJudge && AddressUtil.isAddressChanged() && !giftbuy) { // 赠品除外
                    AddressUtil.clearAddressChange();
                    int idProvince = order.getIdProvince();
                    int idCity = order.getIdCity();
                    // Example: order and global address both province 1, city 72 gives the stock
                    // check; a different city fetches the address list through noStockListener
                    // instead.
                    if (idProvince == provinceId && idCity == cityId) {
                        checkStockAndAddress();
                    } else {
                        requestAddressSwitch(order);
                    }
                } else {
                    checkStockAndAddress();
                }
            } else if (currentOrder.isSamItemChangeFlag() && currentOrder.getSamItemStockStatus() != 1) {
                orderFlowListener.onFinish(2013);
            }
        }
    }

    // 加载结算页面
    private void loadSettlement(boolean alertLoading) {
        // loadAddressGlobal also refreshes provinceId and cityId, which the address callback
        // compares against.
        AddressGlobal addressGlobal = loadAddressGlobal();
        orderRequester.fetchAddressByOrder(currentOrder, new AddressListCallback(this, addressGlobal, alertLoading));
    }

    final void refreshCart(boolean forceRefresh) {
        // A forced refresh reloads the sku list; otherwise the whole order is fetched again.
        if (forceRefresh) {
            ((OrderPresenter) getPresenter()).fetchSkuList();
        } else {
            ((OrderPresenter) getPresenter()).fetchOrder();
        }
    }

    /**
     * Sends "tags_matched_total": e.g. a non-empty tag list and 3 addresses of which 2 have tag
     * maps give "1_2_3". The local addressCount hides the field, which is not changed.
     */
    private void reportAddressQuantity(AllAddressByPin addressByPin) {
        int tagListCount = 0;
        int matchTagCount = 0;
        int addressCount = 0;
        if (addressByPin != null) {
            if (addressByPin.addressTagList != null && addressByPin.addressTagList.size() > 0) {
                tagListCount = 1;
            }
            if (addressByPin.getAddressList() != null && addressByPin.getAddressList().size() > 0) {
                addressCount = addressByPin.getAddressList().size();
                for (UserAddress address : addressByPin.getAddressList()) {
                    if (address != null && address.addressTagMap != null) {
                        matchTagCount++;
                    }
                }
            }
        }
        StringBuffer result = new StringBuffer();
        result.append(tagListCount).append("_");
        result.append(matchTagCount).append("_");
        result.append(addressCount);
        onClickEventWithPageId("Neworder_AddressQuantity", result.toString(), "", "SettleAccounts_OrderNew");
    }

    @Override
    public void onShipmentClick() {
        // Shows the submit text and hides the progress while the screen is not closing.
        if (!isFinishing()) {
            showSubmitToast(getString(R.string.submit_ding_dan));
            hideSubmitProgress();
        }
    }

    @Override
    public void onPaymentClick() {
        // Closes the screen unless it is already finishing.
        if (!isFinishing()) {
            finish();
        }
    }

    private void showAllPage() {
        if (Log.D) {
            Log.d(TAG, "  -->> showAllPage()");
        }
        if (null != currentOrder) {
            // Purchase flags are copied back onto the order first, since a fresh order from the
            // server may not carry them.
            currentOrder.setGiftbuy(giftbuy);
            currentOrder.setSolidCard(solidCard);
            currentOrder.setIousBuy(isIousBuy);
            // Gift orders show the gift count from the Intent as the product number.
            if (giftbuy) {
                currentOrder.setProductsNumber(giftCount);
            }
            // Snapshot of the user info used by the address pages, and the id
            // isAddressChangeNeeded compares against on the next load.
            userInfo = currentOrder.toOldModelForUserInfo();
            lastOrderId = currentOrder.getId();
            bindAllLayout(currentOrder);
            bindCertificate(currentOrder);
            bindPayment(currentOrder);
            bindPaymentExtra(currentOrder);
            bindCouponCard(currentOrder);
            bindProductList(currentOrder);
            bindMark(currentOrder);

            // Presale orders swap the normal payment section for the presale panel; the pay type
            // choice opens only when delivery skus exist.
            if (currentOrder.getIsPresale()) {
                presalePayView.show();
                getPaymentPresenter().hide();
                List deliverySkuList = currentOrder.getDeliverySkuList();
                if (deliverySkuList != null && deliverySkuList.size() > 0) {
                    onClickEventWithPageId("Neworder_PresellShipPaytypeExpo", "SettleAccounts_OrderNew");
                    presalePayView.enableSelection(new PresellPaytypeClickListener(this));
                }
            } else {
                presalePayView.hide();
                getPaymentPresenter().show();
            }
            bindInvoice(currentOrder);
            refreshFreight();
            showOrderNotice(currentOrder);
            bindSubmitOrder(currentOrder);

            if (currentOrder.getIsPresale()) {
                presaleEarnestHolder.show();
            } else {
                presaleEarnestHolder.hide();
            }

            refreshPresale();

            // Pay step type "1" hides the final-payment phone field. Otherwise it is placed under
            // the coupon row, or under the change-service row when gift card, coupon, balance and
            // beans are all forbidden.
            if (currentOrder.getIsPresale()) {
                if (TextUtils.equals(currentOrder.getPayStepType(), "1")) {
                    finalPayHolder.hide();
                } else {
                    if (currentOrder != null && !(currentOrder.getForbidGiftCard() && currentOrder.getForbidCoupon()
                            && currentOrder.getForbidBalance() && currentOrder.getForbidJdBean())) {
                        ((RelativeLayout.LayoutParams) finalPayHolder.parentView.getLayoutParams())
                                .addRule(RelativeLayout.BELOW, R.id.layout_coupon_card_etc);
                    } else {
                        ((RelativeLayout.LayoutParams) finalPayHolder.parentView.getLayoutParams())
                                .addRule(RelativeLayout.BELOW, R.id.change_service_view);
                    }
                    finalPayHolder.show();
                }
            } else {
                finalPayHolder.hide();
            }

            refreshOnlineTip();
            bindFreightSecondary(currentOrder);
            bindFreight(currentOrder);
            bindCoudan(currentOrder);
            bindLicense(currentOrder);
            refreshLayout();
            // A server message is shown after binding, through its own task.
            if (!TextUtils.isEmpty(currentOrder.getOtherMessage())) {
                post(new ShowOtherMessageRunnable(this));
            }
            // Runs last so any error prompt appears over a fully bound page.
            checkErrorState();
        }
    }

    private void checkErrorState() {
        // A cart refresh suppresses one round of prompts. Otherwise the first match wins: price
        // change gives 2003, sale state 3001, address change 2004.
        if (cartRefreshed) {
            cartRefreshed = false;
        } else if (getCalcInfoPresenter().isPriceChanged()) {
            pendingErrorCode = 2003;
            orderFlowListener.onFinish(pendingErrorCode);
        } else if (getCalcInfoPresenter().isOnSaleChanged()) {
            pendingErrorCode = 3001;
            orderFlowListener.onFinish(pendingErrorCode);
        } else if (addressChangeNeeded) {
            pendingErrorCode = 2004;
            orderFlowListener.onFinish(pendingErrorCode);
        }
    }

    private void refreshLayout() {
        // Lets the layout presenter rearrange sections after binding.
        getAllLayoutPresenter().refreshLayout();
    }

    private void postLoading(boolean show) {
        // Loading is shown or hidden in a posted task so callers off the UI thread can use it.
        post(new PostLoadingTask(this, show));
    }

    final void postDialogState(boolean state, boolean status) {
        // Both flags are handed to DialogStateTask as they are.
        post(new DialogStateTask(this, state, status));
    }

    private void refreshPresale() {
        // Only recomputes the calculated price info.
        bindCalcInfo(currentOrder);
    }

    private void postDeliveryServiceDialog() {
        // Deferred so the dialog is built from a posted task.
        post(new DeliveryServiceTask(this));
    }

    final void showDeliveryServiceDialog() {
        if (currentOrder != null) {
            ArrayList<DeliveryServiceDetail> deliveryServiceDetailList = currentOrder
                    .getDeliveryServiceDetails();
            // An empty list means no dialog; the dialog is created once and reused later.
            if (!deliveryServiceDetailList.isEmpty()) {
                if (deliveryDialog == null) {
                    deliveryDialog = new DeliveryServiceDetailDialog((NewFillOrderMvpActivity) context);
                    deliveryDialog.setCanceledOnTouchOutside(true);
                }
                // A call while the dialog is showing does nothing, so it is not reopened over
                // itself.
                if (!deliveryDialog.isShowing()) {
                    deliveryDialog.showDialog(deliveryServiceDetailList, currentOrder.getDeliveryWarnMsg(),
                            currentOrder.getDeliveryWarnUrl());
                }
            }
        }
    }

    private void showTaxDetailDialog() {
        if (null != currentOrder) {
            List shuiFeiVos = currentOrder.getShuiFeiDetails();
            // Nothing happens without tax detail rows; a tap on the message opens the warn URL
            // through ShuiFeiWarnListener.
            if (null != shuiFeiVos && !shuiFeiVos.isEmpty()) {
                String warnMsg = currentOrder.getTaxWarnMsg();
                String warnUrl = currentOrder.getTaxWarnUrl();
                String title = getResources().getString(R.string.fill_order_shuifei_detail);
                String button = getResources().getString(R.string.i_know);
                View taxDetailView = new ShuifeiDetailViewBuilder(this).createDetailView(shuiFeiVos);
                JDDialog taxDetailDialog = JDDialogFactory.getInstance().createJdDialogWithStyle10(this,
                        title, warnMsg, getResources().getDrawable(R.drawable.use_jdbean_newrule_explain),
                        taxDetailView, button, null);
                taxDetailDialog.messageView.setOnClickListener(new ShuiFeiWarnListener(this, warnUrl));
                taxDetailDialog.setCanceledOnTouchOutside(true);
                taxDetailDialog.show();
            }
        }
    }

    private void refreshFreight() {
        // Rebinds the change-service row, then asks its presenter to refresh.
        bindChangeService(currentOrder);
        getChangeServicePresenter().refresh();
    }

    private void openFreightRisk(FreightRiskInfos freightRiskInfos) {
        ((AddressNavigator) getNavigator()).openChangeService(this, currentOrder, freightRiskInfos);
    }

    private void refreshOnlineTip() {
        // The row and its divider line show only when the order has an online-pay message.
        if (!TextUtils.isEmpty(currentOrder.getPayOnlineMessage())) {
            onlineTipText.setText(currentOrder.getPayOnlineMessage());
            onlineTipLine.setVisibility(View.VISIBLE);
            onlineTipText.setVisibility(View.VISIBLE);
        } else {
            onlineTipLine.setVisibility(View.GONE);
            onlineTipText.setVisibility(View.GONE);
        }
    }

    private void showAddressErrorDialog(int errorReason) {
        // One-shot: while fetchDialogShown is true no second address error dialog is built.
        if (fetchDialogShown) {
            return;
        }

        String message;
        String button;
        switch (errorReason) {
            // Reason 1 (an incomplete address) has its own text; any other reason picks one of two
            // texts by whether the user has saved addresses.
            case 1:
                message = "\u6536\u8d27\u5730\u5740\u4fe1\u606f\u4e0d\u5b8c\u6574,\u8bf7\u91cd\u65b0\u7f16\u8f91\u6216\u65b0\u5efa\u5730\u5740";
                button = "\u786e\u5b9a";
                break;
            default:
                if (addressCount > 0) {
                    message = "\u54ce\u54df,\u8fd8\u6ca1\u9009\u6536\u8d27\u5730\u5740\u54e6!";
                    button = "\u53bb\u9009\u62e9";
                } else {
                    message = "\u54ce\u54df\uff0c\u60a8\u8fd8\u6ca1\u6709\u5730\u5740\u54e6!";
                    button = "\u53bb\u65b0\u5efa";
                }
                break;
        }

        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this, message, button);
        // The button listener gets the reason so it can open the right address page.
        dialog.setOnLeftButtonClickListener(new ProblemDialogClickListener(this, errorReason, dialog));
        dialog.setOnDismissListener(new FillOrderDialogDismissListener(this));
        dialog.show();
        // Marked only after show.
        fetchDialogShown = true;
    }

    final void showPriceChangeDialog() {
        View priceChangeView = buildPriceChangeView();
        // No dialog when the price change view cannot be built.
        if (priceChangeView != null) {
            String title = getString(R.string.fill_order_price_change_dialog_title);
            String bottom = getString(R.string.fill_order_price_change_dialog_bottom);
            String leftButton = getString(R.string.fill_order_see_again);
            String rightButton = getString(R.string.fill_order_submit);
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle10(this, title, bottom,
                    priceChangeView, leftButton, rightButton);

            // 标题左对齐
            if (dialog.titleView != null) {
                // The title is left-aligned only when the dialog has a title view.
                dialog.titleView.setGravity(Gravity.LEFT);
            }
            dialog.setOnDismissListener(new DialogDismissListener(this, dialog));
            dialog.setOnRightButtonClickListener(new PriceChangeSubmitClickListener(this, dialog));
            dialog.setOnLeftButtonClickListener(new PriceChangeBackClickListener(this, dialog));
            dialog.setMessagePosition(Gravity.LEFT);
            dialog.show();
            onClickEventWithPageId("Neworder_ProductPriceChanged", "SettleAccounts_OrderNew");
            attachDismissListener(dialog);
            bigItemDialogShown = true;
            // The interrupt time is in seconds and counts down on the negative button, e.g. 5 runs
            // 5000 ms in 1000 ms steps.
            if (getSubmitOrderInfo().interruptTime > 0) {
                startCountdown(dialog.negButton, getSubmitOrderInfo().interruptTime);
            }
        }
    }

    private void showPinRestrictDialog(boolean changeMail, String title, ArrayList<ScaleSku> restrictList) {
        MySimpleAdapter adapter = ScaleSkuAdapterFactory.create(this, restrictList);
        // Nothing is shown when the factory returns no adapter.
        if (adapter != null) {
            JDListDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(getThisActivity(), title,
                    adapter, getString(R.string.fill_order_self_pick_dialog_button));
            dialog.posButton.setTextColor(getResources().getColor(R.color.c_FF0000));
            // The dismiss listener receives changeMail so it can act on it after the dialog
            // closes.
            dialog.setOnDismissListener(new PinRestrictDismissListener(this, dialog, changeMail));
            dialog.setOnLeftButtonClickListener(new PinRestrictLeftListener(this, dialog));
            dialog.setCanceledOnTouchOutside(true);
            dialog.setMessagePosition(Gravity.LEFT);
            dialog.show();
            onClickEventWithPageId("Neworder_PinRestrictPopup", "SettleAccounts_OrderNew");
        }
    }

    private void startCountdown(Button negButton, int interruptTime) {
        // Nothing starts for a zero or negative time or a missing button.
        if (interruptTime > 0 && negButton != null) {
            new SubmitCountdownTimer(this, interruptTime * 1000, 1000L, 100, negButton).start();
        }
    }

    final SubmitOrderInfo getSubmitOrderInfo() {
        // A missing order or submit info yields a new empty object, so callers can read fields
        // without null checks; changes to it are not kept anywhere.
        if (null == currentOrder || currentOrder.getSubmitOrderInfo() == null) {
            return new SubmitOrderInfo();
        }
        return currentOrder.getSubmitOrderInfo();
    }

    private View buildPriceChangeView() {
        View root = ImageUtil.inflate(R.layout.fill_order_price_change_layout, null);
        // Returns null when the layout, the list view or the changed commodity list is missing,
        // and the caller then shows no dialog.
        if (root == null || currentOrder == null || currentOrder.getSubmitOrderInfo() == null) {
            return null;
        }
        ListView priceChangeListView = (ListView) root.findViewById(R.id.price_change);
        if (priceChangeListView != null) {
            SubmitOrderInfo info = currentOrder.getSubmitOrderInfo();
            if (info.getPriceChangeCommodities() != null) {
                priceChangeListView.setAdapter(new PriceChangeAdapter(this, info.getPriceChangeCommodities(),
                        R.layout.fill_order_price_change_item));
            } else {
                return null;
            }
        } else {
            return null;
        }
        return root;
    }

    private void openAddressTypeNavigator(int defaultAddressType) {
        // The user info snapshot is refreshed from the order before the address page opens.
        userInfo = currentOrder.toOldModelForUserInfo();
        ((AddressNavigator) getNavigator()).openNewAddress(this, selectedCartInfo, defaultAddressType,
                isLocateOpen());
    }

    final void openDefaultAddressType() {
        // Opens the new-address page with type 11100.
        openAddressTypeNavigator(11100);
    }

    private void showKnowDialog(String message) {
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this,
                message, getString(R.string.i_know));
        // Shown first, then made closable by an outside touch and tracked through the dismiss
        // flag.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        attachDismissListener(dialog);
    }

    private void onProductsClicked() {
        // The product page gets the order, cart info and OTC count; the tracking event carries the
        // order type.
        onClickEventWithPageId("Neworder_Products", "", getPageTrackParam(), "SettleAccounts_OrderNew");
        ((AddressNavigator) getNavigator()).openOrderCommodity(this, currentOrder, selectedCartInfo, otcSkuNum);
    }

    private void onInvoiceClicked() {
        // The invoice page gets the flags copied from the Intent.
        onClickEventWithPageId("Neworder_Invoice", "", getPageTrackParam(), "SettleAccounts_OrderNew");
        ((AddressNavigator) getNavigator()).openInvoiceEdit(this, currentOrder, selectedCartInfo, invoiceParams);
    }

    private void onSubmitClicked() {//点击提交订单按钮
        // The submit tracking event is sent before any check, so it fires even when submission
        // stops below.
        onClickEventWithPageId("Neworder_Submit", buildTrackParams(),
                getPageTrackParam() + "_" + getCalcInfoPresenter().getTrackParam()
                        + "_" + getProductListPresenter().getTrackParam(),
                "SettleAccounts_OrderNew");
        if (null != currentOrder) {
            // Freight-split tracking: mark 1 when either the freight row or the price info was
            // tapped.
            if (currentOrder.pointData != null && !TextUtils.isEmpty(currentOrder.pointData.yunfeiSplitCode)) {
                boolean yunfeiClicked = getFreightPresenter().isClicked() || getCalcInfoPresenter().isClicked();
                int yunfeiClickedMark = yunfeiClicked ? 1 : 0;
                onClickEventWithPageId("Neworder_SubmitFreightEntryExpo",
                        currentOrder.pointData.yunfeiSplitCode + "_" + yunfeiClickedMark, "",
                        "SettleAccounts_OrderNew");
            }
            int baiTiaoClickedMark = getFreightSecondaryPresenter().isClicked() ? 1 : 0;
            int commodityClickedMark = commodityClicked ? 1 : 0;
            int commodityBaoGuangMark = commodityBaoGuang ? 1 : 0;
            // Without a commodity split code the same event is sent with "NULL" as the first part.
            if (currentOrder.pointData != null && !TextUtils.isEmpty(currentOrder.pointData.commoditySplitCode)) {
                onClickEventWithPageId("Neworder_SubmitPLUSPriceExpo", currentOrder.pointData.commoditySplitCode + "_"
                        + baiTiaoClickedMark + "_"
                        + commodityBaoGuangMark + "_"
                        + commodityClickedMark, "", "SettleAccounts_OrderNew");
            } else {
                onClickEventWithPageId("Neworder_SubmitPLUSPriceExpo", "NULL_" + baiTiaoClickedMark + "_"
                        + commodityBaoGuangMark + "_"
                        + commodityClickedMark, "", "SettleAccounts_OrderNew");
            }
            // A split-time order with no time chosen opens the time picker and does not submit.
            if (currentOrder.isSplitTime() && !currentOrder.hasSelectedTime()) {
                onClickEventWithPageId("Neworder_SubmitOrder_ChooseDeliverytimePopupExpo", "SettleAccounts_OrderNew");
                getPaymentExtraPresenter().showTimeSelect(true);
                return;
            }
            if (giftbuy) {
                // Gift orders record the hide-price choice on the address before submitting.
                currentOrder.getNewCurrentOrderAddress().giftBuyHidePrice = getCalcInfoPresenter().isHidePrice();
            }
            // Double-tap guard; the submit button is disabled and re-enabled by the presenter's
            // runnable 3000 ms later.
            if (CommonUtil.getInstance().isCanClick()) {
                getSubmitOrderPresenter().setSubmitEnabled(false);
                post(getSubmitOrderPresenter().getEnableRunnable(), 3000);
                // 留言数据
                String markStr = getMarkPresenter().getRemark();
                // An empty remark leaves any earlier remark on the order.
                if (!TextUtils.isEmpty(markStr)) {
                    currentOrder.setRemark(markStr);
                }
                submitOrder();
            }
        }
    }

    final String buildSubmitParams(boolean isTop) {
        // First segment: "n" when virtual pay is unused, otherwise "1" or "0" by
        // passwordConfirmed, which is cleared at once so it counts for one build only.
        String isNotVirtualBalance = !currentOrder.getNewCurrentOrderVirtualPay().getIsUsedVirtualPay().booleanValue()
                ? SettlementTextHelper.prefixUnderscore("n")
                : passwordConfirmed ? SettlementTextHelper.prefixUnderscore("1") : SettlementTextHelper.prefixUnderscore("0");
        passwordConfirmed = false;
        String addressOrderInfo = OrderParamUtil.getAddressOrderParam(currentOrder);
        // Support payment type minus one, e.g. 2 gives "1".
        String payments = "" + (currentOrder.getSupportPaymentType() - 1);
        String isGiftCard = getProductListPresenter().hasGiftCard() ? "1" : "0";
        String isJDGoods = getProductListPresenter().hasJdGoods() ? "1" : "0";
        String isSuccessInvoiceType = isInternationalOrder() ? "1" : "0";
        // Deposit flag "1" when delivery skus exist.
        String dingjin = currentOrder.getDeliverySkuList() != null
                && currentOrder.getDeliverySkuList().size() > 0 ? "1" : "0";
        String yunfeiPrice = FreightUtil.getFreightParam(currentOrder.getYunFeiDetails(), currentOrder);
        String appendOrderInfo = OrderParamUtil.getAppendOrderParam(currentOrder);
        String flagA = getFlagSegmentA();
        String flagB = getFlagSegmentB();

        // Segment order must stay fixed, since each position carries one value; the two flag
        // segments go through the OrNull variant because they can be null.
        return buildSubmitPrefix(isTop)
                + isNotVirtualBalance
                + SettlementTextHelper.prefixUnderscore(SettlementTextHelper.getShipmentParam(currentOrder))
                + SettlementTextHelper.prefixUnderscore(addressOrderInfo)
                + SettlementTextHelper.prefixUnderscore(payments)
                + SettlementTextHelper.prefixUnderscore(isGiftCard)
                + SettlementTextHelper.prefixUnderscore(isJDGoods)
                + SettlementTextHelper.prefixUnderscore(OrderParamUtil.getFreightRiskParam(currentOrder))
                + SettlementTextHelper.prefixUnderscore(SettlementTextHelper.getInvoiceParam(currentOrder))
                + SettlementTextHelper.prefixUnderscore(isSuccessInvoiceType)
                + SettlementTextHelper.prefixUnderscore(getCouponCardPresenter().getCouponParam())
                + SettlementTextHelper.prefixUnderscore(getCouponCardPresenter().getCardParam())
                + SettlementTextHelper.prefixUnderscore(dingjin)
                + SettlementTextHelper.prefixUnderscore(yunfeiPrice)
                + SettlementTextHelper.prefixUnderscore(appendOrderInfo)
                + SettlementTextHelper.prefixUnderscore(currentOrder.mSourceType + "")
                + SettlementTextHelper.prefixUnderscore(payTypeTag)
                + SettlementTextHelper.prefixUnderscore(getPaymentExtraPresenter().getTrackParam())
                + SettlementTextHelper.prefixUnderscoreOrNull(flagA)
                + SettlementTextHelper.prefixUnderscoreOrNull(flagB)
                + SettlementTextHelper.prefixUnderscore(OrderParamUtil.getPlusTestParam(currentOrder));
    }

    private String getFlagSegmentA() {
        // Example: a 25-character flag string gives the characters at indices 17 to 19; a string
        // of 20 or fewer gives null.
        String flagA = null;
        if (currentOrder.getUserInfo() != null && !TextUtils.isEmpty(currentOrder.getUserInfo().getUserFlagInfo())) {
            String flag = currentOrder.getUserInfo().getUserFlagInfo();
            if (!TextUtils.isEmpty(flag) && flag.length() > 20) {
                flagA = flag.substring(17, 20);
            }
        }
        return flagA;
    }

    private String getFlagSegmentB() {
        // The flag string must be longer than 40 characters; then the single character at index 39
        // is taken, otherwise null.
        String flagB = null;
        if (currentOrder.getUserInfo() != null && !TextUtils.isEmpty(currentOrder.getUserInfo().getUserFlagInfo())) {
            String flag = currentOrder.getUserInfo().getUserFlagInfo();
            if (!TextUtils.isEmpty(flag) && flag.length() > 40) {
                flagB = flag.substring(39, 40);
            }
        }
        return flagB;
    }

    private String buildSubmitPrefix(boolean isTop) {
        // Each of the first three values is "no" when the feature does not apply, else "on" or
        // "off"; e.g. beans on, balance off, not a gift order gives "on_off_no".
        String isUsedJDBean = "no";
        if (null != currentOrder && !currentOrder.getForbidJdBean() && isCouponCardVisible()) {
            if (isCouponCardEnabled()) {
                isUsedJDBean = "on";
            } else {
                isUsedJDBean = "off";
            }
        }

        String isUsedBalance = "no";
        if (null != currentOrder && !currentOrder.getForbidBalance() && isCouponCardValid()) {
            if (isCouponCardSelected()) {
                isUsedBalance = "on";
            } else {
                isUsedBalance = "off";
            }
        }

        String onlyUseOriginPrice = "no";
        // Gift orders report "off" when prices are hidden and "on" otherwise.
        if (giftbuy) {
            if (getCalcInfoPresenter().isHidePrice()) {
                onlyUseOriginPrice = "off";
            } else {
                onlyUseOriginPrice = "on";
            }
        }

        String activateAddressTopView = addressChangeShown ? "yes" : "no";
        String paymentParam = getPaymentPresenter().getPaymentParam();
        // The top variant adds the layout presenter's parameter before the payment parameter.
        if (isTop) {
            return isUsedJDBean + "_" + isUsedBalance + "_" + onlyUseOriginPrice + "_" + activateAddressTopView
                    + "_" + getAllLayoutPresenter().getLayoutParam() + SettlementTextHelper.prefixUnderscore(paymentParam);
        } else {
            return isUsedJDBean + "_" + isUsedBalance + "_" + onlyUseOriginPrice + "_" + activateAddressTopView
                    + SettlementTextHelper.prefixUnderscore(paymentParam);
        }
    }

    private void openNavigatorWithType(int defaultAddressType) {
        // The user info snapshot is refreshed before the address list opens with the given code.
        userInfo = currentOrder.toOldModelForUserInfo();
        ((AddressNavigator) getNavigator()).openAddressListWithCode(this, currentOrder, userInfo,
                defaultAddressType, isLocateOpen());
    }

    final void submitOrder() {
        // A visible, unchecked license stops submission and shows its confirm; LicenseConfirmTask
        // runs once it is accepted.
        if (currentOrder.buyLicense != null &&
                !getLicensePresenter().isChecked() && getLicensePresenter().getVisibility() == View.VISIBLE) {
            getLicensePresenter().showConfirm(new LicenseConfirmTask(this));
            return;
        }
        if (solidCard) {
            onClickEvent("CardNeworder_Submit", currentOrder.getInvoiceContentsTypeName());
        }
        NewCurrentOrderAddress address = currentOrder.getNewCurrentOrderAddress();
        // Address checks: all five fields empty gives reason 0, all filled goes on, anything
        // partly filled gives reason 1; e.g. name and mobile set with province 0 gives reason 1.
        if (TextUtils.isEmpty(address.getName()) &&
                TextUtils.isEmpty(address.getMobile()) &&
                TextUtils.isEmpty(address.getWhere()) &&
                address.getIdProvince() == 0 &&
                address.getIdCity() == 0) {
            showAddressErrorDialog(0);
        } else if (!TextUtils.isEmpty(address.getName()) &&
                !TextUtils.isEmpty(address.getMobile()) &&
                !TextUtils.isEmpty(address.getWhere()) &&
                address.getIdProvince() != 0 &&
                address.getIdCity() != 0) {

            //预售尾款手机号校验
            if (finalPayHolder != null && currentOrder.getIsPresale()) {
                EditText mobileInput = finalPayHolder.mobileInput;
                // The presale phone must have at least 11 characters after trimming; otherwise
                // focus returns to the field with a toast and nothing is submitted.
                if (mobileInput != null && mobileInput.isShown() && mobileInput.getText() != null) {
                    String content = mobileInput.getText().toString();
                    if (TextUtils.isEmpty(content.trim()) || content.trim().length() < 11) {
                        focusView(mobileInput);
                        ToastUtils.shortToast(R.string.fill_order_address_mobile_error_hint);
                        return;
                    }
                    currentOrder.setNotifyMobile(content);
                }
            }

            // An unchecked deposit switch shows the agreement hint instead of submitting.
            if (currentOrder.getIsPresale() && presaleEarnestHolder != null
                    && !presaleEarnestHolder.earnestSwitch.isChecked()) {
                showPresaleAgreementHint();
            } else if (!giftbuy || getAllLayoutPresenter().checkGiftBuy()) {
                // International orders need a filled certificate before submitting.
                if (currentOrder.getIsInternational() && getCertificatePresenter().isCertificateEmpty()) {
                    ToastUtils.showToast(getString(R.string.certificate_id_is_empty));
                } else {
                    // A cached usid is attached directly. Otherwise unionId and subunionId are
                    // reloaded from configuration. When unionId exists, submission stops here and
                    // the usid fetch is handed SubmitOrderRunnable.
                    if (OpenSessionConfig.usid != null) {
                        currentOrder.setUsid(OpenSessionConfig.usid);
                    } else {
                        OpenSessionConfig.unionId = Configuration.getProperty("unionId");
                        OpenSessionConfig.subUnionId = Configuration.getProperty("subunionId");
                        if (OpenSessionConfig.unionId != null) {
                            OpenSessionConfig.fetchUsid(new SubmitOrderRunnable(this));
                            return;
                        }
                    }
                    ((OrderPresenter) getPresenter()).submitOrder();
                }
            }
        } else {
            showAddressErrorDialog(1);
        }
    }

    private void readUserInfoExtra(Intent intent) {
        if (null != intent) {
            // A missing extra sets userInfo to null; modifyReceiverData checks for null before
            // passing it to the presenter.
            try {
                userInfo = (UserInfo) intent.getSerializableExtra(UserInfo.class.getSimpleName());
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (Log.D) {
            Log.d(TAG, "resultCode -->> " + resultCode);
        }
        // The three request codes checked next are handled whatever the result code; all other
        // returns go by result code.
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 8215 just reloads the whole order.
        if (8215 == requestCode) {
            if (Log.D) {
                Log.d(TAG, "JDPLUS_REQUEST_CODE \u8fd4\u56de\u7ed3\u7b97\u5237\u65b0");
            }
            ((OrderPresenter) getPresenter()).fetchOrder();
        } else if (1101 == requestCode && 1000 == resultCode && intent != null) {
            // Only result 1000 with data updates the gift sender.
            applyGiftSenderInfo((UserInfo) intent.getSerializableExtra(UserInfo.class.getSimpleName()));
        } else if (1001 == requestCode) {
            // 购物车更新返回
            if (intent != null) {
                // The cart page returns a bundle; cartRefreshed skips the next error prompts while
                // the new selection is bound and the address list reloaded without the loading
                // indicator.
                Bundle bundle = intent.getBundleExtra("bundle_cart_data");
                if (bundle != null) {
                    cartRefreshed = true;
                    selectedCartInfo = (SubmitOrderProductInfo) bundle.getParcelable("selectedCartResponseInfo");
                    currentOrder.setIsInternational(bundle.getBoolean("isSpecial"));
                    currentOrder.miaoShaSkuList = bundle.getString("cartAllSelectedSkuids");
                    currentOrder.otcSkuList = bundle.getString("OTCSkuList");
                    otcSkuNum = bundle.getInt("otcSkuNum");
                    ((OrderPresenter) getPresenter()).setGiftChecked(true);
                    ((OrderPresenter) getPresenter()).setProductInfo(selectedCartInfo);
                    getProductListPresenter().bind(currentOrder, selectedCartInfo, otcSkuNum, is170Buy);
                    loadSettlement(false);
                }
            }
        } else {
            // The returned user info is read before the switch so cases 106 and 1000 use it in
            // modifyReceiverData.
            readUserInfoExtra(intent);
            switch (resultCode) {
                // Closes the screen only when no order was ever loaded.
                case -1000:
                    if (!orderLoaded) {
                        finish();
                    }
                    break;
                // After the payment page the result goes to the payment presenter, then the
                // payment data is refetched.
                case 3:
                    // 支付方式选中
                    postLoading(false);
                    retractComeFrom = 0;
                    getPaymentPresenter().onPaymentResult(intent);
                    ((OrderPresenter) getPresenter()).fetchPayment();
                    break;
                case 4: {
                    postLoading(false);
                    retractComeFrom = 0;
                    // The invoice choice is merged from the returned order and bound before the
                    // refetch.
                    NewCurrentOrder order = (NewCurrentOrder) intent.getSerializableExtra("ExtraNewCurrentOrder");
                    currentOrder.parseNewModelForInvoicePage(order);
                    bindInvoice(currentOrder);
                    ((OrderPresenter) getPresenter()).fetchInvoice();
                    break;
                }
                case 5:
                case 6: {
                    postLoading(false);
                    retractComeFrom = 0;
                    NewCurrentOrder currentOrder2 = (NewCurrentOrder) intent.getSerializableExtra("ExtraNewCurrentOrder");
                    // The password settings are copied only when the page says the password was
                    // reset.
                    if (intent.getBooleanExtra("isReSetPassWord", false)) {
                        currentOrder.setIsOpenPaymentPassword(currentOrder2.getIsOpenPaymentPassword());
                        currentOrder.isShortPwd = currentOrder2.isShortPwd;
                        currentOrder.inputPasswordExplain = currentOrder2.inputPasswordExplain;
                    }
                    ((OrderPresenter) getPresenter()).fetchOrder();
                    break;
                }
                case 7: {
                    postLoading(false);
                    NewCurrentOrder currentOrder2 = (NewCurrentOrder) intent.getSerializableExtra("ExtraNewCurrentOrder");
                    if (intent.getBooleanExtra("isReSetPassWord", false)) {
                        currentOrder.setIsOpenPaymentPassword(currentOrder2.getIsOpenPaymentPassword());
                        currentOrder.isShortPwd = currentOrder2.isShortPwd;
                        currentOrder.inputPasswordExplain = currentOrder2.inputPasswordExplain;
                    }
                    // Coupon data from the returned order is merged before the coupon refetch.
                    currentOrder.parseNewModelForYouHuiLipinPage(currentOrder2);
                    ((OrderPresenter) getPresenter()).fetchCoupon();
                    break;
                }
                case 8:
                    postLoading(false);
                    retractComeFrom = 0;
                    getPaymentPresenter().onShipmentResult(intent);
                    ((OrderPresenter) getPresenter()).fetchDeliveryInfo();
                    break;
                // Reloads only when the page asked for it.
                case 9:
                    if (intent != null && intent.getBooleanExtra("needRefresh", false)) {
                        ((OrderPresenter) getPresenter()).fetchOrder();
                    }
                    break;
                // Password settings are copied unconditionally here.
                case 10: {
                    NewCurrentOrder newCurrentOrder = (NewCurrentOrder) intent.getSerializableExtra("ExtraNewCurrentOrder");
                    currentOrder.setIsOpenPaymentPassword(newCurrentOrder.getIsOpenPaymentPassword());
                    currentOrder.isShortPwd = newCurrentOrder.isShortPwd;
                    currentOrder.inputPasswordExplain = newCurrentOrder.inputPasswordExplain;
                    break;
                }
                case 11: {
                    postLoading(false);
                    retractComeFrom = 0;
                    // The returned risk list is applied and the row redrawn at once, before the
                    // freight refetch.
                    List freightRiskList = (List) intent.getSerializableExtra("freightRiskList");
                    OrderCommodityUtil.applyFreightRisk(currentOrder, freightRiskList);
                    refreshFreight();
                    ((OrderPresenter) getPresenter()).fetchFreight();
                    break;
                }
                case 12: {
                    postLoading(false);
                    NewCurrentOrder currentOrder2 = (NewCurrentOrder) intent.getSerializableExtra("ExtraNewCurrentOrder");
                    if (intent.getBooleanExtra("isReSetPassWord", false)) {
                        currentOrder.setIsOpenPaymentPassword(currentOrder2.getIsOpenPaymentPassword());
                        currentOrder.isShortPwd = currentOrder2.isShortPwd;
                        currentOrder.inputPasswordExplain = currentOrder2.inputPasswordExplain;
                    }
                    // Gift card info from the returned order replaces the current one.
                    currentOrder.setAllGiftInfo(currentOrder2.getAllGiftInfo());
                    ((OrderPresenter) getPresenter()).fetchGiftCard();
                    break;
                }
                case 106:
                    // Failures are printed only in debug builds.
                    try {
                        ((OrderPresenter) getPresenter()).setProductInfo(selectedCartInfo);
                        modifyReceiverData();
                    } catch (Exception e) {
                        if (Log.D) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 107:
                    retractComeFrom = 0;
                    break;
                // The exposure and click marks are only ever set true here; they feed the submit
                // tracking marks.
                case 717:
                    if (intent.getBooleanExtra("isPlusBack", false)) {
                        ((OrderPresenter) getPresenter()).fetchOrder();
                    }
                    if (intent.getBooleanExtra("commodityBaoGuangFlag", false)) {
                        commodityBaoGuang = true;
                    }
                    if (intent.getBooleanExtra("commodityClickedFlag", false)) {
                        commodityClicked = true;
                    }
                    break;
                case 1000: {//地址确认
                    int addressId;
                    if (intent != null) {
                        // A missing intent means no retraction source and no address id.
                        retractComeFrom = intent.getIntExtra("retract_dialog_update_address", 0);
                        addressId = intent.getIntExtra("addressId", 0);
                    } else {
                        retractComeFrom = 0;
                        addressId = 0;
                    }
                    if (Log.D) {
                        Log.d(TAG, "onActivityResult() addressId = " + addressId);
                    }
                    postLoading(false);
                    modifyReceiverData();
                    // An id of 0 keeps the current address id; any other value sets it after
                    // modifyReceiverData.
                    if (addressId != 0) {
                        currentOrder.getNewCurrentOrderAddress().id = addressId;
                    }
                    // Marks that the address was changed on the address page.
                    orderKind = 2;
                    break;
                }
                case 1002:// 支付密码
                    retractComeFrom = 0;
                    // The returned password is stored when present, and submission resumes only
                    // when data came back.
                    if (intent != null) {
                        String payPassword = intent.getStringExtra("passwordText");
                        if (!TextUtils.isEmpty(payPassword)) {
                            currentOrder.setPayPasswordValue(payPassword);
                        }
                        submitOrder();
                    }
                    break;
                case 1024:
                    if (intent != null) {
                        String resultString = intent.getStringExtra("jdpay_Result");
                        if (Log.I) {
                            Log.i(TAG, "jdPay.pay_result=" + resultString);
                        }
                        // Pay status decides the path: success goes to the success page, cancel to
                        // the order detail, anything else or no data to the order list.
                        String payStatus = PayDispatcher.getPayStatus(resultString);
                        if ("JDP_PAY_SUCCESS".equals(payStatus)) {
                            forwardSuccessPage();
                        } else if ("JDP_PAY_CANCEL".equals(payStatus)) {
                            onClickEventWithPageId("Neworder_Submit_JDPay_Cancel", "SettleAccounts_OrderNew");
                            openOrderDetail();
                        } else {
                            retryAfterFailure();
                        }
                    } else {
                        retryAfterFailure();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    final void retryAfterFailure() {
        // Opens the order list and refreshes this order one second later.
        JumpUtils2.toOrderList(this);
        post(delayedRefresh, 1000);
    }

    final void openOrderDetail() {
        SubmitOrderInfo mOrderInfo = currentOrder.getSubmitOrderInfo();
        // Without an order id it falls back to the order list.
        if (mOrderInfo != null && !TextUtils.isEmpty(mOrderInfo.orderId)) {
            DeepLinkOrderCenterHelper.startOrderDetail(this, mOrderInfo.orderId);
            post(delayedRefresh, 1000);
        } else {
            retryAfterFailure();
        }
    }

    private void applyGiftSenderInfo(UserInfo tempInfo) {
        // Nothing changes when no address came back.
        if (null == tempInfo || null == tempInfo.getUserAddress()) {
            return;
        }
        UserAddress newAddress = tempInfo.getUserAddress();
        currentOrder.getNewCurrentOrderAddress().giftSenderConsigneeName = newAddress.getName();
        currentOrder.getNewCurrentOrderAddress().giftSenderConsigneeMobile = newAddress.getMobile();
        // The sender id is the address id as text.
        currentOrder.setSenderId(String.valueOf(newAddress.id));

        postLoading(false);
        modifyReceiverData();
    }

    final void modifyReceiverData() {
        if (Log.D) {
            Log.d(TAG, "modifyReceiverData -->> ");
        }

        // Invalid user info gives a toast and a tracking event with the reason, and no address
        // fetch.
        if (UserInfoUtil.isInvalid(userInfo)) {
            UserInfoUtil.showToast(this, getString(R.string.fill_order_update_address_failed));
            onClickEventWithPageId("Neworder_ChangeAddFailToast",
                    UserInfoUtil.getInvalidReason(userInfo), "", "SettleAccounts_OrderNew");
            return;
        }
        // The user info is merged into the order, handed to the presenter, the address refetched,
        // and the address tip posted.
        currentOrder.parseOldModelForUserInfo(userInfo);
        if (null != userInfo) {
            ((OrderPresenter) getPresenter()).setUserInfo(userInfo);
        }
        ((OrderPresenter) getPresenter()).fetchAddress();
        post(new AddressTipTask(this));
    }

    /** 检查缺货状态 */
    private void checkStockAndAddress() {
        // Priority chain, first match wins: area error 2007, address judged 2000, big-item result
        // 2006, big-item change 2005, stock status 1 gives 2010, same-item change 2013, bean
        // error. Otherwise only the address change check runs.
        if (currentOrder.isAreaWrong()) {
            orderFlowListener.onFinish(2007);
        } else if (addressJudgeFlag) {
            orderFlowListener.onFinish(2000);
        } else if (currentOrder.isChangeBigItemResult()) {
            orderFlowListener.onFinish(2006);
        } else if (currentOrder.isBigItemChangeFlag()) { // 大家电是否有替换商品
            orderFlowListener.onFinish(2005);
        } else if (stockStatus == 1) {
            // Code 2010 is sent only with no dialog open and no pending 2000.
            if (!dialogOpen && pendingErrorCode != 2000) {
                pendingErrorCode = 2010;
                orderFlowListener.onFinish(pendingErrorCode);
            }
        } else if (currentOrder.isSamItemChangeFlag()) {
            // A same-item change is reported only when its stock status is not 1.
            if (currentOrder.getSamItemStockStatus() != 1) {
                orderFlowListener.onFinish(2013);
            }
        } else if (currentOrder.getJdbeanerror() == 1) {
            checkJdBeanError();
        } else {
            addressChangeNeeded = isAddressChangeNeeded();
        }
    }

    private void refreshAfterCaptcha() {
        // Deferred to CaptchaRefreshTask.
        post(new CaptchaRefreshTask(this));
    }

    @Override
    protected void onPause() {
        // The network group and the remark presenter pause before the base activity.
        if (mHttpGroupWithNPS != null) {
            mHttpGroupWithNPS.onPause();
        }
        getMarkPresenter().onPause();
        super.onPause();
    }

    final void postDelayedInt(int index) {
        // The index goes to BottomVisibilityTask unchanged.
        post(new BottomVisibilityTask(this, index));
    }

    private Dialog createDialogForCode(int dialogCode) {
        String stockStatusText = getResources().getString(R.string.fill_order_no_stock_all);
        String btnTxtStatus = getResources().getString(R.string.fill_order_no_stock_product);
        // 缺货弹窗加入文案配置
        String noStockTitle = currentOrder.getSubmitOrderInfo().getNoStockTitle();
        DialogEntity entity = new DialogEntity();
        BaseSettlementDialog builder;
        switch (dialogCode) {
            // Codes 1000 and 1005 return dialogs from the factory; the other codes pick a dialog
            // class and share the createDialog call at the end.
            case 1000:
                return SettlementDialogFactory.createPasswordDialog(this, currentOrder,
                        new PresenterBpCallback(this));
            case 1001:
                entity.titleText = TextUtils.isEmpty(noStockTitle) ? btnTxtStatus : noStockTitle;
                // Three variants for code 1001: a rely-submit shortage uses retractListener, a
                // return-to-cart case uses OutOfStockDialog, and otherwise a change-address and
                // retract-cart dialog.
                if (isRelySubmitNoStock()) {
                    entity.leftText = getLeftButtonText();
                    entity.rightText = getResources().getString(R.string.fill_order_retract_cart);
                    builder = new PartNoStockDialog(this, currentOrder, entity, retractListener);
                    break;
                }
                if (isRebackShoppingCar()) {
                    entity.leftText = getLeftButtonText();
                    entity.titleText = TextUtils.isEmpty(noStockTitle) ? getNoStockButtonText() : noStockTitle;
                    builder = new OutOfStockDialog(this, currentOrder, entity);
                    break;
                }
                entity.leftText = getResources().getString(R.string.change_addr_button_str);
                entity.rightText = getResources().getString(R.string.fill_order_retract_cart);
                // createRetractListener sets retractComeFrom to 1001 as soon as the listener is
                // built.
                builder = new PartNoStockDialog(this, currentOrder, entity, selectedCartInfo,
                        createRetractListener(1001), this);
                break;
            case 1003:
                entity.leftText = getLeftButtonText();
                // Codes 1003 and 1004 take the title from the order's own no-stock title, not the
                // submit info's.
                entity.titleText = (!TextUtils.isEmpty(currentOrder.noStockTitle)) ? currentOrder.noStockTitle
                        : stockStatusText;
                builder = new OutOfStockDialog(this, currentOrder, entity);
                break;
            case 1004:
                entity.leftText = getResources().getString(R.string.change_addr_button_str);
                entity.rightText = getLeftButtonText();
                entity.titleText = (!TextUtils.isEmpty(currentOrder.noStockTitle)) ? currentOrder.noStockTitle
                        : stockStatusText;
                builder = new NoStockDialog(this, currentOrder, entity);
                break;
            case 1005:
                return SettlementDialogFactory.createRealNameDialog(this, currentOrder,
                        new PresenterBqCallback(this));
            default:
                builder = null;
                break;
        }
        // Any other code gives null.
        return builder != null ? builder.createDialog() : null;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        // showDialog ids; the platform caches a dialog made here and calls onPrepareDialog before
        // each later show.
        switch (id) {
            case 1000:
                dialog = createDialogForCode(id);
                attachDismissListener(dialog);
                break;
            case 1001:
                // Stock dialogs are tracked, cannot be closed by an outside touch, and set
                // dialogOpen.
                onClickEventWithPageId("Neworder_PartOutofStock_Popup", "SettleAccounts_OrderNew");
                dialog = createDialogForCode(1001);
                disableCancelOnTouch(dialog);
                attachDismissListener(dialog);
                break;
            case 1002: {
                /* 已有密码，显示输入密码框 */
                boolean isShortPwd = currentOrder.isShortPwd;
                // Password dialog built with the order's interrupt time, security message,
                // explanation and short-password flag; tracking tells short from long passwords.
                dialog = new PasswordSubmitDialog(this, SettlementUtils.parseIntOrMinusOne(currentOrder.getInterruptTime()),
                        currentOrder.getShowSecurityMessage(), currentOrder.inputPasswordExplain,
                        currentOrder.isShortPwd, createPasswordCallback()).createSecurityPasswordDialog();
                attachDismissListener(dialog);
                if (isShortPwd) {
                    onClickEventWithPageId("Neworder_ShortPassword", "SettleAccounts_OrderNew");
                } else {
                    onClickEventWithPageId("Neworder_LongPassword", "SettleAccounts_OrderNew");
                }
                break;
            }
            case 1003:
                onClickEventWithPageId("Neworder_OutofStock_Popup", "" + currentOrder.mSourceType, "",
                        "SettleAccounts_OrderNew");
                dialog = createDialogForCode(1003);
                disableCancelOnTouch(dialog);
                attachDismissListener(dialog);
                break;
            case 1004:
                onClickEventWithPageId("Neworder_OutofStock_Popup", "" + currentOrder.mSourceType, "",
                        "SettleAccounts_OrderNew");
                dialog = createDialogForCode(1004);
                disableCancelOnTouch(dialog);
                attachDismissListener(dialog);
                break;
            case 1005:
                dialog = createDialogForCode(id);
                attachDismissListener(dialog);
                break;
            default:
                // Unknown ids go to the base activity.
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        if (null != dialog) {
            switch (id) {
                // Button texts for code 1001 are refreshed on each show.
                case 1001:
                    configureDialogButtons(dialog);
                    break;
                // The cached code 1004 dialog gets a new title and no-stock list before each show.
                case 1004:
                    if (dialog instanceof JDCheckDialog) {
                        refreshNoStockAdapter((JDCheckDialog) dialog);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void disableCancelOnTouch(Dialog dialog) {
        // Null dialogs are ignored.
        if (null != dialog) {
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    private void attachDismissListener(Dialog dialog) {
        // A null dialog leaves dialogOpen unchanged.
        if (null != dialog) {
            dialogOpen = true;
            dialog.setOnDismissListener(new DismissFlagListener(this));
        }
    }

    boolean isBigItemDialogShowing() {
        // True once a big-item or price change dialog has appeared while the order still flags a
        // big-item change.
        return bigItemDialogShown && currentOrder.isBigItemChangeFlag();
    }

    private boolean isRelySubmitNoStock() {
        // False when there is no order.
        return currentOrder != null && currentOrder.isRelySubmitNoStock();
    }

    private void configureDialogButtons(Dialog dialog) {
        // Both texts are worked out now and applied in ButtonTextUpdater.
        Button leftBtn = (Button) dialog.findViewById(R.id.fill_order_dialog_retract_cart);
        String leftText = getRetractButtonText();

        Button rightBtn = (Button) dialog.findViewById(R.id.fill_order_dialog_change_addr);
        String rightText = getPreviousPageText();

        post(new ButtonTextUpdater(this, leftBtn, leftText, rightBtn, rightText));
    }

    private String getPreviousPageText() {
        // "Previous page" only for installment or immediate orders; otherwise empty.
        return currentOrder != null && (currentOrder.isIousBuy() || currentOrder.getIsImmediateOrder().booleanValue())
                ? getResources().getString(R.string.previous_page) : "";
    }

    private String getRetractButtonText() {
        // Rely-submit shortages always say retract cart. Gift orders say retract cart only for
        // stock status 3, else previous page. Others say return when the submit info asks for it
        // or its stock status is 1.
        if (isRelySubmitNoStock()) {
            return getResources().getString(R.string.fill_order_retract_cart);
        }
        String btnLabelText;
        if (currentOrder != null && currentOrder.isGiftbuy()) {
            if (stockStatus == 3) {
                btnLabelText = getResources().getString(R.string.fill_order_retract_cart);
            } else {
                btnLabelText = getResources().getString(R.string.previous_page);
            }
        } else {
            boolean isRebackShoppingCard = false;
            if (currentOrder != null && currentOrder.getSubmitOrderInfo() != null) {
                SubmitOrderInfo submitOrderInfo = currentOrder.getSubmitOrderInfo();
                isRebackShoppingCard = submitOrderInfo.isRebackShoppingCar() || submitOrderInfo.getStockStatus() == 1;
            }
            btnLabelText = isRebackShoppingCard ? getString(R.string.fill_order_button_reback)
                    : getResources().getString(R.string.fill_order_retract_cart);
        }
        return btnLabelText;
    }

    private void refreshNoStockAdapter(JDCheckDialog checkDialog) {
        // The cached dialog gets the current title and data on each show.
        checkDialog.messageView.setText(TextUtils.isEmpty(currentOrder.noStockTitle) ? getResources().getString(
                R.string.fill_order_no_stock_all) : currentOrder.noStockTitle);
        if ((checkDialog.listView.getAdapter()) instanceof MySimpleAdapter) {
            MySimpleAdapter adapter = (MySimpleAdapter) checkDialog.listView.getAdapter();
            adapter.setData(OrderCommodityUtil.getNoStockData(currentOrder));
            adapter.notifyDataSetChanged();
        }
    }

    final RetractCartListener createRetractListener(int comeFrom) {
        // Building the listener sets retractComeFrom to comeFrom right away, before any cart
        // answer.
        return new RetractCartListener(comeFrom);
    }

    @Override
    public void onFinished() {
        // The saved cart string is put back before the order is fetched again.
        currentOrder.setCartStr(cartStr);
        ((OrderPresenter) getPresenter()).fetchOrder();
    }

    private FillOrderListener createPasswordCallback() {
        // A new callback object for each password dialog.
        return new FillOrderListener();
    }

    private void setDialogButtonsEnabled(JDDialog dialog, boolean enable) {
        if (null != dialog) {
            // Missing buttons throw, and the exception is printed and ignored.
            try {
                dialog.negButton.setEnabled(enable);
                dialog.posButton.setEnabled(enable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void postSubmitEnd() {
        // Deferred through DismissPayProgressTask.
        post(new DismissPayProgressTask(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long costTime = System.currentTimeMillis() - mStartTime;
        if (Log.D) {
            Log.d(TAG, "remainTime = " + costTime);
        }
        // Cached items are cleared and the receiver unregistered.
        SettlementUtils.clearCachedItems();
        if (null != refreshReceiver) {
            receiverRegistered = false;
            localBroadcastManager.unregisterReceiver(refreshReceiver);
        }
        Handler handler = getHandler();
        // All four delayed runnables are removed so none runs after the screen is gone.
        if (handler != null) {
            if (null != delayedRefresh) {
                handler.removeCallbacks(delayedRefresh);
            }
            if (null != addressTipRunnable) {
                handler.removeCallbacks(addressTipRunnable);
            }
            if (null != getSubmitOrderPresenter().getEnableRunnable()) {
                handler.removeCallbacks(getSubmitOrderPresenter().getEnableRunnable());
            }
            if (payPollRunnable != null) {
                handler.removeCallbacks(payPollRunnable);
            }
        }
    }

    /** 8: the payment row (PayTypeClickListener, the presale pay type): the payment page, result 8 */
    private void openSettlementPage() {
        ((AddressNavigator) getNavigator()).openPayment(this, currentOrder);
    }

    /** 9: the shipment row (ShipTypeClickListener): payment and delivery, result 3 */
    private void openCouponPage() {
        ((AddressNavigator) getNavigator()).openPaymentAndDelivery(this, currentOrder);
    }

    /**
     * 获取焦点
     */
    private void focusView(View view) {
        if (null != view) {
            // Focus is requested from a posted task.
            post(new RequestFocusRunnable(this, view));
        }
    }

    final void handleBackPressed() {
        long nowTime = System.currentTimeMillis();
        // Seconds elapsed since each timestamp, clamped at 0, are subtracted from its countdown;
        // e.g. a 120 s countdown stamped 30 s ago leaves 90.
        long miaoShaRemainedTime = (nowTime - currentOrder.miaoShaTimeStamp) / 1000L;
        miaoShaRemainedTime = (currentOrder.miaoShaTime - (miaoShaRemainedTime <= 0L ? 0L : miaoShaRemainedTime));
        long promotionRemainedTime = (nowTime - currentOrder.promotionTimeStamp) / 1000L;
        promotionRemainedTime = (currentOrder.promotionTime - (promotionRemainedTime <= 0L ? 0L : promotionRemainedTime));
        if (miaoShaRemainedTime > 0L || promotionRemainedTime > 0L) {
            // 取两个倒计时中较短的一个
            if (miaoShaRemainedTime > 0L && promotionRemainedTime <= 0L) {
                promotionRemainedTime = miaoShaRemainedTime;
            } else if ((promotionRemainedTime <= 0L || miaoShaRemainedTime > 0L)
                    && miaoShaRemainedTime <= promotionRemainedTime) {
                promotionRemainedTime = miaoShaRemainedTime;
            }
            new OrderCountdownDialog(this, currentOrder.promotionTimeMsg, promotionRemainedTime).show();
            return;
        }
        String backMessage;
        // The order's back message is used when present.
        if (TextUtils.isEmpty(currentOrder.getBackMessage())) {
            backMessage = getString(R.string.fill_order_back_prompt);
        } else {
            backMessage = currentOrder.getBackMessage();
        }

        // Any failure while building or showing is printed only when error logging is on.
        try {
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this,
                    backMessage,
                    getString(R.string.fill_order_dialog_cancel),
                    getString(R.string.fill_order_dialog_ok));

            // Guarded like the other dialogs; the right button confirms leaving and the left one
            // stays.
            if (!dialogOpen) {
                dialogOpen = true;
                dialog.setOnDismissListener(new DismissFlagListener(this));
                dialog.setOnRightButtonClickListener(new BackConfirmClickListener(this, dialog));
                dialog.setOnLeftButtonClickListener(new BackNoClickListener(this, dialog));
                dialog.show();
                onClickEventWithPageId("Neworder_Back", "", getPageTrackParam(), "SettleAccounts_OrderNew");
            }
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    private void showPresaleAgreementHint() {
        // Deferred to EarnestAgreeDialogTask.
        post(new EarnestAgreeDialogTask(this));
    }

    final void postRefresh() {
        // Deferred to RefreshOrderRunnable.
        post(new RefreshOrderRunnable(this));
    }

    private void checkJdBeanError() {
        // Pending codes 2000 or 2001 take precedence, so the bean error code 2002 is not sent
        // then.
        if (pendingErrorCode != 2000 && pendingErrorCode != 2001 && currentOrder.getJdbeanerror() == 1) {
            pendingErrorCode = 2002;
            orderFlowListener.onFinish(pendingErrorCode);
        }
    }

    final String getPageTrackParam() {
        // Order type text used as the base of the tracking parameters.
        return SettlementTextHelper.getOrderType(currentOrder);
    }

    /**
     * 是否是国际运费订单
     */
    private boolean isInternationalOrder() {
        // Needs the international flag and at least one commodity of international type 4.
        if (null == currentOrder || !currentOrder.getIsInternational()) {
            return false;
        }
        ArrayList<OrderCommodity> commodities = currentOrder.getOrderCommodityArrayList();
        if (null == commodities) {
            return false;
        }
        for (OrderCommodity commodity : commodities) {
            if (null != commodity && commodity.internationalType == 4) {
                return true;
            }
        }
        return false;
    }

    private AddressGlobal loadAddressGlobal() {
        // Without a global address the province and city ids keep their old values, 0 before the
        // first load.
        AddressGlobal addressGlobal = AddressUtil.getAddressGlobal();
        if (null != addressGlobal) {
            provinceId = addressGlobal.getIdProvince();
            cityId = addressGlobal.getIdCity();
        }
        return addressGlobal;
    }

    private void requestAddressSwitch(NewCurrentOrder newCurrentOrder) {
        // Region mismatch path: the address list is fetched with noStockListener.
        if (null != orderRequester) {
            orderRequester.fetchAddressByOrder(newCurrentOrder, noStockListener);
        }
    }

    private void requestOrder(NewCurrentOrder newCurrentOrder, HttpGroup.OnCommonListener listener) {
        // Nothing happens when the listener is null.
        if (null != orderRequester && null != listener) {
            orderRequester.fetchAddressByOrder(newCurrentOrder, listener);
        }
    }

    private boolean isAddressChangeNeeded() {
        // All four must hold: self-pick shipment id 64, a change message, a known previous id and
        // a new id. On the first load lastOrderId is still -1, since showAllPage sets it after
        // this check.
        return currentOrder.getSelfPickShipment().id == 64
                && !TextUtils.isEmpty(currentOrder.getAddressChangeMessage())
                && lastOrderId != -1L
                && lastOrderId != currentOrder.getId();
    }

    private void showSwitchAddressDialog(ArrayList<UserAddress> userAddresses) {
        // Nothing is shown for a null list or a closing screen.
        if (null == userAddresses || isFinishing()) {
            return;
        }
        try {
            String whichUsing = getResources().getString(R.string.cancel);
            // With addresses to pick from, a list dialog is shown; with none, a create-address
            // dialog. In both, a literal backslash-n in the server text becomes a newline.
            if (userAddresses.size() > 0) {
                String whichChange = getResources().getString(R.string.exchange);
                String addressMsg = currentOrder.getAddressMessage2();
                String addressMsg2 = TextUtils.isEmpty(addressMsg)
                        ? getResources().getString(R.string.fill_order_address_judgeAddress_msg)
                        : addressMsg.replace("\\n", "\n");
                AddressAdapter addressAdapter = new AddressAdapter(getApplicationContext(), userAddresses);
                JDCheckDialog checkDialog = JDDialogFactory.getInstance().createJdDialogWithStyle4(this,
                        addressMsg2,
                        addressAdapter,
                        whichUsing,
                        whichChange);
                checkDialog.setOnRightButtonClickListener(new AddressSwitchConfirmListener(this, addressAdapter, checkDialog));
                checkDialog.setOnLeftButtonClickListener(new AddressSwitchCancelListener(this, checkDialog));
                checkDialog.show();
                onClickEventWithPageId("Neworder_SwitchAddress_Popup", "SettleAccounts_OrderNew");
                attachDismissListener(checkDialog);
            } else {
                String addressLabelInfo = getResources().getString(R.string.fill_order_address_judgeAddress_new);
                String addressMsg = currentOrder.getAddressMessage1();
                String newAddressMsg = TextUtils.isEmpty(addressMsg)
                        ? getResources().getString(R.string.fill_order_address_judgeAddress_msg2)
                        : addressMsg.replace("\\n", "\n");

                JDDialog dialogWithStyle2 = JDDialogFactory.getInstance().createJdDialogWithStyle2(
                        this,
                        newAddressMsg,
                        whichUsing,
                        addressLabelInfo);
                dialogWithStyle2.setOnRightButtonClickListener(new NewAddressCreateListener(this, dialogWithStyle2));
                dialogWithStyle2.setOnLeftButtonClickListener(new NewAddressCancelListener(this, dialogWithStyle2));
                dialogWithStyle2.show();
                onClickEventWithPageId("Neworder_NewAddress_Popup", "SettleAccounts_OrderNew");
                attachDismissListener(dialogWithStyle2);
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    final void showAddressTip() {
        // Skipped while the notice view is showing; otherwise the banner hides after 3000 ms
        // through one reused runnable.
        if (!isShowNoticeView()) {
            showAddressChangeLayout();
            if (addressTipRunnable == null) {
                addressTipRunnable = new AddressTipHideTask(this);
            }
            post(addressTipRunnable, 3000);
        }
    }

    private void showAddressChangeLayout() {
        // Shown only with text and when not visible; it also marks addressChangeShown.
        if (!TextUtils.isEmpty(addressChangeText.getText()) && addressChangeLayout.getVisibility() != View.VISIBLE) {
            addressChangeShown = true;
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.address_change_layout_translate_out);
            addressChangeLayout.setVisibility(View.VISIBLE);
            addressChangeLayout.startAnimation(animation);
        }
    }

    final void hideAddressChangeLayout() {
        // Hidden only when it has text and is not already gone.
        if (!TextUtils.isEmpty(addressChangeText.getText()) && addressChangeLayout.getVisibility() != View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.address_change_layout_translate_in);
            addressChangeLayout.setAnimation(animation);
            addressChangeLayout.setVisibility(View.GONE);
        }
    }

    final void syncCart() {
        CartRequest request = new CartRequest();
        // The cart is fetched without cache and without notify or effect; results go to a new
        // CartSyncListener.
        request.isNotify = false;
        request.isEffect = false;
        request.setLoadingViewRoot(rootLayout);
        ShoppingBaseController.syncCartWithNoCache(getHttpGroupaAsynPool(), this, request,
                new ShoppingBaseController.ShoppingHttpListener(new CartSyncListener()), "", "", rootLayout);
    }

    private void syncCartWithListener(ShoppingBaseController.ShoppingHttpListener cartRequestCallback) {
        // Same request as syncCart but with the caller's listener; a null listener sends nothing.
        if (cartRequestCallback != null) {
            CartRequest request = new CartRequest();
            request.isNotify = false;
            request.isEffect = false;
            request.setLoadingViewRoot(rootLayout);
            ShoppingBaseController.syncCartWithNoCache(getHttpGroupaAsynPool(), this, request, cartRequestCallback, "", "",
                    rootLayout);
        }
    }

    private void openAddressEditor(UserAddress userAddress, boolean isUsed) {
        ((AddressNavigator) getNavigator()).openEditAddress(this, currentOrder, userAddress, isUsed);
    }

    final void onEditAddressClicked(boolean isSelected) {
        onClickEvent("NeworderAddress_Edit");
        // The address list is loaded first and AddressListLoadListener continues; with no
        // requester the editor opens directly.
        UserAddress address = SettlementTextHelper.toUserAddress(currentOrder.getNewCurrentOrderAddress());
        if (orderRequester != null) {
            orderRequester.fetchAddressByOrder(currentOrder, new AddressListLoadListener(this, address, isSelected));
        } else {
            openAddressEditor(address, isSelected);
        }
    }

    private void prepareCartStr() {
        // Priority: a gift order's own cart string, then the presale product id, then the checked
        // cart string.
        if (giftbuy && !TextUtils.isEmpty(cartStr)) {
            currentOrder.setCartStr(cartStr);
        } else if (isPresale) {
            currentOrder.setCartStr(presaleProductId);
        } else {
            currentOrder.setCartStr(getCartStr());
        }
    }

    private String getCartStr() {
        // An empty string when there is no cart info or no checked cart string.
        return selectedCartInfo != null && selectedCartInfo.toCheckedCartStr() != null
                ? selectedCartInfo.toCheckedCartStr().toString() : "";
    }

    private MySimpleAdapter buildBigChangeAdapter() {
        if (Log.D) {
            Log.d(TAG, "getCustomAdapter -->> ");
        }
        MySimpleAdapter bigItemAdapter = null;
        // The list is stored even when empty; the key array and the view id array match one to
        // one.
        ArrayList<ChangeCommodity> list = OrderCommodityUtil.toChangeCommodities(getNoStockCommodities());
        changeCommodityList = list;
        if (list != null && list.size() != 0) {
            bigItemAdapter = new StockChangeAdapter(
                    this,
                    this,
                    list,
                    R.layout.fill_order_big_change_stock_item,
                    new String[]{"imageUrl", "name", "num", "jdPrice"},
                    new int[]{R.id.fill_order_no_stock_item_img,
                            R.id.fill_order_no_stock_item_name,
                            R.id.fill_order_no_stock_item_num,
                            R.id.fill_order_no_stock_item_price});
            if (Log.D) {
                Log.d(TAG, "getCount -->> " + bigItemAdapter.getCount());
            }
        }
        return bigItemAdapter;
    }

    private MySimpleAdapter buildSamChangeAdapter() {
        if (Log.D) {
            Log.d(TAG, "getSamCustomAdapter -->> ");
        }
        MySimpleAdapter samItemAdapter = null;
        // Same-item skus are converted to commodities; with none the adapter stays null.
        ArrayList<OrderCommodity> samList = OrderCommodityUtil.toOrderCommodities(context,
                currentOrder.getSamItemChangeSkus());
        if (samList != null && samList.size() != 0) {
            samItemAdapter = new ChangeCommodityAdapter(
                    this,
                    this,
                    samList,
                    R.layout.fill_order_sam_change_commodity_item,
                    new String[]{"imageUrl", "name", "num", "jdPrice"},
                    new int[]{R.id.fill_order_no_stock_item_img,
                            R.id.fill_order_no_stock_item_name,
                            R.id.fill_order_no_stock_item_num,
                            R.id.fill_order_no_stock_item_price});
        }
        return samItemAdapter;
    }

    @Override
    public void onPriceChanged(int submitMode, int status) {
        // Only status 3 is acted on; modes 11, 12 and 13 each pick a toast and then a loading
        // state.
        switch (status) {
            case 3:
                if (11 == submitMode) {
                    // Payment progress is shown for mode 11 only when a payment code exists and no
                    // password dialog is showing.
                    if (currentOrder != null && !TextUtils.isEmpty(currentOrder.getPaymentCode())
                            && (null == passwordDialog || !passwordDialog.isShowing())) {
                        showPaymentProgress("");
                    }
                    showSubmitToast(getString(R.string.submit_ding_daning));
                    updateSubmitState(submitMode);
                } else if (13 == submitMode) {
                    hideSubmitProgress();
                    showSubmitToast(getString(R.string.submit_ding_dan));
                    updateSubmitState(submitMode);
                } else if (12 == submitMode) {
                    showSubmitToast(getString(R.string.submit_ding_dan));
                    updateSubmitState(submitMode);
                }
                break;
            default:
                break;
        }
    }

    private void showSubmitToast(String msg) {
        // Empty messages are not toasted.
        if (!TextUtils.isEmpty(msg)) {
            post(new SubmitToastTask(this, msg));
        }
    }

    private void updateSubmitState(int submitMode) {
        switch (submitMode) {
            // Mode 11 shows loading only when the new submit mode is off; modes 12 and 13 always
            // show it.
            case 11:
                if (isSubmitModeSwitchOn()) {
                    postLoading(false);
                } else {
                    postLoading(true);
                }
                break;
            case 12:
            case 13:
                postLoading(true);
                break;
            default:
                break;
        }
    }

    private boolean isSubmitModeSwitchOn() {
        // A "1" on the order wins; otherwise the child order info must say "1"; a missing order
        // counts as off.
        boolean isNewSubmitMode = true;

        if (null == currentOrder) {
            isNewSubmitMode = false;
        } else if (!TextUtils.equals(currentOrder.getSubmitModeSwitch(), "1")) {
            SubmitChildOrderInfo submitChildOrderInfo = currentOrder.getSubmitChildOrderInfo();
            if (null == submitChildOrderInfo || !TextUtils.equals(submitChildOrderInfo.getSubmitModeSwitch(), "1")) {
                isNewSubmitMode = false;
            }
        }
        return isNewSubmitMode;
    }

    final void postViewVisibility(View view, int visibility) {
        // Null views are ignored; the change is posted.
        if (null != view) {
            post(new SetViewVisibilityRunnable(this, view, visibility));
        }
    }

    /**
     * 显示无地址页面
     */
    final void showBlankPage() {
        // Button "1" shows the update text, "2" or empty shows back; other values leave the text
        // unchanged.
        String buttonText = currentOrder.getExceptionButton();
        if (!TextUtils.isEmpty(buttonText)) {
            if ("1".equals(buttonText)) {
                blankUpdateButton.setText(getResources().getString(R.string.fill_order_blank_page_update_btn));
            } else if ("2".equals(buttonText)) {
                blankUpdateButton.setText(getResources().getString(R.string.fill_order_blank_page_back));
            }
        } else {
            blankUpdateButton.setText(getResources().getString(R.string.fill_order_blank_page_back));
        }
        String msg = currentOrder.getExceptionMsg();
        if (!TextUtils.isEmpty(msg)) {
            // The message must split into exactly two parts on ";"; e.g. "A;B" gives title A and
            // detail B, while "A;B;C" or "A;" uses the defaults.
            String[] msgs = msg.split(";");
            if (msgs != null && msgs.length == 2) {
                blankTitleText.setText(msgs[0]);
                blankDetailText.setText(msgs[1]);
            } else {
                blankTitleText.setText(getResources().getString(R.string.fill_order_blank_page_default_text1));
                blankDetailText.setText(getResources().getString(R.string.fill_order_blank_page_default_text2));
            }
        } else {
            blankTitleText.setText(getResources().getString(R.string.fill_order_blank_page_default_text1));
            blankDetailText.setText(getResources().getString(R.string.fill_order_blank_page_default_text2));
        }
        // The blank page replaces the scroll view, and the click handler is bound from the button
        // text just set.
        postViewVisibility(blankPageView, View.VISIBLE);
        postViewVisibility(scrollView, View.GONE);
        postDelayedInt(8);
        bindBlankPageClick();
    }

    final void openAddressType() {
        ((AddressNavigator) getNavigator()).openEditOrderAddressList(this, currentOrder);
    }

    private boolean isLocateOpen() {
        // Either the order's all-address flag or the flag from the last address list answer.
        return isAllAddressLocate() || isOpenLocate;
    }

    private boolean isAllAddressLocate() {
        // False without an order.
        return currentOrder != null && currentOrder.getAllAddressByPin().isOpenLocate;
    }

    final boolean isAddAddressDisabled(NewCurrentOrder order) {
        // True only when the switch is not "1", the address has no name and the order has no
        // addresses.
        return !TextUtils.equals(order.getAddAddressSwitch(), "1")
                && TextUtils.isEmpty(order.getNewCurrentOrderAddress().getName())
                && order.getAddreList().size() == 0;
    }

    public void onAddressListLoaded(int resultCode, AllAddressByPin addressByPin) {
        if (addressByPin != null) {
            // Each address in the global province and city is added to matchedAddresses, and
            // addressCount is updated.
            isOpenLocate = addressByPin.isOpenLocate;
            ArrayList<UserAddress> addresses = addressByPin.getAddressList();
            if (null != addresses) {
                addressCount = addresses.size();
                for (UserAddress address : addresses) {
                    int pid = address.getIdProvince();
                    int cid = address.getIdCity();
                    if (provinceId == pid && cityId == cid) {
                        if (Log.D) {
                            Log.d(TAG, "provinceId = " + provinceId + " cityId = " + cityId + " match pid = " + pid
                                    + " cid = " + cid);
                        }
                        matchedAddresses.add(address);
                    }
                }
            }
            if (matchedAddresses != null) {
                // With the flag set, checkStockAndAddress sends code 2000 unless an area error
                // comes first.
                addressJudgeFlag = true;
                checkStockAndAddress();
            } else {
                addressJudgeFlag = false;
            }
        }
    }

    private void bindBlankPageClick() {
        if (blankUpdateButton != null) {
            CharSequence buttonText = blankUpdateButton.getText();
            // No click handler when the button has no text; the listener gets that text to pick
            // its action.
            if (!TextUtils.isEmpty(buttonText)) {
                blankUpdateButton.setOnClickListener(new BlankPageButtonClickListener(this, buttonText));
            }
        }
    }

    final void openAddressPage() {
        ((AddressNavigator) getNavigator()).openEmptyAddressEdit(this, isLocateOpen());
    }

    private int getPresaleFlag() {
        return presaleFlag ? 1 : 0;
    }

    final void reportOrderParams() {
        // Sent once, and only after the order has loaded.
        if (!pointReported && orderLoaded) {
            pointReported = true;
            int couponCount = getCouponCardPresenter().getCouponCount();
            int cardCount = getCouponCardPresenter().getCardCount();
            // The product part is built from the first commodity of the order list.
            String productParam = getProductListPresenter().getProductCountParam() + "_"
                    + getProductListPresenter().getCommodityParam(currentOrder.getOrderCommodityArrayList().get(0)) + "_"
                    + getCalcInfoPresenter().getCalcParam() + "_" + couponCount + "_" + cardCount;
            String isOnline = currentOrder.getSupportPaymentType() == 2 ? "1" : "0";
            String dingjin = currentOrder.getDeliverySkuList().size() > 0 ? "1" : "0";
            String hasGiftCard = getProductListPresenter().hasGiftCard() ? "1" : "0";
            String hasJdGoods = getProductListPresenter().hasJdGoods() ? "1" : "0";
            String orderTypeParam = SettlementTextHelper.getOrderType(currentOrder);
            String yunfeiPrice = FreightUtil.getFreightParam(currentOrder.getYunFeiDetails(), currentOrder);
            String appendOrderInfo = OrderParamUtil.getAppendOrderParam(currentOrder);
            // Example shape: product part, presale flag, order type, online 1/0, deposit 1/0, gift
            // card, own goods, freight, append info, each joined by underscores.
            String params = productParam + "_" + getPresaleFlag() + "_" + orderTypeParam + "_" + isOnline + "_"
                    + dingjin + "_" + hasGiftCard + "_" + hasJdGoods + "_" + yunfeiPrice + "_" + appendOrderInfo;
            onClickEventWithPageId("Neworder_Param_Auto",
                    params + SettlementTextHelper.prefixUnderscoreOrNull(getFlagSegmentA())
                    + SettlementTextHelper.prefixUnderscoreOrNull(getFlagSegmentB()) + "_"
                    + OrderParamUtil.getPlusTestParam(currentOrder),
                    getCalcInfoPresenter().getTrackParam() + "_" + getProductListPresenter().getTrackParam(),
                    "SettleAccounts_OrderNew");
            // Without a split code the test event reports "NULL".
            if (currentOrder.pointData != null && !TextUtils.isEmpty(currentOrder.pointData.commoditySplitCode)) {
                onClickEventWithPageId("Neworder_PLUSPriceABTest", currentOrder.pointData.commoditySplitCode, "",
                        "SettleAccounts_OrderNew");
            } else {
                onClickEventWithPageId("Neworder_PLUSPriceABTest", "NULL", "", "SettleAccounts_OrderNew");
            }
        }
    }

    private String buildTrackParams() {
        String addressOrderInfo = OrderParamUtil.getAddressOrderParam(currentOrder);
        // Like buildSubmitParams but the presale flag follows the prefix, there is no
        // virtual-balance segment, and passwordConfirmed is left alone.
        String isPayment = currentOrder == null ? "0"
                : "" + (currentOrder.getSupportPaymentType() - 1);
        String hasJDP = getProductListPresenter().hasGiftCard() ? "1" : "0";
        String isProduct = getProductListPresenter().hasJdGoods() ? "1" : "0";
        // 国际化区分
        String isSuccessInvoiceType = isInternationalOrder() ? "1" : "0";
        String dingjin = currentOrder != null
                && currentOrder.getDeliverySkuList() != null
                && currentOrder.getDeliverySkuList().size() > 0 ? "1" : "0";
        String yunfeiPrice = FreightUtil.getFreightParam(currentOrder.getYunFeiDetails(), currentOrder);
        String appendOrderInfo = OrderParamUtil.getAppendOrderParam(currentOrder);
        String flagA = getFlagSegmentA();
        String flagB = getFlagSegmentB();
        return buildSubmitPrefix(false) + "_"
                + getPresaleFlag()
                + SettlementTextHelper.prefixUnderscore(SettlementTextHelper.getShipmentParam(currentOrder))
                + SettlementTextHelper.prefixUnderscore(addressOrderInfo)
                + SettlementTextHelper.prefixUnderscore(isPayment)
                + SettlementTextHelper.prefixUnderscore(hasJDP)
                + SettlementTextHelper.prefixUnderscore(isProduct)
                + SettlementTextHelper.prefixUnderscore(OrderParamUtil.getFreightRiskParam(currentOrder))
                + SettlementTextHelper.prefixUnderscore(SettlementTextHelper.getInvoiceParam(currentOrder))
                + SettlementTextHelper.prefixUnderscore(isSuccessInvoiceType)
                + SettlementTextHelper.prefixUnderscore(getCouponCardPresenter().getCouponParam())
                + SettlementTextHelper.prefixUnderscore(getCouponCardPresenter().getCardParam())
                + SettlementTextHelper.prefixUnderscore(dingjin)
                + SettlementTextHelper.prefixUnderscore(yunfeiPrice)
                + SettlementTextHelper.prefixUnderscore(appendOrderInfo)
                + SettlementTextHelper.prefixUnderscore(currentOrder.mSourceType + "")
                + SettlementTextHelper.prefixUnderscore(payTypeTag)
                + SettlementTextHelper.prefixUnderscore(getPaymentExtraPresenter().getTrackParam())
                + SettlementTextHelper.prefixUnderscoreOrNull(flagA)
                + SettlementTextHelper.prefixUnderscoreOrNull(flagB)
                + SettlementTextHelper.prefixUnderscore(OrderParamUtil.getPlusTestParam(currentOrder));
    }

    private String getLeftButtonText() {
        String previousPage = "";
        // Any special purchase kind or easy buy shows "previous page"; plain cart orders show the
        // return text.
        if (currentOrder.isGiftbuy() || currentOrder.is170() || currentOrder.isSolidCard()
                || currentOrder.getIsOpenApp() || currentOrder.getIsPresale()
                || currentOrder.getIsImmediateOrder() || currentOrder.isIousBuy() || isEasyBuy()) {
            previousPage = getResources().getString(R.string.previous_page);
        }
        return TextUtils.isEmpty(previousPage) ? getResources().getString(R.string.fill_order_button_reback)
                : previousPage;
    }

    protected String getNoStockButtonText() {
        // Return-to-cart orders use the main-product-and-gift text.
        return isRebackShoppingCar() ? getResources().getString(R.string.fill_order_mainproduct_gift_no_stock)
                : getResources().getString(R.string.fill_order_no_stock_product);
    }

    private boolean isRebackShoppingCar() {
        // False when the order or submit info is missing.
        return currentOrder != null && currentOrder.getSubmitOrderInfo() != null
                && currentOrder.getSubmitOrderInfo().isRebackShoppingCar();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public boolean isRetain() {
        // The presenter is not kept across screen instances.
        return false;
    }

    /** The page takes its sections' changes while it is open. */
    @Override
    public boolean isEnabled() {
        return !isFinishing();
    }

    @Override
    public void onBundleResult(int type, Bundle extra) {
        // Missing extras become an empty bundle so the lookups below return null.
        if (extra == null) {
            extra = new Bundle();
        }
        switch (type) {
            case 10: {
                // An address with an error is sent back through reportAddressError.
                UserAddress errorAddress = (UserAddress) extra.getParcelable("UserAddress");
                if (errorAddress != null) {
                    reportAddressError(errorAddress);
                }
                break;
            }
            case 12: {
                // Price items are passed to the submit presenter only when present and, for the
                // list, non-empty.
                NewCurrentOrderPriceItem priceItem = (NewCurrentOrderPriceItem) extra.getSerializable("SubmitPriceWithoutPayable");
                if (priceItem != null) {
                    getSubmitOrderPresenter().setPriceWithoutPayable(priceItem);
                }
                break;
            }
            case 13: {
                List priceItems = (List) extra.getSerializable("SubmitPriceWithPayable");
                if (priceItems != null && priceItems.size() > 0) {
                    getSubmitOrderPresenter().setPriceWithPayable(priceItems);
                }
                break;
            }
            case 14:
                getSubmitOrderPresenter().setIousNotice(isIousBuy, baiTiaoNotice);
                break;
            case 16:
                ((OrderPresenter) getPresenter()).fetchFreight();
                break;
            case 17:
                // Type 17 is the submit tap.
                onSubmitClicked();
                break;
            case 18:
                ((OrderPresenter) getPresenter()).fetchPayment();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDoubleResult(boolean isUse, double price) {
        ((OrderPresenter) getPresenter()).updateDiscount(isUse, price);
    }

    @Override
    public void onDoubleError(boolean newDeductMode, double marginalPrice) {
        // The new deduction mode is stored on the balance before the presenter recalculates.
        currentOrder.getCurrBalance().IsUseBalance = newDeductMode;
        ((OrderPresenter) getPresenter()).updateBalance(newDeductMode, marginalPrice);
    }

    @Override
    public void onSerializableResult(int type, Serializable data) {
        switch (type) {
            // Codes 1000 and 1005 go through showDialog, so onCreateDialog and onPrepareDialog
            // build them.
            case 1000:
                showDialog(1000);
                break;
            case 1005:
                showDialog(1005);
                break;
            case 9997:
                // Type 9997 carries the message text as a String.
                if (data != null) {
                    showKnowDialog((String) data);
                }
                break;
            case 9998:
                postDeliveryServiceDialog();
                break;
            case 9999:
                showTaxDetailDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSerializableError(int type, Serializable data) {
        switch (type) {
            case 0:
                hideSoftInput();
                break;
            case 1:
                // Type 1 data is an Integer index for BottomVisibilityTask and type 2 a Boolean
                // for the loading view.
                if (data != null) {
                    postDelayedInt((Integer) data);
                }
                break;
            case 2:
                if (data != null) {
                    postLoading((Boolean) data);
                }
                break;
            case 3:
                getInvoicePresenter().refresh();
                break;
            case 15:
                if (data != null) {
                    // Type 15 shows or hides the bottom bar by its Boolean.
                    if ((Boolean) data) {
                        getSubmitOrderPresenter().showBottom();
                    } else {
                        getSubmitOrderPresenter().hideBottom();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBundleError(int type, Bundle extra) {
        switch (type) {
            // Both types open the virtual payment editor, which receives the type.
            case 1:
            case 2:
                ((AddressNavigator) getNavigator()).openVirtualPaymentEdit(this, type, currentOrder, selectedCartInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBundleCancel(int type, Bundle extra) {
        // Missing extras become an empty bundle.
        if (extra == null) {
            extra = new Bundle();
        }
        switch (type) {
            // Navigation dispatch: each type opens one page, and types 4 and 6 read the address
            // and selected flag from the extras.
            case 4:
                openAddressEditor((UserAddress) extra.getParcelable("address"), extra.getBoolean("isSelected", false));
                break;
            case 5:
                openNavigatorWithType(extra.getInt("type"));
                break;
            case 6:
                onEditAddressClicked(extra.getBoolean("isSelected", false));
                break;
            case 7:
                openAddressTypeNavigator(extra.getInt("type"));
                break;
            case 8:
                openSettlementPage();
                break;
            case 9:
                openCouponPage();
                break;
            case 11:
                openFreightRisk((FreightRiskInfos) extra.getSerializable("FreightRiskInfos"));
                break;
            case 18:
                onProductsClicked();
                break;
            case 19:
                onInvoiceClicked();
                break;
            default:
                break;
        }
    }

    final void forwardSuccessPage() {
        // Uses the payId saved for this payment.
        CommonBase.doPayFinishForward(payId, new PayFinishListener(this));
    }

    /**
     * Cart sync answer: errors are toasted, and a successful result replaces the cart info and
     * updates the presenter.
     */
    class CartSyncListener implements ShoppingBaseController.ShoppingListener {

        public CartSyncListener() {
        }

        @Override
        public void onError(String errorInfo) {
            post(new ToastMessageRunnable(this, errorInfo));
        }

        @Override
        public void onEnd(CartResponse baseResultInfo) {
            // A response without info keeps the previous cart info.
            if (baseResultInfo.getInfo() != null) {
                selectedCartInfo = baseResultInfo.getInfo();
                ((OrderPresenter) getPresenter()).setProductInfo(selectedCartInfo);
            }
        }

        @Override
        public void onReady() {
        }
    }

    /**
     * 预售订单尾款支付手机号
     */
    class PresaleFinalPayHolder {
        /**
         * Lets the phone input listeners, which receive the holder, reach the activity.
         */
        final NewFillOrderActivity activity = NewFillOrderActivity.this;
        View parentView;
        JDClearEditText mobileInput;

        public PresaleFinalPayHolder(View view) {
            parentView = view;
            mobileInput = (JDClearEditText) view.findViewById(R.id.order_presale_final_pay_mobile);
        }

        public void show() {
            if (currentOrder != null) {
                // The notify phone is used unless the order phone changed; otherwise the order's
                // mobile, when present.
                if (!phoneChanged && !TextUtils.isEmpty(currentOrder.getNotifyMobile())) {
                    if (!TextUtils.isEmpty(currentOrder.getNotifyMobile())) {
                        mobileInput.setText(currentOrder.getNotifyMobile());
                        mobileInput.setFocusable(true);
                    }
                } else if (!TextUtils.isEmpty(currentOrder.getMobile())) {
                    mobileInput.setText(currentOrder.getMobile());
                    mobileInput.setFocusable(true);
                }
            }
            mobileInput.showClearIcon(false);
            // Listeners are added on every show.
            mobileInput.setOnFocusChangeListener(new PhoneInputFocusListener(this));
            mobileInput.addTextChangedListener(new PhoneInputTextWatcher(this));
            mobileInput.setOnTouchListener(new PresalePhoneTouchListener(this));
            parentView.setVisibility(View.VISIBLE);
        }

        public void hide() {
            parentView.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks from the password dialog: submit stores the password and submits, cancel and
     * find-password clear the stored key and value.
     */
    public class FillOrderListener {

        public void onPasswordSubmit(JDDialog dialog, String payPwd, ResultCallback verifyCallback) {
            // A short password uses a separate progress dialog that is created once and reused. A
            // long password keeps the dialog passed in. Either way passwordDialog lets
            // onPriceChanged (the submit status) tell that password entry is on screen.
            if (null != currentOrder && currentOrder.isShortPwd) {
                // The short-password dialog is created once and reused.
                if (null == passwordDialog) {
                    passwordDialog = JDDialogFactory.getInstance().createJdDialogWithStyle12(NewFillOrderActivity.this,
                            "验证支付密码");
                }
                passwordDialog.show();
            } else {
                passwordDialog = dialog;
            }
            // Kept so the verify result can be reported later.
            passwordCallback = verifyCallback;
            onClickEvent("Identity_PasswdConfirm");
            // 保存支付密码
            if (!TextUtils.isEmpty(payPwd) && null != currentOrder) {
                currentOrder.setPayPasswordKey(currentOrder
                        .getShowSecuritySubmitKey());
                currentOrder.setPayPasswordValue(payPwd);
            }
            // Marks the next submit parameter string with "1".
            passwordConfirmed = true;
            submitOrder();
        }

        public void onPasswordCancel() {
            // Clears the key and value so a later submit does not send a stale password.
            if (null != currentOrder) {
                currentOrder.setPayPasswordKey("");
                currentOrder.setPayPasswordValue("");
            }
        }

        public void onFindPassword() {
            onClickEvent("Identity_Forgotpasswd");
            if (null != currentOrder) {
                currentOrder.setPayPasswordKey("");
                currentOrder.setPayPasswordValue("");
                Boolean isOpenPaymentPassword = currentOrder.getIsOpenPaymentPassword();
                String showSecurityUrl = currentOrder.getShowSecurityUrl();
                String showSecurityFunctionId = currentOrder.getShowSecurityFunctionId();
                // The web page opens only when the password flag, URL and function id are all
                // present.
                if (isOpenPaymentPassword != null && !TextUtils.isEmpty(showSecurityUrl)
                        && !TextUtils.isEmpty(showSecurityFunctionId)) {
                    URLParamMap param = new URLParamMap();
                    param.put("to", showSecurityUrl);
                    Intent it = new Intent(NewFillOrderActivity.this, WebActivity.class);
                    SerializableContainer urlParam = new SerializableContainer();
                    urlParam.setMap(param);
                    it.putExtra("urlParamMap", urlParam);
                    it.putExtra("urlAction", showSecurityFunctionId);
                    startActivity(it);
                }
            }
        }
    }

    /**
     * Cart answer after a retraction: it rebinds the products and reloads the sku list.
     */
    class RetractCartListener implements ShoppingBaseController.ShoppingListener {

        public RetractCartListener(int comeFrom) {
            // Set when the listener is built, before any cart answer arrives.
            retractComeFrom = comeFrom;

            if (Log.D) {
                Log.d(TAG, "mRetractComefrom -->> " + retractComeFrom);
            }
        }

        @Override
        public void onError(String errorInfo) {
            if (Log.D) {
                Log.d(TAG, " getUpdateListener() onError-->> ");
            }
        }

        @Override
        public void onEnd(CartResponse baseResultInfo) {
            if (Log.D) {
                Log.d(TAG, " getUpdateListener() onEnd-->> ");
            }
            // Modify type 8 and a fresh flash-sale check accompany the reload; retractComeFrom
            // 1001 later gives the success toast in showOrder.
            currentOrder.setModifyType(8);
            currentOrder.isGetMiaoSha = true;
            selectedCartInfo = baseResultInfo.getInfo();
            getProductListPresenter().bind(currentOrder, selectedCartInfo, otcSkuNum, is170Buy);
            ((OrderPresenter) getPresenter()).setProductInfo(selectedCartInfo);
            ((OrderPresenter) getPresenter()).fetchSkuList();
            retractComeFrom = 1001;
        }

        @Override
        public void onReady() {
        }
    }

    /**
     * Holds the presale deposit agreement switch; submitOrder reads whether it is checked.
     */
    static class PresaleEarnestHolder {
        View parentView;
        CheckBox earnestSwitch;

        public PresaleEarnestHolder(View view) {
            parentView = view;
            // The switch is looked up once from the wrapped view.
            earnestSwitch = (CheckBox) view.findViewById(R.id.presale_earnest_switch);
        }

        public void show() {
            parentView.setVisibility(View.VISIBLE);
        }

        public void hide() {
            parentView.setVisibility(View.GONE);
        }
    }
}
