/*
 * Shows one of three footer states for a recommendation page: a loading spinner, an error block
 * with a retry button, or nothing. setFooterState ignores repeats of the current state and runs
 * the visibility change on the main thread, posting a Runnable when called from another thread.
 * The retry button's listener gets this view, and the retry callback is supplied through
 * setRetryListener.
 */
package com.weltetia.app.mall.home.widget.recommend;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.view.view.HomeFooterView;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

public class HomeRecommendEmptyView extends RelativeLayout {
    HomeFooterView.RetryListener retryListener;
    private LinearLayout noDataLayout;
    private int footerState;
    private View mLoadingView;
    /**
     * Computed once when the class loads, so the spinner sits two fifths of the screen height from
     * the top.
     */
    public final static int loadingTopMargin = DPIUtil.getHeight() * 2 / 5;

    public HomeRecommendEmptyView(Context context) {
        super(context);
        ImageUtil.inflate(R.layout.home_product_footer, this);
        initFooter();
    }

    public HomeRecommendEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageUtil.inflate(R.layout.home_product_footer, this);
        initFooter();
    }

    private void initFooter() {
        this.setGravity(Gravity.CENTER);
        noDataLayout = (LinearLayout) this.findViewById(R.id.loading_error_tips_layout);
        noDataLayout.findViewById(R.id.jd_tip_image).setBackgroundResource(R.drawable.y_03);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        noDataLayout.setLayoutParams(params);
        noDataLayout.setBackgroundColor(Color.TRANSPARENT);
        ((TextView) noDataLayout.findViewById(R.id.jd_tip_tv1)).setText(R.string.cart_error_fail);
        ((TextView) noDataLayout.findViewById(R.id.jd_tip_tv2)).setText(R.string.cart_error_fail_check);
        Button tryAgainButton = (Button) noDataLayout.findViewById(R.id.jd_tip_button);
        tryAgainButton.setText(R.string.loading_error_again);
        tryAgainButton.setOnClickListener(new HomeRecommendRetryListener(this));
        // The loading view comes from BaseApplication; its top margin is set only when it already
        // has layout params.
        mLoadingView = BaseApplication.getLoadingProgressBar();
        ViewGroup.LayoutParams layoutParams = mLoadingView.getLayoutParams();
        if (layoutParams != null) {
            ((MarginLayoutParams) layoutParams).topMargin = loadingTopMargin;
        }
        this.addView(mLoadingView);
    }

    public void setFooterState(int newState) {
        // footerState starts at 0, so a first call with 0 changes nothing and both children keep
        // their inflated visibility.
        if (this.footerState != newState) {
            this.footerState = newState;
            this.setFooterStateOnMain(newState);
        }
    }

    private void setFooterStateOnMain(int curState) {
        // Visibility may only change on the main thread, so calls from other threads are posted to
        // it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new FooterStateRunnable(this, curState));
        } else {
            this.footerStateChange(curState);
        }
    }

    final void footerStateChange(int currentState) {
        // 1003 shows the error block, 1002 shows the spinner, and any other value hides both.
        switch (currentState) {
            case 1003: {
                mLoadingView.setVisibility(GONE);
                noDataLayout.setVisibility(VISIBLE);
                return;
            }
            case 1002: {
                mLoadingView.setVisibility(VISIBLE);
                noDataLayout.setVisibility(GONE);
                return;
            }
            default: {
                mLoadingView.setVisibility(GONE);
                noDataLayout.setVisibility(GONE);
            }
        }
    }

    public void setRetryListener(HomeFooterView.RetryListener retryListener) {
        this.retryListener = retryListener;
    }
}
