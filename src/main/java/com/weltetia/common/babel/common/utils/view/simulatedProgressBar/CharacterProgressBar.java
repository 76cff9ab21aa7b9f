/*
 * Draws a text-style progress bar by repeating one character across the view's width. The leading
 * share is painted in progressColor and the rest in emptyColor. onDraw lets TextView draw first.
 * It then measures the character, works out how many copies fit and how many count as done, and
 * draws both runs on one baseline with the view's own paint.
 */
package com.weltetia.common.babel.common.utils.view.simulatedProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class CharacterProgressBar extends TextView {
    private char character;
    private int progress;
    private int progressColor;
    private int emptyColor;

    public CharacterProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharacterProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Rect rect = new Rect();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String temp = String.valueOf(character);
        float measureText = getPaint().measureText(temp);
        // A zero-width character would make the slot count infinite, so nothing is drawn.
        if (Float.compare(measureText, 0) == 0) return;

        // The slot count is capped at 100. Example: a width of 300 px and a 10 px character give
        // 30 slots, and progress 50 fills floor(30 × 0.5) = 15 of them.
        int maxCharacters = (int) Math.floor(getWidth() / measureText);
        if (maxCharacters > 100) {
            maxCharacters = 100;
        }
        int truthCharacters = (int) Math.floor(maxCharacters * (progress / 100f));
        getPaint().getTextBounds(temp, 0, 1, rect);
        float startY = (getHeight() + rect.height()) / 2;
        int k = 0;
        getPaint().setColor(progressColor);
        while (k < truthCharacters) {
            canvas.drawText(temp, k * measureText, startY, getPaint());
            k++;
        }
        getPaint().setColor(emptyColor);
        while (truthCharacters < maxCharacters) {
            canvas.drawText(temp, truthCharacters * measureText, startY, getPaint());
            truthCharacters++;
        }
    }
}
