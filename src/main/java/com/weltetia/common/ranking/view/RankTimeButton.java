/*
 * A bordered, fully rounded button with two states: state 0 draws a single label, and state 1
 * draws a left and a right label with a thin divider between them, the selected one in the
 * highlight paint. Sizes, colors and texts come from the mb_MorphingButton styleable, read by
 * index in the constructor, which also builds the border and fill rectangles and the text baseline
 * from the styled height. A touch down while collapsed reports onClick; a touch up while expanded
 * picks a side by its x position and reports it; every touch up flips the state and starts
 * animateToState, whose update listener is given this view and the target state.
 */
package com.weltetia.common.ranking.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.weltetia.app.mall.R;

/**
 * A button that expands from a single label into a two-option selector.
 */
public class RankTimeButton extends View {

    private String leftText;
    private String rightText;

    /**
     * Styled height, default 200 px; it also sets the starting square width and the width the
     * collapse animation ends at.
     */
    private float height;
    private float cornerRadiusBase = 20;
    /**
     * Origin offsets of both rectangles; offsetY also shortens the corner radius.
     */
    float offsetX = 0;
    float offsetY = 0;
    /**
     * The divider is drawn twice this wide, centred on the inner rectangle.
     */
    private float dividerHalfWidth = 1;

    /**
     * Baseline of the collapsed label; with centred text alignment, textX equal to the corner
     * radius centres it in the starting square.
     */
    private float textX;
    private float textY;

    /**
     * 0 is collapsed and 1 is expanded; onMeasure, onDraw and onTouchEvent each branch on it.
     */
    private int state = 0;
    /**
     * True from any touch down until up or cancel; while set, the collapsed fill uses
     * pressedPaint.
     */
    private boolean leftPressed = false;
    /**
     * Set on touch down in the expanded state to record which half was hit, and cleared on up and
     * cancel.
     */
    private boolean  leftHalfTouched = false ;
    private boolean rightHalfTouched = false;

    /**
     * 0 means left, 1 means right; decides which expanded label gets selectedTextPaint.
     */
    private int selectedSide = 0;

    private float textSize;

    private float textHeight;

    /**
     * Both fullHeight and fullWidth start at the styled height, so the rectangles built from them
     * begin square.
     */
    float fullHeight;

    private float fullWidth;
    private float cornerRadius;

    private Paint borderPaint;
    private Paint fillPaint;
    private Paint dividerPaint;
    private Paint pressedPaint;
    private Paint textPaint;
    private Paint selectedTextPaint;
    private Paint unselectedTextPaint;

    private Path borderPath;
    private Path fillPath;

    private RectF textBounds;

    /**
     * The outer rectangle is inset by half the stroke so the border stroke stays inside the view,
     * and the inner one by the full stroke so the fill sits inside the border; with height 200 and
     * stroke 3 they span 1.5 to 198.5 and 3 to 197.
     */
    RectF outerRect;
    RectF innerRect;

    private int fillColor;
    private int pressedColor;
    private int strokeColor;
    private int leftTextColor;
    private int rightTextColor;
    private int unselectedTextColor;

    /**
     * When false, onTouchEvent returns false without looking at the event.
     */
    boolean clickable = true;

    float collapsedWidth;
    float expandedWidth;
    /**
     * Label shown in the collapsed state; it follows the side chosen on touch up.
     */
    private String currentText;


    /**
     * onClick fires on touch down while collapsed; onLeftSelected or onRightSelected fires on
     * touch up while expanded.
     */
    public interface Listener {

        void onLeftSelected();

        void onRightSelected();

        void onClick();
    }

    private Listener listener;

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    float strokeWidth;

    public RankTimeButton(Context context) {
        this(context, null);
    }

