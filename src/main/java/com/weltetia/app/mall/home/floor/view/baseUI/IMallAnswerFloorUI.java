/*
 * Answer-floor contract: the presenter advances cards with changeFlipper and schedules repeats
 * through postDelayed.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.app.mall.home.common.utils.SafeRunnable;

/**
 * 问答楼层UI：翻到下一张问答卡片，延时任务交给楼层。
 */
public interface IMallAnswerFloorUI extends IMallFloorUI {

    void changeFlipper();

    void postDelayed(SafeRunnable runnable, int delayMillis);
}
