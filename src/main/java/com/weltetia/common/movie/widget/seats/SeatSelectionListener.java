/*
 * Callbacks SSView consults, with column then row, before accepting seat taps.
 */
package com.weltetia.common.movie.widget.seats;

public interface SeatSelectionListener {
    /**
     * 座位是否可用
     */
    boolean isSelectable(int x, int y);

    
    boolean isLocked(int x,int y);
}
