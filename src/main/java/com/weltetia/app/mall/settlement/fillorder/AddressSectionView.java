/*
 * Shows the receiver block of the fill-order page and, for gift orders, the sender block.
 * initViews must run first: it looks up every view, unchecks the gift price box and attaches the
 * receiver and sender click listeners. bindOrder then keeps the order, switches the layouts
 * between gift and normal purchase, and either fills in the receiver and sender text or shows a
 * hint to choose or add an address. The callback from getCallbackOrDefault is told state 2 when
 * receiver info is filled and state 3 when a hint is shown. refresh rewrites the gift hint texts
 * from the saved address list, and getTitle and isEnabled read back what binding wrote.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.invoice.OrderDataHelper;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 填写订单概览部分，显示地址
 */
public class AddressSectionView extends SettlePartBase implements SettleItemCallback {

    private View mRootView;//根视图
    private RelativeLayout receiverInfoLayout;//收货人-有地址
    private RelativeLayout receiverReminderLayout;//收获人-无地址
    private RelativeLayout receiverAddressLayout;//收货人-有地址的那块布局
    TextView receiverNameView;//收货人姓名
    TextView receiverMobileView;//收货人手机
    private TextView receiverAddressView;//送至收货人地址的选择文字
    private TextView receiverAddressContentView;//显示收货人的地址
    private TextView receiverAddressReminderView;//选择收货地址的提醒文字
    private TextView receiverDefaultFlagView;//默认地址tag
    private TextView senderMobileView;//送礼人手机
    private TextView senderNameView;//送礼人姓名
    private TextView senderAddressContentView;//送礼人留言
    private ImageView senderIconView;//送礼人头像
    private TextView senderAddressReminderView;//送礼人的提醒文字
    private RelativeLayout senderReminderLayout;//下方有送礼人的布局
    private RelativeLayout senderInfoLayout;//送礼人的布局
    private RelativeLayout senderAddressLayout;//送礼区域
    private View giftPriceMessageView;//送礼价格
    private CheckBox giftPriceMessageCheckBox;//送礼价格选择框

    //是否为礼物
    boolean giftbuy;
    //订单信息
    NewCurrentOrder order;

    //收获人最长姓名默认5个字符
    private int maxNameLength = 5;

    /**
     * Set to "yes" or "no" only by fillReceiverInfo and null until then, which getTitle turns into
     * an empty string.
     */
    private String addressDefaultFlag;//是否默认

    /**
     * No views are looked up here, so initViews must be called before bindOrder, refresh or
     * isEnabled touch the view fields.
     */
    public AddressSectionView(Context context) {
        super(context);
    }

