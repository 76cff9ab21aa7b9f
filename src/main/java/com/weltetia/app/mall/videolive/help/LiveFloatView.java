package com.weltetia.app.mall.videolive.help;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * The live's small window while the user looks at another page: the room's video view floats above the app until
 * dismissed.
 */
public class LiveFloatView {
    private final WindowManager windowManager;
    private View view;

    public LiveFloatView(Context context, View videoView) {
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels / 3, context.getResources().getDisplayMetrics().heightPixels / 4,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        if (videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        windowManager.addView(videoView, params);
        view = videoView;
    }

    public boolean isShow() {
        return view != null;
    }

    /** The video view leaves the window, so that the room can show it again. */
    public void dismiss() {
        if (view != null) {
            windowManager.removeView(view);
            view = null;
        }
    }
}
