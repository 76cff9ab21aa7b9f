/*
 * Opens the live list, then starts the preview page for one live id through LiveNavigator and
 * launches the intent that Robolectric recorded. For a known id it checks the shown title, start
 * time, shop and product, and that the remind button swaps its drawable and toasts after a click;
 * for an unknown id it checks the failure text.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.mall.videolive.launcher.LiveNavigator;
import com.weltetia.app.mall.videolive.view.activity.FaxianLivePredictActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A foreshown live opens its preview page: its shop and products; the remind button sets and then shows the reminder. */
@RunWith(RobolectricTestRunner.class)
public class FaxianLivePredictActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void previewShowsItsGoodsAndKeepsTheReminder() {
        System.setProperty("start.activity", ".videolive.view.activity.FaxianLiveListActivity");
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
        // The list activity serves only as the context for the navigator's start call.
        LiveNavigator.startLivePredict(StartApp.SHOWN.peek().get(), "7002");
        Activity predict = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(FaxianLivePredictActivity.class, predict.getClass());
        View window = predict.getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(window, "冬日茶会"));
        assertTrue(NewFillOrderActivityTest.hasText(window, "12月20日 19:30 开播"));
        assertTrue(NewFillOrderActivityTest.hasText(window, "茶园旗舰店"));
        assertTrue(NewFillOrderActivityTest.hasText(window, "绿茶 250g"));

        ImageView remind = (ImageView) predict.findViewById(R.id.predict_faxian_button);
        // getCreatedFromResId reports which drawable resource the image was loaded from, so the
        // button's state is read as the not-yet-reminded icon before the click and the reminded
        // icon after.
        assertEquals(R.drawable.live_predict_tixingwo, shadowOf(remind.getDrawable()).getCreatedFromResId());
        remind.performClick();
        assertEquals("设置提醒成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.live_predict_yitixing, shadowOf(remind.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void unknownLiveShowsTheFailureText() {
        System.setProperty("start.activity", ".videolive.view.activity.FaxianLiveListActivity");
        new StartApp().start();
        // With id 9999, the page must show its failure text instead of content.
        LiveNavigator.startLivePredict(StartApp.SHOWN.peek().get(), "9999");
        Activity predict = StartApp.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(NewFillOrderActivityTest.hasText(predict.getWindow().getDecorView(), "内容获取失败，请稍后再试"));
    }
}
