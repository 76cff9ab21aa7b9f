/*
 * Footer view whose constructor inflates the footer layout, wires the retry button and adds the
 * loading progress bar, then hides both views through state 0. setFooterState may be called from
 * any thread and always ends in footerStateChange on the main thread.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.utils.ImageUtil;

/**
 * 首页列表的底部：加载中（1002）显示进度，失败（1003）显示重试，其他状态都不显示；点重试交给 retryListener。
 */
public class HomeFooterView extends RelativeLayout {

    /** 空页面与翻页失败的重试 */
    public interface RetryListener {
        void emptyRetry();

        void pageRetry();
    }

    /** 底部的重试 */
    public interface FooterRetryCallback {
        void onRetry();
    }

    /**
     * Package-visible so the retry click listener built in the constructor can reach it.
     */
    FooterRetryCallback retryListener;
    private View errorLayout;
    private View loadingView;

    public HomeFooterView(Context context) {
        super(context);
        ImageUtil.inflate(R.layout.home_product_footer, this);
        setGravity(Gravity.CENTER);
        errorLayout = findViewById(R.id.loading_error_tips_layout);
        findViewById(R.id.jd_tip_button).setOnClickListener(new HomeFooterRetryClickListener(this));
        loadingView = BaseApplication.getLoadingProgressBar();
        addView(loadingView);
        footerStateChange(0);
    }

    /** 其他线程的状态切换转到主线程 */
    public void setFooterState(int state) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Posting to the view's queue moves the change onto the main thread, since views may
            // only be changed there.
            post(new HomeFooterStateRunnable(this, state));
        } else {
            footerStateChange(state);
        }
    }

    final void footerStateChange(int state) {
        // Each call sets both views, so any state other than 1002 or 1003 hides both.
        loadingView.setVisibility(state == 1002 ? VISIBLE : GONE);
        errorLayout.setVisibility(state == 1003 ? VISIBLE : GONE);
    }
}
