/*
 * Draws up to four time values, each in its own box, followed either by a colon or by a text
 * label. It starts in colon mode, and setLabels switches it to label mode for good. draw measures
 * the total width, centres the row in the bounds, then calls drawSegment for each value, and each
 * call returns the x where the next box begins. The first value shows only after
 * setShowLeadingField(true), and the fourth label only when setLabels got a non-empty one. Errors
 * while drawing are caught and printed only when debug logging is on.
 */
package com.weltetia.app.mall.utils.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * LabelledTimeDrawable
 * Drawable for time text with labels in each unit
 */
public final class LabelledTimeDrawable extends Drawable {

    private Typeface typeface;


    private CharSequence fieldOne = "00";
    private CharSequence fieldTwo = "00";
    private CharSequence fieldThree = "00";
    private CharSequence fieldFour = "00";

    /**
     * Filled by setLabels; after that, entries 0 to 2 are never empty, while entry 3 holds the raw
     * fourth label and may be null.
     */
    private String[] labels;
    /**
     * Measured width of each label, rebuilt on every label-mode draw; entries for hidden labels
     * stay 0.
     */
    private int[] labelWidths;
    /**
     * Width of ":" in the value paint, refreshed at the start of each draw and used by drawSegment
     * to step past the colon.
     */
    private int colonWidth;
    private int text_color = 0xff000000;
    private int separatorColor = 0xff000000;
    private int backgroundColor = 0xffffffff;
    private int cellWidth = 0;
    private int boxHeight = 0;
    private int strokeWidth = 2;
    /**
     * 0 draws square boxes; 1, set by makeRounded, draws rounded ones.
     */
    private int shapeType;

    private boolean plainMode = true;
    private boolean showLeadingField = false;
    private boolean showTrailingField = false;
    private TextPaint valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private TextPaint labelPaint;
    private TextPaint outlinePaint;

