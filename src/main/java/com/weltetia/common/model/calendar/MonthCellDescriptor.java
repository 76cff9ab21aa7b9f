/*
 * Holds the display state of one day cell in a month grid: its date, a numeric value, flags for
 * current month, selectable, today, disabled and next month, and a range state. Most fields are
 * fixed at construction. Only isSelected and isHighlighted, as public fields, and rangeState,
 * through setRangeState, can change afterwards.
 */
package com.weltetia.common.model.calendar;

import java.util.Date;

final class MonthCellDescriptor {
    private final Date date;
    private final boolean isCurrentMonth;
    private final boolean isSelectable;
    /**是否选中。**/
    public  boolean isSelected;
    /**是否高亮显示。*/
    public  boolean isHighlighted;


    public enum RangeState {
        NONE, FIRST, MIDDLE, LAST, FIRST_LAST
    }

    private final boolean isToday;
    private final boolean isDisabled;
    private final boolean isNextMonth;
    private final int value;

    /**
     * Not final, so a cell's range state can be changed in place without building a new
     * descriptor.
     */
    private RangeState rangeState;

    /**
     * Many booleans are positional here: isSelected comes before isToday, and isHighlighted after
     * isNextMonth, so swapped arguments still compile but describe the cell wrongly.
     */
    MonthCellDescriptor(Date date, boolean isCurrentMonth, boolean isSelectable,
                        boolean isSelected, boolean isToday, boolean isDisabled,
                        boolean isNextMonth, boolean isHighlighted, int value,
                        RangeState rangeState) {
        this.date = date;
        this.isCurrentMonth = isCurrentMonth;
        this.isSelectable = isSelectable;
        this.isHighlighted = isHighlighted;
        this.isSelected = isSelected;
        this.isToday = isToday;
        this.isDisabled = isDisabled;
        this.isNextMonth = isNextMonth;
        this.value = value;
        this.rangeState = rangeState;
    }

    public final Date getDate() {
        return date;
    }

    public final boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    public final boolean isSelectable() {
        return isSelectable;
    }

    public final boolean isToday() {
        return isToday;
    }

    public final boolean isDisabled() {
        return isDisabled;
    }

    public final boolean isNextMonth() {
        return isNextMonth;
    }

    public final RangeState getRangeState() {
        return rangeState;
    }

    public final void setRangeState(RangeState rangeState) {
        this.rangeState = rangeState;
    }

    public final int getValue() {
        return value;
    }

    @Override
    public final String toString() {
        // The text leaves out isDisabled and isNextMonth.
        return "MonthCellDescriptor{" +
                "date=" + date +
                ", value=" + value +
                ", isCurrentMonth=" + isCurrentMonth +
                ", isSelected=" + isSelected +
                ", isToday=" + isToday +
                ", isSelectable=" + isSelectable +
                ", isHighlighted=" + isHighlighted +
                ", rangeState=" + rangeState +
                '}';
    }
}
