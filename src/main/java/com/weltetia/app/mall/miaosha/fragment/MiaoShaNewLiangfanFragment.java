/*
 * Shows a category strip and a pager of discount-shop pages, loading each category by request and
 * reacting to bus events. onCreateViews builds the views, reads the category id and page id from
 * the arguments, and queues the first load through post. loadCategory sends a request whose
 * listener keeps the category id and banner flag. Bus registration spans onStart to onStop, so
 * events arrive only while the fragment is started. mCategoryId, mCurrentPosition and
 * categoryPositions are the state shared by events, analytics and position lookups.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;
import com.weltetia.app.mall.miaosha.model.adapter.MiaoShaNewLiangfanPagerAdapter;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanProduct;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanTabEntity;
import com.weltetia.app.mall.miaosha.model.entity.NewLiangfanFloorEntity;
import com.weltetia.app.mall.miaosha.view.widget.IndexCallback;
import com.weltetia.app.mall.miaosha.view.widget.MiaoShaLiangfanCategoriesHorizontalView;
import com.weltetia.app.mall.miaosha.view.widget.ViewPagerFixed;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MiaoShaNewLiangfanFragment extends BaseFragment implements IndexCallback {
    List<NewLiangfanFloorEntity> floorEntities;
    List<LiangfanTabEntity> tabEntities;
    MiaoShaNewLiangfanPagerAdapter pagerAdapter;
    ViewPagerFixed viewPager;
    /**
     * Category id from the arguments, or -1 when none was given.
     */
    int mCategoryId = -1;
    MiaoShaLiangfanCategoriesHorizontalView categoriesView;
    private View errorTipsView = null;
    private Button retryButton;
    /**
     * Pager position reported in scroll-depth and reminder analytics.
     */
    int mCurrentPosition = 0;
    /**
     * Maps each pager position to a category id; filled by fillCategoryPositions.
     */
    SparseIntArray categoryPositions = new SparseIntArray();
    private long loadStartTime;

    @Override
    public View onCreateViews(LayoutInflater layoutInflater, Bundle bundle) {
        View inflate = ImageUtil.inflate(R.layout.miaosha_liangfan_fragment_new, null);
        // Turns off the base class page view flag, since this class sends its own through
        // sendPageView.
        isUseBasePV = false;

        Bundle arguments = getArguments();
        if (arguments != null) {
            mCategoryId = arguments.getInt("id", -1);
            setPageId(arguments.getString("page_id"));
        }

        categoriesView = (MiaoShaLiangfanCategoriesHorizontalView) inflate.findViewById(R.id.id_miaosha_liangfan_category);
        viewPager = (ViewPagerFixed) inflate.findViewById(R.id.id_miaosha_liangfan_vp);
        errorTipsView = inflate.findViewById(R.id.id_miaosha_liangfan_loading_error_tips);
        retryButton = (Button) errorTipsView.findViewById(R.id.loading_error_but);
        retryButton.setText(R.string.loading_error_again);
        retryButton.setOnClickListener(new LiangfanRetryClickListener(this));

        viewPager.addOnPageChangeListener(new LiangfanPageListener(this));
        post(new LiangfanReloadRunnable(this));
        return inflate;
    }

    void loadCategory(int categoryId, boolean useCache, boolean useBanner) {
        loadStartTime = System.currentTimeMillis();
        // Content views are shown before the response arrives, so an earlier error state clears at
        // once. needCategory is sent from useBanner, the effect flag is 1 for useCache and 0
        // otherwise, and the listener keeps categoryId and useBanner.
        showContentState();
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("seckillDiscountShop");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.putJsonParam("categoryId", categoryId);
        httpSetting.putJsonParam("needCategory", useBanner);
        httpSetting.setEffect(useCache ? 1 : 0);
        httpSetting.setListener(new LiangfanRequestListener(this, categoryId, useBanner));
        thisActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    final void showErrorState() {
        categoriesView.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        errorTipsView.setVisibility(View.VISIBLE);
    }

    final void showContentState() {
        categoriesView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        errorTipsView.setVisibility(View.GONE);
    }

    @Override
    public void onIndexSelected(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onIndexChanged(int index) {
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (pagerAdapter != null && !isHidden()) {
                // Label example: position 2 with scroll depth 5 sends "2_5". Any error is
                // swallowed, so pause always completes.
                JDMtaUtils.onClickWithPageId(thisActivity, "DiscountGroup_ScrollDepth", thisActivity.getClass().getSimpleName(), mCurrentPosition + "_" + pagerAdapter.getScrollDepthAt(mCurrentPosition), "DiscountGroup_Main");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pagerAdapter != null) {
            // Every adapter page is notified on resume so it redraws after the fragment returns.
            pagerAdapter.notifyAllAdapters();
        }
        if (isAdded() && isVisible()) {
            sendPageView();
        }
    }

    public void onEventMainThread(BaseEvent event) {
        if (event != null && (event instanceof MiaoShaEvent)) {
            // Example: with mCategoryId 3, code 3 loads with cache and code 4 loads without.
            // Neither load asks for categories.
            if ("MIAOSHA_LIANGFAN_GETDATA".equals(event.getType())) {
                if (((MiaoShaEvent) event).code == mCategoryId) {
                    loadCategory(((MiaoShaEvent) event).code, true, false);
                } else {
                    loadCategory(((MiaoShaEvent) event).code, false, false);
                }
            }
            // Advances one page, but only while the current index is below the tab count.
            if ("MIAOSHA_LIANGFAN_NEXT".equals(event.getType()) && viewPager != null && tabEntities != null
                    && viewPager.getCurrentItem() < tabEntities.size()) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }

            if ("MIAOSHA_LIANGFAN_TOP_REFRESH_DATA".equals(event.getType()) && pagerAdapter != null) {
                pagerAdapter.scrollToTop(mCategoryId);
                pagerAdapter.refreshCategory(mCategoryId);
            }

            if ("MIAOSHA_LIANGFAN_TOTOP".equals(event.getType()) && pagerAdapter != null) {
                pagerAdapter.scrollToTop(mCategoryId);
            }
            if ("MTA_LIANGFAN_REMIND".equals(event.getType())) {
                // The label joins the message, the tab count and the current position with "_",
                // using 0 tabs when none are loaded.
                JDMtaUtils.sendCommonData(thisActivity, "DiscountGroup_RemindMe", event.getMessage() + "_" +
                        (tabEntities != null ? tabEntities.size() : 0) + "_" + mCurrentPosition, "",
                        thisActivity.getClass().getSimpleName(), "", "", "", "DiscountGroup_Main", null);
            }
            if ("MIAOSHA_SEND_LIANGFAN_PV".equals(event.getType())) {
                sendPageView();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    final List<LiangfanProduct> toProductList(List<NewLiangfanFloorEntity> floorEntities) {
        return LiangfanProduct.toList(floorEntities);
    }

    /**
     * Keys are pager positions 0 to size-1 and values are tab ids. A null or empty list leaves the
     * map as it is.
     */
    final void fillCategoryPositions(List<LiangfanTabEntity> tabEntities) {
        if (tabEntities != null && tabEntities.size() > 0) {
            int size = tabEntities.size();
            for (int i = 0; i < size; i++) {
                categoryPositions.put(i, tabEntities.get(i).id);
            }
        }
    }

    public int getViewPagerHeight() {
        return viewPager == null ? 0 : viewPager.getHeight();
    }

    public int getCurrentPosition() {
        // Example: tab ids 5, 9, 12 are stored as {0:5, 1:9, 2:12}, so mCategoryId 9 gives 1 and
        // an id not stored gives -1.
        return categoryPositions == null ? 0 : categoryPositions.indexOfValue(mCategoryId);
    }

    private void sendPageView() {
        try {
            // A page view is sent only while the fragment is attached, and errors are printed.
            if (isAdded()) {
                JDMtaUtils.sendPagePv(thisActivity, this, getPageParam(), "DiscountGroup_Main", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
