/*
 * Launches JdNewsListActivity directly with StartApp.launch against MallServer. The first test
 * empties the server's news array in place and restores it in finally. The second stops the server
 * and points jd.host at its old address, then restarts the server in finally so that later tests
 * find it running.
 */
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

/** The news list shows the stand-in's news titles, and says so when there is no news or the load fails. */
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
        // Copies the entries first, because news is the live array the server answers from;
        // clearing it empties the next response.
        JSONArray kept = new JSONArray(news);
        news.clear();
        try {
            // A second launch of the same intent loads again and now receives no news.
            View empty = StartApp.launch(open).getWindow().getDecorView();
            assertTrue(NewFillOrderActivityTest.hasText(empty, "no data"));
        } finally {
            news.addAll(kept);
        }
    }

    @Test
    public void aFailedLoadSaysSo() {
        // Starts with empty StartApp lists, so that activities of earlier tests do not remain in
        // them.
        StartApp.SHOWN.clear();
        StartApp.STARTED.clear();
        // MallServer.start returns its port; stopping the server right after leaves an address
        // where nothing listens, so the load fails.
        String host = "127.0.0.1:" + MallServer.start();
        MallServer.stop();
        System.setProperty("jd.host", host); // the server's place, where nothing answers now
        try {
            View failed = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), JdNewsListActivity.class))
                    .getWindow().getDecorView();
            assertTrue(NewFillOrderActivityTest.hasText(failed, "load fail try again"));
            assertFalse(NewFillOrderActivityTest.hasText(failed, "优惠券使用规则调整"));
        } finally {
            // Runs even when an assertion fails, so the server is up again for the tests that
            // follow.
            MallServer.start();
        }
    }
}
