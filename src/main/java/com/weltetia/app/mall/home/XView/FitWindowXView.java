/*
 * An XView layer that can be made to ignore touches and can reload its page in place. After the
 * base configuration, configXView measures the navigation bar height with ColorUtil. It then
 * passes the height through JDFitWindowWebView down to the inner X5 web view.
 */
package com.weltetia.app.mall.home.XView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtil;
import com.weltetia.common.XView.XView;
import com.weltetia.common.XView.XViewCallBack;
import com.weltetia.common.XView.XViewEntity;

public class FitWindowXView extends XView{
    /**
     * true: touches do not reach the layer (while the expand button is dragged).
     */
    private boolean noTouch = false;

    public FitWindowXView(Context context) {
        super(context);
    }

    public FitWindowXView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitWindowXView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNoTouch(boolean noTouch) {
        this.noTouch = noTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While noTouch is true the event is never handed to the children and false is returned,
        // so this layer reports the touch as unhandled.
        return !noTouch && super.dispatchTouchEvent(ev);
    }

    /**
     * Loads the url again in the configured layer; the page reads the sign-in state itself.
     */
    public void gentokenAndLoadUrl(String url) {
        // The entity keeps the new url even when it is null or there is no web view, so later
        // reads of mXViewEntity see it; the load itself needs both a web view and a non-null url.
        if (mXViewEntity != null) {
            mXViewEntity.url = url;
        }
        if (mJdWebView != null && url != null) {
            mJdWebView.loadUrl(url);
        }
    }

    @Override
    protected int getInflateLayoutRes(){
        return R.layout.home_fitwindow_layer;
    }

    @Override
    public void configXView(final ViewGroup parentContainer, final XViewEntity xViewEntity,
                            final XViewCallBack xViewCallBack) {
        super.configXView(parentContainer, xViewEntity, xViewCallBack);

        // 获取navigation bar高度，并通知给webview
        if (mJdWebView != null) {
            // Only a JDFitWindowWebView can take the height; with any other web view the height is
            // not measured at all.
            if (mJdWebView instanceof JDFitWindowWebView) {
                JDFitWindowWebView fitWindowWebView = (JDFitWindowWebView) mJdWebView;
                int navigationBarHeight = ColorUtil.getNavigationBarHeight(mActivity, parentContainer);
                fitWindowWebView.setNavigationBarHeight(navigationBarHeight);
            }
        }
    }
}
