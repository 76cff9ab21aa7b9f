/*
 * Draws a text label over a full-size background image, taken either from a fixed set of local
 * drawables or from a URL. updateStyle stores the config and adds the image and then the text
 * view, so the text sits on top. updateContent needs both "txt" and "src": it resets the line
 * settings, picks the background from "src" and sets the spanned text. For local code "1" it also
 * adds a coloured second line.
 */
package com.weltetia.common.babel.view.view.freely.elements;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.freely.FreelyNodeCfg;
import com.weltetia.common.babel.view.view.CouponBackground;
import com.weltetia.common.babel.view.view.freely.utils.FreelyLayoutUtils;
import com.weltetia.common.babel.view.view.freely.elements.absview.AbsFrameLayout;
import com.weltetia.common.utils.JDImageUtils;

import java.util.Map;

public class FreelyCommixSubscript extends AbsFrameLayout implements FreelyElement {

    private SimpleDraweeView imageView;
    private TextView mTextView;


    public FreelyCommixSubscript(@NonNull Context context) {
        super(context);
    }

    public FreelyCommixSubscript(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FreelyCommixSubscript(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateStyle(@NonNull FreelyNodeCfg nodeCfg) {
        this.mNodeCfg = nodeCfg;
        this.mKey = nodeCfg.key;

        imageView = new SimpleDraweeView(getContext());
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(imageView);

        mTextView = new TextView(getContext());
        FreelyLayoutUtils.apply(mTextView, mNodeCfg);
        addView(mTextView);
    }

    @Override
    public void updateContent(@NonNull Map<String, String> stringMap) {
        // Nothing happens until updateStyle has created both children and stored the config.
        if (imageView == null || mTextView == null || mNodeCfg == null) {
            return;
        }

        // Line count and spacing are reset on every bind because the src "1" branch changes them
        // to two lines with extra spacing. Without this reset, a reused view would keep that
        // layout for other labels; lineNum is used if positive, otherwise 1.
        mTextView.setLines(mNodeCfg.lineNum > 0 ? mNodeCfg.lineNum : 1);
        mTextView.setLineSpacing(0, 1);

        String txt = stringMap.get("txt");
        String src = stringMap.get("src");

        // If either value is missing, both the image and the text are cleared, so this path shows
        // no label without its background.
        if (TextUtils.isEmpty(txt) || TextUtils.isEmpty(src)) {// subscript and content names must be both not null;
            imageView.setImageResource(-1);
            mTextView.setText("");
            return;
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder(txt);

        // With srcType 1, src is a code that chooses a local drawable rather than a URL; unknown
        // codes set resource id -1.
        if (mNodeCfg.srcType == 1) {//使用本地图片
            if ("1".equals(stringMap.get("src"))) {
                imageView.setImageResource(R.drawable.channel_corner_label_bg_3);
                mTextView.setLineSpacing(5, 1);
                mTextView.setLines(2);

                // txt2 goes on a second line. Two spaces stand in when it is empty, so the
                // two-line layout still has content.
                String txtSources = stringMap.get("txt2");
                if (TextUtils.isEmpty(txtSources)) {// 当文案2为空时做占位操作
                    txtSources = "  ";
                }
                spannableString.append("\n" + txtSources);
                // The colour span starts at txt.length(), so it covers the newline and txt2: txt
                // "Top" with txt2 "Deal" colours indexes 3 to 8. White is the fallback for color2.
                spannableString.setSpan(new ForegroundColorSpan(BabelColorUtils.parseColor(mNodeCfg.color2, 0xffffffff)), txt.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ("2".equals(stringMap.get("src"))) {
                imageView.setImageResource(R.drawable.channel_corner_label_bg_2);
            } else if ("3".equals(stringMap.get("src"))) {
                imageView.setImageResource(R.drawable.channel_corner_label_bg_1_yellow);
            } else if ("4_1".equals(stringMap.get("src"))) {
                imageView.setImageResource(R.drawable.babel_flexible_rank_yellow);
            } else if ("4_2".equals(stringMap.get("src"))) {
                imageView.setImageResource(R.drawable.babel_flexible_rank_grep);
            } else if ("5".equals(stringMap.get("src"))) {
                //上锁效果
                imageView.setImageDrawable(new CouponBackground());
            } else {
                imageView.setImageResource(-1);
            }
        } else {
            // Any other srcType loads src as an image URL.
            JDImageUtils.displayImage(src, imageView);
        }

        mTextView.setText(spannableString);
    }

    @Override
    public int getType() {
        return 3;
    }
}
