package com.weltetia.app.mall;

import static com.weltetia.app.mall.MessageCenterShowActivityTest.assertEmptyAfter;

import android.view.View;

import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterShowSubActivity;
import com.weltetia.app.mall.utils.LoginUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A box opened from the message centre sets its handler on resume: its own "no data" message (4640) shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterShowSubActivityTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
    }

    @Test
    public void boxFromTheMessageCentreShowsEmptyOnNoData() {
        System.setProperty("start.click", "id:0x4," + (LoginUser.hasLogin() ? "" : "id:personal_user_info_root_draweeview,"
                + "id:login_input_name=jd_test,id:login_input_password=test123,id:login_comfirm_button,") + "id:home_title_message,text:订单助手");
        new StartApp().start();
        MessageCenterShowSubActivity box = (MessageCenterShowSubActivity) StartApp.SHOWN.peek().get();
        assertEmptyAfter(box, box.handler, 4641, View.GONE);
        assertEmptyAfter(box, box.handler, 4640, View.VISIBLE);
    }
}
