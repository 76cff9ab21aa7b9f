/*
 * Logs in through a chain of clicks, opens 待评价 and checks that the centre lists both wares of the
 * finished order, then that a ware's comment button starts EvaluateEditActivity. It then builds a
 * ServiceLoader and a WareCommentLoader on the same activity and drives their paging directly.
 * With hasMore first forced to false, each loader ends on pageIndex 1 with hasMore true again.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.coo.comment.EvaluateCenterActivity;
import com.weltetia.app.mall.coo.comment.EvaluateEditActivity;
import com.weltetia.app.mall.coo.comment.ServiceLoader;
import com.weltetia.app.mall.coo.comment.WareCommentLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The personal tab's 待评价 opens the evaluation centre, which lists the wares of the finished order still to
 * evaluate; a ware's button opens its evaluation page. A load-more past the last page sends nothing, and a later
 * refresh still asks for page 1.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluateCenterActivityTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void centreListsTheFinishedOrdersWares() {
        // Each comma-separated step is one click, or, after an =, text typed into that field: the
        // tab behind id 0x4, the avatar, the name and password, the login button and last 待评价.
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,text:待评价");
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
        Activity centre = StartApp.SHOWN.peek().get();
        assertEquals(EvaluateCenterActivity.class, centre.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(centre.getWindow().getDecorView(), "蓝牙耳机 B2"));
        assertTrue(NewFillOrderActivityTest.hasText(centre.getWindow().getDecorView(), "长篇小说 山河"));
        centre.findViewById(R.id.ll_eval_product_item_comment_btn).performClick();
        // Idling the main looper lets any start the click posted run before the next started
        // activity is taken.
        ShadowLooper.idleMainLooper();
        assertEquals(EvaluateEditActivity.class.getName(),
                Shadows.shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        ServiceLoader services = new ServiceLoader((EvaluateCenterActivity) centre, 3);
        // A false hasMore puts the loader past its last page; the asserts below show that the
        // refresh after the fetch still resets pageIndex to 1 and sets hasMore back to true.
        services.hasMore = false;
        services.fetchData(true);
        services.refreshData();
        assertEquals(1, services.pageIndex);
        assertTrue(services.hasMore);
        WareCommentLoader wares = new WareCommentLoader((EvaluateCenterActivity) centre, 0, "1");
        wares.hasMore = false;
        wares.fetchData(true);
        // The ware loader ends in the same state after fetchData(true) then fetchData(false) as
        // the service loader does after its refresh, so its paging restarts at page 1 too.
        wares.fetchData(false);
        assertEquals(1, wares.pageIndex);
        assertTrue(wares.hasMore);
    }
}