    /**
     * The intent is not read; every view is found under rootView, so that view must hold both the
     * receiver and the sender layouts.
     */
    public void initViews(Intent intent, View rootView) {
        mRootView = rootView;
        //收获人信息布局
        receiverInfoLayout = (RelativeLayout) mRootView.findViewById(R.id.layout_receiver_info);
        //没有地址的收获人布局
        receiverReminderLayout = (RelativeLayout) mRootView.findViewById(R.id.layout_receiver_address_reminder_ll);
        //有地址的收获人布局
        receiverAddressLayout = (RelativeLayout) mRootView.findViewById(R.id.layout_receiver_address_view);
        //收获人姓名
        receiverNameView = (TextView) mRootView.findViewById(R.id.textview_receiver_name_content);
        //手机号码
        receiverMobileView = (TextView) mRootView.findViewById(R.id.textview_receiver_mobile_content);
        //收货人地址
        receiverAddressContentView = (TextView) mRootView.findViewById(R.id.textview_receiver_address_content);
        //选择地址的提示文字
        receiverAddressReminderView = (TextView) mRootView.findViewById(R.id.textview_receiver_address_reminder);
        //默认地址标示
        receiverDefaultFlagView = (TextView) mRootView.findViewById(R.id.textview_receiver_default_address_flag);
        //下方送礼人的布局
        senderReminderLayout = (RelativeLayout) mRootView.findViewById(R.id.layout_sender_address_reminder_ll);
        //"送至"收货人地址的选择文字
        receiverAddressView = (TextView) mRootView.findViewById(R.id.textview_receiver_address);
        //送礼标识下方的布局
        senderInfoLayout = (RelativeLayout) mRootView.findViewById(R.id.layout_sender_info);
        //送礼人地址布局
        senderAddressLayout = (RelativeLayout) mRootView.findViewById(R.id.layout_sender_address_ll);
        //送礼人头像
        senderIconView = (ImageView) mRootView.findViewById(R.id.sender_name_icon);
        //送礼人提示文字
        senderAddressReminderView = (TextView) mRootView.findViewById(R.id.textview_sender_address_reminder);
        //送礼人手机号码
        senderMobileView = (TextView) mRootView.findViewById(R.id.textview_sender_mobile_content);
        //送礼人姓名
        senderNameView = (TextView) mRootView.findViewById(R.id.textview_sender_name_content);
        //送礼人地址
        senderAddressContentView = (TextView) mRootView.findViewById(R.id.textview_sender_address_content);
        //送礼人价格信息
        giftPriceMessageView = mRootView.findViewById(R.id.fill_order_gift_price_message);
        // Looked up inside the gift price view rather than the root, so that view has to be found
        // first.
        giftPriceMessageCheckBox = (CheckBox) giftPriceMessageView.findViewById(R.id.checkbox_fill_order_gift_price_message_index);
        //默认没有选中
        giftPriceMessageCheckBox.setChecked(false);

        // Runs last because the listeners are set on four of the layouts found above; calling it
        // earlier would hit unset fields.
        bindClickListeners();
    }

    /**
     * 绑定收获人的信息
     */
    public void bindOrder(NewCurrentOrder order) {
        // The order is read right away, so it must not be null, and initViews must already have
        // run.
        this.order = order;
        //是否是礼物购买
        giftbuy = this.order.isGiftbuy();
        // A gift order shortens names to 3 characters, shows the sender area and the "send to"
        // text, and hides the plain reminder; a normal order reverses those and hides the lower
        // sender layout.
        if (giftbuy) {
            //在礼物购买的时候，收获人最长姓名3个字符
            maxNameLength = 3;
            //屏幕宽度不大于480时缩小名字和手机号字体
            if (DPIUtil.getWidth() <= 480) {
                // setTextSize(float) takes sp, so the size 18 is passed through px2sp first.
                senderNameView.setTextSize(DPIUtil.px2sp(context, 18));
                senderMobileView.setTextSize(DPIUtil.px2sp(context, 18));
                receiverNameView.setTextSize(DPIUtil.px2sp(context, 18));
                receiverMobileView.setTextSize(DPIUtil.px2sp(context, 18));
            }
            senderAddressLayout.setVisibility(View.VISIBLE);
            receiverAddressReminderView.setVisibility(View.GONE);
            receiverAddressView.setVisibility(View.VISIBLE);
            senderReminderLayout.setVisibility(View.VISIBLE);
        } else {
            //不是礼物购买，没有送礼人
            receiverAddressReminderView.setVisibility(View.VISIBLE);
            receiverAddressView.setVisibility(View.GONE);
            senderReminderLayout.setVisibility(View.GONE);
        }

        //如果收获人姓名、手机和地址都为空，显示提醒添加地址的布局
        if (TextUtils.isEmpty(this.order.getName()) && TextUtils.isEmpty(this.order.getMobile()) && TextUtils.isEmpty(this.order.getWhere())) {
            // The hint is used only when name, mobile and address are all empty; a single filled
            // value, e.g. just a mobile number, goes to showReceiverInfo instead.
            updateReceiverSection();
        } else {
            //否则显示收获人信息布局
            showReceiverInfo();
        }
    }

