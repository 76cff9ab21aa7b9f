/*
 * Feeds WeiboShareResponseActivity an intent with an error code, transaction and message. It then
 * checks that each code reaches the matching ShareUtil listener callback and that the screen
 * finishes.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.weltetia.app.mall.api.WeiboShareResponseActivity;
import com.weltetia.common.utils.ShareUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The Weibo client's share result reaches the share's listener, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class WeiboShareResponseActivityTest {
    /**
     * JUnit creates a new instance per test, so the list starts empty each time; every listener
     * made in answer writes to it.
     */
    private final List<String> results = new ArrayList<>();

    /**
     * The static channel and listener are set before the activity is created, since the result is
     * read during create; only create is run, not the full setup.
     */
    private WeiboShareResponseActivity answer(int errCode) {
        ShareUtil.mSelectedChannel = "Sinaweibo";
        ShareUtil.mCallbackListener = new ShareUtil.CallbackListener() {
            public void onComplete(Object result) { results.add("complete " + result); }
            public void onError(String message) { results.add("error " + message); }
            public void onCancel() { results.add("cancel"); }
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeiboShareResponseActivity.class)
                .putExtra("errCode", errCode).putExtra("transaction", "t1").putExtra("errMsg", "auth failed");
        ActivityController<WeiboShareResponseActivity> controller =
                Robolectric.buildActivity(WeiboShareResponseActivity.class, intent).create();
        return controller.get();
    }

    /**
     * Codes 0, 1 and 2 are answered in order and must give complete, cancel and error. Complete
     * carries the channel name and error the errMsg extra. Only the first screen's finishing is
     * checked.
     */
    @Test
    public void shareResultsReachTheListener() {
        assertTrue(answer(0).isFinishing());
        answer(1);
        answer(2);
        assertEquals("[complete Sinaweibo, cancel, error auth failed]", results.toString());
    }
}
