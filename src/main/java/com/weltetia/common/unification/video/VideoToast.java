/*
 * Shows one top-anchored short toast at a time; showToast first cancels the previous one held in
 * the static field.
 */
package com.weltetia.common.unification.video;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 拍摄与编辑页的提示：离顶部给定距离显示，同一时刻只留一条
 */
public class VideoToast {

    private static Toast toast;

    public static void showToast(Context context, String msg, int yOffset) {
        cancel();
        // The application context is used so the static toast does not hold on to the calling
        // activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
