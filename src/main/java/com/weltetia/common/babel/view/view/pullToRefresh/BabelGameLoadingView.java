/*
 * Pull-to-refresh header for the mini-game page: a background image plus one note line whose text
 * follows the gesture. onRelease writes one of three labels, depending on whether the pull reached
 * release-loading, reached its end, or neither. startRefreshing then reads the note back, and it
 * fires the LoadingCallback and reports true only if the note still shows the release-loading
 * label. Most other gesture hooks are empty, so the header runs no animation. Height is held in
 * contentHeight and pushed into the layout params by setCurrentHeight.
 */
package com.weltetia.common.babel.view.view.pullToRefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.presenter.callback.LoadingCallback;
import com.weltetia.common.model.verticalpulltorefresh.BaseLoadingView;
import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshBase;
import com.weltetia.common.utils.JDImageUtils;

/**
 * description:小游戏缺省下拉刷新
 */

public class BabelGameLoadingView extends BaseLoadingView {

    protected RelativeLayout mHeaderLayout;
    protected RelativeLayout mHeaderContent;
    protected SimpleDraweeView headerBackground;
    protected TextView noteText;

    /**
     * Labels are read once in the constructor; startRefreshing compares the note text with
     * releaseLoadingLabel, so onRelease and startRefreshing must use the same field.
     */
    protected CharSequence mPullLabel;
    protected CharSequence mRefreshingLabel;
    protected CharSequence mReleaseLabel;
    protected CharSequence releaseLoadingLabel;
    protected CharSequence pullTipLabel;

    /**
     * Last height passed to setCurrentHeight; it is returned as-is even when setHeight could not
     * apply it.
     */
    private int contentHeight = 0;

    private JDDisplayImageOptions displayOptions;
    private LoadingCallback loadingCallback;

    public BabelGameLoadingView(Context context, LoadingCallback loadingCallback) {
        super(context);
        this.loadingCallback = loadingCallback;
        // Inflates into this view, so the lookups below find children from both the app and common
        // resource sets.
        LayoutInflater.from(context).inflate(R.layout.babel_pull_to_refresh_header, this);

        mHeaderLayout = (RelativeLayout) findViewById(com.weltetia.common.R.id.pull_header_layout);
        mHeaderContent = (RelativeLayout) findViewById(com.weltetia.common.R.id.headerlayout);
        headerBackground = (SimpleDraweeView) findViewById(R.id.header_bg);
        noteText = (TextView) findViewById(com.weltetia.common.R.id.pull_note);

        mPullLabel = getResources().getString(R.string.babel_pull_to_refresh_header_hint_normal);
        mRefreshingLabel = getResources().getString(com.weltetia.common.R.string.pull_to_refresh_header_hint_loading);
        mReleaseLabel = getResources().getString(R.string.pull_to_refresh_header_hint_home_pullmore);
        releaseLoadingLabel = getResources().getString(R.string.pull_to_refresh_header_hint_home_pullmore_releaseloading);
        pullTipLabel = getResources().getString(R.string.babel_pull_tip);

        // The same placeholder drawable is shown while loading, on failure and for an empty URL,
        // and the old image is not cleared before a new load.
        displayOptions = new JDDisplayImageOptions()
                .resetViewBeforeLoading(false)
                .showImageOnFail(R.drawable.babel_head)
                .showImageOnLoading(R.drawable.babel_head)
                .showImageForEmptyUri(R.drawable.babel_head);

        reset();
    }

    @Override
    public void onPull(float scaleOfLayout) {

    }

    @Override
    public void onStateChanged(SimpleVerticalPullToRefreshBase.State state) {

    }

    @Override
    public void onScroll(int scrollValue, int angle) {

    }

    public void setHeaderImage(String imgUrl) {
        // The image loads only when needDisplay approves this view and URL pair; otherwise the
        // current image stays.
        if (BabelImageUtils.needDisplay(headerBackground, imgUrl)) {
            JDImageUtils.displayImage(imgUrl, headerBackground, displayOptions, true);
        }
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // If the view has no layout params yet, for example before it is added to a parent, the
        // height is not applied.
        if (null != params) {
            params.height = height;
            requestLayout();
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void releaseToRefresh() {
    }

    @Override
    public boolean startRefreshing(boolean isOnlyPullTips) {
        // Tip-only mode just shows the pull tip and never triggers a refresh.
        if (isOnlyPullTips) {
            noteText.setText(pullTipLabel);
        } else {
            String str = noteText.getText().toString();
            // The refresh fires only when the last onRelease left the release-loading label in the
            // note, and returning true reports that the refresh was handled here. Without a
            // callback the code falls through to the refreshing label.
            if (str != null && str.equals(releaseLoadingLabel) && loadingCallback != null) {
                loadingCallback.onRefresh();
                return true;
            }
            noteText.setText(mRefreshingLabel);
        }
        return false;
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public int getContentSize() {
        // The content size is a fixed 160 scaled to pixels, independent of contentHeight.
        return DensityUtils.scaleToPx(160);
    }

    @Override
    public void onPullOffset(float value) {

    }

    @Override
    public void onRelease(float scaleOfLayout, boolean isPullEnd, boolean isReleaseLoading) {
        // Release-loading takes precedence over pull-end; when neither applies, the plain pull
        // label is shown.
        if (isReleaseLoading) {
            noteText.setText(releaseLoadingLabel);
        } else {
            if (isPullEnd) {
                noteText.setText(mReleaseLabel);
                return;
            }
            noteText.setText(mPullLabel);
        }
    }

    @Override
    public void setCurrentHeight(int height) {
        contentHeight = height;
        setHeight(height);
    }

    @Override
    public int getCurrentHeight() {
        return contentHeight;
    }
}