    public RankTimeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankTimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are fetched by position, so these indexes must follow the order of the
        // mb_MorphingButton entries; missing ones fall back to the given defaults, and colors to
        // 0.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.mb_MorphingButton, defStyleAttr, 0);
        collapsedWidth = arr.getDimension(0, 200);
        expandedWidth = arr.getDimension(1, 600);
        height = arr.getDimension(2, 200);
        fillColor = arr.getColor(3, 0);
        pressedColor = arr.getColor(4, 0);
        unselectedTextColor = arr.getColor(5, 0);
        leftText = arr.getString(6);
        rightText = arr.getString(7);
        leftTextColor = arr.getColor(8, 0);
        rightTextColor = arr.getColor(9, 0);
        strokeWidth = arr.getDimension(11, 3);
        strokeColor = arr.getColor(12, 0);
        textSize = arr.getDimension(10, 30);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        fillPaint.setDither(true);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(Color.parseColor("#ffffff"));
        dividerPaint.setDither(true);

        // Despite taking leftTextColor, this paint draws whichever expanded label is not selected.
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setColor(leftTextColor);

        // Draws the collapsed label and the selected expanded label, in rightTextColor.
        selectedTextPaint = new Paint();
        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        selectedTextPaint.setTextSize(textSize);
        selectedTextPaint.setColor(rightTextColor);

        unselectedTextPaint = new Paint();
        unselectedTextPaint.setAntiAlias(true);
        unselectedTextPaint.setTextAlign(Paint.Align.CENTER);
        unselectedTextPaint.setColor(unselectedTextColor);

        pressedPaint = new Paint();
        pressedPaint.setAntiAlias(true);
        pressedPaint.setTextAlign(Paint.Align.CENTER);
        pressedPaint.setColor(pressedColor);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(strokeColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);

        fullHeight = height;
        fullWidth = height;
        // Half the height gives fully rounded ends: 100 for the default height of 200.
        cornerRadius = (fullHeight - offsetY) / 2;

        outerRect = new RectF(offsetX + strokeWidth / 2,
                offsetY + strokeWidth / 2,
                fullWidth - strokeWidth / 2,
                fullHeight - strokeWidth / 2);

        innerRect = new RectF(offsetX + strokeWidth,
                offsetY + strokeWidth,
                fullWidth - strokeWidth,
                fullHeight - strokeWidth);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textHeight = (fontMetrics.bottom - fontMetrics.top);

        float centerY = height / 2;
        // Shifting the centre by half the font box minus its descent centres the glyphs
        // vertically; with top -28 and bottom 7, textHeight is 35, the offset 10.5 and textY 110.5
        // at height 200.
        float offset = textHeight / 2 - fontMetrics.bottom;
        textX = cornerRadius;
        textY = centerY + offset;

        fillPath = new Path();
        borderPath = new Path();
        textBounds = new RectF();
        currentText = leftText;

