package com.weltetia.common.ranking.fragment;

import android.content.Context;
import android.view.View;

import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Base for pager fragments that load every time they become visible to the user; subclasses
 * override the visible hook under either of its two names, lazyLoad or onFragmentVisible.
 */
public abstract class RankingBaseFragment extends BaseFragment {

    protected boolean isVisible;
    /** 子类onCreateViews中填充的根视图 */
    protected View rootView;
    private boolean firstShown = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onUserVisible();
        } else {
            isVisible = false;
            onUserInvisible();
        }
    }

    protected void onUserVisible() {
        lazyLoad();
        onFragmentVisible();
        if (!firstShown) {
            firstShown = true;
            onPageFirstShow();
        }
    }

    /**
     * Runs once, the first time the fragment becomes visible to the user.
     */
    protected void onPageFirstShow() {}

    /**
     * The page PV of this fragment; pages with their own page id override it.
     */
    public void reportPagePv(Context context) {
        JDMtaUtils.sendPagePv(context, this, getPageParam(), page_id, shop_id);
    }

    /**
     * Called by a pager host when this page is selected.
     */
    public void sendPV(Context context) {
        reportPagePv(context);
    }

    protected void onUserInvisible() {
        onFragmentHidden();
    }

    /**
     * Runs each time the fragment stops being visible to the user.
     */
    protected void onFragmentHidden() {}

    protected void lazyLoad() {}

    protected void onFragmentVisible() {}
}
