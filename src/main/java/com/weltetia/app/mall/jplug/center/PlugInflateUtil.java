/*
 * Inflates a layout resource through the context's LayoutInflater with no parent, so layout
 * parameters on the XML root are not applied.
 */
package com.weltetia.app.mall.jplug.center;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PlugInflateUtil {
    private static final String TAG = "PlugInflateUtil";

    public PlugInflateUtil() {
    }

    public static View inflate(Context context, int i, ViewGroup viewgroup) {
        return LayoutInflater.from(context).inflate(i, null);
    }
}
