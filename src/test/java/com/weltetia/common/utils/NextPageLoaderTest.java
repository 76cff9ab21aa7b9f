/*
 * Tests NextPageLoader's paging against an HttpGroup subclass whose add records each request's
 * function id, JSON params and extra params instead of sending it. Replies are fed by hand:
 * answer() queues a page of items and calls onEnd, the overridden toList hands that page back, and
 * the main looper is idled so posted UI work runs. The loader asks for page 1, then asks for the
 * next page only when tryShowNextPage is called while no reply is pending. It stops after a page
 * shorter than ten items or after the last of a set total. PageActivity is the IMyActivity that
 * gives the loader a main-looper Handler.
 */
package com.weltetia.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.weltetia.common.frame.IDestroyListener;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.frame.PauseListener;
import com.weltetia.common.frame.ResumeListener;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NextPageLoaderTest {

    /**
     * Each entry is "functionId jsonParams moreParams", in the order the requests were added.
     */
    private final List<String> requests = new ArrayList<>();
    /**
     * Pages waiting to be handed out by toList, one for each onEnd call.
     */
    private final ArrayDeque<ArrayList<?>> pages = new ArrayDeque<>();
    /**
     * Counted by the overridden showError.
     */
    private int errorsShown;
    private ListView listView;
    private NextPageLoader loader;

    @Before
    public void setUp() {
        PageActivity activity = Robolectric.buildActivity(PageActivity.class).setup().get();
        // add records the setting and returns null, so nothing goes to a network. The tests then
        // answer through onEnd or onError themselves.
        HttpGroup httpGroup = new HttpGroup(null) {
            @Override
            public HttpRequest add(com.weltetia.jdsdk.network.toolbox.HttpSetting setting) {
                requests.add(setting.getFunctionId() + " " + setting.getJsonParams() + " " + setting.getMoreParams());
                return null;
            }
        };
        listView = new ListView(activity);
        loader = new NextPageLoader(activity, httpGroup, listView, new View(activity), "wareList") {
            @Override
            protected MySimpleAdapter createAdapter(IMyActivity a, HttpGroup g, AdapterView v, ArrayList<?> items) {
                // Null keys and ids: the tests only count rows, so no binding is set up.
                return new MySimpleAdapter(a, items, android.R.layout.simple_list_item_1, null, null);
            }

            @Override
            protected ArrayList<?> toList(HttpGroup.HttpResponse response) {
                // Ignores the response and returns the oldest queued page, or null when none is
                // queued.
                return pages.poll();
            }

            @Override
            protected void showEmpty(boolean isNetWorkError) {
            }

            @Override
            protected void showError() {
                errorsShown++;
            }

            @Override
            public void setSelection(int nextPos) {
            }
        };
    }

    /**
     * Simulates one server reply carrying the given number of items; for example, answer(3)
     * delivers a short page.
     */
    private void answer(int items) {
        pages.add(new ArrayList<>(Collections.nCopies(items, "ware")));
        loader.onEnd(new HttpGroup.HttpResponse());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesAreRequestedInTurnUntilAShortPage() {
        // showPageOne sends page 1. tryShowNextPage while that reply is still outstanding must not
        // send a second request.
        loader.showPageOne();
        loader.tryShowNextPage();
        // The JSON params carry page and pagesize as strings, and the extra params repeat the page
        // number.
        assertEquals(Collections.singletonList("wareList {\"page\":\"1\",\"pagesize\":\"10\"} {page=1}"), requests);

        answer(10);
        assertEquals(10, listView.getAdapter().getCount());
        // A full page of 10 items means more may follow.
        assertFalse(loader.isLoadedLastPage());

        loader.tryShowNextPage();
        assertEquals("wareList {\"page\":\"2\",\"pagesize\":\"10\"} {page=2}", requests.get(1));
        // 3 is fewer than 10 items, so page 2 is the last. The adapter now holds 10 + 3 = 13 rows,
        // and later tryShowNextPage calls send nothing.
        answer(3);
        assertEquals(13, listView.getAdapter().getCount());
        assertTrue(loader.isLoadedLastPage());
        loader.tryShowNextPage();
        assertEquals(2, requests.size());

        // clearData resets the paging state, so showPageOne starts again from page 1.
        loader.clearData();
        loader.showPageOne();
        assertEquals("wareList {\"page\":\"1\",\"pagesize\":\"10\"} {page=1}", requests.get(2));
    }

    @Test
    public void lastOfTheServersTotalPagesIsStillRequested() {
        // With a total of 2 pages, full pages do not end paging by their size. Page 1 with 10
        // items leaves more to load, and page 2 with 10 items is the last.
        loader.setTotalPage(2);
        loader.showPageOne();
        loader.tryShowNextPage();
        answer(10);
        assertFalse(loader.isLoadedLastPage());

        loader.tryShowNextPage();
        assertEquals("wareList {\"page\":\"2\",\"pagesize\":\"10\"} {page=2}", requests.get(1));
        answer(10);
        assertTrue(loader.isLoadedLastPage());
    }

    @Test
    public void failedFirstPageShowsErrorAndCanBeRetried() {
        loader.showPageOne();
        // A failed first page reaches showError once, after the main looper runs.
        loader.onError(new HttpGroup.HttpError());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, errorsShown);

        // A retry after the error repeats the page-1 request rather than moving on to page 2.
        loader.tryShowNextPage();
        assertEquals(2, requests.size());
        assertEquals(requests.get(0), requests.get(1));
    }

    /**
     * post and post-with-delay go to a main-looper Handler, so the tests run posted work by idling
     * that looper. The listener, start and preference methods do nothing, and
     * getHttpGroupaAsynPool returns null.
     */
    public static class PageActivity extends FragmentActivity implements IMyActivity {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public Activity getThisActivity() {
            return this;
        }

        @Override
        public HttpGroup getHttpGroupaAsynPool() {
            return null;
        }

        @Override
        public Handler getHandler() {
            return handler;
        }

        @Override
        public void post(Runnable action) {
            handler.post(action);
        }

        @Override
        public void post(Runnable action, int delayMillis) {
            handler.postDelayed(action, delayMillis);
        }

        @Override
        public void addResumeListener(ResumeListener listener) {
        }

        @Override
        public void removeResumeListener(ResumeListener listener) {
        }

        @Override
        public void addPauseListener(PauseListener listener) {
        }

        @Override
        public void removePauseListener(PauseListener listener) {
        }

        @Override
        public void addDestroyListener(IDestroyListener listener) {
        }

        @Override
        public void removeDestroyListener(IDestroyListener listener) {
        }

        @Override
        public void startActivityInFrame(Intent intent) {
        }

        @Override
        public void startActivityInFrameWithNoNavigation(Intent intent) {
        }

        @Override
        public void startActivityNoException(Intent intent) {
        }

        @Override
        public void startActivityForResultNoException(Intent intent, int requestCode) {
        }

        @Override
        public void putBooleanToPreference(String key, boolean value) {
        }
    }
}
