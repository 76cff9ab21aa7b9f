package com.weltetia.app.mall.faxianV2.common.utils;

import android.content.Context;
import android.view.View;

import com.weltetia.app.mall.faxianV2.view.widget.FaxianHuiChangView;
import com.weltetia.app.mall.faxianV2.view.widget.Rotate3DView;
import com.weltetia.common.XView.XViewCallBack;
import com.weltetia.common.XView.XViewEntity;

/**
 * 绘畅Controller
 */
public class HuiChangController {
    /**
     * Set by HuiChangViewCallBack.onError and cleared on onStart; HuiChangCheckCallback reads it
     * to show the view again.
     */
    boolean isError = false;//indicate if xview callback's error happens
    final FaxianHuiChangView huiChangView;
    final Rotate3DView rotateView;
    private XViewCallBack xViewCallBack;//xview call back

    /**
     * creates the huiChang view and the flip view holding it and the card view
     *
     * @param context context
     * @param card    card view
     */
    public HuiChangController(Context context, View card) {
        huiChangView = new FaxianHuiChangView(context);
        // The rotate view holds both the huiChang view and the card, and calls back through
        // HuiChangCheckCallback to reload after an error.
        rotateView = new Rotate3DView(context, huiChangView, card, new HuiChangCheckCallback(this));
        xViewCallBack = new HuiChangViewCallBack(this);
    }

    /**
     * show view
     *
     * @param params button params and 绘畅 info
     */
    public void show(ButtonParams params) {
        if (huiChangView == null || rotateView == null)
            return;
        //load button
        rotateView.setData(params);
        //bind xview entity and xviewCallBack
        huiChangView.showWithConfig(rotateView.getHuiChangViewParent(), params.entity, xViewCallBack);
        //show
        huiChangView.showAutomatically();
    }

    /**
     * 返回翻转view
     */
    public Rotate3DView getRotateView() {
        return rotateView;
    }

    /**
     * 不在发现面时，通知绘畅view停止
     */
    public void onStop() {
        // Stop and resume only reach the huiChang view while the flip view is not on the faxian
        // side.
        if (rotateView == null || rotateView.isFaXian())
            return;

        rotateView.huiChangViewOnStop();
    }

    /**
     * 恢复播放
     */
    public void onResume() {
        if (rotateView == null || rotateView.isFaXian())
            return;

        rotateView.huiChangViewOnResume();
    }

    /**
     * set listener for flip state
     *
     * @param stateListener
     */
    public void setStateListener(Rotate3DView.FlipStateListener stateListener) {
        if (rotateView == null)
            return;

        rotateView.setStateListener(stateListener);
    }

    /**
     * wrapper for button initial params
     */
    public static class ButtonParams {
        /**
         * Defaults to false; the other fields stay null until the caller sets them.
         */
        public boolean isStart = false;//indicate if 绘畅 and session tail is on start
        public String tip;//tail text
        public String label;//button label
        public XViewEntity entity;//xview info
        public String leftImageUrl;//翻到绘畅的按钮图
        public String rightImageUrl;//翻回发现的按钮图
    }

}
