/*
 * Launches VideoLiveChannelPageActivity through StartApp against the stub server with position 0,
 * position 1 or no position. Position 0 must show its title, lives from more than one tab and the
 * end-of-list text. Position 1 must show the brand title and a shop's live but not a position-0
 * live. Without the extra, the activity finishes at once.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.videolive.view.activity.VideoLiveChannelPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MallServer;

/** The live channel (position 0) lists the lives of every tab under its title and ends its list, the brand channel the lives
 *  of a shop; it needs its position. */
@RunWith(RobolectricTestRunner.class)
public class VideoLiveChannelPageActivityTest {

    @Test
    public void liveChannelListsAllLives() {
        StartApp.SHOWN.clear();
        StartApp.STARTED.clear();
        MallServer.start();
        // A 2400dp height gives the list room to lay out its later rows and the end text, so
        // hasText can find them.
        RuntimeEnvironment.setQualifiers("+h2400dp");
        View window = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), VideoLiveChannelPageActivity.class)
                .putExtra("position", 0)).getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(window, "优品直播"));
        assertTrue(NewFillOrderActivityTest.hasText(window, "新品手机现场开箱"));
        assertTrue(NewFillOrderActivityTest.hasText(window, "蓝牙耳机横评"));
        assertTrue(NewFillOrderActivityTest.hasText(window, "没有更多内容啦！等等再来逛逛"));
    }

    @Test
    public void brandChannelListsTheLivesOfAShop() {
        MallServer.start();
        View window = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), VideoLiveChannelPageActivity.class)
                .putExtra("position", 1)).getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(window, "品牌直播"));
        assertTrue(NewFillOrderActivityTest.hasText(window, "冬日茶会"));
        assertFalse(NewFillOrderActivityTest.hasText(window, "新品手机现场开箱"));
    }

    @Test
    public void withoutItsPositionTheChannelCloses() {
        StartApp.SHOWN.clear();
        StartApp.STARTED.clear();
        MallServer.start();
        // isFinishing is read straight after the launch, so the activity must call finish while it
        // is being created.
        assertTrue(StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), VideoLiveChannelPageActivity.class))
                .isFinishing());
    }
}
