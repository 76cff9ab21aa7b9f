/*
 * Walks one ware from login through the centre into EvaluateEditActivity with its text typed, adds
 * a photo by answering the album intent, sets four stars and submits. It then checks the intent
 * for EvaluateSuccessActivity and builds that page, the centre and the detail page to see what the
 * server kept. Each page is polled with StartApp.idle up to 50 times, stopping as soon as the
 * expected text appears. A second test drives DraggableGridViewPager alone with built touch
 * events, to show that a long press released in place fires no rearrange and leaves the next tap
 * to click its own cell.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RatingBar;

import com.weltetia.app.mall.coo.comment.EvaluateCenterActivity;
import com.weltetia.app.mall.coo.comment.EvaluateDetailActivity;
import com.weltetia.app.mall.coo.comment.EvaluateEditActivity;
import com.weltetia.app.mall.coo.comment.EvaluateSuccessActivity;
import com.weltetia.app.mall.coo.comment.view.DraggableGridViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * A ware of the finished order is evaluated from the centre with stars, text and a photo; the server keeps it, the
 * success page lists the ware left to evaluate, the centre's evaluated tab then counts it, and its detail page shows it.
 * Waits let the app's time pass as the start command does: frames (and a layout's hold on the main looper) run only as
 * that time moves.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluateEditActivityTest {

    @After
    public void clearClicks() {
        // Both keys are cleared since system properties outlast the test.
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void evaluateAWareWithStarsAndText() throws Exception {
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,text:待评价,id:ll_eval_product_item_comment_btn,"
                + "id:coo_edit_content=音质很好，佩戴舒适，续航也不错");
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
        Activity edit = StartApp.SHOWN.peek().get();
        assertEquals(EvaluateEditActivity.class, edit.getClass());
        // the grid's add cell opens the album, which hands back a photo
        ((ViewGroup) edit.findViewById(R.id.dragView)).getChildAt(0).performClick();
        // getNextStartedActivity takes the album intent off the queue, so the later peek sees only
        // what the submit starts; the same intent goes to receiveResult, so the result answers
        // that request.
        Intent album = Shadows.shadowOf(edit).getNextStartedActivity();
        File photo = new File(edit.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 80 by 60 JPEG written to the cache directory gives the page a real file at the
            // path it is handed.
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getAbsolutePath());
        // The album's answer carries the file's path as a one-entry string list under the photos
        // extra.
        Shadows.shadowOf(edit).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("photos", photos));
        ((RatingBar) edit.findViewById(R.id.coo_grade_star)).setRating(4);
        edit.findViewById(R.id.common_title_tight_textView).performClick();
        // The loop ends at the first started activity or after 50 idles; peek leaves the intent
        // queued for the getNextStartedActivity below.
        for (int i = 0; i < 50 && Shadows.shadowOf(edit).peekNextStartedActivity() == null; i++) {
            StartApp.idle();
        }
        Intent success = Shadows.shadowOf(edit).getNextStartedActivity();
        assertEquals(EvaluateSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The assertion ties result type 2 to an evaluation kept with its photo, and star_num must
        // carry the 4 set on the bar.
        assertEquals("kept with its photo", "2", success.getStringExtra("post_comment_result_type"));
        assertEquals("the stars given", 4, success.getIntExtra("star_num", 0));
        View successPage = Robolectric.buildActivity(EvaluateSuccessActivity.class, success).setup().get()
                .getWindow().getDecorView();
        // The success page loads its list after it is built, so its text is polled for rather than
        // read at once.
        for (int i = 0; i < 50 && !NewFillOrderActivityTest.hasText(successPage, "长篇小说 山河"); i++) {
            StartApp.idle();
        }
        assertTrue("the success page lists the ware left", NewFillOrderActivityTest.hasText(successPage, "长篇小说 山河"));
        assertFalse("not the one evaluated", NewFillOrderActivityTest.hasText(successPage, "蓝牙耳机 B2"));
        Activity centre = Robolectric.buildActivity(EvaluateCenterActivity.class).setup().get();
        // The match includes the line break: the evaluated tab's label over its count of 1, which
        // appears only once the centre has reloaded from the server.
        for (int i = 0; i < 50 && !NewFillOrderActivityTest.hasText(centre.getWindow().getDecorView(), "晒单完成\n1"); i++) {
            StartApp.idle();
        }
        assertTrue("evaluated", NewFillOrderActivityTest.hasText(centre.getWindow().getDecorView(), "晒单完成\n1"));
        // 商品评价 over 1 is the other ware, 长篇小说 山河, still waiting to be evaluated.
        assertTrue("still to evaluate", NewFillOrderActivityTest.hasText(centre.getWindow().getDecorView(), "商品评价\n1"));
        // The detail page is built directly for ware 1003 with its comment guid, then polled until
        // part of the typed text shows.
        Intent open = new Intent(centre, EvaluateDetailActivity.class).putExtra("wareId", "1003")
                .putExtra("product_comment_guid", "c100001_1003");
        Activity detail = Robolectric.buildActivity(EvaluateDetailActivity.class, open).setup().get();
        for (int i = 0; i < 50 && !NewFillOrderActivityTest.hasText(detail.getWindow().getDecorView(), "佩戴舒适"); i++) {
            StartApp.idle();
        }
        assertTrue("the detail shows the text", NewFillOrderActivityTest.hasText(detail.getWindow().getDecorView(), "佩戴舒适"));
    }

    /** A photo pressed long and let go where it lay moves nowhere, so the next tap clicks the cell it lands on. */
    @Test
    public void aTapAfterALongPressClicksItsCellRatherThanMovingThePressedOne() {
        // A bare Activity hosts the grid, so only the adapter's two cells and the two listeners
        // below take part.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DraggableGridViewPager grid = new DraggableGridViewPager(host);
        grid.setAdapter(new ArrayAdapter<>(host, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        List<String> done = new ArrayList<>();
        grid.setOnItemClickListener((parent, view, position, id) -> done.add("click " + position));
        grid.setOnRearrangeListener((from, to) -> done.add("move " + from + ">" + to));
        host.setContentView(grid);
        // Idling runs the first layout, so the cells have the bounds the touches aim at.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        touch(grid, 0, MotionEvent.ACTION_DOWN);
        // Holding for a second of looper time lets the grid's long press fire while the finger
        // stays on cell 0.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Released over the same cell, the press moves nothing, so no move entry may be recorded.
        touch(grid, 0, MotionEvent.ACTION_UP);
        touch(grid, 1, MotionEvent.ACTION_DOWN);
        touch(grid, 1, MotionEvent.ACTION_UP);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Only the second tap's click is expected: the long press must neither click cell 0 nor
        // rearrange 0 to 1.
        assertEquals(Arrays.asList("click 1"), done);
    }

    private static void touch(ViewGroup grid, int cell, int action) {
        View child = grid.getChildAt(cell);
        // Down and event times are both the current uptime, so each event starts a fresh gesture
        // at the centre of the cell's current bounds.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, child.getLeft() + child.getWidth() / 2f,
                child.getTop() + child.getHeight() / 2f, 0);
        grid.dispatchTouchEvent(event);
        // Once the grid has handled it, the event goes back to MotionEvent's pool.
        event.recycle();
    }
}
