/*
 * A web page fragment that tracks whether it is really on screen, combining the user-visible hint,
 * the hidden state, resume and stop. Its stored tab index goes to a parent TabIndexListener only
 * while isShowing is true, and each return to the screen reports it again. A scroll listener is
 * installed only when the web entity has the top bar gone.
 */
package com.weltetia.common.babel.view.activity;

import android.support.v4.app.Fragment;

import com.weltetia.common.web.entity.WebEntity;
import com.weltetia.common.web.ui.CommonMFragment;
import com.weltetia.common.web.ui.JDWebView;

public class BabelMFragment extends CommonMFragment{
    /**
     * Last index passed to dispatchTabIndex; realResume sends it again each time the page becomes
     * visible.
     */
    private int tabIndex = 0;
    private boolean isShowing = false;

    @Override
    public void initWeb() {
        super.initWeb();
        JDWebView jdWebView = getJdWebView();
        WebEntity webEntity = getWebEntity();
        if (webEntity != null && webEntity.isTopBarGone && null != jdWebView) {
            // The scroll listener is added only for pages whose top bar is gone.
            jdWebView.getWebView().setWebViewScrollListener(new WebScrollListener(this));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser){
            realResume();
        }else {
            realStop();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            realResume();
        }else{
            realStop();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume counts as showing only if the page is both user-visible and not hidden; otherwise
        // it waits for setUserVisibleHint or onHiddenChanged.
        if(this.getUserVisibleHint() && !isHidden()){
            realResume();
        }
    }

    private void realResume() {
        isShowing = true;
        dispatchTabIndex(tabIndex);
    }

    @Override
    public void onStop() {
        super.onStop();
        realStop();
    }

    private  void realStop(){
        isShowing = false;
    }

    /**
     * The index is stored even while hidden, so the next realResume reports the latest value.
     */
    final void dispatchTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
        Fragment parent = getParentFragment();
        if (this.isShowing && parent != null && parent instanceof TabIndexListener) {
            ((TabIndexListener) parent).onChildTabChanged(tabIndex);
        }
    }
}
