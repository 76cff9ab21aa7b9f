/*
 * Builds the toast's view in code: a vertical LinearLayout on a translucent black rounded
 * background, holding an optional ImageView above a white, centred TextView. The constructor's
 * type decides whether the ImageView exists at all. setText is overridden to write into this
 * TextView because the custom view replaces the default toast layout. Both image setters do
 * nothing when there is no ImageView.
 */
package com.weltetia.jdsdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 京东样式的 Toast：type 1 居中、带图标（setImage 1 失败 / 2 成功，或 setImageResource）；
 * type 2 仅文字，在底部。The (Context, int) form places the text toast yOffset pixels above the
 * bottom. The view is built in code on a dark rounded background.
 */
public class JDToast extends Toast {
    public static final byte TYPE_IMAGE = 1;
    public static final byte TYPE_TEXT = 2;

    private final TextView textView;
    /**
     * Null for text toasts, which is why both image setters check it first.
     */
    private ImageView imageView;

    public JDToast(Context context, byte type) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = DPIUtil.dip2px(12);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC is 204 of 255, about 80% opacity.
        background.setColor(0xCC000000);
        background.setCornerRadius(DPIUtil.dip2px(6));
        // setBackgroundDrawable is the older name of setBackground and still works on later API
        // levels.
        layout.setBackgroundDrawable(background);
        if (type == TYPE_IMAGE) {
            imageView = new ImageView(context);
            int size = DPIUtil.dip2px(36);
            layout.addView(imageView, new LinearLayout.LayoutParams(size, size));
            // Image toasts are centred. Text toasts keep the system default position unless the
            // (Context, int) constructor sets one.
            setGravity(Gravity.CENTER, 0, 0);
        }
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        setView(layout);
    }

    public JDToast(Context context, int yOffset) {
        this(context, TYPE_TEXT);
        // Runs after the delegated constructor, so it replaces any position set there. yOffset 200
        // puts the toast 200 px above the bottom edge.
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
    }

    @Override
    public void setText(CharSequence text) {
        textView.setText(text);
    }

    @Override
    public void setText(int resId) {
        textView.setText(resId);
    }

    /**
     * 1 失败（红色叉形标记），2 成功（绿色圆形标记）；其他值不显示图标。
     */
    public void setImage(byte imageType) {
        if (imageView == null) {
            return;
        }
        if (imageType == 1 || imageType == 2) {
            GradientDrawable mark = new GradientDrawable();
            // Failure draws a red rectangle and success a green circle, each stretched to fill the
            // 36 dp image view.
            mark.setShape(imageType == 2 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            mark.setColor(imageType == 2 ? 0xFF2DB84D : 0xFFE4393C);
            imageView.setImageDrawable(mark);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public void setImageResource(int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
