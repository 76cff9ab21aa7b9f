/*
 * Stand-in for the pull-to-refresh library's LoadingLayout (com.handmark.pulltorefresh.library),
 * which is not served by any registry. Written from this app's calls only; the views are built in
 * code, so it needs no resources.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Header or footer of a {@link PullToRefreshBase}: an icon that turns while pulling, a progress
 * wheel while refreshing, the state text and an optional "last updated" line.
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {

    static final int DEFAULT_SIZE_DP = 60;

    private final LinearLayout mInnerLayout;
    private final ImageView mHeaderImage;
    private final ProgressBar mHeaderProgress;
    private final TextView mHeaderText;
    private final TextView mSubHeaderText;
    private final PullToRefreshBase.Orientation mScrollDirection;

    private CharSequence mPullLabel;
    private CharSequence mRefreshingLabel;
    private CharSequence mReleaseLabel;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection) {
        super(context);
        mScrollDirection = scrollDirection;

        mInnerLayout = new LinearLayout(context);
        mInnerLayout.setGravity(Gravity.CENTER);
        mInnerLayout.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(10);
        mInnerLayout.setPadding(padding, padding, padding, padding);

        FrameLayout iconFrame = new FrameLayout(context);
        mHeaderImage = new ImageView(context);
        mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeaderProgress.setVisibility(View.GONE);
        iconFrame.addView(mHeaderImage, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        iconFrame.addView(mHeaderProgress, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        mInnerLayout.addView(iconFrame, new LinearLayout.LayoutParams(dp(30), dp(30)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mHeaderText = new TextView(context);
        mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSubHeaderText = new TextView(context);
        mSubHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mSubHeaderText.setVisibility(View.GONE);
        texts.addView(mHeaderText);
        texts.addView(mSubHeaderText);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(8);
        mInnerLayout.addView(texts, textParams);

        addView(mInnerLayout, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                mode == PullToRefreshBase.Mode.PULL_FROM_END ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        // The labels are fixed in code here, while the library reads them from its string
        // resources.
        if (mode == PullToRefreshBase.Mode.PULL_FROM_END) {
            mPullLabel = "上拉加载更多";
            mReleaseLabel = "松开加载更多";
            mRefreshingLabel = "正在加载...";
        } else {
            mPullLabel = "下拉刷新";
            mReleaseLabel = "松开刷新";
            mRefreshingLabel = "正在刷新...";
        }
        reset();
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    /**
     * The distance that must be pulled before a release refreshes.
     */
    public final int getContentSize() {
        int size = mScrollDirection == PullToRefreshBase.Orientation.HORIZONTAL ? mInnerLayout.getWidth() : mInnerLayout.getHeight();
        // The library returns the inner layout's width or height as it stands, which is 0 before
        // layout. This stub falls back to 60 dp while the layout is unmeasured.
        return size > 0 ? size : dp(DEFAULT_SIZE_DP);
    }

    /**
     * Turns the icon with the pulled share of the content size.
     */
    public final void onPull(float scaleOfLayout) {
        // The library hands the pull animation to its subclasses. This stub turns the one icon
        // itself, reaching 180 degrees at a full pull and holding there beyond it.
        mHeaderImage.setRotation(Math.min(scaleOfLayout, 1f) * 180f);
    }

    public final void pullToRefresh() {
        mHeaderText.setText(mPullLabel);
    }

    public final void releaseToRefresh() {
        mHeaderText.setText(mReleaseLabel);
    }

    public final void refreshing() {
        mHeaderText.setText(mRefreshingLabel);
        mHeaderImage.setVisibility(View.INVISIBLE);
        mHeaderProgress.setVisibility(View.VISIBLE);
    }

    public final void reset() {
        mHeaderText.setText(mPullLabel);
        mHeaderImage.setRotation(0f);
        mHeaderImage.setVisibility(View.VISIBLE);
        mHeaderProgress.setVisibility(View.GONE);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        if (TextUtils.isEmpty(label)) {
            mSubHeaderText.setVisibility(View.GONE);
        } else {
            mSubHeaderText.setText(label);
            mSubHeaderText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void setLoadingDrawable(Drawable drawable) {
        mHeaderImage.setImageDrawable(drawable);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
        if (mHeaderProgress.getVisibility() != View.VISIBLE) {
            mHeaderText.setText(pullLabel);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
        if (mHeaderProgress.getVisibility() == View.VISIBLE) {
            mHeaderText.setText(refreshingLabel);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }
}
