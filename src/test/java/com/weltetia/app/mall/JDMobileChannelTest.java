package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.weltetia.app.mall.mobileChannel.JDMobileChannel;
import com.weltetia.common.database.table.MiaoShaClockTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.MallServer;

/**
 * The mobile channel from its deep link: its floors and goods from the stand-in server, a comment written on a good
 * (the count it comes back with), a flash-sale reminder, a tab's goods paged in by the list's loader, and the empty page
 * when the channel fails.
 */
@RunWith(RobolectricTestRunner.class)
public class JDMobileChannelTest {

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.click");
        System.clearProperty("start.extras");
    }

    /**
     * Checks the shown class by its simple name, then returns the window's decor view so callers
     * can search every view in it by text.
     */
    private static View start(String clicks) {
        System.setProperty("start.uri", "jingdong://jdmobilechannel");
        System.setProperty("start.click", clicks);
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals("JDMobileChannel", shown.getClass().getSimpleName());
        return shown.getWindow().getDecorView();
    }

    @Test
    public void commentOnAGoodRaisesItsCount() {
        // The script opens the good's comments, fills the comment editor through the step with =,
        // and taps send; the channel must then read 评论 1 where it read 评论 0.
        View channel = start("text:评论 0,id:xunmi_comment_edit_text=续航很好,id:comment_send_textview");
        assertTrue(NewFillOrderActivityTest.hasText(channel, "手机专享价 每天10点开新场"));
        assertTrue(NewFillOrderActivityTest.hasText(channel, "智能手机 X1 64G 黑色"));
        assertTrue(NewFillOrderActivityTest.hasText(channel, "评论 1"));
    }

    @Test
    public void tabShowsItsOwnGoods() {
        View channel = start("text:耳机");
        assertTrue(NewFillOrderActivityTest.hasText(channel, "有线耳机 C1"));
        assertFalse(NewFillOrderActivityTest.hasText(channel, "智能手机 X1 64G 黑色"));
    }

    @Test
    public void reloadKeepsTheChosenTabChecked() throws InterruptedException {
        View channel = start("text:耳机");
        View chosen = StartApp.find(channel, "text:耳机");
        ((JDMobileChannel) StartApp.SHOWN.peek().get()).loadChannelData(true);
        // Waits by identity: the loop stops once the 耳机 lookup returns a new view, capped at 100
        // rounds of 100 ms.
        for (int i = 0; i < 100 && StartApp.find(channel, "text:耳机") == chosen; i++) {
            Thread.sleep(100);
            StartApp.idle();
        }
        View rebuilt = StartApp.find(channel, "text:耳机");
        assertTrue("the tabs are built again", rebuilt != chosen);
        assertTrue(((RadioButton) rebuilt).isChecked());
    }

    @Test
    public void failedChannelShowsEmptyPageThatRetries() {
        // Set before start() and removed in the teardown with the other launch keys.
        System.setProperty("start.extras", "functionId=mobileChannelGone");
        View channel = start("text:重新加载");
        assertTrue(NewFillOrderActivityTest.hasText(channel, "重新加载"));
        assertFalse(NewFillOrderActivityTest.hasText(channel, "全部"));
    }

    @Test
    public void remindMeKeepsTheFlashSaleReminder() {
        View channel = start("text:提醒我");
        assertTrue(NewFillOrderActivityTest.hasText(channel, "取消提醒"));
        // The reminder is kept in the local MiaoShaClockTable, so the check reads the table as
        // well as the screen.
        assertTrue(MiaoShaClockTable.queryAllIds().contains(1004L));
    }

    @Test
    public void refusedCommentLeavesSendUsable() {
        MallServer.start();
        // Reads MallServer's data root by reflection and takes its channelComments array, the list
        // the day's limit is counted from.
        JSONArray comments = ((JSONObject) ReflectionHelpers.getField(MallServer.data(), "root")).getJSONArray("channelComments");
        // The size before seeding marks where the added entries start, for the cleanup in finally.
        int kept = comments.size();
        JSONObject today = new JSONObject();
        // The current time in yyyy-MM-dd HH:mm:ss makes the seeded comments fall on today.
        today.put("timeShow", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        try {
            // the day's limit is reached, so the server refuses the comment (subCode 80) and the editor stays
            for (int i = 0; i < 20; i++) {
                comments.add(today);
            }
            System.setProperty("start.uri", "jingdong://jdmobilechannel");
            System.setProperty("start.click", "text:评论 0,id:xunmi_comment_edit_text=续航很好,id:comment_send_textview");
            new StartApp().start();
            Activity comment = StartApp.SHOWN.peek().get();
            assertEquals("CommentActivity", comment.getClass().getSimpleName());
            assertTrue("send can be tapped again", comment.findViewById(R.id.comment_send_textview).isEnabled());
            comment.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            StartApp.back(comment);
        } finally {
            // Removing from the seeding index onward restores the shared array even when an
            // assertion fails, so later tests see the original comments.
            comments.subList(kept, comments.size()).clear();
        }
    }
}
