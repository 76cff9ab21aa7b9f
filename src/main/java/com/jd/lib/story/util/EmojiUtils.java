/*
 * Calls the host app's emoji classes by reflection, using class names that MallHelper supplies.
 * setEdt returns early on a null fragment and otherwise invokes setEdt on the fragment.
 * convertPhiz looks up the manager class on every call, gets its instance through a static
 * getInstance, and invokes convertPhiz on it. Any reflection failure, such as a missing class or
 * method, is logged and not rethrown.
 */
package com.jd.lib.story.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.widget.EditText;
import android.widget.TextView;

import com.weltetia.app.mall.framework.MallHelper;
import com.weltetia.corelib.utils.Log;

/**
 * 表情：故事库不直接引用主程序的表情类，由 MallHelper 给出其类名（表情页与表情管理），这里按名调用。
 */
public class EmojiUtils {
    private static final String TAG = "EmojiUtils";

    /** 让表情页把选中的表情插入 edt；页面不在时不做 */
    public static void setEdt(Context context, Fragment phizFragment, EditText edt) {
        // The match is on the exact runtime class name, so a subclass of the emoji page is skipped
        // as well.
        if (phizFragment == null || !phizFragment.getClass().getName().equals(MallHelper.getPhizFragmentClassName())) {
            return;
        }
        try {
            phizFragment.getClass().getMethod("setEdt", EditText.class).invoke(phizFragment, edt);
        } catch (Exception e) {
            Log.e(TAG, "setEdt", e);
        }
    }

    /** 把 text 中的表情标记换成表情图片 */
    public static void convertPhiz(Context context, TextView textView, SpannableString text) {
        try {
            Class manage = Class.forName(MallHelper.getPhizManageClassName());
            Object instance = manage.getMethod("getInstance").invoke(null);
            manage.getMethod("convertPhiz", Context.class, TextView.class, SpannableString.class)
                    .invoke(instance, context, textView, text);
        } catch (Exception e) {
            Log.e(TAG, "convertPhiz", e);
        }
    }
}
