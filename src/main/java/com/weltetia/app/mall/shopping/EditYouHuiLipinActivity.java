/*
 * Lets the user pick coupons or gift cards for the current order, with virtualType choosing the
 * mode: 2 shows an available and an unavailable coupon list, and 1 shows an E-card list
 * (eGiftList) and a gift card list (giftList). onCreate reads the order from the intent, records
 * which entries start selected, binds the views and tabs, and posts a ListInitRunnable 200 ms
 * later. updateTabs labels both tabs with counts and opens one of them. A tab switch swaps the
 * adapter of the single ListView, using one lazily built adapter per list. Item taps flip
 * selection flags on the order's entries and clear conflicting ones. On key code 4 the order is
 * returned with result 5 when selectionChanged is set.
 */
package com.weltetia.app.mall.shopping;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.CouponInfo;
import com.weltetia.common.entity.GiftCartInfo;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.payment.AccountAdapter;
import com.weltetia.common.payment.PaymentPasswordListener;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.LayoutInflaterUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Registered as the ListView's item click listener in onCreate, so onItemClick receives taps for
 * whichever of the four adapters is currently set on the list.
 */
public class EditYouHuiLipinActivity extends MyActivity implements AdapterView.OnItemClickListener {
    /**
     * 不能用
     */
    private CouponListAdapter unavailableCouponAdapter;
    /**
     * 能用
     */
    private CouponListAdapter availableCouponAdapter;
    /**
     * 列表
     */
    ListView listView;
    /**
     * JD卡列表
     */
    GiftListAdapter giftAdapter;
    /**
     * 可用优惠券列表
     */
    ArrayList couponList;
    /**
     * 标题
     */
    TextView titleText;
    /**
     * 确定按钮
     */
    Button submitButton;
    /**
     * 底栏
     */
    RelativeLayout bottomBar;
    /**
     * ECard列表
     */
    GiftListAdapter eGiftAdapter;
    /**
     * ECard列表
     */
    ArrayList eGiftList;
    /**
     * 礼品卡
     */
    ArrayList giftList;
    /**
     * 优惠券
     */
    ArrayList couponInfoList;
    /**
     * 无法使用优惠券
     */
    ArrayList unavailableCouponList;
    /**
     * 当前订单
     */
    NewCurrentOrder order;
    /**
     * 虚拟类型
     */
    int virtualType = -1;
    /**
     * 可用页签OrE卡页签 当前索引
     */
    int availableSelectPosition = 0;
    /**
     * 不可用页签Or礼品卡页签 当前索引
     */
    int unavailableSelectPosition = 0;
    /**
     * 虚拟券选中列表
     */
    ArrayList couponSelectedIndexes = new ArrayList();
    /**
     * 礼品卡选中列表
     */
    ArrayList giftSelectedIndexes = new ArrayList();
    /**
     * 页签
     */
    TextView giftTabText;
    /**
     * 页签
     */
    TextView unavailableTabText;
    /**
     * 页签
     */
    private View giftTab;
    /**
     * 页签
     */
    boolean giftTabSelected = false;
    /**
     * 页签
     */
    private View unavailableTab;
    /**
     * 空列表视图
     */
    private View emptyView;
    /**
     * 列表视图页脚
     */
    private View footerView;
    /**
     * 空列表信息
     */
    private TextView emptyText;
    /**
     * 按钮
     */
    Button actionButton;
    /**
     * E卡提示信息
     */
    private View eCardTipView;
    /**
     * 订单请求
     */
    private AccountAdapter orderRequest;
    /**
     * 支付回调
     */
    private PaymentPasswordListener passwordCallback;
    /**
     * 最大选择数量
     */
    private int maxSelectNum = 49;
    /**
     * 提示容器
     */
    private LinearLayout eCardTipLayout;
    /**
     * 优惠券Or礼品卡列表变更
     */
    boolean selectionChanged = false;
    /**
     * 页签监听器
     */
    View.OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * 更新标题栏
     */
    final void updateTitleBar() {
        // Colors and labels come from resource ids; only virtualType 1 and 2 set the title and
        // button text, so any other value keeps whatever text the layout gives them while the
        // button is still made visible.
        actionButton.setTextColor(getResources().getColor(2131297015));
        actionButton.setVisibility(View.VISIBLE);
        switch (virtualType) {
        default:
            break;
        case 1:
            titleText.setText(2131559027);
            actionButton.setText(2131558988);
            break;
        case 2:
            titleText.setText(2131559026);
            actionButton.setText(2131558974);
            break;
        }
    }

