package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.weltetia.app.mall.story.StoryContainerActivity;
import com.weltetia.app.mall.story.StoryMainActivity;
import com.weltetia.common.login.LoginUserBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.MallServer;

/**
 * A story is published from the editor: four product pictures picked in the product picker (the server's
 * getWareList of the user's favorites and orders) go with the text, and the story then shows in the story home.
 */
@RunWith(RobolectricTestRunner.class)
public class ImgSelectFragmentTest {

    static Intent next(Activity activity) {
        Intent next = null;
        for (int i = 0; i < 30 && next == null; i++) {
            StartApp.idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void fourPickedProductsPublishAStory() throws Exception {
        MallServer.start();
        LoginUserBase.setUserStateOff(false);
        LoginUserBase.setUserInfo(new org.json.JSONObject("{pin:'test_user'}"));
        LoginUserBase.setUserState(1);
        Activity home = Robolectric.buildActivity(StoryMainActivity.class).setup().get();
        StartApp.find(home.getWindow().getDecorView(), "id:tv_publish").performClick();
        Activity editor = Robolectric.buildActivity(StoryContainerActivity.class, next(home)).setup().get();
        StartApp.idle();
        View page = editor.getWindow().getDecorView();
        ((EditText) StartApp.find(page, "id:edit_story_content")).setText("四件好物一起晒");
        StartApp.find(page, "id:addLayout").performClick();
        StartApp.find(StartApp.shownDialog().getWindow().getDecorView(), "text:选商品图片").performClick();
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(StoryContainerActivity.class, asked.intent).setup().get();
        StartApp.idle();
        List<View> all = new ArrayList<>();
        StartApp.collect(picker.getWindow().getDecorView(), all);
        int checked = 0;
        for (View view : all) {
            if ("selectImgBt".equals(StartApp.idName(view)) && checked < 4) {
                view.performClick();
                checked++;
            }
        }
        assertEquals("the user's products to pick", 4, checked);
        StartApp.idle();
        StartApp.find(picker.getWindow().getDecorView(), "id:ok").performClick();
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        StartApp.idle();
        StartApp.find(page, "id:rigthBt").performClick();
        next(editor);
        assertTrue("the editor closes once published", editor.isFinishing());
        Activity again = Robolectric.buildActivity(StoryMainActivity.class).setup().get();
        StartApp.idle();
        assertTrue(NewFillOrderActivityTest.hasText(again.getWindow().getDecorView(), "四件好物一起晒"));
    }
}
