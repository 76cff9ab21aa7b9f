package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.weltetia.app.mall.face2face.Face2FaceMainActivity;
import com.weltetia.app.mall.face2face.Face2FaceSelectActivity;
import com.weltetia.common.utils.MatchClient;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A shake on the face-to-face prompt opens the select screen, which lists the phone shaken at the same
 * time; the user picks it and sends the share, which arrives, or fails when that phone has gone.
 */
@RunWith(RobolectricTestRunner.class)
public class Face2FaceSelectActivityTest {

    private final MatchClient otherPhone = new MatchClient();

    @After
    public void clearStart() {
        // the select screen leaves the matching room when it stops
        StartApp.SHOWN.peek().pause().stop();
        otherPhone.disconnect();
        System.clearProperty("start.activity");
    }

    @Test
    public void shakePickAndSendReachesTheOtherPhone() {
        Activity select = shakeNextToTheOtherPhone();
        assertTrue(NewFillOrderActivityTest.hasText(send(select), select.getString(R.string.face2face_send_success)));
    }

    @Test
    public void aPhoneGoneBeforeTheSendFails() {
        Activity select = shakeNextToTheOtherPhone();
        otherPhone.disconnect();
        assertTrue(NewFillOrderActivityTest.hasText(send(select), select.getString(R.string.face2face_send_failed)));
    }

    /** The prompt is shaken while the other phone is connected: the select screen shows that phone. */
    private Activity shakeNextToTheOtherPhone() {
        System.setProperty("start.activity", ".face2face.Face2FaceMainActivity");
        new StartApp().start();
        Activity prompt = StartApp.SHOWN.peek().get();
        assertEquals(Face2FaceMainActivity.class, prompt.getClass());
        otherPhone.connect();

        ((Face2FaceMainActivity) prompt).onShaken();
        Activity select = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Face2FaceSelectActivity.class, select.getClass());
        assertEquals(View.VISIBLE, select.findViewById(R.id.face2face_select_user0).getVisibility());
        return select;
    }

    /** Picks the shown user, waits out the countdown and sends. */
    private View send(Activity select) {
        select.findViewById(R.id.face2face_select_user0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        select.findViewById(R.id.face2face_select_send).performClick();
        StartApp.idle();
        return select.getWindow().getDecorView();
    }
}