    /**
     * 更新页签数量并选择页签
     */
    final void updateTabs() {
        // Each tab label ends with its list's size in parentheses, and a null list counts as 0;
        // e.g. 3 entries in eGiftList and a null giftList give labels ending in (3) and (0).
        switch (virtualType) {
        default:
            break;
        case 1:
        {
            int eGiftCount = eGiftList == null ? 0 : eGiftList.size();
            int giftCount = giftList == null ? 0 : giftList.size();
            giftTabText.setText("");
            giftTabText.setText(getString(2131559031) + "(" + eGiftCount + ")");
            unavailableTabText.setText(getString(2131559030) + "(" + giftCount + ")");
            // The gift card tab opens first only when the E-card list is null or empty, or E-cards
            // are not allowed for the order, and the gift card list has entries; in every other
            // case the E-card tab opens, even when it is empty, and shows its empty message.
            if ((eGiftList == null || eGiftList.isEmpty() || !order.iseCardAvailable())
                    && giftList != null && !giftList.isEmpty()) {
                showUnavailableTab();
            } else {
                showGiftTab();
            }
        }
        break;
        case 2:
        {
            int availableCount = couponList == null ? 0 : couponList.size();
            int unavailableCount = unavailableCouponList == null ? 0 : unavailableCouponList.size();
            giftTabText.setText(getString(2131559028) + "(" + availableCount + ")");
            unavailableTabText.setText(getString(2131559029) + "(" + unavailableCount + ")");
            // The unavailable tab opens first only when there are no available coupons but at
            // least one unavailable coupon; if both lists are empty, the available tab opens and
            // shows the empty state.
            if ((couponList == null || couponList.isEmpty())
                    && unavailableCouponList != null && !unavailableCouponList.isEmpty()) {
                showUnavailableTab();
            } else {
                showGiftTab();
            }
        }
        break;
        }
    }

