/*
 * Drives the stage countdown of the MiaoSha floor. The finish callback moves the statuses in
 * floorData.tabList forward and restarts the timer for the next stage; each tick redraws the time
 * left for the checked tab. Status moves 1 to 0 once a tab's timeRemain has elapsed since
 * floorData.p_timeMillis, and 0 to -1 on a later finish. Both callbacks measure elapsed time as
 * now minus p_timeMillis, so timeRemain acts as an offset from that moment.
 */
package com.weltetia.common.babel.view.view;

import com.weltetia.app.mall.utils.CountdownTimer;
import com.weltetia.common.babel.color.BabelDataEvent;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

import de.greenrobot.event.EventBus;

final class MiaoShaCountDownTimerListener implements CountdownTimer.CountdownListener {
    final BabelMiaoShaCountDownView countDownView;

    MiaoShaCountDownTimerListener(BabelMiaoShaCountDownView view) {
        this.countDownView = view;
    }

    @Override
    public final boolean finish(MyCountdownTimer timer, long time, int id) {
        // Without floor data or a tab list there is nothing to advance, and no event is posted.
        if (this.countDownView.floorData == null) {
            return false;
        } else if (this.countDownView.floorData.tabList == null) {
            return false;
        } else {
            int size = this.countDownView.floorData.tabList.size();

            // Walks the tabs in order. For example, statuses [0,1,1] with the second tab's
            // timeRemain elapsed become [-1,0,1]; the countdown restarts for the third tab and the
            // loop stops there.
            for (int tabIndex = 0; tabIndex < size; ++tabIndex) {
                if (this.countDownView.floorData.tabList.get(tabIndex).stageStatus == 0) {
                    this.countDownView.floorData.tabList.get(tabIndex).stageStatus = -1;
                } else if (this.countDownView.floorData.tabList.get(tabIndex).stageStatus == 1 && System.currentTimeMillis() - this.countDownView.floorData.p_timeMillis >= this.countDownView.floorData.tabList.get(tabIndex).timeRemain) {
                    this.countDownView.floorData.tabList.get(tabIndex).stageStatus = 0;
                    // For the last tab no new countdown starts, and the loop simply runs to its
                    // end.
                    if (tabIndex + 1 < size) {
                        // Start counting down to the next stage
                        this.countDownView.startCountDown(this.countDownView.floorData.tabList.get(tabIndex + 1).timeRemain, this.countDownView.floorData.p_timeMillis);
                        break;
                    }
                }
            }

            // Posted after every pass over the tabs and tagged with this floor's p_babelId, so it
            // goes out even when no status changed.
            EventBus.getDefault().post(new BabelDataEvent("babel_module_adapter_notify", this.countDownView.floorData.p_babelId));
            return false;
        }
    }

    @Override
    public final void changed(MyCountdownTimer timer, long time, long[] hms, int id) {
        // Ticks are ignored until miaoShaUtil is set. Any exception, such as one from a null
        // floorData, is logged rather than escaping the timer callback.
        if (this.countDownView.miaoShaUtil != null) {
            try {
                ProductTabEntity currentTab = this.countDownView.getTabEntity(this.countDownView.floorData.p_checkedTabPosition);
                // 0 is View.VISIBLE, so the time drawable is only updated while iv is shown.
                if (currentTab != null && this.countDownView.iv != null && this.countDownView.iv.getVisibility() == 0) {
                    if (currentTab.stageStatus == 1) {
                        // Time left is the stage offset minus the time elapsed since p_timeMillis;
                        // for example, timeRemain 60000 with 15000 ms elapsed gives 45000 ms,
                        // which toHMS splits for display. Math.abs makes a negative offset count
                        // like a positive one.
                        long remainTime = Math.abs(currentTab.timeRemain) - (System.currentTimeMillis() - this.countDownView.floorData.p_timeMillis);
                        CountdownTimer countdownTimer = this.countDownView.miaoShaUtil;
                        long[] remainHms = CountdownTimer.toHMS(remainTime);
                        this.countDownView.setDateDrawable(remainHms);
                    } else if (currentTab.stageStatus == 0) {
                        // A stage with status 0 counts down to the next tab's offset; nothing is
                        // drawn when getTabEntity returns null for the following position.
                        ProductTabEntity nextTab = this.countDownView.getTabEntity(this.countDownView.floorData.p_checkedTabPosition + 1);
                        if (nextTab != null) {
                            long remainTime = Math.abs(nextTab.timeRemain) - (System.currentTimeMillis() - this.countDownView.floorData.p_timeMillis);
                            CountdownTimer countdownTimer = this.countDownView.miaoShaUtil;
                            long[] remainHms = CountdownTimer.toHMS(remainTime);
                            this.countDownView.setDateDrawable(remainHms);
                        }
                    }
                }
            } catch (Exception e) {
                if (Log.E) {
                    Log.e("TAG", "miaoShaUtil changed", e);
                }
            }

        }
    }
}
