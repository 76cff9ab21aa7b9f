/*
 * Forwards a CustomFollowButton's callbacks to two optional receivers set by the page: follow
 * results and clicks go to a FollowStateChangeObservable, and request start and end go to a
 * SetoutSideViewEnabled. A callback is dropped when its receiver has not been set.
 */
package com.weltetia.common.widget.custom;

import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;

/**
 * 发现关注按钮的状态分发：按钮的点击、关注结果和请求中的状态转给页面设置的观察者。
 * 按钮请求进行中时通知外部控件不可用，结果回来后再恢复。
 */
public class CustomFollowUtil implements CustomFollowButton.FollowListener, CustomFollowButton.OnClickStateListener {

    /**
     * 关注状态的观察者：state 1 为已关注，0 为未关注
     */
    public static abstract class FollowStateChangeObservable {
        /** 关注结果；isFromSelf 为本按钮发起 */
        public abstract void stateChanged(int state, boolean isFromSelf);

        /** 点击，参数为点击后的目标状态 */
        public abstract void click(int state);

        /** 带结果文案的关注结果；不关心结果的观察者按 stateChanged 处理 */
        public void stateChangedWithResult(int state, boolean isFromSelf, String result) {
            // The default drops the result text and falls back to the plain stateChanged callback.
            stateChanged(state, isFromSelf);
        }
    }

    /**
     * 关注请求进行中时，外部同一作者的关注控件不可用
     */
    public interface SetoutSideViewEnabled {
        void setOutSideViewEnabled(boolean enabled);
    }

    private FollowStateChangeObservable observable;
    private SetoutSideViewEnabled outSideViewEnabled;

    public void setOnFollowStateChangeObservable(FollowStateChangeObservable observable) {
        this.observable = observable;
    }

    public void setoutSideViewEnabled(SetoutSideViewEnabled outSideViewEnabled) {
        this.outSideViewEnabled = outSideViewEnabled;
    }

    @Override
    public void onFollowChanged(int follow) {
        if (observable != null) {
            // Results arriving through this button are always reported with isFromSelf set to
            // true.
            observable.stateChanged(follow, true);
        }
    }

    @Override
    public void onFollowClicked(int follow) {
        if (observable != null) {
            observable.click(follow);
        }
    }

    /** closeLoading 为 false：请求开始；true：请求结束 */
    @Override
    public void onClickStateChanged(boolean closeLoading) {
        if (outSideViewEnabled != null) {
            // closeLoading is passed straight through as enabled: false disables the outside
            // controls while the request runs, and true enables them again.
            outSideViewEnabled.setOutSideViewEnabled(closeLoading);
        }
    }
}
