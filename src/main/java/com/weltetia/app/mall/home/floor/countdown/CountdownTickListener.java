/*
 * Receives CountdownTimer callbacks for one CountdownFloor and its LabelledTimeDrawable. changed
 * formats each tick into four zero-padded fields and redraws the drawable, and finish shows the
 * floor's title.
 */
package com.weltetia.app.mall.home.floor.countdown;

import com.weltetia.app.mall.home.floor.view.baseUI.FloorToggleUI;
import com.weltetia.app.mall.utils.CountdownTimer;
import com.weltetia.app.mall.utils.ui.LabelledTimeDrawable;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

final class CountdownTickListener implements CountdownTimer.CountdownListener {
    final CountdownFloor countdownFloor;
    final LabelledTimeDrawable timeDrawable;

    CountdownTickListener(CountdownFloor countdownFloor, LabelledTimeDrawable labelledTimeDrawable) {
        this.countdownFloor = countdownFloor;
        this.timeDrawable = labelledTimeDrawable;
    }

    @Override
    public final boolean finish(MyCountdownTimer myCountdownTimer, long j, int i) {
        FloorToggleUI floorToggleUI = (FloorToggleUI) this.countdownFloor.getUI();
        if (floorToggleUI != null) {
            floorToggleUI.setShowTitle(true);
            return false;
        }
        return false;
    }

    @Override
    public final void changed(MyCountdownTimer myCountdownTimer, long j, long[] jArr, int i) {
        if (jArr != null) {
            try {
                // jArr[0] holds whole hours; split them into days and remaining hours
                long j2 = jArr[0] / 24;
                // Example: jArr {50, 7, 3} gives 2 days and 2 hours, so the fields read 02, 02,
                // 07, 03; values with two or more digits are kept as they are.
                long j3 = jArr[0] % 24;
                String str = "" + j2;
                String str2 = "" + j3;
                String str3 = "" + jArr[1];
                String str4 = "" + jArr[2];
                this.timeDrawable.setFieldOne(str.length() <= 1 ? "0" + str : str);
                this.timeDrawable.setFieldTwo(str2.length() <= 1 ? "0" + str2 : str2);
                this.timeDrawable.setFieldThree(str3.length() <= 1 ? "0" + str3 : str3);
                LabelledTimeDrawable labelledTimeDrawable = this.timeDrawable;
                if (str4.length() <= 1) {
                    str4 = "0" + str4;
                }
                labelledTimeDrawable.setFieldFour(str4);
                // Asks the drawable to redraw so the new fields appear.
                this.timeDrawable.invalidateSelf();
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }
}
