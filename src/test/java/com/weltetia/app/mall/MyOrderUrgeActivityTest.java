package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.weltetia.app.mall.personel.MyOrderUrgeActivity;
import com.weltetia.app.mall.utils.LoginUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallData;
import stubserver.MallServer;

/**
 * Orders opened from the personal tab's order list are urged from their detail: on the paid order not yet shipped,
 * 催单 opens the urge page with the user's phone, and the message typed there is sent with the urge (see
 * OrderDetailUrgeTest for a shipped order).
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderUrgeActivityTest {

    /** The personal tab's order list, signing in first when signed out, then the clicks given. */
    static void fromOrders(String clicks) {
        System.setProperty("start.click", "id:0x4," + (LoginUser.hasLogin() ? "" : "id:personal_user_info_root_draweeview,"
                + "id:login_input_name=jd_test,id:login_input_password=test123,id:login_comfirm_button,")
                + "id:personal_home_order_next," + clicks);
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
    }

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void theUrgePageSendsTheTypedMessage() {
        fromOrders("text:长篇小说 山河,text:催单,id:order_urge_msg_content=请周末送到,id:order_urge_submit_btn");
        MyOrderUrgeActivity page = (MyOrderUrgeActivity) StartApp.SHOWN.peek().get();
        MallData data = MallServer.data();
        assertEquals(data.user().getString("mobile"),
                ((EditText) page.findViewById(R.id.order_urge_tel_content)).getText().toString());
        assertEquals("请周末送到", data.order("100004").getString("reminderMsg"));
        assertTrue("urged", data.order("100004").getLongValue("urgedTime") > 0);
        assertTrue("the reply's dialog", shown(StartApp.shownDialog().getWindow().getDecorView()).contains("提交成功"));
    }

    static String shown(View view) {
        StringBuilder out = new StringBuilder();
        StartApp.tree(view, "", out);
        return out.toString();
    }
}
