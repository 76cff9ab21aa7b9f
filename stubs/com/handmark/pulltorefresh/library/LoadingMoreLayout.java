/*
 * Stand-in for the pull-to-refresh library's LoadingMoreLayout (com.handmark.pulltorefresh.library),
 * which is not served by any registry. Written from this app's calls only; the views are built in
 * code. The loading row takes the id "loading_layout" when the app's resources define it, because
 * callers look it up by R.id.loading_layout.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * List footer that shows loading, a retry row after a failure, or the end of the list.
 */
public class LoadingMoreLayout extends FrameLayout {

    public enum FooterState {
        RESET, LOADING, LOADING_SUCCESS, LOADING_FAILED, REACH_END, REACH_END_INVISIBLE, NET_WORK_ERROR
    }

    /**
     * The retry listener under the name the product page's grids use.
     */
    public interface OnReLoadingListener {
        void onReTryLoading();
    }

    public interface RetryListener {
        void onRetry();
    }

    private final View mFooterLoadingView;
    private final View mFooterRetryView;
    private final View mFooterReachEndView;
    private FooterState mFooterState = FooterState.RESET;
    private RetryListener mRetryListener;

    public LoadingMoreLayout(Context context) {
        this(context, null);
    }

    public LoadingMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout loading = new LinearLayout(context);
        loading.setOrientation(LinearLayout.HORIZONTAL);
        loading.setGravity(Gravity.CENTER);
        loading.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView loadingText = new TextView(context);
        loadingText.setText("正在加载...");
        loadingText.setPadding(dp(8), 0, 0, 0);
        loading.addView(loadingText);
        int id = getResources().getIdentifier("loading_layout", "id", context.getPackageName());
        if (id != 0) {
            loading.setId(id);
        }
        mFooterLoadingView = loading;

        TextView retry = new TextView(context);
        retry.setGravity(Gravity.CENTER);
        retry.setText("加载失败，点击重试");
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryListener != null) {
                    mRetryListener.onRetry();
                }
            }
        });
        mFooterRetryView = retry;

        TextView reachEnd = new TextView(context);
        reachEnd.setGravity(Gravity.CENTER);
        reachEnd.setText("已经到底了");
        mFooterReachEndView = reachEnd;

        int height = dp(45);
        addView(mFooterLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        addView(mFooterRetryView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        addView(mFooterReachEndView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        setFootersState(FooterState.RESET);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    public void setOnRetryListener(RetryListener listener) {
        mRetryListener = listener;
    }

    public void setOnRetryListener(final OnReLoadingListener listener) {
        mRetryListener = new RetryListener() {
            @Override
            public void onRetry() {
                listener.onReTryLoading();
            }
        };
    }

    public FooterState getFooterState() {
        return mFooterState;
    }

    /**
     * Reset, loading and success show the loading row, so that the next page can be asked for;
     * a failure shows the retry row; the end shows the end row, or nothing when it is invisible.
     */
    public void setFootersState(FooterState state) {
        mFooterState = state;
        switch (state) {
            case RESET:
            case LOADING:
            case LOADING_SUCCESS:
                show(mFooterLoadingView);
                break;
            case LOADING_FAILED:
            case NET_WORK_ERROR:
                show(mFooterRetryView);
                break;
            case REACH_END:
                show(mFooterReachEndView);
                break;
            case REACH_END_INVISIBLE:
                show(null);
                break;
        }
    }

    private void show(View shown) {
        mFooterLoadingView.setVisibility(shown == mFooterLoadingView ? View.VISIBLE : View.GONE);
        mFooterRetryView.setVisibility(shown == mFooterRetryView ? View.VISIBLE : View.GONE);
        mFooterReachEndView.setVisibility(shown == mFooterReachEndView ? View.VISIBLE : View.GONE);
    }
}
