/*
 * A gift-card selection screen in the checkout flow. It reads the order and product info from its
 * intent, asks GiftCardPresenter to load the cards, and gets results through CheckoutView
 * callbacks, where showOrderDetail and showOrderInfo split the order's cards into usable and
 * unusable lists shown as two tabs over one ListView. Tapping a usable card asks the presenter to
 * use or cancel it, within a selection limit. On leaving, prepareResult returns the order with
 * result code 12 or 10, or cancels.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.SettlementDialogFactory;
import com.weltetia.app.mall.settlement.SettlementMvpBaseActivity;
import com.weltetia.app.mall.settlement.promo.presenter.GiftCardPresenter;
import com.weltetia.app.mall.settlement.order.view.CheckoutView;
import com.weltetia.app.mall.settlement.view.FillOrderBlankPage;
import com.weltetia.app.mall.settlement.view.adapter.GiftCardAdapter;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.GiftCartInfo;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import android.app.Activity;

public class EditJDCardActivity extends SettlementMvpBaseActivity
        implements AdapterView.OnItemClickListener, CheckoutView {

    private static final String TAG = "EditJDCardActivity";

    private TextView mTitle;

    /**
     * 京东卡
     */
    ListView mListView;
    private View bottomBar;

    private View noUseTab;
    private View canUseTab;

    private TextView canUseTabText;

    private TextView noUseTabText;

    public SubmitOrderProductInfo selectedProductInfo;
    private GiftCardAdapter canUseAdapter;
    private GiftCardAdapter noUseAdapter;
    /**
     * Count of usable cards marked selected, recomputed by splitGifts; onItemClick counts again in
     * its own local variable.
     */
    int selectedCount;
    /**
     * True until the first non-empty card list is split, so selectedGifts is filled only once.
     */
    private boolean firstLoad;
    /**
     * Set by onCheckoutComplete; it makes prepareResult return the order with result code 12.
     */
    private boolean giftChanged;
    private Button rightButton;
    private View noDataLayout;
    private TextView noDataText;
    private View canNotUseBottomLine;
    private TextView useRuleTips;

    Button confirmButton;
    /**
     * onItemClick acts on taps only while this is true; the two tab switchers set it.
     */
    boolean canUseTabSelected = false;

    private int virtualType = -1;

    FillOrderBlankPage titleBar;

    /**
     * Per-tab index of the first visible row and its pixel offset, restored when that tab's list
     * is shown again.
     */
    int canUseScrollPosition = 0;
    int noUseScrollPosition = 0;
    int noUseScrollOffset = 0;
    int canUseScrollOffset = 0;

    /**
     * 可用京E卡列表
     */
    private ArrayList<GiftCartInfo> canUseGifts = new ArrayList<GiftCartInfo>();
    /**
     * 不可用京E卡
     */
    private ArrayList<GiftCartInfo> noUseGifts = new ArrayList<GiftCartInfo>();
    /**
     * 可以选京E卡的上限值
     */
    private int maxSelectNum = 49;

    NewCurrentOrder currentOrder;

    int resultCode = 6;
    /**
     * Copies of the first-loaded cards, filled once by copyGifts and handed back as the order's
     * card list in the result.
     */
    private ArrayList<GiftCartInfo> selectedGifts = new ArrayList<GiftCartInfo>();
    /**
     * Set when updateOrder runs; it is sent back as isReSetPassWord and selects result code 10
     * when no card change happened.
     */
    boolean resetPassword;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected int createLayout() {
        return R.layout.select_jdcard;
    }

    protected GiftCardPresenter newPresenter() {
        return new GiftCardPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        ((GiftCardPresenter) getPresenter()).attachUI(this);

        // Views must exist before listeners are bound; initData may finish the screen or start the
        // presenter load, and updateTabTexts then shows the list sizes as they stand at that
        // point.
        initComponent();
        bindListeners();
        initData();
        initTitle();
        updateTabTexts();

        setUseBasePV(true);
        setPageId(getJDCardPageId());
    }

    private String getJDCardPageId() {
        return "NeworderJDCardECardInformation";
    }

    /**
     * Without an order the screen finishes at once; otherwise the order's card list, function id
     * and notices are cleared before the presenter reloads the cards, so only the reloaded data is
     * shown.
     */
    private void initData() {
        Intent intent = getIntent();
        virtualType = intent.getIntExtra("virtual_type", -1);
        currentOrder = (NewCurrentOrder) intent.getSerializableExtra("ExtraNewCurrentOrder");
        selectedProductInfo = intent.getParcelableExtra("selectedCartResponseInfo");
        firstLoad = true;
        if (currentOrder == null) {
            finish();
        } else {
            currentOrder.getAllGiftInfo().clear();
            currentOrder.setFunctionId("");
            currentOrder.notifyInfos = null;
            ((GiftCardPresenter) getPresenter()).refreshGiftCard(this, currentOrder, selectedProductInfo);
        }
    }

    @Override
    protected Dialog onCreateDialog(int type) {
        Dialog dialog;
        switch (type) {
            case 0:// 未开启支付密码时的提示框
                // Dialog 0 is requested from onItemClick; its callback is given this activity.
                dialog = SettlementDialogFactory.createPasswordDialog(EditJDCardActivity.this, currentOrder,
                        new PasswordDialogCallback(this));
                break;
            default:
                dialog = super.onCreateDialog(type);
                break;
        }
        return dialog;
    }

    private void initTitle() {
        rightButton.setTextColor(getResources().getColor(R.color.common_title_right_textview_color));
        rightButton.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.fill_order_select_jdcard);
        rightButton.setText(R.string.fill_order_jdcard_bind);
    }


    /**
     * Opens the unusable tab only when there are no usable cards but some unusable ones; every
     * other case, including both lists empty, opens the usable tab, which then shows the empty
     * state.
     */
    private void refreshList() {
        if (mListView != null) {
            updateTabTexts();
            if (canUseGifts.isEmpty() && !noUseGifts.isEmpty()) {
                showNoUseTab();
            } else {
                showCanUseTab();
            }
        }
    }

    private void updateTabTexts() {
        String canUse = getString(R.string.fill_order_can_use_jdcard) + "(" + canUseGifts.size() + ")";
        String noUse = getString(R.string.fill_order_cant_use_jdcard) + "(" + noUseGifts.size() + ")";
        canUseTabText.setText(canUse);
        noUseTabText.setText(noUse);
    }

    final void showCanUseTab() {
        canUseTabSelected = true;
        canUseTab.setSelected(true);
        noUseTab.setSelected(false);
        showList(true);
    }

    final void showNoUseTab() {
        canUseTab.setSelected(false);
        noUseTab.setSelected(true);
        canUseTabSelected = false;
        showList(false);
    }

    /**
     * Each tab's adapter is created once and kept, and later data reaches it through refreshCards.
     * The bottom bar holding the confirm button shows only on the usable tab.
     */
    private void showList(boolean showGiftList) {
        if (showGiftList) {
            if (canUseGifts != null && !canUseGifts.isEmpty()) {
                if (canUseAdapter == null) {
                    canUseAdapter = new GiftCardAdapter(canUseGifts, true, EditJDCardActivity.this, currentOrder.iseCardAvailable());
                }
                mListView.setAdapter(canUseAdapter);
                // Restores the row and pixel offset saved in onItemClick before the last use or
                // cancel request.
                mListView.setSelectionFromTop(canUseScrollPosition, canUseScrollOffset);
                mListView.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
                useRuleTips.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                showNoData(true);
            }
        } else {
            if (noUseGifts != null && !noUseGifts.isEmpty()) {
                if (noUseAdapter == null) {
                    noUseAdapter = new GiftCardAdapter(noUseGifts, false, EditJDCardActivity.this, currentOrder.iseCardAvailable());
                }
                mListView.setAdapter(noUseAdapter);
                mListView.setSelectionFromTop(noUseScrollPosition, noUseScrollOffset);
                mListView.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.GONE);
                useRuleTips.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                showNoData(false);
            }
        }
    }

    private void showNoData(boolean canUse) {
        mListView.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);

        String noDataTxt = getString(R.string.no_jd_e_card_to_use);
        canNotUseBottomLine.setVisibility(View.GONE);

        noDataText.setText(noDataTxt);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 200 from a launched screen reloads the cards for the current order.
        if (resultCode == 200) {
            ((GiftCardPresenter) getPresenter()).refreshGiftCard(this, currentOrder, selectedProductInfo);
        }
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new EditJDCardConfirmListener(this));
        rightButton.setOnClickListener(new JdCardBindClickListener(this));
        titleBar.setOnClickListener(new EditJDCardConfirmClickListener(this));
    }

    private void initComponent() {
        mTitle = (TextView) findViewById(R.id.titleText);
        mListView = (ListView) findViewById(R.id.coupon_list_canuse);
        mListView.setOnItemClickListener(this);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        noDataLayout = findViewById(R.id.select_jd_card_no_data_layout);
        noDataText = (TextView) findViewById(R.id.select_jd_card_no_data_layout_txt);
        useRuleTips = (TextView) findViewById(R.id.show_jd_card_use_rule_dialog_tips);
        canNotUseBottomLine = findViewById(R.id.jd_card_can_not_use_tips_bottom_line);
        setTitleBack((ImageView) findViewById(R.id.title_back));
        initNoticeView();
        rightButton = (Button) findViewById(R.id.titleRightButton);
        rightButton.setBackgroundColor(Color.TRANSPARENT);
        bottomBar = findViewById(R.id.fill_order_coupon_bottombar);
        confirmButton = (Button) findViewById(R.id.btn_comfirm);
        bottomBar.setVisibility(View.GONE);
        canUseTab = findViewById(R.id.select_coupon_canuse);
        noUseTab = findViewById(R.id.select_coupon_no_canuse);
        canUseTabText = (TextView) findViewById(R.id.select_coupon_canuse_btn);
        noUseTabText = (TextView) findViewById(R.id.select_coupon_no_canuse_btn);
        canUseTab.setOnClickListener(tabClickListener);
        noUseTab.setOnClickListener(tabClickListener);
        useRuleTips.setOnClickListener(tabClickListener);
        // The blank-page title bar is only created here; showCoupons places it below the title.
        titleBar = new FillOrderBlankPage(this);
    }

    @Override
    public void onTitleBack() {
        // The result must be set before the base class closes the screen.
        prepareResult();
        super.onTitleBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /** 判断是否是返回键 */
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed here: the result is prepared and the screen finished
            // without calling the base handler.
            prepareResult();
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Picks one of three outcomes in priority order. A card change returns code 12 with the order
     * whose card list is replaced by selectedGifts; otherwise an order update returns code 10;
     * otherwise the result is RESULT_CANCELED. Both intents carry the order and the reset flag.
     */
    private void prepareResult() {
        if (giftChanged && currentOrder != null) {
            Intent intent = new Intent();
            currentOrder.setAllGiftInfo(selectedGifts);
            intent.putExtra("ExtraNewCurrentOrder", currentOrder);
            intent.putExtra("isReSetPassWord", resetPassword);
            this.setResult(12, intent);
        } else if (resetPassword) {
            Intent intent = new Intent();
            intent.putExtra("ExtraNewCurrentOrder", currentOrder);
            intent.putExtra("isReSetPassWord", resetPassword);
            this.setResult(10, intent);
        } else {
            this.setResult(Activity.RESULT_CANCELED);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (canUseTabSelected) {
            if (parent == null) {
                return;
            }
            Object item = parent.getItemAtPosition(position);
            if (item != null && item instanceof GiftCartInfo) {
                GiftCartInfo giftCartInfo = (GiftCartInfo) item;
                // When the order has no payment password and the card type, as a string, is
                // contained in the order's getLiPinKaType() value, the password dialog is shown
                // instead of sending a request.
                if (currentOrder != null && !currentOrder.getIsOpenPaymentPassword() && currentOrder.getLiPinKaType().contains(giftCartInfo.type + "")) {
                    showDialog(0);
                } else {
                    // The limit applies only when selecting, never when deselecting. Example with
                    // the default limit of 49: 49 cards already selected gives 49 + 1 > 49, so a
                    // toast is shown and nothing is sent.
                    if (!giftCartInfo.selected) {
                        int selectedCount = 0;
                        for (GiftCartInfo cartInfo : canUseGifts) {
                            if (cartInfo.selected) {
                                selectedCount++;
                            }
                        }
                        if (selectedCount + 1 > maxSelectNum) {
                            onClickEventWithPageId("UseJDCard_CardNumberLimit", "NeworderJDCardECardInformation");
                            ToastUtils.shortToast(R.string.fill_order_card_max_value);
                            return;
                        }
                    }
                    // 记住列表滚动位置
                    canUseScrollPosition = mListView.getFirstVisiblePosition();
                    // Child 0 is the first visible row; its top, zero or negative when it is
                    // scrolled partly out, is the offset that setSelectionFromTop needs later.
                    View v = mListView.getChildAt(0);
                    canUseScrollOffset = (v == null) ? 0 : v.getTop();
                    ((GiftCardPresenter) getPresenter()).useOrCancelGiftCard(this, currentOrder, selectedProductInfo, giftCartInfo, !giftCartInfo.selected);
                }
            }
        }
    }

    @Override
    public void setCouponChecked(boolean useGiftFirst) {
        // The work is posted rather than run at once; the runnable gets this activity and the
        // flag.
        post(new SetViewsEnabledRunnable(this, useGiftFirst));
    }

    @Override
    public void showCoupons() {
        if (titleBar != null) {
            titleBar.showBelow(R.id.fill_order_title);
        }
    }

    @Override
    public void onCheckoutComplete() {
        // Only marks the change; the result itself is built later in prepareResult.
        giftChanged = true;
    }

    @Override
    public void updateOrder(NewCurrentOrder currentOrder) {
        // Any order replacement counts as a password reset for the result, and the cards are
        // reloaded for the new order.
        resetPassword = true;
        this.currentOrder = currentOrder;
        ((GiftCardPresenter) getPresenter()).refreshGiftCard(this, this.currentOrder, selectedProductInfo);
    }


    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped; showError goes through the same check.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showDialogList(List<ListDialogEntity> tts) {
        String title = getResources().getString(R.string.jdCard_use_rule);
        String confirmBtn = getResources().getString(R.string.i_know);
        // No dialog is built for a null or empty list.
        if (tts != null && !tts.isEmpty()) {
            JDListDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(this, title, tts, confirmBtn);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    @Override
    public void showOrderDetail(NewCurrentOrder order) {
        // The argument only gates this method; all data below is read from the currentOrder field.
        if (null == order) {
            return;
        }
        // Splitting comes first because updateTabTexts and the adapters read canUseGifts and
        // noUseGifts.
        maxSelectNum = currentOrder.getMaxSelectNum();
        splitGifts(currentOrder.getAllGiftInfo());
        showNotifyMessage(currentOrder.getNotifyMessage(), currentOrder.getFunctionId());
        try {
            updateTabTexts();
            // An adapter on the list means a tab was already built, so the existing adapters
            // refresh in place and keep their scroll position; otherwise refreshList picks a tab
            // and builds its adapter.
            if (mListView.getAdapter() != null) {
                if (canUseAdapter != null && canUseGifts != null) {
                    canUseAdapter.refreshCards(canUseGifts, currentOrder.iseCardAvailable());
                    canUseAdapter.notifyDataSetChanged();
                }
                if (noUseAdapter != null && noUseGifts != null) {
                    noUseAdapter.refreshCards(noUseGifts, currentOrder.iseCardAvailable());
                    noUseAdapter.notifyDataSetChanged();
                }
            } else {
                refreshList();
            }
        } catch (Exception e1) {
            try {
                canUseAdapter = null;
                noUseAdapter = null;
                refreshList();
            } catch (Exception e) {
                if (Log.I) {
                    Log.i(TAG, "Exception-->" + e.getMessage());
                }
            }
        }
        // Re-enables the confirm button after each load.
        if (confirmButton != null && !confirmButton.isEnabled()) {
            confirmButton.setEnabled(true);
        }
    }

    private View.OnClickListener tabClickListener = new JDCardClickListener(this);

    /**
     * The runnable receives only the id; a null or empty message posts nothing.
     */
    public void showNotifyMessage(String message, String id) {
        if (!TextUtils.isEmpty(message)) {
            post(new NoticeRunnable(this, id));
        }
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

    /**
     * Same steps as showOrderDetail.
     */
    @Override
    public void showOrderInfo(NewCurrentOrder order) {
        if (null == order) {
            return;
        }

        maxSelectNum = currentOrder.getMaxSelectNum();
        splitGifts(currentOrder.getAllGiftInfo());
        showNotifyMessage(currentOrder.getNotifyMessage(), currentOrder.getFunctionId());
        try {
            updateTabTexts();
            if (mListView.getAdapter() != null) {
                if (canUseAdapter != null && canUseGifts != null) {
                    canUseAdapter.refreshCards(canUseGifts, currentOrder.iseCardAvailable());
                    canUseAdapter.notifyDataSetChanged();
                }
                if (noUseAdapter != null && noUseGifts != null) {
                    noUseAdapter.refreshCards(noUseGifts, currentOrder.iseCardAvailable());
                    noUseAdapter.notifyDataSetChanged();
                }
            } else {
                refreshList();
            }
        } catch (Exception e1) {
            try {
                canUseAdapter = null;
                noUseAdapter = null;
                refreshList();
            } catch (Exception e) {
                if (Log.I) {
                    Log.i(TAG, "Exception-->" + e.getMessage());
                }
            }
        }
        if (confirmButton != null && !confirmButton.isEnabled()) {
            confirmButton.setEnabled(true);
        }
    }

    /**
     * A null or empty list leaves both tab lists and selectedCount unchanged. Otherwise the first
     * call snapshots the cards, then both lists are rebuilt: Yn == 1 goes to the usable list and
     * counts toward selectedCount if selected, and any other Yn goes to the unusable list.
     * Example: cards with Yn 1 (selected), 1 and 0 give 2 usable, 1 unusable and selectedCount 1.
     */
    private void splitGifts(ArrayList<GiftCartInfo> fromServer) {
        if (fromServer == null || fromServer.isEmpty()) {
            return;
        }
        if (firstLoad) {
            copyGifts(fromServer);
            firstLoad = false;
        }
        canUseGifts.clear();
        noUseGifts.clear();
        selectedCount = 0;
        for (GiftCartInfo gift : fromServer) {
            if (1 == gift.Yn) {//1 可用
                if (gift.selected) {
                    ++selectedCount;
                }
                canUseGifts.add(gift);
            } else {
                noUseGifts.add(gift);
            }
        }
    }

    /**
     * Appends a copy of each card to selectedGifts, using clone(), or if that throws, a new card
     * with only Id, Key and selected copied. firstLoad in splitGifts keeps this to one call.
     */
    private void copyGifts(ArrayList<GiftCartInfo> fromServer) {
        for (GiftCartInfo gift : fromServer) {
            GiftCartInfo target;
            try {
                target = (GiftCartInfo) gift.clone();
            } catch (Exception e) {
                target = new GiftCartInfo();
                target.Id = gift.Id;
                target.Key = gift.Key;
                target.selected = gift.selected;
            }
            selectedGifts.add(target);
        }
    }
}
