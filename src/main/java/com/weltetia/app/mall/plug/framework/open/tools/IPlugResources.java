/*
 * Declares resource access for plugin code: lookups by resource id for strings, string arrays,
 * drawables, colors, dimensions, text, color state lists and raw data, plus the assets, dialog
 * creation and layout inflation. An instance is obtained from PlugResourcesTool.getResource, keyed
 * by a class.
 */
package com.weltetia.app.mall.plug.framework.open.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.io.InputStream;

public interface IPlugResources {
    String getString(int id);

    String[] getStringArray(int id);

    Drawable getDrawable(int id);

    int getColor(int id);

    float getDimension(int id);

    int getDimensionPixelSize(int id);

    int getDimensionPixelOffset(int id);

    void findViewById(ViewGroup v, int id);

    Resources getResources();

    InputStream openRawResource(int id);

    CharSequence getText(int id);

    /**
     * This overload formats the looked-up string with the given arguments.
     */
    String getString(int id, Object... formatArgs);

    AssetManager getAssets();

    ColorStateList getColorStateList(int id);

    /**
     * Returns the whole raw resource as a byte array, whereas openRawResource hands back a stream
     * for the caller to read and close.
     */
    byte[] getRawResource(int id);

    Dialog creatDilog(Context myActivity, int id);

    /**
     * The root and tag arguments mirror the root and attach-to-root flag of a standard layout
     * inflate call.
     */
    View inflate(Context myActivity, int resourceid, ViewGroup root, boolean tag);

}
