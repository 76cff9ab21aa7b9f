package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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
 * time; the user picks it and sends the share, which arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class Face2FaceSelectActivityTest {

    private final MatchClient otherPhone = new MatchClient();

    @After
    public void clearStart() {
        otherPhone.disconnect();
        System.clearProperty("start.activity");
    }

    @Test
    public void shakePickAndSendReachesTheOtherPhone() {
        System.setProperty("start.activity", ".face2face.Face2FaceMainActivity");
        new StartApp().start();
        Activity prompt = StartApp.SHOWN.peek().get();
        assertEquals(Face2FaceMainActivity.class, prompt.getClass());
        otherPhone.connect();

        ((Face2FaceMainActivity) prompt).onShaken();
        Activity select = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Face2FaceSelectActivity.class, select.getClass());
        ViewGroup user = (ViewGroup) select.findViewById(R.id.face2face_select_user0);
        assertEquals(View.VISIBLE, user.getVisibility());

        user.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        select.findViewById(R.id.face2face_select_send).performClick();
        StartApp.idle();
        assertTrue(NewFillOrderActivityTest.hasText(select.getWindow().getDecorView(),
                select.getString(R.string.face2face_send_success)));
    }
}
