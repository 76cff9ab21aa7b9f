/*
 * Data holder pairing a public image string with a jump entity reachable only through its
 * accessors.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class HomeWebFloorViewEntity {
    public String img;  //图片
    private JumpEntity jump; //跳转参数

    public JumpEntity getJump() {
        return jump;
    }

    /**
     * Stores the given reference as is, with no null check.
     */
    public void setJump(JumpEntity jump) {
        this.jump = jump;
    }
}
