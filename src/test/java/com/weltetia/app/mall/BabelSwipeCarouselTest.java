package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.weltetia.common.babel.view.view.carousel.SwipeFlingAdapterView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The card stack of the swipe carousels (their floors are not built yet): the autoplay's left swipe and a drag to
 *  the right take the top card out to their side, the stack then shows the floor's next item on top, and a tap
 *  clicks the top card's item. */
@RunWith(RobolectricTestRunner.class)
public class BabelSwipeCarouselTest {

    final List<String> calls = new ArrayList<>();
    final List<String> items = new ArrayList<>(Arrays.asList("A", "B", "C"));
    ArrayAdapter<String> adapter;

    final class Listener implements SwipeFlingAdapterView.FlingListener, SwipeFlingAdapterView.ItemClickListener {
        /** As the floor does: a left exit moves the first item to the end, a right one the last to the front. */
        public void removeFirstObjectInAdapter(boolean isLeft) {
            calls.add("remove " + isLeft);
            items.add(isLeft ? items.size() - 1 : 0, items.remove(isLeft ? 0 : items.size() - 1));
            adapter.notifyDataSetChanged();
        }
        public void onLeftCardExit(Object dataObject) { calls.add("left " + dataObject); }
        public void onRightCardExit(Object dataObject) { calls.add("right " + dataObject); }
        public void onAdapterAboutToEmpty(int itemsInAdapter) { }
        public void onScroll(float progress, float distance) { }
        public void onItemClicked(MotionEvent event, View v, Object dataObject) { calls.add("click " + dataObject); }
    }

    @Test
    public void swipesTakeTheTopCardOutAndATapClicksIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View floor = View.inflate(host, R.layout.babel_swipe_fling_view, null);
        host.setContentView(floor, new FrameLayout.LayoutParams(720, 400));
        SwipeFlingAdapterView stack = floor.findViewById(R.id.swipe_view);
        Listener listener = new Listener();
        stack.setFlingListener(listener);
        stack.setItemClickCallback(listener);
        adapter = new ArrayAdapter<>(host, android.R.layout.simple_list_item_1, items);
        stack.setAdapter(adapter);
        settle();

        stack.swipeLeft();
        settle();
        assertEquals(Arrays.asList("remove true", "left A"), calls);

        calls.clear();
        touch(stack, MotionEvent.ACTION_DOWN, 100);
        touch(stack, MotionEvent.ACTION_MOVE, 400);
        touch(stack, MotionEvent.ACTION_UP, 400);
        settle();
        assertEquals(Arrays.asList("remove false", "right B"), calls);

        calls.clear();
        touch(stack, MotionEvent.ACTION_DOWN, 100);
        touch(stack, MotionEvent.ACTION_UP, 100);
        assertEquals(Arrays.asList("click A"), calls);
    }

    static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 50, 0));
    }

    static void settle() {
        for (int i = 0; i < 50; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