    /**
     * 页面初始化
     *
     * @param savedInstanceState 保存实例状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editgiftorconpon);
        Intent intent = getIntent();
        // Any value other than 2 takes the card path below, and the default -1 matches no case in
        // the title, tab or click switches.
        virtualType = intent.getIntExtra("virtual_type", -1);
        order = (NewCurrentOrder) intent.getSerializableExtra("ExtraNewCurrentOrder");
        // Without an order none of the setup below can run, so the screen closes, and the return
        // keeps onCreate from reading fields of a null order.
        if (order == null) {
            finish();
            return;
        }
        // The cart product info comes from a static field on NewFillOrderActivity, not from the
        // intent; if building the AccountAdapter throws, orderRequest stays null and the exception
        // is only printed.
        SubmitOrderProductInfo orderProduct = NewFillOrderActivity.c;
        try {
            orderRequest = new AccountAdapter(getHttpGroupaAsynPool(), orderProduct, order);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Replaces the default of 49 with the order's limit, which onItemClick checks before
        // selecting another card.
        maxSelectNum = order.getMaxSelectNum();
        // orderRequest and passwordCallback are both passed to the payment password dialog built
        // for id 0 in onCreateDialog.
        passwordCallback = new PayPasswordCallback(this);
        // In coupon mode couponSelectedIndexes records the list position of every coupon that
        // starts selected, and setModify(false) is applied to each coupon; e.g. selected flags
        // [false, true, true] give indexes [1, 2].
        if (virtualType == 2) {
            couponInfoList = order.getCouponInfo();
            if (couponInfoList != null && !couponInfoList.isEmpty()) {
                couponSelectedIndexes.clear();
                int i = 0;
                for (Iterator iterator = couponInfoList.iterator(); iterator.hasNext(); i++) {
                    CouponInfo couponInfo = (CouponInfo) iterator.next();
                    couponInfo.setModify(false);
                    if (couponInfo.getSelected()) {
                        couponSelectedIndexes.add(Integer.valueOf(i));
                    }
                }

            }
        } else {
            // Both card lists are sorted in place by GiftCartInfo's natural ordering before being
            // stored, so every index recorded in loadSelectedIndexes and every adapter position
            // refers to the sorted order.
            Collections.sort(order.getGiftInfo());
            giftList = order.getGiftInfo();
            Collections.sort(order.getEGiftInfo());
            eGiftList = order.getEGiftInfo();
            loadSelectedIndexes();
        }
        titleText = (TextView) findViewById(R.id.title_T);
        listView = (ListView) findViewById(R.id.LV_G);
        listView.setOnItemClickListener(this);
        emptyView = findViewById(R.id.empty_V);
        emptyText = (TextView) findViewById(R.id.empty_T);
        eCardTipLayout = (LinearLayout) findViewById(R.id.ecard_tip_layout);
        setTitleBack((ImageView) findViewById(R.id.back));
        actionButton = (Button) findViewById(R.id.action_B);
        actionButton.setBackgroundColor(Color.TRANSPARENT);
        footerView = findViewById(R.id.footer_V);
        submitButton = (Button) findViewById(R.id.submit_B);
        bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
        giftTab = findViewById(R.id.tab_gift_B);
        unavailableTab = findViewById(R.id.tab_unavailable_B);
        giftTabText = (TextView) findViewById(R.id.tab_gift_T);
        unavailableTabText = (TextView) findViewById(R.id.tab_unavailable_T);
        giftTab.setOnClickListener(tabClickListener);
        unavailableTab.setOnClickListener(tabClickListener);
        // Only card mode inflates the tip view into the tip container; in coupon mode eCardTipView
        // stays null, which updateECardTip checks for, and the container starts hidden.
        if (virtualType == 1) {
            eCardTipView = LayoutInflaterUtils.inflate(R.layout.ecard_tip_item, null);
            eCardTipLayout.removeAllViews();
            eCardTipLayout.addView(eCardTipView);
        } else {
            eCardTipLayout.setVisibility(View.GONE);
        }
        submitButton.setOnClickListener(new SubmitClickListener(this));
        actionButton.setOnClickListener(new ActionClickListener(this));
        bottomBar.setVisibility(View.VISIBLE);
        // Filling the lists is left to ListInitRunnable, posted with a 200 ms delay once all the
        // views above are bound and their listeners set.
        post(new ListInitRunnable(this), 200);
    }

    /**
     * 加载选中索引
     */
    final void loadSelectedIndexes() {
        // Gift card positions that start selected go into giftSelectedIndexes, and
        // setModify(false) is applied to each card while walking the list.
        if (giftList != null && !giftList.isEmpty()) {
            giftSelectedIndexes.clear();
            int i = 0;
            for (Iterator iterator = giftList.iterator(); iterator.hasNext(); i++) {
                GiftCartInfo giftInfo = (GiftCartInfo) iterator.next();
                giftInfo.setModify(false);
                if (giftInfo.getSelected()) {
                    giftSelectedIndexes.add(Integer.valueOf(i));
                }
            }
        }
        // E-card positions are stored in couponSelectedIndexes, the same list coupon mode uses,
        // and only when the order allows E-cards; otherwise that list keeps its earlier content.
        if (order.iseCardAvailable() && eGiftList != null && !eGiftList.isEmpty()) {
            couponSelectedIndexes.clear();
            int i = 0;
            for (Iterator iterator = eGiftList.iterator(); iterator.hasNext(); i++) {
                GiftCartInfo giftInfo = (GiftCartInfo) iterator.next();
                giftInfo.setModify(false);
                if (giftInfo.getSelected()) {
                    couponSelectedIndexes.add(Integer.valueOf(i));
                }
            }
        }
    }

