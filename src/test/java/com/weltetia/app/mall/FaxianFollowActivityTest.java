package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.weltetia.app.mall.faxianV2.view.activity.FaxianFollowActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signed in, the discovery tab's left button opens the follow list, whose button follows an author and unfollows again. */
@RunWith(RobolectricTestRunner.class)
public class FaxianFollowActivityTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
    }

    @Test
    public void followListFollowsAndUnfollows() {
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,id:0x2,id:left,id:cfb_follow");
        new StartApp().start();
        Activity follow = StartApp.SHOWN.peek().get();
        assertEquals(FaxianFollowActivity.class, follow.getClass());
        TextView button = (TextView) StartApp.find(follow.getWindow().getDecorView(), "id:cfb_follow");
        assertEquals("已关注", button.getText().toString());
        assertEquals("1人已关注", ((TextView) StartApp.find(follow.getWindow().getDecorView(), "id:tv_last_update")).getText().toString());

        button.performClick();
        StartApp.idle();
        assertEquals("关注", ((TextView) StartApp.find(follow.getWindow().getDecorView(), "id:cfb_follow")).getText().toString());
        assertEquals("0人已关注", ((TextView) StartApp.find(follow.getWindow().getDecorView(), "id:tv_last_update")).getText().toString());
    }
}
