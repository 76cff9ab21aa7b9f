/*
 * Receives the goods list for one category page and applies it to MiaoShaCategoryInnerActivity.
 * The reply's goodsList array is moved under the key miaoShaList, which MiaoShaProduct.toList then
 * parses. The view work is handed to activity.post: the pager adapter is created on the first
 * reply, then given the products or told to show an empty page for this categoryId. A parse
 * failure shows the full error view, and a network error shows a per-page error once an adapter
 * exists.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

import com.weltetia.app.mall.miaosha.model.adapter.MiaoShaCategoryInnerPagerAdapter;
import com.weltetia.common.entity.MiaoShaProduct;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.ArrayList;

final class GoodsListHttpListener implements HttpGroup.OnAllListener {

    final MiaoShaCategoryInnerActivity activity;
    /**
     * The category this request was made for; its reply always goes to this page, even if the user
     * has since switched to another one.
     */
    final int categoryId;

    GoodsListHttpListener(MiaoShaCategoryInnerActivity activity, int categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
    }

    @Override
    public void onEnd(final HttpGroup.HttpResponse httpSetting) {
        if (httpSetting != null) {
            if (httpSetting.getJSONObject() != null) {
                try {
                    JSONArrayPoxy goodsList = httpSetting.getJSONObject().getJSONArray("goodsList");
                    // The key is renamed in place, so anything reading this response afterwards
                    // sees miaoShaList instead of goodsList.
                    httpSetting.getJSONObject().remove("goodsList");
                    httpSetting.getJSONObject().put("miaoShaList", goodsList);
                    final ArrayList<MiaoShaProduct> productList = MiaoShaProduct.toList(httpSetting.getJSONObject());
                    activity.post(new Runnable() {
                        @Override
                        public void run() {
                            // Created lazily with all tabInfos and this categoryId, so whichever
                            // request answers first sets up the pager.
                            if (activity.pagerAdapter == null) {
                                activity.pagerAdapter = new MiaoShaCategoryInnerPagerAdapter(activity, activity.tabInfos, categoryId);
                                activity.viewPager.setAdapter(activity.pagerAdapter);
                            }
                            activity.progressBar2.setVisibility(View.GONE);
                            activity.showContent();
                            if (productList != null && productList.size() > 0) {
                                activity.pagerAdapter.setProductList(categoryId, productList);
                            } else {
                                if (activity.pagerAdapter != null) {
                                    activity.pagerAdapter.showEmpty(categoryId);
                                }
                            }
                            // Example: a request for category 5 returns after the user picked 7;
                            // the products still go to page 5, but the pager stays where it is.
                            if (activity.mCategoryId == categoryId) {
                                if (activity.viewPager != null) {
                                    activity.viewPager.setCurrentItem(activity.getCurrentPosition());
                                    Log.d("MiaoShaCategoryInnerActivity", "initCategoryTab --> setCurrentItem : " + activity.getCurrentPosition());
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.post(new Runnable() {
                        @Override
                        public void run() {
                            activity.showErrorView();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onProgress(int downloadedSize, int totalSize) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        // 失败，页面状态显示
        activity.post(new Runnable() {
            @Override
            public void run() {
                // With no adapter there is no page to mark, so the whole screen shows the error
                // instead.
                if (activity.pagerAdapter != null) {
                    activity.progressBar2.setVisibility(View.GONE);
                    activity.pagerAdapter.showError(categoryId);
                } else {
                    activity.showErrorView();
                }
            }
        });
    }
}
