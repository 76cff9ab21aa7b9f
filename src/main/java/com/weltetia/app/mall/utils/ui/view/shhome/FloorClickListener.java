/*
 * Reads the jump target once, in the constructor, from an element or from a whole floor, and opens
 * it on click. A null element or floor, or a null jump, makes the click do nothing.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

import android.view.View;

import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;

/**
 * 新版首页楼层的点击：按元素（或整个楼层）的跳转信息打开页面，和首页 tab 的楼层一样
 */
class FloorClickListener implements View.OnClickListener {
    final JumpEntity jump;

    /**
     * The owning view argument only selects which constructor applies; it is not stored.
     */
    FloorClickListener(NewHomeFloorModeBaseView floorView, HomeFloorNewElement element) {
        this.jump = element == null ? null : element.getJump();
    }

    FloorClickListener(NewHomeIconView iconView, HomeFloorNewElement element) {
        this.jump = element == null ? null : element.getJump();
    }

    /**
     * Unlike the element constructors, this one takes the floor model's own jump.
     */
    FloorClickListener(NewHomeFloorBigView floorView, HomeFloorNewModel floor) {
        this.jump = floor == null ? null : floor.getJump();
    }

    @Override
    public void onClick(View v) {
        if (jump != null) {
            JumpUtil.execJump(v.getContext(), jump, 1);
        }
    }
}
