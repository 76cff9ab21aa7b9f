/*
 * A self-sizing list footer that shows a loading row, a failure row, an end-of-list row, a no-data
 * image with text, or a full error page, chosen by an integer state. setFooterState records the
 * state and hands it to footerStateChange on the main thread. footerStateChange sets the height
 * field, progress bar, text and background, then requests layout. onMeasure reports that fixed
 * height instead of filling the parent, and onLayout places the children the state needs while
 * parking the rest in a tiny off-screen rectangle.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.presenter.contract.FooterView;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

/**
 * Description FooterView的实现类,当嵌入到RecyclerView,其高度需要覆写measure,layout的方法,这样才能让RecyclerView的FooterView不占满全屏.
 */
public class BabelFooterView extends ViewGroup implements FooterView {

    /**
     * Color string read by applyBgColor in states 0, 1, 2 and 6. A new value shows only on the
     * next real state change, because setFooterState ignores a repeated state.
     */
    private String bgColor;

    /**
     * The Loadingview.
     */
    protected LinearLayout loadingLayout;
    /**
     * The Progress bar.
     */
    protected JDProgressBar progressBar;
    /**
     * The Text.
     */
    protected TextView text;
    protected SimpleDraweeView noDataImage;
    private int noDataResId = R.string.channel_footer_no_data;
    protected View errorView;
    /**
     * Current state, 0 to 6 in the switches below. It is updated at once on the caller's thread,
     * even when the visual change is posted to the main thread.
     */
    private int footerState;
    // 屏幕外的区域,用于隐藏当前状态不需要的子视图
    private Rect bounds;
    /**
     * Custom text for state 2; when it is null or empty, the string resource is shown. Like
     * bgColor, it applies only on the next change into state 2.
     */
    private String endText;
    private String objectText;
    /**
     * Pixel height that onMeasure reports, set per state: 50dp for states 0 to 2, maxHeight for 3,
     * 4 and 6, and 0 for state 5, which sends onMeasure to the ViewGroup default.
     */
    private int height = DensityUtils.dip2px(50);
    /**
     * Height used by states 3, 4 and 6. A new value is picked up on the next state change.
     */
    private int maxHeight = DensityUtils.dip2px(500);

    RetryListener retryListener;

    /**
     * Bound to the main looper, so state changes requested from other threads run where views may
     * be touched.
     */
    private Handler mHandler;

    public BabelFooterView(Context context) {
        super(context);
        mHandler = new Handler(Looper.getMainLooper());
        // The layout must be inflated into this view before initFooter, which finds the loading
        // row and no-data image by id.
        ImageUtil.inflate(context, R.layout.babel_self_measure_footer, this);
        initFooter();
    }

