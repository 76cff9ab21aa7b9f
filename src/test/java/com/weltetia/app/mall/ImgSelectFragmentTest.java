package com.weltetia.app.mall;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A story is published as the start command does it: the story home's publish tab, the sign-in, the editor's text and
 * four products picked in the product picker (the server's getWareList of the user's favorites and orders); the
 * story then shows in the user's own story list.
 */
@RunWith(RobolectricTestRunner.class)
public class ImgSelectFragmentTest {

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.click");
    }

    @Test
    public void fourPickedProductsPublishAStory() {
        System.setProperty("start.uri", "openapp.jdmobile://virtual?params={\"des\":\"story\"}");
        System.setProperty("start.click", "id:tv_publish,id:login_input_name=jd_test,id:login_input_password=test123,"
                + "id:login_comfirm_button,id:edit_story_content=四件好物一起晒,id:addLayout,text:选商品图片,"
                + "id:selectImgBt#1,id:selectImgBt#2,id:selectImgBt#3,id:selectImgBt#4,id:ok,id:rigthBt");
        new StartApp().start();
        View page = StartApp.SHOWN.peek().get().getWindow().getDecorView();
        assertTrue("the published story in the list", StartApp.find(page, "id:story_body>text:四件好物一起晒") != null);
    }
}
