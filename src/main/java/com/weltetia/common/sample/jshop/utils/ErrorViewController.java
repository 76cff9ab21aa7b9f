/*
 * Inflates one tip page into the given parent on the first createTipView call and reuses it
 * afterwards. Every later setter looks up views inside that page, so createTipView must be called
 * first. The text setters hide blank lines.
 */
package com.weltetia.common.sample.jshop.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * 网络错误、无内容等提示页（jd_common_state_page_01）：挂在 parent 下，图标、三行文字和按钮
 */
public class ErrorViewController {
    private final Context context;
    private final ViewGroup parent;
    /**
     * Null until createTipView runs; the setters dereference it.
     */
    private View tipView;

    public ErrorViewController(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
    }

    /**
     * 第一次调用时加到 parent 中；listener 为空时不显示按钮
     */
    public View createTipView(View.OnClickListener listener) {
        if (tipView == null) {
            // Inflating against the parent without attaching gives it the parent's layout params.
            // The explicit addView then attaches it once, since later calls skip this block.
            tipView = LayoutInflater.from(context).inflate(R.layout.jd_common_state_page_01, parent, false);
            parent.addView(tipView);
        }
        View button = tipView.findViewById(R.id.jd_tip_button);
        // Each call resets the button. A null listener hides it but leaves any earlier listener
        // attached.
        if (listener == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(listener);
        }
        return tipView;
    }

    public void setTipIcon(int resId) {
        ((ImageView) tipView.findViewById(R.id.jd_tip_image)).setImageResource(resId);
    }

    public void setTipText(String first, String second, String third) {
        setLine(R.id.jd_tip_tv1, first);
        setLine(R.id.jd_tip_tv2, second);
        setLine(R.id.jd_tip_tv3, third);
    }

    public void setButtonText(String text) {
        ((TextView) tipView.findViewById(R.id.jd_tip_button)).setText(text);
    }

    private void setLine(int id, String text) {
        TextView line = (TextView) tipView.findViewById(id);
        // An id that is missing from the layout is skipped silently.
        if (line == null) {
            return;
        }
        // Null or "" hides the line. For example, setTipText("a", null, "") shows only the first
        // line.
        if (TextUtils.isEmpty(text)) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
            line.setText(text);
        }
    }
}