    /**
     * With a positive height, the footer takes the full width from the parent spec but only its
     * own height, so inside a RecyclerView it does not fill the screen. Children are measured at
     * the sizes onLayout gives them.
     */
    @Override
    protected void onMeasure(int w, int h) {
        if (height > 0) {
            int height = this.height;
            int width = MeasureSpec.getSize(w);
            setMeasuredDimension(width, height);
            loadingLayout.measure(DensityUtils.getScreenWidth(), DensityUtils.dip2px(50));
            noDataImage.measure(DensityUtils.dip2px(232), DensityUtils.dip2px(156));
            errorView.measure(DensityUtils.getScreenWidth(), this.height);
        } else {
            super.onMeasure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each case lays out only the children its state needs and moves the others onto bounds.
        // State 5 and unknown states leave the previous placement as it was.
        switch (footerState) {
            case 0:
            case 1:
            case 2:
            case 6:
                loadingLayout.layout(0, 0, DensityUtils.getScreenWidth(), DensityUtils.dip2px(50));
                noDataImage.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
                errorView.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
                break;
            case 3: {
                // The 156dp image sits above the 50dp text row, 206dp in all, and the pair is
                // centered as a block. At the default 500dp height the top offset is (500 - 206) /
                // 2 = 147dp. On a 1080px screen at density 3, the image's left edge is (1080 -
                // 696) / 2 = 192px.
                int sumHeight = DensityUtils.dip2px(206);
                int top = (this.height - sumHeight) >> 1;
                int screenWidth = DensityUtils.getScreenWidth();
                int left = (screenWidth - DensityUtils.dip2px(232)) >> 1;
                loadingLayout.layout(0, top + DensityUtils.dip2px(156), DensityUtils.getScreenWidth(), top + sumHeight);
                noDataImage.layout(left, top, left + DensityUtils.dip2px(232), top + DensityUtils.dip2px(156));
                errorView.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
            }
            break;
            case 4:
                loadingLayout.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
                noDataImage.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
                errorView.layout(0, 0, DensityUtils.getScreenWidth(), this.height);
                break;
            default:
                break;
        }
    }

    /**
     * Finds the children, builds and attaches the error page, and wires both click listeners. It
     * must run before any measure, layout or state change, since all of them use these fields and
     * bounds.
     */
    public void initFooter() {
        loadingLayout = (LinearLayout) findViewById(com.weltetia.app.pay.R.id.channel_loading_layout);
        progressBar = (JDProgressBar) loadingLayout.findViewById(com.weltetia.app.pay.R.id.channel_loading_pb);
        text = (TextView) loadingLayout.findViewById(com.weltetia.app.pay.R.id.channel_loading_tv);
        loadingLayout.setOnClickListener(new FooterRetryClickListener(this));
        noDataImage = (SimpleDraweeView) findViewById(R.id.channel_nodata_layout);
        JDImageUtils.displayImage("res:///2130838066", noDataImage);
        // 创建错误视图
        errorView = ImageUtil.inflate(getContext(), com.weltetia.app.pay.R.layout.jd_common_state_page_01, null);
        // Inflated without a parent, so it is added here so that onMeasure and onLayout can reach
        // it.
        addView(errorView);
        errorView.setBackgroundResource(android.R.color.transparent);
        errorView.findViewById(com.weltetia.app.pay.R.id.jd_tip_image).setBackgroundResource(com.jd.lib.un.video.R.drawable.y_03);
        ((TextView)errorView.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv1)).setText(R.string.cart_error_fail);
        ((TextView)errorView.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv2)).setText(R.string.cart_error_fail_check);
        Button errorImage = (Button)errorView.findViewById(com.weltetia.app.pay.R.id.jd_tip_button);
        errorImage.setText(R.string.loading_error_again);
        errorImage.setOnClickListener(new FooterEmptyRetryClickListener(this));
        // A 1x1 pixel rectangle just past the right edge of the screen. A child laid out there is
        // off screen while its visibility is unchanged.
        bounds = new Rect(DensityUtils.getScreenWidth() + 1, 1, DensityUtils.getScreenWidth() + 2, 2);
    }

    @Override
    public void setFooterState(int state) {
        if (footerState != state) {
            this.footerState = state;
            // Off the main thread the change is posted to mHandler; on the main thread it is
            // applied at once.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mHandler.post(new FooterStateRunnable(this, state));
            } else {
                footerStateChange(state);
            }
        }
    }

    /**
     * Applies a state to the children and the height, then requests layout and a redraw so
     * onMeasure and onLayout use the new height and placement.
     */
    final void footerStateChange(int state) {
        switch (state) {
            case 0:
                height = DensityUtils.dip2px(50);
                progressBar.setVisibility(VISIBLE);
                loadingLayout.setClickable(false);
                text.setText(R.string.mobile_channel_footer_loading);
                applyBgColor();
                break;
            case 1:
                height = DensityUtils.dip2px(50);
                progressBar.setVisibility(GONE);
                // Only state 1 makes the loading row clickable, so the listener set on it in
                // initFooter responds only in that state.
                loadingLayout.setClickable(true);
                text.setText(R.string.babel_footer_err);
                applyBgColor();
                break;
            case 2:
                height = DensityUtils.dip2px(50);
                progressBar.setVisibility(GONE);
                loadingLayout.setClickable(false);
                if(TextUtils.isEmpty(endText)){
                    text.setText(getResources().getString(R.string.channel_footer_enddata));
                }
                else{
                    text.setText(endText);
                }
                applyBgColor();
                break;
            case 3:
                height = maxHeight;
                progressBar.setVisibility(GONE);
                loadingLayout.setClickable(false);
                if(TextUtils.isEmpty(objectText)){
                    text.setText(getResources().getString(R.string.channel_footer_nodata));
                }
                else{
                    String template = getResources().getString(noDataResId);
                    text.setText(String.format(template, objectText));
                }
                // States 3 and 4 use opaque white instead of bgColor.
                applyWhiteBackground();
                break;
            case 4:
                height = maxHeight;
                progressBar.setVisibility(GONE);
                loadingLayout.setClickable(false);
                applyWhiteBackground();
                break;
            case 5:
                // A zero height makes onMeasure skip its fixed-height branch.
                height = 0;
                progressBar.setVisibility(GONE);
                loadingLayout.setClickable(false);
                break;
            case 6:
                height = maxHeight;
                progressBar.setVisibility(VISIBLE);
                loadingLayout.setClickable(false);
                text.setText(R.string.mobile_channel_footer_loading);
                applyBgColor();
                break;
        }
        requestLayout();
        postInvalidate();

    }

    private void applyBgColor() {
        setBackgroundColor(BabelColorUtils.parseColor(bgColor, 0));
    }

    private void applyWhiteBackground() {
        setBackgroundColor(0xFFFFFFFF);
    }

    @Override
    public int getFooterState() {
        return footerState;
    }

    public void setEndText(String text) {
        this.endText = text;
    }
    public void setBgColor(String color) {
        this.bgColor = color;
    }

    @Override
    public void setMaxHeight(int height) {
        // Zero or negative values are ignored, and the previous maximum is kept.
        if (height > 0) {
            maxHeight = height;
        }
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public interface RetryListener {
        void retry();
        void emptyRetry();
    }
}
