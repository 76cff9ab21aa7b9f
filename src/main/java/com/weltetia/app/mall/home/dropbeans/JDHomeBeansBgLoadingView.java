/*
 * Pull-down header variant that, once a header bitmap arrives, adds a bottom-aligned release-hint
 * label to headerContainer and hides the icon, goods and badge views. restoreHeaderViews removes
 * the label and shows those views again. pendingRefresh mirrors setPendingRefresh and decides
 * there whether the loading view or the icons come back. The label is shown only while the bottom
 * is visible, and its colour comes from the theme result of applyThemeText. Starting a refresh
 * also posts a BeansRefreshTask through ColorUtils.
 */
package com.weltetia.app.mall.home.dropbeans;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtils;
import com.weltetia.app.mall.home.pulltorefresh.JDHomeLoadingView;
import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshBase;
import com.weltetia.jdsdk.utils.DPIUtil;

public class JDHomeBeansBgLoadingView extends JDHomeLoadingView {

    /**
     * Packed colour int used whenever applyThemeText finds no theme text; currentTextColor starts
     * with the same value.
     */
    protected final int defaultTextColor = -6842213;
    protected boolean topVisible = false;
    protected boolean bottomVisible = false;
    protected TextView beansLabelView;
    /**
     * Starts true, so headerVisible becomes true on a restore that comes before any
     * setPendingRefresh call.
     */
    private boolean pendingRefresh = true;

    /**
     * Read only in createBeansLabel when the label is first built, so later theme changes do not
     * reach an existing label.
     */
    protected int currentTextColor = -6842213;

    public JDHomeBeansBgLoadingView(Context context, SimpleVerticalPullToRefreshBase.Mode mode, float scrollScale) {
        super(context, mode, scrollScale);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
    }

    /**
     * 添加下拉刷新的释放提示文案
     */
    private void createBeansLabel() {
        // The label is built once and reused; later calls only re-apply layout and visibility.
        if (beansLabelView == null) {
            beansLabelView = new TextView(getContext());
            beansLabelView.setTextColor(currentTextColor);
            // 20 units on a 750-wide design, already converted to pixels, so COMPLEX_UNIT_PX keeps
            // it from being scaled again.
            int textSize = DPIUtil.getWidthByDesignValue750(20);
            beansLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            beansLabelView.setSingleLine();
            String text = getResources().getString(R.string.home_ad_beans_refresh_header_releaseloading_hint);
            beansLabelView.setText(text);
        }
        // Starts hidden; onTopBottomVisibilityChanged shows it once the bottom becomes visible.
        beansLabelView.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams lpLabelTextView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpLabelTextView.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lpLabelTextView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if (mTimeText != null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Pins the time text to the bottom centre with a 35-unit bottom margin.
            lp.setMargins(0, 0, 0, DPIUtil.getWidthByDesignValue750(35));
            mTimeText.setLayoutParams(lp);
        }
        // The parent check stops a second addView of the same label, which Android rejects for a
        // view that already has a parent.
        if (headerContainer != null && beansLabelView.getParent() == null) {
            // Header is reset to a fixed height of 146 design units, bottom-aligned and centred,
            // with no margin or padding.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DPIUtil.getWidthByDesignValue750(146));
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 底部对齐
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.setMargins(0, 0, 0, 0);// 距离底部0
            headerContainer.setLayoutParams(lp);

            headerContainer.addView(beansLabelView, lpLabelTextView);
            headerContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            headerContainer.setPadding(0, 0, 0, 0);
        }
        if (mHeaderIcon != null) {
            mHeaderIcon.setVisibility(View.INVISIBLE);
        }
        if (mHeaderGoods != null) {
            mHeaderGoods.setVisibility(View.INVISIBLE);
        }
        if (headerBadge != null) {
            headerBadge.setVisibility(View.INVISIBLE);
        }
    }

    final void restoreHeaderViews() {
        if (beansLabelView != null) {
            // Removing the label and resetting layout and content undoes createBeansLabel.
            headerContainer.removeView(beansLabelView);
            resetHeaderLayout();
            resetHeaderContent();
        }
        // A pending refresh shows the loading view; otherwise the icon and goods views come back.
        headerVisible = pendingRefresh;
        hideIcons = false;
        if (mHeaderIcon != null && !headerVisible) {
            mHeaderIcon.setVisibility(View.VISIBLE);
        }
        if (mHeaderGoods != null && !headerVisible) {
            mHeaderGoods.setVisibility(View.VISIBLE);
        }
        if (headerVisible) {
            if (headerLoadingView == null) {
                // Calls the parent's resetHeaderState directly, skipping this class's override,
                // when no loading view exists yet.
                super.resetHeaderState();
            }
            headerLoadingView.setVisibility(View.VISIBLE);
        }
        if (headerBadge != null) {
            headerBadge.setVisibility(View.VISIBLE);
        }
        if (mTimeText != null) {
            mTimeText.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected void resetHeaderState() {
        if (hideIcons) {
            headerVisible = false;
        }
    }

    @Override
    public void setPendingRefresh(boolean pending) {
        super.setPendingRefresh(pending);
        this.pendingRefresh = pending;
    }

    @Override
    public void onTopBottomVisibilityChanged(float scrollY, boolean topVisible, boolean bottomVisible) {
        super.onTopBottomVisibilityChanged(scrollY, topVisible, bottomVisible);
        if (this.topVisible != topVisible || this.bottomVisible != bottomVisible) {
            if (beansLabelView != null) {
                beansLabelView.setVisibility(bottomVisible ? VISIBLE : INVISIBLE);
            }
            this.topVisible = topVisible;
            this.bottomVisible = bottomVisible;
        }
    }

    @Override
    public void setFinishing(boolean finishing) {
    }

    @Override
    protected void onRefreshStarted() {
        super.onRefreshStarted();
        ColorUtils.post(new BeansRefreshTask(this));
    }

    @Override
    protected void setHeaderBitmap(Bitmap bitmap) {
        super.setHeaderBitmap(bitmap);
        if (bitmap != null) {
            // A null bitmap leaves the header as it is, with no label.
            createBeansLabel();
        }
    }

    @Override
    public void pullToRefresh() {
        super.pullToRefresh();
        // With hideIcons true the loading view stays INVISIBLE even while headerVisible is true.
        int loadingVisibility = hideIcons ? View.INVISIBLE : View.VISIBLE;
        if (headerVisible) {
            if (headerLoadingView == null) {
                super.resetHeaderState();
            }
            headerLoadingView.setVisibility(loadingVisibility);
        }
    }

    @Override
    public int getContentSize() {
        // 165 units on a 1080-wide design, converted for the screen width.
        return DPIUtil.getWidthByDesignValue(165, 1080);
    }

    @Override
    public boolean applyThemeText(String tag) {
        // A true result takes the theme colour; false goes back to the default, so a failed theme
        // lookup clears an earlier theme colour.
        boolean result = super.applyThemeText(tag);
        if (result) {
            currentTextColor = themeTextColor;
        } else {
            currentTextColor = defaultTextColor;
        }
        return result;
    }

}
