/*
 * Hands out one Typeface per style number and applies it to TextViews. changeTextFont takes the
 * view's context, asks getTypeFace for the style, and gets back a face built on the first request
 * for that style. The face is kept in the shared typefaces map and reused by every later call.
 */
package com.weltetia.jdsdk.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.widget.TextView;

/**
 * 数字、价格等文字的字体。style 4097 常规，4098 粗体，4099 细体（价格）；changeTextFont(view) 用常规。
 * Each style maps to a system sans-serif face, made once and shared.
 */
public class FontsUtil {
    public static final int STYLE_REGULAR = 4097;
    public static final int STYLE_BOLD = 4098;
    public static final int STYLE_LIGHT = 4099;

    /**
     * Keyed by style number and filled lazily inside the synchronized getTypeFace, so two threads
     * asking for a new style at once cannot both create and store a face.
     */
    private static final SparseArray<Typeface> typefaces = new SparseArray<Typeface>();

    public static Typeface getTypeFace(Context context) {
        return getTypeFace(context, STYLE_REGULAR);
    }

    public static synchronized Typeface getTypeFace(Context context, int style) {
        Typeface typeface = typefaces.get(style);
        if (typeface == null) {
            switch (style) {
                case STYLE_BOLD:
                    typeface = Typeface.create("sans-serif", Typeface.BOLD);
                    break;
                case STYLE_LIGHT:
                    typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
                    break;
                // Any style other than bold or light, e.g. 12345, gets the regular face but is
                // cached under its own key 12345, so each unknown number adds one entry.
                default:
                    typeface = Typeface.create("sans-serif", Typeface.NORMAL);
                    break;
            }
            typefaces.put(style, typeface);
        }
        return typeface;
    }

    public static void changeTextFont(TextView textView) {
        changeTextFont(textView, STYLE_REGULAR);
    }

    public static void changeTextFont(TextView textView, int style) {
        // A null view is ignored instead of throwing.
        if (textView != null) {
            textView.setTypeface(getTypeFace(textView.getContext(), style));
        }
    }
}
