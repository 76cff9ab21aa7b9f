package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.weltetia.app.mall.coo.comment.EvaluateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A finished order's 评价晒单 in the order list opens the order's page with the service survey (tradeComment); each
 * question rated, its submit sends the answers, which the server keeps, and the order's page then shows the survey
 * as done. The survey's questions are ids 12 and 13 of the data set's tradeSurvey.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void orderSurveyRatedAndSentIsKeptAsDone() {
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,id:personal_home_order_next,text:评价晒单");
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
        Activity order = StartApp.SHOWN.peek().get();
        assertEquals(EvaluateActivity.class, order.getClass());
        assertTrue("the survey's questions", NewFillOrderActivityTest.hasText(order.getWindow().getDecorView(), "送货速度:"));
        ((RatingBar) order.findViewById(12)).setRating(5);
        ((RatingBar) order.findViewById(13)).setRating(4);
        order.findViewById(R.id.button_service_submitbt).performClick();
        for (int i = 0; i < 50 && order.findViewById(R.id.evaluate_service_Layout).getVisibility() == View.VISIBLE; i++) {
            StartApp.idle();
        }
        assertEquals("sent, the survey closes", View.GONE, order.findViewById(R.id.evaluate_service_Layout).getVisibility());
        Activity again = Robolectric.buildActivity(EvaluateActivity.class,
                new Intent().putExtra("orderId", "100001")).setup().get();
        for (int i = 0; i < 50 && again.findViewById(R.id.txtLeaveAComment_img) == null; i++) {
            StartApp.idle();
        }
        assertEquals("the server kept it", View.VISIBLE, again.findViewById(R.id.txtLeaveAComment_img).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.evaluate_service_Layout).getVisibility());
    }
}
