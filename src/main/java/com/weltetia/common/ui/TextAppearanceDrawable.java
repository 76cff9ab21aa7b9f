/*
 * Draws a text string as a Drawable, taking its default size, typeface, style and color from the
 * theme's textAppearance. The text is laid out into a StaticLayout as wide as the text's unwrapped
 * width, and the layout's size becomes the intrinsic size until new bounds replace textBounds.
 * Each setter that changes the paint or the text rebuilds the layout and invalidates. Color
 * follows the drawable state through a ColorStateList. A non-null textPath switches drawing to run
 * along that path and reports no intrinsic size.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * 绘制文字的Drawable，默认文字样式取自主题的textAppearance
 */
public final class TextAppearanceDrawable extends Drawable {
    /**
     * getIndex returns positions in this array, so cases 0 to 3 below mean size, typeface, style
     * and color in that order.
     */
    private static final int[] TEXT_ATTRS = new int[]{
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor
    };


    private static final int[] TEXT_APPEARANCE_ATTRS = new int[]{
            android.R.attr.textAppearance
    };


    private Resources mResources;

    private Path textPath;
    private TextPaint textPaint;
    private CharSequence text;
    private StaticLayout staticLayout;
    private Rect textBounds;
    private Layout.Alignment alignment;
    private ColorStateList textColors;

    public TextAppearanceDrawable(Context context) {
        alignment = Layout.Alignment.ALIGN_NORMAL;
        text = "";
        mResources = context.getResources();
        textBounds = new Rect();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = mResources.getDisplayMetrics().density;
        textPaint.setDither(true);
        // Holds the default text size in pixels, 15, which setRawTextSize receives when the
        // appearance sets no size.
        int defTextColor = 15;
        int defFontType = -1;
        int defFontStyle = -1;
        ColorStateList defColor = null;

        TypedArray a;
        a = context.getTheme().obtainStyledAttributes(TEXT_APPEARANCE_ATTRS);

        // This is -1 when the theme has no textAppearance, in which case all the defaults above
        // are kept.
        int defAppearance = a.getResourceId(0, -1);
        a.recycle();

        if (defAppearance != -1) {
            a = context.obtainStyledAttributes(defAppearance, TEXT_ATTRS);
        } else {
            a = null;
        }

        if (a != null) {
            // Only attributes the appearance actually defines are visited, so the others keep
            // their defaults.
            for (int i = 0; i < a.getIndexCount(); i++) {
                int attr = a.getIndex(i);

                switch (attr) {
                    case 0:
                        // Converts to whole pixels. For example, 14sp at a scaled density of 2.0
                        // gives 28.
                        defTextColor = a.getDimensionPixelSize(attr, defTextColor);
                        break;
                    case 1:
                        defFontType = a.getInt(attr, defFontType);
                        break;
                    case 2:
                        defFontStyle = a.getInt(attr, defFontStyle);
                        break;
                    case 3:
                        defColor = a.getColorStateList(attr);
                        break;
                    default:
                        break;
                }
            }
            a.recycle();
        }
        if (defColor == null) {
            // Falls back to opaque black when no color is defined.
            setTextColor(ColorStateList.valueOf(0xff000000));
        } else {
            setTextColor(defColor);
        }
        setRawTextSize(defTextColor);

        Typeface tf = null;
        // Values 1, 2 and 3 select sans serif, serif and monospace. Any other value leaves tf
        // null, which is the paint's default face.
        switch (defFontType) {
            case 1:
                tf = Typeface.SANS_SERIF;
                break;
            case 2:
                tf = Typeface.SERIF;
                break;
            case 3:
                tf = Typeface.MONOSPACE;
                break;
        }

        // For example, BOLD with SERIF creates a serif face. If that face already reports BOLD,
        // the mask clears the bit and no fake bold is applied; otherwise fake bold is turned on.
        if (defFontStyle > 0) {
            boolean fakeStyleBold = false;
            boolean fakeStyleItalic = false;
            if (tf == null) {
                tf = Typeface.defaultFromStyle(defFontStyle);
            } else {
                tf = Typeface.create(tf, defFontStyle);
            }
            setTypeface(tf);
            // 字体本身不支持的样式用伪粗体/斜切模拟
            int style = defFontStyle;
            if (tf != null) {
                style = defFontStyle & ~tf.getStyle();
            }
            fakeStyleBold = (style & Typeface.BOLD) != 0;
            fakeStyleItalic = (style & Typeface.ITALIC) != 0;
            textPaint.setFakeBoldText(fakeStyleBold);
            // A skew of -0.25 slants the glyphs to imitate italic.
            textPaint.setTextSkewX(fakeStyleItalic ? -0.25f : 0f);
        } else {
            textPaint.setFakeBoldText(false);
            textPaint.setTextSkewX(0f);
            setTypeface(tf);
        }
        // Runs last so the layout reflects the final paint, even if a setter above already rebuilt
        // it.
        rebuildLayout();
    }