    /**
     * 刷新收获人信息布局
     */
    private void updateReceiverSection() {
        //如果存在地址列表，显示选择收获人的提醒文字，否则显示添加收获人的提醒文字
        if (order.getAddreList().size() != 0) {
            // A list with at least one saved address gets the choose-address text; with an empty
            // list showAddAddressHint keeps whatever text the reminder view already has.
            showChooseAddressHint();
        } else {
            showAddAddressHint();
        }
    }

    //设置点击事件
    private void bindClickListeners() {
        // The receiver listener is set on both receiver layouts and the sender listener on both
        // sender layouts, so a tap on the filled area or the hint area is handled the same way.
        AddressClickListener receiverClickListener = new AddressClickListener(this);
        SenderInfoClickListener senderClickListener = new SenderInfoClickListener(this);
        setReceiverClickListener(receiverClickListener);
        setSenderClickListener(senderClickListener);
    }

    /**
     * Wraps code under the key "type" and posts it with 5; sendSelectAction differs only in
     * posting 7. Both are package-visible and final.
     */
    final void sendEditAction(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", code);
        getCallbackOrDefault().onBundleCancel(5, bundle);
    }

    final void sendSelectAction(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", code);
        getCallbackOrDefault().onBundleCancel(7, bundle);
    }


    //显示选择收获人地址提示语
    private void showChooseAddressHint() {
        // The filled layout is hidden before the reminder is shown, so only one of the two is
        // visible.
        receiverInfoLayout.setVisibility(View.GONE);
        receiverReminderLayout.setVisibility(View.VISIBLE);
        receiverAddressReminderView.setText(R.string.fill_order_address_choose_address_hint);
        // Both hint paths post state 3, while filled receiver info posts state 2.
        getCallbackOrDefault().onSerializableError(3, (Serializable) null);
    }

    //添加收获人地址提示语
    private void showAddAddressHint() {
        receiverInfoLayout.setVisibility(View.GONE);
        receiverReminderLayout.setVisibility(View.VISIBLE);
        // Unlike showChooseAddressHint, this leaves the reminder text as it is.
        getCallbackOrDefault().onSerializableError(3, (Serializable) null);
    }

    //显示收获人信息
    private void showReceiverInfo() {
        // The sender part is checked from the order again; bindOrder set giftbuy from the same
        // isGiftbuy value.
        receiverReminderLayout.setVisibility(View.GONE);
        fillReceiverInfo();
        //如果是礼物购买显示送礼人区域
        if (order.isGiftbuy()) {
            fillSenderInfo();
        }
    }

    /**
     * 填充接受人的信息
     */
    private void fillReceiverInfo() {
        receiverInfoLayout.setVisibility(View.VISIBLE);
        // State 2 is reported before any text is set.
        getCallbackOrDefault().onSerializableError(2, false);
        String name = order.getName();
        //过长用...代替多余的
        if (name.length() > maxNameLength) {
            // Only names longer than the limit are cut, e.g. with a limit of 3 "ABCDE" becomes
            // "ABC...", while "ABC" stays unchanged.
            name = name.substring(0, maxNameLength) + "...";
        }
        if(giftbuy){
            // Gift orders show the name inside the fill_order_receiver_name format string; normal
            // orders show the bare name.
            receiverNameView.setText(getResources().getString(R.string.fill_order_receiver_name, name));
        }else{
            receiverNameView.setText(name);
        }
        receiverMobileView.setText(order.getNormalMobile());
        // The address line is built by OrderDataHelper from the order rather than read from a
        // single field.
        String orderAddresString = OrderDataHelper.getOrderAddressText(order);

        receiverAddressContentView.setText(orderAddresString);

        //设置默认地址
        if (order.getAddressDefault()) {
            // This flag is what getTitle returns from now on.
            addressDefaultFlag = "yes";
            receiverDefaultFlagView.setVisibility(View.VISIBLE);
        } else {
            addressDefaultFlag = "no";
            receiverDefaultFlagView.setVisibility(View.GONE);
        }
    }

