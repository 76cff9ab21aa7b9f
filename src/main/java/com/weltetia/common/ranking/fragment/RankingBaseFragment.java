package com.weltetia.common.ranking.fragment;

import com.weltetia.cleanmvp.ui.BaseFragment;

/**
 * Base for pager fragments that call loadData every time they become visible to the user;
 * subclasses supply loadData.
 */
public abstract class RankingBaseFragment extends BaseFragment {

    protected boolean isVisible;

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
        loadData();
    }

    protected void onUserInvisible() {}

    protected abstract void loadData();
}
