/*
 * Drives ProductListPullToRefreshListView's scroll callbacks by hand, with no footer view, and
 * counts load-more calls. A scroll to the last item followed by an idle state starts one load. A
 * second idle while that load runs starts none, and after setReachEnd an idle starts none either.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import static org.junit.Assert.assertEquals;

import android.widget.AbsListView;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The product list's load-more: a list without a footer view keeps its state too. */
@RunWith(RobolectricTestRunner.class)
public class ProductListPullToRefreshListViewTest {

    @Test
    public void withoutAFooterALoadAndTheEndAreKept() {
        ProductListPullToRefreshListView list = new ProductListPullToRefreshListView(RuntimeEnvironment.getApplication());
        AtomicInteger loads = new AtomicInteger();
        list.setOnLoadMoreListener(loads::incrementAndGet);
        // First visible 10, 10 visible, 20 in total: the last visible item is the list's last, so
        // the list is at its bottom.
        list.onScroll(list, 10, 10, 20);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // No load has ended yet, so this repeated idle must not start a second one.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("one load while it runs", 1, loads.get());
        // Marks that there is nothing more to load, so later idles at the bottom must not call the
        // listener.
        list.setReachEnd();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("none after the end", 1, loads.get());
    }
}
