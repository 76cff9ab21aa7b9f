/*
 * Turns touch gestures on an SSView into panning and seat taps. Scrolls shift the view's offsetX
 * and offsetY, clamped so the content keeps covering the view. Taps map to a row and column of the
 * seat-state grid and consult the view's listener. Paths that do not return early enable the thumb
 * and invalidate the view, and every callback here returns false.
 */
package com.weltetia.common.movie.widget.seats;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.ArrayList;

final class SeatGestureListener extends GestureDetector.SimpleOnGestureListener {
   
   
    /**
     * The view whose offsets this listener rewrites and whose seat grid and listener it reads.
     */
    private SSView  seatView;

    SeatGestureListener(SSView ssView) {
        this.seatView=ssView;
    
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
              return super.onDoubleTap(event);
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent event) {
        
        return super.onDoubleTapEvent(event);
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
         // Gestures are ignored unless the view reports touch as active.
         if (SSView.isTouchActive(this.seatView)) {
             SSView.setThumbEnabled(this.seatView, true);
             boolean hasScrolledHorizontally = false;
             // The two flags start differently: horizontal scrolling is enabled only when content
             // width is at least view width, while vertical scrolling is disabled only when
             // content height is smaller.
             boolean hasScrolledVertically = true;

             // Content narrower than the view is pinned at offset 0 and not scrolled horizontally.
             if (this.seatView.contentWidth < this.seatView.getMeasuredWidth()) {
                 this.seatView.offsetX = 0;
             } else {
                 hasScrolledHorizontally = true;
             }

             if (SSView.getContentHeight(this.seatView) < this.seatView.getMeasuredHeight()) {
                 this.seatView.offsetY = 0;
                 hasScrolledVertically = false;
             }

             if (hasScrolledHorizontally) {
                 int dxToScroll = Math.round(distanceX);
                // distanceX is positive when the finger moves left, so subtracting it moves
                // content with the finger; e.g. offsetX -100 and distanceX 20.4 rounds to 20,
                // giving -120.
                this.seatView.offsetX -= dxToScroll;
                 // Keeps offsetX within [view width - content width, 0]; e.g. view 1080, content
                 // 1500, offset -500 is clamped to -420.
                 if (this.seatView.offsetX > 0) {
                     this.seatView.offsetX = 0;
                 }

                if (this.seatView.offsetX + this.seatView.contentWidth < this.seatView.getMeasuredWidth()) {
                    this.seatView.offsetX = this.seatView.getMeasuredWidth() - this.seatView.contentWidth;
                 }

             }

             if (hasScrolledVertically) {

                 int dyToScroll = Math.round(distanceY);
                 this.seatView.offsetY -= dyToScroll;
                 if (this.seatView.offsetY > 0) {
                     this.seatView.offsetY = 0;
                 }

                 // Same clamping as horizontal, keeping offsetY within [view height - content
                 // height, 0].
                 if (this.seatView.offsetY + SSView.getContentHeight(this.seatView) < this.seatView.getMeasuredHeight()) {
                     this.seatView.offsetY = this.seatView.getMeasuredHeight() - SSView.getContentHeight(this.seatView);
                 }

             }

            this.seatView.invalidate();
         }

        return false;
    }

    @Override
    public final void onShowPress(MotionEvent event) {
        
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
         // The bounds check below covers negative or out-of-range indices, such as taps outside
         // the grid.
         int col = this.seatView.columnAt((int) event.getX());
         int row = this.seatView.rowAt((int) event.getY());
  
         if (row >= 0 && row < SSView.getSeatStates(this.seatView).size() && col >= 0 && col < ((ArrayList) SSView.getSeatStates(this.seatView).get(row)).size()) {
             StringBuilder sb = new StringBuilder();
             sb.append("排数：").append(row).append("列数：").append(col);
  
             // The cell is cast to Integer and unboxed, so each row list must hold Integer
             // entries.
             switch ((Integer) ((ArrayList) SSView.getSeatStates(this.seatView).get(row)).get(col)) {
             
             // lover or free seat
                 case 4:
                 // States 4 and 1 are rejected when a listener exists and reports the seat not
                 // selectable; with no listener they fall through to the redraw.
                 case 1:
                     if (SSView.getListener(this.seatView) != null && !SSView.getListener(this.seatView).isSelectable(col, row)) {
                         return false;
                     }
                     break;
  
             // selecting
                 case 3:
                     // State 3 is rejected when a listener exists and reports the seat not locked.
                     if (SSView.getListener(this.seatView) != null && !SSView.getListener(this.seatView).isLocked(col, row)) {
                         return false;
                     }
                     break;
                 default:
                     break;
             }
  
         }
         // Reached for taps outside the grid, for other states and for accepted seats alike.
         SSView.setThumbEnabled(this.seatView, true);
         this.seatView.invalidate();
        return false;
    }

    
}
