/*
 * An XView that forwards ready-source notices and share info to its callback when that callback is
 * an AnotherSideXViewLayout.XViewLayoutCallback. It also turns off the inner web view's vertical
 * scroll bar and returns false from parentViewAutoAddOrRemove.
 */
package com.weltetia.app.mall.home.anotherside;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.weltetia.common.XView.XView;
import com.weltetia.common.XView.XViewCallBack;
import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.web.ui.X5WebView;

public class AnotherSideXView extends XView {

    private AnotherSideXViewLayout.XViewLayoutCallback layoutCallback;

    public AnotherSideXView(Context context) {
        super(context);
    }

    public AnotherSideXView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnotherSideXView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void configXView(ViewGroup parentContainer, XViewEntity xViewEntity, XViewCallBack xViewCallBack) {
        // Stored before super.configXView runs, so the callback is already in place for any notice
        // raised during configuration; a callback of another type leaves layoutCallback unchanged.
        if (xViewCallBack != null && xViewCallBack instanceof AnotherSideXViewLayout.XViewLayoutCallback) {
            layoutCallback = (AnotherSideXViewLayout.XViewLayoutCallback) xViewCallBack;
        }
        super.configXView(parentContainer, xViewEntity, xViewCallBack);
    }

    @Override
    protected boolean parentViewAutoAddOrRemove() {
        return false;
    }

    @Override
    protected boolean dealTransparentBackground() {
        // mJdWebView is dereferenced without a check, so the base class must have created it
        // before calling this.
        X5WebView x5WebView = mJdWebView.getWebView();
        if (x5WebView != null) {
            x5WebView.setVerticalScrollBarEnabled(false);
        }
        return true;
    }

    @Override
    public void sourceIsReady(String mimeType) {
        super.sourceIsReady(mimeType);
        if (layoutCallback != null) {
            layoutCallback.sourceIsReady(mimeType);
        }
    }

    @Override
    public boolean setXViewShareInfo(ShareInfo shareInfo) {
        if (layoutCallback != null) {
            layoutCallback.onShareInfoChanged(shareInfo);
        }
        // Returns true whether or not a layout callback is present.
        return true;
    }
}
