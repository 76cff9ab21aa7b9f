/*
 * Each test starts the live list page through StartApp and then opens a live room in one of two
 * ways. With a signed-in user it goes through LiveNavigator, which yields a deep-link intent that
 * StartApp.launch resolves. Otherwise it uses an explicit intent carrying a room id. The checks
 * cover the room's title, shop and goods, a flash-sale price, the cart badge, a new intent reusing
 * the open room, chat and likes while signed out, and the short form of a large like count.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltetia.app.mall.videolive.launcher.LiveNavigator;
import com.weltetia.app.mall.videolive.view.activity.VideoLiveRoomActivity;
import com.weltetia.common.login.LoginUserBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A signed-in user opening a live goes by its deep link to the live room, which plays it under its goods. */
@RunWith(RobolectricTestRunner.class)
public class VideoLiveRoomActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
    }

    @Test
    public void roomOpensByItsDeepLinkWithItsGoods() throws Exception {
        // Sign-in state is written straight into LoginUserBase before the list page starts. The
        // other tests in this class do not set it.
        LoginUserBase.setUserStateOff(false);
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'jd_test'}"));
        LoginUserBase.setUserState(1);
        System.setProperty("start.activity", ".videolive.view.activity.FaxianLiveListActivity");
        new StartApp().start();
        // startVideoLiveRoom does not start the room directly. The next started intent has the
        // room's link as its data, and StartApp.launch resolves that link to the room activity.
        LiveNavigator.startVideoLiveRoom(StartApp.SHOWN.peek().get(), "7002");
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("jingdong://videoliveroom", String.valueOf(link.getData()));
        Activity room = StartApp.launch(link);
        assertEquals(VideoLiveRoomActivity.class, room.getClass());
        View window = room.getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(window, "冬日茶会 · 茶园主人"));
        assertTrue(NewFillOrderActivityTest.hasText(window, "茶园旗舰店"));
        assertTrue(NewFillOrderActivityTest.hasText(window, "绿茶 250g"));
    }

    @Test
    public void flashSaleRoomSellsItsGoodsAtTheFlashPrice() {
        System.setProperty("start.activity", ".videolive.view.activity.FaxianLiveListActivity");
        new StartApp().start();
        // Room 7101 opened at position 2 must show its goods at the flash price together with a
        // buy-now label.
        Intent open = new Intent(StartApp.SHOWN.peek().get(), VideoLiveRoomActivity.class).putExtra("id", "7101").putExtra("position", 2);
        View window = StartApp.launch(open).getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(window, "¥1799.10"));
        assertTrue(NewFillOrderActivityTest.hasText(window, "去抢购"));
    }

    @Test
    public void cartBadgeCountsTheRoomsGoodsButNotItsShop() {
        System.setProperty("start.activity", ".videolive.view.activity.FaxianLiveListActivity");
        new StartApp().start();
        // Room 7002's list holds its shop as well as its goods, and the badge must count only the
        // goods.
        Intent open = new Intent(StartApp.SHOWN.peek().get(), VideoLiveRoomActivity.class).putExtra("id", "7002");
        View window = StartApp.launch(open).getWindow().getDecorView();
        // the tea party's shop and its two goods
        assertEquals("2", ((TextView) StartApp.find(window, "id:live_skin_cart_count")).getText().toString());
    }

    @Test
    public void anotherRoomsIntentOpensThatRoomInPlace() {
        System.setProperty("start.activity", ".videolive.view.activity.FaxianLiveListActivity");
        new StartApp().start();
        Intent open = new Intent(StartApp.SHOWN.peek().get(), VideoLiveRoomActivity.class).putExtra("id", "7002");
        Activity room = StartApp.launch(open);
        // newIntent goes to the controller on top of SHOWN, which is the room just launched. The
        // same activity must stay open and switch to room 7101's title.
        StartApp.SHOWN.peek().newIntent(new Intent(room, VideoLiveRoomActivity.class).putExtra("id", "7101"));
        StartApp.idle();
        assertFalse(room.isFinishing());
        assertTrue(NewFillOrderActivityTest.hasText(room.getWindow().getDecorView(), "秒杀直播 数码专场 · 数码小编"));
    }

    @Test
    public void chatLineOfAUserSignedOutIsRefusedAndLikesAreCounted() {
        System.setProperty("start.activity", ".videolive.view.activity.FaxianLiveListActivity");
        new StartApp().start();
        Intent open = new Intent(StartApp.SHOWN.peek().get(), VideoLiveRoomActivity.class).putExtra("id", "7002");
        View window = StartApp.launch(open).getWindow().getDecorView();
        // The comment box opens as a popup, which StartApp.shownPopup finds after idling.
        StartApp.find(window, "id:live_skin_comment").performClick();
        StartApp.idle();
        PopupWindow box = StartApp.shownPopup();
        ((EditText) StartApp.find(box.getContentView(), "id:leplayer_comment_edit_text")).setText("红茶几道水？");
        StartApp.find(box.getContentView(), "id:leplayer_comment_send").performClick();
        StartApp.idle();
        // No sign-in was set up in this test, so the sent line must not appear in the room.
        assertFalse("a room entered signed out posts as no one", NewFillOrderActivityTest.hasText(window, "红茶几道水？"));

        TextView likes = (TextView) StartApp.find(window, "id:live_skin_like_count");
        // Room 7002 starts at 41 likes. The two taps raise the shown count to 43 at once, before
        // any idling.
        assertEquals("41", likes.getText().toString());
        StartApp.find(window, "id:live_skin_like").performClick();
        StartApp.find(window, "id:live_skin_like").performClick();
        assertEquals("43", likes.getText().toString());
        // Advancing the looper by a second and then idling lets the work the taps queued run.
        // Reopening the same room must then show 43 as well.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        StartApp.idle();
        View again = StartApp.launch(open).getWindow().getDecorView();
        assertEquals("43", ((TextView) StartApp.find(again, "id:live_skin_like_count")).getText().toString());
    }

    @Test
    public void likeCountShowsTenThousandsAndNeverGoesDown() {
        System.setProperty("start.activity", ".videolive.view.activity.FaxianLiveListActivity");
        new StartApp().start();
        Intent open = new Intent(StartApp.SHOWN.peek().get(), VideoLiveRoomActivity.class).putExtra("id", "7003");
        View window = StartApp.launch(open).getWindow().getDecorView();
        TextView likes = (TextView) window.findViewById(R.id.live_skin_like_count);
        View skin = likes;
        // Walks up from the count's TextView through its parents to the enclosing LiveSkinView, so
        // that updateLikeCount can be called on it directly.
        while (!(skin instanceof com.weltetia.app.mall.videolive.view.widget.LiveSkinView)) {
            skin = (View) skin.getParent();
        }
        ((com.weltetia.app.mall.videolive.view.widget.LiveSkinView) skin).updateLikeCount(14999);
        // 14999 is shown in ten-thousands with one decimal: 14999 / 10000 = 1.4999, which rounds
        // to 1.5, followed by the 万 unit.
        assertEquals("1.5万", likes.getText().toString());
        ((com.weltetia.app.mall.videolive.view.widget.LiveSkinView) skin).updateLikeCount(8);
        // A lower count, 8, leaves the shown 1.5万 in place.
        assertEquals("1.5万", likes.getText().toString());
    }
}
