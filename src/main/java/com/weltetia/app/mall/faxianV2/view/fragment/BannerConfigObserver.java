/*
 * Turns a reply object into banners and puts their carousel into the list page's view tree. On the
 * first call the carousel takes the slot of the first ViewStub found by a depth-first walk. Later
 * calls find the earlier carousel by its tag and replace it in that same slot.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.faxianV2.BannerConfig;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.view.BaseUIRecyleViewFragment;

/**
 * The first page's banners (reply field bannerConfig): a carousel over the recommend list, in the
 * place of the list's top stub. A later reply's banners take the place of the earlier ones.
 */
class BannerConfigObserver implements Observable.Action {
    /**
     * Tag on the inserted carousel, so that a later call finds it and replaces it instead of
     * searching for the stub again.
     */
    static final String TAG = "RecommendFragment.banner";
    final BaseUIRecyleViewFragment fragment;

    BannerConfigObserver(BaseUIRecyleViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        if (fragment.thisActivity == null || fragment.getView() == null) {
            return;
        }
        BannerConfig bannerConfig = new BannerConfig(fragment.thisActivity).parseBanners((JDJSONObject) data);
        View old = fragment.getView().findViewWithTag(TAG);
        View top = old != null ? old : findTopStub(fragment.getView());
        // Nothing changes when the reply has no banners, when there is neither an earlier carousel
        // nor a stub, or when the slot's parent is not a ViewGroup that can take a replacement.
        if (bannerConfig.isEmpty() || top == null || !(top.getParent() instanceof ViewGroup)) {
            return;
        }
        View banner = bannerConfig.createCarousel(fragment.thisActivity).getView();
        banner.setTag(TAG);
        ViewGroup parent = (ViewGroup) top.getParent();
        // The index is read before the removal so the carousel lands at the same place among its
        // siblings; a stub at index 2 gives a carousel at index 2.
        int index = parent.indexOfChild(top);
        parent.removeView(top);
        parent.addView(banner, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    //列表页里的第一个 ViewStub 是标题下方的那个
    private static View findTopStub(View view) {
        if (view instanceof ViewStub) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View stub = findTopStub(group.getChildAt(i));
                if (stub != null) {
                    return stub;
                }
            }
        }
        return null;
    }
}
