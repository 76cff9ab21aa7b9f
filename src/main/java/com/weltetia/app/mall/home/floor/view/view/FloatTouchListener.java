/*
 * Treats a touch on the floating icon as a tap when the finger lifts near where it went down. A
 * tap opens the model's jump target through FloorJumpUtil with the Home_FloatingFloor label.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.home.floor.config.FloorJumpUtil;
import com.weltetia.common.entity.JumpEntity;

/**
 * @Description 悬浮icon监听
 */
final class FloatTouchListener implements View.OnTouchListener {
    final FloatIconManager manager;

    FloatTouchListener(FloatIconManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            manager.downX = (int) ev.getX();
            manager.downY = (int) ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Example: a down at (100, 200) and an up at (110, 190) is a tap, because every bound
            // is inclusive. An up at (111, 200) is not a tap. Coordinates are kept on the shared
            // manager between events.
            manager.upX = (int) ev.getX();
            manager.upY = (int) ev.getY();

            // 按下与抬起位置相差不超过10视为点击
            if (manager.upX >= (manager.downX - 10) && manager.upX <= (manager.downX + 10) && manager.upY >= (manager.downY - 10) && manager.upY <= (manager.downY
                    + 10)) {
                final JumpEntity entity = manager.model.getJump();
                if (entity != null) {
                    manager.model.getParam();
                    FloorJumpUtil.jumpAndReport(manager.fragment.thisActivity, manager.fragment, entity.getSrv(),
                            "Home_FloatingFloor", entity);
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own onTouchEvent still
        // receives it.
        return false;
    }
}
