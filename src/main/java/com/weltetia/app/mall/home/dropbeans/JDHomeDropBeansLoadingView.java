/*
 * Builds and drives the drop-beans form of the home pull-to-refresh header on top of
 * JDHomeAdLoadingView. resetLoadingViews creates a bean receiver, a title, a divider, an ad image
 * and a label inside mHeaderContent the first time it runs, then refreshes their texts on every
 * call. onLoadingFinished shows or hides those widgets as a group, always opposite to the
 * running-figure view. setAdTipsAndUrl and setOffset only store values, which take effect on the
 * next resetLoadingViews, onLoadingFinished or resetHeaderHeight call. Scroll offsets flow from
 * onScroll into the receiver's height, and reset returns the header to the idle state with the ad
 * widgets gone.
 */
package com.weltetia.app.mall.home.dropbeans;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.image.FloorImageLoader;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshBase;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.log.Log;

public class JDHomeDropBeansLoadingView extends JDHomeAdLoadingView {
    // 挂载的view
    protected TextView titleView;// 常态标题
    protected View dividerView;
    protected SimpleDraweeView adImage;
    protected TextView labelView;
    protected ReceiverBeanView receiverView;
    // 引导文字
    protected CharSequence adTips;
    protected DropBeansPullListener pullListener = null;
    // 区域一常态标题位置
    static final int baseLeftOffset = DPIUtil.getWidthByDesignValue750(153);
    static final int beanIconWidth = DPIUtil.getWidthByDesignValue750(88);
    static final int beanIconMargin = DPIUtil.getWidthByDesignValue750(30);
    static final int beanIconPadding = DPIUtil.getWidthByDesignValue750(22);
    static final int titleWidth = DPIUtil.getWidthByDesignValue750(312);
    static final int titleHeight = DPIUtil.getWidthByDesignValue750(34);
    static final int titleLeftMargin = DPIUtil.getWidthByDesignValue750(130);
    static final int titleBottomMargin = DPIUtil.getWidthByDesignValue750(61);
    static final int titleTextSize = DPIUtil.getWidthByDesignValue750(26);
    // 区域一常态分隔线位置
    static final int dividerHeight = DPIUtil.getWidthByDesignValue750(50);
    static final int dividerLeftMargin = DPIUtil.getWidthByDesignValue750(108);
    static final int dividerBottomMargin = DPIUtil.getWidthByDesignValue750(33);
    // 区域一常态"这里"菜单位置
    static final int labelExtraSize = DPIUtil.getWidthByDesignValue750(93);
    static final int labelExtraMargin = DPIUtil.getWidthByDesignValue750(64);
    /**
     * The image and the label together fill the title's width: labelWidth = 312 - 89 = 223 design
     * units. The label reuses the image's height and bottom margin, so the two sit in one row.
     */
    static final int adImageWidth = DPIUtil.getWidthByDesignValue750(89);
    static final int adImageHeight = DPIUtil.getWidthByDesignValue750(30);
    /**
     * Same left margin as the title, so the ad image's left edge lines up with the title's.
     */
    static final int adImageLeftMargin = titleLeftMargin;
    static final int adImageBottomMargin = DPIUtil.getWidthByDesignValue750(25);
    // 送豆文字宽度
    static final int labelWidth = titleWidth - adImageWidth;
    // 文字高度
    static final int labelHeight = adImageHeight;
    // 文字左边界距离
    static final int labelLeftMargin = DPIUtil.getWidthByDesignValue750(5);
    // 文字底端距离
    static final int labelBottomMargin = adImageBottomMargin;
    static final int labelTextSize = DPIUtil.getWidthByDesignValue750(20);
    /**
     * offsetX is used both as the running figure's target height and as the receiver's end
     * threshold; offsetY is the receiver's start threshold.
     */
    private float offsetX = 0f;
    private float offsetY = 0f;

    public JDHomeDropBeansLoadingView(Context context, SimpleVerticalPullToRefreshBase.RefreshListener listener, float start) {
        super(context, listener, start);
    }

    /**
     * Only stores the values. The receiver reads them once, when resetLoadingViews creates it, so
     * this must be called before that first call for the thresholds to apply.
     */
    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    protected void resetHeaderHeight() {
        super.resetHeaderHeight();
        // The target height comes from offsetX, so it stays 0 unless setOffset has run.
        if (runManEnabled && runManView != null) {
            runManView.setAnimEnabled(true);
            runManView.setTargetHeight(offsetX);
        }
        // 调整ContentHeight为充满
        if (mHeaderContent != null) {
            ViewGroup.LayoutParams p = mHeaderContent.getLayoutParams();
            if (p != null) {
                // Makes the header content fill its parent, applied after the superclass has sized
                // the header.
                p.height = ViewGroup.LayoutParams.FILL_PARENT;
            }
        }
    }