    /**
     * 展现礼品卡页签
     */
    final void showGiftTab() {
        // giftTabSelected routes onItemClick to the first list of the current mode, and the
        // selected state is mirrored on the two tab views.
        giftTabSelected = true;
        giftTab.setSelected(true);
        unavailableTab.setSelected(false);
        switch (virtualType) {
        default:
            break;
        case 1:
            showGiftList(true);
            break;
        case 2:
            showCouponList(true);
            break;
        }
    }

    /**
     * 展现无法使用页签
     */
    final void showUnavailableTab() {
        // Clearing giftTabSelected makes onItemClick act on the second list, which in coupon mode
        // ignores taps.
        giftTab.setSelected(false);
        unavailableTab.setSelected(true);
        giftTabSelected = false;
        switch (virtualType) {
        default:
            break;
        case 2:
            showCouponList(false);
            break;
        case 1:
            showGiftList(false);
            break;
        }
    }

    /**
     * 展现优惠券
     *
     * @param availableType 是否是能用
     */
    private void showCouponList(boolean availableType) {
        if (availableType) {
            if (couponList != null && !couponList.isEmpty()) {
                // Each adapter is built once and reused, so returning to a tab shows the same
                // adapter over the same list, and setSelection moves to the position kept for that
                // tab.
                if (availableCouponAdapter == null) {
                    availableCouponAdapter = new CouponListAdapter(this, couponList, true);
                }
                listView.setAdapter(availableCouponAdapter);
                listView.setVisibility(View.VISIBLE);
                listView.setSelection(availableSelectPosition);
                // Only the available coupon list shows the footer; the unavailable list hides it
                // and shows the tip container instead.
                footerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                eCardTipLayout.setVisibility(View.GONE);
            } else {
                // A null or empty list falls back to the empty view with this tab's message.
                showEmptyState(true);
            }
        } else {
            if (unavailableCouponList != null && !unavailableCouponList.isEmpty()) {
                listView.setVisibility(View.VISIBLE);
                if (unavailableCouponAdapter == null) {
                    unavailableCouponAdapter = new CouponListAdapter(this, unavailableCouponList, false);
                }
                listView.setAdapter(unavailableCouponAdapter);
                listView.setSelection(unavailableSelectPosition);
                listView.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                eCardTipLayout.setVisibility(View.VISIBLE);
            } else {
                showEmptyState(false);
            }
        }
    }

