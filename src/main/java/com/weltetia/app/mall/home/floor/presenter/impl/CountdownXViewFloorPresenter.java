/*
 * Presenter for the countdown XView floor. After each bind it picks the first activity that has
 * not ended. If that activity has not started it shows the countdown view and starts a timer; if
 * it is running it shows the ongoing view; if none qualifies it hides the floor. The timer writes
 * days, hours, minutes and seconds into a clock drawable. When it finishes it runs the same
 * selection again. Only one timer is kept, so each start cancels the last.
 */
package com.weltetia.app.mall.home.floor.presenter.impl;

import com.weltetia.app.mall.home.floor.model.entity.CountdownXViewDataEntity;
import com.weltetia.app.mall.home.floor.model.entity.CountdownXViewFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.CountdownXViewFloorEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallCountdownXViewFloorUI;
import com.weltetia.app.mall.utils.ui.CountdownClockDrawable;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

/**
 * 倒计时XView楼层：取第一个还没结束的活动（timeRemain 秒后开始，进行 activityEndTime - activityStartTime 毫秒），
 * 未开始时倒计时，进行中时显示进行中的图；都已结束时楼层隐藏。倒计时到点后重新取。
 */
public class CountdownXViewFloorPresenter extends FloorPresenter<CountdownXViewFloorEntity, CountdownXViewFloorEngine, IMallCountdownXViewFloorUI> {
    /**
     * Set by the view; ticks are dropped while it is null.
     */
    private CountdownClockDrawable clockDrawable;
    /**
     * The current timer, kept so the next start can cancel it.
     */
    private JDMiaoShaUtil countdownUtil;

    public CountdownXViewFloorPresenter(Class<CountdownXViewFloorEntity> entityClass, Class<CountdownXViewFloorEngine> engineClass) {
        super(entityClass, engineClass);
    }

    @Override
    protected void onFloorBound(HomeFloorNewModel floorModel, HomeFloorNewElements floorElements) {
        // Runs the base handling first, then refreshes the view and picks the state; with no UI
        // attached only the base handling runs.
        super.onFloorBound(floorModel, floorElements);
        IMallCountdownXViewFloorUI ui = getUI();
        if (ui != null) {
            ui.onRefreshView();
            showCurrentState(ui);
        }
    }

    void showCurrentState(IMallCountdownXViewFloorUI ui) {
        // Walks the list in order and stops at the first match, so list order decides which
        // activity is shown.
        for (int i = 0; i < floorEntity.getCountdownDataSize(); i++) {
            CountdownXViewDataEntity data = floorEntity.getDataEntity(i);
            long toStart = getMillisToStart(data);
            // An activity is kept if it is upcoming, or if it has started but not passed its
            // duration. For example, toStart -5000 with a duration of 60000 leaves 55000, so it
            // shows as ongoing.
            if (toStart > 0 || toStart + data.activityEndTime - data.activityStartTime > 0) {
                floorEntity.setCurrentIndex(i);
                floorEntity.setCurrentDataEntity(data);
                ui.onSetVisible(true);
                // Only the upcoming case starts a timer; an ongoing activity gets no tick.
                if (toStart > 0) {
                    ui.showInCountdownView();
                    ui.startTimeTick();
                } else {
                    ui.showOnGoingView();
                }
                return;
            }
        }
        // Clearing the current entity also makes a later startTimeTick return without starting a
        // timer.
        floorEntity.setCurrentDataEntity(null);
        ui.onSetVisible(false);
    }

    private long getMillisToStart(CountdownXViewDataEntity data) {
        // timeRemain is in seconds and the offset in milliseconds. For example, timeRemain 10 with
        // an offset of 3000 gives 7000.
        return data.timeRemain * 1000 - floorEntity.getTimeOffset();
    }

    public int getLayoutHeight() {
        return floorEntity.getLayoutHeight();
    }

    public CountdownXViewDataEntity getCurrentDataEntity() {
        return floorEntity.getCurrentDataEntity();
    }

    public void setClockDrawable(CountdownClockDrawable clockDrawable) {
        this.clockDrawable = clockDrawable;
    }

    /**
     * 倒计时到当前活动开始：每秒写入时钟，到点后重新取活动；只有一个在走
     */
    public void startTimeTick() {
        CountdownXViewDataEntity data = getCurrentDataEntity();
        // Cancelled before the null check, so a call with no current activity still stops the old
        // timer.
        if (countdownUtil != null) {
            countdownUtil.countdownCancel();
        }
        if (data == null) {
            return;
        }
        countdownUtil = new JDMiaoShaUtil();
        // The target is the same millisToStart value that the selection used for this activity.
        countdownUtil.setCountdown(-floorEntity.getTimeOffset(), getMillisToStart(data), new JDMiaoShaUtil.CountDownListener() {
            @Override
            public boolean finish(MyCountdownTimer animator, long startTime, int callbackType) {
                IMallCountdownXViewFloorUI ui = getUI();
                if (ui != null) {
                    // Re-runs the selection, so the view switches to whatever state that pass
                    // computes, or hides the floor.
                    showCurrentState(ui);
                }
                return false;
            }

            @Override
            public void changed(MyCountdownTimer animator, long startTime, long[] retime, int callbackType) {
                // retime: total hours, minutes, seconds
                if (clockDrawable != null && retime != null) {
                    // retime[0] holds total hours, so it is split into days and hours. For
                    // example, 50 hours shows day "02" and hour "02".
                    clockDrawable.setDay(String.format("%02d", retime[0] / 24));
                    clockDrawable.setHour(String.format("%02d", retime[0] % 24));
                    clockDrawable.setMinute(String.format("%02d", retime[1]));
                    clockDrawable.setSecond(String.format("%02d", retime[2]));
                    clockDrawable.invalidateSelf();
                }
            }
        });
    }
}
