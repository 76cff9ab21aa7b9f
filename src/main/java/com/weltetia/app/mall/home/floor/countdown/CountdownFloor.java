/*
 * Shows a countdown floor: bindData shows the title once timeRemain has run out, setupTimeStyle
 * styles a LabelledTimeDrawable, and startCountdown drives it through a CountdownTimer whose
 * CountdownTickListener fills the fields and shows the title on finish. Home pause and resume
 * events stop the timer and resume it. On resume the remaining time is recomputed from the
 * entity's timeRemain in seconds and timeMillis in epoch millis. The other getters pass entity
 * fields to the UI.
 */
package com.weltetia.app.mall.home.floor.countdown;

import android.graphics.Color;

import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.entity.CountdownEntity;
import com.weltetia.app.mall.home.floor.parser.CountdownFloorParser;
import com.weltetia.app.mall.home.floor.view.baseUI.FloorToggleUI;
import com.weltetia.app.mall.utils.CountdownTimer;
import com.weltetia.app.mall.utils.ui.LabelledTimeDrawable;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.JumpEntity;

public final class CountdownFloor extends BaseFloorPresenter<CountdownEntity, CountdownFloorParser, FloorToggleUI> {
    /**
     * Null until the first startCountdown, so pause and resume events do nothing before then.
     */
    private CountdownTimer miaoShaUtil = null;

    public CountdownFloor(Class<CountdownEntity> clazz, Class<CountdownFloorParser> clazz2) {
        super(clazz, clazz2);
    }

    @Override
    protected final void bindData(HomeFloorNewModel homeFloorNewModel, HomeFloorNewElements homeFloorNewElements) {
        super.bindData(homeFloorNewModel, homeFloorNewElements);
        FloorToggleUI floorToggleUI = (FloorToggleUI) getUI();
        if (floorToggleUI != null) {
            // A timeRemain of zero or less means the countdown is over, so the title flag is set.
            floorToggleUI.setShowTitle(((CountdownEntity) this.entity).timeRemain <= 0);
        }
    }

    /**
     * Uses a fixed dark background and a text colour of -1, which as an ARGB int is opaque white;
     * cell width, box height and both text sizes come from the entity, and the four fields are
     * labelled day, hour, minute and second.
     */
    public final void setupTimeStyle(LabelledTimeDrawable labelledTimeDrawable) {
        labelledTimeDrawable.setBackgroundColor(Color.parseColor("#333333"));
        labelledTimeDrawable.setCellWidth(((CountdownEntity) this.entity).getTimeBackWidth());
        labelledTimeDrawable.setBoxHeight(((CountdownEntity) this.entity).getTimeBackheight());
        labelledTimeDrawable.setTextColor(-1);
        labelledTimeDrawable.setValueTextSize(((CountdownEntity) this.entity).getTimeTextSize());
        labelledTimeDrawable.setLabelTextSize(((CountdownEntity) this.entity).getTimeTextSize());
        labelledTimeDrawable.setShowLeadingField(true);
        labelledTimeDrawable.makeRounded(1);
        labelledTimeDrawable.setLabels("天", "时", "分", "秒");
    }

    public final void startCountdown(LabelledTimeDrawable labelledTimeDrawable) throws Exception {
        // Stopping the earlier timer first keeps repeated calls from leaving it ticking alongside
        // the new one.
        if (this.miaoShaUtil != null) {
            this.miaoShaUtil.stop();
        }
        this.miaoShaUtil = new CountdownTimer();
        long j = ((CountdownEntity) this.entity).timeRemain;
        long currentTimeMillis = System.currentTimeMillis() - ((CountdownEntity) this.entity).timeMillis;
        long j2 = 0 - currentTimeMillis;
        // Example: timeRemain 60 with 10000 ms elapsed gives abs 50000 and j2 -10000, so the timer
        // starts; with 70000 ms elapsed both are negative and no timer is started.
        long abs = (j * 1000) - currentTimeMillis;
        if (j2 > 0 || abs > 0) {
            this.miaoShaUtil.start(j2, abs, new CountdownTickListener(this, labelledTimeDrawable));
        }
    }

    @Override
    public final void onEventMainThread(BaseEvent baseEvent) {
        // Events that are not a FloorEvent are not passed to super either.
        if (baseEvent instanceof FloorEvent) {
            FloorEvent floorEvent = (FloorEvent) baseEvent;
            CountdownTimer countdownTimer = null;
            switch (floorEvent.getType()) {
                case "home_resume":
                    CountdownTimer countdownTimer2 = this.miaoShaUtil;
                    // Only a stopped timer is resumed, and only when the event is not marked
                    // skipped.
                    if (!floorEvent.isSkipped() && countdownTimer2 != null && countdownTimer2.isStop()) {
                        countdownTimer = countdownTimer2;
                    }
                    if (countdownTimer != null) {
                        long currentTimeMillis = System.currentTimeMillis() - ((CountdownEntity) this.entity).timeMillis;
                        long j = (((CountdownEntity) this.entity).timeRemain * 1000) - currentTimeMillis;
                        // The remaining time comes from the wall clock, so time spent paused
                        // counts; if it ran out meanwhile the title is shown and the timer stays
                        // stopped.
                        if (j <= 0) {
                            FloorToggleUI floorToggleUI = (FloorToggleUI) getUI();
                            if (floorToggleUI != null) {
                                floorToggleUI.setShowTitle(true);
                                break;
                            }
                        } else {
                            countdownTimer.resume(j);
                            break;
                        }
                    }
                    break;
                case "home_pause":
                    if (this.miaoShaUtil != null) {
                        this.miaoShaUtil.stop();
                        break;
                    }
                    break;
                default:
                    break;
            }
            // Every FloorEvent, whatever its type, reaches the base presenter after local
            // handling.
            super.onEventMainThread(baseEvent);
        }
    }

    public final String getInCountdownImg() {
        return ((CountdownEntity) this.entity).inCountdownImg;
    }

    public final String getAfterCountdownImg() {
        return ((CountdownEntity) this.entity).afterCountdownImg;
    }

    public final String getInCountdownText() {
        return ((CountdownEntity) this.entity).inCountdownText;
    }

    public final String getAfterCountdownText() {
        return ((CountdownEntity) this.entity).afterCountdownText;
    }

    public final String getInCountdownTextColor() {
        return ((CountdownEntity) this.entity).inCountdownTextColor;
    }

    public final String getAfterCountdownTextColor() {
        return ((CountdownEntity) this.entity).afterCountdownTextColor;
    }

    public final String getInCountdownDigitColor() {
        return ((CountdownEntity) this.entity).inCountdownDigitColor;
    }

    public final JumpEntity getJump() {
        return ((CountdownEntity) this.entity).getJump();
    }

    public final int getTimeDrawbleWidth() {
        return ((CountdownEntity) this.entity).getTimeDrawbleWidth();
    }

    public final int getTimeDrawbleHeight() {
        return ((CountdownEntity) this.entity).getTimeDrawbleHeight();
    }

    public final int getTimeTextSize() {
        return ((CountdownEntity) this.entity).getTimeTextSize();
    }

    public final int getTimeBottomMargin() {
        return ((CountdownEntity) this.entity).getTimeBottomMargin();
    }
}