    /**
     * 展现礼品卡
     *
     * @param availableType 是否是能用
     */
    private void showGiftList(boolean availableType) {
        if (availableType) {
            if (eGiftList != null && !eGiftList.isEmpty()) {
                if (eGiftAdapter == null) {
                    eGiftAdapter = new GiftListAdapter(this, eGiftList, true);
                }
                listView.setAdapter(eGiftAdapter);
                listView.setSelection(availableSelectPosition);
                updateECardTip(true);
                eCardTipLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.VISIBLE);
                // Submit is enabled only when the order allows E-cards and at least one card
                // reports it can be used; e.g. three E-cards that all report unusable leave it
                // disabled.
                if (order.iseCardAvailable() && hasUsableCard(eGiftList)) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
                emptyView.setVisibility(View.GONE);
            } else {
                showEmptyState(true);
            }
        } else {
            if (giftList != null && !giftList.isEmpty()) {
                if (giftAdapter == null) {
                    giftAdapter = new GiftListAdapter(this, giftList, false);
                }
                listView.setAdapter(giftAdapter);
                listView.setSelection(unavailableSelectPosition);
                updateECardTip(false);
                eCardTipLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.VISIBLE);
                // The gift card tab does not look at the order's E-card flag; one usable card is
                // enough to enable submit.
                if (hasUsableCard(giftList)) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
                emptyView.setVisibility(View.GONE);
            } else {
                showEmptyState(false);
            }
        }
    }

    /**
     * 有可用卡
     *
     * @param cards 卡包
     * @return 是否有可用卡
     */
    private static boolean hasUsableCard(ArrayList cards) {
        // A null or empty list counts as having no usable card, null entries are skipped, and the
        // scan stops at the first usable one.
        if (cards == null || cards.isEmpty())
            return false;
        GiftCartInfo card;
        for (Iterator i = cards.iterator(); i.hasNext();) {
            card = (GiftCartInfo) i.next();
            if (card != null && card.isCardCanUsed())
                return true;
        }
        return false;
    }

    /**
     * ECard提示更新
     * 礼品卡提示内容
     *
     * @param availableType 是否是可用的
     */
    private void updateECardTip(boolean availableType) {
        String tipTitle;
        String tipDescribe;
        String tipContent;
        // Does nothing in coupon mode, where eCardTipView was never inflated.
        if (eCardTipView != null) {
            if (availableType) {
                // The extra description row shows on the E-card tab only when the order does not
                // allow E-cards, and it is always hidden on the gift card tab.
                if (order.iseCardAvailable()) {
                    eCardTipView.findViewById(R.id.ll_ecard_describe_jd).setVisibility(View.GONE);
                } else {
                    eCardTipView.findViewById(R.id.ll_ecard_describe_jd).setVisibility(View.VISIBLE);
                }
                // Both branches share the same title resource; the description and the line about
                // not mixing the two card kinds are fixed strings chosen per tab.
                tipTitle = getResources().getString(R.string.ecard_only_use_one);
                tipDescribe = "京东E卡不可购买第三方卖家、出版物类及金银投资类物品。";
                tipContent = "京东E卡和京东卡不能同时使用";
            } else {
                eCardTipView.findViewById(R.id.ll_ecard_describe_jd).setVisibility(View.GONE);
                tipTitle = getResources().getString(R.string.ecard_only_use_one);
                tipDescribe = "京东卡不能购买金银投资类物品。";
                tipContent = "京东卡和京东E卡不能同时使用";
            }
            ((TextView) eCardTipView.findViewById(R.id.ecard_tip_tip)).setText(tipTitle);
            ((TextView) eCardTipView.findViewById(R.id.ecard_jd_tip)).setText(tipDescribe);
            ((TextView) eCardTipView.findViewById(R.id.ecard_jd_e_tip)).setText(tipContent);
        }
    }

    /**
     * 显示空状态
     *
     * @param availableType 是否可用
     */
    private void showEmptyState(boolean availableType) {
        String tipString;
        // The tip container is emptied first because the card branch below adds eCardTipView back,
        // and adding a view that already has a parent throws in Android.
        eCardTipLayout.removeAllViews();
        listView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // Generic text kept when virtualType is neither 1 nor 2.
        tipString = "暂无数据";
        switch (virtualType) {
        default:
            break;
        case 2:
            if (availableType) {
                tipString = "本单没有可用的优惠劵";
            } else {
                tipString = "本单没有不可用优惠劵";
            }
            break;
        case 1:
            if (availableType) {
                tipString = "暂时没有京东E卡";
            } else {
                tipString = "暂时没有京东卡";
            }
            updateECardTip(availableType);
            // Hides the extra description row after updateECardTip, so on the empty E-card tab it
            // stays hidden even when the order does not allow E-cards.
            eCardTipView.findViewById(R.id.ll_ecard_describe_jd).setVisibility(View.GONE);
            eCardTipLayout.addView(eCardTipView);
            eCardTipLayout.setVisibility(View.VISIBLE);
            break;
        }
        emptyText.setText(tipString);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 triggers a refresh, which asks for the gift cart again with the
        // order's pin, the checked cart string from NewFillOrderActivity.c and the order string,
        // and hands the reply to GiftCartResponseListener.
        if (resultCode != 200)
            return;
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("getGiftCart");
        httpSetting.putJsonParam("pin", order.getPin());
        httpSetting.putJsonParam("CartStr", NewFillOrderActivity.c.toCheckedCartStr());
        httpSetting.putJsonParam("OrderStr", order.toOrderStr());
        httpSetting.setListener(new GiftCartResponseListener(this));
        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(0);
        getHttpGroupaAsynPool().add(httpSetting);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For key code 4 the edited order goes back with result 5 only if selectionChanged is set,
        // otherwise result 0, and the event is consumed; every other key gets the default
        // handling.
        if (keyCode == 4) {
            if (selectionChanged) {
                Intent intent = new Intent();
                intent.putExtra("ExtraNewCurrentOrder", order);
                setResult(5, intent);
            } else {
                setResult(0);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 0 builds the payment password dialog from the order's security settings plus
        // orderRequest and passwordCallback; 2000 builds a loading dialog that is cancelled by a
        // touch outside it; any other id goes to the superclass.
        Object loadingDialog = null;
        switch (id) {
        default:
            loadingDialog = super.onCreateDialog(id);
            break;
        case 0:
            loadingDialog = new PaymentPasswordDialog(this, this, 1000,
                        order.getShowSecurityUrl(), order.getShowSecurityFunctionId(), order.getOpenPasswordTip(),
                        orderRequest, passwordCallback);
            break;
        case 2000:
            loadingDialog = new LoadingDialog(this, this, id);
            ((LoadingDialog) loadingDialog).setCanceledOnTouchOutside(true);
            break;
        }
        return ((Dialog) (loadingDialog));
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // In coupon mode only the available tab reacts to taps; in card mode both tabs do.
        switch (virtualType) {
        default:
            break;
        case 2:
            if (giftTabSelected) {
                try {
                    // While the order's payment password is not open, a tap only shows dialog 0
                    // and changes no selection.
                    if (!order.getIsOpenPaymentPassword()) {
                        showDialog(0);
                    } else {
                        onClickEvent("Coupons_Coupons");
                        order.setChangeJingOrDongQuan(true);
                        CouponInfo info = (CouponInfo) couponList.get(position);
                        // Tapping a selected coupon only deselects it; selecting one clears the
                        // coupons that conflict with it, where j tracks list positions so the
                        // tapped coupon itself is skipped.
                        if (info.getSelected()) {
                            info.setSelected(false);
                        } else {
                            info.setSelected(true);
                            int j = 0;
                            CouponInfo couponInfo;
                            // Style is checked before type, so a style 2 coupon only excludes
                            // other style 2 coupons and leaves every other selection as it is.
                            if (info.getCouponStyle().intValue() == 2) {
                                for (Iterator iterator = couponList.iterator(); iterator.hasNext();) {
                                    couponInfo = (CouponInfo) iterator.next();
                                    if (j != position && couponInfo.getCouponStyle().intValue() == 2) {
                                        couponInfo.setSelected(false);
                                    }
                                    j++;
                                }

                            } else if (info.getCouponType().intValue() == 1) {
                                // Selecting a type 1 coupon clears every other coupon that is not
                                // style 2, so style 2 coupons can stay selected alongside it.
                                for (Iterator iterator1 = couponList.iterator(); iterator1.hasNext();) {
                                    couponInfo = (CouponInfo) iterator1.next();
                                    if (j != position && couponInfo.getCouponStyle().intValue() != 2) {
                                        couponInfo.setSelected(false);
                                    }
                                    j++;
                                }

                            } else if (info.getCouponType().intValue() == 0) {
                                // A type 0 coupon with platform 1 follows the type 1 rule and
                                // clears every other non-style-2 coupon.
                                if (info.getPlatform().intValue() == 1) {
                                    for (Iterator iterator2 = couponList.iterator(); iterator2.hasNext();) {
                                        couponInfo = (CouponInfo) iterator2.next();
                                        if (j != position && couponInfo.getCouponStyle().intValue() != 2) {
                                            couponInfo.setSelected(false);
                                        }
                                        j++;
                                    }

                                } else {
                                    // Any other type 0 coupon clears only type 1 coupons and type
                                    // 0 coupons with platform 1; e.g. with A (type 1), B (type 0,
                                    // platform 1) and C (type 0, platform 2) selected, selecting
                                    // another type 0 platform 2 coupon clears A and B and keeps C.
                                    for (Iterator iterator3 = couponList.iterator(); iterator3.hasNext();) {
                                        couponInfo = (CouponInfo) iterator3.next();
                                        if (j != position) {
                                            if (couponInfo.getCouponType().intValue() == 1) {
                                                couponInfo.setSelected(false);
                                            } else if (couponInfo.getCouponType().intValue() == 0
                                                    && couponInfo.getPlatform().intValue() == 1) {
                                                couponInfo.setSelected(false);
                                            }
                                        }
                                        j++;
                                    }

                                }
                            }
                        }
                        // Redraws the available list so every flag changed above shows at once.
                        availableCouponAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            }
            break;
        case 1:
            if (giftTabSelected) {
                // E-card taps are ignored when the order does not allow E-cards, and cards of type
                // 3 are never toggled.
                if (!order.iseCardAvailable()) {
                    return;
                }
                GiftCartInfo ecard = (GiftCartInfo) eGiftList.get(position);
                if (ecard.getType() == 3) {
                    return;
                }
                if (!order.getIsOpenPaymentPassword()) {
                    showDialog(0);
                    return;
                }
                if (!ecard.getSelected()) {
                    // The limit applies only when selecting, and only if the list holds more than
                    // maxSelectNum cards; e.g. with a limit of 49 and 60 cards, a tap with exactly
                    // 49 already selected shows an error and selects nothing.
                    if (eGiftList.size() > maxSelectNum) {
                        ArrayList selectedGifts = GiftCartInfo.lookupSelectedForList(eGiftList);
                        if (selectedGifts != null && selectedGifts.size() == maxSelectNum) {
                            ToastUtils.showError(R.string.cannot_select_more_than_maxselect_num);
                            return;
                        }
                    }
                    // E-cards and gift cards are never selected together, so selecting an E-card
                    // clears every selected gift card and shows a message only when at least one
                    // was cleared.
                    if (giftList != null && giftList.size() > 0) {
                        boolean haveNumberSelectGift = false;
                        GiftCartInfo giftcardInfo;
                        for (Iterator i2 = giftList.iterator(); i2.hasNext();) {
                            giftcardInfo = (GiftCartInfo) i2.next();
                            if (giftcardInfo != null && giftcardInfo.getSelected()) {
                                giftcardInfo.setSelected(false);
                                haveNumberSelectGift = true;
                            }
                        }

                        if (haveNumberSelectGift) {
                            ToastUtils.showMessage(R.string.one_type_gift_too_many);
                            if (giftAdapter != null) {
                                giftAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                // setChangeLipin(true) is called whether the tap selects or deselects the card.
                order.setChangeLipin(true);
                ecard.setSelected(!ecard.getSelected());
                eGiftAdapter.notifyDataSetChanged();
                return;
            }
            if (!giftTabSelected) {
                // The gift card tab follows the E-card path, except that it skips the order's
                // E-card check and clears selected E-cards instead of gift cards.
                GiftCartInfo gift = (GiftCartInfo) giftList.get(position);
                if (gift.getType() == 3) {
                    return;
                }
                if (!order.getIsOpenPaymentPassword()) {
                    showDialog(0);
                } else {
                    if (!gift.getSelected()) {
                        if (giftList.size() > maxSelectNum) {
                            ArrayList selectedGifts = GiftCartInfo.lookupSelectedForList(giftList);
                            if (selectedGifts != null && selectedGifts.size() == maxSelectNum) {
                                ToastUtils.showError(R.string.cannot_select_more_than_maxselect_num);
                                return;
                            }
                        }
                        if (eGiftList != null && eGiftList.size() > 0) {
                            GiftCartInfo ecardInfo;
                            boolean haveECardSelected = false;
                            for (Iterator i1 = eGiftList.iterator(); i1.hasNext();) {
                                ecardInfo = (GiftCartInfo) i1.next();
                                if (ecardInfo != null && ecardInfo.getSelected()) {
                                    ecardInfo.setSelected(false);
                                    haveECardSelected = true;
                                }
                            }

                            if (haveECardSelected) {
                                ToastUtils.showMessage(R.string.can_choice_item_other);
                                if (eGiftAdapter != null)
                                    eGiftAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    order.setChangeLipin(true);
                    gift.setSelected(!gift.getSelected());
                    giftAdapter.notifyDataSetChanged();
                }
            }
            break;
        }
    }
}
