/*
 * View contract for an announcement floor. It combines the carousel and general floor contracts
 * and adds calls to build the left, right and more areas, switch the flipper, set background alpha
 * and schedule a delayed Runnable.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.common.entity.JumpEntity;

public interface IMallAnnouncementFloorUI extends ICarouselFigureFloorUI, IMallFloorUI {

    void setBackground(float alpha);

    void initRightView(int childCount, float threadPoolExecutorRunningPercent);

    void initLeftView(int leftWidth, int topPadding, int bottomPadding, String backGroundColor, JumpEntity jumpEntity);

    void initMoreView(JumpEntity jumpEntity, float threadPoolExecutorRunningPercent);

    void changeFlipper();

    void postDelayed(Runnable runnable, int delay);

}