    public LabelledTimeDrawable() {
        super();
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(14.0f);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setStrokeWidth(strokeWidth);

        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(14);

        outlinePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public final void draw(Canvas canvas) {
        try {
            // Falls back to monospace when no typeface was set, so all digits take the same width.
            Typeface typeface = this.typeface == null ? Typeface.MONOSPACE : this.typeface;
            valuePaint.setTypeface(typeface);
            Rect bounds = getBounds();
            Rect outer = new Rect();
            int labelWidth = 0;
            int topPadding = DPIUtil.dip2px(2);
            valuePaint.getTextBounds(":", 0, 1, outer);
            colonWidth = outer.width();
            // Plain mode reserves four paddings of separator space, plus two more for each of the
            // leading and trailing fields.
            if (plainMode) {
                labelWidth = topPadding * 4;
                if (showLeadingField) {
                    labelWidth += topPadding * 2;
                }
                if (showTrailingField) {
                    labelWidth += topPadding * 2;
                }
            } else {
                labelWidth = measureLabels();
            }
            // Three cells plus six paddings: with padding 4 and cell 40 that is 120 + 24 = 144.
            // Plain mode with no optional fields adds 16, for a total of 160, and bounds.right 300
            // gives startX 70.
            int fieldsWidth = cellWidth * 3 + topPadding * 6;
            // the leading field takes one more cell
            if (showLeadingField) {
                labelWidth += cellWidth + topPadding * 2;
            }

            float totalWidth = labelWidth + fieldsWidth;
            float startX = (bounds.right - totalWidth) / 2;
            valuePaint.getTextBounds("00", 0, 2, outer);
            // Baseline is half the height plus half the digit height, each in integer division:
            // height 40 and digit height 14 give 20 + 7 = 27.
            float bottom = bounds.height() / 2 + outer.height() / 2;

            // Boxes use the background colour, values and colons use the text colour, and labels
            // use the separator colour.
            outlinePaint.setColor(backgroundColor);
            valuePaint.setColor(text_color);
            labelPaint.setColor(separatorColor);

            float cursorX = startX;
            if (showLeadingField) {
                cursorX = drawSegment(canvas, fieldOne, topPadding, cursorX, cursorX + cellWidth, bottom, bounds.height(), 0);
            }
            cursorX = drawSegment(canvas, fieldTwo, topPadding, cursorX, cursorX + cellWidth, bottom, bounds.height(), 1);
            cursorX = drawSegment(canvas, fieldThree, topPadding, cursorX, cursorX + cellWidth, bottom, bounds.height(), 2);
            // The fourth value is drawn whether or not the trailing field is shown; only its label
            // depends on that flag.
            cursorX = drawSegment(canvas, fieldFour, topPadding, cursorX, cursorX + cellWidth, bottom, bounds.height(), 3);
        } catch (Exception e) {
            if (Log.D)
                e.printStackTrace();
        }
    }

    /**
     * Sums the widths of the shown labels and stores each one in labelWidths. It needs setLabels
     * to have run first. Any exception leaves a partial total rather than failing draw.
     */
    private int measureLabels() {
        int totalWidth = 0;
        labelWidths = new int[4];
        Rect outer = new Rect();
        try {
            if (showLeadingField) {
                labelPaint.getTextBounds(labels[0], 0, labels[0].length(), outer);
                labelWidths[0] = outer.width();
                totalWidth += outer.width();
            }
            labelPaint.getTextBounds(labels[1], 0, labels[1].length(), outer);
            labelWidths[1] = outer.width();
            totalWidth += outer.width();
            labelPaint.getTextBounds(labels[2], 0, labels[2].length(), outer);
            labelWidths[2] = outer.width();
            totalWidth += outer.width();
            if (showTrailingField) {
                labelPaint.getTextBounds(labels[3], 0, labels[3].length(), outer);
                labelWidths[3] = outer.width();
                totalWidth += outer.width();
            }
        }
        catch (Exception ignored){}
        return totalWidth;
    }
    /**
     * Draws one box, centres the value in it, then draws a colon or label after it and returns the
     * x for the next box. The box height comes from the field, while the boxHeight parameter,
     * which is the bounds height, only sets the label baseline.
     */
    private float drawSegment(Canvas canvas, CharSequence value,
                              int padding, float fromX, float toX, float y, int boxHeight, int labelIndex) {
        // draw boundary
        if (shapeType == 1) {
            canvas.drawRoundRect(new RectF(fromX, padding, toX, this.boxHeight + padding),
                    DPIUtil.dip2px(3), DPIUtil.dip2px(3), outlinePaint);
        } else {
            canvas.drawRect(fromX, padding, toX, this.boxHeight + padding, outlinePaint);
        }
        // draw number
        int length = value.length();
        float offset = 0F;
        Paint paint = valuePaint;
        if (!TextUtils.isEmpty(value)) {
            float width = paint.measureText(value.toString());
            // Cell 40 and text width 22 give an offset of 9.
            offset = (cellWidth - width) / 2;
        }
        canvas.drawText(value, 0, length, fromX + offset, y, valuePaint);
        if (plainMode) {
            // draw colon
            if (labelIndex != 3) {
                canvas.drawText(":", padding + toX, y, valuePaint);
                // The next box starts after a padding, the colon and another padding.
                return toX + padding + colonWidth + padding;   // for next cursor X
            } else {
                // No colon follows the fourth value.
                return padding + fromX;
            }
        } else {
            if (labelIndex == 3 && !showTrailingField) {
                // omit
            } else {
                // draw label
                Paint.FontMetricsInt fm = labelPaint.getFontMetricsInt();
                // Centres the label vertically in the bounds: height 40, top -15 and bottom 4 give
                // (40 - 4 + 15) / 2 = 25.
                int labelBottom = (boxHeight-fm.bottom-fm.top)/2;
                canvas.drawText(labels[labelIndex], padding + toX, labelBottom, labelPaint);
            }
            // When the fourth label is omitted, its stored width is 0, so only the two paddings
            // are added.
            return toX + padding + labelWidths[labelIndex] + padding;   // for next cursor X
        }
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
    }


    @Override
    public final int getOpacity() {
        return 0;
    }

    public final void setFieldOne(CharSequence field) {
        this.fieldOne = field;
    }

    public final void setFieldTwo(CharSequence field) {
        this.fieldTwo = field;
    }

    public final void setFieldThree(CharSequence field) {
        this.fieldThree = field;
    }

    public final void setFieldFour(CharSequence field) {
        this.fieldFour = field;
    }

    public final void setTextColor(int text_color) {
        this.text_color = text_color;
    }

    public final void setSeparatorColor(int separatorColor) {
        this.separatorColor = separatorColor;
    }

    public final void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public final void setCellWidth(int width) {
        this.cellWidth = width;
    }

    public final void setBoxHeight(int height) {
        this.boxHeight = height;
    }

    public final void setValueTextSize(float textSize) {
        if (valuePaint != null) {
            valuePaint.setTextSize(textSize);
        }
    }

    public final void setLabelTextSize(float textSize) {
        if (labelPaint != null) {
            labelPaint.setTextSize(textSize);
        }
    }

    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (valuePaint != null) {
            valuePaint.setTypeface(typeface);
        }
    }

    /**
     * Switches to rounded boxes with a fixed 3dp corner radius, and fills them instead of stroking
     * an outline.
     */
    public final void makeRounded(int radius) {
        shapeType = 1;
        outlinePaint.setStyle(Paint.Style.FILL);
    }

    public final void setShowLeadingField(boolean isShow) {
        showLeadingField = isShow;
    }

    /**
     * An empty first, second or third label becomes ":" so each value still has a separator; the
     * fourth label is kept as given and shows only when non-empty.
     */
    public final void setLabels(String label1, String label2, String label3, String label4){
        plainMode = false;
        labels = new String[4];
        if (!TextUtils.isEmpty(label1)){
            labels[0] = label1;
        } else {
            labels[0] = ":";
        }
        if (!TextUtils.isEmpty(label2)){
            labels[1] = label2;
        } else {
            labels[1] = ":";
        }
        if (!TextUtils.isEmpty(label3)){
            labels[2] = label3;
        } else {
            labels[2] = ":";
        }
        if (!TextUtils.isEmpty(label4)){
            labels[3] = label4;
            showTrailingField = true;
        } else {
            labels[3] = label4;
            showTrailingField = false;
        }
    }
}