    public void setAdTipsAndUrl(String adTips, String url) {
        if (Log.D) {
            Log.i(JDHomeDropBeansLoadingView.class.getSimpleName(), "setAdTipsAndUrl");
        }
        // Neither value is pushed to a view here. adTips reaches labelView on the next
        // resetLoadingViews, and the url is kept in labelText for onLoadingFinished(true) to load
        // into adImage.
        this.adTips = adTips;
        this.labelText = url;
    }

    @Override
    protected void prepareLoading() {
        if (Log.D) {
            Log.i(JDHomeDropBeansLoadingView.class.getSimpleName(), "refreshLabel");
        }
        // 初始化BEAN显示
        if (receiverView != null) {
            // A null beans label becomes an empty string, so the receiver never receives null.
            receiverView.setBeanText((beansLabelText == null ? "" : beansLabelText.toString()));
        }
        // 刷新送豆文字
        if (titleView != null) {
            titleView.setText(beansHintText);
        }
    }

    @Override
    protected void triggerPullDown() {
        if (Log.D) {
            Log.i(JDHomeDropBeansLoadingView.class.getSimpleName(), "onReleasePullMore");
        }
        super.triggerPullDown();
        if (Log.D) {
            Log.i(JDHomeDropBeansLoadingView.class.getSimpleName(), "onReleasePullMore end");
        }
    }

    @Override
    public void reset() {
        // Animation is switched back on before the superclass reset, undoing any disable made in
        // onRefreshStateChanged.
        if (runManView != null) {
            runManView.setAnimEnabled(true);
        }
        super.reset();
        if (loadingIcon != null) {
            loadingIcon.setVisibility(VISIBLE);
        }
        // Ends in the idle layout: the ad widgets are GONE and the running figure is VISIBLE.
        onLoadingFinished(false);
    }

    @Override
    public void onScroll(int scrollValue, int translationY) {
        super.onScroll(scrollValue, translationY);
        // 调整送集图片位置
        if (receiverView != null) {
            // The header's translation is passed straight through as the receiver's height, so the
            // receiver follows the pull distance.
            receiverView.setHeight(translationY);
        }
    }

    @Override
    protected void onLoadingFinished(boolean pullLoading) {
        // The two visibilities are always opposite. While pulled, the ad widgets show and the
        // running figure is INVISIBLE, so it keeps its layout space; otherwise the widgets are
        // GONE and the figure is VISIBLE.
        int viewVisibility = pullLoading ? VISIBLE : GONE;
        int runManVisibility = pullLoading ? INVISIBLE : VISIBLE;
        if (receiverView != null) {
            receiverView.setVisibility(viewVisibility);
        }
        if (titleView != null) {
            titleView.setVisibility(viewVisibility);
        }
        if (dividerView != null) {
            dividerView.setVisibility(viewVisibility);
        }
        if (adImage != null) {
            adImage.setVisibility(viewVisibility);
            // 下拉展示,加载图片
            if (pullLoading) {
                // The image is requested again on every pulled-open call, and the previous image
                // is cleared first; labelText holds the url set by setAdTipsAndUrl.
                JDDisplayImageOptions options = new JDDisplayImageOptions().resetViewBeforeLoading(true).setPlaceholder(18);
                FloorImageLoader.displayImage(labelText, adImage, options);
            }
        }
        if (labelView != null) {
            labelView.setVisibility(viewVisibility);
        }
        if (runManView != null) {
            runManView.setVisibility(runManVisibility);
        }
    }

