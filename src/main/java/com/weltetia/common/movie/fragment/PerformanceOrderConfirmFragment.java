/*
 * Drives the order confirmation page for a performance ticket: loadData reads the ticket, price,
 * venue and quantity from the fragment arguments, fills the summary views, and queues two
 * asynchronous requests, one for coupons and jingdou and one for pay-password state, whose
 * listener objects write back into this fragment's package-visible fields. The deliverType field
 * holds the delivery choice (1 express, 2 pickup); the option clicks toggle it, and submitOrder
 * uses it to decide which contact fields to check and send. Coupon picks and pickup-shop picks
 * come back as broadcasts to OrderSubReceiver, which is registered in loadData and unregistered in
 * onDestroy. Confirming runs through LoginHelper, and when a coupon or jingdou discount is
 * applied, submitOrder may show a password dialog that holds the prepared request until the
 * password is entered.
 */
package com.weltetia.common.movie.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.jump.MallPageJumper;
import com.weltetia.app.mall.settlement.view.activity.EditOrderAddressListActivity;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.movie.api.LoginHelper;
import com.weltetia.common.movie.models.Coupon;
import com.weltetia.common.movie.models.Price;
import com.weltetia.common.movie.models.ThirdShop;
import com.weltetia.common.movie.models.TicketDetail;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.Md5Encrypt;
import com.weltetia.jdsdk.utils.URLParamMap;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 演出票订单确认页面
 */
public class PerformanceOrderConfirmFragment extends MovieBaseFragment implements View.OnClickListener{
    /**
     * Contact mobile for pickup orders; submitOrder sends this field, not the raw text of
     * pickupPhoneEdit, and refuses to submit a pickup order while it is empty.
     */
    String mobile;// 手机号
    /**
     * When true and payMode is 0 or 2, a discounted order must pass the virtual-asset password
     * dialog before the request is queued.
     */
    boolean hasVirtualAsset;
    /**
     * City name from the ticket that limits delivery; when non-empty it is shown in the warning
     * text each time express delivery is selected.
     */
    String deliveryLimitCity;// 配送限制城市
     /* 总票价 */
    Double totalPrice;
    /**
     * Read only when payMode is 1: if true, a discounted order goes through
     * showSecurityVerifyDialog first.
     */
    boolean hasPayPassword;
    /**
     * Local copy of the address chosen in the address list; a non-empty name decides whether the
     * express branch shows the filled user-info panel or the empty select-address panel.
     */
    private UserAddress userAddress = null;
    /**
     * Pickup shop chosen on the select-address page and delivered by broadcast; when non-null,
     * pickup mode shows its address and hours instead of the select-address panel.
     */
    private ThirdShop thirdShop = null;
    /**
     * Last UserInfo returned by the address list, passed back to that list when it is opened
     * again.
     */
    private UserInfo userInfo = null;
     /* 京豆总数 */
    int jingdouAvailable = 0;
    /* 可使用京豆数 */
    int jingdouLimit = 0;
    /* 今天京豆支付已用次数 */
    int dailyJingdouUsed = 0;

    /**
     * Parcelable read from arguments; its deliverType is copied into deliveryMode, and its cid,
     * cityName and third-party ids feed the requests and the shop selection page.
     */
    private TicketDetail ticketDetail;
    /**
     * Supplies skuId to the coupon request and agentId, priceId and ticketId to the order request;
     * those parameters are left out when it is null.
     */
    Price price;
    long venueId;
    /**
     * Ticket count from the arguments, shown with a sheet suffix and sent unchanged as quantity.
     */
    private int quantity;
    /**
     * When invoicing is on, an empty title sends a personal invoice; any text is sent as the
     * company name.
     */
    private EditText billTitleEdit;
    private EditText pickupNameEdit;
    EditText pickupPhoneEdit;
    ScrollView scrollView;
     // 页面控件
    private ImageView posterImage;
    private TextView nameText;
    private TextView addressText;
    private TextView numText;
    private TextView timeText;
    TextView jingdouCountText;
    TextView jingdouMoneyText;
    TextView discountNumText;
    private TextView discountMoneyText;
    TextView payTotalText;
    private RelativeLayout discountLayout;
    private RelativeLayout userInfoLayout;
    private RelativeLayout pickupInfoLayout;
    private RelativeLayout selectAddressLayout;
    private RelativeLayout pickupAddressLayout;
    RelativeLayout billTitleLayout;
    private CheckBox jingdouCheckBox;
    private CheckBox billCheckBox;
    private LinearLayout warningLayout;
    private LinearLayout expressDeliveryLayout;
    private LinearLayout pickupDeliveryLayout;
    private LinearLayout expressOptionLayout;
    private LinearLayout pickupOptionLayout;
    private ImageView expressMarkImage;
    private ImageView pickupMarkImage;
    private TextView deliveryWarningText;
    private TextView expressText;
    private TextView pickupText;
    private TextView expressNameText;
    private TextView expressPhoneText;
    private TextView expressAddrText;
    private TextView pickupAddrText;
    private TextView pickupTimeText;
    TextView line5;
     /** 配送方式 1 快递 2 上门自取 */
    private int deliverType = 1;
    private TextView amountText;
    private TextView couponDiscountText;
    TextView jingdouDiscountText;
    private TextView confirmText;
     /* 可使用的促销信息 (优惠券) */
     List<Coupon> availableCoupons;
     /* 不可使用的促销 (优惠券) */
     List<Coupon> unavailableCoupons;
     /* 已使用的优惠券 */
    private Coupon selectedCoupon;
     /* 京豆可使用量 */
    int jingdouToUse = 0;
     /* 2代表只支持上门自提 */
    private int deliveryMode = 1;
     // 优惠金额
    Double couponDiscount = 0.0;
    Double jingdouDiscount = 0.0;
    /**
     * Area id of the selected express address, copied in handleAddressResult and sent as areaId.
     */
    private int areaId;
    String payCodeText;
     // 收货地址id
    long addressId = 0;
     //刷新订单列表
    boolean needRefreshOrderList = false;
     //需要发票
    boolean needInvoice = false;
     // 密码弹窗
    JDDialog dialog;
    // 支付页参数
    int payMode;
    /**
     * Value paired with payCodeUrlKey by forgetPayPassword; both must already be set when that
     * method runs.
     */
    String payCodeUrlValue;
    String payCodeUrlKey;
     // receiver
     private OrderSubReceiver orderSubReceiver;
     // 程序handler
    Handler handler = new PerformanceOrderConfirmHandler(this);

