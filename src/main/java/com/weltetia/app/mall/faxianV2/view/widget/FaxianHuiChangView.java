/*
 * Wraps XView as an embedded web panel that the caller places itself, since it turns off automatic
 * adding to and removing from the parent, and it asks for transparent background handling. On init
 * it keeps the web view's top bar but hides its more, back and close controls as well as XView's
 * close button. showWithConfig and showAutomatically pass straight through to XView's
 * configuration and automatic display.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.weltetia.common.XView.XView;
import com.weltetia.common.XView.XViewCallBack;
import com.weltetia.common.XView.XViewEntity;

public class FaxianHuiChangView extends XView {

    public FaxianHuiChangView(Context context) {
        super(context);
    }

    public FaxianHuiChangView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaxianHuiChangView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean parentViewAutoAddOrRemove() {
        return false;
    }

    @Override
    protected boolean dealTransparentBackground() {
        return true;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The web view is checked because super.init may leave it unset.
        if (mJdWebView != null) {
            mJdWebView.setTopBarGone(false);
            mJdWebView.setMoreBtnVisible(false);//右上角更多按钮
            mJdWebView.setTitleBackBtnVisible(false);//title 返回箭头
            mJdWebView.setCloseBtnState(false);//title 返回后面的 X
        }
        setCloseButtonVisible(GONE);
    }

    public void showWithConfig(ViewGroup parentView, XViewEntity entity, XViewCallBack callback) {
        super.configXView(parentView, entity, callback);
    }

    public void showAutomatically() {
        super.autoShowXView();
    }
}
