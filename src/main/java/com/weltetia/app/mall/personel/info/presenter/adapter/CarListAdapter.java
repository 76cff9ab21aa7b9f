/*
 * Flattens named sections of HomeConfigFix rows into one list for a ListView, keeping beside each
 * row the name of its section, and draws each row as a header text above a title text. A row's
 * header shows only where its head text differs from the previous row's and is not empty. The same
 * head test drives the header that PinnedHeaderListView pins on top. The adapter is also the
 * list's scroll listener, so each scroll asks the list to set up that pinned header for the first
 * visible row.
 */
package com.weltetia.app.mall.personel.info.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.personel.info.view.ui.PinnedHeaderListView;
import com.weltetia.common.entity.personal.HomeConfigFix;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The rows of a car picker, section after section (a section with no name has no header); the
 * section of the first visible row is pinned at the top of the list.
 */
public class CarListAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
        PinnedHeaderListView.PinnedHeaderAdapter {

    /**
     * The brand picker's header text for a section (the other pickers show the section's name).
     */
    public interface CarBrandListener {
        String getHead(String sectionName);
    }

    private final Context context;
    private final List<HomeConfigFix> rows = new ArrayList<HomeConfigFix>();
    /**
     * Runs parallel to rows: index i holds the section name of rows.get(i), so both lists always
     * have the same size.
     */
    private final List<String> rowSections = new ArrayList<String>();
    private CarBrandListener carBrandListener;

    /**
     * Walks sectionNames in order, so that order sets the row order, and skips a name that has no
     * list in sections. Rows are copied one by one, so later changes to the map do not reach the
     * adapter.
     */
    public CarListAdapter(Context context, List<String> sectionNames, Map<String, List<HomeConfigFix>> sections) {
        this.context = context;
        for (String name : sectionNames) {
            List<HomeConfigFix> section = sections.get(name);
            if (section == null) {
                continue;
            }
            for (HomeConfigFix item : section) {
                rows.add(item);
                rowSections.add(name);
            }
        }
    }

    public void setCarBrandListener(CarBrandListener carBrandListener) {
        this.carBrandListener = carBrandListener;
        // Heads may change with the listener, so the list is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public HomeConfigFix getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private String headOf(int position) {
        String section = rowSections.get(position);
        // Without a listener the head is the section name itself.
        return carBrandListener == null ? section : carBrandListener.getHead(section);
    }

    private boolean startsSection(int position) {
        // Compares heads, not section names, so neighbouring sections that map to the same head
        // form one run under one header.
        return position == 0 || !TextUtils.equals(headOf(position), headOf(position - 1));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup row = (ViewGroup) convertView;
        // Rows are built in code only when none is recycled; child 0 is the header and child 1 the
        // title, which the lines below rely on.
        if (row == null) {
            row = new android.widget.LinearLayout(context);
            ((android.widget.LinearLayout) row).setOrientation(android.widget.LinearLayout.VERTICAL);
            TextView head = new TextView(context);
            head.setBackgroundColor(0xFFF0F0F0);
            head.setPadding(DPIUtil.dip2px(10), DPIUtil.dip2px(4), 0, DPIUtil.dip2px(4));
            row.addView(head);
            TextView name = new TextView(context);
            name.setPadding(DPIUtil.dip2px(10), DPIUtil.dip2px(12), 0, DPIUtil.dip2px(12));
            row.addView(name);
        }
        TextView head = (TextView) row.getChildAt(0);
        String headText = headOf(position);
        head.setText(headText);
        // Example: heads A, A, B show headers at positions 0 and 2 only; an empty head never
        // shows.
        head.setVisibility(startsSection(position) && !TextUtils.isEmpty(headText) ? View.VISIBLE : View.GONE);
        ((TextView) row.getChildAt(1)).setText(getItem(position).title);
        return row;
    }

    @Override
    public int getPinnedHeaderState(int position) {
        // Out-of-range positions and empty heads hide the pinned header.
        if (position < 0 || position >= rows.size() || TextUtils.isEmpty(headOf(position))) {
            return PINNED_HEADER_GONE;
        }
        // If the next row starts a new run, the next header is reaching the pinned one, which is
        // pushed up; on the last row it stays visible.
        if (position + 1 < rows.size() && startsSection(position + 1)) {
            return PINNED_HEADER_PUSHED_UP;
        }
        return PINNED_HEADER_VISIBLE;
    }

    @Override
    public void configurePinnedHeader(View header, int position) {
        // Only a TextView header gets text; any other view is left as it is.
        if (header instanceof TextView) {
            ((TextView) header).setText(headOf(position));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
