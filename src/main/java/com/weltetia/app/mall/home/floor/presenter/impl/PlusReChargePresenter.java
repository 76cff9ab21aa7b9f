/*
 * Presents the Plus recharge floor: a background, an icon, some text, an indexed list of text
 * pieces, a jump target and an exposure URL. The exposure flag is kept on the entity, so the first
 * shouldReportExpo call per entity returns true and later calls return false.
 */
package com.weltetia.app.mall.home.floor.presenter.impl;

import android.text.TextUtils;

import com.weltetia.app.mall.home.floor.model.entity.PlusReChargeEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.PlusReChargeFloorEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;
import com.weltetia.common.entity.JumpEntity;

public class PlusReChargePresenter extends FloorPresenter<PlusReChargeEntity, PlusReChargeFloorEngine, IMallFloorUI> {

    public PlusReChargePresenter(Class<PlusReChargeEntity> entityClass, Class<PlusReChargeFloorEngine> engineClass) {
        super(entityClass, engineClass);
    }

    public String getImgBg() {
        return floorEntity.getImgBg();
    }

    public String getIcon() {
        return floorEntity.getIcon();
    }

    public String getText() {
        return floorEntity.getText();
    }

    public int getTextCount() {
        return floorEntity.getPlusTexts().size();
    }

    public PlusReChargeEntity.PlusText getPlusText(int index) {
        // An out-of-range index gives null instead of throwing. For example, with 2 texts, index 2
        // or −1 returns null.
        return index < 0 || index >= getTextCount() ? null : floorEntity.getPlusTexts().get(index);
    }

    /** 曝光地址每份数据只上报一次：第一次问时为 true */
    public boolean shouldReportExpo() {
        // An empty URL returns false without setting the flag.
        if (TextUtils.isEmpty(floorEntity.getExpoUrl()) || floorEntity.isExpoReported()) {
            return false;
        }
        // The flag is set before returning true, so the caller is expected to report whenever it
        // gets true, since a second call gives false.
        floorEntity.setExpoReported(true);
        return true;
    }

    public String getExpoUrl() {
        return floorEntity.getExpoUrl();
    }

    public JumpEntity getJump() {
        return floorEntity.getJump();
    }
}
