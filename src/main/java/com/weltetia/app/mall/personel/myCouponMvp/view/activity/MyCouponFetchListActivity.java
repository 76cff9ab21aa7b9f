/*
 * Shows the list of coupons the user can claim, as the view side of an MVP pair whose
 * CouponPresenter and CouponNavigator come from the factory overrides. onCreate attaches the
 * activity to the presenter. Each onResume either hands the pending login task to LoginUser or,
 * once that task is cleared, resets the adapter and asks the presenter for coupons. The presenter
 * reports back through refreshList, showEmptyState and showToast. Static helpers build the list
 * and empty-state views and store them in the activity's fields, which those callbacks later read.
 */
package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshLoadMoreListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myCouponMvp.util.CouponRefreshFlag;
import com.weltetia.app.mall.personel.myCouponMvp.presenter.navigator.CouponNavigator;
import com.weltetia.app.mall.personel.myCouponMvp.logic.presenter.CouponPresenter;
import com.weltetia.app.mall.personel.myCouponMvp.view.adapter.CouponListAdapter2;
import com.weltetia.app.mall.personel.myCouponMvp.view.contract.CouponFetchView;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.utils.ImageUtil;

/**
 * <p>
 * description: 可领取优惠券列表界面的activity的MVP版本
 * <br>
 */

public class MyCouponFetchListActivity extends MvpBaseActivity implements CouponFetchView {

    /**
     * titleText and container are dereferenced by initListView, so both must be assigned before it
     * runs.
     */
    TextView titleText;
    PullToRefreshLoadMoreListView listView;
    LinearLayout container;
    CouponListAdapter2 adapter;
    LinearLayout noDataLayout;
    LinearLayout giftcardTab;
    View rootView;
    View loadingView;
    String tabName;
    String statusText;
    @Override
    protected BaseNavigator createNavigator() {
        return new CouponNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new CouponPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.coupon_giftcard_layout;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CouponPresenter) getPresenter()).attachUI(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks coupon data for refresh on every pause, whether or not anything changed.
        CouponRefreshFlag.setNeedRefresh(true);
    }


    @Override
    protected void onResume() {

        super.onResume();
        // loginRunnable starts non-null, so the first resume goes through the login task; once
        // clearLoginRunnable nulls it, every later resume reloads coupons directly.
        if (loginRunnable != null) {
			LoginUser.getInstance().executeLoginRunnable(this, loginRunnable);
		} else {
	        loadCoupons();
        }

    }





    Runnable loginRunnable = new FetchListLoginRunnable(this);

    // 登录后只执行一次，清空登录任务
    static Runnable clearLoginRunnable(MyCouponFetchListActivity activity, Runnable runnable) {
        activity.loginRunnable = null;
        return null;
    }

    // 初始化优惠券列表
    static void initListView(MyCouponFetchListActivity activity) {
        activity.giftcardTab = (LinearLayout) activity.findViewById(R.id.coupon_giftcard_tab);
        activity.titleText.setText(activity.getString(R.string.my_coupon_waiting_for_using));
        // The list layout is inflated into container, and the loading view and list are looked up
        // in that inflated root rather than in the activity.
        activity.rootView = ImageUtil.inflate(R.layout.my_coupon_fetch_all_activity, activity.container);
        activity.loadingView = activity.rootView.findViewById(R.id.my_coupon_fetch_loading_pb);
        activity.listView = (PullToRefreshLoadMoreListView) activity.rootView.findViewById(R.id.my_coupon_waiting_for_fetching_list);
        // Pull gestures are disabled, so further pages come only through the load-more listener
        // set below.
        activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        activity.listView.setVisibility(View.VISIBLE);
        activity.listView.setOnLoadMoreListener(new FetchListLoadMoreListener(activity));
    }

    // 初始化无数据提示
    static void initNoDataView(MyCouponFetchListActivity activity) {
        activity.noDataLayout = (LinearLayout) activity.findViewById(R.id.my_coupon_all_no_data);
        // Starts hidden; showEmptyState makes it visible.
        activity.noDataLayout.setVisibility(View.GONE);
        ((ImageView) activity.noDataLayout.findViewById(R.id.jd_tip_image)).setImageResource(R.drawable.y_07);
        ((TextView) activity.noDataLayout.findViewById(R.id.jd_tip_tv1))
                .setText(activity.getString(R.string.my_coupon_no_data_text1));
        ((TextView) activity.noDataLayout.findViewById(R.id.jd_tip_tv2))
                .setText(activity.getString(R.string.my_coupon_no_data_text2));
        ((TextView) activity.noDataLayout.findViewById(R.id.jd_tip_tv3))
                .setText(activity.getString(R.string.my_coupon_no_data_text3));
        Button button = (Button) activity.noDataLayout.findViewById(R.id.jd_tip_button);
        button.setText(activity.getString(R.string.my_coupon_no_data_look));
        button.setOnClickListener(new NoDataLookClickListener(activity));
    }

    static void showLoading(MyCouponFetchListActivity activity) {
        // loadingView is assigned only in initListView, so this and hideLoading do nothing before
        // the list is built.
        if (activity.loadingView != null) {
            activity.loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on each resume once no login task is pending; the adapter reference is cleared before
     * the presenter is asked to load and then request coupons, in that order.
     */
    final void loadCoupons() {
        // 重置
        adapter = null;

        ((CouponPresenter) getPresenter()).loadCoupons();
        ((CouponPresenter) getPresenter()).requestCoupons();
    }

    /**
     * 根据提示文案显示居中的短toast
     *
     * @param toastContent
     */
    @Override
    public void showToast(String toastContent) {
        Toast toast = Toast.makeText(MyCouponFetchListActivity.this, toastContent, Toast.LENGTH_SHORT);
        // Centers the toast with zero x and y offsets instead of the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    final void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    // 刷新，通知数据完成即可
    @Override
    public final void refreshList() {
        // A finishing activity gets no refresh; runOnUiThread runs the task at once when already
        // on the UI thread and posts it otherwise.
        if (!isFinishing()) {
            runOnUiThread(new RefreshListRunnable(this));
        }
    }


    @Override
    public final void showEmptyState() {
            // Needs initNoDataView and initListView to have run first, since noDataLayout and
            // giftcardTab are dereferenced without null checks.
            hideLoading();
            noDataLayout.setVisibility(View.VISIBLE);
            giftcardTab.setVisibility(View.GONE);
    }

}
