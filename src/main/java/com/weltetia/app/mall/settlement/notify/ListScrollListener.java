/*
 * Tracks how far a list has scrolled and shows the to-top button only once the view is more than
 * two padding lengths down. Heights are learned one item at a time: when a new item becomes first
 * visible its height is stored, and the offset is rebuilt as the sum of stored heights above it.
 */
package com.weltetia.app.mall.settlement.notify;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.weltetia.corelib.utils.Log;

final class ListScrollListener implements AbsListView.OnScrollListener {
    int scrollOffset;
    final NotifyMessageBar owner;
    int firstVisibleItem;
    final int padding;
    int[] itemHeights;
    final ImageView topButton;

    ListScrollListener(NotifyMessageBar notifyMessageBar, int padding, ImageView imageView) {
        this.owner = notifyMessageBar;
        this.padding = padding;
        this.topButton = imageView;
        // -1 matches no position, so the first onScroll call always takes the path that records a
        // height.
        this.firstVisibleItem = -1;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstItem, int visibleCount, int totalCount) {
        // A changed item count replaces the array, dropping every recorded height; unrecorded
        // entries count as zero in the offset sum.
        if (this.itemHeights == null || this.itemHeights.length != totalCount) {
            this.itemHeights = new int[totalCount];
        }
        if (firstItem == this.firstVisibleItem) {
            if (Log.D && absListView.getChildAt(0) != null) {
                Log.d("onScroll", this.scrollOffset + "|" + (-absListView.getChildAt(0).getTop()) + "|" + ((this.scrollOffset - absListView.getChildAt(0).getTop()) - (this.padding * 2)));
            }
            View childAt = absListView.getChildAt(0);
            if (childAt != null) {
                // Distance scrolled is the summed height above the first item plus how far that
                // item has slid past the top; with the display height 1000 passed in by
                // NotifyMessageBar, offset 2500 and top -300 give 2500 + 300 - 2000 = 800, so the
                // button shows.
                if ((this.scrollOffset - childAt.getTop()) - (this.padding * 2) > 0) {
                    this.topButton.setVisibility(View.VISIBLE);
                } else {
                    this.topButton.setVisibility(View.GONE);
                }
            }
        } else if (Log.D) {
            Log.d("onScroll", firstItem + "|" + this.firstVisibleItem);
            if (absListView.getChildAt(0) != null) {
                this.firstVisibleItem = firstItem;
                if (Log.D) {
                    Log.d("onScroll", firstItem + "|" + this.firstVisibleItem);
                }
                this.itemHeights[this.firstVisibleItem] = absListView.getChildAt(0).getHeight();
                this.scrollOffset = 0;
                for (int index = 0; index < this.firstVisibleItem; index++) {
                    this.scrollOffset += this.itemHeights[index];
                }
            }
        } else if (absListView.getChildAt(0) != null) {
            this.firstVisibleItem = firstItem;
            if (Log.D) {
                Log.d("onScroll", firstItem + "|" + this.firstVisibleItem);
            }
            this.itemHeights[this.firstVisibleItem] = absListView.getChildAt(0).getHeight();
            this.scrollOffset = 0;
            for (int index = 0; index < this.firstVisibleItem; index++) {
                this.scrollOffset += this.itemHeights[index];
            }
        }
    }
}
