package com.weltetia.common.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

public class ColoredTextUtil {
    public static Spanned getRedHtmlText(Context context, int i) {
        return getColoredHtmlText(context, i, "FF0000");
    }

    /**
     * str is a hex color without '#', e.g. "FF0000". The resource text is inserted as is, so any
     * markup in it is parsed.
     */
    public static Spanned getColoredHtmlText(Context context, int i, String str) {
        return Html.fromHtml("<font color='#" + str + "'>" + context.getString(i) + "</font>");
    }
}
