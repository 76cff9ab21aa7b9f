/*
 * Drives the countdown display and stage changes of a flash-sale floor with tabs. changed runs on
 * each tick and writes the remaining time of the relevant tab to the view. finish runs when a
 * countdown ends: it advances tab stage statuses, may start the next countdown, and posts an event
 * so the adapter refreshes. Both read the tab list and p_timeMillis from the view's entity, and
 * every remaining time is the tab's absolute timeRemain minus the time elapsed since p_timeMillis.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;
import com.weltetia.common.babel.common.event.BabelEvent;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

import de.greenrobot.event.EventBus;

class MiaoShaCountDownListener implements JDMiaoShaUtil.CountDownListener {
    final BabelMiaoShaCountDownView view;

    MiaoShaCountDownListener(BabelMiaoShaCountDownView view) {
        this.view = view;
    }

    @Override // com.weltetia.common.utils.JDMiaoShaUtil.CountDownListener
    public boolean finish(MyCountdownTimer timer, long duration, int stage) {
        if (this.view.entity != null && this.view.entity.tabList != null) {
            int tabSize = this.view.entity.tabList.size();
            // A single tab is handed straight to expireTab; stage statuses are only walked when
            // there are several tabs.
            if (tabSize == 1) {
                this.view.expireTab(this.view.entity.tabList.get(0));
            } else {
                // Walks the tabs in order. An ended stage (0) becomes -1, and a running stage (1)
                // whose timeRemain has elapsed since p_timeMillis becomes 0. For example, with
                // p_timeMillis 10000 ms ago and a running tab with timeRemain 8000, the tab ends
                // because 10000 ≥ 8000, and a countdown starts for the next tab's timeRemain.
                int i = 0;
                while (true) {
                    if (i < tabSize) {
                        if (this.view.entity.tabList.get(i).stageStatus == 0) {
                            this.view.entity.tabList.get(i).stageStatus = -1;
                        } else if (this.view.entity.tabList.get(i).stageStatus == 1 && System.currentTimeMillis() - this.view.entity.p_timeMillis >= this.view.entity.tabList.get(i).timeRemain) {
                            this.view.entity.tabList.get(i).stageStatus = 0;
                            // The running stage has ended: count down to the next one
                            if (i + 1 < tabSize) {
                                this.view.startCountDown(this.view.entity.tabList.get(i + 1).timeRemain, this.view.entity.p_timeMillis);
                                // Breaking here leaves later tabs untouched until the next finish.
                                // If the ended tab was the last one, the loop goes on and no new
                                // countdown starts.
                                break;
                            }
                        }
                        i++;
                    } else {
                        break;
                    }
                }
            }
            // Posted for both the single-tab and multi-tab cases, but only when the entity and its
            // tab list exist.
            EventBus.getDefault().post(new BabelEvent("babel_module_adapter_notify", this.view.entity.p_babelId));
        }
        return false;
    }

    @Override // com.weltetia.common.utils.JDMiaoShaUtil.CountDownListener
    public void changed(MyCountdownTimer timer, long duration, long[] futures, int stage) {
        // Ticks are ignored until both the countdown utility and the entity are set.
        if (this.view.countDownUtil != null && this.view.entity != null) {
            try {
                if (this.view.entity.tabList != null && this.view.entity.tabList.size() == 1) {
                    // For example, timeRemain -60000 (abs drops the sign) with 15000 ms elapsed
                    // since p_timeMillis leaves 45000 ms, which toHMS formats.
                    long time = Math.abs(this.view.entity.tabList.get(0).timeRemain) - (System.currentTimeMillis() - this.view.entity.p_timeMillis);
                    this.view.updateTimeText(this.view.countDownUtil.toHMS(time));
                    return;
                }
                // With several tabs, only the checked tab drives the display, and only while the
                // time image is visible.
                ProductTabEntity curTab = this.view.getTabAt(this.view.entity.p_checkedTabPosition);
                if (curTab != null && this.view.timeIcon != null && this.view.timeIcon.getVisibility() == View.VISIBLE) {
                    // A running checked tab counts down to its own end.
                    if (curTab.stageStatus == 1) {
                        long time2 = Math.abs(curTab.timeRemain) - (System.currentTimeMillis() - this.view.entity.p_timeMillis);
                        this.view.updateTimeText(this.view.countDownUtil.toHMS(time2));
                    } else if (curTab.stageStatus == 0) {
                        // Once the checked tab's stage has ended, the display counts toward the
                        // next tab; when getTabAt gives null, the text keeps its previous value.
                        ProductTabEntity nextTab = this.view.getTabAt(this.view.entity.p_checkedTabPosition + 1);
                        if (nextTab != null) {
                            this.view.updateTimeText(this.view.countDownUtil.toHMS(Math.abs(nextTab.timeRemain) - (System.currentTimeMillis() - this.view.entity.p_timeMillis)));
                        }
                    }
                }
            } catch (Exception e) {
                // An exception during a tick is logged only when Log.E is set, and the display
                // keeps its previous text.
                if (Log.E) {
                    Log.e("TAG", "miaoShaUtil changed", e);
                }
            }
        }
    }
}
