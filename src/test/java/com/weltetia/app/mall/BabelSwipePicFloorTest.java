package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.common.babel.view.view.floor.BabelCarouselSwipePicView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Page 9002's swipe carousel (guanggao_lunbo_1): a tap on the top card opens its picture's jump, and the autoplay swipes it away for the next. */
@RunWith(RobolectricTestRunner.class)
public class BabelSwipePicFloorTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    /** The card stack of page 9002's swipe carousel, the page shown. */
    static View stack() {
        Activity page = BabelActivityTest.start("9002", "");
        List<View> views = new ArrayList<>();
        StartApp.collect(page.getWindow().getDecorView(), views);
        for (View view : views) {
            if (view instanceof BabelCarouselSwipePicView) {
                return view.findViewById(R.id.swipe_view);
            }
        }
        throw new AssertionError("no swipe carousel");
    }

    static void tap(View stack) {
        BabelSwipeCarouselTest.touch(stack, MotionEvent.ACTION_DOWN, 200);
        BabelSwipeCarouselTest.touch(stack, MotionEvent.ACTION_UP, 200);
    }

    @Test
    @Config(qualifiers = "h17000dp") // the carousel ends page 9002
    public void aTapOnTheTopCardOpensItsPicturesJump() {
        // the carousel's pictures are the activity's products', each opening the search for its name
        tap(stack());
        Activity shown = BabelFloorsTest.next();
        assertEquals("绿茶 250g", shown.getIntent().getStringExtra("keyWord"));
    }

    @Test
    @Config(qualifiers = "h17000dp")
    public void theAutoplaySwipesTheTopCardAwayForTheNext() {
        View stack = stack();
        // 4 s after the bind, the autoplay's left swipe; the cards then settle
        for (int i = 0; i < 5; i++) {
            BabelSwipeCarouselTest.settle();
        }
        tap(stack);
        Activity shown = BabelFloorsTest.next();
        assertEquals("红茶 200g", shown.getIntent().getStringExtra("keyWord"));
    }
}
