/*
 * Starts the live preview for live 7001 and runs one click script. It signs in with test
 * credentials, opens the room's comment box, types 好喝 and sends it. The top screen must be the
 * live room and show the line prefixed by the user's display name. All three system properties are
 * cleared after the test.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.videolive.view.activity.VideoLiveRoomActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The preview of a live that is on signs the user in and opens the room, which lists the user's chat line under the user's name. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomChatTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    @Test
    public void previewOfALiveThatIsOnSignsInAndTheRoomListsTheUsersLine() {
        System.setProperty("start.activity", ".videolive.view.activity.FaxianLivePredictActivity");
        System.setProperty("start.extras", "id=7001");
        // The script begins on the sign-in fields with no tap before them, so the sign-in form has
        // to be showing as soon as the preview starts.
        System.setProperty("start.click", "id:login_input_name=jd_test,id:login_input_password=test123,id:login_comfirm_button,"
                + "id:live_skin_comment,id:leplayer_comment_edit_text=好喝,id:leplayer_comment_send");
        new StartApp().start();
        Activity room = StartApp.SHOWN.peek().get();
        assertEquals(VideoLiveRoomActivity.class, room.getClass());
        // 测试用户 is the signed-in user's name, joined to the message with a full-width colon.
        assertTrue(NewFillOrderActivityTest.hasText(room.getWindow().getDecorView(), "测试用户：好喝"));
    }
}
