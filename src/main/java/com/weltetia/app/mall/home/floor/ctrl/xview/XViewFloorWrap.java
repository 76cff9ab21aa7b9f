/*
 * A lazily created singleton that keeps at most one preloaded XViewController for one URL. The
 * controller is created through XViewManager on the home fragment's activity, with this object as
 * its callback. A new URL destroys the previous controller first. onXViewReady marks the current
 * URL as ready, and displayXView shows whatever controller is held.
 */
package com.weltetia.app.mall.home.floor.ctrl.xview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.XView.XViewCallbackAdapter;
import com.weltetia.app.mall.home.XView.XViewController;
import com.weltetia.app.mall.home.XView.XViewEntity;
import com.weltetia.app.mall.home.XView.XViewManager;

/**
 * 倒计时楼层的XView：按地址在首页的页面上建一个XView预先下载（XViewManager），下载好（onXViewReady）的
 * 地址算已就绪，可以显示；关闭时销毁。
 */
public class XViewFloorWrap extends XViewCallbackAdapter {
    private static XViewFloorWrap instance;
    private XViewController xView;
    private String url;
    private String readyUrl;

    public static synchronized XViewFloorWrap getInstance() {
        if (instance == null) {
            instance = new XViewFloorWrap();
        }
        return instance;
    }

    public void preDownloadXView(String xViewUrl) {
        Activity activity = JDHomeFragment.getInstance().getActivity();
        // Asking again for the URL already held does nothing, so repeated calls do not restart a
        // download.
        if (TextUtils.isEmpty(xViewUrl) || activity == null || xViewUrl.equals(url)) {
            return;
        }
        closeXView();
        XViewEntity entity = new XViewEntity();
        entity.url = xViewUrl;
        entity.needAutoDisplay = false;
        // url is set even if createXView returns null, so a later call with the same URL is
        // skipped until closeXView runs.
        url = xViewUrl;
        xView = XViewManager.createXView(activity, (ViewGroup) activity.findViewById(android.R.id.content),
                JDHomeFragment.class.getSimpleName(), entity, this);
        if (xView != null) {
            xView.preloadXView();
        }
    }

    public boolean isXViewReady(String xViewUrl) {
        // Only the URL whose controller reported ready counts; null is never ready.
        return xViewUrl != null && xViewUrl.equals(readyUrl);
    }

    public void displayXView() {
        if (xView != null) {
            xView.displayXView();
        }
    }

    public void closeXView() {
        if (xView != null) {
            xView.destroyXView();
        }
        // All three fields reset together, so the next preDownloadXView with any URL starts over.
        xView = null;
        url = null;
        readyUrl = null;
    }

    @Override
    public void onXViewReady() {
        // Marks whichever URL is current when the callback arrives.
        readyUrl = url;
    }
}
