/*
 * Supplies the lady seckill floor's elements and runs its session countdown. startTimeCountdown
 * reads the remaining time from the shared PanicFloorEntity and starts one CountdownTimer. Each
 * tick is written back to that entity and to the remembered TimeFormatView, and both are zeroed
 * when the timer finishes. Because the remaining time is kept on the entity, startTimeTick can
 * restart a stopped timer from where it left off. startTimeTick needs startTimeCountdown to have
 * run once so that the view is known.
 */
package com.weltetia.app.mall.home.floor.presenter.impl;

import android.graphics.Color;
import android.util.TypedValue;

import com.weltetia.app.mall.home.floor.model.entity.LadySecKillFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.PanicFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.SecKillEntityType;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLadySecKillFloorUI;
import com.weltetia.app.mall.home.floor.view.widget.TimeFormatView;
import com.weltetia.app.mall.utils.CountdownTimer;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

/**
 * 女装秒杀楼层：左侧标题、本场倒计时和前四个商品，右侧面板；倒计时到本场结束时读 00:00:00。
 */
public class LadySecKillPresenter extends FloorPresenter<LadySecKillFloorEntity, SecKillEntityType, IMallLadySecKillFloorUI> {
    /**
     * One timer per presenter; every start and cancel acts on this same instance.
     */
    private final CountdownTimer countdownTimer = new CountdownTimer();
    /**
     * Holds the last view passed to startTimeCountdown; startTimeTick does nothing until it is
     * set.
     */
    private TimeFormatView timeView;

    public LadySecKillPresenter(Class<LadySecKillFloorEntity> entityClass, Class<SecKillEntityType> engineClass) {
        super(entityClass, engineClass);
    }

    public HomeFloorNewElement getLeftHomeFloorNewElement() {
        return floorEntity.getLeftElement();
    }

    public HomeFloorNewElement getRightHomeFloorNewElement() {
        return floorEntity.getRightElement();
    }

    public PanicFloorEntity getPanicFloorEntity() {
        return floorEntity.getPanicFloorEntity();
    }

    public void initTimeFormatView(TimeFormatView view) {
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFFF23030);
    }

    public void initTimeFormatViewSize(TimeFormatView view) {
        // The size is given in pixels, so the DPIUtil result is used as is with COMPLEX_UNIT_PX.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(22));
    }

    public int getBuyTimeLayoutWidth() {
        return DPIUtil.getWidthByDesignValue750(120);
    }

    public int getBuyTimeLayoutHeight() {
        return DPIUtil.getWidthByDesignValue750(30);
    }

    /**
     * 本场剩余时间写进 view，每秒一次；没有剩余时间时直接读 00:00:00。
     */
    public void startTimeCountdown(TimeFormatView view) {
        timeView = view;
        final PanicFloorEntity session = getPanicFloorEntity();
        long remain = session.getRemainTime();
        if (remain <= 0) {
            // Cancels any running timer so that it cannot overwrite the zeros written next.
            countdownTimer.cancel();
            view.setTime(0, 0, 0);
            return;
        }
        countdownTimer.start(remain, remain, new CountdownTimer.CountdownListener() {
            @Override
            public boolean finish(MyCountdownTimer timer, long millis, int what) {
                // Zeroes the entity too, so a later startTimeCountdown or startTimeTick takes the
                // remain <= 0 branch instead of restarting.
                session.setRemainTime(0);
                timeView.setTime(0, 0, 0);
                return false;
            }

            @Override
            public void changed(MyCountdownTimer timer, long millisUntilFinished, long[] hms, int what) {
                // Rebuilds milliseconds from hours, minutes and seconds. For example, 1 h 2 min 3
                // s gives ((1×60+2)×60+3)×1000 = 3,723,000 ms. Any sub-second part of
                // millisUntilFinished is dropped.
                session.setRemainTime(((hms[0] * 60 + hms[1]) * 60 + hms[2]) * 1000);
                // Reads the field rather than a captured view, so ticks go to the latest view
                // passed to startTimeCountdown.
                timeView.setTime(hms[0], hms[1], hms[2]);
            }
        });
    }

    /** 楼层重新可见时按剩余时间接着走 */
    public void startTimeTick() {
        // Restarts only a stopped timer; a running one keeps going untouched.
        if (timeView != null && countdownTimer.isStop()) {
            startTimeCountdown(timeView);
        }
    }

    /** 本场商品已由 engine 读好 */
    public void initPanicData() {
    }
}
