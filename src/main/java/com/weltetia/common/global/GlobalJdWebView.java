/*
 * Replaces the parent web view's layout with a global variant and places a small back icon over it
 * in the bottom-right corner. The icon's clicks go to a BackIconClickListener built around this
 * view.
 */
package com.weltetia.common.global;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.weltetia.app.mall.mylib.R;
import com.weltetia.common.web.ui.JDWebView;
import com.weltetia.jdsdk.utils.DPIUtil;

public class GlobalJdWebView extends JDWebView {

    public GlobalJdWebView(Context context) {
        super(context);
    }

    public GlobalJdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlobalJdWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getInflateLayoutRes() {
        // The parent inflates this resource in place of its default layout.
        return R.layout.jd_webview_global;
    }

    @Override
    protected void inflateView() {
        // The parent's inflation runs first, so the icon is added after the inflated views in
        // child order.
        super.inflateView();

        ImageView backIcon = new ImageView(getContext());
        backIcon.setImageResource(R.drawable.icon_back_webview);
        backIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The icon is 31dp square, sits 79dp above the bottom edge and 16dp in from the right,
        // with each size converted to pixels for the current density.
        FrameLayout.LayoutParams backLayoutParams = new FrameLayout.LayoutParams(DPIUtil.dip2px(31), DPIUtil.dip2px(31));
        backLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        backLayoutParams.bottomMargin = DPIUtil.dip2px(79);
        backLayoutParams.rightMargin = DPIUtil.dip2px(16);
        addView(backIcon, backLayoutParams);

        backIcon.setOnClickListener(new BackIconClickListener(this));
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
    }
}