    public final void setText(CharSequence text) {
        // Null is stored as empty text, so layout and drawing always get a string.
        this.text = text == null ? "" : text;
        rebuildLayout();
    }

    public final void setTextSize(int unit, float size) {
        // The size is converted with the given unit.
        setRawTextSize(TypedValue.applyDimension(
                unit, size, mResources.getDisplayMetrics()));
    }

    private void setRawTextSize(float size) {
        // An equal size returns early and skips the rebuild.
        if (size != textPaint.getTextSize()) {
            textPaint.setTextSize(size);
            rebuildLayout();
        }
    }

    public final void setAlignment(Layout.Alignment align) {
        if (alignment != align) {
            alignment = align;
            rebuildLayout();
        }
    }

    private void setTypeface(Typeface typeface) {
        if (textPaint.getTypeface() != typeface) {
            textPaint.setTypeface(typeface);
            rebuildLayout();
        }
    }

    public final void setTextColor(ColorStateList colors) {
        textColors = colors;
        // Applies the color for the current state at once, so a new list takes effect without
        // waiting for a state change.
        int[] state = getState();
        updateTextColor(state);
    }

    private void rebuildLayout() {
        if (textPath != null) {
            staticLayout = null;
            textBounds.setEmpty();
        } else {
            // Uses the unwrapped width rounded up, so each paragraph stays on one line. For
            // example, 57.3px becomes 58.
            double width = Math.ceil(Layout.getDesiredWidth(text, textPaint));
            staticLayout = new StaticLayout(text, textPaint, (int) width,
                    alignment, 1.0f, 0.0F, false);
            // The layout's size supplies the intrinsic width and height until onBoundsChange
            // overwrites textBounds.
            textBounds.set(0, 0, staticLayout.getWidth(), staticLayout.getHeight());
        }
        invalidateSelf();
    }

    private boolean updateTextColor(int[] stateSet) {
        boolean needInvalidate = false;
        // Falls back to white when no entry matches the state. The method returns true only when
        // the paint color actually changes.
        int color = textColors.getColorForState(stateSet, Color.WHITE);
        if (textPaint.getColor() != color) {
            textPaint.setColor(color);
            needInvalidate = true;
        }
        return needInvalidate;
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        // After setBounds, the intrinsic size equals the bounds until the next rebuild restores
        // the text size.
        textBounds.set(bounds);
    }

    @Override
    public final boolean isStateful() {
        return textColors.isStateful();
    }

    @Override
    protected final boolean onStateChange(int[] stateSet) {
        boolean needInvalidate = updateTextColor(stateSet);
        return needInvalidate;
    }

    @Override
    public final int getIntrinsicHeight() {
        // Returns -1 for no intrinsic height. Empty text, for example, gives a 0-wide layout and
        // so reports -1.
        return textBounds.isEmpty() ? -1 : textBounds.bottom - textBounds.top;
    }

    @Override
    public final int getIntrinsicWidth() {
        return textBounds.isEmpty() ? -1 : textBounds.right - textBounds.left;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Restoring to this save count undoes the translate, so the text draws at the bounds'
        // top-left without shifting any later drawing.
        int count = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        if (textPath == null) {
            staticLayout.draw(canvas);
        } else {
            // Path mode draws the whole text as one run along textPath with no offsets.
            canvas.drawTextOnPath(text.toString(), textPath, 0, 0, textPaint);
        }
        canvas.restoreToCount(count);
    }

    @Override
    public final void setAlpha(int alpha) {
        if (textPaint.getAlpha() != alpha) {
            textPaint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public final int getOpacity() {
        // Reported as translucent because the area around the glyphs is transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        if (textPaint.getColorFilter() != cf) {
            textPaint.setColorFilter(cf);
            invalidateSelf();
        }
    }


}
