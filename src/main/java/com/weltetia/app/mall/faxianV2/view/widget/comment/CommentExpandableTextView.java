/*
 * A TextView that collapses long text during measuring. When the text wraps past maxLines (4), it
 * keeps the first maxLines - 1 lines and trims the last kept line until "......全文" fits the width.
 * The trailing "全文" gets a coloured clickable span. setText() flags a relayout. onMeasure()
 * measures the full text, records fullText and collapsedHeight, swaps in the collapsed text when
 * mCollapsed is set, and measures again. Taps go to ExpandListener unless mAnimating is true, and
 * performClick() is skipped while clickConsumed is set. ExpandAnimation interpolates a view's
 * height, and ColorClickableSpan gives spans a fixed colour without an underline.
 */
package com.weltetia.app.mall.faxianV2.view.widget.comment;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.weltetia.app.mall.faxianV2.common.comment.CommentMovementMethod;

/**
 * 可折叠的评论文本，超出最大行数时以“全文”结尾
 */
public class CommentExpandableTextView extends TextView implements View.OnClickListener {

    private int maxLines = 4;  //最大行数
    /**
     * This holds the height of all lines of the full text plus top and bottom compound padding,
     * taken from the layout before collapsing.
     */
    int collapsedHeight;
    /**
     * The measured height after the collapsed text is applied. It is only updated while collapsed.
     */
    private int measuredCollapsedHeight;

    private CharSequence collapsedText;
    /**
     * The text as it was before the collapsed version replaced it.
     */
    CharSequence fullText;

    private int animDuration = 300;

    /**
     * mCollapsed decides whether onMeasure swaps in the shortened text.
     */
    boolean mCollapsed = true;  //true为收起状态，false为展开状态
    private boolean mRelayout;  //true时重新计算折叠布局

    ExpandListener expandListener;

    boolean mAnimating; //true 表示当前正在执行动画，当前设置了在动画执行过程中，点击失效
    /**
     * Reset to false at the start of every touch event. While it is true, performClick() returns
     * without firing the click listener.
     */
    public boolean clickConsumed;

