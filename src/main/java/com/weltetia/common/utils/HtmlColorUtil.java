/*
 * Wraps a string resource in a red font tag and parses it into styled text with Html.fromHtml.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

public final class HtmlColorUtil {
    public static Spanned toRedHtml(Context context, int resId) {
        return Html.fromHtml("<font color='#FF0000'>" + context.getString(resId) + "</font>");
    }
}
