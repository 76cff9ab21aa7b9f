package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.personel.info.view.activity.PersonalInfoSecActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The signed-in header opens the account info; its entry opens the user's details, where a new nickname is saved on
 * the server and shown back on the details.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
    }

    @Test
    public void accountInfoChangesTheNickname() {
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,id:personal_user_info_root_draweeview,"
                + "id:personel_entry_list_layout,text:personal info nickname,id:nick_input_name=小明,"
                + "id:common_title_tight_textView");
        new StartApp().start();
        Activity details = StartApp.SHOWN.peek().get();
        assertEquals(PersonalInfoSecActivity.class, details.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(details.getWindow().getDecorView(), "小明"));
    }
}
