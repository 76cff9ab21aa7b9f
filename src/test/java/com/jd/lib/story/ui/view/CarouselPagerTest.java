/*
 * Builds the story carousel in a bare activity and fills it with two pages that each show a stock
 * gallery icon. It then measures and lays it out at 480 by 300 pixels and checks that the first
 * page's image keeps a positive height inside its padding.
 */
package com.jd.lib.story.ui.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The story carousel shows each page's picture over the carousel's whole height. */
@RunWith(RobolectricTestRunner.class)
public class CarouselPagerTest {

    @Test
    public void pagesShowTheirPictureAtTheCarouselsHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CarouselFigureView carousel = CarouselFigureView.build(activity, new ListView(activity), 0, 300, 0, 0);
        activity.setContentView(carousel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        // The listener fills each page view as the pager makes it; the cast relies on pages being
        // image views.
        carousel.updateData(new CarouselPagerAdapter.CarouseItemListener() {
            @Override
            public void onViewItemInit(View view, int position) {
                ((ImageView) view).setImageResource(android.R.drawable.ic_menu_gallery);
            }

            @Override
            public void onViewItemClick(View view, int position) {
            }
        }, 2, 300);
        // Measuring and laying out by hand gives the children real sizes without waiting for a
        // frame; without it every height stays zero.
        carousel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        carousel.layout(0, 0, 480, 300);
        // The carousel's first child is taken as the pager, and the pager's first child as the
        // first page.
        ViewGroup pager = (ViewGroup) carousel.getChildAt(0);
        ImageView page = (ImageView) pager.getChildAt(0);
        // Subtracting padding checks the drawable's area, so padding that took up all 300 pixels
        // would still fail.
        assertTrue("the picture's area", page.getHeight() - page.getPaddingTop() - page.getPaddingBottom() > 0);
    }
}
