/*
 * Replaces the main page's tab list with a newly delivered list and brings the pager, tab strip
 * and state views in line with it. An object that is not a list is ignored.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.common.listui.Observable;

import java.util.List;

/**
 * 顶部页签到达：替换页签列表，刷新 ViewPager 和页签栏，隐藏加载和错误视图
 */
final class IndexBannerObserver extends Observable.Subscriber {
    final FaxianMainFragment fragment;

    IndexBannerObserver(FaxianMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onNext(Object object) {
        if (!(object instanceof List)) {
            return;
        }
        // An empty delivered list leaves no tabs, which lets ErrorObserver show its error layout
        // on a later failure.
        fragment.banners.clear();
        fragment.banners.addAll((List<FaxianEntity.Banner>) object);
        // 页面按位置缓存，页签变化后旧的缓存不再对应
        fragment.fragmentRefs.clear();
        if (fragment.pagerAdapter != null) {
            fragment.pagerAdapter.notifyDataSetChanged();
        }
        fragment.bannerLoaded = true;
        fragment.setupTabStrip(true);
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        if (fragment.errorLayout != null) {
            fragment.errorLayout.setVisibility(View.GONE);
        }
    }
}
