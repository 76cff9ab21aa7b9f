/*
 * Treats a touch on the draggable float icon as a tap when the finger lifts within 10 pixels of
 * where it went down on both axes, then opens the icon's jump target and reports the click. Down
 * and up coordinates are stored on the BabelDragFloatIcon itself.
 */
package com.weltetia.common.babel.view.view;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class FloatIconTouchListener implements View.OnTouchListener {
    FloatIconTouchListener(BabelDragFloatIcon dragIcon) {
        this.dragIcon = dragIcon;
    }

    final BabelDragFloatIcon dragIcon;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // The coordinates are relative to the touched view and truncated to int.
            dragIcon.mDownX = (int) event.getX();
            dragIcon.mDownY = (int) event.getY();
            break;
        //有点击
        case MotionEvent.ACTION_UP:
            dragIcon.mUpX = (int) event.getX();
            dragIcon.mUpY = (int) event.getY();
            // Example: down at (100, 200) and up at (108, 195) counts as a tap; up at (111, 200)
            // does not, since 111 exceeds 100 + 10; both bounds are inclusive.
            if (dragIcon.mUpX >= dragIcon.mDownX - 10
                    && dragIcon.mUpX <= dragIcon.mDownX + 10
                    && dragIcon.mUpY >= dragIcon.mDownY - 10
                    && dragIcon.mUpY <= dragIcon.mDownY + 10 && dragIcon.floatEntity != null) {
                if (dragIcon.floatEntity.jump != null) {
                    JumpUtil.execJump(dragIcon.getContext(), dragIcon.floatEntity.jump, 6);
                    // 添加上报
                    JDMtaUtils.onClick(dragIcon.getContext(), "Babel_FloatingIcon", dragIcon.floatEntity.p_activityId, dragIcon.floatEntity.jump.getSrv(), dragIcon.floatEntity.p_pageId);
                }
            }
            break;
        default:
            break;
        }
    
        // Returning false leaves every event unconsumed, so the view's own touch handling still
        // receives it.
        return false;
    }
}
