package com.weltetia.app.mall.personel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.weltetia.app.mall.StartApp;
import com.weltetia.app.mall.event.FrameActivityHolder;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older personal tab, signed in as the sign-in stand-in's test account, shows the name and member level that
 * the stand-in server's newUserInfo answers. Its layout and view ids come from another build, so the fragment gets
 * its two text views here and runs on the main frame.
 */
@RunWith(RobolectricTestRunner.class)
public class JDPersonelFragmentTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
    }

    @Test
    public void signedInUserInfoShowsNameAndLevel() throws InterruptedException {
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button");
        new StartApp().start();
        JDPersonelFragment fragment = new JDPersonelFragment();
        fragment.activity = FrameActivityHolder.getMainFrameActivity();
        fragment.nameView = new TextView(fragment.activity);
        fragment.levelView = new TextView(fragment.activity);
        JDPersonelFragment.requestUserInfo(fragment);
        for (int i = 0; i < 40 && fragment.nameView.length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("测试用户", fragment.nameView.getText().toString());
        assertEquals("注册会员", fragment.levelView.getText().toString());
    }
}