    //显示送礼人信息
    private void fillSenderInfo() {
        // Returns at once when no order has been bound yet.
        if (order == null) {
            return;
        }
        //图标
        JDImageUtils.displayImage(order.getGiftSenderImg(), senderIconView);
        //姓名及电话
        String giftName = order.getGiftSenderConsigneeName();
        String giftMobile = order.getGiftSenderConsigneeMobile();
        // When either the sender name or mobile is empty, the sender prompt area is shown instead
        // and the sender text views keep their earlier text, which isEnabled then reads.
        if (TextUtils.isEmpty(giftName) || TextUtils.isEmpty(giftMobile)) {
            senderInfoLayout.setVisibility(View.GONE);
            senderAddressLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Cut with the same limit as the receiver name, which is 3 in a gift order, e.g. "ABCDE"
        // becomes "ABC...".
        if (giftName.length() > maxNameLength) {
            giftName = giftName.substring(0, maxNameLength) + "...";
        }
        senderMobileView.setText(giftMobile);
        senderNameView.setText(getResources().getString(R.string.fill_order_sender_name, giftName));

        //送礼人留言，为空时显示提示文字
        String address = order.getGiftSenderMessage();
        // An empty sender message is replaced by the reminder string, so the view never shows
        // blank.
        if (TextUtils.isEmpty(address)) {
            address = getResources().getString(R.string.fill_order_address_sender_reminder);
        }
        senderAddressContentView.setText(address);

        // Reached only with both sender name and mobile present, so the filled sender layout
        // replaces the prompt.
        senderInfoLayout.setVisibility(View.VISIBLE);
        senderAddressLayout.setVisibility(View.GONE);
    }

    private Resources getResources() {
        return context.getResources();
    }

    @Override
    public String getTitle() {
        // Gives "yes" or "no" once receiver info has been filled and "" before that.
        return TextUtils.isEmpty(addressDefaultFlag) ? "" : addressDefaultFlag;
    }

    private void setReceiverClickListener(View.OnClickListener listener) {
        receiverInfoLayout.setOnClickListener(listener);
        receiverReminderLayout.setOnClickListener(listener);
    }

    private void setSenderClickListener(View.OnClickListener listener) {
        senderAddressLayout.setOnClickListener(listener);
        senderInfoLayout.setOnClickListener(listener);
    }

    @Override
    public void refresh() {
        // Acts only on a bound gift order; a null or empty address list picks the "new address"
        // texts and any saved address picks the "choose address" texts.
        if (order != null && giftbuy) {
            ArrayList<UserAddress> list = order.getAddreList();
            if ((null == list) || (list.isEmpty())) {
                if (receiverAddressView != null) {
                    receiverAddressView.setText(R.string.fill_order_address_new_receiver_address);
                }
                if (senderAddressReminderView != null) {
                    senderAddressReminderView.setText(R.string.fill_order_address_new_sender_address);
                }
            } else {
                if (receiverAddressView != null) {
                    receiverAddressView.setText(R.string.fill_order_address_choose_receiver_address);
                }
                if (senderAddressReminderView != null) {
                    senderAddressReminderView.setText(R.string.fill_order_address_choose_sender_address_1);
                }
            }
        }
    }


    @Override
    public boolean isEnabled() {
        // True only when both sender views hold text; because the name is always set through a
        // format string, it is non-empty once fillSenderInfo has completed. Otherwise a toast is
        // shown and false is returned.
        String sender = senderNameView == null ? "" : senderNameView.getText().toString();
        String senderPhone = senderMobileView == null ? "" : senderMobileView.getText().toString();
        if (!TextUtils.isEmpty(senderPhone) && !TextUtils.isEmpty(sender)) {
            return true;
        }
        ToastUtils.shortToast(R.string.sender_info_is_empty);
        return false;
    }



}
