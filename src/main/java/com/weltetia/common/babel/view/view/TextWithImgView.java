/*
 * A FrameLayout holding a single-line TextView that truncates with an ellipsis at the end, plus an
 * optional SimpleDraweeView behind it that is created only on demand. The background is either an
 * image loaded from a URL or a parsed colour on the text view; setting one clears the other.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.utils.JDImageUtils;

public class TextWithImgView extends FrameLayout {

    private SimpleDraweeView imageView;

    private TextView mTextView;
    private FrameLayout.LayoutParams imageLayoutParams;

    public TextWithImgView(@NonNull Context context) {
        this(context, null);
    }

    public TextWithImgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextWithImgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // One MATCH_PARENT params object is reused for both the text view and the image view, so
        // both fill the frame.
        imageLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        
        mTextView = new TextView(getContext());
        mTextView.setLines(1);
        mTextView.setEllipsize(TextUtils.TruncateAt.END);

        addView(mTextView, imageLayoutParams);
    }

    public TextView getTextView() {
        return mTextView;
    }

    public SimpleDraweeView getImageView() {
        return imageView;
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    /**
     * 设置背景色 屏蔽背景图
     * @param bg
     * @param defaultColor
     */
    public void setTextBackground(String bg, int defaultColor) {
        if (mTextView != null) {
            mTextView.setBackgroundColor(BabelColorUtils.parseColor(bg, defaultColor));

            if (imageView != null) {
                // Clears the picture so the colour set on the text view shows.
                imageView.setImageDrawable(null);
            }
        }
    }

    /**
     * 设置背景图url
     * @param imgUrl
     */
    public void setImageUrl(String imgUrl) {
        // An empty or null URL changes nothing, so any previous image or colour stays.
        if (!TextUtils.isEmpty(imgUrl)) {
            // 图片URL不为空时才生成ImageView
            if (imageView == null) {
                imageView = new SimpleDraweeView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Index 0 puts the image beneath the text in drawing order.
                addView(imageView, 0, imageLayoutParams);
            }
            JDImageUtils.displayImage(imgUrl, imageView);
            // Makes the text view transparent so the image behind it shows through.
            mTextView.setBackgroundColor(0x00000000);
        }
    }

    /**
     * 确保背景图控件被加载
     */
    public void ensureImageView(){
        // Creates the image view the same way setImageUrl does, but without loading anything.
        if (imageView == null) {
            imageView = new SimpleDraweeView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(imageView, 0, imageLayoutParams);
        }
    }

    /**
     * 重置控件背景图和颜色
     */
    public void resetBackground(){
        mTextView.setBackgroundColor(0x00000000);
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }
}