    public CommentExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    @TargetApi(11)
    public CommentExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {

        // The view starts hidden and is shown only once setText receives non-empty text.
        setVisibility(GONE); //设置可见性为Gone
        setOnClickListener(this);
        setMovementMethod(CommentMovementMethod.getInstance());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The flag is set before super.setText so the next measure runs the collapse check for the
        // new text.
        mRelayout = true;
        super.setText(text, type);
        // Null or empty text hides the view, and any other text shows it.
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring skips the collapse logic when no new text was set or the view is hidden.
        if (!mRelayout || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // The flag is cleared before measuring. The setText in applyCollapsedText sets it again,
        // and the next measure finds the collapsed text within maxLines.
        mRelayout = false;

        //执行onMeasure计算文本布局，得到文本总行数
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        // For example, text wrapping to 3 lines with maxLines 4 is shown unchanged.
        if (getLineCount() <= maxLines) {  //如果总文本行数小于等于设定的最大行数，则没必要显示折叠部分
            return;
        }


        collapsedHeight = computeCollapsedHeight();

        // fullText is captured before applyCollapsedText() replaces the displayed text.
        fullText = getText();
        // When not collapsed, fullText and collapsedHeight are still refreshed, but the full text
        // stays on screen.
        if (mCollapsed) {
            applyCollapsedText();
        }

        setVisibility(View.VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        if (mCollapsed) {
            measuredCollapsedHeight = getMeasuredHeight();
        }
    }

    private void applyCollapsedText() {
        collapsedText = buildCollapsedText();

        SpannableString expandTextSpan = new SpannableString(collapsedText);


        // The span covers the last two characters, which are the "全文" that buildCollapsedText()
        // appends. For example, a collapsed text of length 80 gets the span from 78 to 80.
        expandTextSpan.setSpan(new ExpandTextSpan(this, Color.parseColor("#86888A")), collapsedText.length() - "全文".length(), collapsedText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        setText(expandTextSpan);
    }

    private CharSequence buildCollapsedText() {
        StringBuilder sb = new StringBuilder();
        // Reads the layout from the preceding super.onMeasure, so this must run after a measure.
        // When lineCount is at most maxLines, the text is returned unchanged.
        Layout layout = getLayout();

        int lineCount = layout.getLineCount();
        String text = layout.getText().toString();

        if (lineCount > maxLines) {
            // getLineEnd includes a line's trailing newline, so the copied lines keep their own
            // breaks.
            for (int i = 0; i < maxLines - 1; i++) {
                sb.append(text.substring(layout.getLineStart(i), layout.getLineEnd(i)));
            }

            // Index maxLines - 1 is the last line the collapsed text keeps.
            int fifthLineStart = layout.getLineStart(maxLines - 1);
            int fifthLineEnd = layout.getLineEnd(maxLines - 1);

            //fifthLineStr为折叠后最后一行的字符串
            String fifthLineStr = text.substring(fifthLineStart, fifthLineEnd);

            Paint textPaint = getPaint();

            String lineSubStr = fifthLineStr;
            int changeWidth = getMeasuredWidth();

            //逐字截短最后一行，直到加上“......全文”后不超过控件宽度
            do {
                lineSubStr = lineSubStr.substring(0, lineSubStr.length() - 1);
            } while (textPaint.measureText(new StringBuilder(lineSubStr).append("......").append("全文").toString()) > changeWidth);

            sb.append(lineSubStr).append("......").append("全文");
            text = sb.toString();
        }
        return text;
    }

    /**
     * 点击事件触发
     */
    @Override
    public void onClick(View v) {
        // Taps are ignored while mAnimating is true or no listener is set.
        if (!mAnimating && expandListener != null) {
            expandListener.onExpandClick(v);
        }
    }

    /**
     * 文本完整显示时的高度
     */
    private int computeCollapsedHeight() {
        Layout layout = getLayout();
        // getLineTop(lineCount) is the bottom of the last line, which is the total text height.
        // For example, 6 lines of 20 px with 4 px compound padding on top and bottom gives 120 + 8
        // = 128.
        int lineTop = layout.getLineTop(getLineCount());
        int compoundPaddingTop = getCompoundPaddingTop() + getCompoundPaddingBottom();
        return lineTop + compoundPaddingTop;
    }

    @Override
    public boolean performClick() {
        if (clickConsumed) {
            // Returning true here skips super.performClick(), so the OnClickListener is not
            // invoked for this click.
            return true;
        }
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clearing the flag on each touch event keeps an earlier consumed click from blocking a
        // new gesture.
        clickConsumed = false;
        return super.onTouchEvent(event);
    }

    /**
     * The set of listeners used for tracking ExpandableTextView actions.
     */
    public interface ExpandListener {

        /**
         * tap事件回调
         */
        void onExpandClick(View view);

        /**
         * tap事件回调
         */
        void onCollapseClick(View view);


    }

    /**
     * View高度变化的动画
     */
    class ExpandAnimation extends Animation {
        private final View mTargetView;
        private final int mStartHeight;
        private final int targetHeight;

        /**
         * @param targetView  目标view
         * @param startHeight 目标view的起始高度
         * @param endHeight   目标view的最终高度
         */
        public ExpandAnimation(View targetView, int startHeight, int endHeight) {
            mTargetView = targetView;
            mStartHeight = startHeight;
            targetHeight = endHeight;
            setDuration(animDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Height is interpolated linearly. For example, start 100, target 200 and time 0.25
            // give 125.
            int newHeight = (int) (mStartHeight + (targetHeight - mStartHeight) * interpolatedTime);
            // setMaxHeight applies to the enclosing text view, while the layout params below
            // belong to the target view.
            setMaxHeight(newHeight);

            ViewGroup.LayoutParams layoutParams = mTargetView.getLayoutParams();
            // The target view must already have layout params, or this line throws.
            layoutParams.height = newHeight;

            mTargetView.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Reports a bounds change so the animation system treats this as a layout-affecting
            // animation.
            return true;
        }
    }

    /**
     * 控制"全文"操作文本，颜色修改的基类
     */
    abstract class ColorClickableSpan extends ClickableSpan {
        private int mColor;

        public ColorClickableSpan(int color) {
            super();
            mColor = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mColor);
            // The default ClickableSpan underline is turned off so the span shows only its colour.
            ds.setUnderlineText(false);
        }
    }
}
