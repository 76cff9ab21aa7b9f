package com.weltetia.common.babel.view.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.weltetia.common.babel.color.BabelColorUtils;

/**
 * Draws a countdown in one line: the left text, then day, hour, minute and second, each number in a
 * block followed by its unit text, centred on the bounds' height.
 */
public class CountDownDrawable extends Drawable {

    final Paint blockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF block = new RectF();
    private String[] unitTexts = {"", "", "", ""};
    private final String[] numbers = {"00", "00", "00", "00"};
    private boolean dayVisible;
    private boolean secondVisible = true;
    private String leftText;
    boolean unitVisible = true;
    /** 2 centres the line across the bounds; anything else starts it at their left. */
    int gravity;
    private int blockWidth;
    private int blockHeight;
    private int leftSpacing;
    private int blockSpacing;
    private int unitSpacing;

    public CountDownDrawable() {
        numberPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTypeface(Typeface typeface) {
        numberPaint.setTypeface(typeface);
    }

    public void setUnitTexts(String day, String hour, String minute, String second) {
        unitTexts = new String[]{day, hour, minute, second};
    }

    /**
     * Style 2 draws white numbers in black blocks, 3 white in red, 4 black in white and 5 red in
     * white; the words are red for 3 and 5, else black; the given word and number colours, where they parse, win over the style's own.
     */
    public void setStyle(int style, Resources resources, String wordColor, String numberColor) {
        int block = style == 3 ? Color.RED : style == 4 || style == 5 ? Color.WHITE : Color.BLACK;
        int number = style == 4 ? Color.BLACK : style == 5 ? Color.RED : Color.WHITE;
        blockPaint.setColor(block);
        numberPaint.setColor(BabelColorUtils.parseColor(numberColor, number));
        wordPaint.setColor(BabelColorUtils.parseColor(wordColor, style == 3 || style == 5 ? Color.RED : Color.BLACK));
        invalidateSelf();
    }

    public void setBoxColor(int color) {
        blockPaint.setColor(color);
    }

    public void setBlockSize(int width, int height) {
        blockWidth = width;
        blockHeight = height;
    }

    public void setPrimaryTextSize(float size) {
        numberPaint.setTextSize(size);
    }

    public void setSecondaryTextSize(float size) {
        wordPaint.setTextSize(size);
    }

    /**
     * left: after the left text; block: between a number's block and its unit; unit: after a unit.
     */
    public void setSpacings(int left, int block, int unit) {
        leftSpacing = left;
        blockSpacing = block;
        unitSpacing = unit;
    }

    public void setLeftText(String text) {
        leftText = text;
    }

    public void setDayVisible(boolean visible) {
        dayVisible = visible;
    }

    public void setSecondVisible(boolean visible) {
        secondVisible = visible;
    }

    public void setDay(String day) {
        numbers[0] = day;
    }

    public void setHour(String hour) {
        numbers[1] = hour;
    }

    public void setMinute(String minute) {
        numbers[2] = minute;
    }

    public void setSecond(String second) {
        numbers[3] = second;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float x = gravity == 2 ? bounds.exactCenterX() - draw(null, 0, 0, 0) / 2 : bounds.left;
        float centerY = bounds.exactCenterY();
        draw(canvas, x, centerY - (wordPaint.descent() + wordPaint.ascent()) / 2,
                centerY - (numberPaint.descent() + numberPaint.ascent()) / 2);
    }

    /**
     * Draws the line from x on the given baselines, or with no canvas only measures it; gives its width.
     */
    private float draw(Canvas canvas, float x, float wordBaseline, float numberBaseline) {
        float start = x;
        float centerY = getBounds().exactCenterY();
        if (leftText != null && leftText.length() > 0) {
            if (canvas != null) {
                canvas.drawText(leftText, x, wordBaseline, wordPaint);
            }
            x += wordPaint.measureText(leftText) + leftSpacing;
        }
        for (int i = 0; i < numbers.length; i++) {
            if ((i == 0 && !dayVisible) || (i == 3 && !secondVisible)) {
                continue;
            }
            float width = Math.max(blockWidth, numberPaint.measureText(numbers[i]));
            if (canvas != null) {
                block.set(x, centerY - blockHeight / 2f, x + width, centerY + blockHeight / 2f);
                canvas.drawRoundRect(block, blockHeight / 8f, blockHeight / 8f, blockPaint);
                canvas.drawText(numbers[i], block.centerX(), numberBaseline, numberPaint);
            }
            x += width + blockSpacing;
            if (unitVisible) {
                if (canvas != null) {
                    canvas.drawText(unitTexts[i], x, wordBaseline, wordPaint);
                }
                x += wordPaint.measureText(unitTexts[i]);
            }
            x += unitSpacing;
        }
        return x - start;
    }

    @Override
    public void setAlpha(int alpha) {
        blockPaint.setAlpha(alpha);
        numberPaint.setAlpha(alpha);
        wordPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        blockPaint.setColorFilter(colorFilter);
        numberPaint.setColorFilter(colorFilter);
        wordPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
