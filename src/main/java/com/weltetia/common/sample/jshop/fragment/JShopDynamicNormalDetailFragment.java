/*
 * Shows one store dynamic's products in a pull-to-load list, ten per page, from the
 * getActivityDetail function. The ids sent come from the fragment arguments. requestDetail sends
 * the request for the current page and gives its listener that page number. bindData and
 * onLoadError both decide by page: page one replaces the product list and reports errors, and
 * later pages append and fail silently. So page must match the request being answered.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.sample.jshop.Entity.ActivityInfo2;
import com.weltetia.common.sample.jshop.Entity.ProductEntity2;
import com.weltetia.common.sample.jshop.Entity.ShopInfo;
import com.weltetia.common.sample.jshop.adapter.DynamicDetailAdapter;
import com.weltetia.common.sample.jshop.ui.XListView;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

/**
 * 店铺动态详情（原生）：动态的商品在列表里分页加载，最后一页再上拉时弹出评论列表。
 * 请求参数取自宿主 JShopDynamicDetailActivity 传入的 arguments。
 */
public class JShopDynamicNormalDetailFragment extends BaseFragment {
    XListView listView;
    boolean isLoading = false;
    boolean isLastPage = false;
    /** 当前请求的页码，从1开始 */
    int page = 1;
    int activityType;
    private Bundle mBundle;
    private DynamicDetailAdapter adapter;
    /** 已加载各页的商品 */
    private final ArrayList<ProductEntity2> products = new ArrayList<ProductEntity2>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBundle = getArguments();
        listView = new XListView(inflater.getContext());
        // Pull-to-refresh is off and only pull-to-load is on; the load-more listener is given this
        // fragment.
        listView.setRefreshEnabled(false);
        listView.setPullLoadEnabled(true);
        listView.setRefreshListener(new DynamicLoadMoreListener(this));
        return listView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is requested as soon as the view exists, with page still at 1.
        requestDetail();
    }

    /**
     * 从第一页重新加载
     */
    public void reload() {
        // page and isLastPage go back to their starting values before the request, so a reload
        // runs like the first load.
        page = 1;
        isLastPage = false;
        requestDetail();
    }

    /**
     * 请求动态详情的第 page 页；每个 id 只在非空时上传
     */
    final void requestDetail() {
        // Without arguments or a MyActivity host there is no request pool, so nothing is sent and
        // no response follows.
        if (mBundle == null || !(thisActivity instanceof MyActivity)) {
            return;
        }
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getJshopHost());
        setting.setFunctionId("getActivityDetail");
        // Page and page size are sent as strings, and the page size is always 10.
        setting.putJsonParam("page", String.valueOf(page));
        setting.putJsonParam("pageSize", "10");
        String[] keys = {"shopId", "venderId", "activityType", "activityId", "params"};
        for (String key : keys) {
            // An empty or missing argument is left out instead of being sent blank. For example,
            // with only shopId and activityId set, just those two go with page and pageSize.
            if (!TextUtils.isEmpty(mBundle.getString(key))) {
                setting.putJsonParam(key, mBundle.getString(key));
            }
        }
        setting.setNotifyUser(false);
        // The listener keeps the page number this request was sent for.
        setting.setListener(new DynamicDetailHttpListener(this, page));
        ((MyActivity) thisActivity).getHttpGroupaAsynPool().add(setting);
    }

    /**
     * A request has come back, with data or not: the host's loading view goes.
     */
    final void onRequestEnd() {
        if (thisActivity instanceof MyActivity) {
            ((MyActivity) thisActivity).setSubRootView(null);
        }
    }

    /**
     * A page failed; on the first page the user is told, later pages keep what is shown.
     */
    final void onLoadError() {
        // Only a failure on the first page produces a toast. isAdded guards getString, which needs
        // the fragment attached to a context.
        if (page <= 1 && isAdded()) {
            showError(getString(com.weltetia.app.mall.R.string.jshop_net_fail));
        }
    }

    final void showError(String message) {
        // A missing host or an empty message shows nothing.
        if (thisActivity != null && !TextUtils.isEmpty(message)) {
            ToastUtils.showToastInCenter(thisActivity.getApplicationContext(), (byte) 1, message, 0);
        }
    }

    /**
     * 绑定动态：第一页换掉已有商品，之后的页追加在后面
     */
    final void bindData(ActivityInfo2 activityInfo, ShopInfo shopInfo) {
        if (!(thisActivity instanceof MyActivity)) {
            return;
        }
        // Page one, including after reload, clears the old products so they are not shown twice.
        if (page <= 1) {
            products.clear();
        }
        products.addAll(ProductEntity2.toProductList(activityInfo.getProductData()));
        // The adapter is made once, with the first page's activityInfo. Later pages only pass the
        // grown product list to updateProducts.
        if (adapter == null) {
            adapter = new DynamicDetailAdapter((MyActivity) thisActivity, activityInfo, products, false);
            listView.setAdapter(adapter);
        } else {
            adapter.updateProducts(products, false);
        }
    }
}
