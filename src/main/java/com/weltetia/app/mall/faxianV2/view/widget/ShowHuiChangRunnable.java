/*
 * Both ends of the window are inclusive and read fresh on each run; an unset end time reads as 0,
 * so the view stays hidden until real times are stored.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

/**
 * 翻转视图建好 500 毫秒后再查一次活动时间窗口（setData 可能已写入），在窗口内时显示绘畅面
 */
final class ShowHuiChangRunnable implements Runnable {
    final Rotate3DView view;

    ShowHuiChangRunnable(Rotate3DView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        long now = System.currentTimeMillis();
        if (now <= SharedPreferencesUtil.getLong(Rotate3DView.KEY_ROTATE3D_END_TIME, 0L)
                && now >= SharedPreferencesUtil.getLong(Rotate3DView.KEY_ROTATE3D_START_TIME, 0L)) {
            view.showHuiChangView();
        }
    }
}
