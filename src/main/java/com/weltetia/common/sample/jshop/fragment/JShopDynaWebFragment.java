/*
 * Sets a touch listener on the detail page's web view. When dispatchBottomTouch gets a move event
 * and the host is the dynamic detail activity, it asks the host to show its comment list. It then
 * clears flag and posts DynaWebFlagRunnable one second later.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.common.sample.jshop.JShopDynamicDetailActivity;
import com.weltetia.common.web.ui.X5WebView;

import java.util.ArrayList;

/**
 * 店铺动态详情的H5页：页面已滑到底部时继续上拉，弹出评论列表
 */
public class JShopDynaWebFragment extends CommonMFragment {
    X5WebView webView;
    /** 为true时底部上拉可以弹出评论列表；弹出后暂停1秒 */
    boolean flag = true;
    /** 本次手势中每个事件是否在页面底部：1在底部，0不在 */
    ArrayList<Integer> scrollStates = new ArrayList<Integer>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mJdWebView comes from the base fragment and may be null. Then webView stays null, no
        // touch listener is set and bottom pulls never reach dispatchBottomTouch.
        if (mJdWebView != null) {
            webView = mJdWebView.getWebView();
        }
        if (webView != null) {
            webView.setOnTouchListener(new WebScrollTouchListener(this));
        }
    }

    /**
     * A drag made wholly at the bottom of the page brings up the comment list of the host.
     */
    final void dispatchBottomTouch(MotionEvent event) {
        // Only a MOVE event triggers the comment list, and only while flag is true. Clearing flag
        // before the call stops the later MOVE events of the same drag from calling
        // showCommentView again.
        if (flag && event.getAction() == MotionEvent.ACTION_MOVE && getActivity() instanceof JShopDynamicDetailActivity) {
            flag = false;
            ((JShopDynamicDetailActivity) getActivity()).showCommentView();
            postDelayed(new DynaWebFlagRunnable(this), 1000);
        }
    }
}