    /**
     * Layout inflated by the base fragment for this page.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_performance_order_confirm;
    }

    /**
     * Looks up every view and attaches this fragment or a dedicated listener object to the
     * clickable and editable ones; loadData relies on these fields being set first.
     */
    @Override
    public void initViews(View view) {
        scrollView = (ScrollView)view.findViewById(R.id.scrollView);
        posterImage = (ImageView)view.findViewById(R.id.img_performance);
        nameText = (TextView)view.findViewById(R.id.tv_name);
        addressText = (TextView)view.findViewById(R.id.tv_addr);
        numText = (TextView)view.findViewById(R.id.tv_num);
        timeText = (TextView)view.findViewById(R.id.tv_time);
        jingdouCountText = (TextView)view.findViewById(R.id.tv_jingdoucount);
        jingdouMoneyText = (TextView)view.findViewById(R.id.tv_jingdouMoney);
        discountNumText = (TextView)view.findViewById(R.id.tv_discountnum);
        discountMoneyText = (TextView)view.findViewById(R.id.tv_discountmoney);
        discountLayout = (RelativeLayout)view.findViewById(R.id.rl_discount);
        discountLayout.setOnClickListener(this);
        pickupDeliveryLayout = (LinearLayout)view.findViewById(R.id.ll_delivery_pickup);
        expressDeliveryLayout = (LinearLayout)view.findViewById(R.id.ll_delivery);
        userInfoLayout = (RelativeLayout)view.findViewById(R.id.rl_user_info);
        deliveryWarningText = (TextView)view.findViewById(R.id.tv_delivery_warning);
        userInfoLayout.setOnClickListener(this);
        if (userInfo != null)
        {
            selectAddressLayout.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);
        }
        pickupInfoLayout = (RelativeLayout)view.findViewById(R.id.rl_pickup_info);
        pickupAddressLayout = (RelativeLayout)view.findViewById(R.id.rl_pickup_address);
        pickupAddressLayout.setOnClickListener(this);
        if (thirdShop != null && deliveryMode == 2)
        {
            selectAddressLayout.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.GONE);
            pickupInfoLayout.setVisibility(View.VISIBLE);
        }
        expressText = (TextView)view.findViewById(R.id.tv_express);
        pickupText = (TextView)view.findViewById(R.id.tv_pickup);
        pickupAddrText = (TextView)view.findViewById(R.id.tv_pickup_addr);
        pickupTimeText = (TextView)view.findViewById(R.id.tv_pickup_time);
        expressOptionLayout = (LinearLayout)view.findViewById(R.id.ll_delivery_express);
        // Uses the same id as pickupDeliveryLayout, so both fields refer to one view: hiding the
        // pickup option in loadData and restyling it on clicks act on the same layout.
        pickupOptionLayout = (LinearLayout)view.findViewById(R.id.ll_delivery_pickup);
        expressMarkImage = (ImageView)view.findViewById(R.id.img_mark_1);
        pickupMarkImage = (ImageView)view.findViewById(R.id.img_mark_2);
        deliveryWarningText = (TextView)view.findViewById(R.id.tv_delivery_warning);
        selectAddressLayout = (RelativeLayout)view.findViewById(R.id.rl_select_addr);
        selectAddressLayout.setOnClickListener(this);
        line5 = (TextView)view.findViewById(R.id.line5);
        billTitleLayout = (RelativeLayout)view.findViewById(R.id.rl_bill_title);
        jingdouCheckBox = (CheckBox)view.findViewById(R.id.checkbox_jingdou);
        // Jingdou usage changes are handled by JDBeanCheckedListener; OrderSubReceiver unchecks
        // this box after every coupon change.
        jingdouCheckBox.setOnCheckedChangeListener(new JDBeanCheckedListener(this));
        billCheckBox = (CheckBox)view.findViewById(R.id.checkbox_bill);
        // InvoiceCheckedListener handles invoice toggling; submitOrder reads needInvoice and
        // billTitleEdit.
        billCheckBox.setOnCheckedChangeListener(new InvoiceCheckedListener(this));
        billTitleEdit = (EditText)view.findViewById(R.id.et_bill_title);
        pickupNameEdit = (EditText)view.findViewById(R.id.tv_pickup_name);
        pickupPhoneEdit = (EditText)view.findViewById(R.id.tv_pickup_phone);
        // Phone edits go through MobileNumberTextWatcher instead of being read at submit time.
        pickupPhoneEdit.addTextChangedListener(new MobileNumberTextWatcher(this));
        expressNameText = (TextView)view.findViewById(R.id.tv_express_name);
        expressPhoneText = (TextView)view.findViewById(R.id.tv_express_phone);
        expressAddrText = (TextView)view.findViewById(R.id.tv_express_addr);
        payTotalText = (TextView)view.findViewById(R.id.tv_payTotal);
        couponDiscountText = (TextView)view.findViewById(R.id.tv_coupondiscount_info);
        jingdouDiscountText = (TextView)view.findViewById(R.id.tv_jingdoudiscount_info);
        amountText = (TextView)view.findViewById(R.id.tv_amount_info);
        warningLayout = (LinearLayout)view.findViewById(R.id.ll_warning);
        confirmText = (TextView)view.findViewById(R.id.tv_confirm);
        confirmText.setOnClickListener(this);
    }

    /**
     * Fills the summary from the arguments, then registers the broadcast receiver and queues the
     * coupon and pay-password requests; everything inside the null checks is skipped when the
     * arguments or the ticket detail are absent.
     */
    @Override
    public void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            ticketDetail = bundle.getParcelable("ticketDetail");
            price = bundle.getParcelable("price");
            venueId = bundle.getLong("venueId");
            quantity = bundle.getInt("quantity");
            if(ticketDetail != null) {
                nameText.setText(ticketDetail.ticketName);
                addressText.setText(ticketDetail.venueName);
                timeText.setText(bundle.getString("ticketTime"));
                numText.setText(String.valueOf(quantity) + "张");
                JDImageUtils.displayImage(ticketDetail.ticketImgUrl, posterImage);
                // deliveryMode 1 allows express only, 2 allows pickup only, and any other value
                // keeps both options and makes them clickable; only that last branch registers the
                // option listeners.
                deliveryMode = ticketDetail.deliverType;
                totalPrice = Double.valueOf(bundle.getDouble("totalPrice"));
                amountText.setText(StringDateUtils.formatDecimal(totalPrice.doubleValue(), "#####0.00"));
                if (deliveryMode == 1)
                {
                    pickupDeliveryLayout.setVisibility(View.GONE);
                } else if (deliveryMode == 2)
                {
                    // For pickup-only tickets the pickup option is pre-selected here, because its
                    // click listener is never attached in this mode.
                    deliverType = 2;
                    expressDeliveryLayout.setVisibility(View.GONE);
                    pickupOptionLayout.setBackgroundResource(R.drawable.movie_select_bg_select);
                    pickupMarkImage.setVisibility(View.VISIBLE);
                    pickupText.setTextColor(getResources().getColor(com.weltetia.app.pay.R.color.white));
                    userInfoLayout.setVisibility(View.GONE);
                    pickupInfoLayout.setVisibility(View.VISIBLE);
                } else
                {
                    expressOptionLayout.setOnClickListener(this);
                    pickupOptionLayout.setOnClickListener(this);
                }
                // Clamps a negative total to 0 and drops a zero fraction, e.g. 120.0 becomes "120"
                // while 120.5 stays; the formatter then pads both, giving "120.00" and "120.50".
                String str = String.valueOf(totalPrice.doubleValue() < 0.0D ? 0.0D : totalPrice.doubleValue());
                try
                {
                    String[] temp = str.split("\\.");
                    if ((temp.length == 2) && (Long.parseLong(temp[1]) == 0L)) {
                        str = temp[0];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                payTotalText.setText(StringDateUtils.formatDecimal(Double.valueOf(str).doubleValue(), "#####0.00"));
                deliveryLimitCity = ticketDetail.limitsCityName;
                if (!StringDateUtils.isEmpty(deliveryLimitCity))
                {
                    deliveryWarningText.setVisibility(View.VISIBLE);
                    deliveryWarningText.setText("本票品仅支持" + deliveryLimitCity + "地区配送");
                }
                // A sellState of 1 shows the warning block; any other value leaves it in its
                // layout default state.
                if (ticketDetail.sellState == 1) {
                    warningLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // Registers only once per lifetime, listening for broadcasts whose action equals the
        // string "PerformanceOrderConfirmFragment"; onDestroy unregisters it and clears the field.
        if (orderSubReceiver == null) {
            orderSubReceiver = new OrderSubReceiver();
            IntentFilter intentFilter = new IntentFilter("PerformanceOrderConfirmFragment");
            mContext.registerReceiver(orderSubReceiver, intentFilter);
        }
        // Both requests are queued on the activity's async pool; their listeners fill the coupon
        // lists, jingdou counts and password flags later.
        requestFavourable(totalPrice);
        checkPayPwdOpened();
    }

    /**
     * When needRefreshOrderList is set, pops one back-stack entry for each non-null fragment the
     * manager reports, then shows the order list with type 3 and reloadPending set, so the list
     * reloads instead of returning here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needRefreshOrderList) {
            FragmentManager manager = ((FragmentActivity)mContext).getSupportFragmentManager();
            List<Fragment> fragments = manager.getFragments();
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    manager.popBackStack();
                }
            }
            OrderListFragmentMovie orderListFragmentMovie = new OrderListFragmentMovie();
            if (orderListFragmentMovie != null)
            {
                orderListFragmentMovie.type = 3;
                orderListFragmentMovie.reloadPending = true;
                switchFragmentQuietly(R.id.movie_fragment, orderListFragmentMovie, false, "MyMovieTicket_Main");
            }
        }
    }

    /**
     * 请求优惠信息
     */
    private void requestFavourable(double price) {
        // Asks the getTicketFavourable function for the coupons and jingdou available for the
        // given amount; the price goes out in cents through BigDecimal, e.g. 88.5 becomes 8850,
        // and intValue drops any fraction of a cent.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getVirtualHost());
        httpSetting.setFunctionId("getTicketFavourable");
        httpSetting.putJsonParam("price",
                BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(100L)).intValue()); // 传入的单位是分，因此需要传入的价格必须*100
        // cid and skuId are added only when ticketDetail and this.price are present.
        if (ticketDetail != null) {
            httpSetting.putJsonParam("cid", ticketDetail.cid);
        }
        if (this.price != null) {
            httpSetting.putJsonParam("skuId", this.price.skuId);// 产品id
        }
        // CouponListHttpListener receives the response; refreshJingdouAndCouponView is the method
        // that turns those fields into the visible state.
        httpSetting.setListener(new CouponListHttpListener(this));

        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 初始化并更新京豆和优惠券的显示数据
     */
    final void refreshJingdouAndCouponView() {
        // Three or more jingdou payments today disable the checkbox and leave the jingdou text
        // unchanged.
        if (dailyJingdouUsed >= 3) {
            ToastUtils.showToast("京豆支付每天只能使用3次");
            jingdouCheckBox.setEnabled(false);
        } else {
            if (jingdouCountText != null) {
                // Usable jingdou is the smaller of the balance and the limit, and it must exceed 1
                // to enable the box; e.g. available 500 and limit 300 give 300, shown as a
                // deduction of 3.0 because 100 jingdou count as one yuan; available 200 and limit
                // 300 give 200.
                if ( jingdouAvailable > jingdouLimit) {
                    if (jingdouLimit > 1){
                        jingdouCheckBox.setEnabled(true);
                        jingdouToUse = jingdouLimit;
                        jingdouCountText.setText("可用" + String.valueOf(jingdouToUse) + "京豆，抵扣¥" + String.valueOf((double)jingdouToUse / 100));
                    } else {
                        jingdouCheckBox.setChecked(false);
                        jingdouCheckBox.setEnabled(false);
                        jingdouCountText.setText("无可用京豆");
                    }
                } else {
                    if (jingdouAvailable > 1) {
                        jingdouCheckBox.setEnabled(true);
                        jingdouToUse = jingdouAvailable;
                        jingdouCountText.setText("可用" + String.valueOf(jingdouToUse) + "京豆，抵扣¥" + String.valueOf((double)jingdouToUse / 100));
                    } else {
                        jingdouCheckBox.setChecked(false);
                        jingdouCheckBox.setEnabled(false);
                        jingdouCountText.setText("无可用京豆");
                    }
                }
            }
            jingdouMoneyText.setText("");
        }
        if (discountNumText != null) {
            if (availableCoupons != null && availableCoupons.size() > 0) {
                // The leading 0 forces integer addition before concatenation, so three coupons
                // show as "3" followed by the available-count suffix.
                discountNumText.setText(0 + availableCoupons.size() + "张可用");
            } else {
                discountNumText.setText("无可用");
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding does nothing; only becoming visible again matters.
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }
        // 重新显示时，将当前页面设为本页面
        MovieCityState.fragment = this;
    }

    /**
     * Unregistering and nulling the receiver here pairs with the one-time registration in
     * loadData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (orderSubReceiver != null) {
            mContext.unregisterReceiver(orderSubReceiver);
            orderSubReceiver = null;
        }
    }

    /**
     * Returns at once when resultCode is RESULT_OK; for other result codes, request 1000 from
     * openAddressList is processed only while the express option is marked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            return;
        }
        switch(requestCode) {
            case 1000:
                if (expressMarkImage.getVisibility() == View.VISIBLE) {
                    handleAddressResult(intent);
                }
                break;
        }
    }

    /**
     * 处理地址信息
     *
     * @param data Intent
     */
    private void handleAddressResult(Intent data) {
        // Copies the returned address field by field into userAddress, which is created once and
        // reused, then shows it in the express panel; addressId set here is what submitOrder
        // requires to be above 0 for express orders.
        if (data == null) {
            return;
        }
        try {
            userInfo = (UserInfo) data.getSerializableExtra(UserInfo.class.getSimpleName());
            if (userAddress == null) {
                userAddress = new UserAddress();
            }
            // A UserInfo whose address name is empty changes nothing on screen, although userInfo
            // itself is already replaced by the returned value.
            if (userInfo != null && !StringDateUtils.isEmpty(userInfo.getUserAddress().getName())) {
                UserAddress address = userInfo.getUserAddress();
                if (address != null) {
                    userInfoLayout.setVisibility(View.VISIBLE);
                    selectAddressLayout.setVisibility(View.GONE);
                    userAddress.id = address.id;
                    userAddress.mobile = address.getMobile();
                    userAddress.name = address.getName();
                    userAddress.ProvinceName = address.getProvinceName();
                    userAddress.CityName = address.getCityName();
                    userAddress.CountryName = address.getCountryName();
                    userAddress.TownName = address.getTownName();
                    userAddress.addressDetail = address.getAddressDetail();
                    userAddress.where = address.getWhere();
                    if (expressNameText != null) {
                        expressNameText.setText(userAddress.getName());
                    }
                    if (expressPhoneText != null) {
                        expressPhoneText.setText(userAddress.getMobile());
                    }
                    if (expressAddrText != null) {
                        expressAddrText.setText(userAddress.getWhere());
                    }
                    // 更新选择的地址id
                    areaId = userAddress.getIdArea();
                    this.addressId = userAddress.id;
                }
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 订单提交
     */
    final void submitOrder() {
        // Builds the submitTicketOrder request, checking the delivery contact first: a failed
        // check shows a toast and returns before anything is queued; all money values are sent in
        // cents.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getVirtualHost());
        httpSetting.setFunctionId("submitTicketOrder");
        try {
            if (deliverType == 1) {// 快递
                if (addressId > 0L) {
                    httpSetting.putJsonParam("jdAddressId", String.valueOf(addressId));
                } else {
                    ToastUtils.shortToast("请输入正确的收货信息");
                    return;
                }
            } else if (deliverType == 2) {// 上门自取
                // Pickup orders need a non-empty contact name from the edit field and a non-empty
                // mobile field.
                String pickupName = pickupNameEdit != null ? pickupNameEdit.getText().toString() : null;
                if (StringDateUtils.isEmpty(pickupName)) {
                    ToastUtils.shortToast("请输入正确的联系人");
                    return;
                } else {
                    httpSetting.putJsonParam("userName", pickupNameEdit.getText().toString());
                }
                if (StringDateUtils.isEmpty(mobile)) {
                    ToastUtils.shortToast("请输入正确的手机号码");
                    return;
                } else {
                    httpSetting.putJsonParam("mobile", mobile);
                }
            }

            // The payable amount is the total minus both discounts, floored at 0; e.g. 280 minus a
            // 30 coupon minus 2.5 of jingdou gives 247.5, sent as "24750".
            double amount = totalPrice - couponDiscount - jingdouDiscount;
            httpSetting.putJsonParam("payAmount", BigDecimal.valueOf(amount < 0.0 ? 0.0 : amount).multiply(
                            BigDecimal.valueOf(100L)).intValue() + ""); // 传入的单位是分，因此需要传入的价格必须*100
            httpSetting.putJsonParam("areaId", areaId);
            // needInvoice is sent as 2; an empty title gives invoiceTitle 0 with the personal
            // label as companyName, otherwise invoiceTitle 1 with the entered title.
            if (needInvoice) {// 开具发票
                httpSetting.putJsonParam("needInvoice", 2);
                if (StringDateUtils.isEmpty(billTitleEdit.getText().toString())) {
                    httpSetting.putJsonParam("invoiceTitle", 0);// 发票抬头 0 为个人 1为单位
                    httpSetting.putJsonParam("companyName", "个人");
                } else {
                    httpSetting.putJsonParam("companyName", billTitleEdit.getText().toString());
                    httpSetting.putJsonParam("invoiceTitle", 1);// 发票抬头 0 为个人 1为单位
                }
            }
            if (price != null) {
                httpSetting.putJsonParam("agentId", price.agentId);// 经销商id
                httpSetting.putJsonParam("priceId", price.priceId);// 价格id
                httpSetting.putJsonParam("ticketId", price.ticketId);// 表演id
            }
            httpSetting.putJsonParam("venueId", venueId);// 场馆id
            httpSetting.putJsonParam("quantity", quantity);// 数量
            httpSetting.putJsonParam("totalAmount",
                    "" + BigDecimal.valueOf(totalPrice).multiply(BigDecimal.valueOf(100L)).intValue());// 总金额, 传入的单位是分，因此需要传入的价格必须*100
            httpSetting.putJsonParam("deliverInfo", deliverType);// 配送方式

            if (ticketDetail != null) {
                httpSetting.putJsonParam("cityName", ticketDetail.cityName);// 请求接口需要的城市名
            }

            // 优惠券
            if (couponDiscount > 0.0D) {
                httpSetting.putJsonParam("couponId", selectedCoupon.couponId);// 优惠券id
                httpSetting.putJsonParam("couponType", selectedCoupon.couponType);// 优惠券type
            }
            httpSetting.putJsonParam("couponAmount",
                    "" + BigDecimal.valueOf(couponDiscount).multiply(BigDecimal.valueOf(100L)).intValue());
            httpSetting.putJsonParam("jingBeanMoney",
                    "" + BigDecimal.valueOf(jingdouDiscount).multiply(BigDecimal.valueOf(100L)).intValue());
            if (thirdShop != null) {
                httpSetting.putJsonParam("shopId", thirdShop.shopId);// 门店id
            }
            httpSetting.putJsonParam("deliverType", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // OrderSubmitHttpListener2 handles the order response whichever way the request is finally
        // queued.
        httpSetting.setListener(new OrderSubmitHttpListener2(this));
        // With no discount the request is queued at once; with a discount, payMode 0 or 2 with
        // virtual assets asks for the pay password, payMode 1 with a password set asks for
        // security verification, and payMode 3 only offers to open a pay password without queuing
        // the request.
        if (couponDiscount > 0.0D || jingdouDiscount > 0.0D) {
            if (payMode == 0 || payMode == 2) {
                if (hasVirtualAsset) {
                    showVirtualAssetPwdDialog(httpSetting);
                    return;
                }
            } else if (payMode == 1) {
                if (hasPayPassword) {
                    showSecurityVerifyDialog(httpSetting);
                    return;
                }
            } else if (payMode == 3) {
                dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(mContext, "为了保障您的资产安全，您需要开通支付密码才能使用余额、优惠券、京东卡、京豆等虚拟资产。", "暂不开启", "去开启");
                dialog.setOnLeftButtonClickListener(new SecurityCheckCancelListener(this));
                dialog.setOnRightButtonClickListener(new OpenPayPasswordClickListener2(this));
                dialog.show();
            }
        } else {
            activity.getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    /**
     * 显示密码输入窗口
     */
    private void showVirtualAssetPwdDialog(HttpSetting httpSetting) {
        // The dialog's completion listener holds httpSetting so the prepared request can be sent
        // after the password is entered; the tip area is wired to OrderConfirmRetryClickListener.
        dialog = JDDialogFactory.getInstance().createJdDialogWithStyle11(mContext, "请输入支付密码", "您使用了虚拟资产，请进行验证。", "忘记密码", new PasswordInputCompleteListener(this, httpSetting));
        dialog.tipLayout.setOnClickListener(new OrderConfirmRetryClickListener(this));
        dialog.show();
    }

    /**
     * Password dialog with cancel and confirm buttons: cancel dismisses, confirm passes
     * httpSetting to PasswordConfirmClickListener2, and the tip message goes to
     * OrderConfirmSubmitClickListener.
     */
    private void showSecurityVerifyDialog(HttpSetting httpSetting) {
        dialog = JDDialogFactory.getInstance().createJdDialogWithStyle7(mContext, "安全验证", "您使用了虚拟资产，为保障账户安全，请输入京东支付密码", "", "忘记密码", "取消", "确定");
        dialog.setOnLeftButtonClickListener(new DialogDismissClickListener(this));
        dialog.setOnRightButtonClickListener(new PasswordConfirmClickListener2(this, httpSetting));
        dialog.setTipMessageClickListener(new OrderConfirmSubmitClickListener(this));
        dialog.show();
    }

    /**
     * Needs dialog to be a dialog that has an editText; an empty password shows a toast and keeps
     * the dialog open, otherwise its MD5 digest is added as payPwd, the request is queued and the
     * dialog dismissed.
     */
    final void verifyPayPassword(HttpSetting httpSetting) {
        JDMtaUtils.sendCommonData(mContext, "SecurityCheck_Confirm", "", "", this, "", PerformanceOrderConfirmFragment.class.getSimpleName(), "", "ShowOrderConfirm_Main", "");

        String pwd = dialog.editText.getText().toString();
        if (!StringDateUtils.isEmpty(pwd)) {
            httpSetting.putJsonParam("payPwd", Md5Encrypt.md5(dialog.editText.getText().toString()));
            activity.getHttpGroupaAsynPool().add(httpSetting);
            dialog.dismiss();
        } else {
            ToastUtils.showToast("支付密码为空，请重新输入");
        }
    }

    /**
     * 忘记密码Mta
     */
    final void forgetPayPassword() {
        // Logs the forgot-password event, then jumps with payCodeUrlKey used both as the jump
        // target and as the parameter key mapped to payCodeUrlValue.
        JDMtaUtils.sendCommonData(mContext, "SecurityCheck_ForgetPayCode", "", "", this, "", PerformanceOrderConfirmFragment.class.getSimpleName(), "", "ShowOrderConfirm_Main", "");
        URLParamMap urlParamMap = new URLParamMap();
        urlParamMap.put(payCodeUrlKey, payCodeUrlValue);
        MallPageJumper.jump(activity, payCodeUrlKey, urlParamMap);
    }

    /**
     * 查询支付密码开启状态
     */
    private void checkPayPwdOpened() {
        // Queried silently because of setNotifyUser(false); OrderInfoHttpListener stores the
        // result in the payMode and password fields that submitOrder reads.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getVirtualHost());
        httpSetting.setFunctionId("getIsOpenShortOrLongPwd");
        httpSetting.setNotifyUser(false);
        httpSetting.setListener(new OrderInfoHttpListener(this));
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 打开地址列表页面
     */
    private void openAddressList() {
        // Passes the current address and UserInfo so the list can show the current selection;
        // request code 1000 is the one onActivityResult handles.
        Intent intent = new Intent(mContext, EditOrderAddressListActivity.class);
        if (userAddress != null) {
            intent.putExtra("UserAddress", (Parcelable) userAddress);
        }
        if (userInfo != null) {
            intent.putExtra(UserInfo.class.getSimpleName(), userInfo);
        }
        startActivityForResult(intent, 1000);
    }

    /**
     * 打开选择地址页面
     */
    private void openSelectAddress() {
        // The arguments are attached only when ticketDetail exists; the current thirdShop,
        // possibly null, goes along so the shop page can show it.
        Bundle bundle = new Bundle();
        SelectAddressFragment selectAddressFragment = new SelectAddressFragment();
        if (ticketDetail != null) {
            bundle.putString("ticketThirdPartyId", ticketDetail.ticketThirdPartyId);
            bundle.putString("agentCode", ticketDetail.agentCode);
            bundle.putString("cityName", ticketDetail.cityName);
            bundle.putParcelable("thirdShop", thirdShop);
            selectAddressFragment.setArguments(bundle);
        }
        switchFragmentQuietly(R.id.movie_fragment, selectAddressFragment, true, "ShowTicket_AddressMain");
    }

    /**
     * 订单确认页面展示自取相关内容
     */
    private void showPickupShop() {
        if (thirdShop != null) {
            pickupInfoLayout.setVisibility(View.VISIBLE);
            selectAddressLayout.setVisibility(View.GONE);
            pickupAddrText.setText(thirdShop.shopAddress);
            pickupTimeText.setText("营业时间: " + thirdShop.businessHours);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches each clickable view by its id; analytics events are sent before the page
        // changes.
        switch (view.getId()) {
            case R.id.rl_discount: {
                Bundle bundle = new Bundle();
                CouponListFragmentMovie couponListFragmentMovie = new CouponListFragmentMovie();
                // The casts need both coupon lists to be ArrayList instances, otherwise a
                // ClassCastException is thrown; the choice made on the coupon page returns through
                // OrderSubReceiver.
                bundle.putParcelableArrayList("available", (ArrayList<Coupon>) availableCoupons); // 可用的优惠券列表
                bundle.putParcelableArrayList("unavailable", (ArrayList<Coupon>) unavailableCoupons);// 不可用的优惠券列表
                bundle.putString("type", "ticket"); // 订单类型
                if (selectedCoupon != null) {
                    bundle.putParcelable("couponinfo", selectedCoupon);// 已使用的优惠券
                }
                couponListFragmentMovie.setArguments(bundle);
                switchFragmentQuietly(R.id.movie_fragment, couponListFragmentMovie, true, null);
                break;
            }
            // Tapping the express option toggles between modes: if express is not marked it
            // becomes selected, otherwise the page switches to pickup, so a second tap flips the
            // choice back.
            case R.id.ll_delivery_express:
                JDMtaUtils.sendCommonData(mContext, "ShowOrderConfirm_Deliver", "", "", this, "", PerformanceOrderConfirmFragment.class.getSimpleName(), "", "ShowOrderConfirm_Main", "");
                if (expressMarkImage.getVisibility() == View.GONE) {
                    expressMarkImage.setVisibility(View.VISIBLE);
                    expressOptionLayout.setBackgroundResource(R.drawable.movie_select_bg_select);
                    pickupMarkImage.setVisibility(View.GONE);
                    pickupOptionLayout.setBackgroundResource(R.drawable.movie_select_bg_normal);
                    expressText.setTextColor(getResources().getColor(com.weltetia.app.pay.R.color.white));
                    pickupText.setTextColor(getResources().getColor(com.weltetia.common.R.color.black));
                    pickupInfoLayout.setVisibility(View.GONE);
                    if (!StringDateUtils.isEmpty(deliveryLimitCity))
                    {
                        deliveryWarningText.setVisibility(View.VISIBLE);
                        deliveryWarningText.setText("本票品仅支持" + deliveryLimitCity + "地区配送");
                    }
                    if (userAddress != null && !StringDateUtils.isEmpty(userAddress.getName())) {
                        userInfoLayout.setVisibility(View.VISIBLE);
                        selectAddressLayout.setVisibility(View.GONE);
                    } else {
                        userInfoLayout.setVisibility(View.GONE);
                        selectAddressLayout.setVisibility(View.VISIBLE);
                    }
                    deliverType = 1;
                } else {
                    expressMarkImage.setVisibility(View.GONE);
                    expressOptionLayout.setBackgroundResource(R.drawable.movie_select_bg_normal);
                    pickupMarkImage.setVisibility(View.VISIBLE);
                    pickupOptionLayout.setBackgroundResource(R.drawable.movie_select_bg_select);
                    expressText.setTextColor(getResources().getColor(com.weltetia.common.R.color.black));
                    pickupText.setTextColor(getResources().getColor(com.weltetia.app.pay.R.color.white));
                    deliveryWarningText.setVisibility(View.GONE);
                    userInfoLayout.setVisibility(View.GONE);
                    if (thirdShop != null) {
                        pickupInfoLayout.setVisibility(View.VISIBLE);
                        selectAddressLayout.setVisibility(View.GONE);
                    } else {
                        pickupInfoLayout.setVisibility(View.GONE);
                        selectAddressLayout.setVisibility(View.VISIBLE);
                    }
                    deliverType = 2;
                }
                // Posted to the handler so the redraw runs after the current visibility changes
                // are processed.
                handler.post(new OrderConfirmInvalidateRunnable(this));
                break;
            // Mirror of the express case with the roles swapped: an unmarked pickup option becomes
            // selected, a marked one switches back to express and shows the city warning again.
            case R.id.ll_delivery_pickup:
                JDMtaUtils.sendCommonData(mContext, "ShowOrderConfirm_SelfFetch", "", "", this, "", PerformanceOrderConfirmFragment.class.getSimpleName(), "", "ShowOrderConfirm_Main", "");
                if (pickupMarkImage.getVisibility() == View.GONE) {
                    pickupMarkImage.setVisibility(View.VISIBLE);
                    pickupOptionLayout.setBackgroundResource(R.drawable.movie_select_bg_select);
                    expressMarkImage.setVisibility(View.GONE);
                    expressOptionLayout.setBackgroundResource(R.drawable.movie_select_bg_normal);
                    expressText.setTextColor(getResources().getColor(com.weltetia.common.R.color.black));
                    pickupText.setTextColor(getResources().getColor(com.weltetia.app.pay.R.color.white));
                    deliveryWarningText.setVisibility(View.GONE);
                    userInfoLayout.setVisibility(View.GONE);
                    if (thirdShop != null) {
                        selectAddressLayout.setVisibility(View.GONE);
                        pickupInfoLayout.setVisibility(View.VISIBLE);
                    } else {
                        pickupInfoLayout.setVisibility(View.GONE);
                        selectAddressLayout.setVisibility(View.VISIBLE);
                    }
                    deliverType = 2;
                } else {
                    pickupMarkImage.setVisibility(View.GONE);
                    pickupOptionLayout.setBackgroundResource(R.drawable.movie_select_bg_normal);
                    expressMarkImage.setVisibility(View.VISIBLE);
                    expressOptionLayout.setBackgroundResource(R.drawable.movie_select_bg_select);
                    expressText.setTextColor(getResources().getColor(com.weltetia.app.pay.R.color.white));
                    pickupText.setTextColor(getResources().getColor(com.weltetia.common.R.color.black));
                    if (!StringDateUtils.isEmpty(deliveryLimitCity)) {
                        deliveryWarningText.setVisibility(View.VISIBLE);
                        deliveryWarningText.setText("本票品仅支持" + deliveryLimitCity + "地区配送");
                    } if (userAddress != null && !StringDateUtils.isEmpty(userAddress.getName())) {
                        userInfoLayout.setVisibility(View.VISIBLE);
                        selectAddressLayout.setVisibility(View.GONE);
                    } else {
                        userInfoLayout.setVisibility(View.GONE);
                        selectAddressLayout.setVisibility(View.VISIBLE);
                    }
                    pickupInfoLayout.setVisibility(View.GONE);
                    deliverType = 1;
                }
                handler.post(new OrderConfirmRedrawRunnable(this));
                break;
            // In pickup mode the empty panel opens shop selection; in express mode it opens the
            // address list.
            case R.id.rl_select_addr:
                JDMtaUtils.sendCommonData(mContext, "ShowOrderConfirm_ChooseAddress", "", "", this, "", PerformanceOrderConfirmFragment.class.getSimpleName(), "", "ShowOrderConfirm_Main", "");
                if (expressMarkImage.getVisibility() == View.GONE) {
                    openSelectAddress();
                } else {
                    openAddressList();
                }
                break;
            case R.id.rl_user_info:
                openAddressList();
                break;
            case R.id.rl_pickup_address:
                openSelectAddress();
                break;
            // The order is submitted only after login, through OrderConfirmRefreshRunnable;
            // mContext must be an Activity for the cast to succeed.
            case R.id.tv_confirm:
                JDMtaUtils.sendCommonData(mContext, "ShowOrderConfirm_Submit", "", "", this, "", PerformanceOrderConfirmFragment.class.getSimpleName(), "", "ShowOrderConfirm_Main", "");
                try {
                    LoginHelper.runAfterLogin((Activity) mContext, new OrderConfirmRefreshRunnable(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 接收优惠券确认、门店选取结果
     */
    public class OrderSubReceiver extends BroadcastReceiver {
        /**
         * Handles two kinds of broadcast, checked in this order: a coupon result under
         * "couponinfo" and a shop result under "thirdShop"; an intent carrying both only applies
         * the coupon.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("couponinfo")) {
                if (intent.getParcelableExtra("couponinfo") != null) {
                    selectedCoupon = intent.getParcelableExtra("couponinfo");
                    // The coupon value is capped at the ticket total, e.g. a 50 coupon on a 40
                    // total gives a discount of 40.
                    couponDiscount = Double.valueOf(selectedCoupon.discount);
                    couponDiscount = Double.valueOf(couponDiscount.doubleValue() > totalPrice.doubleValue() ? totalPrice.doubleValue() : couponDiscount.doubleValue());
                    couponDiscountText.setText("- " + StringDateUtils.formatYuanPrice(couponDiscount.doubleValue()));
                } else {
                    // An explicit null coupon clears the selection and the discount.
                    selectedCoupon = null;
                    couponDiscount = Double.valueOf(0.0D);
                    couponDiscountText.setText("¥ 0.00");
                }
                if (discountMoneyText != null) {
                    if (couponDiscount > 0.0D) {
                        discountMoneyText.setText("已抵扣" + StringDateUtils.formatDecimal(couponDiscount.doubleValue(), "#####0.00") + "元");
                        discountMoneyText.setVisibility(View.VISIBLE);
                    } else {
                        discountMoneyText.setVisibility(View.GONE);
                    }
                }

                // 重新请求API，并更新UI
                requestFavourable(totalPrice - couponDiscount);
                jingdouCheckBox.setChecked(false);
                // Same clamp and zero-fraction trimming as in loadData, here subtracting both
                // discounts before the payable total is shown.
                String price = String.valueOf(totalPrice.doubleValue() - couponDiscount.doubleValue() - jingdouDiscount.doubleValue() < 0.0D
                        ? 0.0D : totalPrice.doubleValue() - couponDiscount.doubleValue() - jingdouDiscount.doubleValue());
                try {
                    String[] temp = price.split("\\.");
                    if (temp.length == 2 && Long.parseLong(temp[1]) == 0L) {
                        price = temp[0];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (payTotalText != null) {
                    payTotalText.setText(StringDateUtils.formatDecimal(Double.valueOf(price).doubleValue(), "#####0.00"));
                }
            } else if (intent.hasExtra("thirdShop")) {
                // A new shop replaces the previous one and the pickup panel is refreshed from it
                // at once.
                thirdShop = intent.getParcelableExtra("thirdShop");
                showPickupShop();
            }
        }
    }
}
