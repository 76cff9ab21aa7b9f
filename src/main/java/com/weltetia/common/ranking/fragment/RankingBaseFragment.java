package com.weltetia.common.ranking.fragment;

import android.view.View;

import com.weltetia.cleanmvp.ui.BaseFragment;

/**
 * Base for pager fragments that load every time they become visible to the user; subclasses
 * override the visible hook under either of its two names, lazyLoad or onFragmentVisible.
 */
public abstract class RankingBaseFragment extends BaseFragment {

    protected boolean isVisible;
    /** 子类onCreateViews中填充的根视图 */
    protected View rootView;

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
    }

    protected void onUserInvisible() {}

    protected void lazyLoad() {}

    protected void onFragmentVisible() {}
}