    @Override
    protected void resetLoadingViews() {
        // Each child is created and added to mHeaderContent only while its field is null, so
        // repeated calls reuse the same views and just refresh their texts. New views start
        // INVISIBLE until onLoadingFinished sets their visibility.
        RelativeLayout.LayoutParams params = null;
        if (receiverView == null) {
            receiverView = new ReceiverBeanView(getContext());
            receiverView.setEndThreshold(offsetX);
            receiverView.setStartThreshold(offsetY);
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            if (mHeaderContent != null) {
                mHeaderContent.addView(receiverView, params);
            }
        }
        // 初始化BEAN显示
        receiverView.setBeanText((beansLabelText == null ? "" : beansLabelText.toString()));
        if (titleView == null) {// 常态标题
            titleView = new TextView(getContext());
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextColor(0xff111111);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            titleView.setVisibility(View.INVISIBLE);
            params = new RelativeLayout.LayoutParams(titleWidth, titleHeight);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(getBaseLeftOffset() + titleLeftMargin, 0, 0, titleBottomMargin);
            if (mHeaderContent != null) {
                mHeaderContent.addView(titleView, params);
            }
        }
        // 刷新送豆文字
        titleView.setText(beansHintText);
        if (dividerView == null) {// 常态分隔线
            dividerView = new View(getContext());
            dividerView.setBackgroundColor(0xffaeaeae);
            dividerView.setVisibility(View.INVISIBLE);
            // A vertical line one pixel wide.
            params = new RelativeLayout.LayoutParams(1, dividerHeight);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(getBaseLeftOffset() + dividerLeftMargin, 0, 0, dividerBottomMargin);
            if (mHeaderContent != null) {
                mHeaderContent.addView(dividerView, params);
            }
        }
        if (adImage == null) {// 常态图标
            adImage = new SimpleDraweeView(getContext());
            // The id must be set before labelView is added, because the label is placed RIGHT_OF
            // this id and aligned to its top.
            adImage.setId(R.id.home_beans_ad);
            adImage.setScaleType(ImageView.ScaleType.FIT_XY);
            adImage.setVisibility(View.INVISIBLE);
            params = new RelativeLayout.LayoutParams(adImageWidth, adImageHeight);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(getBaseLeftOffset() + adImageLeftMargin, 0, 0, adImageBottomMargin);
            if (mHeaderContent != null) {
                mHeaderContent.addView(adImage, params);
            }
        }
        if (labelView == null) {// 常态标签文字
            labelView = new TextView(getContext());
            labelView.setTextColor(0xff6f6f6f);
            labelView.setSingleLine();
            labelView.setEllipsize(TextUtils.TruncateAt.END);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
            labelView.setGravity(Gravity.CENTER_VERTICAL);
            labelView.setVisibility(View.INVISIBLE);
            params = new RelativeLayout.LayoutParams(labelWidth, labelHeight);
            params.addRule(RelativeLayout.RIGHT_OF, R.id.home_beans_ad);
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.home_beans_ad);
            // This left margin is measured from the image, not from the container, so no base
            // offset is added.
            params.setMargins(labelLeftMargin, 0, 0, labelBottomMargin);
            if (mHeaderContent != null) {
                mHeaderContent.addView(labelView, params);
            }
        }
        labelView.setText(adTips);
    }

    /**
     * RelativeLayout margins start at the container's padding edge, so the padding is subtracted
     * to keep children at baseLeftOffset from the container's outer edge. For example, with
     * baseLeftOffset 153 px and padding 20 px the margin base becomes 133 px. Without a container
     * the raw offset is used.
     */
    private final int getBaseLeftOffset() {
        int offset = baseLeftOffset;
        if (mHeaderContent != null) {
            offset = offset - mHeaderContent.getPaddingLeft();
        }
        return offset;
    }

    @Override
    public boolean isBeansEnabled() {
        // True only while the divider is VISIBLE, which follows onLoadingFinished(true). Before
        // resetLoadingViews has created the divider, the answer is false.
        return dividerView != null && dividerView.getVisibility() == View.VISIBLE;
    }

    @Override
    protected boolean isPullMoreEnabled() {
        return true;
    }

    @Override
    public synchronized boolean onRefreshStateChanged(boolean flag) {
        boolean result = super.onRefreshStateChanged(flag);
        // When the superclass returns false and the time text no longer matches lastTimeText, the
        // running figure's bean animation is turned off; reset turns it back on.
        if (!result) {
            if (mTimeText != null && mTimeText.getText() != null) {
                String timeString = mTimeText.getText().toString();
                if (timeString == null || !timeString.equals(lastTimeText)) {
                    if (runManView != null) {
                        runManView.setAnimEnabled(false);
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected void resetHeaderLayout() {
        super.resetHeaderLayout();
        mPullLabel = getResources().getString(R.string.home_ad_pull_to_refresh_pull_header_hint);
        mReleaseLabel = getResources().getString(R.string.home_ad_pull_to_refresh_release_header_hint);
        if (mTimeText != null) {
            ViewGroup.LayoutParams layoutParams = mTimeText.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                // A subject of 0 clears the ALIGN_RIGHT rule on the time text.
                params.addRule(RelativeLayout.ALIGN_RIGHT, 0);
                mTimeText.setLayoutParams(params);
            }
        }
        // Drops the goods image only after the superclass has laid out the header.
        clearHeaderGoods();
    }

    protected void clearHeaderGoods() {
        goodsDrawable = null;
        if (mHeaderGoods != null) {
            // The view is hidden before its reference is dropped, because once the field is null
            // it can no longer be reached from here.
            mHeaderGoods.setVisibility(GONE);
        }
        mHeaderGoods = null;
    }

    @Override
    public void onHeaderStateChanged(boolean isReleasing) {
        super.onHeaderStateChanged(isReleasing);
        if (mTimeText != null) {
            // 调整时间显示位置
            ViewGroup.LayoutParams layoutParams = mTimeText.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                // The rule is cleared again after each super call, so every header state change
                // ends with the time text having no right-alignment anchor.
                params.addRule(RelativeLayout.ALIGN_RIGHT, 0);
                mTimeText.setLayoutParams(params);
            }
        }
    }

}
