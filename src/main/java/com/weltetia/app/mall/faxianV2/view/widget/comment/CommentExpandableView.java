/*
 * A vertical LinearLayout with a content TextView and a toggle TextView under it.
 * setTextAutoCollapse() sets the text, style and collapsed state and flags a relayout. onMeasure()
 * then measures with unlimited lines. If the view is collapsed and the text runs past maxLines, it
 * cuts the text to maxLines and shows "全文". Otherwise it shows "收缩" in the expand-collapse style,
 * or hides the toggle. Toggle taps report the state before the tap, then flip it. Content taps go
 * to onTextClick().
 */
package com.weltetia.app.mall.faxianV2.view.widget.comment;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可折叠的TextView
 */
public class CommentExpandableView extends LinearLayout implements View.OnClickListener {
    public static final int STYLE_ONLY_EXPAND = 0;//只有展开功能
    public static final int STYLE_EXPAND_COLLAPSE = 1;//展开收缩功能

    private static final String EXPAND_WORD = "全文";
    private static final String COLLAPSE_WORD = "收缩";
    private TextView textView, changeView;

    /**
     * The single-text overload of setTextAutoCollapse resets the style to this default on every
     * call.
     */
    private int style = STYLE_ONLY_EXPAND;//默认只有展开
    private ExpandClickListener mExpandListener;  //收缩/展开点击事件

    private boolean mCollapsed = true;  //true为收起状态，false为展开状态
    private boolean mRelayout;  //true时在设置新文本后重新计算布局

    private int maxLines = 4;  //最大行数

    public CommentExpandableView(Context context) {
        super(context);
        init();
    }


    public CommentExpandableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentExpandableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnExpandClickListener(ExpandClickListener listener) {
        this.mExpandListener = listener;
    }


    private void init() {
        setOrientation(LinearLayout.VERTICAL);

        textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setTextColor(Color.parseColor("#252525"));
        textView.setVisibility(View.GONE);
        changeView = new TextView(getContext());
        changeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        changeView.setTextColor(Color.parseColor("#FB2020"));
        changeView.setVisibility(View.GONE);
        textView.setOnClickListener(this);
        changeView.setOnClickListener(this);
        addView(textView);
        addView(changeView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring skips the line check when no new text was set or the view is hidden.
        if (!mRelayout || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        mRelayout = false;
        // The line limit is lifted so getLineCount() reports the full wrapped count, not a limit
        // left from a previous text.
        textView.setMaxLines(Integer.MAX_VALUE);

        //执行onMeasure计算文本布局，得到文本总行数
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        // For example, 6 lines while collapsed become 4 lines plus "全文". The return skips the
        // style branch.
        if (mCollapsed && textView.getLineCount() > maxLines) {
            textView.setMaxLines(maxLines);
            changeView.setText(EXPAND_WORD);
            changeView.setVisibility(View.VISIBLE);
            return;
        }
        // In the expand-collapse style, "收缩" is shown even for text that fits within maxLines.
        if (style == STYLE_EXPAND_COLLAPSE) {
            changeView.setText(COLLAPSE_WORD);
            changeView.setVisibility(View.VISIBLE);
        } else {
            changeView.setVisibility(View.GONE);
        }
    }


    public void setTextAutoCollapse(CharSequence text, boolean collapsed) {
        setTextAutoCollapse(text, STYLE_ONLY_EXPAND, collapsed);
    }

    /**
     * Only stores state and sets the text. The line limit and toggle are decided at the next
     * measure.
     */
    public void setTextAutoCollapse(CharSequence text, int style, boolean collapsed) {
        this.style = style;
        mCollapsed = collapsed;
        mRelayout = true;
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == changeView) {
            if (mExpandListener != null) {
                // The listener gets the state before the tap. True means the text was collapsed
                // and is now expanding.
                mExpandListener.onToggle(v, mCollapsed);
            }
            // Expanding in the only-expand style hides the toggle, so the text cannot be collapsed
            // again by tapping.
            if (mCollapsed) {
                textView.setMaxLines(Integer.MAX_VALUE);
                if (style == STYLE_EXPAND_COLLAPSE) {
                    changeView.setVisibility(View.VISIBLE);
                    changeView.setText(COLLAPSE_WORD);
                } else if (style == STYLE_ONLY_EXPAND) {
                    changeView.setVisibility(View.GONE);
                }
            } else {
                textView.setMaxLines(maxLines);
                changeView.setVisibility(View.VISIBLE);
                changeView.setText(EXPAND_WORD);
            }
            // The state flips without setting mRelayout, so the next measure keeps the limits set
            // here.
            mCollapsed = !mCollapsed;
            return;
        }
        // Only the two children register this listener, so this path handles taps on the content
        // text.
        if (mExpandListener != null) {
            mExpandListener.onTextClick(v);
        }
    }

    public interface ExpandClickListener {
        /**
         * 点击展开与收缩的回调
         *
         * @param toggle 点击前是否为收起状态
         */
        void onToggle(View v, boolean toggle);

        /**
         * 点击文本的回调
         */
        void onTextClick(View v);
    }

    /**
     * Stores the limit only. It takes effect at the next measure after setTextAutoCollapse, or on
     * a toggle tap.
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }
}
