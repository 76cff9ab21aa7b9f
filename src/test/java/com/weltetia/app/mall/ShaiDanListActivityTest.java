/*
 * Drives the show-order list through StartApp: each test sets the start.* properties, starts the
 * app and checks the texts in the top screen's view tree. A click written as "id:NAME=text" types
 * into that field without clicking, so a comment is typed first and sent by the next click. The
 * @After clears all four properties, because they persist across tests in the JVM.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.weltetia.app.mall.faxianV2.view.activity.ShaiDanListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The show-order list shows the product comments with pictures; a like raises a show-order's count, a comment its comments. */
@RunWith(RobolectricTestRunner.class)
public class ShaiDanListActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void likeRaisesTheCount() {
        System.setProperty("start.activity", ".faxianV2.view.activity.ShaiDanListActivity");
        // start.extras becomes string extras named page and pageSize.
        System.setProperty("start.extras", "page=1;pageSize=10");
        System.setProperty("start.click", "id:collection_num");
        new StartApp().start();
        Activity list = StartApp.SHOWN.peek().get();
        assertEquals(ShaiDanListActivity.class, list.getClass());
        View root = list.getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(root, "手机很流畅，拍照清楚"));
        // A comment with pictures is listed and one without pictures is left out.
        assertTrue("a comment without pictures", !NewFillOrderActivityTest.hasText(root, "续航一般，其他还好"));
        // After the like on collection_num, some shown view reads 4.
        assertTrue(NewFillOrderActivityTest.hasText(root, "4"));
    }

    @Test
    public void writtenCommentJoinsTheShowOrderOnce() {
        System.setProperty("start.activity", ".faxianV2.view.activity.ShaiDanListActivity");
        System.setProperty("start.extras", "page=1;pageSize=10");
        System.setProperty("start.click", "id:self_edit,id:xunmi_comment_edit_text=拍得真好,id:comment_send_textview");
        new StartApp().start();
        Activity list = StartApp.SHOWN.peek().get();
        assertEquals(ShaiDanListActivity.class, list.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(list.getWindow().getDecorView(), "匿名用户：拍得真好"));
        // Read through R.id directly; one sent comment makes the count 1.
        assertEquals("1", ((android.widget.TextView) list.findViewById(R.id.comment_num)).getText().toString());
    }

    @Test
    public void loadMoreShowsTheNextPage() {
        System.setProperty("start.activity", ".faxianV2.view.activity.ShaiDanListActivity");
        // StartApp adds this to the resource qualifiers, giving a taller screen.
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
        // A second list opens over the first with int extras and one comment a page, so the second
        // comment needs the load-more tap.
        Activity list = StartApp.launch(StartApp.named(".faxianV2.view.activity.ShaiDanListActivity")
                .putExtra("page", 1).putExtra("pageSize", 1));
        View root = list.getWindow().getDecorView();
        assertTrue("one comment a page", !NewFillOrderActivityTest.hasText(root, "音质不错，佩戴舒服"));
        // A text lookup returns the nearest clickable ancestor, so the click reaches the load-more
        // control even when the text sits in a child view.
        StartApp.find(root, "text:点击加载更多").performClick();
        StartApp.idle();
        assertTrue(NewFillOrderActivityTest.hasText(root, "音质不错，佩戴舒服"));
    }
}
