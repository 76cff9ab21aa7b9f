package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.weltetia.app.mall.jdnews.JdNewsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MallServer;

/** The news list shows the stand-in's news titles, and says so when there is no news. */
@RunWith(RobolectricTestRunner.class)
public class JdNewsListActivityTest {

    @Test
    public void listsTheNewsOrSaysThereIsNone() {
        MallServer.start();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), JdNewsListActivity.class);
        View list = StartApp.launch(open).getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(list, "优惠券使用规则调整"));
        assertFalse(NewFillOrderActivityTest.hasText(list, "no data"));
        JSONArray news = MallServer.data().jdNews();
        JSONArray kept = new JSONArray(news);
        news.clear();
        try {
            View empty = StartApp.launch(open).getWindow().getDecorView();
            assertTrue(NewFillOrderActivityTest.hasText(empty, "no data"));
        } finally {
            news.addAll(kept);
        }
    }
}
