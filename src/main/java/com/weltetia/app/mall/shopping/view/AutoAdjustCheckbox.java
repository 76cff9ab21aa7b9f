/*
 * Draws three strings centred as one run, with the middle one in its own colour and raised
 * slightly. The text size shrinks until the joined text fits the view width. onDraw asks
 * calcTextSize for the size, which steps down one unit at a time from the TextView's text size and
 * stops at minTextSize. That size is then used to measure each piece and place the pieces side by
 * side. onDraw does not call the CheckBox's own drawing, so only these strings appear. The strings
 * and colours come from the autoAdjustCb attributes or from the setters.
 */
package com.weltetia.app.mall.shopping.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;

public class AutoAdjustCheckbox extends CheckBox implements
        CompoundButton.OnCheckedChangeListener {
    /**
     * The front, middle and behind strings are drawn in that order on one baseline.
     */
    private String frontText;
    private String behindText;
    private int middleColor;
    /**
     * Lower bound for shrinking; the attribute default is 8 pixels, and the one-argument
     * constructor leaves it at 0.
     */
    private float minTextSize;
    /**
     * A separate paint from the view's own, so resizing it while fitting does not change
     * getTextSize.
     */
    private Paint textPaint = null;
    private String middleText;
    public AutoAdjustCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Attribute indices 0 to 4 are read as front, behind, middle, middle colour and minimum
        // size; the middle colour is 0 when unset.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.autoAdjustCb);
        frontText = ta.getString(0);
        behindText = ta.getString(1);
        middleText = ta.getString(2);
        middleColor = ta.getColor(3, 0);
        minTextSize = ta.getDimension(4,
                8f);
        if (Log.D) {
            Log.d("AutoAdjustCheckbox", "AutoAdjustCheckbox  --> frontText : "
                    + frontText);
            Log.d("AutoAdjustCheckbox", "AutoAdjustCheckbox  --> middleText : "
                    + middleText);
            Log.d("AutoAdjustCheckbox", "AutoAdjustCheckbox  --> behindText : "
                    + behindText);
            Log.d("AutoAdjustCheckbox", "AutoAdjustCheckbox  --> middleColor : "
                    + middleColor);
            Log.d("AutoAdjustCheckbox", "AutoAdjustCheckbox  --> minTextSize : "
                    + minTextSize);
        }

        ta.recycle();
    }
    private void init() {
        textPaint = new TextPaint();
    }


    /**
     * This constructor leaves all three strings unset, so the setters must supply them before
     * drawing.
     */
    public AutoAdjustCheckbox(Context context) {
        super(context);
        if (Log.D) {
            Log.d("AutoAdjustCheckbox", " AutoAdjustCheckbox ---> : ");
        }
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float currentTs = getTextSize();
        String text = frontText + middleText + behindText;

        if (Log.D) {
            Log.d("AutoAdjustCheckbox", " onDraw ---> text : " + text);
            Log.d("AutoAdjustCheckbox", " onDraw ---> currentTextSize : "
                    + currentTs);
            Log.d("AutoAdjustCheckbox", " onDraw ---> minTextSize : "
                    + minTextSize);
        }
        // 每个字符大概需要1.2f
        float finalTS = calcTextSize(this.getWidth(), text, currentTs);
        textPaint.setTextSize(finalTS);

        float frontWidth = textPaint.measureText(frontText);
        float middleWidth = textPaint.measureText(middleText);
        float behindWidth = textPaint.measureText(behindText);
        if (Log.D) {
            Log.d("AutoAdjustCheckbox", "onDraw  --> finalTextSize :  "
                    + finalTS);
            Log.d("AutoAdjustCheckbox", "onDraw  --> frontWidth :  "
                    + frontWidth);
            Log.d("AutoAdjustCheckbox", "onDraw  --> middleWidth :  "
                    + middleWidth);
            Log.d("AutoAdjustCheckbox", "onDraw  --> frontText : " + frontText);
            Log.d("AutoAdjustCheckbox", "onDraw  --> middleText : " + middleText);
            Log.d("AutoAdjustCheckbox", "onDraw  --> behindText : " + behindText);
            Log.d("AutoAdjustCheckbox", "onDraw  --> middleColor : "
                    + middleColor);
            Log.d("AutoAdjustCheckbox", "onDraw  --> minTextSize : "
                    + minTextSize);
        }
        // 设置抗锯齿
        textPaint.setAntiAlias(true);
        // Half the space left over becomes the left margin; if the text is still wider than the
        // view at minTextSize, startX goes negative and the run overflows both sides by the same
        // amount.
        int startX = (int) ((this.getWidth() - frontWidth - middleWidth - behindWidth) / 2);
        if (Log.D) {
            Log.d("AutoAdjustCheckbox", " onDraw ---> getWidth() : "
                    + this.getWidth());
            Log.d("AutoAdjustCheckbox", " onDraw ---> getHeight() : "
                    + this.getHeight());
            Log.d("AutoAdjustCheckbox", " onDraw ---> startX : " + startX);
        }
        // Approximate baseline for vertical centring: for a 60px view and an 18px size, y = 30 + 6
        // = 36.
        float y = this.getHeight() / 2.0f + finalTS / 3.0f;
        textPaint.setColor(this.getCurrentTextColor());
        canvas.drawText(frontText, startX, y, textPaint);
        // 计算出每次起始点的数值
        textPaint.setColor(middleColor);
        // The middle text is lifted 2 pixels above the other two strings.
        canvas.drawText(middleText, startX + frontWidth, y - 2.0f, textPaint);
        textPaint.setColor(this.getCurrentTextColor());
        canvas.drawText(behindText, startX + frontWidth + middleWidth, y,
                textPaint);
    }
    /**测量法是可以判断出对文本的估算，每个字符设置1.2f的估算外加5f的冗余量**/
    private float calcTextSize(float width, String text, float originalTextSize) {
        // finalTS stays at originalTextSize when the text already fits, or when one step smaller
        // would fall below minTextSize.
        float finalTS = originalTextSize;
        textPaint.setTextSize(originalTextSize);
        float textWidth = textPaint.measureText(text);
        // Each recursion lowers the size by 1, not below minTextSize, until the text is narrower
        // than width minus 1.2 per character minus 5. For example, 10 characters in 200px must
        // measure under 183.
        if (textWidth >= width - text.length() * 1.2f - 5.0f
                && originalTextSize - 1 >= minTextSize) {
            if (Log.D) {
                Log.d("AutoAdjustCheckbox", " caleTextSize ---> in : ");
            }
            finalTS = calcTextSize(width, text, originalTextSize - 1);
        } else {
            if (Log.D) {
                Log.d("AutoAdjustCheckbox", " caleTextSize ---> out : ");
            }
        }
        return finalTS;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
    /**
     * Setters only store values; the new text appears at the next onDraw.
     */
    public void setFrontText(String frontText) {
        this.frontText = frontText;
    }
    public void setBehindText(String behindText) {
        this.behindText = behindText;
    }
    public void setMiddleText(String middleText) {
        this.middleText = middleText;
    }
    public void setMiddleColor(int middleColor) {
        this.middleColor = middleColor;
    }
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }
}
