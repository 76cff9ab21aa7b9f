/*
 * Shows the second XView over the home page when run. It creates the XView on first use and
 * reconfigures the same instance on later runs.
 */
package com.weltetia.app.mall.home.floor.xview;

import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.common.XView.XViewCallBack;
import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.XView.XViewHelper;

class ShowXViewRunnable implements Runnable {
    final WebViewFloorController owner;
    final XViewEntity entity;
    final XViewCallBack callback;

    ShowXViewRunnable(WebViewFloorController owner, XViewEntity entity, XViewCallBack callback) {
        this.owner = owner;
        this.entity = entity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Nothing is shown once the controller has no activity.
        if (owner.mBaseActivity == null) {
            return;
        }
        // 多弹窗不展示异形
        if (owner.launchEntity == null ||
                owner.launchEntity.getWebViewList() == null ||
                owner.launchEntity.getWebViewList().size() != 1) {
            // Reached when launchEntity or its web view list is null, or when the list holds other
            // than exactly one entry.
            return;
        }

        // 异形作用在首页上，故使用首页的root view
        View rootView = owner.mBaseActivity.findViewById(android.R.id.content);
        // The XView attaches to the first child of the content frame, and only if that child is a
        // ViewGroup; otherwise nothing is shown.
        View lView = ((ViewGroup) rootView).getChildAt(0);
        if (lView instanceof ViewGroup) {
            if (owner.secondXView == null) {
                owner.secondXView = XViewHelper.createXView(owner.mBaseActivity,(ViewGroup) lView, JDHomeFragment.class.getSimpleName() , entity, callback);
            } else {
                owner.secondXView.configXView((ViewGroup) lView, entity, callback);
            }
            // autoShowXView runs on both paths, so a reconfigured view is shown again with the new
            // entity and callback.
            owner.secondXView.autoShowXView();
        }
    }
}
