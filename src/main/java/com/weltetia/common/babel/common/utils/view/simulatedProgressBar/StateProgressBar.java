/*
 * Draws a three-step indicator: circles of radius 5 px at the left edge, the centre and the right
 * edge, joined by rows of small grey dots. setState stores the selected step and the colours, then
 * requests a redraw. Step 1 is left, 2 is middle and 3 is right; any other value, including the
 * default 0, selects none. applyStateStyle switches the shared paint between a 2 px outline in
 * selectedColor and a fill in normalColor.
 */
package com.weltetia.common.babel.common.utils.view.simulatedProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class StateProgressBar extends View {
    private Paint paint = new Paint();
    private int currentState = 0;
    private int normalColor = 0x32000000;
    private int selectedColor = 0xfff02b2b;

    public StateProgressBar(Context context) {
        this(context, null);
    }

    public StateProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
    }

    public void setState(int currentState, int normalColor, int selectedColor) {
        this.currentState = currentState;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerY = getHeight() >> 1;
        int centerX = getWidth() >> 1;
        // A selected left circle shifts 2 px right and a selected right circle shifts 2 px left. A
        // selected middle circle stays put but widens the gap before and after its dot rows.
        int leftOffset = 1 == currentState ? 2 : 0;
        int leftCircleCX = 5 + leftOffset;

        applyStateStyle(1, currentState);

        canvas.drawCircle(leftCircleCX, centerY, 5, paint);
        int middleOffset = 2 == currentState ? 2 : 0;
        float leftMax = centerX - 5 - middleOffset - 1.5f - 5;
        applyStateStyle(2,currentState);
        canvas.drawCircle(centerX, centerY, 5, paint);
        int rightOffset = 3 == currentState ? 2 : 0;
        float rightCircleCX = getWidth() - 5 - rightOffset;
        float rightMax = getWidth() - 10 - rightOffset - 1.5f - 5;

        applyStateStyle(3,currentState);
        canvas.drawCircle(rightCircleCX, centerY, 5, paint);

        // dotted connectors between the circles
        paint.setStyle(Paint.Style.FILL);
        // Fill must be restored here because applyStateStyle may have left the paint in stroke
        // style. The dots use a fixed translucent black, not normalColor.
        paint.setColor(0x32000000);
        float temp = leftOffset + leftCircleCX + 5 + 5;
        float currentCX;
        // Dots of radius 1.5 repeat every 6.5 px. Example, width 100 and no selection: the left
        // run starts at 15 and stops before 38.5, giving dots centred at 16.5, 23, 29.5 and 36.
        while (temp < leftMax) {
            currentCX = temp + 1.5f;
            canvas.drawCircle(currentCX, centerY, 1.5f, paint);
            temp += 6.5f;
        }
        temp = centerX + 5 + middleOffset + 5;
        while (temp < rightMax) {
            currentCX = temp + 1.5f;
            canvas.drawCircle(currentCX, centerY, 1.5f, paint);
            temp += 6.5f;
        }
    }

    private void applyStateStyle(int state,int currentState) {
        if (state == currentState) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(selectedColor);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(normalColor);
        }
    }
}
