/*
 * Draws three values in rounded, filled boxes with a colon between each pair, centred horizontally
 * in the drawable's bounds. Cell width and box height both default to 0, so the caller must set
 * them. One shared TextPaint draws everything, so draw switches its colour, style and typeface
 * before each box, value and colon. Exceptions while drawing are caught and printed only when
 * debug logging is on.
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

public final class TimeBlockDrawable extends Drawable {

    private CharSequence firstText = "00";
    private CharSequence secondText = "00";
    private CharSequence thirdText = "00";
    private int text_color = 0xff000000;
    private int separatorColor = 0xff000000;
    private int backgroundColor = 0xffffffff;
    private int cellWidth = 0;
    private int boxHeight = 0;
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public TimeBlockDrawable(){
        super();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(18);
        textPaint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        textPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void draw(Canvas canvas) {
        try {
            Rect bounds = getBounds();
            Rect outer = new Rect();
            // This class does not override getPadding, so the base Drawable leaves outer at zero
            // and outer.top adds nothing.
            getPadding(outer);
            int topPadding = DPIUtil.dip2px(2);
            // Three cells plus two gaps of four paddings each; each colon sits one padding into
            // its gap.
            float totalWidth = cellWidth * 3 + topPadding * 8;
            // Centres against bounds.right: right 300, cell 40 and padding 4 give total 152 and
            // startX (300 - 152) / 2 = 74.
            float startX = (bounds.right - totalWidth) / 2;
            // Baseline: box height 40 and text size 18 give (40 - 18) / 2 + 18 + 1 = 30 when the
            // top and padding are 0.
            float textX = (boxHeight - textPaint.getTextSize())/2 + bounds.top + outer.top + textPaint.getTextSize() + 1;

            float textLeftX = startX;
            float textMiddleX =  startX + cellWidth + topPadding * 4;
            float textRightX = startX + cellWidth * 2 + topPadding * 8;

            float leftX = startX + cellWidth;
            float secondLeft = startX + cellWidth * 2 + topPadding * 4;
            float rightX = startX + cellWidth * 3 + topPadding * 8;

            // Each value is centred in its cell, starting from the left edge of its box.
            float textFirstX = startX + centerOffset(textPaint,firstText);
            float textSecondX = startX + cellWidth + topPadding * 4 + centerOffset(textPaint,secondText);
            float textThirdX = startX + cellWidth * 2 + topPadding * 8 + centerOffset(textPaint,thirdText);

            // On screens up to 240x320, every value shifts 1px left.
            if((DPIUtil.getWidth() <= 240) && (DPIUtil.getHeight() <= 320)){
                textFirstX -= 1;
                textThirdX -= 1;
                textSecondX -= 1;
            }

            // Colons start one padding after the end of the first and second boxes.
            float separatorLeftX = startX + cellWidth + topPadding;
            float separatorRightX = startX + cellWidth * 2 + topPadding * 5;

            textPaint.setColor(backgroundColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(new RectF(textLeftX, topPadding, leftX, topPadding + boxHeight), DPIUtil.dip2px(3), DPIUtil.dip2px(3), textPaint);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(text_color);
            canvas.drawText(firstText, 0, firstText.length(), textFirstX, textX + 0F, textPaint);
            textPaint.setColor(separatorColor);
            // The plain monospace typeface with fake bold set here stays on the paint, so the
            // second and third values and later draws also use it instead of the constructor's
            // bold monospace.
            textPaint.setTypeface(Typeface.MONOSPACE);
            textPaint.setFakeBoldText(true);
            canvas.drawText(":", 0, 1, separatorLeftX, textX + 0F, textPaint);
            textPaint.setColor(backgroundColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(new RectF(textMiddleX, topPadding, secondLeft, topPadding + boxHeight), DPIUtil.dip2px(3), DPIUtil.dip2px(3), textPaint);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(text_color);
            canvas.drawText(secondText, 0, secondText.length(), textSecondX, textX + 0F, textPaint);
            textPaint.setColor(separatorColor);
            textPaint.setTypeface(Typeface.MONOSPACE);
            textPaint.setFakeBoldText(true);
            canvas.drawText(":", 0, 1, separatorRightX, textX + 0F, textPaint);
            textPaint.setColor(backgroundColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(new RectF(textRightX, topPadding, rightX, topPadding + boxHeight), DPIUtil.dip2px(3), DPIUtil.dip2px(3), textPaint);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(text_color);
            canvas.drawText(thirdText, 0, thirdText.length(), textThirdX, textX + 0F, textPaint);
        } catch (Exception e) {
            if (Log.D)
                e.printStackTrace();
        }
    }
    /**
     * Returns the left offset that centres text in a cell: cell 40 and text width 22 give 9. Null
     * or empty text gives 0, and text wider than the cell gives a negative offset.
     */
    private float centerOffset(Paint paint, CharSequence text) {
        float padding = 0;
        if (!TextUtils.isEmpty(text)) {
            String string = text.toString();
            float width = paint.measureText(string);
            padding = (cellWidth - width) / 2;
        }
        return padding;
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

    public final void setFirstText(CharSequence firstText) {
        this.firstText = firstText;
    }

    public final void setSecondText(CharSequence secondText) {
        this.secondText = secondText;
    }

    public final void setThirdText(CharSequence thirdText) {
        this.thirdText = thirdText;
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
    /**
     * Changes the size of both values and colons, and the baseline in draw follows it.
     */
    public final void setTextSize(float textSize){
        if(textPaint != null){
            textPaint.setTextSize(textSize);
        }
    }
}
