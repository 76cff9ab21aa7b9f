/*
 * An XView for the home page that ties its web view to page and visibility state: becoming visible
 * resumes the web view, and onStop hides and stops it. It also closes itself when detached from
 * its container. It can be closed after a delay and can drop app jumps while an atomic flag is
 * set.
 */
package com.weltetia.app.mall.home.XView;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.app.mall.home.common.utils.AsyncExecutor;
import com.weltetia.common.XView.XView;

import java.util.concurrent.atomic.AtomicBoolean;

public class HomeXView extends XView {

    AtomicBoolean closing = new AtomicBoolean(false);

    private AtomicBoolean openJumpBlocked = new AtomicBoolean(false);

    HomeXViewCallback callback;

    public HomeXView(Context context) {
        this(context, null);
    }

    public HomeXView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HomeXView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Each instance registers a CloseInterceptListener bound to itself when it is built.
        setCloseIntercept(new CloseInterceptListener(this));
    }

    @Override
    public void onStop(){
        mPageState = PAGESTATE.STOP;
        if(mXViewEntity != null && getVisibility() == View.VISIBLE){
            // INVISIBLE, not VISIBLE, so the setVisibility override does not resume the web view
            // while stopping; mJdWebView is dereferenced here, so it must exist whenever an entity
            // is set.
            setVisibility(INVISIBLE);
            mJdWebView.onStop();
        }
    }

    public void closeAndReset() {
        closeXView();
        // The closing flag is cleared only after closeXView has returned.
        closing.set(false);
    }

    @Override
    public void setVisibility(int visibility) {
        // 切换至可见时，先resume再调用setVisibility
        if (visibility == View.VISIBLE) {
            resumeWebView();
        }
        super.setVisibility(visibility);
    }

    public void setPageStopped(boolean stopped) {
        mPageState = stopped ? PAGESTATE.STOP : PAGESTATE.RESUME;
    }

    public void scheduleDelayedClose() {
        // 10000 ms, that is 10 seconds, before DelayedCloseTask runs through AsyncExecutor.
        AsyncExecutor.executeDelayed(new DelayedCloseTask(this), 10000L);
    }

    @Override
    protected void openAppJump(String appJumpStr, Uri uri) {
        // While blocked, jumps are dropped, not queued for later.
        if (!openJumpBlocked.get()) {
            super.openAppJump(appJumpStr, uri);
        }
    }

    public void resumeWebView() {
        if (mJdWebView != null) {
            mJdWebView.onResume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 从父容器中被移除时关闭
        if (getParent() == null || (getParent() != null && getParent().getParent() == null)) {
            closeXView();
        }
    }


    public void installTouchIntercept() {
        if (mJdWebView != null) {
            // Does nothing when there is no web view yet, so this must be called after the web
            // view exists.
            mJdWebView.setInterceptTouchEventListener(new TouchInterceptListener(this));
        }
    }

    public void setCallback(HomeXViewCallback callback) {
        this.callback = callback;
    }

    public void setOpenJumpBlocked(boolean blocked) {
        openJumpBlocked.set(blocked);
    }

}
