/*
 * Turns a brand-page response into the fragment's state and views through a chain of checks. Any
 * bad or missing part ends in showLoadError, a closed brand ends in showBrandOver, and an already
 * ended brand ends in onCountdownFinished. On success it writes parsed values into fields of the
 * fragment reached through the listener. It then builds a fresh
 * MiaoShaNewBrandInnerViewPagerAdapter, starts the countdown, and either drops the coupon area or
 * starts a coupon load. It changes views directly, and BrandRequestListener hands it to the
 * fragment's post rather than running it inside the network callback.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;
import com.weltetia.app.mall.miaosha.model.adapter.MiaoShaNewBrandInnerViewPagerAdapter;
import com.weltetia.app.mall.miaosha.model.coupon.AwardInfoApi;
import com.weltetia.app.mall.utils.ColorUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONArray;

class BrandDataRunnable implements Runnable {
    final BrandRequestListener listener;
    final HttpResponse response;

    BrandDataRunnable(BrandRequestListener listener, HttpResponse response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        JSONObjectProxy fromJson = response.getJSONObject();
        String resultCode = fromJson.optString("code");
        // Any code other than exactly "0" is a failure, and the data object is not looked at.
        if (!resultCode.equals("0")) {
            listener.fragment.showLoadError();
        } else {
            JSONObjectProxy jsonObj = fromJson.getJSONObjectOrNull("data");
            if (jsonObj == null) {
                listener.fragment.showLoadError();
            } else {
                // sourceValue is stored first because the impression event right after it sends
                // this value as its parameter.
                listener.fragment.sourceParam = jsonObj.optString("sourceValue");
                //MTA 展光统计
                JDMtaUtils.sendCommonData(listener.fragment.thisActivity, "BrandSpecial_Biimpr", listener.fragment.sourceParam, "", "", "", "", "", "BrandSpecial_Main", null);
                JSONObjectProxy brandInfo = jsonObj.getJSONObjectOrNull("brandInfo");
                String available = jsonObj.optString("available", "");
                // A missing brandInfo, or available equal to "0", means the brand cannot be shown.
                // Any other value of available, including a missing one, goes on to the normal
                // path.
                if (brandInfo == null || "0".equals(available)) {
                    listener.fragment.showBrandOver();
                } else {
                    String isShare = brandInfo.optString("isShare", "");
                    // Share data is broadcast only when isShare is "1" and a share object exists.
                    // It travels as a JSON string inside a MiaoShaEvent on the default EventBus.
                    if ("1".equals(isShare)) {
                        JSONObjectProxy jsShareInfo = brandInfo.getJSONObjectOrNull("share");
                        if (jsShareInfo != null) {
                            EventBus.getDefault().post(new MiaoShaEvent("MIAOSHA_NEW_BRAND_INNER_SHARE_INFO", jsShareInfo.toString()));
                        }
                    }
                    // Stores the brandIdOld value in lastRefreshTime as it stands.
                    listener.fragment.lastRefreshTime = brandInfo.optLong("brandIdOld");
                    long startTimeRemain = brandInfo.optLong("startTimeRemain", 0);
                    long endTimeRemain = brandInfo.optLong("endTimeRemain", 0);
                    // The countdown aims at the start while the brand has not begun, and at the
                    // end otherwise. Start 3600 and end 7200 give timeRemain 3600 with
                    // brandStarted false. Start -10 and end 500 give 500 with true. Start -10 and
                    // end -5 take the finished branch. A start of exactly 0 counts as not started
                    // and uses endTimeRemain.
                    listener.fragment.timeRemain = startTimeRemain > 0 ? startTimeRemain : endTimeRemain;
                    listener.fragment.brandStarted = startTimeRemain < 0;
                    if (listener.fragment.brandStarted && endTimeRemain < 0) {
                        //品牌结束
                        listener.fragment.onCountdownFinished();
                    } else {
                        //品牌未结束
                        String brandImg = brandInfo.optString("brandImg", "");
                        String backImg = brandInfo.optString("backImg", "");
                        String frameColor = brandInfo.optString("frameColor", "");
                        listener.fragment.brandLabel = brandImg;
                        listener.fragment.brandNote = backImg;
                        // An invalid or empty frameColor falls back to 0xFFFFFF. pageIndex holds
                        // this color, which later feeds the adapter and both background colors.
                        if (ColorUtils.isValidColor(frameColor)) {
                            listener.fragment.pageIndex = Color.parseColor(frameColor);
                        } else {
                            listener.fragment.pageIndex = 0xFFFFFF;
                        }
                        JSONArray jsArrayTab = brandInfo.optJSONArray("categories");
                        JSONArray jsProduct = brandInfo.optJSONArray("goodsList");
                        // Tabs and goods lists must both be non-empty and of equal length, one
                        // goods list per tab. For example, 3 categories with 3 lists pass, while 3
                        // with 2 show the load error.
                        if (jsArrayTab == null || jsArrayTab.length() == 0 || jsProduct == null || jsProduct.length() == 0) {
                            listener.fragment.showLoadError();
                        } else {
                            if (jsArrayTab != null && jsProduct != null && jsArrayTab.length() != jsProduct.length()) {
                                listener.fragment.showLoadError();
                                return;
                            }
                            // parseBrandTabs fills brandTabs, and an empty result after parsing is
                            // also treated as a load error.
                            listener.fragment.parseBrandTabs(jsArrayTab);
                            if (listener.fragment.brandTabs == null || listener.fragment.brandTabs.size() == 0) {
                                listener.fragment.showLoadError();
                            } else {
                                listener.fragment.categoriesView.setTabs(listener.fragment.brandTabs);
                                //设置点击监听器
                                listener.fragment.categoriesView.setOnTabSelectedListener(listener.fragment);
                                // Products are parsed with startTimeRemain, not timeRemain. The
                                // first entry of mList then supplies the adapter's brandCategory.
                                listener.fragment.parseProductLists(jsProduct, startTimeRemain);
                                // A new adapter is built on every successful response. Its
                                // category, background color and footer text are set before it is
                                // attached to the pager.
                                listener.fragment.pagerAdapter = new MiaoShaNewBrandInnerViewPagerAdapter(
                                        listener.fragment.thisActivity,
                                        listener.fragment.getContentHeight(),
                                        listener.fragment.brandTabs,
                                        listener.fragment.brandId
                                );
                                listener.fragment.pagerAdapter.brandCategory = listener.fragment.getBrandKey((List) listener.fragment.mList.get(0));
                                listener.fragment.pagerAdapter.backgroundColor = listener.fragment.pageIndex;
                                listener.fragment.pagerAdapter.footerText = listener.fragment.brandNote;
                                listener.fragment.viewPager.setAdapter(listener.fragment.pagerAdapter);
                                listener.fragment.pagerAdapter.notifyDataSetChanged();
                                listener.fragment.showContent();
                                // With one tab the category bar is hidden. If that tab's product
                                // list is empty, the error replaces the content just shown and the
                                // rest of the setup is skipped.
                                if (listener.fragment.brandTabs.size() == 1) {
                                    listener.fragment.categoryContainer.setVisibility(View.GONE);
                                    if (listener.fragment.mList == null || listener.fragment.mList.size() == 0 || (listener.fragment.mList.size() == 1 && (listener.fragment.mList.get(0) == null || ((List) listener.fragment.mList.get(0)).size() == 0))) {
                                        listener.fragment.showLoadError();
                                        return;
                                    }
                                } else {
                                    listener.fragment.categoryContainer.setVisibility(View.VISIBLE);
                                }
                                listener.fragment.refreshButton.setVisibility(View.VISIBLE);
                                // Resets the tab strip scroll and the pager to the first tab, so a
                                // refreshed page does not keep an old position.
                                listener.fragment.categoriesView.scrollTo(0, 0);
                                listener.fragment.viewPager.setCurrentItem(0);
                                String activityId = brandInfo.optString("activityId", "");
                                String moduleId = brandInfo.optString("moduleId", "");
                                listener.fragment.timeLayout.setVisibility(View.VISIBLE);
                                listener.fragment.startCountdown(listener.fragment.timeRemain);
                                // The header image is loaded only when brandImg is non-empty.
                                if (!TextUtils.isEmpty(brandImg)) {
                                    JDImageUtils.displayImage(brandImg, listener.fragment.headerBanner);
                                }
                                listener.fragment.rootContainer.setBackgroundColor(listener.fragment.pageIndex);
                                listener.fragment.dragContentView.setBackgroundColor(listener.fragment.pageIndex);
                                listener.fragment.showProducts(0);
                                // With neither activityId nor moduleId there are no coupons. The
                                // container, if still present, is hidden, detached and its field
                                // cleared, so later responses skip the removal. The drag layout's
                                // top height then shrinks to bannerHeight alone.
                                if (TextUtils.isEmpty(activityId) && TextUtils.isEmpty(moduleId)) {
                                    if(listener.fragment.couponContainer != null) {
                                        listener.fragment.couponContainer.setVisibility(View.GONE);
                                        listener.fragment.dragTopView.removeView(listener.fragment.couponContainer);
                                        listener.fragment.couponContainer = null;
                                        listener.fragment.dragTopLayout.setTopViewHeight(MiaoShaNewBrandInnerFragment.bannerHeight);
                                    } else {
                                        listener.fragment.dragTopLayout.setTopViewHeight(MiaoShaNewBrandInnerFragment.bannerHeight);
                                    }
                                } else {
                                    // Otherwise a new AwardInfoApi is stored on the fragment
                                    // before loadCoupons is called with both ids.
                                    listener.fragment.couponModel = new AwardInfoApi(listener.fragment.thisActivity);
                                    listener.fragment.loadCoupons(activityId, moduleId);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
