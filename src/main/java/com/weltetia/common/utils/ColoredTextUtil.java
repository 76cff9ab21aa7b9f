package com.weltetia.common.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

public class ColoredTextUtil {
    public static Spanned getRedHtmlText(Context context, int resId) {
        return getColoredHtmlText(context, resId, "FF0000");
    }

    /**
     * color is a hex color without '#', e.g. "FF0000". The resource text is inserted as is, so any
     * markup in it is parsed.
     */
    public static Spanned getColoredHtmlText(Context context, int resId, String color) {
        return Html.fromHtml("<font color='#" + color + "'>" + context.getString(resId) + "</font>");
    }
}
