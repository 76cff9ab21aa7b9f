/*
 * Builds a clickable element whose children depend on the config's style. Style 0 gets a
 * background colour from bgColor plus a centred text view, style 1 gets a full-size image, and
 * style 2 gets the image with a text view over it. updateStyle creates the children and caches
 * srcType, logic and bgColor. updateContent then fills whichever children exist from the "src" and
 * "txt" entries and installs a fresh click listener, while setFreelyBtnListener supplies the
 * listener and page ids separately.
 */
package com.weltetia.common.babel.view.view.freely.elements;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.BabelViewUtils;
import com.weltetia.common.babel.model.entity.freely.FreelyNodeCfg;
import com.weltetia.common.babel.view.view.freely.utils.FreelyLayoutUtils;
import com.weltetia.common.babel.view.view.freely.utils.ImageLoader;
import com.weltetia.common.babel.view.view.freely.elements.absview.AbsFrameLayout;

import java.util.Map;

public class FreelyButton extends AbsFrameLayout implements FreelyElement {

    private SimpleDraweeView imageView;
    private int srcType;
    private String bgColor;

    private TextView mTextView;

    /**
     * These are set by setFreelyBtnListener, except logic, which updateStyle copies from the
     * config.
     */
    FreelyBtnListener listener;
    int logic;
    String mActivityId;
    String mPageId;

    public FreelyButton(@NonNull Context context) {
        super(context);
    }

    public FreelyButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FreelyButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateStyle(FreelyNodeCfg cfg) {
        if (cfg == null) {
            return;
        }

        this.mKey = cfg.key;//  content key
        this.srcType = cfg.srcType;
        this.logic = cfg.logic;
        this.bgColor = cfg.bgColor;

        // = 0，整个Elements是色块，
        // = 1，整个Elements是图片，
        // = 2，整个Elements由色块和文字组成
        setBackgroundColor(cfg.style == 0 ? BabelColorUtils.parseColor(cfg.bgColor, 0) : 0);

        // The image is added before the text view, so in style 2 the text is drawn on top of it.
        if (cfg.style == 1 || cfg.style == 2) {
            imageView = new SimpleDraweeView(getContext());
            imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(imageView);
        }
        if (cfg.style == 0 || cfg.style == 2) {
            mTextView = new TextView(getContext());
            mTextView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            // Layout and text styling from the config go to the inner text view, not to the frame
            // itself.
            FreelyLayoutUtils.apply(mTextView, cfg);
            addView(mTextView);
        }
    }

    @Override
    public void updateContent(Map<String, String> stringMap) {
        if (imageView != null) {
            // For local images, src "1" tints the image with the cached bgColor, passing
            // 0xFFF0250F as parseColor's fallback; any other value sets resource id -1. For other
            // srcType values, src is handed to ImageLoader as a remote image.
            if (srcType == 1) {// image is Drawable
                if ("1".equals(stringMap.get("src"))) {
                    applyBgColor(bgColor);
                } else {
                    imageView.setImageResource(-1);
                }
            } else {
                ImageLoader.display(imageView, stringMap.get("src"));
            }
        }

        if (mTextView != null) {
            mTextView.setText(stringMap.get("txt"));
        }

        // Each bind replaces the previous listener with a new one that captures this view and the
        // current map.
        setOnClickListener(new ButtonClickListener(this, stringMap));
    }

    private void applyBgColor(String bgColor) {
        if (imageView != null) {
            BabelViewUtils.tintView(imageView, BabelColorUtils.parseColor(bgColor, 0xFFF0250F));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    @Override
    public void setFreelyBtnListener(FreelyBtnListener freelyBtnListener, String activityId, String pageId) {
        this.listener = freelyBtnListener;
        this.mActivityId = activityId;
        this.mPageId = pageId;
    }

    @Override
    public int getType() {
        return 5;
    }
}