        // Recycled only after every attribute has been read.
        arr.recycle();
    }

    /**
     * An exact width spec is taken as given; any other mode ignores the parent's size and uses
     * collapsedWidth, or expandedWidth plus 50 when expanded. The height is the styled height
     * unless the spec is exact.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        int measuredWidth;

        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = parentWidth;
        } else {
            if (state == 0) {
                measuredWidth = (int) collapsedWidth;
            } else {
                measuredWidth = (int) (expandedWidth + 50);
            }
        }

        int measuredHeight = (int) height;

        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = parentHeight;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        if (state == 0) {
            // The collapsed border widens its radius by a full stroke, the expanded one by half a
            // stroke.
            canvas.drawRoundRect(outerRect,
                    cornerRadius + strokeWidth, cornerRadius + strokeWidth, borderPaint);

            canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, leftPressed ? pressedPaint : fillPaint);
            canvas.drawText(currentText, textX, textY, selectedTextPaint);


        } else {

            canvas.drawRoundRect(outerRect,
                    cornerRadius + strokeWidth / 2, cornerRadius + strokeWidth / 2, borderPaint);


            canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, fillPaint);

            // Labels sit at half and one and a half times the inner centre x; with the inner
            // rectangle spanning 3 to 597 the centre is 300, so the left label is centred at 153
            // and the right one at 450.
            canvas.drawText(leftText, (innerRect.centerX()) / 2 + strokeWidth, textY, selectedSide == 0 ? selectedTextPaint : textPaint);//left
            canvas.drawText(rightText, (innerRect.centerX()) + (innerRect.centerX()) / 2, textY, selectedSide == 1 ? selectedTextPaint : textPaint);
            // The divider is textHeight minus 10 tall, centred on the inner rectangle.
            canvas.drawRect(innerRect.centerX() - dividerHalfWidth, innerRect.centerY() - textHeight / 2 + 5, innerRect.centerX() + dividerHalfWidth, innerRect.centerY() + textHeight / 2 - 5, dividerPaint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (clickable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (state == 1) {
                        // The split point is half the inner rectangle's width, compared with the
                        // view-local x; for an inner span of 3 to 597 that is 297, not the centre
                        // at 300.
                        if (event.getX() < (innerRect.right-innerRect.left ) / 2) {
                            leftHalfTouched = true;
                            rightHalfTouched = false;
                        } else {
                            leftHalfTouched = false;
                            rightHalfTouched = true;
                        }
                    } else {
                        // The click is reported at touch down, before the finger is lifted.
                        if (listener != null) {
                            listener.onClick();
                        }
                    }

                    leftPressed = true;
                    postInvalidate();

                    break;
                case MotionEvent.ACTION_UP:
                    // The side is decided by where the finger is lifted, not where it went down.
                    if (state == 1) {
                        if (event.getX() < (innerRect.right-innerRect.left ) / 2) {
                            selectedSide = 0;
                            currentText = leftText;
                            if (listener != null) {
                                listener.onLeftSelected();
                            }
                        } else {
                            selectedSide = 1;
                            currentText = rightText;
                            if (listener != null) {
                                listener.onRightSelected();
                            }
                        }
                    }
                    leftPressed = false;
                    leftHalfTouched = false;
                    rightHalfTouched = false;

                    // Every touch up flips the state, so choosing a side also collapses the button
                    // and a click on the collapsed button expands it.
                    if (state == 0) {
                        state = 1;
                        animateToState(state);
                    } else {
                        state = 0;
                        animateToState(state);
                    }

                    break;
                case MotionEvent.ACTION_CANCEL:
                    leftPressed = false;
                    leftHalfTouched = false;
                    rightHalfTouched = false;
                    postInvalidate();
                    break;
            }

            // All events are consumed while clickable, which keeps the up event coming after a
            // down.
            return true;
        }

        return false;
    }

    /**
     * Collapsing animates from expandedWidth down to the styled height rather than to
     * collapsedWidth; expanding animates from collapsedWidth to expandedWidth. Both run 300 ms
     * with an overshoot, and the parameter hides the field of the same name.
     */
    private void animateToState(final int state) {
        float start;
        float end;

        if (state == 0) {
            start = expandedWidth;
            end = height;
        } else {
            start = collapsedWidth;
            end = expandedWidth;

            // Before expanding, the right bound is set to expandedWidth plus 150 as an absolute
            // coordinate, so the resulting width is that value minus the current left.
            this.layout(this.getLeft(), this.getTop(), (int) (expandedWidth + 150), this.getBottom());
        }

        ValueAnimator va = ValueAnimator.ofFloat(start, end);
        va.setDuration(300);
        va.setInterpolator(new OvershootInterpolator());
        va.addUpdateListener(new AnimationUpdateListener(this, state));
        va.start();
    }

    public final void setLeftText(String leftText) {
        new StringBuilder("setLeftText").append(leftText);
        this.leftText = leftText;
        // Setting the left text also makes it the collapsed label, without touching selectedSide.
        this.currentText = leftText;
        postInvalidate();
    }

    public final void setRightText(String rightText) {
        new StringBuilder("setRightText").append(rightText);
        this.rightText = rightText;
        postInvalidate();
    }

    public final void setCurrentText(String currentText) {
        this.currentText = currentText;
        // Any text other than leftText counts as the right side; a null argument throws here.
        if (currentText.equals(leftText)) {
            selectedSide = 0;
        } else {
            selectedSide = 1;
        }
        postInvalidate();
    }

    /**
     * Collapses only from the expanded state and fires no listener callback.
     */
    public final void reset() {
        if (state != 0) {
            state = 0;
            animateToState(state);
        }
    }

    public final int getState() {
        return state;
    }

}
