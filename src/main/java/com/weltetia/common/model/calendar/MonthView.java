/*
 * Renders one month of a calendar as a title, a weekday header row and up to six week rows of day
 * cells. create inflates the layout, which runs onFinishInflate and fills title and grid. It then
 * labels the header by stepping the given Calendar through the week and stores the selection
 * listener. init copies each CalendarDayState into the matching cell view and hands the listener
 * to every week row. Grid child 0 is the header and children 1 to 6 are the week rows, so a view
 * must come from create before init is called.
 */
package com.weltetia.common.model.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

public class MonthView extends LinearLayout {
    /**
     * Receives the day cell chosen in a month.
     */
    public interface OnCellSelectListener {
        void onCellSelect(CalendarDayState cell);
    }

    TextView title;
    CalendarGridView grid;
    private OnCellSelectListener listener;

    public static MonthView create(ViewGroup parent, LayoutInflater inflater, DateFormat weekdayNameFormat,
                                   OnCellSelectListener listener, Calendar startCal) {
        // inflate calls onFinishInflate on the new view, so grid is already set when the header
        // row is read below.
        MonthView view = (MonthView) inflater.inflate(R.layout.month, parent, false);

        final int originalDayOfWeek = startCal.get(Calendar.DAY_OF_WEEK);
        final int firstDayOfWeek = startCal.getFirstDayOfWeek();
        final CalendarRowView headerRow = (CalendarRowView) view.grid.getChildAt(0);
        for (int offset = 0; offset < 7; offset++) {
            // 0-based index, adjusted day offset
            startCal.set(Calendar.DAY_OF_WEEK, firstDayOfWeek + offset);
            final TextView textView = (TextView) headerRow.getChildAt(offset);
            // A fixed character is removed from each formatted name before it is shown.
            textView.setText(weekdayNameFormat.format(startCal.getTime()).replace("周", ""));
        }
        // Restore calendar to the date it was set to before this method was called.
        startCal.set(Calendar.DAY_OF_WEEK, originalDayOfWeek);
        view.listener = listener;
        return view;
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        title = (TextView) findViewById(com.weltetia.app.pay.R.id.title);
        grid = (CalendarGridView) findViewById(R.id.calendar_grid);
    }

    public void init(MonthData monthData, List<List<CalendarDayState>> cells, boolean displayOnly) {
        title.setText(monthData.label);

        final int numRows = cells.size();
        grid.setRowCount(numRows);
        // Exactly six rows are walked whatever cells holds: for 5 weeks, rows 1 to 5 are shown and
        // row 6 is set GONE, and weeks beyond the sixth are never drawn.
        for (int i = 0; i < 6; i++) {
            CalendarRowView weekRow = (CalendarRowView) grid.getChildAt(i + 1);
            weekRow.setOnCellSelectListener(listener);
            if (i < numRows) {
                weekRow.setVisibility(VISIBLE);
                List<CalendarDayState> week = cells.get(i);
                for (int c = 0; c < week.size(); c++) {
                    CalendarDayState cell = week.get(c);
                    CalendarCellView cellView = (CalendarCellView) weekRow.getChildAt(c);

                    String cellDate = Integer.toString(cell.value);
                    cellView.setText(cellDate);
                    // Enabled is set again two lines below from isSelectable, and that later value
                    // is the one the view keeps.
                    cellView.setEnabled(cell.currentMonth);
                    cellView.setClickable(!displayOnly);
                    cellView.setSelectable(cell.isSelectable);
                    cellView.setEnabled(cell.isSelectable);
                    cellView.setSelected(cell.isSelected);
                    cellView.setCurrentMonth(cell.currentMonth);
                    if (cell.currentMonth) {
                        cellView.setToday(cell.today);
                        cellView.setTomorrow(cell.tomorrow);
                        cellView.setAfterTomorrow(cell.afterTomorrow);
                    }
                    cellView.setRangeState(cell.getRangeState());
                    cellView.highlighted = cell.highlighted;
                    // The tag carries the day state so it can be read back from the cell view.
                    cellView.setTag(cell);
                }
            } else {
                weekRow.setVisibility(GONE);
            }
        }
    }
}
