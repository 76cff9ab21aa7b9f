/*
 * Checks the flash-sale floor's countdown against Robolectric's fake main-looper clock. A session
 * is given a known time left, and a Clock subclass records the hour, minute and second texts the
 * floor writes. Advancing the looper moves both the shown text and the session's remaining time.
 */
package com.weltetia.app.mall.home.floor.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.weltetia.app.mall.home.floor.binder.PanicFloorBinder;
import com.weltetia.app.mall.home.floor.countdown.PanicFloorModel;
import com.weltetia.app.mall.home.floor.model.entity.PanicFloorEntity;
import com.weltetia.app.mall.utils.ui.view.CountdownDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The flash-sale floor's clock: the session's time left shows as two-digit hours, minutes and seconds, and at the
 * end it reads 00:00:00 and the session has no time left.
 */
@RunWith(RobolectricTestRunner.class)
public class PanicFloorCountdownTest {

    /** Keeps what the floor writes on its clock. */
    static final class Clock extends CountdownDrawable {
        /**
         * Holds the latest "hh:mm:ss" the floor wrote; it starts empty so an unwritten clock is
         * easy to tell apart.
         */
        String text = "";

        @Override
        public void setHourText(CharSequence hourText) {
            // The hour text resets the string and the minute and second texts append to it, so
            // each tick builds a fresh reading, provided the floor writes hour, minute and second
            // in that order.
            text = hourText + ":";
        }

        @Override
        public void setMinuteText(CharSequence minuteText) {
            text += minuteText + ":";
        }

        @Override
        public void setSecondText(CharSequence secondText) {
            text += secondText;
        }
    }

    @Test
    public void clockCountsDownInTwoDigitsAndClearsAtTheEnd() {
        PanicFloorModel floor = new PanicFloorModel(PanicFloorEntity.class, PanicFloorBinder.class);
        // The entity lives in the FloorPresenter field, so the model is cast to reach the session
        // whose time is set.
        PanicFloorEntity session = (PanicFloorEntity) ((FloorPresenter) floor).floorEntity;
        // One hour, two minutes and five seconds: (1 × 60 + 2) × 60 + 5 = 3725 s, or 3,725,000 ms.
        session.setRemainTime(((1 * 60 + 2) * 60 + 5) * 1000L);
        Clock clock = new Clock();

        floor.startCountdown(clock);
        // Runs only the tasks due now, so the first reading shows the full 01:02:05.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01:02:05", clock.text);

        // After 3600 s, 3725 − 3600 = 125 s remain, which reads 00:02:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3600));
        assertEquals("00:02:05", clock.text);
        // 125 s is 125,000 ms.
        assertEquals(125000L, session.getRemainTime());

        // Advancing 126 s goes one second past the 125 s left, so the clock must stop at zero
        // rather than run negative.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(126));
        assertEquals("00:00:00", clock.text);
        assertEquals(0L, session.getRemainTime());
    }
}
