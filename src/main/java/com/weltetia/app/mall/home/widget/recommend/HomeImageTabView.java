/*
 * Single tab cell that stacks a full-size image under a full-size single-line text, both filled
 * from the HomeTabItem given at construction. bindData hides the image when the item has no image
 * URL, and otherwise hands loading to FloorImageLoader with a callback bound to this view. The tab
 * strip calls applySelectedStyle on every style update to switch font and color. textOffset is
 * only stored here for callers to read.
 */
package com.weltetia.app.mall.home.widget.recommend;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.floor.image.FloorImageLoader;
import com.weltetia.jdsdk.utils.DPIUtil;

public class HomeImageTabView extends RelativeLayout {

    TextView mTextView;
    SimpleDraweeView mImageView;
    private HomeTabItem tabItem;
    private int textOffset;
    private int unselectedTextColor;

    {
        // Text color for unselected tabs; the selected color comes from the tab item.
        unselectedTextColor = Color.parseColor("#616161");
    }

    public HomeImageTabView(Context context, HomeTabItem tabItem) {
        super(context);


        this.tabItem = tabItem;

        mImageView = new SimpleDraweeView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Both the view and the image hierarchy use fit-center, so the image keeps its aspect
        // ratio inside the tab.
        mImageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);

        LayoutParams imgLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mImageView, imgLayoutParams);

        mTextView = new TextView(context);
        // Uses the same 750-wide design value of 28 that HomeHorizontalTab passes to setTextSize
        // for its tab text.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(28));
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setSingleLine();
        LayoutParams textLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added after the image, so the text is drawn above it.
        addView(mTextView, textLayoutParams);

        bindData();
    }

    public int getTextOffset() {
        return textOffset;
    }

    public void setTextOffset(int textOffset) {
        this.textOffset = textOffset;
    }

    /**
     * 激活当前tab
     *
     * @param selected true 激活
     */
    public void applySelectedStyle(boolean selected) {
        if (selected) {
            mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Falls back to the default color when the view was built without an item.
            mTextView.setTextColor(tabItem == null ? HomeTabItem.DEFAULT_TEXT_COLOR : tabItem.getTextColor());
        } else {
            mTextView.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
            mTextView.setTextColor(unselectedTextColor);
        }
    }

    private void bindData() {
        // Without an item the text stays empty and both children keep their default visibility.
        if (tabItem == null) {
            return;
        }
        mTextView.setText(tabItem.showName);
        //无图片
        if (TextUtils.isEmpty(tabItem.img)) {
            mImageView.setVisibility(View.GONE);
            mTextView.setVisibility(View.VISIBLE);
        } else {//有图片
            // The text keeps its default visibility here; any change after the image loads is left
            // to the callback.
            FloorImageLoader.displayImage(mImageView, tabItem.img, new ImageLoadCallback(this));
        }
    }
}
