/*
 * Receives timer callbacks for CountdownExtFloorPresenter for one countdown type, fixed at
 * construction. On finish it advances to the next activity (type 2) or refreshes the view; on each
 * type-2 tick it writes zero-padded days, hours, minutes and seconds into the drawable; and it
 * preloads an xview when exactly ten minutes remain.
 */
package com.weltetia.app.mall.home.floor.presenter;

import com.weltetia.app.mall.home.floor.view.baseUI.IMallCountdownExtFloorUI;
import com.weltetia.app.mall.utils.ui.TableTextDrawable;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

class CountdownExtListener implements JDMiaoShaUtil.CountDownListener {
    final IMallCountdownExtFloorUI ui;
    final int type;
    final CountdownExtFloorPresenter presenter;
    final TableTextDrawable timeView;

    CountdownExtListener(CountdownExtFloorPresenter presenter,IMallCountdownExtFloorUI ui, int type, TableTextDrawable timeView) {
        this.ui = ui;
        this.type = type;
        this.presenter = presenter;
        this.timeView = timeView;
    }

    @Override
    public boolean finish(MyCountdownTimer animator, long startTime, int callbackType) {
        if (ui!=null){
            if(type ==2) {//活动结束时间
                presenter.switchToNextActivity();//处理跳转逻辑
                presenter.handleFloorEvent(timeView);//处理切换后显示文案
            } else if(type ==0){//活动剩余时间
                ui.refreshCountdownView(true);
            }else{//活动开始时间
                ui.refreshCountdownView(false);
            }
        }
        return false;
    }

    @Override
    public void changed(MyCountdownTimer animator, long startTime, long[] retime, int callbackType) {
        try {
            if (retime != null) {
                if(type ==2 && timeView!=null) {
                    // retime[0] holds total hours, which are split into days and hours. For
                    // example, 27 gives d=1 and h=3, shown as "01" and "03".
                    long d = retime[0] / 24;
                    long h = retime[0] % 24;
                    String dayStr = d + "";
                    String hourStr = h + "";
                    String minuteStr = retime[1] + "";
                    String secondStr = retime[2] + "";
                    // Single digits are padded to two; longer values such as "123" stay as they
                    // are.
                    if (dayStr.length() <= 1) {
                        dayStr = "0" + dayStr;
                    }
                    if (hourStr.length() <= 1) {
                        hourStr = "0" + hourStr;
                    }

                    if (minuteStr.length() <= 1) {
                        minuteStr = "0" + minuteStr;
                    }

                    if (secondStr.length() <= 1) {
                        secondStr = "0" + secondStr;
                    }
                    timeView.setFirstText(dayStr);
                    timeView.setSecondText(hourStr);
                    timeView.setThirdText(minuteStr);
                    timeView.setFourthText(secondStr);
                    timeView.invalidateSelf();
                    // Fires only on the tick that reads exactly 0 h 10 min 0 s, so a skipped tick
                    // skips the preload.
                    if (retime[0] == 0 && retime[1] == 10
                            && retime[2] == 0&&ui!=null) {//每个活动剩10分钟时进行预加载
                        ui.preloadCountDownXView(presenter.floorEntity.getNextXViewUrl());
                    }
                }else if(type == 1){
                    if (retime[0] == 0 && retime[1] == 10
                            && retime[2] == 0&&ui!=null) {//每个活动剩10分钟时进行预加载
                        ui.preloadCountDownXView(presenter.getXviewUrl());
                    }
                }
            }
        } catch (Exception e) {
            if (Log.D)
                e.printStackTrace();
        }
    }
}
