/*
 * Applies loaded category data to MiaoShaCategoryInnerActivity, but only when the activity already
 * holds tab info; with no tab info it shows the error view. It builds the right floor banner,
 * shows the tab bar and starts the view pager on mCategoryId. While the channel tab strip is still
 * empty, it also fills the tabs and the expandable category grid from the same product list.
 * Picking a grid entry makes its cateId the current category, closes the popup and checks the
 * matching tab. A posted runnable then checks the current tab and moves the pager to
 * getCurrentPosition().
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.adapter.CategoryAdapter;
import com.weltetia.common.entity.MiaoshaCategoryEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

final class CategoryDataApplyTask implements Runnable {

    final MiaoShaCategoryInnerActivity activity;
    /**
     * Raw list passed to both the banner and the category grid adapter; its element type is not
     * fixed here.
     */
    final List products;

    CategoryDataApplyTask(MiaoShaCategoryInnerActivity activity, List products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public final void run() {
        // Everything in this branch needs tab info, so a null or empty tabInfos goes straight to
        // the error view.
        if (activity.tabInfos != null && activity.tabInfos.size() > 0) {
            activity.initRightFloorBanner(products);
            if (activity.tabContainer != null) {
                activity.tabContainer.setVisibility(View.VISIBLE);
            }
            activity.initViewPager(activity.mCategoryId, true);
            activity.popGrid.setVisibility(View.VISIBLE);
            // The getTabCount() == 0 test means tabs, the tab count text and popAdapter are built
            // only on the first filling; a later run leaves them as they are.
            if (activity.channelTab != null && activity.channelTab.getTabCount() == 0 && activity.tabInfos != null && activity.tabInfos.size() > 0) {
                activity.channelTab.initTabs(activity.tabInfos, null, activity.tabContainer);
                activity.tabCountText.setText(String.format(activity.getString(R.string.miaosha_category_inner_tab_count), activity.tabInfos.size()));
                //展开的类别
                if (activity.popGrid != null) {
                    activity.popGrid.setVisibility(View.VISIBLE);
                    activity.popAdapter = new CategoryAdapter(activity, 3, activity.mCategoryId);
                    activity.popAdapter.setListener(new CategoryAdapter.OnCategoryListener() {
                        @Override
                        public void onCategorySelected(MiaoshaCategoryEntity model) {
                            try {
                                JDMtaUtils.onClickWithPageId(activity.mContext, "Classification_Tags", "MiaoShaCategoryInnerActivity", model.sourceValue, "HandSeckill_Classification");
                                // mCategoryId and the adapter's selectedCateId are updated before
                                // check() and before initViewPager, which is given the new
                                // mCategoryId.
                                activity.mCategoryId = model.cateId;
                                activity.popAdapter.selectedCateId = model.cateId;
                                activity.popupWindow.dismiss();
                                activity.channelTab.check(model.cateId);
                                Log.d("MiaoShaCategoryInnerActivity", "initCategoryTab --> check : " + activity.getCurrentPosition());
                                // A pager is built only when none exists or it has no pages;
                                // otherwise the existing pager is kept and only the tab check
                                // changes.
                                if (activity.pagerAdapter == null || activity.pagerAdapter.getCount() == 0) {
                                    activity.initViewPager(activity.mCategoryId, true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    activity.popGrid.setAdapter(activity.popAdapter);
                    activity.showContent();
                    activity.popView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                activity.popupWindow.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    activity.popAdapter.setData(products);
                }
            }
            //大于0 显示展开栏目的按钮
            if (activity.channelTab.getTabCount() > 0 && activity.tabIconContainer != null) {
                activity.tabIconContainer.setVisibility(View.VISIBLE);
            }

            //定位到对应的频道
            activity.post(new Runnable() {
                @Override
                public void run() {
                    if (activity.channelTab != null) {
                        activity.channelTab.check(activity.mCategoryId);
                        Log.d("MiaoShaCategoryInnerActivity", "initCategoryTab --> check : " + activity.getCurrentPosition());
                    }
                    if (activity.viewPager != null) {
                        activity.viewPager.setCurrentItem(activity.getCurrentPosition());
                        Log.d("MiaoShaCategoryInnerActivity", "initCategoryTab --> setCurrentItem : " + activity.getCurrentPosition());
                    }
                }
            });
        } else {
            activity.showErrorView();//没有获得tab数据
        }
    }
}
