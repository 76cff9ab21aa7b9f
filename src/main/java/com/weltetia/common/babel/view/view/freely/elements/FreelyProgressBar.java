/*
 * A text view whose background is a rounded progress drawable, showing a label over a fill level
 * read from the content map. updateStyle sets the text styling and an optional fire icon, and
 * creates the drawable. updateContent then updates the drawable from "ratio" and hides the view
 * when there is no partial value to show.
 */
package com.weltetia.common.babel.view.view.freely.elements;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.freely.FreelyNodeCfg;
import com.weltetia.common.babel.view.view.RoundRectProgressDrawable;
import com.weltetia.common.babel.view.view.freely.elements.absview.AbsTextView;

import java.util.Map;

public class FreelyProgressBar extends AbsTextView implements FreelyElement {
    private RoundRectProgressDrawable progressDrawable;

    public FreelyProgressBar(@NonNull Context context) {
        super(context);
    }

    public FreelyProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FreelyProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateStyle(@NonNull FreelyNodeCfg nodeCfg) {
        this.mKey = nodeCfg.key;

        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablePadding(DensityUtils.dip2px(4));
        setPadding(DensityUtils.dip2px(6), 0, 0, 0);
        setTextColor(0xFFFFFFFF);
        setIncludeFontPadding(false);
        // The text size is one third of the config size, in dip.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, nodeCfg.size / 3);
        if (nodeCfg.iconSrc == 1) {//1 火热icon,其他为不显示
            Drawable drawable = getResources().getDrawable(R.drawable.babel_miaosha_fire);
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        // The drawable is built from 1dp, bgColor with 0xFFF02B2B as fallback, 0x80FFFFFF and
        // 0.5f. It is kept so updateContent can change its progress, which means updateStyle must
        // run before updateContent.
        progressDrawable = new RoundRectProgressDrawable(DensityUtils.dip2px(1f), BabelColorUtils.parseColor(nodeCfg.bgColor, 0xFFF02B2B), 0x80FFFFFF, 0.5f);
        setBackgroundDrawable(progressDrawable);
    }

    @Override
    public void updateContent(Map<String, String> stringMap) {
        String progress = stringMap.get("ratio");

        if (!TextUtils.isEmpty(progress)) {
            // Float.valueOf throws NumberFormatException for text that is not a number, so "ratio"
            // must be numeric or empty.
            float progressValue = Float.valueOf(progress);
            // An empty ratio or a value of exactly 0 or 1 hides the view. A value such as "0.35"
            // shows the text and sets the drawable's progress to 0.35.
            if (progressValue != 0f && progressValue != 1f) {
                setVisibility(View.VISIBLE);
                setText(stringMap.get("txt"));
                progressDrawable.setProgress(progressValue);
            } else {
                setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }


    @Override
    public int getType() {
        return 6;
    }
}
