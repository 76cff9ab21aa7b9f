package com.weltetia.cleanmvp.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Fragment 基类：持有所在的 BaseActivity（thisActivity），页面通常由 onCreateViews 创建；
 * 每次 onResume 发送一次页面 PV（page_id、shop_id、getPageParam()；setIsUseBasePV(false) 的页面自行发送）。
 */
public abstract class BaseFragment extends Fragment {
    public BaseActivity thisActivity;
    protected boolean isUseBasePV = true;
    public String page_id = "";
    protected String shop_id = "";
    /** The view that a fragment builds for itself in onCreateViews. */
    protected View rootView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseActivity) {
            thisActivity = (BaseActivity) activity;
        }
    }

    /**
     * The fragment's view; a fragment that builds its view in onCreateView itself leaves this as
     * is (no view, as Fragment has by default).
     */
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateViews(inflater, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUseBasePV && thisActivity != null) {
            JDMtaUtils.sendPagePv(thisActivity, this, getPageParam(), page_id, shop_id);
        }
    }

    public void setIsUseBasePV(boolean isUseBasePV) {
        this.isUseBasePV = isUseBasePV;
    }

    public void setPageId(String pageId) {
        this.page_id = pageId == null ? "" : pageId;
    }

    public void setShopId(String shopId) {
        this.shop_id = shopId == null ? "" : shopId;
    }

    /**
     * The page parameter of the page PV; pages that have one override this.
     */
    public String getPageParam() {
        return "";
    }

    /**
     * The host activity hands its key events on; true means the fragment used it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Runs on the main thread.
     */
    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Runs on the main thread after delayMillis.
     */
    public void post(Runnable runnable, int delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
