/*
 * Receives timer callbacks for CountdownFloorPresenter. Each tick writes zero-padded days, hours,
 * minutes and seconds into the drawable, and finish shows the ended state through the presenter's
 * current UI.
 */
package com.weltetia.app.mall.home.floor.presenter;

import com.weltetia.app.mall.home.floor.view.baseUI.IMallCountdownFloorUI;
import com.weltetia.app.mall.utils.ui.TableTextDrawable;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

class CountdownFloorListener implements JDMiaoShaUtil.CountDownListener {
    final CountdownFloorPresenter presenter;
    final TableTextDrawable timeView;

    CountdownFloorListener(CountdownFloorPresenter presenter, TableTextDrawable timeView) {
        this.presenter = presenter;
        this.timeView = timeView;
    }

    @Override
    public boolean finish(MyCountdownTimer animator, long startTime, int callbackType) {
        // The UI is looked up when finish runs, so a UI that is gone by then is skipped.
        IMallCountdownFloorUI ui=presenter.getUI();
        if (ui!=null){
            ui.refreshCountdownView(true);
        }
        return false;
    }

    @Override
    public void changed(MyCountdownTimer animator, long startTime, long[] retime, int callbackType) {
        try {
            if (retime != null) {
                // retime[0] is total hours. For example, {49, 5, 7} is shown as "02", "01", "05",
                // "07".
                long d = retime[0] / 24;
                long h = retime[0] % 24;
                String dayStr = d + "";
                String hourStr = h + "";
                String minuteStr = retime[1] + "";
                String secondStr = retime[2] + "";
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
                // A null drawable makes these calls throw, and the catch below swallows the
                // exception, printing it only in debug builds.
                timeView.setFirstText(dayStr);
                timeView.setSecondText(hourStr);
                timeView.setThirdText(minuteStr);
                timeView.setFourthText(secondStr);
                timeView.invalidateSelf();
            }
        } catch (Exception e) {
            if (Log.D)
                e.printStackTrace();
        }
    }
}
