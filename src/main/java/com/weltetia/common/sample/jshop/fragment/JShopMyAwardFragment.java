/*
 * Shows a shop's sign-in prizes in three tabs. It reads the shop id from the fragment arguments
 * and sends a getSignPrizeType request. Each tab then fetches its own list with getSignPrize: tab
 * index 0 asks for type 1 (special price), and tab index 2 asks for type 0 (coupons). Index 1 only
 * changes the selected tab. Lists and loaded flags are cached, so returning to a loaded tab
 * redraws without a request. One ListView is shared by both adapters. Two header views toggle
 * between current and used prizes, and their visibility is the state that reportExpandedEvent
 * reads. The host must be a JShopSignNewActivity attached before onCreate.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.sample.jshop.CouponAdapter;
import com.weltetia.common.sample.jshop.Entity.PrizeItem;
import com.weltetia.common.sample.jshop.JShopSignNewActivity;
import com.weltetia.common.sample.jshop.SpecialPriceAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;

public class JShopMyAwardFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Assigned in onAttach. Every request, the adapters and the analytics calls go through it.
     */
    JShopSignNewActivity activity; // 当前Activity
    View groupView; // tab栏
    private View specialTab; // 专享价
    private View realGoodsTab; // 实物
    private View couponTab; // 优惠券
    private View usedViewUp; // 收起已兑换标题
    private View usedViewDown; // 展开已兑换标题
    private TextView usedUpText; // 收起已兑换时的标题文字
    private TextView usedDownText; // 展开已兑换时的标题文字
    private ListView specialListView; // 专享价、优惠券礼品列表

    private LinearLayout mNoDataView; // 为空页面
    private ImageView emptyImage; // 为空页面图片
    private TextView emptyTitle; // 为空页面标题
    private TextView emptySubtitle; // 为空页面副标题
    private TextView emptyHint; // 为空页面提示
    private Button emptyButton; // 为空页面刷新按钮

    LinearLayout failView; // 失败页面
    Button retryButton; // 刷新按钮
    private Button mainShopButton; // “进主店”按钮

    private ImageView arrowDownImage;
    private ImageView arrowUpImage;

    /**
     * 0 is special price, 1 is real goods and 2 is coupons. This is not the same numbering as the
     * request type passed to loadPrizes.
     */
    int tabIndex = 0; // 当前选中的tab
    /**
     * In this class these flags are only read, by showNoData, to choose the empty-page title.
     */
    boolean hasUsed = false; // 当前是否有已经兑换的奖品
    boolean hasCoupon = false; // 是否有优惠券
    /**
     * Stays -1 when the argument is empty or not a number. retryRequest tests for this value.
     */
    private long venderId = -1; // 店铺id

    private SpecialPriceAdapter specialAdapter; // 专享价的adapter
    private CouponAdapter couponAdapter; // 优惠券的adapter
    /**
     * Null and empty lists are treated alike by every check in this class.
     */
    ArrayList<PrizeItem> specialList = null;
    ArrayList<PrizeItem> usedSpecialList = null;
    ArrayList<PrizeItem> couponList = null;
    ArrayList<PrizeItem> usedCouponList = null;
    /**
     * When true, loadPrizes redraws from the cached list instead of sending a request.
     */
    boolean specialLoaded = false;
    boolean couponLoaded = false;
    private boolean isFirst = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on onAttach having already set activity, which the fragment lifecycle runs
        // before onCreate.
        activity.setSubRootView(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jshop_award_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        groupView = view.findViewById(R.id.tab_group);
        specialTab = view.findViewById(R.id.tab_specail_price);
        realGoodsTab = view.findViewById(R.id.tab_real_goods);
        couponTab = view.findViewById(R.id.tab_coupons);
        specialTab.setOnClickListener(this);
        realGoodsTab.setOnClickListener(this);
        couponTab.setOnClickListener(this);
        usedViewUp = view.findViewById(R.id.used_view_up);
        usedViewDown = view.findViewById(R.id.used_view_down);
        usedViewUp.setOnClickListener(this);
        usedViewDown.setOnClickListener(this);
        usedUpText = (TextView) view.findViewById(R.id.used_view_up_tv);
        usedDownText = (TextView) view.findViewById(R.id.used_view_down_tv);
        specialListView = (ListView) view.findViewById(R.id.special_listview);
        mNoDataView = (LinearLayout) view.findViewById(R.id.empty_view);
        mNoDataView.setVisibility(View.GONE);
        // These ids come from the pay and common modules' R classes, so the empty layout must use
        // those ids.
        emptyImage = (ImageView) mNoDataView.findViewById(com.weltetia.app.pay.R.id.jd_tip_image);
        emptyTitle = (TextView) mNoDataView.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv1);
        emptySubtitle = (TextView) mNoDataView.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv2);
        emptyHint = (TextView) mNoDataView.findViewById(com.weltetia.common.R.id.jd_tip_tv3);
        emptyHint.setVisibility(View.GONE);
        emptyButton = (Button) mNoDataView.findViewById(com.weltetia.app.pay.R.id.jd_tip_button);
        emptyButton.setVisibility(View.GONE);
        failView = (LinearLayout) view.findViewById(R.id.fail_view);
        mainShopButton = (Button) failView.findViewById(R.id.btn_main_shop);
        mainShopButton.setOnClickListener(this);
        retryButton = (Button) failView.findViewById(R.id.btn_retry);

        arrowDownImage = (ImageView) view.findViewById(R.id.award_arrow_down);
        arrowUpImage = (ImageView) view.findViewById(R.id.award_arrow_up);

        // 获取店铺id
        Bundle args = getArguments();
        // Arguments must carry the id as a String under "venderId". A missing or empty id shows
        // the empty page and sends no request.
        String vendorId = args.getString("venderId");
        if (TextUtils.isEmpty(vendorId)) {
            showNoData();
        } else {
            // A non-empty but unparsable id, e.g. "12a", leaves venderId at -1, and the request
            // below still goes out with -1.
            parseVenderId(vendorId);
            requestAward();
        }
    }

    /**
     * Overwrites venderId only on a successful parse. Otherwise the earlier value is kept.
     */
    private void parseVenderId(String vendorId) {
        try {
            if (!TextUtils.isEmpty(vendorId)) {
                venderId = Long.parseLong(vendorId);
            }
        } catch (NumberFormatException e) {
        }
    }

    /**
     * Hides the empty and fail views, then sends getSignPrizeType with the numeric id. The result
     * goes to a MyAwardRequestListener that holds this fragment.
     */
    final void requestAward() {
        isFirst = true;
        activity.setSubRootView(null);
        mNoDataView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getJshopHost());
        setting.setFunctionId("getSignPrizeType");
        // Sent here as a long, whereas loadPrizes sends the same id as a String.
        setting.putJsonParam("vendorId", venderId);
        setting.setListener(new MyAwardRequestListener(this));
        activity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 请求奖品列表
     *
     * @param type 0: 优惠券; 1: 专享价
     */
    final void loadPrizes(int type) {
        // Cache path. showPrizeList picks the adapter from tabIndex, not from type, so tabIndex
        // must already match the type, as onClick arranges.
        if (type == 1 && specialLoaded) {
            updateUsedButtons();
            showPrizeList(specialList, true);
        } else if (type == 0 && couponLoaded) {
            updateUsedButtons();
            showPrizeList(couponList, true);
        } else {
            activity.setSubRootView(null);
            // Clears the headers, list, empty and fail views so nothing from the previous tab
            // shows while the request is pending.
            hideAll();
            HttpSetting setting = new HttpSetting();
            setting.setHost(Configuration.getJshopHost());
            setting.setFunctionId("getSignPrize");
            setting.putJsonParam("type", type);
            setting.putJsonParam("vendorId", venderId + "");
            // The listener is given the type, so it can tell which tab's list the response is for.
            setting.setListener(new AwardTypeRequestListener(this, type));
            activity.getHttpGroupaAsynPool().add(setting);
        }
    }

    private void hideAll() {
        usedViewUp.setVisibility(View.GONE);
        usedViewDown.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        specialListView.setVisibility(View.GONE);
    }

    /**
     * Switches to the coupon tab only when the special-price tab has neither current nor used
     * prizes and coupons are not yet loaded. For example, both special lists null and couponLoaded
     * false gives tabIndex 2 and a type 0 request.
     */
    final void loadCouponsIfEmpty() {
        if (specialList == null || specialList.size() <= 0) {
            if (usedSpecialList == null || usedSpecialList.size() <= 0) {
                if (!couponLoaded) {
                    tabIndex = 2;
                    updateTabs();
                    loadPrizes(0);
                }
            }
        }
    }

    /**
     * Hides the tab bar and shows the empty page only if all four lists are null or empty. A
     * single non-empty list leaves the UI unchanged.
     */
    final void checkEmptyAll() {
        if (specialList == null || specialList.size() <= 0) {
            if (usedSpecialList == null || usedSpecialList.size() <= 0) {
                if (couponList == null || couponList.size() <= 0) {
                    if (usedCouponList == null || usedCouponList.size() <= 0) {
                        groupView.setVisibility(View.GONE);
                        showNoData();
                    }
                }
            }
        }
    }

    /**
     * Shows the collapsed header (usedViewDown) only when the current tab has used prizes, and
     * always hides the expanded one, so a tab switch resets to the collapsed state. For tab 1
     * usedList stays null, so both headers are hidden.
     */
    final void updateUsedButtons() {
        ArrayList<PrizeItem> usedList = null;
        if (tabIndex == 0) {
            usedList = usedSpecialList;
            usedUpText.setText(R.string.jshop_used_award_text_specail);
            usedDownText.setText(R.string.jshop_used_award_text_specail);
        } else if (tabIndex == 2) {
            usedList = usedCouponList;
            usedUpText.setText(R.string.jshop_used_award_text_specail);
            usedDownText.setText(R.string.jshop_used_award_text_specail);
        }
        if (usedList != null && usedList.size() > 0) {
            usedViewUp.setVisibility(View.GONE);
            usedViewDown.setVisibility(View.VISIBLE);
        } else {
            usedViewUp.setVisibility(View.GONE);
            usedViewDown.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the adapter a shallow clone, so later changes to the cached list do not reach the
     * adapter's list. isUsing is passed on only to SpecialPriceAdapter.
     */
    final void showPrizeList(ArrayList<PrizeItem> prizeList, boolean isUsing) {
        ArrayList<PrizeItem> clonedList = null;
        if (prizeList != null) {
            clonedList = (ArrayList<PrizeItem>) prizeList.clone();
        }
        if (clonedList != null && clonedList.size() > 0) {
            mNoDataView.setVisibility(View.GONE);
            specialListView.setVisibility(View.VISIBLE);
            if (tabIndex == 0) {
                if (specialAdapter == null) {
                    specialAdapter = new SpecialPriceAdapter(activity, clonedList, isUsing);
                } else {
                    specialAdapter.updateData(clonedList, isUsing);
                }
                // Both adapters share one ListView, so setAdapter is called on every show to swap
                // in the adapter for the current tab.
                specialAdapter.notifyDataSetChanged();
                specialListView.setAdapter(specialAdapter);
            } else if (tabIndex == 2) {
                if (couponAdapter == null) {
                    couponAdapter = new CouponAdapter(activity, clonedList);
                } else {
                    couponAdapter.setData(clonedList);
                }
                couponAdapter.notifyDataSetChanged();
                specialListView.setAdapter(couponAdapter);
            }
        } else {
            // A null or empty list hides the list and shows the empty page.
            specialListView.setVisibility(View.GONE);
            showNoData();
        }
    }

    // 收起已兑换
    public void collapseUsed() {
        if (usedViewUp != null && usedViewUp.getVisibility() == View.VISIBLE) {
            usedViewUp.performClick();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_specail_price:
                tabIndex = 0;
                updateTabs();
                // Tab 0 maps to request type 1.
                loadPrizes(1);
                break;
            case R.id.tab_real_goods:
                tabIndex = 1;
                // Selects the tab only. Nothing is loaded, and the list view keeps whatever it was
                // showing.
                updateTabs();
                break;
            case R.id.tab_coupons:
                tabIndex = 2;
                updateTabs();
                // Tab 2 maps to request type 0.
                loadPrizes(0);
                break;
            case R.id.used_view_down:
                // Visibility is switched before reportExpandedEvent because that method reads it.
                // Here usedViewUp becomes visible, so it reports "open" and shows the used list.
                usedViewUp.setVisibility(View.VISIBLE);
                usedViewDown.setVisibility(View.GONE);
                rotateArrow(arrowUpImage);
                reportExpandedEvent();
                break;
            case R.id.used_view_up:
                usedViewUp.setVisibility(View.GONE);
                usedViewDown.setVisibility(View.VISIBLE);
                rotateArrow(arrowDownImage);
                reportExpandedEvent();
                break;
            case R.id.btn_main_shop:
                activity.finish();
                break;
            default:
                break;
        }
    }

    private void rotateArrow(View arrow) {
        // Spins the arrow from -180 to 0 degrees over 300 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(arrow, "rotation", -180, 0);
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    /**
     * Decides open or closed from which header is visible, shows the matching list, then reports
     * type_status, e.g. "专享价_open". On tab 1 no list changes and the label is "_close".
     */
    private void reportExpandedEvent() {
        String type = "";
        String status = "close";
        if (tabIndex == 0) {
            type = "专享价";
            if (usedViewUp.getVisibility() == View.VISIBLE) {
                status = "open";
                showPrizeList(usedSpecialList, false);
            } else if (usedViewDown.getVisibility() == View.VISIBLE) {
                status = "close";
                showPrizeList(specialList, true);
            }
        } else if (tabIndex == 2) {
            type = "优惠券";
            if (usedViewUp.getVisibility() == View.VISIBLE) {
                status = "open";
                showPrizeList(usedCouponList, true);
            } else if (usedViewDown.getVisibility() == View.VISIBLE) {
                status = "close";
                showPrizeList(couponList, true);
            }
        }
        // The shop id from the activity is passed twice, in two separate argument positions.
        JDMtaUtils.sendCommonData(activity, "MyPrize_ExpiredAndUsedPrize",
                type + "_" + status, "",
                activity, activity.shopId, "", "", "ShopCheckIn_MyPrizeMain", activity.shopId);
    }

    /**
     * Calls updateUsedButtons first so the headers follow the new tabIndex. It then clears all
     * three selections before selecting one, and reports an event only for tabs 0 and 2.
     */
    final void updateTabs() {
        updateUsedButtons();
        specialTab.setSelected(false);
        realGoodsTab.setSelected(false);
        couponTab.setSelected(false);
        if (tabIndex == 0) {
            JDMtaUtils.sendCommonData(activity, "MyPrize_SpecialPriceTAB", "", "",
                    activity, activity.shopId, "", "", "ShopCheckIn_MyPrizeMain", activity.shopId);
            specialTab.setSelected(true);
        } else if (tabIndex == 1) {
            realGoodsTab.setSelected(true);
        } else if (tabIndex == 2) {
            JDMtaUtils.sendCommonData(activity, "MyPrize_CouponTAB", "", "",
                    activity, activity.shopId, "", "", "ShopCheckIn_MyPrizeMain", activity.shopId);
            couponTab.setSelected(true);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the host is not a JShopSignNewActivity, the exception is swallowed and activity
            // stays null.
            this.activity = (JShopSignNewActivity) activity;
        } catch (Exception e) {
        }
    }

    /**
     * The title becomes the "no usable prize" text when hasCoupon or hasUsed is true, and the
     * plain "no prize" text otherwise.
     */
    final void showNoData() {
        mNoDataView.setVisibility(View.VISIBLE);
        emptySubtitle.setText(R.string.jshop_no_prize_desire);
        emptyImage.setBackgroundResource(com.weltetia.common.R.drawable.y_04);
        if (hasCoupon || hasUsed)
            emptyTitle.setText(R.string.jshop_no_use_prize);
        else
            emptyTitle.setText(R.string.jshop_no_prize);
    }

    final void postLoadPrizes(int type) {
        // Defers the display of the given type's prizes to an AwardShowRunnable posted through
        // BaseFragment.post.
        post(new AwardShowRunnable(this, type));
    }

    final void postRefresh() {
        post(new AwardErrorViewRunnable(this));
    }

    /**
     * Does nothing until onViewCreated has set groupView. After that it re-sends with a parsed id,
     * or shows the empty page when venderId is still -1.
     */
    public void retryRequest() {
        if (groupView != null) {
            Log.d("JShopMyAwardFragment", "  +++  postRequestMyAwardAgain  +++  ");
            if (venderId != -1) {
                requestAward();
            } else {
                showNoData();
            }
        }

    }
}
