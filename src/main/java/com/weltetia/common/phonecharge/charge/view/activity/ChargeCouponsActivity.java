/*
 * Coupon picker for a charge order. It reads the usable and unusable coupon lists and the current
 * selection from the launching Intent, and passes the coupon type, amount and selection to the
 * presenter. It then shows the lists under two tabs that share one RecyclerView, whose adapter is
 * multi-select or single-select depending on an Intent flag. Picks come back through the
 * CouponSelectListener callbacks, which update the fields and the presenter; the confirm button
 * hands off to the presenter. The presenter can reply through the ChargeCouponsView methods to
 * close the screen, show a toast or show an alert.
 */
package com.weltetia.common.phonecharge.charge.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.phonecharge.charge.engin.entity.Coupons;
import com.weltetia.common.phonecharge.charge.presenter.ChargeCouponsPresenter;
import com.weltetia.common.phonecharge.charge.presenter.adapter.CouponListCallback;
import com.weltetia.common.phonecharge.charge.presenter.adapter.CouponSelectListener;
import com.weltetia.common.phonecharge.charge.presenter.adapter.CouponsAdapter;
import com.weltetia.common.phonecharge.charge.presenter.adapter.MultiCouponAdapter;
import com.weltetia.common.phonecharge.charge.presenter.navigator.ChargeCouponsNavigator;
import com.weltetia.common.phonecharge.charge.presenter.view.ChargeCouponsView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class ChargeCouponsActivity extends MvpBaseActivity implements View.OnClickListener, CouponSelectListener, ChargeCouponsView {

    private static final String TAG = "Charge-ChargeCouponsActivity";

    /**
     * These coupon fields are filled from Intent extras and stay null when an extra is absent;
     * later code treats a null list as empty.
     */
    List<Coupons> canUseCoupons;
    List<Coupons> notUseCoupons;
    Coupons optimalCoupon;
    Coupons recommCoupon;
    ArrayList<Coupons> selectedCoupons;
    /**
     * 0 means the usable tab and 1 means the unusable tab; refreshList switches on this value and
     * handles no others.
     */
    private int selectedTab = 0;
    private RelativeLayout canUseTab;
    private RelativeLayout notUseTab;

    private RelativeLayout listLayout;
    private Button confirmButton;
    private LinearLayout emptyLayout;
    private TextView emptyMessageView;
    private LinearLayout noUseMessage;
    /**
     * Only values 0 to 3 set the tip lines in readIntentExtras; any other value leaves them unset.
     */
    private int couponType;
    /**
     * Held through the CouponListCallback interface so both adapter kinds share one code path. The
     * cast in initView assumes the object is also a RecyclerView.Adapter.
     */
    private CouponListCallback couponAdapter;
    RecyclerView couponsRecyclerView;
    private boolean multiCouponsEnabled;
    private double payMoney;
    private String tipLine1;
    private String tipLine2;
    private String tipLine3;

    @Override
    protected BaseNavigator createNavigator() {
        return buildNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ChargeCouponsPresenter) getPresenter()).attachUI(this);
        // Must run after the presenter is attached above, because it forwards values to it.
        // initView must come before refreshList, which uses the views and adapter built there.
        readIntentExtras();
        initTitleBar();
        initView();
        refreshList();

    }

    protected ChargeCouponsNavigator buildNavigator() {
        return new ChargeCouponsNavigator();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_charge_coupons;
    }

    protected ChargeCouponsPresenter buildPresenter() {
        return new ChargeCouponsPresenter();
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
     * Sizes count as 0 for a missing list. Without an Intent, every field keeps its default: tab 0
     * and coupon type 0.
     */
    private void readIntentExtras() {
        Intent intent = this.getIntent();
        int canUseSize = 0;
        int notUseSize = 0;
        if (intent != null) {
            canUseCoupons = intent
                    .getParcelableArrayListExtra("CanUseCoupons");
            notUseCoupons = intent
                    .getParcelableArrayListExtra("NotUseCoupons");
            optimalCoupon = intent.getParcelableExtra("optimalCoupon");
            recommCoupon = intent.getParcelableExtra("recommCoupons");
            couponType = intent.getIntExtra("coupon_type", 0);
            multiCouponsEnabled = intent.getBooleanExtra("multiCouponsEnabled", false);
            selectedCoupons = intent.getParcelableArrayListExtra("selectedCoupons");
            // The presenter is given the type and amount first, then both the single and the multi
            // selection. The listener callbacks replace these values later.
            payMoney = intent.getDoubleExtra("payMoney", 0);

            ((ChargeCouponsPresenter) getPresenter()).setCouponType(couponType);
            ((ChargeCouponsPresenter) getPresenter()).setAmount(payMoney);
            ((ChargeCouponsPresenter) getPresenter()).selectCoupon(optimalCoupon);
            ((ChargeCouponsPresenter) getPresenter()).selectCoupons(selectedCoupons);
        }
        if (canUseCoupons != null) {
            canUseSize = canUseCoupons.size();
        }
        if (notUseCoupons != null) {
            notUseSize = notUseCoupons.size();
        }
        // The unusable tab opens only when there is nothing usable but something unusable. For
        // example, 0 usable and 3 unusable give tab 1, while 0 and 0 give tab 0 with its empty
        // message.
        if (canUseSize == 0 && notUseSize > 0) {
            selectedTab = 1;
        } else {
            selectedTab = 0;
        }

        // Types 2 and 3 share one set of tips. There is no default branch.
        switch (couponType) {
            case 0:
                tipLine1 = "1.列表只展示话费充值相关的优惠券";
                tipLine2 = "2.一个订单只能使用一张优惠券";
                tipLine3 = "3.京券金额大于订单应付金额，差额不予退回";
                break;
            case 1:
                tipLine1 = "1.列表只展示流量充值相关的优惠券";
                tipLine2 = "2.一个订单只能使用一张优惠券";
                tipLine3 = "3.京券金额大于订单应付金额，差额不予退回";
                break;
            case 2:
            case 3:
                tipLine1 = "1.列表只展示业务相关优惠券";
                tipLine2 = "2.京券可以叠加，东券不能叠加，移动专享京券（东券）和普通京券（东券）不可同时使用";
                tipLine3 = "3.京券金额大于订单应付金额，差额不予退回";
                break;
        }

    }

    /**
     * The back icon and the usage text both route to onClick, which finishes or opens the usage
     * dialog.
     */
    private void initTitleBar() {
        SimpleDraweeView backBtn = (SimpleDraweeView) this.findViewById(com.weltetia.app.pay.R.id.title_back);
        backBtn.setOnClickListener(this);
        TextView titleTextView = (TextView) this.findViewById(com.weltetia.app.pay.R.id.titleText);
        titleTextView.setText(R.string.coupon_title);

        TextView usageTextView = (TextView) this.findViewById(R.id.titleRight);
        usageTextView.setVisibility(View.VISIBLE);
        usageTextView.setText("使用说明");
        usageTextView.setTextColor(Color.parseColor("#232326"));
        usageTextView.setOnClickListener(this);
    }

    /**
     * Builds the views and the adapter once. Per-tab content is left to refreshList.
     */
    private void initView() {
        noUseMessage = (LinearLayout) this.findViewById(R.id.no_use_message);
        canUseTab = (RelativeLayout) findViewById(R.id.charge_coupon_tab_layout_1);
        notUseTab = (RelativeLayout) findViewById(R.id.charge_coupon_tab_layout_2);
        // Starts on the usable tab. If readIntentExtras chose tab 1, refreshList fixes this right
        // after.
        canUseTab.setSelected(true);
        notUseTab.setSelected(false);
        canUseTab.setOnClickListener(this);
        notUseTab.setOnClickListener(this);
        TextView canUseText = (TextView) findViewById(R.id.charge_coupon_tab_1);
        TextView notUseText = (TextView) findViewById(R.id.charge_coupon_tab_2);
        StringBuilder canUseSB = new StringBuilder("可用优惠券");
        StringBuilder notUseSB = new StringBuilder("不可用优惠券");
        int canUseSize = 0;
        int notUseSize = 0;
        if (canUseCoupons != null) {
            canUseSize = canUseCoupons.size();
        }
        if (notUseCoupons != null) {
            notUseSize = notUseCoupons.size();
        }
        // Each tab label shows its list size in parentheses, for example "(3)", and a null list
        // shows "(0)". The counts are not updated later.
        canUseSB.append("(").append(canUseSize).append(")");
        notUseSB.append("(").append(notUseSize).append(")");
        canUseText.setText(canUseSB.toString());
        notUseText.setText(notUseSB.toString());


        emptyLayout = (LinearLayout) this.findViewById(R.id.emptyLayout);
        emptyLayout.setVisibility(View.GONE);

        couponsRecyclerView = (RecyclerView) this.findViewById(R.id.coupons_recycler_view);
        couponsRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        couponsRecyclerView.setLayoutManager(mLayoutManager);
        // Only the multi-select adapter is told the pay amount.
        if (multiCouponsEnabled) {
            couponAdapter = new MultiCouponAdapter(this);
            ((MultiCouponAdapter) couponAdapter).setAmount(payMoney);
        } else {
            couponAdapter = new CouponsAdapter(this);
        }
        // Adapter picks come back to this activity through onCouponClick2 or onCouponsSelected2.
        couponAdapter.setListener(this);
        couponsRecyclerView.setAdapter((RecyclerView.Adapter) couponAdapter);
        listLayout = (RelativeLayout) this.findViewById(R.id.list_layout);

        // 确定按钮
        confirmButton = (Button) findViewById(R.id.phone_charge_coupon_confirm);
        // Starts hidden; only the non-empty usable-tab branch of refreshList shows it.
        confirmButton.setVisibility(View.GONE);
        confirmButton.setOnClickListener(this);

        // 空白提示
        Button reloadBtn = (Button) this.findViewById(com.weltetia.app.pay.R.id.jd_tip_button);
        // The empty-state view has its reload button hidden and a fixed image and first line. Its
        // second line, emptyMessageView, is set per tab in refreshList.
        reloadBtn.setVisibility(View.GONE);
        SimpleDraweeView iv = (SimpleDraweeView) this.findViewById(com.weltetia.app.pay.R.id.jd_tip_image);
        iv.setImageResource(com.weltetia.common.R.drawable.y_07);
        TextView tv = (TextView) this.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv1);
        tv.setText("很遗憾");
        emptyMessageView = (TextView) this.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv2);

    }

    private void refreshList() {
        // Rebinds the shared adapter for the current tab. setType tells it which tab it is
        // drawing. Multi mode passes the chosen coupons, and single mode passes the chosen and
        // recommended coupons.
        switch (selectedTab) {
            case 0:
                noUseMessage.setVisibility(View.GONE);
                canUseTab.setSelected(true);
                notUseTab.setSelected(false);
                // A null or empty list swaps the list for the empty layout and leaves the
                // adapter's previous data untouched.
                if (canUseCoupons != null && canUseCoupons.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    listLayout.setVisibility(View.VISIBLE);
                    couponAdapter.setType(0);

                    if (multiCouponsEnabled) {
                        couponAdapter.setCouponList(canUseCoupons, selectedCoupons);
                    } else {
                        couponAdapter.setCouponData(canUseCoupons, optimalCoupon, recommCoupon);
                    }

                    // This is the only place the confirm button becomes visible. The non-empty
                    // unusable-tab branch hides it again.
                    confirmButton.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyMessageView.setText("您暂无可使用的优惠券");
                    listLayout.setVisibility(View.GONE);
                }
                break;
            case 1:
                noUseMessage.setVisibility(View.VISIBLE);
                canUseTab.setSelected(false);
                notUseTab.setSelected(true);
                if (notUseCoupons != null && notUseCoupons.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    listLayout.setVisibility(View.VISIBLE);
                    couponAdapter.setType(1);
                    if (multiCouponsEnabled) {
                        couponAdapter.setCouponList(notUseCoupons, selectedCoupons);
                    } else {
                        couponAdapter.setCouponData(notUseCoupons, optimalCoupon, recommCoupon);
                    }
                    confirmButton.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyMessageView.setText("您暂无不可使用的优惠券");
                    listLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Tab clicks only change selectedTab and rebuild through refreshList. Confirm leaves
     * validation and result handling to the presenter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.weltetia.app.pay.R.id.title_back:
                finish();
                break;
            case R.id.charge_coupon_tab_layout_1:
                selectedTab = 0;
                refreshList();
                break;
            case R.id.charge_coupon_tab_layout_2:
                selectedTab = 1;
                refreshList();
                break;
            case R.id.phone_charge_coupon_confirm:
                ((ChargeCouponsPresenter) getPresenter()).confirmCoupons();
                break;
            case R.id.titleRight:
                showUsageDialog();
                break;
        }
    }

    /**
     * Builds a new dialog on each tap. It is 304dp wide, with the width converted to pixels for
     * the current screen density.
     */
    private void showUsageDialog() {
        Dialog tipDialog = new Dialog(this, R.style.lib_phone_secure_dialog);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DPIUtil.dip2px(304), LinearLayout.LayoutParams.WRAP_CONTENT);
        View dialogView = LinearLayout.inflate(this, R.layout.phone_charge_coupon_tip_layout, null);
        tipDialog.setContentView(dialogView, lp);
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.show();
        TextView button = (TextView) dialogView.findViewById(com.weltetia.app.pay.R.id.confirm);
        TextView tipText = (TextView) dialogView.findViewById(R.id.tishi);
        // Joins the three tips chosen by coupon type in readIntentExtras, separated by blank
        // lines.
        tipText.setText(tipLine1 + "\n\n"
                + tipLine2 + "\n\n" + tipLine3);
        // The click handler gets this activity and the dialog it belongs to.
        button.setOnClickListener(new FirstFilterThreeItemThirdClick(this, tipDialog));
    }

    @Override
    public void showOverLimitToast() {
        Log.d(TAG, "showTips()...");
        showToast("已超出商品总额，不需要再选");
    }

    /**
     * Single-select path: coupon may be null, as the log allows. It becomes optimalCoupon, so the
     * next refreshList passes it back to the adapter as the chosen coupon.
     */
    @Override
    public void onCouponClick2(Coupons coupon, int position) {
        Log.d(TAG, "onCouponClick()... + position = " + position
                + ", coupon: "
                + (coupon == null ? "null" : coupon.toString()));
        optimalCoupon = coupon;
        ((ChargeCouponsPresenter) getPresenter()).selectCoupon(coupon);

    }

    /**
     * Multi-select path: the field takes the list given by the adapter, and refreshList hands that
     * same list back on the next tab switch.
     */
    @Override
    public void onCouponsSelected2(ArrayList<Coupons> selectedCoupons) {
        Log.d(TAG, "onCouponsSelected()...");
        this.selectedCoupons = selectedCoupons;
        ((ChargeCouponsPresenter) getPresenter()).selectCoupons(selectedCoupons);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    /**
     * Creates a new dialog on each call. The message is rendered as HTML, so the caller may
     * include markup.
     */
    @Override
    public void showAlertDialog2(String alartText) {
        Log.d(TAG, "showAlertDialog()...msg = " + alartText);

        Dialog popDialog = new Dialog(this, R.style.lib_phone_charge_dialog);

        View view = RelativeLayout.inflate(this,
                R.layout.lib_phone_charge_dialog, null);
        Button cancelBtn = (Button) view.findViewById(R.id.charge_cancel);
        Button confirmBtn = (Button) view.findViewById(R.id.charge_confirm);

        TextView mTextView = (TextView) view.findViewById(R.id.charge_alart);

        cancelBtn.setText("重新选择");
        confirmBtn.setText("确定");

        mTextView.setText(Html.fromHtml(alartText));

        // Both buttons get handler objects built from this activity and the dialog. What each
        // handler does is defined in those classes.
        cancelBtn.setOnClickListener(new DeliveryFirstFilterClick(this, popDialog));

        confirmBtn.setOnClickListener(new DeliveryFirstFilterOneItemClick(this, popDialog));
        popDialog.setContentView(view);
        popDialog.setCanceledOnTouchOutside(true);
        popDialog.show();

    }
}
